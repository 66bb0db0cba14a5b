/*
 * Registers a Ruby inspection that is on by default and reports missing minitest reporter support.
 * The platform gets its group and display names from the resource bundle and its fixed short name
 * from here. Each buildVisitor call wraps the given problems holder in a new
 * MinitestGemRefVisitor.
 */
package org.jetbrains.plugins.ruby.testing.testunit;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class MinitestFrameworkSupportInspection extends RubyInspection {
  /**
   * The short name string is the same as the simple class name.
   */
  @NonNls
  private static final String SHORT_NAME = "MinitestFrameworkSupportInspection";

  @Override
  @Nls
  @NotNull
  public String getGroupDisplayName() {
    return RBundle.message("gems.gems");
  }

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return RBundle.message("gems.inspection.minitest.gem");
  }

  @Override
  @NotNull
  public String getShortName() {
    return SHORT_NAME;
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, final boolean isOnTheFly) {
    return new MinitestGemRefVisitor(holder);
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }
}
