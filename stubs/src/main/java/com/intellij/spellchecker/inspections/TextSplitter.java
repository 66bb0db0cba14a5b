// Stand-in for the host's com.intellij.spellchecker.inspections.TextSplitter.
package com.intellij.spellchecker.inspections;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.Consumer;

/** Stand-in for com.intellij.spellchecker.inspections.TextSplitter: splits a range of a text into the ranges to check. */
public class TextSplitter {
  private static final TextSplitter INSTANCE = new TextSplitter();

  public static TextSplitter getInstance() { return INSTANCE; }

  /** Gives the parts of range (a range of text) to check, one by one, to consumer. */
  public void split(String text, TextRange range, Consumer<TextRange> consumer) {
    if (text == null || range == null || range.isEmpty()) return;
    doSplit(text, range, consumer);
  }

  /** The plain splitter gives the whole range. */
  protected void doSplit(String text, TextRange range, Consumer<TextRange> consumer) {
    // IntelliJ's TextSplitter splits the range into words instead.
    consumer.consume(range);
  }

  /** The part [start, end) of range, with start and end counted from the range's start. */
  protected static TextRange subRange(TextRange range, int start, int end) {
    return TextRange.from(range.getStartOffset() + start, end - start);
  }
}
