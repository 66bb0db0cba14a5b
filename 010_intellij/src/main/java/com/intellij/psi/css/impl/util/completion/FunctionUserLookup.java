/*
 * Base for completion items that write a CSS function call. The template opens with the function
 * name and "(", the value defaults to "name", and ")" is the suffix. Each subclass supplies the
 * function name and the message key used for its presentation text.
 */
package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.template.Template;
import com.intellij.psi.css.CssBundle;

import org.jetbrains.annotations.NotNull;

/** Inserts name(field) with the argument as the editable field. */
public abstract class FunctionUserLookup extends MyUserLookupBase {
  private final String myFunctionName;
  private final String myPresentationKey;

  protected FunctionUserLookup(@NotNull String functionName, @NotNull String presentationKey) {
    myFunctionName = functionName;
    myPresentationKey = presentationKey;
  }

  public String getPresentation() {
    return CssBundle.message(myPresentationKey);
  }

  @Override
  void addAdditionalVariablesBefore(Template templ) {
    templ.addTextSegment(myFunctionName + "(");
  }

  @NotNull
  String getDefaultValue() {
    return "name";
  }

  public String getSuffix() {
    return ")";
  }

  public boolean equals(final Object obj) {
    // Equality goes by class only, so two instances of one subclass are equal whatever function
    // name they hold; hashCode follows the same rule, which keeps the two consistent.
    return obj != null && obj.getClass() == getClass();
  }

  public int hashCode() {
    return getClass().hashCode();
  }
}
