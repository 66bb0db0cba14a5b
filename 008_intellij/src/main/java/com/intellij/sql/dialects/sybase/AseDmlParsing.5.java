package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDmlParsing {

  // LEFT OUTER?
  private static boolean join_op_0_1(PsiBuilder builder_, int level_) {
    // Every rule passes level_ + 1 to its children. When the guard refuses a level, the rule fails
    // without consuming input.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT);
    result_ = result_ && join_op_0_1_1(builder_, level_ + 1);
    // Rollback happens only when LEFT is absent, because the OUTER part never fails.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_1_1")) return false;
    // OUTER is optional: the return value is ignored and this always succeeds.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTER);
    return true;
  }

  // RIGHT OUTER?
  private static boolean join_op_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT);
    result_ = result_ && join_op_0_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_2_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OUTER);
    return true;
  }

  /* ********************************************************** */
  // MERGE merge_dml_instruction
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement")) return false;
    // Fails fast without creating a marker when the next token is not MERGE.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_MERGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MERGE);
    result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
    // The pin is set only after the whole sequence has succeeded. So rollback happens exactly when
    // MERGE or the instruction fails, and ASE_MERGE_STATEMENT is created only on success.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_MERGE_STATEMENT);
    // The result can be changed on leaving the error-recording section. The method returns true
    // whenever the rule was pinned.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INTO table_opt_column_list merge_alias_definition? USING (parenthesized_query_expression merge_query_alias_definition | table_reference merge_alias_definition?) ON expression (merge_when_matched_clause | merge_when_not_matched_clause)*
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INTO);
    // From here on the rule is pinned by INTO. A failure in any later part is reported, but the
    // node is still completed and the method returns true instead of rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    // The subrule is called before result_ is checked, so after an earlier failure parsing still
    // continues through the remaining parts and each one can report its own error. Moving result_
    // to the front would short-circuit and skip everything after the first error.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USING)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // This is the last element, so it is not wrapped in report_error_. The loop always returns
    // true anyway.
    result_ = pinned_ && merge_dml_instruction_7(builder_, level_ + 1) && result_;
    // Rollback happens only when INTO itself was missing. Once pinned, the partial input is still
    // wrapped as ASE_DML_INSTRUCTION so the error stays inside the statement.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_DML_INSTRUCTION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // merge_alias_definition?
  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  // parenthesized_query_expression merge_query_alias_definition
  // | table_reference merge_alias_definition?
  private static boolean merge_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = merge_dml_instruction_4_0(builder_, level_ + 1);
    // Ordered choice. The first alternative rolls itself back on failure, so the table-reference
    // form starts from the same token.
    if (!result_) result_ = merge_dml_instruction_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parenthesized_query_expression merge_query_alias_definition
  private static boolean merge_dml_instruction_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parenthesized_query_expression(builder_, level_ + 1);
    result_ = result_ && merge_query_alias_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_reference merge_alias_definition?
  private static boolean merge_dml_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && merge_dml_instruction_4_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // merge_alias_definition?
  private static boolean merge_dml_instruction_4_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_4_1_1")) return false;
    merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  // (merge_when_matched_clause | merge_when_not_matched_clause)*
  private static boolean merge_dml_instruction_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    // A repetition with no upper bound. If an iteration succeeds without moving the offset, the
    // guard is called and the loop stops, which avoids an endless loop on an empty match.
    while (merge_dml_instruction_7_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "merge_dml_instruction_7");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero clauses are accepted, so this always succeeds.
    return true;
  }

  // merge_when_matched_clause | merge_when_not_matched_clause
  private static boolean merge_dml_instruction_7_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both clauses start with WHEN, and the matched form is tried first. "WHEN NOT" fails there
    // without consuming anything, so the not-matched form then starts at the same WHEN. Once "WHEN
    // MATCHED" is read, that clause is pinned and returns true even if incomplete, so the other
    // form is not tried.
    result_ = merge_when_matched_clause(builder_, level_ + 1);
    if (!result_) result_ = merge_when_not_matched_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // AS identifier column_alias_list?
  public static boolean merge_query_alias_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_query_alias_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AS)) return false;
    boolean result_ = false;
    // left rule: wraps the previously completed element
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // If the guard rejects the latest done marker, the rule fails and nothing is consumed.
    if (!AseGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "merge_query_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && merge_query_alias_definition_2(builder_, level_ + 1);
    if (result_) {
      // The local marker is dropped before precede().done so that no open marker is left inside
      // the range the new node covers. The result is a node that spans the previous element plus
      // AS, the identifier and the optional column alias list.
      marker_.drop();
      left_marker_.precede().done(AseTypes.ASE_MERGE_QUERY_ALIAS_DEFINITION);
    }
    else {
      // On failure only AS and anything after it are undone. The previously completed element is
      // left as it was.
      marker_.rollbackTo();
    }
    return result_;
  }

  // column_alias_list?
  private static boolean merge_query_alias_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_query_alias_definition_2")) return false;
    // The optional list's result is ignored, so the alias definition succeeds with or without it.
    AseDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // AS identifier
  public static boolean merge_alias_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_alias_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AS)) return false;
    boolean result_ = false;
    // left rule: wraps the previously completed element
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!AseGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "merge_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // Same left-rule wrapping as the query alias, but with no column alias list. In
      // merge_dml_instruction it is called after table_opt_column_list and after a table
      // reference, so it wraps whichever of those finished last.
      left_marker_.precede().done(AseTypes.ASE_MERGE_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // WHEN NOT MATCHED (AND expression)? THEN INSERT column_list_as_ref_list? values_expression
  static boolean merge_when_not_matched_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = merge_when_not_matched_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // After "WHEN NOT" the clause is pinned. A missing MATCHED is reported, but the clause is kept
    // and parsing continues.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MATCHED));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, merge_when_not_matched_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeTokens(builder_, -1, AseTypes.ASE_THEN, AseTypes.ASE_INSERT)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, merge_when_not_matched_clause_5(builder_, level_ + 1)) && result_;
    // values_expression is required and is the last element. Only the optional column list before
    // it may be absent.
    result_ = pinned_ && values_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHEN NOT
  private static boolean merge_when_not_matched_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WHEN, AseTypes.ASE_NOT);
    // If the two-token sequence does not match, any token already taken is given back, so WHEN
    // remains available to the other clause.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AND expression
  private static boolean merge_when_not_matched_clause_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (AND expression)?
  private static boolean merge_when_not_matched_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_clause_2")) return false;
    merge_when_not_matched_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // column_list_as_ref_list?
  private static boolean merge_when_not_matched_clause_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_not_matched_clause_5")) return false;
    AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WHEN MATCHED (AND expression)? THEN (UPDATE SET set_assignment | DELETE)
  static boolean merge_when_matched_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = merge_when_matched_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, merge_when_matched_clause_1(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_THEN)) && result_;
    result_ = pinned_ && merge_when_matched_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHEN MATCHED
  private static boolean merge_when_matched_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WHEN, AseTypes.ASE_MATCHED);
    // Same all-or-nothing handling for "WHEN MATCHED", which lets the not-matched clause reuse the
    // WHEN.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AND expression
  private static boolean merge_when_matched_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (AND expression)?
  private static boolean merge_when_matched_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause_1")) return false;
    merge_when_matched_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // UPDATE SET set_assignment | DELETE
  private static boolean merge_when_matched_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = merge_when_matched_clause_3_0(builder_, level_ + 1);
    // DELETE is tried only after "UPDATE SET set_assignment" has failed and rolled back.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DELETE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UPDATE SET set_assignment
  private static boolean merge_when_matched_clause_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_UPDATE, AseTypes.ASE_SET);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORDER BY order_expression followed by further order items
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_ORDER, AseTypes.ASE_BY);
    pinned_ = result_; // pin = 1
    // The first order_expression is required after ORDER BY. Later items are optional.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(AseTypes.ASE_ORDER_BY_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // further order items, zero or more
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (order_by_clause_3_0(builder_, level_ + 1)) {
      // Same no-progress check as the merge clause loop: an iteration that consumed nothing ends
      // the list.
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
