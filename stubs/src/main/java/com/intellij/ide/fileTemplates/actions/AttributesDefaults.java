package com.intellij.ide.fileTemplates.actions;

/** Stand-in for com.intellij.ide.fileTemplates.actions.AttributesDefaults: only what this project calls, see stubs/README.md. */
public class AttributesDefaults {
  private final String myDefaultFileName;
  public AttributesDefaults() { this(null); }
  /** Defaults proposing defaultFileName for the new file. */
  public AttributesDefaults(String defaultFileName) { myDefaultFileName = defaultFileName; }
  public String getDefaultFileName() { return myDefaultFileName; }
}
