/*
 * Models a body as its main statements, its rescue blocks in order, and optional else and ensure
 * parts.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** A body with rescue/else/ensure parts (begin ... end, method and class bodies). */
public interface RBodyStatement extends RPsiElement {
  RCompoundStatement getCompoundStatement();

  List<RRescueBlock> getRescueBlocks();

  RElseBlock getElseBlock();

  REnsureBlock getEnsureBlock();
}
