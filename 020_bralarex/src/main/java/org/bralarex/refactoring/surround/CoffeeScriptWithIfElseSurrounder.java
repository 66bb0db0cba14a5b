/*
 * Wraps statements in an `if condition … else` statement whose first indented block receives the
 * selection. The condition text is then selected so the user can replace it.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSIfStatement;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.bralarex.CsBundle;
import org.bralarex.lang.parser.CoffeeScriptElementTypes;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptWithIfElseSurrounder extends CoffeeScriptBaseSurrounder {
  @Override
  protected String getStatementTemplate(final PsiElement context) {
    return "if condition \n  body\nelse";
  }

  @Override
  @NotNull
  protected ASTNode getNodeToReplace(final ASTNode surroundedNode) {
    // findChildByType returns the first INDENT_BLOCK, which is the `if` branch holding `body`, not
    // a block of the `else` part.
    return surroundedNode.
              findChildByType(CoffeeScriptElementTypes.INDENT_BLOCK).getFirstChildNode();
  }

  @Override
  protected TextRange getSurroundSelectionRange(final ASTNode statementNode) {
    // The cast relies on the template parsing as a JSIfStatement; a different node type would
    // throw ClassCastException.
    JSIfStatement statement = (JSIfStatement)statementNode.getPsi();
    int startOffset = statement.getCondition().getTextOffset();
    // For example, a condition starting at offset 40 with length 9 gives the range (40, 49),
    // covering the word `condition`.
    int endOffset = startOffset + statement.getCondition().getTextLength();

    return new TextRange(startOffset, endOffset);
  }

  public String getTemplateDescription() {
    return CsBundle.message("surrounder.if.else");
  }

  /**
   * No check on the selection is made, so any statements can be wrapped.
   */
  public boolean isApplicable(@NotNull PsiElement[] psiElements) {
    return true;
  }
}
