// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.util.Processor;

/** Written from its callers in this project: only the members that they use. */
public interface Children {
  default void processChildren(Processor p0) { }
  public interface Children {
  }
  public interface Symbol {
  }
  public static class SymbolFilter {
  }
}
