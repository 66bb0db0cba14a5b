/*
 * Factories for keyword-only typed values. Each creates a CssTypedValue with a fixed keyword list
 * and no term types, so a term matches only when its text equals a keyword, ignoring case, and the
 * keywords are its completion variants.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The keyword lists the tables name by type (border-style, overflow, font sizes ...). */
public class CssExpandedValue extends CssTypedValue {
  /**
   * Private, so only the factories below define keyword lists.
   */
  private CssExpandedValue(@NotNull String... keywords) {
    // No term types are passed, so the type-based matching in CssTypedValue never succeeds and
    // only keyword text counts.
    super(keywords);
  }

  public static CssExpandedValue createBorderStyleValue() {
    return new CssExpandedValue("none", "hidden", "dotted", "dashed", "solid", "double", "groove", "ridge", "inset", "outset");
  }

  public static CssExpandedValue createGenericFontFamilyValue() {
    return new CssExpandedValue("serif", "sans-serif", "cursive", "fantasy", "monospace");
  }

  public static CssExpandedValue createAbsoluteSizeValue() {
    return new CssExpandedValue("xx-small", "x-small", "small", "medium", "large", "x-large", "xx-large");
  }

  public static CssExpandedValue createRelativeSizeValue() {
    return new CssExpandedValue("larger", "smaller");
  }

  public static CssExpandedValue createOverflowValue() {
    return new CssExpandedValue("visible", "hidden", "scroll", "auto");
  }
}
