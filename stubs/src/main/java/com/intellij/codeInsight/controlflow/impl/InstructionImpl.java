package com.intellij.codeInsight.controlflow.impl;

import com.intellij.codeInsight.controlflow.ControlFlowBuilder;
import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.controlflow.impl.InstructionImpl: a node numbered by its builder. */
public class InstructionImpl implements Instruction {
  private final List<Instruction> mySucc = new ArrayList<Instruction>();
  private final List<Instruction> myPred = new ArrayList<Instruction>();
  protected final PsiElement myElement;
  private final int myNumber;

  public InstructionImpl(final ControlFlowBuilder builder, final PsiElement element) {
    myElement = element;
    myNumber = builder.instructionCount++;
  }

  public PsiElement getElement() {
    return myElement;
  }

  public Collection<Instruction> allSucc() {
    return mySucc;
  }

  public Collection<Instruction> allPred() {
    return myPred;
  }

  public int num() {
    return myNumber;
  }

  public String toString() {
    return myNumber + "(" + (myElement == null ? "" : myElement.toString()) + ")";
  }
}
