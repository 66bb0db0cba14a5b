// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.inspections.rails3.checklist.controlflow;

import com.intellij.codeInsight.controlflow.Instruction;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class InstructionProcessor<T> {
  public T process(Instruction p0) { return null; }
  public T aggregateChildren(T p0, List<T> p1) { return null; }
  public T getDefaultValue() { return null; }
}
