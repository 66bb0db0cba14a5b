/*
 * Turns a map from symbol keys to parameter definition arrays into formatted documentation
 * articles. prepare groups keys that share the same ParamDef[] array instance, since arrays hash
 * by identity; buildArticles walks the sorted groups, opening an article per parent symbol with
 * one sub-article per group. generate runs these steps in order and formats each top-level
 * article, and prepare rebuilds all three fields on every call.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.descgen;

import com.intellij.openapi.util.Comparing;
import com.intellij.util.containers.HashMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDef;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;

public class DescriptionGenerator {
  public static final String EMPTY_KEY = "";

  /**
   * Maps the first key seen for each definition array to the sorted set of all keys sharing it; as
   * a TreeMap it iterates in key order.
   */
  private Map<String, Set<String>> groups;
  /**
   * Keyed by array identity: two arrays with equal contents count as different definitions.
   */
  private Map<ParamDef[], List<String>> keysByDefs;
  private Map<String, ParamDef[]> defsByKey;

  public List<String> generate(final Formatter formatter, final Map<String, ParamDef[]> defsByKey) {
    prepare(defsByKey);

    // Now we have groups
    List<String> result = new ArrayList<String>();
    for (final Article article : buildArticles(formatter)) {
      result.add(formatter.formatArticle(article));
    }
    return result;
  }

  private List<Article> buildArticles(final Formatter formatter) {
    List<Article> result = new ArrayList<Article>(groups.size());

    Article currentArticle = null;
    String prevParent = null;
    // Sort out groups by parents
    for (final Map.Entry<String, Set<String>> entry : groups.entrySet()) {
      final String symbolName = entry.getKey();
      // Each key is expected to contain SYMBOL_DELIMITER; the part before its last occurrence is
      // the parent symbol, and a key without it makes substring throw.
      final String parentSymbolName = symbolName.substring(0, symbolName.lastIndexOf(SymbolUtil.SYMBOL_DELIMITER));
      // Only consecutive entries with the same parent share an article; a parent that reappears
      // after a different one starts a new article.
      if (!Comparing.strEqual(prevParent, parentSymbolName)) {
        currentArticle = new Article(parentSymbolName, EMPTY_KEY);
        result.add(currentArticle);
      }
      // The group's description comes from the definitions of its first key, which every key in
      // the group shares.
      currentArticle.addSubArticle(
        createArticle(formatter, parentSymbolName, entry.getValue(), defsByKey.get(entry.getKey()))
      );
      prevParent = parentSymbolName;
    }
    return result;
  }

  private void prepare(final Map<String, ParamDef[]> defsByKey) {
    this.defsByKey = defsByKey;
    groups = new TreeMap<String, Set<String>>();
    keysByDefs = new HashMap<ParamDef[], List<String>>();

    for (final Map.Entry<String, ParamDef[]> entry : this.defsByKey.entrySet()) {
      final String key = entry.getKey();
      final ParamDef[] defs = entry.getValue();
      if (keysByDefs.containsKey(defs)) {
        register(key, defs);
      } else {
        addNewGroup(key, defs);
      }
    }
  }

  private void register(String key, ParamDef[] defs) {
    // Group exists
    final List<String> groupKeys = keysByDefs.get(defs);
    for (final String existingKey : groupKeys) {
      // With canGroup accepting every pair, the key joins the group of the first key recorded for
      // these definitions.
      if (canGroup(key, existingKey)) {
        groups.get(existingKey).add(key);
        return;
      }
    }

    // Add new group
    groupKeys.add(key);
    TreeSet<String> group = new TreeSet<String>();
    group.add(key);
    groups.put(key, group);
  }

  private static boolean canGroup(String key, String existingKey) {
    // TODO check that key differs old keys only by last part!!!
    // to avoid such situations:
    //  ..condition_array [obj1, obj2, [val1, val2]]
    //  ..condition_array [obj1, obj2, [val3, val4]]
    return true;
  }

  private void addNewGroup(String key, ParamDef[] defs) {
    // First key for these defs
    final List<String> groupKeys = new ArrayList<String>();
    groupKeys.add(key);
    keysByDefs.put(defs, groupKeys);

    // add new group
    TreeSet<String> group = new TreeSet<String>();
    group.add(key);
    groups.put(key, group);
  }


  private static Article createArticle(final Formatter formatter,
                                       String parentSymbolName,
                                       Set<String> methodsNames,
                                       ParamDef[] defs) {

    final StringBuilder nameBuilder = new StringBuilder();
    final Iterator<String> iter = methodsNames.iterator();
    while(iter.hasNext()) {
      String methodName = iter.next();
      // Removes the parent plus delimiter wherever it occurs, so with parent P the key P,
      // delimiter, find becomes just find.
      methodName = methodName.replace(parentSymbolName + SymbolUtil.SYMBOL_DELIMITER, "");
      nameBuilder.append(methodName);
      if (iter.hasNext()) {
        nameBuilder.append(", ");
      }
    }
    final Map<String, String> descriptions = DescriptionGeneratorUtil.getDescription(formatter, defs);
    String text;
    // A lone description under EMPTY_KEY is shown as plain text; any named parameter switches to a
    // two-column table.
    if (descriptions.size() == 1 && descriptions.get(EMPTY_KEY) != null) {
      text = descriptions.get(EMPTY_KEY);
    } else {
      text = formatter.table(descriptions, "Parameter", "Completion list");
    }
    return new Article(nameBuilder.toString(), text);
  }
}
