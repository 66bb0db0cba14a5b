/*
 * Flags global variable declarations whose names break the base class rules. By default a name
 * must match the lowercase identifier pattern and be 1 to 30 characters long. The visitor built by
 * buildVisitor takes each declaring global and drops the first character of its name. It then
 * validates the rest with isValid and reports failures through registerGlobalVariableError.
 * buildErrorString words the message for a reported name, and buildFix supplies a rename fix.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.naming;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.UsageAnalyzer;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyRenameFix;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;

public class RubyGlobalVariableNamingConventionInspection extends ConventionInspection {
    /**
     * A minimum of 1 lets any single character after the stripped first character pass the length
     * rule.
     */
    private static final int minLength = 1;
    private static final int maxLength = 30;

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
        return minLength;
    }

    @Override
    protected int getDefaultMaxLength() {
        return maxLength;
    }

    @Override
    protected RubyFix buildFix(PsiElement pe) {
        return new RubyRenameFix();
    }

    @Override
    protected boolean buildQuickFixesOnlyForOnTheFlyErrors() {
        return true;
    }

    @Override
    @NotNull
    @Nls
    public String getDisplayName() {
        return "Global variable naming convention";
    }

    @Override
    @NotNull
    public String buildErrorString(Object... args) {
        String name = (String)args[0];
        // With the defaults a name cannot be too short unless it is empty. Longer than 30 gives
        // "too long", and anything else gets the regex message.
        if (name.length() < getMinLength()) {
            return "Global variable name '#ref' is too short";
        } else if (name.length() > getMaxLength()) {
            return "Global variable name '#ref' is too long";
        }
        return "Global variable name '#ref' doesn't match regex '"+getRegex()+"' #loc";
    }

    @Override
    public RubyInspectionVisitor buildVisitor() {
        return new NamingConventionsVisitor();
    }

    private class NamingConventionsVisitor extends RubyInspectionVisitor {
        @Override
        public void visitRGlobalVariable(RGlobalVariable globalVariable) {
            // Non-declaring occurrences are skipped, so only the declaring occurrence of a global
            // is checked.
            if (!UsageAnalyzer.isDeclaration(globalVariable)) return;
            // The first character is removed before validation, so a name such as $count is
            // checked as count and $x as x. The stripped name is also the one passed to
            // registerGlobalVariableError.
            String name = globalVariable.getName().substring(1);
            if (!isValid(name, globalVariable)) {
                registerGlobalVariableError(globalVariable, name);
            }
        }
    }
}
