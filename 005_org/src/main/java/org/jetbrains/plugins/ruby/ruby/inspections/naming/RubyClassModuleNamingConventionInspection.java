/*
 * Reports class and module names that break the length limits or patterns inherited from
 * ConventionInspection, and offers a rename as the fix. By default a name must be 3 to 30
 * characters and match TextUtil's CID pattern, or the RubyMotion constant pattern in modules with
 * RubyMotion support. Every class and module node is checked, with no exemptions.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.naming;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyRenameFix;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyClassModuleNamingConventionInspection extends ConventionInspection {
  /**
   * With these defaults, a two-letter name such as AB fails the length check before any pattern is
   * tried.
   */
  private static final int DEFAULT_MIN_LENGTH = 3;
  private static final int DEFAULT_MAX_LENGTH = 30;

  @NonNls
  protected String getDefaultRegex() {
    return TextUtil.CID_PATTERN.pattern();
  }

  @NonNls
  protected String getMotionDefaultRegex() {
    return RubyMotionUtil.getRubyMotionConstantRegex();
  }

  protected int getDefaultMinLength() {
    return DEFAULT_MIN_LENGTH;
  }

  protected int getDefaultMaxLength() {
    return DEFAULT_MAX_LENGTH;
  }

  protected RubyFix buildFix(PsiElement psiElement) {
    return new RubyRenameFix();
  }

  protected boolean buildQuickFixesOnlyForOnTheFlyErrors() {
    return true;
  }

  @Nls
  @NotNull
  public String getDisplayName() {
     return "Class/module naming convention";
  }

  @NotNull
  public String buildErrorString(Object... args) {
    // args[0] is the container name. The length checks run in isValid's order, and the pattern
    // mismatch is given as the reason only when both pass.
    String name = (String)args[0];
    if (name.length() < getMinLength()) {
      return "Class/module name '#ref' is too short";
    }
    if (name.length() > getMaxLength()) {
      return "Class/module name '#ref' is too long";
    }
    return "Class/module name '#ref' doesn't match regex '" + getRegex() + "' #loc";
  }

  @NotNull
  public RubyInspectionVisitor buildVisitor() {
    return new NamingConventionsVisitor();
  }

  private class NamingConventionsVisitor extends RubyInspectionVisitor {

    public void visitRClass(RClass rClass) {
      checkContainerName(rClass);
    }

    public void visitRModule(RModule rModule) {
      checkContainerName(rModule);
    }

    private void checkContainerName(RContainer container) {
      String name = container.getName();
      // The container itself is passed to isValid so that its module can be found for the
      // RubyMotion check.
      if (isValid(name, container)) return;
      // report error for container
      registerContainerError(container, name);
    }

  }
}
