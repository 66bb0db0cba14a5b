// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database;

import com.intellij.persistence.database.dialects.DatabaseDialect;

/** Written from its callers in this project: only the members that they use. */
public class DdlBuilder {
  public DdlBuilder qualifiedRef(String p0, String p1, String p2, String p3, DatabaseDialect p4) { return null; }
  public static class CaseMode {
  }
  public static class Colored {
  }
}
