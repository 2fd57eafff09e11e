// Stand-in for Minecraft 1.21.1: the server-side tracker of an entity (only the type the add-entity packet takes)
package net.minecraft.server.level;

public class ServerEntity {
}
