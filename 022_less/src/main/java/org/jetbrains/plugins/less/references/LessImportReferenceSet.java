/*
 * Splits a LESS import element's text into LessImportReference segments that resolve with the file
 * system's case sensitivity. The constructor passes the unquoted text and a start offset, so
 * segment ranges line up with the quoted element text. Completion is limited to directories, CSS
 * files and LESS files, excluding the importing file.
 */
package org.jetbrains.plugins.less.references;

import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.css.impl.CssFileImpl;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.psi.LESSFile;

public class LessImportReferenceSet extends FileReferenceSet {
  /**
   * The original file of the importing element, compared by identity in the completion filter.
   */
  @NotNull private final PsiElement myRefContainingFile;

  private final Condition<PsiFileSystemItem> COMPLETION_FILTER = new Condition<PsiFileSystemItem>() {
    @Override
    public boolean value(final PsiFileSystemItem item) {
      // A file never offers itself as an import target; directories stay listed so the user can
      // navigate deeper.
      return myRefContainingFile != item && (item.isDirectory() || item instanceof CssFileImpl || item instanceof LESSFile);
    }
  };

  public LessImportReferenceSet(@NotNull final PsiElement referenceElement, final PsiReferenceProvider provider) {
    super(StringUtil.stripQuotesAroundValue(referenceElement.getText()),
          referenceElement,
          offset(referenceElement.getText()),
          provider,
          SystemInfo.isFileSystemCaseSensitive);

    myRefContainingFile = referenceElement.getContainingFile().getOriginalFile();
  }

  private static int offset(final String text) {
    // "'a/b'" and "\"a/b\"" give 1, skipping the quote; "a/b" and empty text give 0.
    return text.length() > 0 && (text.charAt(0) == '\'' || text.charAt(0) == '"') ? 1 : 0;
  }

  @Override
  public FileReference createFileReference(final TextRange range, final int index, final String text) {
    // Every segment is created as a LessImportReference, so its extension rules apply to each part
    // of the path.
    return new LessImportReference(this, range, index, text);
  }

  @Override
  protected Condition<PsiFileSystemItem> getReferenceCompletionFilter() {
    return COMPLETION_FILTER;
  }
}
