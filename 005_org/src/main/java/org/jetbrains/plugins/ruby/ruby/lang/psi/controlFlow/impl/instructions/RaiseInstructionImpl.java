package org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.instructions;

import com.intellij.codeInsight.controlflow.ControlFlowBuilder;
import com.intellij.codeInsight.controlflow.impl.InstructionImpl;
import com.intellij.psi.PsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions.RaiseInstruction;

/** The node of a raise call. */
public class RaiseInstructionImpl extends InstructionImpl implements RaiseInstruction {
  public RaiseInstructionImpl(final ControlFlowBuilder builder, final PsiElement call) {
    super(builder, call);
  }
}
