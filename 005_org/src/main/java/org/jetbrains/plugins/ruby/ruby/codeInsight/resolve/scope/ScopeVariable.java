// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope;

import java.util.Collection;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface ScopeVariable {
  default String getName() { return null; }
  default Collection<RPsiElement> getDeclarations() { return null; }
  default Type getType() { return null; }
  default RPsiElement getScope() { return null; }
}
