/*
 * Parses PostgreSQL expressions with a PsiBuilder, using static rule methods that take the builder
 * and a nesting level, consume tokens, and return whether they matched. root_expr first parses one
 * primary form, such as NOT, CASE, a unary prefix, a parenthesized list, a subquery, a constructor
 * literal or an atom. It then hands control to root_expr_0, a precedence loop that keeps wrapping
 * the node just completed as the left operand of the next binary or postfix operator. Every rule
 * opens a marker before consuming anything, then drops it, closes it as a typed node, or rolls it
 * back so the next alternative starts from the same token. Pinned rules keep what they consumed
 * and report success once their leading part matches, even if later parts are missing, while the
 * lookahead helpers always roll back. Some operators are recognised by the text of a PG_OP_CUSTOM
 * token, through custom_operator_op and the three Parser fields at the end.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Holds only static members: the rule methods plus numbered private helpers, each helper
 * implementing one part of the rule whose name it extends; for example, case_expr_body_0, _1 and
 * _2 are the three consecutive parts of case_expr_body.
 */
public class PgExpressionParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.postgresql.PgExpressionParsing");

  /**
   * Matches only the operator words of a BETWEEN test, trying NOT BETWEEN first and then a bare
   * BETWEEN, and undoes the whole attempt when neither fits; root_expr_0 parses the operands
   * around it.
   */
  static boolean between_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "between_op")) return false;
    // Only NOT or BETWEEN can start this rule, so any other token fails here before a marker is
    // created.
    if (!nextTokenIsFast(builder_, PG_BETWEEN) && !nextTokenIsFast(builder_, PG_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = between_op_0(builder_, level_ + 1);
    // Reached after between_op_0 has rolled back; for 'x NOT IN (1)' the NOT is back in the
    // stream, BETWEEN does not match it, and the untouched NOT is left for in_expr_0 later in
    // root_expr_0.
    if (!result_) result_ = consumeTokenFast(builder_, PG_BETWEEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NOT must be followed directly by BETWEEN; otherwise the rollback returns NOT to the stream so
   * between_op can try its other branch.
   */
  private static boolean between_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "between_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_NOT);
    result_ = result_ && consumeToken(builder_, PG_BETWEEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Body of CASE ... END: an optional operand, one or more WHEN/THEN pairs, then an optional ELSE
   * clause, in that order. If any required part fails, the body is rolled back and case_expr,
   * already pinned on CASE, still closes its node.
   */
  static boolean case_expr_body(PsiBuilder builder_, int level_) {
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

  /**
   * Optional operand: the outcome of case_expr_body_0_0 is ignored, so a CASE without an operand
   * passes straight on to the WHEN clauses.
   */
  private static boolean case_expr_body_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_0")) return false;
    case_expr_body_0_0(builder_, level_ + 1);
    return true;
  }

  private static boolean case_expr_body_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The operand is parsed only when the next token is not WHEN; for 'CASE x WHEN 1 THEN 2 END' x
    // becomes the operand, while for 'CASE WHEN x THEN 2 END' the lookahead fails and no operand
    // is taken.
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

  // !WHEN
  private static boolean case_expr_body_0_0_0(PsiBuilder builder_, int level_) {
    // Negative lookahead: WHEN is consumed only to test for it and the marker is always rolled
    // back, so success means the next token is not WHEN and no input is used.
    if (!recursion_guard_(builder_, level_, "case_expr_body_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !consumeToken(builder_, PG_WHEN);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * Requires at least one WHEN/THEN pair, then keeps taking pairs until one fails.
   */
  private static boolean case_expr_body_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = case_expr_when_then_clause(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Each extra pair must move the offset; a pair that succeeds without consuming anything would
    // repeat forever, so empty_element_parsed_guard_ is called at that offset and the loop breaks.
    while (result_ && case_expr_when_then_clause(builder_, level_ + 1)) {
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

  /**
   * The ELSE part is optional, so its failure never fails the body.
   */
  private static boolean case_expr_body_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_body_2")) return false;
    case_expr_else_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * ELSE followed by a value expression, closed as PG_ELSE_CLAUSE. Once ELSE is consumed the rule
   * is pinned, so a missing expression still yields the node and a true result, and for 'ELSE END'
   * the END is left for case_expr.
   */
  public static boolean case_expr_else_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_else_clause")) return false;
    if (!nextTokenIs(builder_, PG_ELSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_ELSE);
    pinned_ = result_;
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_ELSE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * THEN followed by a value expression, pinned on THEN. Unlike the ELSE clause it builds no node
   * of its own: the marker is dropped and its tokens become part of the PG_WHEN_CLAUSE built by
   * case_expr_when_then_clause.
   */
  static boolean case_expr_then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_then_clause")) return false;
    if (!nextTokenIs(builder_, PG_THEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_THEN);
    pinned_ = result_;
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

  /**
   * WHEN followed by its condition, pinned on WHEN and also node-less; the enclosing
   * case_expr_when_then_clause supplies the node.
   */
  static boolean case_expr_when_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_when_clause")) return false;
    if (!nextTokenIs(builder_, PG_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_WHEN);
    pinned_ = result_;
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

  /**
   * One WHEN ... THEN ... pair, closed as PG_WHEN_CLAUSE. It is pinned as soon as the WHEN clause
   * succeeds, and that clause is itself pinned on WHEN, so any pair starting with WHEN produces a
   * node and returns true even when THEN or its value is missing.
   */
  public static boolean case_expr_when_then_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "case_expr_when_then_clause")) return false;
    if (!nextTokenIs(builder_, PG_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = case_expr_when_clause(builder_, level_ + 1);
    pinned_ = result_;
    // The THEN clause is attempted only if the WHEN part succeeded, and its outcome is passed
    // through report_error_.
    result_ = result_ && report_error_(builder_, case_expr_then_clause(builder_, level_ + 1));
    // pinned_ is evaluated first, so clearVariants runs whenever the rule is pinned, even if THEN
    // failed; when pinned_ is false the expression is false without calling it.
    result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_WHEN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Consumes exactly one comparison-style operator token, trying the listed types in order and
   * stopping at the first match, without creating a node. Besides root_expr_0, it is reused by
   * set_comparison_expr_0 and inet_comp_expr_1.
   */
  static boolean comparison_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comparison_op")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_OP_EQ);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_GE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_GT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_LE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_LT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_NEQ);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_NEQ2);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_BITWISE_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_REGEXP_ILIKE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Matches one PG_OP_CUSTOM token whose text p accepts. The lookahead in custom_operator_op_0
   * tests the token without consuming it, and only then is that single token consumed, so p alone
   * decides which custom spellings this call admits.
   */
  static boolean custom_operator_op(PsiBuilder builder_, int level_, Parser p) {
    if (!recursion_guard_(builder_, level_, "custom_operator_op")) return false;
    if (!nextTokenIsFast(builder_, PG_OP_CUSTOM)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // If the lookahead fails nothing has been consumed, and the && short-circuit skips
    // consumeToken.
    result_ = custom_operator_op_0(builder_, level_ + 1, p);
    result_ = result_ && consumeToken(builder_, PG_OP_CUSTOM);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Positive lookahead: runs custom_operator_op_0_0 and then always rolls back, so only its
   * true/false outcome survives.
   */
  private static boolean custom_operator_op_0(PsiBuilder builder_, int level_, Parser p) {
    if (!recursion_guard_(builder_, level_, "custom_operator_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = custom_operator_op_0_0(builder_, level_ + 1, p);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  /**
   * Both checks apply to the same token. With geometric_op, a PG_OP_CUSTOM token spelled '<->'
   * passes the type test and p, while one spelled '@@' passes the type test, fails p, and the rule
   * rolls back.
   */
  private static boolean custom_operator_op_0_0(PsiBuilder builder_, int level_, Parser p) {
    if (!recursion_guard_(builder_, level_, "custom_operator_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = custom_operator_op_0_0_0(builder_, level_ + 1);
    // level_ is passed unchanged because each Parser field adds one itself before calling its
    // helper.
    result_ = result_ && p.parse(builder_, level_);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Another lookahead that always rolls back; it only tests whether the next token has the type
   * PG_OP_CUSTOM.
   */
  private static boolean custom_operator_op_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "custom_operator_op_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeTokenFast(builder_, PG_OP_CUSTOM);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  /**
   * Custom-token operators allowed between two geometric constructor literals, with the spellings
   * listed in geometric_op_0_0; geometric_binary_expr is its only caller in this class.
   */
  static boolean geometric_op(PsiBuilder builder_, int level_) {
    return custom_operator_op(builder_, level_ + 1, geometric_op_0_0_parser_);
  }

  // '##' | '<->' | '&<' | '&>' | '<<|' | '|>>' | '&<|' | '|&>' | '<^' | '>^' |
  //     '?#' | '?-' | '?|' | '?-|' | '?||' | '~='
  private static boolean geometric_op_0_0(PsiBuilder builder_, int level_) {
    // Compares the next token's text with each spelling in turn. It is called through
    // geometric_op_0_0_parser_ after the token type has already been checked as PG_OP_CUSTOM.
    if (!recursion_guard_(builder_, level_, "geometric_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, "##");
    if (!result_) result_ = consumeTokenFast(builder_, "<->");
    if (!result_) result_ = consumeTokenFast(builder_, "&<");
    if (!result_) result_ = consumeTokenFast(builder_, "&>");
    if (!result_) result_ = consumeTokenFast(builder_, "<<|");
    if (!result_) result_ = consumeTokenFast(builder_, "|>>");
    if (!result_) result_ = consumeTokenFast(builder_, "&<|");
    if (!result_) result_ = consumeTokenFast(builder_, "|&>");
    if (!result_) result_ = consumeTokenFast(builder_, "<^");
    if (!result_) result_ = consumeTokenFast(builder_, ">^");
    if (!result_) result_ = consumeTokenFast(builder_, "?#");
    if (!result_) result_ = consumeTokenFast(builder_, "?-");
    if (!result_) result_ = consumeTokenFast(builder_, "?|");
    if (!result_) result_ = consumeTokenFast(builder_, "?-|");
    if (!result_) result_ = consumeTokenFast(builder_, "?||");
    if (!result_) result_ = consumeTokenFast(builder_, "~=");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Prefix operator of geometric_unary_expr: PG_OP_BITWISE_XOR, or a PG_OP_CUSTOM token of any
   * spelling, because no text check is made here.
   */
  static boolean geometric_prefix_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "geometric_prefix_op")) return false;
    if (!nextTokenIsFast(builder_, PG_OP_BITWISE_XOR) && !nextTokenIsFast(builder_, PG_OP_CUSTOM)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_OP_BITWISE_XOR);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_CUSTOM);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * IN or NOT IN, built like between_op: the two-token form is tried first and rolled back on
   * mismatch before a bare IN is tried.
   */
  static boolean in_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_op")) return false;
    if (!nextTokenIsFast(builder_, PG_IN) && !nextTokenIsFast(builder_, PG_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = in_op_0(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, PG_IN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NOT then IN; a NOT followed by anything else is given back to the stream.
   */
  private static boolean in_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_NOT);
    result_ = result_ && consumeToken(builder_, PG_IN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * LIKE, ILIKE, or the two-word SIMILAR TO, tried in that order with the first match kept.
   */
  static boolean like_inner_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_inner_op")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_LIKE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_ILIKE);
    if (!result_) result_ = like_inner_op_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * SIMILAR must be followed by TO; otherwise SIMILAR is returned to the stream and like_inner_op
   * fails.
   */
  private static boolean like_inner_op_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_inner_op_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_SIMILAR);
    result_ = result_ && consumeToken(builder_, PG_TO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT like_inner_op | like_inner_op
  static boolean like_op(PsiBuilder builder_, int level_) {
    // With a leading NOT, an inner operator must follow or the NOT is released. 'a NOT LIKE b'
    // takes the first branch, while 'a NOT IN (1)' fails both branches and leaves NOT for
    // between_op and then in_expr_0 in root_expr_0.
    if (!recursion_guard_(builder_, level_, "like_op")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = like_op_0(builder_, level_ + 1);
    if (!result_) result_ = like_inner_op(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NOT is consumed here only as part of NOT LIKE, NOT ILIKE or NOT SIMILAR TO.
   */
  private static boolean like_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_NOT);
    result_ = result_ && like_inner_op(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Custom-token range operators, with the spellings listed in range_op_0_0; root_expr_0 tries it
   * at priorities below 4, right after comparison_op.
   */
  static boolean range_op(PsiBuilder builder_, int level_) {
    return custom_operator_op(builder_, level_ + 1, range_op_0_0_parser_);
  }

  // '&<' | '&>' | '-|-'
  private static boolean range_op_0_0(PsiBuilder builder_, int level_) {
    // Compares the token text with the three spellings; reached only after the token type has been
    // confirmed as PG_OP_CUSTOM.
    if (!recursion_guard_(builder_, level_, "range_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, "&<");
    if (!result_) result_ = consumeTokenFast(builder_, "&>");
    if (!result_) result_ = consumeTokenFast(builder_, "-|-");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Parses one expression via parseSimpleExpression with argument 7 and wraps it as
   * PG_BINARY_EXPRESSION. If the node just finished already starts here and has a type extending
   * PG_BINARY_EXPRESSION, that node is kept and the extra marker dropped; failure rolls back and
   * returns false.
   */
  public static boolean ref_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ref_expr")) return false;
    boolean result_ = false;
    // The start offset is recorded before marking so it can be compared with the start of the
    // latest completed node below.
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression>");
    result_ = parseSimpleExpression(builder_, level_ + 1, 7);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        PgGeneratedParser.type_extends_(last_.getTokenType(), PG_BINARY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(PG_BINARY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Parenthesized operand after IN or after ANY, SOME or ALL: a subquery when '(' is followed by
   * SELECT, otherwise a parenthesized value list without a ROW prefix.
   */
  static boolean subquery_or_paren(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "subquery_or_paren")) return false;
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = subquery_expr(builder_, level_ + 1);
    // Reached only when subquery_expr returned false and rolled back, which it does when SELECT
    // does not follow '(' or when query_expression fails.
    if (!result_) result_ = value_paren_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Text-search operators: three dedicated token types, or a PG_OP_CUSTOM token whose text is '@@'
   * or '@@@'.
   */
  static boolean text_search_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "text_search_op")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_OP_OVERLAP);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_CONTAINS);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_CONTAINED);
    if (!result_) result_ = custom_operator_op(builder_, level_ + 1, text_search_op_3_0_parser_);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '@@' | '@@@'
  private static boolean text_search_op_3_0(PsiBuilder builder_, int level_) {
    // Compares the custom token's text; called through text_search_op_3_0_parser_.
    if (!recursion_guard_(builder_, level_, "text_search_op_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, "@@");
    if (!result_) result_ = consumeTokenFast(builder_, "@@@");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Parses a full value expression. The parseSimpleExpression path in value_expression_0 is kept
   * only when commaParenSemicolonFast also succeeds right after it. Otherwise everything it
   * consumed is rolled back and root_expr runs at priority -1, the lowest, so every operator
   * including OR may appear.
   */
  static boolean value_expression(PsiBuilder builder_, int level_) {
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

  /**
   * Both calls must succeed; if either fails, the rollback returns to the start so root_expr sees
   * the original tokens.
   */
  private static boolean value_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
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

  /**
   * A parenthesized value list whose first token must be '(' itself; the lookahead in
   * value_paren_expression_0 excludes the ROW prefix that parenthesized_values_expr would
   * otherwise accept.
   */
  static boolean value_paren_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_paren_expression")) return false;
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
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

  /**
   * Positive lookahead for '(' that always rolls back, leaving the parenthesis for
   * parenthesized_values_expr.
   */
  private static boolean value_paren_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "value_paren_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  /**
   * Extends leftward the value just parsed: the latest completed node becomes the first element.
   * After one or more ', expr' items, precede() opens a PG_COMMA_EXPRESSION before that node and
   * closes it here. For '(a, b, c)', value_expression parses a, this rule consumes ', b' and ',
   * c', and the new node spans 'a, b, c'.
   */
  public static boolean values_comma_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_comma_expression")) return false;
    if (!nextTokenIs(builder_, PG_COMMA)) return false;
    boolean result_ = false;
    // The left operand is taken from the builder, not passed in, so this rule must run right after
    // the element it extends is completed; if invalid_left_marker_guard_ returns false, the rule
    // fails before marking.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "values_comma_expression")) return false;
    Marker marker_ = builder_.mark();
    result_ = values_comma_expression_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Same no-progress guard as the WHEN loop: an item that consumes nothing ends the loop.
    while (result_ && values_comma_expression_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "values_comma_expression");
        break;
      }
      offset_ = next_offset_;
    }
    if (result_) {
      marker_.drop();
      // The local marker only served for rollback; on success it is dropped and the node is opened
      // in front of the left operand instead.
      left_marker_.precede().done(PG_COMMA_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * One ', expr' item pinned on the comma: a comma with no valid expression after it still counts
   * as a consumed item, so in '(a, )' the comma is taken and parsing continues to ')'.
   */
  private static boolean values_comma_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_comma_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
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

  /**
   * Applies only when the next token is a comma: pinned by the comma lookahead, it then parses a
   * value expression and requires one or more commas after it.
   */
  static boolean values_comma_precondition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_comma_precondition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = values_comma_precondition_0(builder_, level_ + 1);
    pinned_ = result_;
    // The value expression's outcome goes through report_error_; because pinned_ is checked first
    // on the next line, the comma run is still attempted after a failed expression.
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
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

  /**
   * Lookahead for a comma that always rolls back, so value_expression starts at the comma itself.
   */
  private static boolean values_comma_precondition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_comma_precondition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, PG_COMMA);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  /**
   * One or more consecutive commas, with the usual no-progress guard on the loop.
   */
  private static boolean values_comma_precondition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_comma_precondition_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_COMMA);
    int offset_ = builder_.getCurrentOffset();
    while (result_ && consumeToken(builder_, PG_COMMA)) {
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
   * Parses a full expression at a given binding priority: -1 admits every operator, and higher
   * values admit only operators whose threshold in root_expr_0 exceeds it. Exactly one primary
   * form is parsed first, with the first successful alternative winning, and root_expr_0 then
   * extends it with operators.
   */
  public static boolean root_expr(PsiBuilder builder_, int level_, int priority_) {
    if (!recursion_guard_(builder_, level_, "root_expr")) return false;
    // Registers '<expression>' with the builder through addVariant before any alternative is
    // tried.
    addVariant(builder_, "<expression>");
    Marker marker_ = builder_.mark();
    boolean result_ = false;
    boolean pinned_ = false;
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression>");
    // Order matters where forms share a first token. inet_comp_expr is tried before a lone
    // inet_ctor_expr, geometric_binary_expr before geometric_ctor_expr, and subquery_expr before
    // parenthesized_values_expr. geometric_unary_expr comes before unary_other_expr, so a custom
    // prefix followed by a string or geometric literal becomes a geometric node.
    result_ = unary_not_expr(builder_, level_ + 1);
    if (!result_) result_ = inet_comp_expr(builder_, level_ + 1);
    if (!result_) result_ = geometric_binary_expr(builder_, level_ + 1);
    if (!result_) result_ = geometric_unary_expr(builder_, level_ + 1);
    if (!result_) result_ = case_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_other_expr(builder_, level_ + 1);
    if (!result_) result_ = unary_expr(builder_, level_ + 1);
    if (!result_) result_ = subquery_expr(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_values_expr(builder_, level_ + 1);
    if (!result_) result_ = inet_ctor_expr(builder_, level_ + 1);
    if (!result_) result_ = geometric_ctor_expr(builder_, level_ + 1);
    if (!result_) result_ = atom_expr(builder_, level_ + 1);
    // Any primary success pins the rule, so if root_expr_0 later fails, the primary is kept and
    // root_expr still returns true.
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

  // Binary and postfix operators, tried in order of increasing priority
  public static boolean root_expr_0(PsiBuilder builder_, int level_, int priority_) {
    // Each pass takes the most recently completed node as the left operand and tries the operator
    // branches in the listed order. On a match, precede() wraps that node, the operator and the
    // right side in a new node, and the next pass sees the new node, which makes operators nest to
    // the left. Branches whose threshold is not above priority_ are skipped, so the loop stops at
    // operators looser than the caller allows.
    if (!recursion_guard_(builder_, level_, "root_expr_0")) return false;
    // Stays true when no operator follows; after an operator it holds the outcome of that
    // operator's right side.
    boolean result_ = true;
    while (true) {
      // Re-read on every pass because the previous pass has just closed a new node around the old
      // left operand.
      Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
      if (!invalid_left_marker_guard_(builder_, left_marker_, "root_expr_0")) return false;
      Marker marker_ = builder_.mark();
      // Right operands come from a recursive root_expr at the operator's own priority. For 'a + b
      // * c' at -1: after a, '+' recurses at 11; that call parses b, sees '*' (threshold 12 > 11),
      // recurses at 12 for c and wraps b * c, so the top-level result is a + (b * c).
      if (priority_ < 0 && consumeTokenFast(builder_, PG_OR)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 0));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (priority_ < 1 && consumeTokenFast(builder_, PG_AND)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 1));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // The right side is parsed at 2, which still passes this branch's threshold of 3, so a chain
      // of PG_OP_ASSIGN operators nests to the right, unlike a chain of '-'.
      if (priority_ < 3 && consumeTokenFast(builder_, PG_OP_ASSIGN)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 2));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // Tried before plain comparison_op so that a comparison followed by ANY, SOME or ALL is
      // taken whole. Without the quantifier the helper rolls back and the same operator is matched
      // again just below; the helper parses its own right operand, so no recursion follows here.
      if (priority_ < 4 && set_comparison_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // Comparisons, range operators and text-search operators share priority 4. Their right side
      // is parsed at 4, which excludes all three, so 'a = b = c' groups as (a = b) = c.
      if (priority_ < 4 && comparison_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 4));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (priority_ < 4 && range_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 4));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (priority_ < 4 && text_search_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 4));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // LIKE forms: the pattern is parsed at 5, and an optional ESCAPE clause is added inside the
      // same node.
      if (priority_ < 5 && like_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 5));
        // like_expr_1 always returns true, so the result here is the pattern's result.
        result_ = like_expr_1(builder_, level_ + 1) && result_;
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (priority_ < 6 && consumeTokenFast(builder_, PG_OVERLAPS)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 6));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // The lower bound is parsed at 7, which stops before AND because AND's threshold is 1;
      // between_expr_1 then consumes AND and the upper bound. For 'x BETWEEN 1 AND 10' this yields
      // one PG_BETWEEN_EXPRESSION covering all five tokens.
      if (priority_ < 7 && between_op(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 7));
        result_ = between_expr_1(builder_, level_ + 1) && result_;
        marker_.drop();
        left_marker_.precede().done(PG_BETWEEN_EXPRESSION);
        continue;
      }
      // IN and NOT IN: in_expr_0 parses the parenthesized operand itself, so the result is set to
      // true directly.
      if (priority_ < 8 && in_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // Postfix PG_OP_FACTORIAL takes no right operand and is wrapped as PG_UNARY_EXPRESSION.
      if (priority_ < 9 && consumeTokenFast(builder_, PG_OP_FACTORIAL)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(PG_UNARY_EXPRESSION);
        continue;
      }
      if (priority_ < 9 && consumeTokenFast(builder_, PG_OP_BITWISE_OR)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 9));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (priority_ < 9 && consumeTokenFast(builder_, PG_OP_BITWISE_AND)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 9));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // The priority-9 group (bitwise operators, shifts, time-zone forms, concatenation, custom
      // operators and COLLATE) shares one level, and its members nest to the left.
      if (priority_ < 9 && shift_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 9));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // The time-zone forms take a right operand: 'ts AT TIME ZONE z' wraps ts and z in one binary
      // node.
      if (priority_ < 9 && with_time_zone_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 9));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (priority_ < 9 && consumeTokenFast(builder_, PG_OP_CONCAT)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 9));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (priority_ < 9 && consumeTokenFast(builder_, PG_OP_BITWISE_XOR)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 9));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // A PG_OP_CUSTOM infix or postfix operator; the helper parses its optional right operand at
      // priority -1 itself. At priorities below 4 this is reached only after range_op and
      // text_search_op have rejected the token's text.
      if (priority_ < 9 && other_operator_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // COLLATE and its collation reference also become a binary node; collate_expr_0 parses both
      // parts.
      if (priority_ < 9 && collate_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // IS, IS NOT and the DISTINCT FROM variants take a right operand parsed at 10.
      if (priority_ < 10 && is_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 10));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // Postfix ISNULL or NOTNULL, wrapped as PG_UNARY_EXPRESSION.
      if (priority_ < 10 && unary_nulltest_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(PG_UNARY_EXPRESSION);
        continue;
      }
      // For 'a - b - c', the right side of the first '-' is parsed at 11, where this branch is
      // closed, so it stops after b; this pass wraps a - b, and the next pass applies '- c' to
      // that node.
      if (priority_ < 11 && add_sub_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 11));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // mul_div_expr_0 also accepts PG_OP_EXP and is tried before the PG_OP_EXP branch below. At
      // priorities under 12 that token is therefore handled here with its right side parsed at 12,
      // and the branch below gets it only when priority_ is exactly 12.
      if (priority_ < 12 && mul_div_expr_0(builder_, level_ + 1)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 12));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (priority_ < 13 && consumeTokenFast(builder_, PG_OP_EXP)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 13));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // Subscript: the index is parsed at 15, so only casts and '.' bind inside it, and
      // PG_RIGHT_BRACKET must follow. For 'a[i + 1]' the index stops at i and the bracket check
      // fails at '+', leaving result_ false for this pass while the node is still closed.
      if (priority_ < 15 && consumeTokenFast(builder_, PG_LEFT_BRACKET)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 15));
        result_ = consumeToken(builder_, PG_RIGHT_BRACKET) && result_;
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // Casts bind tighter than everything except '.'. For 'a.b::int', the cast test fails on '.',
      // the '.' branch builds a.b (its right side parsed at 17, where no branch applies), and the
      // next pass casts that node.
      if (priority_ < 16 && type_cast_expr_0(builder_, level_ + 1)) {
        result_ = true;
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      if (priority_ < 17 && consumeTokenFast(builder_, PG_DOT)) {
        result_ = report_error_(builder_, root_expr(builder_, level_, 17));
        marker_.drop();
        left_marker_.precede().done(PG_BINARY_EXPRESSION);
        continue;
      }
      // No operator matched: the rollback only discards this pass's empty marker, because each
      // failed branch has already restored its own position.
      marker_.rollbackTo();
      return result_;
    }
  }

  // NOT root_expr
  public static boolean unary_not_expr(PsiBuilder builder_, int level_) {
    // NOT applies to an operand parsed at 2, which keeps OR and AND outside but lets comparisons
    // and tighter operators in. 'NOT a = b AND c' becomes (NOT (a = b)) AND c, with the AND picked
    // up by the caller's root_expr_0 loop.
    if (!recursion_guard_(builder_, level_, "unary_not_expr")) return false;
    if (!nextTokenIsFast(builder_, PG_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokenFast(builder_, PG_NOT);
    pinned_ = result_;
    // pinned_ is tested first, so the operand is parsed only after NOT was consumed, and a missing
    // operand still leaves a closed PG_UNARY_EXPRESSION.
    result_ = pinned_ && root_expr(builder_, level_, 2) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_UNARY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //  comparison_op (ANY | SOME | ALL) subquery_or_paren
  private static boolean set_comparison_expr_0(PsiBuilder builder_, int level_) {
    // Parses the operator, the quantifier and the parenthesized operand as one unit; any missing
    // piece rolls back all three.
    if (!recursion_guard_(builder_, level_, "set_comparison_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = comparison_op(builder_, level_ + 1);
    result_ = result_ && set_comparison_expr_0_1(builder_, level_ + 1);
    result_ = result_ && subquery_or_paren(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ANY, SOME or ALL, with the first match kept.
   */
  private static boolean set_comparison_expr_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_comparison_expr_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_ANY);
    if (!result_) result_ = consumeTokenFast(builder_, PG_SOME);
    if (!result_) result_ = consumeTokenFast(builder_, PG_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // inet_ctor_expr (comparison_op | '<<=' | '>>=') inet_ctor_expr
  public static boolean inet_comp_expr(PsiBuilder builder_, int level_) {
    // Compares two INET literals in one node. If the operator or the second literal is missing,
    // everything rolls back and root_expr later parses the single literal through inet_ctor_expr,
    // leaving any operator to root_expr_0.
    if (!recursion_guard_(builder_, level_, "inet_comp_expr")) return false;
    if (!nextTokenIsFast(builder_, PG_INET)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    result_ = inet_ctor_expr(builder_, level_ + 1);
    result_ = result_ && inet_comp_expr_1(builder_, level_ + 1);
    result_ = result_ && inet_ctor_expr(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        PgGeneratedParser.type_extends_(last_.getTokenType(), PG_BINARY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(PG_BINARY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * A comparison_op token, or a token whose text is '<<=' or '>>='; these two spellings are
   * matched nowhere else in this class.
   */
  private static boolean inet_comp_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inet_comp_expr_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = comparison_op(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, "<<=");
    if (!result_) result_ = consumeTokenFast(builder_, ">>=");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // geometric_ctor_expr geometric_op geometric_ctor_expr
  public static boolean geometric_binary_expr(PsiBuilder builder_, int level_) {
    // Has no first-token test, so every call first tries geometric_ctor_expr. A
    // PG_BINARY_EXPRESSION results only when constructor, operator and constructor all match;
    // otherwise everything rolls back.
    if (!recursion_guard_(builder_, level_, "geometric_binary_expr")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression>");
    result_ = geometric_ctor_expr(builder_, level_ + 1);
    result_ = result_ && geometric_op(builder_, level_ + 1);
    result_ = result_ && geometric_ctor_expr(builder_, level_ + 1);
    if (result_) {
      marker_.done(PG_BINARY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // geometric_prefix_op (string | geometric_ctor_expr)
  public static boolean geometric_unary_expr(PsiBuilder builder_, int level_) {
    // A prefix operator followed by a plain string or a geometric constructor. It is wrapped as
    // PG_BINARY_EXPRESSION, not a unary node, unless the last completed node already starts here
    // with a type extending it.
    if (!recursion_guard_(builder_, level_, "geometric_unary_expr")) return false;
    if (!nextTokenIsFast(builder_, PG_OP_BITWISE_XOR) && !nextTokenIsFast(builder_, PG_OP_CUSTOM)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression>");
    result_ = geometric_prefix_op(builder_, level_ + 1);
    result_ = result_ && geometric_unary_expr_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        PgGeneratedParser.type_extends_(last_.getTokenType(), PG_BINARY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(PG_BINARY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * A string literal via parseString is tried before a geometric constructor.
   */
  private static boolean geometric_unary_expr_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "geometric_unary_expr_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = geometric_ctor_expr(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ESCAPE root_expr)?
  private static boolean like_expr_1(PsiBuilder builder_, int level_) {
    // The ESCAPE part is optional, so its absence never fails the LIKE test.
    if (!recursion_guard_(builder_, level_, "like_expr_1")) return false;
    like_expr_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The escape operand is parsed at -1, so every operator that follows, OR and AND included,
   * becomes part of it.
   */
  private static boolean like_expr_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "like_expr_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_ESCAPE);
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AND root_expr
  private static boolean between_expr_1(PsiBuilder builder_, int level_) {
    // AND is required, then an operand parsed at -1. That level admits every operator, so 'x
    // BETWEEN 1 AND 2 OR y' takes '2 OR y' as the upper bound.
    if (!recursion_guard_(builder_, level_, "between_expr_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_AND);
    result_ = result_ && root_expr(builder_, level_ + 1, -1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CASE case_expr_body END
  public static boolean case_expr(PsiBuilder builder_, int level_) {
    // A CASE expression closed as PG_CASE_EXPRESSION and pinned on CASE: once CASE is consumed, a
    // node is produced and the rule reports success whatever follows.
    if (!recursion_guard_(builder_, level_, "case_expr")) return false;
    if (!nextTokenIsFast(builder_, PG_CASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokenFast(builder_, PG_CASE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, case_expr_body(builder_, level_ + 1));
    // Only pinned_ gates the END attempt, so END is still consumed when present even if the body
    // failed.
    result_ = pinned_ && consumeToken(builder_, PG_END) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_CASE_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // in_op subquery_or_paren
  private static boolean in_expr_0(PsiBuilder builder_, int level_) {
    // The IN operator and its parenthesized operand are parsed together; if either fails nothing
    // is consumed, and root_expr_0 moves on to its next branch.
    if (!recursion_guard_(builder_, level_, "in_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = in_op(builder_, level_ + 1);
    result_ = result_ && subquery_or_paren(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '<<' | '>>'
  private static boolean shift_expr_0(PsiBuilder builder_, int level_) {
    // One shift token, left or right.
    if (!recursion_guard_(builder_, level_, "shift_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_OP_LEFT_SHIFT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_RIGHT_SHIFT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AT TIME ZONE | WITH TIME ZONE | TIME ZONE
  private static boolean with_time_zone_expr_0(PsiBuilder builder_, int level_) {
    // Three alternatives tried in order, each rolling back its own partial match; 'AT TIME'
    // without ZONE leaves the stream where it started and all three fail.
    if (!recursion_guard_(builder_, level_, "with_time_zone_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = with_time_zone_expr_0_0(builder_, level_ + 1);
    if (!result_) result_ = with_time_zone_expr_0_1(builder_, level_ + 1);
    if (!result_) result_ = with_time_zone_expr_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean with_time_zone_expr_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_time_zone_expr_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_AT);
    result_ = result_ && consumeTokens(builder_, 0, PG_TIME, PG_ZONE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean with_time_zone_expr_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_time_zone_expr_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_WITH);
    result_ = result_ && consumeTokens(builder_, 0, PG_TIME, PG_ZONE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean with_time_zone_expr_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_time_zone_expr_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_TIME);
    result_ = result_ && consumeToken(builder_, PG_ZONE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // custom operator root_expr?
  private static boolean other_operator_expr_0(PsiBuilder builder_, int level_) {
    // A PG_OP_CUSTOM token followed by an optional right operand parsed at -1. For 'a OP b AND c',
    // where OP is a custom token that range_op and text_search_op reject, the right side takes 'b
    // AND c', giving a OP (b AND c).
    if (!recursion_guard_(builder_, level_, "other_operator_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_OP_CUSTOM);
    result_ = result_ && other_operator_expr_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The operand's outcome is ignored, so a custom operator with nothing usable after it acts as a
   * postfix operator.
   */
  private static boolean other_operator_expr_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_operator_expr_0_1")) return false;
    root_expr(builder_, level_ + 1, -1);
    return true;
  }

  // custom operator root_expr
  public static boolean unary_other_expr(PsiBuilder builder_, int level_) {
    // Prefix custom operator, tried only after geometric_unary_expr fails. Its operand is parsed
    // at 9, which excludes the priority-9 operators but not IS, '+' or '*', so 'OP a + b' becomes
    // OP (a + b), while a following PG_OP_CONCAT is left to the caller.
    if (!recursion_guard_(builder_, level_, "unary_other_expr")) return false;
    if (!nextTokenIsFast(builder_, PG_OP_CUSTOM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokenFast(builder_, PG_OP_CUSTOM);
    pinned_ = result_;
    result_ = pinned_ && root_expr(builder_, level_, 9) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_UNARY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COLLATE collation_ref
  private static boolean collate_expr_0(PsiBuilder builder_, int level_) {
    // COLLATE followed by a collation reference parsed by PgGeneratedParser.collation_ref; without
    // that reference COLLATE is rolled back.
    if (!recursion_guard_(builder_, level_, "collate_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_COLLATE);
    result_ = result_ && PgGeneratedParser.collation_ref(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IS NOT? (DISTINCT FROM)?
  private static boolean is_expr_0(PsiBuilder builder_, int level_) {
    // Only IS is required, and NOT and DISTINCT FROM are each optional, so IS, IS NOT, IS DISTINCT
    // FROM and IS NOT DISTINCT FROM all match; the operand is then parsed in root_expr_0.
    if (!recursion_guard_(builder_, level_, "is_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_IS);
    result_ = result_ && is_expr_0_1(builder_, level_ + 1);
    result_ = result_ && is_expr_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean is_expr_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "is_expr_0_1")) return false;
    consumeTokenFast(builder_, PG_NOT);
    return true;
  }

  // (DISTINCT FROM)?
  private static boolean is_expr_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "is_expr_0_2")) return false;
    is_expr_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * DISTINCT must be followed by FROM; a lone DISTINCT is given back and the optional part counts
   * as absent.
   */
  private static boolean is_expr_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "is_expr_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_DISTINCT);
    result_ = result_ && consumeToken(builder_, PG_FROM);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ISNULL | NOTNULL
  private static boolean unary_nulltest_expr_0(PsiBuilder builder_, int level_) {
    // Postfix null tests, each a single token.
    if (!recursion_guard_(builder_, level_, "unary_nulltest_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_ISNULL);
    if (!result_) result_ = consumeTokenFast(builder_, PG_NOTNULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '-' | '+'
  private static boolean add_sub_expr_0(PsiBuilder builder_, int level_) {
    // Binary '+' and '-' only; their prefix forms are handled by unary_expr_0 among the primaries.
    if (!recursion_guard_(builder_, level_, "add_sub_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_OP_MINUS);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_PLUS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '*' | '/' | '%' | '^'
  private static boolean mul_div_expr_0(PsiBuilder builder_, int level_) {
    // Also consumes PG_OP_EXP, so the branch order in root_expr_0 decides which priority that
    // token gets.
    if (!recursion_guard_(builder_, level_, "mul_div_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_OP_MUL);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_DIV);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_MODULO);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_EXP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (MINUS | PLUS | BITWISE_NOT | SQRT | CBRT | FACTORIAL2 | PG_OP_ABS) root_expr
  public static boolean unary_expr(PsiBuilder builder_, int level_) {
    // Applies a prefix operator to an operand parsed at 14, so only subscripts, casts and '.' bind
    // to the operand first. '-a::int + b' becomes (-(a::int)) + b, the '+' being applied by the
    // caller's loop.
    if (!recursion_guard_(builder_, level_, "unary_expr")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = unary_expr_0(builder_, level_ + 1);
    pinned_ = result_;
    // Pinned after the prefix token, so a prefix with no operand still yields a
    // PG_UNARY_EXPRESSION and a true result.
    result_ = pinned_ && root_expr(builder_, level_, 14) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_UNARY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * unary_expr has no first-token test, so this list of prefix tokens alone decides whether it
   * applies.
   */
  private static boolean unary_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unary_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_OP_MINUS);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_PLUS);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_BITWISE_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_SQRT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_CBRT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_FACTORIAL2);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OP_ABS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_OP_CAST type_element
  private static boolean type_cast_expr_0(PsiBuilder builder_, int level_) {
    // A cast operator followed by a type parsed by PgDdlParsing.type_element; a cast operator with
    // no valid type after it is rolled back.
    if (!recursion_guard_(builder_, level_, "type_cast_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_OP_CAST);
    result_ = result_ && PgDdlParsing.type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // subquery_expr ::= '(' &SELECT query_expression ')'
  public static boolean subquery_expr(PsiBuilder builder_, int level_) {
    // Parenthesized query: '(' and a SELECT lookahead, then query_expression and ')'. The pin is
    // set only after query_expression succeeds, so '(1)' or a broken query rolls back fully, while
    // '(SELECT 1' with no ')' still becomes PG_PARENTHESIZED_QUERY_EXPRESSION.
    if (!recursion_guard_(builder_, level_, "subquery_expr")) return false;
    if (!nextTokenIsFast(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokenFast(builder_, PG_LEFT_PAREN);
    result_ = result_ && subquery_expr_1(builder_, level_ + 1);
    result_ = result_ && PgDmlParsing.query_expression(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // &SELECT
  private static boolean subquery_expr_1(PsiBuilder builder_, int level_) {
    // Lookahead for SELECT that always rolls back, leaving SELECT for query_expression.
    if (!recursion_guard_(builder_, level_, "subquery_expr_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeTokenFast(builder_, PG_SELECT);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // ROW? '(' values_comma_precondition? value_expression values_comma_expression? ')'
  public static boolean parenthesized_values_expr(PsiBuilder builder_, int level_) {
    // Value list in parentheses with an optional ROW prefix, closed as
    // PG_PARENTHESIZED_EXPRESSION. It is pinned once '(' is consumed; after that each remaining
    // part is still tried and reported even if an earlier one failed, and ')' is consumed when
    // present.
    if (!recursion_guard_(builder_, level_, "parenthesized_values_expr")) return false;
    if (!nextTokenIsFast(builder_, PG_LEFT_PAREN) && !nextTokenIsFast(builder_, PG_ROW)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression>");
    result_ = parenthesized_values_expr_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parenthesized_values_expr_2(builder_, level_ + 1));
    // pinned_ is checked before parsing, so value_expression runs whenever '(' was consumed,
    // whatever the optional leading part did.
    result_ = pinned_ && report_error_(builder_, value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parenthesized_values_expr_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // The new marker is dropped rather than closed when the last completed node already starts at
    // this offset with a type extending PG_PARENTHESIZED_EXPRESSION, so such a node is not wrapped
    // twice.
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        PgGeneratedParser.type_extends_(last_.getTokenType(), PG_PARENTHESIZED_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_PARENTHESIZED_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ROW?
  private static boolean parenthesized_values_expr_0(PsiBuilder builder_, int level_) {
    // ROW is consumed when present; this helper always succeeds.
    if (!recursion_guard_(builder_, level_, "parenthesized_values_expr_0")) return false;
    consumeTokenFast(builder_, PG_ROW);
    return true;
  }

  // values_comma_precondition?
  private static boolean parenthesized_values_expr_2(PsiBuilder builder_, int level_) {
    // Optional: values_comma_precondition failing does not fail the list.
    if (!recursion_guard_(builder_, level_, "parenthesized_values_expr_2")) return false;
    values_comma_precondition(builder_, level_ + 1);
    return true;
  }

  // values_comma_expression?
  private static boolean parenthesized_values_expr_4(PsiBuilder builder_, int level_) {
    // Optional tail of ', expr' items after the first value; when present, it builds the
    // PG_COMMA_EXPRESSION around that value.
    if (!recursion_guard_(builder_, level_, "parenthesized_values_expr_4")) return false;
    values_comma_expression(builder_, level_ + 1);
    return true;
  }

  // inet_ctor_expr ::= INET string
  public static boolean inet_ctor_expr(PsiBuilder builder_, int level_) {
    // INET followed by a string literal, closed as PG_SPECIAL_LITERAL; without the string
    // everything rolls back.
    if (!recursion_guard_(builder_, level_, "inet_ctor_expr")) return false;
    if (!nextTokenIsFast(builder_, PG_INET)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_INET);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (result_) {
      marker_.done(PG_SPECIAL_LITERAL);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // geometric_ctor_expr ::= geometric type name followed by a string
  public static boolean geometric_ctor_expr(PsiBuilder builder_, int level_) {
    // One of the type tokens tried in geometric_ctor_expr_0, followed by a string. It is closed as
    // PG_SPECIAL_LITERAL unless the last completed node already starts here with a type extending
    // it.
    if (!recursion_guard_(builder_, level_, "geometric_ctor_expr")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression>");
    result_ = geometric_ctor_expr_0(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        PgGeneratedParser.type_extends_(last_.getTokenType(), PG_SPECIAL_LITERAL)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(PG_SPECIAL_LITERAL);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * First match wins among the POINT, BOX, LSEG, LINE, PATH, POLYGON and CIRCLE tokens.
   */
  private static boolean geometric_ctor_expr_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "geometric_ctor_expr_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, PG_POINT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_BOX);
    if (!result_) result_ = consumeTokenFast(builder_, PG_LSEG);
    if (!result_) result_ = consumeTokenFast(builder_, PG_LINE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_PATH);
    if (!result_) result_ = consumeTokenFast(builder_, PG_POLYGON);
    if (!result_) result_ = consumeTokenFast(builder_, PG_CIRCLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Last primary alternative in root_expr: parseSimpleExpression with argument 7, then with 5, and
   * no node of its own is created.
   */
  public static boolean atom_expr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "atom_expr")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<expression>");
    result_ = parseSimpleExpression(builder_, level_ + 1, 7);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 5);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Wraps geometric_op_0_0 as a Parser so custom_operator_op can apply it as its text check,
   * adding one to the level it receives.
   */
  final static Parser geometric_op_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return geometric_op_0_0(builder_, level_ + 1);
    }
  };
  /**
   * Wraps range_op_0_0 in the same way, for range_op.
   */
  final static Parser range_op_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return range_op_0_0(builder_, level_ + 1);
    }
  };
  /**
   * Wraps text_search_op_3_0 in the same way, for the custom branch of text_search_op.
   */
  final static Parser text_search_op_3_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return text_search_op_3_0(builder_, level_ + 1);
    }
  };
}
