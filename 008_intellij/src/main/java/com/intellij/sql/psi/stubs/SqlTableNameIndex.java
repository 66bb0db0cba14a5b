/*
 * Registers a string-keyed stub index of SQL definitions, kept under its own key. Its version
 * includes the shared all-names version, so bumping that version also rebuilds this index.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.StringStubIndexExtension;
import com.intellij.psi.stubs.StubIndexKey;
import com.intellij.sql.psi.SqlDefinition;

import org.jetbrains.annotations.NotNull;

public class SqlTableNameIndex extends StringStubIndexExtension<SqlDefinition> {
  public static final StubIndexKey<String, SqlDefinition> KEY = StubIndexKey.createIndexKey("sql.table.shortName");

  public int getVersion() {
    return super.getVersion() + SqlAllNameIndex.VERSION;
  }

  @NotNull
  public StubIndexKey<String, SqlDefinition> getKey() {
    return KEY;
  }
}
