/*
 * Declares a Ruby inspection in the Rails group that reports deprecated Rails usages, handing all
 * element checks to a Rails3DeprecatedVisitor built for each problems holder. Its one option,
 * shown as a checkbox, is copied into every visitor it builds.
 */
package org.jetbrains.plugins.ruby.rails.inspections.rails3;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.ui.SingleCheckboxOptionsPanel;
import com.intellij.psi.PsiElementVisitor;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class Rails3DeprecatedInspection extends RubyInspection {
  @NonNls private static final String SHORT_NAME = "Rails3Deprecated";
  /**
   * False means only modules detected as Rails 3 apps are checked. Each visitor copies the value
   * when it is built, so a change only reaches visitors built afterwards.
   */
  public boolean showForOldProjects = false;

  @NotNull
  @Nls
  public String getGroupDisplayName() {
    return RBundle.message("inspection.group.rails.name");
  }

  @NotNull
  @Nls
  public String getDisplayName() {
    return RBundle.message("inspection.rails3.deprecated.name");
  }

  @NotNull
  @NonNls
  public String getShortName() {
    return SHORT_NAME;
  }

  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
    return new Rails3DeprecatedVisitor(holder, showForOldProjects);
  }

  public JComponent createOptionsPanel() {
    // The last argument binds the checkbox to the field by name, so renaming showForOldProjects
    // without updating this string breaks the option.
    return new SingleCheckboxOptionsPanel(RBundle.message("inspection.rails3.show.for.old.projects"), this, "showForOldProjects");
  }
}
