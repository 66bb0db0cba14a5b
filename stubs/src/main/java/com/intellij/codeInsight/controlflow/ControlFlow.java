package com.intellij.codeInsight.controlflow;

/** Stand-in for com.intellij.codeInsight.controlflow.ControlFlow: the nodes of a graph, in the order they were built. */
public interface ControlFlow {
  Instruction[] getInstructions();
}
