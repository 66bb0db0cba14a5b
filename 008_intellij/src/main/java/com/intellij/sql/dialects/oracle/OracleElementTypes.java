// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects.oracle;

/** Written from its callers in this project: only the members that they use. */
public class OracleElementTypes {
  public static class Extra {
    public static final Object ORA_DIRECTORY_REFERENCE = null;
    public static final Object ORA_JAVA_REFERENCE = null;
    public static final Object ORA_LIBRARY_REFERENCE = null;
    public static final Object ORA_OUTLINE_REFERENCE = null;
    public static final Object ORA_ROLLBACK_SEGMENT_REFERENCE = null;
    public static final Object ORA_PACKAGE_REFERENCE = null;
    public static final Object ORA_PROFILE_REFERENCE = null;
    public static final Object ORA_CLUSTER_REFERENCE = null;
  }
}
