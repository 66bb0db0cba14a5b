// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinKeywordList.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.psi.tree.IElementType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (Gherkin plug-in, not here): the keywords of one language, read from a map of a keyword's English name
 * ("given", "scenario_outline") to its words in that language, "|"-separated ("*|Given"); a word ending in "<" takes no
 * space after it. No map gives English.
 */
public class GherkinKeywordList {
  private static final Map<String, IElementType> TYPES = new HashMap<String, IElementType>();

  static {
    TYPES.put("feature", GherkinTokenTypes.FEATURE_KEYWORD);
    TYPES.put("background", GherkinTokenTypes.BACKGROUND_KEYWORD);
    TYPES.put("scenario", GherkinTokenTypes.SCENARIO_KEYWORD);
    TYPES.put("scenario_outline", GherkinTokenTypes.SCENARIO_OUTLINE_KEYWORD);
    TYPES.put("examples", GherkinTokenTypes.EXAMPLES_KEYWORD);
    for (String step : new String[]{"given", "when", "then", "and", "but"}) TYPES.put(step, GherkinTokenTypes.STEP_KEYWORD);
  }

  private final Map<String, IElementType> myTypes = new LinkedHashMap<String, IElementType>();
  private final Map<String, String> myBaseKeywords = new HashMap<String, String>();
  private final List<String> myNoSpaceAfter = new ArrayList<String>();

  public GherkinKeywordList() {
    this(english());
  }

  public GherkinKeywordList(HashMap<Object, Object> keywords) {
    for (Map.Entry<Object, Object> entry : keywords.entrySet()) {
      IElementType type = TYPES.get(String.valueOf(entry.getKey()));
      if (type == null || entry.getValue() == null) continue;
      String base = baseKeyword(String.valueOf(entry.getKey()));
      for (String word : String.valueOf(entry.getValue()).split("\\|")) {
        if (word.endsWith("<")) {
          word = word.substring(0, word.length() - 1);
          myNoSpaceAfter.add(word);
        }
        if (word.isEmpty()) continue;
        myTypes.put(word, type);
        if (!myBaseKeywords.containsKey(word)) myBaseKeywords.put(word, word.equals("*") ? "Given" : base);
      }
    }
  }

  private static HashMap<Object, Object> english() {
    HashMap<Object, Object> keywords = new HashMap<Object, Object>();
    keywords.put("feature", "Feature");
    keywords.put("background", "Background");
    keywords.put("scenario", "Scenario");
    keywords.put("scenario_outline", "Scenario Outline|Scenario Template");
    keywords.put("examples", "Examples|Scenarios");
    keywords.put("given", "*|Given");
    keywords.put("when", "*|When");
    keywords.put("then", "*|Then");
    keywords.put("and", "*|And");
    keywords.put("but", "*|But");
    return keywords;
  }

  /** "scenario_outline" gives "Scenario Outline". */
  private static String baseKeyword(String name) {
    StringBuilder result = new StringBuilder();
    for (String part : name.split("_")) {
      if (result.length() > 0) result.append(' ');
      result.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return result.toString();
  }

  public List<String> getAllKeywords() {
    return new ArrayList<String>(myTypes.keySet());
  }

  public IElementType getTokenType(String keyword) {
    return myTypes.get(keyword);
  }

  public GherkinKeywordTable getKeywordsTable() {
    return new GherkinKeywordTable(myTypes);
  }

  /** The English keyword of a word of this language ("Angenommen" gives "Given"), or null. */
  public String getBaseKeyword(String keyword) {
    return myBaseKeywords.get(keyword);
  }

  public boolean isSpaceAfterKeyword(String keyword) {
    return !myNoSpaceAfter.contains(keyword);
  }
}
