package org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap;

/**
 * Formatter marker for a construct whose compound statement (its body) always starts on a new
 * line.
 */
public interface RWrapCOMPSTMT {
}
