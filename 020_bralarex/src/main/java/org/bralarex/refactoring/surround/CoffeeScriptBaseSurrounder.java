/*
 * Wraps the selected PSI elements in a statement that is parsed from template text, using hooks
 * that subclasses fill in. The template node is inserted just before the first selected element.
 * Each selected element is then moved into it, ahead of a placeholder node that the subclass
 * locates. The placeholder is then removed, the result is reformatted, and the range the subclass
 * picks from the finished node is returned as the new selection.
 */
package org.bralarex.refactoring.surround;

import com.intellij.lang.ASTNode;
import com.intellij.lang.surroundWith.Surrounder;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.util.IncorrectOperationException;

import org.bralarex.refactoring.CoffeeScriptChangeUtil;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public abstract class CoffeeScriptBaseSurrounder implements Surrounder {
  public TextRange surroundElements(@NotNull Project project, @NotNull Editor editor, @NotNull PsiElement[] psiElements) throws IncorrectOperationException {
    ASTNode surroundedNode = CoffeeScriptChangeUtil.createCoffeeScriptNodeFromText(
        getStatementTemplate(psiElements[0]), project);
    // When no node is built from the template, the tree is left unchanged and null is returned.
    if (surroundedNode == null) {
      return null;
    }

    PsiElement parent = psiElements[0].getParent();
    // Inserting before the first selected element puts the new statement where the selection
    // began.
    parent.getNode().addChild(surroundedNode, psiElements[0].getNode());

    ASTNode nodeToReplace = getNodeToReplace(surroundedNode);

    // move each selected element into the template, in place of the placeholder node
    for (PsiElement psiElement: psiElements) {
      ASTNode node = psiElement.getNode();
      ASTNode copyedChild = node.copyElement();
      parent.getNode().removeChild(node);
      nodeToReplace.getTreeParent().addChild(copyedChild, nodeToReplace);
    }

    // The placeholder is removed only after every element is in place, since it is the insertion
    // anchor.
    nodeToReplace.getTreeParent().removeChild(nodeToReplace);

    CodeStyleManager csManager = CodeStyleManager.getInstance(project);
    csManager.reformat(surroundedNode.getPsi());

    return getSurroundSelectionRange(surroundedNode);
  }

  @NonNls
  protected abstract String getStatementTemplate(final PsiElement context);

  @NotNull
  protected abstract ASTNode getNodeToReplace(final ASTNode surroundedNode);

  /**
   * This runs on the reformatted node, so its offsets reflect the final text.
   */
  protected abstract TextRange getSurroundSelectionRange(final ASTNode statementNode);
}
