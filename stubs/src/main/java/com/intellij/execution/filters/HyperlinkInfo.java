package com.intellij.execution.filters;

/** Stand-in for com.intellij.execution.filters.HyperlinkInfo: only what this project calls, see stubs/README.md. */
public interface HyperlinkInfo {
}
