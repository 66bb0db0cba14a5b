/*
 * Builds the standard-SQL text of DDL and update statements by appending keywords, identifiers and
 * symbols to a caller's DdlBuilder and returning it, so calls chain and the dialect passed in
 * decides quoting and qualification. DatabaseDialect's defaults delegate here. In turn, the
 * table-creation helpers call back into the dialect (sqlDefineColumn, sqlDefinePrimaryKey,
 * sqlDefineForeignKey, sqlAddForeignKey), so a dialect's overrides shape the whole script.
 * Statements in one builder are separated with newStatement, while sqlConcat joins plain statement
 * strings with semicolons instead.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.TableType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Standard SQL statements the dialects share, written into a DdlBuilder. */
public class DialectUtils {
  private DialectUtils() {
  }

  private static DdlBuilder alterTable(DdlBuilder builder, DatabaseTableInfo table, DatabaseDialect dialect) {
    // Every ALTER TABLE statement here begins with this prefix: the table qualified by the
    // dialect, followed by a space.
    return builder.keywords("ALTER", "TABLE").space().qualifiedRef(table, dialect).space();
  }

  private static DdlBuilder columnList(DdlBuilder builder, String[] names, DatabaseDialect dialect) {
    // Names are joined with a comma and a space inside parentheses; an empty array gives ().
    builder.symbol("(");
    for (int i = 0; i < names.length; i++) {
      if (i > 0) builder.symbol(",").space();
      builder.columnRef(names[i], dialect);
    }
    return builder.symbol(")");
  }

  /** The column's default as the database stores it: already an SQL expression. */
  public static DdlBuilder addDefaultValue(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column) {
    String value = column.getDefault();
    // A null default leaves the builder untouched; otherwise the stored text is passed on
    // unchanged.
    return value == null ? builder : builder.literal(value);
  }

  /** name type [DEFAULT x] [NOT NULL] [PRIMARY KEY when the column alone is the key and constraints are inline]. */
  public static DdlBuilder getColumnDefinitionSQL(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column, boolean inlineConstraints,
                                                  @NotNull DatabaseDialect dialect) {
    // The order is fixed: name, type, DEFAULT, nullability, then the inline primary key.
    builder.columnRef(column, dialect).space().type(column, dialect);
    // An empty default is treated like none, so no DEFAULT keyword is written.
    if (StringUtil.isNotEmpty(column.getDefault())) {
      builder.space().keyword("DEFAULT").space();
      addDefaultValue(builder, column);
    }
    if (!column.isNullable()) {
      builder.space().keywords("NOT", "NULL");
    }
    else if (!dialect.getNullColumnString().isEmpty()) {
      // A nullable column may still get an explicit keyword from the dialect; an empty string
      // writes nothing.
      builder.space().keyword(dialect.getNullColumnString());
    }
    if (inlineConstraints && column.isPrimary()) {
      DatabaseTableLongInfo table = column.getTable();
      DatabaseTableKeyInfo pk = table == null ? null : table.getPrimaryKey();
      // Only a one-column key goes on the column: for a key on (a, b) neither column gets PRIMARY
      // KEY here, and the key is written after the columns instead.
      if (pk != null && pk.getColumnCount() == 1) {
        builder.space().keywords("PRIMARY", "KEY");
      }
    }
    return builder;
  }

  public static DdlBuilder getCreateTableSQL(@NotNull DdlBuilder builder, @NotNull List<? extends DatabaseTableLongInfo> tables,
                                             boolean constraintsAtEnd, @NotNull DatabaseDialect dialect) {
    // Writes constraints, inline or at the end as constraintsAtEnd says, since skipConstraints is
    // false.
    return getCreateTableSQL(builder, tables, constraintsAtEnd, false, dialect);
  }

  /**
   * CREATE TABLE for each table. Keys go inside the table definition, or (constraintsAtEnd) as ALTER
   * TABLE statements after all tables, or nowhere (skipConstraints) for the caller to add later.
   */
  public static DdlBuilder getCreateTableSQL(@NotNull DdlBuilder builder, @NotNull List<? extends DatabaseTableLongInfo> tables,
                                             boolean constraintsAtEnd, boolean skipConstraints, @NotNull DatabaseDialect dialect) {
    boolean first = true;
    for (DatabaseTableLongInfo table : tables) {
      // newStatement goes between tables, never before the first, so one table gives one
      // statement.
      if (first) first = false; else builder.newStatement();
      builder.keywords("CREATE", "TABLE").space().qualifiedRef(table, dialect).space().symbol("(");
      boolean firstItem = true;
      for (DatabaseColumnInfo column : table.getColumns()) {
        // A comma is written before every column but the first, so none is left before the closing
        // line.
        if (firstItem) firstItem = false; else builder.symbol(",");
        builder.newLine().space(2);
        // A column may carry PRIMARY KEY only when keys go inside the table.
        dialect.sqlDefineColumn(builder, column, !skipConstraints && !constraintsAtEnd);
      }
      if (!skipConstraints && !constraintsAtEnd) {
        DatabaseTableKeyInfo pk = table.getPrimaryKey();
        // This matches the inline rule: one-column keys are already on their column, so only
        // longer keys get their own line here.
        if (pk != null && pk.getColumnCount() > 1) {
          builder.symbol(",").newLine().space(2);
          dialect.sqlDefinePrimaryKey(builder, pk);
        }
        // Every foreign key is written inline, including keys to tables not being created here.
        for (DatabaseForeignKeyInfo fk : table.getForeignKeys()) {
          builder.symbol(",").newLine().space(2);
          if (StringUtil.isNotEmpty(fk.getName())) {
            builder.keyword("CONSTRAINT").space().constraintRef(fk.getName(), dialect).space();
          }
          dialect.sqlDefineForeignKey(builder, fk, true);
        }
      }
      builder.newLine().symbol(")");
    }
    // Constraints come after all CREATE TABLE statements, so a key may refer to any table in the
    // list whatever its position; includeExternal is true, so keys to other tables are added too.
    if (!skipConstraints && constraintsAtEnd) {
      for (DatabaseTableLongInfo table : tables) {
        builder.newStatement();
        createConstraints(builder, table, tables, true, dialect);
      }
    }
    return builder;
  }

  /** The table's primary key and foreign keys as ALTER TABLE statements; keys to tables outside the list only with includeExternal. */
  public static DdlBuilder createConstraints(@NotNull DdlBuilder builder, @NotNull DatabaseTableLongInfo table,
                                             @NotNull List<? extends DatabaseTableLongInfo> tables, boolean includeExternal,
                                             @NotNull DatabaseDialect dialect) {
    DatabaseTableKeyInfo pk = table.getPrimaryKey();
    // If the key has no columns, or the dialect cannot add keys, nothing is written for the
    // primary key.
    if (pk != null && pk.getColumnCount() > 0 && dialect.supportsAddPrimaryKey()) {
      dialect.sqlAddPrimaryKey(builder, pk).newStatement();
    }
    // Without foreign-key support, all foreign keys are skipped, not just the external ones.
    if (!dialect.supportsAddForeignKeyConstraint()) return builder;
    for (DatabaseForeignKeyInfo fk : table.getForeignKeys()) {
      // Example: a key on orders pointing at customers is kept only if the list holds a table
      // named customers, in any case; schemas are not compared.
      if (!includeExternal && !containsTable(tables, fk)) continue;
      dialect.sqlAddForeignKey(builder, fk, false, false).newStatement();
    }
    return builder;
  }

  private static boolean containsTable(List<? extends DatabaseTableLongInfo> tables, DatabaseForeignKeyInfo fk) {
    for (DatabaseTableLongInfo table : tables) {
      // Tables without a name never match.
      if (table.getName() != null && table.getName().equalsIgnoreCase(fk.getRefTableName())) return true;
    }
    return false;
  }

  /** CREATE INDEX for every index of the table that is not its primary key. */
  public static DdlBuilder createIndices(@NotNull DdlBuilder builder, @NotNull DatabaseTableLongInfo table, @NotNull DatabaseDialect dialect) {
    DatabaseTableKeyInfo pk = table.getPrimaryKey();
    for (DatabaseTableKeyInfo index : table.getIndices()) {
      // The primary key's own index is skipped by name; Objects.equals also treats two null names
      // as equal, so an unnamed index is skipped when the key is unnamed too.
      if (pk != null && java.util.Objects.equals(pk.getName(), index.getName())) continue;
      getCreateIndexSQL(builder, index, dialect).newStatement();
    }
    return builder;
  }

  /**
   * FOREIGN KEY (cols) REFERENCES table (cols) [MATCH ..] [ON UPDATE ..] [ON DELETE ..] [deferrability].
   * A rule equal to the skip value given for it is left out.
   */
  public static DdlBuilder foreignKeyTail(@NotNull DdlBuilder builder, @NotNull DatabaseForeignKeyInfo info, @Nullable String matchClause,
                                          boolean withDeferrability, @Nullable String skipUpdateRule, @Nullable String skipDeleteRule,
                                          @NotNull DatabaseDialect dialect) {
    builder.keywords("FOREIGN", "KEY").space();
    columnList(builder, info.getColumnNames(), dialect).space().keyword("REFERENCES").space();
    // The referenced table is qualified by its own schema and catalog, not by the referring
    // table's.
    builder.qualifiedRef(info.getRefTableName(), info.getRefTableSchema(), info.getRefTableCatalog(), null, dialect).space();
    columnList(builder, info.getRefColumnNames(), dialect);
    // A null or empty match clause writes nothing.
    if (StringUtil.isNotEmpty(matchClause)) builder.space().keyword(matchClause);
    rule(builder, "UPDATE", info.getUpdateRule(), skipUpdateRule);
    rule(builder, "DELETE", info.getDeleteRule(), skipDeleteRule);
    DatabaseForeignKeyInfo.Deferrability deferrability = info.getDeferrability();
    // Nothing is written for a null or NOT_DEFERRABLE value; INITIALLY_DEFERRED gives DEFERRABLE
    // INITIALLY DEFERRED, and any other value gives DEFERRABLE INITIALLY IMMEDIATE.
    if (withDeferrability && deferrability != null && deferrability != DatabaseForeignKeyInfo.Deferrability.NOT_DEFERRABLE) {
      builder.space().keyword("DEFERRABLE").space().keywords("INITIALLY",
        deferrability == DatabaseForeignKeyInfo.Deferrability.INITIALLY_DEFERRED ? "DEFERRED" : "IMMEDIATE");
    }
    return builder;
  }

  private static void rule(DdlBuilder builder, String event, DatabaseForeignKeyInfo.RuleAction action, String skip) {
    if (action == null) return;
    // A null rule writes nothing; otherwise the enum name with underscores as spaces is used, so a
    // constant named SET_NULL would become SET NULL, and the comparison with skip ignores case.
    String text = action.name().replace('_', ' ');
    if (text.equalsIgnoreCase(skip)) return;
    builder.space().keywords("ON", event).space().keyword(text);
  }

  public static DdlBuilder getAddColumnSQL(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column, @NotNull DatabaseDialect dialect,
                                           boolean includeAttributes, boolean includeConstraints, boolean includeUnique) {
    alterTable(builder, column.getTable(), dialect).keyword("ADD").space();
    // The full definition comes through the dialect, so DEFAULT, nullability and the inline key
    // follow sqlDefineColumn; otherwise only name and type are written.
    if (includeAttributes) {
      return dialect.sqlDefineColumn(builder, column, includeConstraints);
    }
    return builder.columnRef(column, dialect).space().type(column, dialect);
  }

  /** ALTER TABLE t ADD [CONSTRAINT name] PRIMARY KEY (cols); unnamed leaves the name out. */
  public static DdlBuilder getAddPrimaryKeySQL(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo pk, boolean unnamed,
                                               @NotNull DatabaseDialect dialect) {
    alterTable(builder, pk.getTable(), dialect).keyword("ADD").space();
    // The name is left out when unnamed is set or the key has no name.
    if (!unnamed && StringUtil.isNotEmpty(pk.getName())) {
      builder.keyword("CONSTRAINT").space().constraintRef(pk.getName(), dialect).space();
    }
    builder.keywords("PRIMARY", "KEY").space();
    return columnList(builder, pk.getColumnNames(), dialect);
  }

  /** ALTER TABLE t DROP PRIMARY KEY (byKeyword) or DROP CONSTRAINT name, with CASCADE when asked. */
  public static DdlBuilder getDropPrimaryKeySQL(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo pk, boolean byKeyword,
                                                boolean cascade, @NotNull DatabaseDialect dialect) {
    alterTable(builder, pk.getTable(), dialect).keyword("DROP").space();
    // A key without a name always falls back to DROP PRIMARY KEY, even when byKeyword is false.
    if (byKeyword || StringUtil.isEmpty(pk.getName())) builder.keywords("PRIMARY", "KEY");
    else builder.keyword("CONSTRAINT").space().constraintRef(pk.getName(), dialect);
    if (cascade) builder.space().keyword("CASCADE");
    return builder;
  }

  public static DdlBuilder getColumnDropSQL(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column, @NotNull String dropClause,
                                            boolean cascade, @NotNull String cascadeClause, @NotNull DatabaseDialect dialect) {
    alterTable(builder, column.getTable(), dialect).keyword(dropClause).space().columnRef(column, dialect);
    // cascade has no effect when the caller's clause is empty.
    if (cascade && !cascadeClause.isEmpty()) builder.space().keyword(cascadeClause);
    return builder;
  }

  /** ALTER TABLE t {alterClause} c [type] NULL | NOT NULL; withType repeats the column's type. */
  public static DdlBuilder getColumnNullableAlterSQL(@NotNull DdlBuilder builder, @NotNull DatabaseColumnInfo column,
                                                     @NotNull DatabaseDialect dialect, @NotNull String alterClause, boolean withType) {
    alterTable(builder, column.getTable(), dialect).keyword(alterClause).space().columnRef(column, dialect).space();
    // withType gives text like ALTER TABLE t ALTER COLUMN c int NULL; without it, SET NOT NULL or
    // DROP NOT NULL.
    if (withType) {
      builder.type(column, dialect).space();
      return column.isNullable() ? builder.keyword("NULL") : builder.keywords("NOT", "NULL");
    }
    return column.isNullable() ? builder.keywords("DROP", "NOT", "NULL") : builder.keywords("SET", "NOT", "NULL");
  }

  /** ALTER TABLE t {alterClause} c [{typeClause}] type [NULL | NOT NULL when withNullability]. */
  public static DdlBuilder getColumnTypeAlterSQL(@NotNull DdlBuilder builder, @NotNull DatabaseDialect dialect, @NotNull String alterClause,
                                                 @NotNull String typeClause, boolean withNullability, @NotNull DatabaseColumnInfo to) {
    alterTable(builder, to.getTable(), dialect).keyword(alterClause).space().columnRef(to, dialect).space();
    // An empty typeClause puts the type right after the column name.
    if (!typeClause.isEmpty()) builder.keyword(typeClause).space();
    builder.type(to, dialect);
    if (withNullability) {
      builder.space();
      if (to.isNullable()) builder.keyword("NULL"); else builder.keywords("NOT", "NULL");
    }
    return builder;
  }

  public static DdlBuilder getCreateIndexSQL(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo index, @NotNull DatabaseDialect dialect) {
    builder.keyword("CREATE").space();
    if (index.isUnique()) builder.keyword("UNIQUE").space();
    // The index name is written bare, not qualified by schema.
    builder.keyword("INDEX").space().identifier(index.getName(), dialect).space().keyword("ON").space();
    DatabaseTableLongInfo table = index.getTable();
    // Falls back to the bare table name when the index has no loaded table.
    if (table != null) builder.qualifiedRef(table, dialect); else builder.identifier(index.getTableName(), dialect);
    builder.space();
    return columnList(builder, index.getColumnNames(), dialect);
  }

  public static DdlBuilder getDropIndexSQL(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo table, @NotNull String indexName,
                                           @Nullable String cascadeClause, boolean byTable, @NotNull DatabaseDialect dialect) {
    builder.keywords("DROP", "INDEX").space();
    // byTable gives DROP INDEX i ON s.t; otherwise the dialect qualifies the index name itself, by
    // default with the table's schema and catalog.
    if (byTable) {
      builder.identifier(indexName, dialect).space().keyword("ON").space().qualifiedRef(table, dialect);
    }
    else {
      dialect.qualifiedIdentifier(builder, indexName, table);
    }
    if (StringUtil.isNotEmpty(cascadeClause)) builder.space().keyword(cascadeClause);
    return builder;
  }

  public static DdlBuilder getCreateViewSQL(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo view, @NotNull String query,
                                            @NotNull String phrase, @NotNull DatabaseDialect dialect) {
    // The query is written as given, unparsed; the phrase follows it, e.g. a check-option clause.
    builder.keywords("CREATE", "VIEW").space().qualifiedRef(view, dialect).space().keyword("AS").space().plain(query);
    if (!phrase.isEmpty()) builder.space().keyword(phrase);
    return builder;
  }

  public static DdlBuilder getDropViewSQL(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo view, @Nullable String cascadeClause,
                                          @NotNull DatabaseDialect dialect) {
    builder.keywords("DROP", "VIEW").space().qualifiedRef(view, dialect);
    if (StringUtil.isNotEmpty(cascadeClause)) builder.space().keyword(cascadeClause);
    return builder;
  }

  public static DdlBuilder getDropForeignKeySQL(@NotNull DdlBuilder builder, @NotNull String fkName, @NotNull DatabaseTableInfo table,
                                                @NotNull DatabaseDialect dialect) {
    return alterTable(builder, table, dialect).keywords("DROP", "CONSTRAINT").space().constraintRef(fkName, dialect);
  }

  public static DdlBuilder getRenameTableSQL(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo table, @NotNull String newName,
                                             @NotNull DatabaseDialect dialect) {
    return alterTable(builder, table, dialect).keywords("RENAME", "TO").space().identifier(newName, dialect);
  }

  /**
   * DROP [MATERIALIZED] VIEW|TABLE [IF EXISTS] name [cascadeClause]; the cascade clause is written only
   * when the dialect can cascade and the caller asks for it.
   */
  public static DdlBuilder getTableDropSQL(@NotNull DdlBuilder builder, @NotNull DatabaseTableLongInfo table, boolean canCascade,
                                           boolean cascade, boolean materialized, @NotNull String cascadeClause, boolean ifExists,
                                           @NotNull DatabaseDialect dialect) {
    builder.keyword("DROP").space();
    if (materialized) builder.keyword("MATERIALIZED").space();
    // View types get VIEW and everything else TABLE; with materialized set, a view becomes DROP
    // MATERIALIZED VIEW.
    builder.keyword(TableType.isView(table.getTableType()) ? "VIEW" : "TABLE").space();
    if (ifExists) builder.keywords("IF", "EXISTS").space();
    builder.qualifiedRef(table, dialect);
    // All three must hold: dialect support, the caller's request and a non-empty clause.
    if (canCascade && cascade && !cascadeClause.isEmpty()) builder.space().keyword(cascadeClause);
    return builder;
  }

  public static DdlBuilder getInsertIntoSQL(@NotNull DdlBuilder builder, @NotNull DatabaseTableInfo table, @NotNull List<String> columnNames,
                                            @NotNull String fromClause, @NotNull DatabaseDialect dialect) {
    builder.keywords("INSERT", "INTO").space().qualifiedRef(table, dialect).space();
    // The from clause follows the column list as plain text, e.g. INSERT INTO s.t (a, b) SELECT a,
    // b FROM u.
    columnList(builder, columnNames.toArray(new String[columnNames.size()]), dialect);
    return builder.space().plain(fromClause);
  }

  /**
   * UPDATE t SET c = ?, ... [FROM ...] [WHERE c = ? AND ...]. Without extra tables (simple) the
   * columns are bare; with them, qualified by the table name when qualify is set. Each SET and WHERE
   * value is a parameter marker, not the value's text: whoever runs the statement binds
   * setColumnValues, then whereColumnValues, as its parameters in that order.
   */
  public static DdlBuilder getUpdateSQL(@NotNull DdlBuilder builder, boolean simple, boolean qualify, @NotNull String tableName,
                                        @NotNull List<String> setColumnNames, @NotNull List<String> setColumnValues,
                                        @NotNull List<String> fromTables, @NotNull List<String> whereColumnNames,
                                        @NotNull List<String> whereColumnValues, @NotNull DatabaseDialect dialect) {
    // The table is a bare identifier, not qualified by schema.
    builder.keyword("UPDATE").space().identifier(tableName, dialect).space().keyword("SET").space();
    for (int i = 0; i < setColumnNames.size(); i++) {
      if (i > 0) builder.symbol(",").space();
      // SET columns are never qualified.
      builder.columnRef(setColumnNames.get(i), dialect).space().symbol("=").space().symbol("?");
    }
    // FROM is written only for non-simple updates that have extra tables.
    if (!simple && !fromTables.isEmpty()) {
      builder.space().keyword("FROM").space();
      for (int i = 0; i < fromTables.size(); i++) {
        if (i > 0) builder.symbol(",").space();
        builder.identifier(fromTables.get(i), dialect);
      }
    }
    if (!whereColumnNames.isEmpty()) {
      builder.space().keyword("WHERE").space();
      for (int i = 0; i < whereColumnNames.size(); i++) {
        if (i > 0) builder.space().keyword("AND").space();
        // Example: simple false, qualify true, table t, SET a, FROM u and WHERE id give UPDATE t
        // SET a = ? FROM u WHERE t.id = ?.
        if (qualify && !simple) builder.identifier(tableName, dialect).symbol(".");
        builder.columnRef(whereColumnNames.get(i), dialect).space().symbol("=").space().symbol("?");
      }
    }
    return builder;
  }

  /** The options of CREATE/ALTER SEQUENCE; empty values are left out. */
  static DdlBuilder sequenceOptions(DdlBuilder builder, String increment, String minimum, String maximum, String startClause, String start,
                                    String cache, boolean cycle) {
    // The list fixes the output order: INCREMENT BY, MINVALUE, MAXVALUE, the start clause, then
    // CACHE.
    List<String[]> options = new ArrayList<String[]>();
    options.add(new String[]{"INCREMENT BY", increment});
    options.add(new String[]{"MINVALUE", minimum});
    options.add(new String[]{"MAXVALUE", maximum});
    options.add(new String[]{startClause, start});
    options.add(new String[]{"CACHE", cache});
    for (String[] option : options) {
      if (StringUtil.isNotEmpty(option[1])) builder.space().keyword(option[0]).space().literal(option[1]);
    }
    // false writes nothing, not NO CYCLE.
    if (cycle) builder.space().keyword("CYCLE");
    return builder;
  }

  /** Upper-case hex digits, two per byte. */
  public static String toHexString(@NotNull byte[] bytes) {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // The masks undo sign extension: for byte -1, (b >> 4) is still -1 and & 0xF makes it 15, so
      // {10, -1} gives 0AFF; an empty array gives an empty string.
      sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16))).append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
    }
    return sb.toString();
  }

  /** The statements as one script, each ended by a semicolon and a line break. */
  @NotNull
  public static String sqlConcat(@NotNull List<String> statements) {
    StringBuilder sb = new StringBuilder();
    for (String statement : statements) {
      // The last statement is also followed by ";\n"; an empty list gives an empty string.
      sb.append(statement).append(";\n");
    }
    return sb.toString();
  }
}
