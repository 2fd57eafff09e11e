package net.obmerix.procedures;

import net.obmerix.init.ObmeRixModItems;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SoulResonatorRCMProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ObmeRixModVariables.PlayerVariables())).SigilGUIBool) {
			if ((entity instanceof Player _player) && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You feel something in your soul"), false);
			{
				boolean _setval = (true);
				entity.getCapability(ObmeRixModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.SigilGUIBool = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player) {
				// remove one soul resonator from the inventory
				ItemStack _stktoremove = new ItemStack(ObmeRixModItems.SOUL_RESONATOR.get());
				_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), (int) 1, _player.f_36095_.m_39730_());
			}
		} else {
			if ((entity instanceof Player _player) && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Nothing happend"), false);
		}
	}
}
