/*
 * File reference for one segment of an "@import" path, made by SassScssImportReferenceSet. The
 * override innerResolve(boolean) goes through innerResolveWithNameVariants. That method tries the
 * literal text first and, for the last segment only, falls back to Sass-style names.
 * innerResolve(boolean, String) looks each name up in every context of the segment.
 */
package org.jetbrains.plugins.scss.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * One segment of an "@import" path. The last segment resolves as Sass looks the file up: the name
 * as written, then with ".scss" or ".sass", each also as a partial ("_name").
 */
public class SassScssImportReference extends FileReference {
  public SassScssImportReference(@NotNull FileReferenceSet fileReferenceSet, TextRange range, int index, String text) {
    super(fileReferenceSet, range, index, text);
  }

  @NotNull
  protected ResolveResult[] innerResolve(boolean caseSensitive) {
    final Collection<ResolveResult> result = innerResolveWithNameVariants(caseSensitive, getText());
    return result.toArray(new ResolveResult[result.size()]);
  }

  /** The results for text and, on the last segment, for the names Sass tries after it. */
  protected Collection<ResolveResult> innerResolveWithNameVariants(boolean caseSensitive, String text) {
    // A match on the name as written wins; the variants are tried only when it finds nothing.
    final Collection<ResolveResult> result = innerResolve(caseSensitive, text);
    if (result.isEmpty() && isLast()) {
      // For "parts" the order is "parts.scss", "parts.sass", "_parts", "_parts.scss",
      // "_parts.sass". The loop stops at the first that resolves, so with both "parts.scss" and
      // "_parts.scss" present, "parts.scss" is chosen; the test resolves "parts" to parts.scss
      // this way.
      for (String candidate : new String[]{withExtensions(text, "scss"), withExtensions(text, "sass"), "_" + text,
        "_" + withExtensions(text, "scss"), "_" + withExtensions(text, "sass")}) {
        result.addAll(innerResolve(caseSensitive, candidate));
        if (!result.isEmpty()) break;
      }
    }
    return result;
  }

  /** The results for a file or directory named text in each context of this segment. */
  protected Collection<ResolveResult> innerResolve(boolean caseSensitive, String text) {
    final Collection<ResolveResult> result = new ArrayList<ResolveResult>();
    for (PsiFileSystemItem context : getContexts()) {
      innerResolveInContext(text, context, result, caseSensitive);
    }
    return result;
  }

  /** True if fileName ends with the extensions in order: ("a.css.scss", "css", "scss") is true. */
  public static boolean endsWithExtensions(String fileName, String... extensions) {
    // withExtensions with empty text gives ".css.scss", so this is a plain suffix test. With no
    // extensions it tests for "" and is always true.
    return fileName.endsWith(withExtensions("", extensions));
  }

  /** text followed by the extensions, each after a period. */
  public static String withExtensions(String text, String... extensions) {
    final StringBuilder result = new StringBuilder(text);
    for (String extension : extensions) {
      // Each extension gets a leading period: ("a", "scss") gives "a.scss".
      result.append('.').append(extension);
    }
    return result.toString();
  }
}
