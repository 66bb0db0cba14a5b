package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Each rule follows one pattern: a recursion guard first, then a marker that is rolled back on
 * failure so the builder is left where it started, or dropped or done on success. A rule that has
 * pinned returns true even when later parts failed.
 */
public class Db2DmlParsing {

  // ALL?
  private static boolean intersect_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op_1")) return false;
    // ALL is optional. The rule succeeds whether or not it is present.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALL);
    return true;
  }

  /* ********************************************************** */
  // WITH (RR lock_request_clause? | RS lock_request_clause? | CS | UR)
  static boolean isolation_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause")) return false;
    // This is a cheap look-ahead that avoids creating a marker and error section when the clause
    // cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WITH);
    // isolation_clause_1 rewinds on its own failure. The outer rollback then also returns WITH.
    result_ = result_ && isolation_clause_1(builder_, level_ + 1);
    // pinned_ is never set here, so WITH followed by something other than an isolation level
    // rewinds past WITH. The caller can then read WITH as something else.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RR lock_request_clause? | RS lock_request_clause? | CS | UR
  private static boolean isolation_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = isolation_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = isolation_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_UR);
    // None of RR, RS, CS or UR matched, so nothing is consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RR lock_request_clause?
  private static boolean isolation_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RR);
    // Once RR is consumed this alternative is committed. The trailing lock clause is optional, so
    // this branch returns true as soon as RR matches.
    pinned_ = result_;
    result_ = result_ && isolation_clause_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lock_request_clause?
  private static boolean isolation_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_0_1")) return false;
    // The result is ignored because the clause is optional. lock_request_clause rewinds itself
    // unless USE was seen.
    lock_request_clause(builder_, level_ + 1);
    return true;
  }

  // RS lock_request_clause?
  private static boolean isolation_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RS);
    // Same commitment as the RR branch: RS alone is enough to succeed.
    pinned_ = result_;
    result_ = result_ && isolation_clause_1_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lock_request_clause?
  private static boolean isolation_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_1_1")) return false;
    lock_request_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ON simple_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ON);
    pinned_ = result_;
    // After ON, a failed expression still closes a DB2_JOIN_CONDITION_CLAUSE node, because ON
    // pinned.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_JOIN_CONDITION_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join_op from_table join_condition_clause | cross_join_op from_table
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    // The left operand was already parsed and closed by the caller. This rule wraps it afterwards
    // through precede(), so the finished node spans the left table, the join keyword and the right
    // side.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // There must already be a closed marker to extend. Without one the rule fails at once instead
    // of calling precede() on nothing.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    // The join_op form is tried before the cross_join_op form. The first alternative that pins or
    // matches wins.
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // Only on success is the left operand adopted into DB2_JOIN_EXPRESSION. On failure the
      // rollback below leaves the left node exactly as the caller built it.
      left_marker_.precede().done(DB2_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // join_op from_table join_condition_clause
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_;
    // from_table failing after a join_op is reported but does not stop the rule. The ON clause is
    // still attempted, so one missing table does not cascade into the clause that follows.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    // pinned_ comes first so join_condition_clause runs whenever join_op matched, even if
    // from_table failed. The result is still false in that case, but the pin keeps the consumed
    // tokens.
    result_ = pinned_ && join_condition_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // cross_join_op from_table
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = cross_join_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (INNER | (LEFT | RIGHT | FULL) OUTER?)? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0(builder_, level_ + 1);
    // join_op_0 always succeeds, so a bare JOIN is accepted. If a prefix such as LEFT was consumed
    // but JOIN does not follow, the rollback here rewinds that prefix too.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (INNER | (LEFT | RIGHT | FULL) OUTER?)?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0")) return false;
    // The result is ignored because the whole prefix is optional.
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // INNER | (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INNER);
    // INNER is tried first. The LEFT, RIGHT or FULL branch takes OUTER only as an optional suffix,
    // so INNER OUTER does not match.
    if (!result_) result_ = join_op_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0_0_1_0(builder_, level_ + 1);
    // OUTER is optional and always succeeds, so this line only fails if one of LEFT, RIGHT or FULL
    // was not matched.
    result_ = result_ && join_op_0_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT | RIGHT | FULL
  private static boolean join_op_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_OUTER);
    return true;
  }

  /* ********************************************************** */
  // LATERAL (continue_handler_clause WITHIN)? parenthesized_query_expression
  public static boolean lateral_query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lateral_query_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LATERAL)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LATERAL);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, lateral_query_expression_1(builder_, level_ + 1));
    // The parenthesized query is required after LATERAL. If it is missing, the node is still
    // closed as DB2_LATERAL_QUERY_EXPRESSION because LATERAL pinned, and the error stays inside
    // it.
    result_ = pinned_ && parenthesized_query_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_LATERAL_QUERY_EXPRESSION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (continue_handler_clause WITHIN)?
  private static boolean lateral_query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lateral_query_expression_1")) return false;
    // The result is ignored because the handler part is optional.
    lateral_query_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // continue_handler_clause WITHIN
  private static boolean lateral_query_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lateral_query_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A continue_handler_clause without a following WITHIN is rewound entirely, so its tokens can
    // be read as part of the query instead.
    result_ = continue_handler_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_WITHIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // USE AND KEEP (SHARE | UPDATE | EXCLUSIVE) LOCKS
  static boolean lock_request_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_request_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_USE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ takes this call's result with pin index 1. Once USE is matched the clause is
    // committed, and missing later keywords are reported as errors rather than rewinding.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DB2_USE, DB2_AND, DB2_KEEP);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, lock_request_clause_3(builder_, level_ + 1));
    // LOCKS is still attempted when the lock kind failed, so a missing kind yields one error
    // rather than two.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LOCKS) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SHARE | UPDATE | EXCLUSIVE
  private static boolean lock_request_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_request_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SHARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXCLUSIVE);
    // SHARE, UPDATE and EXCLUSIVE are the only accepted lock kinds. Any other token leaves the
    // builder untouched.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // NOT? MATCHED (AND simple_expression)?
  static boolean matching_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "matching_condition")) return false;
    // The leading token must be MATCHED or NOT. Anything else fails before a marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, DB2_MATCHED) &&
        !SqlGeneratedParserUtil.nextTokenIsFast(builder_, DB2_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = matching_condition_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_MATCHED);
    // The pin comes only after MATCHED, so a NOT not followed by MATCHED rewinds. That NOT is then
    // left for the caller.
    pinned_ = result_;
    result_ = result_ && matching_condition_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NOT?
  private static boolean matching_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "matching_condition_0")) return false;
    SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_NOT);
    return true;
  }

  // (AND simple_expression)?
  private static boolean matching_condition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "matching_condition_2")) return false;
    // The result is ignored because the AND condition is optional.
    matching_condition_2_0(builder_, level_ + 1);
    return true;
  }

  // AND simple_expression
  private static boolean matching_condition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "matching_condition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AND without a valid expression after it is rewound, so the AND stays unconsumed for the
    // surrounding rule.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_AND);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
