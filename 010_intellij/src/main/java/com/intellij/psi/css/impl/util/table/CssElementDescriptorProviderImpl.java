/*
 * The plain CSS descriptor provider: it claims every context and answers property questions from
 * CssElementDescriptorFactory's tables, selectors from CssUtil's HTML tag set and pseudo-classes
 * from a fixed list. Because providesClassicCss returns true, CssDescriptorsUtil keeps it as the
 * fallback instead of asking isMyContext. It offers no documentation or declarations for
 * selectors, resolves class and id references with HtmlCssClassOrIdReference and parses colors
 * through CssUtil.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.references.HtmlCssClassOrIdReference;

import java.awt.Color;
import java.util.Arrays;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The descriptors of plain CSS: the property tables, the HTML tag names and the CSS pseudo-classes. */
public class CssElementDescriptorProviderImpl extends CssElementDescriptorProvider {
  /**
   * Kept in lower case, because lookups lower-case the input before comparing. Pseudo-elements
   * such as after and before are listed here as well.
   */
  @NonNls private static final String[] PSEUDO_CLASSES = {
    "active", "after", "before", "checked", "disabled", "empty", "enabled", "first-child", "first-letter", "first-line",
    "first-of-type", "focus", "hover", "lang", "last-child", "last-of-type", "link", "not", "nth-child", "nth-last-child",
    "nth-last-of-type", "nth-of-type", "only-child", "only-of-type", "root", "target", "visited"};

  public boolean isMyContext(@Nullable PsiElement context) {
    // Accepts any context, including null. findDescriptorProvider never asks a classic provider
    // this, so the answer only matters to other callers.
    return true;
  }

  @Nullable
  public CssPropertyDescriptor getPropertyDescriptor(@NotNull String name, @Nullable PsiElement context) {
    // The context is ignored: plain CSS has one table for all contexts.
    return CssElementDescriptorFactory.getDescriptor(name);
  }

  public boolean isPossibleSelector(@NotNull String selectorText, @NotNull PsiElement context) {
    // The universal selector, or an HTML tag name; the selector is lower-cased before the tag set
    // is searched, so "DIV" is tested as "div".
    return "*".equals(selectorText) || CssUtil.getHtmlTags().contains(selectorText.toLowerCase());
  }

  public boolean isPossiblePseudoClass(@NotNull String pseudoName, @NotNull PsiElement context) {
    // The fixed list is checked in lower case, while vendor-specific names are checked as typed.
    return Arrays.asList(PSEUDO_CLASSES).contains(pseudoName.toLowerCase()) ||
           CssElementDescriptorFactory.isVendorSpecificElement(pseudoName);
  }

  @NotNull
  public String[] getPossiblePseudoClasses(@NotNull PsiElement context) {
    // A copy, so callers can't change the shared list.
    return PSEUDO_CLASSES.clone();
  }

  @NotNull
  public String[] getPropertyNames(@Nullable PsiElement context) {
    return CssElementDescriptorFactory.getPropertyNamesAsArray();
  }

  @NotNull
  public String[] getSimpleSelectors(@Nullable PsiElement context) {
    final Set<String> tags = CssUtil.getHtmlTags();
    // Tag names in the set's iteration order.
    return tags.toArray(new String[tags.size()]);
  }

  @NotNull
  public PsiElement[] getDeclarationsForSimpleSelector(@NotNull CssSimpleSelector simpleSelector) {
    return PsiElement.EMPTY_ARRAY;
  }

  @Nullable
  public PsiElement getDocumentationElementForSelector(@NotNull String selectorText, @Nullable PsiElement context) {
    return null;
  }

  @Nullable
  public String generateDocForSelector(@NotNull String selectorName, @NotNull PsiElement elementContext) {
    return null;
  }

  public boolean providesClassicCss() {
    return true;
  }

  @NotNull
  public PsiReference getStyleReference(PsiElement element, int start, int end, boolean caseSensitive) {
    return new HtmlCssClassOrIdReference(element, start, end, caseSensitive);
  }

  @Nullable
  public Color getColorByValue(@NotNull String value) {
    // Whitespace around the value is trimmed before CssUtil parses it.
    return CssUtil.parseColor(value.trim());
  }

  public boolean isColorTerm(@NotNull CssTerm term) {
    // Decided by the term type alone, not by the text.
    return term.getTermType() == CssTermTypes.COLOR;
  }
}
