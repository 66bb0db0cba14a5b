// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

import com.intellij.psi.search.SearchScope;

/** Written from its callers in this project: only the members that they use. */
public interface SqlVariableDefinition {
  default SearchScope getUseScope() { return null; }
  default <R> R getContainingFile() { return null; }
}
