/*
 * Registers one provider for two patterns: CssFunction and CssString elements inside a
 * SASSSCSSFile, which covers both Sass and SCSS files. The provider tells them apart by type. A
 * function gets a single SassScssFunctionReference; a string gets import path references only when
 * it belongs to an import.
 */
package org.jetbrains.plugins.scss.references;

import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssUri;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.scss.psi.SASSSCSSFile;

/**
 * In Sass and SCSS files, a function call refers to the Sass functions of its name, and the path
 * of an "@import" to the imported file.
 */
public class SassScssReferenceContributor extends PsiReferenceContributor {
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    final PsiReferenceProvider provider = new PsiReferenceProvider() {
      @NotNull
      @Override
      public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
        if (element instanceof CssFunction) {
          return new PsiReference[]{new SassScssFunctionReference((CssFunction)element)};
        }
        final PsiElement parent = element.getParent();
        // The string may be the import's direct child, as in @import "parts", or sit in a url(...)
        // inside an import. A string elsewhere, such as in a property value, gets no references.
        if (parent instanceof CssImport || parent instanceof CssUri && parent.getParent() instanceof CssImport) {
          // The provider passes itself to the reference set.
          return new SassScssImportReferenceSet(element, this).getAllReferences();
        }
        return PsiReference.EMPTY_ARRAY;
      }
    };
    registrar.registerReferenceProvider(
      PlatformPatterns.psiElement(CssFunction.class).inFile(PlatformPatterns.psiElement(SASSSCSSFile.class)), provider);
    registrar.registerReferenceProvider(
      PlatformPatterns.psiElement(CssString.class).inFile(PlatformPatterns.psiElement(SASSSCSSFile.class)), provider);
  }
}
