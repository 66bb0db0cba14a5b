/*
 * Inspects CSS function calls and reports a call whose references all fail to resolve, using the
 * function name in a bundle message and offering no quick fixes. Display texts come from the Sass
 * message bundle. The visitor built for each run captures the problems holder it reports to. A
 * call counts as resolved as soon as one reference resolves, or one result of a multi-resolving
 * reference is valid. Only when none does, and at least one reference is a
 * SassScssFunctionReference, is a problem registered.
 */
package org.jetbrains.plugins.scss.inspections;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFunction;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.sass.SASSBundle;
import org.jetbrains.plugins.scss.references.SassScssFunctionReference;

public class SassScssUnresolvedFunctionInspection extends LocalInspectionTool {
    @NotNull
    public String getGroupDisplayName() {
      final String message = SASSBundle.message("inspections.group.name");
      if (message == null) {
        throw new IllegalStateException("@NotNull method org/jetbrains/plugins/scss/inspections/SassScssUnresolvedFunctionInspection" +
                                        ".getGroupDisplayName must not return null");
      }
      return message;
    }

    @Nls
    @NotNull
    public String getDisplayName() {
      final String message = SASSBundle.message("inspections.unresolved.function.name");
      if (message == null) {
        throw new IllegalStateException("@NotNull method org/jetbrains/plugins/scss/inspections/SassScssUnresolvedFunctionInspection" +
                                        ".getDisplayName must not return null");
      }
      return message;
    }

    @NotNull
    public String getShortName() {
      // This fixed identifier is distinct from SassUnresolvedImport, which the import inspection
      // uses.
      final String name = "SassUnresolvedFunction";
      if (name == null) {
        throw new IllegalStateException("@NotNull method org/jetbrains/plugins/scss/inspections/SassScssUnresolvedFunctionInspection" +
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
                                           "/SassScssUnresolvedFunctionInspection.buildVisitor must not be null");
      }

      final CssElementVisitor visitor = new CssElementVisitor() {

        public void visitCssFunction(CssFunction cssFunction) {
          if (cssFunction != null) {
            PsiReference[] refs = cssFunction.getReferences();
            boolean registerProblem = true;
            // A function with no references is never reported, because registration sits inside
            // this length check.
            if (refs.length > 0) {
              for (PsiReference ref : refs) {
                if (ref instanceof PsiPolyVariantReference) {
                  // multiResolve(false) asks for all candidates without incomplete-code mode. A
                  // single valid result is enough to end the visit for the whole function.
                  ResolveResult[] resolveResults = ((PsiPolyVariantReference)ref).multiResolve(false);
                  for (ResolveResult resolveResult : resolveResults) {
                    if (resolveResult.isValidResult()) {
                      return;
                    }
                  }
                } else if (ref.resolve() != null) {
                  return;
                }

                // The flag flips only on a SassScssFunctionReference. For example, two unresolved
                // references of other kinds leave it true, and the check below then registers
                // nothing.
                if (ref instanceof SassScssFunctionReference) {
                  registerProblem = false;
                }
              }

              // Reached only when every reference failed to resolve.
              if (!registerProblem) {
                holder.registerProblem(cssFunction,
                                       SASSBundle.message("inspections.unresolved.function",
                                                          cssFunction.getName()),
                                       new LocalQuickFix[0]);
              }
            }
          }
        }
      };

      if (visitor == null) {
        throw new IllegalStateException("@NotNull method org/jetbrains/plugins/scss/inspections/SassScssUnresolvedFunctionInspection" +
                                        ".buildVisitor must not return null");
      }
      return visitor;
    }
  }
