// Stand-in for ArgumentType (com.mojang.brigadier.arguments.ArgumentType of Brigadier): parses an argument word.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word) throws com.mojang.brigadier.exceptions.CommandSyntaxException;
}
