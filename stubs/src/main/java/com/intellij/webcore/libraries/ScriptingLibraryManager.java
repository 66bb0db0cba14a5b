// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.webcore.libraries;

/** Stand-in for com.intellij.webcore.libraries.ScriptingLibraryManager: only what this project calls, see stubs/README.md. */
public class ScriptingLibraryManager {
  public void commitChanges() { }
  public <R> R getAllLibraries() { return null; }
}
