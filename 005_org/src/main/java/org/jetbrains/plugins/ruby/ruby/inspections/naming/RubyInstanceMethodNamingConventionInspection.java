/*
 * Flags method definitions whose names break the base class rules. By default a name must be a
 * lowercase identifier, optionally ending in one of !, ? or =, and 2 to 30 characters long. Unlike
 * the variable inspections, the visitor checks every RMethod it sees rather than only
 * declarations. It skips methods whose nearest enclosing container is an RObjectClass. A failing
 * name is reported only when RubySuperMethodsSearch finds no super method. buildErrorString words
 * the message and buildFix offers a rename.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.naming;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.motion.RubyMotionUtil;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyRenameFix;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.search.overriden.RubySuperMethodsSearch;

public class RubyInstanceMethodNamingConventionInspection extends ConventionInspection {
    private static final int minLength = 2;
    private static final int maxLength = 30;

    @Override
    protected String getDefaultRegex() {
        // The optional suffix lets names such as empty?, save! and name= match whenever their stem
        // matches the base pattern.
        return TextUtil.IDENTIFIER_LOWERCASE_PATTERN.pattern()+"[!?=]?";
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
        return "Instance method naming convention";
    }

    @Override
    @NotNull
    public String buildErrorString(Object... args) {
        String name = (String)args[0];
        // The suffix counts toward the length, so "a?" passes the minimum of 2 while "x" is too
        // short. Short is tested before long, then the regex message applies.
        if (name.length() < getMinLength()) {
            return "Method name '#ref' is too short";
        } else if (name.length() > getMaxLength()) {
            return "Method name '#ref' is too long";
        }
        return "Method name '#ref' doesn't match regex '"+getRegex()+"' #loc";
    }

    @Override
    public RubyInspectionVisitor buildVisitor() {
        return new NamingConventionsVisitor();
    }

    private class NamingConventionsVisitor extends RubyInspectionVisitor {
        @Override
        public void visitRMethod(RMethod rMethod) {
            // ignore RObjectClass methods.
            if (PsiTreeUtil.getParentOfType(rMethod, RContainer.class) instanceof RObjectClass) return;
            String name = rMethod.getName();
            // Because && short-circuits, the super method search runs only for names that fail
            // isValid. A method with any super method found is left unreported, since its name is
            // taken from the method it overrides.
            if (!isValid(name, rMethod) && RubySuperMethodsSearch.search(rMethod).findFirst() == null) {
                registerMethodError(rMethod, name);
            }
        }
    }
}
