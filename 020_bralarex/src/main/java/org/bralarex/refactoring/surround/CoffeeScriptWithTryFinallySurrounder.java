/*
 * Surrounds a selection with try/finally: the template supplies the text, getNodeToReplace picks
 * the try block's placeholder that the selection replaces, and getSurroundSelectionRange picks
 * what is selected afterward.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSTryStatement;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptWithTryFinallySurrounder extends CoffeeScriptBaseSurrounder {
  @Override
  protected String getStatementTemplate(final PsiElement context) {
    return "try\n  body\nfinally\n  cleanup_code";
  }

  @Override
  @NotNull
  protected ASTNode getNodeToReplace(final ASTNode surroundedNode) {
    // The placeholder is the first child of the try block.
    JSTryStatement st = (JSTryStatement)surroundedNode.getPsi();
    // The cast holds because the template's only statement is a try statement.
    return st.getStatement().getChildren()[0].getNode();
  }

  @Override
  protected TextRange getSurroundSelectionRange(final ASTNode statementNode) {
    // Selects the 'cleanup_code' placeholder of the finally block.
    JSTryStatement st = (JSTryStatement)statementNode.getPsi();
    ASTNode node = st.getFinallyStatement().getChildren()[0].getNode();
    int startOffset = node.getStartOffset();
    // The range covers the placeholder exactly: if cleanup_code starts at offset 40, the range is
    // 40 to 52.
    return new TextRange(startOffset, startOffset + node.getTextLength());
  }

  public String getTemplateDescription() {
    return CsBundle.message("surrounder.try.finally");
  }

  public boolean isApplicable(@NotNull PsiElement[] psiElements) {
    // Any selection is accepted, with no check of what it holds.
    return true;
  }
}
