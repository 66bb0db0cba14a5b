/*
 * Parses a comma-separated text of global names into name and writable pairs, keeping the order of
 * the text.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.openapi.util.Pair;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSLinterUtil {
  /** The predefined globals "a, b:true, c:false" as name and writable pairs. */
  public static List<Pair<String, Boolean>> convertPredefToStructure(String predef) {
    List<Pair<String, Boolean>> result = new java.util.ArrayList<Pair<String, Boolean>>();
    // A null text gives an empty list, never null.
    if (predef == null) return result;
    for (String item : predef.split(",")) {
      String text = item.trim();
      // Empty items are skipped, so "a,,b" gives two entries.
      if (text.isEmpty()) continue;
      int colon = text.indexOf(':');
      String name = colon < 0 ? text : text.substring(0, colon).trim();
      // Only a value that reads exactly "true" after trimming marks the name writable: " x : true
      // " gives (x, true), while "x: yes", "x:" and "x" give false.
      boolean writable = colon >= 0 && "true".equals(text.substring(colon + 1).trim());
      result.add(Pair.create(name, writable));
    }
    return result;
  }
}
