package com.intellij.ultimate;

/**
 * Stand-in for com.intellij.ultimate.UltimateVerifier, the host's plug-in verifier. There is no licence to verify
 * against here, so the host has none to hand out and every plug-in verification refuses.
 */
public class UltimateVerifier {
  public static UltimateVerifier getInstance() { return null; }
}
