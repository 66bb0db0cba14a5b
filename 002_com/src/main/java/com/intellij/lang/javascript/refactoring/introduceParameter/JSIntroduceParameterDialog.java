/*
 * Holds the introduce-parameter settings on top of the base dialog: the target function, the
 * parameter's initial value and whether the parameter is optional. The initial value and the
 * function are fixed at construction, and the name defaults to "newParam".
 */
package com.intellij.lang.javascript.refactoring.introduceParameter;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.refactoring.introduce.JSBaseIntroduceDialog;
import com.intellij.openapi.project.Project;

/** The introduce-parameter dialog: the new parameter's name, its initial value and whether it is optional. */
public class JSIntroduceParameterDialog extends JSBaseIntroduceDialog implements JSIntroduceParameterSettings {
  private final JSFunction myFunction;
  private final String myInitialValue;
  /**
   * Starts from the value the handler's static field holds when this dialog is created, so the
   * choice carries over between runs.
   */
  private boolean myOptional = JSIntroduceParameterHandler.ourLastOptionalParam;

  public JSIntroduceParameterDialog(Project project, JSExpression[] occurrences, JSExpression expression, String initialValue,
                                    JSFunction function) {
    // Because a name is always suggested, showAndGet confirms unless the name is later set to
    // null.
    super(project, occurrences, expression, "newParam");
    myInitialValue = initialValue;
    myFunction = function;
  }

  @Override
  public boolean addOptionalParameter() {
    return myOptional;
  }

  public void setOptional(boolean optional) {
    myOptional = optional;
  }

  @Override
  public String getInitialValue() {
    return myInitialValue;
  }

  @Override
  public JSFunction functionForIntroduceParameter() {
    return myFunction;
  }
}
