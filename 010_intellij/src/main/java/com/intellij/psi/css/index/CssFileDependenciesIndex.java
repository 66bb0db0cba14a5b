/*
 * Finds the files that import a given file, directly or through other imports, by making repeated
 * passes over the files the PsiManager has registered. Each pass adds every CSS file in scope that
 * imports a file already in the target set. The passes stop after one adds nothing. The starting
 * file is a target but never a result.
 */
package com.intellij.psi.css.index;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Which style sheets depend on a file: those that import it, directly or through other imports. The project's
 * style sheets are those the host has open.
 */
public class CssFileDependenciesIndex {
  @NotNull
  public static Set<VirtualFile> findDependentFiles(@NotNull Project project, @NotNull VirtualFile file, @NotNull GlobalSearchScope scope) {
    final Set<VirtualFile> result = new LinkedHashSet<VirtualFile>();
    final Set<VirtualFile> targets = new LinkedHashSet<VirtualFile>();
    targets.add(file);
    boolean changed = true;
    // Example: b.css imports a.css and c.css imports b.css. A pass that visits c before b adds
    // only b, and the next pass adds c.
    while (changed) {
      changed = false;
      for (PsiFile psiFile : PsiManager.getInstance(project).getRegisteredFiles()) {
        final VirtualFile virtualFile = psiFile.getVirtualFile();
        // Skipping files already in targets guarantees the loop ends, since every pass either
        // grows the set or is the last. It also keeps the starting file and import cycles out of
        // the result.
        if (!(psiFile instanceof CssFile) || virtualFile == null || targets.contains(virtualFile) || !scope.contains(virtualFile)) continue;
        if (importsAny((CssFile)psiFile, targets)) {
          result.add(virtualFile);
          targets.add(virtualFile);
          changed = true;
        }
      }
    }
    return result;
  }

  private static boolean importsAny(CssFile file, Set<VirtualFile> targets) {
    final CssStylesheet stylesheet = file.getStylesheet();
    // A CSS file with no stylesheet counts as importing nothing.
    if (stylesheet == null) return false;
    for (CssImport anImport : stylesheet.getImports()) {
      for (PsiFile imported : anImport.resolve()) {
        if (targets.contains(imported.getVirtualFile())) return true;
      }
    }
    return false;
  }
}
