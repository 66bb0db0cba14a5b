package org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap;

/**
 * Formatter marker for a construct whose last child (the closing end or brace) always starts on a
 * new line.
 */
public interface RWrapLastChild {
}
