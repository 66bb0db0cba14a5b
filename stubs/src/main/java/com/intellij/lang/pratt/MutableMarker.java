// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.pratt;

/** Stand-in for com.intellij.lang.pratt.MutableMarker: only what this project calls, see stubs/README.md. */
public class MutableMarker {
}
