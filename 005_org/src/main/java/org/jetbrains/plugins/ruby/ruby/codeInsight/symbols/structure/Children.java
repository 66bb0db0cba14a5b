package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.util.Processor;

/** Written from its callers in this project: only the members that they use. */
public interface Children {
  default void processChildren(Processor p0) { }
}
