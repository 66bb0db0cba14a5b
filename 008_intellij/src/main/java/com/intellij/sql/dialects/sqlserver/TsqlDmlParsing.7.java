package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class TsqlDmlParsing {
  // MATCHED | NOT MATCHED BY SOURCE
  private static boolean merge_when_matched_tail_0(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1, and the guard stops parsing once nesting grows too deep.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MATCHED);
    // MATCHED and NOT MATCHED BY SOURCE begin with different tokens, so at most one branch can
    // match. Each branch rolls itself back on failure.
    if (!result_) result_ = merge_when_matched_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT MATCHED BY SOURCE
  private static boolean merge_when_matched_tail_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four tokens must match for this branch. "NOT MATCHED BY TARGET" and a bare "NOT MATCHED"
    // fail here and are rolled back, which leaves them for merge_when_not_matched_tail.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_NOT, TsqlTypes.TSQL_MATCHED,
        TsqlTypes.TSQL_BY, TsqlTypes.TSQL_SOURCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ AND <simple_expression> ]
  private static boolean merge_when_matched_tail_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_tail_1")) return false;
    // Optional parts ignore the inner result and always succeed. The inner rule rolls back on
    // failure, so no tokens are consumed when the AND is absent.
    merge_when_matched_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // AND <simple_expression>
  private static boolean merge_when_matched_tail_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AND);
    // AND alone is not accepted. If the expression after it fails, the AND is rolled back too.
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT MATCHED [ BY TARGET ] [ AND <simple_expression> ] THEN merge_not_matched_action_clause
  static boolean merge_when_not_matched_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_tail")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_NOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_NOT, TsqlTypes.TSQL_MATCHED);
    result_ = result_ && merge_when_not_matched_tail_2(builder_, level_ + 1);
    result_ = result_ && merge_when_not_matched_tail_3(builder_, level_ + 1);
    // The optional BY TARGET and AND parts always succeed, so only NOT MATCHED, THEN and the
    // action clause can fail this rule.
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_THEN);
    result_ = result_ && merge_not_matched_action_clause(builder_, level_ + 1);
    // With no pin here, any failure rolls back to before NOT, and the caller can try another
    // alternative.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ BY TARGET ]
  private static boolean merge_when_not_matched_tail_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_tail_2")) return false;
    merge_when_not_matched_tail_2_0(builder_, level_ + 1);
    return true;
  }

  // BY TARGET
  private static boolean merge_when_not_matched_tail_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_tail_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_BY, TsqlTypes.TSQL_TARGET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ AND <simple_expression> ]
  private static boolean merge_when_not_matched_tail_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_tail_3")) return false;
    merge_when_not_matched_tail_3_0(builder_, level_ + 1);
    return true;
  }

  // AND <simple_expression>
  private static boolean merge_when_not_matched_tail_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_tail_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AND);
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH ( merge_hints )
  static boolean merge_with_options_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_with_options_clause")) return false;
    // Checking the next token before calling mark() means non-matching input returns at once. No
    // marker or error section is opened for it.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
    pinned_ = result_; // pin = WITH
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
        TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_hints(builder_, level_ + 1)) && result_;
    // The right paren is consumed even after an earlier part has failed, because pinned_ is tested
    // first and result_ last. A clause with a bad hint list still takes its closing ')', and the
    // error stays inside this node.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    // A marker is rolled back only when nothing was pinned. After WITH the consumed tokens stay,
    // even if the rest failed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    // Once WITH is consumed, the method returns true even on a partial match. The caller keeps
    // going with the error already reported, instead of backtracking over the tokens.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifier [column_alias_list] AS '(' returning_expression ')'
  public static boolean named_query_definition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The quoted name is the frame label for errors raised while parsing this rule.
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
        "<named query definition>");
    result_ = TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AS);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    result_ = result_ && returning_expression(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
    // No pin is set. A failure anywhere, including a missing ')', rolls back the whole definition
    // and creates no node.
    if (result_) {
      marker_.done(TsqlTypes.TSQL_NAMED_QUERY_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
        "_SECTION_GENERAL_", null);
    return result_;
  }

  // [column_alias_list]
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    // The alias list is optional. Its result is ignored and it rolls back on its own failure.
    TsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_ref
  public static boolean new_table_definition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "new_table_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_",
        "<new table definition>");
    // This is a table reference wrapped in its own node, with no other tokens.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (result_) {
      marker_.done(TsqlTypes.TSQL_SYNONYM_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
        "_SECTION_GENERAL_", null);
    return result_;
  }

  // [ '(' STRING ')' ]
  static boolean opt_string(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_string")) return false;
    opt_string_0(builder_, level_ + 1);
    return true;
  }

  // '(' STRING ')'
  private static boolean opt_string_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "opt_string_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If STRING or ')' is missing, the '(' is rolled back too and left for the caller.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // variable ( UNKNOWN | OP_EQ <simple_expression> )
  static boolean optimize_for_variable(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimize_for_variable")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // A variable reference alone is not enough. It must be followed by UNKNOWN or '='. Otherwise
    // the reference is rolled back as well.
    result_ = result_ && optimize_for_variable_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNKNOWN | OP_EQ <simple_expression>
  private static boolean optimize_for_variable_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimize_for_variable_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNKNOWN is tried first. Otherwise the form must be '=' followed by an expression, and '='
    // without an expression rolls back.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_UNKNOWN);
    if (!result_) result_ = optimize_for_variable_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OP_EQ <simple_expression>
  private static boolean optimize_for_variable_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimize_for_variable_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORDER BY order_expression (',' order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin index 1 is passed through to consumeTokens. pinned_ is set only when both ORDER and
    // BY were consumed. ORDER without BY rolls back to before ORDER.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TsqlTypes.TSQL_ORDER, TsqlTypes.TSQL_BY);
    pinned_ = result_; // pin = 'ORDER BY'
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, order_expression(builder_, level_ + 1));
    // The tail loop always returns true, so after the pin only the first order_expression decides
    // result_. A missing first expression is reported, but the ORDER_BY_CLAUSE node is still
    // closed.
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TsqlTypes.TSQL_ORDER_BY_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    // The offset is taken before the loop so that the first iteration can be checked for progress
    // too.
    int offset_ = builder_.getCurrentOffset();
    while (order_by_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // stop when an iteration consumed nothing
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // simple_expression collate_clause? asc_desc?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only the expression is required. The collate and asc/desc helpers always return true.
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // collate_clause?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1")) return false;
    TsqlDdlParsing.collate_clause(builder_, level_ + 1);
    return true;
  }

  // asc_desc?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_2")) return false;
    asc_desc(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // OUTPUT select_target_list [ INTO table_ref [column_list_as_ref_list] ]
  public static boolean output_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OUTPUT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OUTPUT);
    pinned_ = result_; // pin = OUTPUT
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, select_target_list(builder_, level_ + 1));
    // The optional INTO part always returns true, so after OUTPUT only the select target list
    // decides result_.
    result_ = pinned_ && output_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TsqlTypes.TSQL_RETURNING_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ INTO table_ref [column_list_as_ref_list] ]
  private static boolean output_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2")) return false;
    output_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // INTO table_ref [column_list_as_ref_list]
  private static boolean output_clause_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INTO);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The column list after the table is optional. INTO needs a table reference, or the whole INTO
    // part rolls back.
    result_ = result_ && output_clause_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_list_as_ref_list]
  private static boolean output_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "output_clause_2_0_2")) return false;
    TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // OVER '(' over_clause_2 over_clause_3 ')'
  public static boolean over_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OVER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OVER);
    pinned_ = result_; // pin = OVER
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
        TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, over_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, over_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    // Everything after OVER is kept once OVER is consumed. A broken window spec stays inside the
    // OVER_CLAUSE node.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TsqlTypes.TSQL_OVER_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ over_clause_2_0 ]
  private static boolean over_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "over_clause_2")) return false;
    over_clause_2_0(builder_, level_ + 1);
    return true;
  }
}
