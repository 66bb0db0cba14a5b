package com.intellij.codeInsight.dataflow.map;

import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.codeInsight.dataflow.DFALimitExceededException;
import com.intellij.codeInsight.dataflow.Semilattice;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Stand-in for com.intellij.codeInsight.dataflow.map.DFAMapEngine: forward data flow over a control flow graph.
 * Entry i of the result is the state after instruction i; the states at joins are met by the semilattice.
 */
public class DFAMapEngine<V> {
  private static final int LIMIT_PER_INSTRUCTION = 100;

  private final Instruction[] myFlow;
  private final DfaMapInstance<V> myInstance;
  private final Semilattice<DFAMap<V>> mySemilattice;

  public DFAMapEngine(Instruction[] flow, DfaMapInstance<V> instance, Semilattice<DFAMap<V>> semilattice) {
    myFlow = flow;
    myInstance = instance;
    mySemilattice = semilattice;
  }

  public List<DFAMap<V>> performDFA() throws DFALimitExceededException {
    final int n = myFlow.length;
    final List<DFAMap<V>> info = new ArrayList<DFAMap<V>>(n);
    for (int i = 0; i < n; i++) info.add(null);
    final Deque<Instruction> work = new ArrayDeque<Instruction>();
    for (Instruction instruction : myFlow) work.add(instruction);
    long steps = 0;
    final long limit = (long)LIMIT_PER_INSTRUCTION * Math.max(n, 1);
    while (!work.isEmpty()) {
      if (++steps > limit) throw new DFALimitExceededException("Too many data flow steps: " + steps);
      final Instruction instruction = work.poll();
      final List<DFAMap<V>> ins = new ArrayList<DFAMap<V>>();
      for (Instruction pred : instruction.allPred()) {
        final DFAMap<V> state = info.get(pred.num());
        if (state != null) ins.add(state);
      }
      final DFAMap<V> before = ins.isEmpty() ? myInstance.initial() : mySemilattice.join(ins);
      final DFAMap<V> after = myInstance.fun(before.copy(), instruction);
      final DFAMap<V> old = info.get(instruction.num());
      if (old == null || !mySemilattice.eq(old, after)) {
        info.set(instruction.num(), after);
        for (Instruction succ : instruction.allSucc()) {
          if (!work.contains(succ)) work.add(succ);
        }
      }
    }
    for (int i = 0; i < n; i++) {
      if (info.get(i) == null) info.set(i, myInstance.initial());
    }
    return info;
  }
}
