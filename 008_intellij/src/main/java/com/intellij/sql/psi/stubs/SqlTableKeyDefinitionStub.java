/*
 * Stores a table key definition's name and key text in stub form. The key text is parsed back into
 * a table column list only when first asked for. The stub's own PSI element serves as the parse
 * context, and the result is then cached.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiElementFactory;
import com.intellij.util.io.StringRef;

public class SqlTableKeyDefinitionStub<T extends SqlTableKeyDefinition> extends SqlNamedElementStub<T> {
  private final StringRef myKeyText;
  private SqlTableColumnsList myColumnList;

  protected SqlTableKeyDefinitionStub(final StubElement parent, final SqlStubElementType type, final StringRef name,
                                         final StringRef keyText) {
    super(parent, type, name);
    myKeyText = keyText;
  }

  public String getKeyText() {
    return myKeyText == null ? null : myKeyText.getString();
  }

  public SqlTableColumnsList getKeyColumnList() {
    if (myColumnList == null) {
      // A null result is not stored as such, so later calls check the text again.
      myColumnList = createTableColumnsList(getKeyText());
    }
    return myColumnList;
  }

  protected SqlTableColumnsList createTableColumnsList(String text) {
    // Null or empty key text gives no column list at all, and the parser is never called.
    if (StringUtil.isNotEmpty(text)) {
      T psi = getPsi();
      // The stub's PSI element supplies the SQL language and the parsing context.
      return SqlPsiElementFactory.createTableColumnListFromText(text, SqlImplUtil.getSqlLanguage(psi), psi);
    }
    return null;
  }
}
