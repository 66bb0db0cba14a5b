// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.webcore.libraries;

/** Stand-in for com.intellij.webcore.libraries.ScriptingLibraryModel: only what this project calls, see stubs/README.md. */
public class ScriptingLibraryModel {
  public static final Object LibraryLevel = null;
  public <R> R getFrameworkDescriptor() { return null; }
  public <R> R getName() { return null; }
  public boolean isPredefined() { return false; }
  public <R> R getCompactFiles() { return null; }
  public <R> R getSourceFiles() { return null; }
}
