/*
 * Describes SQLite to the database tooling by answering capability flags, building DDL text for
 * the operations it allows and throwing UnsupportedOperationException for the rest. Most builders
 * hand the work to DialectUtils and pass this dialect back in. The refused ones throw a localized
 * message that names the operation and getDisplayName(). A table's stored definition is read
 * through a generated query over sqlite_master, which DbImplUtil runs and merges into one string.
 * Identifier quoting adds its own rule for when to force quotes, then leaves the quoting itself to
 * the base class.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.util.ArrayUtil;

import java.sql.Connection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqliteDialect extends AbstractDatabaseDialect {

  /**
   * Shared instance; it holds no state of its own beyond the helpers given to the base class, and
   * the public constructor still allows separate instances.
   */
  public static final SqliteDialect INSTANCE = new SqliteDialect();

  public SqliteDialect() {
    // SQLite-specific type mapping and reserved-word lists, which the base class uses when it
    // renders types and identifiers.
    super(new TypeHelper.SQLiteTypeHelper(), new KeywordHelper.SQLiteKeywords());
  }

  @Override
  public boolean supportsProduct(@Nullable final String databaseProductName, @NotNull final String databaseProductVersion) {
    // Case-insensitive substring test, so a name such as "SQLite" or "SQLite 3" matches; the
    // version is ignored and a null product name gives false.
    return databaseProductName != null && databaseProductName.toLowerCase().contains("sqlite");
  }

  @Override
  @NotNull
  public String getDisplayName() {
    // Also inserted into every UnsupportedOperationException message in this class through
    // getDisplayName().
    return "SQLite";
  }

  @Override
  public boolean supportsColumnComment() {
    return false;
  }

  @Override
  @NotNull
  public DdlBuilder sqlAlterColumnComment(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseColumnInfo column)
      throws UnsupportedOperationException {
    // Each unsupported builder here follows the same pattern: a message key for the operation,
    // filled in with the dialect's display name.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.column.comment.alter", getDisplayName()));
  }

  @Override
  public boolean supportsAlterColumnNull() {
    return false;
  }

  @Override
  @NotNull
  public DdlBuilder sqlAlterColumnNullable(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseColumnInfo column) {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.column.null.alter", getDisplayName()));
  }

  @Override
  public boolean supportsRenameColumn() {
    return false;
  }

  @Override
  @NotNull
  public DdlBuilder sqlAlterColumnName(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseColumnInfo from,
      @NotNull final String toName) {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.column.name.alter", getDisplayName()));
  }

  @Override
  public boolean supportsAlterColumnType() {
    return false;
  }

  @Override
  @NotNull
  public DdlBuilder sqlAlterColumnType(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseColumnInfo from,
      @NotNull final DatabaseColumnInfo to)
      throws UnsupportedOperationException {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.column.type.alter", getDisplayName()));
  }

  @Override
  public boolean supportsAlterColumnDefault() {
    return false;
  }

  @Override
  @NotNull
  public DdlBuilder sqlAlterColumnDefault(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseColumnInfo column) {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.column.default.alter", getDisplayName()));
  }

  @Override
  @NotNull
  public DdlBuilder sqlDropPrimaryKey(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseTableKeyInfo pk) {
    // Matches supportsDropPrimaryKey() returning false, so a caller that checks the flag first
    // never reaches this throw.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.drop.primary.key", getDisplayName()));
  }

  @Override
  public boolean supportsSequence() {
    return false;
  }

  @Override
  public boolean supportsTablespace() {
    return false;
  }

  @Override
  public boolean supportsIndexes() {
    return true;
  }

  @Override
  public boolean supportsAccessMethods() {
    return false;
  }

  @Override
  public boolean supportsAutoIncrement() {
    return false;
  }

  @Override
  public boolean supportsCheckOptionsForViews() {
    return false;
  }

  @Override
  public boolean supportsEmptyTables() {
    return false;
  }

  @Override
  public boolean supportsMultipleRowInserts() {
    return false;
  }

  @Override
  public boolean supportsAddColumn() {
    return true;
  }

  @Override
  public boolean supportsAddForeignKeyConstraint() {
    return false;
  }

  @Override
  public boolean supportsAddUniqueConstraint() {
    return false;
  }

  @Override
  public boolean supportsAlterSequence() {
    return false;
  }

  @Override
  public boolean supportsCreateIndex() {
    return true;
  }

  @Override
  public boolean supportsCreateSequence() {
    return false;
  }

  @Override
  public boolean supportsCreateView() {
    return true;
  }

  @Override
  public boolean supportsDropConstraint() {
    return false;
  }

  @Override
  public boolean supportsDropIndex() {
    return true;
  }

  @Override
  public boolean supportsDropSequence() {
    return false;
  }

  @Override
  public boolean supportsDropView() {
    return true;
  }

  @Override
  public boolean supportsRenameTable() {
    return true;
  }

  @Override
  public boolean supportsRenameView() {
    return false;
  }

  @Override
  public boolean supportsSequenceInformation() {
    return false;
  }


  @Override
  public boolean supportsUpdate() {
    return true;
  }

  @Override
  public String[] getIndexAccessMethodsTypes() {
    // No index access methods are offered, which matches supportsAccessMethods() returning false.
    return ArrayUtil.EMPTY_STRING_ARRAY;
  }

  @Override
  public String[] getIndexStorageOptions() {
    // No index storage options are offered either, so a caller that lists these gets an empty
    // array, not null.
    return ArrayUtil.EMPTY_STRING_ARRAY;
  }

  @Override
  @NotNull
  public DdlBuilder sqlRenameTable(@NotNull final DdlBuilder ddl, @NotNull final DatabaseTableInfo table, @NotNull final String newName) {
    // Rename is delegated to the shared helper, which receives this dialect for quoting and
    // keywords.
    return  DialectUtils.getRenameTableSQL(ddl, table, newName, this);
  }

  @Override
  @NotNull
  public DdlBuilder sqlCreateView(@NotNull final DdlBuilder ddl, @NotNull final DatabaseTableInfo view,
      @NotNull final String query,
      @NotNull String phrase) {
    // The caller's phrase argument is not used; an empty string is passed to the helper in its
    // place.
    return DialectUtils.getCreateViewSQL(ddl, view, query, "", this);
  }

  @Override
  @NotNull
  public DdlBuilder sqlRenameView(@NotNull final DdlBuilder ddl, @NotNull final DatabaseTableInfo view, @NotNull final String newName) {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.rename.view", getDisplayName()));
  }

  @Override
  @NotNull
  public DdlBuilder sqlDropView(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseTableInfo view,
      final boolean cascadeConstraints) {
    // The cascadeConstraints flag is ignored; null is passed to the helper in its place.
    return DialectUtils.getDropViewSQL(ddlBuilder, view, null, this);
  }

  @Override
  @NotNull
  public DdlBuilder sqlCreateIndex(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseTableKeyInfo index,
      @NotNull final String accessMethod, @NotNull String tablespace, @NotNull String constraints) {
    // The access method, tablespace and constraints arguments are not passed on; only the index
    // description reaches the helper.
    return DialectUtils.getCreateIndexSQL(ddlBuilder, index, this);
  }

  @Override
  @NotNull
  public DdlBuilder sqlDropIndex(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseTableInfo table,
      @NotNull final String indexName,
      final boolean byTable) {
    // The byTable flag is ignored; the helper always gets null and false for its extra parameters.
    return DialectUtils.getDropIndexSQL(ddlBuilder, table, indexName, null, false, this);
  }

  @Override
  @NotNull
  public DdlBuilder sqlDropTable(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseTableLongInfo table,
      final boolean cascadeConstraints, final boolean immediately) {
    // The cascadeConstraints and immediately arguments are ignored; every helper option is fixed
    // to false or empty.
    return DialectUtils.getTableDropSQL(ddlBuilder, table, false, false, false, "", false, this);
  }

  @NotNull
  @Override
  public String sqlTableDefinition(@NotNull DatabaseElementInfo element) {
    // Lower-cased because the query compares against lower(tbl_name), so the lookup matches the
    // table name in any letter case.
    String tableName = StringUtil.toLowerCase(element.getName());
    if (tableName != null) {
      // escape quotes so the name stays inside the string literal
      tableName = tableName.replace("'", "''");
    }
    final StringBuilder buf = new StringBuilder();
    // GROUP_CONCAT joins the sql text of every matched row with ";\n", so the query returns a
    // single row with a single column.
    buf.append("select GROUP_CONCAT(s, ';\n') from (");
    buf.append("select sql as s from sqlite_master where ");
    buf.append("lower(tbl_name) = '").append(tableName).append("'");
    buf.append(" and ");
    // Only table and index entries are read, so view and trigger definitions are left out;
    // automatically created indexes have a NULL sql column, which GROUP_CONCAT skips.
    buf.append("(type = 'table' or type = 'index')");
    // Sorting type descending puts 'table' before 'index', so the CREATE TABLE text is fed to
    // GROUP_CONCAT before the index statements. For example, the name My'Tab becomes the condition
    // lower(tbl_name) = 'my''tab'.
    buf.append(" order by type desc)");
    return buf.toString();
  }

  @NotNull
  @Override
  public String tryToLoadTableDefinition(@NotNull final DatabaseTableLongInfo table, @NotNull final Connection connection)
      throws Exception {
    // Runs the generated query on the given connection and merges the results from column 1, the
    // only column the query yields.
    return DbImplUtil.concatStringResults(connection, sqlTableDefinition(table), 1);
  }

  @Override
  public boolean supportsTableDefinition() {
    // True because sqlTableDefinition and tryToLoadTableDefinition above build and run a real
    // query.
    return true;
  }

  @Override
  public boolean supportsDropPrimaryKey() {
    return false;
  }

  @Override
  @NotNull
  public DdlBuilder sqlCreateSequence(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseTableInfo sequence,
      @NotNull final String increment, @NotNull final String minimum,
      @NotNull final String maximum, @NotNull final String start, @NotNull final String cache, final boolean cycle) {
    // Sequences are refused, which matches supportsSequence() and supportsCreateSequence()
    // returning false.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.create.sequence", getDisplayName()));
  }

  @Override
  public boolean supportsDropColumn() {
    return false;
  }

  @Override
  public boolean supportsAddPrimaryKey() {
    return false;
  }

  @Override
  @NotNull
  public DdlBuilder sqlAlterSequence(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseTableInfo sequence,
      @NotNull final String increment,
      @NotNull final String minimum, @NotNull final String maximum, @NotNull final String restart, @NotNull final String cache,
      final boolean cycle) {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.alter.sequence", getDisplayName()));
  }

  @Override
  @NotNull
  public DdlBuilder sqlSequenceInformation(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseTableInfo sequence) {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.sequence.information", getDisplayName()));
  }

  @Override
  @NotNull
  public DdlBuilder sqlDropSequence(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseTableInfo sequence, final boolean immediately) {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.drop.sequence", getDisplayName()));
  }

  @Override
  @NotNull
  public DdlBuilder sqlAddForeignKey(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseForeignKeyInfo keyInfo,
      final boolean deferred,
      boolean useToCommand) {
    // Foreign keys can't be added after the table exists here, which matches
    // supportsAddForeignKeyConstraint() returning false.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.add.foreign.key", getDisplayName()));
  }

  @NotNull
  @Override
  public DdlBuilder sqlAddUniqueConstraint(@NotNull DdlBuilder ddlBuilder,
      @NotNull DatabaseTableInfo table,
      @NotNull String constraintName,
      @NotNull List<DatabaseColumnInfo> columns) {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.add.unique", getDisplayName()));
  }

  @NotNull
  @Override
  public DdlBuilder sqlAddColumnAutoIncrement(@NotNull DdlBuilder ddlBuilder, @NotNull DatabaseColumnInfo column) {
    // Both auto-increment overloads throw, which matches supportsAutoIncrement() returning false.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.add.auto.increment", getDisplayName()));
  }

  @NotNull
  @Override
  public DdlBuilder sqlAddColumnAutoIncrement(@NotNull DdlBuilder ddlBuilder,
      @NotNull DatabaseColumnInfo column,
      @NotNull String sequenceName) {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.add.auto.increment", getDisplayName()));
  }

  @Override
  @NotNull
  public DdlBuilder sqlDropColumn(@NotNull DdlBuilder ddlBuilder, @NotNull DatabaseColumnInfo column)
      throws UnsupportedOperationException {
    // Dropping a column is refused, which matches supportsDropColumn() returning false.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.column.drop", getDisplayName()));
  }

  @NotNull
  @Override
  public DdlBuilder sqlDropForeignKey(@NotNull final DdlBuilder ddlBuilder, @NotNull final String fkName, @NotNull final DatabaseTableInfo table) {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.drop.foreign.key", getDisplayName()));
  }

  @NotNull
  @Override
  public DdlBuilder sqlDropConstraint(@NotNull final DdlBuilder ddlBuilder, @NotNull final DatabaseTableLongInfo table,
      @NotNull final String constraintName) {
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.drop.constraint", getDisplayName()));
  }

  @NotNull
  @Override
  public DdlBuilder sqlAddColumn(@NotNull DdlBuilder ddlBuilder, @NotNull DatabaseColumnInfo column) {
    // The three flags are all true and named only to make the helper call readable: the column
    // clause includes its attributes, its constraints and its unique marker.
    boolean includeAttributes = true;
    boolean includeConstraints = true;
    boolean includeUnique = true;
    // Constraint quoting is switched off just for the ADD COLUMN text and switched back on for the
    // returned builder, so later statements that share this builder quote constraints as normal.
    ddlBuilder.suppressQuoteConstraints(true);
    return DialectUtils.getAddColumnSQL(ddlBuilder, column, this, includeAttributes, includeConstraints, includeUnique)
        .suppressQuoteConstraints(false);
  }

  @Override
  public boolean supportsViewDefinition() {
    return false;
  }

  @NotNull
  @Override
  public String sqlViewDefinition(@NotNull DatabaseElementInfo element) {
    // View definitions can't be loaded, which matches supportsViewDefinition() returning false.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.view.definition", getDisplayName()));
  }

  @Override
  public boolean supportsProcedureDefinition() {
    return false;
  }

  @Override
  @NotNull
  public String sqlProcedureDefinition(@NotNull final DatabaseProcedureInfo element) {
    // Procedure definitions can't be loaded, which matches supportsProcedureDefinition() returning
    // false.
    throw new UnsupportedOperationException(DatabaseMessages.message("ddl.error.procedure.definition", getDisplayName()));
  }

  @Override
  public String quoteIdentifier(String identifier, boolean force, boolean caseSensitive) {
    // Null or empty identifiers come back unchanged and never reach the base class.
    if (StringUtil.isEmpty(identifier)) {
      return identifier;
    }

    // quoting is forced once a character other than a letter, digit, '_', '$' or '#' is found
    for (int i = 0, len = identifier.length(); !force && i < len; i++) {
      final char c = identifier.charAt(i);
      // The loop stops at the first character that forces quoting, and doesn't run at all when the
      // caller already passed force as true. For example, "order_id" leaves force false, while "my
      // table" sets it at the space.
      force = !Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#';
    }
    // The base class does the actual quoting, using the force flag that may have been raised
    // above.
    return super.quoteIdentifier(identifier, force, caseSensitive);
  }

  @Override
  @NotNull
  public DdlBuilder qualifiedIdentifier(DdlBuilder builder, @NotNull String name, @NotNull DatabaseElementInfo contextElement) {
    // Names are never qualified by the context element; only the bare identifier is written, with
    // this dialect passed to the builder.
    return builder.identifier(name, this);
  }

  @Override
  public boolean supportsCorrelatedSubQuery() {
    // Reports that correlated subqueries are not supported, so callers that check this flag avoid
    // producing them for SQLite.
    return false;
  }

  @Override
  public boolean supportsDropForeignKey() {
    // Matches sqlDropForeignKey throwing, so a caller that checks this flag first never reaches
    // that exception.
    return false;
  }
}
