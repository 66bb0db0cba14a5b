// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.filters;

/** Stand-in for com.intellij.execution.filters.HyperlinkInfo: only what this project calls, see stubs/README.md. */
public class HyperlinkInfo {
}
