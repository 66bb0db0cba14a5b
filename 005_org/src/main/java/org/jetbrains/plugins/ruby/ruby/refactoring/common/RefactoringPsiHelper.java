/*
 * Stateless PSI helpers behind the Ruby extract and introduce refactorings. A selection first goes
 * through getSelectedElements, which trims it to significant leaves. getSelectedExpression then
 * finds or parses the expression those leaves span and runs checkCanExtract on it; callers tell an
 * error text from an element by the type of the result. replaceExpression,
 * replaceExpressionWithText and insertElements then edit the tree, and getClassOrModuleOrFile
 * finds where new members belong.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/** PSI work shared by the Ruby refactorings: reading the selection, replacing and inserting elements. */
public class RefactoringPsiHelper {
  private RefactoringPsiHelper() {
  }

  /**
   * The first and the last significant leaves (not white space, not comments) of the editor's
   * selection; both null when the selection holds none.
   */
  @NotNull
  public static Pair<PsiElement, PsiElement> getSelectedElements(@NotNull final Editor editor, @NotNull final PsiFile file) {
    final SelectionModel selectionModel = editor.getSelectionModel();
    final int start = selectionModel.getSelectionStart();
    final int end = selectionModel.getSelectionEnd();
    // An empty selection, where end equals start, holds nothing.
    if (end <= start) {
      return Pair.create(null, null);
    }
    // The leaf at start may be white space or a comment, so the search moves right to the first
    // real token. The last leaf is searched leftwards from end - 1, the last selected character.
    final PsiElement first = RubyPsiUtil.getSignificantLeafToTheRight(file.findElementAt(start));
    final PsiElement last = RubyPsiUtil.getSignificantLeafToTheLeft(file.findElementAt(end - 1));
    // A found leaf may lie outside the selection when the selection holds only white space or
    // comments, such as a few blank lines; such a pair is rejected.
    if (first == null || last == null
        || first.getTextRange().getStartOffset() >= end || last.getTextRange().getEndOffset() <= start) {
      return Pair.create(null, null);
    }
    return Pair.<PsiElement, PsiElement>create(first, last);
  }

  /**
   * The expression selected from first to last: the element covering exactly that range, or, when
   * the range cuts through an expression (e.g. "a + b" of "a + b + c"), an expression parsed from
   * the selected text and marked with RubyPsiUtil.SELECTION_BREAKS_AST_NODE. Otherwise a String:
   * the reason why nothing can be extracted (empty for the generic message).
   */
  @Nullable
  public static Object getSelectedExpression(@NotNull final Project project, @NotNull final PsiFile file,
                                             @Nullable final PsiElement first, @Nullable final PsiElement last,
                                             final boolean forIntroduce, final String helpId) {
    // Null means nothing was selected, not an error message.
    if (first == null || last == null) {
      return null;
    }
    final int start = first.getTextRange().getStartOffset();
    final int end = last.getTextRange().getEndOffset();
    if (end <= start) {
      return null;
    }
    // The search walks up from the common parent for as long as its range stays within the
    // selection.
    PsiElement element = PsiTreeUtil.findCommonParent(first, last);
    // the innermost Ruby element covering exactly the selection
    while (element != null && !(element instanceof PsiFile)) {
      // An exact match is returned, or else the reason it can't be used. A statement list with the
      // same range is passed over in favour of an ancestor with that range.
      if (element instanceof RPsiElement && element.getTextRange().getStartOffset() == start
          && element.getTextRange().getEndOffset() == end && !(element instanceof RCompoundStatement)) {
        final String error = checkCanExtract((RPsiElement)element, forIntroduce, helpId);
        return error != null ? error : element;
      }
      // The first ancestor that reaches past the selection ends the walk and stays in element,
      // where it serves as the parse context.
      if (element.getTextRange().getStartOffset() < start || element.getTextRange().getEndOffset() > end) {
        break;
      }
      element = element.getParent();
    }
    // the selection breaks a node: parse the selected text on its own
    final PsiElement context = element != null ? element : first;
    // The offsets are absolute, so the file text gives exactly the span from the first to the last
    // significant leaf.
    final String text = file.getText().substring(start, end);
    final RExpression expression;
    // A selection such as "b + c)" may not parse; any runtime failure of the factory becomes the
    // generic message.
    try {
      expression = RubyElementFactory.createExpressionFromText(context, text);
    }
    catch (RuntimeException e) {
      return "";
    }
    // The parse must reproduce the selected text exactly; otherwise the selection is not one
    // expression and the generic empty message is returned.
    if (expression == null || !text.equals(expression.getText())) {
      return "";
    }
    // The parsed expression is not in the file. The key keeps the selected leaves so callers can
    // still reach the real range.
    expression.putUserData(RubyPsiUtil.SELECTION_BREAKS_AST_NODE, Pair.create(first, last));
    final String error = checkCanExtract(expression, forIntroduce, helpId);
    return error != null ? error : expression;
  }

  /**
   * Why the element can't be extracted, or null when it can: method, class and module definitions
   * and whole statement lists are no expressions.
   */
  @Nullable
  public static String checkCanExtract(@NotNull final RPsiElement element, final boolean forIntroduce, final String helpId) {
    // Definitions and whole files are rejected first, so their message wins over the expression
    // check.
    if (element instanceof RMethod || element instanceof RClass || element instanceof RModule || element instanceof RFile) {
      return "Cannot perform refactoring on a definition";
    }
    if (element instanceof RCompoundStatement) {
      return "Cannot perform refactoring on several statements";
    }
    // Only introduce refactorings demand an RExpression; other callers accept any Ruby element
    // that gets this far.
    if (forIntroduce && !(element instanceof RExpression)) {
      return "Selected block should represent an expression";
    }
    return null;
  }

  /** Puts a copy of the new element where the expression is; returns the copy in the tree. */
  public static PsiElement replaceExpression(@NotNull final Project project, @NotNull final RPsiElement expression,
                                             @NotNull final PsiElement newElement) {
    // The returned element, not newElement, is the one in the tree and is the one to use
    // afterwards.
    return expression.replace(newElement);
  }

  /** Replaces the expression by one parsed from the text; returns the new element in the tree. */
  public static PsiElement replaceExpressionWithText(@NotNull final Project project, @NotNull final PsiElement expression,
                                                     @NotNull final String text) {
    // The text is parsed with the old expression as its context.
    final RExpression newExpression = RubyElementFactory.createExpressionFromText(expression, text);
    return expression.replace(newExpression);
  }

  /** Adds copies of the elements, in their order, after the anchor into the anchor's parent. */
  public static void insertElements(@NotNull final PsiElement anchor, @NotNull final List<? extends PsiElement> elements) {
    final PsiElement parent = anchor.getParent();
    // Each addAfter returns the inserted copy. Anchoring the next insert after that copy keeps the
    // list order, where reusing the anchor would reverse it.
    PsiElement last = anchor;
    for (PsiElement element : elements) {
      last = parent.addAfter(element, last);
    }
  }

  /** The class, module or file the element is written in (the element itself excluded). */
  @Nullable
  public static RContainer getClassOrModuleOrFile(@Nullable final PsiElement element) {
    // Starting at the parent means a class passed in yields its enclosing class, module or file,
    // not itself. A null element gives null.
    PsiElement current = element == null ? null : element.getParent();
    while (current != null) {
      if (current instanceof RClass || current instanceof RModule || current instanceof RFile) {
        return (RContainer)current;
      }
      current = current.getParent();
    }
    return null;
  }
}
