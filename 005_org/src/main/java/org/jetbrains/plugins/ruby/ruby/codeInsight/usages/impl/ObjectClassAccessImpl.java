/*
 * Records the object of a singleton class opening together with that class node. It is reported as
 * an ExplicitTypeAccess, the same kind as a singleton method's object.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl;

import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.ExplicitTypeAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;

/**
 * The object of class << OBJECT.
 */
public class ObjectClassAccessImpl extends AccessImpl implements ExplicitTypeAccess {
  private final RObjectClass myObjectClass;

  public ObjectClassAccessImpl(final RPsiElement element, final RObjectClass objectClass) {
    super(element);
    myObjectClass = objectClass;
  }

  public RObjectClass getObjectClass() {
    return myObjectClass;
  }
}
