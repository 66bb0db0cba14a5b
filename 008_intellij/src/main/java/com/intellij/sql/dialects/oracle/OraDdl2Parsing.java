// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects.oracle;

/** Written from its callers in this project: only the members that they use. */
public class OraDdl2Parsing {
  public static <R> R grant_statement() { return null; }
  public static <R> R object_properties() { return null; }
  public static <R> R xmlschema_spec() { return null; }
  public static <R> R xmltype_storage() { return null; }
}
