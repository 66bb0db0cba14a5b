package com.intellij.codeInsight.template;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.template.TemplateContextType: where live templates apply (extension point liveTemplateContext). */
public class TemplateContextType {
  private final String myContextId;
  private final String myPresentableName;
  public TemplateContextType() { this(null, null); }
  public TemplateContextType(String contextId, String presentableName) { myContextId = contextId; myPresentableName = presentableName; }
  /** The id a template's context options name. */
  public String getContextId() { return myContextId; }
  public String getPresentableName() { return myPresentableName; }
  public boolean isInContext(PsiFile p0, int p1) { return false; }
  public SyntaxHighlighter createHighlighter() { return null; }
}
