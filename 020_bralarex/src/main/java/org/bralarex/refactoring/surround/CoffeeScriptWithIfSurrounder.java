/*
 * Wraps statements in an `if condition` statement whose indented block receives the selection,
 * then selects the condition so the user can overwrite it.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSIfStatement;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptWithIfSurrounder extends CoffeeScriptBaseSurrounder {
  public String getTemplateDescription() {
    return CsBundle.message("surrounder.if");
  }

  public boolean isApplicable(@NotNull PsiElement[] psiElements) {
    return true;
  }

  @Override
  protected String getStatementTemplate(final PsiElement context) {
    return "if condition\n  body";
  }

  @Override
  @NotNull
  protected ASTNode getNodeToReplace(final ASTNode surroundedNode) {
    // The last child of the `if` node is its indented block, and that block's first child is the
    // `body` placeholder.
    return ((ASTNode)surroundedNode.
        getLastChildNode()).getFirstChildNode();
  }

  @Override
  protected TextRange getSurroundSelectionRange(final ASTNode statementNode) {
    // The cast requires the template to parse as a JSIfStatement, and getCondition must be
    // non-null for the offsets below.
    JSIfStatement statement = (JSIfStatement)statementNode.getPsi();
    int startOffset = statement.getCondition().getTextOffset();
    // The end is the start plus the length, so for a condition at offset 20 the range is (20, 29).
    int endOffset = startOffset + statement.getCondition().getTextLength();

    return new TextRange(startOffset, endOffset);
  }
}
