/*
 * Checks the payload codecs to the exact byte and the client's handling of awareness updates. The
 * trip helper encodes into a fresh buffer, asserts the byte count, then decodes. In the client
 * tests a client joins through Main, and a packet's effects only appear after Main.frame processes
 * the queued packets. The range test shows that an alert beyond 64 blocks is not delivered, and
 * that the mob's current state arrives once the player comes back into tracking range.
 */
package com.tortenor.network;

import static org.junit.jupiter.api.Assertions.*;

import com.tortenor.TestHost;
import com.tortenor.client.ClientAwareness;
import com.tortenor.senses.*;
import com.tortenor.senses.data.SenseProfiles;
import io.netty.buffer.*;
import java.util.*;
import net.minecraft.client.main.Main;
import net.minecraft.network.codec.*;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;

class ModNetworkTest {

    static <T> T trip(StreamCodec<ByteBuf, T> codec, T value, int bytes) {
        ByteBuf buf = Unpooled.buffer();
        codec.encode(buf, value);
        // Asserting the size catches a field written in a wider encoding than expected, even when
        // it still decodes back equal.
        assertEquals(bytes, buf.readableBytes(), "size");
        return codec.decode(buf);
    }

    @Test
    void payloadsRoundTripAndTheLensListIsCappedBothWays() {
        AwarenessPayload a = new AwarenessPayload(300, (byte) 3, (byte) 100, -1);
        // 300 as a varint takes 2 bytes, the two byte fields take 1 each, and -1 as a varint takes
        // the full 5, giving 9.
        assertEquals(a, trip(AwarenessPayload.STREAM_CODEC, a, 2 + 1 + 1 + 5));
        StealthHudPayload h = new StealthHudPayload((short) 100, (byte) 45, true);
        // A short (2) plus a byte (1) plus a boolean (1) makes 4 bytes.
        assertEquals(h, trip(StealthHudPayload.STREAM_CODEC, h, 4));
        LensPayload.Entry e = new LensPayload.Entry(7, 120.5f, 16.25f, (byte) 2);
        LensPayload full = new LensPayload(Collections.nCopies(64, e));
        // The count 64 fits in one varint byte. Each entry takes 10 bytes: varint 7 (1), two
        // floats (8) and a byte (1).
        assertEquals(full, trip(LensPayload.STREAM_CODEC, full, 1 + 64 * 10));
        List<LensPayload.Entry> over = Collections.nCopies(65, e);
        // 65 entries exceed the cap of 64, so encoding throws.
        assertThrows(RuntimeException.class, () -> LensPayload.STREAM_CODEC.encode(Unpooled.buffer(), new LensPayload(over)));
        ByteBuf buf = Unpooled.buffer();
        // Writes 65 entries with a list codec capped at 65, so the real codec must also reject the
        // oversized count when reading.
        LensPayload.Entry.STREAM_CODEC.apply(ByteBufCodecs.list(65)).encode(buf, over);
        assertThrows(RuntimeException.class, () -> LensPayload.STREAM_CODEC.decode(buf));
    }

    @Test
    void awarenessIsHandledOnTheClientWhenItHandlesItsPackets() {
        TestHost.reset();
        var me = TestHost.join(12, 12, 0);
        Main.join(me);
        var zombie = TestHost.spawn(EntityType.ZOMBIE, 12, 18, 180, false);
        MobSenses.alert(TestHost.level(), zombie, SenseProfiles.INSTANCE.get(zombie), me, false);
        // The alert only queues a packet, so client state is unchanged until packets are
        // processed.
        assertNull(ClientAwareness.entries().get(zombie.getId()), "too early");
        Main.frame();
        var entry = ClientAwareness.entries().get(zombie.getId());
        // The focus sent is the player the mob was alerted to.
        assertEquals(AwarenessState.ALERT, entry.state);
        assertEquals(me.getId(), entry.focusId);
    }

    @Test
    void awarenessRangeAndStartTracking() {
        TestHost.reset();
        // The player at z 82 is 70 blocks from the zombie at z 12, which is beyond 64.
        var far = TestHost.join(12, 82, 0);
        // Posts a client logout before joining, so the client starts a fresh session.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        Main.join(far);
        var zombie = TestHost.spawn(EntityType.ZOMBIE, 12, 12, 0, false);
        // One tick lets the new zombie be tracked before the alert.
        TestHost.tick(1);
        MobSenses.alert(TestHost.level(), zombie, SenseProfiles.INSTANCE.get(zombie), far, false);
        Main.frame();
        assertTrue(ClientAwareness.entries().isEmpty(), "beyond 64");
        // Going to z 300 first stops tracking the zombie, and returning to z 40, 28 blocks away,
        // starts tracking again. The ALERT state has to arrive with that start, since no new alert
        // is raised.
        far.teleportTo(TestHost.level(), 12, 2, 300, 0, 0);
        TestHost.tick(1);
        far.teleportTo(TestHost.level(), 12, 2, 40, 0, 0);
        TestHost.tick(1);
        Main.frame();
        assertEquals(AwarenessState.ALERT, ClientAwareness.entries().get(zombie.getId()).state);
    }
}
