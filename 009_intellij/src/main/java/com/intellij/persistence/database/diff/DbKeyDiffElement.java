/*
 * Diff leaf for a primary key or index that emits the matching drop or create statement during
 * migration.
 */
package com.intellij.persistence.database.diff;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbTableKey;

public class DbKeyDiffElement extends DbDiffElement<DbTableKey> {
  public DbKeyDiffElement(DbTableKey element) {
    super(element);
  }

  @Override
  public boolean isContainer() {
    return false;
  }

  @Override
  public void generateMigrationStatements(DdlBuilder builder, DdlBuilder addKeyBuilder, DdlBuilder dropKeyBuilder, DatabaseDialect targetDialect) {
    DbTableKey key = getValue();
    // A key is primary when it equals its table's primary key, and that check wins. It counts as
    // an index only with a non-empty name other than "PRIMARY" in any case. An unnamed unique key,
    // or a non-primary key named "primary", therefore produces no statement.
    boolean isPrimary = key.equals(key.getTable().getPrimaryKey());
    boolean isIndex = !StringUtil.isEmpty(key.getName()) && !StringUtil.equalsIgnoreCase(key.getName(), "PRIMARY");
    
    // A null target dialect means removal in the key's own dialect; otherwise the key is created
    // in the target dialect, and both write to the key builders.
    if (targetDialect == null) {
      DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(key);
      if (isPrimary) {
        dialect.sqlDropPrimaryKey(dropKeyBuilder, key).newStatement();
      }
      else if (isIndex) {
        dialect.sqlDropIndex(dropKeyBuilder, key.getTable(), key.getName(), true).newStatement();
      }
    }
    else {
      if (isPrimary) {
        targetDialect.sqlAddPrimaryKey(addKeyBuilder, key).newStatement();
      }
      else if (isIndex) {
        targetDialect.sqlCreateIndex(addKeyBuilder,key, "", "", "").newStatement();
      }
    }
  }
}
