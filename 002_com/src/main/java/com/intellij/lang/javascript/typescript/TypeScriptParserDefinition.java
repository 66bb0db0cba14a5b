package com.intellij.lang.javascript.typescript;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptParserDefinition;
import com.intellij.psi.tree.IFileElementType;

/** The parser definition of TypeScript: types after ':', interfaces, modules, enums and imports. */
public class TypeScriptParserDefinition extends JavascriptParserDefinition {
  private static final IFileElementType FILE = new IFileElementType("TYPESCRIPT_FILE", JavaScriptSupportLoader.TYPESCRIPT);

  public TypeScriptParserDefinition() {
    super(JavaScriptSupportLoader.TYPESCRIPT, FILE);
  }
}
