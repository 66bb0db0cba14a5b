package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals;

import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

/** A word list (%w(a b), %W(...)) or symbol list (%i(a b), %I(...)). */
public interface RWords extends RExpression {
}
