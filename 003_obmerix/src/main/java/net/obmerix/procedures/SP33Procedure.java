package net.obmerix.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

public class SP33Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if ((((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana >= 500)
				&& (new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack stack = ((Slot) _slots.get(sltid)).m_7993_();
							if (stack != null)
								return stack.m_41613_();
						}
						return 0;
					}
				}.getAmount(0) == 1)) {
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(0)).m_6201_(1);
				_player.f_36096_.m_38946_();
			}
			if (entity instanceof Player _player) {
				ItemStack _ist = (new ItemStack(ObmeRixModItems.SOUL_SLICE.get())).m_41777_();
				_ist.m_41764_(1);
				_ist.m_41714_(Component.m_237113_("33% of soul " + entity.m_5446_().getString()));
				_ist.m_41784_().m_128359_("minecraft:custom_name", "33% of soul " + entity.m_5446_().getString());
				ItemHandlerHelper.giveItemToPlayer(_player, _ist);
			}
			if (entity instanceof Player _player)
				_player.m_36335_().m_41524_(ObmeRixModItems.SOUL_SLICE.get(), 100);
			{
				double _setval = ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana * 0.33;
				ObmeRixModVariables.WorldVariables.get(world).HostPlayerMana = _setval;
				ObmeRixModVariables.WorldVariables.get(world).syncData(world);
			}
			{
				String _setval = entity.m_20149_();
				ObmeRixModVariables.WorldVariables.get(world).HostPlayerName = _setval;
				ObmeRixModVariables.WorldVariables.get(world).syncData(world);
			}
			{
				String _setval = entity.m_20149_();
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.soul_link_p1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You feel how your soul tears apart"), false);
			{
				double _setval = ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana
						- ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana * 0.33;
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.player_maxmana = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player) {
				ItemStack _toRemove = new ItemStack(ObmeRixModItems.SOUL_SLICER.get());
				_player.m_150109_().m_36022_(p -> _toRemove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
		} else if ((((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana >= 500)
				&& (!(new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack stack = ((Slot) _slots.get(sltid)).m_7993_();
							if (stack != null)
								return stack.m_41613_();
						}
						return 0;
					}
				}.getAmount(0) == 1))) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("For that you need 1 amethyst"), false);
		} else if ((((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana < 500)
				&& (new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack stack = ((Slot) _slots.get(sltid)).m_7993_();
							if (stack != null)
								return stack.m_41613_();
						}
						return 0;
					}
				}.getAmount(0) == 1)) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("For that you need 500 or more mana"), false);
		}
	}
}
