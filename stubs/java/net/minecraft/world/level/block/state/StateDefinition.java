// Stand-in for StateDefinition (net.minecraft.world.level.block.state.StateDefinition of Minecraft 1.21.1): states by value.
package net.minecraft.world.level.block.state;
import java.util.*;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;
public class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private final Function<Map<Property<?>, Comparable<?>>, S> factory;
    private StateDefinition(List<Property<?>> properties, Function<Map<Property<?>, Comparable<?>>, S> factory) { this.properties = properties; this.factory = factory; }
    public S any() {
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        for (Property<?> p : properties) values.put(p, p.getPossibleValues().get(0));
        return with(values);
    }
    /** Interned: one state object per value combination. */
    S with(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(Map.copyOf(values), factory); }
    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();
        public Builder(O owner) {}
        /**
         * Accepts a duplicate or oddly named property, unlike Minecraft's builder, which throws
         * for either.
         */
        public Builder<O, S> add(Property<?>... add) { properties.addAll(List.of(add)); return this; }
        public StateDefinition<O, S> create(Function<Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(List.copyOf(properties), factory); }
    }
}
