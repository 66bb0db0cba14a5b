// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database.dialects;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DdlBuilder;
import java.sql.Connection;

/** Written from its callers in this project: only the members that they use. */
public class SybaseDialect {
  public String getDisplayName() { return null; }
  public String getLengthFunction() { return null; }
  public int getPrecisionDigits(int p0) { return 0; }
  public boolean supportsProduct(String p0, String p1) { return false; }
  public boolean supportsColumnComment() { return false; }
  public DdlBuilder sqlAlterColumnComment(DdlBuilder p0, DatabaseColumnInfo p1) throws UnsupportedOperationException { return null; }
  public boolean supportsDropColumn() { return false; }
  public DdlBuilder sqlDropColumn(DdlBuilder p0, DatabaseColumnInfo p1) { return null; }
  public DdlBuilder sqlDropTable(DdlBuilder p0, DatabaseTableLongInfo p1, boolean p2, boolean p3) { return null; }
  public DdlBuilder sqlAddPrimaryKey(DdlBuilder p0, DatabaseTableKeyInfo p1) { return null; }
  public boolean supportsAlterColumnNull() { return false; }
  public DdlBuilder sqlAlterColumnNullable(DdlBuilder p0, DatabaseColumnInfo p1) { return null; }
  public boolean supportsRenameColumn() { return false; }
  public DdlBuilder sqlAlterColumnName(DdlBuilder p0, DatabaseColumnInfo p1, String p2) { return null; }
  public boolean supportsAlterColumnType() { return false; }
  public DdlBuilder sqlAlterColumnType(DdlBuilder p0, DatabaseColumnInfo p1, DatabaseColumnInfo p2) throws UnsupportedOperationException { return null; }
  public boolean supportsAlterColumnDefault() { return false; }
  public DdlBuilder sqlAlterColumnDefault(DdlBuilder p0, DatabaseColumnInfo p1) { return null; }
  public DdlBuilder sqlAddColumn(DdlBuilder p0, DatabaseColumnInfo p1) { return null; }
  public DdlBuilder sqlDropIndex(DdlBuilder p0, DatabaseTableInfo p1, String p2, boolean p3) { return null; }
  public String sqlViewDefinition(DatabaseElementInfo p0) { return null; }
  public boolean supportsProcedureDefinition() { return false; }
  public String sqlProcedureDefinition(DatabaseProcedureInfo p0) { return null; }
  public DdlBuilder qualifiedIdentifier(DdlBuilder p0, String p1, DatabaseElementInfo p2) { return null; }
  public boolean supportsRenameTable() { return false; }
  public boolean supportsRenameView() { return false; }
  public DdlBuilder sqlRenameView(DdlBuilder p0, DatabaseTableInfo p1, String p2) { return null; }
  public boolean supportsSubSecondTimestamps() { return false; }
  public boolean supportsTableDefinition() { return false; }
  public String tryToLoadTableDefinition(DatabaseTableLongInfo p0, Connection p1) throws Exception { return null; }
}
