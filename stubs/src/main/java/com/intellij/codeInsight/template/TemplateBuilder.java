package com.intellij.codeInsight.template;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.template.TemplateBuilder: only what this project calls, see stubs/README.md. */
public class TemplateBuilder {
  public void replaceElement(NavigatablePsiElement p0, String p1) { }
  public void replaceElement(PsiElement element, TextRange rangeWithinElement, String replacementText) { }
  public void replaceRange(TextRange rangeWithinElement, String replacementText) { }
  /**
   * Does nothing here; IntelliJ starts the built template in the editor.
   */
  public void run(Editor p0, boolean p1) { }
  /** Runs the template in the editor of the element's file: the host's stand-in has no editors, so nothing. */
  public void run() { }
}
