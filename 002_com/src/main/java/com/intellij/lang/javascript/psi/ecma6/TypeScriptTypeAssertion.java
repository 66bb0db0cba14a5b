/*
 * Type assertion expression; both parts have no default, so implementations must supply them.
 */
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSExpression;

/** A TypeScript type assertion: &lt;Type&gt; expression. */
public interface TypeScriptTypeAssertion extends JSExpression {
  TypeScriptType getType();

  JSExpression getExpression();
}
