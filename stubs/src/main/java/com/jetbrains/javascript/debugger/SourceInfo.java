package com.jetbrains.javascript.debugger;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XSourcePosition;

/** Stand-in for com.jetbrains.javascript.debugger.SourceInfo: a source position together with the function it is in. */
public class SourceInfo implements XSourcePosition {
  private final String myFunctionName;
  private final XSourcePosition myPosition;
  public SourceInfo(String functionName, XSourcePosition position) {
    myFunctionName = functionName;
    myPosition = position;
  }
  public String getFunctionName() { return myFunctionName; }
  public XSourcePosition getPosition() { return myPosition; }
  @Override
  public int getLine() { return myPosition.getLine(); }
  @Override
  public int getOffset() { return myPosition.getOffset(); }
  @Override
  public VirtualFile getFile() { return myPosition.getFile(); }
}
