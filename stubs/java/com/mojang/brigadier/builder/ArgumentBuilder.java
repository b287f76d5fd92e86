// Stand-in for ArgumentBuilder (com.mojang.brigadier.builder.ArgumentBuilder of Brigadier): a command tree node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
    public Command<S> command;
    public Predicate<S> requirement = s -> true;

    public abstract String getName();
    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }
    /** A child whose name is already there merges into it, as the game's dispatcher merges registrations. */
    public T then(ArgumentBuilder<S, ?> child) {
        ArgumentBuilder<S, ?> old = children.putIfAbsent(child.getName(), child);
        if (old != null) {
            if (child.command != null) old.command = child.command;
            child.children.values().forEach(old::then);
        }
        return self();
    }
    public T executes(Command<S> command) { this.command = command; return self(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return self(); }
}
