// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.template.impl;

import com.intellij.openapi.editor.Editor;

/** Stand-in for com.intellij.codeInsight.template.impl.TemplateManagerImpl: only what this project calls, see stubs/README.md. */
public class TemplateManagerImpl {
  /**
   * Always null; IntelliJ returns active state.
   */
  public static <R> R getTemplateState(Editor p0) { return null; }
}
