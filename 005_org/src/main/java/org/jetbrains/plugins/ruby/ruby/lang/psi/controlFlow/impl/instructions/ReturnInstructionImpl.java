package org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.instructions;

import com.intellij.codeInsight.controlflow.ControlFlowBuilder;
import com.intellij.codeInsight.controlflow.impl.InstructionImpl;
import com.intellij.psi.PsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions.ReturnInstruction;

/** The node of a return statement. */
public class ReturnInstructionImpl extends InstructionImpl implements ReturnInstruction {
  public ReturnInstructionImpl(final ControlFlowBuilder builder, final PsiElement statement) {
    super(builder, statement);
  }
}
