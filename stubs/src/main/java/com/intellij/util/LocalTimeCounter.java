// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

/** Stand-in for com.intellij.util.LocalTimeCounter: only what this project calls, see stubs/README.md. */
public class LocalTimeCounter {
}
