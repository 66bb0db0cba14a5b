package org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.instructions;

import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Several nodes that end a condition on the same branch (the parts of `a && b`), taken as one: an edge from or to it is an
 * edge from or to each of them. It is never added to the graph itself.
 */
public class RMultiInstruction implements Instruction {
  private final List<Instruction> myInstructions;

  public RMultiInstruction(final List<Instruction> instructions) {
    myInstructions = instructions;
  }

  public List<Instruction> getInstructions() {
    return myInstructions;
  }

  public PsiElement getElement() {
    return null;
  }

  public Collection<Instruction> allSucc() {
    return Collections.emptyList();
  }

  public Collection<Instruction> allPred() {
    return Collections.emptyList();
  }

  public int num() {
    return -1;
  }
}
