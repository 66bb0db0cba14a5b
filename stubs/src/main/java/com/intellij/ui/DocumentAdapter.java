package com.intellij.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Stand-in for com.intellij.ui.DocumentAdapter: a Swing document listener that reports every change to {@link #textChanged}. */
public class DocumentAdapter implements DocumentListener {
  protected void textChanged(DocumentEvent p0) { }
  public void initValidation() { }
  public void fireStateChanged() { }

  @Override
  public void insertUpdate(DocumentEvent e) { textChanged(e); }

  @Override
  public void removeUpdate(DocumentEvent e) { textChanged(e); }

  @Override
  public void changedUpdate(DocumentEvent e) { textChanged(e); }
}
