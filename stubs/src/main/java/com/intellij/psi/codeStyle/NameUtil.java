package com.intellij.psi.codeStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for com.intellij.psi.codeStyle.NameUtil: names split into words. */
public class NameUtil {
  /** The words of a name: split where a capital follows a small letter, before the last capital of a run, and at characters that are not letters or digits (dropped). */
  public static String[] splitNameIntoWords(String name) {
    List<String> words = new ArrayList<String>();
    StringBuilder word = new StringBuilder();
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      if (!Character.isLetterOrDigit(c)) {
        if (word.length() > 0) words.add(word.toString());
        word.setLength(0);
        continue;
      }
      if (word.length() > 0 && Character.isUpperCase(c)) {
        char prev = word.charAt(word.length() - 1);
        boolean nextLower = i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1));
        if (!Character.isUpperCase(prev) || nextLower) {
          words.add(word.toString());
          word.setLength(0);
        }
      }
      word.append(c);
    }
    if (word.length() > 0) words.add(word.toString());
    return words.toArray(new String[0]);
  }

  public static List<String> nameToWords(String name) {
    return Arrays.asList(splitNameIntoWords(name));
  }
}
