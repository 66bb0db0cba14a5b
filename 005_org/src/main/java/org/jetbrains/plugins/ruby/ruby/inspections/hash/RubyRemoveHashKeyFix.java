/*
 * Deletes one entry from a Ruby hash literal or from hash-style arguments of an index expression,
 * together with the separators around it, so the remaining entries stay well formed. doFix picks
 * the node to remove and its parent, getBoundedElementToDelete walks the sibling chain to choose
 * the first and last nodes, and the parent then deletes that inclusive range.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.hash;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.assoc.RAssoc;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArrayIndexing;

public class RubyRemoveHashKeyFix extends RubyFix {
  @Override
  protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException {
    final RPsiElement psiElement = (RPsiElement)descriptor.getPsiElement();
    // Takes the nearest RAssoc, RArray or RArrayIndexing ancestor; with none of them above the
    // flagged element the fix silently does nothing.
    PsiElement assoc = PsiTreeUtil.getParentOfType(psiElement, RAssoc.class, RArray.class, RArrayIndexing.class);
    if (assoc == null) return;

    boolean isIndexing = assoc instanceof RArrayIndexing;
    // Inside an index expression the key is a bare sibling rather than part of a pair, so the
    // flagged key starts the range and the forward walk also swallows its value.
    if (isIndexing) {
      assoc = psiElement;
    }

    final Pair<PsiElement, PsiElement> boundedElementToDelete = getBoundedElementToDelete(assoc, isIndexing);

    final PsiElement parent = assoc.getParent();

    parent.deleteChildRange(boundedElementToDelete.first, boundedElementToDelete.second);
  }

  /**
   * While another entry follows, the range is the entry plus its trailing commas and whitespace:
   * removing a => 1 from {a => 1, b => 2} spans a => 1 through the space before b.
   */
  private static Pair<PsiElement, PsiElement> getBoundedElementToDelete(@NotNull final PsiElement assoc, boolean isIndexing) {
    PsiElement last = assoc.getNextSibling();
    PsiElement prevSibling;
    PsiElement nextSibling = assoc;

    // if this is not the last element in list, we have to involve ',' and whitespaces after
    while (last != null) {
      if (",".equals(last.getText()) || last instanceof PsiWhiteSpace) {
        nextSibling = last;
        last = last.getNextSibling();
        continue;
      }
      if (isIndexing) {
        // Cleared after one use, so only the first non-separator sibling (the value) joins the
        // range and the next one is treated as a following entry.
        isIndexing = false;
        nextSibling = last;
        last = last.getNextSibling();
        continue;
      }
      prevSibling = last.getNextSibling();
      // A closing brace, or a newline right before it, means this was the last entry, so the
      // trailing side stays and the preceding comma is taken instead.
      if ("}".equals(last.getText()) ||
          ("\n".equals(last.getText()) && prevSibling != null && "}".equals(prevSibling.getText()))
          ) {
        break;
      }
      return new Pair<>(assoc, nextSibling);
    }

    // we should include preceding ',', whitespaces and comments too
    prevSibling = assoc.getPrevSibling();
    PsiElement first = assoc;
    while (prevSibling != null) {
      if (",".equals(prevSibling.getText()) || prevSibling instanceof PsiWhiteSpace || prevSibling instanceof PsiComment) {
        first = prevSibling;
        prevSibling = prevSibling.getPrevSibling();
        continue;
      }
      break;
    }

    return new Pair<>(first, nextSibling);
  }

  @NotNull
  public String getName() {
    return RBundle.message("inspection.duplicated.keys.in.hash.fix.delete");
  }
}
