package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals;

import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RLiteral;

/**
 * Compound elements for strings
 */
public interface RStrings extends RLiteral {
}
