/*
 * Quick fix that turns a local variable name into a constant by replacing the identifier with its
 * upper-case text. canBeApplied limits the fix to identifiers on the left of an assignment placed
 * two levels below the file, that is, at its top level. applyFix parses the new name at the
 * language level found for the element.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.unusedlocals;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RenameToConstantFix implements LocalQuickFix {

    @NotNull public String getName() {
        return DISPLAY_NAME;
    }

    @NotNull public String getFamilyName() {
        return DISPLAY_NAME;
    }

    @Override
    public void applyFix(@NotNull final Project project, @NotNull final ProblemDescriptor descriptor) {
        final RIdentifier el = (RIdentifier) descriptor.getPsiElement();
        final LanguageLevel realLevel = RubyLanguageLevelPusher.getLanguageLevelByElement(el);
        // For count this parses COUNT as an expression and puts it in place of the identifier; the
        // assigned value is untouched.
        el.replace(RubyElementFactory.createExpressionFromText(project, el.getText().toUpperCase(), realLevel));
    }

    public static boolean canBeApplied(RPsiElement element) {
        RAssignmentExpression assignment = RAssignmentExpressionNavigator.getAssignmentByLeftPart(element);
        // The assignment's grandparent must be the file itself, so an assignment nested deeper,
        // such as inside a method, does not qualify.
        return assignment != null && assignment.getParent().getParent() instanceof RFile;
    }

    /**
     * Looked up once when the class is initialised and shared by both name methods.
     */
    private static final String DISPLAY_NAME = RBundle.message("inspection.unused.locals.rename.to.constant");
}
