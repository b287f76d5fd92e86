// Stand-in for ArmorItem (net.minecraft.world.item.ArmorItem of Minecraft 1.21.1): armour piece.
package net.minecraft.world.item;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
public class ArmorItem extends Item {
    protected final Type type;
    protected final Holder<ArmorMaterial> material;
    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) { super(properties); this.material = material; this.type = type; }
    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET), BODY(EquipmentSlot.BODY);
        private final EquipmentSlot slot;
        Type(EquipmentSlot slot) { this.slot = slot; }
        public EquipmentSlot getSlot() { return slot; }
    }
}
