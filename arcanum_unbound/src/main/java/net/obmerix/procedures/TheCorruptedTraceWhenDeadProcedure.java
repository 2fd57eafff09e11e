/*
 * Finds the server players within a 20-block cube around the point, nearest first. For each one it
 * opens the abyss poem menu at that block and awards every remaining criterion of the
 * beyon_the_vessel advancement. It then queues a one-item reward for 140 ticks later, given to the
 * source entity if it is a server player, otherwise to the nearest player found. The reward player
 * is fixed before the delay and checked again for being alive when it is delivered.
 */
package net.obmerix.procedures;

import io.netty.buffer.Unpooled;

import java.util.Comparator;
import java.util.List;

import net.obmerix.ObmeRixMod;
import net.obmerix.init.ObmeRixModItems;
import net.obmerix.world.inventory.AbyssPoemMenu;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class TheCorruptedTraceWhenDeadProcedure {

    public static void execute(LevelAccessor world, double x, double y, double z, Entity sourceentity) {
        Vec3 center = new Vec3(x, y, z);

        // AABB(center, center).inflate(10) spans 10 blocks on each axis. Sorting by squared
        // distance puts the nearest player at index 0, which resolveRewardPlayer relies on.
        List<ServerPlayer> nearbyPlayers = world.getEntitiesOfClass(Entity.class, new AABB(center, center).inflate(10), e -> e instanceof ServerPlayer)
                .stream()
                .sorted(Comparator.comparingDouble(e -> e.distanceToSqr(center)))
                .map(ServerPlayer.class::cast)
                .toList();
        // With no players in range, nothing at all happens, not even the reward, even if the
        // source entity is a player standing further away.
        if (nearbyPlayers.isEmpty())
            return;

        for (ServerPlayer target : nearbyPlayers) {
            // Every player gets the same position, and it is also written into the menu's buffer.
            BlockPos poemPos = BlockPos.containing(x, y, z);

            target.openMenu(new MenuProvider() {
                public Component getDisplayName() {
                    return Component.translatable("gui.arcanum_unbound.abyss_poem.title");
                }

                public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
                    // The buffer carries only the block position, which the menu reads as its
                    // opening data.
                    return new AbyssPoemMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(poemPos));
                }
            }, poemPos);

            // get returns null when no advancement is loaded under this id, and then the award
            // step is skipped.
            AdvancementHolder advancement = target.server.getAdvancements().get(ResourceLocation.parse("arcanum_unbound:beyon_the_vessel"));
            if (advancement != null) {
                AdvancementProgress progress = target.getAdvancements().getOrStartProgress(advancement);
                // Awarding each remaining criterion completes the advancement. Players who already
                // have it are skipped.
                if (!progress.isDone()) {
                    for (String criteria : progress.getRemainingCriteria())
                        target.getAdvancements().award(advancement, criteria);
                }
            }
        }

        // The choice is made now, so the same player gets the reward even if others move closer
        // during the delay.
        ServerPlayer rewardPlayer = resolveRewardPlayer(sourceentity, nearbyPlayers);
        ObmeRixMod.queueServerWork(140, () -> {
            // Nothing is given if the chosen player has died or been removed by the time the
            // queued work runs.
            if (rewardPlayer == null || !rewardPlayer.isAlive())
                return;
            // The fresh stack is copied and pinned to a count of 1, so exactly one item is handed
            // out.
            ItemStack reward = new ItemStack(ObmeRixModItems.ECHO_OF_THE_ABYSS.get()).copy();
            reward.setCount(1);
            // The helper puts the stack into the player's inventory and drops any part that does
            // not fit near the player.
            ItemHandlerHelper.giveItemToPlayer(rewardPlayer, reward);
        });
    }

    // Prefers the killer, otherwise the closest nearby player.
    private static ServerPlayer resolveRewardPlayer(Entity sourceentity, List<ServerPlayer> nearbyPlayers) {
        if (sourceentity instanceof ServerPlayer serverPlayer)
            return serverPlayer;
        if (sourceentity instanceof Player player && player instanceof ServerPlayer serverPlayer)
            return serverPlayer;
        // Called from execute, the list is never empty here, so the result is always the nearest
        // player.
        return nearbyPlayers.isEmpty() ? null : nearbyPlayers.get(0);
    }
}
