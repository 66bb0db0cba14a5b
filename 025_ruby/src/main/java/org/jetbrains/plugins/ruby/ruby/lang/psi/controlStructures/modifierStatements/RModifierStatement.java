/*
 * Models a statement with a trailing if, unless, while or until: the condition is inherited, the
 * guarded command is added.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RConditionalStatement;

/** COMMAND if/unless/while/until COND */
public interface RModifierStatement extends RConditionalStatement {
  RPsiElement getCommand();
}
