// Stand-in for IPayloadContext (net.neoforged.neoforge.network.handling.IPayloadContext of NeoForge 21.1): handler context.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
    /** Handlers already run on the receiving side's thread (Connection.handleQueued), so the work runs at once. */
    void enqueueWork(Runnable work);
}
