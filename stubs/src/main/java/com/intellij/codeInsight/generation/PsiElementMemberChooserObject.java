// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.generation;

/** Stand-in for com.intellij.codeInsight.generation.PsiElementMemberChooserObject: only what this project calls, see stubs/README.md. */
public class PsiElementMemberChooserObject {
  public MemberChooserObject getParentNodeDelegate() { return null; }
  public <R> R getPsiElement() { return null; }
}
