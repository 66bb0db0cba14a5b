/*
 * Picks Derby connections by product name and otherwise keeps all of AbstractDatabaseDialect's
 * behaviour, built with fresh TypeHelper and KeywordHelper instances.
 */
package com.intellij.persistence.database.dialects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Derby dialect. */
public class DerbyDialect extends AbstractDatabaseDialect {
  public static final DerbyDialect INSTANCE = new DerbyDialect();

  public DerbyDialect() {
    super(new TypeHelper(), new KeywordHelper());
  }

  @NotNull
  public String getDisplayName() {
    return "Derby";
  }

  public boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion) {
    // Null never matches and the version is ignored; any name containing derby in any case, such
    // as "Apache Derby", does.
    return databaseProductName != null && databaseProductName.toLowerCase().contains("derby");
  }
}
