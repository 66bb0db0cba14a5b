/*
 * Holds the SQL formatter options as public fields of a custom code-style section, registered
 * under the name "SqlCodeStyleSettings" inside a CodeStyleSettings container. The formatter reads
 * the fields directly, and getCaseMode turns a stored case option into a DdlBuilder case mode.
 */
package com.intellij.sql.formatter.settings;

import com.intellij.persistence.database.DdlBuilder;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;

/**
 * The SQL options of a code style: word case, quotation, line breaks before clauses, wrapping and
 * alignment. The field names are the option names the settings page shows (SqlCodeStyleMainPanel).
 */
public class SqlCodeStyleSettings extends CustomCodeStyleSettings {
  /**
   * These three values are what KEYWORD_CASE, IDENTIFIER_CASE and QUOTED_IDENTIFIER_CASE hold, and
   * each one is also its own index into TOKEN_CASE_NAMES.
   */
  public static final int TO_UPPER = 0;
  public static final int TO_LOWER = 1;
  public static final int DO_NOT_CHANGE = 2;

  /**
   * TOKEN_CASE_NAMES and TOKEN_CASE run in parallel: the label at index i names the value at index
   * i, so the two arrays must change together.
   */
  public static final String[] TOKEN_CASE_NAMES = {"To upper", "To lower", "Do not change"};
  public static final int[] TOKEN_CASE = {TO_UPPER, TO_LOWER, DO_NOT_CHANGE};

  /** QUOTE_IDENTIFIER: 0 quotes identifiers, 1 unquotes them where possible, 2 keeps them as they are. */
  public static final String[] QUOTE_OPTIONS_NAMES = {"Quote", "Unquote", "Do not change"};
  /**
   * Runs parallel to QUOTE_OPTIONS_NAMES, and each value equals its own index.
   */
  public static final int[] QUOTE_OPTIONS = {0, 1, 2};

  public int KEYWORD_CASE = DO_NOT_CHANGE;
  public int IDENTIFIER_CASE = DO_NOT_CHANGE;
  public int QUOTED_IDENTIFIER_CASE = DO_NOT_CHANGE;
  public int QUOTE_IDENTIFIER = 2;

  public boolean NEW_LINE_AFTER_SELECT = false;
  public boolean NEW_LINE_BEFORE_FROM = true;
  public boolean NEW_LINE_BEFORE_JOIN = true;
  public boolean NEW_LINE_BEFORE_JOIN_CONDITION = false;
  public boolean NEW_LINE_BEFORE_WHERE = true;
  public boolean NEW_LINE_BEFORE_GROUP_BY = true;
  public boolean NEW_LINE_BEFORE_ORDER_BY = true;
  public boolean NEW_LINE_BEFORE_HAVING = true;
  public boolean NEW_LINE_BEFORE_OTHER_CLAUSES = true;
  public boolean NEW_LINE_BEFORE_COMMA = false;
  public boolean NEW_LINE_BEFORE_QUERY_INSIDE_PARENTHESIS = false;
  public boolean NEW_LINE_BEFORE_QUERY_INSIDE_DML = false;
  public boolean NEW_LINE_AFTER_SELECT_ITEM = false;

  /**
   * All seven wrap options start at the same value, 1.
   */
  public int WRAP_INSIDE_SELECT = 1;
  public int WRAP_INSIDE_JOIN_EXPRESSION = 1;
  public int WRAP_INSIDE_GROUP_BY = 1;
  public int WRAP_INSIDE_ORDER_BY = 1;
  public int WRAP_INSIDE_BINARY_EXPRESSION = 1;
  public int WRAP_INSIDE_ARGUMENT_DEFINITION = 1;
  public int WRAP_INSIDE_CALL_EXPRESSION = 1;

  public boolean ALIGN_AS_IN_SELECT_STATEMENT = true;
  public boolean ALIGN_TYPE_IN_CREATE_STATEMENT = true;
  public boolean ALIGN_TYPE_IN_BLOCK_STATEMENT = true;
  public boolean ALIGN_TYPE_IN_ARGUMENT_DEFINITION = true;

  public boolean SPACES_AROUND_OPERATORS = true;

  public SqlCodeStyleSettings(CodeStyleSettings container) {
    // The name passed here is the tag that keeps this section apart from the other custom sections
    // of the container.
    super("SqlCodeStyleSettings", container);
  }

  /** The case mode of a case option's value (TO_UPPER, TO_LOWER or DO_NOT_CHANGE). */
  public static DdlBuilder.CaseMode getCaseMode(int option) {
    // Any value other than TO_UPPER or TO_LOWER falls to AS_IS, including out-of-range ones such
    // as 5, so a bad stored option leaves the text as it is.
    switch (option) {
      case TO_UPPER: return DdlBuilder.CaseMode.UPPER;
      case TO_LOWER: return DdlBuilder.CaseMode.LOWER;
      default: return DdlBuilder.CaseMode.AS_IS;
    }
  }
}
