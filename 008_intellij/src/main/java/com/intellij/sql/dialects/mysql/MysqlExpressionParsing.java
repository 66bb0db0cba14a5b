/*
 * Parses MySQL expressions on an IntelliJ PsiBuilder by recursive descent, each static method
 * matching one grammar rule and returning whether it matched. root_expr reads one prefix form,
 * such as NOT, CASE, a unary sign, INTERVAL, a subquery, a parenthesized value list or a simple
 * atom. It then hands over to root_expr_0, which loops over binary operators and uses an integer
 * priority so tighter operators bind first and most equal ones group to the left. Most methods
 * open a Marker on the shared builder, roll back to it on failure so the caller can try another
 * alternative from the same token, and on success drop it or close it as a typed node such as
 * MYSQL_BINARY_EXPRESSION. Pinned rules commit once their leading part is consumed and report true
 * even when later parts are missing, so partly typed input still yields a node.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * All members are static; the PsiBuilder passed to every method carries the token position and the
 * tree under construction, so the order of calls on it is the only state the methods share, and
 * each method first checks level_ with recursion_guard_.
 */
public class MysqlExpressionParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlExpressionParsing");
  // between_op: NOT BETWEEN | BETWEEN
  static boolean between_op(PsiBuilder builder_, int level_) {
    // The token precheck returns false before any marker exists when neither BETWEEN nor NOT is
    // next. NOT BETWEEN is tried before bare BETWEEN; when NOT is present but not followed by
    // BETWEEN, between_op_0 rolls its NOT back and the bare test fails too, leaving the NOT for
    // later operator branches in root_expr_0.
    if (!recursion_guard_(builder_, level_, "between_op")) return false;
    if (!nextTokenIsFast(builder_, MYSQL_BETWEEN) && !nextTokenIsFast(builder_, MYSQL_NOT)) return false;
    boolean result_ = false;
    // The marker lets a failed attempt be undone: rollbackTo returns the builder to this token,
    // while drop keeps the consumed tokens without making a node, so the operator words end up
    // inside the expression node that root_expr_0 builds around both operands.
    Marker marker_ = builder_.mark();
    result_ = between_op_0(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_BETWEEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT BETWEEN
  private static boolean between_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "between_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_NOT);
    // Both words must match in sequence; a lone NOT is undone by the rollback below so it can
    // still serve as the prefix of another operator.
    result_ = result_ && consumeToken(builder_, MYSQL_BETWEEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // case_expr_body: (!WHEN value_expression)? case_expr_when_then_clause+ case_expr_else_clause?
  static boolean case_expr_body(PsiBuilder builder_, int level_) {
    // Returns false, undoing everything, only when no WHEN ... THEN pair follows the optional
    // operand, because the operand part and the ELSE part always report success. Example: in CASE
    // x WHEN 1 THEN 'a' END the operand x is read, one pair is read, and the absent ELSE is
    // skipped.
    if (!recursion_guard_(builder_, level_, "case_expr_body")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = case_expr_body_0(builder_, level_ + 1);
    result_ = result_ && case_expr_body_1(builder_, level_ + 1);
    result_ = result_ && case_expr_body_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // referenced-from: case_expr_body
  private static boolean case_expr_body_0(PsiBuilder builder_, int level_) {
    // Optional operand: the inner result is ignored so a searched CASE without an operand still
    // succeeds; tokens of a failed attempt are already rolled back inside case_expr_body_0_0.
    if (!recursion_guard_(builder_, level_, "case_expr_body_0")) return false;
    case_expr_body_0_0(builder_, level_ + 1);
    return true;
  }

  // referenced-from: case_expr_body_0
  private static boolean case_expr_body_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The negative lookahead runs first so a searched CASE such as CASE WHEN a THEN b END does not
    // try to read WHEN as the operand; value_expression is attempted only when the next token is
    // not WHEN.
    result_ = case_expr_body_0_0_0(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // referenced-from: case_expr_body_0_0
  private static boolean case_expr_body_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Negative lookahead: WHEN is consumed only to test for it and the marker is always rolled
    // back, so no token is used up; the inverted result is true exactly when WHEN is absent, and
    // exitErrorRecordingSection produces the final value.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !consumeToken(builder_, MYSQL_WHEN);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // referenced-from: case_expr_body
  private static boolean case_expr_body_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // At least one WHEN ... THEN pair is required, then the loop reads more. offset_ holds the
    // builder position after each pair; if a pair reports success without advancing,
    // empty_element_parsed_guard_ is called and the loop stops, so a zero-width match cannot
    // repeat forever.
    result_ = case_expr_when_then_clause(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!case_expr_when_then_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "case_expr_body_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // referenced-from: case_expr_body
  private static boolean case_expr_body_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_2")) return false;
    // ELSE is optional, so the outcome is ignored and the method returns true once past the guard.
    case_expr_else_clause(builder_, level_ + 1);
    return true;
  }

  // case_expr_else_clause: ELSE value_expression
  public static boolean case_expr_else_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_else_clause")) return false;
    // The precheck returns false before any marker exists when ELSE is not next. Once ELSE is
    // consumed the rule is pinned: a missing or malformed value still closes MYSQL_ELSE_CLAUSE and
    // the method returns true, so the CASE keeps its ELSE node.
    if (!nextTokenIs(builder_, MYSQL_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ELSE);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_ELSE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // case_expr_then_clause: THEN value_expression
  static boolean case_expr_then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_then_clause")) return false;
    // Same pin-on-keyword shape as the ELSE clause, but the marker is dropped instead of closed,
    // so THEN and its value become children of the MYSQL_WHEN_CLAUSE node built by
    // case_expr_when_then_clause.
    if (!nextTokenIs(builder_, MYSQL_THEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_THEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // case_expr_when_clause: WHEN value_expression
  static boolean case_expr_when_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_when_clause")) return false;
    // Pinned on WHEN; the dropped marker leaves WHEN and its condition directly inside the
    // surrounding MYSQL_WHEN_CLAUSE node rather than in a node of their own.
    if (!nextTokenIs(builder_, MYSQL_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_WHEN);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // case_expr_when_then_clause: case_expr_when_clause case_expr_then_clause
  public static boolean case_expr_when_then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_when_then_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pair pins once the WHEN part matches, and that part is itself pinned on the WHEN
    // keyword, so after WHEN is read the pair always closes a MYSQL_WHEN_CLAUSE node spanning both
    // halves and reports true, even when THEN is missing.
    result_ = case_expr_when_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, case_expr_then_clause(builder_, level_ + 1));
    // The && order makes clearVariants run only when pinned_ is set, and because result_ is
    // evaluated last a THEN failure still leaves result_ false while the node is kept.
    result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_WHEN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // comparison_op: OP_EQ | OP_NULLSAFE_EQ | OP_GE | OP_GT | OP_LE | OP_LT | OP_NEQ | OP_NEQ2
  static boolean comparison_op(PsiBuilder builder_, int level_) {
    // Tries each comparison token in turn and stops at the first match, consuming exactly one
    // token on success. With no next-token precheck, the marker is created and rolled back
    // whenever none of the eight operators is next.
    if (!recursion_guard_(builder_, level_, "comparison_op")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_OP_EQ);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_NULLSAFE_EQ);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_GE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_GT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_LE);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_LT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_NEQ);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_NEQ2);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // in_op: NOT IN | IN
  static boolean in_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_op")) return false;
    // Same shape as between_op: NOT IN is tried before IN, and a NOT that is not followed by IN is
    // rolled back so the caller sees nothing consumed.
    if (!nextTokenIsFast(builder_, MYSQL_IN) && !nextTokenIsFast(builder_, MYSQL_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = in_op_0(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_IN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT IN
  private static boolean in_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_NOT);
    result_ = result_ && consumeToken(builder_, MYSQL_IN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Accepts one unit keyword after an INTERVAL operand, either a single unit such as DAY or a
   * compound one such as DAY_HOUR, consuming exactly one token. Each candidate is a distinct token
   * type, so the order of attempts does not change which one matches; if none matches the marker
   * is rolled back and unary_interval_expr fails as a whole.
   */
  static boolean interval_qualifier(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "interval_qualifier")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_MICROSECOND);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SECOND);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MINUTE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_HOUR);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DAY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_WEEK);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MONTH);
    if (!result_) result_ = consumeToken(builder_, MYSQL_QUARTER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_YEAR);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SECOND_MICROSECOND);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MINUTE_MICROSECOND);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MINUTE_SECOND);
    if (!result_) result_ = consumeToken(builder_, MYSQL_HOUR_MICROSECOND);
    if (!result_) result_ = consumeToken(builder_, MYSQL_HOUR_SECOND);
    if (!result_) result_ = consumeToken(builder_, MYSQL_HOUR_MINUTE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DAY_MICROSECOND);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DAY_SECOND);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DAY_MINUTE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DAY_HOUR);
    if (!result_) result_ = consumeToken(builder_, MYSQL_YEAR_MONTH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // like_op: NOT LIKE | LIKE
  static boolean like_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_op")) return false;
    // Same NOT-prefix handling as in_op; the optional ESCAPE part is not read here but by
    // like_expr_1 after the pattern operand in root_expr_0.
    if (!nextTokenIsFast(builder_, MYSQL_LIKE) && !nextTokenIsFast(builder_, MYSQL_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = like_op_0(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_LIKE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT LIKE
  private static boolean like_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_NOT);
    result_ = result_ && consumeToken(builder_, MYSQL_LIKE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // regexp_inner_op: REGEXP | RLIKE | SOUNDS LIKE
  static boolean regexp_inner_op(PsiBuilder builder_, int level_) {
    // REGEXP and RLIKE are single tokens; SOUNDS LIKE needs two, so it is read by
    // regexp_inner_op_2, which undoes a SOUNDS that is not followed by LIKE.
    if (!recursion_guard_(builder_, level_, "regexp_inner_op")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_REGEXP);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_RLIKE);
    if (!result_) result_ = regexp_inner_op_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // referenced-from: regexp_inner_op
  private static boolean regexp_inner_op_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "regexp_inner_op_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_SOUNDS);
    result_ = result_ && consumeToken(builder_, MYSQL_LIKE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // regexp_op
  //   : 'NOT' regexp_inner_op
  //   | regexp_inner_op
  //   ;
  static boolean regexp_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "regexp_op")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The NOT form is tried first; if NOT is read but no regexp word follows, regexp_op_0 rolls
    // the NOT back before the bare form is tried, so a NOT belonging to NOT IN later in the
    // root_expr_0 chain is still available.
    result_ = regexp_op_0(builder_, level_ + 1);
    if (!result_) result_ = regexp_inner_op(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // referenced-from: regexp_op
  private static boolean regexp_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "regexp_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_NOT);
    result_ = result_ && regexp_inner_op(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // value_expression: simple expression followed by ',', ')' or ';' | root_expr
  static boolean value_expression(PsiBuilder builder_, int level_) {
    // Tries the short path first and falls back to a full parse. If the simple expression is
    // followed by something else, such as the operator in a + 1, value_expression_0 rolls back to
    // the start and root_expr runs from the same token at priority -1, which admits every operator
    // including assignment.
    if (!recursion_guard_(builder_, level_, "value_expression")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = value_expression_0(builder_, level_ + 1);
    if (!result_) result_ = root_expr(builder_, level_ + 1, -1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // referenced-from: value_expression
  private static boolean value_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The delimiter test runs after the simple parse, so both must hold; a rollback here discards
    // the tokens and any node the simple parse produced.
    result_ = parseSimpleExpression(builder_, level_ + 1, 5);
    result_ = result_ && commaParenSemicolonFast(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // value_paren_expression
  //   : &'(' parenthesized_values_expr
  //   ;
  static boolean value_paren_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_paren_expression")) return false;
    // Serves as the right side of IN when no subquery matched. The precheck and the lookahead both
    // require '(' before parenthesized_values_expr runs, which keeps its optional ROW prefix from
    // being accepted in this position.
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = value_paren_expression_0(builder_, level_ + 1);
    result_ = result_ && parenthesized_values_expr(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // referenced-from: value_paren_expression
  private static boolean value_paren_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_paren_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Positive lookahead: LEFT_PAREN is consumed only to test it and the marker is always rolled
    // back, so parenthesized_values_expr still starts at '('.
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // values_comma_expression: (',' value_expression)+
  public static boolean values_comma_expression(PsiBuilder builder_, int level_) {
    // Extends a value already parsed to its left: left_marker_ is the node the builder completed
    // last, normally the first value inside the parentheses. After one or more comma-value pairs,
    // precede() opens a marker just before that node and done closes it after the last value, so
    // 1, 2, 3 becomes one MYSQL_COMMA_EXPRESSION. If no pair matches, the new marker is rolled
    // back and the left node stays as it was.
    if (!recursion_guard_(builder_, level_, "values_comma_expression")) return false;
    if (!nextTokenIs(builder_, MYSQL_COMMA)) return false;
    boolean result_ = false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    // invalid_left_marker_guard_ decides whether left_marker_ can be extended; when it refuses,
    // the method returns false before creating its own marker.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "values_comma_expression")) return false;
    Marker marker_ = builder_.mark();
    result_ = values_comma_expression_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Same progress check as the WHEN loop: each extra pair must move the builder forward,
    // otherwise the loop ends through empty_element_parsed_guard_.
    while (result_) {
      if (!values_comma_expression_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "values_comma_expression");
        break;
      }
      offset_ = next_offset_;
    }
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(MYSQL_COMMA_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // referenced-from: values_comma_expression
  private static boolean values_comma_expression_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma: once a comma is read the pair counts as matched even if no value
    // follows, so (1, ) still yields a MYSQL_COMMA_EXPRESSION; the next attempt in the caller's
    // loop fails on ')' with nothing pinned, rolls back, and ends the list.
    if (!recursion_guard_(builder_, level_, "values_comma_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // values_comma_precondition: &',' value_expression ','+
  static boolean values_comma_precondition(PsiBuilder builder_, int level_) {
    // The lookahead confirms a comma without consuming it; from then on the rule is pinned, so
    // once entered it returns true, and the value and the trailing commas decide only result_.
    if (!recursion_guard_(builder_, level_, "values_comma_precondition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = values_comma_precondition_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
    // values_comma_precondition_2 runs whenever pinned_ is set, even after a failed value, so
    // trailing commas are still consumed; a failure of either part leaves result_ false.
    result_ = pinned_ && values_comma_precondition_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // referenced-from: values_comma_precondition
  private static boolean values_comma_precondition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_comma_precondition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    // Positive lookahead on COMMA; the marker is always rolled back, so no token is consumed.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // referenced-from: values_comma_precondition
  private static boolean values_comma_precondition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_comma_precondition_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // One or more commas: the first is required, then the loop takes as many as follow, stopping
    // early through empty_element_parsed_guard_ if the position ever fails to advance.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!consumeToken(builder_, MYSQL_COMMA)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "values_comma_precondition_2");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Parses one expression whose binary operators all have a priority above priority_. One prefix
   * form is read first, trying the alternatives in the fixed order below; a failed alternative
   * undoes its own tokens, so the next starts from the same place. Once a prefix matches the call
   * is pinned and root_expr_0 extends it with operators, so the method returns true whenever a
   * prefix was read, even if a later operand is missing. Callers pass -1 for a full expression and
   * higher values to parse only an operator's operand.
   */
  public static boolean root_expr(PsiBuilder builder_, int level_, int priority_) {
    if (!recursion_guard_(builder_, level_, "root_expr")) return false;
    // addVariant registers the "<expression>" label with the builder before any alternative is
    // tried; the same label is handed to the error-recording section.
    addVariant(builder_, "<expression>");
    Marker marker_ = builder_.mark();
    boolean result_ = false;
    boolean pinned_ = false;
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression>");
    result_ = unary_not_expr(builder_, level_ + 1);
    if (!result_) result_ = case_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_not2_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_binary_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_interval_expr(builder_, level_ + 1);
    // subquery_expr is tried before parenthesized_values_expr because both start at '('. For (1,
    // 2) the subquery attempt consumes '(' but its SELECT lookahead fails before it is pinned, so
    // it rolls back and parenthesized_values_expr reads the same '('.
    if (!result_) result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_values_expr(builder_, level_ + 1);
    if (!result_) result_ = atom_expr(builder_, level_ + 1);
    // pinned_ records only that a prefix matched; from here on the marker is dropped rather than
    // rolled back, so the node the prefix closed stays in the tree and becomes the first left
    // operand in root_expr_0.
    pinned_ = result_;
    result_ = result_ && root_expr_0(builder_, level_ + 1, priority_);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // binary operators applied to the left operand while their priority is above priority_
  public static boolean root_expr_0(PsiBuilder builder_, int level_, int priority_) {
    // Each pass takes the node completed last as the left operand, tries the operator branches
    // from loosest to tightest, and when one matches parses the right operand with root_expr at
    // that operator's own priority, then wraps both operands via precede(). Since the right
    // operand only takes operators of strictly higher priority, equal operators come back to this
    // loop and group to the left. Example: a - b - c reads a, then b at priority 10 stops before
    // the second minus, giving (a - b), which the next pass extends to ((a - b) - c).
    if (!recursion_guard_(builder_, level_, "root_expr_0")) return false;
    // result_ starts true so a loop that finds no operator reports success; each wrapped operator
    // overwrites it with that operator's outcome, and the last value is what the method returns.
    boolean result_ = true;
    while (true) {
      Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
      if (!invalid_left_marker_guard_(builder_, left_marker_, "root_expr_0")) return false;
      Marker marker_ = builder_.mark();
      // Assignment parses its right side at -1, the level it itself requires, so a OP_ASSIGN b
      // OP_ASSIGN c nests to the right as a OP_ASSIGN (b OP_ASSIGN c); this branch is reachable
      // only from a call made with priority -1.
      if (priority_ < 0 && consumeTokenFast(builder_, MYSQL_OP_ASSIGN)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, -1));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 1 && or_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 1));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 2 && consumeTokenFast(builder_, MYSQL_XOR)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 2));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 3 && and_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 3));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 5 && between_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 5));
        result_ = between_expr_1(builder_, level_ + 1) && result_;
        marker_.drop();
        left_marker_.precede().done(MYSQL_BETWEEN_EXPRESSION);
      }
      else if (priority_ < 6 && set_comparison_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && comparison_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && is_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && like_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 6));
        result_ = like_expr_1(builder_, level_ + 1) && result_;
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && regexp_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 6 && in_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 7 && consumeTokenFast(builder_, MYSQL_OP_BITWISE_OR)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 7));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 8 && consumeTokenFast(builder_, MYSQL_OP_BITWISE_AND)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 8));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 9 && shift_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 9));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 10 && add_sub_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 10));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 11 && mul_div_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 11));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 12 && consumeTokenFast(builder_, MYSQL_OP_BITWISE_XOR)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 12));
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else if (priority_ < 15 && collate_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(MYSQL_BINARY_EXPRESSION);
      }
      else {
        marker_.rollbackTo();
        return result_;
      }
    }
  }

  // OP_LOGICAL_OR | OR
  private static boolean or_expr_0(PsiBuilder builder_, int level_) {
    // Accepts either spelling of logical OR as one token; nothing is consumed when neither is
    // next.
    if (!recursion_guard_(builder_, level_, "or_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_OP_LOGICAL_OR);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OP_LOGICAL_AND | AND
  private static boolean and_expr_0(PsiBuilder builder_, int level_) {
    // Accepts either spelling of logical AND as one token; nothing is consumed when neither is
    // next.
    if (!recursion_guard_(builder_, level_, "and_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_OP_LOGICAL_AND);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_AND);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // unary_not_expr: NOT root_expr
  public static boolean unary_not_expr(PsiBuilder builder_, int level_) {
    // NOT pins the rule and its operand is parsed at priority 4, so comparisons (6) stay inside it
    // while AND and OR (below 4) are left for the caller. NOT a = b becomes NOT (a = b), but NOT a
    // AND b becomes (NOT a) AND b, because the enclosing root_expr_0 takes the closed unary node
    // as its left operand.
    if (!recursion_guard_(builder_, level_, "unary_not_expr")) return false;
    if (!nextTokenIsFast(builder_, MYSQL_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokenFast(builder_, MYSQL_NOT);
    pinned_ = result_; // pin = 1
    // When the operand fails, result_ becomes false, but pinned_ still closes the
    // MYSQL_UNARY_EXPRESSION node and makes the method return true.
    result_ = pinned_ && root_expr(builder_, level_, 4) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_UNARY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // AND root_expr
  private static boolean between_expr_1(PsiBuilder builder_, int level_) {
    // AND must come directly after the lower bound; without it the method rolls back and returns
    // false, which sets result_ false in root_expr_0 while the BETWEEN node is still built around
    // what was read. The upper bound is read at priority -1.
    if (!recursion_guard_(builder_, level_, "between_expr_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_AND);
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // case_expr: CASE case_expr_body END
  public static boolean case_expr(PsiBuilder builder_, int level_) {
    // CASE pins the rule. A body failure is passed through report_error_, and END is still tried
    // whenever CASE was read, so the node can close on END even after a damaged body; result_ is
    // true only when body and END both matched, yet MYSQL_CASE_EXPRESSION is built and true
    // returned once CASE is consumed.
    if (!recursion_guard_(builder_, level_, "case_expr")) return false;
    if (!nextTokenIsFast(builder_, MYSQL_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokenFast(builder_, MYSQL_CASE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, case_expr_body(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, MYSQL_END) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CASE_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // comparison_op set_comparison_expr_0_1 subquery_expr
  private static boolean set_comparison_expr_0(PsiBuilder builder_, int level_) {
    // Three parts in order: a comparison token, a quantifier word and a parenthesized query; a
    // missing part rolls back all of them so comparison_op can retry the same operator.
    if (!recursion_guard_(builder_, level_, "set_comparison_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = comparison_op(builder_, level_ + 1);
    result_ = result_ && set_comparison_expr_0_1(builder_, level_ + 1);
    result_ = result_ && subquery_expr(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ANY | SOME | ALL
  private static boolean set_comparison_expr_0_1(PsiBuilder builder_, int level_) {
    // One quantifier word is required; a bare comparison fails here and the caller falls back to
    // comparison_op.
    if (!recursion_guard_(builder_, level_, "set_comparison_expr_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_ANY);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_SOME);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IS is_expr_0_1
  private static boolean is_expr_0(PsiBuilder builder_, int level_) {
    // Only IS and an optional NOT are consumed; the tested value follows as the right operand
    // parsed in root_expr_0.
    if (!recursion_guard_(builder_, level_, "is_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_IS);
    result_ = result_ && is_expr_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'NOT'?
  private static boolean is_expr_0_1(PsiBuilder builder_, int level_) {
    // NOT is optional: whether or not it is read, the method reports true.
    if (!recursion_guard_(builder_, level_, "is_expr_0_1")) return false;
    consumeTokenFast(builder_, MYSQL_NOT);
    return true;
  }

  // like_expr_1_0?
  private static boolean like_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_expr_1")) return false;
    like_expr_1_0(builder_, level_ + 1);
    return true;
  }

  // ESCAPE root_expr
  private static boolean like_expr_1_0(PsiBuilder builder_, int level_) {
    // ESCAPE must be followed by an expression, read at priority -1; if none follows, the ESCAPE
    // token is rolled back, and like_expr_1 still reports success with ESCAPE left unread.
    if (!recursion_guard_(builder_, level_, "like_expr_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_ESCAPE);
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // in_op in_expr_0_1
  private static boolean in_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = in_op(builder_, level_ + 1);
    result_ = result_ && in_expr_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // subquery_expr | value_paren_expression
  private static boolean in_expr_0_1(PsiBuilder builder_, int level_) {
    // A subquery is tried first so (SELECT ...) is read as a query; otherwise
    // value_paren_expression reads a value list such as (1, 2, 3). Both start at '(' and the
    // subquery attempt rolls back when it is not pinned.
    if (!recursion_guard_(builder_, level_, "in_expr_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = value_paren_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OP_LEFT_SHIFT | OP_RIGHT_SHIFT
  private static boolean shift_expr_0(PsiBuilder builder_, int level_) {
    // Either shift token counts; on a miss the marker is rolled back and nothing is consumed.
    if (!recursion_guard_(builder_, level_, "shift_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_OP_LEFT_SHIFT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_RIGHT_SHIFT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OP_MINUS | OP_PLUS
  private static boolean add_sub_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "add_sub_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_OP_MINUS);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_PLUS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OP_MUL | OP_DIV | DIV | OP_MODULO | MOD
  private static boolean mul_div_expr_0(PsiBuilder builder_, int level_) {
    // Symbol and word spellings, OP_DIV with DIV and OP_MODULO with MOD, all share priority 11 in
    // root_expr_0.
    if (!recursion_guard_(builder_, level_, "mul_div_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_OP_MUL);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_DIV);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_DIV);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_MODULO);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_MOD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // unary_expr: (OP_MINUS | OP_PLUS | OP_INVERT) root_expr
  public static boolean unary_expr(PsiBuilder builder_, int level_) {
    // unary_expr_0 alone decides entry, and a miss rolls back the marker. The sign pins the rule
    // and the operand is parsed at 13, so only COLLATE binds inside it: -a * b becomes (-a) * b,
    // while in -a COLLATE c the COLLATE stays under the minus.
    if (!recursion_guard_(builder_, level_, "unary_expr")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = unary_expr_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = pinned_ && root_expr(builder_, level_, 13) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_UNARY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // OP_MINUS | OP_PLUS | OP_INVERT
  private static boolean unary_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_OP_MINUS);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_PLUS);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_OP_INVERT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // unary_not2_expr: OP_NOT2 root_expr
  public static boolean unary_not2_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_not2_expr")) return false;
    // Operand at priority 14: as with unary minus, only a COLLATE suffix binds inside it, so every
    // binary operator after the operand applies to the whole unary node.
    if (!nextTokenIsFast(builder_, MYSQL_OP_NOT2)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokenFast(builder_, MYSQL_OP_NOT2);
    pinned_ = result_; // pin = 1
    result_ = pinned_ && root_expr(builder_, level_, 14) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_UNARY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // unary_binary_expr: BINARY root_expr
  public static boolean unary_binary_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_binary_expr")) return false;
    // Operand at 15, the highest threshold used, so no operator, not even COLLATE, joins the
    // operand; BINARY a COLLATE c gives (BINARY a) COLLATE c.
    if (!nextTokenIsFast(builder_, MYSQL_BINARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokenFast(builder_, MYSQL_BINARY);
    pinned_ = result_; // pin = 1
    result_ = pinned_ && root_expr(builder_, level_, 15) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_UNARY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COLLATE collation_ref
  private static boolean collate_expr_0(PsiBuilder builder_, int level_) {
    // COLLATE must be followed by a collation reference read by
    // MysqlGeneratedParser.collation_ref; otherwise the COLLATE token is rolled back.
    if (!recursion_guard_(builder_, level_, "collate_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_COLLATE);
    result_ = result_ && MysqlGeneratedParser.collation_ref(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // unary_interval_expr: INTERVAL (subquery_expr | !'(' root_expr) interval_qualifier
  public static boolean unary_interval_expr(PsiBuilder builder_, int level_) {
    // Not pinned: INTERVAL, the operand and the unit must all match, or the whole span is rolled
    // back and root_expr goes on to its later alternatives from the INTERVAL token. On success the
    // span is closed as MYSQL_INTERVAL_LITERAL.
    if (!recursion_guard_(builder_, level_, "unary_interval_expr")) return false;
    if (!nextTokenIsFast(builder_, MYSQL_INTERVAL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_INTERVAL);
    result_ = result_ && unary_interval_expr_1(builder_, level_ + 1);
    result_ = result_ && interval_qualifier(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_INTERVAL_LITERAL);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // referenced-from: unary_interval_expr
  private static boolean unary_interval_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_interval_expr_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The operand is either a subquery or an expression not starting with '('. For INTERVAL (1)
    // DAY the subquery attempt rolls back on the missing SELECT and the negative lookahead then
    // rejects '(', so this part fails.
    result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_interval_expr_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // referenced-from: unary_interval_expr_1
  private static boolean unary_interval_expr_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_interval_expr_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = unary_interval_expr_1_1_0(builder_, level_ + 1);
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // referenced-from: unary_interval_expr_1_1
  private static boolean unary_interval_expr_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_interval_expr_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead on LEFT_PAREN: the marker is always rolled back, and the result is true
    // only when '(' is not next.
    result_ = !consumeTokenFast(builder_, MYSQL_LEFT_PAREN);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // subquery_expr: '(' &SELECT query_expression ')'
  public static boolean subquery_expr(PsiBuilder builder_, int level_) {
    // pin = 3 means the rule commits only after '(', the SELECT lookahead and query_expression all
    // succeed; before that any failure rolls back to '(' so other alternatives can retry it. After
    // the pin, a missing ')' still closes MYSQL_PARENTHESIZED_QUERY_EXPRESSION and the method
    // returns true.
    if (!recursion_guard_(builder_, level_, "subquery_expr")) return false;
    if (!nextTokenIsFast(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokenFast(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && subquery_expr_1(builder_, level_ + 1);
    result_ = result_ && MysqlDmlParsing.query_expression(builder_, level_ + 1);
    pinned_ = result_; // pin = 3
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // referenced-from: subquery_expr
  private static boolean subquery_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_expr_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    // Positive lookahead: SELECT is checked without being consumed, so
    // MysqlDmlParsing.query_expression starts at SELECT itself.
    result_ = consumeTokenFast(builder_, MYSQL_SELECT);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // parenthesized_values_expr
  //   : ROW? '(' values_comma_precondition? value_expression values_comma_expression? ')'
  //   ;
  public static boolean parenthesized_values_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_values_expr")) return false;
    // Starts with ROW or '('. The rule pins on '(' (pin = 2 counts the optional ROW as the first
    // part), so ROW not followed by '(' rolls back completely. Once '(' is read, each later part
    // is attempted even after an earlier failure, letting a damaged list still reach its ')' and
    // produce a MYSQL_PARENTHESIZED_EXPRESSION node.
    if (!nextTokenIsFast(builder_, MYSQL_LEFT_PAREN) && !nextTokenIsFast(builder_, MYSQL_ROW)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // start_ is the offset of ROW or '(' and is compared below with the start of the latest done
    // node.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression>");
    result_ = parenthesized_values_expr_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parenthesized_values_expr_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parenthesized_values_expr_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    // last_ is taken only on full success. If that node begins exactly at start_ and type_extends_
    // relates its type to MYSQL_PARENTHESIZED_EXPRESSION, this marker is dropped rather than
    // closed, so the same span is not wrapped in a second parenthesized node.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_PARENTHESIZED_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_PARENTHESIZED_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ROW?
  private static boolean parenthesized_values_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_values_expr_0")) return false;
    // ROW is optional; the method reports true whether or not it was read.
    consumeTokenFast(builder_, MYSQL_ROW);
    return true;
  }

  // values_comma_precondition?
  private static boolean parenthesized_values_expr_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_values_expr_2")) return false;
    // The outcome is ignored, so this optional leading part never stops the enclosing rule.
    values_comma_precondition(builder_, level_ + 1);
    return true;
  }

  // values_comma_expression?
  private static boolean parenthesized_values_expr_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_values_expr_4")) return false;
    // The optional comma list extends the value just parsed through its own left-marker handling;
    // its outcome is ignored.
    values_comma_expression(builder_, level_ + 1);
    return true;
  }

  // atom_expr: simple expression
  public static boolean atom_expr(PsiBuilder builder_, int level_) {
    // Last alternative in root_expr; whatever parseSimpleExpression accepts becomes the left
    // operand for root_expr_0. It is not pinned, so a miss rolls back fully, and root_expr, having
    // no prefix, rolls back as well.
    if (!recursion_guard_(builder_, level_, "atom_expr")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression>");
    result_ = parseSimpleExpression(builder_, level_ + 1, 7);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

}
