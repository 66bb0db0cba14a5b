/*
 * Gathers the comments directly above a Ruby element and turns them into help text. getPsiHelp
 * builds on getPsiComments and strips each comment's # marker.
 */
package org.jetbrains.plugins.ruby.ruby.lang.documentation;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Comments attached to Ruby elements. */
public class RubyCommentsUtil {
  /**
   * The comments written directly above the element, in document order: the run of comments among its
   * previous siblings, stopping at code or at an empty line.
   */
  public static List<PsiComment> getPsiComments(final PsiElement element) {
    final List<PsiComment> comments = new ArrayList<PsiComment>();
    if (element == null) {
      return comments;
    }
    PsiElement prev = element.getPrevSibling();
    while (prev != null) {
      if (prev instanceof PsiComment) {
        comments.add((PsiComment)prev);
      }
      else {
        final String text = prev.getText();
        // A sibling with non-blank text ends the run, while white space between comments is passed
        // over.
        if (text == null || text.trim().length() != 0) {
          break;
        }
        // an empty line between comments and the element detaches the comments above it
        if (text.indexOf('\n') != text.lastIndexOf('\n')) {
          break;
        }
      }
      prev = prev.getPrevSibling();
    }
    // The siblings were collected walking backwards, so reversing the list restores document
    // order.
    Collections.reverse(comments);
    return comments;
  }

  /**
   * The help text of an element: the text of the comments directly above it, each line without its leading # and one
   * following space, joined with new lines; null when there are none.
   */
  public static String getPsiHelp(final PsiElement element) {
    final List<PsiComment> comments = getPsiComments(element);
    if (comments.isEmpty()) {
      return null;
    }
    final StringBuilder builder = new StringBuilder();
    for (PsiComment comment : comments) {
      String text = comment.getText();
      if (text.startsWith("#")) {
        text = text.substring(1);
        // Only one space after the # is dropped, so deeper indentation survives: "#   x" gives "
        // x".
        if (text.startsWith(" ")) text = text.substring(1);
      }
      if (builder.length() > 0) builder.append('\n');
      builder.append(text);
    }
    return builder.toString();
  }
}
