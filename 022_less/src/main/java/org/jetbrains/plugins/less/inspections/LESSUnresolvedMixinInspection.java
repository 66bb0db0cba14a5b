/*
 * Inspection, on by default, that reports LESS namespace and mixin invocation nodes that fail to
 * resolve. buildVisitor returns a visitor that keeps only the problems holder. For each matching
 * node, the visitor hands the node, the holder and a message key to
 * LessInspectionsUtil.checkForTotalUnresolved, which decides whether to report.
 */
package org.jetbrains.plugins.less.inspections;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSBundle;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSElementVisitor;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;

public class LESSUnresolvedMixinInspection extends LocalInspectionTool {
  @NotNull
  public String getGroupDisplayName() {
    return LESSBundle.message("inspections.group.name");
  }

  @Nls
  @NotNull
  public String getDisplayName() {
    return LESSBundle.message("inspections.unresolved.mixin.name");
  }

  @NotNull
  public String getShortName() {
    // A fixed identifier, separate from the localized display name, so that translating the labels
    // leaves it unchanged.
    return "LessUnresolvedMixin";
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    // Each override passes its own message key, so unresolved namespaces and mixins get different
    // problem texts. isOnTheFly is not read, so editor and batch runs behave the same.
    return new LESSElementVisitor() {
      @Override
      public void visitLESSNamespace(LESSNamespace namespace) {
        LessInspectionsUtil.checkForTotalUnresolved(namespace, holder, "inspections.unresolved.namespace");
      }

      @Override
      public void visitLESSMixinInvocation(LESSMixinInvocation mixinInvocation) {
        LessInspectionsUtil.checkForTotalUnresolved(mixinInvocation, holder, "inspections.unresolved.mixin");
      }
    };
  }
}
