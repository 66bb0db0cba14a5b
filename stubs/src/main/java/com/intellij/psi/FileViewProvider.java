// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

/** Stand-in for com.intellij.psi.FileViewProvider: only what this project calls, see stubs/README.md. */
public class FileViewProvider {
  public <R> R getBaseLanguage() { return null; }
  public <R> R getPsi(Object p0) { return null; }
}
