/*
 * Describes a foreign key of a table. Besides the key columns kept by DatabaseTableKey, it records
 * the referenced table by name, schema and catalog, the referenced column names, the update and
 * delete rules, and the deferrability. A key is either built from already resolved column objects,
 * which fills both names and objects, or created for a table and filled with names only by
 * deserializeInner or the setters. In the second case resolveReferences must run against the
 * loaded tables before getRefTable or getRefColumn return objects.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.util.ArrayUtil;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.io.IOException;
import java.util.Collection;

import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlSerializer;

public class DatabaseForeignKey extends DatabaseTableKey implements DatabaseForeignKeyInfo {
  private String myRefTableName;
  private String myRefTableSchema;
  private String myRefTableCatalog;
  /**
   * Names and resolved objects are kept in parallel: after resolveReferences, myRefColumns has one
   * slot per name, in the same order.
   */
  private String[] myRefColumnNames = ArrayUtil.EMPTY_STRING_ARRAY;
  private DatabaseTableLongInfo myRefTable;
  private DatabaseColumnInfo[] myRefColumns = DatabaseColumnInfo.EMPTY_ARRAY;
  /**
   * NO_ACTION and NOT_DEFERRABLE are only the starting values; deserializeInner replaces them,
   * with null when the attribute is missing.
   */
  private RuleAction myDeleteRule = RuleAction.NO_ACTION;
  private RuleAction myUpdateRule = RuleAction.NO_ACTION;
  private Deferrability myDeferrability = Deferrability.NOT_DEFERRABLE;

  public DatabaseForeignKey(final DatabaseTableLongInfo table) {
    super(table);
  }

  public DatabaseForeignKey(String name, boolean unique, DatabaseColumnInfo[] columns, DatabaseColumnInfo[] refColumns) {
    super(name, unique, columns);
    // The referenced table is taken from the first column, and the loop below asserts that each
    // column belongs to that same table object, compared by identity.
    assert refColumns.length > 0;
    myRefColumns = refColumns;
    myRefTable = refColumns[0].getTable();
    myRefTableName = myRefTable.getName();
    myRefTableSchema = myRefTable.getSchema();
    myRefTableCatalog = myRefTable.getCatalog();
    myRefColumnNames = new String[refColumns.length];
    for(int i = 0, length = refColumns.length; i < length; i++) {
      myRefColumnNames[i] = refColumns[i].getName();
      assert myRefTable == refColumns[i].getTable(); 
    }
  }

  @Override
  public void serializeInner(XmlSerializer serializer) throws IOException {
    serializer
        .attribute(null, "ref-table", myRefTableName)
        .attribute(null, "ref-schema", StringUtil.notNullize(myRefTableSchema))
        .attribute(null, "ref-catalog", StringUtil.notNullize(myRefTableCatalog))
        .attribute(null, "ref-columns", StringUtil.join(myRefColumnNames, ","));
    // Rules are stored as enum ordinals, so reordering the RuleAction or Deferrability constants
    // changes what existing data means. A null rule is left out entirely.
    if (myUpdateRule != null) serializer.attribute(null, "update-rule", Integer.toString(myUpdateRule.ordinal()));
    if (myDeleteRule != null) serializer.attribute(null, "delete-rule", Integer.toString(myDeleteRule.ordinal()));
    if (myDeferrability != null) serializer.attribute(null, "deferrability", Integer.toString(myDeferrability.ordinal()));
  }

  @Override
  public void deserializeInner(HierarchicalStreamReader xmlReader) {
    myRefTableName = xmlReader.getAttribute("ref-table");
    myRefTableSchema = xmlReader.getAttribute("ref-schema");
    myRefTableCatalog = xmlReader.getAttribute("ref-catalog");
    // Column names are joined with commas on write and split here with the inherited pattern; a
    // missing attribute is treated as empty text.
    myRefColumnNames = COLUMN_SPLITTER_PATTERN.split(StringUtil.notNullize(xmlReader.getAttribute("ref-columns")));
    // A missing attribute parses as -1, and getValue maps that, like any out-of-range ordinal, to
    // null rather than to NO_ACTION. For example, "2" picks RuleAction.values()[2].
    myUpdateRule = getValue(StringUtil.parseInt(StringUtil.notNullize(xmlReader.getAttribute("update-rule")), -1), RuleAction.values());
    myDeleteRule = getValue(StringUtil.parseInt(StringUtil.notNullize(xmlReader.getAttribute("delete-rule")), -1), RuleAction.values());
    myDeferrability = getValue(StringUtil.parseInt(StringUtil.notNullize(xmlReader.getAttribute("deferrability")), -1), Deferrability.values());
  }

  @Override
  public String getRefTableName() {
    return myRefTableName;
  }

  public void setRefTableName(final String refName) {
    myRefTableName = refName;
  }

  @Override
  public String getRefTableSchema() {
    return myRefTableSchema;
  }

  public void setRefSchema(final String refSchema) {
    myRefTableSchema = refSchema;
  }

  @Override
  public String getRefTableCatalog() {
    return myRefTableCatalog;
  }

  public void setRefCatalog(final String refCatalog) {
    myRefTableCatalog = refCatalog;
  }

  @Override
  public String[] getRefColumnNames() {
    return myRefColumnNames;
  }

  public void setRefColumnNames(final String[] refColumns) {
    myRefColumnNames = refColumns;
  }

  @Override
  public void resolveReferences(final Collection<DatabaseTableData> tables) {
    super.resolveReferences(tables);
    myRefTable = DbUtil.findElement(myRefTableName, myRefTableSchema, myRefTableCatalog, tables);
    myRefColumns = new DatabaseTableFieldData[myRefColumnNames.length];
    for(int i = 0; i < myRefColumnNames.length; i++) {
      // If the table is not found, or a name has no matching column, that slot stays null, which
      // is why getRefColumn can return null.
      myRefColumns[i] = myRefTable == null ? null : DbUtil.findByName(myRefColumnNames[i], myRefTable.getColumns());
    }
  }

  @Override
  @Nullable
  public DatabaseTableLongInfo getRefTable() {
    return myRefTable;
  }

  @Override
  @Nullable
  public DatabaseColumnInfo getRefColumn(int i) {
    // Returns null for an unresolved column; an index outside the referenced column count throws
    // ArrayIndexOutOfBoundsException.
    return myRefColumns[i];
  }

  @Override
  public RuleAction getDeleteRule() {
    return myDeleteRule;
  }

  @Override
  public RuleAction getUpdateRule() {
    return myUpdateRule;
  }

  @Override
  public Deferrability getDeferrability() {
    return myDeferrability;
  }

  public void setUpdateRule(RuleAction rule) {
    myUpdateRule = rule;
  }

  public void setDeleteRule(RuleAction rule) {
    myDeleteRule = rule;
  }

  public void setDeferrability(Deferrability rule) {
    myDeferrability = rule;
  }

  @Nullable
  private static <E> E getValue(final int ordinal, final E[] values) {
    return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
  }
}
