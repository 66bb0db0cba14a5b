package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

/** for VARIABLE in EXPRESSION do BODY end */
public interface RForStatement extends RLoopStatement, RControlStructureStatement {
  RPsiElement getVariable();

  RPsiElement getExpression();

  RCompoundStatement getBody();
}
