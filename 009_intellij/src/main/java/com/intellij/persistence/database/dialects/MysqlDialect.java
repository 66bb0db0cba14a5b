/*
 * MySQL dialect with the base type and keyword helpers, backtick quoting and MySQL-specific DDL
 * for dropping keys. Each DDL method appends to the caller's DdlBuilder and returns it. The
 * dialect is matched when the product name contains mysql in any letter case.
 */
package com.intellij.persistence.database.dialects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DdlBuilder;

/** MySQL dialect. */
public class MysqlDialect extends AbstractDatabaseDialect {
  public static final MysqlDialect INSTANCE = new MysqlDialect();

  public MysqlDialect() {
    super(new TypeHelper(), new KeywordHelper());
  }

  @NotNull
  public String getDisplayName() {
    return "MySQL";
  }

  public boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion) {
    return databaseProductName != null && databaseProductName.toLowerCase().contains("mysql");
  }

  public char openQuote() {
    return '`';
  }

  public char closeQuote() {
    return '`';
  }

  /** ALTER TABLE t DROP FOREIGN KEY name */
  @NotNull
  public DdlBuilder sqlDropForeignKey(@NotNull DdlBuilder builder, @NotNull String fkName, @NotNull DatabaseTableInfo table) {
    // The statement is appended in two steps, with the table written as a qualified reference by
    // this dialect. For table t and key fk_1 the result reads ALTER TABLE t DROP FOREIGN KEY fk_1.
    builder.keywords("ALTER", "TABLE").space().qualifiedRef(table, this).space();
    return builder.keywords("DROP", "FOREIGN", "KEY").space().constraintRef(fkName, this);
  }

  @NotNull
  public DdlBuilder sqlDropPrimaryKey(@NotNull DdlBuilder builder, @NotNull DatabaseTableKeyInfo pk) {
    return DialectUtils.getDropPrimaryKeySQL(builder, pk, true, false, this);
  }
}
