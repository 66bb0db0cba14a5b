// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.mergeTool;

/** Stand-in for com.intellij.openapi.diff.impl.mergeTool.MergeVersion: only what this project calls, see stubs/README.md. */
public class MergeVersion {
}
