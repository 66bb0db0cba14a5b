package com.intellij.ui;

import com.intellij.openapi.project.Project;
import javax.swing.JComponent;

/** Stand-in for com.intellij.ui.TextFieldWithAutoCompletion: only what this project calls, see stubs/README.md. */
public class TextFieldWithAutoCompletion<T> extends JComponent {
  public TextFieldWithAutoCompletion() {}
  public TextFieldWithAutoCompletion(Project p0, TextFieldWithAutoCompletionListProvider p1, boolean p2, Object p3) {}
  private String myText = "";
  public String getText() { return myText; }
  public void setText(String text) { myText = text == null ? "" : text; }
}
