package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XValuePlace: only what this project calls, see stubs/README.md. */
public enum XValuePlace {
  TREE, TOOLTIP
}
