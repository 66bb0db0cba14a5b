package com.intellij.lang.javascript.surroundWith;

import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.surroundWith.SurroundDescriptor;
import com.intellij.lang.surroundWith.Surrounder;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Surrounds a selection of whole sibling statements (leading and trailing whitespace ignored). The JavaScript
 * statement templates themselves are not part of this project, so this descriptor lists none; dialects extend it
 * with their own.
 */
public class JSStatementsSurroundDescriptor implements SurroundDescriptor {
  private static final Surrounder[] SURROUNDERS = new Surrounder[0];

  @NotNull
  public PsiElement[] getElementsToSurround(PsiFile file, int startOffset, int endOffset) {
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
      return PsiElement.EMPTY_ARRAY;
    }
    first = outermostStatementStartingAt(first, startOffset);
    if (first == null) {
      return PsiElement.EMPTY_ARRAY;
    }
    // The last selected statement is the sibling of the first that holds the last leaf.
    while (last != null && last.getParent() != first.getParent()) {
      last = last.getParent();
    }
    if (last == null || last.getTextRange().getEndOffset() != endOffset) {
      return PsiElement.EMPTY_ARRAY;
    }
    List<PsiElement> statements = new ArrayList<PsiElement>();
    for (PsiElement e = first; e != null; e = e.getNextSibling()) {
      if (e instanceof JSStatement) {
        statements.add(e);
      }
      else if (!(e instanceof PsiWhiteSpace) && !(e instanceof PsiComment) && e.getTextLength() > 0) {
        return PsiElement.EMPTY_ARRAY;
      }
      if (e == last) {
        return statements.toArray(PsiElement.EMPTY_ARRAY);
      }
    }
    return PsiElement.EMPTY_ARRAY;
  }

  /** The outermost statement that holds the leaf and starts at startOffset; null when there is none. */
  private static PsiElement outermostStatementStartingAt(PsiElement leaf, int startOffset) {
    PsiElement statement = null;
    for (PsiElement e = leaf; e != null && !(e instanceof PsiFile); e = e.getParent()) {
      if (e instanceof JSStatement && e.getTextRange().getStartOffset() == startOffset) {
        statement = e;
      }
    }
    return statement;
  }

  @NotNull
  public Surrounder[] getSurrounders() {
    return SURROUNDERS;
  }

  public boolean isExclusive() {
    return false;
  }
}
