// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinKeywordTable.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.tree.IElementType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in (Gherkin plug-in, not here): the keywords of one language by token type. */
public class GherkinKeywordTable {
  private final Map<String, IElementType> myKeywords;

  public GherkinKeywordTable(Map<String, IElementType> keywords) {
    myKeywords = keywords;
  }

  /** The keywords of the token type, longest first (so "Scenario Outline" is tried before "Scenario"). */
  public List<String> getKeywords(IElementType type) {
    List<String> result = new ArrayList<String>();
    for (Map.Entry<String, IElementType> entry : myKeywords.entrySet()) {
      if (entry.getValue() == type) result.add(entry.getKey());
    }
    result.sort((a, b) -> b.length() - a.length());
    return result;
  }
}
