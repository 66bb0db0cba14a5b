package com.intellij.openapi.diff.impl;

/** Stand-in for com.intellij.openapi.diff.impl.ComparisonPolicy: how a diff compares text (here only the default). */
public class ComparisonPolicy {
  public static final ComparisonPolicy DEFAULT = new ComparisonPolicy();
}
