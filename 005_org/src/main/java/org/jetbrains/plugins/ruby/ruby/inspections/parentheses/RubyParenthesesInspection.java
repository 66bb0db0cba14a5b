/*
 * Registers the argument-parentheses inspection, whose check is done by RubyParenthesesVisitor
 * with one visitor built per ProblemsHolder. It is enabled by default at WARNING level. Each
 * method that is marked @NotNull checks its value before returning it and throws
 * IllegalStateException if the value is null; buildVisitor also rejects a null holder.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.parentheses;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;

public class RubyParenthesesInspection extends RubyInspection {
  @Nls
  @NotNull
  public String getDisplayName() {
    String dispalyName = RBundle.message("inspection.parentheses.name");
    if (dispalyName != null) return dispalyName;
    throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/parentheses/RubyParenthesesInspection.getDisplayName must not return null");
  }

  @NotNull
  public String getShortName() {
    // The short name is the inspection's identifier in profiles and suppression comments, so
    // changing it detaches existing settings.
    String name = "RubyArgumentParentheses";
    if (name != null) return name;
    throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/parentheses/RubyParenthesesInspection.getShortName must not return null");
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    // A null holder fails fast with IllegalArgumentException before any visitor is built.
    if (holder == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/inspections/parentheses/RubyParenthesesInspection.buildVisitor must not be null");
    }
    RubyParenthesesVisitor visitor = new RubyParenthesesVisitor(holder);
    if (visitor != null) return visitor;
    throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/parentheses/RubyParenthesesInspection.buildVisitor must not return null");
  }

  /**
   * Returning true turns the inspection on in new profiles without user action.
   */
  public boolean isEnabledByDefault() {
    return true;
  }

  @NotNull
  public HighlightDisplayLevel getDefaultLevel() {
    HighlightDisplayLevel displayLevel = HighlightDisplayLevel.WARNING;
    if (displayLevel != null) return displayLevel;
    throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/parentheses/RubyParenthesesInspection.getDefaultLevel must not return null");
  }
}
