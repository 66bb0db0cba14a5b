/*
 * Reference over the element's default range that records an expected file type; resolve returns
 * null on every call, and the caller chooses whether it is soft.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;

/**
 * Reference from an absolute url (http:, https:, //host, data:) in a CSS value or import. Such a url points
 * outside the project, so nothing resolves it; a soft one is never reported as unresolved.
 */
public class UrlReference extends PsiReferenceBase<PsiElement> {
  private final FileType myFileType;

  public UrlReference(PsiElement element, FileType fileType, boolean soft) {
    // The base constructor without a range computes the default range for the element.
    super(element, soft);
    myFileType = fileType;
  }

  /** The type of file the url is expected to give (CSS for an import), or null. */
  public FileType getFileType() {
    return myFileType;
  }

  @Override
  public PsiElement resolve() {
    return null;
  }
}
