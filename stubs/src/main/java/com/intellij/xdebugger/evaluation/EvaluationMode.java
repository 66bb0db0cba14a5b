// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.evaluation;

/** Stand-in for com.intellij.xdebugger.evaluation.EvaluationMode: only what this project calls, see stubs/README.md. */
public class EvaluationMode {
}
