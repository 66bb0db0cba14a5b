/*
 * Flags local variable declarations whose names break the base class rules. By default a name must
 * match the lowercase identifier pattern and be 1 to 30 characters long. The visitor built by
 * buildVisitor receives every RIdentifier. It acts only on those that are local variables and
 * declarations, validating them with isValid and reporting failures through registerVariableError.
 * buildErrorString words the message for a reported name and buildFix supplies a rename fix.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class RubyLocalVariableNamingConventionInspection extends ConventionInspection {
    /**
     * A minimum of 1 means single-letter locals such as i pass the length rule by default.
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
        return "Local variable naming convention";
    }

    @Override
    @NotNull
    public String buildErrorString(Object... args) {
        String name = (String)args[0];
        // A name of 1 to 30 characters skips both length messages and gets the regex message, so
        // with the defaults "too short" needs an empty name.
        if (name.length() < getMinLength()) {
            return "Local variable name '#ref' is too short";
        } else if (name.length() > getMaxLength()) {
            return "Local variable name '#ref' is too long";
        }
        return "Local variable name '#ref' doesn't match regex '"+getRegex()+"' #loc";
    }

    @Override
    public RubyInspectionVisitor buildVisitor() {
        return new NamingConventionsVisitor();
    }

    private class NamingConventionsVisitor extends RubyInspectionVisitor {
        @Override
        public void visitRIdentifier(RIdentifier identifier) {
            // Both conditions must hold. Identifiers that are not local variables, and locals that
            // are only being used, return without being checked.
            if (identifier.isLocalVariable() && UsageAnalyzer.isDeclaration(identifier)) {
                String name = identifier.getName();
                if (!isValid(name, identifier)) {
                    registerVariableError(identifier, name);
                }
            }
        }
    }
}
