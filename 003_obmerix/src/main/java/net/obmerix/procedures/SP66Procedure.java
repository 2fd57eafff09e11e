package net.obmerix.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

public class SP66Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana >= 500 && new Object() {
			// item count in the given slot of the player's open menu
			public int getAmount(int sltid) {
				ItemStack stack = ItemStack.EMPTY;
				if (entity instanceof Player _plr) {
					if (_plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots)
						stack = ((Slot) _slots.get(sltid)).m_7993_();
				}
				if (stack != null)
					return stack.m_41613_();
				return 0;
			}
		}.getAmount(0) == 1) {
			{
				// take one item out of slot 0 of the open menu
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					((Slot) _slots.get(0)).m_6201_(1);
					_player.f_36096_.m_38946_();
				}
			}
			if (entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(ObmeRixModItems.SOUL_SLICE.get()).m_41777_();
				_setstack.m_41764_(1);
				_setstack.m_41714_(Component.m_237113_(("66% of soul " + entity.m_5446_().getString())));
				_setstack.m_41784_().m_128359_(("minecraft:custom_name"), ("66% of soul " + entity.m_5446_().getString()));
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			if (entity instanceof Player _player)
				_player.m_36335_().m_41524_(ObmeRixModItems.SOUL_SLICE.get(), 100);
			ObmeRixModVariables.WorldVariables.get(world).HostPlayerMana = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana * 0.66;
			ObmeRixModVariables.WorldVariables.get(world).syncData(world);
			ObmeRixModVariables.WorldVariables.get(world).HostPlayerName = entity.m_20149_();
			ObmeRixModVariables.WorldVariables.get(world).syncData(world);
			{
				String _setval = entity.m_20149_();
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.soul_link_p1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if ((entity instanceof Player _player) && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You feel how your soul lost more than a half of it"), false);
			{
				double _setval = (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana
						- (entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana * 0.66;
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.player_maxmana = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player) {
				// remove one soul slicer from the inventory
				ItemStack _stktoremove = new ItemStack(ObmeRixModItems.SOUL_SLICER.get());
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
			}
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 1, 2));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 3600, 0));
		} else if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana >= 500
				&& new Object() {
					public int getAmount(int sltid) {
						ItemStack stack = ItemStack.EMPTY;
						if (entity instanceof Player _plr) {
							if (_plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots)
								stack = ((Slot) _slots.get(sltid)).m_7993_();
						}
						if (stack != null)
							return stack.m_41613_();
						return 0;
					}
				}.getAmount(0) != 1) {
			if ((entity instanceof Player _player) && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("For that you need 1 amethyst"), false);
		} else if ((entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_maxmana < 500
				&& new Object() {
					public int getAmount(int sltid) {
						ItemStack stack = ItemStack.EMPTY;
						if (entity instanceof Player _plr) {
							if (_plr.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots)
								stack = ((Slot) _slots.get(sltid)).m_7993_();
						}
						if (stack != null)
							return stack.m_41613_();
						return 0;
					}
				}.getAmount(0) == 1) {
			if ((entity instanceof Player _player) && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("For that you need 500 or more mana"), false);
		}
	}
}
