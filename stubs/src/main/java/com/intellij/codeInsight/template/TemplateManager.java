// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.template;

import com.intellij.openapi.editor.Editor;

/** Stand-in for com.intellij.codeInsight.template.TemplateManager: only what this project calls, see stubs/README.md. */
public class TemplateManager {
  public <R> R getActiveTemplate(Editor p0) { return null; }
}
