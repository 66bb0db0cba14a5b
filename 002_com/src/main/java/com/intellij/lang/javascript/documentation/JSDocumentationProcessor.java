/*
 * Defines the callbacks through which a reader hands over a documentation comment. Each line goes
 * to one of the two callbacks, in order, until one of them returns false.
 */
package com.intellij.lang.javascript.documentation;

/** Receives the lines and the recognized @tags of a documentation comment. */
public interface JSDocumentationProcessor {
  /** The kinds of documentation tags. */
  enum MetaDocType { RETURN, TYPE, THROWS, PARAMETER, DEPRECATED, PRIVATE, PROTECTED, PUBLIC, NAMESPACE, EXTENDS, CONSTRUCTOR, DESCRIPTION }

  /** Called for each line that is not a tag; false stops the processing. */
  boolean onCommentLine(String line);

  /** Called for each tag: its kind, the name and value read after it, the rest of the line. False stops the processing. */
  boolean onPatternMatch(MetaDocType type, String matchName, String matchValue, String remainingLineContent, String line,
                         String patternMatched);

  boolean needsPlainCommentData();

  /**
   * Called once after the lines, and also when a callback stopped them early.
   */
  void postProcess();
}
