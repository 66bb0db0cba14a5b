// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

/** Stand-in for com.intellij.psi.ElementDescriptionUtil: only what this project calls, see stubs/README.md. */
public class ElementDescriptionUtil {
  public <R> R getElementDescription(Object p0, Object p1) { return null; }
}
