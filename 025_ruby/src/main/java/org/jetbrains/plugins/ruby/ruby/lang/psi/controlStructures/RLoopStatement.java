/*
 * The type that break, next and redo statements report as their loop; it exposes the loop body.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** A loop: while/until (also as modifiers), for, and block calls. */
public interface RLoopStatement extends RPsiElement {
  RPsiElement getLoopBody();
}
