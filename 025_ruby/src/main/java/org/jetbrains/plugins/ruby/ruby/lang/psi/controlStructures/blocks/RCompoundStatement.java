/*
 * Contract for an expression made of a sequence of statements; the list is declared non-null, so
 * an empty body gives an empty list.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

/**
 * Consists of statements
 */
public interface RCompoundStatement extends RExpression {

  @NotNull List<RPsiElement> getStatements();
}
