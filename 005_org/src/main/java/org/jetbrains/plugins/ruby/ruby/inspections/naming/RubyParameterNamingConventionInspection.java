/*
 * Checks the names of Ruby method parameters against a naming convention made of a length range
 * and a regex, both defaulted here and applied by the inherited isValid. buildVisitor supplies a
 * visitor that looks only at identifiers that are parameters. It drops block, lambda and rescue
 * parameters while their ignore flags are set, and reports every remaining name that fails.
 * buildErrorString then picks the message by checking the length bounds first and the regex last.
 * Each report carries a rename fix.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.naming;

import com.intellij.psi.PsiElement;
import com.intellij.util.ui.CheckBox;

import java.util.Arrays;
import java.util.Collection;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.UsageAnalyzer;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyRenameFix;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RubyParameterNamingConventionInspection extends ConventionInspection{
  /**
   * These three flags are public because createExtraOptions binds them to checkboxes by their
   * exact field names, so renaming a field breaks its checkbox; all default to true, so those
   * parameter kinds are skipped until the user unchecks them.
   */
  public boolean m_ignoreBlockParameters = true;
  public boolean m_ignoreRescueParameters = true;
  public boolean m_ignoreLambdaParameters = true;
  /**
   * With these defaults a one-letter name passes the length check and a 21-character name fails it
   * as too long.
   */
  private static final int DEFAULT_MIN_LENGTH = 1;
  private static final int DEFAULT_MAX_LENGTH = 20;

  @Override
  protected String getDefaultRegex() {
    return TextUtil.IDENTIFIER_LOWERCASE_PATTERN.pattern();
  }

  @Override
  protected String getMotionDefaultRegex() {
    return RubyMotionUtil.getRubyMotionIdentifierRegex();
  }

  @Override
  protected int getDefaultMinLength() {
    return DEFAULT_MIN_LENGTH;
  }

  @Override
  protected int getDefaultMaxLength() {
    return DEFAULT_MAX_LENGTH;
  }

  protected RubyFix buildFix(PsiElement location) {
    return new RubyRenameFix();
  }

  protected boolean buildQuickFixesOnlyForOnTheFlyErrors() {
    return true;
  }

  @Nls
  @NotNull
  public String getDisplayName() {
    final String displayName = "Parameter naming convention";

    if (displayName != null) return displayName;
    throw new IllegalStateException();
  }

  @NotNull
  public String buildErrorString(Object... args) {
    final String name = (String)args[0];

    String errorString = null;
    if (name.length() < getMinLength()) {
      errorString = "Parameter name '#ref' is too short";

      if (errorString != null) return errorString;
      throw new IllegalStateException();

    } else if (name.length() > getMaxLength()) {
      errorString = "Parameter name '#ref' is too long";

      if (errorString != null) return errorString;
      throw new IllegalStateException();
    } else {
      errorString = "Parameter name '#ref' doesn't match regex '" + getRegex() + "' #loc";

      if (errorString != null) return errorString;
      throw new IllegalStateException();
    }
  }

  public RubyInspectionVisitor buildVisitor() {
    return new NamingConventionsVisitor();
  }

  private class NamingConventionsVisitor extends RubyInspectionVisitor {


    @Override
    public void visitRIdentifier(RIdentifier element) {
      // Anything that is not a parameter is ignored, so local variables and other identifiers are
      // never checked here.
      if(!UsageAnalyzer.isParameter(element)){
        return;
      }

      // One flag covers two cases, block parameters and block-call local declarations.
      if (m_ignoreBlockParameters && (UsageAnalyzer.isBlockCallLocalDeclaration(element) || UsageAnalyzer.isBlockParameter(element))) {
        return;
      }

      if (m_ignoreLambdaParameters && UsageAnalyzer.isLambdaParameter(element)) {
        return;
      }

      if (m_ignoreRescueParameters && UsageAnalyzer.isRescueParameter(element)) {
        return;
      }

      final String name = element.getName();
      // The element is passed along with the name so the inherited validation can judge it in
      // context.
      if (!isValid(name, element)) {
        registerVariableError(element, name);
      }
    }
  }

  @Override
  public Collection<? extends JComponent> createExtraOptions() {
    // The third argument of each CheckBox is the field name it toggles and must match a field of
    // this class exactly.
    return Arrays.asList(new CheckBox("Ignore for block parameters", this, "m_ignoreBlockParameters"),
                         new CheckBox("Ignore for lambda parameters", this, "m_ignoreLambdaParameters"),
                         new CheckBox("Ignore for rescue parameters", this, "m_ignoreRescueParameters"));
  }
}
