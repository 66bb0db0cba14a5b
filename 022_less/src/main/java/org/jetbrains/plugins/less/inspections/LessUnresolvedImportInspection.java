/*
 * Checks @import statements in LESS files and reports each hard file reference in an import path
 * that resolves to nothing. For every string or url() path without a URL scheme, it first asks
 * CssResolverImpl for target files. Only when none of those is a CssFile does it fall back to the
 * path's own references and flag the failing ones, so a path that the resolver maps to a
 * stylesheet is not reported.
 */
package org.jetbrains.plugins.less.inspections;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.css.resolve.impl.CssResolverImpl;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.util.io.URLUtil;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSBundle;
import org.jetbrains.plugins.less.psi.LESSFile;

public class LessUnresolvedImportInspection extends LocalInspectionTool {
  @NotNull
  public String getGroupDisplayName() {
    return LESSBundle.message("inspections.group.name");
  }

  @Nls
  @NotNull
  public String getDisplayName() {
    return LESSBundle.message("inspections.unresolved.import.name");
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  public String getShortName() {
    return "LessUnresolvedImport";
  }

  @Override
  public @NotNull PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder,
                                        final boolean isOnTheFly) {
    // Files of other languages get the base tool's visitor, so this check reports only inside LESS
    // files.
    if (!(holder.getFile() instanceof LESSFile)) {
      return super.buildVisitor(holder, isOnTheFly);
    }

    return new CssElementVisitor() {
      public void visitCssImport(CssImport _import) {
        for (PsiElement uri : _import.getUriElements()) {
          boolean resolved = false;
          if (!(uri instanceof CssString || uri instanceof CssUri)) {
            continue;
          }
          if (URLUtil.containsScheme(uri.getText())) {
            continue;
          }
          for (PsiFile file : CssResolverImpl.resolveFiles(uri, holder.getFile())) {
            if (file instanceof CssFile) {
              // any CSS file counts; its syntax isn't checked
              resolved = true;
              break;
            }
          }
          if (!resolved) {
            for (PsiReference reference : uri.getReferences()) {
              // Soft references and references of other kinds are skipped; each problem is placed
              // on the reference's own range, so in "dir/missing.less" only the path segments that
              // fail to resolve are highlighted.
              if (reference instanceof FileReference && !((FileReference)reference).isSoft() && reference.resolve() == null) {
                holder.registerProblem(reference, getDisplayName(), ProblemHighlightType.GENERIC_ERROR_OR_WARNING);
              }
            }
          }
        }
      }
    };
  }
}
