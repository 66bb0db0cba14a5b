// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber;

/** Stand-in for org.jetbrains.plugins.cucumber.CucumberUtil: only what this project calls, see stubs/README.md. */
public class CucumberUtil {
  /** The longest word of a step text or pattern with no regexp syntax in it: the word to look the step up by in the word index. */
  public static String getTheBiggestWordToSearchByIndex(String regexp) {
    String result = "";
    for (String word : regexp.split("[^\\p{L}\\p{N}_]+")) {
      if (word.length() > result.length()) result = word;
    }
    return result;
  }
}
