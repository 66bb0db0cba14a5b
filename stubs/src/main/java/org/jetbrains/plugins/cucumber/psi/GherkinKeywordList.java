// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.psi;

import java.util.HashMap;
import java.util.List;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.GherkinKeywordList: only what this project calls, see stubs/README.md. */
public class GherkinKeywordList {
  public GherkinKeywordList() {}
  public GherkinKeywordList(HashMap p0) {}
  public List<String> getAllKeywords() { return null; }
  public <R> R getTokenType(String p0) { return null; }
  public <R> R getKeywordsTable() { return null; }
  public <R> R getBaseKeyword(String p0) { return null; }
  public <R> R isSpaceAfterKeyword(String p0) { return null; }
}
