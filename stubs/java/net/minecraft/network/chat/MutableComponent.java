// Stand-in for styled text (net.minecraft.network.chat.MutableComponent of Minecraft 1.21.1): content, args, formats.
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
	private final String key, literal;
	private final Object[] args;
	private final List<ChatFormatting> formats = new ArrayList<>();

	MutableComponent(String key, String literal, Object[] args) {
		this.key = key;
		this.literal = literal;
		this.args = args;
	}

	public MutableComponent withStyle(ChatFormatting format) {
		formats.add(format);
		return this;
	}

	/** %s, %d and %n$s take the next / n-th argument (Components resolved recursively); %% is a percent sign. */
	@Override public String getString() {
		if (key == null) return literal;
		Matcher m = ARG.matcher(Language.getInstance().getOrDefault(key));
		StringBuilder out = new StringBuilder();
		int next = 0;
		while (m.find()) {
			String rep = "%";
			if (!m.group(2).equals("%")) {
				int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
				// An index past the arguments becomes an empty string here, unlike Minecraft,
				// which then shows the whole translated text unformatted.
				Object a = i < args.length ? args[i] : "";
				rep = a instanceof Component c ? c.getString() : String.valueOf(a);
			}
			m.appendReplacement(out, Matcher.quoteReplacement(rep));
		}
		return m.appendTail(out).toString();
	}

	@Override public String toString() { return getString(); }
}
