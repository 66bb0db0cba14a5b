// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.xml.XmlElementDescriptor;

/** Stand-in for com.intellij.psi.PsiReference: only what this project calls, see stubs/README.md. */
public interface PsiReference {
  PsiReference[] EMPTY_ARRAY = null;
  default int getTextOffset() { return 0; }
  default <R> R getParent() { return null; }
  default TextRange getRangeInElement() { return null; }
  default PsiElement getElement() { return null; }
  default PsiElement resolve() { return null; }
  default XmlElementDescriptor getBackedDescriptor() { return null; }
  public static class JSAttributeImpl {
  }
}
