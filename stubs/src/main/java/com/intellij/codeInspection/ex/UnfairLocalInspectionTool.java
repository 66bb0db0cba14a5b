// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection.ex;

/** Stand-in for com.intellij.codeInspection.ex.UnfairLocalInspectionTool: only what this project calls, see stubs/README.md. */
public interface UnfairLocalInspectionTool {
}
