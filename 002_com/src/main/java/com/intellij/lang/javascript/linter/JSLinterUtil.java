// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.linter;

import com.intellij.openapi.util.Pair;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class JSLinterUtil {
  public static List<Pair> convertPredefToStructure(String p0) { return null; }
}
