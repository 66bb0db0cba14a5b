/*
 * Holds one read-only list of the shared dialect instances in a fixed order, so when several
 * dialects answer supportsProduct for the same product, only their position tells them apart.
 */
package com.intellij.persistence.database.dialects;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The dialects known here, most specific first; the generic one comes last and accepts any product. */
public class DatabaseDialects {
  /**
   * Unmodifiable, so the same list returned to every caller cannot be reordered or extended.
   */
  private static final List<DatabaseDialect> SUPPORTED = Collections.unmodifiableList(Arrays.<DatabaseDialect>asList(
    OracleDialect.INSTANCE, MysqlDialect.INSTANCE, PostgresqlDialect.INSTANCE, TsqlDialect.INSTANCE, SybaseDialect.INSTANCE,
    SqliteDialect.INSTANCE, H2Dialect.INSTANCE, HsqldbDialect.INSTANCE, DerbyDialect.INSTANCE, Db2Dialect.INSTANCE,
    GenericDialect.INSTANCE));

  private DatabaseDialects() {
  }

  public static List<DatabaseDialect> getSupportedDialects() {
    return SUPPORTED;
  }
}
