// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface MethodInsertHandlerCreator {
  default RubyMethodInsertHandler createInsertHandler(RPsiElement p0) { return null; }
}
