package org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl;

import com.intellij.codeInsight.controlflow.ControlFlowBuilder;
import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;

/**
 * Sorts the pending exits of a condition into its true and false exits: the left side of an
 * and-expression leaves the condition when it is false, the left side of an or-expression when it
 * is true. Pending exits from outside the condition stay pending.
 */
class ConditionExitsSorter implements ControlFlowBuilder.PendingProcessor {
  private final RControlFlowBuilder myBuilder;
  private final RCondition myCondition;
  private final List<Instruction> myTrueBranch;
  private final List<Instruction> myFalseBranch;

  ConditionExitsSorter(final RControlFlowBuilder builder, final RCondition condition,
                              final List<Instruction> trueBranch, final List<Instruction> falseBranch) {
    myBuilder = builder;
    myCondition = condition;
    myTrueBranch = trueBranch;
    myFalseBranch = falseBranch;
  }

  @Override
  public void process(final PsiElement scope, final Instruction from) {
    if (myCondition != null && scope != null && PsiTreeUtil.isAncestor(myCondition, scope, false)) {
      if (myBuilder.andInstructions.contains(from)) {
        myFalseBranch.add(from);
      }
      else {
        myTrueBranch.add(from);
      }
    }
    else {
      myBuilder.flowBuilder.addPendingEdge(scope, from);
    }
  }
}
