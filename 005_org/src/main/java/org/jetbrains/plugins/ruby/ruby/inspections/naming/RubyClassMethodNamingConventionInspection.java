/*
 * Reports badly named class methods and singleton methods, meaning names that break the length
 * limits or patterns inherited from ConventionInspection. Ordinary methods are checked only when
 * their closest enclosing container is an object class. A name is reported only when it fails
 * isValid and the method has no super method, and the offered fix is a rename. The error text is
 * chosen by re-running the length checks, so it names the rule the name broke.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.naming;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyRenameFix;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.search.overriden.RubySuperMethodsSearch;

public class RubyClassMethodNamingConventionInspection extends ConventionInspection {

  private static final int DEFAULT_MIN_LENGTH = 2;
  private static final int DEFAULT_MAX_LENGTH = 30;

  @NonNls
  protected String getDefaultRegex() {
    // Accepts a lowercase identifier with an optional trailing !, ? or =, or the names [] and []=.
    // Since [] and []= contain no letter, isValid accepts them before any pattern is tried.
    return TextUtil.IDENTIFIER_LOWERCASE_PATTERN.pattern() +
            "[!?=]?" +
            '|' +
            "\\[\\]=?";
  }

  @NonNls
  protected String getMotionDefaultRegex() {
    return RubyMotionUtil.getRubyMotionIdentifierRegex();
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
     return "Class method naming convention";
  }

  @NotNull
  public String buildErrorString(Object... args) {
    // args[0] is the method name. The checks follow isValid's order, so a name that is both too
    // long and non-matching is reported as too long. #ref and #loc are placeholders that the
    // inspection framework fills in.
    String name = (String)args[0];
    if (name.length() < getMinLength()) {
      return "Class method name '#ref' is too short";
    }
    if (name.length() > getMaxLength()) {
      return "Class method name '#ref' is too long";
    }
    return "Class method name '#ref' doesn't match regex '" + getRegex() + "' #loc";
  }

  @NotNull
  public RubyInspectionVisitor buildVisitor() {
    return new NamingConventionsVisitor();
  }

  private class NamingConventionsVisitor extends RubyInspectionVisitor {

    public void visitRMethod(RMethod rMethod) {

      // only methods declared inside an object class body are class methods
      PsiElement parentClass = PsiTreeUtil.getParentOfType(rMethod, RContainer.class);
      if (!(parentClass instanceof RObjectClass)) return;

      checkMethodName(rMethod);
    }

    public void visitRSingletonMethod(RSingletonMethod rSingletonMethod) {
      // Singleton methods are checked wherever they appear, without the container test applied to
      // ordinary methods.
      checkMethodName(rSingletonMethod);
    }

    private void checkMethodName(RMethod rMethod) {
      String name = rMethod.getName();
      if (!isValid(name, rMethod)) {
        // Only the first super method is looked up; if one exists, nothing is reported, so an
        // override is exempt even when its name breaks the convention.
        if (RubySuperMethodsSearch.search(rMethod).findFirst() == null) {
          registerMethodError(rMethod, name);
        }
      }
    }

  }
}
