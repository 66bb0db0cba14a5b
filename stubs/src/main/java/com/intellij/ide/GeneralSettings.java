// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide;

/** Stand-in for com.intellij.ide.GeneralSettings: only what this project calls, see stubs/README.md. */
public class GeneralSettings {
  public static GeneralSettings getInstance() { return null; }
  public void setLastProjectCreationLocation(String p0) { }
}
