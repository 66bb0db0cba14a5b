// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript;

import com.intellij.lang.Language;

/** Written from its callers in this project: only the members that they use. */
public class JavascriptLanguage {
  public static final Language INSTANCE = null;
  public static final Object DIALECT_OPTION_HOLDER = null;
}
