// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public interface RunnableScriptFilter {
  default boolean isRunnableScript(PsiFile p0, Module p1) { return false; }
}
