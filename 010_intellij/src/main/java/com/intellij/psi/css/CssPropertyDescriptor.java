/*
 * The interface to a property's entry in the property tables: its name, value grammar, validation,
 * completion variants and shorthand expansion.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What the property tables say of one property: its values, shorthand expansion, documentation. */
public interface CssPropertyDescriptor {
  /** The table a property description comes from. */
  enum CssVersion {
    /**
     * Each constant carries the name shown to the user, such as "CSS 2.1".
     */
    CSS_2_1("CSS 2.1"), CSS_3_0("CSS 3.0"), CSS_3_0_MOZILLA("Mozilla"), CSS_3_0_SAFARI("Safari"), CSS_3_0_OPERA("Opera");

    private final String myPresentableName;

    CssVersion(String presentableName) {
      myPresentableName = presentableName;
    }

    public String getPresentableName() {
      return myPresentableName;
    }
  }

  @NotNull
  String getPropertyName();

  @NotNull
  CssPropertyValue getValue();

  /**
   * Checks a value element against this property's value grammar.
   */
  boolean isValidValue(@NotNull PsiElement element);

  /** For a shorthand defined by references to other properties, their names; else null. */
  @Nullable
  String[] getRefNames();

  /**
   * True when the property is a shorthand.
   */
  boolean isShorthandValue();

  /** Every completion variant of the value: keyword strings and user lookup objects. */
  @NotNull
  Object[] getAllVariants();

  /** The longhand property names the shorthand declaration sets. */
  @NotNull
  String[] expand(@NotNull CssDeclaration declaration);

  /** The value elements of the shorthand declaration that go to the longhand property, or null. */
  @Nullable
  PsiElement[] getShorthandPsiValue(@NotNull CssDeclaration declaration, @NotNull String propertyName);
}
