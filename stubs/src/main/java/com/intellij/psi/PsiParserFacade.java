package com.intellij.psi;

import com.intellij.lang.Language;

/** Stand-in for com.intellij.psi.PsiParserFacade: only what this project calls, see stubs/README.md. */
public class PsiParserFacade {
  private static final PsiParserFacade INSTANCE = new PsiParserFacade();
  public static final Service SERVICE = new Service();

  /** Hands out the project's facade. */
  public static class Service {
    public PsiParserFacade getInstance(com.intellij.openapi.project.Project project) { return INSTANCE; }
  }
  /**
   * Always null here, while the platform builds a comment element from the text in that language.
   */
  public PsiComment createLineOrBlockCommentFromText(Language p0, String p1) { return null; }
}
