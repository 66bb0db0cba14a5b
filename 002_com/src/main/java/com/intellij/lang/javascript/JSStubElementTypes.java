/*
 * Declares the element types of declaration-like JavaScript nodes, each pairing a debug name with
 * a factory that wraps an AST node in its PSI class. The parser definition calls construct on a
 * node's element type to get its PSI element, so the factory chosen here decides the class every
 * such node gets. The constants are implicitly public static final fields of the interface,
 * created when the interface is first used.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.ecma6.impl.TypeScriptInterfaceImpl;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSAttributeNameValuePairImpl;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSClassImpl;
import com.intellij.lang.javascript.psi.ecmal4.impl.JSPackageStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.lang.javascript.psi.impl.JSFunctionExpressionImpl;
import com.intellij.lang.javascript.psi.impl.JSFunctionImpl;
import com.intellij.lang.javascript.psi.impl.JSParameterListImpl;
import com.intellij.lang.javascript.psi.impl.JSVarStatementImpl;
import com.intellij.lang.javascript.psi.impl.JSLocalVariableImpl;
import com.intellij.lang.javascript.psi.impl.JSParameterImpl;
import com.intellij.lang.javascript.psi.impl.JSStatementImpl;
import com.intellij.lang.javascript.types.PsiGenerator;
import com.intellij.psi.tree.IElementType;
import java.util.function.Function;

/** The element types of the JavaScript tree whose elements may stand on stubs (declarations and their parts). */
public interface JSStubElementTypes {
  /** A stub element type whose AST nodes are wrapped by the given PSI factory. */
  @SuppressWarnings({"rawtypes"})
  class JSStubElementTypeImpl extends JSStubElementType {
    // Receives each node to wrap; construct passes the node straight to it.
    private final Function<ASTNode, JSElement> myFactory;

    public JSStubElementTypeImpl(String debugName, Function<ASTNode, JSElement> factory) {
      super(debugName);
      myFactory = factory;
    }

    // Delegates to the factory given at construction, so the PSI class depends only on the
    // constant used, never on the node's content.
    @Override
    public JSElement construct(ASTNode node) {
      return myFactory.apply(node);
    }
  }

  /** A composite element type of the JavaScript tree: construct() builds the PSI wrapper of a node of this type. */
  class JSCompositeElementType extends IElementType implements PsiGenerator<JSElement> {
    /**
     * Every composite type belongs to the base JavaScript language, even in dialect files.
     */
    public JSCompositeElementType(String debugName) {
      super(debugName, JavascriptLanguage.INSTANCE);
    }

    /** A plain JavaScript element; the types with their own PSI class override this. */
    @Override
    public JSElement construct(ASTNode node) {
      return new JSElementImpl(node);
    }
  }

  /**
   * Several constants share one PSI class: import, use-namespace, namespace and include all yield
   * JSStatementImpl, enums yield JSClassImpl like classes, and both reference lists yield
   * JSReferenceListImpl, so code that must tell them apart has to check the node's element type.
   */
  JSStubElementType VAR_STATEMENT = new JSStubElementTypeImpl("VAR_STATEMENT", JSVarStatementImpl::new);
  JSStubElementType IMPORT_STATEMENT = new JSStubElementTypeImpl("IMPORT_STATEMENT", JSStatementImpl::new);
  JSStubElementType PACKAGE_STATEMENT = new JSStubElementTypeImpl("PACKAGE_STATEMENT", JSPackageStatementImpl::new);
  JSStubElementType USE_NAMESPACE_DIRECTIVE = new JSStubElementTypeImpl("USE_NAMESPACE_DIRECTIVE", JSStatementImpl::new);
  /**
   * The lambda creates JSFunctionImpl with its type argument inferred by the diamond.
   */
  JSStubElementType FUNCTION_DECLARATION = new JSStubElementTypeImpl("FUNCTION_DECLARATION", node -> new JSFunctionImpl<>(node));
  JSStubElementType FUNCTION_EXPRESSION = new JSStubElementTypeImpl("FUNCTION_EXPRESSION", JSFunctionExpressionImpl::new);
  JSStubElementType CLASS = new JSStubElementTypeImpl("CLASS", JSClassImpl::new);
  JSStubElementType NAMESPACE_DECLARATION = new JSStubElementTypeImpl("NAMESPACE_DECLARATION", JSStatementImpl::new);
  JSStubElementType INCLUDE_DIRECTIVE = new JSStubElementTypeImpl("INCLUDE_DIRECTIVE", JSStatementImpl::new);
  JSStubElementType TYPESCRIPT_ENUM = new JSStubElementTypeImpl("TYPESCRIPT_ENUM", JSClassImpl::new);
  JSStubElementType TYPESCRIPT_INTERFACE = new JSStubElementTypeImpl("TYPESCRIPT_INTERFACE", TypeScriptInterfaceImpl::new);
  /**
   * VARIABLE nodes get JSLocalVariableImpl, since the factory does not look at where the variable
   * is declared.
   */
  JSStubElementType VARIABLE = new JSStubElementTypeImpl("VARIABLE", JSLocalVariableImpl::new);
  JSStubElementType FORMAL_PARAMETER = new JSStubElementTypeImpl("FORMAL_PARAMETER", JSParameterImpl::new);
  JSStubElementType PARAMETER_LIST = new JSStubElementTypeImpl("PARAMETER_LIST", JSParameterListImpl::new);
  /**
   * Attribute lists get the plain JSElementImpl, the same class JSCompositeElementType gives by
   * default.
   */
  JSStubElementType ATTRIBUTE_LIST = new JSStubElementTypeImpl("ATTRIBUTE_LIST", JSElementImpl::new);
  JSStubElementType ATTRIBUTE_NAME_VALUE_PAIR = new JSStubElementTypeImpl("ATTRIBUTE_NAME_VALUE_PAIR", JSAttributeNameValuePairImpl::new);
  JSStubElementType EXTENDS_LIST = new JSStubElementTypeImpl("EXTENDS_LIST", com.intellij.lang.javascript.psi.ecmal4.impl.JSReferenceListImpl::new);
  JSStubElementType IMPLEMENTS_LIST = new JSStubElementTypeImpl("IMPLEMENTS_LIST", com.intellij.lang.javascript.psi.ecmal4.impl.JSReferenceListImpl::new);
}
