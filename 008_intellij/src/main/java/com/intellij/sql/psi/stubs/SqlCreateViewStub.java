/*
 * Stub for a CREATE VIEW statement that keeps the query as text and builds a query expression from
 * it on first request. It parses in the SQL dialect of the statement's file, with the statement as
 * context.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiElementFactory;
import com.intellij.util.io.StringRef;

public class SqlCreateViewStub extends SqlNamedElementStub<SqlCreateViewStatement> {
  private final StringRef myExpressionText;
  /**
   * Cached parsed expression, null until getExpression has built one.
   */
  private SqlExpression myExpression;

  protected SqlCreateViewStub(final StubElement parent, final SqlCreateViewElementType elementType, final StringRef name, final StringRef expressionText) {
    super(parent, elementType, name);
    myExpressionText = expressionText;
  }

  public String getExpressionText() {
    return myExpressionText == null ? null : myExpressionText.getString();
  }

  public SqlExpression getExpression() {
    if (myExpression == null) {
      final String text = getExpressionText();
      // Null or empty text gives null and nothing is cached, so each later call checks again.
      if (StringUtil.isNotEmpty(text)) {
        final SqlCreateViewStatement psi = (SqlCreateViewStatement) getPsi();
        myExpression = SqlPsiElementFactory.createQueryExpressionFromText(text, SqlImplUtil.getSqlLanguage(psi), psi);
      }
    }
    return myExpression;
  }
}
