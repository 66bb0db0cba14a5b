/*
 * Turns an anonymous function expression into a named function declaration and puts a reference to
 * that name where the expression was. isAvailable offers the action when the caret is on the
 * function expression itself or inside one of its parameters, and the expression has no name
 * identifier. invoke gets a name from a modal dialog (or uses "foo" in unit-test mode). It then
 * builds an empty declaration from text and moves the original parameters and body into it. The
 * declaration is inserted after the enclosing function or statement, and the expression is swapped
 * for the new name. The dialog hands the name back through myFunctionName, which invoke reads once
 * show() has returned.
 */
package com.intellij.lang.javascript.intentions;

import com.intellij.codeInsight.CodeInsightUtilBase;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageNamesValidation;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSInheritedLanguagesHelper;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ui.DocumentAdapter;
import com.intellij.util.IncorrectOperationException;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;

public class AnonymousToNamedFunctionIntention extends JavaScriptIntention {
  /**
   * Written only by the dialog's OK action. invoke clears it first, so a cancelled dialog leaves
   * it null and the conversion stops.
   */
  private String myFunctionName = null;

  public AnonymousToNamedFunctionIntention(){
    super();
    setText(JSBundle.message("js.convert.to.named.function"));
  }

  @NotNull
  public String getFamilyName() {
    return JSBundle.message("js.anonymous.to.named.function");
  }

  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    if (!super.isAvailable(project, editor, element)) {
      return false;
    }

    final PsiFile file = element.getContainingFile();
    if (file instanceof JSFile) {
      if (!JSInheritedLanguagesHelper.shouldRunAnonymousFunctionIntention(element)) return false;

      // Climbs from a parameter to its list and then to the function. For the caret on x in
      // function(x){}, the path is JSParameter, then JSParameterList, then JSFunctionExpression.
      PsiElement parent = element.getParent();
      if (parent instanceof JSParameter) parent = parent.getParent();
      if (parent instanceof JSParameterList) parent = parent.getParent();
      if (parent instanceof JSFunctionExpression) {
        // only anonymous function expressions (no name identifier) qualify
        final ASTNode nameNode = parent.getNode().findChildByType(JSTokenTypes.IDENTIFIER_TOKENS_SET);
        return nameNode == null;
      }
    }

    return false;
  }

  public void invoke(@NotNull Project project, Editor editor, @NotNull PsiElement element) throws IncorrectOperationException {
    final PsiFile containingFile = element.getContainingFile();
    // Gives up without any change when the file cannot be made writable.
    if (!CodeInsightUtilBase.prepareFileForWrite(containingFile)) return;

    myFunctionName = null;

    if (ApplicationManager.getApplication().isUnitTestMode()) {
      myFunctionName = "foo";
    } else {
      GetFunctionNameDialog dialog = new GetFunctionNameDialog(containingFile);
      dialog.show();
    }
    // Still null here means the dialog was closed without OK.
    if (myFunctionName == null) return;

    // Assumes the element sits inside a function expression, which isAvailable required.
    final JSFunctionExpression functionExpression = (JSFunctionExpression)PsiTreeUtil.getParentOfType(element, JSFunctionExpression.class);
    PsiElement returnType = functionExpression.getReturnTypeElement();
    final boolean arrowFunction = JSPsiImplUtils.isArrowFunction(functionExpression) != null;
    // Arrow functions copy their parameter text into the template, and a bare single parameter
    // gets wrapped, so x => x * 2 yields "(x)". Ordinary functions get "()" as a placeholder that
    // is replaced below.
    String parameters = arrowFunction ? functionExpression.getParameterList().getText() : "()";
    if (!parameters.startsWith("(")) {
      parameters = "(" + parameters + ")";
    }
    // For name foo, parameters "(a, b)" and return type number, this gives "function foo(a, b):
    // number {}".
    final String functionText = returnType == null ? "function " + myFunctionName + parameters + " {}" :
                                "function " + myFunctionName + parameters + ": " + returnType.getText() + " {}";

    JSFunction function = (JSFunction)JSChangeUtil.createJSTreeFromText(
      project,
      functionText,
      JSUtils.getDialect(containingFile)
    ).getPsi(JSFunction.class);
    // Ordinary function expressions keep their own parameter list element, which replaces the
    // placeholder "()".
    if (!arrowFunction) {
      function.getParameterList().replace(functionExpression.getParameterList());
    }

    // The original block body. It is null for an arrow function whose body is a single expression.
    JSBlockStatement body = (JSBlockStatement) PsiTreeUtil.getChildOfType(functionExpression, JSBlockStatement.class);
    JSBlockStatement replacementBody = (JSBlockStatement) PsiTreeUtil.getChildOfType(function, JSBlockStatement.class);

    if (body == null) {
      // arrow function with an expression body: wrap it in a block with a return
      JSExpression jsExpression = (JSExpression) PsiTreeUtil.getChildOfType(functionExpression, JSExpression.class);
      // For x => x * 2 this builds a block that returns x * 2. Any other case without a block gets
      // an empty "{}".
      String text = arrowFunction && jsExpression != null ? "{\nreturn " + jsExpression.getText() + ";\n}" : "{}";

      body = (JSBlockStatement)JSChangeUtil.createJSTreeFromText(project, text, null).getPsi(JSBlockStatement.class);
    }

    // Puts the original or newly built body in place of the template's empty block.
    JSChangeUtil.replaceStatement(replacementBody, body);

    // The nearest enclosing function or statement encloses the expression, so the declaration
    // lands after it. addAfter and add return the inserted element, and function is reassigned to
    // it.
    PsiElement anchor = PsiTreeUtil.getParentOfType(functionExpression, JSFunction.class, JSStatement.class);

    if (anchor != null) {
      function = (JSFunction)(anchor.getParent().addAfter(function, anchor));
    } else  {
      function = (JSFunction) containingFile.add(function);
    }

    // Builds a reference from the declared name and replaces the function expression with it, so
    // that spot now names the new function.
    JSExpression expression = (JSExpression)JSChangeUtil.createExpressionFromText(project, function.getName()).getPsi(JSReferenceExpression.class);
    expression = JSChangeUtil.replaceExpression(functionExpression, expression);

    // Commits the document before reformatting. The range starts at the new reference and ends at
    // the end of the declaration, which was inserted after it.
    PsiDocumentManager.getInstance(project).commitDocument(editor.getDocument());
    CodeStyleManager.getInstance(project).reformatRange(expression.getContainingFile(),
                                                        expression.getTextRange().getStartOffset(),
                                                        function.getTextRange().getEndOffset());
  }

  /**
   * Modal name prompt. OK stays enabled only while the text is a valid identifier for the file's
   * language.
   */
  private class GetFunctionNameDialog extends DialogWrapper {
    private final JTextField myTextField = new JTextField();
    private final PsiFile myPsiFile;

    @SuppressWarnings({"AbstractMethodCallInConstructor", "OverridableMethodCallInConstructor"})
    protected GetFunctionNameDialog(PsiFile file) {
      super(file.getProject());
      myPsiFile = file;
      setTitle(StringUtil.capitalizeWords(AnonymousToNamedFunctionIntention.this.getText(), true));
      // Runs before init so that OK starts disabled while the field is still empty.
      updateOkAction();
      init();
    }

    protected JComponent createCenterPanel() {
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBorder(BorderFactory.createEmptyBorder(7, 2, 5, 2));
      JLabel label = new JLabel("Function name:");
      label.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
      panel.add(label, BorderLayout.PAGE_START);
      label.setLabelFor(myTextField);
      panel.add(myTextField, BorderLayout.PAGE_END);
      // Fixes the preferred width at 200 pixels and keeps the field's natural height.
      myTextField.setPreferredSize(new Dimension(200, myTextField.getPreferredSize().height));
      // Re-checks the name after every edit, so the OK state always matches the current text.
      myTextField.getDocument().addDocumentListener(new DocumentAdapter() {
        protected void textChanged(final DocumentEvent e) {
          updateOkAction();
        }
      });
      return panel;
    }

    private void updateOkAction() {
      String name = myTextField.getText();
      // Empty text is rejected before the language's identifier check is consulted.
      getOKAction().setEnabled(name.length() > 0 && isNameValid(name));
    }

    private boolean isNameValid(final String text) {
      return LanguageNamesValidation.INSTANCE.forLanguage(myPsiFile.getLanguage()).isIdentifier(text, myPsiFile.getProject());
    }

    public JComponent getPreferredFocusedComponent() {
      return myTextField;
    }

    protected void doOKAction() {
      // Copies the text into the outer intention before closing, which is how invoke receives the
      // name.
      AnonymousToNamedFunctionIntention.this.myFunctionName = myTextField.getText();
      super.doOKAction();
    }
  }
}
