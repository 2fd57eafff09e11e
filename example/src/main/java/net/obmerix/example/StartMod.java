/*
 * Runs the mod from a plain main: Game starts the mod class, logs a player in and runs 40 ticks
 * before anything is read. It then prints one line per registry and the mana held on the server
 * and on the client, and exits.
 */
package net.obmerix.example;

import java.util.List;
import java.util.Set;

import net.obmerix.ObmeRixMod;
import net.obmerix.network.ObmeRixModVariables;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import standin.Game;

// Starts the mod the way the game does (through the stand-in loader), logs a player in, runs some ticks
// and prints what the mod registered and the player's mana.
public class StartMod {
	public static void main(String[] args) {
		Game.start(ObmeRixMod.class);
		ServerPlayer player = Game.login("Obmerix");
		Game.tick(40);
		print("blocks", BuiltInRegistries.BLOCK.keySet());
		print("items", BuiltInRegistries.ITEM.keySet());
		print("entity types", BuiltInRegistries.ENTITY_TYPE.keySet());
		print("mob effects", BuiltInRegistries.MOB_EFFECT.keySet());
		print("menus", BuiltInRegistries.MENU.keySet());
		// When getCapability has no value, orElse supplies a new PlayerVariables, so that object's
		// defaults print instead of the lookup failing.
		ObmeRixModVariables.PlayerVariables vars = ObmeRixModVariables.getCapability(player).orElse(new ObmeRixModVariables.PlayerVariables());
		System.out.println(player.getName().getString() + " logged in: mana " + vars.player_mana + " of " + vars.player_maxmana);
		ObmeRixModVariables.PlayerVariables clientVars = ObmeRixModVariables.getCapability(Game.clientPlayer(player)).orElse(new ObmeRixModVariables.PlayerVariables());
		System.out.println("client copy after 40 ticks: mana " + clientVars.player_mana + " of " + clientVars.player_maxmana);
		System.exit(0);
	}

	private static void print(String what, Set<ResourceLocation> ids) {
		// Keeps only paths in the arcanum_unbound namespace, sorted so the output is stable; an
		// empty set prints as "0 items: ".
		List<String> own = ids.stream().filter(id -> id.getNamespace().equals("arcanum_unbound")).map(ResourceLocation::getPath).sorted().toList();
		System.out.println(own.size() + " " + what + ": " + String.join(", ", own));
	}
}
