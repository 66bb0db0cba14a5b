/*
 * Named kind tag for terms; equals is not overridden, so kinds compare by identity, and toString
 * gives the name.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.NonNls;

/** The kind of a value term (constants in CssTermTypes). */
public final class CssTermType {
  private final String myName;

  public CssTermType(@NonNls String name) {
    myName = name;
  }

  public String toString() {
    return myName;
  }
}
