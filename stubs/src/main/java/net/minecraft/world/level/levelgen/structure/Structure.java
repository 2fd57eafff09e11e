// Stand-in for Minecraft 1.21.1: a structure kind (the server registers one per data/<ns>/worldgen/structure/*.json; none is placed).
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
