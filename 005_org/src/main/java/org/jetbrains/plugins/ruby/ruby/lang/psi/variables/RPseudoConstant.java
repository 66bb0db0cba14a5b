package org.jetbrains.plugins.ruby.ruby.lang.psi.variables;

import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

/** A pseudo variable: self, nil, true, false, __FILE__, __LINE__ (super where it stands alone). */
public interface RPseudoConstant extends RExpression {
}
