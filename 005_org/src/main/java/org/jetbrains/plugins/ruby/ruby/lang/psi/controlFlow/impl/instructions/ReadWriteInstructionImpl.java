package org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.instructions;

import com.intellij.codeInsight.controlflow.ControlFlowBuilder;
import com.intellij.codeInsight.controlflow.impl.InstructionImpl;
import com.intellij.psi.PsiElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions.ReadWriteInstruction;

/** The node of a variable, constant or field use; the builder tells per use whether it reads or writes. */
public abstract class ReadWriteInstructionImpl extends InstructionImpl implements ReadWriteInstruction {
  private final String myName;

  public ReadWriteInstructionImpl(final ControlFlowBuilder builder, final PsiElement element, final String name) {
    super(builder, element);
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public abstract Access getAccess();
}
