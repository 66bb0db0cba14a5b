package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {

  /**
   * Accepts HAVING followed by an optional GROUP BY. If HAVING is absent, the marker is rolled
   * back and nothing is consumed.
   */
  private static boolean group_by_and_having_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_and_having_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = having_clause(builder_, level_ + 1);
    result_ = result_ && group_by_and_having_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean group_by_and_having_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_and_having_0_1_1")) return false;
    // The GROUP BY here is optional, so its result is ignored and this always succeeds.
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  /*
  group_by_clause
    ::= 'group' 'by' group_by_expression ( ',' group_by_expression )*
  */
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    // Cheap check on the first token, so a clause that cannot start here is rejected before any
    // marker or error section is opened.
    if (!nextTokenIs(builder_, ORA_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_GROUP, ORA_BY);
    // Once 'group by' is consumed, the clause is committed. Any later failure is reported as an
    // error inside an ORA_GROUP_BY_CLAUSE node instead of being rolled back, and the method
    // returns true so the caller tries no other alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, group_by_expression(builder_, level_ + 1));
    // The comma list is still parsed when the first expression failed, because `pinned_` is tested
    // before `result_`. This lets the parse recover at the following items.
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_GROUP_BY_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause counts as success even when `result_` is false.
    return result_ || pinned_;
  }

  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      int offset_next_ = builder_.getCurrentOffset();
      // Stops the loop if an iteration succeeded without consuming input. Without this check the
      // loop would never end.
      if (offset_ == offset_next_) {
        empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = offset_next_;
    }
    return true;
  }

  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && group_by_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  group_by_expression
    ::= grouping_sets_clause
      | rollup_cube_clause
      | value_expression
  */
  static boolean group_by_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_expression")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The keyword-led forms are tried before the general value expression.
    result_ = grouping_sets_clause(builder_, level_ + 1);
    if (!result_) result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  grouping_expression_list ::= expression_list ( ',' expression_list )*
  */
  static boolean grouping_expression_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_expression_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = expression_list(builder_, level_ + 1);
    // After the first expression list the rule is committed, so later errors are reported rather
    // than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_expression_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean grouping_expression_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_expression_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grouping_expression_list_1_0(builder_, level_ + 1)) break;
      int offset_next_ = builder_.getCurrentOffset();
      if (offset_ == offset_next_) {
        empty_element_parsed_guard_(builder_, offset_, "grouping_expression_list_1");
        break;
      }
      offset_ = offset_next_;
    }
    return true;
  }

  private static boolean grouping_expression_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_expression_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_COMMA);
    // Pinned on the comma. A trailing comma with no list after it reports an error but still
    // returns true, and the comma stays consumed, so the enclosing loop moves on.
    pinned_ = result_; // pin = 1
    result_ = result_ && expression_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  grouping_sets_clause
    ::= 'grouping' 'sets' '(' ( rollup_cube_clause | grouping_expression_list ) ')'
  */
  static boolean grouping_sets_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_clause")) return false;
    if (!nextTokenIs(builder_, ORA_GROUPING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ORA_GROUPING, ORA_SETS);
    // Committed after 'grouping sets'. A missing parenthesis or list is reported as an error,
    // while the method still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, grouping_sets_clause_3(builder_, level_ + 1)) && result_;
    // `result_` comes last, so the closing parenthesis is still looked for after an earlier error.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean grouping_sets_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ROLLUP/CUBE is tried before the plain expression list.
    result_ = rollup_cube_clause(builder_, level_ + 1);
    if (!result_) result_ = grouping_expression_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  having_clause ::= 'having' value_expression
  */
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, ORA_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_HAVING);
    // Committed after HAVING, so a missing condition still yields an ORA_HAVING_CLAUSE node plus
    // an error.
    pinned_ = result_; // pin = 1
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORA_HAVING_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  hierarchical_query_clause
    ::= 'connect' 'by' [ 'nocycle' ] value_expression ( 'and' value_expression )* [ 'start' 'with' value_expression ]
      | 'start' 'with' value_expression 'connect' 'by' [ 'nocycle' ] value_expression ( 'and' value_expression )*
  */
  public static boolean hierarchical_query_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause")) return false;
    // When neither CONNECT nor START is next, the expected-token list in the error message is
    // replaced by the clause's display name.
    if (!nextTokenIs(builder_, ORA_CONNECT) && !nextTokenIs(builder_, ORA_START)) {
      if (replaceVariants(builder_, 2, "<hierarchical query clause>")) return false;
    }
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<hierarchical query clause>");
    // The CONNECT BY-first form is tried first. Its trailing START WITH is optional, while in the
    // second form START WITH must come first.
    result_ = hierarchical_query_clause_0(builder_, level_ + 1);
    if (!result_) result_ = hierarchical_query_clause_1(builder_, level_ + 1);
    if (result_) marker_.done(ORA_HIERARCHICAL_QUERY_CLAUSE);
    else marker_.rollbackTo();
    // This rule is never pinned, so on failure it is rolled back entirely and the caller may try
    // something else.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean hierarchical_query_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CONNECT, ORA_BY);
    result_ = result_ && hierarchical_query_clause_0_2(builder_, level_ + 1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_0_4(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean hierarchical_query_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_2")) return false;
    // NOCYCLE is optional, so the step always succeeds.
    consumeToken(builder_, ORA_NOCYCLE);
    return true;
  }

  private static boolean hierarchical_query_clause_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!hierarchical_query_clause_0_4_0(builder_, level_ + 1)) break;
      int offset_next_ = builder_.getCurrentOffset();
      if (offset_ == offset_next_) {
        empty_element_parsed_guard_(builder_, offset_, "hierarchical_query_clause_0_4");
        break;
      }
      offset_ = offset_next_;
    }
    return true;
  }

  private static boolean hierarchical_query_clause_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Each extra condition must be AND plus a full expression. Otherwise the pair is rolled back
    // and the loop ends.
    result_ = consumeToken(builder_, ORA_AND);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean hierarchical_query_clause_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5")) return false;
    // The trailing START WITH is optional, so a failed attempt leaves no tokens consumed and still
    // succeeds.
    hierarchical_query_clause_0_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean hierarchical_query_clause_0_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_0_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean hierarchical_query_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_CONNECT, ORA_BY);
    result_ = result_ && hierarchical_query_clause_1_5(builder_, level_ + 1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && hierarchical_query_clause_1_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean hierarchical_query_clause_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_5")) return false;
    consumeToken(builder_, ORA_NOCYCLE);
    return true;
  }

  private static boolean hierarchical_query_clause_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!hierarchical_query_clause_1_7_0(builder_, level_ + 1)) break;
      int offset_next_ = builder_.getCurrentOffset();
      if (offset_ == offset_next_) {
        empty_element_parsed_guard_(builder_, offset_, "hierarchical_query_clause_1_7");
        break;
      }
      offset_ = offset_next_;
    }
    return true;
  }

  private static boolean hierarchical_query_clause_1_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hierarchical_query_clause_1_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AND);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Extends the most recently completed node with an optional ORDER BY / FOR UPDATE tail. Fails if
   * there is no usable completed node to extend.
   */
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    // The tail is optional, so its result is ignored.
    inner_table_op_tail_0(builder_, level_ + 1);
    // Opens a marker just before the earlier node and closes it here with the same element type.
    // The new node spans the old one plus whatever tail was consumed.
    left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
    left_marker_.drop();
    return true;
  }

  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Accepts ORDER BY then an optional updatability clause, or an updatability clause then an
    // optional ORDER BY. Either order parses, with each part at most once.
    result_ = inner_table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = inner_table_op_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean inner_table_op_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean inner_table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0_1")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean inner_table_op_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = updatability_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean inner_table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1_1")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /*
  insert_into_clause ::= 'into' insert_into_target
  */
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    // Builds no node of its own; the INTO keyword and target stay inside the caller's node.
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!nextTokenIs(builder_, ORA_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_INTO);
    // Committed after INTO, so a missing target is reported as an error and the method still
    // returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
