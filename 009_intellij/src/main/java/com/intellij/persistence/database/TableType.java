/*
 * Maps each TABLE_TYPE string a JDBC driver reports to a constant with a display title, and sorts
 * the constants into tables, views and indexes through static tests that accept null and answer
 * false for it.
 */
package com.intellij.persistence.database;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

/**
 * The kind of a table-like database object, as JDBC's DatabaseMetaData.getTables reports it in
 * TABLE_TYPE ("TABLE", "VIEW", "SYSTEM TABLE" ...).
 */
public enum TableType {
  TABLE("TABLE", "Table"),
  VIEW("VIEW", "View"),
  SYSTEM_TABLE("SYSTEM TABLE", "System Table"),
  SYSTEM_VIEW("SYSTEM VIEW", "System View"),
  GLOBAL_TEMPORARY("GLOBAL TEMPORARY", "Global Temporary"),
  LOCAL_TEMPORARY("LOCAL TEMPORARY", "Local Temporary"),
  ALIAS("ALIAS", "Alias"),
  SYNONYM("SYNONYM", "Synonym"),
  SEQUENCE("SEQUENCE", "Sequence"),
  INDEX("INDEX", "Index"),
  SYSTEM_INDEX("SYSTEM INDEX", "System Index");

  private final String myJdbcName;
  private final String myTitle;

  TableType(@NonNls String jdbcName, @NonNls String title) {
    myJdbcName = jdbcName;
    myTitle = title;
  }

  public String getJdbcName() {
    return myJdbcName;
  }

  public String getTitle() {
    return myTitle;
  }

  /** The type whose JDBC name or constant name is the given one (case ignored), or null. */
  @Nullable
  public static TableType findByName(@Nullable String name) {
    if (name == null) return null;
    for (TableType type : values()) {
      // Either spelling matches: "system table" finds SYSTEM_TABLE by its JDBC name and
      // "system_table" by its constant name; an unknown name falls through to null.
      if (type.myJdbcName.equalsIgnoreCase(name) || type.name().equalsIgnoreCase(name)) return type;
    }
    return null;
  }

  public static boolean isTable(@Nullable TableType type) {
    // Temporary tables count as tables here; views, aliases, synonyms and null do not.
    return type == TABLE || type == SYSTEM_TABLE || type == GLOBAL_TEMPORARY || type == LOCAL_TEMPORARY;
  }

  /** Tables and the names that stand for a table (aliases, synonyms). */
  public static boolean isTableExt(@Nullable TableType type) {
    return isTable(type) || type == ALIAS || type == SYNONYM;
  }

  public static boolean isView(@Nullable TableType type) {
    return type == VIEW || type == SYSTEM_VIEW;
  }

  public static boolean isIndex(@Nullable TableType type) {
    // Both user and system indexes; null gives false.
    return type == INDEX || type == SYSTEM_INDEX;
  }
}
