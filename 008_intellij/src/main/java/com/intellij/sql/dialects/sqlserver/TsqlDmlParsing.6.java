package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDmlParsing {

  /**
   * One shared parser instance is handed to comma_list for each item. It adds a level so the
   * recursion guard still counts depth.
   */
  static final GeneratedParserUtilBase.Parser merge_hints_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.merge_hints_0_0(builder_, level_ + 1);
    }
  };
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    // Returns false past the recursion depth limit. This holds for every guarded rule in this
    // file.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<merge dml instruction>");
    result_ = merge_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = merge_into_clause
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_USING));
    // Once pinned, every later element is still attempted, even after an earlier one failed. The
    // sub-parse runs before "&& result_", so its errors get reported and parsing carries on
    // instead of stopping at the first gap.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlDmlParsing.from_table(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ON)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_dml_instruction_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && merge_dml_instruction_7(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. After the into clause matches, a DML
    // instruction node is always produced, even for an incomplete MERGE.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_DML_INSTRUCTION);
    // The section exit may change the final result, so it is reassigned here.
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned parse reports success to the caller even when later parts failed. This keeps error
    // recovery inside this node.
    return result_ || pinned_;
  }

  private static boolean merge_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_5")) return false;
    int matched_offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!merge_when_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // merge_when_clause can succeed without consuming anything. The offset check stops the loop
      // in that case instead of repeating forever.
      if (matched_offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, matched_offset_, "merge_dml_instruction_5");
        break;
      }
      matched_offset_ = next_offset_;
    }
    return true;
  }

  private static boolean merge_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_6")) return false;
    // The output clause is optional, so its result is ignored.
    output_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean merge_dml_instruction_7(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_dml_instruction_7")) return false;
    // The query hints clause is optional, so its result is ignored.
    TsqlDmlParsing.query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // comma-separated list of merge_hints_0_0 items
  static boolean merge_hints(PsiBuilder builder_, int level_) {
    return TsqlGeneratedParser.comma_list(builder_, level_ + 1, merge_hints_0_0_parser_);
  }

  /* ********************************************************** */
  // table_hint_limited | (INDEX LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN)
  private static boolean merge_hints_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_hints_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_hint_limited(builder_, level_ + 1);
    // The INDEX(...) form is tried only when table_hint_limited does not match.
    if (!result_) result_ = merge_hints_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN
  private static boolean merge_hints_0_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_hints_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INDEX);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    // Zero or more further names. The list always has at least the one name parsed above.
    result_ = result_ && merge_hints_0_0_1_3(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA index_name_or_id)*
  private static boolean merge_hints_0_0_1_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_hints_0_0_1_3")) return false;
    int matched_offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!merge_hints_0_0_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (matched_offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, matched_offset_, "merge_hints_0_0_1_3");
        break;
      }
      matched_offset_ = next_offset_;
    }
    return true;
  }

  // COMMA index_name_or_id
  private static boolean merge_hints_0_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_hints_0_0_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // INTO? merge_table_reference merge_alias_definition?
  public static boolean merge_into_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<merge into clause>");
    result_ = merge_into_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_table_reference(builder_, level_ + 1));
    // INTO is optional, so merge_into_clause_0 returns true unless its recursion guard fails.
    // pinned_ is therefore almost always true, and a MERGE_INTO_CLAUSE node is made even when no
    // table reference follows.
    result_ = pinned_ && merge_into_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_MERGE_INTO_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INTO?
  private static boolean merge_into_clause_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_into_clause_0")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INTO);
    return true;
  }

  // merge_alias_definition?
  private static boolean merge_into_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_into_clause_2")) return false;
    TsqlDmlParsing.merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (UPDATE set_clause) | DELETE
  public static boolean merge_matched_action_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_matched_action_clause")) return false;
    // This is a fast exit when the next token cannot start the clause. replaceVariants is only
    // reached when the token is neither DELETE nor UPDATE, and the method returns early only if
    // that call returns true.
    if (!(TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_DELETE) || TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_UPDATE))
        && TsqlGeneratedParserUtil.replaceVariants(builder_, 2, "<merge matched action clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<merge matched action clause>");
    result_ = merge_matched_action_clause_0(builder_, level_ + 1);
    // DELETE is tried only after "UPDATE set_clause" fails. The rollback in
    // merge_matched_action_clause_0 has already restored the position.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DELETE);
    if (result_) marker_.done(TSQL_MERGE_MATCHED_ACTION_CLAUSE);
    else marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // UPDATE set_clause
  private static boolean merge_matched_action_clause_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_matched_action_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_UPDATE);
    result_ = result_ && TsqlDmlParsing.set_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // INSERT column_list_as_ref_list? (values_expression | DEFAULT VALUES)
  public static boolean merge_not_matched_action_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_not_matched_action_clause")) return false;
    // Checking the token first avoids opening a marker and an error section for input that cannot
    // match.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INSERT);
    // After INSERT, the clause node is completed even when the values part is missing.
    pinned_ = result_; // pin = INSERT
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_not_matched_action_clause_1(builder_, level_ + 1));
    result_ = pinned_ && merge_not_matched_action_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_MERGE_NOT_MATCHED_ACTION_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean merge_not_matched_action_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_not_matched_action_clause_1")) return false;
    TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // values_expression | DEFAULT VALUES
  private static boolean merge_not_matched_action_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_not_matched_action_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlDmlParsing.values_expression(builder_, level_ + 1);
    // DEFAULT VALUES is tried only after values_expression fails.
    if (!result_) result_ = merge_not_matched_action_clause_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT VALUES
  private static boolean merge_not_matched_action_clause_2_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_not_matched_action_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT and VALUES must appear together in that order. A partial match is undone by the
    // rollback below.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_DEFAULT, TSQL_VALUES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // merge_statement_inner
  public static boolean merge_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = merge_statement_inner(builder_, level_ + 1);
    // pinned_ is never set in this method, so the marker is rolled back whenever the inner rule
    // fails. The inner rule returns true once MERGE is consumed, so this happens only before
    // MERGE.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_MERGE_STATEMENT);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MERGE top_clause? merge_dml_instruction
  static boolean merge_statement_inner(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement_inner")) return false;
    // This repeats the caller's check because merge_statement_left also calls this rule directly.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_MERGE);
    // After MERGE is consumed, the rest is parsed with error reporting instead of being abandoned.
    pinned_ = result_; // pin = MERGE
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, merge_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && merge_dml_instruction(builder_, level_ + 1) && result_;
    // This rule makes no node of its own. Callers wrap its text as TSQL_MERGE_STATEMENT.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean merge_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement_inner_1")) return false;
    TsqlDmlParsing.top_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // merge_statement_inner, wrapping the preceding done marker
  public static boolean merge_statement_left(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_statement_left")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MERGE)) return false;
    boolean result_ = false;
    // The MERGE statement node is built around the most recently completed element, not started at
    // the current position.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // Stops when the guard rejects the left marker, because precede() below needs a usable one.
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "merge_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No error-recording section is opened here. A failed inner parse is simply rolled back, and
    // the left element is left as it was.
    result_ = merge_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker in front of the left element. done() then closes it after the
      // merge text, so one MERGE_STATEMENT node covers both.
      left_marker_.precede().done(TSQL_MERGE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_reference merge_with_options_clause?
  public static boolean merge_table_reference(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_table_reference")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<merge table reference>");
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && merge_table_reference_1(builder_, level_ + 1);
    // The node wraps the reference parsed as SQL_TABLE_REFERENCE plus any WITH options. Failure
    // rolls back both.
    if (result_) marker_.done(TSQL_TABLE_REFERENCE);
    else marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // merge_with_options_clause?
  private static boolean merge_table_reference_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_table_reference_1")) return false;
    merge_with_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WHEN (merge_when_matched_tail | merge_when_not_matched_tail)
  static boolean merge_when_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_WHEN);
    // After WHEN is consumed, the clause counts as matched even if no tail follows. The offset in
    // merge_dml_instruction_5 still advances past WHEN.
    pinned_ = result_; // pin = WHEN
    result_ = result_ && merge_when_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // merge_when_matched_tail | merge_when_not_matched_tail
  private static boolean merge_when_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The matched tail must be tried before the not-matched tail. Because it rolls back on
    // failure, the order does not leak consumed tokens.
    result_ = merge_when_matched_tail(builder_, level_ + 1);
    if (!result_) result_ = merge_when_not_matched_tail(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // merge_when_matched_tail_0 merge_when_matched_tail_1 THEN merge_matched_action_clause
  static boolean merge_when_matched_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_when_matched_tail")) return false;
    // NOT is accepted here, so "WHEN NOT MATCHED" reaches the matched tail first. This rule is not
    // pinned and rolls back on failure, which leaves the input intact for
    // merge_when_not_matched_tail.
    if (!(TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MATCHED) || TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_NOT))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = merge_when_matched_tail_0(builder_, level_ + 1);
    result_ = result_ && merge_when_matched_tail_1(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_THEN);
    result_ = result_ && merge_matched_action_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
