/*
 * Foreign-key stub that adds the text of the referenced table and its columns to the key text kept
 * by its parent class. It builds a column list from that text lazily, on first request.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlForeignKeyDefinition;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.util.io.StringRef;

public class SqlForeignKeyDefinitionStub extends SqlTableKeyDefinitionStub<SqlForeignKeyDefinition> {
  private final StringRef myRefKeyText;
  /**
   * Cache for getRefColumnList, null until it has been built.
   */
  private SqlTableColumnsList myRefColumnList;

  protected SqlForeignKeyDefinitionStub(final StubElement parent,
                                        final SqlStubElementType type,
                                        final StringRef name,
                                        final StringRef keyText,
                                        final StringRef refKeyText) {
    super(parent,
          type,
          name,
          keyText);
    myRefKeyText = refKeyText;
  }

  public String getRefKeyText() {
    return myRefKeyText == null ? null : myRefKeyText.getString();
  }


  public SqlTableColumnsList getRefColumnList() {
    if (myRefColumnList == null) {
      // If createTableColumnsList returns null, the field stays null and the next call builds
      // again.
      myRefColumnList = createTableColumnsList(getRefKeyText());
    }
    return myRefColumnList;
  }
}
