// Stand-in for Codec (com.mojang.serialization.Codec of DataFixerUpper): JSON decoding.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.*;
import java.util.function.*;

@FunctionalInterface
public interface Codec<A> {
    Codec<String> STRING = primitive(JsonPrimitive::isString, JsonPrimitive::getAsString, "a string");
    Codec<Boolean> BOOL = primitive(JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, "a boolean");
    Codec<Integer> INT = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsInt, "a number");
    Codec<Float> FLOAT = primitive(JsonPrimitive::isNumber, JsonPrimitive::getAsFloat, "a number");

    DataResult<A> read(JsonElement json);
    /**
     * The ops argument is ignored and the input is read directly as Gson JSON, whereas the real
     * parse works through the given DynamicOps.
     */
    default DataResult<A> parse(JsonOps ops, JsonElement input) { return read(input); }
    static Codec<Float> floatRange(float min, float max) {
        return j -> FLOAT.read(j).flatMap(v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"));
    }
    default Codec<List<A>> listOf() {
        return j -> {
            if (!j.isJsonArray()) return DataResult.error(() -> "Not a list: " + j);
            List<A> out = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            j.getAsJsonArray().forEach(e -> read(e).resultOrPartial(errors::add).ifPresent(out::add));
            return errors.isEmpty() ? DataResult.success(out) : DataResult.error(() -> String.join("; ", errors));
        };
    }
    default MapCodec<A> fieldOf(String name) { return o -> o.has(name) ? read(o.get(name)) : DataResult.error(() -> "No key " + name); }
    /** A present but invalid value is an error (strict, as in the game). */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return o -> o.has(name) ? read(o.get(name)) : DataResult.success(defaultValue); }
    private static <A> Codec<A> primitive(Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> get, String what) {
        return j -> j instanceof JsonPrimitive p && is.test(p) ? DataResult.success(get.apply(p)) : DataResult.error(() -> "Not " + what + ": " + j);
    }
}
