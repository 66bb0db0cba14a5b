package com.intellij.util;

/** Stand-in for com.intellij.util.ThreeState: only what this project calls, see stubs/README.md. */
public enum ThreeState {
  YES, NO, UNSURE
}
