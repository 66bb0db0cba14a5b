package org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions;

import com.intellij.codeInsight.controlflow.Instruction;

/**
 * Marks the node of a return statement: control leaves the method here.
 */
public interface ReturnInstruction extends Instruction {
}
