package com.intellij.codeInsight.generation;

/** Stand-in for com.intellij.codeInsight.generation.MemberChooserObject: only what this project calls, see stubs/README.md. */
public interface MemberChooserObject {
  String getText();
}
