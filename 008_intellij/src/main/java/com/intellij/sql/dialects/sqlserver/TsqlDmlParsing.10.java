package com.intellij.sql.dialects.sqlserver;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDmlParsing {

  // (OPENQUERY | OPENROWSET)
  private static boolean rowset_function_limited_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rowset_function_limited_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OPENQUERY);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OPENROWSET);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  select_alias_condition
  	::= !RESERVED statement_recover
  */
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    // When the guard returns false, the rule fails before any marker is created, so nothing is
    // consumed. Each nested call passes level_ + 1.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_alias_condition_0(builder_, level_ + 1);
    // statement_recover runs only after the lookahead has confirmed that the next token is not
    // reserved.
    result_ = result_ && TsqlGeneratedParser.statement_recover(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !RESERVED
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead. The result is the inverse of the RESERVED check, so the rule
    // passes only when the next token is not reserved.
    result_ = !select_alias_condition_0_0(builder_, level_ + 1);
    // The marker is rolled back even when the check matched, so this rule never leaves a token
    // consumed.
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // RESERVED
  private static boolean select_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    // FROM, INTO and ORDER are rejected alongside the reserved-keyword check. In "SELECT a FROM
    // t", FROM therefore starts the next clause instead of being taken as an alias of a.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_FROM);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_INTO);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TSQL_ORDER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  select_alias_definition
  	::= AS? select_alias_condition identifier
  */
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // When reached from select_target, the latest completed node is the expression just parsed. If
    // there is no usable node, the guard below makes the rule fail.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens the new node before the latest completed node.
      // TSQL_SELECT_ALIAS_DEFINITION then spans the expression, the optional AS and the
      // identifier, so "a AS b" becomes one node with a inside it.
      left_marker_.precede().done(TSQL_SELECT_ALIAS_DEFINITION);
    }
    else {
      // On failure, everything since the mark is restored, including a consumed AS, and the left
      // node stays unwrapped.
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    // AS is optional. The consume result is ignored, so this rule succeeds whether or not AS is
    // present.
    TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_AS);
    return true;
  }

  /*
  select_clause
  	::= "SELECT" all_distinct top_with_ties_clause? select_target_list {pin=1}
  */
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SELECT);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, all_distinct(builder_, level_ + 1));
    // Each later part is called before "&& result_", so once SELECT is pinned, TOP and the target
    // list are still attempted after an earlier part failed.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SELECT_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // top_with_ties_clause?
  private static boolean select_clause_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_2")) return false;
    // The result of the optional TOP clause is discarded, so this fails only when the recursion
    // guard does.
    top_with_ties_clause(builder_, level_ + 1);
    return true;
  }

  /*
  select_for_clause
  	::= "FOR" select_for_clause_1 {pin=1}
  */
  public static boolean select_for_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_for_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FOR);
    pinned_ = result_;
    result_ = result_ && select_for_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SELECT_FOR_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BROWSE | select_for_xml_clause
  private static boolean select_for_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_for_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BROWSE is tried first, and FOR XML only when BROWSE is absent. A failed pair of alternatives
    // leaves nothing consumed.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_BROWSE);
    if (!result_) result_ = select_for_xml_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  select_for_xml_clause
  	::= "XML" {pin=1} xml_clause_content
  */
  static boolean select_for_xml_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_for_xml_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_XML)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_XML);
    pinned_ = result_;
    result_ = result_ && xml_clause_content(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  select_into_clause
  	::= "INTO" {pin=1} new_table_definition
  */
  public static boolean select_into_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_into_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_INTO);
    pinned_ = result_;
    // The rule is pinned on INTO, so an INTO without a table definition still yields a
    // TSQL_SELECT_INTO_CLAUSE node.
    result_ = result_ && new_table_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SELECT_INTO_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  select_statement
  	::= select_statement_inner
  */
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    // This is a fast exit unless the input starts with "(" or SELECT. replaceVariants is evaluated
    // only when both tests fail, and the rule returns false only when it returns true.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN) && !TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_SELECT) && TsqlGeneratedParserUtil.replaceVariants(builder_, 2, "<select statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    result_ = select_statement_inner(builder_, level_ + 1);
    // pinned_ is never set in this rule, so a failed inner parse always rolls back and returns
    // false.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SELECT_STATEMENT);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  select_statement_inner
  	::= query_expression compute_clause? select_for_clause? query_hints_options_clause? {pin=1}
  */
  static boolean select_statement_inner(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_inner")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN) && !TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = query_expression(builder_, level_ + 1);
    // The rule is pinned on query_expression. After that, the optional trailing clauses can only
    // add errors, and the rule reports success.
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, select_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, select_statement_inner_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_statement_inner_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // compute_clause?
  private static boolean select_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_inner_1")) return false;
    compute_clause(builder_, level_ + 1);
    return true;
  }

  // select_for_clause?
  private static boolean select_statement_inner_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_inner_2")) return false;
    select_for_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean select_statement_inner_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_inner_3")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /*
  select_statement_left
  	::= select_statement_inner
  */
  public static boolean select_statement_left(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_left")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_LEFT_PAREN) && !TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_SELECT) && TsqlGeneratedParserUtil.replaceVariants(builder_, 2, "<select statement left>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement left>");
    result_ = select_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // This works like select_statement, except the TSQL_SELECT_STATEMENT node starts at the
      // latest completed node. That node becomes its first child.
      left_marker_.precede().done(TSQL_SELECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /*
  select_target
  	::= simple_expression select_target_1
  */
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /*
  select_target_list
  	::= select_target select_target_list_1 {pin=1}
  */
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // select_target_list_1_0*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // A successful iteration that does not move the offset would loop forever, so the guard
      // reports it and the loop stops. For "a, b, c" two iterations advance, and the third finds
      // no comma and breaks.
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so a single target such as "a" is a complete list.
    return true;
  }

  /*
  select_target_list_1_0
  	::= TSQL_COMMA {pin=1} select_target
  */
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The element is pinned on the comma. For a trailing "a," the comma is consumed and the
    // missing target is reported, but the element still returns true.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  set_assignment
  	::= simple_expression assign_op simple_expression {pin=1}
  */
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 1);
    // The rule is pinned on the left expression. If the operator is missing, the error is
    // reported, the right side is still parsed, and the assignment counts as matched.
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, assign_op(builder_, level_ + 1));
    result_ = pinned_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  set_clause
  	::= "SET" {pin=1} set_clause_body
  */
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_SET);
    pinned_ = result_;
    result_ = result_ && set_clause_body(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_SET_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
  set_clause_body
  	::= set_assignment set_clause_body_1
  */
  static boolean set_clause_body(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_clause_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = (set_assignment(builder_, level_ + 1));
    result_ = result_ && (set_clause_body_1(builder_, level_ + 1));
    // The body is unpinned, so a failed body restores all of its input. set_clause is pinned on
    // SET, so it still completes a TSQL_SET_CLAUSE node around a lone SET.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
