package com.intellij.ui;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.ui.SimpleColoredText: only what this project calls, see stubs/README.md. */
public class SimpleColoredText {
  private final List<String> myTexts = new ArrayList<String>();
  private final List<SimpleTextAttributes> myAttributes = new ArrayList<SimpleTextAttributes>();

  public SimpleColoredText() {
  }

  public SimpleColoredText(String fragment, SimpleTextAttributes attributes) {
    append(fragment, attributes);
  }

  public void append(String fragment, SimpleTextAttributes attributes) {
    myTexts.add(fragment);
    myAttributes.add(attributes);
  }

  public List<SimpleTextAttributes> getAttributes() { return myAttributes; }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (String text : myTexts) sb.append(text);
    return sb.toString();
  }
}
