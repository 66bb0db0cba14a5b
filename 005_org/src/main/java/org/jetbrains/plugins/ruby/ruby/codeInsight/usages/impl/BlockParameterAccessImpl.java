/*
 * Pairs a block parameter with the list of block variables that declares it, so a user of the
 * access can reach that declaration.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.BlockParameterAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;

/**
 * A block parameter: x in { |x| ... }.
 */
public class BlockParameterAccessImpl extends AccessImpl implements BlockParameterAccess {
  /**
   * Stored as given; the constructor does not check that the element belongs to this list.
   */
  private final RBlockVariables myBlockVariables;

  public BlockParameterAccessImpl(final RPsiElement element, final RBlockVariables blockVariables) {
    super(element);
    myBlockVariables = blockVariables;
  }

  public RBlockVariables getBlockVariables() {
    return myBlockVariables;
  }
}
