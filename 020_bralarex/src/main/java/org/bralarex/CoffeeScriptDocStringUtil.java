/*
 * Converts between the source text of a triple-quoted CoffeeScript doc string and its value.
 * getDocStringValue strips the quotes and the shared indentation of the lines after the first, and
 * records the source range of each kept line. getDocStringElementText wraps a value in quotes and
 * indents each line by offset spaces, so getDocStringValue of getDocStringElementText("a\nb", 2)
 * gives "a\nb" again.
 */
package org.bralarex;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CoffeeScriptDocStringUtil {
  public static final String DOC_STRING_LITERAL = "\"\"\"";

  /**
   * elementText must include both triple quotes, so it needs at least six characters; when ranges
   * is null, the ranges go into a local list and only the string is returned.
   */
  public static String getDocStringValue(@NotNull String elementText, @Nullable List<TextRange> ranges) {
    if (ranges == null) {
      ranges = new ArrayList<TextRange>();
    }

    String text = elementText.substring(DOC_STRING_LITERAL.length(), elementText.length() - DOC_STRING_LITERAL.length());
    String[] lines = text.split("\n");

    int ms = 0;
    int minSpace = Integer.MAX_VALUE;
    int spaceLineIndex = -1;

    for (int i = 1; i < lines.length; i++) {
      String line = lines[i];

      int spaces = 0;

      while (spaces < line.length() && line.charAt(spaces) == ' ') {
        spaces++;
      }

      if (spaces == 0 && line.length() > 0) {
        minSpace = 0;
      } else if (spaces > 0) {
        ms++;

        if (minSpace > spaces) {
          minSpace = spaces;
          spaceLineIndex = i;
        }
      }
    }

    if (minSpace == Integer.MAX_VALUE) {
      minSpace = 0;
    }

    int offset = 4;
    StringBuilder result = new StringBuilder();

    if (lines.length > 0) {
      if (lines[0].length() > 0) {
        result.append(lines[0]).append("\n");

        offset--;

        ranges.add(new TextRange(offset, offset + lines[0].length() + 1));

        offset += lines[0].length() + 1;
      }
    }

    boolean firstNonEmptyLine = true;

    for (int i = 1; i < lines.length; i++) {
      String line = lines[i];

      if (line.length() > 0) {
        // The first non-empty line, if it set minSpace, is trimmed fully; each range covers the
        // kept text plus its newline, so "  a" in the example above yields (6, 8).
        if (firstNonEmptyLine && i == spaceLineIndex) {
          String toAdd = line.trim();
          int spaceCount = line.length() - toAdd.length();

          result.append(toAdd);

          ranges.add(new TextRange(spaceCount + offset, spaceCount + offset + toAdd.length() + 1));
        } else if (ms != 1) {
          String toAdd = line.substring(minSpace);

          result.append(toAdd);

          ranges.add(new TextRange(minSpace + offset, minSpace + offset + toAdd.length() + 1));
        } else {
          result.append(line);

          ranges.add(new TextRange(minSpace + offset, minSpace + offset + line.length() + 1));
        }

        firstNonEmptyLine = false;
      } else {
        ranges.add(new TextRange(offset, offset + line.length() + 1));
      }

      result.append('\n');

      offset += line.length() + 1;
    }

    // Drops the newline appended after the last line.
    if (result.length() > 0) {
      result.deleteCharAt(result.length() - 1);
    }

    return result.toString();
  }

  public static List<TextRange> getDocStringValue(@NotNull String elementText) {
    List<TextRange> result = new ArrayList<TextRange>();

    getDocStringValue(elementText, result);

    return result;
  }

  public static String getDocStringElementText(@NotNull String value, int offset) {
    String[] lines = value.split("\n");
    String prefix = StringUtil.repeat(" ", offset);
    StringBuilder result = new StringBuilder(DOC_STRING_LITERAL + "\n");

    for (String line : lines) {
      result.append(prefix).append(line).append('\n');
    }

    result.append(DOC_STRING_LITERAL);

    return result.toString();
  }
}
