package com.intellij.ui;

import com.intellij.openapi.project.Project;
import javax.swing.JComponent;

/** Stand-in for com.intellij.ui.TextFieldWithAutoCompletion: only what this project calls, see stubs/README.md. */
public class TextFieldWithAutoCompletion<T> extends JComponent {
  public TextFieldWithAutoCompletion() {}
  public TextFieldWithAutoCompletion(Project p0, TextFieldWithAutoCompletionListProvider p1, boolean p2, Object p3) { myProvider = p1; }
  private TextFieldWithAutoCompletionListProvider<T> myProvider;

  /** What the field's completion offers (its provider's variants), empty for a field of fixed strings. */
  public java.util.List<String> getVariants() { return myProvider == null ? java.util.Collections.<String>emptyList() : myProvider.getVariants(); }
  private String myText = "";
  private com.intellij.openapi.editor.Document myDocument;
  public String getText() { return myDocument != null ? myDocument.getText() : myText; }
  public void setText(String text) {
    myText = text == null ? "" : text;
    if (myDocument != null) myDocument.setText(myText);
  }

  /** The document holding the field's text (made on first call). */
  public com.intellij.openapi.editor.Document getDocument() {
    if (myDocument == null) myDocument = new com.intellij.openapi.editor.impl.DocumentImpl(myText);
    return myDocument;
  }

  /** A field completing the given strings, holding the given text. */
  public static TextFieldWithAutoCompletion<String> create(Project project, java.util.Collection<String> items, javax.swing.Icon icon,
                                                           boolean playLookupAnimation, String text) {
    // The collection of items is ignored here, so getVariants on such a field gives an empty list;
    // IntelliJ's field completes from those items.
    final TextFieldWithAutoCompletion<String> field = new TextFieldWithAutoCompletion<String>();
    field.setText(text);
    return field;
  }
}
