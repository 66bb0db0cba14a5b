package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.Application: only what this project calls, see stubs/README.md. */
public class Application {
  public boolean isUnitTestMode() { return false; }
  public boolean isHeadlessEnvironment() { return false; }
  public void assertIsDispatchThread() { }
  /** The stand-in has no event queue: the runnable runs at once, on the calling thread. */
  public void invokeLater(Runnable runnable) { runnable.run(); }
  /** The stand-in has no read/write lock: the action runs at once. */
  public void runWriteAction(Runnable action) { action.run(); }
  /** The stand-in has no read/write lock: the action runs at once. */
  public void runReadAction(Runnable action) { action.run(); }
  public <T> T runReadAction(com.intellij.openapi.util.Computable<T> computation) { return computation.compute(); }
}
