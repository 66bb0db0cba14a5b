package com.intellij.sql.dialects.db2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.type_extends_;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2DmlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2DmlParsing");

  // column_alias_definition ::= identifier -> column_alias_definition
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label is the name this rule is reported under when error recovery describes what was
    // expected.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When the identifier parse already completed a node at this same start offset whose type
    // extends DB2_COLUMN_ALIAS_DEFINITION, the outer marker is dropped so the alias is not wrapped
    // twice in the same node type.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), DB2_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DB2_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // lparen column_alias_definition (comma column_alias_definition)* rparen
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    // This cheap lookahead rejects input without a left paren before any marker or error-recording
    // section is created.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // pinned_ is the first operand here, so once the left paren is consumed this call still runs
    // after an earlier failure. Parsing then continues up to the closing paren instead of stopping
    // at the first error.
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the rule returns true even with errors inside the parens. The caller sees a
    // consumed list with reported errors rather than a rollback it could recover from.
    return result_ || pinned_;
  }

  // (comma column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops the loop when an iteration consumed nothing. Without it, an element that
      // succeeds on empty input would loop forever at the same offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // from_table comma_join_expression_1
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Only a completed node starting at the same offset whose type extends DB2_JOIN_EXPRESSION is
    // reused. A lone from_table still gets wrapped, because zero comma items still count as a
    // match.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), DB2_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DB2_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (comma from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Nothing is pinned here, so a comma not followed by a from_table is rolled back and left for
    // the caller. A trailing comma ends the join list instead of reporting an error inside it.
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // comma row_constructor
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    // This returns false when the next token is not a comma, so callers can loop over row
    // constructors and stop cleanly at the first non-comma.
    if (!nextTokenIs(builder_, DB2_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    // After the comma is consumed, a missing row_constructor leaves the rule pinned. The error is
    // kept and the comma is not given back.
    result_ = result_ && row_constructor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // simple_group_by_item | simple_group_by_item_list
  static boolean composite_group_by_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A single item is tried before the parenthesised list. Because the first branch is rolled
    // back on failure, the list sees the input from the original offset.
    result_ = simple_group_by_item(builder_, level_ + 1);
    if (!result_) result_ = simple_group_by_item_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // lparen composite_group_by_item composite_group_by_item_list_2 rparen
  static boolean composite_group_by_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list")) return false;
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, composite_group_by_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, composite_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // composite_group_by_item_list_2_0*
  private static boolean composite_group_by_item_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!composite_group_by_item_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "composite_group_by_item_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // pin(comma composite_group_by_item)
  private static boolean composite_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    // The comma pins each repetition. A dangling comma is reported here rather than ending the
    // loop silently, unlike the unpinned comma loops in this class.
    pinned_ = result_;
    result_ = result_ && composite_group_by_item(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WAIT FOR OUTCOME
  static boolean concurrent_access_resolution_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "concurrent_access_resolution_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WAIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ is taken straight from the result of consumeTokens, so the clause is committed and
    // its marker kept whenever that call succeeds.
    result_ = consumeTokens(builder_, 1, DB2_WAIT, DB2_FOR, DB2_OUTCOME);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RETURN DATA UNTIL specific_condition_select_value (comma specific_condition_select_value)*
  static boolean continue_handler_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "continue_handler_clause")) return false;
    if (!nextTokenIs(builder_, DB2_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_RETURN, DB2_DATA, DB2_UNTIL);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, specific_condition_select_value(builder_, level_ + 1));
    // continue_handler_clause_4 returns true even with zero extra values, so only the first
    // specific_condition_select_value after RETURN DATA UNTIL is mandatory.
    result_ = pinned_ && continue_handler_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (comma specific_condition_select_value)*
  private static boolean continue_handler_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "continue_handler_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!continue_handler_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "continue_handler_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma specific_condition_select_value
  private static boolean continue_handler_clause_4_0(PsiBuilder builder_, int level_) {
    // Unlike the head of the clause, this repetition is not pinned. A comma without a following
    // value is rolled back and ends the list.
    if (!recursion_guard_(builder_, level_, "continue_handler_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && specific_condition_select_value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CROSS JOIN
  static boolean cross_join_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cross_join_op")) return false;
    if (!nextTokenIs(builder_, DB2_CROSS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The pin argument is 0 and there is no pinned_ flag, so CROSS without JOIN fails as a whole
    // and rolls back.
    result_ = consumeTokens(builder_, 0, DB2_CROSS, DB2_JOIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FINAL|NEW) TABLE LPAREN (insert_statement | update_statement) RPAREN
  //  | OLD TABLE LPAREN (update_statement | delete_statement) RPAREN
  public static boolean data_change_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_change_query_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<data change query expression>");
    result_ = data_change_query_expression_0(builder_, level_ + 1);
    // FINAL or NEW TABLE is tried first. Each branch rolls back on failure, so the OLD branch
    // always starts at the original offset.
    if (!result_) result_ = data_change_query_expression_1(builder_, level_ + 1);
    if (result_) {
      // Unlike the other node-producing rules here, a success is always wrapped in
      // DB2_DATA_CHANGE_QUERY_EXPRESSION, with no check for an already completed node of that
      // type.
      marker_.done(DB2_DATA_CHANGE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // No pin is passed, so any failure inside the parentheses rolls back the whole expression and
    // returns false.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (FINAL|NEW) TABLE LPAREN (insert_statement | update_statement) RPAREN
  private static boolean data_change_query_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_change_query_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = data_change_query_expression_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TABLE);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    // The nested statement must be an insert or update after FINAL or NEW. After OLD, the accepted
    // pair is update or delete instead.
    result_ = result_ && data_change_query_expression_0_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FINAL|NEW
  private static boolean data_change_query_expression_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_change_query_expression_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FINAL);
    if (!result_) result_ = consumeToken(builder_, DB2_NEW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // insert_statement | update_statement
  private static boolean data_change_query_expression_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_change_query_expression_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // insert_statement is tried first and update_statement only if it fails. If an insert parse
    // succeeds, update is never attempted.
    result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OLD TABLE LPAREN (update_statement | delete_statement) RPAREN
  private static boolean data_change_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_change_query_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OLD and TABLE must both match; the pin argument is 0 and the marker rolls back if either is
    // missing.
    result_ = consumeTokens(builder_, 0, DB2_OLD, DB2_TABLE);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && data_change_query_expression_1_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // update_statement | delete_statement
  private static boolean data_change_query_expression_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_change_query_expression_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
