package com.intellij.openapi.diff.impl.highlighting;

/** Stand-in for com.intellij.openapi.diff.impl.highlighting.FragmentSide: the old (1) or new (2) text of a diff. */
public enum FragmentSide {
  SIDE1, SIDE2
}
