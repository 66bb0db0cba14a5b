package com.intellij.sql.dialects.sqlserver;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDmlParsing {
  // (COMMA set_assignment)*
  private static boolean set_clause_body_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_body_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_clause_body_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stop when an iteration succeeds without moving the offset; otherwise the loop would spin
      // forever on an element that matches empty input.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "set_clause_body_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean set_clause_body_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_body_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      // Rewinding restores the comma when no assignment follows it, so a trailing comma is left
      // for the caller to handle.
      marker_.rollbackTo();
    }
    return result_;
  }

  // from_alias_condition !TABLESAMPLE
  static boolean simple_from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_alias_condition(builder_, level_ + 1);
    result_ = result_ && simple_from_alias_condition_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // !TABLESAMPLE
  private static boolean simple_from_alias_condition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_from_alias_condition_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Negative lookahead: the TABLESAMPLE token is only probed, never kept, so this step consumes
    // nothing whether it succeeds or fails.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // True only when the next token is not TABLESAMPLE, so an alias followed by a sampling clause
    // is rejected here.
    result_ = !consumeTokenFast(builder_, TSQL_TABLESAMPLE);
    // Always rewind, even when TABLESAMPLE was absent, so the builder stays where it was before
    // the probe.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // simple_expression
  static boolean simple_group_by_item(PsiBuilder builder_, int level_) {
    // No guard of its own: the guard is reached through the expression parser, which is called one
    // level deeper with priority 0.
    return parseSimpleExpression(builder_, level_ + 1, 0);
  }

  // LEFT_PAREN simple_group_by_item (COMMA simple_group_by_item)* RIGHT_PAREN
  static boolean simple_group_by_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Pin at the first element: once the opening parenthesis is consumed, the list is committed
    // and is never rolled back, even if later parts are missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, simple_group_by_item(builder_, level_ + 1));
    // The sub-parse is written before "&& result_" so it still runs after an earlier failure,
    // letting recovery go on to the closing parenthesis.
    result_ = pinned_ && report_error_(builder_, simple_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    // A pinned failure keeps the consumed tokens and the reported errors instead of rewinding
    // them.
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller, so callers do not try other alternatives once
    // the parenthesis is matched.
    return result_ || pinned_;
  }

  // (COMMA simple_group_by_item)*
  private static boolean simple_group_by_item_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!simple_group_by_item_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "simple_group_by_item_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA simple_group_by_item
  private static boolean simple_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // The comma pins this element, so "(a, )" keeps the comma and reports a missing item rather
    // than backtracking to before it.
    pinned_ = result_; // pin = 1
    result_ = result_ && simple_group_by_item(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // select_clause select_into_clause? table_expression?
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // Quick check before any marker is created: without a leading SELECT the rule fails without
    // touching the builder.
    if (!nextTokenIs(builder_, TSQL_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_2(builder_, level_ + 1);
    if (result_) {
      // The expression node is only created when the SELECT clause succeeded; the optional parts
      // never fail it.
      marker_.done(TSQL_SIMPLE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // select_into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    // Optional part: its result is ignored and the step always succeeds, so a missing INTO clause
    // leaves the builder untouched.
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_2")) return false;
    table_expression(builder_, level_ + 1);
    return true;
  }

  // AS? simple_from_alias_condition identifier
  public static boolean simple_table_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_table_alias_definition")) return false;
    boolean result_ = false;
    // The alias attaches to the node completed just before it, such as the table reference; that
    // node is wrapped afterwards, not re-parsed.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    // Without a completed node to its left there is nothing to attach the alias to, so the rule
    // fails at once.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "simple_table_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<simple table alias definition>");
    result_ = simple_table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && simple_from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker before the left node, so the new alias-definition node covers
      // both the reference and its alias.
      left_marker_.precede().done(TSQL_SIMPLE_TABLE_ALIAS_DEFINITION);
    }
    else {
      // A failed alias rewinds fully, leaving the left node as it was; this rule has no pin.
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean simple_table_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_table_alias_definition_0")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // AS? from_alias_condition identifier column_alias_list?
  public static boolean table_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_alias_definition")) return false;
    boolean result_ = false;
    // Same left-node wrapping as simple_table_alias_definition, plus an optional column alias
    // list.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "table_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table alias definition>");
    result_ = table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && table_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TSQL_TABLE_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  // column_alias_list?
  private static boolean table_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_alias_definition_3")) return false;
    // Column alias list parsing lives in the DDL parser; only its effect on the builder is used
    // here, not its result.
    TsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  // from_clause where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    // Quick check: a table expression must start with FROM, so no marker is made otherwise.
    if (!nextTokenIs(builder_, TSQL_FROM)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(TSQL_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  // NOEXPAND?
  //   ((INDEX (LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN | OP_EQ LEFT_PAREN index_name_or_id RIGHT_PAREN))
  //   | FASTFIRSTROW
  //   | table_hint_1_2
  //   | FORCESCAN
  //   | HOLDLOCK
  //   | NOLOCK
  //   | NOWAIT
  //   | PAGLOCK
  //   | READCOMMITTEDLOCK
  //   | READCOMMITTED
  //   | READPAST
  //   | READUNCOMMITTED
  //   | REPEATABLEREAD
  //   | ROWLOCK
  //   | SERIALIZABLE
  //   | TABLOCKX
  //   | TABLOCK
  //   | UPDLOCK
  //   | XLOCK)
  static boolean table_hint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A hint is an optional NOEXPAND followed by exactly one hint keyword or index form; NOEXPAND
    // alone is not a hint.
    result_ = table_hint_0(builder_, level_ + 1);
    result_ = result_ && table_hint_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // NOEXPAND?
  private static boolean table_hint_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_0")) return false;
    consumeToken(builder_, TSQL_NOEXPAND);
    return true;
  }

  // (INDEX (LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN | OP_EQ LEFT_PAREN index_name_or_id RIGHT_PAREN))
  //   | FASTFIRSTROW
  //   | table_hint_1_2
  //   | FORCESCAN
  //   | HOLDLOCK
  //   | NOLOCK
  //   | NOWAIT
  //   | PAGLOCK
  //   | READCOMMITTEDLOCK
  //   | READCOMMITTED
  //   | READPAST
  //   | READUNCOMMITTED
  //   | REPEATABLEREAD
  //   | ROWLOCK
  //   | SERIALIZABLE
  //   | TABLOCKX
  //   | TABLOCK
  //   | UPDLOCK
  //   | XLOCK
  private static boolean table_hint_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins; each failed attempt consumes
    // nothing.
    result_ = table_hint_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_FASTFIRSTROW);
    if (!result_) result_ = table_hint_1_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_FORCESCAN);
    if (!result_) result_ = consumeToken(builder_, TSQL_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOWAIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_PAGLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTEDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_READPAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_READUNCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPEATABLEREAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERIALIZABLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCKX);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_XLOCK);
    if (result_) {
      marker_.drop();
    }
    else {
      // No alternative matched: rewind so that a consumed NOEXPAND is not left behind by the
      // caller.
      marker_.rollbackTo();
    }
    return result_;
  }

  // INDEX (LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN | OP_EQ LEFT_PAREN index_name_or_id RIGHT_PAREN)
  private static boolean table_hint_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_INDEX);
    result_ = result_ && table_hint_1_0_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN | OP_EQ LEFT_PAREN index_name_or_id RIGHT_PAREN
  private static boolean table_hint_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // INDEX takes either a parenthesized list, as in INDEX(a, b), or a single name after an equals
    // sign, as in INDEX = (a).
    result_ = table_hint_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = table_hint_1_0_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN
  private static boolean table_hint_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    result_ = result_ && table_hint_1_0_1_0_2(builder_, level_ + 1);
    // Without the closing parenthesis the whole list is rewound and the equals-sign form is tried
    // next.
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (COMMA index_name_or_id)*
  private static boolean table_hint_1_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each iteration consumes a comma and one index name; a failed iteration rewinds its own
      // comma.
      if (!table_hint_1_0_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_hint_1_0_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA index_name_or_id
  private static boolean table_hint_1_0_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // OP_EQ LEFT_PAREN index_name_or_id RIGHT_PAREN
  private static boolean table_hint_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

}
