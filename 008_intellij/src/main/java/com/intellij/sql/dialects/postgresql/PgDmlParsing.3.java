package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Generated recursive descent rules for PostgreSQL DML, one static method per grammar rule or
 * sub-rule. Each method's comment gives the rule it parses. Every method takes the nesting level
 * and passes level_ + 1 down, and returns whether the rule matched. On failure the marker rewinds
 * the builder, unless the rule is pinned.
 */
public class PgDmlParsing {

  // DEFAULT VALUES | values_expression | query_expression
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice: the first alternative that matches wins, and later ones are not tried.
    // DEFAULT VALUES is checked before values_expression and query_expression.
    result_ = insert_dml_instruction_1_0(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT VALUES
  private static boolean insert_dml_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must follow in order. A lone DEFAULT fails and the marker rewinds it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_DEFAULT, PgTypes.PG_VALUES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // returning_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    // The result is ignored: a missing RETURNING clause is allowed and this always succeeds.
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // INTO insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTO);
    // After INTO the clause reports success even if the target is missing. The marker is then
    // dropped rather than rolled back, so INTO stays consumed.
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !('(' SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without a '(' the check fails outright, so the optional column list is skipped.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    // Rolled back even on success so the tokens are left for column_list_as_ref_list to consume.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // '(' SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, PgTypes.PG_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SELECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table reference (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // insert_into_target_1 always returns true, so success here depends only on parseReference.
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    // The node spans the table reference plus the optional column list. A failed reference rolls
    // everything back, because this rule is not pinned.
    if (result_) marker_.done(PgTypes.PG_TABLE_COLUMN_LIST);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (insert_into_column_list_condition column_list_as_ref_list)?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // The optional column list may be absent, so the result is discarded and this always succeeds.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // insert_statement_inner
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INSERT)) return false;
    // pinned_ is never set in this method, so it stays false and only result_ decides the outcome.
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // insert_statement_inner is pinned on INSERT, so it returns true once INSERT is consumed. An
    // INSERT with a broken tail is therefore still marked PG_INSERT_STATEMENT.
    result_ = insert_statement_inner(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(PgTypes.PG_INSERT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INSERT insert_dml_instruction
  static boolean insert_statement_inner(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_inner")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INSERT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INSERT);
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // insert_statement_inner, wrapping the preceding done marker
  public static boolean insert_statement_left(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_left")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INSERT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ =
      (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "insert_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No error recording section is entered here, unlike insert_statement.
    result_ = insert_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // On success the preceding finished marker is wrapped as PG_INSERT_STATEMENT. On failure
      // nothing is consumed and the left marker is left alone.
      left_marker_.precede().done(PgTypes.PG_INSERT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTERSECT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker left_marker_ =
      (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
      // Like join_expression, the preceding query becomes the first child of
      // PG_INTERSECT_EXPRESSION. Once INTERSECT is consumed the node is built even if
      // query_primary fails.
      left_marker_.precede().done(PgTypes.PG_INTERSECT_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INTERSECT ALL?
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTERSECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTERSECT);
    result_ = result_ && intersect_op_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL?
  private static boolean intersect_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op_1")) return false;
    // ALL is optional, so a missing ALL still succeeds with nothing consumed.
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    return true;
  }

  // INTO temporary_or_temp? TABLE? table reference
  public static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, into_clause_1(builder_, level_ + 1));
    // Each later step runs even if an earlier one failed, because result_ comes last in the &&. A
    // bad optional part still lets the table reference be parsed and the clause be closed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, into_clause_2(builder_, level_ + 1)) && result_;
    // With pin = 1, an INTO followed by junk still yields PG_INTO_CLAUSE and returns true, with
    // the error recorded in the section.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(PgTypes.PG_INTO_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // temporary_or_temp?
  private static boolean into_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1")) return false;
    // An absent TEMPORARY/TEMP keyword is allowed, so the result is not checked.
    PgDdlParsing.temporary_or_temp(builder_, level_ + 1);
    return true;
  }

  // TABLE?
  private static boolean into_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLE);
    return true;
  }

  // ON value_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(PgTypes.PG_JOIN_CONDITION_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join_op from_table (join_condition_clause | using_clause)?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) return false;
    // There is no first-token check because join_op may start with NATURAL, CROSS, INNER, LEFT,
    // RIGHT, FULL or JOIN.
    boolean result_ = false, pinned_ = false;
    // Left-recursive form: the already finished marker before the join operator is the left
    // operand, and it is wrapped by precede() below.
    PsiBuilder.Marker left_marker_ =
      (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Fails when there is no finished marker to the left to wrap.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
      // The new PG_JOIN_EXPRESSION starts at the left operand, so it spans "left join_op
      // from_table ...". Pinning after join_op means a bare "JOIN" still builds the node.
      left_marker_.precede().done(PgTypes.PG_JOIN_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (join_condition_clause | using_clause)?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2")) return false;
    // An absent ON or USING is allowed. A join with no condition still succeeds.
    join_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean join_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON is tried before USING. Since join_condition_clause is pinned on ON, an "ON" with a broken
    // expression is kept and USING is not tried.
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NATURAL? (CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?)? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0(builder_, level_ + 1);
    // Every prefix is optional, so only the final JOIN decides success. "LEFT OUTER" without JOIN
    // rolls back to before LEFT.
    result_ = result_ && join_op_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NATURAL?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0")) return false;
    // NATURAL is optional, so this always returns true.
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NATURAL);
    return true;
  }

  // (CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?)?
  private static boolean join_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1")) return false;
    // The join type is optional, so a plain JOIN passes this step with nothing consumed.
    join_op_1_0(builder_, level_ + 1);
    return true;
  }

  // CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_CROSS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INNER);
    if (!result_) result_ = join_op_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_1_0_2_0(builder_, level_ + 1);
    // OUTER is optional, so "LEFT", "RIGHT" or "FULL" alone is accepted before JOIN.
    result_ = result_ && join_op_1_0_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT | RIGHT | FULL
  private static boolean join_op_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER?
  private static boolean join_op_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1_0_2_1")) return false;
    // A missing OUTER still succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OUTER);
    return true;
  }

  // LIMIT (ALL | number)
  public static boolean limit_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause")) return false;
    // This fast exit checks the first token before a marker or error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LIMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LIMIT);
    pinned_ = result_; // pin = 1
    // Pinned on LIMIT: "LIMIT x" still produces PG_LIMIT_CLAUSE and returns true, with the error
    // recorded.
    result_ = result_ && limit_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(PgTypes.PG_LIMIT_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALL | number
  private static boolean limit_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is tried first, then a number. Any other token fails and the marker rewinds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
