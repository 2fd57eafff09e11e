// Stand-in for NeoForge 21.1: marks a class whose static @SubscribeEvent methods the loader registers on a bus.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
	/** The sides on which the class is registered (both run here). */
	Dist[] value() default { Dist.CLIENT, Dist.DEDICATED_SERVER };

	/** The mod id; empty means the mod whose code source holds the class. */
	String modid() default "";

	Bus bus() default Bus.GAME;

	enum Bus {
		/** NeoForge.EVENT_BUS. */
		GAME,
		/** The mod's own bus. */
		MOD
	}
}
