package com.intellij.ultimate;

/** Stand-in for com.intellij.ultimate.PluginVerifier: only what this project calls, see stubs/README.md. */
public class PluginVerifier {
  /** A plug-in's component is made only with the host's verifier: without one it is refused. */
  public static void verifyUltimatePlugin(UltimateVerifier verifier) {
    if (verifier == null) throw new IllegalStateException("the plug-in is not verified");
  }
}
