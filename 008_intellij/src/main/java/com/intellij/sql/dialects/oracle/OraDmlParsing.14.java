package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing routines for Oracle set operators, UNPIVOT and FOR UPDATE. Every method returns false
 * without consuming input, or keeps what it parsed. Each marker is either dropped, completed or
 * rolled back before return.
 */
public class OraDmlParsing {

  /* ********************************************************** */
  // <preceding expression> union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "union_expression"))
      return false;
    boolean result_ = false, pinned_ = false;

    // When the next token is neither MINUS nor UNION, the expected-token list is replaced by the
    // "<union expression>" label. If that call returns true, the method fails without consuming
    // anything.
    if(!nextTokenIs(builder_, ORA_MINUS) && !nextTokenIs(builder_, ORA_UNION)) {
      if(replaceVariants(builder_, 2, "<union expression>")) return false;
    }

    // The latest completed marker is the left operand to be wrapped. The guard ends the parse with
    // false when there is no usable left marker, for example at the very start of input.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if(!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;

    PsiBuilder.Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    // Pin point: once union_op has consumed a token, a missing query_factor no longer rolls back.
    // The marker is kept and the method reports success through pinned_.
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    if(!result_ && !pinned_) m.rollbackTo();
    else {
      m.drop();
      // Wraps the node completed just before this call (the left operand) together with the
      // operator and the right query factor into one ORA_UNION_EXPRESSION node. This is how a
      // left-associative chain is built: "a UNION b MINUS c" nests the first union inside the
      // second.
      left_marker_.precede().done(ORA_UNION_EXPRESSION);
    }
    // The section exit may adjust result_; the return value still reports success while pinned_ is
    // set.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // UNION [ALL] | MINUS
  static boolean union_op(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "union_op"))
      return false;
    // Cheap look-ahead so no marker is created when neither operator keyword is next.
    if(!nextTokenIs(builder_, ORA_MINUS) && !nextTokenIs(builder_, ORA_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = union_op_0(builder_, level_ + 1);
    if(!result_) result_ = consumeToken(builder_, ORA_MINUS);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // UNION [ALL]
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "union_op_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_UNION);
    result_ = result_ && union_op_0_1(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // [ALL]
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "union_op_0_1"))
      return false;
    // ALL is optional; the consume result is ignored and the method always succeeds.
    consumeToken(builder_, ORA_ALL);
    return true;
  }

  /* ********************************************************** */
  // AS (value_paren_expression | value_expression)
  static boolean unpivot_as_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_as_clause"))
      return false;
    if(!nextTokenIs(builder_, ORA_AS)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on AS: an AS followed by neither expression form still returns true, with the error
    // recorded.
    result_ = consumeToken(builder_, ORA_AS);
    pinned_ = result_;
    result_ = result_ && unpivot_as_clause_1(builder_, level_ + 1);
    if(!result_ && !pinned_) m.rollbackTo();
    else
      m.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // value_paren_expression | value_expression
  private static boolean unpivot_as_clause_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_as_clause_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    // Ordered choice: the parenthesized form is tried first, so input that both alternatives
    // accept is parsed as value_paren_expression.
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if(!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  /* ********************************************************** */
  // UNPIVOT [(INCLUDE | EXCLUDE) NULLS]
  //   '(' (column | '(' column_list ')') pivot_for_clause unpivot_in_clause ')'
  public static boolean unpivot_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause"))
      return false;
    if(!nextTokenIs(builder_, ORA_UNPIVOT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if(!invalid_left_marker_guard_(builder_, left_marker_, "unpivot_clause")) return false;
    PsiBuilder.Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_UNPIVOT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, unpivot_clause_1(builder_, level_ + 1));
    // Operand order matters here. Each sub-parse runs before "&& result_", so after an earlier
    // part fails, the later parts are still attempted and their errors reported. Putting result_
    // first would skip every remaining part after the first failure.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, unpivot_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, pivot_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, unpivot_in_clause(builder_, level_ + 1)) && result_;
    // The closing paren is not wrapped in report_error_. Its absence only clears result_, and
    // because pinned_ is set, the method still returns true.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if(!result_ && !pinned_) m.rollbackTo();
    else {
      m.done(ORA_UNPIVOT_CLAUSE);
      // The clause node is closed first. A new marker is then opened in front of the preceding
      // element and closed with that element's own type, so the element is rebuilt with the same
      // type but now also spans the UNPIVOT clause. The old left marker is then dropped.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      left_marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [(INCLUDE | EXCLUDE) NULLS]
  private static boolean unpivot_clause_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause_1"))
      return false;
    unpivot_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // (INCLUDE | EXCLUDE) NULLS
  private static boolean unpivot_clause_1_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = unpivot_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_NULLS);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // INCLUDE | EXCLUDE
  private static boolean unpivot_clause_1_0_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause_1_0_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_INCLUDE);
    if(!result_) result_ = consumeToken(builder_, ORA_EXCLUDE);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // short column reference | '(' column_list ')'
  private static boolean unpivot_clause_3(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause_3"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    // A short column reference is tried before a parenthesized column list. If neither matches,
    // all input consumed here is rolled back.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if(!result_) result_ = unpivot_clause_3_1(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_clause_3_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_clause_3_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  /* ********************************************************** */
  // IN '(' unpivot_in_expression (',' unpivot_in_expression)* ')'
  public static boolean unpivot_in_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_clause"))
      return false;
    if(!nextTokenIs(builder_, ORA_IN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_IN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, unpivot_in_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, unpivot_in_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if(!result_ && !pinned_) m.rollbackTo();
    else {
      // Completed even on a pinned partial match, so incomplete input still yields an
      // ORA_UNPIVOT_IN_CLAUSE node.
      m.done(ORA_UNPIVOT_IN_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' unpivot_in_expression)*
  private static boolean unpivot_in_clause_3(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_clause_3"))
      return false;
    int offset_ = builder_.getCurrentOffset();
    while(unpivot_in_clause_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without advancing the offset, the loop stops. Otherwise it would
      // spin forever on an element that matches empty input.
      if(offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "unpivot_in_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' unpivot_in_expression
  private static boolean unpivot_in_clause_3_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_clause_3_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && unpivot_in_expression(builder_, level_ + 1);
    // For a trailing comma such as "IN (a, )", the comma is rolled back here and the loop ends.
    // The following ')' check then fails on that comma instead.
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  /* ********************************************************** */
  // (short column reference | '(' column_list ')') [unpivot_as_clause]
  static boolean unpivot_in_expression(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_expression"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = unpivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && unpivot_in_expression_1(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // short column reference | '(' column_list ')'
  private static boolean unpivot_in_expression_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_expression_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if(!result_) result_ = unpivot_in_expression_0_1(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // '(' column_list ')'
  private static boolean unpivot_in_expression_0_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_expression_0_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // [unpivot_as_clause]
  private static boolean unpivot_in_expression_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "unpivot_in_expression_1"))
      return false;
    unpivot_as_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR UPDATE [ OF column_reference (, column_reference)*] [NOWAIT | WAIT number | SKIP LOCKED]
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause"))
      return false;
    if(!nextTokenIs(builder_, ORA_FOR)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // FOR and UPDATE are consumed as one token sequence; pinned_ is set only if that call
    // succeeds.
    result_ = consumeTokens(builder_, 1, ORA_FOR, ORA_UPDATE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, updatability_clause_2(builder_, level_ + 1));
    // updatability_clause_3 returns true unless its recursion guard trips, so FOR UPDATE alone is
    // a full match.
    result_ = pinned_ && updatability_clause_3(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_) m.rollbackTo();
    else {
      m.done(ORA_UPDATABILITY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ OF column_reference (, column_reference)*]
  private static boolean updatability_clause_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_2"))
      return false;
    updatability_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // OF column_reference (, column_reference)*
  private static boolean updatability_clause_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_OF);
    // A full column reference is used here, unlike the short references inside UNPIVOT.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    // Zero repetitions are accepted, so "OF a" with no further columns succeeds.
    result_ = result_ && updatability_clause_2_0_2(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // (, column_reference)*
  private static boolean updatability_clause_2_0_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_2_0_2"))
      return false;
    int offset_ = builder_.getCurrentOffset();
    while(updatability_clause_2_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "updatability_clause_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , column_reference
  private static boolean updatability_clause_2_0_2_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_2_0_2_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // [NOWAIT | WAIT number | SKIP LOCKED]
  private static boolean updatability_clause_3(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_3"))
      return false;
    updatability_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // NOWAIT | WAIT number | SKIP LOCKED
  private static boolean updatability_clause_3_0(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_3_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_NOWAIT);
    // Ordered alternatives; each rolls back its own partial input. "WAIT" not followed by a number
    // is rolled back, and this optional part still succeeds, so the WAIT token is left for the
    // caller.
    if(!result_) result_ = updatability_clause_3_0_1(builder_, level_ + 1);
    if(!result_) result_ = updatability_clause_3_0_2(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // WAIT number
  private static boolean updatability_clause_3_0_1(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_3_0_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeToken(builder_, ORA_WAIT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

  // SKIP LOCKED
  private static boolean updatability_clause_3_0_2(PsiBuilder builder_, int level_) {
    if(!recursion_guard_(builder_, level_, "updatability_clause_3_0_2"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker m = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_SKIP, ORA_LOCKED);
    if(!result_) m.rollbackTo();
    else
      m.drop();
    return result_;
  }

}
