/*
 * Resolves Sass/SCSS @import paths with Rails-aware lookup. The set creates a
 * RubySassScssImportReference for each path component and, when the asset pipeline is on, adds the
 * application's stylesheets load-path directories to the default search roots. Each reference
 * first uses the inherited name-variant resolution. If that finds nothing and the importing file's
 * name passes the css/sass or css/scss extension check, it retries with the extensions listed
 * below.
 */
package org.jetbrains.plugins.ruby.sass.codeInsight.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;

import java.util.Collection;
import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketsUtil;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.LoadPathDescriptor;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.SprocketAssetsPathProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.scss.references.SassScssImportReference;
import org.jetbrains.plugins.scss.references.SassScssImportReferenceSet;

public class RubySassScssImportReferenceSet extends SassScssImportReferenceSet {
  public RubySassScssImportReferenceSet(@NotNull PsiElement element, PsiReferenceProvider referenceProvider) {
    super(element, referenceProvider);
  }

  /**
   * Each path component gets the Rails-aware reference subclass instead of the inherited default
   * reference.
   */
  public FileReference createFileReference(TextRange range, int index, String text) {
    return new RubySassScssImportReference(this, range, index, text);
  }

  /**
   * In a Rails application with the asset pipeline, a path is looked up after the importing file's folder along the
   * stylesheets load path (the application's assets and its gems').
   */
  public Collection<PsiFileSystemItem> computeDefaultContexts() {
    // LinkedHashSet keeps the inherited roots first and in their order, then appends load-path
    // directories while dropping duplicates.
    final Collection<PsiFileSystemItem> result = new LinkedHashSet<PsiFileSystemItem>(super.computeDefaultContexts());
    // The application is looked up from the original file, so it is still found when the element
    // sits in a copy of the file.
    final RailsApp app = RailsApp.fromPsiElement(getElement().getContainingFile().getOriginalFile());
    if (app != null && SprocketsUtil.areAssetsEnabled(app)) {
      for (SprocketAssetsPathProvider provider : SprocketAssetsPathProvider.EP_NAME.getExtensions()) {
        // Each registered provider contributes the module's load-path entries for the stylesheets
        // group.
        for (LoadPathDescriptor descriptor : provider.getLoadPath(app.getModule(), SprocketsUtil.AssetsGroup.STYLESHEETS.getName())) {
          final PsiDirectory directory = getManager().findDirectory(descriptor.getVirtualFile());
          // Entries whose virtual file has no PSI directory are skipped.
          if (directory != null) result.add(directory);
        }
      }
    }
    return result;
  }

  private static class RubySassScssImportReference extends SassScssImportReference {
    public RubySassScssImportReference(@NotNull FileReferenceSet fileref, TextRange range, int index, String text) {
      super(fileref, range, index, text);
    }

    protected Collection<ResolveResult> innerResolveWithNameVariants(boolean caseSensitive, String text) {
      // Inherited resolution runs first; the extra attempts below only fill in when it returns
      // nothing.
      final Collection<ResolveResult> result = super.innerResolveWithNameVariants(caseSensitive, text);

      // The extension check uses the importing file's name, not the imported path.
      final String myFileName = getElement().getContainingFile().getName();
      if (result.size() == 0 && (endsWithExtensions(myFileName, "css", "sass") || endsWithExtensions(myFileName, "css", "scss"))) {
        // The name with a css extension is tried first; the remaining four variants are tried only
        // if that also resolves nothing.
        result.addAll(innerResolve(caseSensitive, withExtensions(text, "css")));
        if (result.size() == 0) {
          result.addAll(innerResolve(caseSensitive, withExtensions(text, "scss")));
          // The four fallback results are all added, so more than one match can be returned.
          result.addAll(innerResolve(caseSensitive, withExtensions(text, "sass")));
          result.addAll(innerResolve(caseSensitive, withExtensions(text, "css", "sass")));
          result.addAll(innerResolve(caseSensitive, withExtensions(text, "css", "scss")));
        }
      }
      // Returns the collection from the superclass call, extended in place by any fallback
      // matches.
      return result;
    }
  }
}
