/*
 * Wraps statements in a `try … catch error` statement with the selection placed in the try body.
 * The selection then goes to an element inside the first catch clause.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSTryStatement;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptWithTryCatchSurrounder extends CoffeeScriptBaseSurrounder {
  @Override
  protected String getStatementTemplate(final PsiElement context) {
    context.getParent();

    return "try\n  body\ncatch error\n  error_handling_code";
  }

  @Override
  @NotNull
  protected ASTNode getNodeToReplace(final ASTNode surroundedNode) {
    JSTryStatement st = (JSTryStatement)surroundedNode.getPsi();
    // The try body's first PSI child is the `body` placeholder that the selected statements are
    // inserted before.
    return st.getStatement().getChildren()[0].getNode();
  }

  @Override
  protected TextRange getSurroundSelectionRange(final ASTNode statementNode) {
    JSTryStatement st = (JSTryStatement)statementNode.getPsi();
    // This takes the second PSI child of the first catch block; it requires at least one catch
    // block and two children, or it throws.
    ASTNode node = st.getAllCatchBlocks().get(0).getChildren()[1].getNode();
    // getStartOffset gives the node's absolute start in the file, so the range spans exactly that
    // node's text.
    int startOffset = node.getStartOffset();
    int endOffset = startOffset + node.getTextLength();
    return new TextRange(startOffset, endOffset);
  }

  public String getTemplateDescription() {
    return CsBundle.message("surrounder.try.catch");
  }

  public boolean isApplicable(@NotNull PsiElement[] psiElements) {
    return true;
  }
}
