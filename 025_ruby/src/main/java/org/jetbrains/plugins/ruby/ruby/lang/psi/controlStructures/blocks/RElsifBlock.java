/*
 * Models one elsif part of an if statement as its own condition and the statements it runs.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;

/** elsif COND then BODY */
public interface RElsifBlock extends RPsiElement {
  RCondition getCondition();

  RCompoundStatement getBody();
}
