/*
 * Points a reference at the name written inside a string or symbol literal, so that only the
 * name's characters are highlighted, compared and renamed, not the whole literal.
 * getRangeInElement finds those characters, getCanonicalText reads them, and rename writes a new
 * name back over the same range.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

/**
 * A reference made by a string or symbol argument of a call ({@code attr_reader :name}, {@code send("name")}): it
 * lies on the literal (refValue), over the name inside it (without the quotes or the colon); element is the call
 * or the element it belongs to.
 */
public abstract class StringOrSymbolReference implements PsiReference {
  /** The call or element the literal belongs to. */
  protected final PsiElement myElement;
  /** The string or symbol literal. */
  protected final PsiElement myObject;

  protected StringOrSymbolReference(@NotNull final PsiElement element, @NotNull final PsiElement refValue) {
    myElement = element;
    myObject = refValue;
  }

  @Override
  public PsiElement getElement() {
    // The literal, not the call, is the element the range is measured in.
    return myObject;
  }

  /** The name inside the literal: its text without a leading ':' and the quotes around it. */
  @Override
  public TextRange getRangeInElement() {
    final String text = myObject.getText();
    int start = 0;
    int end = text.length();
    // A symbol's ':' is skipped first, so quotes are looked for after it, as in :'a b'.
    if (start < end && text.charAt(start) == ':') {
      start++;
    }
    // Quotes are stripped only when the first and last characters are the same quote and at least
    // two characters remain: "name" gives 1..5, :'a b' gives 2..5, and 'x" keeps both ends, giving
    // 0..3.
    if (end - start >= 2 && isQuote(text.charAt(start)) && text.charAt(end - 1) == text.charAt(start)) {
      start++;
      end--;
    }
    // Empty text gives 0..0 and a lone ':' gives 1..1, so the name may be empty.
    return new TextRange(start, end);
  }

  private static boolean isQuote(final char c) {
    return c == '"' || c == '\'';
  }

  @NotNull
  @Override
  public String getCanonicalText() {
    return getRangeInElement().substring(myObject.getText());
  }

  /** The text of the literal. */
  public String getText() {
    return myObject.getText();
  }

  /**
   * Puts newName in place of the name in literal: through the literal's manipulator when one is registered, else by
   * renaming a named literal.
   */
  protected PsiElement rename(@NotNull final PsiElement literal, @NotNull final String newName) throws IncorrectOperationException {
    final ElementManipulator<PsiElement> manipulator = ElementManipulators.getManipulator(literal);
    if (manipulator != null) {
      // The manipulator replaces only the text inside the range and leaves the colon and quotes as
      // they are.
      return manipulator.handleContentChange(literal, getRangeInElement(), newName);
    }
    if (literal instanceof PsiNamedElement) {
      return ((PsiNamedElement) literal).setName(newName);
    }
    // When neither path applies, the rename is refused instead of being done partly.
    throw new IncorrectOperationException("Cannot rename " + literal.getText());
  }

  @Override
  public boolean isSoft() {
    return true;
  }
}
