/*
 * Splits text into words in a way that copes with backslash escapes. The regex finds word-like
 * runs. When a run begins right after a single backslash, its first letter is dropped as an escape
 * character. Each adjusted run is then handed to the standard WordSplitter. getInstance returns
 * one lazily created shared instance.
 */
package org.jetbrains.plugins.ruby.spellchecker;

import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.openapi.util.TextRange;
import com.intellij.spellchecker.inspections.TextSplitter;
import com.intellij.spellchecker.inspections.WordSplitter;
import com.intellij.util.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class StringWithEscapingSplitter extends TextSplitter {
  private static NotNullLazyValue<StringWithEscapingSplitter> lazyInstance = new NotNullLazyValue<StringWithEscapingSplitter>() {
    @NotNull
    @Override
    protected StringWithEscapingSplitter compute() {
      return new StringWithEscapingSplitter();
    }
  };

  /**
   * A word may start with "&", "#" or "0x" plus digits, followed by letters, an optional
   * apostrophe, and letters joined by underscores.
   */
  private static final Pattern wordPattern = Pattern.compile("([&#]|0x[0-9]*)?\\p{L}+'?\\p{L}(_*\\p{L})*");

  @Override
  protected void doSplit(@NotNull String text, @NotNull TextRange range, Consumer<TextRange> splitter) {
    final WordSplitter instance = WordSplitter.getInstance();
    final Matcher matcher = wordPattern.matcher(range.substring(text));
    while (matcher.find()) {
      int start = matcher.start();
      // skip the character right after a single (unescaped) backslash
      if (start > 0 && text.charAt(start - 1) == '\\' && (start == 1 || text.charAt(start - 2) != '\\')) {
        start += 1;
      }

      // subRange turns the match offsets, which are relative to the range, into a range within
      // text.
      instance.split(text, subRange(range, start, matcher.end()), splitter);
    }
  }


  public static StringWithEscapingSplitter getInstance() {
    return lazyInstance.getValue();
  }
}
