/*
 * Diff leaf for a single column that emits the DDL to remove or add that column during migration.
 */
package com.intellij.persistence.database.diff;

import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbColumnElement;

public class DbColumnDiffElement extends DbDiffElement<DbColumnElement> {
  public DbColumnDiffElement(DbColumnElement element) {
    super(element);
  }

  @Override
  public boolean isContainer() {
    return false;
  }

  @Override
  public void generateMigrationStatements(DdlBuilder builder, DdlBuilder addKeyBuilder, DdlBuilder dropKeyBuilder, DatabaseDialect targetDialect) {
    final DbColumnElement column = getValue();
    // A null target dialect means drop, written in the column's own database dialect; otherwise
    // the column is added in the target dialect. Both write to the main builder, not to the key
    // builders, and newStatement closes the statement either way.
    if (targetDialect == null) {
      DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(column);
      dialect.sqlDropColumn(builder, column);
    }
    else {
      targetDialect.sqlAddColumn(builder, column);
    }
    builder.newStatement();
  }
}
