/*
 * Recursive-descent rules that turn a DB2 token stream into PSI tree nodes for queries and
 * data-change statements (SELECT, INSERT, UPDATE, DELETE, MERGE, TRUNCATE and RENAME), each method
 * matching one grammar rule or one piece of one against a shared PsiBuilder. Every method opens a
 * marker, tries its parts in order, and then does one of three things: it rolls the marker back so
 * the input is untouched, drops it to keep the tokens without a node, or completes it with a DB2_*
 * element type. Pinned rules commit once their leading part matches. Their later parts still run,
 * and failures go to the error-recording section instead of undoing the match. Several rules read
 * the latest completed marker and wrap it in a new node (joins, set operators, aliases, VALUES
 * rows), so they must be called right after the node they extend. The level argument grows by one
 * per nested call and is checked by recursion_guard_ before any work is done.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.type_extends_;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.column_long_list;

/**
 * The class keeps no per-parse state. Each rule is a static method whose whole context is the
 * PsiBuilder and nesting level passed in. The only static fields are the logger and a stateless
 * Parser wrapper, so rules can be called from the other DB2 parser classes without setup.
 */
@SuppressWarnings({"ALL"})
public class Db2DmlParsing {





  // Logger keyed by this class's fully qualified name; being public and static, one instance is
  // shared by every parse.
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2DmlParsing");

  // column_alias_definition ::= identifier -> column_alias_definition
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    // Matches a single identifier and wraps it as DB2_COLUMN_ALIAS_DEFINITION, unless the
    // identifier already produced a suitable node; it is the element parsed inside
    // column_alias_list. recursion_guard_ is checked before any marker is opened, so a nesting
    // that is too deep returns false without consuming input.
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    // The offset before parsing is kept so the check below can tell whether the latest completed
    // node starts exactly where this rule started.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error-recording frame labelled with the rule's display name; every path past this
    // line reaches the matching exitErrorRecordingSection with the same section name before
    // returning.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the identifier parse already completed a node that starts at start_ and whose type
    // type_extends_ accepts, the outer marker is dropped instead of completed. The tree then gets
    // one alias node rather than one nested inside another of the same kind.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), DB2_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DB2_COLUMN_ALIAS_DEFINITION);
    }
    else {
      // On failure the marker resets the builder to start_, so callers see no tokens consumed.
      marker_.rollbackTo();
    }
    // pinned is passed as false because this rule has no commit point; the value returned is
    // whatever the exit call gives back for result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // lparen column_alias_definition (comma column_alias_definition)* rparen
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    // Parses a parenthesised, comma-separated list of column aliases, as used after a table or DML
    // alias and before AS in a named query. Once '(' is consumed the rule is committed. It keeps
    // the tokens and returns true even if the aliases or the ')' are missing, and leaves those
    // errors to the recording section.
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    // Cheap lookahead: when the next token is not '(' the rule returns false before marking or
    // entering an error section, so optional callers pay almost nothing.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    // The pin is the '(' itself; from here on the rule no longer rolls back.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // result_ sits on the right of &&, so this call and the ')' check below still run after the
    // first alias failed, as long as the pin holds. For "(, b)" the first alias fails at the
    // comma, yet ", b" and ")" are still consumed here.
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    // With the pin set, the marker is dropped rather than rolled back, so a partial list stays in
    // the builder. Rollback happens only when '(' itself was not consumed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the pin was reached, even with result_ false. This is why an optional
    // column_alias_list commits on any '(' that follows an alias.
    return result_ || pinned_;
  }

  // (comma column_alias_definition)*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    // Zero-or-more loop over ", alias" items. It returns true whenever its guard passes, so an
    // empty tail is accepted.
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever; the guard call
      // records the empty match and the loop stops.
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
    // One ", alias" item, pinned on the comma. For "(a, )" the comma is consumed, the alias fails,
    // and the item still returns true. The outer loop has moved past the comma, so its next
    // iteration fails at ')' and ends normally.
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
    // Parses the body of a FROM clause: one from_table, then any number of comma-separated
    // from_tables, grouped under DB2_JOIN_EXPRESSION. For "FROM a, b" the latest completed node
    // starts at b, not at start_, so a new node is made around both. For "FROM a JOIN b ON p" the
    // latest node is the join node built by from_table, which starts at start_. The marker is then
    // dropped whenever type_extends_ accepts that node's type.
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    // comma_join_expression_1 returns true whenever its guard passes, so a single table is enough
    // for success.
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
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
    // Repeats ", from_table" until an item fails or consumes nothing.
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
    // Unpinned: if the comma is not followed by a from_table, both are rolled back and the loop
    // ends. A trailing comma, as in "FROM a," followed by WHERE, is left in the input for the next
    // rule to meet.
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // Parses ", row_constructor" for multi-row VALUES lists; row_constructor_comma_expression
    // reaches it through comma_row_constructor_parser_ and parseAsTree. The comma is the pin, so a
    // comma with no row after it is kept and the missing row is reported rather than handed back.
    if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!nextTokenIs(builder_, DB2_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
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
    // One element inside ROLLUP or CUBE lists. A single expression is tried first, and the
    // parenthesised expression list only when that fails, so "(b, c)" inside "ROLLUP (a, (b, c))"
    // reaches the list form only if the expression parser rejects it.
    if (!recursion_guard_(builder_, level_, "composite_group_by_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // Parses the '(' ... ')' list that follows ROLLUP or CUBE in grouping_set_item, where each
    // element is a composite_group_by_item. It is committed once '(' is consumed, and later
    // elements and the ')' are still attempted after an error.
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list")) return false;
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, composite_group_by_item(builder_, level_ + 1));
    // Runs even when the first element failed, because result_ is evaluated last; in "(, b)" the b
    // is still parsed and only the empty first slot is reported.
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
    // Zero-or-more ", item" loop with the usual no-progress guard.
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
    // Pinned on the comma like the other list tails in the parenthesised group-by rules, so a
    // dangling comma is reported inside the list instead of being handed back.
    if (!recursion_guard_(builder_, level_, "composite_group_by_item_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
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
    // Parses WAIT FOR OUTCOME at the end of a select statement. No node is created, so the three
    // keywords stay as plain tokens under the statement node.
    if (!recursion_guard_(builder_, level_, "concurrent_access_resolution_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WAIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // consumeTokens is called with pin 1 here, while plain keyword pairs elsewhere in this class
    // use 0. pinned_ then just copies result_, so rollback happens exactly when the utility
    // reports the sequence as not matched.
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
    // Parses RETURN DATA UNTIL followed by one or more FEDERATED SQLSTATE conditions. In this
    // class it is called from lateral_query_expression_1_0, where WITHIN must follow it for the
    // prefix to be kept.
    if (!recursion_guard_(builder_, level_, "continue_handler_clause")) return false;
    if (!nextTokenIs(builder_, DB2_RETURN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The three keywords are read as one sequence and serve as the pin; the first condition is
    // then required and reported if absent.
    result_ = consumeTokens(builder_, 1, DB2_RETURN, DB2_DATA, DB2_UNTIL);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, specific_condition_select_value(builder_, level_ + 1));
    // The tail loop runs whenever the pin holds, even if the first condition failed, so later ",
    // FEDERATED ..." items are still parsed.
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
    // Zero-or-more ", condition" loop; stops on a failed item or on an item that consumed nothing.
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
    // Unpinned item: a comma not followed by a full FEDERATED condition is rolled back. That ends
    // the loop and leaves the comma in the input, where the WITHIN check of the caller then fails
    // on it.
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
    // Matches CROSS JOIN as one operator for join_expression_1. The CROSS lookahead avoids opening
    // a marker for any other token.
    if (!recursion_guard_(builder_, level_, "cross_join_op")) return false;
    if (!nextTokenIs(builder_, DB2_CROSS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: both keywords must be present, so a CROSS followed by anything other than JOIN is
    // rolled back here.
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
    // Parses a data-change table reference such as "FINAL TABLE (INSERT INTO t VALUES (1))" or
    // "OLD TABLE (DELETE FROM t)". On success it always completes the node as
    // DB2_DATA_CHANGE_QUERY_EXPRESSION, without the same-type start-offset check some other rules
    // do.
    if (!recursion_guard_(builder_, level_, "data_change_query_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<data change query expression>");
    // FINAL/NEW is tried before OLD. Each branch rolls itself back on failure, so the second
    // starts from the same token as the first.
    result_ = data_change_query_expression_0(builder_, level_ + 1);
    if (!result_) result_ = data_change_query_expression_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_DATA_CHANGE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (FINAL|NEW) TABLE LPAREN (insert_statement | update_statement) RPAREN
  private static boolean data_change_query_expression_0(PsiBuilder builder_, int level_) {
    // FINAL or NEW, then TABLE, '(', an INSERT or UPDATE statement and ')'. Nothing is pinned, so
    // "NEW TABLE (DELETE FROM t)" rolls back completely and the OLD branch is tried next, which
    // fails at NEW.
    if (!recursion_guard_(builder_, level_, "data_change_query_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = data_change_query_expression_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TABLE);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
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
    // The leading keyword of the first branch; FINAL and NEW lead to exactly the same continuation
    // in this rule.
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
    // INSERT before UPDATE; both statement rules check their leading keyword first, so the one
    // that does not apply returns without consuming.
    if (!recursion_guard_(builder_, level_, "data_change_query_expression_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // OLD TABLE must appear as a pair (pin 0), followed by a parenthesised UPDATE or DELETE;
    // INSERT is not accepted in this branch.
    if (!recursion_guard_(builder_, level_, "data_change_query_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // UPDATE is tried first, then DELETE; each is a full statement that completes its own
    // DB2_*_STATEMENT node inside the parentheses.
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

  /* ********************************************************** */
  // DB2_FROM dml_instruction_target dml_alias_definition? include_columns_clause? set_clause? dml_where_clause? dml_options_clause
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    // Parses everything after DELETE: FROM, the target, an optional alias, INCLUDE columns, SET,
    // WHERE and the trailing WITH isolation option. It completes the whole as DB2_DML_INSTRUCTION,
    // the same type used by the insert, update and merge instructions.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    // Without FROM the rule fails at once, and delete_statement then rolls back the DELETE keyword
    // as well.
    if (!nextTokenIs(builder_, DB2_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_FROM);
    // Pinned on FROM, so every following part is still attempted after an earlier failure. The
    // node is completed even when the target is missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, dml_instruction_target(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, delete_dml_instruction_5(builder_, level_ + 1)) && result_;
    // dml_options_clause returns true whenever its guard passes, so the final result depends on
    // the earlier parts.
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // dml_alias_definition?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    // Optional alias after the target; the alias rule's result is ignored because absence is
    // allowed.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    dml_alias_definition(builder_, level_ + 1);
    return true;
  }

  // include_columns_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    // Optional INCLUDE column list; ignored result, absence allowed.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_3")) return false;
    include_columns_clause(builder_, level_ + 1);
    return true;
  }

  // set_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    // Optional SET clause in the delete instruction; its result is ignored.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_4")) return false;
    set_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_5(PsiBuilder builder_, int level_) {
    // Optional WHERE clause, which may be the CURRENT OF cursor form.
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_5")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DB2_DELETE delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    // DELETE followed by a delete instruction, completed as DB2_DELETE_STATEMENT. The pin comes
    // after the second element, so the statement commits only when delete_dml_instruction returns
    // true, which it does as soon as it consumes FROM. "DELETE FROM" with nothing after still
    // yields a statement node, while "DELETE t" rolls back completely and returns false.
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DELETE);
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DELETE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // AS? !(INCLUDE|SET|USING|WHERE|WITH) identifier column_alias_list?
  // wraps the latest done marker
  public static boolean dml_alias_definition(PsiBuilder builder_, int level_) {
    // Table alias after a DML target, wrapping the target node. The latest completed marker, the
    // target, is taken as the left side. On success a new DB2_DML_ALIAS_DEFINITION node is opened
    // before it and closed after the alias, so this rule must run immediately after the target has
    // been parsed.
    if (!recursion_guard_(builder_, level_, "dml_alias_definition")) return false;
    boolean result_ = false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    // invalid_left_marker_guard_ decides whether the latest marker can be wrapped; if not, the
    // rule returns false before opening a marker of its own.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "dml_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml alias definition>");
    // AS is optional, then the keyword check, then the name. In "UPDATE t SET c = 1" the check
    // sees SET and fails, so no alias is taken, and the rollback below also undoes any AS already
    // read.
    result_ = dml_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && dml_alias_definition_1(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && dml_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker placed before the target, and done() closes it here, so the alias
      // node spans target, AS, name and column list.
      left_marker_.precede().done(DB2_DML_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean dml_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_alias_definition_0")) return false;
    consumeToken(builder_, DB2_AS);
    return true;
  }

  // !(INCLUDE|SET|USING|WHERE|WITH)
  private static boolean dml_alias_definition_1(PsiBuilder builder_, int level_) {
    // Negative lookahead: succeeds only when the next token is none of INCLUDE, SET, USING, WHERE
    // or WITH. These are the keywords that can follow the alias in the delete, update and merge
    // instructions, so refusing them as alias names keeps those clauses parseable; in "MERGE INTO
    // t USING s" it stops USING from becoming the alias.
    if (!recursion_guard_(builder_, level_, "dml_alias_definition_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !dml_alias_definition_1_0(builder_, level_ + 1);
    // The marker is rolled back unconditionally, so this check never consumes input whatever its
    // outcome.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // INCLUDE|SET|USING|WHERE|WITH
  private static boolean dml_alias_definition_1_0(PsiBuilder builder_, int level_) {
    // Tries the five keywords in turn; at most one token is consumed, and the caller's rollback
    // undoes it.
    if (!recursion_guard_(builder_, level_, "dml_alias_definition_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCLUDE);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    if (!result_) result_ = consumeToken(builder_, DB2_USING);
    if (!result_) result_ = consumeToken(builder_, DB2_WHERE);
    if (!result_) result_ = consumeToken(builder_, DB2_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_alias_list?
  private static boolean dml_alias_definition_3(PsiBuilder builder_, int level_) {
    // Optional column alias list after the name. column_alias_list commits on '(', so any '(' here
    // is taken as a column list.
    if (!recursion_guard_(builder_, level_, "dml_alias_definition_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference | dml_instruction_target_1 | dml_instruction_target_2
  static boolean dml_instruction_target(PsiBuilder builder_, int level_) {
    // DML target: a plain table reference, ONLY (table) or a parenthesised query, tried in that
    // order. No node is created here; the nodes come from the reference parser or the inner rules.
    if (!recursion_guard_(builder_, level_, "dml_instruction_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // parseReference with SQL_TABLE_REFERENCE is tried first, and the ONLY and '(' branches only
    // when it fails.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) result_ = dml_instruction_target_1(builder_, level_ + 1);
    if (!result_) result_ = dml_instruction_target_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ONLY PAREN_LEFT table_reference PAREN_RIGHT
  private static boolean dml_instruction_target_1(PsiBuilder builder_, int level_) {
    // ONLY '(' table ')' with no pin; a missing ')' undoes the ONLY as well.
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ONLY);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PAREN_LEFT query_expression PAREN_RIGHT
  private static boolean dml_instruction_target_2(PsiBuilder builder_, int level_) {
    // A subquery as the DML target, as in "DELETE FROM (SELECT * FROM t)". Unpinned, so an
    // unbalanced parenthesis rolls back completely.
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // dml_options_clause_0?
  static boolean dml_options_clause(PsiBuilder builder_, int level_) {
    // Optional trailing isolation option shared by the delete, insert, update and merge
    // instructions. It returns true whenever its guard passes, whether or not WITH was found.
    if (!recursion_guard_(builder_, level_, "dml_options_clause")) return false;
    dml_options_clause_0(builder_, level_ + 1);
    return true;
  }

  // WITH dml_options_clause_0_1
  private static boolean dml_options_clause_0(PsiBuilder builder_, int level_) {
    // WITH is kept only if an isolation level follows; otherwise it is rolled back and left for
    // another rule.
    if (!recursion_guard_(builder_, level_, "dml_options_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && dml_options_clause_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RR | RS | CS | UR
  private static boolean dml_options_clause_0_1(PsiBuilder builder_, int level_) {
    // One of the four level keywords. Unlike isolation_clause, this form takes no lock request
    // after RR or RS.
    if (!recursion_guard_(builder_, level_, "dml_options_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_RR);
    if (!result_) result_ = consumeToken(builder_, DB2_RS);
    if (!result_) result_ = consumeToken(builder_, DB2_CS);
    if (!result_) result_ = consumeToken(builder_, DB2_UR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | update_statement | delete_statement | merge_statement | truncate_statement | rename_statement
  static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Entry point for any DML statement; alternatives are tried in order and the first that
    // returns true wins. select_statement comes first and has no keyword lookahead, because it may
    // begin with WITH, SELECT, VALUES or '('. The remaining rules each check their leading keyword
    // before marking.
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WHERE (CURRENT OF cursor_reference | expression)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    // WHERE clause of the delete and update instructions, completed as DB2_WHERE_CLAUSE, the same
    // type as the query where_clause. This one also accepts WHERE CURRENT OF cursor.
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WHERE);
    // Pinned on WHERE: a WHERE with no condition after it still produces a where-clause node, with
    // the gap left to the error section.
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CURRENT OF cursor_reference | expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    // CURRENT OF cursor_reference is tried before the general expression. If CURRENT OF matches
    // but no cursor reference follows, that branch rolls back and the tokens are offered to the
    // expression parser instead.
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0); // expression
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT OF cursor_reference
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    // CURRENT and OF must appear together (pin 0); the cursor name is parsed by parseReference as
    // SQL_CURSOR_REFERENCE.
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_CURRENT, DB2_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // OP_EQ
  static boolean eq_op(PsiBuilder builder_, int level_) {
    // A single '=' token; no recursion guard or marker is used because consumeToken either takes
    // exactly this one token or nothing.
    return consumeToken(builder_, DB2_OP_EQ);
  }

  /* ********************************************************** */
  // FETCH FIRST (ROW | number (ROWS|ROW)) ONLY
  public static boolean fetch_first_clause(PsiBuilder builder_, int level_) {
    // FETCH FIRST ... ONLY, completed as DB2_FETCH_FIRST_CLAUSE. "FETCH FIRST ROW ONLY" and "FETCH
    // FIRST 10 ROWS ONLY" both match, and the count form also accepts ROW, as in "FETCH FIRST 1
    // ROW ONLY".
    if (!recursion_guard_(builder_, level_, "fetch_first_clause")) return false;
    if (!nextTokenIs(builder_, DB2_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // After FETCH FIRST the rule is committed, so a missing count or ONLY leaves an error inside
    // the node rather than a rollback.
    result_ = consumeTokens(builder_, 1, DB2_FETCH, DB2_FIRST);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, fetch_first_clause_2(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DB2_ONLY) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_FETCH_FIRST_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ROW | number (ROWS|ROW)
  private static boolean fetch_first_clause_2(PsiBuilder builder_, int level_) {
    // ROW alone is tried before the count form. "10 ROWS" fails the first branch at the number and
    // is handled by the second.
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = fetch_first_clause_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number (ROWS|ROW)
  private static boolean fetch_first_clause_2_1(PsiBuilder builder_, int level_) {
    // A number must be followed by ROWS or ROW. "FETCH FIRST 10 ONLY" fails here and rolls the
    // number back, leaving the error to the pinned caller.
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && fetch_first_clause_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROWS|ROW
  private static boolean fetch_first_clause_2_1_1(PsiBuilder builder_, int level_) {
    // ROWS before ROW; each is a single token, so the order does not change the outcome.
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROWS);
    if (!result_) result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // !from_alias_condition_0
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead used by from_alias_definition before the alias name. It succeeds only
    // when the next token is neither a reserved keyword nor one of the listed clause keywords. It
    // never consumes input, because the marker is always rolled back.
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

    private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // reservedKeywordCondition is consulted first, then twenty-five explicit keywords that can
        // start the next clause, join or statement. For "FROM t LEFT JOIN u", LEFT matches, the
        // outer check fails, and t gets no alias.
        result_ = reservedKeywordCondition(builder_, level_+1);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_COMMENT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_CREATE);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_CROSS);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_DO);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_EXCEPT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_FETCH);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_FOR);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_FULL);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_GRANT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_GROUP);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_HAVING);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_INNER);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_INTERSECT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_INTO);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_JOIN);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_LEFT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_ON);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_OPTIMIZE);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_ORDER);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_RIGHT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_TABLESAMPLE);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_UNION);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_WAIT);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_WHERE);
        if (!result_) result_ = consumeTokenFast(builder_, DB2_WITH);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
        // Alias of a FROM item, wrapping the item already parsed. Like dml_alias_definition, it
        // takes the latest completed marker and, on success, closes a DB2_FROM_ALIAS_DEFINITION
        // node that starts before it. table_primary requires it after an UNNEST/TABLE function and
        // allows it after the other forms.
        if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
        boolean result_ = false;
        PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
        if (!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
        // In "FROM t AS x (a, b)" this takes AS, passes the keyword check at x, reads x as the
        // name and then the column list. In "FROM t WHERE ..." the check fails, and the whole
        // attempt, including any AS, is rolled back.
        result_ = from_alias_definition_0(builder_, level_ + 1);
        result_ = result_ && from_alias_condition(builder_, level_ + 1);
        result_ = result_ && parseIdentifier(builder_, level_ + 1);
        result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
        if (result_) {
            marker_.drop();
            // The left marker is the from item, so the alias node spans from the item's start to
            // the end of the alias.
            left_marker_.precede().done(DB2_FROM_ALIAS_DEFINITION);
        }
        else {
            marker_.rollbackTo();
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
        return result_;
    }

    // AS?
    private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
        consumeToken(builder_, DB2_AS);
        return true;
    }

    // column_alias_list?
    private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
        column_alias_list(builder_, level_ + 1);
        return true;
    }

    /**
     * lookahead: DB2_FROM
     */
    public static boolean from_clause(PsiBuilder builder_, int level_) {
        // FROM followed by the comma-join list, completed as DB2_FROM_CLAUSE. table_expression has
        // already checked for FROM before calling this.
        if (!recursion_guard_(builder_, level_, "from_clause")) return false;
        if (!nextTokenIs(builder_, DB2_FROM)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, DB2_FROM);
        // Pinned on FROM, so "SELECT a FROM" with nothing after still produces a from-clause node.
        pinned_ = result_;
        result_ = result_ && comma_join_expression(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(DB2_FROM_CLAUSE);
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    /**
     * table_primary join_expression*
     */
    static boolean from_table(PsiBuilder builder_, int level_) {
        // One table primary followed by any joins. join_expression's right operand is again a
        // from_table, so joins that follow a right table before its ON are absorbed into the right
        // side. In "a JOIN b JOIN c ON p ON q", "b JOIN c ON p" is built first, and "ON q" then
        // closes the outer join with a.
        if (!recursion_guard_(builder_, level_, "from_table")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = table_primary(builder_, level_ + 1);
        result_ = result_ && from_table_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // join_expression*
    private static boolean from_table_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            // Each join_expression wraps the node completed just before it. "a JOIN b ON p JOIN c
            // ON q" therefore becomes ((a JOIN b) JOIN c): the second iteration's left marker is
            // the join node built by the first.
            if (!join_expression(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                empty_element_parsed_guard_(builder_, offset_, "from_table_1");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    /**
     * lookahead: DB2_LEFT_PAREN
     */
    static boolean grand_total(PsiBuilder builder_, int level_) {
        // The empty grouping set "()"; both tokens must be present, and no node is created.
        if (!recursion_guard_(builder_, level_, "grand_total")) return false;
        if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, DB2_LEFT_PAREN);
        result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * lookahead: DB2_GROUP
     */
    public static boolean group_by_clause(PsiBuilder builder_, int level_) {
        // GROUP BY with one or more items and an optional WITH ROLLUP or WITH CUBE, completed as
        // DB2_GROUP_BY_CLAUSE. The clause is committed after GROUP BY; the item list and the WITH
        // suffix are still tried after an error.
        if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
        if (!nextTokenIs(builder_, DB2_GROUP)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeTokens(builder_, 1, DB2_GROUP, DB2_BY);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, group_by_item(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, group_by_clause_3(builder_, level_ + 1)) && result_;
        // group_by_clause_4 returns true whenever its guard passes, so the suffix never makes the
        // clause fail.
        result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.done(DB2_GROUP_BY_CLAUSE);
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

  // (',' group_by_item)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    // Zero-or-more ", item" loop with the no-progress guard.
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_3_0(builder_, level_+1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' group_by_item
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    // Unpinned, unlike the comma items inside the parenthesised grouping lists; a trailing comma
    // is rolled back and left in the input.
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && group_by_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (group_by_clause_4_0)?
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    group_by_clause_4_0(builder_, level_+1);
    return true;
  }

  // WITH (ROLLUP | CUBE)
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    // WITH is kept only when ROLLUP or CUBE follows. In "GROUP BY a WITH UR" the WITH is rolled
    // back, so a later isolation clause (inner_table_op_tail or select_statement) can still read
    // "WITH UR".
    if (!recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && group_by_clause_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROLLUP | CUBE
  private static boolean group_by_clause_4_0_1(PsiBuilder builder_, int level_) {
    // ROLLUP before CUBE; each is a single token.
    if (!recursion_guard_(builder_, level_, "group_by_clause_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROLLUP);
    if (!result_) result_ = consumeToken(builder_, DB2_CUBE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
     * grouping_set_item
     * | grouping_sets_spec
     * | grand_total
     */
    static boolean group_by_item(PsiBuilder builder_, int level_) {
        // One GROUP BY entry: a grouping_set_item, a GROUPING SETS specification or the empty set
        // "()", in that order; the first to succeed wins.
        if (!recursion_guard_(builder_, level_, "group_by_item")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = grouping_set_item(builder_, level_ + 1);
        if (!result_) result_ = grouping_sets_spec(builder_, level_ + 1);
        if (!result_) result_ = grand_total(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * grouping_set_item
     * | grand_total
     * | grouping_set_item_list
     */
    static boolean grouping_set(PsiBuilder builder_, int level_) {
        // Element of a GROUPING SETS list: a grouping item, "()", or a parenthesised list of
        // items. "()" is tried before the list because both start with '(' and
        // grouping_set_item_list commits on '('. With the list tried first, "()" would be taken by
        // it with an error for the missing item instead of matching the empty set.
        if (!recursion_guard_(builder_, level_, "grouping_set")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = grouping_set_item(builder_, level_ + 1);
        if (!result_) result_ = grand_total(builder_, level_ + 1);
        if (!result_) result_ = grouping_set_item_list(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * simple_group_by_item
     * | (ROLLUP | CUBE) composite_group_by_item_list
     */
    static boolean grouping_set_item(PsiBuilder builder_, int level_) {
        // A simple expression, or ROLLUP/CUBE followed by a parenthesised list; the expression is
        // tried first.
        if (!recursion_guard_(builder_, level_, "grouping_set_item")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = simple_group_by_item(builder_, level_ + 1);
        if (!result_) result_ = grouping_set_item_1(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // (ROLLUP | CUBE) composite_group_by_item_list
    private static boolean grouping_set_item_1(PsiBuilder builder_, int level_) {
        if (!recursion_guard_(builder_, level_, "grouping_set_item_1")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        // ROLLUP or CUBE without a following '(' list is rolled back here, keyword included.
        result_ = grouping_set_item_1_0(builder_, level_ + 1);
        result_ = result_ && composite_group_by_item_list(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    // ROLLUP | CUBE
    private static boolean grouping_set_item_1_0(PsiBuilder builder_, int level_) {
        // Either keyword introduces the same composite list; the tree keeps which one was written
        // only as the token itself.
        if (!recursion_guard_(builder_, level_, "grouping_set_item_1_0")) return false;
        boolean result_ = false;
        Marker marker_ = builder_.mark();
        result_ = consumeToken(builder_, DB2_ROLLUP);
        if (!result_) result_ = consumeToken(builder_, DB2_CUBE);
        if (!result_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        return result_;
    }

    /**
     * lookahead: DB2_LEFT_PAREN
     * '(' grouping_set_item grouping_set_item_list_2 ')'
     */
    static boolean grouping_set_item_list(PsiBuilder builder_, int level_) {
        // A parenthesised list of grouping items inside GROUPING SETS, for example the "(a, b)"
        // entry of "GROUPING SETS ((a, b), c)". It commits on '('.
        if (!recursion_guard_(builder_, level_, "grouping_set_item_list")) return false;
        if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, DB2_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, grouping_set_item(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, grouping_set_item_list_2(builder_, level_ + 1)) && result_;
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

    // grouping_set_item_list_2_0*
    private static boolean grouping_set_item_list_2(PsiBuilder builder_, int level_) {
        // Zero-or-more ", item" loop with the no-progress guard.
        if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!grouping_set_item_list_2_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if (offset_ == next_offset_) {
                empty_element_parsed_guard_(builder_, offset_, "grouping_set_item_list_2");
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // ',' grouping_set_item
    private static boolean grouping_set_item_list_2_0(PsiBuilder builder_, int level_) {
        // Comma item pinned on the comma, so a dangling comma is reported inside the list.
        if (!recursion_guard_(builder_, level_, "grouping_set_item_list_2_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, DB2_COMMA);
        pinned_ = result_;
        result_ = result_ && grouping_set_item(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        }
        else {
            marker_.drop();
        }
        result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    /**
     * lookahead: DB2_LEFT_PAREN
     * '(' grouping_set grouping_sets_list_2 ')'
     */
    static boolean grouping_sets_list(PsiBuilder builder_, int level_) {
        // The parenthesised list after GROUPING SETS, whose entries are grouping_set values. In
        // "GROUPING SETS ((a, b), (), c)" each of the three entries goes through grouping_set. It
        // commits on '('.
        if (!recursion_guard_(builder_, level_, "grouping_sets_list")) return false;
        if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        Marker marker_ = builder_.mark();
        enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = consumeToken(builder_, DB2_LEFT_PAREN);
        pinned_ = result_;
        result_ = result_ && report_error_(builder_, grouping_set(builder_, level_ + 1));
        result_ = pinned_ && report_error_(builder_, grouping_sets_list_2(builder_, level_ + 1)) && result_;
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

  // (DB2_COMMA grouping_set)*
  private static boolean grouping_sets_list_2(PsiBuilder builder_, int level_) {
    // Zero-or-more ", grouping_set" loop with the no-progress guard.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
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
    // Pinned on the comma like the other parenthesised list tails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_set(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DB2_GROUPING DB2_SETS grouping_sets_list
  static boolean grouping_sets_spec(PsiBuilder builder_, int level_) {
    // GROUPING SETS must be followed by its list. Nothing is pinned, so without a '(' both
    // keywords are rolled back and group_by_item moves on to grand_total.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grouping_sets_spec")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_GROUPING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // HAVING with a condition, completed as DB2_HAVING_CLAUSE; committed on HAVING, so a missing
    // condition still yields the node.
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
      marker_.done(Db2Types.DB2_HAVING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DB2_INCLUDE DB2_LEFT_PAREN short_ref type_element (DB2_COMMA short_ref type_element)* DB2_RIGHT_PAREN
  static boolean include_columns_clause(PsiBuilder builder_, int level_) {
    // INCLUDE '(' column type (, column type)* ')', as in "INCLUDE (c1 INTEGER, c2 VARCHAR(10))".
    // Column names are parsed as SQL_COLUMN_SHORT_REFERENCE and types by
    // Db2DdlParsing.type_element. No node is created, and the rule commits on INCLUDE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "include_columns_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_INCLUDE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INCLUDE);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, Db2DdlParsing.type_element(builder_, level_ + 1)) && result_;
    // The remaining pairs are tried even after an earlier part failed, since the pin holds.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, include_columns_clause_4(builder_, level_ + 1)) && result_;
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
    // Unpinned pair: a comma not followed by both a column name and a type is rolled back and ends
    // the loop. The ')' check then sees that comma and fails.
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
    // Trailing ORDER BY, FETCH FIRST and isolation parts of a query expression, attached to the
    // node completed just before (the union chain). Each part is optional and returns true
    // whenever its guard passes, so result_ is normally true even when none of them is present.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // Without a usable completed marker to extend, the rule fails before marking.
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
      // A new marker is placed before the previous node and closed with that node's own type, read
      // through LighterASTNode. The trailing clauses therefore end up inside a node of the same
      // kind as the query they follow.
      left_marker_.precede().done(((LighterASTNode) left_marker_).getTokenType());
      left_marker_.drop();
    }
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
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
    // Everything after INSERT: INTO, the target, optional INCLUDE columns, the source rows and the
    // trailing isolation option, completed as DB2_DML_INSTRUCTION. It is committed on INTO, so
    // each later part is attempted even when an earlier one failed, as in "INSERT INTO t (a, b)
    // VALUES (1, 2)".
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, insert_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, insert_dml_instruction_3(builder_, level_ + 1)) && result_;
    // dml_options_clause succeeds on empty input, so only the earlier parts decide result_.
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
    // Target alternatives: a table with optional column list first, and a parenthesised query only
    // when insert_into_target fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_into_target(builder_, level_ + 1);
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
    // Unpinned: an unclosed '(' query rolls back, leaving insert_dml_instruction_1 to fail and the
    // pinned caller to report it.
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
    // Optional INCLUDE list between target and rows; its result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    include_columns_clause(builder_, level_ + 1);
    return true;
  }

  // values_expression | with_clause? query_expression
  private static boolean insert_dml_instruction_3(PsiBuilder builder_, int level_) {
    // Row source: a VALUES list is tried first, then an optional WITH clause followed by a query.
    // "INSERT INTO t WITH q AS (SELECT ...) SELECT * FROM q" is handled by the second branch.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // with_clause is optional and returns true here, so the query decides; if the query fails, the
    // WITH clause is rolled back with it.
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
    // Guard before an INSERT column list: succeeds only when the next token is '(' and that '(' is
    // not immediately followed by SELECT. For "INSERT INTO t (a, b) VALUES (1, 2)" it succeeds and
    // the list is parsed. For "INSERT INTO t (SELECT * FROM s)" it fails, so the parenthesis is
    // left for the query branch.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without '(' there can be no column list, so the rule fails at once.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    // Always rolled back, so the check never consumes input.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // DB2_LEFT_PAREN DB2_SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    // Matches '(' SELECT; the '(' was just confirmed by the caller's lookahead, so the fast
    // consume is used for it.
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
    // Table reference with its optional column list. It is completed as DB2_TABLE_COLUMN_LIST even
    // when no list follows, so every INSERT target that matches this rule gets that node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    if (result_) {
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
    // The column list is parsed by Db2GeneratedParser.column_list_as_ref_list only after the guard
    // passes. If that parser fails, both are rolled back and the target is just the table.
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
    // INSERT inside a MERGE WHEN branch: no INTO and no target, only an optional column list and a
    // VALUES list. It is unpinned, so a malformed INSERT branch rolls back and
    // modification_operation returns false.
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
    Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DB2_INSERT insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    // INSERT followed by an insert instruction, completed as DB2_INSERT_STATEMENT. Like
    // delete_statement, it commits only when the instruction returns true, which happens once INTO
    // is consumed; "INSERT t" rolls back entirely.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_INSERT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INSERT);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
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
    // INTERSECT applied to the query node completed just before it. On success a
    // DB2_INTERSECT_EXPRESSION node is opened before that node and closed after the right operand.
    // Because it loops inside query_factor, INTERSECT binds tighter than UNION and EXCEPT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_INTERSECT)) return false;
    boolean result_ = false, pinned_ = false;
    // The left operand is whatever node was completed last, so this must run right after a
    // query_primary or an earlier INTERSECT.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) {
      return false;
    }
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    // Pinned on the operator: a trailing INTERSECT with no right side still creates the wrapping
    // node, with the error recorded.
    pinned_ = result_; // pin = 1
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // The right operand is a single query_primary, so "a INTERSECT b INTERSECT c" is built as
      // ((a INTERSECT b) INTERSECT c) by successive loop iterations.
      left_marker_.precede().done(Db2Types.DB2_INTERSECT_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DB2_INTERSECT intersect_op_1
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // INTERSECT with optional ALL; the operator tokens stay inside the intersect node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_INTERSECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_INTERSECT);
    result_ = result_ && intersect_op_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL?
  private static boolean intersect_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_op_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALL);
    return true;
  }

  /* ********************************************************** */
  // WITH (RR lock_request_clause? | RS lock_request_clause? | CS | UR)
  static boolean isolation_clause(PsiBuilder builder_, int level_) {
    // WITH followed by an isolation level, optionally with a lock request after RR or RS. No node
    // is created. pinned_ is never set to true here, so a WITH not followed by RR, RS, CS or UR is
    // rolled back rather than committed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WITH);
    result_ = result_ && isolation_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RR lock_request_clause? | RS lock_request_clause? | CS | UR
  private static boolean isolation_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // RR and RS come first because they may carry a lock request; CS and UR are single tokens.
    result_ = isolation_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = isolation_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_UR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RR lock_request_clause?
  private static boolean isolation_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // RR is the pin of this branch, and the lock request is optional, so the branch succeeds
    // whenever RR is present.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RR);
    pinned_ = result_;
    result_ = result_ && isolation_clause_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lock_request_clause?
  private static boolean isolation_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_0_1")) return false;
    lock_request_clause(builder_, level_ + 1);
    return true;
  }

  // RS lock_request_clause?
  private static boolean isolation_clause_1_1(PsiBuilder builder_, int level_) {
    // Same shape as the RR branch, for RS with its optional lock request.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RS);
    pinned_ = result_;
    result_ = result_ && isolation_clause_1_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lock_request_clause?
  private static boolean isolation_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_clause_1_1_1")) return false;
    lock_request_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ON simple_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    // ON condition of a join, completed as DB2_JOIN_CONDITION_CLAUSE; committed on ON.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ON);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_JOIN_CONDITION_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join_op from_table join_condition_clause | cross_join_op from_table
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    // Join applied to the from item completed just before it. It tries a qualified join with ON,
    // then CROSS JOIN, and on success wraps the left item, operator and right side in one
    // DB2_JOIN_EXPRESSION. When no join operator follows, both branches roll back and it returns
    // false, which ends from_table_1's loop.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(DB2_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // join_op from_table join_condition_clause
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    // Pinned on the join operator: once JOIN is read, the right table and the ON clause are both
    // attempted, and a missing ON is reported rather than undone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_condition_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // cross_join_op from_table
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    // CROSS JOIN takes no ON clause; it is also pinned on the operator.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = cross_join_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (INNER | (LEFT | RIGHT | FULL) OUTER?)? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    // Optional INNER, or LEFT/RIGHT/FULL with optional OUTER, then JOIN. For "a CROSS JOIN b" the
    // prefix matches nothing and JOIN fails on CROSS, so the rollback leaves CROSS for
    // join_expression_1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (INNER | (LEFT | RIGHT | FULL) OUTER?)?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0")) return false;
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // INNER | (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    // INNER cannot take OUTER: "INNER OUTER JOIN" fails at OUTER, where JOIN is expected.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INNER);
    if (!result_) result_ = join_op_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    // One of LEFT, RIGHT or FULL, then an optional OUTER, so "LEFT JOIN" and "LEFT OUTER JOIN"
    // both reach JOIN here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT | RIGHT | FULL
  private static boolean join_op_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_0_1_1(PsiBuilder builder_, int level_) {
    // OUTER is optional; its result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_OUTER);
    return true;
  }

  /* ********************************************************** */
  // LATERAL (continue_handler_clause WITHIN)? parenthesized_query_expression
  public static boolean lateral_query_expression(PsiBuilder builder_, int level_) {
    // LATERAL followed by an optional RETURN DATA UNTIL ... WITHIN prefix and a parenthesised
    // query, completed as DB2_LATERAL_QUERY_EXPRESSION; committed on LATERAL.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lateral_query_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LATERAL)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LATERAL);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, lateral_query_expression_1(builder_, level_ + 1));
    result_ = pinned_ && parenthesized_query_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_LATERAL_QUERY_EXPRESSION);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (continue_handler_clause WITHIN)?
  private static boolean lateral_query_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lateral_query_expression_1")) return false;
    lateral_query_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // continue_handler_clause WITHIN
  private static boolean lateral_query_expression_1_0(PsiBuilder builder_, int level_) {
    // The continue-handler prefix counts only with WITHIN after it. Without WITHIN it is rolled
    // back, and the query is then sought at the RETURN position; that fails the '(' lookahead and
    // is reported by the pinned caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lateral_query_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = continue_handler_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_WITHIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // USE AND KEEP (SHARE | UPDATE | EXCLUSIVE) LOCKS
  static boolean lock_request_clause(PsiBuilder builder_, int level_) {
    // USE AND KEEP SHARE|UPDATE|EXCLUSIVE LOCKS after RR or RS. No node is created; the rule is
    // committed after the keyword sequence, so a missing lock mode or LOCKS is reported.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_request_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_USE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, DB2_USE, DB2_AND, DB2_KEEP);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, lock_request_clause_3(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_LOCKS) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SHARE | UPDATE | EXCLUSIVE
  private static boolean lock_request_clause_3(PsiBuilder builder_, int level_) {
    // Exactly one lock mode token; UPDATE here is the lock mode, not a statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_request_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SHARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_EXCLUSIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // NOT? MATCHED (AND simple_expression)?
  static boolean matching_condition(PsiBuilder builder_, int level_) {
    // Condition of a MERGE WHEN branch: MATCHED or NOT MATCHED, optionally followed by AND and a
    // further condition.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "matching_condition")) return false;
    // Fast lookahead for either first token; anything else fails before a marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, DB2_MATCHED) &&
        !SqlGeneratedParserUtil.nextTokenIsFast(builder_, DB2_NOT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = matching_condition_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_MATCHED);
    // The pin comes after MATCHED, so a NOT not followed by MATCHED rolls back. Once MATCHED is
    // read, the AND part is optional.
    pinned_ = result_;
    result_ = result_ && matching_condition_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NOT?
  private static boolean matching_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "matching_condition_0")) return false;
    SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_NOT);
    return true;
  }

  // (AND simple_expression)?
  private static boolean matching_condition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "matching_condition_2")) return false;
    matching_condition_2_0(builder_, level_ + 1);
    return true;
  }

  // AND simple_expression
  private static boolean matching_condition_2_0(PsiBuilder builder_, int level_) {
    // AND and its condition are taken together; an AND without a condition is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "matching_condition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DB2_AND);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  merge_dml_instruction ::= INTO (table_reference | '(' query_expression ')') dml_alias_definition? USING from_table ON expression
                            merge_when_matching_clause+ (ELSE IGNORE)? dml_options_clause
  */
  public static boolean merge_dml_instruction(PsiBuilder b, int l) {
    // Everything after MERGE, completed as DB2_DML_INSTRUCTION: INTO, a target table or subquery,
    // optional alias, USING source, ON condition, one or more WHEN branches, optional ELSE IGNORE
    // and the isolation option. It is committed on INTO, and every later part is still attempted
    // after an error, so a missing USING does not stop the ON and WHEN parts from being parsed.
    if (!recursion_guard_(b, l, "merge_dml_instruction")) return false;
    if (!nextTokenIs(b, DB2_INTO)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DB2_INTO);
    p = r;
    r = r && report_error_(b, merge_dml_instruction_1(b, l + 1));
    // The alias rule refuses USING as a name, so in "MERGE INTO t USING s ON ..." USING is left
    // for the next step.
    r = p && report_error_(b, merge_dml_instruction_2(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DB2_USING)) && r;
    r = p && report_error_(b, from_table(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DB2_ON)) && r;
    r = p && report_error_(b, parseSimpleExpression(b, l + 1, 0)) && r;
    r = p && report_error_(b, merge_dml_instruction_7(b, l + 1)) && r;
    r = p && report_error_(b, merge_dml_instruction_8(b, l + 1)) && r;
    r = p && dml_options_clause(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(DB2_DML_INSTRUCTION);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // table_reference | '(' query_expression ')'
  private static boolean merge_dml_instruction_1(PsiBuilder b, int l) {
    // Same target order as dml_instruction_target but without the ONLY form.
    if (!recursion_guard_(b, l, "merge_dml_instruction_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!r) r = merge_dml_instruction_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // '(' query_expression ')'
  private static boolean merge_dml_instruction_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_1_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DB2_LEFT_PAREN);
    r = r && query_expression(b, l + 1);
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // dml_alias_definition?
  private static boolean merge_dml_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_2")) return false;
    dml_alias_definition(b, l + 1);
    return true;
  }

  // merge_when_matching_clause+
  private static boolean merge_dml_instruction_7(PsiBuilder b, int l) {
    // One or more WHEN branches: the first call must succeed, and further branches are read while
    // each call succeeds, with the no-progress guard against an empty match.
    if (!recursion_guard_(b, l, "merge_dml_instruction_7")) return false;
    boolean r;
    Marker m = b.mark();
    r = merge_when_matching_clause(b, l + 1);
    int c = b.getCurrentOffset();
    // The loop condition tests r first, so when the first branch failed nothing more is tried and
    // the marker rolls back.
    while (r && merge_when_matching_clause(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "merge_dml_instruction_7");
        break;
      }
      c = next;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (ELSE IGNORE)?
  private static boolean merge_dml_instruction_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_8")) return false;
    merge_dml_instruction_8_0(b, l + 1);
    return true;
  }

  // ELSE IGNORE
  private static boolean merge_dml_instruction_8_0(PsiBuilder b, int l) {
    // ELSE IGNORE must appear as a pair; a lone ELSE is rolled back.
    if (!recursion_guard_(b, l, "merge_dml_instruction_8_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeTokens(b, 0, DB2_ELSE, DB2_IGNORE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  merge_statement ::= MERGE merge_dml_instruction
  */
  public static boolean merge_statement(PsiBuilder b, int l) {
    // MERGE followed by the merge instruction, completed as DB2_MERGE_STATEMENT. It commits only
    // when the instruction returns true, which happens once INTO has been consumed.
    if (!recursion_guard_(b, l, "merge_statement")) return false;
    if (!nextTokenIs(b, DB2_MERGE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DB2_MERGE);
    r = r && merge_dml_instruction(b, l + 1);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.done(DB2_MERGE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /*
  merge_when_matching_clause ::= WHEN matching_condition THEN (modification_operation | signal_statement)
  */
  static boolean merge_when_matching_clause(PsiBuilder b, int l) {
    // One WHEN branch, committed on WHEN; the condition, THEN and the action are then each
    // attempted. No node is created, so the branch tokens sit directly under the instruction node.
    if (!recursion_guard_(b, l, "merge_when_matching_clause")) return false;
    if (!nextTokenIs(b, DB2_WHEN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, DB2_WHEN);
    p = r;
    r = r && report_error_(b, matching_condition(b, l + 1));
    r = p && report_error_(b, consumeToken(b, DB2_THEN)) && r;
    r = p && merge_when_matching_clause_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // modification_operation | signal_statement
  private static boolean merge_when_matching_clause_3(PsiBuilder b, int l) {
    // The built-in modification actions are tried before Db2OtherParsing.signal_statement.
    if (!recursion_guard_(b, l, "merge_when_matching_clause_3")) return false;
    boolean r;
    Marker m = b.mark();
    r = modification_operation(b, l + 1);
    if (!r) r = Db2OtherParsing.signal_statement(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  modification_operation ::= UPDATE set_clause | DELETE | insert_operation
  */
  static boolean modification_operation(PsiBuilder b, int l) {
    // UPDATE SET ..., DELETE or INSERT ... VALUES ...; none of these forms names a table. DELETE
    // is a single token.
    if (!recursion_guard_(b, l, "modification_operation")) return false;
    boolean r;
    Marker m = b.mark();
    r = modification_operation_0(b, l + 1);
    if (!r) r = consumeToken(b, DB2_DELETE);
    if (!r) r = insert_operation(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // UPDATE set_clause
  private static boolean modification_operation_0(PsiBuilder b, int l) {
    // UPDATE not followed by SET rolls back; once SET is seen the set clause commits on its own
    // pin.
    if (!recursion_guard_(b, l, "modification_operation_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DB2_UPDATE);
    r = r && set_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  named_query_definition ::= identifier column_alias_list? AS '(' query_expression ')'
  */
  public static boolean named_query_definition(PsiBuilder b, int l) {
    // One entry of a WITH clause, such as "q (a, b) AS (SELECT x, y FROM t)", completed as
    // DB2_NAMED_QUERY_DEFINITION. Nothing is pinned, so any missing part rolls the whole entry
    // back.
    if (!recursion_guard_(b, l, "named_query_definition")) return false;
    boolean r;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<named query definition>");
    r = parseIdentifier(b, l + 1);
    r = r && named_query_definition_1(b, l + 1);
    r = r && consumeToken(b, DB2_AS);
    r = r && consumeToken(b, DB2_LEFT_PAREN);
    r = r && query_expression(b, l + 1);
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    if (r) m.done(DB2_NAMED_QUERY_DEFINITION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_1")) return false;
    // column_alias_list commits on '(', so a '(' right after the name is always read as the column
    // list, never as the query.
    column_alias_list(b, l + 1);
    return true;
  }

  /*
  only_table_query_expression ::= ONLY '(' table_reference ')' | OUTER '(' table_reference ')'
  */
  public static boolean only_table_query_expression(PsiBuilder b, int l) {
    // ONLY or OUTER followed by a parenthesised table reference, completed as
    // DB2_ONLY_TABLE_QUERY_EXPRESSION.
    if (!recursion_guard_(b, l, "only_table_query_expression")) return false;
    // The early return needs both tokens absent and replaceVariants to return true;
    // replaceVariants is called only when neither ONLY nor OUTER is next.
    if (!nextTokenIs(b, DB2_ONLY) && !nextTokenIs(b, DB2_OUTER)
        && replaceVariants(b, 2, "<only table query expression>")) return false;
    boolean r;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<only table query expression>");
    r = only_table_query_expression_0(b, l + 1);
    r = r && consumeToken(b, DB2_LEFT_PAREN);
    // table_reference produces its own DB2_TABLE_REFERENCE node inside the parentheses, unlike
    // dml_instruction_target_1, which calls the raw reference parser.
    r = r && table_reference(b, l + 1);
    r = r && consumeToken(b, DB2_RIGHT_PAREN);
    if (r) m.done(DB2_ONLY_TABLE_QUERY_EXPRESSION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ONLY | OUTER
  private static boolean only_table_query_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "only_table_query_expression_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DB2_ONLY);
    if (!r) r = consumeToken(b, DB2_OUTER);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  optimize_for_clause ::= OPTIMIZE FOR number (ROWS | ROW)
  */
  static boolean optimize_for_clause(PsiBuilder b, int l) {
    // OPTIMIZE FOR n ROWS or ROW after a select. No node is created; the rule is committed after
    // OPTIMIZE FOR, so a missing count or ROWS is reported inside the statement.
    if (!recursion_guard_(b, l, "optimize_for_clause")) return false;
    if (!nextTokenIs(b, DB2_OPTIMIZE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, DB2_OPTIMIZE, DB2_FOR);
    p = r;
    r = r && report_error_(b, parseNumber(b, l + 1));
    r = p && optimize_for_clause_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ROWS | ROW
  private static boolean optimize_for_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "optimize_for_clause_3")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DB2_ROWS);
    if (!r) r = consumeToken(b, DB2_ROW);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  order_by_clause ::= ORDER BY order_by_clause_2
  */
  public static boolean order_by_clause(PsiBuilder b, int l) {
    // ORDER BY followed by INPUT SEQUENCE or a list of items, completed as DB2_ORDER_BY_CLAUSE;
    // committed after ORDER BY.
    if (!recursion_guard_(b, l, "order_by_clause")) return false;
    if (!nextTokenIs(b, DB2_ORDER)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, DB2_ORDER, DB2_BY);
    p = r;
    r = r && order_by_clause_2(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(DB2_ORDER_BY_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // INPUT SEQUENCE | order_by_item (',' order_by_item)*
  private static boolean order_by_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_2")) return false;
    boolean r;
    Marker m = b.mark();
    // INPUT SEQUENCE is tried before the item list and needs both keywords.
    r = order_by_clause_2_0(b, l + 1);
    if (!r) r = order_by_clause_2_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // INPUT SEQUENCE
  private static boolean order_by_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_2_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeTokens(b, 0, DB2_INPUT, DB2_SEQUENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // order_by_item (',' order_by_item)*
  private static boolean order_by_clause_2_1(PsiBuilder b, int l) {
    // First item, then the comma tail, which accepts zero further items.
    if (!recursion_guard_(b, l, "order_by_clause_2_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = order_by_item(b, l + 1);
    r = r && order_by_clause_2_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (',' order_by_item)*
  private static boolean order_by_clause_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause_2_1_1")) return false;
    int c = b.getCurrentOffset();
    while (order_by_clause_2_1_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "order_by_clause_2_1_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' order_by_item
  private static boolean order_by_clause_2_1_1_0(PsiBuilder b, int l) {
    // Unpinned comma item: a trailing comma is rolled back and left in the input.
    if (!recursion_guard_(b, l, "order_by_clause_2_1_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, DB2_COMMA);
    r = r && order_by_item(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /*
  order_by_item ::= order_by_item_0 | order_by_item_1
  */
  static boolean order_by_item(PsiBuilder b, int l) {
    // An expression with an optional direction, or ORDER OF table, tried in that order.
    if (!recursion_guard_(b, l, "order_by_item")) return false;
    boolean r;
    Marker m = b.mark();
    r = order_by_item_0(b, l + 1);
    if (!r) r = order_by_item_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // Stateless wrapper that lets comma_row_constructor be passed as a
  // GeneratedParserUtilBase.Parser to parseAsTree. It adds one to the level it receives before
  // calling the rule.
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };

  private static boolean order_by_item_0(final PsiBuilder builder_, final int level_) {
    // An expression followed by an optional direction suffix; the suffix wrapper returns true when
    // its guard passes, so the expression alone decides.
    if (!recursion_guard_(builder_, level_, "order_by_item_0")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_by_item_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean order_by_item_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_item_0_1")) {
      return false;
    }
    order_by_item_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean order_by_item_0_1_0(final PsiBuilder builder_, final int level_) {
    // ASC and DESC branches, each taking only its own NULLS form: ASC may be followed by NULLS
    // LAST and DESC by NULLS FIRST. For "a ASC NULLS FIRST", ASC is taken, the NULLS LAST check
    // rolls back, and NULLS FIRST is left after the item.
    if (!recursion_guard_(builder_, level_, "order_by_item_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = order_by_item_0_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = order_by_item_0_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean order_by_item_0_1_0_0(final PsiBuilder builder_, final int level_) {
    // ASC followed by an optional NULLS LAST.
    if (!recursion_guard_(builder_, level_, "order_by_item_0_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ASC);
    result_ = result_ && order_by_item_0_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean order_by_item_0_1_0_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_item_0_1_0_0_1")) {
      return false;
    }
    order_by_item_0_1_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean order_by_item_0_1_0_0_1_0(final PsiBuilder builder_, final int level_) {
    // NULLS LAST as a pair; a lone NULLS is rolled back.
    if (!recursion_guard_(builder_, level_, "order_by_item_0_1_0_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_NULLS, DB2_LAST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean order_by_item_0_1_0_1(final PsiBuilder builder_, final int level_) {
    // DESC followed by an optional NULLS FIRST.
    if (!recursion_guard_(builder_, level_, "order_by_item_0_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DESC);
    result_ = result_ && order_by_item_0_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean order_by_item_0_1_0_1_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_item_0_1_0_1_1")) {
      return false;
    }
    order_by_item_0_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean order_by_item_0_1_0_1_1_0(final PsiBuilder builder_, final int level_) {
    // NULLS FIRST as a pair; a lone NULLS is rolled back.
    if (!recursion_guard_(builder_, level_, "order_by_item_0_1_0_1_1_0")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_NULLS, DB2_FIRST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean order_by_item_1(final PsiBuilder builder_, final int level_) {
    // ORDER OF followed by a table reference parsed as SQL_TABLE_REFERENCE; tried only after the
    // expression branch failed.
    if (!recursion_guard_(builder_, level_, "order_by_item_1")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_ORDER, DB2_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(
      builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE
    );
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean parenthesized_query_expression(final PsiBuilder builder_, final int level_) {
    // '(' query ')' completed as DB2_PARENTHESIZED_QUERY_EXPRESSION. It is committed on '(', so an
    // unclosed parenthesis still produces the node.
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) {
      return false;
    }
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean parenthesized_table_expression(final PsiBuilder builder_, final int level_) {
    // '(' then a query or a from_table, then ')', completed as DB2_PARENTHESIZED_TABLE_EXPRESSION
    // and used as a FROM item. The query is tried first. "(SELECT ...)" is read as a query, while
    // "(a JOIN b ON p)" fails every query_primary lookahead at a and falls through to from_table.
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) {
      return false;
    }
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_PARENTHESIZED_TABLE_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean parenthesized_table_expression_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) {
      result_ = from_table(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean query_expression(final PsiBuilder builder_, final int level_) {
    // Full query: query_factor (INTERSECT chains), then UNION/EXCEPT chains, then the trailing
    // ORDER BY, FETCH FIRST and isolation parts. It is completed as DB2_QUERY_EXPRESSION unless
    // the latest node already starts here with a type that type_extends_ accepts. For "SELECT a
    // FROM t UNION SELECT b FROM u ORDER BY 1", the union node is built first and
    // inner_table_op_tail then extends it with ORDER BY.
    if (!recursion_guard_(builder_, level_, "query_expression")) {
      return false;
    }
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // The start-offset check avoids a redundant wrapper when the nodes inside already form a
    // complete query node.
    if (last_ != null && last_.getStartOffset() == start_ && Db2GeneratedParser.type_extends_(last_.getTokenType(), DB2_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DB2_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean query_expression_1(final PsiBuilder builder_, final int level_) {
    // Each union_expression wraps the node before it, so "a UNION b EXCEPT c" becomes ((a UNION b)
    // EXCEPT c).
    if (!recursion_guard_(builder_, level_, "query_expression_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (union_expression(builder_, level_ + 1)) {
      final int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  static boolean query_factor(final PsiBuilder builder_, final int level_) {
    // A primary query followed by any number of INTERSECT operations. This level sits below
    // UNION/EXCEPT, so in "a UNION b INTERSECT c" the INTERSECT is parsed inside the right operand
    // of the UNION.
    if (!recursion_guard_(builder_, level_, "query_factor")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean query_factor_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "query_factor_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (intersect_expression(builder_, level_ + 1)) {
      final int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  static boolean query_primary(final PsiBuilder builder_, final int level_) {
    // SELECT ..., '(' query ')' or VALUES ..., each guarded by its own leading-token lookahead, so
    // at most one of them consumes anything.
    if (!recursion_guard_(builder_, level_, "query_primary")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) {
      result_ = parenthesized_query_expression(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = values_expression(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean rename_instruction(final PsiBuilder builder_, final int level_) {
    // Object and new name of a RENAME, completed as DB2_RENAME_TO_CLAUSE: the old object, TO, and
    // the new name as a plain identifier. It is unpinned, so a missing TO rolls back and
    // rename_statement then fails.
    if (!recursion_guard_(builder_, level_, "rename_instruction")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename instruction>");
    result_ = rename_instruction_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_RENAME_TO_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean rename_instruction_0(final PsiBuilder builder_, final int level_) {
    // The INDEX and TABLESPACE forms come first; the table form is last because its TABLE keyword
    // is optional and it accepts a bare name.
    if (!recursion_guard_(builder_, level_, "rename_instruction_0")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = rename_instruction_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = rename_instruction_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = rename_instruction_0_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean rename_instruction_0_0(final PsiBuilder builder_, final int level_) {
    // INDEX name, parsed as SQL_INDEX_REFERENCE.
    if (!recursion_guard_(builder_, level_, "rename_instruction_0_0")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(
      builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE
    );
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean rename_instruction_0_1(final PsiBuilder builder_, final int level_) {
    // TABLESPACE name, parsed as SQL_TABLESPACE_REFERENCE.
    if (!recursion_guard_(builder_, level_, "rename_instruction_0_1")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(
      builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE
    );
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean rename_instruction_0_2(final PsiBuilder builder_, final int level_) {
    // Optional TABLE, then a table reference, so both "RENAME TABLE t TO u" and "RENAME t TO u"
    // reach this branch.
    if (!recursion_guard_(builder_, level_, "rename_instruction_0_2")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = rename_instruction_0_2_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(
      builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE
    );
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean rename_instruction_0_2_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "rename_instruction_0_2_0")) {
      return false;
    }
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  public static boolean rename_statement(final PsiBuilder builder_, final int level_) {
    // RENAME followed by a rename instruction, completed as DB2_RENAME_STATEMENT. Because the
    // instruction is unpinned, the statement commits only when the full "old TO new" matched.
    if (!recursion_guard_(builder_, level_, "rename_statement")) {
      return false;
    }
    if (!nextTokenIs(builder_, DB2_RENAME)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_RENAME);
    result_ = result_ && rename_instruction(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_RENAME_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean row_constructor(final PsiBuilder builder_, final int level_) {
    // One row of a VALUES list. parseSimpleExpression is called with level argument 3 and, when
    // that fails, again with 0; the rule adds no node of its own.
    if (!recursion_guard_(builder_, level_, "row_constructor")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean row_constructor_comma_expression(final PsiBuilder builder_, final int level_) {
    // Turns a VALUES list with several rows into one DB2_COMMA_EXPRESSION node starting at the
    // first row. The first row is the latest completed node, and parseAsTree applies the
    // comma_row_constructor wrapper for the following rows. For "VALUES (1, 2), (3, 4)" the node
    // spans both rows.
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "row_constructor_comma_expression")) {
      return false;
    }
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<row constructor comma expression>");
    result_ = SqlGeneratedParserUtil.parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(DB2_COMMA_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  static boolean select_alias_condition(final PsiBuilder builder_, final int level_) {
    // Negative lookahead before a select-list alias: fails when FROM or INTO comes next, so in
    // "SELECT a FROM t" the FROM is not read as the alias of a. It always rolls back.
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean select_alias_condition_0(final PsiBuilder builder_, final int level_) {
    // FROM or INTO; at most one token is consumed, and the caller's rollback undoes it.
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, DB2_FROM);
    if (!result_) {
      result_ = consumeTokenFast(builder_, DB2_INTO);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean simple_group_by_item(PsiBuilder builder_, int level_) {
    // A group-by element is a single expression; no recursion guard or marker is used, and the
    // expression call's result is returned as is.
    boolean result_;
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    return result_;
  }

  static boolean specific_condition_select_value(PsiBuilder builder_, int level_) {
    // FEDERATED SQLSTATE [VALUE] string [SQLCODE n (, n)*], one condition of a RETURN DATA UNTIL
    // list. The parts are not pinned, so a malformed condition is rolled back entirely.
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value")) return false;
    if (!nextTokenIs(builder_, DB2_FEDERATED)) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FEDERATED, DB2_SQLSTATE);
    result_ = result_ && specific_condition_select_value_2(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && specific_condition_select_value_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean specific_condition_select_value_2(PsiBuilder builder_, int level_) {
    // VALUE is optional between SQLSTATE and the string.
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_2")) return false;
    consumeToken(builder_, DB2_VALUE);
    return true;
  }

  private static boolean specific_condition_select_value_4(PsiBuilder builder_, int level_) {
    // The SQLCODE part is optional; its result is ignored.
    if (!recursion_guard_(builder_, level_, "specific_condition_select_value_4")) return false;
    specific_condition_select_value_4_0(builder_, level_ + 1);
    return true;
  }

  // with_clause? query_expression into_clause? updatability_clause? optimize_for_clause? isolation_clause? concurrent_access_resolution_clause?
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    // Top-level query statement: optional WITH, a query expression, then optional INTO, FOR READ
    // ONLY/UPDATE, OPTIMIZE FOR, isolation and WAIT FOR OUTCOME, completed as
    // DB2_SELECT_STATEMENT. It has no leading-token check because the query can start with several
    // different tokens.
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_;
    boolean pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    result_ = select_statement_0(builder_, level_ + 1);
    result_ = result_ && query_expression(builder_, level_ + 1);
    // Pin after the query. A WITH with no valid query behind it is rolled back along with the WITH
    // clause, while after a valid query the trailing clauses are attempted and errors in them are
    // reported.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, select_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, select_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, select_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, select_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SELECT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // with_clause?
  private static boolean select_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_0")) return false;
    with_clause(builder_, level_ + 1);
    return true;
  }

  // into_clause?
  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_2")) return false;
    // INTO is parsed by Db2OtherParsing.into_clause; this position accepts INTO after the whole
    // query as well as inside simple_query_expression.
    Db2OtherParsing.into_clause(builder_, level_ + 1);
    return true;
  }

  // updatability_clause?
  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_3")) return false;
    updatability_clause(builder_, level_ + 1);
    return true;
  }

  // optimize_for_clause?
  private static boolean select_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_4")) return false;
    optimize_for_clause(builder_, level_ + 1);
    return true;
  }

  // isolation_clause?
  private static boolean select_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_5")) return false;
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  // concurrent_access_resolution_clause?
  private static boolean select_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement_6")) return false;
    concurrent_access_resolution_clause(builder_, level_ + 1);
    return true;
  }

  // simple_expr select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    // One select-list entry: an expression with an optional alias. The alias rule wraps the
    // expression node just completed.
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  //select_target ( COMMA select_target )*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    // Select list, pinned on the first entry, so a bad later entry is reported without undoing the
    // list.
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA select_target )*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    // Zero-or-more ", target" loop with the no-progress guard.
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma, so "SELECT a, FROM t" keeps the comma and reports the missing target.
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // AS? select_alias_condition identifier, wrapping the preceding expression
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    // Alias of a select-list expression, wrapping it in DB2_SELECT_ALIAS_DEFINITION through the
    // latest done marker. Unlike from_alias_definition it takes no column list, and only FROM and
    // INTO are refused as names.
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_;
    Marker left_marker_ = (Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(DB2_SELECT_ALIAS_DEFINITION);
    } else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, DB2_AS);
    return true;
  }

  //select_clause into_clause? table_expression
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    // SELECT list, optional INTO, then the FROM-based table expression, completed as
    // DB2_SIMPLE_QUERY_EXPRESSION. Pinned on the select clause: table_expression needs FROM, so
    // "SELECT 1" without FROM still keeps the node, with result_ false inside it.
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!nextTokenIs(builder_, DB2_SELECT)) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = select_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, simple_query_expression_1(builder_, level_ + 1));
    result_ = pinned_ && table_expression(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SIMPLE_QUERY_EXPRESSION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    Db2OtherParsing.into_clause(builder_, level_ + 1);
    return true;
  }

  // { SELECT { ALL | DISTINCT }? select_target_list }
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    // SELECT, optional ALL or DISTINCT, and the target list, completed as DB2_SELECT_CLAUSE;
    // committed on SELECT.
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, DB2_SELECT)) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_SELECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SELECT_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // { ALL | DISTINCT }?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ALL | DISTINCT
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    // ALL or DISTINCT, at most one of them.
    if (!recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) result_ = consumeToken(builder_, DB2_DISTINCT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //LEFT_PAREN simple_group_by_item ( COMMA simple_group_by_item )* RIGHT_PAREN
  static boolean simple_group_by_item_list(PsiBuilder builder_, int level_) {
    // '(' expression (, expression)* ')' used as a ROLLUP/CUBE element; committed on '('.
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list")) return false;
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, simple_group_by_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, simple_group_by_item_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA simple_group_by_item )*
  private static boolean simple_group_by_item_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!simple_group_by_item_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "simple_group_by_item_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA simple_group_by_item
  private static boolean simple_group_by_item_list_2_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma like the other parenthesised group-by lists.
    if (!recursion_guard_(builder_, level_, "simple_group_by_item_list_2_0")) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && simple_group_by_item(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //SET set_assignment ( COMMA set_assignment ) *
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    // SET with one or more assignments, completed as DB2_SET_CLAUSE and committed on SET. It is
    // used by UPDATE, by the MERGE update action and as an optional part of the delete
    // instruction.
    if (!recursion_guard_(builder_, level_, "set_clause")) return false;
    if (!nextTokenIs(builder_, DB2_SET)) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, set_assignment(builder_, level_ + 1));
    result_ = pinned_ && set_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SET_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( COMMA set_assignment ) *
  private static boolean set_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "set_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA set_assignment
  private static boolean set_clause_2_0(PsiBuilder builder_, int level_) {
    // Unpinned comma item: a trailing comma is rolled back and ends the list.
    if (!recursion_guard_(builder_, level_, "set_clause_2_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //( column_list_as_long_ref_list | simple_expr ) eq_op simple_expr
  static boolean set_assignment(PsiBuilder builder_, int level_) {
    // Assignment "target = value", where the target is a parenthesised column list or an
    // expression. It is pinned once the target is parsed, so a missing '=' or value is reported
    // rather than undone.
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    boolean result_, pinned_;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_assignment_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, eq_op(builder_, level_ + 1));
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_list_as_long_ref_list | simple_expr
  private static boolean set_assignment_0(PsiBuilder builder_, int level_) {
    // column_list_as_long_ref_list is tried first; if it fails, parseSimpleExpression is called
    // with level argument 1. For "(a, b) = (1, 2)" the column list form gets the first chance at
    // "(a, b)".
    if (!recursion_guard_(builder_, level_, "set_assignment_0")) return false;
    boolean result_;
    Marker marker_ = builder_.mark();
    result_ = Db2GeneratedParser.column_list_as_long_ref_list(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DB2_SQLCODE number (',' number)*
  private static boolean specific_condition_select_value_4_0(PsiBuilder builder_, int level_) {
    // SQLCODE followed by one or more numbers; the number list uses unpinned comma items.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_condition_select_value_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQLCODE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && specific_condition_select_value_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (',' number)*
  private static boolean specific_condition_select_value_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_condition_select_value_4_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!specific_condition_select_value_4_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "specific_condition_select_value_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' number
  private static boolean specific_condition_select_value_4_0_2_0(PsiBuilder builder_, int level_) {
    // A comma not followed by a number is rolled back and ends the list.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_condition_select_value_4_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean table_expression(PsiBuilder builder_, int level_) {
    // FROM clause followed by optional WHERE, GROUP BY and HAVING, completed as
    // DB2_TABLE_EXPRESSION. There is no error section and no pin here, but the FROM lookahead
    // fails fast, and from_clause commits on FROM, so with the guards passing this rule returns
    // true once FROM is next.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FROM)) return false;
    boolean result_ = false;;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = from_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(Db2Types.DB2_TABLE_EXPRESSION);
    } else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  static boolean table_primary(PsiBuilder builder_, int level_) {
    // One FROM item, tried in this order: an UNNEST/TABLE function with its required alias; a
    // parenthesised, lateral, data-change, ONLY/OUTER or function form with optional alias; or a
    // table reference with optional alias and TABLESAMPLE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_primary_0(builder_, level_ + 1);
    if (!result_) result_ = table_primary_1(builder_, level_ + 1);
    if (!result_) result_ = table_primary_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // unnest_procedure_call_expression from_alias_definition
  private static boolean table_primary_0(PsiBuilder builder_, int level_) {
    // The UNNEST/TABLE form needs an alias. Without one it rolls back here, and the same input is
    // offered to the next branch.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = unnest_procedure_call_expression(builder_, level_ + 1);
    result_ = result_ && from_alias_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // table_primary_1_0 table_primary_1_1
  private static boolean table_primary_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_primary_1_0(builder_, level_ + 1);
    result_ = result_ && table_primary_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // parenthesized_table_expression |
  //               lateral_query_expression |
  //               data_change_query_expression |
  //               only_table_query_expression |
  //               table_procedure_call_expression
  private static boolean table_primary_1_0(PsiBuilder builder_, int level_) {
    // table_procedure_call_expression is tried last and hands the input to parseDatabaseFunction.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    if (!result_) result_ = lateral_query_expression(builder_, level_ + 1);
    if (!result_) result_ = data_change_query_expression(builder_, level_ + 1);
    if (!result_) result_ = only_table_query_expression(builder_, level_ + 1);
    if (!result_) result_ = table_procedure_call_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // from_alias_definition?
  private static boolean table_primary_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_1_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // table_reference from_alias_definition? tablesample_clause?
  private static boolean table_primary_2(PsiBuilder builder_, int level_) {
    // A table reference, optional alias, then optional TABLESAMPLE. The alias wraps the reference
    // node, and TABLESAMPLE follows the alias.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_primary_2_1(builder_, level_ + 1);
    result_ = result_ && table_primary_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // from_alias_definition?
  private static boolean table_primary_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_2_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // tablesample_clause?
  private static boolean table_primary_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_primary_2_2")) return false;
    tablesample_clause(builder_, level_ + 1);
    return true;
  }

  // database_function
  public static boolean table_procedure_call_expression(PsiBuilder builder_, int level_) {
    // A table function call, completed as DB2_TABLE_EXPRESSION unless parseDatabaseFunction
    // already completed a node starting here whose type type_extends_ accepts.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_procedure_call_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table procedure call expression>");
    result_ = SqlGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, false);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        Db2GeneratedParser.type_extends_(last_.getTokenType(), Db2Types.DB2_TABLE_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(Db2Types.DB2_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // table reference
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    // Wraps a SQL_TABLE_REFERENCE parse in DB2_TABLE_REFERENCE, with the same start-offset check
    // to avoid a second node of that kind.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        Db2GeneratedParser.type_extends_(last_.getTokenType(), Db2Types.DB2_TABLE_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(Db2Types.DB2_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // DB2_TABLESAMPLE (DB2_BERNOULLI | DB2_SYSTEM) DB2_LEFT_PAREN expression DB2_RIGHT_PAREN [DB2_REPEATABLE DB2_LEFT_PAREN expression DB2_RIGHT_PAREN]
  static boolean tablesample_clause(PsiBuilder builder_, int level_) {
    // TABLESAMPLE followed by BERNOULLI or SYSTEM, a parenthesised expression and an optional
    // REPEATABLE part. It is committed on TABLESAMPLE and creates no node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablesample_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_TABLESAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLESAMPLE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, tablesample_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN)) && result_;
    // The REPEATABLE part is optional and returns true, so only the earlier parts decide result_.
    result_ = pinned_ && tablesample_clause_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DB2_BERNOULLI | DB2_SYSTEM
  private static boolean tablesample_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablesample_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_BERNOULLI);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SYSTEM);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [DB2_REPEATABLE DB2_LEFT_PAREN expression DB2_RIGHT_PAREN]
  private static boolean tablesample_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablesample_clause_5")) return false;
    tablesample_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // DB2_REPEATABLE DB2_LEFT_PAREN expression DB2_RIGHT_PAREN
  private static boolean tablesample_clause_5_0(PsiBuilder builder_, int level_) {
    // REPEATABLE and its parenthesised expression are all-or-nothing; a partial match is rolled
    // back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablesample_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_REPEATABLE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_TRUNCATE [DB2_TABLE] table reference truncate_table_option*
  public static boolean truncate_statement(PsiBuilder builder_, int level_) {
    // TRUNCATE [TABLE] name followed by any number of options, completed as
    // DB2_TRUNCATE_STATEMENT. The pin comes after the table name. When no table reference can be
    // parsed, the TRUNCATE keyword is rolled back too, while "TRUNCATE t REUSE STORAGE IMMEDIATE"
    // commits after t and then reads both options.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TRUNCATE);
    result_ = result_ && truncate_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && truncate_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(Db2Types.DB2_TRUNCATE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [DB2_TABLE] table reference
  private static boolean truncate_statement_1(PsiBuilder builder_, int level_) {
    // TABLE is optional, but a table reference is required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_statement_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [DB2_TABLE]
  private static boolean truncate_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLE);
    return true;
  }

  // truncate_table_option*
  private static boolean truncate_statement_2(PsiBuilder builder_, int level_) {
    // Options may appear in any order and any number of times; the loop stops at the first token
    // no option accepts.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!truncate_table_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "truncate_statement_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // Three option forms: storage handling, delete triggers, and IMMEDIATE with an optional CONTINUE
  // IDENTITY.
  static boolean truncate_table_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_option_1(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_option_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (DB2_DROP|DB2_REUSE) DB2_STORAGE
  private static boolean truncate_table_option_0(PsiBuilder builder_, int level_) {
    // DROP or REUSE must be followed by STORAGE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_STORAGE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_DROP|DB2_REUSE
  private static boolean truncate_table_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_REUSE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (DB2_IGNORE|DB2_RESTRICT DB2_WHEN) DB2_DELETE DB2_TRIGGERS
  private static boolean truncate_table_option_1(PsiBuilder builder_, int level_) {
    // IGNORE or RESTRICT WHEN, then DELETE TRIGGERS, as in "RESTRICT WHEN DELETE TRIGGERS".
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_option_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_DELETE, Db2Types.DB2_TRIGGERS);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_IGNORE|DB2_RESTRICT DB2_WHEN
  private static boolean truncate_table_option_1_0(PsiBuilder builder_, int level_) {
    // IGNORE is a single token; RESTRICT needs WHEN right after it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IGNORE);
    if (!result_) result_ = truncate_table_option_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_RESTRICT DB2_WHEN
  private static boolean truncate_table_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_RESTRICT, Db2Types.DB2_WHEN);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // truncate_table_option_2_0 DB2_IMMEDIATE
  private static boolean truncate_table_option_2(PsiBuilder builder_, int level_) {
    // IMMEDIATE with an optional CONTINUE IDENTITY before it; "CONTINUE IDENTITY" without
    // IMMEDIATE is rolled back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_option_2_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IMMEDIATE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

      private static boolean truncate_table_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_2_0")) return false;
    truncate_table_option_2_0_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CONTINUE IDENTITY
  private static boolean truncate_table_option_2_0_0(PsiBuilder builder_, int level_) {
    // CONTINUE IDENTITY as a pair.
    if (!recursion_guard_(builder_, level_, "truncate_table_option_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_CONTINUE, DB2_IDENTITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    // UNION or EXCEPT applied to the query node completed just before it, wrapping it in
    // DB2_UNION_EXPRESSION; EXCEPT uses the same node type as UNION.
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    // The early return needs neither keyword next and replaceVariants to return true;
    // replaceVariants is called only when both checks fail.
    if (!nextTokenIs(builder_, DB2_EXCEPT)
        && !nextTokenIs(builder_, DB2_UNION)
        && replaceVariants(builder_, 2, "<union expression>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker left_marker_ = (Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    // Pinned on the operator: a trailing UNION with no right side still builds the union node
    // around the left query.
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      left_marker_.precede().done(DB2_UNION_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ( UNION | EXCEPT ) [ ALL ]
  static boolean union_op(PsiBuilder builder_, int level_) {
    // Operator with optional ALL; UNION and EXCEPT take the same path.
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, DB2_EXCEPT)
        && !nextTokenIs(builder_, DB2_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = union_op_0(builder_, level_ + 1);
    result_ = result_ && union_op_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // UNION | EXCEPT
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UNION);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_EXCEPT);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // [ ALL ]
  private static boolean union_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_1")) return false;
    consumeToken(builder_, DB2_ALL);
    return true;
  }

  /* ********************************************************** */
  // &( UNNEST | TABLE ) <<parseDatabaseFunction>> [ WITH ORDINALITY ]
  public static boolean unnest_procedure_call_expression(PsiBuilder builder_, int level_) {
    // UNNEST or TABLE function call with optional WITH ORDINALITY, completed as
    // DB2_TABLE_EXPRESSION unless an equivalent node already starts here. The keyword is only
    // looked at, not consumed, so parseDatabaseFunction sees it.
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unnest procedure call expression>");
    result_ = unnest_procedure_call_expression_0(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, false);
    result_ = result_ && unnest_procedure_call_expression_2(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), DB2_TABLE_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DB2_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // &( UNNEST | TABLE )
  private static boolean unnest_procedure_call_expression_0(PsiBuilder builder_, int level_) {
    // Positive lookahead: the marker is always rolled back, so the result says whether UNNEST or
    // TABLE comes next, and no input is consumed.
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = unnest_procedure_call_expression_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // UNNEST | TABLE
  private static boolean unnest_procedure_call_expression_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UNNEST);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_TABLE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ WITH ORDINALITY ]
  private static boolean unnest_procedure_call_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression_2")) return false;
    unnest_procedure_call_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH ORDINALITY
  private static boolean unnest_procedure_call_expression_2_0(PsiBuilder builder_, int level_) {
    // WITH ORDINALITY as a pair. A WITH followed by anything else is rolled back, and it cannot
    // become the alias because from_alias_condition refuses WITH.
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITH, DB2_ORDINALITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // FOR ( ( READ | FETCH ) ONLY | UPDATE [ OF column_long_list ] )
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    // FOR READ ONLY, FOR FETCH ONLY or FOR UPDATE [OF columns], completed as
    // DB2_UPDATABILITY_CLAUSE; committed on FOR.
    if (!recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!nextTokenIs(builder_, DB2_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_FOR);
    pinned_ = result_;
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_UPDATABILITY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // The ONLY forms come first, then UPDATE with its optional column list.
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = updatability_clause_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = updatability_clause_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // READ or FETCH must be followed by ONLY.
  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = updatability_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // READ | FETCH
  private static boolean updatability_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_READ);
    if (!result_) {
      result_ = consumeToken(builder_, DB2_FETCH);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean updatability_clause_1_1(PsiBuilder builder_, int level_) {
    // UPDATE then an optional OF list; "FOR UPDATE" alone is complete.
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UPDATE);
    result_ = result_ && updatability_clause_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ OF column_long_list ]
  private static boolean updatability_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_1_1")) return false;
    updatability_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // OF column_long_list
  private static boolean updatability_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    // OF must be followed by a column list from column_long_list; otherwise OF is rolled back and
    // FOR UPDATE ends before it.
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OF);
    result_ = result_ && column_long_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // dml_instruction_target [dml_alias_definition] [include_columns_clause] set_clause [dml_where_clause] dml_options_clause
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // Everything after UPDATE: target, optional alias, optional INCLUDE columns, the required SET
    // clause, optional WHERE and the isolation option, completed as DB2_DML_INSTRUCTION. There is
    // no leading-token check, and the pin is the target itself, so "UPDATE t WHERE x = 1" keeps
    // the node and reports the missing SET.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, update_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [dml_alias_definition]
  private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_) {
    // Optional alias; SET, INCLUDE, WHERE and WITH are refused as names, so they stay for their
    // own clauses.
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_1")) return false;
    dml_alias_definition(builder_, level_ + 1);
    return true;
  }

  // [include_columns_clause]
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    include_columns_clause(builder_, level_ + 1);
    return true;
  }

  // [dml_where_clause]
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    // UPDATE followed by the update instruction, completed as DB2_UPDATE_STATEMENT. It commits
    // only when the instruction returns true, which it does once a target has been read.
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, DB2_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_UPDATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // VALUES row_constructor [ row_constructor_comma_expression ]
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    // VALUES with one row and optional further rows, completed as DB2_VALUES_EXPRESSION unless the
    // latest node already starts at VALUES with a type type_extends_ accepts. No error section is
    // opened and nothing is pinned, so any failure rolls back the VALUES keyword too.
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, DB2_VALUES)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    result_ = result_ && values_expression_2(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), DB2_VALUES_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DB2_VALUES_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [ row_constructor_comma_expression ]
  private static boolean values_expression_2(PsiBuilder builder_, int level_) {
    // Optional tail for further rows; it wraps the first row, which is the latest completed node
    // at this point.
    if (!recursion_guard_(builder_, level_, "values_expression_2")) return false;
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WHERE <<parse simple_expression>>
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    // WHERE condition of a query, completed as DB2_WHERE_CLAUSE and committed on WHERE. Unlike
    // dml_where_clause it has no CURRENT OF form.
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WHERE);
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WITH named_query_definition ( ',' named_query_definition )*
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    // WITH followed by one or more named queries, completed as DB2_WITH_CLAUSE; committed on WITH.
    if (!recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, named_query_definition(builder_, level_ + 1));
    result_ = pinned_ && with_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_WITH_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ',' named_query_definition )*
  private static boolean with_clause_2(PsiBuilder builder_, int level_) {
    // Zero-or-more ", named query" loop with the no-progress guard.
    if (!recursion_guard_(builder_, level_, "with_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!with_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "with_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' named_query_definition
  private static boolean with_clause_2_0(PsiBuilder builder_, int level_) {
    // Unpinned: a comma not followed by a complete named query is rolled back, so the WITH list
    // ends before it.
    if (!recursion_guard_(builder_, level_, "with_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
