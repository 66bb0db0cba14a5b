/*
 * Sybase dialect with its own type and keyword helpers. Renames of tables and columns are written
 * as calls to the sp_rename procedure, with arguments given as quoted string literals and appended
 * to the caller's DdlBuilder. The product name matches on sybase or adaptive server in any letter
 * case.
 */
package com.intellij.persistence.database.dialects;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DdlBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Sybase: renames go through the sp_rename procedure. */
public class SybaseDialect extends AbstractDatabaseDialect {
  public static final SybaseDialect INSTANCE = new SybaseDialect();

  public SybaseDialect() {
    this(new TypeHelper.SybaseTypeHelper(), new KeywordHelper.SybaseKeywords());
  }

  /**
   * Lets a subclass reuse the Sybase DDL with other type and keyword helpers.
   */
  protected SybaseDialect(TypeHelper typeHelper, KeywordHelper keywordHelper) {
    super(typeHelper, keywordHelper);
  }

  @NotNull
  public String getDisplayName() {
    return "Sybase";
  }

  public boolean supportsProduct(@Nullable String databaseProductName, @NotNull String databaseProductVersion) {
    return databaseProductName != null && (databaseProductName.toLowerCase().contains("sybase") ||
                                           databaseProductName.toLowerCase().contains("adaptive server"));
  }

  @NotNull
  public String getNullColumnString() {
    return "NULL";
  }

  /** sp_rename 'table.column', 'newName' */
  public DdlBuilder sqlAlterColumnName(@NotNull DdlBuilder ddl, @NotNull DatabaseColumnInfo from, @NotNull String toName) {
    ddl.keyword("sp_rename").space();
    // The old name is the bare table name and the column joined by a dot, with no schema added,
    // for example sp_rename 'orders.qty', 'quantity'.
    ddl.literal(quoteLiteral(from.getTable().getName() + "." + from.getName())).symbol(",").space();
    return ddl.literal(quoteLiteral(toName));
  }

  /** sp_rename 'table', 'newName' */
  @NotNull
  public DdlBuilder sqlRenameTable(@NotNull DdlBuilder ddl, @NotNull DatabaseTableInfo table, @NotNull String newName) {
    ddl.keyword("sp_rename").space().literal(quoteLiteral(table.getName())).symbol(",").space();
    return ddl.literal(quoteLiteral(newName));
  }

  static String quoteLiteral(String text) {
    // Doubles each single quote inside the text, so it's becomes 'it''s'.
    return "'" + text.replace("'", "''") + "'";
  }
}
