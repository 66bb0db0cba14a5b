package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes;

import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RLiteral;

/**
 * Describes float literal
 */
public interface RFloatConstant extends RLiteral {
}
