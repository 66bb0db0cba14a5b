/*
 * Turns the text of a quoted string element into file references. The references are bound to
 * another element at a given offset.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;

/** References from JavaScript strings to files. */
public class ReferenceSupport {
  /** Where file paths are looked up. */
  public enum LookupOptions { SCRIPT_SOURCE, EMBEDDED_ASSET, MXML_NAMESPACE }

  /** The file references of the quoted path in valueElement; offset is where the path starts in elementToBind. */
  public static PsiReference[] getFileRefs(PsiElement elementToBind, PsiElement valueElement, int offset, LookupOptions options) {
    String text = valueElement.getText();
    // A text shorter than two characters cannot hold both quotes, so it gives no references.
    if (text == null || text.length() < 2) return PsiReference.EMPTY_ARRAY;
    // The first and last characters are dropped as quotes, e.g. "'img/a.png'" gives img/a.png,
    // which is then split into one reference per path segment.
    String path = text.substring(1, text.length() - 1);
    return new FileReferenceSet(path, elementToBind, offset, null, true).getAllReferences();
  }
}
