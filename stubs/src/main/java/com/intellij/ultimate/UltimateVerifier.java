// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ultimate;

/** Stand-in for com.intellij.ultimate.UltimateVerifier: only what this project calls, see stubs/README.md. */
public class UltimateVerifier {
}
