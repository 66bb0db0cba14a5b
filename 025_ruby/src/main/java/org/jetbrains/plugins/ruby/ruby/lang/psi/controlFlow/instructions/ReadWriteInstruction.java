/*
 * Control-flow instruction that carries the name it touches and whether that access reads or
 * writes it.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions;

import com.intellij.codeInsight.controlflow.Instruction;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;

/**
 * Marks instruction as read or write
 */
public interface ReadWriteInstruction extends Instruction {
  String getName();
  Access getAccess();
}
