// Stand-in for RecordCodecBuilder (com.mojang.serialization.codecs.RecordCodecBuilder of DataFixerUpper): record codecs.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;

    public RecordCodecBuilder(MapCodec<F> codec) { this.codec = codec; }
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).codec.codec(); }
    private static <O> RecordCodecBuilder<O, O> build(RecordCodecBuilder<?, ?>[] fields, Function<Object[], O> ctor) {
        return new RecordCodecBuilder<>(json -> {
            Object[] v = new Object[fields.length];
            List<String> errors = new ArrayList<>();
            for (int k = 0; k < v.length; k++) {
                int j = k;
                fields[k].codec.read(json).resultOrPartial(errors::add).ifPresent(x -> v[j] = x);
            }
            return errors.isEmpty() ? DataResult.success(ctor.apply(v)) : DataResult.error(() -> String.join("; ", errors));
        });
    }

    public static final class Instance<O> {
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
        public <A, B, C, D, E, G, H> P7<O, A, B, C, D, E, G, H> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h) {
            return new P7<>(a, b, c, d, e, g, h);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<?, ?>... f) {
        /**
         * The Instance argument goes unused here, while the real apply combines the fields through
         * it.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<A, B, O> fn) { return build(f, v -> fn.apply((A) v[0], (B) v[1])); }
    }

    public record P7<O, A, B, C, D, E, G, H>(RecordCodecBuilder<?, ?>... f) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, F7<A, B, C, D, E, G, H, O> fn) {
            return build(f, v -> fn.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5], (H) v[6]));
        }
    }

    /** The game's com.mojang.datafixers.util.Function7. */
    public interface F7<A, B, C, D, E, G, H, R> { R apply(A a, B b, C c, D d, E e, G g, H h); }
}
