package com.intellij.psi.codeStyle;

/** Stand-in for com.intellij.psi.codeStyle.CustomCodeStyleSettings: a language's own options, kept in a code style settings container. */
public class CustomCodeStyleSettings {
  private final String myTagName;
  private final CodeStyleSettings myContainer;

  /**
   * IntelliJ has no such constructor: tag name and container are required.
   */
  public CustomCodeStyleSettings() {
    this(null, null);
  }

  protected CustomCodeStyleSettings(String tagName, CodeStyleSettings container) {
    myTagName = tagName;
    myContainer = container;
  }

  public String getTagName() {
    return myTagName;
  }

  public CodeStyleSettings getContainer() {
    return myContainer;
  }
}
