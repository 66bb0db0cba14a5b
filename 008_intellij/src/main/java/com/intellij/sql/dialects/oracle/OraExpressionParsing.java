/*
 * Builds the expression part of a PSI tree for this SQL dialect, reading tokens from a PsiBuilder
 * through recursive-descent rules that each return a boolean. root_expr parses one prefix or atom
 * form, then hands off to root_expr_0, which loops over infix and postfix operators. Each time an
 * operator allowed by the level argument g follows, it wraps the node built so far with precede().
 * Smaller rules (argument lists, CASE bodies, interval tails, parenthesized value lists, type
 * lists) are called from those two and from each other, and some call into OraDmlParsing for
 * queries and model cell assignments. Each rule opens its marker before consuming anything and
 * rolls it back, drops it or completes it with an OraTypes element type, so a failed alternative
 * leaves the builder where it started. The depth l is passed down and checked first by
 * recursion_guard_ in each rule.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * The rules here share one shape: a chain of x = x && step calls, then an ending that rolls the
 * marker back, drops it or completes it. In the pinned rules, p records that the leading part
 * matched. Later steps are chained as p && step && x, so they still run after an earlier step
 * failed. The marker is then kept instead of rolled back, and exitErrorRecordingSection(...) || p
 * makes the rule report success to its caller.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraExpressionParsing {
  // Logger registered under this class's fully qualified name.
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraExpressionParsing");

  //argument_list ::= root_expr argument_list_1 {
  //  elementType = 'expression list'
  //}
  public static boolean argument_list(PsiBuilder b, int l) {
    // The first expression is parsed at level -1, so assignment, OR and every other operator join
    // it. argument_list_1 always returns true, so success depends only on that first expression;
    // once it matches, p keeps the EXPRESSION_LIST node. For 1, 2, 3 root_expr takes 1,
    // argument_list_1 takes ", 2" and ", 3", and one node covers all three. With no leading
    // expression the marker rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "argument_list")) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<argument list>");
    x = OraExpressionParsing.root_expr(b, l + 1, -1);
    p = x;
    x = x && OraExpressionParsing.argument_list_1(b, l + 1);
    if (!x && !p) m.rollbackTo(); else m.done(OraTypes.ORA_EXPRESSION_LIST);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  // argument_list_1 ::= argument_list_1_0*
  private static boolean argument_list_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "argument_list_1")) return false;
    int position;
    // Zero or more ", expr" items. The loop stops at the first item that fails. The offset
    // comparison also stops it when an item reports success without moving the builder, which
    // would otherwise repeat forever at the same position. The method returns true even when no
    // item matched, since zero repetitions are allowed.
    position = b.getCurrentOffset();
    while (true) {
      if (!OraExpressionParsing.argument_list_1_0(b, l + 1)) break;
      int next = b.getCurrentOffset();
      if (position == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, position, "argument_list_1");
        break;
      }
      position = next;
    }
    return true;
  }

  // argument_list_1_0 ::= ',' expr
  private static boolean argument_list_1_0(PsiBuilder b, int l) {
    // Pinned on the comma: once the comma is consumed it stays in the tree, and the item counts as
    // matched even if no expression follows. So a list ending in a stray comma before ) still
    // advances the loop in argument_list_1. Without a comma the marker rolls back and that loop
    // ends.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "argument_list_1_0")) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    p = x;
    x = x && OraExpressionParsing.root_expr(b, l + 1, -1);
    if (!x && !p) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  //between_op ::= between_op_0 | 'between'
  static boolean between_op(PsiBuilder b, int l) {
    // The next token is checked before any marker is made: only BETWEEN or NOT can start this
    // operator. NOT BETWEEN is tried first. If NOT is followed by something else, between_op_0
    // rolls back and the plain BETWEEN check fails on NOT, so the NOT is left untouched for the
    // IN, LIKE and member operators that root_expr_0 tries later.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "between_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_BETWEEN) && !SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_NOT)) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = between_op_0(b, l + 1);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_BETWEEN);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //between_op_0 ::= 'not' 'between'
  private static boolean between_op_0(PsiBuilder b, int l) {
    // Both tokens are required; a NOT without BETWEEN after it is rolled back, so it is not
    // swallowed here.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "between_op_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NOT);
    x = x && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_BETWEEN);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //case_expr_body ::= (!'when' value_expression)? case_expr_when_then_clause+ case_expr_else_clause?
  static boolean case_expr_body(PsiBuilder b, int l) {
    // The optional operand must be tried before the WHEN clauses, and the negative lookahead keeps
    // it from starting on WHEN. For CASE x WHEN 1 THEN 2 ELSE 3 END the operand is x, one
    // when-then clause follows, then the ELSE clause. For CASE WHEN c THEN 1 END the lookahead
    // fails on WHEN, the operand is skipped and the clauses start at once. At least one when-then
    // clause is required, or the whole body rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = case_expr_body_0(b, l + 1);
    x = x && case_expr_body_1(b, l + 1);
    x = x && case_expr_body_2(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // (!'when' value_expression)?
  private static boolean case_expr_body_0(PsiBuilder b, int l) {
    // The result of case_expr_body_0_0 is ignored, and that call rolls back its own marker on
    // failure, so nothing is consumed when no operand is present.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_0")) return false;
    case_expr_body_0_0(b, l + 1);
    return true;
  }

  // !'when' value_expression
  private static boolean case_expr_body_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_0_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = case_expr_body_0_0_0(b, l + 1);
    x = x && OraExpressionParsing.value_expression(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //!'when'
  private static boolean case_expr_body_0_0_0(PsiBuilder b, int l) {
    // Negative lookahead: WHEN is consumed only as a probe and rollbackTo always restores the
    // position, so the rule consumes nothing and succeeds exactly when the next token is not WHEN.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_0_0_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    x = !SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_WHEN);
    m.rollbackTo();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_NOT_", null);
    return x;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_1(PsiBuilder b, int l) {
    // One-or-more loop: the first clause must match or the marker rolls back. Further clauses are
    // taken while they match and the offset advances. case_expr_when_then_clause is pinned on its
    // WHEN part, so a clause with a broken THEN still counts and the loop moves on to the next
    // WHEN.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = case_expr_when_then_clause(b, l + 1);
    int position = b.getCurrentOffset();
    while (x && case_expr_when_then_clause(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (position == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, position, "case_expr_body_1");
        break;
      }
      position = next;
    }
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // case_expr_else_clause?
  private static boolean case_expr_body_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_body_2")) return false;
    case_expr_else_clause(b, l + 1);
    return true;
  }

  //case_expr_else_clause ::= 'else' value_expression
  public static boolean case_expr_else_clause(PsiBuilder b, int l) {
    // When the next token is not ELSE, the nextTokenIs check returns false before a marker is
    // created; this is how the optional clause is normally skipped. Once ELSE is consumed, the
    // ELSE_CLAUSE node is completed and true returned even if no expression follows.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_else_clause")) return false;
    boolean x, p;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_ELSE)) return false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ELSE);
    p = x;
    x = x && OraExpressionParsing.value_expression(b, l + 1);
    if (!x && !p) m.rollbackTo();
    else m.done(OraTypes.ORA_ELSE_CLAUSE);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  // ('then' value_expression)
  static boolean case_expr_then_clause(PsiBuilder b, int l) {
    // Same pin shape as the ELSE clause but without a node of its own. The marker is dropped, so
    // THEN and its value become direct children of the WHEN_CLAUSE node built by
    // case_expr_when_then_clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_then_clause")) return false;
    boolean x, p;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_THEN)) return false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_THEN);
    p = x;
    x = x && OraExpressionParsing.value_expression(b, l + 1);
    if (!x && !p) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  //'when' value_expression
  static boolean case_expr_when_clause(PsiBuilder b, int l) {
    // Pinned on WHEN. The marker is dropped, so WHEN and its condition sit directly under the
    // enclosing WHEN_CLAUSE node.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_when_clause")) return false;
    boolean x, p;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_WHEN)) return false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_WHEN);
    p = x;
    x = x && OraExpressionParsing.value_expression(b, l + 1);
    if (!x && !p) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  //case_expr_when_then_clause ::= case_expr_when_clause case_expr_then_clause {
  //  elementType = 'when clause'
  //  pin = 1
  //}
  public static boolean case_expr_when_then_clause(PsiBuilder b, int l) {
    // Pinned on the WHEN part. The THEN part's result passes through report_error_. clearVariants
    // runs whenever the WHEN part matched, because it sits between p and x in the chain. For WHEN
    // a THEN b, a WHEN_CLAUSE node covers both parts. For WHEN a followed directly by ELSE, the
    // THEN part fails, but the node is still completed and true returned, so the CASE parse
    // carries on.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_when_then_clause")) return false;
    boolean x, p;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_WHEN)) return false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = OraExpressionParsing.case_expr_when_clause(b, l + 1);
    p = x;
    x = x && SqlGeneratedParserUtil.report_error_(b, OraExpressionParsing.case_expr_then_clause(b, l + 1));
    x = p && SqlGeneratedParserUtil.clearVariants(b, l + 1) && x;
    if (!x && !p) m.rollbackTo(); else m.done(OraTypes.ORA_WHEN_CLAUSE);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  //comparison_op ::= one of the equality, ordering and inequality operator tokens
  static boolean comparison_op(PsiBuilder b, int l) {
    // Each alternative consumes a single token, so at most one token is taken and the first listed
    // match wins. If none matches, the marker rolls back and the caller moves on.
    // set_comparison_expr_0 calls this rule as well as root_expr_0.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "comparison_op")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_EQ);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_GE);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_GT);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_LE);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_LT);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_NEQ2);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_NEQ3);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_NEQ);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_SQL_OP_NEQ_WS);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_SQL_OP_NEQ3_WS);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_SQL_OP_NEQ2_WS);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //in_op ::= in_op_0 | 'in'
  static boolean in_op(PsiBuilder b, int l) {
    // Same shape as between_op: the fast check rejects anything not starting with IN or NOT. NOT
    // IN is tried before plain IN, and a NOT followed by any other token is restored for the next
    // operator check.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "in_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_IN) && !SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_NOT)) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = in_op_0(b, l + 1);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_IN);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //in_op_0 ::= 'not' 'in'
  private static boolean in_op_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "in_op_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NOT);
    x = x && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_IN);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //interval_literal_tail ::= interval_literal_tail_0 | interval_literal_tail_1
  static boolean interval_literal_tail(PsiBuilder b, int l) {
    // Two families of units: year and month, or day, hour, minute and second. The first
    // alternative rolls back fully on failure, so the second starts at the same token. For the
    // tail DAY(2) TO SECOND(3), interval_literal_tail_0 fails on DAY. interval_literal_tail_1_0_0
    // then takes DAY and (2), and the TO part takes SECOND, with number_pair_opt reading (3).
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = interval_literal_tail_0(b, l + 1);
    if (!x) x = interval_literal_tail_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // interval_literal_tail_0 ::= ('year' | 'month') number_in_parens? interval_literal_tail_0_2
  private static boolean interval_literal_tail_0(PsiBuilder b, int l) {
    // Only the unit is required: the precision and TO parts always succeed, so YEAR alone matches
    // this alternative.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = interval_literal_tail_0_0(b, l + 1);
    x = x && interval_literal_tail_0_1(b, l + 1);
    x = x && interval_literal_tail_0_2(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //'year' | 'month'
  private static boolean interval_literal_tail_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_0_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_YEAR);
    if (!x) x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MONTH);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // number_in_parens?
  private static boolean interval_literal_tail_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_0_1")) return false;
    number_in_parens(b, l + 1);
    return true;
  }

  // interval_literal_tail_0_2_0?
  private static boolean interval_literal_tail_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_0_2")) return false;
    interval_literal_tail_0_2_0(b, l + 1);
    return true;
  }

  // 'to' ('year' | 'month')
  private static boolean interval_literal_tail_0_2_0(PsiBuilder b, int l) {
    // TO must be followed by YEAR or MONTH. Otherwise both tokens are rolled back, the optional
    // wrapper still returns true, and TO stays for whatever follows.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_0_2_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_TO);
    x = x && interval_literal_tail_0_2_0_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //'year' | 'month'
  private static boolean interval_literal_tail_0_2_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_0_2_0_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_YEAR);
    if (!x) x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MONTH);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //interval_literal_tail_1 ::= interval_literal_tail_1_0 interval_literal_tail_1_1
  private static boolean interval_literal_tail_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = interval_literal_tail_1_0(b, l + 1);
    x = x && interval_literal_tail_1_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //interval_literal_tail_1_0 ::= ('day' | 'hour' | 'minute') number_in_parens? | 'second' number_pair_opt
  private static boolean interval_literal_tail_1_0(PsiBuilder b, int l) {
    // DAY, HOUR and MINUTE take at most one number in parentheses. SECOND goes through
    // number_pair_opt, which also allows a second number after a comma, as in SECOND(2, 6).
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_1_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = interval_literal_tail_1_0_0(b, l + 1);
    if (!x) x = interval_literal_tail_1_0_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //('day' | 'hour' | 'minute') number_in_parens?
  private static boolean interval_literal_tail_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_1_0_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = interval_literal_tail_1_0_0_0(b, l + 1);
    x = x && interval_literal_tail_1_0_0_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //'day' | 'hour' | 'minute'
  private static boolean interval_literal_tail_1_0_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_1_0_0_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DAY);
    if (!x) x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_HOUR);
    if (!x) x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MINUTE);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // number_in_parens?
  private static boolean interval_literal_tail_1_0_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_1_0_0_1")) return false;
    number_in_parens(b, l + 1);
    return true;
  }

  // 'second' number_pair_opt
  private static boolean interval_literal_tail_1_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_1_0_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    // number_pair_opt always returns true, so SECOND alone is enough for this alternative to
    // match.
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SECOND);
    x = x && OraExpressionParsing.number_pair_opt(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // interval_literal_tail_1_1_0?
  private static boolean interval_literal_tail_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_1_1")) return false;
    interval_literal_tail_1_1_0(b, l + 1);
    return true;
  }

  // 'to' ('day' | 'hour' | 'minute' | 'second' number_pair_opt)
  private static boolean interval_literal_tail_1_1_0(PsiBuilder b, int l) {
    // End unit for the day-to-second family: DAY, HOUR, MINUTE, or SECOND with its optional pair.
    // Unlike the start unit, no precision is read after DAY, HOUR or MINUTE here.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_1_1_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_TO);
    x = x && interval_literal_tail_1_1_0_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //'day' | 'hour' | 'minute' | 'second' number_pair_opt
  private static boolean interval_literal_tail_1_1_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_1_1_0_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DAY);
    if (!x) x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_HOUR);
    if (!x) x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_MINUTE);
    if (!x) x = interval_literal_tail_1_1_0_1_3(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //'second' number_pair_opt
  private static boolean interval_literal_tail_1_1_0_1_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_tail_1_1_0_1_3")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SECOND);
    x = x && OraExpressionParsing.number_pair_opt(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //is_empty_op ::= 'is' 'not'? 'empty'
  static boolean is_empty_op(PsiBuilder b, int l) {
    // IS is checked before a marker is made. After that, IS, an optional NOT and EMPTY must all
    // follow, so IS NULL or IS OF rolls back here. The enclosing empty_expr then rolls back too,
    // leaving those forms to atom_expr and the operator loop.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_empty_op")) return false;
    boolean x;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_IS)) return false;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_IS);
    x = x && OraExpressionParsing.is_empty_op_1(b, l + 1);
    x = x && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_EMPTY);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //'not'?
  private static boolean is_empty_op_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_empty_op_1")) return false;
    // The NOT is optional, so its result is ignored and the step always succeeds.
    SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NOT);
    return true;
  }

  //like_inner_op ::= 'like' | 'likec' | 'like2' | 'like4'
  static boolean like_inner_op(PsiBuilder b, int l) {
    // One token from the four LIKE variants; if none matches, the marker rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "like_inner_op")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_LIKE);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_LIKEC);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_LIKE2);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_LIKE4);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //like_op ::= like_op_0 | like_inner_op
  static boolean like_op(PsiBuilder b, int l) {
    // NOT followed by a LIKE variant is tried first. If NOT is followed by something else,
    // like_op_0 rolls back and the bare variant check fails on NOT, so the NOT is not consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "like_op")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = like_op_0(b, l + 1);
    if (!x) x = like_inner_op(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //like_op_0 ::= 'not' like_inner_op
  private static boolean like_op_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "like_op_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NOT);
    x = x && OraExpressionParsing.like_inner_op(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //member_inner_op ::= ('member' | 'submultiset') 'of'?
  static boolean member_inner_op(PsiBuilder b, int l) {
    // After the fast check for MEMBER or SUBMULTISET, the keyword is read and then an optional OF.
    // The OF step always succeeds, so MEMBER alone matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "member_inner_op")) return false;
    boolean x;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_MEMBER) && !SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_SUBMULTISET)) return false;
    PsiBuilder.Marker m = b.mark();
    x = member_inner_op_0(b, l + 1);
    x = x && OraExpressionParsing.member_inner_op_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //'member' | 'submultiset'
  private static boolean member_inner_op_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "member_inner_op_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_MEMBER);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_SUBMULTISET);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //'of'?
  private static boolean member_inner_op_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "member_inner_op_1")) return false;
    SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OF);
    return true;
  }

  //member_op ::= 'not'? member_inner_op
  static boolean member_op(PsiBuilder b, int l) {
    // NOT is tried as a prefix first; if NOT is absent or not followed by MEMBER or SUBMULTISET,
    // the inner operator is tried directly. member_expr_0 then requires a column reference after
    // whichever form matched.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "member_op")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = member_op_0(b, l + 1);
    if (!x) x = OraExpressionParsing.member_inner_op(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //'not' member_inner_op
  private static boolean member_op_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "member_op_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NOT);
    x = x && OraExpressionParsing.member_inner_op(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //number_in_parens ::= '(' number ')'
  static boolean number_in_parens(PsiBuilder b, int l) {
    // Pinned on the left parenthesis; without one it returns false before any marker exists. The
    // closing parenthesis is chained as p && consume && x, so it is still consumed when the number
    // is missing. For () parseNumber fails, ) is consumed, and the rule returns true, letting
    // callers continue past the parentheses.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "number_in_parens")) return false;
    boolean x, p;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    p = x;
    x = x && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseNumber(b, l + 1));
    x = p && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && x;
    if (!x && !p) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  //number_pair_opt ::= number_pair_opt_0?
  static boolean number_pair_opt(PsiBuilder b, int l) {
    // Always succeeds: the parenthesized pair is optional and its own result is discarded.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "number_pair_opt")) return false;
    number_pair_opt_0(b, l + 1);
    return true;
  }

  //number_pair_opt_0 ::= '(' number number_pair_opt_0_2 ')'
  private static boolean number_pair_opt_0(PsiBuilder b, int l) {
    // Same pin on ( as number_in_parens, with an optional comma and second number before ). There
    // is no fast token check, so without ( the marker rolls back. For (2, 6) all steps match. For
    // (2) the comma part succeeds without input. For (2,) the comma is pinned in
    // number_pair_opt_0_2_0, so the missing number still counts as a match and ) is read.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "number_pair_opt_0")) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    p = x;
    x = x && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.parseNumber(b, l + 1));
    x = p && SqlGeneratedParserUtil.report_error_(b, number_pair_opt_0_2(b, l + 1)) && x;
    x = p && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && x;
    if (!x && !p) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  //(',' number)?
  private static boolean number_pair_opt_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "number_pair_opt_0_2")) return false;
    OraExpressionParsing.number_pair_opt_0_2_0(b, l + 1);
    return true;
  }

  //',' number
  private static boolean number_pair_opt_0_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "number_pair_opt_0_2_0")) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    p = x;
    x = x && SqlGeneratedParserUtil.parseNumber(b, l + 1);
    if (!x && !p) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  //only_type ::= 'only'? type_reference
  static boolean only_type(PsiBuilder b, int l) {
    // ONLY is optional and its result is ignored. The type reference is required, and if
    // parseReference fails, the marker also rolls back an ONLY that was consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "only_type")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = only_type_0(b, l + 1);
    x = x && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //'only'?
  private static boolean only_type_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "only_type_0")) return false;
    SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ONLY);
    return true;
  }

  //only_type_list ::= '(' only_type only_type_list_2 ')'
  static boolean only_type_list(PsiBuilder b, int l) {
    // Pinned on (. Later steps are chained after p, so the comma loop and ) are still attempted
    // after a failed first entry. For (ONLY t1, t2) only_type takes ONLY t1, only_type_list_2
    // takes ", t2", and ) closes the list. The marker is dropped, so the entries become children
    // of whatever node encloses the list.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "only_type_list")) return false;
    boolean x, p;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    p = x;
    x = x && SqlGeneratedParserUtil.report_error_(b, OraExpressionParsing.only_type(b, l + 1));
    x = p && SqlGeneratedParserUtil.report_error_(b, only_type_list_2(b, l + 1)) && x;
    x = p && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && x;
    if (!x && !p) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  //only_type_list_2 ::= only_type_list_2_0*
  private static boolean only_type_list_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "only_type_list_2")) return false;
    int position;
    // Same zero-or-more loop and offset guard as argument_list_1, repeating ", only_type" items.
    position = b.getCurrentOffset();
    while (true) {
      if (!only_type_list_2_0(b, l + 1)) break;
      int next = b.getCurrentOffset();
      if (position == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, position, "only_type_list_2");
        break;
      }
      position = next;
    }
    return true;
  }

  //only_type_list_2_0 ::= ',' only_type
  private static boolean only_type_list_2_0(PsiBuilder b, int l) {
    // Pinned on the comma, like argument_list_1_0, so a comma without a type after it still counts
    // as a matched item.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "only_type_list_2_0")) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    p = x;
    x = x && OraExpressionParsing.only_type(b, l + 1);
    if (!x && !p) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  // simple expression, wrapped into a binary expression unless it already is one
  public static boolean ref_expr(PsiBuilder b, int l) {
    // The start offset is taken so the rule can tell whether the latest completed node begins
    // exactly where this rule began. If it does and OraGeneratedParser.type_extends_ relates its
    // type to ORA_BINARY_EXPRESSION, m is dropped and that node is not wrapped again. Any other
    // successful parse is wrapped in a new BINARY_EXPRESSION. On failure last is null and the
    // marker rolls back; exit receives false for the pin.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "ref_expr")) return false;
    boolean x;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<expression>");
    x = SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 7);
    LighterASTNode last = x ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start && OraGeneratedParser.type_extends_(last.getTokenType(), OraTypes.ORA_BINARY_EXPRESSION))
      m.drop();
    else if (x) m.done(OraTypes.ORA_BINARY_EXPRESSION);
    else m.rollbackTo();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_GENERAL_", null);
    return x;
  }

  //subquery_or_paren ::= subquery_expr | value_paren_expression
  static boolean subquery_or_paren(PsiBuilder b, int l) {
    // Both alternatives start with (, so that token is checked once up front. subquery_expr is
    // tried first: it only matches when SELECT follows the parenthesis and otherwise rolls back to
    // the (. value_paren_expression can then parse a value list such as (1, 2).
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "subquery_or_paren")) return false;
    boolean x;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = b.mark();
    x = OraExpressionParsing.subquery_expr(b, l + 1);
    if (!x) x = value_paren_expression(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //value_expression ::= (simple_expr <<commaParenSemicolon>>) | expr
  public static boolean value_expression(PsiBuilder b, int l) {
    // The simple path is tried first. A simple expression counts only when a comma, parenthesis or
    // semicolon follows it, so in (a, b) the value a ends at the comma without entering the
    // operator loop. When anything else follows, as in a + 1, value_expression_0 rolls back and
    // root_expr reparses from the same token at level -1. There is no pin here.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "value_expression")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<expression>");
    x = value_expression_0(b, l + 1);
    if (!x) x = root_expr(b, l + 1, -1);
    if (!x) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_GENERAL_", null);
    return x;
  }

  //simple_expr followed by a comma, parenthesis or semicolon
  private static boolean value_expression_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "value_expression_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    // If the follow check fails, rollbackTo discards everything this attempt consumed, so no part
    // of it survives into the root_expr retry.
    x = SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 5);
    x = x && SqlGeneratedParserUtil.commaParenSemicolonFast(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //value_paren_expression ::= &'(' parenthesized_values_expr
  static boolean value_paren_expression(PsiBuilder b, int l) {
    // The ( is checked first by nextTokenIs and again by a lookahead that consumes nothing.
    // parenthesized_values_expr then reads the parenthesis itself. The marker is dropped, so this
    // rule adds no node of its own.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "value_paren_expression")) return false;
    boolean x;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = b.mark();
    x = value_paren_expression_0(b, l + 1);
    x = x && OraExpressionParsing.parenthesized_values_expr(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //&'('
  private static boolean value_paren_expression_0(PsiBuilder b, int l) {
    // Positive lookahead: the token is consumed and then always rolled back, so only the boolean
    // result survives.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "value_paren_expression_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_AND_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    m.rollbackTo();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_AND_", null);
    return x;
  }

  //values_comma_expression ::= <left> values_comma_expression_0+ {
  //  elementType = 'comma expression'
  //}
  public static boolean values_comma_expression(PsiBuilder b, int l) {
    // Extends a node to its left: the latest completed node, the first value_expression inside
    // parenthesized_values_expr, becomes left_marker. If at least one ", value" item matches,
    // precede().done(...) opens a marker just before that node and closes it after the last item.
    // For (a, b, c) one COMMA_EXPRESSION spans a, b, c. On failure only m rolls back and the left
    // node is untouched; the guard stops the rule when it rejects left_marker.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "values_comma_expression")) return false;
    boolean x;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_COMMA)) return false;
    PsiBuilder.Marker left_marker = (PsiBuilder.Marker)b.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(b, left_marker, "values_comma_expression")) return false;
    PsiBuilder.Marker m = b.mark();
    x = values_comma_expression_0(b, l + 1);
    // One-or-more loop, guarded by the same offset comparison as the other repetition loops.
    int position = b.getCurrentOffset();
    while (x && values_comma_expression_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (position == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, position, "values_comma_expression");
        break;
      }
      position = next;
    }
    if (x) {
      m.drop();
      left_marker.precede().done(OraTypes.ORA_COMMA_EXPRESSION);
    } else {
      m.rollbackTo();
    }
    return x;
  }

  //',' <<clearVariants>> value_expression
  private static boolean values_comma_expression_0(PsiBuilder b, int l) {
    // Pinned on the comma. clearVariants runs between the comma and the value, through
    // report_error_. value_expression is chained as p && ... && x, so it runs even if that step
    // reported false. A trailing comma before ) therefore still yields a matched item.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "values_comma_expression_0")) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    p = x;
    x = x && SqlGeneratedParserUtil.report_error_(b, SqlGeneratedParserUtil.clearVariants(b, l + 1));
    x = p && value_expression(b, l + 1) && x;
    if (!x && !p) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  //values_comma_precondition ::= &',' value_expression ','+
  static boolean values_comma_precondition(PsiBuilder b, int l) {
    // Runs only when the next token is a comma. The lookahead consumes nothing but pins the rule,
    // so from then on it returns true. It then passes value_expression through report_error_ and
    // reads one or more commas. The comma step is chained on p, so the commas are read whatever
    // the value did. The marker is dropped, so these tokens sit under the enclosing parenthesized
    // node.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "values_comma_precondition")) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = values_comma_precondition_0(b, l + 1);
    p = x;
    x = x && SqlGeneratedParserUtil.report_error_(b, value_expression(b, l + 1));
    x = p && values_comma_precondition_2(b, l + 1) && x;
    if (!x && !p) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  //&','
  private static boolean values_comma_precondition_0(PsiBuilder b, int l) {
    // Same positive lookahead as value_paren_expression_0, here for a comma.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "values_comma_precondition_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_AND_", null);
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    m.rollbackTo();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_AND_", null);
    return x;
  }

  // ','+
  private static boolean values_comma_precondition_2(PsiBuilder b, int l) {
    // One-or-more comma loop: for ", , ," the first comma is taken before the loop and the rest
    // inside it, all in one call.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "values_comma_precondition_2")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
    int position = b.getCurrentOffset();
    while (x && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA)) {
      int next = b.getCurrentOffset();
      if (position == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, position, "values_comma_precondition_2");
        break;
      }
      position = next;
    }
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  /* ********************************************************** */
  // Expression root: parses a prefix/atom expression, then the operator tail
  // with precedence g (higher values bind tighter).
  public static boolean root_expr(PsiBuilder b, int l, int g) {
    // The prefix forms ignore g; only root_expr_0 uses it. Alternatives are tried in order and
    // each rolls back on failure, so order settles overlaps. empty_expr starts with a column
    // reference and must precede atom_expr. subquery_expr must precede parenthesized_values_expr,
    // since both can begin with (. atom_expr is the last resort. Once a prefix matches, p pins the
    // rule and true is returned even if the operator tail reports an error; with no prefix the
    // marker rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "root_expr")) return false;
    SqlGeneratedParserUtil.addVariant(b, "<expression>");
    PsiBuilder.Marker m = b.mark();
    boolean x = false, p = false;
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<expression>");
    if (!x) x = unary_not_expr(b, l + 1);
    if (!x) x = case_expr(b, l + 1);
    if (!x) x = empty_expr(b, l + 1);
    if (!x) x = OraExpressionParsing.unary_expr(b, l + 1);
    if (!x) x = OraExpressionParsing.unary_prior_expr(b, l + 1);
    if (!x) x = OraExpressionParsing.unary_connected_by_root_expr(b, l + 1);
    if (!x) x = cell_assignment_expr(b, l + 1);
    if (!x) x = type_constructor_expr(b, l + 1);
    if (!x) x = interval_literal_expr(b, l + 1);
    if (!x) x = subquery_expr(b, l + 1);
    if (!x) x = OraExpressionParsing.parenthesized_values_expr(b, l + 1);
    if (!x) x = OraExpressionParsing.unary_cursor_expr(b, l + 1);
    if (!x) x = OraExpressionParsing.atom_expr(b, l + 1);
    p = x;
    x = x && OraExpressionParsing.root_expr_0(b, l + 1, g);
    if (!x && !p) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  // Operator loop. Each pass takes the latest completed node as the left operand and tries the
  // operators in the fixed order below. For a match it parses the right operand with root_expr at
  // that operator's level, then wraps left and right with left_marker.precede().done(...). Postfix
  // forms read their whole suffix inside the check and set x to true. The loop ends when no
  // operator fits; x holds the result of the last pass that matched.
  public static boolean root_expr_0(PsiBuilder b, int l, int g) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "root_expr_0")) return false;
    // An operator guarded by g < k is accepted only below level k: 0 assignment, 1 OR, 2 AND, 4
    // BETWEEN, set comparison, IS OF, member, IS, IN, LIKE and multiset, 5 comparison, 6
    // concatenation and plus/minus, 7 multiply family, 8 POWER, 9 join marker, AT TIME ZONE and
    // index lookup, 10 dot, 11 interval qualifier. No operator uses 3; unary_not_expr parses its
    // operand at 3, so NOT a = b AND c becomes (NOT (a = b)) AND c.
    boolean x = true;
    while (true) {
      // On the first pass left_marker is the prefix node root_expr just built; later it is the
      // node wrapped in the previous pass. If the guard rejects it, the method returns false at
      // once.
      PsiBuilder.Marker left_marker = (PsiBuilder.Marker)b.getLatestDoneMarker();
      if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(b, left_marker, "root_expr_0")) return false;
      // m marks the position before any operator token. When no branch matches, rollbackTo returns
      // the builder here before the loop exits.
      PsiBuilder.Marker m = b.mark();
      // Assignment passes -1 for its right operand instead of its own level, so it groups to the
      // right: a := b := c becomes a := (b := c). It is reachable only while g is negative, that
      // is, at the outermost level.
      if (g < 0 && SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_ASSIGN)) {
        x = SqlGeneratedParserUtil.report_error_(b, root_expr(b, l, -1));
        // m is dropped before precede().done(...) in every branch, because PsiBuilder requires
        // markers opened after the new outer one to be closed before it is completed.
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 1 && SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OR)) {
        // Passing the operator's own level makes it left-associative. In a OR b OR c, the inner
        // call at level 1 refuses the second OR, so the tree becomes (a OR b), and the next pass
        // wraps that with OR c.
        x = SqlGeneratedParserUtil.report_error_(b, root_expr(b, l, 1));
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 2 && SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_AND)) {
        // AND binds tighter than OR: in a OR b AND c the right side of OR is parsed at level 1,
        // which still accepts AND, giving a OR (b AND c).
        x = SqlGeneratedParserUtil.report_error_(b, root_expr(b, l, 2));
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 4 && between_op(b, l + 1)) {
        // The lower bound is parsed at level 4, so the AND of BETWEEN is not taken as a logical
        // AND. For a BETWEEN 1 AND 5 the inner call stops before AND, and between_expr_1 consumes
        // AND and 5. between_expr_1 runs even if the lower bound failed, and BETWEEN_EXPRESSION is
        // built either way.
        x = SqlGeneratedParserUtil.report_error_(b, root_expr(b, l, 4));
        x = OraExpressionParsing.between_expr_1(b, l + 1) && x;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BETWEEN_EXPRESSION);
      }
      else if (g < 4 && set_comparison_expr_0(b, l + 1)) {
        // Tried before the comparison branch. set_comparison_expr_0 needs a comparison operator,
        // then ANY, SOME or ALL, then a parenthesized query or value list, so a = ANY (1, 2) is
        // taken whole here. For a plain a = b this check rolls back and the comparison branch at
        // level 5 handles it.
        x = true;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 4 && is_of_type_condition_expr_0(b, l + 1)) {
        // IS [NOT] OF [TYPE] with a type list is checked before the general IS branch, so that
        // form is matched by this rule first.
        x = true;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 4 && member_expr_0(b, l + 1)) {
        // NOT MEMBER OF, MEMBER or SUBMULTISET [OF], followed by a column reference that becomes
        // the right operand inside the check.
        x = true;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 4 && is_expr_0(b, l + 1)) {
        // Remaining IS forms: IS ANY, or IS with an optional NOT followed by NAN, INFINITE, A SET,
        // or an expression parsed at level -1. The whole suffix is consumed inside the check.
        x = true;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 4 && in_expr_0(b, l + 1)) {
        // IN or NOT IN followed by a parenthesized query or value list. In a IN (1, 2), the SELECT
        // lookahead of subquery_expr fails and parenthesized_values_expr reads the list.
        x = true;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 4 && like_op(b, l + 1)) {
        // The pattern is parsed at level 4. In a LIKE b || 'x' the concatenation stays inside the
        // pattern, while a LIKE b AND c stops before AND. like_expr_1 then takes an optional
        // ESCAPE clause.
        x = SqlGeneratedParserUtil.report_error_(b, root_expr(b, l, 4));
        x = OraExpressionParsing.like_expr_1(b, l + 1) && x;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 4 && multiset_expr_0(b, l + 1)) {
        // MULTISET with EXCEPT, INTERSECT or UNION, an optional ALL or DISTINCT, then a table
        // reference as the right operand.
        x = true;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 5 && comparison_op(b, l + 1)) {
        // The right operand is parsed at level 5, so concatenation and arithmetic bind inside it:
        // a = b + 1 groups as a = (b + 1).
        x = SqlGeneratedParserUtil.report_error_(b, root_expr(b, l, 5));
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 6 && SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_CONCAT)) {
        // Concatenation shares level 6 with plus and minus, and both pass 6 to their right
        // operand, so a || b + c groups left to right as (a || b) + c.
        x = SqlGeneratedParserUtil.report_error_(b, root_expr(b, l, 6));
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 6 && add_sub_expr_0(b, l + 1)) {
        // Binary plus and minus; the operator token is read by add_sub_expr_0, and the right side
        // at level 6 still accepts the multiply family, so a + b * c becomes a + (b * c).
        x = SqlGeneratedParserUtil.report_error_(b, root_expr(b, l, 6));
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 7 && mul_div_expr_0(b, l + 1)) {
        // The multiply family: *, modulo, bitwise xor, and a slash that counts only when ( or an
        // atom follows. Two such operators in a row group left first.
        x = SqlGeneratedParserUtil.report_error_(b, root_expr(b, l, 7));
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 8 && SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_POWER)) {
        // The right side is parsed at level 8, so consecutive POWER operators group from the left,
        // and only level 9 and above bind inside the operand.
        x = SqlGeneratedParserUtil.report_error_(b, root_expr(b, l, 8));
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 9 && SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_ORA_JOIN_OPERATOR)) {
        // Postfix: the join marker takes no operand and turns the left side into a
        // UNARY_EXPRESSION. A unary minus parses its operand at level 9, which rejects this
        // branch, so the marker wraps the whole unary expression instead.
        x = true;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_UNARY_EXPRESSION);
      }
      else if (g < 9 && at_time_zone_expr_0(b, l + 1)) {
        // AT LOCAL or AT TIME ZONE with DBTIMEZONE, SESSIONTIMEZONE, a string or an expression;
        // the whole suffix is consumed inside the check.
        x = true;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 9 && index_lookup_expr_0(b, l + 1)) {
        // An argument list in parentheses directly after an operand is wrapped together with that
        // operand into a BINARY_EXPRESSION. The expressions sit in the EXPRESSION_LIST node that
        // argument_list builds.
        x = true;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 10 && SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_DOT)) {
        // Dot access binds tighter than every operator above it. The right side is parsed at level
        // 10, so a.b.c becomes (a.b).c, and only the interval qualifier at level 11 can attach
        // inside it.
        x = SqlGeneratedParserUtil.report_error_(b, root_expr(b, l, 10));
        m.drop();
        left_marker.precede().done(OraTypes.ORA_BINARY_EXPRESSION);
      }
      else if (g < 11 && unary_interval_expr_0(b, l + 1)) {
        // Highest level: a trailing DAY [(n)] TO SECOND [(n)] or YEAR [(n)] TO MONTH wraps the
        // left operand into a SPECIAL_LITERAL, as in (d1 - d2) DAY TO SECOND.
        x = true;
        m.drop();
        left_marker.precede().done(OraTypes.ORA_SPECIAL_LITERAL);
      }
      else {
        // No operator fits at this level, so the node built so far is the result.
        m.rollbackTo();
        break;
      }
    }
    return x;
  }

  // Prefix NOT, pinned on the keyword. The operand is parsed at level 3, so comparisons, IN, LIKE
  // and the like join the operand while AND and OR are left to the caller's loop. UNARY_EXPRESSION
  // is completed even when no operand follows.
  public static boolean unary_not_expr(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_not_expr")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_NOT)) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NOT);
    p = x;
    x = p && root_expr(b, l, 3) && x;
    if (!x && !p) m.rollbackTo(); else m.done(OraTypes.ORA_UNARY_EXPRESSION);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  // Upper bound of BETWEEN. The AND keyword is required; without it the marker rolls back and the
  // branch's x becomes false, though root_expr_0 still builds the BETWEEN_EXPRESSION node.
  private static boolean between_expr_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "between_expr_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_AND);
    x = x && root_expr(b, l + 1, -1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // Pinned on CASE. The body goes through report_error_, and END is chained as p && consume && x,
  // so END is consumed even after a broken body. CASE_EXPRESSION is completed and true returned
  // even when END is missing.
  public static boolean case_expr(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_CASE)) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_CASE);
    p = x;
    x = x && SqlGeneratedParserUtil.report_error_(b, case_expr_1(b, l + 1));
    x = p && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_END) && x;
    if (!x && !p) m.rollbackTo(); else m.done(OraTypes.ORA_CASE_EXPRESSION);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  // The when-clause body is tried first. If it rolls back, a single value_expression is accepted
  // instead, so CASE x END with no WHEN clause still parses.
  private static boolean case_expr_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "case_expr_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = OraExpressionParsing.case_expr_body(b, l + 1);
    if (!x) x = value_expression(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // All three parts are required. Any failure rolls back the comparison token as well, so the
  // later comparison branch in root_expr_0 can read it again.
  private static boolean set_comparison_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "set_comparison_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = comparison_op(b, l + 1);
    x = x && set_comparison_expr_0_1(b, l + 1);
    x = x && subquery_or_paren(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean set_comparison_expr_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "set_comparison_expr_0_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_ANY);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_SOME);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_ALL);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // IS [NOT] OF [TYPE] followed by a parenthesized only_type_list. The NOT and TYPE steps always
  // succeed, so the sequence fails only on IS, OF or the list.
  private static boolean is_of_type_condition_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_of_type_condition_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_IS);
    x = x && is_of_type_condition_expr_0_1(b, l + 1);
    x = x && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OF);
    x = x && is_of_type_condition_expr_0_3(b, l + 1);
    x = x && only_type_list(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean is_of_type_condition_expr_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_of_type_condition_expr_0_1")) return false;
    SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NOT);
    return true;
  }

  private static boolean is_of_type_condition_expr_0_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_of_type_condition_expr_0_3")) return false;
    SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_TYPE);
    return true;
  }

  // Both parts are required; the right operand is read as a SQL_COLUMN_SHORT_REFERENCE rather than
  // as an expression.
  private static boolean member_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "member_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = member_op(b, l + 1);
    x = x && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // Prefix form tried before atom_expr: a column reference followed by IS [NOT] EMPTY becomes one
  // BINARY_EXPRESSION. Without that suffix the reference is rolled back, so atom_expr can parse
  // the same text. There is no pin, and exit receives false.
  public static boolean empty_expr(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "empty_expr")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<expression>");
    x = SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    x = x && is_empty_op(b, l + 1);
    if (x) m.done(OraTypes.ORA_BINARY_EXPRESSION); else m.rollbackTo();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_GENERAL_", null);
    return x;
  }

  private static boolean is_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_IS);
    x = x && is_expr_0_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // ANY is tried before the NOT-prefixed forms; each alternative rolls back on failure, so the
  // next starts right after IS.
  private static boolean is_expr_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_expr_0_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_ANY);
    if (!x) x = is_expr_0_1_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean is_expr_0_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_expr_0_1_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = is_expr_0_1_1_0(b, l + 1);
    x = x && is_expr_0_1_1_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean is_expr_0_1_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_expr_0_1_1_0")) return false;
    SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NOT);
    return true;
  }

  // Fixed keywords and the A SET pair are tried before the general expression, so NAN and INFINITE
  // are read as keywords rather than handed to root_expr at level -1.
  private static boolean is_expr_0_1_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_expr_0_1_1_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NAN);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_INFINITE);
    if (!x) x = is_expr_0_1_1_1_2(b, l + 1);
    if (!x) x = root_expr(b, l + 1, -1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean is_expr_0_1_1_1_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "is_expr_0_1_1_1_2")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_A);
    x = x && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SET);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean in_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "in_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = in_op(b, l + 1);
    x = x && subquery_or_paren(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean like_expr_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "like_expr_1")) return false;
    like_expr_1_0(b, l + 1);
    return true;
  }

  // ESCAPE must be followed by an expression, otherwise both roll back. The wrapper like_expr_1
  // ignores this result, so the ESCAPE clause is optional.
  private static boolean like_expr_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "like_expr_1_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_ESCAPE);
    x = x && root_expr(b, l + 1, -1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean multiset_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "multiset_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_MULTISET);
    x = x && multiset_expr_0_1(b, l + 1);
    x = x && multiset_expr_0_2(b, l + 1);
    x = x && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean multiset_expr_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "multiset_expr_0_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_EXCEPT);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_INTERSECT);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_UNION);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean multiset_expr_0_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "multiset_expr_0_2")) return false;
    multiset_expr_0_2_0(b, l + 1);
    return true;
  }

  private static boolean multiset_expr_0_2_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "multiset_expr_0_2_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_ALL);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_DISTINCT);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean add_sub_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "add_sub_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_MINUS);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_PLUS);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean mul_div_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "mul_div_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_MUL);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_MODULO);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_BITWISE_XOR);
    if (!x) x = mul_div_expr_0_3(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // A slash counts as division only when the lookahead finds ( or an atom after it. Otherwise the
  // slash is rolled back, no other operator matches it, and root_expr_0 ends the expression before
  // the slash.
  private static boolean mul_div_expr_0_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "mul_div_expr_0_3")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_DIV);
    x = x && mul_div_expr_0_3_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // Positive lookahead: whatever mul_div_expr_0_3_1_0 consumed, including an atom parsed as a
  // probe, is undone by rollbackTo. The atom is parsed again later as the right operand.
  private static boolean mul_div_expr_0_3_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "mul_div_expr_0_3_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_AND_", null);
    x = mul_div_expr_0_3_1_0(b, l + 1);
    m.rollbackTo();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_AND_", null);
    return x;
  }

  private static boolean mul_div_expr_0_3_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "mul_div_expr_0_3_1_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_LEFT_PAREN);
    if (!x) x = atom_expr(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // Prefix plus or minus, pinned on the sign. The operand is parsed at level 9, so only dot access
  // and the interval qualifier bind inside it: -a.b is -(a.b), while -a * b is (-a) * b.
  public static boolean unary_expr(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_expr")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_OP_PLUS) && !SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_OP_MINUS)) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = unary_expr_0(b, l + 1);
    p = x;
    x = p && root_expr(b, l, 9) && x;
    if (!x && !p) m.rollbackTo(); else m.done(OraTypes.ORA_UNARY_EXPRESSION);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  private static boolean unary_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_MINUS);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_OP_PLUS);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // PRIOR uses the same pinned shape and level-9 operand as unary_expr, so PRIOR a = b becomes
  // (PRIOR a) = b.
  public static boolean unary_prior_expr(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_prior_expr")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_PRIOR)) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_PRIOR);
    p = x;
    x = p && root_expr(b, l, 9) && x;
    if (!x && !p) m.rollbackTo(); else m.done(OraTypes.ORA_UNARY_EXPRESSION);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  // CONNECT_BY_ROOT follows the same pinned shape and level-9 operand as PRIOR.
  public static boolean unary_connected_by_root_expr(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_connected_by_root_expr")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_CONNECT_BY_ROOT)) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_CONNECT_BY_ROOT);
    p = x;
    x = p && root_expr(b, l, 9) && x;
    if (!x && !p) m.rollbackTo(); else m.done(OraTypes.ORA_UNARY_EXPRESSION);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  private static boolean at_time_zone_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "at_time_zone_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_AT);
    x = x && at_time_zone_expr_0_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // LOCAL is tried before TIME ZONE. The TIME ZONE form needs ZONE right after TIME, then one of
  // its four value forms.
  private static boolean at_time_zone_expr_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "at_time_zone_expr_0_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_LOCAL);
    if (!x) x = at_time_zone_expr_0_1_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  private static boolean at_time_zone_expr_0_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "at_time_zone_expr_0_1_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_TIME);
    x = x && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ZONE);
    x = x && at_time_zone_expr_0_1_1_2(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // The two timezone keywords and a string literal are tried before the expression fallback at
  // level -1, so the keywords are not handed to root_expr.
  private static boolean at_time_zone_expr_0_1_1_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "at_time_zone_expr_0_1_1_2")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_DBTIMEZONE);
    if (!x) x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_SESSIONTIMEZONE);
    if (!x) x = SqlGeneratedParserUtil.parseString(b, l + 1);
    if (!x) x = root_expr(b, l + 1, -1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // Active only while isModeOn reports the MODEL mode. The assignment is parsed by
  // OraDmlParsing.cell_assignment and wrapped as a BINARY_EXPRESSION, or rolled back entirely when
  // either step fails.
  public static boolean cell_assignment_expr(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "cell_assignment_expr")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<expression>");
    x = SqlGeneratedParserUtil.isModeOn(b, l + 1, "MODEL");
    x = x && OraDmlParsing.cell_assignment(b, l + 1);
    if (x) m.done(OraTypes.ORA_BINARY_EXPRESSION); else m.rollbackTo();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_GENERAL_", null);
    return x;
  }

  // All three parts are required; any failure rolls back the opening parenthesis as well, so
  // root_expr_0 sees no operator here.
  private static boolean index_lookup_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "index_lookup_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_LEFT_PAREN);
    x = x && argument_list(b, l + 1);
    x = x && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  // Pins only after NEW, a type reference and ( all match, so NEW followed by anything else rolls
  // back fully. After the pin the arguments go through report_error_, and ) is consumed even if
  // they fail. The TYPE_CONSTRUCTOR_EXPRESSION node is then completed.
  public static boolean type_constructor_expr(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_constructor_expr")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_NEW)) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_NEW);
    x = x && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    x = x && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    p = x;
    x = x && SqlGeneratedParserUtil.report_error_(b, argument_list(b, l + 1));
    x = p && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && x;
    if (!x && !p) m.rollbackTo(); else m.done(OraTypes.ORA_TYPE_CONSTRUCTOR_EXPRESSION);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  // Pinned after INTERVAL and the string, so INTERVAL without a string rolls back. The tail goes
  // through report_error_, and only if it matched is the no-( lookahead checked. A failure of
  // either still completes SPECIAL_LITERAL. INTERVAL '5' DAY TO SECOND reads the string, then the
  // tail DAY TO SECOND, then confirms the next token is not (.
  public static boolean interval_literal_expr(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_expr")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_INTERVAL)) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_INTERVAL);
    x = x && SqlGeneratedParserUtil.parseString(b, l + 1);
    p = x;
    x = x && SqlGeneratedParserUtil.report_error_(b, interval_literal_tail(b, l + 1));
    x = x && interval_literal_expr_3(b, l + 1);
    if (!x && !p) m.rollbackTo(); else m.done(OraTypes.ORA_SPECIAL_LITERAL);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  private static boolean interval_literal_expr_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_expr_3")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_AND_", null);
    x = interval_literal_expr_3_0(b, l + 1);
    m.rollbackTo();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_AND_", null);
    return x;
  }

  // Inner half of a double lookahead: the NOT section here and the AND section in
  // interval_literal_expr_3 both roll back. The check consumes nothing and succeeds only when the
  // next token is not (.
  private static boolean interval_literal_expr_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "interval_literal_expr_3_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    x = !SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_LEFT_PAREN);
    m.rollbackTo();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_NOT_", null);
    return x;
  }

  // Pins only after (, the SELECT lookahead and a full OraDmlParsing.query_expression. The
  // lookahead consumes nothing, so query_expression reads SELECT itself. When the lookahead fails,
  // the ( is rolled back and a value list can be tried instead. After the pin, a missing ) still
  // leaves a PARENTHESIZED_QUERY_EXPRESSION node.
  public static boolean subquery_expr(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "subquery_expr")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_LEFT_PAREN)) return false;
    boolean x, p;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_LEFT_PAREN);
    x = x && subquery_expr_1(b, l + 1);
    x = x && OraDmlParsing.query_expression(b, l + 1);
    p = x;
    x = x && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    if (!x && !p) m.rollbackTo(); else m.done(OraTypes.ORA_PARENTHESIZED_QUERY_EXPRESSION);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  // Positive lookahead on SELECT: the token is probed and always rolled back.
  private static boolean subquery_expr_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "subquery_expr_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_AND_", null);
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_SELECT);
    m.rollbackTo();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_AND_", null);
    return x;
  }

  //parenthesized_values_expr ::= 'row'? '(' values_comma_precondition? value_expression values_comma_expression? ')' {
  //  pin = 2
  //  elementType = 'parenthesized expression'
  //}
  public static boolean parenthesized_values_expr(PsiBuilder b, int l) {
    // Pin 2: p is set once the optional ROW and the ( have matched. Later steps chain on p, so a
    // broken inside still ends at ) when one follows. For (1, 2) the leading-comma precondition
    // does not apply and value_expression takes 1. values_comma_expression then wraps 1, 2 into a
    // COMMA_EXPRESSION, and ) closes the PARENTHESIZED_EXPRESSION.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "parenthesized_values_expr")) return false;
    boolean x, p;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_LEFT_PAREN) && !SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_ROW)) return false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<expression>");
    x = parenthesized_values_expr_0(b, l + 1);
    x = x && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    p = x;
    x = x && SqlGeneratedParserUtil.report_error_(b, parenthesized_values_expr_2(b, l + 1));
    x = p && SqlGeneratedParserUtil.report_error_(b, value_expression(b, l + 1)) && x;
    x = p && SqlGeneratedParserUtil.report_error_(b, parenthesized_values_expr_4(b, l + 1)) && x;
    x = p && SqlGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && x;
    // On success, if the latest completed node starts at this rule's start offset and its type
    // extends PARENTHESIZED_EXPRESSION, m is dropped so that node is not wrapped in a second one.
    // Otherwise the pin logic decides between rollback and completion.
    LighterASTNode last = x ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == start && OraGeneratedParser.type_extends_(last.getTokenType(), OraTypes.ORA_PARENTHESIZED_EXPRESSION))
      m.drop();
    else if (!x && !p) m.rollbackTo();
    else m.done(OraTypes.ORA_PARENTHESIZED_EXPRESSION);
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, p, "_SECTION_GENERAL_", null) || p;
    return x;
  }

  //'row'?
  private static boolean parenthesized_values_expr_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "parenthesized_values_expr_0")) return false;
    SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_ROW);
    return true;
  }

  //values_comma_precondition?
  private static boolean parenthesized_values_expr_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "parenthesized_values_expr_2")) return false;
    values_comma_precondition(b, l + 1);
    return true;
  }

  // values_comma_expression?
  private static boolean parenthesized_values_expr_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "parenthesized_values_expr_4")) return false;
    values_comma_expression(b, l + 1);
    return true;
  }

  //unary_cursor_expr ::= 'cursor' subquery_expr
  public static boolean unary_cursor_expr(PsiBuilder b, int l) {
    // CURSOR followed by a parenthesized query, with no pin: CURSOR without a matching subquery
    // rolls back entirely. On success a UNARY_EXPRESSION holds CURSOR and the query node.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_cursor_expr")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(b, OraTypes.ORA_CURSOR)) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_CURSOR);
    x = x && subquery_expr(b, l + 1);
    if (x) m.done(OraTypes.ORA_UNARY_EXPRESSION); else m.rollbackTo();
    return x;
  }

  //unary_interval_expr_0_0 | unary_interval_expr_0_1
  private static boolean unary_interval_expr_0(PsiBuilder b, int l) {
    // DAY TO SECOND is tried first, then YEAR TO MONTH. Each requires its TO keyword, so a lone
    // DAY or YEAR after an operand rolls back and is not taken as a qualifier.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_interval_expr_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = unary_interval_expr_0_0(b, l + 1);
    if (!x) x = unary_interval_expr_0_1(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //'day' number_in_parens? 'to' 'second' number_in_parens?
  private static boolean unary_interval_expr_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_interval_expr_0_0")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_DAY);
    x = x && unary_interval_expr_0_0_1(b, l + 1);
    x = x && SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_TO, OraTypes.ORA_SECOND);
    x = x && unary_interval_expr_0_0_4(b, l + 1);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //number_in_parens?
  private static boolean unary_interval_expr_0_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_interval_expr_0_0_1")) return false;
    number_in_parens(b, l + 1);
    return true;
  }

  //number_in_parens?
  private static boolean unary_interval_expr_0_0_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_interval_expr_0_0_4")) return false;
    number_in_parens(b, l + 1);
    return true;
  }

  //'year' number_in_parens? 'to' 'month'
  private static boolean unary_interval_expr_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_interval_expr_0_1")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    x = SqlGeneratedParserUtil.consumeTokenFast(b, OraTypes.ORA_YEAR);
    x = x && unary_interval_expr_0_1_1(b, l + 1);
    x = x && SqlGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_TO, OraTypes.ORA_MONTH);
    if (!x) m.rollbackTo(); else m.drop();
    return x;
  }

  //number_in_parens?
  private static boolean unary_interval_expr_0_1_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unary_interval_expr_0_1_1")) return false;
    number_in_parens(b, l + 1);
    return true;
  }

  // simple expression of kind 7, otherwise of kind 5
  public static boolean atom_expr(PsiBuilder b, int l) {
    // Kind 7 is tried before kind 5. If both fail, the marker rolls back. On success it is
    // dropped, so no extra node is added around what parseSimpleExpression produced. This rule is
    // the last prefix alternative in root_expr and also the probe in the slash lookahead.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "atom_expr")) return false;
    boolean x;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<expression>");
    x = SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 7);
    if (!x) x = SqlGeneratedParserUtil.parseSimpleExpression(b, l + 1, 5);
    if (!x) m.rollbackTo(); else m.drop();
    x = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, x, false, "_SECTION_GENERAL_", null);
    return x;
  }
}
