// Stand-in for ArmorItem (net.minecraft.world.item.ArmorItem of Minecraft 1.21.1): armour piece.
package net.minecraft.world.item;
import net.minecraft.core.Holder;
public class ArmorItem extends Item {
    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) { super(properties); }
    public enum Type {
        HELMET, CHESTPLATE, LEGGINGS, BOOTS, BODY
    }
}
