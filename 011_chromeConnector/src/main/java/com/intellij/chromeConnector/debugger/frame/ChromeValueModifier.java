/*
 * Lets the user edit a JavaScript variable while paused. The editor is prefilled with the
 * variable's current value string, and the new value is applied by evaluating an assignment in the
 * given evaluate context. On success the suspend context's object caches are cleared before the
 * callback is told.
 */
package com.intellij.chromeConnector.debugger.frame;

import com.intellij.javascript.JSDebuggerSupportUtils;
import com.intellij.xdebugger.frame.XValueModifier;

import org.chromium.sdk.JsEvaluateContext;
import org.chromium.sdk.JsValue;
import org.chromium.sdk.JsVariable;
import org.jetbrains.annotations.NotNull;

class ChromeValueModifier extends XValueModifier {

  private final JsVariable myVariable;
  private final ChromeSuspendContext mySuspendContext;
  private final JsEvaluateContext myEvaluateContext;

  public ChromeValueModifier(JsVariable variable, ChromeSuspendContext suspendContext, JsEvaluateContext evaluateContext) {
    myVariable = variable;
    mySuspendContext = suspendContext;
    myEvaluateContext = evaluateContext;
  }

  @Override
  public String getInitialValueEditorText() {
    final JsValue value = myVariable.getValue();
    String valueString = value.getValueString();
    // Only string values go through STRING_VALUE_QUOTER; other types show their raw value string.
    if (value.getType() == JsValue.Type.TYPE_STRING) {
      valueString = JSDebuggerSupportUtils.STRING_VALUE_QUOTER.fun(valueString);
    }
    return valueString;
  }

  @Override
  public void setValue(@NotNull String expression, @NotNull final XValueModifier.XModificationCallback callback) {
    // Builds "name=expression" from the variable's fully qualified name. For example, obj.x with
    // input 5 evaluates "obj.x=5". No sync callback is passed.
    myEvaluateContext.evaluateAsync(myVariable.getFullyQualifiedName() + "=" + expression, null,
        new JsEvaluateContext.EvaluateCallback() {
          @Override
          public void success(JsVariable newValue) {
            // Caches are cleared first, so values read after valueModified are not served from the
            // mapping cached before the assignment.
            mySuspendContext.clearObjectCaches();
            callback.valueModified();
          }

          @Override
          public void failure(String errorMessage) {
            callback.errorOccurred(errorMessage);
          }
        }, null);
  }
}
