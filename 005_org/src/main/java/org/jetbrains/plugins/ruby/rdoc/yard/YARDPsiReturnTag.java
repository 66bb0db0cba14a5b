/*
 * Pairs a parsed @return tag with where it was found, so code working on the comments can map the
 * tag back to its text.
 */
package org.jetbrains.plugins.ruby.rdoc.yard;

import com.intellij.psi.PsiComment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** A {@code @return} tag read from the comments in a file. */
public class YARDPsiReturnTag extends YARDReturnTag implements YARDPsiTag {
  private final List<PsiComment> myComments;
  private final int[] myTextRange;

  public YARDPsiReturnTag(@NotNull String text, @NotNull List<String> typeNames, @NotNull List<PsiComment> comments,
                          @NotNull int[] textRange) {
    super(text, typeNames);
    // The list and the array are kept as passed, not copied.
    myComments = comments;
    myTextRange = textRange;
  }

  public int[] getTextRange() {
    return myTextRange;
  }

  public List<PsiComment> getComments() {
    return myComments;
  }
}
