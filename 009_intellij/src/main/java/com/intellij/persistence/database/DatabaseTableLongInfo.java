// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database;

import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface DatabaseTableLongInfo {
  default List<DatabaseColumnInfo> getColumns() { return null; }
}
