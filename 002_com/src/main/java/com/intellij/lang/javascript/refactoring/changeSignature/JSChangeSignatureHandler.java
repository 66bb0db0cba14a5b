/*
 * Works out which function the Change Signature refactoring should act on, checks that it can be
 * changed, and opens the dialog for it. A target can come from the caret: invoke(project, editor,
 * file, ctx) maps the caret leaf through findTargetMember and rejects anything that is not a
 * JSFunction. A target can also come from a selection: invoke(project, elements, ctx) unwraps the
 * element, swaps a variable for its function expression and asks canRefactor. Both paths end in
 * the private invoke, which may move to a super method before showing JSChangeSignatureDialog. The
 * caret leaf is passed along as the dialog's context.
 */
package com.intellij.lang.javascript.refactoring.changeSignature;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.findUsages.SuperMethodUtil;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSSuperExpression;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.refactoring.BaseJSRefactoringHandler;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ScrollType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.changeSignature.ChangeSignatureHandler;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSChangeSignatureHandler extends BaseJSRefactoringHandler implements ChangeSignatureHandler {
  /**
   * Used as the title of every error hint and of the read-only checks.
   */
  private static final String REFACTORING_NAME = RefactoringBundle.message("changeSignature.refactoring.name");
  /**
   * Fallback reason shown when the caret or selection does not land on a function.
   */
  private static final String CANNOT_REFACTOR_REASON = JSBundle.message("error.wrong.caret.position.method.name");

  public JSChangeSignatureHandler() {
    super(REFACTORING_NAME, CANNOT_REFACTOR_REASON);
  }

  public PsiElement findTargetMember(final PsiFile file,
                                     final Editor editor) {
    // The leaf at the caret offset is resolved by the element-based overload.
    return findTargetMember(file.findElementAt(editor.getCaretModel().getOffset()));

  }

  /**
   * Tries each pattern in order and the first match wins. A variable, assignment or property
   * pattern can yield null when no function expression child exists, and then the caller falls
   * back to the caret leaf.
   */
  public PsiElement findTargetMember(final PsiElement element) {
    // Checked first, so a caret anywhere inside a parameter list selects the enclosing function,
    // even inside a nested default value.
    if (PsiTreeUtil.getParentOfType(element, JSParameterList.class) != null) {
      return PsiTreeUtil.getParentOfType(element, JSFunction.class);
    }
    final JSFunction parentFunction = (JSFunction)PsiTreeUtil.getParentOfType(element, JSFunction.class);

    // isAncestor with strict set to false also matches when the element is the name identifier
    // itself.
    if (parentFunction != null && PsiTreeUtil.isAncestor(parentFunction.getNameIdentifier(), element, false)) return parentFunction;

    final JSVariable parentVar = (JSVariable)PsiTreeUtil.getParentOfType(element, JSVariable.class);
    // For `var f = function(){}` with the caret on `f`, the target is the function expression
    // child of the variable.
    if (parentVar != null && PsiTreeUtil.isAncestor(parentVar.getNameIdentifier(), element, false)) return PsiTreeUtil.getChildOfType(parentVar, JSFunctionExpression.class);

    final JSAssignmentExpression parentAssignment = (JSAssignmentExpression)PsiTreeUtil.getParentOfType(element, JSAssignmentExpression.class);
    // Only the left side of a definition such as `a.b = function(){}` counts, so a caret inside
    // the right-hand side does not match here.
    if (parentAssignment != null && parentAssignment.getLOperand() instanceof JSDefinitionExpression && PsiTreeUtil.isAncestor(parentAssignment.getLOperand(), element, false)) {
      return PsiTreeUtil.getChildOfType(parentAssignment, JSFunctionExpression.class);
    }

    final JSProperty parentProperty = (JSProperty)PsiTreeUtil.getParentOfType(element, JSProperty.class);
    final ASTNode nameIdentifier;

    // nameIdentifier is assigned inside the condition and is only used after the preceding checks
    // have passed.
    if (parentProperty != null && parentProperty.getParent() instanceof JSObjectLiteralExpression &&
        (nameIdentifier = parentProperty.findNameIdentifier()) != null && PsiTreeUtil.isAncestor(nameIdentifier.getPsi(), element, false))
      return  PsiTreeUtil.getChildOfType(parentProperty, JSFunctionExpression.class);

    final JSCallExpression expression = (JSCallExpression)PsiTreeUtil.getParentOfType(element, JSCallExpression.class);

    if (expression != null) {
      final JSExpression methodExpression = expression.getMethodExpression();
      if( methodExpression instanceof JSReferenceExpression) {
        PsiElement resolved = ((JSReferenceExpression) methodExpression).resolve();
        // The resolve result goes through JSResolveUtil.unwrapProxy before the type checks below.
        resolved = JSResolveUtil.unwrapProxy(resolved);
        if (resolved instanceof JSFunction) return resolved;
        if (resolved instanceof JSVariable) return PsiTreeUtil.getChildOfType(resolved, JSFunctionExpression.class);
        // For a callee resolved to `a.b` in `a.b = function(){}`, the function is found under the
        // assignment, not under the definition.
        if (resolved instanceof JSDefinitionExpression && resolved.getParent() instanceof JSAssignmentExpression){
          return PsiTreeUtil.getChildOfType(resolved.getParent(), JSFunctionExpression.class);
        }
        if (resolved instanceof JSProperty && resolved.getParent() instanceof JSObjectLiteralExpression ){
          return PsiTreeUtil.getChildOfType(resolved, JSFunctionExpression.class);
        }
      } else if( methodExpression instanceof JSSuperExpression ) {
        // For a `super(...)` call the target is the constructor of the first super class of the
        // enclosing class. That constructor may be null, which sends the caller to its fallback.
        final JSClass clazz = JSResolveUtil.getClassOfContext(methodExpression);
        if ( clazz != null ) {
          final JSClass[] superClasses = clazz.getSuperClasses();
          if (superClasses.length > 0) return superClasses[0].getConstructor();
        }
      }
    }

    // No pattern matched, so the element itself is returned and the caller reports it as not
    // refactorable.
    return element;
  }

  public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file, final DataContext dataContext) {
    // The caret is scrolled into view so an error hint shown at it is visible.
    editor.getScrollingModel().scrollToCaret(ScrollType.MAKE_VISIBLE);
    // The raw caret leaf is kept apart from the target, because it becomes the dialog's context.
    final PsiElement context = file.findElementAt(editor.getCaretModel().getOffset());
    PsiElement element = findTargetMember(file, editor);
    // A null target, such as a variable without a function expression, falls back to the caret
    // leaf, which then fails the JSFunction check below.
    if (element == null) element = context;

    if (!JSRefactoringUtil.checkReadOnlyStatus(element, editor, REFACTORING_NAME)) return;

    if (!(element instanceof JSFunction)) {
      CommonRefactoringUtil.showErrorHint(
        element.getProject(),
        PlatformDataKeys.EDITOR.getData(dataContext),
        RefactoringBundle.getCannotRefactorMessage(CANNOT_REFACTOR_REASON),
        REFACTORING_NAME, null);
      return;
    }
    // The project of the element is used here, not the project parameter.
    invoke((JSFunction)element, element.getProject(), context);
  }

  public void invoke(@NotNull Project project, @NotNull PsiElement[] elements, DataContext dataContext) {
    // Selections of zero or several elements are ignored without a message.
    if (elements.length != 1) return;
    final Editor editor = PlatformDataKeys.EDITOR.getData(dataContext);
    PsiElement element = JSResolveUtil.unwrapProxy(elements[0]);
    // A variable holding a function expression is checked and changed as that expression.
    if (element instanceof JSVariable) {
      // findChildOfType searches the whole subtree, unlike the direct-child lookup used in
      // findTargetMember.
      JSFunctionExpression functionExpression = (JSFunctionExpression)PsiTreeUtil.findChildOfType(element, JSFunctionExpression.class);
      if (functionExpression != null) element = functionExpression;
    }
    // canRefactor shows its own hint on rejection, so this path just returns.
    if ( !canRefactor(element, editor) ) return;
    PsiElement contextElement = getContextElement(dataContext);
    // The context is the caret leaf when the data context supplies both an editor and a file;
    // otherwise it is the function itself.
    invoke((JSFunction)element, project, contextElement != null ? contextElement:element);
  }

  @Nullable
  public String getTargetNotFoundMessage() {
    // null means no custom target-not-found message is supplied.
    return null;
  }

  /**
   * Reports each rejection as an error hint.
   */
  public static boolean canRefactor(PsiElement element, final Editor editor) {
    // The read-only check runs first. A failure returns false and adds no hint of its own here.
    if (!JSRefactoringUtil.checkReadOnlyStatus(element, editor, REFACTORING_NAME)) return false;

    // Function expressions are tested before the general JSFunction case so that they get the
    // stricter usage test.
    if (element instanceof JSFunctionExpression) {
      // A function passed directly to an event-listener call is accepted on this path.
      boolean result = canRefactorFunctionExpression(element, true);
      if (!result) {
        CommonRefactoringUtil.showErrorHint(element.getProject(),
                                            editor,
                                            RefactoringBundle.getCannotRefactorMessage(JSBundle
                                              .message("cannot.refactor.anonymous.function")),
                                            REFACTORING_NAME, null);
      }
      return result;
    }

    if (element instanceof JSFunction) {
      return true;
    }

    CommonRefactoringUtil.showErrorHint(element.getProject(),
                                        editor,
                                        RefactoringBundle.getCannotRefactorMessage(CANNOT_REFACTOR_REASON),
                                        REFACTORING_NAME, null);
    return false;
  }

  /**
   * For an owner that is a variable, a property or a definition assignment, every reference found
   * in the owner's use scope must be a call, a self-reference or an event-listener argument. For
   * example, `f(1)` passes, while `g(f)` fails unless the call to g is an event-listener call.
   * forEach stops and returns false at the first reference that is none of these. Any other
   * expression is accepted only when the flag is set and it is itself such an argument.
   */
  public static boolean canRefactorFunctionExpression(final PsiElement element, final boolean acceptEventListenerCall) {
    PsiElement parent = element.getParent();
    boolean result;
    if (parent instanceof JSVariable || parent instanceof JSProperty ||
        (parent instanceof JSAssignmentExpression && ((JSAssignmentExpression)parent).getLOperand() instanceof JSDefinitionExpression)) {
      result = ReferencesSearch.search(parent, parent.getUseScope()).forEach(new Processor<PsiReference>() {
        public boolean process(PsiReference psiReference) {
          // References that are not JSReferenceExpressions are skipped rather than rejected.
          if (!(psiReference instanceof JSReferenceExpression)) return true;
          if (JSResolveUtil.isSelfReference(parent, (PsiElement)psiReference)) return true;
          PsiElement refParent = ((JSReferenceExpression)psiReference).getParent();
          if (isEventListenerCallArgument(refParent)) return true;
          if (!(refParent instanceof JSCallExpression)) return false;
          return true;
        }
      });
    }
    else {
      result = acceptEventListenerCall && isEventListenerCallArgument(parent);
    }
    return result;
  }

  /**
   * True only for an argument list whose parent call JSResolveUtil.isEventListenerCall accepts.
   */
  private static boolean isEventListenerCallArgument(final PsiElement element) {
    return element instanceof JSArgumentList && element.getParent() instanceof JSCallExpression &&
           JSResolveUtil.isEventListenerCall((JSCallExpression)element.getParent());
  }

  @Nullable
  private static PsiElement getContextElement(DataContext dataContext) {
    final Editor editor = PlatformDataKeys.EDITOR.getData(dataContext);
    // Without an editor or a PSI file there is no caret context, so the caller uses the element
    // itself.
    if (editor == null) return null;
    final PsiFile file = LangDataKeys.PSI_FILE.getData(dataContext);
    if (file == null) return null;
    return file.findElementAt(editor.getCaretModel().getOffset());
  }

  /**
   * SuperMethodUtil.checkSuperMethod returns null when the user cancels. When it returns a
   * different function, this method recurses on it, so the read-only check and the super-method
   * question repeat for that function before the dialog opens.
   */
  private static void invoke(JSFunction method,
                             final Project project,
                             @Nullable final PsiElement context) {
    if (!JSRefactoringUtil.checkReadOnlyStatus(method, null, REFACTORING_NAME)) return;
    final JSFunction newMethod = SuperMethodUtil.checkSuperMethod(method, REFACTORING_NAME, RefactoringBundle.message("to.refactor"));

    if (newMethod == null) return;

    if (!newMethod.equals(method)) {
      invoke(newMethod, project, context);
    }
    else {
      final DialogWrapper dialog = new JSChangeSignatureDialog(method, false, context);
      dialog.show();
    }
  }
}
