package com.intellij.dupLocator;

/** Stand-in for com.intellij.dupLocator.DuplocateVisitor: only what this project calls, see stubs/README.md. */
public interface DuplocateVisitor {
  /** Called for each file (or root node) to search. */
  void visitNode(com.intellij.psi.PsiElement node);
  /** Called once every node is visited: the visitor reports its duplicates to the collector then. */
  void hashingFinished();
}
