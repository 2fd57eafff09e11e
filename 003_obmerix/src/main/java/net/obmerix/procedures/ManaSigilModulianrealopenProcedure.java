package net.obmerix.procedures;

import java.util.Map;
import java.util.function.Supplier;

import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ManaSigilModulianrealopenProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SC;
				}
			}.getItemStack()).m_41777_();
			_setstack.m_41764_(1);
			((Slot) _slots.get(0)).m_5852_(_setstack);
			_player.f_36096_.m_38946_();
		}
		if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SF;
				}
			}.getItemStack()).m_41777_();
			_setstack.m_41764_(1);
			((Slot) _slots.get(1)).m_5852_(_setstack);
			_player.f_36096_.m_38946_();
		}
		if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SM1;
				}
			}.getItemStack()).m_41777_();
			_setstack.m_41764_(1);
			((Slot) _slots.get(2)).m_5852_(_setstack);
			_player.f_36096_.m_38946_();
		}
		if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SM2;
				}
			}.getItemStack()).m_41777_();
			_setstack.m_41764_(1);
			((Slot) _slots.get(3)).m_5852_(_setstack);
			_player.f_36096_.m_38946_();
		}
		if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SM3;
				}
			}.getItemStack()).m_41777_();
			_setstack.m_41764_(1);
			((Slot) _slots.get(4)).m_5852_(_setstack);
			_player.f_36096_.m_38946_();
		}
		if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS1;
				}
			}.getItemStack()).m_41777_();
			_setstack.m_41764_(1);
			((Slot) _slots.get(5)).m_5852_(_setstack);
			_player.f_36096_.m_38946_();
		}
		if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS2;
				}
			}.getItemStack()).m_41777_();
			_setstack.m_41764_(1);
			((Slot) _slots.get(6)).m_5852_(_setstack);
			_player.f_36096_.m_38946_();
		}
		if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS3;
				}
			}.getItemStack()).m_41777_();
			_setstack.m_41764_(1);
			((Slot) _slots.get(7)).m_5852_(_setstack);
			_player.f_36096_.m_38946_();
		}
		if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS4;
				}
			}.getItemStack()).m_41777_();
			_setstack.m_41764_(1);
			((Slot) _slots.get(8)).m_5852_(_setstack);
			_player.f_36096_.m_38946_();
		}
		if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS5;
				}
			}.getItemStack()).m_41777_();
			_setstack.m_41764_(1);
			((Slot) _slots.get(9)).m_5852_(_setstack);
			_player.f_36096_.m_38946_();
		}
		if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
			ItemStack _setstack = (new Object() {
				public ItemStack getItemStack() {
					return ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new ObmeRixModVariables.PlayerVariables())).SS6;
				}
			}.getItemStack()).m_41777_();
			_setstack.m_41764_(1);
			((Slot) _slots.get(10)).m_5852_(_setstack);
			_player.f_36096_.m_38946_();
		}
	}
}
