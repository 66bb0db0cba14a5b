/*
 * Turns a YARD comment into tags. parse walks the lines, groups each tag with the lines that
 * follow it, and calls createTag. createTag makes @return and @param tags with type names taken
 * from the bracketed list by readTypeNames, and every other name as a plain YARDTag.
 * createTypeComputable later turns those names into a type, as the union of the names it can
 * resolve.
 */
package org.jetbrains.plugins.ruby.rdoc.yard;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RTypeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RubyCommentsHelper;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.computable.RubyFQNTypeComputable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;

/**
 * Reads the tags of a YARD comment. A tag starts with '@' at the start of a comment line (after the '#' and blanks);
 * the lines after it that are not tags continue its text.
 */
public class YARDParser {
  public static final String PARAM_TAG = "param";
  public static final String RETURN_TAG = "return";

  private YARDParser() {
  }

  /** The tags of comment, in order; empty for a null comment or one without tags. */
  @NotNull
  public static List<YARDTag> parse(@Nullable String comment) {
    if (comment == null) {
      return Collections.emptyList();
    }
    final List<YARDTag> result = new ArrayList<YARDTag>();
    String tagName = null;
    StringBuilder text = new StringBuilder();
    // Each line is trimmed and loses every leading '#', so "  ## @param x" becomes "@param x".
    for (String rawLine : comment.split("\n")) {
      String line = rawLine.trim();
      while (line.startsWith("#")) {
        line = line.substring(1);
      }
      line = line.trim();
      // A tag needs a letter right after '@', so "@ x" or "@1" counts as text. Lines before the
      // first tag are dropped.
      if (line.startsWith("@") && line.length() > 1 && Character.isLetter(line.charAt(1))) {
        // A new tag closes the one before it, whose text is trimmed at both ends.
        if (tagName != null) {
          result.add(createTag(tagName, text.toString().trim()));
        }
        int end = 1;
        // The tag name is made of letters, digits and '_'. For "@param x [String]" the name is
        // "param" and the text is " x [String]".
        while (end < line.length() && (Character.isLetterOrDigit(line.charAt(end)) || line.charAt(end) == '_')) {
          end++;
        }
        tagName = line.substring(1, end);
        text = new StringBuilder(line.substring(end));
      } else if (tagName != null) {
        // Continuation lines are joined with one space, so a blank line inside a tag adds an extra
        // space that is never trimmed away.
        text.append(' ').append(line);
      }
    }
    if (tagName != null) {
      // The last open tag is only added here, after the loop.
      result.add(createTag(tagName, text.toString().trim()));
    }
    return result;
  }

  private static YARDTag createTag(@NotNull String tagName, @NotNull String text) {
    if (RETURN_TAG.equals(tagName)) {
      return new YARDReturnTag(text, readTypeNames(text));
    }
    if (PARAM_TAG.equals(tagName)) {
      // Both "@param name [Type]" and "@param [Type] name" are allowed.
      String rest = text;
      String name = null;
      final List<String> types;
      // For "[String] x desc" the types are [String], the rest is "x desc" and the name is "x".
      // Without a ']', the rest is empty and the name is null.
      if (rest.startsWith("[")) {
        types = readTypeNames(rest);
        final int close = rest.indexOf(']');
        rest = close >= 0 ? rest.substring(close + 1).trim() : "";
        name = firstWord(rest);
      } else {
        // For "x [String] desc" the name is "x", the rest is "[String] desc" and the types are
        // [String]. For "x desc" the list of types is empty.
        name = firstWord(rest);
        // Cutting by the name's length works because firstWord always takes its word from the
        // start of rest.
        rest = name != null ? rest.substring(name.length()).trim() : rest;
        types = readTypeNames(rest);
      }
      return new YARDParamTag(text, name, types);
    }
    return new YARDTag(tagName, text);
  }

  @Nullable
  private static String firstWord(@NotNull String text) {
    int end = 0;
    // The word ends at a blank or '[', so "x[String]" gives "x". Null comes back for empty text or
    // text that starts with '['.
    while (end < text.length() && !Character.isWhitespace(text.charAt(end)) && text.charAt(end) != '[') {
      end++;
    }
    return end == 0 ? null : text.substring(0, end);
  }

  /**
   * The names in a leading "[A, B&lt;C&gt;]": A and B (a name's own type parameters are left out); empty when the text
   * does not start with a bracket.
   */
  @NotNull
  static List<String> readTypeNames(@NotNull String text) {
    if (!text.startsWith("[")) {
      return Collections.emptyList();
    }
    final List<String> names = new ArrayList<String>();
    int depth = 0;
    StringBuilder current = new StringBuilder();
    // Scanning starts after '['. Text nested in <>, () or {} is dropped, and a '>' that follows
    // '=' does not close a level. For "[Array<String>, nil]" the result is "Array" and "nil". With
    // no closing ']', everything to the end is read.
    for (int i = 1; i < text.length(); i++) {
      final char c = text.charAt(i);
      if (c == ']' && depth == 0) {
        break;
      }
      if (c == '<' || c == '(' || c == '{') {
        depth++;
      } else if ((c == '>' && text.charAt(i - 1) != '=') || c == ')' || c == '}') {
        depth--;
      } else if (c == ',' && depth == 0) {
        addName(names, current);
        current = new StringBuilder();
      } else if (depth == 0) {
        current.append(c);
      }
    }
    // The last name is added after the loop, because it is not followed by a comma.
    addName(names, current);
    return names;
  }

  private static void addName(List<String> names, StringBuilder name) {
    final String trimmed = name.toString().trim();
    // Empty names are skipped, so "[]" gives no names and "[A,,B]" gives A and B.
    if (trimmed.length() > 0) {
      names.add(trimmed);
    }
  }

  /**
   * The type of the named classes: one of them when there is one name, their union else; a name that cannot be found
   * adds nothing. Its text is the first name (what a stub keeps of it). Null for no names.
   */
  @Nullable
  static RTypeComputable createTypeComputable(@NotNull final List<String> typeNames) {
    if (typeNames.isEmpty()) {
      return null;
    }
    // The computable's own text is only the first name, while getType looks at every name.
    return new RubyFQNTypeComputable(typeNames.get(0)) {
      @NotNull
      @Override
      public RType getType(Project project) {
        RType result = null;
        for (String name : typeNames) {
          // Names that cannot be resolved are skipped, and the rest are joined into a union from
          // left to right. If "Foo" cannot be resolved, ["String", "Foo"] gives just String. If no
          // name resolves, the result is REmptyType.
          final RType type = RubyCommentsHelper.createTypeFromName(project, name);
          if (type != null) {
            result = result == null ? type : RTypeUtil.union(result, type);
          }
        }
        return result != null ? result : REmptyType.INSTANCE;
      }
    };
  }
}
