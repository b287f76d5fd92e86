// Stand-in for RegisterPayloadHandlersEvent (net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent of NeoForge 21.1): payload registration.
package net.neoforged.neoforge.network.event;

import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    /**
     * The version is ignored here, while NeoForge checks it during negotiation.
     */
    public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(); }
}
