/*
 * Walks the top-level scope of a Ruby file for a SymbolProcessor: first the file's own symbol,
 * then the symbol of each file the require cache lists for it. The shared processed map keeps, for
 * each symbol, one bit per access kind already walked, so a file reached more than once is
 * skipped. Any false from a nested walk stops everything and is passed back.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.util;

import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import gnu.trove.TObjectIntHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.codeInsight.cache.FileRequireCache;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolProcessor;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.RubyProcessedFilesMap;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.TopLevelSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

/**
 * Walks the top level of a file: what the file itself declares at top level, then the top level of every file it
 * loads (its processed files, computed once per file and kept by FileRequireCache).
 */
public class TopLevelSymbolScopeUtil {
  private TopLevelSymbolScopeUtil() {
  }

  /**
   * @return false if the processor stopped the walk
   */
  static boolean processTopLevelSymbolWithCaching(@NotNull final TopLevelSymbol symbol,
                                                  @NotNull final Context context,
                                                  @NotNull final SymbolProcessor processor,
                                                  @NotNull final TObjectIntHashMap<Symbol> processed) {
    // The file's own top level first: its declarations win over those of the files it loads.
    if (!SymbolScopeUtil.processSymbolScopeRec(symbol, context, processor, processed)) {
      return false;
    }

    final PsiFile psiFile = symbol.getPsiElement() instanceof PsiFile ? (PsiFile) symbol.getPsiElement() : null;
    // A symbol with no file behind it, or a file with no virtual file, has nothing cached, so the
    // walk ends successfully.
    if (!(psiFile instanceof RFile) || psiFile.getVirtualFile() == null) {
      return true;
    }
    final Project project = symbol.getProject();
    final RubyProcessedFilesMap filesMap = FileRequireCache.getInstance(project).getProcessedFilesMap((RFile) psiFile);
    // The cache may have no entry for this file; that counts as loading nothing.
    if (filesMap == null) {
      return true;
    }
    final PsiManager manager = PsiManager.getInstance(project);
    for (VirtualFile file : filesMap.getFiles()) {
      // Lets a cancelled action stop a long walk over many loaded files.
      ProgressManager.checkCanceled();
      // The file may list itself; skipping it keeps its top level from being walked twice.
      if (file == null || !file.isValid() || file.equals(psiFile.getVirtualFile())) {
        continue;
      }
      final PsiFile loaded = manager.findFile(file);
      if (!(loaded instanceof RFile)) {
        continue;
      }
      final TopLevelSymbol loadedSymbol = new TopLevelSymbol((RFile) loaded);
      // Each file is walked once per access kind in one walk, however many files load it.
      if ((processed.get(loadedSymbol) & (1 << context.getAccess().ordinal())) != 0) {
        // With access ordinal 1 the mask is 2: a stored value of 3 has that bit and skips the
        // file, while a stored 1, or an absent file read as 0, does not.
        continue;
      }
      if (!SymbolScopeUtil.processSymbolScopeRec(loadedSymbol, context, processor, processed)) {
        return false;
      }
    }
    return true;
  }
}
