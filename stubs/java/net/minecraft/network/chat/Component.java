// Stand-in for chat text (net.minecraft.network.chat.Component of Minecraft 1.21.1): literal or translated text.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	static MutableComponent literal(String text) { return new MutableComponent(null, text, new Object[0]); }
	static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, null, args); }
}
