// Stand-in for a data attachment type (net.neoforged.neoforge.attachment.AttachmentType of NeoForge 21.1): default factory.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public final class AttachmentType<T> {
	private final Supplier<T> defaultValue;

	private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

	public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

	T createDefault() { return defaultValue.get(); }

	public static final class Builder<T> {
		private final Supplier<T> defaultValue;

		private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

		public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
	}
}
