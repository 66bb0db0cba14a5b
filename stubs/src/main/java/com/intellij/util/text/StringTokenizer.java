// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.text;

/** Stand-in for com.intellij.util.text.StringTokenizer: only what this project calls, see stubs/README.md. */
public class StringTokenizer {
}
