package com.intellij.psi.impl.source.html;

/** Stand-in for com.intellij.psi.impl.source.html.HtmlConditionalCommentInjector: only what this project calls, see stubs/README.md. */
public class HtmlConditionalCommentInjector {
  /** Whether an element is an HTML conditional comment ("<!--[if IE]>"): the host's HTML has no such comments parsed. */
  public static boolean isConditionalComment(com.intellij.psi.PsiElement host) { return false; }
}
