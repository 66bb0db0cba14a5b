package com.intellij.openapi.roots.ui.util;

import com.intellij.openapi.editor.markup.TextAttributes;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.openapi.roots.ui.util.CompositeAppearance: a label made of text pieces, each with its attributes. */
public class CompositeAppearance {
  private final List<String> myTexts = new ArrayList<String>();
  private final List<TextAttributes> myAttributes = new ArrayList<TextAttributes>();

  public DequeEnd getBeginning() { return new DequeEnd(true); }
  public DequeEnd getEnding() { return new DequeEnd(false); }

  /** The pieces' text, joined. */
  public String getText() {
    final StringBuilder builder = new StringBuilder();
    for (String text : myTexts) builder.append(text);
    return builder.toString();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CompositeAppearance && getText().equals(((CompositeAppearance)o).getText());
  }

  @Override
  public int hashCode() { return getText().hashCode(); }

  @Override
  public String toString() { return getText(); }

  /** One end of the label, where pieces are added. */
  public class DequeEnd {
    private final boolean myBeginning;

    private DequeEnd(boolean beginning) { myBeginning = beginning; }

    public void addText(String text, TextAttributes attributes) {
      if (myBeginning) {
        myTexts.add(0, text);
        myAttributes.add(0, attributes);
      }
      else {
        myTexts.add(text);
        myAttributes.add(attributes);
      }
    }

    public void addText(String text) { addText(text, null); }
  }
}
