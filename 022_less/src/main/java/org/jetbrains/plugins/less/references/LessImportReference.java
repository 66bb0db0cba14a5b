/*
 * Resolves and completes one path segment of a LESS import string as a file reference, so imports
 * work with or without the .less extension. The last segment resolves through the inherited file
 * lookup and also through a second lookup in each context: once with the text as written, and once
 * with ".less" appended unless the text already ends in .less or .css. All results are merged into
 * one hash set, so a file found more than once appears only once. Completion, rename and new-file
 * naming apply the reverse rule: a .less suffix is dropped from inserted text and added to a
 * created file name.
 */
package org.jetbrains.plugins.less.references;

import com.google.common.collect.Sets;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileInfoManager;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.util.IncorrectOperationException;

import gnu.trove.THashSet;

import java.util.Collection;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSBundle;
import org.jetbrains.plugins.less.psi.LESSFile;

public class LessImportReference extends FileReference {
  @NonNls private static final String LESS_EXT = ".less";
  @NonNls private static final String CSS_EXT = ".css";

  @Override
  public String getUnresolvedMessagePattern() {
    return LESSBundle.message("inspections.unresolved.import");
  }

  public LessImportReference(@NotNull final FileReferenceSet referenceSet,
                             final TextRange range,
                             final int index,
                             final String text) {
    super(referenceSet, range, index, text);
  }

  @Override
  public String getFileNameToCreate() {
    final String result = super.getFileNameToCreate();
    // Only the last segment names a file; earlier segments are directories and keep the inherited
    // name. For example, "mixins" becomes "mixins.less", while "base.css" and "grid.less" stay as
    // they are.
    if (!isLast()) {
      return result;
    }

    return !result.endsWith(LESS_EXT) && !result.endsWith(CSS_EXT) ? result + LESS_EXT : result;
  }

  @Override
  protected Object createLookupItem(final PsiElement candidate) {
    // LESS files are inserted in their import form, so "grid.less" is inserted as "grid", while
    // the full file name is shown as type text. All other candidates use the inherited lookup
    // item.
    if (candidate instanceof LESSFile) {
      final PsiFile psiFile = (PsiFile)candidate;
      final LookupElementBuilder
        fileLookupItem = FileInfoManager.getFileLookupItem(psiFile, createImportTextForFileName(psiFile.getName()), psiFile.getIcon(0));
      return fileLookupItem.withTypeText(psiFile.getName(), true);
    }

    return super.createLookupItem(candidate);
  }

  @Override
  public PsiElement handleElementRename(final String newElementName) throws IncorrectOperationException {
    // Both rename paths pass the new name through createImportTextForFileName. Renaming a file to
    // "theme.less" therefore writes "theme" into the import and keeps it extensionless.
    return super.handleElementRename(createImportTextForFileName(newElementName));
  }

  @Override
  protected PsiElement rename(final String newName) throws IncorrectOperationException {
    return super.rename(createImportTextForFileName(newName));
  }

  @NotNull
  @Override
  protected ResolveResult[] innerResolve(final boolean caseSensitive) {
    // Surrounding quotes are removed from the segment text before the emptiness check and the name
    // variants below use it.
    final String referenceText = StringUtil.stripQuotesAroundValue(getText());
    // The hash set collapses a file found by both the inherited lookup and the variant lookup into
    // one result.
    final Collection<ResolveResult> result = Sets.newHashSet(super.innerResolve(caseSensitive));

    // Name variants are tried only for the final, non-empty segment.
    if (isLast() && !referenceText.isEmpty()) {
      result.addAll(innerResolveWithNameVariants(caseSensitive, referenceText));
    }

    final int resultCount = result.size();
    final ResolveResult[] results = resultCount > 0 ? result.toArray(new ResolveResult[resultCount]) : ResolveResult.EMPTY_ARRAY;
    return results;
  }

  private Collection<ResolveResult> innerResolveWithNameVariants(final boolean caseSensitive, final String referenceText) {
    final Collection<ResolveResult> result = innerResolve(caseSensitive, referenceText);

    // For example, "vars" is also looked up as "vars.less", while "vars.css" and "vars.less" are
    // looked up only as written.
    if (!referenceText.endsWith(LESS_EXT) && !referenceText.endsWith(CSS_EXT)) {
      result.addAll(innerResolve(caseSensitive, referenceText + LESS_EXT));
    }

    return result;
  }

  private Collection<ResolveResult> innerResolve(final boolean caseSensitive, final String referenceText) {
    // Every non-null context is searched with the inherited innerResolveInContext, and matches
    // accumulate into one shared set.
    final Collection<PsiFileSystemItem> contexts = getContexts();
    final Collection<ResolveResult> result = new THashSet<ResolveResult>();
    for (PsiFileSystemItem context : contexts) {
      if (context != null) {
        innerResolveInContext(referenceText, context, result, caseSensitive);
      }
    }
    return result;
  }

  private static String createImportTextForFileName(final String fileName) {
    // Only a .less suffix is removed: "a.less" becomes "a", but "print.css" is returned unchanged.
    return fileName.endsWith(LESS_EXT) ? withoutExtension(fileName) : fileName;
  }

  private static String withoutExtension(final String fileName) {
    // The name is cut at the last dot, so "a.b.less" becomes "a.b"; a name with no dot is returned
    // whole.
    final int index = fileName.lastIndexOf('.');
    if (index < 0) {
      return fileName;
    }
    return fileName.substring(0, index);
  }
}
