/*
 * Wraps statements in a `while condition` loop whose indented block receives the selection, then
 * selects the condition so the user can type the real one.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSWhileStatement;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptWithWhileSurrounder extends CoffeeScriptBaseSurrounder {
  public String getTemplateDescription() {
    return CsBundle.message("surrounder.while");
  }

  public boolean isApplicable(@NotNull PsiElement[] psiElements) {
    // Any selection is accepted, since no check is made on the elements.
    return true;
  }

  @Override
  protected String getStatementTemplate(final PsiElement context) {
    return "while condition\n  body";
  }

  @Override
  @NotNull
  protected ASTNode getNodeToReplace(final ASTNode surroundedNode) {
    // The while node's last child is its indented block, and that block's first child is the
    // `body` placeholder.
    return ((ASTNode)surroundedNode.
        getLastChildNode()).getFirstChildNode();
  }

  @Override
  protected TextRange getSurroundSelectionRange(final ASTNode statementNode) {
    // The cast relies on the template parsing as a JSWhileStatement; getCondition must be present
    // for the offsets to be taken.
    JSWhileStatement statement = (JSWhileStatement)statementNode.getPsi();
    int startOffset = statement.getCondition().getTextOffset();
    int endOffset = startOffset + statement.getCondition().getTextLength();

    // For a condition starting at offset 6 with length 9, the selection is (6, 15).
    return new TextRange(startOffset, endOffset);
  }
}
