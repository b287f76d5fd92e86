// Stand-in for data attachments (net.neoforged.neoforge.attachment.AttachmentHolder of NeoForge 21.1): one value per type.
package net.neoforged.neoforge.attachment;

import java.util.*;
import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

public abstract class AttachmentHolder {
	private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.createDefault()); }
	public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

	@SuppressWarnings("unchecked")
	public <T> @Nullable T getExistingDataOrNull(AttachmentType<T> type) { return (T) attachments.get(type); }
	public <T> @Nullable T getExistingDataOrNull(Supplier<AttachmentType<T>> type) { return getExistingDataOrNull(type.get()); }

	@SuppressWarnings("unchecked")
	public <T> @Nullable T removeData(AttachmentType<T> type) { return (T) attachments.remove(type); }
	public <T> @Nullable T removeData(Supplier<AttachmentType<T>> type) { return removeData(type.get()); }
}
