/*
 * Describes CSS elements when the context lies in a LESS file. Lookups of properties, selectors
 * and the pseudo-class list go to a standard CSS descriptor provider. Any pseudo-class name is
 * accepted. Selector declarations, documentation and color queries give back an empty array, null
 * or false. Style references resolve to nothing and offer no completion variants.
 */
package org.jetbrains.plugins.less.inspections;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.util.table.CssElementDescriptorProviderImpl;

import java.awt.Color;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.psi.LESSFile;

public class LESSElementDescriptionProvider extends CssElementDescriptorProvider {

  /**
   * A single base provider is created per instance and used for every delegated lookup.
   */
  private final CssElementDescriptorProvider myBaseProvider = new CssElementDescriptorProviderImpl();

  public boolean isMyContext(@Nullable PsiElement context) {
    // A null context, or an element whose file is not a LESSFile, gives false, so this provider is
    // not applied there.
    return context != null && context.getContainingFile() instanceof LESSFile;
  }

  public CssPropertyDescriptor getPropertyDescriptor(@NotNull String name, @Nullable PsiElement context) {
    return myBaseProvider.getPropertyDescriptor(name, context);
  }

  public boolean isPossibleSelector(@NotNull String selectorText, @NotNull PsiElement context) {
    return myBaseProvider.isPossibleSelector(selectorText, context);
  }

  public boolean isPossiblePseudoClass(@NotNull String pseudoName, @NotNull PsiElement context) {
    // Returns true for any name, so no pseudo-class is rejected in LESS. Completion lists still
    // come from the base provider.
    return true;
  }

  @NotNull
  public String[] getPossiblePseudoClasses(@NotNull PsiElement context) {
    return myBaseProvider.getPossiblePseudoClasses(context);
  }

  @NotNull
  public String[] getPropertyNames(@Nullable PsiElement context) {
    return myBaseProvider.getPropertyNames(context);
  }

  @NotNull
  public String[] getSimpleSelectors(@Nullable PsiElement context) {
    return myBaseProvider.getSimpleSelectors(context);
  }

  @NotNull
  public PsiElement[] getDeclarationsForSimpleSelector(@NotNull CssSimpleSelector simpleSelector) {
    return PsiElement.EMPTY_ARRAY;
  }

  public PsiElement getDocumentationElementForSelector(@NotNull String selectorText, @Nullable PsiElement context) {
    return null;
  }

  public String generateDocForSelector(@NotNull final String selectorName, @NotNull final PsiElement elementContext) {
    return null;
  }

  public boolean providesClassicCss() {
    return false;
  }

  @NotNull
  public PsiReference getStyleReference(PsiElement element, int start, int end, boolean soft) {
    // The anonymous reference returns null from resolve and an empty array of variants, so it
    // never links to a target and offers no completion.
    PsiReferenceBase<PsiElement> elementPsiReferenceBase = new PsiReferenceBase<PsiElement>(element) {
      public PsiElement resolve() {
        return null;
      }

      @NotNull
      public
      Object[] getVariants() {
        return EMPTY_ARRAY;
      }
    };

    return elementPsiReferenceBase;
  }

  /**
   * No value is mapped to a Color, and isColorTerm below reports no term as a color.
   */
  public Color getColorByValue(@NotNull String value) {
    return null;
  }

  public boolean isColorTerm(@NotNull CssTerm term) {
    return false;
  }
}
