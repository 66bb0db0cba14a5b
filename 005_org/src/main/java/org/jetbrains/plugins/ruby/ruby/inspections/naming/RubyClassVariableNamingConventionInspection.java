/*
 * Flags class variable declarations whose names break the rules checked by the
 * ConventionInspection base class. By default a name must match the lowercase identifier pattern
 * and be 2 to 30 characters long. The base class gets its visitor from buildVisitor. That visitor
 * sends each declaring class variable to isValid and reports failures through registerFieldError.
 * buildErrorString then words the message for a reported name, and buildFix attaches a rename fix.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;

public class RubyClassVariableNamingConventionInspection extends ConventionInspection {
    /**
     * Default length bounds handed to the base class. buildErrorString reads the limits through
     * getMinLength and getMaxLength, not through these constants.
     */
    private static final int minLength = 2;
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
        // The element argument is ignored, and each call creates a new rename fix.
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
        return "Class variable naming convention";
    }

    @Override
    @NotNull
    public String buildErrorString(Object... args) {
        String name = (String)args[0];
        // Length is tested before the pattern, and too short before too long, so the regex message
        // appears only for names within bounds. With the defaults, a one-character name gives "too
        // short". The '#ref' and '#loc' markers are left for the inspection framework to fill in.
        if (name.length() < getMinLength()) {
            return "Class variable name '#ref' is too short";
        } else if (name.length() > getMaxLength()) {
            return "Class variable name '#ref' is too long";
        }
        return "Class variable name '#ref' doesn't match regex '"+getRegex()+"' #loc";
    }

    @Override
    public RubyInspectionVisitor buildVisitor() {
        return new NamingConventionsVisitor();
    }

    private class NamingConventionsVisitor extends RubyInspectionVisitor {
        @Override
        public void visitRClassVariable(RClassVariable classVariable) {
            // Occurrences that are not declarations return here, so plain reads of the variable
            // are never checked.
            if (!UsageAnalyzer.isDeclaration(classVariable)) return;
            String name = classVariable.getName();
            if (!isValid(name, classVariable)) {
                registerFieldError(classVariable, name);
            }
        }
    }
}
