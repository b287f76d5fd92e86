// Stand-in for client settings (net.minecraft.server.level.ClientInformation of Minecraft 1.21.1): language and view distance.
package net.minecraft.server.level;

public record ClientInformation(String language, int viewDistance) {
    public static ClientInformation createDefault() { return new ClientInformation("en_us", 2); }
}
