/*
 * Spawns small groups of lampspine entities around overworld players who are near the abyss biome.
 * tick acts only on game times divisible by 60. For each player who is neither spectator nor
 * creative, it checks a grid for the biome, caps the local count, rolls a coin and searches for a
 * submerged spot. It then spawns one or two entities at jittered offsets, each of which must pass
 * canSpawn before it is finalized and added.
 */
package net.obmerix.world.biome;

import java.util.List;

import net.obmerix.entity.DeepwaterLampspineEntity;
import net.obmerix.init.ObmeRixModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public final class DeepwaterAbyssSpawnHandler {
   private static final ResourceKey<Biome> DEEPWATER_ABYSS;

   private DeepwaterAbyssSpawnHandler() {
   }

   public static void tick(MinecraftServer server) {
      ServerLevel overworld = server.overworld();
      if (overworld.getGameTime() % 60L != 0L) {
         return;
      }

      RandomSource random = overworld.random;

      for (ServerPlayer player : overworld.players()) {
         if (player.isSpectator() || player.isCreative()) {
            continue;
         }
         if (!isNearDeepwaterAbyss(overworld, player.blockPosition())) {
            continue;
         }

         // The cap is checked once before the group spawns, so with five already nearby a group of
         // two can raise the count to seven.
         if (overworld.getEntitiesOfClass(DeepwaterLampspineEntity.class, player.getBoundingBox().inflate(56.0)).size() >= 6) {
            continue;
         }

         if (random.nextInt(2) != 0) {
            continue;
         }

         BlockPos spawnPos = findSpawnPos(overworld, player.blockPosition(), random);
         if (spawnPos == null) {
            continue;
         }

         int count = 1 + random.nextInt(2);
         for (int i = 0; i < count; i++) {
            DeepwaterLampspineEntity lampspine = ObmeRixModEntities.DEEPWATER_LAMPSPINE.get().create(overworld);
            if (lampspine == null) {
               break;
            }

            // Jitter spreads members up to 1.5 blocks each way horizontally and 0.2 to 1.4 blocks
            // above the found block.
            double ox = spawnPos.getX() + 0.5D + (random.nextDouble() - 0.5D) * 3.0D;
            double oy = spawnPos.getY() + 0.2D + random.nextDouble() * 1.2D;
            double oz = spawnPos.getZ() + 0.5D + (random.nextDouble() - 0.5D) * 3.0D;
            lampspine.moveTo(ox, oy, oz, random.nextFloat() * 360.0F, 0.0F);
            if (!DeepwaterLampspineEntity.canSpawn(ObmeRixModEntities.DEEPWATER_LAMPSPINE.get(), overworld, MobSpawnType.NATURAL, BlockPos.containing(ox, oy, oz), random)) {
               // This entity was never added to the level, so discarding it drops only this member
               // and the loop moves on to the next.
               lampspine.discard();
               continue;
            }

            lampspine.finalizeSpawn(overworld, overworld.getCurrentDifficultyAt(BlockPos.containing(ox, oy, oz)), MobSpawnType.NATURAL, null);
            overworld.addFreshEntity(lampspine);
         }
      }
   }

   private static boolean isNearDeepwaterAbyss(ServerLevel level, BlockPos center) {
      int seaLevel = level.getSeaLevel();
      // Samples a 7 by 7 grid of 49 points spaced 16 blocks apart, from -48 to 48, twelve blocks
      // below sea level, and returns on the first abyss hit.
      for (int x = -48; x <= 48; x += 16) {
         for (int z = -48; z <= 48; z += 16) {
            if (level.getBiome(new BlockPos(center.getX() + x, seaLevel - 12, center.getZ() + z)).is(DEEPWATER_ABYSS)) {
               return true;
            }
         }
      }
      return false;
   }

   private static BlockPos findSpawnPos(ServerLevel level, BlockPos center, RandomSource random) {
      int seaLevel = level.getSeaLevel();
      for (int attempt = 0; attempt < 18; attempt++) {
         int x = center.getX() + random.nextIntBetweenInclusive(-52, 52);
         int z = center.getZ() + random.nextIntBetweenInclusive(-52, 52);
         int surface = level.getHeight(Heightmap.Types.OCEAN_FLOOR, x, z);
         // With sea level 63, an ocean floor at 30 gives 36, which stays under the 51 cap. A floor
         // at 50 gives 56, which is clamped to 51. Because the cap is applied last, it wins over
         // the floor offset.
         int y = Math.max(level.getMinBuildHeight() + 16, surface + 6);
         y = Math.min(y, seaLevel - 12);
         BlockPos pos = new BlockPos(x, y, z);
         if (!level.getBiome(pos).is(DEEPWATER_ABYSS)) {
            continue;
         }
         // Both this block and the one above must hold water, so the spot is fully submerged.
         if (!level.getFluidState(pos).is(FluidTags.WATER) || !level.getFluidState(pos.above()).is(FluidTags.WATER)) {
            continue;
         }

         AABB nearby = new AABB(pos).inflate(12.0);
         List<DeepwaterLampspineEntity> neighbors = level.getEntitiesOfClass(DeepwaterLampspineEntity.class, nearby);
         // Spots within 12 blocks of an existing lampspine are rejected. After 18 failed tries,
         // null makes tick skip this player.
         if (neighbors.isEmpty()) {
            return pos;
         }
      }
      return null;
   }

   static {
      // Biome checks compare holders against this key, so the abyss is detected only if it is
      // registered under this exact namespace and path.
      DEEPWATER_ABYSS = ResourceKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("arcanum_unbound", "deepwater_abyss"));
   }
}
