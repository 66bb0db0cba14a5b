/*
 * Wraps statements in a `for condition` loop whose indented body receives the selection, then
 * selects the `condition` text so it can be typed over.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptWithForSurrounder extends CoffeeScriptBaseSurrounder {
  @Override
  protected String getStatementTemplate(final PsiElement context) {
    return "for condition \n  body";
  }

  @Override
  @NotNull
  protected ASTNode getNodeToReplace(final ASTNode surroundedNode) {
    // The placeholder is the first child of the node's last child, which is the indented block
    // holding `body`.
    return ((ASTNode)surroundedNode.
        getLastChildNode()).getFirstChildNode();
  }

  @Override
  protected TextRange getSurroundSelectionRange(final ASTNode statementNode) {
    // The for node's first PSI child is taken as the `condition` part, and its whole span becomes
    // the selection.
    int startOffset = statementNode.getPsi().getChildren()[0].getTextOffset();
    int endOffset = startOffset +
        statementNode.getPsi().getChildren()[0].getTextLength();
    return new TextRange(startOffset, endOffset);
  }

  public String getTemplateDescription() {
    return CsBundle.message("surrounder.for");
  }

  /**
   * Accepts any selection, including any number of statements.
   */
  public boolean isApplicable(@NotNull PsiElement[] psiElements) {
    return true;
  }
}
