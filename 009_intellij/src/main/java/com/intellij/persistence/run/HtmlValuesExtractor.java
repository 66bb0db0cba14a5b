// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.run;

import com.intellij.persistence.database.dialects.DatabaseDialect;

/** Written from its callers in this project: only the members that they use. */
public class HtmlValuesExtractor {
  public String getValueLiteral(TabularDataHandler.Row p0, TabularDataHandler.Column p1, DatabaseDialect p2, boolean p3) { return null; }
}
