package com.intellij.openapi.diff.impl.util;

/** Stand-in for com.intellij.openapi.diff.impl.util.TextDiffTypeEnum: what a diff fragment is. */
public enum TextDiffTypeEnum {
  INSERT, CHANGED, DELETED, CONFLICT, NONE
}
