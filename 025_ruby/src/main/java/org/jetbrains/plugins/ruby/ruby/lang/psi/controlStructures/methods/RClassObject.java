package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** The object of class << OBJECT and def OBJECT.name. */
public interface RClassObject extends RPsiElement {
  /** The expression naming the object (self, a constant, a variable ...); null in broken code. */
  RPsiElement getExpression();
}
