/*
 * A quick fix that deletes a contiguous run of sibling AST nodes under their common parent. Its
 * display name comes from the message bundle.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.openapi.project.Project;

/** Removes the nodes from the first to the last one, named by a bundle key. */
public class RemoveASTNodeFix implements LocalQuickFix {
  private final String myMessageKey;
  private final ASTNode myFirst;
  private final ASTNode myLast;

  public RemoveASTNodeFix(String messageKey, ASTNode node) {
    // A single node is both ends of the range, and the unused flag is passed as false.
    this(messageKey, false, node, node);
  }

  public RemoveASTNodeFix(String messageKey, boolean unused, ASTNode first, ASTNode last) {
    myMessageKey = messageKey;
    myFirst = first;
    myLast = last;
  }

  @Override
  public String getName() {
    return JSBundle.message(myMessageKey);
  }

  @Override
  public String getFamilyName() {
    return getName();
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    ASTNode parent = myFirst.getTreeParent();
    // removeRange stops before its second argument, so passing the node after myLast makes the
    // range include myLast; when myLast is the last child, that argument is null. A node with no
    // parent is left as it is.
    if (parent != null) parent.removeRange(myFirst, myLast.getTreeNext());
  }
}
