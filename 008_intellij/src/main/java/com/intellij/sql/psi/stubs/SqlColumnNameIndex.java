/*
 * Declares the stub index keyed by column name under "sql.column.name", used for both column
 * definitions and view column aliases.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubIndexKey;
import com.intellij.sql.psi.SqlDefinition;

import org.jetbrains.annotations.NotNull;

public class SqlColumnNameIndex extends StringStubIndexExtension<SqlDefinition> {
  public final static StubIndexKey<String, SqlDefinition> KEY = StubIndexKey.createIndexKey("sql.column.name");

  @Override
  public int getVersion() {
    // Adds the shared version from SqlAllNameIndex, so changing that value changes this index's
    // version too.
    return super.getVersion() + SqlAllNameIndex.VERSION;
  }

  @NotNull
  @Override
  public StubIndexKey<String, SqlDefinition> getKey() {
    return KEY;
  }
}
