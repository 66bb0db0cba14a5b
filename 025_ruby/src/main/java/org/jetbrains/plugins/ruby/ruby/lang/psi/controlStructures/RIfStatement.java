/*
 * Models an if statement as its then block, its elsif blocks in order and an optional else part;
 * the condition and the end token come from the inherited interfaces.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElseBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RElsifBlock;

/** if COND then ... elsif ... else ... end */
public interface RIfStatement extends RConditionalStatement, RBlockStatement, RControlStructureStatement {
  RCompoundStatement getThenBlock();

  List<RElsifBlock> getElsifBlocks();

  RElseBlock getElseBlock();
}
