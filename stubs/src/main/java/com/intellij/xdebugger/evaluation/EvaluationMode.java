package com.intellij.xdebugger.evaluation;

/** Stand-in for com.intellij.xdebugger.evaluation.EvaluationMode: only what this project calls, see stubs/README.md. */
public enum EvaluationMode {
  EXPRESSION, CODE_FRAGMENT
}
