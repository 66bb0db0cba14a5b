/*
 * Stateless static helpers for debugger connectors, both working on plain characters. The quoter
 * escapes five characters inside added double quotes. getExpressionAtOffset scans left and right
 * from an offset using Java identifier rules to find a dotted name.
 */
package com.intellij.javascript;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.NotNullFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers the JavaScript debugger shares with the connectors: value quoting, the expression under
 * the caret, and documents for expression editors.
 */
public class JSDebuggerSupportUtils {
  /** Shows a string value as a JavaScript string literal: "a\"b\n". */
  public static final NotNullFunction<String, String> STRING_VALUE_QUOTER = new NotNullFunction<String, String>() {
    @NotNull
    @Override
    public String fun(String value) {
      // The initial capacity covers the text and both quotes; escapes grow the builder as needed.
      StringBuilder builder = new StringBuilder(value.length() + 2).append('"');
      for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);
        // Only these five characters are escaped and all others pass unchanged, control characters
        // included, so a"b becomes "a\"b".
        switch (c) {
          case '"': builder.append("\\\""); break;
          case '\\': builder.append("\\\\"); break;
          case '\n': builder.append("\\n"); break;
          case '\r': builder.append("\\r"); break;
          case '\t': builder.append("\\t"); break;
          default: builder.append(c);
        }
      }
      return builder.append('"').toString();
    }
  };

  private JSDebuggerSupportUtils() {
  }

  /**
   * The qualified reference (a.b.c) that the offset stands in, up to the identifier under the
   * offset; null when the offset is not in an identifier.
   */
  @Nullable
  public static TextRange getExpressionAtOffset(@NotNull Project project, @NotNull Document document, int offset) {
    CharSequence text = document.getCharsSequence();
    // An offset past the end, or on a dot, a space or any other non-identifier character, gives
    // null.
    if (offset < 0 || offset >= text.length() || !Character.isJavaIdentifierPart(text.charAt(offset))) {
      return null;
    }
    int start = offset;
    // A dot is crossed only when an identifier character comes before it, so for a.b.c with the
    // offset on b, start reaches 0.
    while (start > 0 && (Character.isJavaIdentifierPart(text.charAt(start - 1)) ||
                         (text.charAt(start - 1) == '.' && start > 1 && Character.isJavaIdentifierPart(text.charAt(start - 2))))) {
      start--;
    }
    int end = offset;
    // The right edge never crosses a dot, so that same example yields a.b rather than a.b.c.
    while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(end))) {
      end++;
    }
    // A chain starting with a digit is rejected: in 1.x with the offset on x, start reaches the
    // digit and null is returned.
    if (!Character.isJavaIdentifierStart(text.charAt(start))) {
      return null;
    }
    return new TextRange(start, end);
  }

  /** A document for an expression typed in the context of a position in a file. */
  @NotNull
  public static Document createDocument(@NotNull String text, @NotNull Project project, @Nullable VirtualFile contextFile, int contextOffset) {
    return new Document(text);
  }
}
