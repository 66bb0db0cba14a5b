/*
 * Reports semicolons in a Ruby compound statement that separate nothing, and offers a fix that
 * deletes them. A visitor scans the statement's direct child nodes in order. It tracks whether the
 * previous child was a separator, and holds back a semicolon that follows a statement until the
 * next child shows whether it was needed. A semicolon right after another separator is reported at
 * once. A held semicolon is reported when a line break follows or the statement ends; any other
 * child releases it.
 */
package org.jetbrains.plugins.ruby.ruby.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

/**
 * Checks that there are no unnecessary one-line and multi-line semicolon in code
 */
public class RUnnecessarySemicolonInspection extends RubyInspection {
    /**
     * Semicolons and end-of-line tokens end a statement; the visitor treats whitespace containing
     * a newline the same way.
     */
    private static final TokenSet statementSeparators = TokenSet.create(RubyTokenTypes.tSEMICOLON, RubyTokenTypes.tEOL);

    @NotNull
    @Override
    public String getDisplayName() {
        return RBundle.message("inspection.unnecessary.semicolon.name");
    }

    @NotNull
    @Override
    public String getShortName() {
        //noinspection DuplicateStringLiteralInspection
        return "RubyUnnecessarySemicolon";
    }

    @Override
    public boolean isEnabledByDefault() {
        return true;
    }

    @NotNull
    @Override
    public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder,
                                          boolean isOnTheFly) {
        return new RubyInspectionVisitor(holder) {
            @Override
            public void visitRCompoundStatement(RCompoundStatement node) {
                // metExpressionStatement is true when the last child seen was a separator;
                // lastSemicolonMet holds a semicolon that followed a statement and is not yet
                // known to be redundant.
                boolean metExpressionStatement = false;
                ASTNode lastSemicolonMet = null;
                // A null filter returns every child node, whitespace included.
                for (final ASTNode lNode : node.getNode().getChildren(null)) {
                    final IElementType type = lNode.getElementType();

                    if (statementSeparators.contains(type) || lNode.getPsi() instanceof PsiWhiteSpace && lNode.getText().contains("\n")) {
                        if (type == RubyTokenTypes.tSEMICOLON) {
                            // Two separators in a row: for a;;b the second semicolon is reported
                            // here, and the first is released when b is seen.
                            if (metExpressionStatement) {
                                registerProblem(lNode.getPsi(),
                                        RBundle.message("inspection.unnecessary.semicolon.message"),
                                        new RemoveUnnecessarySemicolonQuickFix());
                            } else {
                                // A semicolon after a statement may still be needed, as in a; b,
                                // so it waits.
                                lastSemicolonMet = lNode;
                            }
                            metExpressionStatement = true;
                        } else {
                            // A line break after a held semicolon makes it redundant: in a;\nb it
                            // is reported when the newline is reached.
                            if (lastSemicolonMet != null) {
                                registerProblem(lastSemicolonMet.getPsi(),
                                        RBundle.message("inspection.unnecessary.semicolon.message"),
                                        new RemoveUnnecessarySemicolonQuickFix());
                                lastSemicolonMet = null;
                            }
                            metExpressionStatement = true;
                        }
                    } else {
                        // A statement or same-line whitespace means the held semicolon separated
                        // two things on one line, so it is kept.
                        metExpressionStatement = false;
                        lastSemicolonMet = null;
                    }
                }
                // A semicolon still held at the end has nothing after it, as in a trailing a;, so
                // it is reported.
                if (metExpressionStatement && lastSemicolonMet != null) {
                    registerProblem(lastSemicolonMet.getPsi(),
                            RBundle.message("inspection.unnecessary.semicolon.message"),
                            new RemoveUnnecessarySemicolonQuickFix());
                }
            }
        };
    }

    /**
     * Removes unnecessary semicolon
     */
    private static class RemoveUnnecessarySemicolonQuickFix implements LocalQuickFix {
        @NotNull
        public String getName() {
            return RBundle.message("inspection.unnecessary.semicolon.quickfix.message");
        }

        @NotNull
        public String getFamilyName() {
            return getName();
        }

        @Override
        public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
            final PsiElement problemElement = descriptor.getPsiElement();
            // The descriptor's element is the registered semicolon token, so only it is deleted.
            problemElement.delete();
        }
    }

    @NotNull
    @Override
    public HighlightDisplayLevel getDefaultLevel() {
        return HighlightDisplayLevel.WARNING;
    }
}
