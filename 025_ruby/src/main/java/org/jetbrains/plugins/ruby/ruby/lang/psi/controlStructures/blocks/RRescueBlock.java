/*
 * Contract for a rescue clause in a begin block, giving its block variables, exception expression
 * and body; any of the three may be null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;

/**
 * Marks rescue elements in begin .. end blocks
 */
public interface RRescueBlock extends RPsiElement {
  @Nullable
  RBlockVariables getBlockVariables();

  @Nullable RPsiElement getException();
  @Nullable RCompoundStatement getBody();
}
