package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for T-SQL DML clauses. Each method returns true on a match. On failure it rolls
 * back to where it started, except for pinned rules, which commit after their first token.
 */
public class TsqlDmlParsing {
  /**
   * Shared parser object passed to parseAsTree; it adds one level so the recursion guard sees the
   * nesting.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.comma_row_constructor(builder_, level_ + 1);
    }
  };

  /**
   * Shared parser object for comma_list in the OPTION clause; each hint is parsed one level
   * deeper.
   */
  static final GeneratedParserUtilBase.Parser query_hint_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.query_hint(builder_, level_ + 1);
    }
  };

  // (LOOP | MERGE | HASH) JOIN
  private static boolean query_hint_2(PsiBuilder builder_, int level_) {
    // Returns false once the nesting level passes the guard's limit, which stops runaway recursion
    // on deeply nested input.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_hint_2_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_JOIN);
    if (!result_) {
      // Rolling back restores the token position, so the caller's next alternative starts from the
      // same token.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOOP
  //                 | MERGE
  //                 | HASH
  private static boolean query_hint_2_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LOOP);
    // Only the first matching keyword is consumed; JOIN must follow in query_hint_2.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MERGE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_HASH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FAST number_of_rows
  private static boolean query_hint_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FAST);
    // FAST takes a number; without one the whole hint rolls back, including the FAST keyword.
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORCE ORDER
  private static boolean query_hint_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_FORCE, TsqlTypes.TSQL_ORDER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXDOP number_of_processors
  private static boolean query_hint_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MAXDOP);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPTIMIZE FOR '(' optimize_for_variable (',' optimize_for_variable)* ')'
  private static boolean query_hint_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OPTIMIZE FOR is also the prefix of query_hint_7; a failure here rolls back, so that rule can
    // still match the same tokens.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_OPTIMIZE, TsqlTypes.TSQL_FOR);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    // At least one variable is required before the optional comma-separated tail.
    result_ = result_ && optimize_for_variable(builder_, level_ + 1);
    result_ = result_ && query_hint_6_4(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' optimize_for_variable)*
  private static boolean query_hint_6_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_6_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!query_hint_6_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // When an iteration succeeds without moving the offset, the loop would never end. The
        // guard reports this, and the loop breaks.
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_hint_6_4");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this list rule always succeeds once the recursion guard
    // passes.
    return true;
  }

  // ',' optimize_for_variable
  private static boolean query_hint_6_4_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_6_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && optimize_for_variable(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPTIMIZE FOR UNKNOWN
  private static boolean query_hint_7(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_OPTIMIZE, TsqlTypes.TSQL_FOR,
        TsqlTypes.TSQL_UNKNOWN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PARAMETERIZATION (SIMPLE | FORCED )
  private static boolean query_hint_8(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PARAMETERIZATION);
    result_ = result_ && query_hint_8_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SIMPLE | FORCED
  private static boolean query_hint_8_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_8_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_SIMPLE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FORCED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROBUST PLAN
  private static boolean query_hint_10(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_ROBUST, TsqlTypes.TSQL_PLAN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // KEEPFIXED PLAN
  private static boolean query_hint_11(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_KEEPFIXED, TsqlTypes.TSQL_PLAN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // KEEP PLAN
  private static boolean query_hint_12(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_KEEP, TsqlTypes.TSQL_PLAN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXPAND VIEWS
  private static boolean query_hint_13(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_EXPAND, TsqlTypes.TSQL_VIEWS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXRECURSION number
  private static boolean query_hint_14(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MAXRECURSION);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USE PLAN string
  private static boolean query_hint_15(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_USE, TsqlTypes.TSQL_PLAN);
    // USE PLAN must be followed by a string; otherwise the hint is not matched.
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE HINT '(' table_reference (',' table_hint)* ')'
  private static boolean query_hint_16(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_TABLE, TsqlTypes.TSQL_HINT);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN);
    // The first item inside the parentheses is a table reference, not a hint; the hints follow
    // only after commas.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && query_hint_16_4(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' table_hint)*
  private static boolean query_hint_16_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_16_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!query_hint_16_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_hint_16_4");
        break;
      }
      offset_ = next_offset_;
    }
    // Always succeeds after the guard, even with no ", table_hint" pairs.
    return true;
  }

  // ',' table_hint
  private static boolean query_hint_16_4_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hint_16_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    result_ = result_ && table_hint(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OPTION '(' query_hint (',' query_hint)* ')'
  public static boolean query_hints_options_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_hints_options_clause")) return false;
    // Fails fast on the first token before any marker or error section is created.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OPTION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every enterErrorRecordingSection must be paired with exitErrorRecordingSection on the same
    // level, so no early return may sit between them.
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OPTION);
    // Pin on the first token: once OPTION is consumed, the clause is committed. Later failures are
    // reported as errors instead of rolling back, and the method returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
        TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    // The sub-parse is called before "&& result_", so the hint list is still parsed and reported
    // after a missing '(' once OPTION is pinned; putting result_ first would skip it and lose
    // error recovery.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
        TsqlGeneratedParser.comma_list(builder_, level_ + 1, query_hint_parser_)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    // Rollback happens only when OPTION itself was absent; a pinned but broken clause still
    // becomes a TSQL_QUERY_HINTS_OPTIONS_CLAUSE node.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TsqlTypes.TSQL_QUERY_HINTS_OPTIONS_CLAUSE);
    }
    // The section result replaces result_, but a pinned clause is still reported as success.
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // simple_query_expression
  //                | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    // Cheap first-token check: both alternatives can only start with '(' or SELECT.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_LEFT_PAREN)
        && !TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // select | insert | update | delete | merge statement
  public static boolean returning_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<returning expression>");
    // Alternatives are tried in order; the first that succeeds wins and the rest are not
    // attempted.
    result_ = select_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = merge_statement_inner(builder_, level_ + 1);
    // The latest done marker is read only on success; on failure it could belong to unrelated
    // earlier input.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the inner statement already closed a node that starts at the same offset and whose type
    // extends TSQL_RETURNING_EXPRESSION, that node is kept and this marker is dropped, so no
    // redundant wrapper is built around it.
    if (last_ != null && last_.getStartOffset() == start_
        && TsqlGeneratedParser.type_extends_(last_.getTokenType(), TsqlTypes.TSQL_RETURNING_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TsqlTypes.TSQL_RETURNING_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // simple expression with flags 3, or plain simple expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Flag 3 is tried first; flag 0 is the fallback only when that parse fails, and it starts
    // again from the same token.
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) {
      result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<guarded <<invalid_left_marker_guard (',' row_constructor)>>>>
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    // The left operand is the node completed just before this call, so this rule only works right
    // after a row constructor has been parsed.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // Stops before the left marker is used when the guard rejects it.
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "row_constructor_comma_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<row constructor comma expression>");
    result_ = TsqlGeneratedParserUtil.parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    if (result_) {
      marker_.drop();
      // precede() opens a node before the already finished left operand, so the COMMA_EXPRESSION
      // spans the left row and the ", row" tail parsed here.
      left_marker_.precede().done(TsqlTypes.TSQL_COMMA_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // &rowset_function_limited_0_0 database_function
  static boolean rowset_function_limited(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rowset_function_limited")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rowset_function_limited_0(builder_, level_ + 1);
    // Runs only when the lookahead predicate succeeded; the positions before this call are
    // unchanged by the predicate.
    result_ = result_ && TsqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, true);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // &rowset_function_limited_0_0
  private static boolean rowset_function_limited_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rowset_function_limited_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = rowset_function_limited_0_0(builder_, level_ + 1);
    // The rollback is unconditional: this is a lookahead predicate that never consumes tokens.
    // Only its result decides whether parseDatabaseFunction runs.
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

}
