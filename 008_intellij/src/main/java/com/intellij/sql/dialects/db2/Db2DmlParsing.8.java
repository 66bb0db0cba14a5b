package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2DmlParsing {

  /**
   * This has no recursion guard or marker of its own, and nesting depth is limited only inside
   * parseSimpleExpression.
   */
  static boolean simple_group_by_item(PsiBuilder builder_, int level_) {
    boolean result_;
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    return result_;
  }

  static boolean specific_condition_select_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value")) return false;
    // Quick rejection without opening a marker. Both FEDERATED and SQLSTATE must follow in that
    // order, or everything is rolled back.
    if (!nextTokenIs(builder_, DB2_FEDERATED)) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FEDERATED, DB2_SQLSTATE);
    // VALUE is optional. A string must follow, and the last part may be absent.
    result_ = result_ && specific_condition_select_value_2(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && specific_condition_select_value_4(builder_, level_ + 1);
    // Any failure undoes the whole sequence, so a partial FEDERATED SQLSTATE prefix is never left
    // consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean specific_condition_select_value_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_2")) return false;
    // The result is ignored, which makes VALUE optional. False comes back only when the recursion
    // limit is hit.
    consumeToken(builder_, DB2_VALUE);
    return true;
  }

  private static boolean specific_condition_select_value_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_4")) return false;
    // The result is ignored, which makes this trailing part optional.
    specific_condition_select_value_4_0(builder_, level_ + 1);
    return true;
  }

  // with_clause? query_expression into_clause? updatability_clause? optimize_for_clause? isolation_clause? concurrent_access_resolution_clause?
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_;
    boolean pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    result_ = select_statement_0(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    // Pinned after query_expression. From here on the statement node is always completed and true
    // is returned, even if a trailing clause fails, so callers do not backtrack over a partly
    // valid select.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, select_statement_2(builder_, level_ + 1));
    // pinned_ is checked before result_ so each later optional clause is still tried after an
    // earlier error. This lets recovery go on through the rest of the statement.
    result_ = pinned_ && report_error_(builder_, select_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, select_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, select_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_statement_6(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. Once query_expression matched, a failure
    // still leaves a DB2_SELECT_STATEMENT node with its errors inside.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SELECT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // with_clause?
  private static boolean select_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_0")) return false;
    with_clause(builder_, level_ + 1);
    return true;
  }

  // into_clause?
  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_2")) return false;
    Db2OtherParsing.into_clause(builder_, level_ + 1);
    return true;
  }

  // updatability_clause?
  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_3")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  // optimize_for_clause?
  private static boolean select_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_4")) return false;
    optimize_for_clause(builder_, level_ + 1);
    return true;
  }

  // isolation_clause?
  private static boolean select_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_5")) return false;
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  // concurrent_access_resolution_clause?
  private static boolean select_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_6")) return false;
    concurrent_access_resolution_clause(builder_, level_ + 1);
    return true;
  }

  // simple_expr select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  //select_target ( COMMA select_target )*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA select_target )*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever. The guard reports
      // the empty match and stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    // After a COMMA is consumed this returns true even if no select_target follows. The missing
    // target is reported and the comma stays consumed, so a trailing comma becomes an error inside
    // the list.
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // AS? select_alias_condition identifier, wrapping the preceding expression
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_;
    // The alias node wraps the expression completed just before this call. Calling it when no
    // finished marker precedes the current position makes the guard fail, and nothing is consumed.
    Marker left_marker_ = (Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a node in front of the earlier expression, so the alias definition becomes
      // its parent. Dropping the local marker first keeps it from nesting inside that node.
      left_marker_.precede().done(DB2_SELECT_ALIAS_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    // Pinned is passed as false, so a failed alias (for example AS with no identifier) is fully
    // rolled back and reported as absent.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, DB2_AS);
    return true;
  }

  //select_clause into_clause? table_expression
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // A SELECT keyword is required up front so non-matching input fails without error recording.
    if (!nextTokenIs(builder_, DB2_SELECT)) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, simple_query_expression_1(builder_, level_ + 1));
    // table_expression is mandatory after the select clause. It is still parsed when into_clause
    // reported an error, because pinned_ is tested first.
    result_ = pinned_ && table_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SIMPLE_QUERY_EXPRESSION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    Db2OtherParsing.into_clause(builder_, level_ + 1);
    return true;
  }

  // { SELECT { ALL | DISTINCT }? select_target_list }
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, DB2_SELECT)) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_SELECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    // The select list is required. A bare SELECT with no targets yields a DB2_SELECT_CLAUSE node
    // with an error and returns true.
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SELECT_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // { ALL | DISTINCT }?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ALL | DISTINCT
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALL);
    // DISTINCT is tried only when ALL is absent, so at most one of the two is consumed.
    if (!result_) result_ = consumeToken(builder_, DB2_DISTINCT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //LEFT_PAREN simple_group_by_item ( COMMA simple_group_by_item )* RIGHT_PAREN
  static boolean simple_group_by_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list")) return false;
    // Returns false at once unless the next token is a left parenthesis, which keeps the
    // error-recording section from being entered.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, simple_group_by_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, simple_group_by_item_list_2(builder_, level_ + 1)) && result_;
    // The marker is dropped rather than done, so the parenthesized items attach directly to the
    // caller's node. A missing right parenthesis is reported, but the list still returns true.
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA simple_group_by_item )*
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
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && simple_group_by_item(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //SET set_assignment ( COMMA set_assignment ) *
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause")) return false;
    // Returns false unless SET comes next. After SET, the first assignment is required and
    // reported if missing.
    if (!nextTokenIs(builder_, DB2_SET)) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, set_assignment(builder_, level_ + 1));
    result_ = pinned_ && set_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SET_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA set_assignment ) *
  private static boolean set_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "set_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean set_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_2_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // This has no pin, unlike the select list. A comma not followed by an assignment is rolled
    // back and left for the caller, which ends the loop at that comma.
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //( column_list_as_long_ref_list | simple_expr ) eq_op simple_expr
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_assignment_0(builder_, level_ + 1);
    // Once the target matched, a missing eq_op or right-hand expression is reported, but the
    // assignment still counts as parsed.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, eq_op(builder_, level_ + 1));
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_list_as_long_ref_list | simple_expr
  private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    // The column-list form is tried first. Only if it fails is the input re-read as a single
    // expression, after rollback to the same start.
    result_ = Db2GeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    // This uses priority 1, where the right-hand side and other callers use 0.
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
