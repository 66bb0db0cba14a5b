/*
 * Deletes a YARD tag that spans one or more consecutive comments in a list, from startIndex
 * through endIndex inclusive. The list and both indices are fixed when the fix is built; applyFix
 * ignores the descriptor and works only from them.
 */
package org.jetbrains.plugins.ruby.rdoc.yard.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiComment;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;

public class RemoveTagQuickfix implements LocalQuickFix {
  private final List<PsiComment> comments;
  private final int startIndex;
  private final int endIndex;

  public RemoveTagQuickfix(List<PsiComment> comments, int startIndex, int endIndex) {
    this.comments = comments;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
  }

  @NotNull
  public String getName() {
    return RBundle.message("inspection.yard.remove.tag");
  }

  @NotNull
  public String getFamilyName() {
    return RBundle.message("inspection.yard.remove.tag");
  }

  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    PsiComment startComment = comments.get(startIndex);

    // A tag inside a single comment is removed by deleting just that comment.
    if (startIndex == endIndex) {
      startComment.delete();
    } else {
      // This becomes the exclusive end bound for removeRange, two steps past the last comment, so
      // the last comment and the sibling right after it are removed as well.
      ASTNode node = comments.get(endIndex).getNode().getTreeNext();
      if (node != null) {
        node = node.getTreeNext();
      }
      startComment.getNode().getTreeParent().removeRange(startComment.getNode(), node);
    }
  }
}
