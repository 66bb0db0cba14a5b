package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class RubyLookupElement {
  public Object myLookupString;
  public Object isBold;
  public Object myTailText;
  public Object myTypeText;
  public Object myIcon;
  public void renderElement(LookupElementPresentation p0) { }
  public PsiElement getPsiElement() { return null; }
}
