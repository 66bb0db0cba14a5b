package com.intellij.codeInsight.dataflow;

/** Stand-in for com.intellij.codeInsight.dataflow.DFALimitExceededException: a data flow analysis gave up (too many steps). */
public class DFALimitExceededException extends Exception {
  public DFALimitExceededException(String message) {
    super(message);
  }
}
