package com.intellij.codeInsight.lookup;

import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.psi.PsiElement;
import java.util.Collections;
import java.util.Set;

/** Stand-in for com.intellij.codeInsight.lookup.LookupElement: one completion variant. */
public abstract class LookupElement {
  public static final LookupElement[] EMPTY_ARRAY = new LookupElement[0];

  public abstract String getLookupString();

  public Set<String> getAllLookupStrings() {
    return Collections.singleton(getLookupString());
  }

  public Object getObject() {
    return this;
  }

  /**
   * Only an object that is itself a PsiElement counts here, while the platform also unwraps smart
   * pointers and resolve results.
   */
  public PsiElement getPsiElement() {
    Object o = getObject();
    return o instanceof PsiElement ? (PsiElement)o : null;
  }

  public boolean isValid() {
    return true;
  }

  public boolean isCaseSensitive() {
    return true;
  }

  public void handleInsert(InsertionContext context) {
  }

  public void renderElement(LookupElementPresentation presentation) {
    presentation.setItemText(getLookupString());
  }

  @Override
  public String toString() {
    return getLookupString();
  }
}
