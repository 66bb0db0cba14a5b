package com.intellij.codeInsight.dataflow.map;

import com.intellij.codeInsight.controlflow.Instruction;

/** Stand-in for com.intellij.codeInsight.dataflow.map.DfaMapInstance: the transfer function of a forward map analysis. */
public interface DfaMapInstance<V> {
  /** The state after the instruction, given the state before it (a copy that may be changed). */
  DFAMap<V> fun(DFAMap<V> map, Instruction instruction);

  /** The state at the start of the flow. */
  DFAMap<V> initial();
}
