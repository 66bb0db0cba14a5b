package com.intellij.codeInsight.controlflow;

import com.intellij.psi.PsiElement;

import java.util.Collection;

/** Stand-in for com.intellij.codeInsight.controlflow.Instruction: a node of a control flow graph over PSI elements. */
public interface Instruction {
  /** The element this node stands for; null for the graph's entry and exit nodes. */
  PsiElement getElement();

  /** The nodes control can go to from this one. */
  Collection<Instruction> allSucc();

  /** The nodes control can come from. */
  Collection<Instruction> allPred();

  /** The node's number: its index in the graph's instruction array. */
  int num();
}
