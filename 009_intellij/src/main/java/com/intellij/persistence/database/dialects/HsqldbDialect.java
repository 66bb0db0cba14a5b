/*
 * HSQLDB dialect with the base type and keyword helpers. It is matched when the product name
 * contains hsql in any letter case; a null product name never matches and the version is ignored.
 */
package com.intellij.persistence.database.dialects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** HSQLDB dialect. */
public class HsqldbDialect extends AbstractDatabaseDialect {
  public static final HsqldbDialect INSTANCE = new HsqldbDialect();

  public HsqldbDialect() {
    super(new TypeHelper(), new KeywordHelper());
  }

  @NotNull
  public String getDisplayName() {
    return "HSQLDB";
  }

  public boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion) {
    return databaseProductName != null && databaseProductName.toLowerCase().contains("hsql");
  }
}
