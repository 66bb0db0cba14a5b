// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.psi.PsiElement;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface DynamicHashKeyProvider {
  default List<String> getKeys(ParamContext p0) { return null; }
  default boolean isSymbolOnly() { return false; }
  default boolean hasKey(ParamContext p0, String p1) { return false; }
  default PsiElement resolveKey(ParamContext p0, String p1) { return null; }
}
