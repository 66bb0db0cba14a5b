package com.intellij.lang.javascript.surroundWith;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.surroundWith.SurroundDescriptor;
import com.intellij.lang.surroundWith.Surrounder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Surrounds a selection that is exactly one expression (leading and trailing whitespace ignored).
 */
public class JSExpressionSurroundDescriptor implements SurroundDescriptor {
  private static final Surrounder[] SURROUNDERS = {new JSWithParenthesesSurrounder()};

  @NotNull
  public PsiElement[] getElementsToSurround(PsiFile file, int startOffset, int endOffset) {
    JSExpression expression = findExpressionInRange(file, startOffset, endOffset);
    return expression == null ? PsiElement.EMPTY_ARRAY : new PsiElement[]{expression};
  }

  @NotNull
  public Surrounder[] getSurrounders() {
    return SURROUNDERS;
  }

  public boolean isExclusive() {
    return false;
  }

  /** The outermost expression that starts and ends exactly at the selection's trimmed bounds. */
  @Nullable
  private static JSExpression findExpressionInRange(PsiFile file, int startOffset, int endOffset) {
    PsiElement first = file.findElementAt(startOffset);
    PsiElement last = file.findElementAt(endOffset - 1);
    if (first instanceof PsiWhiteSpace) {
      startOffset = first.getTextRange().getEndOffset();
      first = file.findElementAt(startOffset);
    }
    if (last instanceof PsiWhiteSpace) {
      endOffset = last.getTextRange().getStartOffset();
      last = file.findElementAt(endOffset - 1);
    }
    if (first == null || last == null || startOffset >= endOffset) {
      return null;
    }
    PsiElement parent = PsiTreeUtil.findCommonParent(first, last);
    JSExpression expression = parent instanceof JSExpression
                              ? (JSExpression)parent : PsiTreeUtil.getParentOfType(parent, JSExpression.class);
    if (expression == null || expression.getTextRange().getStartOffset() != startOffset ||
        expression.getTextRange().getEndOffset() != endOffset) {
      return null;
    }
    // The outermost expression with these bounds, as "a" in "(a)" is not what "(a)" selects.
    while (expression.getParent() instanceof JSExpression &&
           expression.getParent().getTextRange().equals(expression.getTextRange())) {
      expression = (JSExpression)expression.getParent();
    }
    return expression;
  }
}
