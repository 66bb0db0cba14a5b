package org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap;

/**
 * Formatter marker for an element that stays on the line of the element before it; it is wrapped
 * only after a comment, which it cannot share a line with.
 */
public interface RNotWrapped {
}
