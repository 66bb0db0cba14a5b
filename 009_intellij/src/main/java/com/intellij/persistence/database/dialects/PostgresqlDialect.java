/*
 * PostgreSQL dialect, matched when the product name contains postgres in any letter case, so a
 * name such as PostgreSQL matches. It treats quoted identifiers as case sensitive. It can also
 * load a table's definition, which it hands to PostgresqlDialectHelper together with the open
 * connection and this dialect.
 */
package com.intellij.persistence.database.dialects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.intellij.persistence.database.DatabaseTableLongInfo;

import java.sql.Connection;

/** PostgreSQL dialect. */
public class PostgresqlDialect extends AbstractDatabaseDialect {
  public static final PostgresqlDialect INSTANCE = new PostgresqlDialect();

  public PostgresqlDialect() {
    super(new TypeHelper(), new KeywordHelper());
  }

  @NotNull
  public String getDisplayName() {
    return "PostgreSQL";
  }

  public boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion) {
    return databaseProductName != null && databaseProductName.toLowerCase().contains("postgres");
  }

  public boolean isQuotedIdentifierCaseSensitive() {
    return true;
  }

  /**
   * Returns true, so callers may use tryToLoadTableDefinition below.
   */
  public boolean supportsTableDefinition() {
    return true;
  }

  @NotNull
  public String tryToLoadTableDefinition(@NotNull DatabaseTableLongInfo table, @NotNull Connection connection) throws Exception {
    return PostgresqlDialectHelper.getTableDefinition(table, connection, this);
  }
}
