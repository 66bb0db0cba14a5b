/*
 * Flags, at the Ruby 1.8 language level, a colon written right after an if condition or a when
 * case expression, and offers a quick fix that rewrites it with the then keyword. buildVisitor
 * hands every if statement and when clause to a visitor, which registers the colon token itself as
 * the problem element and attaches the quick fix. The quick fix later receives that same colon
 * through the problem descriptor. It finds the enclosing if statement or when clause and splices
 * in a then keyword taken from a small parsed template.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.deprecatedsyntax;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.impl.source.codeStyle.CodeEditUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubySuppressionHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RCondition;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhenCase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyDeprecatedSyntaxInspection extends RubyInspection {
    @Nls
    @NotNull
    @Override
    public String getDisplayName() {
        // The display name and the problem text reported by the visitor come from the same bundle
        // key; the null check enforces the @NotNull return contract.
        final String message = RBundle.message("inspection.deprecated.syntax");
        if (message == null) {
            throw new IllegalStateException(
                    "@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/deprecatedsyntax/RubyDeprecatedSyntaxInspection.getDisplayName must not return null");
        }
        return message;
    }

    @NotNull
    @Override
    public String getShortName() {
        final String shortName = "RubyDeprecatedSyntaxInspection";
        if (shortName == null) {
            throw new IllegalStateException(
                    "@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/deprecatedsyntax/RubyDeprecatedSyntaxInspection.getShortName must not return null");
        }
        return shortName;
    }

    @NotNull
    @Override
    public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
        if (holder == null) {
            throw new IllegalArgumentException(
                    "Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/inspections/deprecatedsyntax/RubyDeprecatedSyntaxInspection.buildVisitor must not be null");
        }
        // A fresh visitor is built for each call and bound to this holder, so every problem it
        // finds lands in the given holder; isOnTheFly does not change its behaviour.
        final RubyDeprecatedIfVisitor visitor = new RubyDeprecatedIfVisitor(holder);
        if (visitor == null) {
            throw new IllegalStateException(
                    "@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/deprecatedsyntax/RubyDeprecatedSyntaxInspection.buildVisitor must not return null");
        }
        return visitor;
    }

    /**
     * Holds no state beyond the holder passed to the base class and only overrides the callbacks
     * for if statements and when clauses.
     */
    private static class RubyDeprecatedIfVisitor extends RubyInspectionVisitor {

        public RubyDeprecatedIfVisitor(ProblemsHolder problemsHolder) {
            super(problemsHolder);
        }

        @Override
        public void visitRIfStatement(RIfStatement statement) {
            // Without a condition nothing can follow it, so the statement is skipped.
            final PsiElement condition = statement.getCondition();
            if (condition != null) {
                final PsiElement nextSibling = condition.getNextSibling();
                // Example: at Ruby 1.8, in `if x: y end` the sibling right after the condition x
                // is the token ':' and gets reported, while `if x then y end` has whitespace there
                // and is not. Other language levels are never checked.
                if (RubyLanguageLevelPusher.getLanguageLevelByElement(statement) == LanguageLevel.RUBY18 &&
                        statement.getCondition() != null &&
                        nextSibling != null &&
                        ":".equals(nextSibling.getText())) {
                    // Registering the colon rather than the whole statement lets the quick fix
                    // reach both the token and its owner from the descriptor alone.
                    registerProblem(nextSibling, RBundle.message("inspection.deprecated.syntax"),
                            new RubyDeprecatedSyntaxFix());
                }
            }
        }

        @Override
        public void visitRWhenCase(RWhenCase rwc) {
            // The case expression may be absent, so the sibling is looked up only when it exists;
            // a null sibling then fails the test below.
            final PsiElement nextSibling =
                    rwc.getCaseExpression() != null ? rwc.getCaseExpression().getNextSibling() : null;

            // Same test as for if statements: at Ruby 1.8, `when 1: foo` reports the colon after
            // 1.
            if (RubyLanguageLevelPusher.getLanguageLevelByElement(rwc) == LanguageLevel.RUBY18 &&
                    rwc.getCaseExpression() != null &&
                    nextSibling != null &&
                    ":".equals(nextSibling.getText())) {
                registerProblem(nextSibling, RBundle.message("inspection.deprecated.syntax"),
                        new RubyDeprecatedSyntaxFix());
            }
        }
    }

    private static class RubyDeprecatedSyntaxFix extends RubyFix {
        @NotNull
        public String getName() {
            final String message = RBundle.message("inspection.deprecated.syntax.msg");
            if (message == null) {
                throw new IllegalStateException(
                        "@NotNull method org/jetbrains/plugins/ruby/ruby/inspections/deprecatedsyntax/RubyDeprecatedSyntaxInspection$RubyDeprecatedSyntaxFix.getName must not return null");
            }
            return message;
        }

        @Override
        protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {

            // The colon token registered by the visitor.
            final PsiElement thenOrWhenElement = descriptor.getPsiElement();

            RubySuppressionHolder statementOwner = null;
            // A colon preceded by a condition belongs to an if statement; any other owner is taken
            // to be a when clause, matching the two places the visitor reports.
            if (thenOrWhenElement.getPrevSibling() instanceof RCondition) {
                statementOwner =
                        (RubySuppressionHolder) PsiTreeUtil.getParentOfType(thenOrWhenElement, RIfStatement.class);
            } else {
                statementOwner =
                        (RubySuppressionHolder) PsiTreeUtil.getParentOfType(thenOrWhenElement, RWhenCase.class);
            }

            // When no such ancestor exists the quick fix leaves the tree untouched.
            if (statementOwner != null) {
                // Parses a minimal if-then template in the context of the colon, so its then
                // keyword and the node before it can be copied into the real tree.
                final RIfStatement result =
                        (RIfStatement) RubyElementFactory.createElementFromText(thenOrWhenElement, "if a then\n  b\nend\n");
                // In the template the then keyword sits two siblings after the condition, past the
                // space between them.
                final PsiElement thenElement = result.getCondition().getNextSibling().getNextSibling();
                final PsiElement bodyElement = result.getChildren()[0].getNextSibling();

                if (thenElement != null) {
                    // Order matters: the template node is inserted while the colon is still in the
                    // tree to serve as the anchor, and only then is the colon swapped for then,
                    // giving `if x: y` the shape `if x then y`.
                    CodeEditUtil.addChild(statementOwner.getNode(), bodyElement.getNode(), thenOrWhenElement.getNode());
                    CodeEditUtil.replaceChild(statementOwner.getNode(), thenOrWhenElement.getNode(),
                            thenElement.getNode());
                    // Reformatting tidies the spacing left around the spliced nodes.
                    CodeEditUtil.markToReformat(statementOwner.getNode(), true);
                }
            }
        }
    }

}
