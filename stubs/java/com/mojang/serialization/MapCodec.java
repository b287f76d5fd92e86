// Stand-in for MapCodec (com.mojang.serialization.MapCodec of DataFixerUpper): decodes JSON object fields.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.*;

@FunctionalInterface
public interface MapCodec<A> {
    DataResult<A> read(JsonObject json);
    static <A> MapCodec<A> unit(Supplier<A> value) { return o -> DataResult.success(value.get()); }
    /**
     * Ignores the getter, which the real builder keeps for encoding.
     */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }
    default Codec<A> codec() { return j -> j.isJsonObject() ? read(j.getAsJsonObject()) : DataResult.error(() -> "Not an object: " + j); }
}
