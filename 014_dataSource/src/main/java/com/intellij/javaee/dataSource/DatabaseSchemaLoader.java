package com.intellij.javaee.dataSource;

import com.intellij.execution.rmi.RemoteUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.jdbc.RemoteResultSet;
import com.intellij.util.ArrayUtil;
import com.intellij.util.PairProcessor;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.Convertor;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;

import gnu.trove.THashMap;
import gnu.trove.TObjectIntHashMap;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseSchemaLoader {
  /** Up to this many elements are loaded one by one; tables also report progress this many times each */
  private static final int PER_ELEMENT_LOADING_COUNT = 2;

  static final Comparator<DatabaseElementInfo> ELEMENT_COMPARATOR = new Comparator<DatabaseElementInfo>() {
    @Override
    public int compare(final DatabaseElementInfo o1, final DatabaseElementInfo o2) {
      int result;
      if (0 != (result = Comparing.compare(o1.getCatalog(), o2.getCatalog()))) return result;
      if (0 != (result = Comparing.compare(o1.getSchema(), o2.getSchema()))) return result;
      return Comparing.compare(o1.getName(), o2.getName());
    }
  };
  final static Comparator<DatabaseSchema> SCHEMA_COMPARATOR = new Comparator<DatabaseSchema>() {
    @Override
    public int compare(final DatabaseSchema o1, final DatabaseSchema o2) {
      int result;
      if (0 != (result = Comparing.compare(o1.getCatalog(), o2.getCatalog()))) return result;
      return Comparing.compare(o1.getName(), o2.getName());
    }
  };

  static void loadDataSourceState(final LoaderContext context,
                                  DataSource.State state,
                                  Connection connection,
                                  final DatabaseMetaData metaData,
                                  ProgressIndicator indicator) throws SQLException {
    if (indicator == null) indicator = new EmptyProgressIndicator();

    // describes which schemas to load
    final PairProcessor<String, String> schemaFilter = getSchemaFilter(context.getDataSource().getSchemaName());
    // schemas to load
    final TreeSet<DatabaseSchema> schemasToLoad = getSchemasToLoad(connection, metaData, schemaFilter, context);

    // various cumulative sets
    TreeSet<DatabaseTableData> newTables = new TreeSet<DatabaseTableData>(ELEMENT_COMPARATOR);
    TreeSet<DatabaseProcedure> newProcedures = new TreeSet<DatabaseProcedure>(ELEMENT_COMPARATOR);

    // list to load
    List<DatabaseTableData> tables = new ArrayList<DatabaseTableData>();
    List<DatabaseProcedure> procedures = new ArrayList<DatabaseProcedure>();

    if (schemasToLoad.isEmpty()) {
      // no schemas found: reuse the already known elements

      for (DatabaseTableData o : state.tables) {
        if (!context.loadEverything() && schemaFilter.process(o.getCatalog(), o.getSchema()) && (context.include(o) || context.include(DatabaseTableData.class))) {
          tables.add(o);
        }
      }

      for (DatabaseProcedure o : state.procedures) {
        if (!context.loadEverything() && schemaFilter.process(o.getCatalog(), o.getSchema()) && (context.include(o) || context.include(DatabaseProcedure.class))) {
          procedures.add(o);
        }
      }
    }
    else {
      Pattern tablePattern;
      try {
        String pattern = context.getDataSource().getTablePattern();
        tablePattern = StringUtil.isEmpty(pattern) ? null : Pattern.compile(pattern);
      }
      catch (PatternSyntaxException e) {
        context.getErrorHandler().addError(context.getDataSource().getTablePattern(), e);
        tablePattern = null;
      }

      // iterate all declared schemas
      for (DatabaseSchema schemaPair : schemasToLoad) {
        String[] types = getAllTableTypes(metaData, context.getErrorHandler());

        // suppress sybase system tables when the schema is not dbo
        if (!Comparing.equal(schemaPair.getName(), "dbo", false) && isSybase(context.getDataSource())) types = ArrayUtil.remove(types, "SYSTEM TABLE");

        tables.addAll(loadTableList(context, schemaPair, tablePattern, types, state.tables, metaData, indicator));
      }

      // then procedures
      for (DatabaseSchema schemaPair : schemasToLoad) {
        procedures.addAll(loadProcedures(context, schemaPair, state.procedures, metaData, indicator));
      }
    }

    // load details now: first pass without table details, second pass with them
    for (boolean flag : new boolean[]{false, true}) {
      // iterate per-schema so that all elements of a schema can be loaded at once
      for (Map.Entry<DatabaseSchema, List<DatabaseTableData>> entry : classifySchemas(tables).entrySet()) {
        loadElementDetails(context, entry.getValue(), DatabaseTableData.class, entry.getKey(), flag, metaData, indicator);
        newTables.addAll(entry.getValue());
      }

      // keep the old procedures for the first UI update
      if (!flag) newProcedures.addAll(state.procedures);

      state = updateUI(context, state, schemaFilter, newTables, newProcedures, schemasToLoad);

      if (!flag) newProcedures.clear();

      for (Map.Entry<DatabaseSchema, List<DatabaseProcedure>> entry : classifySchemas(procedures).entrySet()) {
        loadElementDetails(context, entry.getValue(), DatabaseProcedure.class, entry.getKey(), flag, metaData, indicator);
        newProcedures.addAll(entry.getValue());
      }

      state = updateUI(context, state, schemaFilter, newTables, newProcedures, schemasToLoad);
    }
  }


  @SuppressWarnings("unchecked")
  static DataSource.State updateUI(final LoaderContext context,
                                   DataSource.State oldState,
                                   final PairProcessor<String, String> schemaFilter,
                                   TreeSet<DatabaseTableData> newTables,
                                   TreeSet<DatabaseProcedure> newProcedures,
                                   TreeSet<DatabaseSchema> newSchemas) {
    newTables = (TreeSet<DatabaseTableData>)newTables.clone();
    newProcedures = (TreeSet<DatabaseProcedure>)newProcedures.clone();
    newSchemas = (TreeSet<DatabaseSchema>)newSchemas.clone();

    // append the old elements which were not reloaded
    for (DatabaseTableData o : oldState.tables) {
      if (!context.loadEverything() && !newTables.contains(o) && schemaFilter.process(o.getCatalog(), o.getSchema()) && !context.include(o.getCatalog(), o.getSchema()) && !context.include(o)) {
        newTables.add(o);
      }
    }
    for (DatabaseProcedure o : oldState.procedures) {
      if (!context.loadEverything() && !newProcedures.contains(o) && schemaFilter.process(o.getCatalog(), o.getSchema()) && !context.include(o.getCatalog(), o.getSchema()) && !context.include(o)) {
        newProcedures.add(o);
      }
    }
    for (DatabaseSchema o : oldState.schemas) {
      if (!context.loadEverything() && !newSchemas.contains(o) && schemaFilter.process(o.getCatalog(), o.getName()) && !context.include(o.getCatalog(), o.getName())) {
        newSchemas.add(o);
      }
    }

    // resolve referrers
    for (DatabaseTableData tableData : newTables) {
      tableData.resolveReferences(newTables);
    }

    final DataSource.State state = new DataSource.State(newTables, newProcedures, newSchemas);
    // update UI
    context.getDataSource().updateState(state);
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      @Override
      public void run() {
        context.updateUi();
      }
    });
    return state;
  }

  private static void loadTableState(LoaderContext context, final DatabaseTableData.State state, DatabaseTableData table, final DatabaseMetaData metaData) {
    TableType tableType = TableType.findByName(table.getType());
    if (!TableType.isTable(tableType)) return;

    // primary key
    HashSet<String> visitedKeys = new HashSet<String>();
    String pkName = null;
    TreeMap<Integer, String> primaryKeys = new TreeMap<Integer, String>();
    ResultSetWrapper primaryKeysRS = null;
    try {
      primaryKeysRS = ResultSetWrapper.wrap(metaData.getPrimaryKeys(table.getCatalog(), table.getSchema(), table.getName()));
      while (primaryKeysRS.next()) {
        String columnName = primaryKeysRS.getString("COLUMN_NAME");
        int pkIndex = primaryKeysRS.getInt("KEY_SEQ");
        pkName = primaryKeysRS.getString("PK_NAME");
        visitedKeys.add(pkName);
        while (primaryKeys.containsKey(pkIndex)) pkIndex++;
        primaryKeys.put(pkIndex, columnName);
      }
    }
    catch (Exception ex) {
      context.getErrorHandler().addError(DbUtil.getElementQualifiedName(table), ex);
    }
    finally {
      ResultSetWrapper.close(primaryKeysRS);
    }

    if (!primaryKeys.isEmpty()) {
      state.primaryKey = new DatabaseTableKey(table);
      state.primaryKey.setName(pkName);
      state.primaryKey.setUnique(true);
      state.primaryKey.setColumnNames(primaryKeys.values().toArray(new String[primaryKeys.size()]));
    }

    // foreign keys
    List<ForeignKey> importedKeys = new ArrayList<ForeignKey>();
    ResultSetWrapper foreignKeysRS = null;
    try {

      foreignKeysRS = ResultSetWrapper.wrap(metaData.getImportedKeys(table.getCatalog(), table.getSchema(), table.getName()));
      collectForeignKeys(foreignKeysRS, importedKeys);
    }
    catch (Exception ex) {
      context.getErrorHandler().addError(DbUtil.getElementQualifiedName(table), ex);
    }
    finally {
      ResultSetWrapper.close(foreignKeysRS);
    }

    convertForeignKeys(state, table, importedKeys, true);
    for (ForeignKey relation : importedKeys) {
      visitedKeys.add(relation.RELATION_NAME);
    }
    // unnamed keys must not hide unnamed indices
    visitedKeys.remove(null);

    List<ForeignKey> exportedKeys = new ArrayList<ForeignKey>();
    ResultSetWrapper exportKeysRS = null;
    try {
      exportKeysRS = ResultSetWrapper.wrap(metaData.getExportedKeys(table.getCatalog(), table.getSchema(), table.getName()));
      collectForeignKeys(exportKeysRS, exportedKeys);
    }
    catch (Exception ex) {
      context.getErrorHandler().addError(DbUtil.getElementQualifiedName(table), ex);
    }
    finally {
      ResultSetWrapper.close(exportKeysRS);
    }
    convertForeignKeys(state, table, exportedKeys, false);

    // indices
    ResultSetWrapper indicesResultSet = null;
    try {
      try {
        indicesResultSet = ResultSetWrapper.wrap(metaData.getIndexInfo(table.getCatalog(), table.getSchema(), table.getName(), false, true));
      }
      catch (SQLException ex) {
        // retry with quoted identifiers
        try {
          DataSource dataSource = context.getDataSource();
          indicesResultSet = ResultSetWrapper.wrap(
            metaData.getIndexInfo(
              dataSource
                .quoteIdentifierIfNeeded(table.getCatalog()),
              dataSource
                .quoteIdentifierIfNeeded(table.getSchema()),
              dataSource.quoteIdentifierIfNeeded(table.getName()),
              false,
              true));
        }
        catch (SQLException ex2) {
          // report the original exception
          throw ex;
        }
      }
      while (indicesResultSet.next()) {
        boolean indexNonUnique = indicesResultSet.getBoolean("NON_UNIQUE");
        String index_name = indicesResultSet.getString("INDEX_NAME");
        String safeName = StringUtil.notNullize(index_name);

        if ((
          // ignore internal index types
          (isSQLite(table.getDataSource()) && safeName.startsWith("sqlite_autoindex_")) ||
            (isDb2(table.getDataSource()) && "SYSIBM".equalsIgnoreCase(indicesResultSet.getString("INDEX_QUALIFIER"))) ||
            (isHsql(table.getDataSource()) && safeName.startsWith("SYS_IDX")) ||
            (isH2(table.getDataSource()) && (safeName.startsWith("PRIMARY_KEY_") || safeName.startsWith("CONSTRAINT_INDEX_"))) ||
            (isDerby(table.getDataSource()) && safeName.matches("SQL\\d{15}")) ||
          (isSybase(table.getDataSource()) && safeName.matches("^.*_\\d{5,}$")))) {
          continue;
        }
        // skip keys which are duplicated as indexes
        if (visitedKeys.contains(index_name)) continue;

        // statistics row, not an index
        short type = indicesResultSet.getShort("TYPE");
        if (type == DatabaseMetaData.tableIndexStatistic) continue;

        String columns = indicesResultSet.getString("COLUMN_NAME");

        // a row may list several columns at once
        String[] columnNames = DatabaseTableKey.COLUMN_SPLITTER_PATTERN.split(columns, 0);
        if (isMySQL(table.getDataSource()) &&
            alreadyAddedByForeignKey(state, columnNames) &&
            columnNames.length == 1 &&
            columnNames[0].equalsIgnoreCase(index_name)) {
          continue;
        }

        boolean merged = false;
        for (DatabaseTableKey index : state.indices) {
          if (Comparing.equal(index.getName(), index_name) && index.isUnique() != indexNonUnique) {
            index.setColumnNames(ArrayUtil.mergeArrays(index.getColumnNames(), columnNames));
            merged = true;
            break;
          }
        }

        if (!merged) {
          DatabaseTableKey index = new DatabaseTableKey(table);
          index.setName(index_name);
          index.setUnique(!indexNonUnique);
          index.setColumnNames(columnNames);
          state.indices.add(index);
        }
      }
    }
    catch (Exception ex) {
      context.getErrorHandler().addError(DbUtil.getElementQualifiedName(table), ex);
    }
    finally {
      ResultSetWrapper.close(indicesResultSet);
    }

    // version columns, updated automatically when a row changes
    ResultSetWrapper versionResultSet = null;
    try {
      versionResultSet = ResultSetWrapper.wrap(metaData.getVersionColumns(table.getCatalog(), table.getSchema(), table.getName()));
      while (versionResultSet.next()) {
        String columnName = versionResultSet.getString("COLUMN_NAME");
        short type = versionResultSet.getShort("PSEUDO_COLUMN");
        if (type == DatabaseMetaData.versionColumnPseudo) continue;

        DatabaseTableFieldData column = DbUtil.findByName(columnName, state.columns);
        // only present columns can be detected
        if (column != null) state.versionColumns.add(column.getName());
      }
    }
    catch (Exception ex) {
      context.getErrorHandler().addError(DbUtil.getElementQualifiedName(table), ex);
    }
    finally {
      ResultSetWrapper.close(versionResultSet);
    }
  }

  private static void collectForeignKeys(final ResultSetWrapper foreignKeysRS, final List<ForeignKey> relations) throws SQLException {
    int counter = 0;
    while (foreignKeysRS.next()) {
      final short keySeq = foreignKeysRS.getShort("KEY_SEQ");
      if (keySeq == 0 || keySeq == 1) counter++;
      ForeignKey relationData = new ForeignKey();
      String fkName = foreignKeysRS.getString("FK_NAME");
      relationData.RELATION_NAME = StringUtil.isEmpty(fkName) ? Integer.toString(counter) : fkName;
      relationData.TARGET_TABLE = foreignKeysRS.getString("PKTABLE_NAME");
      relationData.TARGET_SCHEMA = foreignKeysRS.getString("PKTABLE_SCHEM");
      relationData.TARGET_CATALOG = foreignKeysRS.getString("PKTABLE_CAT");
      relationData.TARGET_COLUMN = foreignKeysRS.getString("PKCOLUMN_NAME");

      relationData.SOURCE_TABLE = foreignKeysRS.getString("FKTABLE_NAME");
      relationData.SOURCE_SCHEMA = foreignKeysRS.getString("FKTABLE_SCHEM");
      relationData.SOURCE_CATALOG = foreignKeysRS.getString("FKTABLE_CAT");
      relationData.SOURCE_COLUMN = foreignKeysRS.getString("FKCOLUMN_NAME");

      relationData.UPDATE_RULE = foreignKeysRS.getShort("UPDATE_RULE");
      relationData.DELETE_RULE = foreignKeysRS.getShort("DELETE_RULE");

      relationData.DEFERRABILITY = foreignKeysRS.getShort("DEFERRABILITY");

      relationData.KEY_SEQ = keySeq;
      relations.add(relationData);
    }
  }

  private static boolean alreadyAddedByForeignKey(DatabaseTableData.State state, String[] columnNames) {
    for (DatabaseForeignKey foreignKey : state.foreignKeys) {
      boolean equals = ContainerUtil.subtract(ContainerUtil.set(foreignKey.getColumnNames()), ContainerUtil.set(columnNames)).isEmpty();
      if (equals) return true;
    }
    return false;
  }

  private static DatabaseTableFieldData tableColumnFromRow(final DatabaseTableData table, final ResultSetWrapper columnResultSet)
    throws SQLException {
    final String columnName;
    columnName = columnResultSet.getString("COLUMN_NAME");

    final int jdbcType = columnResultSet.getInt("DATA_TYPE");
    final String sqlTypeName = columnResultSet.getString("TYPE_NAME");
    final int length = columnResultSet.getInt("COLUMN_SIZE");
    final int precision = columnResultSet.getInt("DECIMAL_DIGITS");
    final boolean nullable = columnResultSet.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls;
    final String defaultValue = columnResultSet.getString("COLUMN_DEF");
    final String remarks = columnResultSet.getString("REMARKS");
    final DatabaseTableFieldData tableFieldData =
      new DatabaseTableFieldData(columnName, sqlTypeName, jdbcType, length, precision, nullable, table);
    tableFieldData.setDefault(fixDefaultValue(tableFieldData, defaultValue));
    tableFieldData.setRemarks(remarks);
    return tableFieldData;
  }

  @Nullable
  private static String fixDefaultValue(DatabaseTableFieldData tableFieldData, String defaultValue) {
    if (defaultValue == null) return defaultValue;
    int reportedJdbc = tableFieldData.getJdbcType();

    final int jdbc = reportedJdbc != Types.OTHER && reportedJdbc != Types.NULL
                     ? reportedJdbc
                     : SQLUtil.guessJdbcTypeByName(tableFieldData.getSqlType());
    switch (jdbc) {
      case Types.CHAR:
      case Types.CLOB:
      case Types.VARCHAR:
      case Types.NCHAR:
      case Types.NCLOB:
      case Types.NVARCHAR:
      case Types.DATE:
      case Types.TIME:
      case Types.TIMESTAMP:
        if (isOracle(tableFieldData.getTable().getDataSource())) return defaultValue;
        if (isPostgres(tableFieldData.getTable().getDataSource())) {
          int dotIndex = defaultValue.indexOf("::");
          // no type cast
          if (dotIndex == -1) return defaultValue;
          // cast inside an expression
          if (defaultValue.startsWith("('") && dotIndex > 4) return defaultValue;
          // '''NN'
          if (defaultValue.startsWith("''") && defaultValue.endsWith("'")) return defaultValue.substring(1, dotIndex);
          // 'NN'::bpchar
          return defaultValue.substring(0, dotIndex);
        }
        if (jdbc == Types.DATE || jdbc == Types.TIME || jdbc == Types.TIMESTAMP) {
          // functions like CURRENT_DATE stay unquoted
          if (defaultValue.length() > 0 && Character.isLetter(defaultValue.charAt(0))) return defaultValue;
        }
        // quote string literals
        if (!StringUtil.startsWithChar(defaultValue, '\'')) return '\'' + defaultValue + '\'';
    }
    if (jdbc == Types.BIT) {
      if (defaultValue.contains("\0")) return "0";
      if (defaultValue.contains("\u0001")) return "1";
    }
    return defaultValue;
  }

  private static DatabaseParameter procedureColumnFromRow(final DatabaseProcedure procedure, final ResultSetWrapper columnResultSet)
    throws SQLException {

    final String columnName;
    columnName = columnResultSet.getString("COLUMN_NAME");

    final int jdbcType = columnResultSet.getInt("DATA_TYPE");
    final String sqlTypeName = columnResultSet.getString("TYPE_NAME");
    final int length = columnResultSet.getInt("LENGTH");
    final int precision = columnResultSet.getInt("PRECISION");
    // preferred over LENGTH when reported
    final int charOctetLength = columnResultSet.getInt("CHAR_OCTET_LENGTH", 0);
    final boolean nullable = columnResultSet.getInt("NULLABLE") != DatabaseMetaData.procedureNoNulls;
    final String defValue = columnResultSet.getString("COLUMN_DEF");
    final String columnType = columnResultSet.getString("COLUMN_TYPE");
    int index = columnResultSet.getInt("ORDINAL_POSITION", -1);
    DatabaseParameter column = new DatabaseParameter(columnName, sqlTypeName, jdbcType, charOctetLength != 0 ? charOctetLength : length, precision, nullable, procedure);
    column.setType(columnType);
    column.setIndex(index);
    column.setDefault(defValue);
    return column;
  }

  static <T extends DatabaseElementInfo> Map<DatabaseSchema, List<T>> classifySchemas(List<T> elements) {
    return classify(elements.iterator(), new Convertor<T, DatabaseSchema>() {
      @Override
      public DatabaseSchema convert(DatabaseElementInfo o) {
        return getDatabaseSchema(o);
      }
    });
  }

  private static DatabaseSchema getDatabaseSchema(DatabaseElementInfo o) {
    return new DatabaseSchema(StringUtil.nullize(o.getCatalog()), StringUtil.nullize(o.getSchema()));
  }

  private static boolean elementExists(final DatabaseElementInfo element, DatabaseMetaData metaData) {
    boolean result = false;
    try {
      String catalog = element.getCatalog();
      String schema = element.getSchema();
      ResultSet rs;
      if (element instanceof DatabaseTableData) {
        rs = metaData.getTables(catalog, schema, element.getName(), new String[]{((DatabaseTableData)element).getType()});
        result = rs.next();
      } else if (element instanceof DatabaseProcedure) {
        catalog = StringUtil.isEmpty(metaData.getCatalogTerm()) ? ((DatabaseProcedure)element).getPackage() : catalog;
        rs = metaData.getProcedures(catalog, schema, element.getName());
        result = rs.next();
        if (!result && isSybase(((DatabaseProcedure)element).getDataSource())) {
          // system tables end up here
          SQLUtil.closeResultSetSafe(rs);
          rs = metaData.getTables(catalog, schema, element.getName(), new String[]{"SYSTEM TABLE"});
          result = rs.next();
        }
      } else {
        throw new AssertionError(element);
      }
      SQLUtil.closeResultSetSafe(rs);
    }
    catch (Exception e) {
      // if we can't check then the element is treated as missing
    }
    return result;
  }

  public static TreeSet<DatabaseSchema> getSchemasToLoad(@NotNull Connection connection, @NotNull final DatabaseMetaData metaData, @Nullable final PairProcessor<String, String> schemaFilter, @NotNull LoaderContext context) throws SQLException {
    final boolean loadEverything = context.loadEverything();
    TreeSet<DatabaseSchema> schemas = new TreeSet<DatabaseSchema>(SCHEMA_COMPARATOR);
    String currentCatalog = connection.getCatalog();

    ResultSetWrapper schemasResultSet = ResultSetWrapper.wrap(metaData.getSchemas());
    while (schemasResultSet.next()) {
      String schema;
      schema = schemasResultSet.getString("TABLE_SCHEM");
      String catalog = schemasResultSet.getString("TABLE_CATALOG");
      // fall back to the connection catalog
      if (catalog == null) catalog = currentCatalog;


      if ((loadEverything || context.include(catalog, null) || context.include(catalog, schema)) &&
          (schemaFilter == null || schemaFilter.process(catalog, schema))) {
        schemas.add(new DatabaseSchema(catalog, schema));
      }
    }

    ResultSetWrapper.close(schemasResultSet);
    if (schemas.isEmpty()) {
      ResultSetWrapper catalogResultSet = ResultSetWrapper.wrap(metaData.getCatalogs());
      while (catalogResultSet.next()) {
        final String catalog = catalogResultSet.getString("TABLE_CAT");
        // here we go the same way as in selecting schemas
        if ((loadEverything || context.include(catalog, null)) &&
            (schemaFilter == null || schemaFilter.process(catalog, null))) {
          schemas.add(new DatabaseSchema(catalog, null));
        }
      }
      ResultSetWrapper.close(catalogResultSet);
    }

    // databases with no schemas and no catalogs
    if (schemas.isEmpty() && (schemaFilter == null || schemaFilter.process(null, null)) && (loadEverything || context.include(null, null))) {
      schemas.add(new DatabaseSchema(null, null));
    }
    return schemas;
  }

  @NotNull
  static PairProcessor<String, String> getSchemaFilter(String schemaPattern) {
    final String[] schemaPatterns = StringUtil.isEmptyOrSpaces(schemaPattern) ? new String[]{"*"} : schemaPattern.split("[\\s,]+");
    Arrays.sort(schemaPatterns);
    final boolean alwaysTrue = Arrays.binarySearch(schemaPatterns, "*") >= 0;
    PairProcessor<String, String> filter = new PairProcessor<String, String>() {
      @Override
      public boolean process(String catalog, String schema) {
        return alwaysTrue ||
               Arrays.binarySearch(schemaPatterns, getPattern(catalog, null)) >= 0 ||
               Arrays.binarySearch(schemaPatterns, getPattern(catalog, schema)) >= 0 ||
               Arrays.binarySearch(schemaPatterns, getPattern(null, schema)) >= 0;
      }
    };
    return filter;
  }

  static List<DatabaseTableData> loadTableList(final LoaderContext context,
                                               final DatabaseSchema schemaPair,
                                               @Nullable Pattern tablePattern,
                                               final String[] types,
                                               final List<DatabaseTableData> existingTables,
                                               final DatabaseMetaData metaData,
                                               ProgressIndicator indicator) throws SQLException {
    indicator.checkCanceled();
    String catalog = schemaPair.getCatalog();
    String schema = schemaPair.getName();

    String schemaTitle = DbUtil.getQualifiedName(catalog, schema, "*");
    indicator.setText(DatabaseMessages.message("message.datasource.progress.loading.table.list", schemaTitle));
    ArrayList<DatabaseTableData> result = new ArrayList<DatabaseTableData>();

    ResultSetWrapper rs = ResultSetWrapper.wrap(metaData.getTables(catalog, schema, "%", types));
    try {
      boolean hasNext = rs.next();
      if (!hasNext && types.length != 1) {
        ResultSetWrapper.close(rs);
        rs = ResultSetWrapper.wrap(metaData.getTables(catalog, schema, "%", null));
        hasNext = rs.next();
      }
      while (hasNext) {
        indicator.checkCanceled();
        String tableCatalog = rs.getString("TABLE_CAT");
        tableCatalog = StringUtil.notNullize(tableCatalog, StringUtil.notNullize(catalog));
        String tableSchema = rs.getString("TABLE_SCHEM");
        tableSchema = StringUtil.notNullize(tableSchema, StringUtil.notNullize(schema));
        String tableName = rs.getString("TABLE_NAME");
        String tableType = rs.getString("TABLE_TYPE");
        String remarks = rs.getString("REMARKS");
        hasNext = rs.next();
        if (tableType != null && StringUtil.containsIgnoreCase(tableType, "TEMPORARY")) continue;
        if (StringUtil.isEmpty(tableName)) continue;
        if (isPostgres(context.getDataSource()) && "INDEX".equals(tableType)) continue;
        if (tablePattern != null && !tablePattern.matcher(tableName).matches()) continue;

        DatabaseTableData table = new DatabaseTableData(tableName, tableSchema, tableCatalog, tableType, context.getDataSource());
        table.setRemarks(remarks);
        if (context.getDataSource().shouldIncludeElement(table)) {
          DatabaseTableData existing = findExisting(existingTables, table);
          if (existing != null) {
            existing.setType(table.getType());
            existing.setRemarks(remarks);
            result.add(existing);
          }
          else {
            result.add(table);
          }
        }
      }
    }
    finally {
      ResultSetWrapper.close(rs);
    }
    return result;
  }

  // type names may be padded, so they are trimmed
  private static String[] getAllTableTypes(DatabaseMetaData metaData, ErrorHandler errorHandler) throws SQLException {
    final HashSet<String> tableTypes = new HashSet<String>();
    for (String type : SQLUtil.resultSetToListSafe(metaData.getTableTypes(), "TABLE_TYPE", errorHandler)) {
      tableTypes.add(type.trim());
    }
    // always ask for the common types
    tableTypes.addAll(Arrays.asList("SEQUENCE", "SYNONYM", "TABLE", "VIEW"));
    return ArrayUtil.toStringArray(tableTypes);
  }

  static List<DatabaseProcedure> loadProcedures(final LoaderContext context,
                                                final DatabaseSchema schemaPair,
                                                final List<DatabaseProcedure> existingProcedures,
                                                final DatabaseMetaData metaData,
                                                ProgressIndicator indicator) throws SQLException {
    indicator.checkCanceled();
    String catalog = schemaPair.getCatalog();
    String schema = schemaPair.getName();

    String schemaTitle = DbUtil.getQualifiedName(catalog, schema, "*");
    indicator.setText(DatabaseMessages.message("message.datasource.progress.loading.procedure.list", schemaTitle));
    List<DatabaseProcedure> result = new ArrayList<DatabaseProcedure>();

    String realCatalog = StringUtil.isEmpty(metaData.getCatalogTerm()) ? StringUtil.notNullize(catalog) : null;
    boolean groupIdAllowed = isMicrosoft(context.getDataSource()) || isSybase(context.getDataSource());
    ResultSetWrapper rs = ResultSetWrapper.wrap(metaData.getProcedures(catalog, schema, null));
    try {
      while (rs.next()) {
        indicator.checkCanceled();
        String procCatalog = rs.getString("PROCEDURE_CAT");
        String procSchema = rs.getString("PROCEDURE_SCHEM");
        procSchema = StringUtil.notNullize(procSchema, StringUtil.notNullize(schema));

        String procName = fixProcedureName(groupIdAllowed, rs.getString("PROCEDURE_NAME"));
        if (StringUtil.isEmpty(procName)) continue;

        int type = rs.getInt("PROCEDURE_TYPE");
        String remarks = rs.getString("REMARKS");

        DatabaseProcedure procedure = new DatabaseProcedure(procName, procSchema,
                                                            realCatalog != null ? realCatalog: StringUtil.notNullize(procCatalog, StringUtil.notNullize(catalog)),
                                                            realCatalog != null ? StringUtil.nullize(procCatalog) : null,
                                                            type,
                                                            context.getDataSource());
        procedure.setRemarks(remarks);
        if (context.getDataSource().shouldIncludeElement(procedure)) {
          DatabaseProcedure existing = findExisting(existingProcedures, procedure);
          if (existing != null) {
            existing.setType(procedure.getType());
            existing.setRemarks(remarks);
            result.add(existing);
          }
          else {
            result.add(procedure);
          }
        }
      }
    }
    finally {
      ResultSetWrapper.close(rs);
    }

    if (isSybase(context.getDataSource()) && !Comparing.equal(schema, "dbo")) {
      // outside dbo, Sybase system tables are also listed as procedures
      List<DatabaseTableData> tables = loadTableList(context, schemaPair, null, new String[]{"SYSTEM TABLE"}, Collections.<DatabaseTableData>emptyList(), metaData, indicator);
      for (DatabaseTableData table : tables) {
        DatabaseProcedure procedure = new DatabaseProcedure(table.getName(), table.getSchema(), table.getCatalog(), null, 0, context.getDataSource());
        DatabaseProcedure existing = findExisting(existingProcedures, procedure);
        result.add(existing != null ? existing : procedure);
      }
    }
    return result;
  }

  private static String fixProcedureName(boolean groupIdAllowed, String name) {
    if (groupIdAllowed && name != null) {
      // strip a numeric group suffix like 'sproc;1'
      int idx = name.indexOf(';');
      if (idx > -1 && StringUtil.parseInt(name.substring(idx + 1), -1) >= 0) name = name.substring(0, idx);
    }
    return name;
  }

  public static boolean isMicrosoft(DataSourceInfo dataSource) {
    String product = StringUtil.notNullize(dataSource.getDatabaseProductName());
    return StringUtil.containsIgnoreCase(product, "microsoft");
  }

  public static boolean isSybase(DataSourceInfo dataSource) {
    String product = StringUtil.notNullize(dataSource.getDatabaseProductName());
    return StringUtil.containsIgnoreCase(product, "ase") || StringUtil.containsIgnoreCase(product, "Adaptive Server");
  }

  public static boolean isPostgres(DataSourceInfo dataSource) {
    String product = StringUtil.notNullize(dataSource.getDatabaseProductName());
    return StringUtil.containsIgnoreCase(product, "postgres");
  }

  public static boolean isOracle(DataSourceInfo dataSource) {
    String product = StringUtil.notNullize(dataSource.getDatabaseProductName());
    return StringUtil.containsIgnoreCase(product, "oracle");
  }

  public static boolean isDb2(DataSourceInfo dataSource) {
    String product = StringUtil.notNullize(dataSource.getDatabaseProductName());
    return StringUtil.containsIgnoreCase(product, "DB2");
  }

  public static boolean isHsql(DataSourceInfo dataSource) {
    String product = StringUtil.notNullize(dataSource.getDatabaseProductName());
    return StringUtil.containsIgnoreCase(product, "HSQL");
  }

  public static boolean isH2(DataSourceInfo dataSource) {
    String product = StringUtil.notNullize(dataSource.getDatabaseProductName());
    return StringUtil.containsIgnoreCase(product, "H2");
  }

  public static boolean isMySQL(DataSourceInfo dataSource) {
    String product = StringUtil.notNullize(dataSource.getDatabaseProductName());
    return StringUtil.containsIgnoreCase(product, "MySQL");
  }

  public static boolean isDerby(DataSourceInfo dataSource) {
    String product = StringUtil.notNullize(dataSource.getDatabaseProductName());
    return StringUtil.containsIgnoreCase(product, "Derby");
  }

  public static boolean isSQLite(DataSourceInfo dataSource) {
    String product = StringUtil.notNullize(dataSource.getDatabaseProductName());
    return StringUtil.containsIgnoreCase(product, "SQLite");
  }

  @Nullable
  private static <T extends DatabaseElementInfo> T findExisting(final List<T> existing, T o) {
    int index = Collections.binarySearch(existing, o, ELEMENT_COMPARATOR);
    return index >= 0 ? existing.get(index) : null;
  }

  @NotNull
  public static String getPattern(@Nullable String catalog, @Nullable String schema) {
    if (StringUtil.isNotEmpty(catalog)) {
      if (StringUtil.isNotEmpty(schema)) {
        return catalog + "." + schema;
      }
      return catalog + ".*";
    }
    if (StringUtil.isNotEmpty(schema)) {
      return "*." + schema;
    }
    return "*";
  }

  @SuppressWarnings("unchecked")
  static <T extends DatabaseElementInfo> void loadElementDetails(final LoaderContext context,
                                                                 final List<T> elements,
                                                                 final Class<T> elementClass,
                                                                 final DatabaseSchema schemaPair,
                                                                 final boolean loadTableDetails,
                                                                 final DatabaseMetaData metaData,
                                                                 final ProgressIndicator indicator) {
    indicator.checkCanceled();

    final boolean isTableMode = elementClass == DatabaseTableData.class;
    boolean loadSomething = context.include(elementClass) ||
      context.include(schemaPair.getCatalog(), null) || context.include(schemaPair.getCatalog(), schemaPair.getName()) ||
      !loadTableDetails ||
      // Microsoft/Sybase: the schema may be selected as a catalog
      (schemaPair.getCatalog() == null && (isSybase(context.getDataSource()) || isMicrosoft(context.getDataSource())) && context.include(schemaPair.getName(), schemaPair.getName()));

    if (!loadSomething) {
      // load details only if one of the elements is requested
      boolean loadAnything = false;
      for (T element : elements) {
        if (context.include(element)) {
          loadAnything = true;
          break;
        }
      }
      if (!loadAnything) return;
    }

    final Map<String, T> elementMap = context.getDataSource().isCaseSensitive() ? new THashMap<String, T>() : new THashMap<String, T>(CaseInsensitiveStringHashingStrategy.INSTANCE);
    for (T element : elements) {
      String elementName = isTableMode ? element.getName() : getProcName(element.getName(), ((DatabaseProcedure)element).getPackage());
      elementMap.put(elementName, element);
    }
    for (Object o : context.getSelection()) {
      if (o instanceof DatabaseElementInfo && elementClass.isInstance(o) && schemaPair.equals(getDatabaseSchema((DatabaseElementInfo)o))) {
        String elementName = isTableMode ? ((DatabaseTableInfo)o).getName() : getProcName(((DatabaseProcedure)o).getName(), ((DatabaseProcedure)o).getPackage());
        elementMap.put(elementName, (T)o);
      }
    }

    elements.clear();
    elements.addAll(elementMap.values());
    Collections.sort(elements, ELEMENT_COMPARATOR);

    // in table mode progress is reported twice per element
    final int totalCount = (isTableMode ? PER_ELEMENT_LOADING_COUNT : 1) * elements.size();
    final int count[] = new int[]{0};
    final Processor<String> progressUpdater = new Processor<String>() {
      @Override
      public boolean process(String message) {
        indicator.checkCanceled();
        count[0]++;
        indicator.setText2(message);
        indicator.setFraction((double)count[0] / totalCount);
        return true;
      }
    };
    indicator.setIndeterminate(false);

    final Processor<DatabaseElementInfo> loadProcessor;
    if (isTableMode) {
      loadProcessor = loadTableBasics(context, schemaPair, metaData, indicator, progressUpdater, loadTableDetails, (Map<String, DatabaseTableData>)(Map)elementMap);
    }
    else {
      loadProcessor = loadProcedureBasics(context, schemaPair, metaData, indicator, progressUpdater, (Map<String, DatabaseProcedure>)(Map)elementMap);
    }

    int errorCounter = 0;
    int counter = 0;
    for (Iterator<? extends DatabaseElementInfo> iterator = elements.iterator(); iterator.hasNext(); ) {
      indicator.checkCanceled();
      DatabaseElementInfo o = iterator.next();
      String message = isTableMode ? DatabaseMessages.message("message.datasource.progress.current.table.0", DbUtil.getElementQualifiedName(o)) : null;
      boolean updateThisTable = context.include(o);
      if (updateThisTable) {
        // drop requested elements which no longer exist
        if (!elementExists(o, metaData)) {
          if (message != null) progressUpdater.process(message);
          iterator.remove();
          counter++;
          continue;
        }
      }
      else {
        if (!loadSomething) continue;
      }
      if (message != null) progressUpdater.process(message);

      counter++;
      try {
        if (loadProcessor != null) {
          if (!loadProcessor.process(o)) {
            errorCounter++;
          }
        }
      }
      catch (Exception ex) {
        context.getErrorHandler().addError(null, ex);
        errorCounter++;
      }
    }

    if (errorCounter > 0) {
      context.getErrorHandler().setCaption(DatabaseMessages.
        message(isTableMode ? "message.text.error.refreshing.table.header" : "message.text.error.refreshing.procedure.header",
                String.valueOf(counter - errorCounter), String.valueOf(counter)));
    }
  }

  private static String getProcName(String name, String packageName) {
    return packageName == null ? name : packageName + "/" + name;
  }

  @Nullable
  private static Processor<DatabaseElementInfo> loadTableBasics(final LoaderContext context,
                                                                final DatabaseSchema schemaPair,
                                                                final DatabaseMetaData metaData,
                                                                final ProgressIndicator indicator,
                                                                final Processor<String> progressUpdater,
                                                                final boolean loadDetails,
                                                                final Map<String, DatabaseTableData> elementMap) {
    final String schemaTitle = DbUtil.getQualifiedName(schemaPair.getCatalog(), schemaPair.getName(), "*");
    indicator.setText(DatabaseMessages.message("message.datasource.progress.loading.table.structure", schemaTitle));
    indicator.setText2("");

    final Map<DatabaseTableData, DatabaseTableData.State> stateMap = new THashMap<DatabaseTableData, DatabaseTableData.State>();
    if (elementMap.size() <= PER_ELEMENT_LOADING_COUNT) {
      boolean changed = false;
      for (DatabaseTableData info : elementMap.values()) {
        changed |= loadTableBasicsInner(context, schemaPair, metaData, progressUpdater, schemaTitle, singletonMap(elementMap, info), stateMap);
      }
      if (!changed) return null;
    } else if (!loadTableBasicsInner(context, schemaPair, metaData, progressUpdater, schemaTitle, elementMap, stateMap)) {
      return null;
    }
    // nothing was loaded at once: load each element separately
    final boolean perElementMode = stateMap.isEmpty() && !elementMap.isEmpty();
    if (!perElementMode) {
      for (int i = stateMap.size(); i < elementMap.size(); i++) {
        progressUpdater.process("Skipping empty tables");
      }
    }
    final Processor<DatabaseElementInfo> loadProcessor = new Processor<DatabaseElementInfo>() {
      @Override
      public boolean process(DatabaseElementInfo info) {
        if (perElementMode && loadDetails) {
          loadTableBasicsInner(context, schemaPair, metaData, progressUpdater, schemaTitle, singletonMap(elementMap, (DatabaseTableData) info), stateMap);
        }
        DatabaseTableData.State state = stateMap.get(info);
        if (state != null && loadDetails) loadTableState(context, state, (DatabaseTableData) info, metaData);
        ((DatabaseTableData) info).updateState(state != null ? state : new DatabaseTableData.State());
        return true;
      }
    };
    return loadProcessor;
  }

  private static boolean loadTableBasicsInner(LoaderContext context,
                                              DatabaseSchema schemaPair,
                                              DatabaseMetaData metaData,
                                              Processor<String> progressUpdater,
                                              String schemaTitle,
                                              Map<String, DatabaseTableData> elementMap,
                                              Map<DatabaseTableData, DatabaseTableData.State> stateMap) {
    ResultSetWrapper rs = null;
    try {
      String lastName = null;
      String namePattern = elementMap.size() == 1 ? ContainerUtil.getFirstItem(elementMap.keySet()) : null;
      rs = ResultSetWrapper.wrap(metaData.getColumns(schemaPair.getCatalog(), schemaPair.getName(), namePattern, null));

      while (rs.next()) {
        String curName = rs.getString("TABLE_NAME");
        DatabaseTableData curElement = elementMap.get(curName);
        if (curElement == null) continue;
        if (!Comparing.equal(lastName, curName)) {
          lastName = curName;
          progressUpdater.process(DatabaseMessages.message("message.datasource.progress.current.table.0", curElement.getName()));
        }
        DatabaseTableData.State state = stateMap.get(curElement);
        if (state == null) stateMap.put(curElement, state = new DatabaseTableData.State());

        try {
          boolean autoIncrement = "yes".equalsIgnoreCase(rs.getString("IS_AUTOINCREMENT"));

          final DatabaseTableFieldData tableFieldData = tableColumnFromRow(curElement, rs);
          state.columns.add(tableFieldData);
          if (autoIncrement) state.autoIncrement.add(tableFieldData.getName());
        }
        catch (Exception ex) {
          context.getErrorHandler().addError(DbUtil.getQualifiedName(schemaPair.getCatalog(), schemaPair.getName(), curName), ex);
        }
      }
    }
    catch (Exception ex) {
      context.getErrorHandler().addError(schemaTitle, ex);
      return false;
    }
    finally {
      ResultSetWrapper.close(rs);
    }
    return true;
  }

  @Nullable
  private static Processor<DatabaseElementInfo> loadProcedureBasics(final LoaderContext context,
                                                                    final DatabaseSchema schemaPair,
                                                                    final DatabaseMetaData metaData,
                                                                    final ProgressIndicator indicator,
                                                                    final Processor<String> progressUpdater,
                                                                    final Map<String, DatabaseProcedure> elementMap) {
    final String schemaTitle = DbUtil.getQualifiedName(schemaPair.getCatalog(), schemaPair.getName(), "*");
    indicator.setText(DatabaseMessages.message("message.datasource.progress.loading.procedure.details", schemaTitle));
    indicator.setText2("");

    final Map<DatabaseProcedure, DatabaseProcedure.State> stateMap = new THashMap<DatabaseProcedure, DatabaseProcedure.State>();
    if (elementMap.size() <= PER_ELEMENT_LOADING_COUNT) {
      boolean changed = false;
      for (DatabaseProcedure info : elementMap.values()) {
        changed |= loadProcedureBasicsInner(context, schemaPair, metaData, progressUpdater, schemaTitle, singletonMap(elementMap, info), stateMap);
      }
      if (!changed) return null;
    } else if (!loadProcedureBasicsInner(context, schemaPair, metaData, progressUpdater, schemaTitle, elementMap, stateMap)) {
      return null;
    }

    // nothing was loaded at once: load each element separately
    final boolean perElementMode = stateMap.isEmpty() && !elementMap.isEmpty();
    if (isSybase(context.getDataSource())) {
      try {
        loadSybaseProcedures(context, schemaPair, metaData, indicator, elementMap, stateMap);
      }
      catch (SQLException ex) {
        context.getErrorHandler().addError(null, ex);
      }
    }
    if (!perElementMode) {
      for (int i = stateMap.size(); i < elementMap.size(); i++) {
        progressUpdater.process("Skipping no-arg procedures");
      }
    }
    final Processor<DatabaseElementInfo> loadProcessor = new Processor<DatabaseElementInfo>() {
      @Override
      public boolean process(DatabaseElementInfo info) {
        if (perElementMode) {
          loadProcedureBasicsInner(context, schemaPair, metaData, progressUpdater, schemaTitle, singletonMap(elementMap, (DatabaseProcedure) info), stateMap);
        }
        DatabaseProcedure.State state = stateMap.get(info);
        ((DatabaseProcedure) info).updateState(state != null ? state : new DatabaseProcedure.State());
        return true;
      }
    };
    return loadProcessor;
  }

  private static void loadSybaseProcedures(final LoaderContext context,
                                           final DatabaseSchema schemaPair,
                                           final DatabaseMetaData metaData,
                                           final ProgressIndicator indicator,
                                           final Map<String, DatabaseProcedure> elementMap,
                                           Map<DatabaseProcedure, DatabaseProcedure.State> stateMap) throws SQLException {
    List<DatabaseTableData> tables = loadTableList(context, schemaPair, null, new String[]{"SYSTEM TABLE"}, Collections.<DatabaseTableData>emptyList(), metaData, indicator);
    loadElementDetails(context, tables, DatabaseTableData.class, schemaPair, false, metaData, indicator);
    ArrayList<DatabaseParameter> parameters = new ArrayList<DatabaseParameter>();
    for (DatabaseTableData table : tables) {
      // sybase has a Return Type column
      DatabaseFieldBase returnType = DbUtil.findByName("Return Type", table.getColumns());
      DatabaseProcedure procedure = new DatabaseProcedure(table.getName(), table.getSchema(), table.getCatalog(), null, returnType != null ? DatabaseMetaData.procedureReturnsResult : DatabaseMetaData.procedureResultUnknown, context.getDataSource());
      DatabaseProcedure existing = elementMap.get(table.getName());
      if (existing != null) procedure = existing;
      procedure.setType(returnType == null ? DatabaseMetaData.procedureResultUnknown : DatabaseMetaData.procedureReturnsResult);
      int index = 1;
      for (DatabaseTableFieldData column : table.getColumns()) {
        DatabaseParameter parameter = new DatabaseParameter(column.getName(), column.getSqlType(), column.getJdbcType(), column.getLength(), column.getPrecision(), column.isNullable(), procedure);
        if (column == returnType) {
          returnType = parameter;
        }
        else {
          parameters.add(parameter);
          parameter.setIndex(index++);
        }
      }
      DatabaseProcedure.State state = new DatabaseProcedure.State();
      state.addPrototype((DatabaseParameter)returnType, parameters);
      stateMap.put(procedure, state);
      parameters.clear();
    }
  }

  private static boolean loadProcedureBasicsInner(LoaderContext context,
                                                  DatabaseSchema schemaPair,
                                                  DatabaseMetaData metaData,
                                                  Processor<String> progressUpdater,
                                                  String schemaTitle,
                                                  Map<String, DatabaseProcedure> elementMap,
                                                  Map<DatabaseProcedure, DatabaseProcedure.State> stateMap) {
    String lastName = null;
    DatabaseProcedure lastProc = null;
    List<DatabaseParameter> parameters = new ArrayList<DatabaseParameter>();
    DatabaseParameter returnType = null;
    boolean groupIdAllowed = isMicrosoft(context.getDataSource()) || isSybase(context.getDataSource());

    ResultSetWrapper rs = null;
    try {
      String realCatalog = StringUtil.isEmpty(metaData.getCatalogTerm()) ? StringUtil.notNullize(schemaPair.getCatalog()) : null;

      String namePattern = elementMap.size() == 1 ? ContainerUtil.getFirstItem(elementMap.values()).getName() : null;
      try {
        rs = ResultSetWrapper.wrap(metaData.getProcedureColumns(schemaPair.getCatalog(), schemaPair.getName(), namePattern, null));
      }
      catch (Exception e) {
        // fall back to loading columns of all procedures
        rs = ResultSetWrapper.wrap(metaData.getProcedureColumns(schemaPair.getCatalog(), schemaPair.getName(), null, null));
      }

      while (rs.next()) {
        String curName = fixProcedureName(groupIdAllowed, rs.getString("PROCEDURE_NAME"));
        String curPackage = realCatalog != null? StringUtil.nullize(rs.getString("PROCEDURE_CAT")) : null;
        DatabaseProcedure curElement = elementMap.get(getProcName(curName, curPackage));
        if (curElement == null) continue;

        if (!Comparing.equal(lastName, curName)) {
          if (lastProc != null) {
            if (!parameters.isEmpty() || returnType != null) {
              Collections.sort(parameters);
              DatabaseProcedure.State state = stateMap.get(lastProc);
              state.addPrototype(returnType, parameters);
              parameters.clear();
              returnType = null;
            }
          }
          lastName = curName;
          lastProc = curElement;
          progressUpdater.process(DatabaseMessages.message("message.datasource.progress.current.procedure.0", curElement.getName()));
        }
        DatabaseProcedure.State state = stateMap.get(curElement);
        if (state == null) stateMap.put(curElement, state = new DatabaseProcedure.State());

        try {
          DatabaseParameter column = procedureColumnFromRow(curElement, rs);
          if (curElement.getType() == DatabaseMetaData.procedureReturnsResult &&
              (column.getIndex() == 0 || (column.getIndex() == -1 && "returnValue".equals(column.getName())) ||
               (column.getIndex() == -1 && "@RETURN_VALUE".equals(column.getName())) ||
               returnType == null && parameters.isEmpty())) {
            if (!parameters.isEmpty() || returnType != null) {
              Collections.sort(parameters);
              state.addPrototype(returnType, parameters);
              parameters.clear();
            }
            returnType = column;
            continue;
          }
          else if (curElement.getType() == DatabaseMetaData.procedureNoResult &&
                   column.getIndex() == -1 && "$1".equals(column.getName()) &&
                   (!parameters.isEmpty() || returnType != null)) {
            Collections.sort(parameters);
            state.addPrototype(returnType, parameters);
            parameters.clear();
            returnType = null;
          }
          // skip the RETURN_VALUE pseudo-parameter
          if (column.getIndex() == 0 && "RETURN_VALUE".equals(column.getName()) &&
              (curElement.getType() == DatabaseMetaData.procedureNoResult ||
               curElement.getType() == DatabaseMetaData.procedureResultUnknown)) continue;
          parameters.add(column);
        }
        catch (Exception ex) {
          context.getErrorHandler().addError(DbUtil.getElementQualifiedName(curElement), ex);
        }
      }
      if (lastProc != null) {
        if (!parameters.isEmpty() || returnType != null) {
          Collections.sort(parameters);
          DatabaseProcedure.State state = stateMap.get(lastProc);
          state.addPrototype(returnType, parameters);
        }
        progressUpdater.process(DatabaseMessages.message("message.datasource.progress.current.procedure.0", lastProc.getName()));
      }
    }
    catch (Exception ex) {
      context.getErrorHandler().addError(schemaTitle, ex);
      return false;
    }
    finally {
      ResultSetWrapper.close(rs);
    }
    return true;
  }

  private static <T extends DatabaseElementInfo> Map<String, T> singletonMap(final Map<String, T> elementMap, final T info) {
    return new AbstractMap<String, T>() {
      @Override
      @Nullable
      public T get(final Object key) {
        T t = elementMap.get(key);
        return t == info ? t : null;
      }

      @Override
      public Set<Entry<String, T>> entrySet() {
        return Collections.singleton(new AbstractMap.SimpleImmutableEntry<String, T>(info.getName(), info));
      }
    };
  }

  @NotNull
  public static <K, V> Map<K, List<V>> classify(@NotNull Iterator<? extends V> iterator, @NotNull Convertor<V, K> keyConvertor) {
    Map<K, List<V>> hashMap = new LinkedHashMap<K, List<V>>();

    while (iterator.hasNext()) {
      V value = iterator.next();
      K key = keyConvertor.convert(value);

      List<V> set = hashMap.get(key);
      if (set == null) {
        hashMap.put(key, set = new ArrayList<V>());
      }
      set.add(value);
    }

    return hashMap;
  }

  static void convertForeignKeys(final DatabaseTableData.State state, final DatabaseTableData table, final List<ForeignKey> relations, final boolean imported) {
    final Map<String, Set<ForeignKey>> relationMap = ContainerUtil.classify(relations.iterator(), new Convertor<ForeignKey, String>() {
      @Override
      public String convert(ForeignKey o) {
        return o.RELATION_NAME;
      }
    });

    for (String name : relationMap.keySet()) {
      Set<ForeignKey> set = relationMap.get(name);
      ForeignKey[] foreignKeys = set.toArray(new ForeignKey[set.size()]);
      Arrays.sort(foreignKeys, new Comparator<ForeignKey>() {
        @Override
        public int compare(final ForeignKey o1, final ForeignKey o2) {
          return o1.KEY_SEQ - o2.KEY_SEQ;
        }
      });

      if (imported) {
        DatabaseForeignKey key = new DatabaseForeignKey(table);
        key.setName(name);
        String[] columns = new String[foreignKeys.length];
        String[] refColumns = new String[foreignKeys.length];
        for (int i = 0, importedKeysLength = foreignKeys.length; i < importedKeysLength; i++) {
          columns[i] = foreignKeys[i].SOURCE_COLUMN;
          refColumns[i] = foreignKeys[i].TARGET_COLUMN;
        }
        key.setRefTableName(foreignKeys[0].TARGET_TABLE);
        key.setRefSchema(foreignKeys[0].TARGET_SCHEMA);
        key.setRefCatalog(foreignKeys[0].TARGET_CATALOG);
        key.setColumnNames(columns);
        key.setRefColumnNames(refColumns);
        key.setUpdateRule(SQLUtil.getRuleAction(foreignKeys[0].UPDATE_RULE));
        key.setDeleteRule(SQLUtil.getRuleAction(foreignKeys[0].DELETE_RULE));
        key.setDeferrability(SQLUtil.getDeferrability(foreignKeys[0].DEFERRABILITY));
        state.foreignKeys.add(key);
      }
      else {
        DatabaseTableData tableData = new DatabaseTableData(foreignKeys[0].SOURCE_TABLE, StringUtil.notNullize(foreignKeys[0].SOURCE_SCHEMA, table.getSchema()),
                                                            StringUtil.notNullize(foreignKeys[0].SOURCE_CATALOG, table.getCatalog()), "TABLE",
                                                            table.getDataSource());
        DatabaseTableKey key = new DatabaseTableKey(tableData);
        String[] columns = new String[foreignKeys.length];
        for (int i = 0, importedKeysLength = foreignKeys.length; i < importedKeysLength; i++) {
          columns[i] = foreignKeys[i].SOURCE_COLUMN;
        }
        key.setName(name);
        key.setColumnNames(columns);
        state.exportedKeys.add(key);
      }
    }
  }

  static class ForeignKey {
    String RELATION_NAME;
    String TARGET_TABLE;
    String TARGET_SCHEMA;
    String TARGET_CATALOG;
    String TARGET_COLUMN;

    String SOURCE_TABLE;
    String SOURCE_SCHEMA;
    String SOURCE_CATALOG;
    String SOURCE_COLUMN;

    public short KEY_SEQ;

    public short UPDATE_RULE;
    public short DELETE_RULE;

    public short DEFERRABILITY;
  }

  static abstract class ResultSetWrapper {
    protected final ResultSet myDelegate;
    protected TObjectIntHashMap<String> myColumnMap;

    public ResultSetWrapper(ResultSet rs) throws SQLException {
      myDelegate = rs;
      myColumnMap = new TObjectIntHashMap<String>(CaseInsensitiveStringHashingStrategy.INSTANCE);
      ResultSetMetaData metaData = rs.getMetaData();
      int count = metaData.getColumnCount();
      for (int i = 0; i < count; i++) {
        myColumnMap.put(metaData.getColumnName(i + 1), i + 1);
        myColumnMap.put(metaData.getColumnLabel(i + 1), i + 1);
      }
    }

    static ResultSetWrapper wrap(ResultSet rs) throws SQLException {
      RemoteResultSet remoteResultSet = RemoteUtil.castToRemote(rs, RemoteResultSet.class);
      if (remoteResultSet != null) {
        return new RemoteResultSetWrapper(rs, remoteResultSet);
      }
      return new LocalResultSetWrapper(rs);
    }

    static void close(ResultSetWrapper wrapper) {
      try {
        if (wrapper != null) {
          wrapper.myDelegate.close();
        }
      }
      catch (Exception e) {
      }
    }

    abstract boolean next() throws SQLException;

    @Nullable
    abstract Object getObject(String column) throws SQLException;

    boolean getBoolean(String column) throws SQLException {
      return Boolean.TRUE.equals(getObject(column));
    }

    int getInt(String column) throws SQLException {
      return getInt(column, 0);
    }

    int getInt(String column, int def) throws SQLException {
      Object o = getObject(column);
      return o instanceof Number ? ((Number)o).intValue() : o instanceof String ? StringUtil.parseInt((String)o, def) : def;
    }

    short getShort(String column) throws SQLException {
      Object o = getObject(column);
      return o instanceof Number ? ((Number)o).shortValue() : 0;
    }

    @Nullable
    String getString(String column) throws SQLException {
      Object o = getObject(column);
      return o instanceof String ? (String)o : null;
    }
  }

  static class LocalResultSetWrapper extends ResultSetWrapper {
    public LocalResultSetWrapper(ResultSet rs) throws SQLException {
      super(rs);
    }

    @Override
    boolean next() throws SQLException {
      return myDelegate.next();
    }

    @Override
    Object getObject(String column) throws SQLException {
      int i = myColumnMap.get(column);
      return i == 0 ? null : myDelegate.getObject(i);
    }
  }

  static class RemoteResultSetWrapper extends ResultSetWrapper {
    private RemoteResultSet myResultSet;
    private List<Object[]> myRows;
    private int myPosition;
    private boolean myFinished;

    public RemoteResultSetWrapper(ResultSet rs, @NotNull RemoteResultSet resultSet) throws SQLException {
      super(rs);
      myResultSet = resultSet;
    }

    @Override
    boolean next() throws SQLException {
      if (myFinished) return false;
      myPosition++;
      if (myRows == null || myPosition == myRows.size()) {
        myFinished = myRows != null && myRows.size() < 100;
        try {
          myRows = myFinished ? null : myResultSet.getObjects(100, "");
        }
        catch (RemoteException e) {
          myRows = null;
          throw new SQLException(e);
        }
        myPosition = 0;
      }
      return myRows != null && !myRows.isEmpty();
    }

    @Override
    @Nullable
    Object getObject(String column) {
      int i = myColumnMap.get(column);
      return i == 0 ? null : myRows.get(myPosition)[i - 1];
    }
  }
}
