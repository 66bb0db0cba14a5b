package com.intellij.openapi.editor.highlighter;

import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.editor.highlighter.EditorHighlighterFactory: makes an editor's highlighter for a file type. */
public class EditorHighlighterFactory {
  private static final EditorHighlighterFactory ourInstance = new EditorHighlighterFactory();

  public static EditorHighlighterFactory getInstance() { return ourInstance; }

  /** A highlighter for the file type's text: the stand-in's editors paint nothing, so a plain one. */
  public EditorHighlighter createEditorHighlighter(FileType fileType, EditorColorsScheme scheme, Project project) {
    // Type, scheme and project are all ignored, whereas IntelliJ builds a lexer-based highlighter
    // for the file type.
    return new EditorHighlighter();
  }
}
