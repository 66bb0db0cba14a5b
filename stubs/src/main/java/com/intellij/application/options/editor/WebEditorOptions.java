package com.intellij.application.options.editor;

/** Stand-in for com.intellij.application.options.editor.WebEditorOptions: only what this project calls, see stubs/README.md. */
public class WebEditorOptions {
  private static final WebEditorOptions ourInstance = new WebEditorOptions();
  private boolean myShowCssColorPreviewInGutter = true;

  public static WebEditorOptions getInstance() { return ourInstance; }

  public boolean isShowCssColorPreviewInGutter() { return myShowCssColorPreviewInGutter; }

}
