// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.controlflow;

/** Stand-in for com.intellij.codeInsight.controlflow.ControlFlowUtil: only what this project calls, see stubs/README.md. */
public class ControlFlowUtil {
}
