// Stand-in for StateDefinition (net.minecraft.world.level.block.state.StateDefinition of Minecraft 1.21.1): states by value.
package net.minecraft.world.level.block.state;
import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;
public class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private final BiFunction<StateDefinition<O, S>, Map<Property<?>, Comparable<?>>, S> factory;
    private StateDefinition(List<Property<?>> properties, BiFunction<StateDefinition<O, S>, Map<Property<?>, Comparable<?>>, S> factory) { this.properties = properties; this.factory = factory; }
    /** The state with each property at its first value. */
    public S any() {
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        for (Property<?> p : properties) values.put(p, p.getPossibleValues().get(0));
        return with(values);
    }
    S with(Map<Property<?>, Comparable<?>> values) {
        Map<Property<?>, Comparable<?>> key = Map.copyOf(values);
        return states.computeIfAbsent(key, k -> factory.apply(this, k));
    }
    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();
        public Builder(O owner) {}
        public Builder<O, S> add(Property<?>... add) { properties.addAll(List.of(add)); return this; }
        public StateDefinition<O, S> create(BiFunction<StateDefinition<O, S>, Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(List.copyOf(properties), factory); }
    }
}
