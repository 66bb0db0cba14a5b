// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals;

/** Written from its callers in this project: only the members that they use. */
public interface RRegexpLiteral {
  default <R> R getContent() { return null; }
  default int getTextLength() { return 0; }
  default <R> R getText() { return null; }
}
