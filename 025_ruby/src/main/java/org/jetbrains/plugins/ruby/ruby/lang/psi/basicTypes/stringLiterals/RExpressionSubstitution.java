package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

/** An expression substitution #{...} inside a string literal. */
public interface RExpressionSubstitution extends RPsiElement {
  /** The statements between the braces; null when there are none. */
  RCompoundStatement getCompoundStatement();
}
