// Stand-in for CommandDispatcher (com.mojang.brigadier.CommandDispatcher of Brigadier): the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        int pos = 0;
        // Words come from splitting on single spaces, so quoted or space-containing arguments
        // cannot be parsed, unlike Brigadier's StringReader parsing.
        for (String word : input.split(" ", -1)) {
            ArgumentBuilder<S, ?> next = node.children.get(word);
            if (!(next instanceof LiteralArgumentBuilder<?> && next.requirement.test(source))) next = null;
            CommandSyntaxException error = null;
            for (ArgumentBuilder<S, ?> child : node.children.values()) {
                if (next == null && child instanceof RequiredArgumentBuilder<?, ?> arg && child.requirement.test(source)) {
                    try {
                        args.put(arg.getName(), arg.type.parse(word));
                        next = child;
                    } catch (CommandSyntaxException e) { error = e; }
                }
            }
            if (next == null) throw error != null ? error.at(input, pos)
                    : new CommandSyntaxException(node == root ? UNKNOWN : "Incorrect argument for command", input, pos);
            node = next;
            pos += word.length() + 1;
        }
        if (node.command == null) throw new CommandSyntaxException(UNKNOWN, input, input.length());
        // Runs only the last node's command; redirects and forks, which Brigadier follows, are not
        // handled.
        return node.command.run(new CommandContext<>(source, args));
    }
}
