/*
 * Models a statement with a trailing rescue: the guarded statement and the one used when it fails.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** STATEMENT rescue RESCUE_STATEMENT */
public interface RRescueModStatement extends RPsiElement {
  RPsiElement getStatement();

  RPsiElement getRescueStatement();
}
