// Stand-in for an attribute (net.minecraft.world.entity.ai.attributes.AttributeInstance of Minecraft 1.21.1): base value.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) { this.attribute = attribute.value(); this.baseValue = baseValue; }
    public void setBaseValue(double v) { baseValue = v; }
    /**
     * Real instances apply their modifiers before clamping; this stub has none.
     */
    public double getValue() { return attribute.sanitizeValue(baseValue); }
}
