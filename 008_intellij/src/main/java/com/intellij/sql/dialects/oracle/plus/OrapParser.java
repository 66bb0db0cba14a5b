/*
 * Parses SQL*Plus scripts on top of the Oracle parser. Each statement is tried against the
 * SQL*Plus root rule first and then as an Oracle statement. Ampersand substitution variables are
 * read as parameter references.
 */
package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.pratt.MutableMarker;
import com.intellij.sql.dialects.oracle.OraGeneratedParser;
import com.intellij.sql.dialects.oracle.OracleParser;

import java.util.regex.Pattern;

public class OrapParser extends OracleParser {
  public OrapParser() {
    super(OrapDialect.INSTANCE);
  }

  @Override
  public boolean parseSqlStatementInner(PsiBuilder builder, int level) {
    // The Oracle parser tries the same position only when the SQL*Plus rule fails.
    boolean root = OrapGeneratedParser.root_statement(builder, level);

    return root || super.parseSqlStatementInner(builder, level);
  }

  @Override
  public boolean parseCustomParameterReference(MutableMarker marker) {
    Pattern pattern = Pattern.compile("&\\d+");
    String tokenText = getContext().getBuilder().getTokenText();
    // Handles names like &1, which OrapLexer has already merged into a single identifier token.
    if(nextTokenIs(SQL_IDENT) && pattern.matcher(tokenText).matches()) {
      consumeIdentifier();
      marker.setResultType(SQL_PARAMETER_REFERENCE);
      return true;
    } else if (nextTokenIs(SQL_OP_BITWISE_AND)) {
      // For &name, the ampersand and the identifier are wrapped in a variable reference nested
      // inside the parameter reference.
      PsiBuilder.Marker variableMarker = getContext().getBuilder().mark();
      consumeToken(SQL_OP_BITWISE_AND);
      parseIdentifier(false);
      marker.setResultType(SQL_PARAMETER_REFERENCE);
      variableMarker.done(SQL_VARIABLE_REFERENCE);
      return true;
    }
    return super.parseCustomParameterReference(marker);
  }
}
