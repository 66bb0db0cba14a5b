/*
 * A variable definition that reports the scope in which its uses may be searched.
 */
package com.intellij.sql.psi;

import com.intellij.psi.search.SearchScope;

/** Written from its callers in this project: only the members that they use. */
public interface SqlVariableDefinition extends SqlDefinition {
  SearchScope getUseScope();
}
