// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

/** Stand-in for com.intellij.psi.JavaPsiFacade: only what this project calls, see stubs/README.md. */
public class JavaPsiFacade {
}
