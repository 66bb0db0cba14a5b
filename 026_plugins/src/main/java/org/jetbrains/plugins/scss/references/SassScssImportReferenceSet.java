/*
 * Splits the string of an "@import" into one file reference per segment. The path text and its
 * start offset come from the element's manipulator, so the quotes are left out and each reference
 * lines up with the path inside the string: in the test, "parts" is at (9,14) in "@import
 * \"parts\"". The last constructor argument, true, makes the lookups case sensitive.
 */
package org.jetbrains.plugins.scss.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;

import org.jetbrains.annotations.NotNull;

/**
 * The path of an "@import" as file references, one per path segment; the last one resolves the way
 * Sass finds an imported file (see SassScssImportReference).
 */
public class SassScssImportReferenceSet extends FileReferenceSet {
  public SassScssImportReferenceSet(@NotNull PsiElement element, PsiReferenceProvider referenceProvider) {
    super(ElementManipulators.getValueText(element), element, ElementManipulators.getValueTextRange(element).getStartOffset(),
          referenceProvider, true);
  }

  public FileReference createFileReference(TextRange range, int index, String text) {
    return new SassScssImportReference(this, range, index, text);
  }
}
