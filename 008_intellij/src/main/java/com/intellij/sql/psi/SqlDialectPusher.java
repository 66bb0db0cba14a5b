/*
 * Supplies only the key; the platform's file property pusher contract uses it to store the
 * SqlLanguageDialect value on each file.
 */
package com.intellij.sql.psi;

import com.intellij.openapi.roots.impl.FilePropertyPusher;
import com.intellij.openapi.util.Key;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;

/**
 * Pushes each SQL file's dialect mapping onto the file, under SqlDialectMappings.SQL_DIALECT_KEY.
 */
public class SqlDialectPusher implements FilePropertyPusher<SqlLanguageDialect> {
  @Override
  public Key<SqlLanguageDialect> getFileDataKey() {
    return SqlDialectMappings.SQL_DIALECT_KEY;
  }
}
