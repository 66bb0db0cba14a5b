// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import java.util.Collection;
import java.util.List;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;

/** Written from its callers in this project: only the members that they use. */
public interface SymbolWithImplicitMixins {
  default Collection<Symbol> getImplicitSuperClasses() { return null; }
  default Collection<Symbol> getImplicitExtends() { return null; }
  default Collection<Symbol> getImplicitIncludes() { return null; }
  default <R> R getProject() { return null; }
  default List<RPsiStructureElement> getStructureElements() { return null; }
}
