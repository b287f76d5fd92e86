// Stand-in for attribute defaults (net.minecraft.world.entity.ai.attributes.AttributeSupplier of Minecraft 1.21.1).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> values;

    private AttributeSupplier(Map<Holder<Attribute>, Double> values) { this.values = Map.copyOf(values); }
    public boolean hasAttribute(Holder<Attribute> a) { return values.containsKey(a); }
    AttributeInstance createInstance(Holder<Attribute> a) { return values.containsKey(a) ? new AttributeInstance(a, values.get(a)) : null; }
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> values = new HashMap<>();
        public Builder add(Holder<Attribute> a) { return add(a, a.value().getDefaultValue()); }
        public Builder add(Holder<Attribute> a, double v) { values.put(a, v); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(values); }
    }
}
