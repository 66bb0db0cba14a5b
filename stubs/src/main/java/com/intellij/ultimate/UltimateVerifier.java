package com.intellij.ultimate;

/** Stand-in for com.intellij.ultimate.UltimateVerifier: only what this project calls, see stubs/README.md. */
public class UltimateVerifier {
  public static UltimateVerifier getInstance() { return null; }
}
