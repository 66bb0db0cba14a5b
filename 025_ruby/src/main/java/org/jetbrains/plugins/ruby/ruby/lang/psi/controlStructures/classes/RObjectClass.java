/*
 * Class variant that may expose an associated class object and offers a name for display.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RClassObject;

public interface RObjectClass extends RClass {

  @Nullable
  RClassObject getObject();
  
  String getPresentableName();
}
