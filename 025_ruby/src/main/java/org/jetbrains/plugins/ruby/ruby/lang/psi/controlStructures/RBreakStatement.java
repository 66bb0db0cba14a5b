/*
 * Models a break statement as the values it passes and the loop it leaves.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** break [VALUES] */
public interface RBreakStatement extends RPsiElement {
  List<RPsiElement> getParams();

  RLoopStatement getLoop();
}
