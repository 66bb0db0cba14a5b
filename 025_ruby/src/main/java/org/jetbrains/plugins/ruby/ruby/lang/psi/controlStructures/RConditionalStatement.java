/*
 * Gives access to the condition shared by branching and looping statements, modifiers included.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** A statement that branches or loops on a condition. */
public interface RConditionalStatement extends RPsiElement {
  RCondition getCondition();
}
