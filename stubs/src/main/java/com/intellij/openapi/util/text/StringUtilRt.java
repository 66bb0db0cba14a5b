// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util.text;

/** Stand-in for com.intellij.openapi.util.text.StringUtilRt: only what this project calls, see stubs/README.md. */
public class StringUtilRt {
}
