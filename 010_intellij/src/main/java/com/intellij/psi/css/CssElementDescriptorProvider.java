/*
 * Extension base for language-specific knowledge of properties, selectors, pseudo-classes, colors
 * and documentation. Callers walk the providers registered under EP_NAME and use the first whose
 * isMyContext accepts the element. Every other query then goes to that provider, with the same or
 * a related context.
 */
package com.intellij.psi.css;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Knows the properties, selectors and pseudo-classes of a style-sheet language in a context. The
 * first provider (extension point "com.intellij.css.elementDescriptorProvider") whose isMyContext
 * accepts the element is used; the plain CSS one accepts every context.
 */
public abstract class CssElementDescriptorProvider {
  /**
   * Providers must be registered under this name to be found.
   */
  public static final ExtensionPointName<CssElementDescriptorProvider> EP_NAME =
    ExtensionPointName.create("com.intellij.css.elementDescriptorProvider");

  /**
   * The context may be null, so an implementation must answer without an element.
   */
  public abstract boolean isMyContext(@Nullable PsiElement context);

  /**
   * Returns null when the provider knows no property by that name in the context.
   */
  @Nullable
  public abstract CssPropertyDescriptor getPropertyDescriptor(@NotNull String name, @Nullable PsiElement context);

  public abstract boolean isPossibleSelector(@NotNull String selectorText, @NotNull PsiElement context);

  public abstract boolean isPossiblePseudoClass(@NotNull String pseudoName, @NotNull PsiElement context);

  @NotNull
  public abstract String[] getPossiblePseudoClasses(@NotNull PsiElement context);

  @NotNull
  public abstract String[] getPropertyNames(@Nullable PsiElement context);

  @NotNull
  public abstract String[] getSimpleSelectors(@Nullable PsiElement context);

  /**
   * Finds the elements a simple selector's name stands for; the result is never null.
   */
  @NotNull
  public abstract PsiElement[] getDeclarationsForSimpleSelector(@NotNull CssSimpleSelector simpleSelector);

  /**
   * Either result may be null when there is nothing to show.
   */
  @Nullable
  public abstract PsiElement getDocumentationElementForSelector(@NotNull String selectorText, @Nullable PsiElement context);

  @Nullable
  public abstract String generateDocForSelector(@NotNull String selectorName, @NotNull PsiElement elementContext);

  /** True for the provider of plain CSS. */
  public abstract boolean providesClassicCss();

  /** The reference from a class or id name in markup (element text range start..end) to its rule. */
  @NotNull
  public abstract PsiReference getStyleReference(PsiElement element, int start, int end, boolean caseSensitive);

  /**
   * Turns a value text into a Color, or null when the text names no color the provider knows.
   */
  @Nullable
  public abstract Color getColorByValue(@NotNull String value);

  /**
   * Tells whether a term is a color value, such as one getColorByValue would accept.
   */
  public abstract boolean isColorTerm(@NotNull CssTerm term);
}
