/*
 * Sets up the ECMAScript 6 dialect by handing the base JavaScript parser definition that dialect
 * and a file element type of its own.
 */
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptParserDefinition;
import com.intellij.psi.tree.IFileElementType;

/** The parser definition of ECMAScript 6: let, yield, classes, arrow functions. */
public class ECMAScript6ParserDefinition extends JavascriptParserDefinition {
  /**
   * One shared root type, so every ECMAScript 6 file gets the same file element type.
   */
  private static final IFileElementType FILE = new IFileElementType("ECMA6_FILE", JavaScriptSupportLoader.ECMA_SCRIPT_6);

  public ECMAScript6ParserDefinition() {
    super(JavaScriptSupportLoader.ECMA_SCRIPT_6, FILE);
  }
}
