/*
 * Provides the SQL Server flavour of the Sybase dialect: capability flags, DDL fragments for
 * column, key, index, table and view changes, and a reconstruction of a table's CREATE script from
 * catalog views. Most DDL methods append keywords, references and symbols to a caller-supplied
 * DdlBuilder and return it, so calls can be chained into larger scripts. Several methods delegate
 * to DialectUtils or to the Sybase parent and only adjust the SQL Server specific parts.
 * tryToLoadTableDefinition runs a fixed sequence of queries on one reused Statement variable
 * (primary key, columns, foreign keys, indexes) and writes into one builder whose text it returns.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.view.DatabaseDialogsHelper;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashMap;
import com.intellij.util.containers.HashSet;
import com.intellij.util.containers.MultiMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TsqlDialect extends SybaseDialect implements DatabaseDialect {
  /**
   * Shared, stateless instance; callers can use it instead of constructing new dialects.
   */
  @NotNull
  public static final TsqlDialect INSTANCE = new TsqlDialect();

  public TsqlDialect() {
    // Plugs SQL Server type mapping and keyword sets into the Sybase base, which holds the rest of
    // the common behaviour.
    super(new TypeHelper.SQLServerTypeHelper(), new KeywordHelper.TSQLKeywords());
  }

  @NotNull
  @Override
  public String getDisplayName() {
    return "SQL Server";
  }

  @NotNull
  @Override
  public String getLengthFunction() {
    return "len";
  }

  @Override
  public int getPrecisionDigits(int columnSize) {
    // Reports the column size unchanged as the precision digit count, e.g. a size of 18 gives 18
    // digits.
    return columnSize;
  }

  @Override
  public boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion) {
    // Matching is by product name prefix only; the version is ignored. For example " Microsoft SQL
    // Server" trims and lowercases to "microsoft sql server", which matches, while a null name
    // never does.
    if (databaseProductName == null) return false;
    if (databaseProductName.trim().toLowerCase().startsWith("microsoft")) return true;
    return false;
  }

  @Override
  public boolean supportsColumnComment() {
    return false;
  }

  @NotNull
  @Override
  public DdlBuilder sqlAlterColumnComment(@NotNull DdlBuilder ddl, @NotNull DatabaseColumnInfo column) throws UnsupportedOperationException {
    // Always throws, in line with supportsColumnComment returning false; callers are expected to
    // check that flag first.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.column.comment.alter", getDisplayName()));
  }

  @Override
  public boolean supportsDropColumn() {
    return true;
  }

  @NotNull
  @Override
  public DdlBuilder sqlDropColumn(@NotNull DdlBuilder ddl, @NotNull DatabaseColumnInfo column) {
    return DialectUtils.getColumnDropSQL(ddl, column, "DROP COLUMN", false, "", this);
  }

  @NotNull
  @Override
  public DdlBuilder sqlDropTable(@NotNull DdlBuilder ddl,
                                 @NotNull DatabaseTableLongInfo table,
                                 boolean cascadeConstraints,
                                 boolean isMaterializedView) {
    return DialectUtils.getTableDropSQL(ddl, table, false, cascadeConstraints, false, "CASCADE", false, this);
  }

  @NotNull
  @Override
  public DdlBuilder sqlAddPrimaryKey(@NotNull DdlBuilder _ddl, @NotNull DatabaseTableKeyInfo pk) {
    // For each key column an ALTER COLUMN ... NOT NULL statement is emitted first, because SQL
    // Server rejects a primary key over nullable columns. A two-column key therefore yields three
    // statements: two column alters, then the ADD PRIMARY KEY.
    DdlBuilder ddl = _ddl;
    int size = pk.getColumnCount();
    for (int i = 0; i < size; i++) {
      DatabaseColumnInfo column = pk.getColumn(i);
      ddl.keyword("ALTER TABLE").space();
      ddl.qualifiedRef(pk.getTable(), this).space();
      ddl.keyword("ALTER COLUMN").space();
      ddl.columnRef(column, this).space();
      ddl.type(column, this).space();
      ddl.keyword("NOT NULL").newStatement();
    }
    DialectUtils.getAddPrimaryKeySQL(ddl, pk, false, this).newStatement();
    return ddl;
  }

  @Override
  public boolean supportsAlterColumnNull() {
    return true;
  }

  @NotNull
  @Override
  public DdlBuilder sqlAlterColumnNullable(@NotNull DdlBuilder ddl, @NotNull DatabaseColumnInfo column) {
    return DialectUtils.getColumnNullableAlterSQL(ddl, column, this, "ALTER COLUMN", true);
  }

  @Override
  public boolean supportsRenameColumn() {
    return true;
  }

  @Override
  public DdlBuilder sqlAlterColumnName(@NotNull DdlBuilder ddl, @NotNull DatabaseColumnInfo from, @NotNull String toName) {
    // Appends a trailing ", 'COLUMN'" argument to whatever the Sybase parent generates for the
    // rename.
    super.sqlAlterColumnName(ddl, from, toName).symbol(",").space().literal("'COLUMN'");
    return ddl;
  }

  @Override
  public boolean supportsAlterColumnType() {
    return true;
  }

  @NotNull
  @Override
  public DdlBuilder sqlAlterColumnType(@NotNull DdlBuilder ddl, @NotNull DatabaseColumnInfo from, @NotNull DatabaseColumnInfo to)
                                                                                                               throws
                                                                                                               UnsupportedOperationException {
    // Quoting of constraints is suppressed while the type-alter statement is built and switched
    // back on the returned builder, so later fragments are quoted normally.
    ddl.suppressQuoteConstraints(true);
    return DialectUtils.getColumnTypeAlterSQL(ddl, this, "ALTER COLUMN", "", false, to).suppressQuoteConstraints(false);
  }

  @Override
  public boolean supportsAlterColumnDefault() {
    return true;
  }

  @NotNull
  @Override
  public DdlBuilder sqlAlterColumnDefault(@NotNull DdlBuilder ddl, @NotNull DatabaseColumnInfo column) {
    // ALTER TABLE {tableRef} ADD CONSTRAINT {constraint} DEFAULT X FOR {columnRef}
    ddl.keywords("ALTER", "TABLE").space();
    ddl.qualifiedRef(column.getTable(), this).space();
    ddl.keywords("ADD", "CONSTRAINT").space();

    // The constraint name is derived from table and column, e.g. table "orders" and column
    // "status" give "orders_status_default".
    ddl.constraintRef(column.getTable().getName() + "_" + column.getName() + "_default", this);
    String value = column.getDefault();
    // The DEFAULT clause is written only for a non-null, non-empty default; the FOR column part
    // follows either way.
    if (value != null && !value.isEmpty()) {
      ddl.space().keyword("DEFAULT").space();
      DialectUtils.addDefaultValue(ddl, column);
    }

    // FOR {columnRef}
    ddl.space().keyword("FOR").space().columnRef(column, this);

    return ddl;
  }

  @NotNull
  @Override
  public DdlBuilder sqlAddColumn(@NotNull DdlBuilder ddl, @NotNull DatabaseColumnInfo column) {
    return DialectUtils.getAddColumnSQL(ddl, column, this, true, true, true);
  }

  @NotNull
  @Override
  public DdlBuilder sqlDropIndex(@NotNull DdlBuilder ddl, @NotNull DatabaseTableInfo table, @NotNull String indexName, boolean cascade) {
    //    SQL Server
    //    DROP INDEX table_name.index_name;
    ddl.keywords("DROP", "INDEX").space();
    // Produces the table-qualified form, the table reference followed by a dot and the index name,
    // rather than an ON clause.
    ddl.qualifiedRef(table, this).symbol(".");
    ddl.identifier(indexName, this);
    return ddl;
  }

  @NotNull
  @Override
  public String sqlViewDefinition(@NotNull DatabaseElementInfo element) {
    // Builds a call to sp_helptext with catalog, schema and name joined by dots inside double
    // quotes.
    return "sp_helptext \"" + element.getCatalog() + "." + element.getSchema() + "." + element.getName() + "\"";
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return true;
  }

  @NotNull
  @Override
  public String sqlProcedureDefinition(@NotNull DatabaseProcedureInfo element) {
    return "sp_helptext \"" + element.getCatalog() + "." + element.getSchema() + "." + element.getName() + "\"";
  }

  @NotNull
  @Override
  public DdlBuilder qualifiedIdentifier(DdlBuilder ddl, @NotNull String identifier, @NotNull DatabaseElementInfo qualifier) {
    // Qualifies by schema only; the catalog slot is passed as null, so the qualifier's catalog
    // does not appear.
    return ddl.qualifiedRef(identifier, qualifier.getSchema(), null, null, this);
  }

  @Override
  public boolean supportsRenameTable() {
    return true;
  }

  @Override
  public boolean supportsRenameView() {
    return true;
  }

  @NotNull
  @Override
  public DdlBuilder sqlRenameView(@NotNull DdlBuilder ddl, @NotNull DatabaseTableInfo view, @NotNull String newName) {
    // Views are renamed with the same statement as tables.
    return sqlRenameTable(ddl, view, newName);
  }

  @Override
  public boolean supportsSubSecondTimestamps() {
    return false;
  }

  @Override
  public boolean supportsTableDefinition() {
    return true;
  }

  /** Builds CREATE TABLE and CREATE INDEX statements for the table from the information_schema and sys views. */
  @NotNull
  @Override
  public String tryToLoadTableDefinition(@NotNull DatabaseTableLongInfo table, @NotNull Connection connection) throws Exception {
    // Escape single quotes for use inside N'...' literals
    String tableName = table.getName().replace("'", "''");
    // Escaped names are used only inside the N'...' literals of the string-built queries below.
    String tableSchema = table.getSchema().replace("'", "''");
    String tableCatalog = table.getCatalog().replace("'", "''");

    // Joins each table with its columns on name, schema and catalog, giving one row per column of
    // the requested table.
    String columns = "select * from information_schema.tables as t inner join " +
                     "    information_schema.columns as c on \n" +
                     "                                    t.table_name = c.table_name" +
                     "                                    and t.table_schema = c.table_schema" +
                     "                                    and t.table_catalog = c.table_catalog " +
                     " where      t.table_name = N'" + tableName + "'" +
                     "  and t.table_schema = N'" + tableSchema + "'" +
                     "  and t.table_catalog = N'" + tableCatalog + "'";

    // Lists the columns that belong to the table's primary key constraint; the result decides
    // between an inline and a table-level key clause.
    String pkColumnsQuery = "select u.column_name from  information_schema.table_constraints as c  inner join  information_schema.constraint_column_usage as u " +
                            "on u.constraint_name = c.constraint_name " +
                            " where c.constraint_type = 'primary key' " +
                            " and c.table_name = N'" + tableName + "'" +
                            "  and c.table_schema = N'" + tableSchema + "'" +
                            "  and c.table_catalog = N'" + tableCatalog + "'";

    // Get primary key columns
    Statement statement = connection.createStatement();
    // Every later query first closes the current statement and then reassigns the variable, so
    // this finally block only has to close the last one.
    try {
    ResultSet rs = statement.executeQuery(pkColumnsQuery);
    List<String> pkColumns = new SmartList<>();
    while (rs.next()) {
      String name = rs.getString("column_name");
      pkColumns.add(name);
    }
    // A key with exactly one column is written inline on that column; with two or more columns a
    // separate PRIMARY KEY clause is added after all columns.
    boolean isSinglePk = pkColumns.size() == 1;

    // The column list with types, and inline pks etc.
    int spaces = 2;
    // Uses a project-aware builder when the table belongs to a project, otherwise a plain builder.
    DdlBuilder ddl = table instanceof DbElement ? DatabaseDialogsHelper.createDdlBuilder(((DbElement)table).getProject()) : new DdlBuilder();
    statement.close();
    statement = connection.createStatement();
    rs = statement.executeQuery(columns);
    ddl.keywords("create", "table").space().qualifiedRef(table, this).space().symbol("(");
    boolean first = true;
    // A comma is emitted before every column except the first, so the list has no trailing
    // separator.
    while (rs.next()) {
      if (first) {
        first = false;
      }
      else {
        ddl.symbol(",");
      }

      // Each getStringSafe call passes a fresh ErrorHandler and returns the column value as text,
      // or null.
      String name = SQLUtil.getStringSafe(rs, "column_name", new ErrorHandler());
      String defaults = SQLUtil.getStringSafe(rs, "column_default", new ErrorHandler());
      String type = SQLUtil.getStringSafe(rs, "data_type", new ErrorHandler());
      String length = SQLUtil.getStringSafe(rs, "character_maximum_length", new ErrorHandler());
      String precision = SQLUtil.getStringSafe(rs, "numeric_precision", new ErrorHandler());
      String scale = SQLUtil.getStringSafe(rs, "numeric_scale", new ErrorHandler());
      String isNullableStr = SQLUtil.getStringSafe(rs, "is_nullable", new ErrorHandler());
      // Only the exact value "NO" marks a column NOT NULL; any other value, including null, leaves
      // it nullable.
      boolean isNotNull = "NO".equals(isNullableStr);

      // Missing or non-numeric sizes become -1, e.g. a character_maximum_length of "255" gives 255
      // while null gives -1; a missing type name becomes the "<type>" placeholder.
      String substitution = getTypeWithSubstitution(type != null ? type : "<type>", StringUtil.parseInt(length, -1),
                                                    StringUtil.parseInt(precision, -1), StringUtil.parseInt(scale, -1));

      // Columns are indented by two spaces, and a missing name falls back to the "<name>"
      // placeholder.
      ddl.newLine().space(spaces).columnRef(name != null ? name : "<name>", this).space().type(substitution);
      if (isSinglePk) {
        for (String col : pkColumns) {
          if (col.equals(name)) {
            ddl.space().keywords("primary", "key");
            break;
          }
        }
      }

      // The stored default expression is written as a literal exactly as the catalog returns it.
      if (defaults != null) {
        ddl.space().keywords("default").space().literal(defaults);
      }

      if (isNotNull) {
        ddl.space().keywords("not", "null");
      }
    }

    // Composite key, e.g. columns a and b give PRIMARY KEY (a, b), with columns in the order the
    // query returned them.
    if (pkColumns.size() > 1) {
      ddl.symbol(",").newLine().space(spaces).keywords("primary", "key").space().symbol("(");
      boolean f = true;
      for (String pk : pkColumns) {
        if (f) {
          f = false;
        }
        else {
          ddl.symbol(",").space();
        }

        ddl.identifier(pk, this);
      }

      ddl.symbol(")");
    }

    // Fetches the names of the table's foreign key constraints; their columns are resolved one
    // constraint at a time below.
    String fkQuery = "select c.constraint_name from information_schema.table_constraints as c where " +
                     "     c.constraint_type = 'FOREIGN KEY'" +
                     "  and c.table_name = N'" + tableName + "'" +
                     "  and c.table_schema = N'" + tableSchema + "'" +
                     "  and c.table_catalog = N'" + tableCatalog + "'";

    // Get all the foreign keys
    statement.close();
    statement = connection.createStatement();
    rs = statement.executeQuery(fkQuery);
    List<String> fkNames = new SmartList<>();
    while (rs.next()) {
      fkNames.add(rs.getString("constraint_name"));
    }

    for (String fkName : fkNames) {

      // Resolves local column, referenced schema, table and column for one constraint through the
      // referential constraint and its unique constraint.
      String fkCols = "select\n" +
                      "    u.column_name as from_col," +
                      "    k.table_schema," +
                      "    k.table_name," +
                      "    k.column_name " +
                      " from information_schema.table_constraints as c " +
                      "  inner join information_schema.constraint_column_usage as u on u.constraint_name = c.constraint_name " +
                      " inner join information_schema.referential_constraints r on r.constraint_name = c.constraint_name " +
                      " inner join information_schema.key_column_usage k on k.constraint_name = r.unique_constraint_name " +
                      " where c.constraint_name = ?";
      statement.close();
      // Assigning the prepared statement to statement keeps the next close call and the finally
      // block responsible for it.
      PreparedStatement fkStatement = connection.prepareStatement(fkCols);
      statement = fkStatement;
      fkStatement.setString(1, fkName);
      rs = fkStatement.executeQuery();
      // Sets collapse duplicate column names that the joins can repeat across rows.
      Set<String> fromCols = new HashSet<>();
      Set<String> toCols = new HashSet<>();
      // If the constraint yields no rows the reference stays "<ref_table>" with no schema.
      String refTableName = "<ref_table>";
      String refSchemaName = null;
      // Each row overwrites the referenced schema and table, so the values from the last row are
      // the ones written.
      while (rs.next()) {
        refSchemaName = rs.getString("table_schema");
        refTableName = rs.getString("table_name");
        ContainerUtil.addIfNotNull(fromCols, rs.getString("from_col"));
        ContainerUtil.addIfNotNull(toCols, rs.getString("column_name"));
      }

      ddl.symbol(",").newLine().space(spaces).keywords("foreign", "key").space().symbol("(");
      first = true;
      for (String col : fromCols) {
        if (first) {
          first = false;
        }
        else {
          ddl.symbol(",").space();
        }

        ddl.identifier(col, this);
      }
      ddl.symbol(")");
      ddl.space().keyword("references").space();
      // The schema prefix is written only when a row supplied one.
      if (refSchemaName != null) ddl.identifier(refSchemaName, this).symbol(".");
      ddl.identifier(refTableName, this).space().symbol("(");
      first = true;
      for (String col : toCols) {
        if (first) {
          first = false;
        }
        else {
          ddl.symbol(",").space();
        }

        ddl.identifier(col, this);
      }
      ddl.symbol(")");
    }
    // Closes the column and constraint list; indexes follow as separate statements after the
    // CREATE TABLE.
    ddl.newLine().symbol(")").symbol(";");

    // Non-primary-key indexes of the table
    String indices = "select " +
                     " ind.name as index_name, " +
                     " t.name as table_name, " +
                     " col.name as col_name, " +
                     " ind.is_unique " +
                     "from sys.indexes ind " +
                     " inner join sys.index_columns ic on ind.object_id = ic.object_id and ind.index_id = ic.index_id " +
                     " inner join sys.columns col on ic.object_id = col.object_id and ic.column_id = col.column_id " +
                     " inner join sys.tables t on ind.object_id = t.object_id " +
                     "where ind.is_primary_key = 0 and t.is_ms_shipped = 0 " +
                     " and t.name = N'" + tableName + "'" +
                     " and schema_name(t.schema_id) = N'" + tableSchema + "'";
    statement.close();
    statement = connection.createStatement();
    rs = statement.executeQuery(indices);

    // Rows come one per indexed column, so columns are grouped per index name, and the uniqueness
    // flag is kept once per name.
    MultiMap<String, String> indexColumns = new MultiMap<>();
    Map<String, Boolean> indexUnique = new HashMap<>();
    while (rs.next()) {
      String indexName = rs.getString("index_name");
      String columnName = rs.getString("col_name");
      boolean isUnique = rs.getBoolean("is_unique");
      indexColumns.putValue(indexName, columnName);
      indexUnique.put(indexName, isUnique);
    }
    // Each grouped index becomes its own CREATE [UNIQUE] INDEX ... ON table (columns); statement.
    for (String i : indexColumns.keySet()) {
      Collection<String> colNames = indexColumns.get(i);
      Boolean isUnique = indexUnique.get(i);
      ddl.newLine().keywords("create").space();
      // The stored Boolean is unboxed here; it was recorded together with the index name.
      if (isUnique) {
        ddl.keyword("unique").space();
      }
      ddl.keyword("index").space().identifier(i, this).space().keyword("on").space().identifier(tableName, this).space().symbol("(");
      first = true;
      for (String col : colNames) {
        if (first) {
          first = false;
        }
        else {
          ddl.symbol(",").space();
        }

        ddl.identifier(col, this);
      }
      ddl.symbol(")").symbol(";");
    }

    // Produces the script text from everything accumulated in the builder.
    return ddl.generate();
    }
    finally {
      statement.close();
    }
  }
}
