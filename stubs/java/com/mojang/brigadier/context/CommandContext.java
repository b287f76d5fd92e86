// Stand-in for CommandContext (com.mojang.brigadier.context.CommandContext of Brigadier): source and arguments.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
    public <V> V getArgument(String name, Class<V> type) {
        // Unlike Brigadier, a primitive class such as int.class always throws here.
        if (!type.isInstance(arguments.get(name))) throw new IllegalArgumentException("No " + type.getSimpleName() + " argument '" + name + "'");
        return type.cast(arguments.get(name));
    }
}
