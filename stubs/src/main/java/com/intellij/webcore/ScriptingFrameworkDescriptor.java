// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.webcore;

/** Stand-in for com.intellij.webcore.ScriptingFrameworkDescriptor: only what this project calls, see stubs/README.md. */
public class ScriptingFrameworkDescriptor {
  public <R> R getFrameworkName() { return null; }
  public <R> R getFrameworkVersion() { return null; }
}
