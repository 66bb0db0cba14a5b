package org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions;

import com.intellij.codeInsight.controlflow.Instruction;

/**
 * Marks the node of a raise call: control goes to the nearest rescue, or leaves the method.
 */
public interface RaiseInstruction extends Instruction {
}
