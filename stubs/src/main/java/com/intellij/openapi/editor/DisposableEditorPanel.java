package com.intellij.openapi.editor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** Stand-in for com.intellij.openapi.editor.DisposableEditorPanel: a panel holding an editor, releasing it when disposed. */
public class DisposableEditorPanel extends JPanel implements com.intellij.openapi.Disposable {
  private final Editor myEditor;

  public DisposableEditorPanel(Editor editor) {
    // The editor's component is not added here, unlike the platform's panel, which shows it in the
    // centre.
    super(new BorderLayout());
    myEditor = editor;
  }

  @Override
  public void dispose() {
    EditorFactory.getInstance().releaseEditor(myEditor);
  }
}
