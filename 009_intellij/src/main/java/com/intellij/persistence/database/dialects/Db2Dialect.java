/*
 * Picks DB2 connections by product name and otherwise keeps all of AbstractDatabaseDialect's
 * behaviour, built with fresh TypeHelper and KeywordHelper instances.
 */
package com.intellij.persistence.database.dialects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** DB2 dialect. */
public class Db2Dialect extends AbstractDatabaseDialect {
  public static final Db2Dialect INSTANCE = new Db2Dialect();

  public Db2Dialect() {
    super(new TypeHelper(), new KeywordHelper());
  }

  @NotNull
  public String getDisplayName() {
    return "DB2";
  }

  public boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion) {
    // Null never matches and the version is ignored; any name containing db2 in any case, such as
    // "DB2/NT", does.
    return databaseProductName != null && databaseProductName.toLowerCase().contains("db2");
  }
}
