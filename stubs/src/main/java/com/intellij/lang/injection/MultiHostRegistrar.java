// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.injection;

/** Stand-in for com.intellij.lang.injection.MultiHostRegistrar: only what this project calls, see stubs/README.md. */
public class MultiHostRegistrar {
}
