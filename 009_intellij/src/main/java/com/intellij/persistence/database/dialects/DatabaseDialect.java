/*
 * Declares, for each database product, which DDL and data operations can be generated and how.
 * Each sqlX method appends its statement to the DdlBuilder passed in and returns it, so calls
 * chain. Most defaults fall into two groups. In one, supportsX answers true and sqlX writes
 * standard SQL, often through DialectUtils. In the other, supportsX answers false and sqlX throws
 * UnsupportedOperationException with a message naming getDisplayName. The definition methods
 * instead return SQL text, or load a definition through a JDBC Connection.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.util.ArrayUtil;

import java.sql.Connection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What one database product accepts, and the SQL it is written with. A sqlX method is only called
 * when the matching supportsX method says yes. The defaults below write standard SQL.
 */
public interface DatabaseDialect {
  @NotNull String getDisplayName();

  /**
   * The shown implementations match a lower-cased substring of the product name and answer false
   * for a null name.
   */
  boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion);

  String quoteIdentifier(String identifier, boolean alwaysQuote, boolean mayBeKeyword);

  boolean isQuotedIdentifierCaseSensitive();

  char openQuote();

  char closeQuote();

  @NotNull String getTypeName(@NotNull DatabaseTypedElementInfo columnInfo);

  @NotNull String getTypeWithSubstitution(@NotNull String sqlType, int size, int fsp, int scale);

  int getJavaTypeForNativeType(@NotNull String sqlTypeName);

  int getPrecisionDigits(int fsp);

  @NotNull String getLengthFunction();

  @NotNull String getMaxFunction();

  /**
   * getColumnDefinitionSQL writes this keyword after every nullable column when it is not empty,
   * and nothing when it is.
   */
  @NotNull String getNullColumnString();

  String getBinaryLiteralString(@NotNull byte[] bytes);

  /** The name qualified as the context element is: by default with its schema and catalog. */
  @NotNull
  default DdlBuilder qualifiedIdentifier(DdlBuilder builder, @NotNull String name, @NotNull DatabaseElementInfo contextElement) {
    return builder.qualifiedRef(name, contextElement.getSchema(), contextElement.getCatalog(), null, this);
  }

  // ---- tables and columns

  boolean supportsCreateTable();

  /**
   * DialectUtils.getCreateTableSQL takes the same constraintsAtEnd flag: false puts keys inside
   * each CREATE TABLE, true adds them as ALTER TABLE statements after all tables.
   */
  @NotNull DdlBuilder sqlCreateTable(@NotNull DdlBuilder builder, @NotNull List<? extends DatabaseTableLongInfo> tables, boolean constraintsAtEnd);

  /**
   * DialectUtils passes inlineConstraints true only when keys go inside the table, so only then
   * may a lone primary-key column carry PRIMARY KEY itself.
   */
  @NotNull DdlBuilder sqlDefineColumn(@NotNull DdlBuilder builder, DatabaseColumnInfo column, boolean inlineConstraints);

  /**
   * getCreateTableSQL calls this only for keys of more than one column; single-column keys are
   * written inline on their column.
   */
  @NotNull DdlBuilder sqlDefinePrimaryKey(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo primaryKey);

  /**
   * getCreateTableSQL writes the CONSTRAINT name before calling this with createInline true, so
   * the dialect writes only the key itself.
   */
  @NotNull DdlBuilder sqlDefineForeignKey(@NotNull DdlBuilder builder, DatabaseForeignKeyInfo info, boolean createInline);

  @NotNull DdlBuilder sqlDropTable(@NotNull DdlBuilder builder, @NotNull DatabaseTableLongInfo table, boolean cascadeConstraints, boolean isMaterializedView);

  default boolean supportsRenameTable() { return true; }

  @NotNull
  default DdlBuilder sqlRenameTable(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo table, @NotNull String newName) {
    // Default: ALTER TABLE s.t RENAME TO t2, with the new name as a bare identifier without
    // schema.
    return DialectUtils.getRenameTableSQL(builder, table, newName, this);
  }

  default boolean supportsEmptyTables() { return true; }

  default boolean supportsAddColumn() { return true; }

  @NotNull
  default DdlBuilder sqlAddColumn(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column) {
    return DialectUtils.getAddColumnSQL(builder, column, this, true, true, true);
  }

  boolean supportsDropColumn();

  @NotNull DdlBuilder sqlDropColumn(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column) throws UnsupportedOperationException;

  default boolean supportsRenameColumn() { return true; }

  @NotNull
  default DdlBuilder sqlAlterColumnName(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo from, @NotNull String toName) {
    // Example: ALTER TABLE s.t RENAME COLUMN a TO b; the column info gives the old name, and its
    // table gives the qualified reference.
    builder.keywords("ALTER", "TABLE").space().qualifiedRef(from.getTable(), this).space();
    builder.keywords("RENAME", "COLUMN").space().columnRef(from, this).space().keyword("TO").space();
    return builder.columnRef(toName, this);
  }

  default boolean supportsAlterColumnType() { return true; }

  @NotNull
  default DdlBuilder sqlAlterColumnType(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo from, @NotNull DatabaseColumnInfo to)
    throws UnsupportedOperationException {
    // Writes ALTER TABLE t ALTER COLUMN c TYPE varchar(20), with table, name and type all taken
    // from to and no NULL or NOT NULL part.
    return DialectUtils.getColumnTypeAlterSQL(builder, this, "ALTER COLUMN", "TYPE", false, to);
  }

  default boolean supportsAlterColumnNull() { return true; }

  @NotNull
  default DdlBuilder sqlAlterColumnNullable(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column) {
    // Gives ALTER TABLE t ALTER COLUMN c SET NOT NULL, or DROP NOT NULL for a nullable column,
    // without repeating the type.
    return DialectUtils.getColumnNullableAlterSQL(builder, column, this, "ALTER COLUMN", false);
  }

  default boolean supportsAlterColumnDefault() { return true; }

  @NotNull
  default DdlBuilder sqlAlterColumnDefault(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column) {
    builder.keywords("ALTER", "TABLE").space().qualifiedRef(column.getTable(), this).space();
    builder.keywords("ALTER", "COLUMN").space().columnRef(column, this).space();
    String value = column.getDefault();
    // A null and an empty default both mean removing it, so this branch gives ALTER TABLE t ALTER
    // COLUMN c DROP DEFAULT.
    if (value == null || value.isEmpty()) return builder.keywords("DROP", "DEFAULT");
    builder.keywords("SET", "DEFAULT").space();
    // The stored default is already an expression and is written unchanged, e.g. SET DEFAULT 0.
    return DialectUtils.addDefaultValue(builder, column);
  }

  default boolean supportsColumnComment() { return false; }

  @NotNull
  default DdlBuilder sqlAlterColumnComment(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column) throws UnsupportedOperationException {
    // The default throws, matching supportsColumnComment returning false.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.column.comment.alter", getDisplayName()));
  }

  default boolean supportsAutoIncrement() { return true; }

  @NotNull
  default DdlBuilder sqlAddColumnAutoIncrement(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column) {
    // The default throws, naming the dialect; the three-argument form below, which takes a
    // sequence name, has no default.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.add.auto.increment", getDisplayName()));
  }

  @NotNull DdlBuilder sqlAddColumnAutoIncrement(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column, @NotNull String sequenceName);

  // ---- keys and constraints

  boolean supportsAddPrimaryKey();

  /**
   * DialectUtils.createConstraints calls this only when supportsAddPrimaryKey is true and the key
   * has columns, then starts a new statement.
   */
  @NotNull DdlBuilder sqlAddPrimaryKey(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo pk);

  boolean supportsDropPrimaryKey();

  @NotNull DdlBuilder sqlDropPrimaryKey(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo pk);

  default boolean supportsAddForeignKeyConstraint() { return true; }

  /** ALTER TABLE ... ADD CONSTRAINT ... FOREIGN KEY ...; deferred adds the key's deferrability. */
  @NotNull
  default DdlBuilder sqlAddForeignKey(@NotNull DdlBuilder builder, @NotNull DatabaseForeignKeyInfo keyInfo, boolean deferred, boolean useToCommand) {
    DatabaseTableLongInfo table = keyInfo.getTable();
    builder.keywords("ALTER", "TABLE").space();
    // Without a loaded table, the key's bare table name is used, unqualified.
    if (table != null) builder.qualifiedRef(table, this); else builder.identifier(keyInfo.getTableName(), this);
    builder.space().keyword("ADD").space();
    // A null or empty name writes no CONSTRAINT clause.
    if (keyInfo.getName() != null && !keyInfo.getName().isEmpty()) {
      builder.keyword("CONSTRAINT").space().constraintRef(keyInfo.getName(), this).space();
    }
    // No MATCH clause and no rule to skip, so every update and delete rule the key has is written;
    // deferred decides whether its deferrability is appended.
    return DialectUtils.foreignKeyTail(builder, keyInfo, null, deferred, null, null, this);
  }

  boolean supportsDropForeignKey();

  @NotNull DdlBuilder sqlDropForeignKey(@NotNull DdlBuilder builder, @NotNull String fkName, @NotNull DatabaseTableInfo table);

  default boolean supportsAddUniqueConstraint() { return true; }

  @NotNull
  default DdlBuilder sqlAddUniqueConstraint(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo table, @NotNull String constraintName,
                                            @NotNull List<DatabaseColumnInfo> columns) {
    builder.keywords("ALTER", "TABLE").space().qualifiedRef(table, this).space().keyword("ADD").space();
    // An empty name writes an unnamed constraint; with columns a and b the result is ALTER TABLE t
    // ADD UNIQUE (a, b).
    if (!constraintName.isEmpty()) builder.keyword("CONSTRAINT").space().constraintRef(constraintName, this).space();
    builder.keyword("UNIQUE").space().symbol("(");
    for (int i = 0; i < columns.size(); i++) {
      if (i > 0) builder.symbol(",").space();
      builder.columnRef(columns.get(i), this);
    }
    return builder.symbol(")");
  }

  default boolean supportsDropConstraint() { return true; }

  @NotNull
  default DdlBuilder sqlDropConstraint(@NotNull DdlBuilder builder, @NotNull DatabaseTableLongInfo table, @NotNull String constraintName) {
    builder.keywords("ALTER", "TABLE").space().qualifiedRef(table, this).space();
    // The text is the same whatever kind of constraint the name belongs to.
    return builder.keywords("DROP", "CONSTRAINT").space().constraintRef(constraintName, this);
  }

  // ---- indexes

  default boolean supportsIndexes() { return true; }

  default boolean supportsCreateIndex() { return true; }

  default boolean supportsAccessMethods() { return false; }

  default boolean supportsTablespace() { return false; }

  default String[] getIndexAccessMethodsTypes() { return ArrayUtil.EMPTY_STRING_ARRAY; }

  default String[] getIndexStorageOptions() { return ArrayUtil.EMPTY_STRING_ARRAY; }

  @NotNull
  default DdlBuilder sqlCreateIndex(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo index, @NotNull String accessMethod,
                                    @NotNull String tablespace, @NotNull String constraints) {
    // The default writes plain CREATE [UNIQUE] INDEX from the index info alone;
    // supportsAccessMethods and supportsTablespace are false by default to match.
    return DialectUtils.getCreateIndexSQL(builder, index, this);
  }

  default boolean supportsDropIndex() { return true; }

  @NotNull
  default DdlBuilder sqlDropIndex(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo table, @NotNull String indexName, boolean byTable) {
    // byTable gives DROP INDEX i ON s.t; otherwise the index name is qualified like the table
    // through qualifiedIdentifier, so overriding that method changes this statement too.
    return DialectUtils.getDropIndexSQL(builder, table, indexName, null, byTable, this);
  }

  // ---- views

  default boolean supportsCreateView() { return true; }

  default boolean supportsCheckOptionsForViews() { return true; }

  @NotNull
  default DdlBuilder sqlCreateView(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo view, @NotNull String query, @NotNull String phrase) {
    return DialectUtils.getCreateViewSQL(builder, view, query, phrase, this);
  }

  default boolean supportsRenameView() { return true; }

  @NotNull
  default DdlBuilder sqlRenameView(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo view, @NotNull String newName) {
    // Views reuse the table rename, so the default is ALTER TABLE v RENAME TO w unless a dialect
    // overrides this method or sqlRenameTable.
    return sqlRenameTable(builder, view, newName);
  }

  default boolean supportsDropView() { return true; }

  @NotNull
  default DdlBuilder sqlDropView(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo view, boolean cascadeConstraints) {
    // cascadeConstraints appends CASCADE; otherwise no clause is written at all.
    return DialectUtils.getDropViewSQL(builder, view, cascadeConstraints ? "CASCADE" : null, this);
  }

  // ---- sequences

  default boolean supportsSequence() { return true; }

  default boolean supportsCreateSequence() { return true; }

  default boolean supportsAlterSequence() { return true; }

  default boolean supportsDropSequence() { return true; }

  default boolean supportsSequenceInformation() { return false; }

  @NotNull
  default DdlBuilder sqlCreateSequence(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo sequence, @NotNull String increment,
                                       @NotNull String minimum, @NotNull String maximum, @NotNull String start, @NotNull String cache,
                                       boolean cycle) {
    builder.keywords("CREATE", "SEQUENCE").space().qualifiedRef(sequence, this);
    // Empty option strings are left out; with only increment "1" set and cycle false, the result
    // is CREATE SEQUENCE s INCREMENT BY 1.
    return DialectUtils.sequenceOptions(builder, increment, minimum, maximum, "START WITH", start, cache, cycle);
  }

  @NotNull
  default DdlBuilder sqlAlterSequence(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo sequence, @NotNull String increment,
                                      @NotNull String minimum, @NotNull String maximum, @NotNull String restart, @NotNull String cache,
                                      boolean cycle) {
    builder.keywords("ALTER", "SEQUENCE").space().qualifiedRef(sequence, this);
    // Same options as creating, but the start value is written as RESTART WITH.
    return DialectUtils.sequenceOptions(builder, increment, minimum, maximum, "RESTART WITH", restart, cache, cycle);
  }

  @NotNull
  default DdlBuilder sqlSequenceInformation(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo sequence) {
    // The default throws, matching supportsSequenceInformation returning false.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.sequence.information", getDisplayName()));
  }

  @NotNull
  default DdlBuilder sqlDropSequence(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo sequence, boolean immediately) {
    // Default: DROP SEQUENCE s.seq, with no cascade or other option.
    return builder.keywords("DROP", "SEQUENCE").space().qualifiedRef(sequence, this);
  }

  // ---- procedures

  boolean supportsDropProcedure();

  @NotNull DdlBuilder sqlDropProcedure(@NotNull DdlBuilder builder, @NotNull DatabaseProcedureInfo procedure);

  @NotNull DdlBuilder sqlDefineProcedure(@NotNull DdlBuilder builder, @NotNull DatabaseProcedureInfo procedure);

  // ---- data

  boolean supportsInsertInto();

  @NotNull DdlBuilder sqlInsertInto(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo table, @NotNull List<String> columnNames, @NotNull String fromClause);

  default boolean supportsUpdate() { return true; }

  default boolean supportsMultipleRowInserts() { return true; }

  default boolean supportsCorrelatedSubQuery() { return true; }

  /**
   * The shared DialectUtils.getUpdateSQL writes parameter markers for both value lists rather than
   * their text.
   */
  @NotNull DdlBuilder sqlUpdate(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo table, @NotNull List<String> setColumnNames,
                                @NotNull List<String> setColumnValues, @NotNull List<String> fromTables,
                                @NotNull List<String> whereColumnNames, @NotNull List<String> whereColumnValues);

  boolean supportsSubSecondTimestamps();

  boolean supportsSchemasInTableDefinition();

  // ---- source definitions read from the database

  boolean supportsTableDefinition();

  @NotNull String sqlTableDefinition(@NotNull DatabaseElementInfo tableElement);

  @NotNull String tryToLoadTableDefinition(@NotNull DatabaseTableLongInfo tableInfo, @NotNull Connection connection) throws Exception;

  default boolean supportsViewDefinition() { return false; }

  @NotNull
  default String sqlViewDefinition(@NotNull DatabaseElementInfo element) {
    // The default throws, matching supportsViewDefinition returning false.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.view.definition", getDisplayName()));
  }

  default boolean supportsProcedureDefinition() { return false; }

  @NotNull
  default String sqlProcedureDefinition(@NotNull DatabaseProcedureInfo element) {
    // The default throws, matching supportsProcedureDefinition returning false.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.procedure.definition", getDisplayName()));
  }

  @NotNull String tryToLoadProcedureDefinition(@NotNull DatabaseProcedureInfo procedure, @NotNull Connection connection) throws Exception;

  boolean supportsPackageDefinition();

  @NotNull String sqlPackageDefinition(@NotNull DatabaseElementInfo element);

  @NotNull String sqlPackageBodyDefinition(@NotNull DatabaseElementInfo element);

  boolean supportsSequenceDefinition();

  @NotNull String sqlSequenceDefinition(@NotNull DatabaseElementInfo element);

  boolean supportsSynonymDefinition();

  @NotNull String sqlSynonymDefinition(@NotNull DatabaseElementInfo element);

  @NotNull String tryToLoadSynonymDefinition(DatabaseTableLongInfo element, Connection connection) throws Exception;
}
