package com.intellij.codeInsight.codeFragment;

/** Stand-in for com.intellij.codeInsight.codeFragment.Position: where an element lies relative to a text range. */
public enum Position {
  BEFORE, INSIDE, AFTER
}
