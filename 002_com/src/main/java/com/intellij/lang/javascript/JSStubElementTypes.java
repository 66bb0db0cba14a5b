// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.psi.tree.IElementType;

/** Written from its callers in this project: only the members that they use. */
public interface JSStubElementTypes {
  Object VAR_STATEMENT = null;
  Object IMPORT_STATEMENT = null;
  Object PACKAGE_STATEMENT = null;
  Object USE_NAMESPACE_DIRECTIVE = null;
  Object FUNCTION_DECLARATION = null;
  Object CLASS = null;
  Object NAMESPACE_DECLARATION = null;
  Object INCLUDE_DIRECTIVE = null;
  Object TYPESCRIPT_ENUM = null;
  Object TYPESCRIPT_INTERFACE = null;
  Object VARIABLE = null;
  Object FORMAL_PARAMETER = null;
  Object FUNCTION_EXPRESSION = null;
  public static class JSCompositeElementType extends IElementType {
    public JSCompositeElementType() {}
    public JSCompositeElementType(String p0) {}
    public JSElement construct(ASTNode p0) { return null; }
  }
}
