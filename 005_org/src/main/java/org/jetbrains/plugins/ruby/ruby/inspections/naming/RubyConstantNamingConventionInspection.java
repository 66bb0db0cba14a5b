/*
 * Flags constant declarations whose names break the base class rules. By default a name must match
 * the uppercase constant pattern and be 3 to 30 characters long. The visitor built by buildVisitor
 * checks each declaring constant with isValid. It reports failures through registerConstantError,
 * except constants whose type is presented as Class or Struct. buildErrorString words the message
 * and buildFix offers a rename.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;

public class RubyConstantNamingConventionInspection extends ConventionInspection {
    /**
     * The minimum here is 3, higher than the other naming inspections, so two-letter constants
     * fail the length rule by default.
     */
    private static final int minLength = 3;
    private static final int maxLength = 30;

    @Override
    protected String getDefaultRegex() {
        return TextUtil.CONST_UPPERCASE_PATTERN.pattern();
    }

    @Override
    protected String getMotionDefaultRegex() {
        return RubyMotionUtil.getRubyMotionConstantRegex();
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
         return "Constant naming convention";
    }

    @Override
    @NotNull
    public String buildErrorString(Object... args) {
        String name = (String)args[0];
        // Example with the defaults: "AB" has length 2, which is below 3, so it is "too short". A
        // 31-character name is "too long". Only a name of 3 to 30 characters reaches the regex
        // message.
        if (name.length() < getMinLength()) {
            return "Constant name '#ref' is too short";
        } else if (name.length() > getMaxLength()) {
            return "Constant name '#ref' is too long";
        }
        return "Constant name '#ref' doesn't match regex '"+getRegex()+"' #loc";
    }

    @Override
    public RubyInspectionVisitor buildVisitor() {
        return new NamingConventionsVisitor();
    }

    private class NamingConventionsVisitor extends RubyInspectionVisitor {
        @Override
        public void visitRConstant(RConstant constant) {
            if (!UsageAnalyzer.isDeclaration(constant)) return;
            String name = constant.getName();
            if (!isValid(name, constant)) {
                // The type lookup runs only for names that already failed isValid. A failing
                // constant whose type presents as "Class" or "Struct" is silently skipped instead
                // of reported.
                String definitionType = constant.getType().getPresentableName();
                if (!"Class".equals(definitionType) && !"Struct".equals(definitionType)) {
                    registerConstantError(constant, name);
                }
            }
        }
    }
}
