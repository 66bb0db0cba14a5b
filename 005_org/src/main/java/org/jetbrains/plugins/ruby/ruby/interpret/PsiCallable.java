// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.interpret;

/** Written from its callers in this project: only the members that they use. */
public interface PsiCallable {
  default void processCall(RCallArguments p0) { }
  default String getText() { return null; }
}
