package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes;

import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RLiteral;

/**
 * Describes integer literal
 */
public interface RIntegerConstant extends RLiteral {
}
