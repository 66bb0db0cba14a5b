package com.intellij.persistence.database.console;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.run.ScriptModelBase;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class TextScriptModel extends ScriptModelBase {
  private static final String DEFAULT_SEPARATOR = ";";
  private String myStatementSeparator = DEFAULT_SEPARATOR;

  @NotNull
  public String getStatementSeparator() {
    return String.valueOf(myStatementSeparator);
  }

  public void setStatementSeparator(String pattern) {
    // An empty or null pattern restores ";". Escapes such as "\n" are turned into the real
    // characters.
    String newVal = StringUtil.isEmpty(pattern) ? DEFAULT_SEPARATOR : StringUtil.unescapeStringCharacters(pattern);
    // The model is marked dirty only on an actual change, so setting the same separator causes no
    // reparse.
    if (Comparing.equal(newVal, myStatementSeparator)) return;
    myStatementSeparator = newVal;
    markDirty();
  }

  // splits the text at separator characters that are outside quotes and "--" comments
  @Override
  protected TextRange[] reparseStatements(Document document) {
    String str = document.getText();
    ArrayList<TextRange> result = new ArrayList<TextRange>();
    int offset = 0;
    boolean inQuotes = false;
    boolean inComment = false;
    boolean skipWS = true;
    char prevC = 0;
    for(int i = 0; i < str.length(); i++) {
      char c = str.charAt(i);
      // Each character of the separator string separates on its own. For example, ";\n" splits at
      // either a semicolon or a newline.
      if (myStatementSeparator.indexOf(c) > -1 && !inQuotes && !inComment) {
        // Consecutive separators, as in ";;", produce no empty range.
        if (offset < i) {
          result.add(new TextRange(offset, i));
        }
        offset = i + 1;
        skipWS = true;
      }
      else {
        if (!inQuotes) {
          if (c == '\n' && inComment) {
            inComment = false;
          } else if (c == '-' && prevC == c) {
            inComment = true;
          }
        }
        // A quote preceded by a backslash does not toggle the quoted state.
        if (!inComment && (c == '"' || c == '\'') && prevC != '\\') {
          inQuotes = !inQuotes;
        }
        // Leading characters up to and including ' ' are dropped by moving the start; trailing
        // ones are kept. "  a; " yields only "a".
        if (skipWS) {
          if (c <= ' ') {
            offset = i + 1;
          } else {
            skipWS = false;
          }
        }
      }
      prevC = c;
    }
    // Text after the last separator still forms a statement.
    if (offset < str.length()) {
      result.add(new TextRange(offset, str.length()));
    }
    return result.toArray(new TextRange[result.size()]);
  }
}
