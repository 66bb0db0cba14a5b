package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.Collection;

/** Stand-in for com.intellij.psi.util.PsiUtilCore: small PSI helpers. */
public class PsiUtilCore {
  /** The template language file of the element's view: its own file, the host's stand-in has no template languages. */
  public static PsiFile getTemplateLanguageFile(PsiElement element) {
    return element == null ? null : element.getContainingFile();
  }

  /** A marker element that stands for "no element" where null means something else. */
  public static final PsiElement NULL_PSI_ELEMENT = new PsiElement() {
    @Override
    public String toString() {
      return "NULL_PSI_ELEMENT";
    }
  };

  public static PsiElement[] toPsiElementArray(Collection<? extends PsiElement> collection) {
    return collection.toArray(PsiElement.EMPTY_ARRAY);
  }

  public static PsiFile[] toPsiFileArray(Collection<? extends PsiFile> collection) {
    return collection.toArray(PsiFile.EMPTY_ARRAY);
  }
}
