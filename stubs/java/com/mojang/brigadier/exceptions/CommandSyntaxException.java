// Stand-in for CommandSyntaxException (com.mojang.brigadier.exceptions.CommandSyntaxException of Brigadier): a command error.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, 0); }
    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }
    public CommandSyntaxException at(String input, int cursor) { return new CommandSyntaxException(super.getMessage(), input, cursor); }
    /**
     * Brigadier also leaves out the context for a negative cursor, where substring here would
     * throw.
     */
    @Override public String getMessage() {
        return input == null ? super.getMessage() : super.getMessage() + " at position " + cursor + ": "
                + (cursor > 10 ? "..." : "") + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }
}
