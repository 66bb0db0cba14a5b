/*
 * Base contract for Ruby PSI elements. It adds the enclosing container, the language level and a
 * reference lookup that depends on assignment context.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi;

import com.intellij.pom.PomTarget;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiReference;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/**
 * Ruby psi interface
 */
public interface RPsiElement extends NavigatablePsiElement, PomTarget {

  @Nullable
  RContainer getParentContainer();

  LanguageLevel getLanguageLevel();

  /**
   * The flag lets implementations resolve differently when the element is written to; the result
   * may be null.
   */
  @Nullable
  PsiReference getReferenceEx(boolean inAssignment);
}
