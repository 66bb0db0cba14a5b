// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.controlflow;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.controlflow.ControlFlowBuilder: only what this project calls, see stubs/README.md. */
public class ControlFlowBuilder {
  public void addEdge(Instruction p0, Instruction p1) { }
  public void addPendingEdge(PsiElement p0, Instruction p1) { }
}
