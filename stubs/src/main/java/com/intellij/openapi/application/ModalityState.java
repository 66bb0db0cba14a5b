package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.ModalityState: only what this project calls, see stubs/README.md. */
public class ModalityState {
  public static final ModalityState NON_MODAL = new ModalityState();
  public static ModalityState defaultModalityState() { return NON_MODAL; }
  /**
   * Null here; the host returns its ANY state.
   */
  public static <R> R any() { return null; }
  public static ModalityState stateForComponent(java.awt.Component component) { return NON_MODAL; }
  public static ModalityState current() { return NON_MODAL; }
}
