package com.intellij.xdebugger.frame;

import com.intellij.xdebugger.XSourcePosition;

/** Stand-in for com.intellij.xdebugger.frame.XNavigatable: only what this project calls, see stubs/README.md. */
public interface XNavigatable {
  void setSourcePosition(XSourcePosition sourcePosition);
}
