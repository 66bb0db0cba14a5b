// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.pratt.MutableMarker;

/** Written from its callers in this project: only the members that they use. */
public class OracleParser {
  public Object SQL_IDENT;
  public Object SQL_PARAMETER_REFERENCE;
  public Object SQL_OP_BITWISE_AND;
  public Object SQL_VARIABLE_REFERENCE;
  public boolean parseSqlStatementInner(PsiBuilder p0, int p1) { return false; }
  public boolean parseCustomParameterReference(MutableMarker p0) { return false; }
  public <R> R getContext() { return null; }
  public void consumeIdentifier() { }
  public void parseIdentifier(boolean p0) { }
}
