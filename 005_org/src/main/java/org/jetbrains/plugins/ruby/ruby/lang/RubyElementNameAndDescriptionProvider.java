// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface RubyElementNameAndDescriptionProvider {
  default <R> R getText() { return null; }
  default String getType(PsiElement p0) { return null; }
}
