// Stand-in for CustomPacketPayload (net.minecraft.network.protocol.common.custom.CustomPacketPayload of Minecraft 1.21.1): a mod payload.
package net.minecraft.network.protocol.common.custom;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(net.minecraft.resources.ResourceLocation id) {}
}
