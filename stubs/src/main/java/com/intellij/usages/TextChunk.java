package com.intellij.usages;

import com.intellij.openapi.editor.markup.TextAttributes;

/** Stand-in for com.intellij.usages.TextChunk: only what this project calls, see stubs/README.md. */
public class TextChunk {
  private final TextAttributes myAttributes;
  private final String myText;

  public TextChunk(TextAttributes attributes, String text) {
    myAttributes = attributes;
    myText = text;
  }

  public TextAttributes getAttributes() { return myAttributes; }
  public String getText() { return myText; }
  public String toString() { return myText; }
}
