/*
 * Abstracts one grammar rule as a function of the shared RBuilder, so that one list loop can call
 * any element rule repeatedly against the same token stream.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;

/**
 * One element parser for list parsing: parses an element at the current token and returns its type,
 * or EMPTY_INPUT when nothing was parsed (which ends the list).
 */
public interface ParsingMethod {
  IElementType parse(RBuilder builder);
}
