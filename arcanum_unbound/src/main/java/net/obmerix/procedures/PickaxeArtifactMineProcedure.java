/*
 * Applies a pickaxe artifact's rolled effects when its holder breaks a block, on the server only.
 * execute makes sure the item's effect data exists, then walks the effect list in order and sends
 * each id to applyPositive or applyNegative. Those switch on the id and scale durations, chances
 * and amounts by the effect's level. Helpers do the world work: a breadth-first ore vein break
 * guarded by a persistent entity flag, a straight cut in the facing direction, ore highlight
 * particles, tool durability changes and instability reduction. Ids not listed in a switch do
 * nothing.
 */
package net.obmerix.procedures;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

public class PickaxeArtifactMineProcedure {
   private static final String VEIN_BREAK_GUARD = "auPickaxeArtifactVeinBreak";

   public static void execute(Level world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
      // Client calls and empty stacks do nothing; ensureGenerated runs before the effect list,
      // positive count and levels are read.
      if (!world.isClientSide() && !itemstack.isEmpty()) {
         PickaxeArtifactData.ensureGenerated(itemstack);
         List<String> effects = PickaxeArtifactData.getEffects(itemstack);
         int positiveCount = PickaxeArtifactData.getPositiveCount(itemstack);
         // Ore status is taken once from the passed state, before the loop, and given to every
         // negative effect that cares whether an ore was mined.
         boolean wasOre = blockstate.is(Tags.Blocks.ORES);
         RandomSource random = entity.getRandom();

         for(int i = 0; i < effects.size(); ++i) {
            String effectId = effects.get(i);
            int level = PickaxeArtifactData.getEffectLevel(itemstack, effectId);
            // An effect is positive if it sits in the first positiveCount entries or its id is
            // itself marked positive; e.g. with positiveCount 2, index 1 is positive whatever its
            // id, while index 3 is positive only if isPositive says so.
            boolean positive = i < positiveCount || PickaxeArtifactData.isPositive(effectId);
            if (positive) {
               applyPositive(world, pos, blockstate, entity, itemstack, random, effectId, level);
            } else {
               applyNegative(world, pos, entity, itemstack, random, effectId, level, wasOre);
            }
         }
      }
   }

   /**
    * Handles one positive effect; the ore-gated cases test the broken block's ore tag.
    */
   private static void applyPositive(Level world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack tool, RandomSource random, String effectId, int level) {
      boolean ore = blockstate.is(Tags.Blocks.ORES);
      switch (effectId) {
         // Amplifiers are zero-based and durations are ticks, so level 2 gives Haste II for 70 +
         // 50 = 120 ticks.
         case "miner_focus" -> entity.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 70 + level * 25, level - 1, false, false));
         case "vein_breaker" -> {
            if (ore) {
               // Breaks up to 1 + level extra ores, e.g. 3 at level 2.
               breakAdjacentOre(world, pos, entity, 1 + level);
            }
         }
         case "mana_sifter" -> {
            if (ore) {
               SigilCastingHelper.restoreMana(entity, 8 + 6 * level);
            }
         }
         case "stabilizer" -> reduceInstability(entity, 1.0D + level * 1.2D);
         case "fortune_pulse" -> {
            // Chance rises 0.08 per level, 0.20 at level 1 and 0.36 at level 3; the bonus is one
            // more item of the mined block itself, skipped when the block has no item form.
            if (ore && random.nextFloat() < 0.12F + level * 0.08F) {
               ItemStack extra = new ItemStack(blockstate.getBlock().asItem());
               if (!extra.isEmpty()) {
                  world.addFreshEntity(new ItemEntity(world, pos.getX() + 0.5D, pos.getY() + 0.4D, pos.getZ() + 0.5D, extra));
               }
            }
         }
         case "abyss_vein" -> {
            // Only below y = 0, with a flat 22% chance whatever the level.
            if (ore && pos.getY() < 0 && random.nextFloat() < 0.22F) {
               world.addFreshEntity(new ItemEntity(world, pos.getX() + 0.5D, pos.getY() + 0.4D, pos.getZ() + 0.5D, new ItemStack(Items.ECHO_SHARD)));
               if (world instanceof ServerLevel serverLevel) {
                  serverLevel.sendParticles(ParticleTypes.SCULK_SOUL, pos.getX() + 0.5D, pos.getY() + 0.7D, pos.getZ() + 0.5D, 10, 0.25D, 0.2D, 0.25D, 0.01D);
               }

               world.playSound(null, pos, SoundEvents.SCULK_CATALYST_BLOOM, SoundSource.PLAYERS, 0.8F, 0.95F);
            }
         }
         case "kinetic" -> {
            // Math.max keeps the amplifier at 0, effect level I, for level 1 and below.
            int speedAmp = Math.max(0, level - 1);
            entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 45 + level * 15, speedAmp, false, false));
            entity.addEffect(new MobEffectInstance(MobEffects.JUMP, 45 + level * 15, speedAmp, false, false));
         }
         // Amplifier reaches 1 only from level 3 up.
         case "resonant" -> entity.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 35 + level * 20, Math.max(0, level - 2), false, false));
         case "deep_delver" -> {
            if (ore && pos.getY() < 0) {
               SigilCastingHelper.restoreMana(entity, 5 + 3 * level);
               entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 35 + level * 18, Math.max(0, level - 2), false, false));
            }
         }
         case "geomancer" -> {
            if (random.nextFloat() < 0.14F + level * 0.07F) {
               entity.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 45 + level * 20, Math.max(0, level - 1), false, false));
               entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 35 + level * 18, 0, false, false));
               if (world instanceof ServerLevel serverLevel) {
                  serverLevel.sendParticles(ParticleTypes.ENCHANT, pos.getX() + 0.5D, pos.getY() + 0.7D, pos.getZ() + 0.5D, 8, 0.2D, 0.2D, 0.2D, 0.01D);
               }
            }
         }
         // Scans a cube of radius level + 2 on every mined block, e.g. 7 x 7 x 7 = 343 positions
         // at level 1.
         case "echo_survey" -> pulseNearbyOres(world, pos, level + 2);
         case "tunnel_skip" -> {
            // Only stone or deepslate filler blocks that are not ores trigger this; faultline
            // below tests the fillers without the ore check.
            if (!ore && (blockstate.is(BlockTags.STONE_ORE_REPLACEABLES) || blockstate.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES))) {
               breakForwardStone(world, pos, entity, 1 + level);
            }
         }
         case "salvager" -> {
            if (random.nextFloat() < 0.1F + level * 0.06F) {
               // A negative amount lowers the damage value by one, restoring a point of
               // durability; damageTool floors it at 0.
               damageTool(tool, -1);
               SigilCastingHelper.restoreMana(entity, 1.5D + level);
            }
         }
         case "tidecut" -> {
            if (entity.isInWaterRainOrBubble()) {
               entity.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 60 + level * 20, Math.max(0, level - 1), false, false));
               entity.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 80 + level * 20, 0, false, false));
            }
         }
         case "faultline" -> {
            if (blockstate.is(BlockTags.STONE_ORE_REPLACEABLES) || blockstate.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES)) {
               // Cuts 3 + level blocks ahead, e.g. 5 at level 2.
               breakForwardStone(world, pos, entity, 3 + level);
               if (world instanceof ServerLevel serverLevel) {
                  serverLevel.sendParticles(ParticleTypes.CRIT, pos.getX() + 0.5D, pos.getY() + 0.6D, pos.getZ() + 0.5D, 12, 0.4D, 0.1D, 0.4D, 0.02D);
               }
            }
         }
      }

   }

   /**
    * Handles one negative effect; wasOre was captured in execute before any positive effect ran.
    */
   private static void applyNegative(Level world, BlockPos pos, LivingEntity entity, ItemStack tool, RandomSource random, String effectId, int level, boolean wasOre) {
      switch (effectId) {
         case "brittle_head" -> damageTool(tool, 1 + level);
         case "mana_leak" -> SigilCastingHelper.drainMana(entity, 6 + 5 * level);
         // Slowness II from level 2 up, otherwise Slowness I.
         case "heavy_grip" -> entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40 + level * 20, level >= 2 ? 1 : 0, false, false));
         case "cursed_core" -> entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 50 + level * 20, level >= 3 ? 1 : 0, false, false));
         case "shaky_edge" -> entity.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 50 + level * 20, level - 1, false, false));
         case "feedback" -> entity.hurt(world.damageSources().magic(), 1.0F + level * 0.8F);
         case "dust_blind" -> entity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 20 + level * 15, 0, false, false));
         case "unstable_core" -> {
            // Chance is 0.04 plus 0.03 per level, e.g. 0.10 at level 2 with power 1.4;
            // ExplosionInteraction.NONE leaves blocks intact.
            if (random.nextFloat() < 0.04F + level * 0.03F) {
               world.explode(null, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, 0.8F + level * 0.3F, Level.ExplosionInteraction.NONE);
            }
         }
         case "ore_hunger" -> {
            if (!wasOre) {
               SigilCastingHelper.drainMana(entity, 4 + 2 * level);
            }
         }
         case "void_fracture" -> ObmeRixModVariables.getCapability(entity).ifPresent((capability) -> {
            // Instability rises by 0.6 plus 0.45 per level, capped at 240, then is synced.
            capability.sigil_instability = Math.min(240.0D, capability.sigil_instability + (0.6D + level * 0.45D));
            capability.syncPlayerVariables(entity);
         });
         case "collapsing" -> {
            if (random.nextFloat() < 0.03F + level * 0.03F) {
               world.explode(null, pos.getX() + 0.5D, pos.getY() + 0.2D, pos.getZ() + 0.5D, 0.6F + level * 0.25F, Level.ExplosionInteraction.NONE);
            }
         }
         case "salt_dust" -> entity.addEffect(new MobEffectInstance(MobEffects.HUNGER, 80 + level * 20, 0, false, false));
         case "misaligned" -> {
            if (!wasOre) {
               entity.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 50 + level * 20, 0, false, false));
            }
         }
         case "nerve_static" -> ObmeRixModVariables.getCapability(entity).ifPresent((capability) -> {
            capability.sigil_instability = Math.min(240.0D, capability.sigil_instability + (1.2D + level * 0.5D));
            capability.syncPlayerVariables(entity);
         });
      }

   }

   /**
    * Breadth-first walk from the origin over the six face neighbours, breaking each ore with drops
    * until maxBlocks are broken; only ore neighbours are queued, so the walk stays within
    * connected ore.
    */
   private static void breakAdjacentOre(Level world, BlockPos origin, LivingEntity entity, int maxBlocks) {
      // Persistent flag prevents re-entrant vein breaking
      if (maxBlocks > 0 && !entity.getPersistentData().getBoolean("auPickaxeArtifactVeinBreak")) {
         entity.getPersistentData().putBoolean("auPickaxeArtifactVeinBreak", true);

         try {
            Set<BlockPos> visited = new HashSet();
            ArrayDeque<BlockPos> queue = new ArrayDeque();
            queue.add(origin);
            // Marking the origin visited keeps the walk from breaking the block already being
            // mined.
            visited.add(origin);
            int broken = 0;

            while(!queue.isEmpty() && broken < maxBlocks) {
               BlockPos current = queue.poll();

               for(Direction dir : Direction.values()) {
                  BlockPos neighbor = current.relative(dir);
                  if (visited.add(neighbor)) {
                     BlockState neighborState = world.getBlockState(neighbor);
                     if (neighborState.is(Tags.Blocks.ORES)) {
                        world.destroyBlock(neighbor, true, entity);
                        queue.add(neighbor);
                        ++broken;
                        // This break leaves only the direction loop; the while condition then ends
                        // the walk.
                        if (broken >= maxBlocks) {
                           break;
                        }
                     }
                  }
               }
            }
         } finally {
            // The finally clears the flag even if a break throws; otherwise this entity could
            // never vein break again.
            entity.getPersistentData().putBoolean("auPickaxeArtifactVeinBreak", false);
         }

      }
   }

   /**
    * Only players are affected; instability drops by amount and is floored at 0, e.g. by 2.2 at
    * level 1.
    */
   private static void reduceInstability(LivingEntity entity, double amount) {
      if (entity instanceof Player player) {
         ObmeRixModVariables.getCapability(player).ifPresent((capability) -> {
            capability.sigil_instability = Math.max(0.0D, capability.sigil_instability - amount);
            capability.syncPlayerVariables(player);
         });
      }
   }

   /**
    * Zero amounts and undamageable items are skipped; damage stays within 0 to maxDamage - 1, so
    * this never breaks the tool, e.g. max 250, damage 248, amount 3 gives 249.
    */
   private static void damageTool(ItemStack stack, int amount) {
      if (stack.isDamageableItem() && amount != 0) {
         stack.setDamageValue(Math.max(0, Math.min(stack.getDamageValue() + amount, stack.getMaxDamage() - 1)));
      }
   }

   /**
    * Marks each ore in the cube with END_ROD particles; only a ServerLevel sends them, so nothing
    * shows otherwise.
    */
   private static void pulseNearbyOres(Level world, BlockPos origin, int radius) {
      if (world instanceof ServerLevel serverLevel) {
         for(int x = -radius; x <= radius; ++x) {
            for(int y = -radius; y <= radius; ++y) {
               for(int z = -radius; z <= radius; ++z) {
                  BlockPos pos = origin.offset(x, y, z);
                  if (world.getBlockState(pos).is(Tags.Blocks.ORES)) {
                     serverLevel.sendParticles(ParticleTypes.END_ROD, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, 2, 0.1D, 0.1D, 0.1D, 0.01D);
                  }
               }
            }
         }
      }

   }

   private static void breakForwardStone(Level world, BlockPos origin, LivingEntity entity, int steps) {
      if (steps > 0) {
         // Uses the entity's horizontal facing, so the cut stays level with the origin.
         Direction dir = entity.getDirection();

         for(int i = 1; i <= steps; ++i) {
            BlockPos pos = origin.relative(dir, i);
            BlockState state = world.getBlockState(pos);
            // Air and non-stone blocks are skipped but do not stop the line; later positions are
            // still checked.
            if (!state.isAir() && (state.is(Tags.Blocks.ORES) || state.is(BlockTags.STONE_ORE_REPLACEABLES) || state.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES))) {
               world.destroyBlock(pos, true, entity);
            }
         }

      }
   }
}
