package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** An else part. */
public interface RElseBlock extends RPsiElement {
  /** The statements of the else part. */
  RCompoundStatement getBody();
}
