/*
 * Supplies SQLite's registry of composite element types, filled once with the default
 * registrations inside a lazy holder, and looks up composite types by key under the SQLITE_
 * prefix.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;

public class SqliteElementFactory extends SqlElementFactory {
  private static class LazyData {
    private static final Info ourMap = new Info();

    static {
      getDefaultRegistrations(ourMap);
    }
  }

  @Override
  protected Info getStaticInfo() {
    return LazyData.ourMap;
  }

  public static IElementType getCompositeType(String key) {
    return getCompositeType(key, "SQLITE_");
  }
}
