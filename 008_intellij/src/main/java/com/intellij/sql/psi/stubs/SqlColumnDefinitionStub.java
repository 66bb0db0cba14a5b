/*
 * Stub for a column definition holding its name, data type text and nullability. The type element
 * is rebuilt from the text when first asked for.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.stubs.StubElement;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiElementFactory;
import com.intellij.util.io.StringRef;

public class SqlColumnDefinitionStub extends SqlNamedElementStub<SqlColumnDefinition> {
  private final StringRef myType;
  /**
   * Starts null and is filled by the first successful getTypeElement call.
   */
  private SqlTypeElement myTypeElement;
  private final boolean myNullable;

  public SqlColumnDefinitionStub(StubElement parent, StringRef name, StringRef type, boolean nullable) {
    super(parent, SqlCompositeElementTypes.SQL_COLUMN_DEFINITION, name);
    myType = type;
    myNullable = nullable;
  }

  public String getType() {
    return myType == null ? null : myType.getString();
  }

  /**
   * Parses the stored type text into a type element, using the SQL language of the column's PSI as
   * context, and caches the result. When the text is null or empty nothing is cached, so later
   * calls check again and keep returning null.
   */
  public SqlTypeElement getTypeElement() {
    if (myTypeElement == null) {
      final String type = getType();
      if (StringUtil.isNotEmpty(type)) {
        final SqlColumnDefinition columnDefinition = (SqlColumnDefinition)getPsi();
        myTypeElement = SqlPsiElementFactory.createDataTypeFromText(type, SqlImplUtil.getSqlLanguage(columnDefinition), columnDefinition);
      }
    }
    return myTypeElement;
  }

  public boolean isNullable() {
    return myNullable;
  }
}
