/*
 * Diff leaf for a foreign key that emits a drop or add statement for it during migration.
 */
package com.intellij.persistence.database.diff;

import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbForeignKey;

public class DbForeignKeyDiffElement extends DbDiffElement<DbForeignKey> {
  public DbForeignKeyDiffElement(DbForeignKey element) {
    super(element);
  }

  @Override
  public boolean isContainer() {
    return false;
  }

  @Override
  public void generateMigrationStatements(DdlBuilder builder, final DdlBuilder addKeyBuilder, DdlBuilder dropKeyBuilder, DatabaseDialect targetDialect) {
    final DbForeignKey fk = getValue();
    // Without a target dialect the key is dropped by name from its table using the key's own
    // dialect; otherwise it is added in the target dialect. Both go to the key builders rather
    // than builder, which keeps key statements apart from column statements.
    if (targetDialect == null) {
      DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(fk);
      dialect.sqlDropForeignKey(dropKeyBuilder, fk.getName(), fk.getTable()).newStatement();
    }
    else {
      targetDialect.sqlAddForeignKey(addKeyBuilder, fk, false, false).newStatement();
    }
  }
}
