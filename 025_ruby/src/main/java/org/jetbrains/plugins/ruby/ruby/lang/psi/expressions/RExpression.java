package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** A Ruby expression. */
public interface RExpression extends RPsiElement {
}
