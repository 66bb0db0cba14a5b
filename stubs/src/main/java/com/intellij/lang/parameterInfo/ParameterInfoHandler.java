// Stand-in for the host's com.intellij.lang.parameterInfo.ParameterInfoHandler.
package com.intellij.lang.parameterInfo;

/**
 * Stand-in for com.intellij.lang.parameterInfo.ParameterInfoHandler: the parameter hints of a call (extension point
 * codeInsight.parameterInfo). O is the argument list that owns the hint, P one item shown (a signature).
 */
public interface ParameterInfoHandler<O, P> {
  /** The argument list at the context's offset; sets the items to show. */
  O findElementForParameterInfo(CreateParameterInfoContext context);

  void showParameterInfo(O element, CreateParameterInfoContext context);

  O findElementForUpdatingParameterInfo(UpdateParameterInfoContext context);

  /** Sets the current parameter from the caret. */
  void updateParameterInfo(O parameterOwner, UpdateParameterInfoContext context);

  /** Draws one item: its text and the range of the current parameter. */
  void updateUI(P p, ParameterInfoUIContext context);
}
