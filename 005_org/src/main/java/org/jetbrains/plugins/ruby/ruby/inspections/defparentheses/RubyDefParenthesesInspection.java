/*
 * Checks whether method definitions put parentheses around their parameters. It warns when a
 * method has arguments but no opening parenthesis before its argument list. It also warns when a
 * method has no arguments yet the text before that child is "(". Each warning offers a quick fix:
 * one adds parentheses by borrowing tokens parsed from a template definition, and the other
 * deletes the tokens on both sides of the method's second child.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.defparentheses;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.impl.source.codeStyle.CodeEditUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgumentList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RFunctionArgumentList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;

public class RubyDefParenthesesInspection extends RubyInspection {
    @Nls
    @NotNull
    @Override
    public String getDisplayName() {
        return RBundle.message("inspection.def.parentheses");
    }

    @NotNull
    @Override
    public String getShortName() {
        return "RubyDefParenthesesInspection";
    }

    @NotNull
    @Override
    public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, boolean isOnTheFly) {
        return new DefParenthesesVisitor(holder);
    }

    private static class DefParenthesesVisitor extends RubyInspectionVisitor {
        public DefParenthesesVisitor(ProblemsHolder holder) {
            super(holder);
        }

        @Override
        public void visitRMethod(RMethod rMethod) {
            if (rMethod == null) {
                return;
            }
            // The second PSI child is taken as the argument list; the node just before it decides
            // whether a "(" is present.
            ASTNode previousNode = rMethod.getChildren()[1].getNode().getTreePrev();
            // Only one whitespace-only node is skipped, so "def foo (a)" still sees the "(" as
            // adjacent.
            if (previousNode.getText().trim().isEmpty()) {
                previousNode = previousNode.getTreePrev();
            }
            int argSize = rMethod.getArguments().size();
            boolean isParenthesesNear = "(".equals(previousNode.getText());

            // For example, "def foo a, b" has two arguments and no "(", so the argument list is
            // marked and the add-parentheses fix is offered.
            if (argSize > 0 && !isParenthesesNear) {
                registerProblem(rMethod.getArgumentList(), RBundle.message("inspection.def.no.parentheses"), new DefParenthesesQuickFix());
            }
            // For "def foo()", the name is marked instead of the empty list; with no name, nothing
            // is reported.
            if (argSize == 0 && isParenthesesNear) {
                RName methodName = rMethod.getMethodName();
                if (methodName != null) {
                    registerProblem(methodName, RBundle.message("inspection.def.parentheses.no.arg"), new RemoveDefParenthesesFix());
                }
            }

        }
    }

    @NotNull
    @Override
    public HighlightDisplayLevel getDefaultLevel() {
      return HighlightDisplayLevel.WEAK_WARNING;
    }

    private static class DefParenthesesQuickFix extends RubyFix {
        @Override
        protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {
            PsiElement psiElement = descriptor.getPsiElement();
            // The fix applies only to a plain argument list; one that is already a function
            // argument list is left alone.
            if (psiElement instanceof RArgumentList && !(psiElement instanceof RFunctionArgumentList)) {
                // A throwaway method is parsed from the same argument text wrapped in parentheses,
                // to get ready-made tokens.
                psiElement = RubyElementFactory.createElementFromText(psiElement, String.format("def lol (%s)\nend\n", psiElement.getText()));
                // The tokens just before and after the parsed template's second child are taken,
                // and that child itself is then checked.
                ASTNode closeParenthesisAstNode = psiElement.getChildren()[1].getNode();
                PsiElement closeParenthesis = closeParenthesisAstNode.getTreePrev().getPsi();
                PsiElement openParenthesis =  closeParenthesisAstNode.getTreeNext().getPsi();
                psiElement = closeParenthesisAstNode.getPsi();
                // The edit goes ahead only if the template parsed its argument list as a function
                // argument list; otherwise the document is not changed.
                if (psiElement instanceof RFunctionArgumentList) {
                    psiElement = descriptor.getPsiElement();
                    PsiElement prev = psiElement.getPrevSibling();
                    // Whitespace between the name and the list is removed first, so the added
                    // token sits right after the name.
                    if (prev instanceof PsiWhiteSpace) {
                        prev.delete();
                    }
                    // The template's preceding token goes before the original list and its
                    // following token after it, bracketing the text in place.
                    psiElement.getParent().addBefore(closeParenthesis, psiElement);
                    psiElement.getParent().addAfter(openParenthesis, psiElement);
                    // The method is marked for reformatting so spacing around the inserted tokens
                    // follows code style.
                    CodeEditUtil.markToReformat(psiElement.getParent().getNode(), true);
                }
            }
        }

        @NotNull
        public String getName() {
            return RBundle.message("inspection.def.parentheses.msg");
        }

    }

    private static class RemoveDefParenthesesFix extends RubyFix {

        @Override
        protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {
            PsiElement parent = descriptor.getPsiElement().getParent();
            // The reported element is the method name, so its parent must be the method; anything
            // else is ignored.
            if (!(parent instanceof RMethod))
                return;
            ASTNode astNode = parent.getChildren()[1].getNode();
            // The node after the method's second child is deleted before the one ahead of it, and
            // both deletions assume those neighbours exist.
            astNode.getTreeNext().getPsi().delete();
            astNode.getTreePrev().getPsi().delete();
        }

        @NotNull
        public String getName() {
            return RBundle.message("inspection.def.parentheses.msg2");
        }
    }
}
