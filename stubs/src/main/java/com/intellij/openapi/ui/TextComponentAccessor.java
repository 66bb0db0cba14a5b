// Stand-in for the host's com.intellij.openapi.ui.TextComponentAccessor: reads and writes the text of a component.
package com.intellij.openapi.ui;

import javax.swing.JTextField;

public interface TextComponentAccessor<T> {
  TextComponentAccessor<JTextField> TEXT_FIELD_WHOLE_TEXT = new TextComponentAccessor<JTextField>() {
    public String getText(JTextField component) { return component.getText(); }
    public void setText(JTextField component, String text) { component.setText(text); }
  };

  String getText(T component);
  void setText(T component, String text);
}
