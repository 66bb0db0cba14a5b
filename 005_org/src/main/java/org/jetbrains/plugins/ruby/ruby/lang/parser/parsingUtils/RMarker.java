package org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils;

import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public interface RMarker {
  /** A new marker started right before this one. */
  RMarker precede();
  /** Drops this marker (no node is made). */
  void drop();
  /** Moves the parser back to where this marker started and drops it. */
  void rollbackTo();
  /** Completes the node of elementType from this marker to the current position. */
  void done(IElementType elementType);
  /** Completes an error node with the message from this marker to the current position. */
  void error(String message);
}
