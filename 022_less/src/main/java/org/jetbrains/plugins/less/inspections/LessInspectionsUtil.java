/*
 * Reports a LESS named element through the given ProblemsHolder when its references fail a check,
 * using a bundle message filled in with the element's name. checkForTotalUnresolved flags elements
 * whose references all fail to resolve. checkForProperlyResolving flags elements that resolve only
 * to definitions outside the files that the element's own file imports. Both methods read the
 * element's references once and share no state, so they may be called in any order.
 */
package org.jetbrains.plugins.less.inspections;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.impl.util.CssUtil;

import java.util.Collection;

import org.jetbrains.plugins.less.LESSBundle;

public class LessInspectionsUtil {

  /**
   * Reports only when the element has at least one reference and none of them resolves; with zero
   * references hasProblem starts false, so nothing is reported. A poly-variant reference counts as
   * resolved if multiResolve returns any result, valid or not.
   */
  public static void checkForTotalUnresolved(final PsiNamedElement lessNamedElement,
                                             final ProblemsHolder holder, String messageKey) {
    final PsiReference[] references = lessNamedElement.getReferences();
    boolean hasProblem = references.length > 0;
    for (PsiReference reference : references) {
      if (reference instanceof PsiPolyVariantReference) {
        if (((PsiPolyVariantReference)reference).multiResolve(false).length > 0) {
          hasProblem = false;
        }
      }
      else {
        if (reference.resolve() != null) {
          hasProblem = false;
        }
      }
    }
    if (hasProblem) {
      holder.registerProblem(lessNamedElement, LESSBundle.message(messageKey, lessNamedElement.getName()));
    }
  }

  public static void checkForProperlyResolving(final PsiNamedElement lessNamedElement,
                                               final ProblemsHolder holder, String messageKey) {
    final PsiReference[] references = lessNamedElement.getReferences();
    boolean hasProblem = false;
    Collection<VirtualFile> importedFiles = null;
    // hasProblem is reassigned as references are examined, so the outcome is set by the last
    // reference that touched the flag.
    for (PsiReference reference : references) {
      if (reference instanceof PsiPolyVariantReference) {
        final ResolveResult[] resolveResults = ((PsiPolyVariantReference)reference).multiResolve(false);
        // For a poly-variant reference, the flag is raised only when there are results but none of
        // them is valid; an empty result array clears it.
        hasProblem = resolveResults.length > 0;
        for (ResolveResult resolveResult : resolveResults) {
          if (resolveResult.isValidResult()) {
            hasProblem = false;
          }
        }
      }
      else {
        final PsiElement resolveResult = reference.resolve();
        if (resolveResult != null) {
          // For a plain reference, a resolved target counts as a problem until its file is found
          // among the imported files; a target whose file has no VirtualFile stays flagged.
          hasProblem = true;
          final PsiFile file = resolveResult.getContainingFile();
          final VirtualFile virtualFile = file.getVirtualFile();
          if (importedFiles == null) {
            // Computed once from the inspected element's file; later targets are checked
            // against this same collection.
            importedFiles = CssUtil.getImportedFiles(lessNamedElement.getContainingFile(), lessNamedElement, false);
          }
          if (virtualFile != null && importedFiles.contains(virtualFile)) {
            hasProblem = false;
          }
        }
      }
    }
    if (hasProblem) {
      holder.registerProblem(lessNamedElement, LESSBundle.message(messageKey, lessNamedElement.getName()));
    }
  }
}
