/*
 * Fallback dialect for plain standard SQL that uses the base type and keyword helpers unchanged.
 * It claims every product, even one with a null name, so it only works as the last choice when no
 * other dialect matches.
 */
package com.intellij.persistence.database.dialects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Standard SQL, for databases no other dialect claims. */
public class GenericDialect extends AbstractDatabaseDialect {
  public static final GenericDialect INSTANCE = new GenericDialect();

  public GenericDialect() {
    super(new TypeHelper(), new KeywordHelper());
  }

  @NotNull
  public String getDisplayName() {
    return "Generic SQL";
  }

  public boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion) {
    return true;
  }
}
