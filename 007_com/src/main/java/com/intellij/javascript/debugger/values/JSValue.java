/*
 * Base for JavaScript debugger values: subclasses supply a value type, and the function check,
 * tree icon and string quoting are all derived from it.
 */
package com.intellij.javascript.debugger.values;

import com.intellij.icons.AllIcons;
import com.intellij.javascript.JSDebuggerSupportUtils;
import com.intellij.util.NotNullFunction;
import com.intellij.xdebugger.frame.XValue;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

public abstract class JSValue extends XValue {
  public abstract JSValueType getValueType();

  public boolean isFunctionValue() {
    return getValueType() == JSValueType.FUNCTION;
  }

  /**
   * False here; a subclass that returns true makes the hide-DOM-properties action visible on its
   * values.
   */
  public boolean isDomPropertiesValue() {
    return false;
  }

  @Nullable
  protected Icon getIcon() {
    switch (getValueType()) {
      case FUNCTION:
        return AllIcons.Nodes.Function;
      case ARRAY:
        return AllIcons.Debugger.Db_array;
      case PRIMITIVE:
        return AllIcons.Debugger.Db_primitive;
      // OBJECT and STRING fall through to the generic value icon.
      default:
        return AllIcons.Debugger.Value;
    }
  }

  @Nullable
  protected NotNullFunction<String, String> getValuePresenter() {
    // Only strings get a presenter, which quotes them; every other type returns null.
    return getValueType() == JSValueType.STRING ? JSDebuggerSupportUtils.STRING_VALUE_QUOTER : null;
  }
}
