// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.json;

import com.intellij.lang.Language;

/** Written from its callers in this project: only the members that they use. */
public class JSONLanguageDialect {
  public static final Language JSON = null;
}
