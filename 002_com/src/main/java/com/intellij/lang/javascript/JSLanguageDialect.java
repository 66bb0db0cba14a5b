// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript;

import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CodeStyleSettings;

/** Written from its callers in this project: only the members that they use. */
public class JSLanguageDialect implements Language {
  public <R> R getCustomSettings(CodeStyleSettings p0) { return null; }
  public <R> R getFileExtension() { return null; }
}
