/*
 * Holds a data source's settings, the product and driver details last read from the database, and
 * a snapshot of its tables, procedures and schemas. refreshMetaData opens a connection through the
 * subclass, records the details and hands the current snapshot to the schema loader. serialize and
 * deserialize write and read the same element tree, and subclasses add their own children through
 * serializeInner and deserializeInner. The snapshot is one immutable State in a volatile field,
 * replaced whole by updateState or deserialize.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlSerializer;

/**
 * A configured database connection and the metadata last loaded from it: tables, procedures and
 * schemas, swapped as a whole State so readers never see a half-loaded model.
 * Serialized as a "data-source" element whose children each subclass reads in deserializeInner.
 */
public abstract class DataSource implements DataSourceInfo {
  @NotNull
  static final String ELEMENT_NAME = "data-source";
  private static final String SOURCE_ATTRIBUTE = "source";
  private static final String NAME_ATTRIBUTE = "name";
  private static final String UUID_ATTRIBUTE = "uuid";
  private static final String INFO_ELEMENT = "database-info";

  private String myName;
  private String myUniqueId;
  private boolean myGlobal;
  private String myDatabaseProductName;
  private String myDatabaseProductVersion;
  private String myDriverName;
  private String myDriverVersion;
  private String myJDBCVersion;
  private boolean myCaseSensitive;
  /**
   * Starts empty, so the getters return empty lists before any load or read.
   */
  private volatile State myState = new State();

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  /** A generated id, stable across saves; made on first use. */
  public String getUniqueId() {
    // Created lazily; serialize, equals and hashCode all call this, so saving or comparing a data
    // source fixes its id.
    if (myUniqueId == null) {
      myUniqueId = UUID.randomUUID().toString();
    }
    return myUniqueId;
  }

  public boolean isGlobal() {
    return myGlobal;
  }

  public void setGlobal(boolean global) {
    myGlobal = global;
  }

  /** Called once the data source is read or added, before it is used. */
  public void init() {
  }

  public abstract String getUrl();

  /** The value of the "source" attribute that tells which kind of data source to create on load. */
  public abstract String getSourceName();

  @Nullable
  public String getSchemaName() {
    return null;
  }

  @Nullable
  public String getTablePattern() {
    return null;
  }

  /** Whether a loaded table or procedure is shown; all are by default. */
  protected boolean shouldIncludeElement(DatabaseElementInfo elementInfo) {
    return true;
  }

  protected abstract Connection getConnection(Project project, @Nullable ServerInstance serverInstance) throws Exception;

  public void releaseConnection(Project project, @Nullable Connection connection) {
    SQLUtil.closeConnectionSafe(connection);
  }

  public String getDatabaseProductName() {
    return myDatabaseProductName;
  }

  public String getDatabaseProductVersion() {
    return myDatabaseProductVersion;
  }

  public String getDriverName() {
    return myDriverName;
  }

  public String getDriverVersion() {
    return myDriverVersion;
  }

  public String getJDBCVersion() {
    return myJDBCVersion;
  }

  /**
   * The identifier as it can be passed to metadata calls: plain names as they are, others in double
   * quotes (inner quotes doubled); null stays null.
   */
  @Nullable
  public String quoteIdentifierIfNeeded(@Nullable String identifier) {
    // Examples: order_id stays as it is; my table becomes "my table" in quotes; 1st is quoted
    // because it starts with a digit; a"b becomes "a""b".
    if (identifier == null || identifier.matches("[A-Za-z_][A-Za-z0-9_$]*")) return identifier;
    return "\"" + identifier.replace("\"", "\"\"") + "\"";
  }

  /** Whether the database tells unquoted identifiers apart by case. */
  public boolean isCaseSensitive() {
    return myCaseSensitive;
  }

  @Override
  public List<DatabaseTableData> getTables() {
    // The list of the State current at the call; a caller holding it keeps that snapshot even
    // after the state is replaced.
    return myState.tables;
  }

  @Override
  public List<DatabaseProcedure> getProcedures() {
    return myState.procedures;
  }

  @Override
  public List<DatabaseSchema> getSchemas() {
    return myState.schemas;
  }

  /**
   * Replaces the snapshot in one volatile write, so each read sees either the old or the new
   * State, never a mix of the two.
   */
  void updateState(@NotNull State state) {
    myState = state;
  }

  /**
   * Connects and loads the metadata the context asks for. Errors go to the context's error handler;
   * false when no connection could be made.
   */
  public boolean refreshMetaData(Project project, @Nullable ServerInstance serverInstance, @NotNull LoaderContext context) {
    Connection connection = null;
    try {
      connection = getConnection(project, serverInstance);
      // A null connection counts as failure and skips the release below.
      if (connection == null) return false;
      refreshMetaData(connection, context, null);
      return true;
    }
    catch (Exception e) {
      context.getErrorHandler().addError(null, e);
      return false;
    }
    finally {
      // Released on every path once a connection exists, including after a loading error.
      if (connection != null) releaseConnection(project, connection);
    }
  }

  public void refreshMetaData(@NotNull Connection connection, @NotNull LoaderContext context, @Nullable ProgressIndicator indicator)
    throws Exception {
    final DatabaseMetaData metaData = connection.getMetaData();
    // The product and driver details are refreshed before the loadNothing check, so even a load of
    // nothing updates them.
    myDatabaseProductName = metaData.getDatabaseProductName();
    myDatabaseProductVersion = metaData.getDatabaseProductVersion();
    myDriverName = metaData.getDriverName();
    myDriverVersion = metaData.getDriverVersion();
    // Major and minor joined with a dot, e.g. 4 and 2 give "4.2".
    myJDBCVersion = metaData.getJDBCMajorVersion() + "." + metaData.getJDBCMinorVersion();
    myCaseSensitive = metaData.supportsMixedCaseIdentifiers();
    if (context.loadNothing()) return;
    // The loader receives the current snapshot along with the open connection and its metadata.
    DatabaseSchemaLoader.loadDataSourceState(context, myState, connection, metaData, indicator);
  }

  public void serialize(@Nullable Project project, XmlSerializer serializer) throws IOException {
    serializer.startTag(null, ELEMENT_NAME);
    serializer.attribute(null, SOURCE_ATTRIBUTE, getSourceName());
    serializer.attribute(null, NAME_ATTRIBUTE, StringUtil.notNullize(getName()));
    serializer.attribute(null, UUID_ATTRIBUTE, getUniqueId());
    serializer.startTag(null, INFO_ELEMENT);
    // These four attributes and jdbc-version are left out when null or empty, while case-sensitive
    // is always written.
    serializeAttribute(serializer, "product", myDatabaseProductName, false);
    serializeAttribute(serializer, "version", myDatabaseProductVersion, false);
    serializeAttribute(serializer, "driver-name", myDriverName, false);
    serializeAttribute(serializer, "driver-version", myDriverVersion, false);
    serializeAttribute(serializer, "jdbc-version", myJDBCVersion, false);
    serializer.attribute(null, "case-sensitive", String.valueOf(myCaseSensitive));
    serializer.endTag(null, INFO_ELEMENT);
    serializeInner(project, serializer);
    // Read once so tables and procedures are written from the same snapshot even if the state is
    // swapped meanwhile; schemas are not written at all.
    final State state = myState;
    for (DatabaseTableData table : state.tables) {
      table.serialize(serializer);
    }
    for (DatabaseProcedure procedure : state.procedures) {
      procedure.serialize(serializer);
    }
    serializer.endTag(null, ELEMENT_NAME);
  }

  /** Writes the subclass' own settings as child elements. */
  public void serializeInner(@Nullable Project project, XmlSerializer serializer) throws IOException {
  }

  /** Reads the element the reader stands on; resetId gives the data source a new id. */
  public void deserialize(@Nullable Project project, HierarchicalStreamReader xmlReader, boolean resetId) {
    myName = xmlReader.getAttribute(NAME_ATTRIBUTE);
    // With resetId the id is dropped, and getUniqueId later makes a new random one instead of
    // reusing the saved one.
    myUniqueId = resetId ? null : xmlReader.getAttribute(UUID_ATTRIBUTE);
    final List<DatabaseTableData> tables = new ArrayList<DatabaseTableData>();
    final List<DatabaseProcedure> procedures = new ArrayList<DatabaseProcedure>();
    while (xmlReader.hasMoreChildren()) {
      // Every moveDown is paired with the moveUp at the end of the loop body, so each child is
      // read from its own element and the loop returns to the data-source element.
      xmlReader.moveDown();
      final String nodeName = xmlReader.getNodeName();
      if (INFO_ELEMENT.equals(nodeName)) {
        myDatabaseProductName = deserializeAttribute(xmlReader, "product");
        myDatabaseProductVersion = deserializeAttribute(xmlReader, "version");
        myDriverName = deserializeAttribute(xmlReader, "driver-name");
        myDriverVersion = deserializeAttribute(xmlReader, "driver-version");
        myJDBCVersion = deserializeAttribute(xmlReader, "jdbc-version");
        // A missing attribute parses as false.
        myCaseSensitive = Boolean.parseBoolean(xmlReader.getAttribute("case-sensitive"));
      }
      else if (DatabaseTableData.ELEMENT_NAME.equals(nodeName)) {
        final DatabaseTableData table = new DatabaseTableData(this);
        table.deserialize(xmlReader);
        tables.add(table);
      }
      else if (DatabaseProcedure.ELEMENT_NAME.equals(nodeName)) {
        final DatabaseProcedure procedure = new DatabaseProcedure(this);
        procedure.deserialize(xmlReader);
        procedures.add(procedure);
      }
      else {
        // Any other child goes to the subclass; the loop moves up afterwards whatever it returns.
        deserializeInner(project, xmlReader);
      }
      xmlReader.moveUp();
    }
    // Sorted with the loader's comparator so read lists come in the same order as loaded ones.
    Collections.sort(tables, DatabaseSchemaLoader.ELEMENT_COMPARATOR);
    Collections.sort(procedures, DatabaseSchemaLoader.ELEMENT_COMPARATOR);
    // References are resolved only after every table is read, so a key can point at a table that
    // comes later in the file.
    for (DatabaseTableData table : tables) {
      table.resolveReferences(tables);
    }
    // Schemas are not stored in the XML, so a data source just read has none; the whole state is
    // swapped in one assignment.
    myState = new State(tables, procedures, Collections.<DatabaseSchema>emptyList());
  }

  /** Reads one child element the base class does not know; false when the subclass does not either. */
  protected boolean deserializeInner(@Nullable Project project, HierarchicalStreamReader xmlReader) {
    return false;
  }

  /** Writes the attribute when there is a value; an empty value only when allowEmpty. */
  public static void serializeAttribute(XmlSerializer serializer, String name, @Nullable String value, boolean allowEmpty)
    throws IOException {
    // Examples: null writes nothing; "" writes nothing unless allowEmpty; "x" is always written.
    if (value == null || !allowEmpty && value.isEmpty()) return;
    serializer.attribute(null, name, value);
  }

  @Nullable
  public static String deserializeAttribute(HierarchicalStreamReader xmlReader, String name) {
    // Null when the attribute is absent.
    return xmlReader.getAttribute(name);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Equal only for the same concrete class and the same id; since getUniqueId creates missing
    // ids, comparing may assign one.
    return StringUtil.equals(getUniqueId(), ((DataSource)o).getUniqueId());
  }

  @Override
  public int hashCode() {
    // Consistent with equals, as both use getUniqueId.
    return getUniqueId().hashCode();
  }

  @Override
  public String toString() {
    return "DataSource::" + myName;
  }

  /** The loaded metadata; lists sorted by catalog, schema and name. */
  public static class State {
    final List<DatabaseTableData> tables;
    final List<DatabaseProcedure> procedures;
    final List<DatabaseSchema> schemas;

    public State() {
      this(Collections.<DatabaseTableData>emptyList(), Collections.<DatabaseProcedure>emptyList(),
           Collections.<DatabaseSchema>emptyList());
    }

    public State(Collection<DatabaseTableData> tables, Collection<DatabaseProcedure> procedures, Collection<DatabaseSchema> schemas) {
      // Copied into unmodifiable lists, so later changes to the given collections do not reach the
      // State and readers cannot change it.
      this.tables = Collections.unmodifiableList(new ArrayList<DatabaseTableData>(tables));
      this.procedures = Collections.unmodifiableList(new ArrayList<DatabaseProcedure>(procedures));
      this.schemas = Collections.unmodifiableList(new ArrayList<DatabaseSchema>(schemas));
    }
  }
}
