/*
 * Picks the text range shown for an element's implementation. Both offsets come from one chosen
 * element, which is the element itself, or its assignment parent when the element is an assigned
 * constant or field, so the shown text also covers the value.
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.codeInsight.hint.ImplementationTextSelectioner;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;

public class RubyImplementationTextSelectioner implements ImplementationTextSelectioner {
  public int getTextStartOffset(@NotNull final PsiElement element) {
    return getSelectionElement(element).getTextRange().getStartOffset();
  }

  public int getTextEndOffset(@NotNull final PsiElement element) {
    return getSelectionElement(element).getTextRange().getEndOffset();
  }

  private static PsiElement getSelectionElement(PsiElement element) {
    PsiElement parent = element.getParent();
    // Only the immediate parent is checked; an assignment further up does not widen the range.
    boolean isParentAssignment = parent instanceof RAssignmentExpression;

    // a constant or field being assigned selects the whole assignment
    if (element instanceof RConstant || element instanceof RField) {
      if(isParentAssignment) {
        element = parent;
      }
    }

    return element;
  }
}
