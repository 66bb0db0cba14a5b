package org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils;

import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public interface RMarker {
  default RMarker precede() { return null; }
  default void drop() { }
  default void rollbackTo() { }
  default void done(IElementType p0) { }
  default void error(String p0) { }
}
