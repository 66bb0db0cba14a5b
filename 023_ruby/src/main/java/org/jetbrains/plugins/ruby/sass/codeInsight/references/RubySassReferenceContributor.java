/*
 * Registers one provider for CSS function elements and CSS strings inside Sass/SCSS files.
 * Functions get a RubySassFunctionReference to Ruby-defined Sass functions. Strings that are
 * @import targets, either directly or wrapped in url(...), get the file references of a
 * RubySassScssImportReferenceSet. Every other element gets no references.
 */
package org.jetbrains.plugins.ruby.sass.codeInsight.references;

import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.scss.psi.SASSSCSSFile;

public class RubySassReferenceContributor extends PsiReferenceContributor {
  /**
   * One stateless provider instance is shared by both registrations.
   */
  private static final PsiReferenceProvider rubySassReferenceProvider = new RubySassReferenceProvider();

  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    // Both patterns match only inside SASSSCSSFile, so elements in other files never reach the
    // provider.
    registrar.registerReferenceProvider(
      PlatformPatterns.psiElement(CssElementTypes.CSS_FUNCTION).inFile(PlatformPatterns.psiElement(SASSSCSSFile.class)),
      rubySassReferenceProvider);
    registrar.registerReferenceProvider(
      PlatformPatterns.psiElement(CssString.class).inFile(PlatformPatterns.psiElement(SASSSCSSFile.class)),
      rubySassReferenceProvider);
  }


  static class RubySassReferenceProvider extends PsiReferenceProvider {

    @NotNull
    @Override
    public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
      if (element instanceof CssFunction) {
        return new PsiReference[]{new RubySassFunctionReference((CssFunction)element)};
      }
      else if (element instanceof CssString) {
        PsiElement parent = element.getParent();
        // && binds tighter than ||: the string counts if its parent is an import, or if its parent
        // is a url whose own parent is an import.
        if (parent instanceof CssImport || parent instanceof CssUri && parent.getParent() instanceof CssImport) {
          final String value = ElementManipulators.getValueText(element);
          // remote and inline data URLs are not resolved as files
          if (!(value.startsWith("http://") || value.startsWith("https://") || value.startsWith("//") || value.startsWith("data:"))) {
            // The provider itself is handed to the set; getAllReferences returns one file
            // reference per path component.
            final RubySassScssImportReferenceSet set = new RubySassScssImportReferenceSet(element, this);
            return set.getAllReferences();
          }
        }
      }
      // Reached for other elements, for strings outside imports, and for remote or data URLs.
      return PsiReference.EMPTY_ARRAY;
    }
  }
}
