/*
 * Declares the stub index keyed by name under "sql.names", holding SQL definitions.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubIndexKey;
import com.intellij.sql.psi.SqlDefinition;

import org.jetbrains.annotations.NotNull;

public class SqlAllNameIndex extends StringStubIndexExtension<SqlDefinition> {
  public final static StubIndexKey<String, SqlDefinition> KEY = StubIndexKey.createIndexKey("sql.names");
  /**
   * Public, static and mutable, and also added in by the column name index, so a change here
   * changes the version of both indexes.
   */
  public static int VERSION = 6;

  @Override
  public int getVersion() {
    return super.getVersion() + VERSION;
  }

  @NotNull
  @Override
  public StubIndexKey<String, SqlDefinition> getKey() {
    return KEY;
  }
}
