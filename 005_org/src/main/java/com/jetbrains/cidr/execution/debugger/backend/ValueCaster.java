/*
 * Produces expression text with a cast added where an implementation finds one needed, either from
 * an expression and type or from an LLValue.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import org.jetbrains.annotations.NotNull;

public interface ValueCaster {
    @NotNull
    String castIfNeeded(@NotNull String expression, @NotNull String type);

    @NotNull
    String castIfNeeded(@NotNull LLValue value);

    @NotNull
    String castIDToNumber(@NotNull String expression, @NotNull String type);
}
