/*
 * Drives the Ruby introduce refactorings: it picks an expression, either from the selection or by
 * walking up from the caret, collects its occurrences, gets a name, then inserts a declaration and
 * replaces the expression or every occurrence. Control runs from performAction or smartIntroduce
 * to performActionOnElement, which either starts an inplace rename over the occurrences or asks
 * for a name and a replace-all choice, and both routes end in performReplaceInCommand and
 * performReplace. Subclasses supply the title, help id, validator, search scope and where the
 * declaration goes, and the static insertDeclaration helper offers one placement rule.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Pass;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.IntroduceTargetChooser;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.introduce.inplace.InplaceVariableIntroducer;
import com.intellij.refactoring.introduce.inplace.OccurrencesChooser;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.util.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RExpressionSubstitution;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RModifierStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.refactoring.RubyRefactoringUtil;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RefactoringPsiHelper;

public abstract class RubyIntroduceHandlerBase implements RefactoringActionHandler {

  private static final Logger log = Logger.getInstance(RubyIntroduceHandlerBase.class);

  /**
   * Action entry point: no name is suggested and only the selected occurrence is replaced unless
   * the user later chooses otherwise.
   */
  public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file, final DataContext dataContext) {
    performAction(project, editor, file, null, false);
  }

  protected void performAction(final Project project, final Editor editor, final PsiFile file, final @Nullable String nameSuggestion, final boolean replaceAll) {
    CommonRefactoringUtil.checkReadOnlyStatus(project, file);
    // In unit-test mode the selection branch is always taken, so tests never reach the caret-based
    // smartIntroduce.
    if (editor.getSelectionModel().hasSelection() || ApplicationManager.getApplication().isUnitTestMode()) {
      final Pair<PsiElement, PsiElement> selectedElements = RefactoringPsiHelper.getSelectedElements(editor, file);
      final PsiElement e1 = selectedElements.first;
      final PsiElement e2 = selectedElements.second;
      // Both ends of the selection must resolve to elements, and the first must come before the
      // second, or a generic error hint is shown.
      if (e1 == null || e2 == null || !RubyPsiUtil.isBefore(e1, e2)) {
        CommonRefactoringUtil.showErrorHint(project, editor, RBundle.message("refactoring.introduce.selection.error"), getTitle(), getHelpId());
        return;
      }

      // The result is either the extractable RPsiElement or a String error message, which the
      // checks below tell apart.
      final Object selection = RefactoringPsiHelper.getSelectedExpression(project, file, e1, e2, true, getHelpId());
      if (selection == null || (selection instanceof String && StringUtil.isEmpty((String) selection))) {
        CommonRefactoringUtil.showErrorHint(project, editor, RBundle.message("refactoring.introduce.selection.error"), getTitle(), getHelpId());
        return;
      }

      if (selection instanceof String) {
        CommonRefactoringUtil.showErrorHint(project, editor, (String) selection, getTitle(), getHelpId());
        return;
      }

      // The first selected element becomes the anchor used by the validator and the occurrence
      // chooser.
      performActionOnElement(project, editor, e1, (RPsiElement) selection, nameSuggestion, replaceAll);
    }
    else {
      smartIntroduce(project, file, editor, nameSuggestion, replaceAll);
    }
  }

  protected void performActionOnElement(final Project project, final Editor editor, final PsiElement anchorElement, final RPsiElement element,
                                        final String nameSuggestion, final boolean replaceAll) {
    // Occurrences are computed once and shared by the inplace route and the dialog route.
    final List<PsiElement> occurrences = findOccurrences(element);

    // inplace introduce
    if (supportsInplace() && editor.getSettings().isVariableInplaceRenameEnabled() && !ApplicationManager.getApplication().isUnitTestMode()) {
      final List<String> names = getSuggestedNames(element, createValidator(anchorElement, occurrences));

      OccurrencesChooser.simpleChooser(editor).showChooser(anchorElement, occurrences, new Pass<OccurrencesChooser.ReplaceChoice>() {
        public void pass(final OccurrencesChooser.ReplaceChoice choice) {
          final boolean replace = choice == OccurrencesChooser.ReplaceChoice.ALL;
          // The first suggested name is used, or "var" when the validator rejected every
          // suggestion; all occurrences are replaced only when the user picked ALL.
          final PsiElement declaration = performReplaceInCommand(project, element, names.isEmpty() ? "var" : names.get(0), occurrences, replace);
          // The caret is moved onto the new declaration so the inplace rename starts there.
          editor.getCaretModel().moveToOffset(declaration.getTextRange().getStartOffset());
          final RPsiElement scope = getSearchScope(declaration);
          final PsiElement[] occurrencesA = occurrences.toArray(new PsiElement[occurrences.size()]);

          final PsiElement varDeclaration = declaration;
          if (!(varDeclaration instanceof RAssignmentExpression)) {
            log.error("element is not RAssignmentExpression", varDeclaration.getText(), element.getText());
          }
          // The inplace introducer renames the left-hand side of the inserted assignment, so that
          // object is treated as the named element.
          final PsiNamedElement varName = (PsiNamedElement) ((RAssignmentExpression) varDeclaration).getObject();

          // The local scope is the search scope of the declaration, and the names go in a
          // LinkedHashSet so the suggestion order is kept and duplicates are dropped.
          new InplaceVariableIntroducer<PsiElement>(varName, editor, project, RubyIntroduceHandlerBase.this.getTitle(), occurrencesA, element) {
            protected PsiElement checkLocalScope() {
              return scope;
            }
          }.performInplaceRefactoring(new LinkedHashSet<String>(names));
        }
      });
      return;
    }

    final Pair<String, Boolean> pair = getParametersForRefactoring(project, element, occurrences, nameSuggestion, replaceAll);
    // Only a cancelled dialog yields both values null; a given name always comes back with a
    // non-null replace flag.
    if (pair.first != null || pair.second != null) {
      performReplaceInCommand(project, element, pair.first, occurrences, pair.second);
    }
  }

  /**
   * @param element - expression under cursor
   * @return expressions equals "element"
   */
  protected List<PsiElement> findOccurrences(final RPsiElement element) {
    final List<PsiElement> occurrences;
    // When the selection does not match a whole AST node, no occurrence search is run and the list
    // stays empty.
    if (element.getUserData(RubyPsiUtil.SELECTION_BREAKS_AST_NODE) != null) {
      occurrences = Collections.emptyList();
    } else {
      occurrences = RubyRefactoringUtil.getOccurrences(element, getSearchScope(element));
      // The search inside the subclass's scope must return at least one match for a whole-node
      // selection.
      assert !occurrences.isEmpty();
    }
    return occurrences;
  }


  /**
   * Builds the declaration outside the command, then runs performReplace as one undoable command
   * named by the title, with formatting postponed to the end and the PSI edited inside a write
   * action. The Ref carries the inserted declaration out of the Runnable so the inplace route can
   * place the caret on it.
   */
  private PsiElement performReplaceInCommand(final Project project,
                                             final RPsiElement element,
                                             final String name,
                                             final List<PsiElement> occurrences,
                                             final boolean replaceAll) {
    final Ref<PsiElement> ref = new Ref<PsiElement>();
    final RExpression expression = createDeclaration(project, element, name);
    CommandProcessor.getInstance().executeCommand(project, new Runnable() {
      public void run() {
        PostprocessReformattingAspect.getInstance(project).postponeFormattingInside(new Runnable() {
          public void run() {
            final AccessToken accessToken = WriteAction.start();
            try {
              ref.set(performReplace(project, expression, element, name, occurrences, replaceAll));
            }
            finally {
              accessToken.finish();
            }
          }
        });
      }
    }, getTitle(), null);

    return ref.get();
  }

  protected PsiElement performReplace(final Project project,
                                      final PsiElement anchor,
                                      final RPsiElement element,
                                      final String name,
                                      final List<PsiElement> occurrences,
                                      final boolean replaceAll) {
    RPsiElement e1 = element;

    // declaration
    PsiElement declaration;
    // For a selection that breaks an AST node, the first element of the stored pair is handed to
    // insertDeclaration instead of the synthetic element.
    final Pair<PsiElement, PsiElement> pair = e1.getUserData(RubyPsiUtil.SELECTION_BREAKS_AST_NODE);
    if (pair != null) {
      declaration = insertDeclaration(name, anchor, pair.first, occurrences, replaceAll);
    }
    else {
      declaration = insertDeclaration(name, anchor, e1, occurrences, replaceAll);
    }

    // replace
    String text = name;
    // A plain argument list is declared as an array, so each use is splatted back. For example,
    // extracting "1, 2" from foo(1, 2) as x gives x = [1, 2] and foo(*x); hash-style lists are
    // excluded because they become a hash instead.
    if (e1 instanceof RListOfExpressions && !(((RListOfExpressions) e1).getElement(0) instanceof RAssoc)) {
      text = "*" + name;
    }
    // With replaceAll every found occurrence is rewritten; otherwise only the chosen element is
    // rewritten.
    if (replaceAll) {
      for (PsiElement occurrence : occurrences) {
        RefactoringPsiHelper.replaceExpressionWithText(project, occurrence, text);
      }
    } else {
      RefactoringPsiHelper.replaceExpressionWithText(project, e1, text);
    }

    return declaration;
  }

  /**
   * Builds the text "name = ..." and wraps it to suit the expression. Interpolation #{a + b} gives
   * name = a + b, arguments k => v give name = {k => v}, other arguments of a call give name =
   * [..], and x if y gives name = (x if y). The text is parsed at the language level of the source
   * element.
   */
  protected static RExpression createDeclaration(final Project project, final RPsiElement expr, final String name) {
    String text;
    if (expr instanceof RExpressionSubstitution) {
      final RCompoundStatement statement = ((RExpressionSubstitution) expr).getCompoundStatement();
      text = name + " = " + (statement != null ? statement.getText() : "");
    }
    else if (expr instanceof RListOfExpressions && ((RListOfExpressions) expr).getElement(0) instanceof RAssoc) {
      text = name + " = {" + expr.getText() + "}";
    }
    else if (expr.getParent() instanceof RCall) {
      text = name + " = [" + expr.getText() + "]";
    }
    else if (expr instanceof RModifierStatement) {
      text = name + " = (" + expr.getText() + ")";
    }
    else {
      text = name + " = " + expr.getText();
    }
    return RubyElementFactory.createExpressionFromText(project, text, RubyLanguageLevelPusher.getLanguageLevelByElement(expr));
  }

  /**
   * Returns the name and the replace-all flag. A given name is checked by the validator and any
   * error message is thrown as a RuntimeException; without a name the dialog is shown, and
   * cancelling yields a pair of nulls.
   */
  protected Pair<String, Boolean> getParametersForRefactoring(final Project project, final PsiElement element, final List<PsiElement> occurrences, String name, boolean replaceAll) {
    final IntroduceValidator validator = createValidator(element, occurrences);
    if (name != null) {
      // The validator takes a settings object, so the given name is wrapped with both flags set to
      // true.
      String message = validator.check(new RubyIntroduceSettings(name, true, true));
      if (message != null) {
        throw new RuntimeException(message);
      }
    }
    else {
      RubyIntroduceDialog dialog = new RubyIntroduceDialog(project, getTitle(), getHelpId(),
                                                           occurrences.size(), validator,
                                                           getSuggestedNames(element, validator).toArray(new String[0]));

      dialog.show();
      if (!dialog.isOK()) {
        return Pair.create(null, null);
      }

      name = dialog.getName();
      replaceAll = dialog.doReplaceAllOccurrences();

    }
    return Pair.create(name, replaceAll);
  }

  protected boolean supportsInplace() {
    return true;
  }

  /**
   * Finds candidate expressions at the caret when nothing is selected. One candidate is used
   * directly, several are offered in a chooser that shows each one's text, and none gives a
   * context error hint.
   */
  protected void smartIntroduce(final Project project, final PsiFile file, final Editor editor,
                                final String nameSuggestion, final boolean replaceAll) {

    final List<RExpression> expressions = new ArrayList<RExpression>();

    final int startOffset = editor.getCaretModel().getOffset();
    PsiElement element = file.findElementAt(startOffset);
    // A caret at the very end of the file finds no element, so the character before it is tried.
    if (element == null && startOffset > 0) {
      element = file.findElementAt(startOffset - 1);
    }

    // A caret on a line end is treated as being on the token before it.
    if (element != null && element.getNode().getElementType() == RubyTokenTypes.tEOL) {
      element = PsiTreeUtil.prevLeaf(element);
    }

    // If the caret is just past an expression, such as after a closing parenthesis, the previous
    // leaf is used when its parent is an expression.
    if (element != null && !(element.getParent() instanceof RExpression)) {
      final PsiElement prevLeaf = PsiTreeUtil.prevLeaf(element);
      if (prevLeaf != null && prevLeaf.getParent() instanceof RExpression) {
        element = prevLeaf;
      }
    }

    // Walking up stops at the enclosing compound statement, so candidates run from the innermost
    // expression outward within one statement, and only those passing checkCanExtract are kept.
    while (element != null && !(element instanceof RCompoundStatement)) {
      if (element instanceof RExpression &&
          RefactoringPsiHelper.checkCanExtract((RPsiElement) element, true, getHelpId()) == null) {
        expressions.add((RExpression) element);
      }
      element = element.getParent();
    }

    if (expressions.size() == 1) {
      performActionOnElement(project, editor, expressions.get(0), expressions.get(0), nameSuggestion, replaceAll);
    }
    else if (expressions.size() > 1) {
      IntroduceTargetChooser.showChooser(editor, expressions,
                                         new Pass<RExpression>() {
                                           public void pass(final RExpression expression) {
                                             performActionOnElement(project, editor, expression, expression, nameSuggestion, replaceAll);
                                           }
                                         }, new Function<RExpression, String>() {
          public String fun(final RExpression expression) {
            return expression.getText();
          }
        });
    }
    else {
      CommonRefactoringUtil
        .showErrorHint(project, editor, RBundle.message("refactoring.introduce.context.error"), getTitle(), getHelpId());
    }
  }


  protected abstract String getHelpId();

  protected abstract String getTitle();

  protected abstract IntroduceValidator createValidator(final PsiElement anchorElement, final List<PsiElement> occurrences);

  @Nullable
  protected abstract RPsiElement getSearchScope(final PsiElement anchorElement);

  protected abstract PsiElement insertDeclaration(String name, PsiElement anchorElement, PsiElement element, List<PsiElement> occurrences, boolean replaceAll);


  /**
   * Keeps only the suggestions that are valid names and for which the validator reports no
   * conflict, in the suggestor's order; the list may be empty.
   */
  protected List<String> getSuggestedNames(final PsiElement e1, final IntroduceValidator validator) {
    final List<String> suggestions = new ArrayList<String>();

    final List<String> names = Arrays.asList(NamesSuggestor.getSuggestedNames(e1));
    for (String name : names) {
      if (validator.isNameValid(name) && validator.checkPossibleName(name) == null) {
        suggestions.add(name);
      }
    }

    return suggestions;
  }

  /**
   * Invocation with a set of PSI elements does nothing; the handler works only through the editor.
   */
  public void invoke(@NotNull Project project, @NotNull PsiElement[] elements, DataContext dataContext) {
  }

  /**
   * Inserts after the last statement of the first run of consecutive assignments in the enclosing
   * class, module or file, or before the first statement when no such run is followed by another
   * statement. For example, [foo, x = 1, bar] inserts after x = 1; [foo, bar] and [a = 1, b = 2]
   * both insert before the first statement.
   */
  protected static PsiElement insertDeclaration(final PsiElement expr, final PsiElement anchor) {
    final RContainer container = RefactoringPsiHelper.getClassOrModuleOrFile(anchor);
    assert container != null;

    final List<RPsiElement> statements = container.getStatements();
    // The fallback below reads the first statement, so the container must hold at least one.
    assert !statements.isEmpty();
    boolean seenAssignments = false;
    PsiElement prevStatement = null;
    for (RPsiElement statement : statements) {
      final boolean isAssignment = isAssignment(statement);
      if (seenAssignments && !isAssignment) {
        return prevStatement.getParent().addAfter(expr, prevStatement);
      }
      seenAssignments |= isAssignment;
      prevStatement = statement;
    }

    final RPsiElement statement = statements.get(0);
    return statement.getParent().addBefore(expr, statement);
  }

  private static boolean isAssignment(final RPsiElement e) {
    return e instanceof RAssignmentExpression;
  }
}
