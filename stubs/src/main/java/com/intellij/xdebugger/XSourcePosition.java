package com.intellij.xdebugger;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.xdebugger.XSourcePosition: only what this project calls, see stubs/README.md. */
public interface XSourcePosition {
  int getLine();
  int getOffset();
  VirtualFile getFile();
}
