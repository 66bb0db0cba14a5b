package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;

/** Finds the string literal a token belongs to. */
public class RBaseStringNavigator {
  private RBaseStringNavigator() {
  }

  /** The string the element is, or whose direct part it is (e.g. the content token at the caret); otherwise null. */
  @Nullable
  public static RBaseString getByPsiElement(@Nullable final PsiElement element) {
    if (element == null) return null;
    if (element instanceof RBaseString) return (RBaseString)element;
    final PsiElement parent = element.getParent();
    return parent instanceof RBaseString ? (RBaseString)parent : null;
  }
}
