// Stand-in for NeoForge 21.1: facts about the running environment (here: a client that also runs the integrated server).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
	public static final Dist dist = Dist.CLIENT;
}
