package org.jetbrains.plugins.ruby.ruby.lang.formatter.models.indent;

/**
 * Formatter marker for a construct whose compound statement (its body) is indented one level; its
 * comments and the lines typed inside it get the same indent.
 */
public interface RIndentCOMPSTMT {
}
