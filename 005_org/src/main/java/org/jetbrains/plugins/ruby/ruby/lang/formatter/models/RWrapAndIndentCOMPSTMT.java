package org.jetbrains.plugins.ruby.ruby.lang.formatter.models;

import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.indent.RIndentCOMPSTMT;
import org.jetbrains.plugins.ruby.ruby.lang.formatter.models.wrap.RWrapCOMPSTMT;

/**
 * Formatter marker for a construct (if, for, do block, BEGIN/END) whose compound statement starts
 * on a new line and is indented one level.
 */
public interface RWrapAndIndentCOMPSTMT extends RWrapCOMPSTMT, RIndentCOMPSTMT {
}
