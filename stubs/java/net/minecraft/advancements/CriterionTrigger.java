// Stand-in for CriterionTrigger (net.minecraft.advancements.CriterionTrigger of Minecraft 1.21.1): conditions codec.
package net.minecraft.advancements;
import com.mojang.serialization.Codec;
public interface CriterionTrigger<T> { Codec<T> codec(); }
