/*
 * Base for actions that hide a kind of debugger value: update shows the action only when the data
 * context's value container is a JSValue the subclass accepts, and actionPerformed checks again
 * that it is a JSValue before calling perform.
 */
package com.intellij.javascript.debugger.values.actions;

import com.intellij.javascript.debugger.values.JSValue;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.frame.XValueContainer;

public abstract class BaseHideValuesAction extends AnAction {
  @Override
  public void update(AnActionEvent e) {
    XValueContainer valueContainer = XDebuggerUtil.getInstance().getValueContainer(e.getDataContext());
    e.getPresentation().setVisible(valueContainer instanceof JSValue && isVisible((JSValue)valueContainer));
  }

  protected abstract boolean isVisible(JSValue valueContainer);

  @Override
  public void actionPerformed(AnActionEvent e) {
    XValueContainer valueContainer = XDebuggerUtil.getInstance().getValueContainer(e.getDataContext());
    if (valueContainer instanceof JSValue) {
      // The value itself is not passed on; perform changes global settings rather than this one
      // node.
      perform();
    }
  }

  protected abstract void perform();
}
