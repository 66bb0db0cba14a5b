package com.intellij.sql.dialects.db2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Rule functions for DB2 DML statements. Each method parses the rule in the comment above it and
 * returns true on a match. Callers pass level_ + 1 so that recursion_guard_ can stop runaway
 * recursion.
 */
public class Db2DmlParsing {
  // (DB2_COMMA grouping_set)*
  private static boolean grouping_sets_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero-or-more loop, so it always returns true, and zero repetitions count as a match. An
    // iteration that succeeds without moving the offset ends the loop, which would otherwise spin
    // forever.
    while (true) {
      if (!grouping_sets_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grouping_sets_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // DB2_COMMA grouping_set
  private static boolean grouping_sets_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    // Once INCLUDE-style leading tokens match, the rule is pinned. The marker is kept and the
    // method returns true even if the rest is malformed, with errors reported instead of
    // backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_set(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The exit step can change the result. The return value is still true whenever the rule was
    // pinned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DB2_GROUPING DB2_SETS grouping_sets_list
  static boolean grouping_sets_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_spec")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_GROUPING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // GROUPING and SETS must both be present, followed by the list. Nothing is pinned, so any
    // failure rewinds the whole rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_GROUPING, Db2Types.DB2_SETS);
    result_ = result_ && grouping_sets_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DB2_HAVING simple_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_HAVING);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Because HAVING pins the rule, the HAVING_CLAUSE node is built even when the expression
      // after it is missing.
      marker_.done(Db2Types.DB2_HAVING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DB2_INCLUDE DB2_LEFT_PAREN short_ref type_element (DB2_COMMA short_ref type_element)* DB2_RIGHT_PAREN
  static boolean include_columns_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "include_columns_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_INCLUDE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INCLUDE);
    pinned_ = result_; // pin = 1
    // After a failure here, result_ stays false for the whole rule, but later parts are still
    // attempted because pinned_ is true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN));
    // Because pinned_ comes first and result_ comes last, every later part is still attempted
    // after an earlier part fails. Parsing goes on past a missing piece, and report_error_ records
    // what is missing.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, Db2DdlParsing.type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, include_columns_clause_4(builder_, level_ + 1)) && result_;
    // The closing paren is required for a clean match. A failure here makes the rule report a
    // failure, but it still returns true because it is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (DB2_COMMA short_ref type_element)*
  private static boolean include_columns_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "include_columns_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!include_columns_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "include_columns_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // DB2_COMMA short_ref type_element
  private static boolean include_columns_clause_4_0(PsiBuilder builder_, int level_) {
    // This part has no pin. A comma that is not followed by a full column and type rolls back,
    // which ends the loop and leaves the comma for the closing-paren check.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "include_columns_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // order_by_clause? fetch_first_clause? isolation_clause?
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    // This is a left-extending rule: it wraps the most recently completed node, such as a query
    // already parsed, rather than starting a node of its own.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // The guard fails when no completed marker comes before this point, so the tail can never open
    // a statement.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) {
      return false;
    }
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = inner_table_op_tail_0(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // A new marker is placed before the earlier node and closed with that node's own type, so
      // the node grows to cover the tail. The original marker is then dropped, so only the widened
      // node of that type remains.
      left_marker_.precede().done(((LighterASTNode) left_marker_).getTokenType());
      left_marker_.drop();
    }
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    // The result is ignored because the clause is optional. Whatever it matched stays consumed.
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  // fetch_first_clause?
  private static boolean inner_table_op_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_1")) return false;
    fetch_first_clause(builder_, level_ + 1);
    return true;
  }

  // isolation_clause?
  private static boolean inner_table_op_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_2")) return false;
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DB2_INTO (insert_into_target | DB2_LEFT_PAREN query_expression DB2_RIGHT_PAREN) include_columns_clause? (values_expression | with_clause? query_expression) dml_options_clause
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    // The cheap token check returns false before any marker is created or any error section is
    // entered.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, insert_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, insert_dml_instruction_3(builder_, level_ + 1)) && result_;
    // dml_options_clause is the last part and is not wrapped in report_error_, unlike the parts
    // before it.
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // insert_into_target | DB2_LEFT_PAREN query_expression DB2_RIGHT_PAREN
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_into_target(builder_, level_ + 1);
    // Order matters here. A table target is tried first, and only if it fails is a parenthesised
    // query tried as the target.
    if (!result_) result_ = insert_dml_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_LEFT_PAREN query_expression DB2_RIGHT_PAREN
  private static boolean insert_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // include_columns_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    include_columns_clause(builder_, level_ + 1);
    return true;
  }

  // values_expression | with_clause? query_expression
  private static boolean insert_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // VALUES is tried before the query alternative. On failure it rolls back, so the query
    // alternative starts from the same position.
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_clause? query_expression
  private static boolean insert_dml_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_dml_instruction_3_1_0(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_clause?
  private static boolean insert_dml_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_3_1_0")) return false;
    with_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !(DB2_LEFT_PAREN DB2_SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    // This is a negative lookahead. It is true when the next token is "(" and that "(" is not
    // followed by SELECT. A parenthesised column list is therefore never confused with "INSERT
    // INTO t (SELECT ...)".
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // If the next token is not "(" the condition is false, so the optional column list after the
    // table is skipped.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    // The lookahead always rewinds, so it consumes no tokens whether or not it matched.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // DB2_LEFT_PAREN DB2_SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SELECT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_ref (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The frame name given here labels this rule in error messages produced inside the section.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    if (result_) {
      // The node spans the table reference and its optional column list. It is created only on
      // success, and failure rewinds fully because this rule has no pin.
      marker_.done(Db2Types.DB2_TABLE_COLUMN_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (insert_into_column_list_condition column_list_as_ref_list)?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DB2_INSERT column_list_as_ref_list? values_expression
  static boolean insert_operation(PsiBuilder builder_, int level_) {
    // Nothing is pinned here. A missing VALUES part after INSERT rewinds all the way back to
    // before INSERT, and the rule returns false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_operation")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_INSERT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INSERT);
    result_ = result_ && insert_operation_1(builder_, level_ + 1);
    result_ = result_ && values_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean insert_operation_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_operation_1")) return false;
    // The column list is optional, so its failure is ignored and VALUES is parsed next either way.
    Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DB2_INSERT insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_INSERT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INSERT);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    // Pin = 2 means the statement pins only after INSERT and insert_dml_instruction both succeed.
    // insert_dml_instruction returns true as soon as INTO is consumed, so "INSERT INTO ..." always
    // builds an insert node. A bare "INSERT" without INTO rolls back and returns false.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_INSERT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_INTERSECT)) return false;
    boolean result_ = false, pinned_ = false;
    // The left operand is the node completed just before INTERSECT. The new INTERSECT_EXPRESSION
    // node is opened in front of it.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) {
      return false;
    }
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // This node is built once the INTERSECT operator matches, even if the right-hand
      // query_primary is missing.
      left_marker_.precede().done(Db2Types.DB2_INTERSECT_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DB2_INTERSECT intersect_op_1
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_INTERSECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INTERSECT);
    // intersect_op_1 must succeed after INTERSECT, or the operator rolls back and
    // intersect_expression is not pinned.
    result_ = result_ && intersect_op_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
