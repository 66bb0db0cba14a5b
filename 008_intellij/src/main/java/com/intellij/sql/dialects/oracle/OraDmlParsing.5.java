package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing rules for Oracle DML: INSERT targets and statements, INTERSECT, and join operators and
 * clauses. Each rule starts with recursion_guard_ and passes level_ + 1 to nested rules. Every
 * enterErrorRecordingSection is matched by an exitErrorRecordingSection on each path that follows
 * it.
 */
public class OraDmlParsing {

  /* ********************************************************** */
  // !('(' 'select')
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // This returns false outright when the next token is not '(', so the column-list branch in
    // insert_into_target_2_0 is skipped without being tried.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead. It is true only when '(' is not followed by 'select', so
    // "(select ..." after the target is not read as a column list.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    // The marker is always rolled back, whatever the outcome. The predicate inspects tokens but
    // never consumes them.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // '(' 'select'
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SELECT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // dml_table_expression_clause index_from_alias_definition? (insert_into_column_list_condition column_list_as_long_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    result_ = result_ && insert_into_target_2(builder_, level_ + 1);
    if (result_) {
      // The whole target, including the optional alias and column list, becomes one
      // ORA_TABLE_COLUMN_LIST node. On failure nothing is kept.
      marker_.done(ORA_TABLE_COLUMN_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // index_from_alias_definition?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // This alias is optional. Its outcome is ignored and this step always succeeds.
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (insert_into_column_list_condition column_list_as_long_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_2")) return false;
    // The column list is optional. A failed attempt rolls back inside insert_into_target_2_0, and
    // this step still succeeds.
    insert_into_target_2_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_long_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    // The column list is parsed only after the lookahead confirmed the '(' does not open a
    // subquery.
    result_ = result_ && OraGeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // INSERT (single_table_insert_dml_instruction | multi_table_insert)
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    // A quick check on INSERT avoids creating a marker and error section for statements that
    // cannot match.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INSERT);
    result_ = result_ && insert_statement_1(builder_, level_ + 1);
    // pinned_ is copied from result_ after the whole body, so it is never true on failure. An
    // INSERT without a recognisable body rolls back entirely, and the node is made only for a full
    // match.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_INSERT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // single_table_insert_dml_instruction | multi_table_insert
  private static boolean insert_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The single-table form is tried first, and multi_table_insert only when it fails.
    result_ = single_table_insert_dml_instruction(builder_, level_ + 1);
    if (!result_) result_ = multi_table_insert(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_INTERSECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    // The rule is pinned on 'intersect'. Once the keyword is consumed, the rule reports success
    // even without a following query_primary.
    pinned_ = result_;
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // This wraps the preceding query node and the INTERSECT tail into one
      // ORA_INTERSECT_EXPRESSION. It also runs when pinned but query_primary failed, which leaves
      // an incomplete node with the error recorded.
      left_marker_.precede().done(ORA_INTERSECT_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'intersect'
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // This is a single token match, with no recursion guard or marker of its own.
    return SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTERSECT);
  }

  /* ********************************************************** */
  // 'inner'? 'join'
  static boolean join1_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join1_op")) return false;
    // 'inner' or 'join' must come first. 'inner' not followed by 'join' is rolled back.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_INNER)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_JOIN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join1_op_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'inner'?
  private static boolean join1_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join1_op_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_INNER);
    return true;
  }

  /* ********************************************************** */
  // ('cross' | 'natural' 'inner') 'join'
  static boolean join2_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op")) return false;
    // Only 'cross' or 'natural' can start this operator.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CROSS)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_NATURAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join2_op_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'cross' | 'natural' 'inner'
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CROSS);
    // 'cross' alone is enough here; otherwise 'natural inner' must follow.
    if (!result_) result_ = join2_op_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'natural' 'inner'
  private static boolean join2_op_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required, and the pin index 0 means no pin. A lone 'natural' rolls back, so
    // "natural join" falls through to join3_op.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_NATURAL, ORA_INNER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'natural'? (('full' | 'left' | 'right') 'outer'?)? 'join'
  static boolean join3_op(PsiBuilder builder_, int level_) {
    // There is no token pre-check, because everything before 'join' is optional. This accepts
    // "join", "left join", "natural right outer join" and so on.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join3_op_0(builder_, level_ + 1);
    result_ = result_ && join3_op_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'natural'?
  private static boolean join3_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_NATURAL);
    return true;
  }

  // (('full' | 'left' | 'right') 'outer'?)?
  private static boolean join3_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op_1")) return false;
    join3_op_1_0(builder_, level_ + 1);
    return true;
  }

  // ('full' | 'left' | 'right') 'outer'?
  private static boolean join3_op_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join3_op_1_0_0(builder_, level_ + 1);
    // 'outer' is accepted only after full, left or right. In "outer join" this group fails, and
    // the 'outer' token then stops 'join' from matching.
    result_ = result_ && join3_op_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'full' | 'left' | 'right'
  private static boolean join3_op_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of full, left or right is consumed; the first match wins.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'outer'?
  private static boolean join3_op_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join3_op_1_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_OUTER);
    return true;
  }

  /* ********************************************************** */
  // ON value_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    // The rule is pinned on ON. An ON with no valid expression still becomes an
    // ORA_JOIN_CONDITION_CLAUSE and returns true, so join_tail never falls through to using_clause
    // after an ON.
    pinned_ = result_;
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_JOIN_CONDITION_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join2_op from_table
  //                           | join1_op from_table join_tail?
  //                           | query_partition_clause join3_op from_table query_partition_clause? join_tail?
  //                           | join3_op from_table query_partition_clause? join_tail?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    // The node completed just before this call becomes the left operand. On success precede()
    // wraps it into an ORA_JOIN_EXPRESSION, so repeated calls nest to the left: "a join b join c"
    // gives ((a join b) join c).
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // With no completed node before it there is nothing to wrap, so the rule fails without
    // consuming input.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    // Order matters here. A bare or 'inner' join is taken by join_expression_1, which pins on the
    // join keyword and then reports success even without a table. So join_expression_3 only ever
    // sees joins that start with 'natural', 'full', 'left' or 'right'.
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (!result_) result_ = join_expression_2(builder_, level_ + 1);
    if (!result_) result_ = join_expression_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(ORA_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // join2_op from_table
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_;
    // from_table is not wrapped in report_error_ here, but the pin on join2_op still makes the
    // alternative succeed when the table is missing.
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join1_op from_table join_tail?
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join1_op(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ records a missing table without stopping the sequence. The next line still
    // tries join_tail because it tests pinned_, not result_.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    // join_tail is evaluated before result_, so an ON or USING part is still parsed after a failed
    // from_table.
    result_ = pinned_ && join_expression_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join_tail?
  private static boolean join_expression_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1_2")) return false;
    join_tail(builder_, level_ + 1);
    return true;
  }

  // query_partition_clause join3_op from_table query_partition_clause? join_tail?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = query_partition_clause(builder_, level_ + 1);
    result_ = result_ && join3_op(builder_, level_ + 1);
    // The pin is set only after both the partition clause and the join operator have matched. A
    // partition clause without a join operator rolls back and consumes nothing.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    // The optional trailing partition clause and join_tail are attempted even when from_table
    // failed, for the same reason as in join_expression_1.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, join_expression_2_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && join_expression_2_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_partition_clause?
  private static boolean join_expression_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2_3")) return false;
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

  // join_tail?
  private static boolean join_expression_2_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2_4")) return false;
    join_tail(builder_, level_ + 1);
    return true;
  }

  // join3_op from_table query_partition_clause? join_tail?
  private static boolean join_expression_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join3_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, join_expression_3_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && join_expression_3_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_partition_clause?
  private static boolean join_expression_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_3_2")) return false;
    query_partition_clause(builder_, level_ + 1);
    return true;
  }

  // join_tail?
  private static boolean join_expression_3_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_3_3")) return false;
    join_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // join_condition_clause | using_clause
  static boolean join_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_tail")) return false;
    // Only ON or USING can start a tail; any other token leaves the optional tail empty.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ON)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // main_model_0 model_column_clauses main_model_2 model_rules_clause_part
  static boolean main_model(PsiBuilder builder_, int level_) {
    // All four parts must match in order; any failure rolls back to where the model started.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "main_model")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = main_model_0(builder_, level_ + 1);
    result_ = result_ && model_column_clauses(builder_, level_ + 1);
    result_ = result_ && main_model_2(builder_, level_ + 1);
    result_ = result_ && model_rules_clause_part(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }


}
