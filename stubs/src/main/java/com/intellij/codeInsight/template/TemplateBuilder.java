// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.template;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.NavigatablePsiElement;

/** Stand-in for com.intellij.codeInsight.template.TemplateBuilder: only what this project calls, see stubs/README.md. */
public class TemplateBuilder {
  public void replaceElement(NavigatablePsiElement p0, String p1) { }
  public void run(Editor p0, boolean p1) { }
}
