package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.ScrollingModel: the editor here has no view to scroll, so scrolling does nothing. */
public class ScrollingModel {
  public void scrollToCaret(ScrollType scrollType) { }

  public void scrollTo(LogicalPosition position, ScrollType scrollType) { }

  public void scrollVertically(int scrollOffset) { }

  /** Runs the action at once: no scrolling is ever in progress. */
  public void runActionOnScrollingFinished(Runnable action) { action.run(); }
}
