// Stand-in for the host's com.intellij.spellchecker.inspections.WordSplitter.
package com.intellij.spellchecker.inspections;

/** Stand-in for com.intellij.spellchecker.inspections.WordSplitter: takes a range that is one word as it is. */
public class WordSplitter extends TextSplitter {
  private static final WordSplitter INSTANCE = new WordSplitter();

  public static WordSplitter getInstance() { return INSTANCE; }
}
