package com.intellij.codeInsight.template;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.template.TemplateBuilderFactory: only what this project calls, see stubs/README.md. */
public class TemplateBuilderFactory {
  private static final TemplateBuilderFactory INSTANCE = new TemplateBuilderFactory();
  public static TemplateBuilderFactory getInstance() { return INSTANCE; }
  /**
   * Ignores the element, which IntelliJ's builder edits.
   */
  public TemplateBuilder createTemplateBuilder(PsiElement element) { return new TemplateBuilder(); }
}
