/*
 * Marks Ruby elements that yield a value, so every expression can report a type, computed by
 * default through type inference on the element itself.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.expressions;

import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.TypeInferenceHelper;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

public interface RExpression extends RPsiElement {
  /** The type of the expression's value; expressions that know their type (literals) override this. */
  default RType getType() {
    return TypeInferenceHelper.inferType(this);
  }
}
