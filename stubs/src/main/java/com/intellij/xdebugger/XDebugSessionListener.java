package com.intellij.xdebugger;

/** Stand-in for com.intellij.xdebugger.XDebugSessionListener: only what this project calls, see stubs/README.md. */
public interface XDebugSessionListener {
  default void sessionPaused() { }
  default void sessionResumed() { }
  default void sessionStopped() { }
  default void stackFrameChanged() { }
  default void beforeSessionResume() { }
}
