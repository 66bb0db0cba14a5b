/*
 * Splits a declaration statement with several variables into one statement per variable.
 * isAvailable requires an enclosing declaration statement with more than one variable. invoke
 * reuses the text before the first variable, inserts a new statement for each later variable in
 * order, then cuts the original down to its first variable.
 */
package com.intellij.lang.javascript.intentions;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.impl.JSChangeUtil;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public class JSSplitDeclarationIntention extends JavaScriptIntention {

  public JSSplitDeclarationIntention(){
    super();
    setText(JSBundle.message("js.split.into.multiple.declarations"));
  }

  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    if (!super.isAvailable(project, editor, element)) {
      return false;
    }
    final JSVarStatement varStatement = PsiTreeUtil.getParentOfType(element, JSVarStatement.class);
    if (varStatement != null) {
      final JSVariable[] variables = varStatement.getVariables();
      return variables.length > 1;
    }
    return false;
  }

  public void invoke(@NotNull Project project, Editor editor, @NotNull PsiElement element) throws IncorrectOperationException {
    final JSVarStatement varStatement = PsiTreeUtil.getParentOfType(element, JSVarStatement.class);
    final JSVariable[] variables = varStatement.getVariables();
    final PsiElement parent = varStatement.getParent();
    PsiElement elem = varStatement;
    // Everything from the statement's start up to the first variable, such as "var ". It becomes
    // the prefix of every new statement.
    final String declarationPrefix = varStatement.getText().substring(0, variables[0].getTextRange().getStartOffset() - varStatement.getTextRange().getStartOffset());
    // Index 0 stays in the original statement. Each later variable becomes its own declaration
    // with the original keyword, placed after the previous one, so var a = 1, b = 2 becomes var a = 1; var b = 2;.
    for (int i = 1, variablesLength = variables.length; i < variablesLength; i++) {
      final JSVariable variable = variables[i];
      // The new statement is parsed in the dialect of the file being edited.
      ASTNode jsTreeFromText = JSChangeUtil.createJSTreeFromText(project, declarationPrefix + variable.getText() + ";", JSUtils.getDialect(element.getContainingFile()));
      final PsiElement psi = jsTreeFromText.getPsi();
      // A variable whose text yields no element is skipped, and elem stays put, so the next
      // statement follows the last one inserted.
      if (psi != null) {
        elem = parent.addAfter(psi, elem);
        // reformat returns the element now in the tree, and elem is reassigned so the next
        // insertion anchors on it.
        elem = CodeStyleManager.getInstance(project).reformat(elem);
      }
    }
    // keep only the first variable in the original statement
    varStatement.deleteChildRange(variables[0].getNode().getTreeNext().getPsi(), variables[variables.length - 1]);
  }

  @NotNull
  public String getFamilyName() {
    return JSBundle.message("js.split.declarations");
  }
}
