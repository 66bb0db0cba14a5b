// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.ruby.ruby.lang.structure;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;

/** Written from its callers in this project: only the members that they use. */
public interface StructureCallNavigationOffsetProvider {
  default boolean isStructureCall(RPossibleCall p0) { return false; }
  default boolean processChildren(RBlockCall p0) { return false; }
}
