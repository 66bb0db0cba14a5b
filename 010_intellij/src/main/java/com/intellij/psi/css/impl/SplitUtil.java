/*
 * Checks whether a word is one of the pieces of a text cut at a separator, comparing each piece
 * after trimming; a null text gives false.
 */
package com.intellij.psi.css.impl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class SplitUtil {
  private SplitUtil() {
  }

  static boolean contains(String text, String word) {
    return contains(text, word, " ");
  }

  public static boolean contains(String text, String word, String splitter) {
    if (text == null) {
      return false;
    }
    // The separator is a regular expression; with " " the text "a  b" splits into "a", "" and "b",
    // and trailing empty pieces are dropped.
    String[] words = text.split(splitter);
    for (int i = 0; i < words.length; i++) {
      words[i] = words[i].trim();
    }
    Set<String> set = new HashSet<>(Arrays.asList(words));
    return set.contains(word);
  }
}
