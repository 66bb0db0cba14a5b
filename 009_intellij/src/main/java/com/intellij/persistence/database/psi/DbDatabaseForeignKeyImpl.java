/*
 * Foreign key element wrapping a DatabaseForeignKeyInfo. Referenced names, columns and update,
 * delete and deferrability rules are read straight from the info, while getRefTable and
 * getRefColumn resolve the target to table and column elements of this key's data source through
 * DbUtil.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DbUtil;

import icons.DatabaseIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class DbDatabaseForeignKeyImpl extends DbDatabaseTableKeyImpl<DatabaseForeignKeyInfo> implements DbForeignKey {

  public DbDatabaseForeignKeyImpl(final DbTableElementImpl parent, final DatabaseForeignKeyInfo info) {
    super(parent, info);
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.CONSTRAINT;
  }

  @Override
  public Icon getIcon() {
    return DatabaseIcons.BlueKey;
  }

  public String getRefTableName() {
    return getDelegate().getRefTableName();
  }

  public String getRefTableSchema() {
    return getDelegate().getRefTableSchema();
  }

  public String getRefTableCatalog() {
    return getDelegate().getRefTableCatalog();
  }

  public String[] getRefColumnNames() {
    return getDelegate().getRefColumnNames();
  }

  public DbTableElement getRefTable() {
    // Resolves the info's referenced table inside this key's data source, anew on each call.
    return (DbTableElement)DbUtil.findTable(getDataSource(), getDelegate().getRefTable());
  }

  public DatabaseColumnInfo getRefColumn(final int index) {
    final DatabaseColumnInfo targetColumn = getDelegate().getRefColumn(index);
    // Null when the info has no referenced column at that index. Otherwise the column is looked up
    // by name in the resolved referenced table, which getRefTable recomputes on every call.
    return targetColumn == null ? null : (DbColumnElement)DbUtil.findColumn(getRefTable(), targetColumn.getName());
  }

  public DatabaseForeignKeyInfo.RuleAction getUpdateRule() {
    return getDelegate().getUpdateRule();
  }

  public DatabaseForeignKeyInfo.Deferrability getDeferrability() {
    return getDelegate().getDeferrability();
  }

  public DatabaseForeignKeyInfo.RuleAction getDeleteRule() {
    return getDelegate().getDeleteRule();
  }
}
