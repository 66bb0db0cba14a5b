package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDmlParsing {

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "insert_into_target_1_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    // The condition must hold before the column list is parsed. If either part fails, the rollback
    // removes both.
    result = insert_into_column_list_condition(builder, level + 1);
    result = result && MysqlGeneratedParser.column_list_as_ref_list(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // INSERT [ LOW_PRIORITY | DELAYED | HIGH_PRIORITY ] [IGNORE] insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "insert_statement")) return false;
    // Failing early when the token is not INSERT keeps this rule from opening an error section for
    // unrelated statements.
    if (!nextTokenIs(builder, MYSQL_INSERT)) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, MYSQL_INSERT);
    result = result && insert_statement_1(builder, level + 1);
    // Pin = 2 means the pin is set after the priority option. That option always succeeds, so in
    // practice the statement is pinned as soon as INSERT is consumed.
    pinned = result; // pin = 2
    // The IGNORE option always returns true, so this report_error_ call never records an error
    // here.
    result = result && report_error_(builder, insert_statement_2(builder, level + 1));
    // pinned is tested first, so the instruction is still parsed when an earlier element reported
    // an error. result comes last so that short-circuiting on a prior failure never skips the
    // call.
    result = pinned && insert_dml_instruction(builder, level + 1) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(MYSQL_INSERT_STATEMENT);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    // Once pinned, the INSERT_STATEMENT node is always completed and true is returned even when
    // the tail is broken. The gaps are left as reported errors instead of rolling back.
    return result || pinned;
  }

  // [ LOW_PRIORITY | DELAYED | HIGH_PRIORITY ]
  private static boolean insert_statement_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "insert_statement_1")) return false;
    // The option's result is ignored. The bracketed part may be absent, so this wrapper always
    // succeeds.
    insert_statement_1_0(builder, level + 1);
    return true;
  }

  // LOW_PRIORITY | DELAYED | HIGH_PRIORITY
  private static boolean insert_statement_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "insert_statement_1_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_LOW_PRIORITY);
    // The alternatives are tried in order, and the first keyword that matches wins. When none
    // match, the rollback leaves the input unchanged.
    if (!result) result = consumeToken(builder, MYSQL_DELAYED);
    if (!result) result = consumeToken(builder, MYSQL_HIGH_PRIORITY);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // [IGNORE]
  private static boolean insert_statement_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "insert_statement_2")) return false;
    consumeToken(builder, MYSQL_IGNORE);
    return true;
  }

  /* ********************************************************** */
  // INTO variable_reference (COMMA variable_reference)*
  static boolean into_variable_inner(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "into_variable_inner")) return false;
    if (!nextTokenIs(builder, MYSQL_INTO)) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_INTO);
    // The first variable after INTO is required. Any further ones are each preceded by a comma.
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result = result && into_variable_inner_2(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // (COMMA variable_reference)*
  private static boolean into_variable_inner_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "into_variable_inner_2")) return false;
    // The starting offset is remembered so each pass can prove it consumed input.
    int offset = builder.getCurrentOffset();
    while (into_variable_inner_2_0(builder, level + 1)) {
      int nextOffset = builder.getCurrentOffset();
      // If an iteration succeeds without moving the offset, the loop would never end. The guard
      // reports the empty match and the loop stops.
      if (offset == nextOffset) {
        empty_element_parsed_guard_(builder, offset, "into_variable_inner_2");
        break;
      }
      offset = nextOffset;
    }
    return true;
  }

  // COMMA variable_reference
  private static boolean into_variable_inner_2_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "into_variable_inner_2_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_COMMA);
    // A comma with no variable after it fails this step, and the rollback un-consumes the comma so
    // the list ends before it.
    result = result && parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // (CROSS | INNER)? JOIN
  static boolean join1_op(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join1_op")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = join1_op_0(builder, level + 1);
    result = result && consumeToken(builder, MYSQL_JOIN);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // (CROSS | INNER)?
  private static boolean join1_op_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join1_op_0")) return false;
    join1_op_0_0(builder, level + 1);
    return true;
  }

  // (CROSS | INNER)
  private static boolean join1_op_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join1_op_0_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_CROSS);
    if (!result) result = consumeToken(builder, MYSQL_INNER);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // STRAIGHT_JOIN
  static boolean join2_op(PsiBuilder builder, int level) {
    // This is a single token match with no recursion guard or marker. A failed consumeToken leaves
    // the input where it was.
    return consumeToken(builder, MYSQL_STRAIGHT_JOIN);
  }

  /* ********************************************************** */
  // (LEFT | RIGHT) OUTER? JOIN
  static boolean join3_op(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join3_op")) return false;
    // The leading token is checked before marking, so inputs that cannot start this operator cost
    // no marker.
    if (!nextTokenIs(builder, MYSQL_LEFT) && !nextTokenIs(builder, MYSQL_RIGHT)) return false;
    boolean result;
    Marker marker = builder.mark();
    result = join3_op_0(builder, level + 1);
    result = result && join3_op_1(builder, level + 1);
    result = result && consumeToken(builder, MYSQL_JOIN);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // LEFT | RIGHT
  private static boolean join3_op_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join3_op_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_LEFT);
    if (!result) result = consumeToken(builder, MYSQL_RIGHT);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // OUTER?
  private static boolean join3_op_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join3_op_1")) return false;
    consumeToken(builder, MYSQL_OUTER);
    return true;
  }

  /* ********************************************************** */
  // NATURAL ((LEFT | RIGHT) OUTER?)? JOIN
  static boolean join4_op(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join4_op")) return false;
    if (!nextTokenIs(builder, MYSQL_NATURAL)) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_NATURAL);
    // The LEFT/RIGHT OUTER part is optional, so NATURAL JOIN alone is accepted.
    result = result && join4_op_1(builder, level + 1);
    result = result && consumeToken(builder, MYSQL_JOIN);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // ((LEFT | RIGHT) OUTER?)?
  private static boolean join4_op_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join4_op_1")) return false;
    join4_op_1_0(builder, level + 1);
    return true;
  }

  // (LEFT | RIGHT) OUTER?
  private static boolean join4_op_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join4_op_1_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = join4_op_1_0_0(builder, level + 1);
    result = result && join4_op_1_0_1(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // LEFT | RIGHT
  private static boolean join4_op_1_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join4_op_1_0_0")) return false;
    boolean result;
    Marker marker = builder.mark();
    result = consumeToken(builder, MYSQL_LEFT);
    if (!result) result = consumeToken(builder, MYSQL_RIGHT);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  // OUTER?
  private static boolean join4_op_1_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join4_op_1_0_1")) return false;
    consumeToken(builder, MYSQL_OUTER);
    return true;
  }

  /* ********************************************************** */
  // ON value_expression
  public static boolean join_condition_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_condition_clause")) return false;
    if (!nextTokenIs(builder, MYSQL_ON)) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, MYSQL_ON);
    // Pin = 1: once ON is consumed, a missing expression still yields a JOIN_CONDITION_CLAUSE node
    // and a true result.
    pinned = result; // pin = 1
    result = result && MysqlExpressionParsing.value_expression(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(MYSQL_JOIN_CONDITION_CLAUSE);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // join1_op from_table
  //             join_tail?
  //             |
  //             join2_op from_table
  //             join_condition_clause?
  //             |
  //             join3_op from_table
  //             join_tail
  //             |
  //             join4_op from_table
  public static boolean join_expression(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression")) return false;
    boolean result;
    // This rule continues a node that is already built: the most recently completed marker is
    // taken as the left operand. If there is no usable completed marker, the guard makes the rule
    // fail before anything is consumed.
    Marker left_marker_ = (Marker) builder.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder, left_marker_, "join_expression")) return false;
    Marker marker = builder.mark();
    // The section is labelled "<join>" for the error recording of this alternative group.
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", "<join>");
    result = join_expression_0(builder, level + 1);
    if (!result) result = join_expression_1(builder, level + 1);
    if (!result) result = join_expression_2(builder, level + 1);
    if (!result) result = join_expression_3(builder, level + 1);
    if (result) {
      // The inner marker exists only so the attempt can be rolled back. On success it is dropped,
      // and the node is built from the left operand instead.
      marker.drop();
      // Calling precede() on the left operand makes the JOIN_EXPRESSION node start where the left
      // table starts. The result is that the left table and the whole join tail are wrapped
      // together as one node.
      left_marker_.precede().done(MYSQL_JOIN_EXPRESSION);
    }
    else {
      marker.rollbackTo();
    }
    // A pinned value of false is passed, so a join that matches no alternative reports plain
    // failure. The branches pin their own sections internally.
    result = exitErrorRecordingSection(builder, level, result, false, "_SECTION_GENERAL_", null);
    return result;
  }

  // join1_op from_table
  //             join_tail?
  private static boolean join_expression_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_0")) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = join1_op(builder, level + 1);
    pinned = result; // pin = 1
    // The table is reported as an error rather than aborting the branch. The operator already
    // pinned it.
    result = result && report_error_(builder, from_table(builder, level + 1));
    // join_tail is optional here and always returns true. That leaves result reflecting only
    // whether the operator and the table parsed.
    result = pinned && join_expression_0_2(builder, level + 1) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // join_tail?
  private static boolean join_expression_0_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_0_2")) return false;
    join_tail(builder, level + 1);
    return true;
  }

  // join2_op from_table
  //             join_condition_clause?
  private static boolean join_expression_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_1")) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = join2_op(builder, level + 1);
    pinned = result; // pin = 1
    result = result && report_error_(builder, from_table(builder, level + 1));
    result = pinned && join_expression_1_2(builder, level + 1) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // join_condition_clause?
  private static boolean join_expression_1_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_1_2")) return false;
    join_condition_clause(builder, level + 1);
    return true;
  }

  // join3_op from_table
  //             join_tail
  private static boolean join_expression_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_2")) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = join3_op(builder, level + 1);
    pinned = result; // pin = 1
    result = result && report_error_(builder, from_table(builder, level + 1));
    // After LEFT or RIGHT, a join tail is required: an ON or USING clause must follow the table,
    // otherwise the branch is left as an error.
    result = pinned && join_tail(builder, level + 1) && result;
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  // join4_op from_table
  private static boolean join_expression_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_expression_3")) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = join4_op(builder, level + 1);
    pinned = result; // pin = 1
    // Nothing follows the table in the NATURAL form, so a missing table is surfaced only through
    // the pinned section exit.
    result = result && from_table(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.drop();
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

  /* ********************************************************** */
  // join_condition_clause
  //            | using_clause
  static boolean join_tail(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "join_tail")) return false;
    // Failing early when the next token is neither ON nor USING avoids creating a marker and
    // trying both alternatives.
    if (!nextTokenIs(builder, MYSQL_ON) && !nextTokenIs(builder, MYSQL_USING)) return false;
    boolean result;
    Marker marker = builder.mark();
    result = join_condition_clause(builder, level + 1);
    if (!result) result = using_clause(builder, level + 1);
    if (!result) marker.rollbackTo();
    else marker.drop();
    return result;
  }

  /* ********************************************************** */
  // LIMIT limit_clause_1
  public static boolean limit_clause(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "limit_clause")) return false;
    if (!nextTokenIs(builder, MYSQL_LIMIT)) return false;
    boolean result, pinned;
    Marker marker = builder.mark();
    enterErrorRecordingSection(builder, level, "_SECTION_GENERAL_", null);
    result = consumeToken(builder, MYSQL_LIMIT);
    // Pin = 1: after LIMIT, a malformed argument list still completes the LIMIT_CLAUSE node.
    pinned = result; // pin = 1
    result = result && limit_clause_1(builder, level + 1);
    if (!result && !pinned) marker.rollbackTo();
    else marker.done(MYSQL_LIMIT_CLAUSE);
    result = exitErrorRecordingSection(builder, level, result, pinned, "_SECTION_GENERAL_", null);
    return result || pinned;
  }

}
