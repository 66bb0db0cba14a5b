package com.intellij.codeInsight.controlflow.impl;

import com.intellij.codeInsight.controlflow.ControlFlowBuilder;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.controlflow.impl.ConditionalInstructionImpl: a node reached when a condition has a value. */
public class ConditionalInstructionImpl extends InstructionImpl {
  private final PsiElement myCondition;
  private final boolean myResult;

  public ConditionalInstructionImpl(final ControlFlowBuilder builder, final PsiElement element, final PsiElement condition,
                                    final boolean result) {
    super(builder, element);
    myCondition = condition;
    myResult = result;
  }

  public PsiElement getCondition() {
    return myCondition;
  }

  public boolean getResult() {
    return myResult;
  }
}
