/*
 * Oracle dialect with the base type and keyword helpers, matched when the product name contains
 * oracle in any letter case. It reports that columns can be renamed.
 */
package com.intellij.persistence.database.dialects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Oracle dialect. */
public class OracleDialect extends AbstractDatabaseDialect {
  public static final OracleDialect INSTANCE = new OracleDialect();

  public OracleDialect() {
    super(new TypeHelper(), new KeywordHelper());
  }

  @NotNull
  public String getDisplayName() {
    return "Oracle";
  }

  public boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion) {
    return databaseProductName != null && databaseProductName.toLowerCase().contains("oracle");
  }

  public boolean supportsRenameColumn() {
    return true;
  }
}
