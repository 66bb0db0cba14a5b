package com.intellij.openapi.editor.colors;

/** Stand-in for com.intellij.openapi.editor.colors.EditorColorsManager: only what this project calls, see stubs/README.md. */
public class EditorColorsManager {
  private static final EditorColorsManager ourInstance = new EditorColorsManager();
  private final EditorColorsScheme myGlobalScheme = new EditorColorsScheme();
  public static EditorColorsManager getInstance() { return ourInstance; }
  public EditorColorsScheme getGlobalScheme() { return myGlobalScheme; }
  /**
   * The listener is dropped and never called, whereas IntelliJ tells it of global scheme changes.
   */
  public void addEditorColorsListener(EditorColorsListener listener) { }
  public void addEditorColorsListener(EditorColorsListener listener, com.intellij.openapi.Disposable parentDisposable) { }
}
