/*
 * Runs an introduce refactoring in a fixed order. invoke finds the selected expression, its scope
 * and its textual occurrences. It then gets settings, either in place or from a dialog the
 * subclass creates, and hands everything to runRefactoring as a BaseIntroduceContext.
 * runRefactoring picks the anchor statement before it edits anything, inserts a generated var
 * declaration through the subclass's addStatementBefore, and swaps each occurrence for the new
 * name with a Replacer. Subclasses supply the names, the dialog and the insertion, and can hook in
 * before and after the edit.
 */
package com.intellij.lang.javascript.refactoring.introduce;

import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSParenthesizedExpression;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.refactoring.introduceVariable.InplaceSettings;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.introduce.inplace.OccurrencesChooser;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.List;

/**
 * The common flow of the introduce refactorings: find the selected expression and its scope, collect its occurrences,
 * settle the settings (in place or by dialog), then add the declaration before the anchor and replace the occurrences.
 *
 * @param <T> the scope and anchor elements
 * @param <S> the settings
 * @param <D> the dialog
 */
public abstract class JSBaseIntroduceHandler<T extends JSElement, S extends BaseIntroduceSettings, D extends JSBaseIntroduceDialog> {

  /** What one run of the refactoring works on. */
  public static class BaseIntroduceContext<S> {
    /**
     * first is the expression; second is a range, which findIntroducedExpression sets to the
     * expression's own text range in the file.
     */
    public final Pair<JSExpression, TextRange> expressionDescriptor;
    /**
     * Listed in document order by findExpressionOccurrences; findAnchor treats element 0 as the
     * textually first one.
     */
    public final JSExpression[] occurrences;
    public final S settings;

    public BaseIntroduceContext(Pair<JSExpression, TextRange> expressionDescriptor, JSExpression[] occurrences, S settings) {
      this.expressionDescriptor = expressionDescriptor;
      this.occurrences = occurrences;
      this.settings = settings;
    }
  }

  /** Replaces an expression (the selected part of it, when a range is given) with new text. */
  public static class Replacer {
    private final Pair<JSExpression, TextRange> myExpressionDescriptor;

    public Replacer(Pair<JSExpression, TextRange> expressionDescriptor) {
      myExpressionDescriptor = expressionDescriptor;
    }

    /**
     * Parses text as an expression in the file's JavaScript dialect and replaces the whole
     * expression with it. It returns the element that is now in the tree. runRefactoring passes
     * the variable name, so each occurrence becomes a reference to the new variable.
     */
    public JSExpression replace(String text) {
      JSExpression expression = myExpressionDescriptor.first;
      JSExpression replacement = (JSExpression)JSChangeUtil.createExpressionFromText(expression.getProject(), text,
                                                                                     JSUtils.getDialect(expression.getContainingFile())).getPsi();
      return (JSExpression)expression.replace(replacement);
    }

    /**
     * Puts the replacement in place of expr: of the whole of it, or, when the occurrence is only a part of expr's
     * text (the range of the descriptor, relative to expr), of that part.
     */
    public JSExpression replaceExpr(JSExpression expr, JSExpression replacement) {
      final TextRange range = myExpressionDescriptor.second;
      final String text = expr.getText();
      // A null range, or one that spans the whole text (for example 0..9 over "a + b + c"),
      // replaces expr outright.
      if (range == null || range.getStartOffset() <= 0 && range.getEndOffset() >= text.length()) {
        return (JSExpression)expr.replace(replacement);
      }
      // For example, with text "a + b + c", range 4..9 and replacement "x", the new text is "a + "
      // + "x" + "" = "a + x", which is reparsed and replaces expr as a whole.
      final String newText = text.substring(0, range.getStartOffset()) + replacement.getText() + text.substring(range.getEndOffset());
      final JSExpression newExpression = (JSExpression)JSChangeUtil.createExpressionFromText(expr.getProject(), newText,
                                                                                           JSUtils.getDialect(expr.getContainingFile())).getPsi();
      return (JSExpression)expr.replace(newExpression);
    }
  }

  protected abstract String getRefactoringName();

  protected abstract String getCannotIntroduceMessagePropertyKey();

  protected abstract String getCannotIntroduceVoidExpressionTypeMessagePropertyKey();

  /**
   * Returning null, like a cancelled dialog, ends invoke with no change.
   */
  protected abstract D createDialog(Project project, JSExpression expression, JSExpression[] occurrences, PsiElement scope);

  /**
   * Called once per run, before any occurrence is replaced.
   */
  protected abstract T addStatementBefore(T anchorStatement, JSVarStatement declaration) throws IncorrectOperationException;

  protected JSBaseInplaceIntroducer<S> createInplaceIntroducer(BaseIntroduceContext<S> context, T scope, Editor editor, Project project,
                                                             JSExpression[] occurrences) {
    return null;
  }

  /**
   * A non-null result makes invoke use its settings and skip the dialog. invoke always asks with
   * the ALL choice. Returning null, as done here, takes the dialog path.
   */
  protected InplaceSettings<S> getInplaceSettings(Pair<JSExpression, TextRange> expressionDescriptor, JSExpression[] occurrences,
                                                  PsiElement scope, OccurrencesChooser.ReplaceChoice choice) {
    return null;
  }

  /**
   * Called first in runRefactoring, before the anchor is looked up.
   */
  protected void doPreprocess(Project project, S settings) {
  }

  /**
   * Called last in runRefactoring, with the declaration built there; previewMode is always false
   * from this path.
   */
  protected void doPostprocess(JSVarStatement declaration, S settings, boolean previewMode) {
  }

  /** Whether occurrences inside nested functions count too. */
  protected boolean visitInnerFunctions() {
    return false;
  }

  /** Runs the refactoring on the editor's selection. */
  public void invoke(Project project, Editor editor, PsiFile file, DataContext dataContext) {
    // With no editor the range stays 0..0. The parent walk then stops at the first element that
    // ends after offset 0, so no non-empty expression is found and the run ends.
    int start = 0;
    int end = 0;
    if (editor != null && editor.getSelectionModel() != null) {
      start = editor.getSelectionModel().getSelectionStart();
      end = editor.getSelectionModel().getSelectionEnd();
    }
    Pair<JSExpression, TextRange> expressionDescriptor = findIntroducedExpression(file, start, end, editor, dataContext);
    if (expressionDescriptor == null) return;
    T scope = findIntroducedScope(expressionDescriptor.first, dataContext);
    if (scope == null) return;
    // The occurrences are computed once, before the settings, so the dialog and the replacement
    // use the same list.
    JSExpression[] occurrences = findExpressionOccurrences(scope, expressionDescriptor, visitInnerFunctions());

    S settings;
    InplaceSettings<S> inplaceSettings = getInplaceSettings(expressionDescriptor, occurrences, scope, OccurrencesChooser.ReplaceChoice.ALL);
    if (inplaceSettings != null) {
      settings = inplaceSettings.getSettings();
    }
    else {
      D dialog = createDialog(project, expressionDescriptor.first, occurrences, scope);
      // A concrete dialog must implement S, because the next step uses it directly as the
      // settings.
      if (dialog == null || !dialog.showAndGet()) return;
      //noinspection unchecked
      settings = (S)dialog;
    }
    runRefactoring(project, new BaseIntroduceContext<S>(expressionDescriptor, occurrences, settings));
  }

  /** Adds the declaration before the anchor and puts the new name in place of the occurrences. */
  public void runRefactoring(Project project, BaseIntroduceContext<S> context) {
    S settings = context.settings;
    doPreprocess(project, settings);
    // The anchor is found while the occurrences are still in the tree; after they are replaced
    // they are no longer in the tree to climb from.
    T anchor = findAnchor(context, settings.isReplaceAllOccurrences());
    if (anchor == null) return;
    // The declaration's text is read from the expression before any replacement changes the tree.
    JSExpression replacement = getReplacementExpression(context.expressionDescriptor);
    String type = settings.getVariableType();
    // For example, name "sum", type "int" and expression "a + b" give "var sum:int = a + b" plus
    // the project's semicolon setting. A null type leaves out the ":type" part.
    String text = "var " + settings.getVariableName() + (type != null ? ":" + type : "") + " = " + replacement.getText() +
                  JSChangeUtil.getSemicolon(project);
    PsiFile file = context.expressionDescriptor.first.getContainingFile();
    JSVarStatement declaration = (JSVarStatement)JSChangeUtil.createStatementFromText(project, text, JSUtils.getDialect(file)).getPsi();
    addStatementBefore(anchor, declaration);
    // Without replace-all, only the selected expression is swapped, even if other matches exist.
    JSExpression[] toReplace = settings.isReplaceAllOccurrences() ? context.occurrences : new JSExpression[]{context.expressionDescriptor.first};
    for (JSExpression occurrence : toReplace) {
      // A null range makes the whole occurrence become the plain name.
      new Replacer(Pair.create(occurrence, (TextRange)null)).replace(settings.getVariableName());
    }
    doPostprocess(declaration, settings, false);
  }

  /** The nearest function around the expression, else its file. */
  @SuppressWarnings("unchecked")
  protected T findIntroducedScope(JSExpression expression, DataContext dataContext) {
    // Uses the nearest enclosing function above the expression; outside any function, the whole
    // file is the scope.
    PsiElement scope = PsiTreeUtil.getParentOfType(expression, JSFunction.class);
    if (scope == null) scope = expression.getContainingFile();
    // A file that is not a JSElement yields null, and invoke then stops.
    return scope instanceof JSElement ? (T)scope : null;
  }

  /** The expression that the selection covers (leading and trailing blanks aside), or null. */
  protected Pair<JSExpression, TextRange> findIntroducedExpression(PsiFile file, int start, int end, Editor editor, DataContext dataContext) {
    String text = file.getText();
    // The loops below trim the selection. For example, "  a+b " selected as 0..6 becomes 2..5.
    if (text == null) return null;
    while (start < end && Character.isWhitespace(text.charAt(start))) start++;
    while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
    // Climbs from the leaf at start. An element that does not start at start is skipped. Once an
    // element ends past end, all its ancestors do too, so the loop breaks. The first expression
    // spanning exactly start..end is returned. For example, in "a + b", selecting "a + b" passes
    // the reference "a" (0..1) and returns the binary expression (0..5). Selecting "+ b" (2..5)
    // skips the binary expression, which starts at 0, and then breaks at the statement, returning
    // null.
    for (PsiElement e = file.findElementAt(start); e != null && e != file; e = e.getParent()) {
      TextRange range = e.getTextRange();
      if (range == null || range.getStartOffset() != start || range.getEndOffset() > end) {
        if (range != null && range.getEndOffset() > end) break;
        continue;
      }
      if (e instanceof JSExpression && range.getEndOffset() == end) return Pair.create((JSExpression)e, range);
    }
    return null;
  }

  /** The expression to put in the declaration. */
  protected JSExpression getReplacementExpression(Pair<JSExpression, TextRange> expressionDescriptor) {
    // Subclasses may substitute a different expression for the declaration's initializer.
    return expressionDescriptor.first;
  }

  /** The statement before which the declaration goes: the one holding the first occurrence to replace. */
  @SuppressWarnings("unchecked")
  protected T findAnchor(BaseIntroduceContext<S> context, boolean replaceAllOccurrences) {
    // Starts from the first occurrence when all are replaced. Otherwise, or when the list is
    // empty, it starts from the selected expression.
    PsiElement anchor = replaceAllOccurrences && context.occurrences.length > 0 ? context.occurrences[0] : context.expressionDescriptor.first;
    // With two or more occurrences, the block that gets the declaration must contain their common
    // parent so that it comes before all of them.
    PsiElement common = replaceAllOccurrences && context.occurrences.length > 1 ? PsiTreeUtil.findCommonParent(context.occurrences) : null;
    // Climbs until the parent is the file, or a block containing the common parent (any block when
    // there is none). For example, with matches in both branches of an if, the then-block does not
    // contain the if, so the climb continues to the function body and the if statement becomes the
    // anchor.
    while (anchor != null && anchor.getParent() != null &&
           !(anchor.getParent() instanceof JSBlockStatement && (common == null || PsiTreeUtil.isAncestor(anchor.getParent(), common, false))) &&
           !(anchor.getParent() instanceof JSFile)) {
      anchor = anchor.getParent();
    }
    // A non-JSElement result is null, and runRefactoring then makes no change.
    return anchor instanceof JSElement ? (T)anchor : null;
  }

  /** Whether the expression's value depends on where it stands (so it may not be moved); unknown here, so true. */
  public static boolean calcDependsOnContext(JSExpression expression, boolean p1, boolean p2) {
    // Both flags are ignored.
    return true;
  }

  public static void fixFormat(Project project, PsiElement element) {
    // Reformats the element with the project's code style settings.
    CodeStyleManager.getInstance(project).reformat(element);
  }

  /** The expressions in the scope with the same text as the given one (the nested functions' too when asked). */
  public static JSExpression[] findExpressionOccurrences(final JSElement scope, Pair<JSExpression, TextRange> expressionDescriptor,
                                                         final boolean visitInnerFunctions) {
    // Matching uses the unparenthesized form. Selecting "(a+b)" collects each "a+b", including the
    // one inside those parentheses.
    final JSExpression expression = unparenthesize(expressionDescriptor.first);
    final String text = expression.getText();
    final List<JSExpression> result = new ArrayList<JSExpression>();
    if (scope == null) return new JSExpression[]{expression};
    scope.accept(new PsiRecursiveElementVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        // The match is purely textual: the same PSI class and identical text, so "a+b" and "a + b"
        // do not match. A matched element is not descended into, so a match nested inside a match
        // is not added again.
        if (element instanceof JSExpression && !(element instanceof JSParenthesizedExpression) &&
            element.getClass() == expression.getClass() && text.equals(element.getText())) {
          result.add((JSExpression)element);
          return;
        }
        // Nested functions are skipped unless asked for. The scope itself is exempt because it may
        // be a function.
        if (!visitInnerFunctions && element instanceof JSFunction && element != scope) return;
        super.visitElement(element);
      }
    });
    // The recursive visit goes in document order, which is the order findAnchor relies on.
    return result.toArray(new JSExpression[result.size()]);
  }

  /** The expression inside any parentheses around it. */
  public static JSExpression unparenthesize(JSExpression expression) {
    // Removes nested parentheses one layer at a time, so "((x))" gives x.
    while (expression instanceof JSParenthesizedExpression) {
      expression = ((JSParenthesizedExpression)expression).getInnerExpression();
    }
    return expression;
  }
}
