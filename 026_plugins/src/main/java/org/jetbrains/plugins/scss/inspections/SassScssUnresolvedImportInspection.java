/*
 * Checks each import in a SASSSCSSFile and marks file references in its URL parts that cannot be
 * resolved, using the inspection's display name as the message. For any other file, the base
 * inspection's default visitor is returned, so only these files get the import check. An import
 * part counts as resolved when CSS file resolution from that element finds at least one CSS file.
 * Only otherwise are its individual hard file references examined, each failing one getting its
 * own problem.
 */
package org.jetbrains.plugins.scss.inspections;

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
import org.jetbrains.plugins.sass.SASSBundle;
import org.jetbrains.plugins.scss.psi.SASSSCSSFile;

  public class SassScssUnresolvedImportInspection extends LocalInspectionTool {
    @NotNull
    public String getGroupDisplayName() {
      final String message = SASSBundle.message("inspections.group.name");
      if (message == null) {
        throw new IllegalStateException("@NotNull method org/jetbrains/plugins/scss/inspections/SassScssUnresolvedImportInspection" +
                                        ".getGroupDisplayName must not return null");
      }
      return message;
    }

    @Nls
    @NotNull
    public String getDisplayName() {
      final String message = SASSBundle.message("inspections.unresolved.import");
      if (message == null) {
        throw new IllegalStateException("@NotNull method org/jetbrains/plugins/scss/inspections/SassScssUnresolvedImportInspection" +
                                        ".getDisplayName must not return null");
      }
      return message;
    }

    @NotNull
    public String getShortName() {
      // This fixed identifier is distinct from SassUnresolvedFunction, which the function
      // inspection uses.
      final String name = "SassUnresolvedImport";
      if (name == null) {
        throw new IllegalStateException("@NotNull method org/jetbrains/plugins/scss/inspections/SassScssUnresolvedImportInspection" +
                                        ".getShortName must not return null");
      }

      return name;
    }

    public boolean isEnabledByDefault() {
      return true;
    }

    @NotNull
    public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
      if (holder == null) {
        throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/scss/inspections" +
                                           "/SassScssUnresolvedImportInspection.buildVisitor must not be null");
      }

      // The holder's file does not change during a run, so the visitor is chosen once here instead
      // of per import.
      if(!(holder.getFile() instanceof SASSSCSSFile)) {
        PsiElementVisitor visitor = super.buildVisitor(holder, isOnTheFly);
        // A null base visitor falls through to the exception at the end, which keeps the return
        // non-null.
        if (visitor != null) return visitor;
      }
      else {
        CssElementVisitor cssVisitor = new CssElementVisitor() {
          @Override
          public void visitCssImport(CssImport cssImport) {
            for (PsiElement element : cssImport.getUriElements()) {
              boolean importFileResolved = false;
              // Only string and URI parts carry a path; other URI elements of the import are
              // skipped.
              if (!(element instanceof CssString) && !(element instanceof CssUri)) {
                continue;
              }

              String url = element.getText();

              // Text containing a URL scheme is not checked at all, so imports that name a scheme
              // are never reported.
              if (!URLUtil.containsScheme(url)) {
                // Resolution is relative to the holder's file, and the first CSS file found is
                // enough to stop the loop.
                for (PsiFile resolvedFile : CssResolverImpl.resolveFiles(element, holder.getFile())) {
                  if (resolvedFile instanceof CssFile) {
                    importFileResolved = true;
                    break;
                  }
                }
                if (!importFileResolved) {
                  final PsiReference[] refs = element.getReferences();

                  for (PsiReference ref : refs) {
                    // Soft references and references of other kinds are ignored. Each unresolved
                    // hard file reference is reported separately, so one import part can yield
                    // several problems.
                    if (ref instanceof FileReference && !ref.isSoft() && ref.resolve() == null) {
                      holder.registerProblem(ref, getDisplayName(), ProblemHighlightType.GENERIC_ERROR_OR_WARNING);
                    }
                  }
                }
              }
            }

          }
        };

        if (cssVisitor != null) return cssVisitor;
      }
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/scss/inspections/SassScssUnresolvedImportInspection" +
                                      ".buildVisitor must not return null");
    }
  }
