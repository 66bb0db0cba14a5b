/*
 * Creates the references for LESS elements and for import strings. A string inside an import,
 * either directly or wrapped in a URI, becomes a URL reference when its value is absolute,
 * protocol-relative or a data URI. Any other import string becomes the file references built by
 * LessImportReferenceSet. A variable, mixin invocation or namespace element gets exactly one
 * reference of the matching class. Anything else gets no references.
 */
package org.jetbrains.plugins.less.references;

import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.impl.util.references.UrlReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LESSVariableImpl;

public class LESSReferenceProvider extends PsiReferenceProvider {

  @NotNull
  public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
    if (element instanceof CssString) {
      final PsiElement parent = element.getParent();
      // Because && binds tighter than ||, this accepts a string whose parent is an import, or
      // whose parent is a URI that itself sits in an import.
      if (parent instanceof CssImport || parent instanceof CssUri && parent.getParent() instanceof CssImport) {
        String value = ElementManipulators.getValueText(element);
        if (value.startsWith("http://") || value.startsWith("https://") || value.startsWith("//") || value.startsWith("data:")) {
          return new PsiReference[]{new UrlReference(element, null, true)};
        } else {
          FileReference[] fileReferences = new LessImportReferenceSet(element, this).getAllReferences();
          return fileReferences;
        }
      }
    }
    // A string that is not inside an import falls through to these checks and, being none of these
    // types, ends with the empty array.
    if (element instanceof LESSVariableImpl) {
      return new PsiReference[]{ new LESSVariableReference((LESSVariableImpl)element) };
    } else if (element instanceof LESSMixinInvocation) {
      return new PsiReference[] { new LESSMixinReference((LESSMixinInvocation)element) };
    } else if (element instanceof LESSNamespace) {
      return new PsiReference[]{ new LESSNamespaceReference((LESSNamespace)element) };
    }
    return PsiReference.EMPTY_ARRAY;
  }
}
