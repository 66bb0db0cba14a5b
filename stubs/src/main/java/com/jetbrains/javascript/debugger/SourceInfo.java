package com.jetbrains.javascript.debugger;

import com.intellij.xdebugger.XSourcePosition;

/** Stand-in for com.jetbrains.javascript.debugger.SourceInfo: only what this project calls, see stubs/README.md. */
public class SourceInfo {
  private final String myFunctionName;
  private final XSourcePosition myPosition;
  public SourceInfo(String functionName, XSourcePosition position) {
    myFunctionName = functionName;
    myPosition = position;
  }
  public String getFunctionName() { return myFunctionName; }
  public XSourcePosition getPosition() { return myPosition; }
}
