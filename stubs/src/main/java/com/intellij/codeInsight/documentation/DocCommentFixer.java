// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.documentation;

/** Stand-in for com.intellij.codeInsight.documentation.DocCommentFixer: only what this project calls, see stubs/README.md. */
public interface DocCommentFixer {
  default <R> R keys() { return null; }
}
