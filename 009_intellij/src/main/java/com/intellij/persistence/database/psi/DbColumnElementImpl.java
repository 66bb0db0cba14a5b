/*
 * Wraps one column's metadata as an element of the database PSI tree under its table, passing most
 * property getters through to the wrapped column info. Its HTML documentation shows the column's
 * remarks and definition, plus each key and index of the parent table that includes the column. A
 * static icon selector combines primary or foreign status, nullability and index membership. A
 * weight ranks primary-key columns before foreign-key columns, and both before the rest.
 */
package com.intellij.persistence.database.psi;

import com.intellij.javaee.dataSource.DatabaseTableKey;
import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.psi.PsiElement;

import icons.DatabaseIcons;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbColumnElementImpl extends DbElementImpl implements DbColumnElement {

  private final DbTableElement myParent;
  private final DatabaseColumnInfo myFieldData;
  /**
   * Position given by the creator; it is only stored and returned by getIndex.
   */
  private final int myIndex;

  public DbColumnElementImpl(DbTableElement parent, DatabaseColumnInfo fieldData, int index) {
    super(parent.getContainingFile());
    myParent = parent;
    myFieldData = fieldData;
    myIndex = index;
  }

  public int getIndex() {
    return myIndex;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return Collections.emptyList();
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.COLUMN;
  }

  public StringBuilder getDocumentation() {
    final StringBuilder sb = super.getDocumentation();
    DdlBuilder.Colored colored = createDocBuilder(sb);
    final String remarks = getRemarks();
    // The remarks line is added only when remarks are non-empty, before the pre block that holds
    // the definition and the keys.
    if (StringUtil.isNotEmpty(remarks)) {
      colored.plain("<br>").plain("-- "+ remarks, SyntaxHighlighterColors.LINE_COMMENT);
    }
    sb.append("<br><code><pre>");
    colored.element(this);
    final DbTableKey primaryKey = myParent.getPrimaryKey();
    // Keys are matched by column name through containsColumn, so one column can list the primary
    // key, several foreign keys and several indices, each on its own line.
    if (primaryKey != null && DatabaseTableKey.containsColumn(getName(), primaryKey.getColumnNames())) {
      colored.newLine(); colored.key(primaryKey);
    }
    for (DbForeignKey key : myParent.getForeignKeys()) {
      if (DatabaseTableKey.containsColumn(getName(), key.getColumnNames())) {
        colored.newLine(); colored.foreignKey(key);
      }
    }
    for (DbTableKey key : myParent.getIndices()) {
      if (DatabaseTableKey.containsColumn(getName(), key.getColumnNames())) {
        colored.newLine(); colored.key(key);
      }
    }
    sb.append("</pre></code><br>");
    return sb;
  }

  public DbTableElement getDbParent() {
    return myParent;
  }

  public String getName() {
    return myFieldData.getName();
  }

  @Nullable
  public Icon getIcon() {
    return getIcon(myFieldData);
  }
  public static Icon getIcon(@NotNull DatabaseColumnInfo columnInfo) {
    // An invalidated PSI-backed column gets the plain icon before any other property is read.
    if (columnInfo instanceof PsiElement && !((PsiElement)columnInfo).isValid()) return DatabaseIcons.Col;
    // Non-nullable columns use the Dot variants and indexed columns the Index variants; primary
    // status is checked before foreign, so a column that is both shows a gold key.
    final boolean pinned = !columnInfo.isNullable();
    final boolean index = isInIndex(columnInfo);
    if (columnInfo.isPrimary()) return pinned? (index? DatabaseIcons.ColGoldKeyDotIndex : DatabaseIcons.ColGoldKeyDot) :
                                               (index? DatabaseIcons.ColGoldKeyIndex : DatabaseIcons.ColGoldKey);
    if (columnInfo.isForeign()) return pinned? (index? DatabaseIcons.ColBlueKeyDotIndex : DatabaseIcons.ColBlueKeyDot) :
                                               (index? DatabaseIcons.ColBlueKeyIndex : DatabaseIcons.ColBlueKey);
    return pinned? (index? DatabaseIcons.ColDotIndex : DatabaseIcons.ColDot) :
                   (index? DatabaseIcons.ColIndex : DatabaseIcons.Col);
  }

  private static boolean isInIndex(final DatabaseColumnInfo columnInfo) {
    final DatabaseTableLongInfo table = columnInfo.getTable();
    // Without a table, index membership cannot be checked, so the column counts as unindexed.
    if (table == null) return false;
    for (DatabaseTableKeyInfo key : table.getIndices()) {
      if (DatabaseTableKey.containsColumn(columnInfo.getName(), key.getColumnNames())) {
        return true;
      }
    }
    return false;
  }

  public DbTableElement getTable() {
    return myParent;
  }

  public String getSqlType() {
    return myFieldData.getSqlType();
  }

  public int getJdbcType() {
    return myFieldData.getJdbcType();
  }

  public boolean isPrimary() {
    return myFieldData.isPrimary();
  }

  public boolean isForeign() {
    return myFieldData.isForeign();
  }

  public boolean isNullable() {
    return myFieldData.isNullable();
  }

  public boolean isAutoIncrement() {
    return myFieldData.isAutoIncrement();
  }

  public boolean isInsertable() {
    return myFieldData.isInsertable();
  }

  public boolean isUpdatable() {
    return myFieldData.isUpdatable();
  }

  public String getRemarks() {
    return myFieldData.getRemarks();
  }

  public int getLength() {
    return myFieldData.getLength();
  }

  public int getPrecision() {
    return myFieldData.getPrecision();
  }

  public String getDefault() {
    return myFieldData.getDefault();
  }

  public DatabaseColumnInfo getDelegate() {
    return myFieldData;
  }

  @Override
  public int getWeight() {
    // Primary columns weigh 10, foreign columns 20 and the rest 30; a column that is both primary
    // and foreign gets 10, because the primary check comes first.
    if( myFieldData.isPrimary())
      return 10;
    if( myFieldData.isForeign())
      return 20;
    else
      return 30;
  }

}
