/*
 * Represents a TypeScript type assertion expression, giving access to its type and the expression
 * it applies to.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeAssertion;
import com.intellij.lang.javascript.psi.impl.JSExpressionImpl;

public class TypeScriptTypeAssertionImpl extends JSExpressionImpl implements TypeScriptTypeAssertion {

  public TypeScriptTypeAssertionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public TypeScriptType getType() {
    // Finds the first child whose type is in TYPESCRIPT_TYPES and returns null when there is none.
    return (TypeScriptType)findChildByType(JSElementTypes.TYPESCRIPT_TYPES);
  }

  @Override
  public JSExpression getExpression() {
    // Finds the first child whose type is in EXPRESSIONS. The cast depends on those types
    // producing JSExpression instances.
    return (JSExpression)findChildByType(JSElementTypes.EXPRESSIONS);
  }
}
