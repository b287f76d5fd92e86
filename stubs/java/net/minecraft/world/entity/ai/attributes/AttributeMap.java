// Stand-in for attributes (net.minecraft.world.entity.ai.attributes.AttributeMap of Minecraft 1.21.1).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;
import org.jetbrains.annotations.Nullable;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }
    @Nullable public AttributeInstance getInstance(Holder<Attribute> a) { return attributes.computeIfAbsent(a, supplier::createInstance); }
    public boolean hasAttribute(Holder<Attribute> a) { return supplier.hasAttribute(a); }
    public double getValue(Holder<Attribute> a) {
        AttributeInstance i = getInstance(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a.unwrapKey());
        return i.getValue();
    }
}
