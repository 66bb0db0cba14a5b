package com.intellij.webcore.libraries;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.webcore.libraries.LangScriptingContextConfigurable: only what this project calls, see stubs/README.md. */
public class LangScriptingContextConfigurable {
  public LangScriptingContextConfigurable() {}
  public LangScriptingContextConfigurable(Project p0, Object p1) {}
  public String getDisplayName() { return null; }
  public String getHelpTopic() { return null; }
  public String getId() { return null; }
}
