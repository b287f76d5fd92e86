// Stand-in for entity synced data (net.minecraft.network.syncher.SynchedEntityData of Minecraft 1.21.1): typed slots.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_REGISTRY = new HashMap<>();
    private final Map<Integer, DataItem> items;

    private SynchedEntityData(Map<Integer, DataItem> items) { this.items = items; }

    /** Ids count up per class, after the nearest superclass's last id. */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) if (ID_REGISTRY.containsKey(c)) { id = ID_REGISTRY.get(c) + 1; break; }
        // No upper limit is checked, unlike Minecraft, which throws once an id passes 254.
        ID_REGISTRY.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }
    private DataItem item(EntityDataAccessor<?> key) {
        DataItem item = items.get(key.id());
        if (item == null) throw new IllegalArgumentException("Data value id " + key.id() + " is not defined");
        return item;
    }
    public <T> T get(EntityDataAccessor<T> key) { return (T) item(key).value; }
    // Stores the value without marking it dirty or calling the entity's onSyncedDataUpdated,
    // unlike Minecraft, which does both when the value changes.
    public <T> void set(EntityDataAccessor<T> key, T value) { item(key).value = value; }
    @Nullable public List<DataValue<?>> getNonDefaultValues() {
        List<DataValue<?>> out = new ArrayList<>();
        items.forEach((id, i) -> { if (!Objects.equals(i.value, i.initial)) out.add(new DataValue(id, i.serializer, i.serializer.copy(i.value))); });
        return out.isEmpty() ? null : out;
    }
    public void assignValues(@Nullable List<DataValue<?>> values) {
        if (values != null) for (DataValue v : values) if (items.containsKey(v.id())) items.get(v.id()).value = v.serializer().copy(v.value());
    }

    private static final class DataItem {
        final EntityDataSerializer serializer;
        final Object initial;
        Object value;
        DataItem(EntityDataSerializer serializer, Object value) { this.serializer = serializer; initial = this.value = value; }
    }
    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {}

    public static class Builder {
        private final Map<Integer, DataItem> items = new HashMap<>();
        public Builder(Entity entity) {}
        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (items.put(key.id(), new DataItem(key.serializer(), value)) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
            return this;
        }
        public SynchedEntityData build() { return new SynchedEntityData(items); }
    }
}
