// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database;

import com.intellij.javaee.dataSource.DatabaseProcedure;

/** Written from its callers in this project: only the members that they use. */
public interface DatabaseParameterInfo {
  default DatabaseProcedure getProcedure() { return null; }
}
