/*
 * Treats plain strings, custom-quoted strings, delimited identifiers and unclosed tokens as quoted
 * literals, so the editor can pair and skip their quotes.
 */
package com.intellij.sql.editor;

import com.intellij.codeInsight.editorActions.SimpleTokenSetQuoteHandler;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;

public class SqlQuoteHandler extends SimpleTokenSetQuoteHandler {
  public SqlQuoteHandler() {
    super(new IElementType[]{SqlTokens.SQL_STRING_TOKEN, SqlTokens.SQL_IDENT_DELIMITED, SqlTokens.SQL_UNCLOSED_TOKEN, SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN});
  }
}
