// Stand-in for the host's com.intellij.lang.Commenter.
package com.intellij.lang;

/** Stand-in for com.intellij.lang.Commenter: how a language comments out a line (extension point lang.commenter). */
public interface Commenter {
  /** The text that starts a line comment, e.g. "-- ". */
  String getLineCommentPrefix();
}
