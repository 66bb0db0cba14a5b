// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.run;

/** Written from its callers in this project: only the members that they use. */
public class DefaultValuesExtractor {
  public String getFileExtension() { return null; }
  public <R> R getOpeningQuote() { return null; }
  public <R> R getClosingQuote() { return null; }
}
