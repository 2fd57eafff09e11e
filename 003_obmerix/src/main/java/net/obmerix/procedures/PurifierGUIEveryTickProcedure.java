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

public class PurifierGUIEveryTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((new Object() {
			public int getAmount(int sltid) {
				if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
					ItemStack stack = ((Slot) _slots.get(sltid)).m_7993_();
					if (stack != null)
						return stack.m_41613_();
				}
				return 0;
			}
		}.getAmount(0) >= 1)
				&& ((new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack stack = ((Slot) _slots.get(sltid)).m_7993_();
							if (stack != null)
								return stack.m_41613_();
						}
						return 0;
					}
				}.getAmount(1) >= 1) && ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana >= 20)
				&& entity instanceof Player _out && _out.f_36096_ instanceof Supplier _outMenu && _outMenu.get() instanceof Map _outSlots
				&& (((Slot) _outSlots.get(2)).m_7993_().m_41619_() || ((Slot) _outSlots.get(2)).m_7993_().m_41720_() == ObmeRixModItems.PURIFIED_MANA.get()
						&& ((Slot) _outSlots.get(2)).m_7993_().m_41613_() < ((Slot) _outSlots.get(2)).m_7993_().m_41741_())) {
			double _setval = ((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana - 20;
			entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.player_mana = _setval;
				capability.syncPlayerVariables(entity);
			});
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(0)).m_6201_(1);
				_player.f_36096_.m_38946_();
			}
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(1)).m_6201_(1);
				_player.f_36096_.m_38946_();
			}
			if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
				ItemStack _setstack = (new ItemStack(ObmeRixModItems.PURIFIED_MANA.get())).m_41777_();
				_setstack.m_41764_((new Object() {
					public int getAmount(int sltid) {
						if (entity instanceof Player _player && _player.f_36096_ instanceof Supplier _current && _current.get() instanceof Map _slots) {
							ItemStack stack = ((Slot) _slots.get(sltid)).m_7993_();
							if (stack != null)
								return stack.m_41613_();
						}
						return 0;
					}
				}.getAmount(2) + 1));
				((Slot) _slots.get(2)).m_5852_(_setstack);
				_player.f_36096_.m_38946_();
			}
		} else if (((ObmeRixModVariables.PlayerVariables) entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).player_mana < 20
				&& entity instanceof Player _in && _in.f_36096_ instanceof Supplier _inMenu && _inMenu.get() instanceof Map _inSlots
				&& !((Slot) _inSlots.get(0)).m_7993_().m_41619_() && !((Slot) _inSlots.get(1)).m_7993_().m_41619_()) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Dont enough mana"), true);
		}
	}
}
