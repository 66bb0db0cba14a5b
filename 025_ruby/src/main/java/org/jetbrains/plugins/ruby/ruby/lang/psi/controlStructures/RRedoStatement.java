/*
 * Models a redo statement and the loop it restarts.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** redo */
public interface RRedoStatement extends RPsiElement {
  RLoopStatement getLoop();
}
