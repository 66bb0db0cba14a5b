package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

@SuppressWarnings({
  "SimplifiableIfStatement", "UnusedAssignment"
})
public class AseDmlParsing {

  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause")) return false;
    // This checks the token first, so a missing GROUP exits without creating a marker or an error
    // section.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_GROUP, AseTypes.ASE_BY);
    pinned_ = result_;
    // report_error_ records a failure but lets parsing continue. The optional ALL part always
    // succeeds unless the recursion guard trips.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, group_by_clause_2(builder_, level_ + 1));
    // The sub-parser is called before "&& result_" is checked. After the pin, it still runs when
    // an earlier part failed, so recovery keeps consuming the clause.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_GROUP_BY_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once GROUP BY has been consumed, the rule reports success even on later errors. Callers then
    // keep the ASE_GROUP_BY_CLAUSE node instead of backtracking.
    return result_ || pinned_;
  }

  private static boolean group_by_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_2")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    return true;
  }

  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration consumed nothing, the loop would never end. The guard reports the empty
      // match and the loop stops.
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "group_by_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma and the expression must both match. Otherwise the rollback leaves a trailing comma
    // unconsumed, so the enclosing rule sees it.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HAVING);
    // Only the HAVING keyword pins the rule. A missing expression still produces an
    // ASE_HAVING_CLAUSE node, and the error is recorded.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_HAVING_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    // Extends the node that was just completed to the left of the cursor, so the optional ORDER BY
    // and COMPUTE clauses become part of that node rather than siblings of it. If there is no such
    // node, the guard below fails the rule.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!AseGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = inner_table_op_tail_0(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // Opens a new marker just before the left node and closes it after the tail, with the same
      // element type. Dropping the original left marker then leaves one node of that type that
      // spans both the left node and the tail.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      left_marker_.drop();
    }
    return result_;
  }

  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    // ORDER BY is optional, so its result is ignored.
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean inner_table_op_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // This collects zero or more COMPUTE clauses and stops at the first one that fails or
      // consumes nothing.
      if (!compute_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "inner_table_op_tail_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert dml instruction>");
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_DML_INSTRUCTION);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = values_expression(builder_, level_ + 1);
    // VALUES is tried before a query, and the first alternative that matches wins. A query may be
    // followed by an optional plan clause.
    if (!result_) result_ = insert_dml_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean insert_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && insert_dml_instruction_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean insert_dml_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_1_1")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // INTO is optional and this call only returns false when the recursion guard trips. So the pin
    // is normally set even before a table name is seen. A missing target is then recorded as an
    // error instead of backtracking out of the INSERT.
    result_ = insert_into_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped, so this clause does not get a node of its own. insert_into_target
      // builds the node.
      marker_.drop();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INTO);
    return true;
  }

  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without a "(" there can be no column list, so this fails early and the optional list in
    // insert_into_target_1 is skipped.
    if (!AseGeneratedParserUtil.nextTokenIsFast(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead. It succeeds on "(" only when "(" is not followed by SELECT.
    // The marker is always rolled back, so no tokens are consumed either way. "t (a, b)" is taken
    // as a column list, while "t (SELECT ...)" is left for the query parser.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, AseTypes.ASE_LEFT_PAREN);
    // This is used only as the lookahead target, and its marker is discarded by the caller's
    // rollback.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SELECT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    if (result_) {
      // The ASE_TABLE_COLUMN_LIST node covers the table reference plus the optional column list.
      // This rule has no pin, so a missing table reference rolls everything back and returns
      // false.
      marker_.done(AseTypes.ASE_TABLE_COLUMN_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The column list is attempted only when the lookahead allows it. If it fails, the whole
    // optional part is rolled back and the target stays just the table reference.
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INSERT);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    // Unlike the other rules, the pin is set only after both INSERT and the instruction succeed. A
    // failed instruction therefore rolls back the INSERT token and makes the whole statement fail.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_INSERT_STATEMENT);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INTO);
    pinned_ = result_;
    // After INTO, each part is reported separately, so a bad target does not stop the segment,
    // partitioning and lock parts from being parsed.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_1(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_4(builder_, level_ + 1)) && result_;
    // The last part is not wrapped in report_error_, but its result still decides whether the
    // clause counts as fully successful.
    result_ = pinned_ && into_clause_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(AseTypes.ASE_INTO_CLAUSE);
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean into_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    // The alternatives are tried in order: string, EXTERNAL form, EXISTING TABLE, then a table
    // with columns. The first one that matches wins, so the order matters when forms overlap.
    if (!result_) result_ = into_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = into_clause_1_2(builder_, level_ + 1);
    if (!result_) result_ = into_table_column_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean into_clause_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The expected sequence is EXTERNAL, then TABLE, DIRECTORY or FILE, then AT, a string, and an
    // optional column delimiter. Any missing piece rolls back to before EXTERNAL.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXTERNAL);
    result_ = result_ && into_clause_1_1_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && into_clause_1_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean into_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DIRECTORY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean into_clause_1_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1_4")) return false;
    column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean into_clause_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXISTING and TABLE must both be present before the table reference.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_EXISTING, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean into_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_2")) return false;
    // The segment clause is optional, so its result is ignored and this step always succeeds.
    AseDdlParsing.on_segment_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean into_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_3")) return false;
    AseDdlParsing.partitioning_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean into_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4")) return false;
    into_clause_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean into_clause_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LOCK must be followed by DATAROWS, DATAPAGES or ALLPAGES. A LOCK on its own is rolled back
    // and left for the enclosing rule.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOCK);
    result_ = result_ && into_clause_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean into_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAROWS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAPAGES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLPAGES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
