/*
 * A method defined on one object, exposing that object's element.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

/** def OBJECT.name ... end */
public interface RSingletonMethod extends RMethod {
  RClassObject getClassObject();
}
