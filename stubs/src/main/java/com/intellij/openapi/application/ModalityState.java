// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.ModalityState: only what this project calls, see stubs/README.md. */
public class ModalityState {
  public static <R> R any() { return null; }
  public static <R> R stateForComponent(Object p0) { return null; }
}
