/*
 * Immutable record of one stack frame: its number, function name, optional source file and line.
 * Equality and hash code cover all four fields, and a null file equals only another null file.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LLFrame {
    /**
     * Placeholder function text for a routine with no known name; nothing in this class
     * substitutes it automatically.
     */
    public static final String UNKNOWN_FUNCTION = "<unknown routine>";

    private final int number;
    @NotNull
    private final String function;
    @Nullable
    private final String file;
    private final int line;

    public LLFrame(int number, @NotNull String function, @Nullable String file, int line) {
        this.number = number;
        this.function = function;
        this.file = file;
        this.line = line;
    }

    public int getNumber() {
        return number;
    }

    @NotNull
    public String getFunction() {
        return function;
    }

    @Nullable
    public String getFile() {
        return file;
    }

    public int getLine() {
        return line;
    }

    public String toString() {
        return Integer.toString(number) + ": " + function + "@" + file + ":" + line;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LLFrame frame = (LLFrame) o;

        if (line != frame.line) return false;
        if (number != frame.number) return false;
        if (!function.equals(frame.function)) return false;
        if (file != null ? !file.equals(frame.file) : frame.file != null) return false;

        return true;
    }

    public int hashCode() {
        int result = number;
        // Uses the usual multiply-by-31 combination, with a null file contributing 0, so the hash
        // stays consistent with equals.
        result = 31 * result + function.hashCode();
        result = 31 * result + (file != null ? file.hashCode() : 0);
        result = 31 * result + line;
        return result;
    }
}
