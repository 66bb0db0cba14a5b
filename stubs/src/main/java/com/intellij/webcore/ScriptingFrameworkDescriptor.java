package com.intellij.webcore;

/** Stand-in for com.intellij.webcore.ScriptingFrameworkDescriptor: only what this project calls, see stubs/README.md. */
public class ScriptingFrameworkDescriptor {
  private final String myFrameworkName;
  private final String myFrameworkVersion;
  public ScriptingFrameworkDescriptor() { this(null, null); }
  public ScriptingFrameworkDescriptor(String frameworkName, String frameworkVersion) {
    myFrameworkName = frameworkName;
    myFrameworkVersion = frameworkVersion;
  }
  public String getFrameworkName() { return myFrameworkName; }
  public String getFrameworkVersion() { return myFrameworkVersion; }
}
