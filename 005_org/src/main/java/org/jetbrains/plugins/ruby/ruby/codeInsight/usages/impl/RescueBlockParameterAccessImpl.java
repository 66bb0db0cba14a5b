/*
 * Records a rescue clause's exception variable together with its rescue block. It is the only
 * access here that is both a ParameterAccess and an ExplicitTypeAccess, so checks for either kind
 * find it.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.ExplicitTypeAccess;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.ParameterAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;

/**
 * The exception variable of a rescue clause: e in rescue Foo => e.
 */
public class RescueBlockParameterAccessImpl extends AccessImpl implements ParameterAccess, ExplicitTypeAccess {
  private final RRescueBlock myRescueBlock;

  public RescueBlockParameterAccessImpl(final RPsiElement element, final RRescueBlock rescueBlock) {
    super(element);
    myRescueBlock = rescueBlock;
  }

  public RRescueBlock getRescueBlock() {
    return myRescueBlock;
  }
}
