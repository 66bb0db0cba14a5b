/*
 * Entry point for Ruby extract method. It takes the editor selection's first and last elements and
 * chooses between two paths. When the selection covers whole statements of one compound statement,
 * it builds a code fragment from the enclosing scope and extracts those statements. Otherwise it
 * resolves the selection to a single expression and extracts that. Helpers return either a result
 * object or a String error message, and each String is shown as an error hint before returning.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.extractMethod;

import com.intellij.codeInsight.codeFragment.CodeFragment;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.CommonRefactoringUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.codeFragment.RubyExtractMethodUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RefactoringPsiHelper;

public class RubyExtractMethodHandler implements RefactoringActionHandler {

  final static String DIALOG_TITLE = RefactoringBundle.message("extract.method.title");
  final static String HELP_ID = "refactoring.extractMethod";


  public void invoke(@NotNull Project project, Editor editor, PsiFile file, DataContext dataContext) {
    // Called from the editor action without a suggested name, so the helper must propose one.
    extractMethod(project, editor, file, null);
  }

  public static void extractMethod(@NotNull final Project project,
                                   final Editor editor,
                                   final PsiFile file,
                                   @Nullable String proposedMethodName) {
    CommonRefactoringUtil.checkReadOnlyStatus(project, file);

    final Pair<PsiElement, PsiElement> elements = RefactoringPsiHelper.getSelectedElements(editor, file);
    final PsiElement selectedFirst = elements.first;
    final PsiElement selectedLast = elements.second;

    // Both ends must be resolved and the first must come before the last; otherwise a generic
    // error hint is shown.
    if (selectedFirst == null || selectedLast == null || !RubyPsiUtil.isBefore(selectedFirst, selectedLast)) {
      showErrorHint(project, editor, RBundle.message("refactoring.extract.method.error.cannot.perform.refactoring.using.selected.elements"));
      return;
    }

    // A non-null pair means the selection spans complete statements; null falls through to the
    // expression path.
    Pair<RPsiElement, RPsiElement> fromTo = findStatementPair(selectedFirst, selectedLast);

    if (fromTo != null) {
      // Extracting list of statements
     final ScopeHolder scopeHolder = ScopeUtil.findScopeHolder(fromTo.first);
     assert scopeHolder != null;

     // createCodeFragment returns either a CodeFragment or a String describing why extraction is
     // impossible, which is why Object is checked with instanceof.
     final Object codeFragment = RubyExtractMethodUtil.createCodeFragment(scopeHolder, selectedFirst, selectedLast);

     if (codeFragment instanceof String) {
       showErrorHint(project, editor, codeFragment);
       return;
     }

      RubyExtractMethodHelper.handleExtractFromStatements(project, editor, proposedMethodName, (CodeFragment) codeFragment,
              fromTo.first, fromTo.second);
      return;
    }

    // Extracting expression
    final Object range = RefactoringPsiHelper.getSelectedExpression(project, file, selectedFirst, selectedLast, false,
            HELP_ID);

    // A null result or an empty message has no text worth showing, so the generic message is used
    // instead.
    if (range == null || (range instanceof String && StringUtil.isEmpty((String) range))) {
      CommonRefactoringUtil.showErrorHint(project, editor,
              RBundle.message("refactoring.extract.method.error.cannot.perform.refactoring.using.selected.elements"),
              DIALOG_TITLE, HELP_ID);
      return;
    }

    if (range instanceof String) {
      showErrorHint(project, editor, range);
      return;
    }

    final ScopeHolder scopeHolder = ScopeUtil.findScopeHolder(selectedFirst);
    assert scopeHolder != null;

    final Object codeFragment = RubyExtractMethodUtil.createCodeFragment(scopeHolder, selectedFirst, selectedLast);

    if (codeFragment instanceof String) {
      showErrorHint(project, editor, codeFragment);
      return;
    }

    // At this point range is known to be neither null nor a String, so it is cast to the selected
    // expression element.
    RubyExtractMethodHelper.handleExtractFromExpression(project, editor, proposedMethodName, (CodeFragment) codeFragment, (RPsiElement) range);
  }

  @Nullable
  private static Pair<RPsiElement, RPsiElement> findStatementPair(PsiElement sel1, PsiElement sel2) {
    // The compound statement is either the covering element itself or its direct parent; anything
    // further up returns null.
    PsiElement parent = PsiTreeUtil.findCommonParent(sel1, sel2);
    RPsiElement covering = parent == null ? null : RubyPsiUtil.getCoveringRPsiElement(parent);
    RCompoundStatement compound;

    if (covering == null) return null;

    if (covering instanceof RCompoundStatement) {
      compound = (RCompoundStatement) covering;
    } else {
      compound = covering.getParent() instanceof RCompoundStatement ?
              (RCompoundStatement) covering.getParent() : null;
    }

    if (compound == null) return null;

    // These are the top-level statements of the compound that contain each end of the selection.
    RPsiElement stmt1 = RubyPsiUtil.getStatement(compound, sel1);
    RPsiElement stmt2 = RubyPsiUtil.getStatement(compound, sel2);

    if (stmt1 == null || stmt2 == null) return null;

    // Both ends must sit exactly on statement boundaries: sel1 must be the first leaf of stmt1 and
    // sel2 the last leaf of stmt2. A selection starting mid-statement returns null and is handled
    // as an expression.
    return (sel1 == PsiTreeUtil.getDeepestFirst(stmt1) && sel2 == PsiTreeUtil.getDeepestLast(stmt2)) ?
              Pair.create(stmt1, stmt2) : null;
  }

  /**
   * Invocation on a set of elements without an editor does nothing.
   */
  public void invoke(@NotNull Project project, @NotNull PsiElement[] elements, DataContext dataContext) {
  }

  private static void showErrorHint(Project project, Editor editor, Object range) {
    // The cast requires that callers pass only String messages.
    CommonRefactoringUtil.showErrorHint(project, editor, (String) range, DIALOG_TITLE, HELP_ID);
  }

}
