/*
 * Persistent properties of a JavaScript exception breakpoint: a single exception name, serialized
 * as the "name" attribute. getState returns the object itself and loadState copies only the name,
 * so the name is the entire persisted state. A null name is shown as all exceptions by the
 * breakpoint type.
 */
package com.intellij.javascript.debugger.breakpoints;

import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;

public class JavaScriptExceptionBreakpointProperties extends XBreakpointProperties<JavaScriptExceptionBreakpointProperties> {
  private String myExceptionName;

  /**
   * The no-argument constructor leaves the name null; default breakpoints rely on this.
   */
  public JavaScriptExceptionBreakpointProperties() {
  }

  public JavaScriptExceptionBreakpointProperties(String exceptionName) {
    myExceptionName = exceptionName;
  }

  @Attribute("name")
  public String getExceptionName() {
    return myExceptionName;
  }

  public void setExceptionName(String exceptionName) {
    myExceptionName = exceptionName;
  }

  @Override
  public JavaScriptExceptionBreakpointProperties getState() {
    return this;
  }

  @Override
  public void loadState(JavaScriptExceptionBreakpointProperties state) {
    myExceptionName = state.myExceptionName;
  }
}
