/*
 * Records the object on which a singleton method is defined, together with that method node. It is
 * reported as an ExplicitTypeAccess, like the object of a singleton class opening.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.ExplicitTypeAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;

/**
 * The object of def OBJECT.name.
 */
public class SingletonMethodAccessImpl extends AccessImpl implements ExplicitTypeAccess {
  private final RSingletonMethod mySingletonMethod;

  public SingletonMethodAccessImpl(final RPsiElement element, final RSingletonMethod singletonMethod) {
    super(element);
    mySingletonMethod = singletonMethod;
  }

  public RSingletonMethod getSingletonMethod() {
    return mySingletonMethod;
  }
}
