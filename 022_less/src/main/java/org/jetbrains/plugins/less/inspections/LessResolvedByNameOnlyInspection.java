/*
 * Provides an inspection, enabled by default, that reports a LESS variable, namespace or mixin
 * invocation when it resolves only by name to a definition in a file the current file does not
 * import. Its visitor passes each such element to LessInspectionsUtil.checkForProperlyResolving
 * with one shared message key, so all three element kinds produce the same warning text.
 */
package org.jetbrains.plugins.less.inspections;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalInspectionToolSession;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSBundle;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSElementVisitor;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LESSVariableImpl;

public class LessResolvedByNameOnlyInspection extends LocalInspectionTool {

  @NotNull
  public String getGroupDisplayName() {
    return LESSBundle.message("inspections.group.name");
  }

  @Nls
  @NotNull
  public String getDisplayName() {
    return LESSBundle.message("inspections.resolved.without.imports.name");
  }

  @NotNull
  public String getShortName() {
    // The short name is the inspection's identifier in the platform's inspection profiles and
    // suppressions, separate from the localized display name.
    return "LessResolvedByNameOnly";
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  /**
   * isOnTheFly and session are not consulted, so the check behaves the same in the editor as in
   * batch analysis.
   */
  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder,
                                        final boolean isOnTheFly,
                                        @NotNull LocalInspectionToolSession session) {
    return new LESSElementVisitor() {
      @Override
      public void visitLESSVariable(final LESSVariableImpl lessVariable) {
        LessInspectionsUtil.checkForProperlyResolving(lessVariable, holder, "inspections.resolved.without.imports.message");
      }

      @Override
      public void visitLESSNamespace(final LESSNamespace lessNamespace) {
        LessInspectionsUtil.checkForProperlyResolving(lessNamespace, holder, "inspections.resolved.without.imports.message");
      }

      @Override
      public void visitLESSMixinInvocation(LESSMixinInvocation lessMixinInvocation) {
        LessInspectionsUtil.checkForProperlyResolving(lessMixinInvocation, holder, "inspections.resolved.without.imports.message");
      }
    };
  }
}
