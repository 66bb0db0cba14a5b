package org.jetbrains.plugins.ruby.rdoc.yard;

import com.intellij.psi.PsiComment;

import java.util.List;

/** A YARD tag read from the comments in a file, which knows where in them it stands. */
public interface YARDPsiTag {
  /**
   * Where the tag stands: [0] the index in getComments() of the comment where the tag starts, [1] the tag's offset in
   * that comment, [2] the index of the last comment of the tag.
   */
  int[] getTextRange();

  /** The comments the tag was read from (all the comments of the documented element). */
  List<PsiComment> getComments();
}
