/*
 * Shown on function-typed values; running it turns off function display in the debugger settings
 * and refreshes every live JavaScript session.
 */
package com.intellij.javascript.debugger.values.actions;

import com.intellij.javascript.debugger.settings.JSDebuggerSettings;
import com.intellij.javascript.debugger.values.JSValue;

public class HideFunctionValuesAction extends BaseHideValuesAction {
  @Override
  protected boolean isVisible(JSValue value) {
    return value.isFunctionValue();
  }

  @Override
  protected void perform() {
    JSDebuggerSettings.getInstance().hideFunctionValues();
  }
}
