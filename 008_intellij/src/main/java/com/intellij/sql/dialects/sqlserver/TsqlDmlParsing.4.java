package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Recursive-descent rules for T-SQL DML. Each rule returns true on a match. On a miss it rolls its
 * marker back, so the builder is where it started, unless the rule is pinned.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlDmlParsing {

  // grouping_set_item | grand_total | grouping_set_item_list
  static boolean grouping_set(PsiBuilder builder_, int level_) {
    // recursion_guard_ stops descent once the nesting level is too deep, and the rule then fails
    // without touching the builder.
    if (!recursion_guard_(builder_, level_, "grouping_set")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = grouping_set_item(builder_, level_ + 1);
    // The first alternative that matches wins, so this order decides inputs that more than one
    // alternative could accept.
    if (!result_) result_ = grand_total(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // simple_group_by_item | ( (ROLLUP |CUBE) composite_group_by_item_list)
  static boolean grouping_set_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_set_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = simple_group_by_item(builder_, level_ + 1);
    if (!result_) result_ = grouping_set_item_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ROLLUP |CUBE) composite_group_by_item_list
  private static boolean grouping_set_item_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_set_item_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = grouping_set_item_1_0(builder_, level_ + 1);
    result_ = result_ && composite_group_by_item_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROLLUP |CUBE
  private static boolean grouping_set_item_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_set_item_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ROLLUP or CUBE must come before the composite list. If neither is present,
    // grouping_set_item_1 fails without consuming anything.
    result_ = consumeToken(builder_, TSQL_ROLLUP);
    if (!result_) result_ = consumeToken(builder_, TSQL_CUBE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' grouping_set_item ( ',' grouping_set_item )* ')'
  static boolean grouping_set_item_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Once '(' is consumed the rule is committed. Later failures are reported as errors, the
    // marker is dropped rather than rolled back, and the rule still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, grouping_set_item(builder_, level_ + 1));
    // pinned_ is checked first and result_ last. The comma list and ')' are still parsed after a
    // failed first item, so one bad item does not hide the rest of the list.
    result_ = pinned_ && report_error_(builder_, grouping_set_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ',' grouping_set_item )*
  private static boolean grouping_set_item_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (grouping_set_item_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration matched without advancing, looping again would never end. The guard
      // reports this and stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "grouping_set_item_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always succeeds.
    return true;
  }

  // ',' grouping_set_item
  private static boolean grouping_set_item_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_set_item(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After a comma the pin makes this return true even if the item failed. The enclosing loop
    // keeps going and the missing item is recorded as an error.
    return result_ || pinned_;
  }

  // '(' grouping_set ( ',' grouping_set )* ')'
  static boolean grouping_sets_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_list")) return false;
    // Cheap check on the next token before any marker is created.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, grouping_set(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, grouping_sets_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ',' grouping_set )*
  private static boolean grouping_sets_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (grouping_sets_list_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "grouping_sets_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' grouping_set
  private static boolean grouping_sets_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_set(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // GROUPING SETS grouping_sets_list
  static boolean grouping_sets_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grouping_sets_spec")) return false;
    if (!nextTokenIs(builder_, TSQL_GROUPING)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // GROUPING and SETS must both be present. The rule is not pinned, so "GROUPING" without SETS
    // is rolled back and the caller can try other rules.
    result_ = consumeTokens(builder_, 0, TSQL_GROUPING, TSQL_SETS);
    result_ = result_ && grouping_sets_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // HAVING simple_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_HAVING);
    pinned_ = result_; // pin = 1
    // HAVING is pinned. A missing or bad expression still yields a HAVING_CLAUSE node, with the
    // error inside it.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_HAVING_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // order_by_clause? appended to the latest done node, which is wrapped again with its own type
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    Marker left_marker_ = (Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    // ORDER BY is optional here, so its result is ignored and the wrap happens either way.
    order_by_clause(builder_, level_ + 1);
    // Wraps the node that was finished last, plus any ORDER BY parsed after it, in a new node of
    // the same element type. The ORDER BY ends up as a sibling of the old node inside the new one.
    // precede() must run before drop() because precede needs the original marker.
    left_marker_.precede().done(((LighterASTNode) left_marker_).getTokenType());
    // Dropping the inner marker leaves its children in place without a node of their own, so only
    // the outer node of that type remains.
    left_marker_.drop();
    return true;
  }

  // insert_into_clause output_clause? (values_expression | TSQL_DEFAULT TSQL_VALUES | execute_statement | query_expression query_hints_options_clause?)
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // The text "<insert dml instruction>" is what an error message names when this rule fails.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert dml instruction>");
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // output_clause is optional and its wrapper always returns true, so report_error_ never fires
    // here.
    result_ = result_ && report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    // With the pin set, a failed source part still produces a DML_INSTRUCTION node covering
    // whatever was parsed.
    result_ = pinned_ && insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TSQL_DML_INSTRUCTION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // output_clause?
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // values_expression | TSQL_DEFAULT TSQL_VALUES | execute_statement | query_expression query_hints_options_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order. VALUES lists come before a general query, and DEFAULT
    // VALUES needs both keywords in one consumeTokens call.
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_2_1(builder_, level_ + 1);
    if (!result_) result_ = TsqlDdlParsing.execute_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_2_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TSQL_DEFAULT TSQL_VALUES
  private static boolean insert_dml_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, TSQL_DEFAULT, TSQL_VALUES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // query_expression query_hints_options_clause?
  private static boolean insert_dml_instruction_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = query_expression(builder_, level_ + 1);
    // Query hints are optional and always succeed, so only query_expression decides this branch.
    result_ = result_ && insert_dml_instruction_2_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // query_hints_options_clause?
  private static boolean insert_dml_instruction_2_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2_3_1")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  // INTO? insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause_0(builder_, level_ + 1);
    // INTO is optional and insert_into_clause_0 always returns true. So this rule is pinned even
    // when no token was consumed, and it returns true whenever the recursion guard passes.
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INTO?
  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    consumeToken(builder_, TSQL_INTO);
    return true;
  }

  // !('(' SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Fails at once unless '(' is next. The column list is then tried only when '(' starts
    // something other than SELECT. This separates "t (a, b)" from "t (SELECT ...)".
    if (!nextTokenIsFast(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead. The result is inverted and the marker is always rolled back, so this
    // rule never consumes tokens.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // '(' SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_SELECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (rowset_function_limited | table_reference) table_hints_limited_with_options_clause? (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = insert_into_target_0(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    result_ = result_ && insert_into_target_2(builder_, level_ + 1);
    // Target, hints and column list become one TABLE_COLUMN_LIST node. The rule is not pinned, so
    // any failure rolls everything back with no partial node.
    if (result_) marker_.done(TSQL_TABLE_COLUMN_LIST);
    else marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // rowset_function_limited | table_reference
  private static boolean insert_into_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = rowset_function_limited(builder_, level_ + 1);
    if (!result_) {
      // The table name is parsed as a reference of type SQL_TABLE_REFERENCE, but only if a limited
      // rowset function did not match first.
      result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_hints_limited_with_options_clause?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    table_hints_limited_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // (insert_into_column_list_condition column_list_as_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2")) return false;
    // The column list is optional. A failed lookahead or list is rolled back inside
    // insert_into_target_2_0, and this still returns true.
    insert_into_target_2_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
