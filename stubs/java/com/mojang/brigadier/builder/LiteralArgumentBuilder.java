// Stand-in for LiteralArgumentBuilder (com.mojang.brigadier.builder.LiteralArgumentBuilder of Brigadier): a literal word.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    private LiteralArgumentBuilder(String literal) { this.literal = literal; }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
    @Override public String getName() { return literal; }
}
