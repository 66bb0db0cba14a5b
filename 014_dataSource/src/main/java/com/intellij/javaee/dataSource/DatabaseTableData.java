/*
 * Describes one table of a data source by its identity fields (name, schema, catalog, type and
 * remarks) plus a State. The State holds columns, keys, indices and the names of auto-increment
 * and version columns. serialize writes the identity as attributes and each State entry as a child
 * element; deserialize reads the same tree into a new State and swaps it in. DataSource calls
 * resolveReferences once all tables exist. Type, remarks and State play no part in equality or
 * hashing.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.TableType;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.io.IOException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlSerializer;

/**
 * A table (or view, or other table-like element) of a data source. Its details (columns, keys,
 * indices) are loaded separately and swapped in as a whole State.
 * Two tables are equal when name, schema, catalog and data source match.
 */
public class DatabaseTableData implements DatabaseTableLongInfo {
  @NonNls static final String ELEMENT_NAME = "table";
  @NonNls private static final String COLUMN_ELEMENT_NAME = "column";
  @NonNls private static final String PRIMARY_KEY_ELEMENT_NAME = "primary-key";
  @NonNls private static final String FOREIGN_KEY_ELEMENT_NAME = "foreign-key";
  @NonNls private static final String EXPORTED_KEY_ELEMENT_NAME = "exported-key";
  @NonNls private static final String INDEX_ELEMENT_NAME = "index";

  private String myName;
  private String mySchema;
  private String myCatalog;
  private String myType;
  private String myRemarks;
  /**
   * Fixed at construction and part of equality, so a table of another data source never equals
   * this one.
   */
  private final DataSource myDataSource;
  private volatile State myState = new State();

  /**
   * Used when reading; the identity fields stay null until deserialize fills them.
   */
  DatabaseTableData(DataSource dataSource) {
    myDataSource = dataSource;
  }

  public DatabaseTableData(String name, @Nullable String schema, @Nullable String catalog, String type, @Nullable DataSource dataSource) {
    myName = name;
    mySchema = schema;
    myCatalog = catalog;
    myType = type;
    myDataSource = dataSource;
  }

  /** The data source given as any data source info; a database element stands for the data source it delegates to. */
  public DatabaseTableData(String name, @Nullable String schema, @Nullable String catalog, String type,
                           @Nullable com.intellij.persistence.database.DataSourceInfo dataSource) {
    this(name, schema, catalog, type, toDataSource(dataSource));
  }

  @Nullable
  private static DataSource toDataSource(@Nullable com.intellij.persistence.database.DataSourceInfo info) {
    // A DataSource is returned as it is; a DbElement yields its delegate when that is a
    // DataSource; anything else, including null, gives null.
    if (info instanceof DataSource) return (DataSource)info;
    Object delegate = info instanceof com.intellij.persistence.database.psi.DbElement ? ((com.intellij.persistence.database.psi.DbElement)info).getDelegate() : null;
    return delegate instanceof DataSource ? (DataSource)delegate : null;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public String getSchema() {
    return mySchema;
  }

  @Override
  public String getCatalog() {
    return myCatalog;
  }

  /** The table type as the driver reports it ("TABLE", "VIEW" ...). */
  public String getType() {
    return myType;
  }

  public void setType(String type) {
    myType = type;
  }

  @Override
  public TableType getTableType() {
    // Looked up from the type string on every call, so setType takes effect at once.
    return TableType.findByName(myType);
  }

  @Override
  public DataSource getDataSource() {
    return myDataSource;
  }

  @Override
  public String getRemarks() {
    return myRemarks;
  }

  public void setRemarks(String remarks) {
    myRemarks = remarks;
  }

  @Override
  public List<DatabaseTableFieldData> getColumns() {
    return myState.columns;
  }

  @Override
  @Nullable
  public DatabaseTableKey getPrimaryKey() {
    return myState.primaryKey;
  }

  public void setPrimaryKey(@Nullable DatabaseTableKey primaryKey) {
    // Changes the current State in place rather than swapping it, so anyone already holding that
    // State sees the new key.
    myState.primaryKey = primaryKey;
  }

  @Override
  public List<DatabaseForeignKey> getForeignKeys() {
    return myState.foreignKeys;
  }

  @Override
  public List<DatabaseTableKey> getExportedKeys() {
    return myState.exportedKeys;
  }

  @Override
  public List<DatabaseTableKey> getIndices() {
    return myState.indices;
  }

  boolean isAutoIncrement(String columnName) {
    // The set is copied to an array on each call and matched by DatabaseTableKey.containsColumn.
    return DatabaseTableKey.containsColumn(columnName, myState.autoIncrement.toArray(new String[0]));
  }

  boolean isVersionColumn(String columnName) {
    return DatabaseTableKey.containsColumn(columnName, myState.versionColumns.toArray(new String[0]));
  }

  /**
   * Swaps all details in one volatile write; each getter reads one State, either the old or the
   * new.
   */
  void updateState(@NotNull State state) {
    myState = state;
  }

  /** Resolves the columns of the keys, and the tables foreign keys refer to, among the loaded tables. */
  public void resolveReferences(Collection<DatabaseTableData> tables) {
    // Read once so every key is resolved against the same State.
    final State state = myState;
    if (state.primaryKey != null) state.primaryKey.resolveReferences(tables);
    for (DatabaseForeignKey key : state.foreignKeys) key.resolveReferences(tables);
    for (DatabaseTableKey key : state.exportedKeys) key.resolveReferences(tables);
    for (DatabaseTableKey key : state.indices) key.resolveReferences(tables);
  }

  public void serialize(XmlSerializer serializer) throws IOException {
    serializer.startTag(null, ELEMENT_NAME);
    // Null identity values are written as empty attributes and so read back as empty strings.
    serializer.attribute(null, "name", StringUtil.notNullize(myName));
    serializer.attribute(null, "schema", StringUtil.notNullize(mySchema));
    serializer.attribute(null, "catalog", StringUtil.notNullize(myCatalog));
    serializer.attribute(null, "type", StringUtil.notNullize(myType));
    // Remarks are left out when null or empty, so they read back as null.
    DataSource.serializeAttribute(serializer, "remarks", myRemarks, false);
    final State state = myState;
    for (DatabaseTableFieldData column : state.columns) {
      serializer.startTag(null, COLUMN_ELEMENT_NAME);
      column.serialize(serializer);
      // The flags go on the same column element, and only true is written; a missing flag reads as
      // not set.
      if (state.autoIncrement.contains(column.getName())) serializer.attribute(null, "autoIncrement", "true");
      if (state.versionColumns.contains(column.getName())) serializer.attribute(null, "version", "true");
      serializer.endTag(null, COLUMN_ELEMENT_NAME);
    }
    if (state.primaryKey != null) state.primaryKey.serialize(serializer, PRIMARY_KEY_ELEMENT_NAME);
    for (DatabaseForeignKey key : state.foreignKeys) key.serialize(serializer, FOREIGN_KEY_ELEMENT_NAME);
    for (DatabaseTableKey key : state.exportedKeys) {
      // the table an exported key belongs to is the referring one
      serializer.startTag(null, EXPORTED_KEY_ELEMENT_NAME);
      DatabaseTableLongInfo table = key.getTable();
      serializer.attribute(null, "table", StringUtil.notNullize(table == null ? null : table.getName()));
      serializer.attribute(null, "tableSchema", StringUtil.notNullize(table == null ? null : table.getSchema()));
      serializer.attribute(null, "tableCatalog", StringUtil.notNullize(table == null ? null : table.getCatalog()));
      key.serialize(serializer, "key");
      serializer.endTag(null, EXPORTED_KEY_ELEMENT_NAME);
    }
    for (DatabaseTableKey key : state.indices) key.serialize(serializer, INDEX_ELEMENT_NAME);
    serializer.endTag(null, ELEMENT_NAME);
  }

  void deserialize(HierarchicalStreamReader xmlReader) {
    // When the reader is not on a table element nothing is read and the State is left as it was.
    if (!ELEMENT_NAME.equals(xmlReader.getNodeName())) return;
    myName = xmlReader.getAttribute("name");
    mySchema = xmlReader.getAttribute("schema");
    myCatalog = xmlReader.getAttribute("catalog");
    myType = xmlReader.getAttribute("type");
    myRemarks = DataSource.deserializeAttribute(xmlReader, "remarks");
    final State state = new State();
    while (xmlReader.hasMoreChildren()) {
      xmlReader.moveDown();
      final String nodeName = xmlReader.getNodeName();
      if (COLUMN_ELEMENT_NAME.equals(nodeName)) {
        // Starts from a column with no name, type OTHER and this table as owner before its element
        // is read.
        DatabaseTableFieldData column = new DatabaseTableFieldData(null, null, Types.OTHER, 0, 0, true, this);
        column.deserialize(xmlReader);
        // The flags are recorded under the name just read, matching how serialize looks them up.
        if ("true".equals(xmlReader.getAttribute("autoIncrement"))) state.autoIncrement.add(column.getName());
        if ("true".equals(xmlReader.getAttribute("version"))) state.versionColumns.add(column.getName());
        state.columns.add(column);
      }
      else if (PRIMARY_KEY_ELEMENT_NAME.equals(nodeName)) {
        state.primaryKey = new DatabaseTableKey(this);
        state.primaryKey.deserialize(xmlReader);
      }
      else if (FOREIGN_KEY_ELEMENT_NAME.equals(nodeName)) {
        DatabaseForeignKey key = new DatabaseForeignKey(this);
        key.deserialize(xmlReader);
        state.foreignKeys.add(key);
      }
      else if (EXPORTED_KEY_ELEMENT_NAME.equals(nodeName)) {
        // The referring table is rebuilt as a detail-free table of type TABLE in the same data
        // source, from the three identity attributes.
        DatabaseTableData table = new DatabaseTableData(xmlReader.getAttribute("table"), xmlReader.getAttribute("tableSchema"),
                                                        xmlReader.getAttribute("tableCatalog"), "TABLE", myDataSource);
        // Only the first child is read as the key; an exported-key element without children adds
        // no key.
        if (xmlReader.hasMoreChildren()) {
          xmlReader.moveDown();
          DatabaseTableKey key = new DatabaseTableKey(table);
          key.deserialize(xmlReader);
          state.exportedKeys.add(key);
          xmlReader.moveUp();
        }
      }
      else if (INDEX_ELEMENT_NAME.equals(nodeName)) {
        DatabaseTableKey key = new DatabaseTableKey(this);
        key.deserialize(xmlReader);
        state.indices.add(key);
      }
      // Pairs with the moveDown at the top of the loop, so unknown children are skipped without
      // being read.
      xmlReader.moveUp();
    }
    // Published only once fully built, so getters see either the old State or the complete new
    // one.
    myState = state;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    DatabaseTableData data = (DatabaseTableData)o;
    if (myCatalog != null ? !myCatalog.equals(data.myCatalog) : data.myCatalog != null) return false;
    if (myDataSource != null ? !myDataSource.equals(data.myDataSource) : data.myDataSource != null) return false;
    if (myName != null ? !myName.equals(data.myName) : data.myName != null) return false;
    if (mySchema != null ? !mySchema.equals(data.mySchema) : data.mySchema != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = myName != null ? myName.hashCode() : 0;
    result = 31 * result + (mySchema != null ? mySchema.hashCode() : 0);
    result = 31 * result + (myCatalog != null ? myCatalog.hashCode() : 0);
    // Uses the data source's hash, which comes from its unique id and may create one.
    result = 31 * result + (myDataSource != null ? myDataSource.hashCode() : 0);
    return result;
  }

  @NonNls
  @Override
  public String toString() {
    return "Table::" + myName;
  }

  /** The loaded details of a table. */
  static class State {
    /**
     * Mutable lists filled while the State is built; once swapped in, the getters return them
     * directly.
     */
    final List<DatabaseTableFieldData> columns = new ArrayList<DatabaseTableFieldData>();
    DatabaseTableKey primaryKey;
    final List<DatabaseForeignKey> foreignKeys = new ArrayList<DatabaseForeignKey>();
    final List<DatabaseTableKey> exportedKeys = new ArrayList<DatabaseTableKey>();
    final List<DatabaseTableKey> indices = new ArrayList<DatabaseTableKey>();
    /**
     * Column names, kept in insertion order and without duplicates.
     */
    final Set<String> versionColumns = new LinkedHashSet<String>();
    final Set<String> autoIncrement = new LinkedHashSet<String>();
  }
}
