/*
 * Models an unless statement as its then block and optional else part; it has no elsif blocks, and
 * the condition and end token are inherited.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;

/** unless COND then ... else ... end */
public interface RUnlessStatement extends RConditionalStatement, RBlockStatement, RControlStructureStatement {
  RCompoundStatement getThenBlock();

  RElseBlock getElseBlock();
}
