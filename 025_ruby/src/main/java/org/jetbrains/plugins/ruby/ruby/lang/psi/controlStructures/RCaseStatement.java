/*
 * Models a case statement as its tested expression, its when branches in order and an optional
 * else part.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;

/** case EXPRESSION when ... else ... end */
public interface RCaseStatement extends RPsiElement, RControlStructureStatement {
  RPsiElement getExpression();

  List<RWhenCase> getCases();

  RElseBlock getElseCase();
}
