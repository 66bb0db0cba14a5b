package com.intellij.util;

/** Stand-in for com.intellij.util.ActionRunner: only what this project calls, see stubs/README.md. */
public class ActionRunner {
  public interface InterruptibleRunnable {
    void run() throws Exception;
  }

  /** The stand-in has no write lock: the runnable runs at once. */
  public static void runInsideWriteAction(InterruptibleRunnable runnable) throws Exception {
    runnable.run();
  }
}
