/*
 * Computes one value for a whole control flow graph with a memoized depth-first walk from the
 * first instruction. An InstructionProcessor decides what a value is and how values combine.
 * myValues caches finished instructions, and myInProgress holds the instructions on the current
 * recursion path. The cache is never cleared, so a second process() call returns the cached
 * first-instruction value without consulting the processor again.
 */
package org.jetbrains.plugins.ruby.rails.inspections.rails3.checklist.controlflow;

import com.intellij.codeInsight.controlflow.Instruction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Folds a control flow graph from its first instruction, depth first: an instruction's value is its own value
 * aggregated with the values of its successors. A back edge (a successor still being folded) gives the default value,
 * and each instruction is folded once.
 */
public class DfsControlFlowProcessor<T> {
  @NotNull private final Instruction[] myInstructions;
  @NotNull private final InstructionProcessor<T> myProcessor;
  private final Map<Instruction, T> myValues = new HashMap<Instruction, T>();
  private final Set<Instruction> myInProgress = new HashSet<Instruction>();

  public DfsControlFlowProcessor(@NotNull final Instruction[] instructions, @NotNull final InstructionProcessor<T> processor) {
    myInstructions = instructions;
    myProcessor = processor;
  }

  /** The value of the first instruction; the default value for an empty graph. */
  public T process() {
    return myInstructions.length == 0 ? myProcessor.getDefaultValue() : process(myInstructions[0]);
  }

  private T process(@NotNull final Instruction instruction) {
    if (myValues.containsKey(instruction)) return myValues.get(instruction);
    // An instruction already on the current path closes a cycle, and answering with the default
    // value instead of recursing keeps loops finite. For A→B→A, B sees A in progress and
    // aggregates the default in its place.
    if (!myInProgress.add(instruction)) return myProcessor.getDefaultValue();
    final T own = myProcessor.process(instruction);
    final List<T> children = new ArrayList<T>();
    for (Instruction successor : instruction.allSucc()) {
      children.add(process(successor));
    }
    final T value = myProcessor.aggregateChildren(own, children);
    // A value cached for an instruction inside a cycle was computed with the default standing in
    // for the back edge. Later visits from other paths reuse that value unchanged.
    myInProgress.remove(instruction);
    myValues.put(instruction, value);
    return value;
  }
}
