/*
 * H2 dialect with the base type and keyword helpers. It is chosen for a database whose product
 * name contains h2 in any letter case, and never for a null name; the version is ignored.
 */
package com.intellij.persistence.database.dialects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** H2 dialect. */
public class H2Dialect extends AbstractDatabaseDialect {
  public static final H2Dialect INSTANCE = new H2Dialect();

  public H2Dialect() {
    super(new TypeHelper(), new KeywordHelper());
  }

  @NotNull
  public String getDisplayName() {
    return "H2";
  }

  public boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion) {
    return databaseProductName != null && databaseProductName.toLowerCase().contains("h2");
  }
}
