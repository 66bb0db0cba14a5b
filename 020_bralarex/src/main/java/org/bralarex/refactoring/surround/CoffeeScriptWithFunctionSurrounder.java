/*
 * Wraps statements in a CoffeeScript `->` function whose indented body receives the selection,
 * then leaves an empty selection at a fixed point in the result.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import org.bralarex.CsBundle;
import org.jetbrains.annotations.NotNull;

public class CoffeeScriptWithFunctionSurrounder extends CoffeeScriptBaseSurrounder {
  @Override
  protected String getStatementTemplate(final PsiElement context) {
    return "->\n  body";
  }

  @Override
  @NotNull
  protected ASTNode getNodeToReplace(final ASTNode surroundedNode) {
    // The path from the function node to its second child's first child leads to the `body`
    // placeholder.
    return surroundedNode.getPsi().getChildren()[0].getChildren()[1].
              getChildren()[0].getNode();
  }

  @Override
  protected TextRange getSurroundSelectionRange(final ASTNode statementNode) {
    int startOffset = statementNode.getPsi().getChildren()[0].getTextOffset();
    int endOffset = startOffset + statementNode.getPsi().getChildren()[0].getTextLength();

    // The start and end are the same, so the range is a bare caret: for a first child at offset 10
    // with length 2, the range is (12, 12).
    return new TextRange(endOffset, endOffset);
  }

  public String getTemplateDescription() {
    return CsBundle.message("surrounder.function");
  }

  public boolean isApplicable(@NotNull PsiElement[] psiElements) {
    return true;
  }
}
