package com.intellij.openapi.paths;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;

/**
 * Stand-in for com.intellij.openapi.paths.PathReferenceManager: the references of a path in an element's value, one
 * file reference per segment (resolved among the files the start opened); the providers add nothing here.
 */
public class PathReferenceManager {
  private static final PathReferenceManager ourInstance = new PathReferenceManager();

  public static PathReferenceManager getInstance() {
    return ourInstance;
  }

  public PsiReference[] createReferences(PsiElement element, boolean soft, boolean endingSlashNotAllowed, boolean relativePathsAllowed,
                                         PathReferenceProvider[] providers) {
    return createReferences(element, soft, endingSlashNotAllowed, relativePathsAllowed, null, providers);
  }

  public PsiReference[] createReferences(PsiElement element, boolean soft, boolean endingSlashNotAllowed, boolean relativePathsAllowed,
                                         FileType[] suitableFileTypes, PathReferenceProvider... providers) {
    final TextRange range = ElementManipulators.getValueTextRange(element);
    final String path = range.substring(element.getText());
    if (path.trim().isEmpty()) return PsiReference.EMPTY_ARRAY;
    final int start = range.getStartOffset() + (path.length() - path.replaceAll("^\\s+", "").length());
    // The soft, relativePathsAllowed and suitableFileTypes arguments are ignored here; the IDE's
    // manager uses them.
    return new FileReferenceSet(path, element, start, null, true, endingSlashNotAllowed).getAllReferences();
  }
}
