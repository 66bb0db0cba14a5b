package com.intellij.codeInsight.generation;

/** Stand-in for com.intellij.codeInsight.generation.ClassMember: only what this project calls, see stubs/README.md. */
public interface ClassMember extends MemberChooserObject {
  MemberChooserObject getParentNodeDelegate();
}
