/*
 * Inlines a Ruby local variable by replacing its reads with the value of one assignment and then
 * deleting that assignment. It first picks the assignment, either from the reference under the
 * caret or from the first reference found by search. It refuses if the variable has no dominating
 * definition or no initializer, if the assignment is a multi-assignment, if the variable is never
 * read, if it is read in another file, or if another write can reach a read. After confirmation,
 * the edit runs as one command inside a write action.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.inline;

import com.intellij.codeInsight.TargetElementUtilBase;
import com.intellij.codeInsight.highlighting.HighlightManager;
import com.intellij.lang.Language;
import com.intellij.lang.refactoring.InlineActionHandler;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.colors.EditorColors;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.wm.StatusBar;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.refactoring.util.RefactoringMessageDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RIdentifierReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiElementReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RMultiAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RSelfAssignmentExpressionImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RSelfAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RArrayToArguments;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.refactoring.RubyDefUseUtil;
import org.jetbrains.plugins.ruby.ruby.refactoring.RubyReplaceExpressionUtil;

public class RubyInlineLocalHandler extends InlineActionHandler {
  private static final Logger logger = Logger.getInstance(RubyInlineLocalHandler.class);
  private static final String inlineTitle = RefactoringBundle.message("inline.variable.title");
  /**
   * Shared result for "no assignment found" whose false flag selects the "no initializer" message
   * rather than "no dominating definition".
   */
  private static final Pair<RAssignmentExpression, Boolean> noAssignment = Pair.create((RAssignmentExpression)null, false);

  public boolean isEnabledForLanguage(Language l) {
    return l instanceof RubyLanguage;
  }

  /**
   * Only identifiers that are local variables qualify, so `invoke` can cast the element to
   * RIdentifier.
   */
  public boolean canInlineElement(PsiElement element) {
    return element instanceof RIdentifier && ((RIdentifier)element).isLocalVariable();
  }

  public void inlineElement(final Project project, Editor editor, PsiElement element) {
    // The caret reference may be absent or of another kind, and then null is passed on. A null
    // reference makes getAssignmentToInline fall back to a reference search.
    PsiReference ref = TargetElementUtilBase.findReference(editor);
    RIdentifierReference idRef = ref instanceof RIdentifierReference ? (RIdentifierReference) ref : null;
    invoke(project, editor, (RIdentifier) element, idRef);
  }

  /**
   * Entry point that can also be called directly. `ref` may be null, and `editor` may be null, in
   * which case the confirmation and final highlighting are skipped.
   */
  public static void invoke(@NotNull final Project project, final Editor editor, final RIdentifier local, final RIdentifierReference ref) {
    if (!CommonRefactoringUtil.checkReadOnlyStatus(project, local)) return;
    final HighlightManager highlightManager = HighlightManager.getInstance(project);
    final EditorColorsManager manager = EditorColorsManager.getInstance();
    TextAttributes writeAttributes = manager.getGlobalScheme().getAttributes(EditorColors.WRITE_SEARCH_RESULT_ATTRIBUTES);
    final String localName = local.getName();
    // The scope holder bounds every def-use query below. A local variable is expected always to
    // have one, which the assertion checks.
    final ScopeHolder scope = (ScopeHolder) ScopeUtil.getLocalVariableScope(local);
    logger.assertTrue(scope != null);
    // pair.first is the assignment to inline or null. pair.second is true only when several latest
    // definitions reach the caret reference.
    final Pair<RAssignmentExpression, Boolean> pair = getAssignmentToInline(scope, ref, local, project);
    final RAssignmentExpression def = pair.first;
    if (def == null || def.getValue() == null) {
      CommonRefactoringUtil.showErrorHint(project, editor, RefactoringBundle.getCannotRefactorMessage(RefactoringBundle.message(
        pair.second ? "variable.has.no.dominating.definition" : "variable.has.no.initializer", new Object[]{localName})),
                        inlineTitle, "refactoring.inlineVariable");
      return;
    }
    // A multi-assignment such as `a, x = 1, 2` has no single value for the variable, so it is
    // highlighted and rejected.
    if (def instanceof RMultiAssignmentExpression) {
      highlightManager.addOccurrenceHighlights(editor, new PsiReference[]{new RPsiElementReference(def)}, writeAttributes, true, null);
      CommonRefactoringUtil.showErrorHint(project, editor, RefactoringBundle.getCannotRefactorMessage(RBundle.message("refactoring.inline.local.multiassignment", new Object[]{localName})),
                        inlineTitle, "refactoring.inlineVariable");
      return;
    }

    // These are the reads that RubyDefUseUtil.getPostRefs reports for the assignment's left-hand
    // side. Only they are replaced, and other reads of the same name are left alone.
    final RPsiElement[] refsToInline = RubyDefUseUtil.getPostRefs(scope, local, def.getObject());
    if (refsToInline.length == 0) {
      // no need to check usages for writing
      CommonRefactoringUtil.showErrorHint(project, editor, RefactoringBundle.message("variable.is.never.used", new Object[]{localName}), inlineTitle, "refactoring.inlineVariable");
      return;
    }

    final TextAttributes attributes = manager.getGlobalScheme().getAttributes(EditorColors.SEARCH_RESULT_ATTRIBUTES);
    // In unit-test mode, or with no editor, there is no prompt and the refactoring proceeds
    // directly.
    if (editor != null && !ApplicationManager.getApplication().isUnitTestMode()) {
      highlightManager.addOccurrenceHighlights(editor, refsToInline, attributes, true, null);
      int occurrencesCount = refsToInline.length;
      String occurencesString = RefactoringBundle.message("occurences.string", new Object[]{occurrencesCount});
      String promptKey = "inline.local.variable.prompt";
      String question = RefactoringBundle.message(promptKey, new Object[]{localName}) + " " + occurencesString;
      RefactoringMessageDialog dialog = new RefactoringMessageDialog(
        inlineTitle, question, "refactoring.inlineVariable", "OptionPane.questionIcon", true, project);
      dialog.show();
      // On cancel the occurrence highlights stay, so the status bar tells the user how to clear
      // them.
      if (!dialog.isOK()){
        StatusBar statusBar = WindowManager.getInstance().getStatusBar(project);
        statusBar.setInfo(RefactoringBundle.message("press.escape.to.remove.the.highlighting"));
        return;
      }
    }

    // All reads must lie in the variable's own file. The first read found elsewhere aborts the
    // refactoring before anything is changed.
    final PsiFile containingFile = local.getContainingFile();
    for (RPsiElement e : refsToInline) {
      if (!e.getContainingFile().equals(containingFile)) {
        CommonRefactoringUtil.showErrorHint(project, editor, RefactoringBundle.message(
          "variable.is.referenced.in.multiple.files", new Object[]{localName}), inlineTitle, "refactoring.inlineVariable");
        return;
      }
    }

    // Each read must be reached only by `def`. If any latest definition of a read belongs to
    // another assignment, inlining would change what that read sees. Both the competing writes and
    // the read are highlighted, and nothing is changed. A read with no latest definitions keeps
    // `b` true.
    for (RPsiElement e : refsToInline) {
      final RPsiElement[] defs = RubyDefUseUtil.getLatestDefs(scope, local, e);
      boolean b = true;
      for (RPsiElement element : defs) {
        b &= isAssignedBy(def, element);
      }
      if (!b) {
        highlightManager.addOccurrenceHighlights(editor, defs, writeAttributes, true, null);
        highlightManager.addOccurrenceHighlights(editor, new PsiElement[]{e}, attributes, true, null);
        CommonRefactoringUtil.showErrorHint(project, editor, RefactoringBundle.getCannotRefactorMessage(
          RefactoringBundle.message("variable.is.accessed.for.writing.and.used.with.inlined", new Object[]{localName})),
                          inlineTitle, "refactoring.inlineVariable");
        StatusBar statusBar = WindowManager.getInstance().getStatusBar(project);
        statusBar.setInfo(RefactoringBundle.message("press.escape.to.remove.the.highlighting"));
        return;
      }
    }
    // The edit runs inside executeCommand so it forms a single undoable command, and inside
    // runWriteAction because it modifies the PSI.
    Runnable performRefactoringRunnable = new Runnable() {
      public void run() {
        ApplicationManager.getApplication().runWriteAction(new Runnable() {
          public void run() {
            final PsiReference[] references = new PsiReference[refsToInline.length];
            // The value and its parenthesized form are each built once and reused for every read.
            final RPsiElement inlinedValue = createInlinedValue(def, localName);
            // The parenthesized copy is built from text through the element factory, with `local`
            // as its context.
            final RPsiElement parExpr = RubyElementFactory.createElementFromText(local, "(" + inlinedValue.getText() + ")");
            for (int i = 0, refsToInlineLength = refsToInline.length; i < refsToInlineLength; i++) {
              PsiElement element = refsToInline[i];
              // Parentheses are added per read, only where
              // RubyReplaceExpressionUtil.isNeedParenthesis says the value cannot stand bare in
              // that position.
              if (RubyReplaceExpressionUtil.isNeedParenthesis((RPsiElement) element, inlinedValue)) {
                // The element returned by `replace` is kept, not the old read, so the splat pass
                // and the final highlighting work on the inserted code.
                references[i] = new RPsiElementReference(element.replace(parExpr));
              } else {
                references[i] = new RPsiElementReference(element.replace(inlinedValue));
              }
            }

            //replace array to arguments
            for (PsiReference r : references) {
              PsiElement element = r.getElement();
              final PsiElement parent = element.getParent();
              // A splatted usage (*x) whose inlined value contains an expression list is
              // flattened. The list replaces the splat itself, so its items become plain
              // arguments.
              if (parent instanceof RArrayToArguments) {
                // The first expression list anywhere inside the inserted value is taken. If there
                // is none, the splat is left as it is.
                final RListOfExpressions list = PsiTreeUtil.findChildOfType(element, RListOfExpressions.class);
                if (list != null) parent.replace(list);
              }
            }
            // The sibling after the assignment is taken before the assignment is removed. Up to
            // two following siblings are deleted: a whitespace or newline element, then one more
            // whitespace element if it follows. This keeps a blank line from being left where the
            // assignment was.
            PsiElement further = def.getNextSibling();
            if (further instanceof PsiWhiteSpace || further!= null && "\n".equals(further.getText())){
              PsiElement first = further;
              further = further.getNextSibling();
              RubyPsiUtil.removeElements(first);
              if (further instanceof PsiWhiteSpace){
                RubyPsiUtil.removeElements(further);
              }
            }

            // The assignment is removed only after every read has been replaced, because the
            // replacements read its value.
            RubyPsiUtil.removeElements(def);

            if (editor != null && !ApplicationManager.getApplication().isUnitTestMode()) {
              // The inserted values are highlighted so the user can see what changed.
              highlightManager.addOccurrenceHighlights(editor, references, attributes, true, null);
              StatusBar statusBar = WindowManager.getInstance().getStatusBar(project);
              statusBar.setInfo(RefactoringBundle.message("press.escape.to.remove.the.highlighting"));

            }
          }
        });
      }
    };
    CommandProcessor.getInstance().executeCommand(project, performRefactoringRunnable, RefactoringBundle.message("inline.command",
                                                                                                         new Object[]{localName}), null);
  }

  /**
   * A definition element matches when the plain or self-assignment whose left part it is turns out
   * to be `def` itself, compared by identity.
   */
  private static boolean isAssignedBy(final RAssignmentExpression def, final PsiElement e) {
    return findAssignment((RPsiElement) e) == def;
  }

  /**
   * Builds the text that replaces each read. For a self-assignment, the read is replaced by the
   * variable combined with the operand. For example, with `x += 1` the operation "+=" becomes "+
   * ", giving the text "x + (1)". For a plain assignment, its right-hand side is used unchanged.
   */
  private static RPsiElement createInlinedValue(final RAssignmentExpression def, final String localName) {
    RPsiElement inlinedElement = def.getValue();
    assert inlinedElement != null;
    if (def instanceof RSelfAssignmentExpressionImpl){
      String opText = ((RSelfAssignmentExpressionImpl) def).getOperation().getText().replace('=', ' ');
      return RubyElementFactory.createElementFromText(def, localName + " " + opText + "(" + inlinedElement.getText() +")");
    }
    return inlinedElement;
  }

  /**
   * With a caret reference, exactly one latest definition yields its assignment, which may be
   * null, with flag false. Zero definitions give null with flag false ("no initializer"), and
   * several give null with flag true ("no dominating definition"). Without a reference, the first
   * reference to the variable in the whole project is resolved, and the assignment whose left part
   * is that target is used, or noAssignment if nothing resolves.
   */
  @NotNull
  private static Pair<RAssignmentExpression, Boolean> getAssignmentToInline(final ScopeHolder scope, final RIdentifierReference ref, final RIdentifier local, final Project project) {
    if (ref != null) {
      final RPsiElement[] defs = RubyDefUseUtil.getLatestDefs(scope, local, ref.getElement());
      RAssignmentExpression assignmentExpression;
      if (defs.length == 1) {
        assignmentExpression = findAssignment(defs[0]);
        final Pair<RAssignmentExpression, Boolean> pair = Pair.create(assignmentExpression, false);
        if (pair != null) return pair;
      }
      else {
        final Pair<RAssignmentExpression, Boolean> pair =  Pair.create(null, defs.length > 0);
        if (pair != null) return pair;
      }
    } else {
      PsiReference defElement = null;
      defElement = ReferencesSearch.search(local, GlobalSearchScope.allScope(project), false).findFirst();
      final RPsiElement initialization = defElement != null ? (RPsiElement) defElement.resolve() : null;
      final Pair<RAssignmentExpression, Boolean> pair = initialization != null
                                                        ? Pair.create(RAssignmentExpressionNavigator.getAssignmentByLeftPart(initialization), false)
                                                        : noAssignment;
      if (pair != null) return pair;
    }
    throw new IllegalStateException();
  }

  @Nullable
  private static RAssignmentExpression findAssignment(final RPsiElement element) {
    // Plain assignments are tried first, then self-assignments such as `x += 1`. The result is
    // null if the element is the left part of neither.
    final RAssignmentExpression expression = RAssignmentExpressionNavigator.getAssignmentByLeftPart(element);
    return expression == null ? RSelfAssignmentExpressionNavigator.getSelfAssignmentByLeftPart(element) : expression;
  }
}
