// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.extapi.psi;

/** Stand-in for com.intellij.extapi.psi.LightPsiFileBase: only what this project calls, see stubs/README.md. */
public class LightPsiFileBase {
  public <R> R getViewProvider() { return null; }
}
