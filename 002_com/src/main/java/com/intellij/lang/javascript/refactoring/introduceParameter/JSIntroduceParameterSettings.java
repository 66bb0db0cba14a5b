/*
 * Describes the settings for introducing a parameter: whether it is optional, its initial value,
 * and the function that gets it. Base fixes that function when it is constructed, as the nearest
 * one enclosing the selected expression, and leaves the other values to subclasses.
 */
package com.intellij.lang.javascript.refactoring.introduceParameter;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.refactoring.introduce.BaseIntroduceSettings;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

public interface JSIntroduceParameterSettings extends BaseIntroduceSettings {
  boolean addOptionalParameter();

  String getInitialValue();

  JSFunction functionForIntroduceParameter();

  abstract class Base implements JSIntroduceParameterSettings {
    private final JSFunction myFunction;
    protected final Pair<JSExpression, TextRange> myExpressionDescriptor;

    public Base(Pair<JSExpression, TextRange> expressionDescriptor) {
      myExpressionDescriptor = expressionDescriptor;
      // Computed once; it is null when the expression lies in no function.
      myFunction = PsiTreeUtil.getParentOfType((PsiElement) expressionDescriptor.first, JSFunction.class);
    }

    @Override
    public JSFunction functionForIntroduceParameter() {
      return myFunction;
    }
  }
}
