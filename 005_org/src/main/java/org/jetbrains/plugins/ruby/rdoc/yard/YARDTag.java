/*
 * A value type for one parsed tag: a name and its text, both fixed at construction.
 */
package org.jetbrains.plugins.ruby.rdoc.yard;

import org.jetbrains.annotations.NotNull;

/**
 * One tag of a YARD comment, e.g. {@code @param name [String] the name} or {@code @return [Integer]}: its tag name
 * (without '@') and the text after it.
 */
public class YARDTag {
  private final String myTagName;
  private final String myText;

  public YARDTag(@NotNull String tagName, @NotNull String text) {
    myTagName = tagName;
    myText = text;
  }

  /** "param", "return" ... */
  @NotNull
  public String getTagName() {
    return myTagName;
  }

  /** The text following the tag name, trimmed. */
  @NotNull
  public String getText() {
    return myText;
  }

  @Override
  public String toString() {
    // Rebuilds the tag as written: name "return" and text "[Integer]" give "@return [Integer]"; an
    // empty text leaves a trailing space.
    return "@" + myTagName + " " + myText;
  }
}
