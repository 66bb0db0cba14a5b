package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.DataSink: only what this project calls, see stubs/README.md. */
public class DataSink {
  /** Receives one value under a key. */
  public void put(DataKey key, Object data) { }
}
