// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.fileTemplates;

/** Stand-in for com.intellij.ide.fileTemplates.DefaultCreateFromTemplateHandler: only what this project calls, see stubs/README.md. */
public class DefaultCreateFromTemplateHandler {
  /**
   * Always false; the host's handles any template.
   */
  public boolean handlesTemplate(FileTemplate p0) { return false; }
  protected String checkAppendExtension(String p0, FileTemplate p1) { return null; }
}
