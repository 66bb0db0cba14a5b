// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.completion;

/** Stand-in for com.intellij.codeInsight.completion.PlainPrefixMatcher: only what this project calls, see stubs/README.md. */
public class PlainPrefixMatcher {
}
