/*
 * Quick fix that drops a redundant return statement. When the flagged element is the return
 * itself, it is deleted along with a preceding newline, reaching back over one whitespace node if
 * needed, so no empty line is left. When the flagged element lies inside a return, the enclosing
 * return is found and handed to removeUnnecessaryReturn. That method removes a bare return from
 * its compound statement and turns return x into x.
 */
package org.jetbrains.plugins.ruby.ruby.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RCompoundStatementImpl;

public class RemoveReturnFix implements LocalQuickFix {

    private static final Logger log = Logger.getInstance(RemoveReturnFix.class.getName());

    @NotNull
    public String getName() {
        return RBundle.message("inspection.unnecessary.return.statement.remove.fix");
    }

    @NotNull
    public String getFamilyName() {
        return RBundle.message("inspection.unnecessary.return.statement.remove.fix");
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
        PsiElement problemElement = descriptor.getPsiElement();
        if (problemElement instanceof RReturnStatement) {

            // manually delete return + white space + eol

            PsiElement whiteSpace = problemElement.getPrevSibling();
            // The node two siblings back is the newline candidate when the direct sibling is
            // indentation.
            PsiElement eol = (whiteSpace != null) ? whiteSpace.getPrevSibling() : null;
            PsiElement start = null;
            if (whiteSpace instanceof PsiWhiteSpace) {
                if (eol != null && "\n".equals(eol.getText())) {
                    start = eol;
                }
            }
            // A newline as the direct sibling takes precedence over one found behind whitespace.
            if (whiteSpace != null && "\n".equals(whiteSpace.getText())) {
                start = whiteSpace;
            }


            if (start != null) {
                // deleteChildRange removes start through the return inclusive, taking the newline
                // and indentation with it; with no newline found only the return is deleted.
                problemElement.getParent().deleteChildRange(start, problemElement);
            } else {
                problemElement.delete();
            }
        } else {
            // The flagged element lies inside a return, so the nearest enclosing return is the one
            // removed.
            problemElement = PsiTreeUtil.getParentOfType(problemElement, RReturnStatement.class);
            removeUnnecessaryReturn((RReturnStatement) problemElement);
        }
    }

    /**
     * Removes redundant return.
     *
     * @param redundantReturnStatement return to remove
     */
    public static void removeUnnecessaryReturn(RReturnStatement redundantReturnStatement) {
        // Preconditions: a non-null return with at most one value, and for a bare return a parent
        // that is an RCompoundStatementImpl.
        log.assertTrue(redundantReturnStatement != null, "Return statement cannot be null");
        List<RPsiElement> returnValues = redundantReturnStatement.getReturnValues();
        log.assertTrue(returnValues.size() <= 1, "Several return values are not acceptable here");
        if (returnValues.isEmpty()) {
            ((RCompoundStatementImpl) redundantReturnStatement.getParent()).removeStatement(redundantReturnStatement);
        } else {
            // The returned expression takes the statement's place, so the value stays where the
            // return was.
            redundantReturnStatement.replace(returnValues.get(0));
        }
    }

}
