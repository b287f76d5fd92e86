// Stand-in for Connection (net.minecraft.network.Connection of Minecraft 1.21.1): in-memory packet queue.
package net.minecraft.network;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.network.protocol.*;

/** Both ends in one: the server end sends, the client thread drains handleQueued. Netty handler only for EmbeddedChannel. */
public class Connection extends io.netty.channel.ChannelInboundHandlerAdapter {
    private final PacketFlow receiving;
    private final Queue<Packet<?>> sent = new ConcurrentLinkedQueue<>();

    public Connection(PacketFlow receiving) { this.receiving = receiving; }
    public PacketFlow getReceiving() { return receiving; }
    public void send(Packet<?> packet) { sent.add(packet); }
    @SuppressWarnings("unchecked")
    public void handleQueued(PacketListener listener) {
        for (Packet<?> p; (p = sent.poll()) != null; ) ((Packet<PacketListener>) p).handle(listener);
    }
}
