/*
 * Reuses the JavaScript parser definition for the JSON dialect, and gives JSON files their own
 * file element type.
 */
package com.intellij.lang.javascript.json;

import com.intellij.lang.javascript.JavascriptParserDefinition;
import com.intellij.psi.tree.IFileElementType;

/** The parser definition of JSON: one value. */
public class JSONParserDefinition extends JavascriptParserDefinition {
  /**
   * One static element type, which all JSON files share.
   */
  private static final IFileElementType FILE = new IFileElementType("JSON_FILE", JSONLanguageDialect.JSON);

  public JSONParserDefinition() {
    super(JSONLanguageDialect.JSON, FILE);
  }
}
