// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.completion.util;

/** Stand-in for com.intellij.codeInsight.completion.util.ParenthesesInsertHandler: only what this project calls, see stubs/README.md. */
public class ParenthesesInsertHandler {
}
