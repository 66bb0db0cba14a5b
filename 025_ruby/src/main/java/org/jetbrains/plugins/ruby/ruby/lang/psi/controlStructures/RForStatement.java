/*
 * Models a for loop as its loop variable, the expression it iterates over, its body and its
 * closing end token.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import com.intellij.lang.ASTNode;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

/** for VARIABLE in EXPRESSION do BODY end */
public interface RForStatement extends RLoopStatement, RControlStructureStatement {
  /**
   * The loop variable written after for.
   */
  RPsiElement getVariable();

  RPsiElement getExpression();

  RCompoundStatement getBody();

  /** The closing end token, or null when it is missing. */
  ASTNode getEndToken();
}
