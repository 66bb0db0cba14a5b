package com.intellij.ui.content;

/** Stand-in for com.intellij.ui.content.ContentManager: only what this project calls, see stubs/README.md. */
public class ContentManager {
  private Content mySelectedContent;
  public Content getSelectedContent() { return mySelectedContent; }
}
