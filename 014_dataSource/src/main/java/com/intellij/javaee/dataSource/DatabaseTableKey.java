/*
 * Holds one key of a table as a name, a uniqueness flag and a list of column names, and later
 * turns those names into column objects. A key is built either from loaded columns, where names
 * and table come from the columns, or from a table alone and then filled by deserialize, which
 * reads only names; resolveReferences must run after that before getColumn returns anything.
 * serialize and deserialize write and read the same three attributes, and subclasses add their own
 * content through the two inner hooks.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.util.ArrayUtil;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.io.IOException;
import java.util.Collection;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlSerializer;

/**
 * A primary key, index or exported key of a loaded table: a name and column names, resolved
 * against the table's columns after loading.
 */
public class DatabaseTableKey implements DatabaseTableKeyInfo {
  /** Splits a comma separated column list (as stored, or as some drivers report index columns). */
  public static final Pattern COLUMN_SPLITTER_PATTERN = Pattern.compile("\\s*,\\s*");

  private String myName;
  private boolean myUnique;
  /**
   * Starts empty rather than null, so getColumnCount and containsColumn work before any load.
   */
  private String[] myColumnNames = ArrayUtil.EMPTY_STRING_ARRAY;
  private DatabaseTableLongInfo myTable;
  /**
   * Stays empty until resolveReferences runs for a key built from a table, so getColumn gives null
   * for every index until then.
   */
  private DatabaseColumnInfo[] myColumns = DatabaseColumnInfo.EMPTY_ARRAY;

  public DatabaseTableKey(final DatabaseTableLongInfo table) {
    myTable = table;
  }

  public DatabaseTableKey(String name, boolean unique, DatabaseColumnInfo[] columns) {
    myName = name;
    myUnique = unique;
    myColumns = columns;
    // The table is taken from the first column; with no columns it stays null, and the table name
    // and resolved columns are then null too.
    myTable = columns.length > 0 ? columns[0].getTable() : null;
    myColumnNames = new String[columns.length];
    for (int i = 0; i < columns.length; i++) {
      myColumnNames[i] = columns[i].getName();
    }
  }

  /** Whether the column name is one of the key's column names (case ignored). */
  public static boolean containsColumn(String columnName, String[] columnNames) {
    for (String name : columnNames) {
      // Null entries are skipped rather than compared.
      if (name != null && name.equalsIgnoreCase(columnName)) return true;
    }
    return false;
  }

  public void serialize(XmlSerializer serializer, String elementName) throws IOException {
    serializer.startTag(null, elementName);
    serializer
      .attribute(null, "name", StringUtil.notNullize(myName))
      .attribute(null, "unique", String.valueOf(myUnique))
      .attribute(null, "columns", StringUtil.join(myColumnNames, ","));
    // Runs after the attributes and before the end tag, so a subclass can only add child content
    // here, not attributes.
    serializeInner(serializer);
    serializer.endTag(null, elementName);
  }

  public void deserialize(HierarchicalStreamReader xmlReader) {
    myName = xmlReader.getAttribute("name");
    myUnique = Boolean.parseBoolean(xmlReader.getAttribute("unique"));
    // A missing attribute becomes the empty string, which the splitter turns into a single empty
    // name.
    myColumnNames = COLUMN_SPLITTER_PATTERN.split(StringUtil.notNullize(xmlReader.getAttribute("columns")));
    deserializeInner(xmlReader);
  }

  public void serializeInner(XmlSerializer serializer) throws IOException {
  }

  public void deserializeInner(HierarchicalStreamReader xmlReader) {
  }

  /** Finds the key's columns by name among the table's columns; unknown names give null. */
  public void resolveReferences(final Collection<DatabaseTableData> tables) {
    // Rebuilt on every call, one slot per name, in the same order as the names.
    myColumns = new DatabaseColumnInfo[myColumnNames.length];
    for (int i = 0; i < myColumnNames.length; i++) {
      // With no table every slot is null; otherwise each slot holds whatever the table's columns
      // give for that name.
      myColumns[i] = myTable == null ? null : DbUtil.findByName(myColumnNames[i], myTable.getColumns());
    }
  }

  @Override
  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  @Override
  public String getTableName() {
    return myTable == null ? null : myTable.getName();
  }

  @Override
  @Nullable
  public DatabaseTableLongInfo getTable() {
    return myTable;
  }

  @Override
  public String[] getColumnNames() {
    return myColumnNames;
  }

  public void setColumnNames(String[] columnNames) {
    myColumnNames = columnNames;
  }

  @Override
  public int getColumnCount() {
    return myColumnNames.length;
  }

  @Override
  @Nullable
  public DatabaseColumnInfo getColumn(int index) {
    // Indices at or past the resolved array give null, e.g. index 0 on a key that has not been
    // resolved.
    return index < myColumns.length ? myColumns[index] : null;
  }

  @Override
  public boolean isUnique() {
    return myUnique;
  }

  public void setUnique(boolean unique) {
    myUnique = unique;
  }

  @Override
  public String toString() {
    return "Key::" + myName;
  }
}
