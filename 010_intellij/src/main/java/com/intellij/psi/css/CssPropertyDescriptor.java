package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What the property tables say of one property: its values, shorthand expansion, documentation. */
public interface CssPropertyDescriptor {
  /** The table a property description comes from. */
  enum CssVersion {
    CSS_2_1, CSS_3_0, CSS_3_0_MOZILLA, CSS_3_0_SAFARI, CSS_3_0_OPERA
  }

  @NotNull
  String getPropertyName();

  @NotNull
  CssPropertyValue getValue();

  boolean isValidValue(@NotNull PsiElement element);

  /** For a shorthand defined by references to other properties, their names; else null. */
  @Nullable
  String[] getRefNames();

  boolean isShorthandValue();

  /** The longhand property names the shorthand declaration sets. */
  @NotNull
  String[] expand(@NotNull CssDeclaration declaration);

  /** The value elements of the shorthand declaration that go to the longhand property, or null. */
  @Nullable
  PsiElement[] getShorthandPsiValue(@NotNull CssDeclaration declaration, @NotNull String propertyName);
}
