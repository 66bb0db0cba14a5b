/*
 * Two parsing hooks specific to Sybase ASE. References whose token starts with "@" are parsed as
 * variable references, and delimited identifiers are accepted as string literals.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;

public class AseGeneratedParserUtil extends SqlGeneratedParserUtil {

  public static boolean parseReference(PsiBuilder builder, int level, SqlReferenceElementType type) {
    String text = builder.getTokenText();
    return SqlGeneratedParserUtil.parseReference(builder, level,
      text != null && text.startsWith("@") ? SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE : type);
  }

  /**
   * A delimited identifier is wrapped alone in a marker and completed as SQL_STRING_LITERAL; any
   * other token goes to the base string parser.
   */
  public static boolean parseString(PsiBuilder builder, int level) {
    if (builder.getTokenType() == SqlTokens.SQL_IDENT_DELIMITED) {
      PsiBuilder.Marker m = builder.mark();
      builder.advanceLexer();
      m.done(SqlCompositeElementTypes.SQL_STRING_LITERAL);
      return true;
    }

    return SqlGeneratedParserUtil.parseString(builder, level);
  }
}
