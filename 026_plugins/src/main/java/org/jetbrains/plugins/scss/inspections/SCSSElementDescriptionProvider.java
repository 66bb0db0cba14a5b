/*
 * Answers CSS descriptor queries for elements whose containing file is a SASSSCSSFile, as decided
 * by isMyContext. Property, selector, pseudo-class list and property-name lookups go to a default
 * CSS descriptor provider. Property names are first rewritten through the language utility, so the
 * default tables see the restored name. Selector declarations, selector documentation, colors and
 * style references are answered with fixed values: an empty array, null, false, or a reference
 * that never resolves.
 */
package org.jetbrains.plugins.scss.inspections;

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
import org.jetbrains.plugins.scss.SASSSCSSLangUtil;
import org.jetbrains.plugins.scss.psi.SASSSCSSFile;

public class SCSSElementDescriptionProvider extends CssElementDescriptorProvider {
  /**
   * This default CSS provider holds the actual descriptor tables. Every delegating method here
   * goes through this single instance.
   */
  private final CssElementDescriptorProvider myBaseProvider = new CssElementDescriptorProviderImpl();

  public boolean isMyContext(@Nullable final PsiElement context) {
    // A null context, or one outside a SASSSCSSFile, is left to other providers.
    return context != null && context.getContainingFile() instanceof SASSSCSSFile;
  }

  public CssPropertyDescriptor getPropertyDescriptor(@NotNull String propertyName, @Nullable PsiElement context) {
    // Only the restored name reaches the default provider; the caller's original name is not used
    // for the lookup.
    propertyName = SASSSCSSLangUtil.restoreFullPropertyName(propertyName, context);
    return myBaseProvider.getPropertyDescriptor(propertyName, context);
  }

  public boolean isPossibleSelector(@NotNull String selector, @NotNull PsiElement context) {
    return myBaseProvider.isPossibleSelector(selector, context);
  }

  public boolean isPossiblePseudoClass(@NotNull final String name, @NotNull final PsiElement context) {
    // Any name is accepted as a pseudo-class, so none is treated as unknown here, even though
    // getPossiblePseudoClasses lists only the default set.
    return true;
  }

  @NotNull
  public String [] getPossiblePseudoClasses(@NotNull PsiElement context) {
    final String [] pseudoClasses = myBaseProvider.getPossiblePseudoClasses(context);
    if (pseudoClasses == null) {
      throw new IllegalStateException ("@NotNull method org/jetbrains/plugins/scss/inspections/SCSSElementDescriptionProvider.getPossiblePseudoClasses must not return null");
    }
    return pseudoClasses;
  }

  @NotNull
  public String[] getPropertyNames(@Nullable PsiElement context) {
    final String [] propertyNames = myBaseProvider.getPropertyNames(context);

    if (propertyNames == null) {
      throw new IllegalStateException ("@NotNull method org/jetbrains/plugins/scss/inspections/SCSSElementDescriptionProvider.getPropertyNames must not return null");
    }
    return propertyNames;
  }

  @NotNull
  public String[] getSimpleSelectors(@Nullable PsiElement context) {
    final String [] selectors = myBaseProvider.getSimpleSelectors(context);

    if (selectors == null) {
      throw new IllegalStateException ("@NotNull method org/jetbrains/plugins/scss/inspections/SCSSElementDescriptionProvider.getSimpleSelectors must not return null");
    }
    return selectors;
  }

  @NotNull
  public PsiElement[] getDeclarationsForSimpleSelector(@NotNull CssSimpleSelector selector) {
    // Simple selectors never map to declarations from this provider.
    final PsiElement[] elements = PsiElement.EMPTY_ARRAY;

    if (elements == null) {
      throw new IllegalStateException(
        "@NotNull method org/jetbrains/plugins/scss/inspections/SCSSElementDescriptionProvider.getDeclarationsForSimpleSelector must not return null");
    }
    return elements;
  }

  public PsiElement getDocumentationElementForSelector(@NotNull String name, @Nullable PsiElement context) {
    return null;
  }

  public boolean providesClassicCss() {
    return false;
  }

  public String generateDocForSelector(@NotNull String selectorName, @NotNull PsiElement context) {
    return null;
  }

  @NotNull
  public PsiReference getStyleReference(final PsiElement element,
                                        final int startOffset,
                                        final int endOffset,
                                        final boolean selectorPart) {
    // The reference covers the given element, never resolves and offers no completion variants, so
    // callers always get a non-null reference that points nowhere.
    final PsiReferenceBase reference = new PsiReferenceBase<PsiElement>(element) {
      public PsiElement resolve() {
        return null;
      }

      @NotNull
      public Object[] getVariants() {
        return EMPTY_ARRAY;
      }
    };
    if (reference == null) {
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/scss/inspections/SCSSElementDescriptionProvider" +
                                      ".getStyleReference must not return null");
    }
    return reference;
  }

  public Color getColorByValue(@NotNull final String val) {
    // No value is treated as a color here: values map to no color, and isColorTerm below rejects
    // every term.
    return null;
  }

  public boolean isColorTerm(@NotNull final CssTerm term) {
    return false;
  }
}
