/*
 * Contract for Ruby elements that may be method calls, giving the possible command as an element
 * or as text.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

public interface RPossibleCall extends RPsiElement, RubySuppressionHolder {
   @Nullable
   PsiElement getPossiblePsiCommand();

   @Nullable
   String getPossibleCommand();

   boolean isCall();
}
