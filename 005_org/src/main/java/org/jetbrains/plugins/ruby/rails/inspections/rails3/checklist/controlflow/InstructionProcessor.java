package org.jetbrains.plugins.ruby.rails.inspections.rails3.checklist.controlflow;

import com.intellij.codeInsight.controlflow.Instruction;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/** The fold that DfsControlFlowProcessor applies to a control flow graph. */
public interface InstructionProcessor<T> {
  /** The instruction's own value. */
  T process(@NotNull Instruction instruction);

  /** The value of an instruction from its own value and the values of its successors. */
  T aggregateChildren(@NotNull T accumulatedValue, @NotNull List<T> children);

  /** The value of an empty graph and of a back edge. */
  T getDefaultValue();
}
