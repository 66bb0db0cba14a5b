// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.rails.actions.generators.lexer;

import java.io.IOException;

/** Written from its callers in this project: only the members that they use. */
public interface GeneratorLexer {
  default int getTokenStart() { return 0; }
  default int getTokenEnd() { return 0; }
  default void reset(CharSequence p0, int p1, int p2, int p3) { }
  default void reset(CharSequence p0, int p1) { }
  default int yystate() { return 0; }
  default String advance() throws IOException { return null; }
}
