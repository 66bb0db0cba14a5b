/*
 * Represents a written column type, such as a name with length and precision in brackets, and
 * reads its display name, length and precision from the element's text. findSqlType builds a table
 * type from child column definitions when a TABLE keyword is present. Otherwise it uses the type
 * of a referenced name, and failing that the language's lookup by display name.
 */
package com.intellij.sql.psi.impl;

import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlTypeElementImpl extends SqlCompositeElement implements SqlTypeElement {
  public SqlTypeElementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlTypeElement(this);
  }

  @Override
  public SqlType findSqlType() {
    if (findChildByType(SqlCommonKeywords.SQL_TABLE) != null) {
      final List<SqlColumnDefinitionImpl> columns = PsiTreeUtil.getChildrenOfTypeAsList(this, SqlColumnDefinitionImpl.class);
      return new TableBasedSqlTableTypeImpl(columns);
    }

    final SqlReferenceExpression refExpr = findChildByClass(SqlReferenceExpression.class);
    if (refExpr != null) {
      return refExpr.getSqlType();
    }
    else {
      return SqlImplUtil.getSqlLanguage(this).getSqlType(getDisplayName());
    }
  }

  /**
   * Drops any text after the first closing bracket that follows the first opening one; with no
   * closing bracket the whole text is kept.
   */
  public String getDisplayName() {
    final String text = getText();
    final int lBracket = text.indexOf('(');
    if (lBracket > -1) { // get type w/ length/precision in brackets
      final int rBracket = text.indexOf(')', lBracket + 1);
      if (rBracket > -1) return text.substring(0, rBracket + 1);
    }

    return text;
  }

  /**
   * For NUMBER(10,2) the bracket sits at 6 and the comma at 9, giving 10. Text without brackets,
   * or a number that fails to parse, gives 0.
   */
  public int getLength() {
    final String text = getText();
    final int lBracket = text.indexOf('(');
    final int commaIndex = lBracket < 0 ? -1 : StringUtil.indexOfAny(text, "),");

    if (commaIndex > 0 && commaIndex > lBracket) {
      return StringUtil.parseInt(text.substring(lBracket + 1, commaIndex).trim(), 0);
    }
    return 0;
  }

  /**
   * For NUMBER(10,2) the comma at 9 and the bracket at 11 give 2; with no comma the result is 0.
   */
  public int getPrecision() {
    final String text = getText();
    final int commaIndex = text.indexOf(',');
    final int rBracket = commaIndex < 0 ? -1 : text.indexOf(")", commaIndex + 1);
    if (rBracket > 0 && rBracket > commaIndex) {
      return StringUtil.parseInt(text.substring(commaIndex + 1, rBracket).trim(), 0);
    }
    return 0;
  }

  public String getDefault() {
    return null;
  }

  public String getSqlType() {
    return getDisplayName();
  }

  public int getJdbcType() {
    return SQLUtil.guessJdbcTypeByName(getDisplayName());
  }

  public boolean isNullable() {
    return false;
  }
}
