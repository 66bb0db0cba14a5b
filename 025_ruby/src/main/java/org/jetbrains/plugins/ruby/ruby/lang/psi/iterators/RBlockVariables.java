/*
 * Gives access to a block's parameter list; the variable list and the enclosing scope are never
 * null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.iterators;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

/**
 * Represents block variables in the form |a, b, c|
 */
public interface RBlockVariables extends RPsiElement {

  @NotNull
  List<RIdentifier> getVariables();

  @NotNull
  RPsiElement getScope();

  /**
   * Maps a variable element to its number within the list.
   */
  int getNumber(final RPsiElement var);
  
  
}
