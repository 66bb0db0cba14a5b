/*
 * Shown on values that report DOM properties; running it turns off DOM property display in the
 * debugger settings and refreshes every live JavaScript session.
 */
package com.intellij.javascript.debugger.values.actions;

import com.intellij.javascript.debugger.settings.JSDebuggerSettings;
import com.intellij.javascript.debugger.values.JSValue;

public class HideDomPropertiesAction extends BaseHideValuesAction {
  @Override
  protected boolean isVisible(JSValue value) {
    return value.isDomPropertiesValue();
  }

  @Override
  protected void perform() {
    JSDebuggerSettings.getInstance().hideDomProperties();
  }
}
