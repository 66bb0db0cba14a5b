package org.jetbrains.plugins.ruby.ruby.run;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Splits an argument string as a shell would: on whitespace, with double or single quotes keeping
 * spaces inside one argument (the quotes themselves are dropped).
 */
public class MergingCommandLineArgumentsProvider {
  @NotNull
  public static String[] stringToArguments(@Nullable final String string) {
    final List<String> result = new ArrayList<String>();
    if (string == null) {
      return new String[0];
    }
    StringBuilder current = null;
    char quote = 0;
    for (int i = 0; i < string.length(); i++) {
      final char c = string.charAt(i);
      if (quote != 0) {
        if (c == quote) {
          quote = 0;
        }
        else {
          current.append(c);
        }
      }
      else if (c == '"' || c == '\'') {
        quote = c;
        if (current == null) current = new StringBuilder();
      }
      else if (Character.isWhitespace(c)) {
        if (current != null) {
          result.add(current.toString());
          current = null;
        }
      }
      else {
        if (current == null) current = new StringBuilder();
        current.append(c);
      }
    }
    if (current != null) {
      result.add(current.toString());
    }
    return result.toArray(new String[result.size()]);
  }
}
