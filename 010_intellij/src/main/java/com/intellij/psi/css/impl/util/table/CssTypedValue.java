/*
 * A value node that matches terms first by term type, then by keyword text ignoring case, and
 * offers its keywords for completion. It is built as an OR group with a null value, so isGroup is
 * overridden to keep it a leaf until children are added.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A table value that accepts terms of some term types and completes to a fixed list of keywords. */
public class CssTypedValue extends CssPropertyValueImpl {
  private final CssTermType[] myTermTypes;
  private final String[] myKeywords;

  public CssTypedValue(@NotNull String[] keywords, @NotNull CssTermType... termTypes) {
    super(Type.OR);
    // Both arrays are kept as given, not copied.
    myKeywords = keywords;
    myTermTypes = termTypes;
  }

  @Override
  public boolean isGroup() {
    return !getChildren().isEmpty();
  }

  @Override
  public boolean isValueBelongs(@Nullable PsiElement element) {
    final CssTerm term = CssUtil.getTermElement(element);
    // Elements with no term never match.
    if (term == null) return false;
    final CssTermType type = term.getTermType();
    for (CssTermType each : myTermTypes) {
      if (each == type) return true;
    }
    final String text = term.getText().trim();
    // For example, the keywords thin, medium and thick accept " THICK " once it is trimmed.
    for (String keyword : myKeywords) {
      if (keyword.equalsIgnoreCase(text)) return true;
    }
    return false;
  }

  @NotNull
  @Override
  protected Object[] getOwnVariants() {
    // Returns the stored array itself.
    return myKeywords;
  }
}
