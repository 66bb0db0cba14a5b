/*
 * Works out where a new local variable declaration goes and checks the names offered for it, for
 * the introduce-variable refactoring. When every occurrence is replaced, getPlaceForDeclaration
 * folds all occurrences through findInsertionAnchor, carrying a pair of compound statement and
 * statement from step to step. The result is the statement before which the declaration must sit
 * so that it precedes all of them. MyValidator rejects names already visible as scope variables,
 * and caches those names once per validator. performReplace takes a shortcut when the single
 * occurrence is itself a whole statement.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce.variable;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringBundle;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.impl.RControlFlowBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.refactoring.RubyRefactoringUtil;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RefactoringPsiHelper;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.IntroduceValidator;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.RubyIntroduceHandlerBase;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.RubyIntroduceSettings;

public class RubyIntroduceVariableHandler extends RubyIntroduceHandlerBase {
    @Override
    protected String getHelpId() {
        return "refactoring.introduceVariable";
    }

    @Override
    protected String getTitle() {
        return RefactoringBundle.message("introduce.variable.title");
    }

    @Override
    protected IntroduceValidator createValidator(PsiElement anchor, List<PsiElement> occurrences) {
        return new MyValidator(anchor, occurrences);
    }

    @Override
    protected RPsiElement getSearchScope(PsiElement anchor) {
        // Returns the nearest enclosing ScopeHolder, or null when the anchor has none.
        return (RPsiElement) PsiTreeUtil.getParentOfType(anchor, ScopeHolder.class);
    }

    @Override
    protected PsiElement insertDeclaration(String helpId,
                                           PsiElement declaration,
                                           PsiElement anchor,
                                           List<PsiElement> occurrences,
                                           boolean replaceAllOccurrences) {
        return insertDeclaration(declaration, anchor, occurrences, replaceAllOccurrences);
    }

    public static PsiElement insertDeclaration(PsiElement declaration,
                                               PsiElement anchor,
                                               List<PsiElement> occurrences,
                                               boolean replaceAllOccurrences) {
        // The place is null when replaceAll is set and the occurrence list is empty, so the assert
        // below then fails.
        PsiElement placeForDeclaration = getPlaceForDeclaration(anchor, occurrences, replaceAllOccurrences);
        assert placeForDeclaration != null;
        // The declaration becomes a sibling directly before the chosen statement, in that
        // statement's own parent.
        return placeForDeclaration.getParent().addBefore(declaration, placeForDeclaration);
    }

    @Nullable
    public static PsiElement getPlaceForDeclaration(PsiElement anchor,
                                                    List<PsiElement> occurrences,
                                                    boolean replaceAll) {
        // Example: occurrences in statements 4, 2 and 7 of one method body give the anchors 4,
        // then 2, then 2, so the declaration goes before statement 2.
        if (replaceAll) {
            RPsiElement psiAnchor = null;
            RCompoundStatement compoundAnchor = null;
            for (PsiElement occurrence : occurrences) {
                Pair<RCompoundStatement, RPsiElement> newAnchor =
                        findInsertionAnchor(psiAnchor, compoundAnchor, occurrence);
                compoundAnchor = newAnchor.first;
                psiAnchor = newAnchor.second;
            }
            anchor = psiAnchor;
        } else {
            // With a single occurrence, the declaration goes before the statement holding the
            // caret's expression.
            anchor = RubyPsiUtil.getStatement(anchor);
        }
        return anchor;
    }

    private static Pair<RCompoundStatement, RPsiElement> findInsertionAnchor(RPsiElement psiAnchor,
                                                                             RCompoundStatement compoundAnchor,
                                                                             PsiElement element) {
        // Lifts the occurrence to the statement that is a direct child of its nearest compound
        // statement.
        RCompoundStatement currentCompoundStatement = RubyPsiUtil.getCompoundStatement(element);
        RPsiElement currentElement = RubyPsiUtil.getStatement(currentCompoundStatement, element);
        RPsiElement resultAnchor;
        RCompoundStatement resultCompoundStatement;
        // Only the first occurrence takes this branch, since later calls get the non-null pair
        // built from earlier occurrences.
        if (psiAnchor == null || compoundAnchor == null) {
            resultAnchor = currentElement;
            resultCompoundStatement = currentCompoundStatement;
        } else {
            if (compoundAnchor == currentCompoundStatement) {
                resultCompoundStatement = compoundAnchor;
                // Compound statements are equal, find anchor
                resultAnchor = RubyPsiUtil.isBefore(currentElement, psiAnchor)
                        ? currentElement : psiAnchor;
            } else {
                // let`s try to find a common parent
                PsiElement parent = PsiTreeUtil.findCommonParent(compoundAnchor, currentCompoundStatement);
                // Example: one occurrence in body statement 3 and another inside an if block that
                // is body statement 5. Both are lifted to direct children of the common body,
                // giving 3 and 5, and the earlier one, 3, wins.
                if (parent instanceof RCompoundStatement) {
                    resultAnchor = RubyPsiUtil.getStatement((RCompoundStatement) parent, psiAnchor);
                    RPsiElement currentStmt = RubyPsiUtil.getStatement((RCompoundStatement) parent, currentElement);
                    resultAnchor = RubyPsiUtil.isBefore(resultAnchor, currentStmt)
                            ? resultAnchor : currentStmt;
                    resultCompoundStatement = (RCompoundStatement) parent;
                } else {
                    // Easy case, insert before this parent
                    resultAnchor = RubyPsiUtil.getStatement(resultCompoundStatement = RubyPsiUtil
                            .getCompoundStatement(parent), parent);
                }
            }
        }
        // The returned compound is passed back in as compoundAnchor, so the next occurrence is
        // compared within this possibly wider block.
        return Pair.create(resultCompoundStatement, resultAnchor);
    }


    /**
     * Each name set is built once, on its first use by check, and then reused for every later name
     * tried with the same validator.
     */
    public static class MyValidator extends IntroduceValidator {

        private Set<String> occurrenceScopeNames;
        private Set<String> scopeNames;
        /**
         * This is resolved once, in the constructor, from the anchor, and it is used only in
         * single-occurrence mode.
         */
        private final RPsiElement controlFlowElement;

        public MyValidator(PsiElement anchor, List<PsiElement> occurrences) {
            super(anchor, occurrences);
            controlFlowElement = RControlFlowBuilder.getControlFlowNodeElement(anchor);
        }

        @Override
        public String check(RubyIntroduceSettings settings) {
            final String name = settings.getName();
            if (settings.doReplaceAllOccurrences()) {
                // In this mode a name is taken if it is visible at any one of the occurrences; the
                // set is the union of all of them.
                if (occurrenceScopeNames == null) {
                    occurrenceScopeNames = new HashSet<String>();
                    for (final PsiElement occurrence : myOccurrences) {
                        for (final ScopeVariable scopeVariable : ScopeUtil.collectScopeVariables(occurrence)) {
                            occurrenceScopeNames.add(scopeVariable.getName());
                        }
                    }
                }
                // A null result means the name is accepted; otherwise the scope error message is
                // shown.
                return occurrenceScopeNames.contains(name) ? RBundle.message("refactoring.introduce.variable.scope.error") : null;
            }

            // This is the single-occurrence mode: only the variables visible at the anchor's
            // control-flow node are checked.
            if (scopeNames == null) {
                scopeNames = new HashSet<String>();
                for (final ScopeVariable scopeVariable : ScopeUtil.collectScopeVariables(controlFlowElement)) {
                    scopeNames.add(scopeVariable.getName());
                }
            }
            return scopeNames.contains(name) ? RBundle.message("refactoring.introduce.variable.scope.error") : null;
        }

        @Override
        public boolean isNameValid(String name) {
            // A name must be non-null, must not be a reserved word, and must be a valid
            // identifier.
            return name != null && !RubyRefactoringUtil.RESWORDS.contains(name) && TextUtil.isIdentifier(name);
        }

        @Override
        public String checkPossibleName(String name) {
            // Unlike check, this keeps no cache and rescans the scope variables of each occurrence
            // on every call, stopping at the first clash.
            for (PsiElement occurrence : myOccurrences) {
                for (final ScopeVariable scopeVariable : ScopeUtil.collectScopeVariables(occurrence)) {
                    if (StringUtil.equals(scopeVariable.getName(), name))
                        return RBundle.message("refactoring.introduce.variable.scope.error");
                }
            }
            return null;
        }
    }

    @Override
    protected PsiElement performReplace(Project project,
                                        PsiElement anchor,
                                        RPsiElement expr,
                                        String helpId,
                                        List<PsiElement> occurrences,
                                        boolean replaceAllOccurrences) {
        // When the only occurrence is a complete statement, RefactoringPsiHelper.replaceExpression
        // handles it directly and the base class path is skipped.
        if (occurrences.size() == 1 && expr == RubyPsiUtil.getStatement(expr)) {
            return RefactoringPsiHelper.replaceExpression(project,
                    expr, anchor);
        }

        return super.performReplace(project, anchor, expr, helpId, occurrences, replaceAllOccurrences);
    }
}
