package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.dialects.postgresql.PgExpressionParsing.value_expression;
import static com.intellij.sql.dialects.postgresql.PgDdlParsing.typed_column_alias_list;

/**
 * Suppresses IDE inspections for patterns that repeat through this class: result_ initialised to
 * false and then overwritten before it is read, if-chains that could be folded into one
 * expression, and near-identical rule bodies.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment", "Duplicates"})
public class PgDmlParsing {

/**
 * PostgreSQL parser rules for data-manipulation and query clauses: named queries, OFFSET, ORDER BY,
 * PARTITION BY, parenthesized query and table expressions, RETURNING, and row constructors.
 */


  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.postgresql.PgDmlParsing");

  // from_table (COMMA from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // Parses the comma-separated FROM list and makes sure the list ends up as one
    // PG_JOIN_EXPRESSION node. The rule is pinned on the first from_table, so once one item is
    // read it returns true even if a later item is broken. level_ grows by one on every nested
    // call, and that value is what recursion_guard_ receives.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    // This is the offset before anything is read. It is compared later with the start of the
    // latest finished node to decide whether a wrapper is needed.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the latest finished node starts where the list started and type_extends_ accepts it as a
    // join expression, the input was one join chain such as "a JOIN b", and wrapping it again
    // would nest a join in an identical join. For "a, b" the latest node starts at b, so the list
    // is wrapped. For a lone "a" the latest node is a's table node, which is wrapped unless its
    // type passes the same check.
    if (last_ != null && last_.getStartOffset() == start_ && PgGeneratedParser.type_extends_(last_.getTokenType(), PgTypes.PG_JOIN_EXPRESSION)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      // Rolling back only happens when even the first item failed. Once that item was read, a
      // partial list still falls through to the else branch and is completed as a join expression.
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_JOIN_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ as well means from_clause and using_table_list_clause treat a list that
    // breaks after a valid first item as consumed, not as no match.
    return result_ || pinned_;
  }

  // comma_join_expression_1_0*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    // Repeats ", item" until an item fails. It returns true even after zero repetitions, so a
    // single FROM item is fine.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (comma_join_expression_1_0(builder_, level_ + 1)) {
        // An iteration that consumed no tokens would loop forever, so stop here.
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  // COMMA from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    // One ", table" item, pinned on the comma. With "a," and no table, the comma is still consumed
    // and the rule returns true. The offset has moved, so the loop in comma_join_expression_1
    // tries again and stops at the first token that is not a comma.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_join_expression_1_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    // clearVariants sits after the pin, so it only runs when a comma was actually read.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.clearVariants(builder_, level_+1));
    // From here on each step is written as pinned_ && step && result_. pinned_ comes first, so
    // from_table is still attempted after an earlier failure; result_ comes last, so that earlier
    // failure still shows in the outcome.
    result_ = pinned_ && from_table(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COMMA row_constructor
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    // Parses ", row" after the first VALUES row. The nextTokenIs check lets it fail without
    // opening a marker when no comma follows. It is pinned on the comma, so a trailing comma with
    // no row after it still counts as matched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_row_constructor")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_COMMA)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, row_constructor(builder_, level_ + 1));
    // Here clearVariants runs after the row, not between the comma and the item as in
    // comma_join_expression_1_0, and it still only runs once the comma was read.
    result_ = pinned_ && SqlGeneratedParserUtil.clearVariants(builder_, level_+1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // lookahead for 'dblink', nothing is consumed
  static boolean dblink_mode_condition(PsiBuilder builder_, int level_) {
    // Positive lookahead. It matches the literal text "dblink" and then rolls back
    // unconditionally, so the caller learns whether that word is next without any token being
    // consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dblink_mode_condition")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, "dblink");
    // The rollback runs on success too, and that is what keeps the check zero-width.
    // table_primary_2_0_0 relies on this before it switches the mode on.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // FROM ONLY? table_reference table_alias_definition? using_table_list_clause? dml_where_clause? returning_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    // Body of DELETE after the DELETE keyword, pinned on FROM. Once FROM is read, ONLY, the table,
    // the alias, USING, WHERE and RETURNING are each attempted in order, and a PG_DML_INSTRUCTION
    // node is built even when one of them is malformed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_FROM)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    // The table reference is required. Because of the pinned_-first pattern, if it fails the
    // alias, USING, WHERE and RETURNING parts are still attempted, and the failure is carried in
    // result_.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    // table_alias_definition is a left rule, so it wraps the table reference just finished, and
    // that reference becomes the first child of the alias node.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, delete_dml_instruction_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && delete_dml_instruction_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // This line is reached whenever FROM was consumed, so a partial DELETE body still yields a
      // PG_DML_INSTRUCTION node that the editor can work with.
      marker_.done(PgTypes.PG_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ONLY?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    // Optional ONLY. The result of consumeToken is ignored and true is returned, so a missing ONLY
    // never fails the sequence. The other single-token optional helpers below follow the same
    // shape.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_1")) {
      return false;
    }
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ONLY);
    return true;
  }

  // table_alias_definition?
  private static boolean delete_dml_instruction_3(PsiBuilder builder_, int level_) {
    // Optional alias. It needs a finished node right before it, which here is the table reference
    // parsed by the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_3")) {
      return false;
    }
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // using_table_list_clause?
  private static boolean delete_dml_instruction_4(PsiBuilder builder_, int level_) {
    // Optional "USING a, b" list of extra tables. It fails without effect unless USING is the next
    // token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_4")) {
      return false;
    }
    using_table_list_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_5(PsiBuilder builder_, int level_) {
    // Optional WHERE. dml_where_clause also accepts WHERE CURRENT OF cursor, which where_clause
    // does not.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_5")) {
      return false;
    }
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean delete_dml_instruction_6(PsiBuilder builder_, int level_) {
    // Optional RETURNING list, which can be followed in PL code by INTO.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_dml_instruction_6")) {
      return false;
    }
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // delete_statement_inner
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    // Wraps delete_statement_inner in PG_DELETE_STATEMENT. pinned_ is never set here, so the node
    // depends only on the inner result. The inner rule is pinned on DELETE, so in practice any
    // input that starts with DELETE produces this node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DELETE)) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = delete_statement_inner(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_DELETE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DELETE delete_dml_instruction
  static boolean delete_statement_inner(PsiBuilder builder_, int level_) {
    // Consumes DELETE and its body, and always drops its marker, so it adds no node. Each caller
    // decides the type: delete_statement builds a statement around it, delete_statement_left
    // builds one around the node before it, and returning_expression uses it as a CTE body.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_inner")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DELETE)) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DELETE);
    pinned_ = result_; // pin = 1
    // Pinned on DELETE, so "DELETE" followed by anything other than FROM still returns true and is
    // kept as a broken statement instead of being given back.
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // delete_statement_inner, wrapping the preceding node into a delete statement
  public static boolean delete_statement_left(PsiBuilder builder_, int level_) {
    // Continuation used after a WITH clause. In with_dml_statement the latest finished node is
    // that WITH clause, and on success it becomes the first child of a PG_DELETE_STATEMENT that
    // also spans the DELETE body. This rule has no error section and no pin, and returns the inner
    // result as is.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "delete_statement_left")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_DELETE)) {
      return false;
    }

    boolean result_ = false;
    // The cast treats the latest finished node as a Marker so that precede() can be called on it.
    // The guard on the next line checks that node before it is used.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "delete_statement_left")) {
      return false;
    }
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = delete_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a new marker just before the left node. done() here therefore makes a
      // statement that starts at the WITH keyword and ends after the DELETE body, with both as
      // children.
      left_marker_.precede().done(PgTypes.PG_DELETE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // with_dml_statement | select_statement | insert_statement | update_statement | delete_statement | truncate_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    // Tries each statement form in order and keeps the first that matches. with_dml_statement
    // comes first and is pinned on its WITH clause, so any input that starts with WITH is kept
    // there even if no statement follows. select_statement is never tried for it, although its
    // simple_query_expression could also read a leading WITH.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_statement")) {
      return false;
    }
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    result_ = with_dml_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = select_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = insert_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = update_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = delete_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = truncate_statement(builder_, level_ + 1);
    }
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the node just built starts here and type_extends_ accepts its type as a DML statement, it
    // is left as is; otherwise the match is wrapped in PG_DML_STATEMENT. For "DELETE FROM t" the
    // latest node is the PG_DELETE_STATEMENT starting at start_, so only that type check decides
    // whether a wrapper appears.
    if (last_ != null && last_.getStartOffset() == start_ && PgGeneratedParser.type_extends_(last_.getTokenType(), PgTypes.PG_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(PgTypes.PG_DML_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // WHERE ((CURRENT OF cursor_reference) | value_expression)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    // WHERE for UPDATE and DELETE, pinned on WHERE. "WHERE" with nothing valid after it still
    // yields a PG_WHERE_CLAUSE and returns true, so later clauses are still parsed by the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_WHERE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_WHERE);
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_WHERE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CURRENT OF cursor_reference) | value_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT OF is tried before the general expression, so "WHERE CURRENT OF c" yields a cursor
    // reference and is not read as an expression that starts with CURRENT.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
    }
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
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_where_clause_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both words and the cursor reference must be present. If any of them is missing the marker
    // rolls back, and value_expression starts again from CURRENT.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_CURRENT, PgTypes.PG_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE ONLY? table_reference STAR?
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    // Parses "TABLE t" as a query primary. Unlike most rules here it has no pin and no error
    // section: if anything after TABLE fails, the TABLE token is given back and query_primary
    // reports no match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_TABLE)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLE);
    result_ = result_ && explicit_table_expression_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && explicit_table_expression_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(PgTypes.PG_EXPLICIT_TABLE_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ONLY?
  private static boolean explicit_table_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression_1")) {
      return false;
    }
    // Optional ONLY between TABLE and the name, as in "TABLE ONLY t".
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ONLY);
    return true;
  }

  // STAR?
  private static boolean explicit_table_expression_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explicit_table_expression_3")) {
      return false;
    }
    // Optional trailing star after the name, as in "TABLE t *". The star arrives as the
    // multiplication operator token.
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OP_MUL);
    return true;
  }

  // FETCH (FIRST|NEXT) number? row_rows ONLY
  public static boolean fetch_clause(PsiBuilder builder_, int level_) {
    // Parses a clause such as "FETCH FIRST 10 ROWS ONLY", pinned on FETCH. The four later parts
    // are each still attempted after a failure, so "FETCH NEXT ROW" with no ONLY still yields a
    // PG_FETCH_CLAUSE and returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_FETCH)) {
      return false;
    }

    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FETCH);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, fetch_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, fetch_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, row_rows(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ONLY) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_FETCH_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FIRST|NEXT)
  private static boolean fetch_clause_1(PsiBuilder builder_, int level_) {
    // Exactly one of FIRST or NEXT is required. Whichever matches, no node of its own is left.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_clause_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_FIRST);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NEXT);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number?
  private static boolean fetch_clause_2(PsiBuilder builder_, int level_) {
    // Optional count, read through parseNumber and not as a general expression. "FETCH FIRST ROW
    // ONLY" has no count.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_clause_2")) {
      return false;
    }
    SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // (RANGE|ROWS)? frame_clause_1
  public static boolean frame_clause(PsiBuilder builder_, int level_) {
    // Window frame such as "ROWS BETWEEN UNBOUNDED PRECEDING AND CURRENT ROW". pinned_ stays
    // false, so the rule either matches fully and yields PG_FRAME_CLAUSE, or rolls back, which
    // also gives back any RANGE or ROWS it read.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "frame_clause")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<frame clause>");
    result_ = frame_clause_0(builder_, level_ + 1);
    // frame_clause_0 succeeds whether or not RANGE or ROWS is present, so only the frame position
    // decides the outcome.
    result_ = result_ && frame_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PgTypes.PG_FRAME_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (RANGE|ROWS)?
  private static boolean frame_clause_0(PsiBuilder builder_, int level_) {
    // Optional RANGE or ROWS prefix. Without it the frame starts straight at a position such as
    // "CURRENT ROW".
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "frame_clause_0")) {
      return false;
    }
    frame_clause_0_0(builder_, level_ + 1);
    return true;
  }

  // RANGE|ROWS
  private static boolean frame_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "frame_clause_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RANGE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ROWS);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // frame_pos | frame_clause_1_1
  private static boolean frame_clause_1(PsiBuilder builder_, int level_) {
    // A single bound such as "UNBOUNDED PRECEDING" is tried first, and the BETWEEN ... AND ...
    // form is the fallback.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "frame_clause_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = frame_pos(builder_, level_ + 1);
    if (!result_) {
      result_ = frame_clause_1_1(builder_, level_ + 1);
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
  // BETWEEN frame_pos AND frame_pos
  private static boolean frame_clause_1_1(PsiBuilder builder_, int level_) {
    // The two bounds and the AND between them are all required. On any miss the whole BETWEEN part
    // rolls back, and frame_clause then fails.
    if (!recursion_guard_(builder_, level_, "frame_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_BETWEEN);
    result_ = result_ && frame_pos(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_AND);
    result_ = result_ && frame_pos(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CURRENT ROW | (UNBOUNDED | value_expression) (PRECEDING | FOLLOWING)
  static boolean frame_pos(PsiBuilder builder_, int level_) {
    // CURRENT ROW is tried first. Otherwise a bound is UNBOUNDED or an expression followed by
    // PRECEDING or FOLLOWING, as in "3 PRECEDING".
    if (!recursion_guard_(builder_, level_, "frame_pos")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = frame_pos_0(builder_, level_ + 1);
    if (!result_) result_ = frame_pos_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  // CURRENT ROW
  private static boolean frame_pos_0(PsiBuilder builder_, int level_) {
    // Both tokens are needed. CURRENT without ROW rolls back, so the other alternative can try
    // again from the same token.
    if (!recursion_guard_(builder_, level_, "frame_pos_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, PG_CURRENT, PG_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  // (UNBOUNDED | value_expression) (PRECEDING | FOLLOWING)
  private static boolean frame_pos_1(PsiBuilder builder_, int level_) {
    // The direction is required: a bare "5" is rolled back and frame_pos fails.
    if (!recursion_guard_(builder_, level_, "frame_pos_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = frame_pos_1_0(builder_, level_ + 1);
    result_ = result_ && frame_pos_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  // UNBOUNDED |  value_expression
  private static boolean frame_pos_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "frame_pos_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // UNBOUNDED is matched as a token before value_expression gets a chance to read it.
    result_ = consumeToken(builder_, PG_UNBOUNDED);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  // PRECEDING |  FOLLOWING
  private static boolean frame_pos_1_1(PsiBuilder builder_, int level_) {
    // Exactly one of PRECEDING or FOLLOWING must follow the bound value.
    if (!recursion_guard_(builder_, level_, "frame_pos_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_PRECEDING);
    if (!result_) result_ = consumeToken(builder_, PG_FOLLOWING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // lookahead: the next token is not a reserved or clause keyword
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    // Negative lookahead. It is true only when the next token is neither a reserved keyword nor
    // one of the listed clause and join words. The rollback runs in every case, so nothing is
    // consumed. It stops from_alias_definition from reading WHERE in "FROM t WHERE x" as the alias
    // of t.
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reserved keyword or one of the keywords that may follow a table reference
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    // consumeTokenFast is used only to test the next token, because the caller rolls back. The
    // list holds words that may follow a FROM item, such as JOIN, ON, USING, WHERE, GROUP, ORDER,
    // LIMIT, UNION and RETURNING. A clause keyword that can follow a FROM item but is not in this
    // list could be read as a table alias.
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, PG_CROSS);
    if (!result_) result_ = consumeTokenFast(builder_, PG_EXCEPT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_FETCH);
    if (!result_) result_ = consumeTokenFast(builder_, PG_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, PG_FULL);
    if (!result_) result_ = consumeTokenFast(builder_, PG_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, PG_HAVING);
    if (!result_) result_ = consumeTokenFast(builder_, PG_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, PG_INTERSECT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_JOIN);
    if (!result_) result_ = consumeTokenFast(builder_, PG_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_LIMIT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_LOOP);
    if (!result_) result_ = consumeTokenFast(builder_, PG_NATURAL);
    if (!result_) result_ = consumeTokenFast(builder_, PG_OFFSET);
    if (!result_) result_ = consumeTokenFast(builder_, PG_ON);
    if (!result_) result_ = consumeTokenFast(builder_, PG_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, PG_RETURNING);
    if (!result_) result_ = consumeTokenFast(builder_, PG_RIGHT);
    if (!result_) result_ = consumeTokenFast(builder_, PG_THEN);
    if (!result_) result_ = consumeTokenFast(builder_, PG_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, PG_USING);
    if (!result_) result_ = consumeTokenFast(builder_, PG_WHERE);
    if (!result_) result_ = consumeTokenFast(builder_, PG_WINDOW);
    if (!result_) result_ = consumeTokenFast(builder_, PG_WITH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // AS? from_alias_condition identifier column_alias_list?
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    // Left rule for a FROM item alias, such as "AS x(a, b)" or just "x". On success the table item
    // just finished becomes the first child of a PG_FROM_ALIAS_DEFINITION. There is no pin, so a
    // missing identifier after AS rolls back the AS as well and the rule reports no match.
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    // The keyword check runs after the optional AS, so the same filter applies whether or not AS
    // was written: "AS where" fails just as "where" does.
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() places the new node's start before the table item, so the item and its alias
      // share one parent.
      left_marker_.precede().done(PG_FROM_ALIAS_DEFINITION);
    }
    else{
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    consumeToken(builder_, PG_AS);
    return true;
  }

  // column_alias_list?
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    // Optional column aliases, as in "x(a, b)", after the alias name.
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    PgDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    // FROM followed by the comma join list. Pinned on FROM, so "FROM" alone still yields a
    // PG_FROM_CLAUSE and returns true.
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, PG_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_FROM);
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // AS? identifier typed_column_alias_list
  public static boolean from_dblink_alias_definition(PsiBuilder builder_, int level_) {
    // Alias form required after a dblink call. The identifier and a typed column list such as "(id
    // int, name text)" are both mandatory. Unlike from_alias_definition there is no keyword
    // filter, and the node gets the same PG_FROM_ALIAS_DEFINITION type as an ordinary alias.
    if (!recursion_guard_(builder_, level_, "from_dblink_alias_definition")) return false;
    boolean result_ = false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "from_dblink_alias_definition")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from dblink alias definition>");
    result_ = from_dblink_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && typed_column_alias_list(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(PG_FROM_ALIAS_DEFINITION);
    }
    else{
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean from_dblink_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_dblink_alias_definition_0")) return false;
    consumeToken(builder_, PG_AS);
    return true;
  }

  /* ********************************************************** */
  // table_primary table_primary_alias_part join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    // One FROM item: a primary, its alias part, then any joins hung off it. Pinned on the primary,
    // so a failing alias part or join still leaves the item consumed and returns true. The marker
    // is always dropped, and the nodes come from the sub-rules.
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = table_primary(builder_, level_ + 1);
    pinned_ = result_;
    // table_primary_alias_part can only fail when DBLINK mode is on and the typed alias is
    // missing, because with the mode off its first branch treats the alias as optional.
    result_ = result_ && report_error_(builder_, table_primary_alias_part(builder_, level_ + 1));
    result_ = pinned_ && from_table_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join_expression*
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    // Each successful join_expression wraps the latest finished node. The right side's from_table
    // runs its own join loop, so "a JOIN b JOIN c" nests as a JOIN (b JOIN c). In "a JOIN b ON x
    // JOIN c ON y" the inner loop stops at ON, which gives (a JOIN b ON x) JOIN c ON y.
    if (!recursion_guard_(builder_, level_, "from_table_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // join_expression returns false without consuming when no join operator is next, and that
      // ends the loop.
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_table_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // GROUP BY value_expression (COMMA value_expression)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    // Pinned once GROUP BY is read. The first expression is required, and more follow after
    // commas, as in "GROUP BY a, b + 1".
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, PG_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, PG_GROUP, PG_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_GROUP_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA value_expression)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    // Ends at the first item that is not ", expr". A comma with no expression after it is rolled
    // back by group_by_clause_3_0 and left for the caller.
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "group_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA value_expression
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // HAVING value_expression (COMMA value_expression)*
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    // Same shape as GROUP BY: pinned on HAVING, one required condition, then more conditions after
    // commas, all under PG_HAVING_CLAUSE.
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, PG_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_HAVING);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, value_expression(builder_, level_ + 1));
    result_ = pinned_ && having_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_HAVING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA value_expression)*
  private static boolean having_clause_2(PsiBuilder builder_, int level_) {
    // Stops at the first missing ", expr". Each pass consumes at least a comma, so the
    // empty-progress check only guards against a rule that succeeds without advancing.
    if (!recursion_guard_(builder_, level_, "having_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!having_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "having_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA value_expression
  private static boolean having_clause_2_0(PsiBuilder builder_, int level_) {
    // No pin: a comma without a following expression is given back whole.
    if (!recursion_guard_(builder_, level_, "having_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_op_tail
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    // Extends the query node just finished so that it also covers a trailing ORDER BY, LIMIT,
    // OFFSET, FETCH or PL INTO. For "A UNION B ORDER BY x" the left node is the union, so the
    // ORDER BY ends up inside the node for the whole union and not only B.
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    Marker marker_ = builder_.mark();
    result_ = table_op_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else{
      marker_.drop();
      // The new node takes the element type of the left node, read through LighterASTNode.
      // table_op_tail also succeeds when it reads nothing, so this re-wrap happens with an empty
      // tail as well, giving a node of the same type and range.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      left_marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // insert_into_clause insert_dml_instruction_1 insert_dml_instruction_2
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    // Body after INSERT: the INTO target, a source, and optional RETURNING. Pinned once the INTO
    // clause matched, which happens as soon as INTO is read. The source and RETURNING are still
    // attempted after an error, and the node is PG_DML_INSTRUCTION, the same type as the UPDATE
    // and DELETE bodies.
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    if (!nextTokenIs(builder_, PG_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DEFAULT VALUES | values_expression | query_expression
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    // DEFAULT VALUES is tried first, then values_expression, then query_expression.
    // query_expression could also read a VALUES list through query_primary, so trying
    // values_expression before it keeps a plain VALUES source as a values expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_dml_instruction_1_0(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT VALUES
  private static boolean insert_dml_instruction_1_0(PsiBuilder builder_, int level_) {
    // Both words are needed. DEFAULT alone rolls back, and the other sources are tried from
    // DEFAULT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, PgTypes.PG_DEFAULT, PgTypes.PG_VALUES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // returning_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // INTO insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    // INTO plus target, with no node of its own because the marker is dropped. Pinned on INTO, so
    // a missing or broken target still returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !('(' SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    // Decides whether a '(' after the table starts a column list. It fails at once when '(' is not
    // next, and otherwise matches unless the parenthesis opens a SELECT. So "INSERT INTO t (a, b)
    // VALUES ..." reads a column list, while "INSERT INTO t (SELECT ...)" leaves the parenthesis
    // for the query source.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIsFast(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    // The rollback runs on every path, so the check consumes nothing even when it reads '('
    // SELECT.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // '(' SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // These tokens are consumed only to test for them; insert_into_column_list_condition undoes
    // this.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, PgTypes.PG_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SELECT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table reference (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    // Table reference plus optional column list, wrapped together as PG_TABLE_COLUMN_LIST. There
    // is no pin, so if the table reference fails the whole target rolls back and
    // insert_into_clause sees a failure after its pinned INTO.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    if (result_) marker_.done(PgTypes.PG_TABLE_COLUMN_LIST);
    else marker_.rollbackTo();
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
    // The condition must pass before the column list is parsed. If the list fails, the marker
    // gives back the '(' and anything read after it.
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
    // Wraps insert_statement_inner in PG_INSERT_STATEMENT. As with DELETE, the inner rule's pin on
    // INSERT means any input starting with INSERT yields this node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INSERT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_statement_inner(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(PgTypes.PG_INSERT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INSERT insert_dml_instruction
  static boolean insert_statement_inner(PsiBuilder builder_, int level_) {
    // Consumes INSERT and its body, leaving no node of its own, so callers pick the statement
    // wrapper.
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
    // Continuation after a WITH clause. The latest finished node becomes the first child of a
    // PG_INSERT_STATEMENT that runs to the end of the INSERT body.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_left")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INSERT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ =
      (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "insert_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(PgTypes.PG_INSERT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    // Left rule. After a query primary it wraps that primary with INTERSECT [ALL] and the next
    // primary into PG_INTERSECT_EXPRESSION. It runs in the query_factor loop with query_primary on
    // the right, so "A INTERSECT B INTERSECT C" nests to the left as ((A INTERSECT B) INTERSECT
    // C).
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
      // This is reached whenever the operator was read, so "A INTERSECT" with no usable right side
      // still wraps A and returns true.
      left_marker_.precede().done(PgTypes.PG_INTERSECT_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INTERSECT ALL?
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // INTERSECT with optional ALL. It produces no node, so the operator tokens end up inside the
    // intersect expression.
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
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    return true;
  }

  // INTO temporary_or_temp? TABLE? table reference
  public static boolean into_clause(PsiBuilder builder_, int level_) {
    // "INTO [TEMP] [TABLE] t" for a plain SELECT. Pinned on INTO, so a missing table name still
    // yields PG_INTO_CLAUSE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, into_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, into_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(PgTypes.PG_INTO_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // temporary_or_temp?
  private static boolean into_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1")) return false;
    // temporary_or_temp comes from PgDdlParsing, and its result is ignored because the part is
    // optional.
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
    // ON condition of a join, pinned on ON. "ON" with no valid expression after it still yields
    // PG_JOIN_CONDITION_CLAUSE.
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
    // Left rule. The node finished just before, either a table or an earlier join, becomes the
    // left operand. Pinned on the join operator, so "a JOIN" with a broken right side still builds
    // a PG_JOIN_EXPRESSION and returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker left_marker_ =
      (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The right side is a whole from_table, which can bring its own alias and its own joins, as
    // traced in from_table_2.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
      left_marker_.precede().done(PgTypes.PG_JOIN_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (join_condition_clause | using_clause)?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2")) return false;
    join_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean join_expression_2_0(PsiBuilder builder_, int level_) {
    // ON is tried before USING, and neither is required, so CROSS and NATURAL joins without a
    // condition still match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NATURAL? (CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?)? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    // Both prefixes are optional, so a bare JOIN matches, and so does "NATURAL LEFT OUTER JOIN".
    // If JOIN is missing after, for example, LEFT, the whole operator rolls back and LEFT is left
    // unread.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && join_op_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_JOIN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NATURAL?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NATURAL);
    return true;
  }

  // (CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?)?
  private static boolean join_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_1")) return false;
    join_op_1_0(builder_, level_ + 1);
    return true;
  }

  // CROSS | INNER | (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_1_0(PsiBuilder builder_, int level_) {
    // CROSS and INNER take no OUTER; LEFT, RIGHT and FULL may be followed by it.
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
    // One of LEFT, RIGHT or FULL is required before the optional OUTER.
    result_ = join_op_1_0_2_0(builder_, level_ + 1);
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
    SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_OUTER);
    return true;
  }

  // LIMIT (ALL | number)
  public static boolean limit_clause(PsiBuilder builder_, int level_) {
    // LIMIT ALL or LIMIT n, pinned on LIMIT. The count goes through parseNumber, not
    // value_expression, so only a number token is accepted after LIMIT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "limit_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LIMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LIMIT);
    pinned_ = result_; // pin = 1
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
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Wraps PgPlParsing.pl_into_clause as a Parser object so it can be handed to if_pl. Like the
  // other wrappers it adds one to the level it receives.
  static final GeneratedParserUtilBase.Parser pl_into_clause_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgPlParsing.pl_into_clause(builder_, level_ + 1);
    }
  };
  // Parser form of the empty alternative, passed to if_pl as the second choice in
  // pl_into_if_available.
  static final GeneratedParserUtilBase.Parser pl_into_if_available_0_1_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return pl_into_if_available_0_1(builder_, level_ + 1);
    }
  };

  // One CTE entry, "name [(cols)] AS (statement)": identifier, optional column aliases, AS, and a
  // parenthesized SELECT, INSERT, UPDATE or DELETE. There is no pin, so any missing piece,
  // including the closing parenthesis, rolls the entry back completely, and
  // PG_NAMED_QUERY_DEFINITION is only built for a full match.
  public static boolean named_query_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<named query definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_AS);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    // returning_expression lets a data-changing statement, not only a query, serve as the CTE
    // body.
    result_ = result_ && returning_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    if (result_) {
      marker_.done(PG_NAMED_QUERY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    PgDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }



  /* ********************************************************** */
  // OFFSET numeric [ ROW | ROWS ]
  public static boolean offset_clause(PsiBuilder builder_, int level_) {
    // Pinned on OFFSET. A number is expected, and ROW or ROWS may follow, as in "OFFSET 20 ROWS".
    if (!recursion_guard_(builder_, level_, "offset_clause")) return false;
    if (!nextTokenIs(builder_, PG_OFFSET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_OFFSET);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && offset_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_OFFSET_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ ROW | ROWS ]
  private static boolean offset_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "offset_clause_2")) return false;
    // row_rows fails at once unless ROW or ROWS is next, so this optional part leaves the builder
    // untouched when it is absent.
    row_rows(builder_, level_ + 1);
    return true;
  }



  // =
  static boolean op_assign(PsiBuilder builder_, int level_) {
    // A single token needs no recursion guard or marker. set_assignment relies on this rule for
    // the '=' between target and value.
    return consumeToken(builder_, PG_OP_EQ);
  }



  /* ********************************************************** */
  // ORDER BY order_expression (COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    // Pinned on ORDER BY. Sort keys are comma-separated order_expressions, as in "ORDER BY a DESC,
    // b USING <".
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, PG_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, PG_ORDER, PG_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    // A trailing comma with no key is rolled back by order_by_clause_3_0 and left for the caller.
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }



  /* ********************************************************** */
  // value_expression (asc_desc | using_operator_clause)? nulls_first_or_last
  static boolean order_expression(PsiBuilder builder_, int level_) {
    // A sort key has no node of its own because the marker is dropped. The expression and its
    // modifiers become children of the ORDER BY clause, or of the window body.
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && PgDdlParsing.nulls_first_or_last(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (asc_desc | using_operator_clause)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // asc_desc | using_operator_clause
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    // Only one of the two modifiers is taken, and asc_desc is tried first.
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = PgDdlParsing.asc_desc(builder_, level_ + 1);
    if (!result_) result_ = using_operator_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }



  /* ********************************************************** */
  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    // '(' query ')' as a query primary, pinned on '('. Once the parenthesis is read the rule
    // returns true even if no query or no ')' follows, so query_primary keeps anything that starts
    // with '(' here.
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }



  /* ********************************************************** */
  // LEFT_PAREN (query_expression | from_table) RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    // Parenthesized FROM item, pinned on '(' in the same way, built as
    // PG_PARENTHESIZED_TABLE_EXPRESSION.
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_PARENTHESIZED_TABLE_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_expression | from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    // A query is tried before a FROM item. "(SELECT 1)" becomes a query, while "(a JOIN b)" fails
    // every query primary, rolls back, and is parsed by from_table.
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }



  /* ********************************************************** */
  // PARTITION BY value_expression (COMMA value_expression)*
  public static boolean partition_by_clause(PsiBuilder builder_, int level_) {
    // Pinned on PARTITION BY; one required expression, more after commas, under
    // PG_PARTITION_BY_CLAUSE.
    if (!recursion_guard_(builder_, level_, "partition_by_clause")) return false;
    if (!nextTokenIs(builder_, PG_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, PG_PARTITION, PG_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1));
    result_ = pinned_ && partition_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_PARTITION_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA value_expression)*
  private static boolean partition_by_clause_3(PsiBuilder builder_, int level_) {
    // Stops at the first missing ", expr". The comma is given back if no expression follows it.
    if (!recursion_guard_(builder_, level_, "partition_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partition_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA value_expression
  private static boolean partition_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }



  // pl_into_clause in a PL context, otherwise the always-succeeding alternative
  static boolean pl_into_if_available(PsiBuilder builder_, int level_) {
    // Has no guard or marker of its own. The result is whatever the alternative chosen by if_pl
    // returns; the second alternative always returns true without consuming.
    return PgGeneratedParser.if_pl(builder_, level_ + 1, pl_into_clause_parser_, pl_into_if_available_0_1_parser_);
  }

  // Matches the empty input: it consumes nothing and succeeds.
  private static boolean pl_into_if_available_0_1(PsiBuilder builder_, int level_) {
    return true;
  }

  /* ********************************************************** */
  // query_factor union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    // Top of the query grammar. INTERSECT binds tighter than UNION and EXCEPT because query_factor
    // collects intersections before union_expression is tried, so "A UNION B INTERSECT C" parses
    // as A UNION (B INTERSECT C). The tail step then extends the last node, so ORDER BY and LIMIT
    // cover the whole chain.
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the last node starts here and type_extends_ accepts it as a query expression, no
    // PG_QUERY_EXPRESSION wrapper is added; otherwise the whole match gets one.
    if (last_ != null && last_.getStartOffset() == start_ && PgGeneratedParser.type_extends_(last_.getTokenType(), PG_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(PG_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    // UNION and EXCEPT each wrap the node before them, so "A UNION B EXCEPT C" becomes ((A UNION
    // B) EXCEPT C), and both levels have type PG_UNION_EXPRESSION.
    if (!recursion_guard_(builder_, level_, "query_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!union_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }



  /* ********************************************************** */
  // query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    // No node of its own: what remains is query_primary's node and any intersect wrappers built on
    // top of it.
    if (!recursion_guard_(builder_, level_, "query_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_factor_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!intersect_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }



  /* ********************************************************** */
  // values_expression | simple_query_expression | parenthesized_query_expression | explicit_table_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    // The alternatives differ by first token: VALUES, SELECT or PERFORM (possibly after WITH), '('
    // and TABLE. simple_query_expression rolls back a WITH clause that is not followed by a select
    // clause, so the later alternatives still see the original tokens.
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }



  /* ********************************************************** */
  // RETURNING select_target_list pl_into_if_available?
  public static boolean returning_clause(PsiBuilder builder_, int level_) {
    // RETURNING target list, pinned on RETURNING, optionally followed in PL code by INTO.
    if (!recursion_guard_(builder_, level_, "returning_clause")) return false;
    if (!nextTokenIs(builder_, PG_RETURNING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_RETURNING);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_target_list(builder_, level_ + 1));
    // returning_clause_2 succeeds whatever pl_into_if_available returns, so the result here
    // depends only on the target list.
    result_ = pinned_ && returning_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_RETURNING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // pl_into_if_available?
  private static boolean returning_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returning_clause_2")) return false;
    pl_into_if_available(builder_, level_ + 1);
    return true;
  }



  /* ********************************************************** */
  // select_statement_inner | insert_statement_inner | update_statement_inner | delete_statement_inner
  public static boolean returning_expression(PsiBuilder builder_, int level_) {
    // Body of a CTE. Each alternative is an *_inner rule that builds no statement node, so the
    // match is wrapped in PG_RETURNING_EXPRESSION unless the last finished node starts here and
    // type_extends_ accepts it. The INSERT, UPDATE and DELETE inner rules check their keyword
    // first, so they fail fast when a query is present.
    if (!recursion_guard_(builder_, level_, "returning_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<returning expression>");
    result_ = select_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_inner(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && PgGeneratedParser.type_extends_(last_.getTokenType(), PG_RETURNING_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(PG_RETURNING_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }



  /* ********************************************************** */
  // value_paren_expression | value_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    // The parenthesized form from PgExpressionParsing is tried before a plain expression. The
    // marker is dropped, so a row leaves only the node of the form that matched.
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = PgExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = PgExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parser wrapper so comma_row_constructor can be handed to parseAsTree.
  static final Parser comma_row_constructor_parser_ = (b, l) -> comma_row_constructor(b, l + 1);
  // Parser wrapper used as the second alternative of if_pl in select_into_clause.
  static final Parser into_clause_parser_ = (b, l) -> into_clause(b, l + 1);

  // Used by select_clause: if_pl receives the SELECT-or-PERFORM parser first and the SELECT-only
  // parser second.
  static final Parser select_clause_0_0_parser_ = (b, l) -> select_clause_0_0(b, l + 1);
  static final Parser select_clause_0_1_parser_ = (b, l) -> select_clause_0_1(b, l + 1);

  // <left> comma_row_constructor
  public static boolean row_constructor_comma_expression(PsiBuilder b, int l) {
    // Left rule for the rows after the first in VALUES. The first row's node becomes the start of
    // a PG_COMMA_EXPRESSION that also covers the comma rows parseAsTree reads with
    // comma_row_constructor_parser_. For "VALUES (1), (2)", values_expression reads "(1)", and
    // this rule wraps it together with ", (2)" when parseAsTree succeeds.
    if (!recursion_guard_(b, l, "row_constructor_comma_expression")) return false;
    boolean r = false;
    Marker m = (Marker)(b.getLatestDoneMarker());
    if (!invalid_left_marker_guard_(b, m, "row_constructor_comma_expression")) return false;
    Marker m2 = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<row constructor comma expression>");
    r = parseAsTree(b, l + 1, comma_row_constructor_parser_);
    // The temporary marker is only a rollback point. The node itself comes from precede() on the
    // left row, so it starts at that row and not at the comma.
    if (r) { m2.drop(); m.precede().done(PG_COMMA_EXPRESSION); } else m2.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ROWS | ROW
  static boolean row_rows(PsiBuilder b, int l) {
    // ROWS is tested before ROW. The upfront nextTokenIs checks let the rule return false without
    // opening a marker when neither is next.
    if (!recursion_guard_(b, l, "row_rows")) return false;
    if (!(nextTokenIs(b, PG_ROW) || nextTokenIs(b, PG_ROWS))) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_ROWS);
    if (!r) r = consumeToken(b, PG_ROW);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  // !select_alias_condition_0
  static boolean select_alias_condition(PsiBuilder b, int l) {
    // Negative lookahead for select aliases. Unlike from_alias_condition, its list includes FROM
    // and leaves out the join words, so in "SELECT a FROM t" FROM is not taken as a's alias.
    if (!recursion_guard_(b, l, "select_alias_condition")) return false;
    boolean r;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = select_alias_condition_0(b, l + 1);
    r = !r;
    // Rolled back in every case after the result is negated, so the check consumes nothing.
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // Token test only: the caller negates the result and rolls back. A keyword that can follow a
  // select target but is not in this list could be read as a column alias.
  private static boolean select_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_condition_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, PG_EXCEPT);
    if (!r) r = consumeTokenFast(b, PG_FETCH);
    if (!r) r = consumeTokenFast(b, PG_FOR);
    if (!r) r = consumeTokenFast(b, PG_FROM);
    if (!r) r = consumeTokenFast(b, PG_GROUP);
    if (!r) r = consumeTokenFast(b, PG_HAVING);
    if (!r) r = consumeTokenFast(b, PG_INTERSECT);
    if (!r) r = consumeTokenFast(b, PG_LIMIT);
    if (!r) r = consumeTokenFast(b, PG_LOOP);
    if (!r) r = consumeTokenFast(b, PG_OFFSET);
    if (!r) r = consumeTokenFast(b, PG_ORDER);
    if (!r) r = consumeTokenFast(b, PG_RETURNING);
    if (!r) r = consumeTokenFast(b, PG_THEN);
    if (!r) r = consumeTokenFast(b, PG_UNION);
    if (!r) r = consumeTokenFast(b, PG_WHERE);
    if (!r) r = consumeTokenFast(b, PG_WINDOW);
    if (!r) r = consumeTokenFast(b, PG_WITH);
    if (!r) m.rollbackTo(); else m.drop();
    return r;
  }

  //select_alias_definition: AS? select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder b, int l) {
    // Left rule. It wraps the target expression just finished into PG_SELECT_ALIAS_DEFINITION, as
    // in "a + 1 AS total" or "a total". There is no pin, so AS followed by a keyword rolls back
    // the AS as well and the target is left unaliased.
    if (!recursion_guard_(b, l, "select_alias_definition")) return false;
    boolean r;
    Marker m = (Marker)(b.getLatestDoneMarker());
    if (!invalid_left_marker_guard_(b, m, "select_alias_definition")) return false;
    Marker m2 = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<select alias definition>");
    r = select_alias_definition_0(b, l + 1);
    r = r && select_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    if (r) { m2.drop(); m.precede().done(PG_SELECT_ALIAS_DEFINITION); } else m2.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_definition_0")) return false;
    consumeToken(b, PG_AS);
    return true;
  }

  // SELECT | PERFORM
  private static boolean select_clause_0_0(PsiBuilder b, int l) {
    // First alternative for if_pl: either SELECT or PERFORM.
    if (!recursion_guard_(b, l, "select_clause_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_SELECT);
    if (!r) r = consumeToken(b, PG_PERFORM);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // SELECT
  private static boolean select_clause_0_1(PsiBuilder b, int l) {
    // Second alternative for if_pl: SELECT only, so PERFORM is accepted only when if_pl picks the
    // first alternative.
    if (!recursion_guard_(b, l, "select_clause_0_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_SELECT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // select_clause_0 select_clause_1 select_clause_2 select_target_list {pinned=1} ;
  public static boolean select_clause(PsiBuilder b, int l) {
    // SELECT or PERFORM keyword, optional ALL or DISTINCT [ON (...)], optional PL INTO, then the
    // target list. Pinned on the keyword, so the result is PG_SELECT_CLAUSE even when the target
    // list is broken.
    if (!recursion_guard_(b, l, "select_clause"))
      return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<select clause>");
    // if_pl decides which keyword parser applies; PERFORM only appears in the first alternative.
    r = PgGeneratedParser.if_pl(b, l + 1, select_clause_0_0_parser_, select_clause_0_1_parser_);
    p = r;
    r = r && report_error_(b, select_clause_1(b, l + 1));
    r = p && report_error_(b, select_clause_2(b, l + 1)) && r;
    r = p && select_target_list(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(PG_SELECT_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (ALL | DISTINCT (ON  LEFT_PAREN value_expression (COMMA  value_expression)* RIGHT_PAREN)?)?
  private static boolean select_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_1"))
      return false;
    select_clause_1_0(b, l + 1);
    return true;
  }

  // ALL | DISTINCT (ON  LEFT_PAREN value_expression (COMMA  value_expression)* RIGHT_PAREN)?
  private static boolean select_clause_1_0(PsiBuilder b, int l) {
    // ALL is tried first, then DISTINCT with its optional ON list.
    if (!recursion_guard_(b, l, "select_clause_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_ALL);
    if (!r) r = select_clause_1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DISTINCT (ON  LEFT_PAREN value_expression (COMMA  value_expression)* RIGHT_PAREN)?
  private static boolean select_clause_1_0_1(PsiBuilder b, int l) {
    // DISTINCT alone is accepted: select_clause_1_0_1_1 always succeeds, and a malformed ON (...)
    // rolls back, leaving ON unread for the target list to fail on.
    if (!recursion_guard_(b, l, "select_clause_1_0_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_DISTINCT);
    r = r && select_clause_1_0_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (ON  LEFT_PAREN value_expression (COMMA  value_expression)* RIGHT_PAREN)?
  private static boolean select_clause_1_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_1_0_1_1")) return false;
    select_clause_1_0_1_1_0(b, l + 1);
    return true;
  }

  // ON  LEFT_PAREN value_expression (COMMA  value_expression)* RIGHT_PAREN
  private static boolean select_clause_1_0_1_1_0(PsiBuilder b, int l) {
    // ON, '(', at least one expression, more after commas, and ')'. A missing ')' undoes the whole
    // ON part, including the expressions already read.
    if (!recursion_guard_(b, l, "select_clause_1_0_1_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_ON);
    r = r && consumeToken(b, PG_LEFT_PAREN);
    r = r && PgExpressionParsing.value_expression(b, l + 1);
    r = r && select_clause_1_0_1_1_0_3(b, l + 1);
    r = r && consumeToken(b, PG_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (COMMA  value_expression)*
  private static boolean select_clause_1_0_1_1_0_3(PsiBuilder b, int l) {
    // Stops at the first comma without an expression. That comma is given back and the closing ')'
    // check then fails.
    if (!recursion_guard_(b, l, "select_clause_1_0_1_1_0_3")) return false;
    int cc = b.getCurrentOffset();
    while (true) {
      if (!select_clause_1_0_1_1_0_3_0(b, l + 1)) break;
      int cc_after = b.getCurrentOffset();
      if (cc == cc_after) {
        empty_element_parsed_guard_(b, cc, "select_clause_1_0_1_1_0_3");
        break;
      } else {
        cc = cc_after;
      }
    }
    return true;
  }

  // COMMA  value_expression
  private static boolean select_clause_1_0_1_1_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_clause_1_0_1_1_0_3_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_COMMA);
    r = r && PgExpressionParsing.value_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // pl_into_if_available?
  private static boolean select_clause_2(PsiBuilder b, int l) {
    // Optional PL INTO directly after the DISTINCT or ALL modifiers, before the target list.
    if (!recursion_guard_(b, l, "select_clause_2")) return false;
    pl_into_if_available(b, l + 1);
    return true;
  }

  // pl_into_clause in PL, into_clause otherwise
  static boolean select_into_clause(PsiBuilder b, int l) {
    // No guard or marker. Both alternatives are the Parser wrappers defined above, and the one
    // if_pl chooses supplies the result.
    return PgGeneratedParser.if_pl(b, l + 1, pl_into_clause_parser_, into_clause_parser_);
  }

  // select_statement: select_statement_inner
  public static boolean select_statement(PsiBuilder b, int l) {
    // Wraps select_statement_inner in PG_SELECT_STATEMENT. p is never set, so the node is built
    // only when the inner rule succeeds, and that happens once any query expression is read.
    if (!recursion_guard_(b, l, "select_statement")) return false;
    boolean r;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<select statement>");
    r = select_statement_inner(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_SELECT_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // query_expression updatability_clause? {pin=1}
  static boolean select_statement_inner(PsiBuilder b, int l) {
    // Pinned on the query expression, so once a query is read the rule returns true whatever
    // follows. The marker is dropped, leaving callers to build the statement node.
    if (!recursion_guard_(b, l, "select_statement_inner")) return false;
    boolean r;
    boolean p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = query_expression(b, l + 1);
    p = r; // pin = 1
    r = r && select_statement_inner_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // updatability_clause?
  private static boolean select_statement_inner_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_inner_1")) return false;
    // Optional "FOR UPDATE" / "FOR SHARE" clause after the query.
    updatability_clause(b, l + 1);
    return true;
  }

  // <left> select_statement_inner
  public static boolean select_statement_left(PsiBuilder b, int l) {
    // Continuation after a WITH clause. The WITH node becomes the first child of a
    // PG_SELECT_STATEMENT that covers the query too. Unlike the INSERT, UPDATE and DELETE
    // variants, there is no keyword check before the marker is opened.
    if (!recursion_guard_(b, l, "select_statement_left")) return false;
    boolean r;
    Marker m = (Marker)(b.getLatestDoneMarker());
    if (!invalid_left_marker_guard_(b, m, "select_statement_left")) return false;
    Marker m2 = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<select statement left>");
    r = select_statement_inner(b, l + 1);
    if (r) { m2.drop(); m.precede().done(PG_SELECT_STATEMENT); } else m2.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  //select_target: value_expression select_target_1
  //select_target_1: select_alias_definition?
  static boolean select_target(PsiBuilder b, int l) {
    // Expression plus optional alias. The alias rule wraps the expression node, so aliased targets
    // appear as PG_SELECT_ALIAS_DEFINITION nodes and plain ones as the bare expression.
    if (!recursion_guard_(b, l, "select_target")) return false;
    boolean r;
    Marker m = b.mark();
    r = PgExpressionParsing.value_expression(b, l + 1);
    r = r && select_target_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();

    return r;
  }

  private static boolean select_target_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_target_1")) return false;
    // The alias rule's result is ignored; a missing alias is the common case.
    select_alias_definition(b, l + 1);
    return true;
  }

  //select_target_list : select_target select_target_list_1
  //select_target_list_1: select_target_list_1_0*
  static boolean select_target_list(PsiBuilder b, int l) {
    // Pinned on the first target. The marker is dropped, so targets become direct children of the
    // enclosing SELECT or RETURNING clause.
    if (!recursion_guard_(b, l, "select_target_list")) return false;
    boolean r;
    boolean p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = select_target(b, l + 1);
    p = r; // pin = 1
    r = r && select_target_list_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean select_target_list_1(PsiBuilder b, int l) {
    // Each pass consumes at least a comma because select_target_list_1_0 is pinned on it. The loop
    // ends at the first token that is not a comma.
    if (!recursion_guard_(b, l, "select_target_list_1")) return false;
    int cc = b.getCurrentOffset();
    while (true) {
      if (!select_target_list_1_0(b, l + 1)) break;
      int cc_after = b.getCurrentOffset();
      if (cc == cc_after) {
        empty_element_parsed_guard_(b, cc, "select_target_list_1");
        break;
      } else {
        cc = cc_after;
      }
    }
    return true;
  }

  //select_target_list_1_0 : (COMMA {p = 1}  select_target)
  private static boolean select_target_list_1_0(PsiBuilder b, int l) {
    // Pinned on the comma. If no target follows, as with a trailing comma before FROM, the comma
    // is still consumed and the item returns true; the missing target is the failure carried in r.
    if (!recursion_guard_(b, l, "select_target_list_1_0")) return false;
    boolean r;
    boolean p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_COMMA);
    p = r; // pin = 1
    r = r && report_error_(b, clearVariants(b, l + 1));
    r = p && select_target(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // ( column_list_as_ref_list | simple_value_expression ) op_assign value_expression
  static boolean set_assignment(PsiBuilder b, int l) {
    // One SET item, "col = expr" or a parenthesized column list on the left. Pinned on the left
    // side, so once a target is read, '=' and the value are still attempted and the item returns
    // true.
    if (!recursion_guard_(b, l, "set_assignment")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = set_assignment_0(b, l + 1);
    p = r;
    r = r && report_error_(b, op_assign(b, l + 1));
    r = p && PgExpressionParsing.value_expression(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // column_list_as_ref_list
  //                               | simple_value_expression
  private static boolean set_assignment_0(PsiBuilder b, int l) {
    // The column-list form is tried before the single-target form, so a parenthesized target list
    // is not read as one expression.
    if (!recursion_guard_(b, l, "set_assignment_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = PgGeneratedParser.column_list_as_ref_list(b, l + 1);
    if (!r) r = parseSimpleExpression(b, l + 1, 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // SET set_assignment ( ',' set_assignment ) *
  public static boolean set_clause(PsiBuilder b, int l) {
    // SET followed by one or more comma-separated assignments, pinned on SET, always built as
    // PG_SET_CLAUSE once SET was read.
    if (!recursion_guard_(b, l, "set_clause")) return false;
    if (!nextTokenIs(b, PG_SET)) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_SET);
    p = r;
    r = r && report_error_(b, set_assignment(b, l + 1));
    r = p && set_clause_2(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else { m.done(PG_SET_CLAUSE); }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ( ',' set_assignment ) *
  private static boolean set_clause_2(PsiBuilder b, int l) {
    // Stops at the first comma not followed by an assignment target. The comma is given back, so
    // the clause ends before it.
    if (!recursion_guard_(b, l, "set_clause_2")) return false;
    int p = b.getCurrentOffset();
    while (true) {
      if (!set_clause_2_0(b, l + 1)) break;
      int p2 = b.getCurrentOffset();
      if (p == p2) {
        empty_element_parsed_guard_(b, p, "set_clause_2");
        break;
      }
      p = p2;
    }
    return true;
  }

  // ',' set_assignment
  private static boolean set_clause_2_0(PsiBuilder b, int l) {
    // set_assignment is pinned, so once a comma and a target are read, the item counts even if '='
    // or the value is missing.
    if (!recursion_guard_(b, l, "set_clause_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, PG_COMMA);
    r = r && set_assignment(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // with_clause? select_clause select_into_clause? table_expression? window_clause?
  public static boolean simple_query_expression(PsiBuilder b, int l) {
    // SELECT-based query: optional WITH, required select clause, then optional INTO, table
    // expression and WINDOW. There is no pin, so if select_clause fails, for example WITH not
    // followed by SELECT, the WITH clause is rolled back too and query_primary moves on.
    if (!recursion_guard_(b, l, "simple_query_expression")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<simple query expression>");
    r = simple_query_expression_0(b, l + 1);
    r = r && select_clause(b, l + 1);
    r = r && simple_query_expression_2(b, l + 1);
    r = r && simple_query_expression_3(b, l + 1);
    r = r && simple_query_expression_4(b, l + 1);
    if (r) m.done(PG_SIMPLE_QUERY_EXPRESSION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // with_clause?
  private static boolean simple_query_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_0")) return false;
    with_clause(b, l + 1);
    return true;
  }

  // select_into_clause?
  private static boolean simple_query_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_2")) return false;
    select_into_clause(b, l + 1);
    return true;
  }

  // table_expression?
  private static boolean simple_query_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_3")) return false;
    table_expression(b, l + 1);
    return true;
  }

  // window_clause?
  private static boolean simple_query_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_query_expression_4")) return false;
    window_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference
  static boolean simple_table_expression(PsiBuilder b, int l) {
    // Thin delegate with no guard or marker; the FROM-item table form is the same as
    // table_reference.
    return table_reference(b, l + 1);
  }

  /* ********************************************************** */
  // AS? !( reserved_keyword_condition | SET ) table_alias
  public static boolean table_alias_definition(PsiBuilder b, int l) {
    // Left rule for UPDATE and DELETE aliases. It wraps the table reference just finished into
    // PG_TABLE_ALIAS_DEFINITION. The keyword filter rejects reserved keywords and SET, so in
    // "UPDATE t SET x = 1" SET is left for the set clause instead of becoming t's alias.
    if (!recursion_guard_(b, l, "table_alias_definition")) return false;
    boolean r = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)b.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(b, left_marker_, "table_alias_definition")) return false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<table alias definition>");
    r = table_alias_definition_0(b, l + 1);
    r = r && table_alias_definition_1(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    if (r) { m.drop(); left_marker_.precede().done(PG_TABLE_ALIAS_DEFINITION); }
    else { m.rollbackTo(); }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // AS?
  private static boolean table_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_definition_0")) return false;
    consumeToken(b, PG_AS);
    return true;
  }

  // !( reserved_keyword_condition | SET )
  private static boolean table_alias_definition_1(PsiBuilder b, int l) {
    // Negative lookahead, rolled back in every case so nothing is consumed.
    if (!recursion_guard_(b, l, "table_alias_definition_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = !table_alias_definition_1_0(b, l + 1);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // reserved_keyword_condition | SET
  private static boolean table_alias_definition_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_alias_definition_1_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = reservedKeywordCondition(b, l + 1);
    // SET is named here because the keyword check alone does not exclude it, and an UPDATE alias
    // must stop in front of SET.
    if (!r) r = consumeToken(b, PG_SET);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // &( FROM | WHERE | GROUP | HAVING ) from_clause? where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder b, int l) {
    // Groups FROM, WHERE, GROUP BY and HAVING into PG_TABLE_EXPRESSION. The leading lookahead
    // requires one of those four keywords, so "SELECT 1" with none of them yields no empty
    // table-expression node.
    if (!recursion_guard_(b, l, "table_expression")) return false;
    boolean r = false;
    int startOffset_ = b.getCurrentOffset();
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<table expression>");
    r = table_expression_0(b, l + 1);
    r = r && table_expression_1(b, l + 1);
    r = r && table_expression_2(b, l + 1);
    r = r && table_expression_3(b, l + 1);
    r = r && table_expression_4(b, l + 1);
    LighterASTNode last_ = r? b.getLatestDoneMarker() : null;
    // If the last node starts here and type_extends_ accepts its type as a table expression, it is
    // not wrapped again.
    if (last_ != null && last_.getStartOffset() == startOffset_ &&
        PgGeneratedParser.type_extends_(last_.getTokenType(), PG_TABLE_EXPRESSION)) {
      m.drop();
    }
    else if (r) { m.done(PG_TABLE_EXPRESSION); }
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // &( FROM | WHERE | GROUP | HAVING )
  private static boolean table_expression_0(PsiBuilder b, int l) {
    // Positive lookahead: it runs the keyword test and rolls back whatever the result.
    if (!recursion_guard_(b, l, "table_expression_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_AND_", null);
    r = table_expression_0_0(b, l + 1);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_AND_", null);
    return r;
  }

  // FROM | WHERE | GROUP | HAVING
  private static boolean table_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Only one token is tested, and the marker in table_expression_0 undoes even a match.
    r = consumeToken(b, PG_FROM);
    if (!r) r = consumeToken(b, PG_WHERE);
    if (!r) r = consumeToken(b, PG_GROUP);
    if (!r) r = consumeToken(b, PG_HAVING);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // from_clause?
  private static boolean table_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_1")) return false;
    from_clause(b, l + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_2")) return false;
    where_clause(b, l + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_3")) return false;
    group_by_clause(b, l + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_expression_4")) return false;
    having_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // order_by_clause? limit_clause? offset_clause? fetch_clause? pl_into_if_available?
  static boolean table_op_tail(PsiBuilder b, int l) {
    // Fixed order: ORDER BY, LIMIT, OFFSET, FETCH, then PL INTO. Every part is optional, so the
    // rule matches the empty input, and input such as "LIMIT 5 ORDER BY a" leaves the ORDER BY
    // unread.
    if (!recursion_guard_(b, l, "table_op_tail")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = table_op_tail_0(b, l + 1);
    r = r && table_op_tail_1(b, l + 1);
    r = r && table_op_tail_2(b, l + 1);
    r = r && table_op_tail_3(b, l + 1);
    r = r && table_op_tail_4(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // order_by_clause?
  private static boolean table_op_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_op_tail_0")) return false;
    order_by_clause(b, l + 1);
    return true;
  }

  // limit_clause?
  private static boolean table_op_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_op_tail_1")) return false;
    limit_clause(b, l + 1);
    return true;
  }

  // offset_clause?
  private static boolean table_op_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_op_tail_2")) return false;
    offset_clause(b, l + 1);
    return true;
  }

  // fetch_clause?
  private static boolean table_op_tail_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_op_tail_3")) return false;
    fetch_clause(b, l + 1);
    return true;
  }

  // pl_into_if_available?
  private static boolean table_op_tail_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_op_tail_4")) return false;
    pl_into_if_available(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // values_expression
  //                                         | parenthesized_table_expression
  //                                         | ( dblink_mode_condition <<enterMode "DBLINK">> )? table_procedure_call_expression
  //                                         | simple_table_expression
  static boolean table_primary(PsiBuilder b, int l) {
    // FROM item alternatives in order: a VALUES list, a '(' group, a function call (with DBLINK
    // mode switched on first when "dblink" is next), and finally a plain table reference. The call
    // form is tried before the plain reference.
    if (!recursion_guard_(b, l, "table_primary")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = values_expression(b, l + 1);
    if (!r) r = parenthesized_table_expression(b, l + 1);
    if (!r) r = table_primary_2(b, l + 1);
    if (!r) r = simple_table_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // ( dblink_mode_condition <<enterMode "DBLINK">> )? table_procedure_call_expression
  private static boolean table_primary_2(PsiBuilder b, int l) {
    // The mode prefix is optional, so this branch also covers ordinary function calls in FROM.
    if (!recursion_guard_(b, l, "table_primary_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = table_primary_2_0(b, l + 1);
    r = r && table_procedure_call_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // ( dblink_mode_condition <<enterMode "DBLINK">> )?
  private static boolean table_primary_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_2_0")) return false;
    table_primary_2_0_0(b, l + 1);
    return true;
  }

  // dblink_mode_condition <<enterMode "DBLINK">>
  private static boolean table_primary_2_0_0(PsiBuilder b, int l) {
    // Enters DBLINK mode only when the lookahead sees dblink. table_primary_alias_part later
    // checks this mode and then requires a typed column alias list.
    if (!recursion_guard_(b, l, "table_primary_2_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = dblink_mode_condition(b, l + 1);
    r = r && enterMode(b, l + 1, "DBLINK");
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // <<isModeOff "DBLINK">> from_alias_definition?
  //                                              | <<isModeOn "DBLINK">> <<exitMode "DBLINK">> from_dblink_alias_definition
  static boolean table_primary_alias_part(PsiBuilder b, int l) {
    // Choice driven by the mode. With DBLINK off, an ordinary alias is optional. With it on, the
    // mode is cleared and a dblink alias with typed columns is required, as in "dblink(...) AS
    // r(id int)".
    if (!recursion_guard_(b, l, "table_primary_alias_part")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = table_primary_alias_part_0(b, l + 1);
    if (!r) r = table_primary_alias_part_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // <<isModeOff "DBLINK">> from_alias_definition?
  private static boolean table_primary_alias_part_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_alias_part_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // With the mode off this branch succeeds whether or not an alias follows, so the second branch
    // is only reached when the mode is on.
    r = isModeOff(b, l + 1, "DBLINK");
    r = r && table_primary_alias_part_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // from_alias_definition?
  private static boolean table_primary_alias_part_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_alias_part_0_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // <<isModeOn "DBLINK">> <<exitMode "DBLINK">> from_dblink_alias_definition
  private static boolean table_primary_alias_part_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_primary_alias_part_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The mode is cleared before the alias is parsed, so the next FROM item starts with the mode
    // off.
    r = isModeOn(b, l + 1, "DBLINK");
    r = r && exitMode(b, l + 1, "DBLINK");
    r = r && from_dblink_alias_definition(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // database_function[false]
  public static boolean table_procedure_call_expression(PsiBuilder b, int l) {
    // Function call used as a FROM item. It is wrapped in PG_TABLE_EXPRESSION unless the call's
    // own node starts here and type_extends_ accepts it as a table expression.
    if (!recursion_guard_(b, l, "table_procedure_call_expression")) return false;
    boolean r = false;
    int startOffset_ = b.getCurrentOffset();
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<table procedure call expression>");
    r = parseDatabaseFunction(b, l + 1, false);
    LighterASTNode last_ = r? b.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == startOffset_ &&
        PgGeneratedParser.type_extends_(last_.getTokenType(), PG_TABLE_EXPRESSION)) {
      m.drop();
    }
    else if (r) { m.done(PG_TABLE_EXPRESSION); }
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  public static boolean table_reference(PsiBuilder builder_, int level_) {
    // ONLY? name STAR?, as in "ONLY t *". With a bare name the latest node is the reference
    // starting at start_, and it is left unwrapped if its type extends PG_TABLE_REFERENCE. With
    // ONLY in front the reference starts later, so PG_TABLE_REFERENCE is built around ONLY and the
    // name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    result_ = table_reference_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_reference_2(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_&& PgGeneratedParser.type_extends_(last_.getTokenType(), PG_TABLE_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(PG_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // PG_ONLY?
  private static boolean table_reference_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_ONLY);
    return true;
  }


  // PG_OP_MUL?
  private static boolean table_reference_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_OP_MUL);
    return true;
  }


  /* ********************************************************** */
  // PG_TRUNCATE PG_TABLE? PG_ONLY? table_ref_list ((PG_RESTART | PG_CONTINUE) PG_IDENTITY)? cascade_restrict?
  public static boolean truncate_statement(PsiBuilder builder_, int level_) {
    // TRUNCATE [TABLE] [ONLY] tables [RESTART|CONTINUE IDENTITY] [CASCADE|RESTRICT], built as
    // PG_TRUNCATE_STATEMENT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_TRUNCATE);
    result_ = result_ && truncate_statement_1(builder_, level_ + 1);
    // The pin is set after TABLE?, but that optional step always succeeds, so in effect the rule
    // is pinned as soon as TRUNCATE is read.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, truncate_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, PgDdlParsing.table_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, truncate_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && truncate_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_TRUNCATE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PG_TABLE?
  private static boolean truncate_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_TABLE);
    return true;
  }


  // PG_ONLY?
  private static boolean truncate_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_ONLY);
    return true;
  }


  // truncate_statement_4_0?
  private static boolean truncate_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_4")) return false;
    truncate_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // truncate_statement_4_0_0 PG_IDENTITY
  private static boolean truncate_statement_4_0(PsiBuilder builder_, int level_) {
    // RESTART or CONTINUE must be followed by IDENTITY; otherwise both are rolled back and the
    // CASCADE/RESTRICT step sees the original token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PG_IDENTITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_RESTART | PG_CONTINUE
  private static boolean truncate_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_RESTART);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_CONTINUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }


  // cascade_restrict?
  private static boolean truncate_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_5")) return false;
    // cascade_restrict comes from PgDdlParsing, and its result is ignored because it is optional.
    PgDdlParsing.cascade_restrict(builder_, level_ + 1);
    return true;
  }


  /* ********************************************************** */
  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    // Left rule called in query_expression's loop. It wraps the query node before it together with
    // UNION or EXCEPT [ALL] and the next query_factor, so intersections on the right are already
    // grouped.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_expression")) return false;
    // When neither EXCEPT nor UNION is next, replaceVariants is called with the rule's display
    // name, and the rule stops when that call returns true, before any marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_EXCEPT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, PG_UNION)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<union expression>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_;  // pin = 1
    result_ = result_ && query_factor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // This is reached whenever the operator was read, so "A UNION" with nothing usable after it
      // still wraps A and returns true.
      left_marker_.precede().done(PG_UNION_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (PG_UNION | PG_EXCEPT) PG_ALL?
  static boolean union_op(PsiBuilder builder_, int level_) {
    // Operator only, with no node; the tokens end up inside the union expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_EXCEPT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, PG_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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

  // PG_UNION | PG_EXCEPT
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    // UNION and EXCEPT share this rule, so both produce PG_UNION_EXPRESSION; only the operator
    // token differs between them.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_EXCEPT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_ALL?
  private static boolean union_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_ALL);
    return true;
  }


  /* ********************************************************** */
  // PG_FOR updatability_clause_1
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    // FOR followed by zero or more UPDATE/SHARE items, each with optional OF tables and NOWAIT.
    // Pinned on FOR, and because the item loop may match nothing, "FOR" alone still yields
    // PG_UPDATABILITY_CLAUSE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_UPDATABILITY_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // updatability_clause_1_0*
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    // Stops at the first token that is not UPDATE or SHARE. An item always consumes at least that
    // keyword.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!updatability_clause_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "updatability_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // updatability_clause_1_0_0 updatability_clause_1_0_1? updatability_clause_1_0_2?
  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    // An item needs UPDATE or SHARE; OF and NOWAIT are optional, as in "UPDATE OF a NOWAIT".
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = updatability_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && updatability_clause_1_0_1(builder_, level_ + 1);
    result_ = result_ && updatability_clause_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_UPDATE | PG_SHARE
  private static boolean updatability_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_SHARE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // updatability_clause_1_0_1_0?
  private static boolean updatability_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_1")) return false;
    updatability_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_OF table_ref_list
  private static boolean updatability_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    // OF without a table list rolls back, leaving OF unread.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_OF);
    result_ = result_ && PgDdlParsing.table_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_NOWAIT?
  private static boolean updatability_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_NOWAIT);
    return true;
  }


  /* ********************************************************** */
  // PG_ONLY? table_reference table_alias_definition? set_clause from_clause? dml_where_clause? returning_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // Body after UPDATE. The pin is taken after the optional ONLY, which always succeeds, so apart
    // from the recursion guards this rule always builds PG_DML_INSTRUCTION and returns true. Every
    // later part is still attempted after a failure, so a missing SET clause does not stop FROM,
    // WHERE or RETURNING from being parsed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = update_dml_instruction_0(builder_, level_ + 1);
    pinned_ = result_;  // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The alias rule wraps the table reference read just before, which must be the latest finished
    // node for precede() to wrap the right node.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    // SET is required; report_error_ receives its result while the pinned_-first form still lets
    // the later parts run.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PG_ONLY?
  private static boolean update_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_ONLY);
    return true;
  }


  // table_alias_definition?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }


  // from_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    // Optional "FROM other_tables" join list, the same rule a SELECT uses.
    from_clause(builder_, level_ + 1);
    return true;
  }


  // dml_where_clause?
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }


  // returning_clause?
  private static boolean update_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_6")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }


  /* ********************************************************** */
  // update_statement_inner
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    // Wraps update_statement_inner in PG_UPDATE_STATEMENT. The inner rule's pin on UPDATE means
    // any input starting with UPDATE yields this node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_UPDATE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PG_UPDATE update_dml_instruction
  static boolean update_statement_inner(PsiBuilder builder_, int level_) {
    // Consumes UPDATE and its body, leaving no node of its own, so callers pick the statement
    // wrapper.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_inner")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_UPDATE);
    pinned_ = result_;
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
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
  // update_statement_inner, wrapping the latest done marker
  public static boolean update_statement_left(PsiBuilder builder_, int level_) {
    // Continuation after a WITH clause. The latest finished node becomes the first child of a
    // PG_UPDATE_STATEMENT that runs to the end of the UPDATE body.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_left")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "update_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(PG_UPDATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_USING column_list_as_ref_list
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    // Join "USING (columns)", pinned on USING, as in "a JOIN b USING (id)". Built whenever USING
    // was read.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_USING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PG_USING using_operator_clause_1
  static boolean using_operator_clause(PsiBuilder builder_, int level_) {
    // Sort key "USING op" in ORDER BY, pinned on USING. The marker is dropped, so the operator
    // becomes part of the enclosing clause.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_operator_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && using_operator_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // OP_LT | OP_GT | OP_GE | OP_LE | operator reference
  private static boolean using_operator_clause_1(PsiBuilder b, int l) {
    // The four comparison tokens are matched directly before falling back to a general operator
    // reference.
    if (!recursion_guard_(b, l, "using_operator_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, PgTypes.PG_OP_LT);
    if (!r) r = consumeToken(b, PgTypes.PG_OP_GT);
    if (!r) r = consumeToken(b, PgTypes.PG_OP_GE);
    if (!r) r = consumeToken(b, PgTypes.PG_OP_LE);
    if (!r) r = parseReference(b, l+1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * USING comma_join_expression
   */
  public static boolean using_table_list_clause(PsiBuilder b, int l) {
    // DELETE ... USING list, reusing the FROM comma join list. The node is built when USING was
    // read whether or not the list parsed, which matches the pin pattern used elsewhere.
    if (!recursion_guard_(b, l, "using_table_list_clause")) return false;
    if (!nextTokenIs(b, PgTypes.PG_USING)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PgTypes.PG_USING);
    p = r;
    r = r && comma_join_expression(b, l + 1);
    if (r || p) m.done(PgTypes.PG_USING_TABLE_LIST_CLAUSE);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * VALUES row_constructor row_constructor_comma_expression? table_op_tail
   */
  public static boolean values_expression(PsiBuilder b, int l) {
    // VALUES rows plus their own ORDER BY/LIMIT/OFFSET/FETCH tail. There is no error section and
    // no pin, so a missing first row rolls back VALUES too and returns false.
    if (!recursion_guard_(b, l, "values_expression")) return false;
    if (!nextTokenIs(b, PgTypes.PG_VALUES)) return false;
    boolean r = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, PgTypes.PG_VALUES);
    r = r && row_constructor(b, l + 1);
    r = r && values_expression_2(b, l + 1);
    r = r && table_op_tail(b, l + 1);
    LighterASTNode last = r? b.getLatestDoneMarker() : null;
    // If the last node starts at VALUES and type_extends_ accepts it as a values expression, no
    // second wrapper is added.
    if (last != null && last.getStartOffset() == start && PgGeneratedParser.type_extends_(last.getTokenType(), PgTypes.PG_VALUES_EXPRESSION)) {
        m.drop();
    } else if (r) { m.done(PgTypes.PG_VALUES_EXPRESSION); } else { m.rollbackTo(); }
    return r;
  }

  // row_constructor_comma_expression?
  private static boolean values_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "values_expression_2")) return false;
    // The comma-row rule's result is ignored, so a single row is enough.
    row_constructor_comma_expression(b, l + 1);
    return true;
  }

  /**
   * WHERE value_expression
   */
  public static boolean where_clause(PsiBuilder b, int l) {
    // WHERE for queries. Unlike dml_where_clause there is no CURRENT OF branch. Built whenever
    // WHERE was read.
    if (!recursion_guard_(b, l, "where_clause")) return false;
    if (!nextTokenIs(b, PgTypes.PG_WHERE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PgTypes.PG_WHERE);
    p = r;
    r = r && PgExpressionParsing.value_expression(b, l + 1);
    if (r || p) m.done(PgTypes.PG_WHERE_CLAUSE);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /**
   * LEFT_PAREN (window_name_condition window_reference)? partition_by_clause? order_by_clause? frame_clause? RIGHT_PAREN
   */
  static boolean window_body(PsiBuilder b, int l) {
    // Parenthesized window specification: optional base window name, PARTITION BY, ORDER BY and
    // frame, in that order. Pinned on '(', and the marker is dropped, so the parts become children
    // of the enclosing node.
    if (!recursion_guard_(b, l, "window_body")) return false;
    if (!nextTokenIs(b, PgTypes.PG_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PgTypes.PG_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, window_body_1(b, l + 1));
    r = p && report_error_(b, window_body_2(b, l + 1)) && r;
    r = p && report_error_(b, window_body_3(b, l + 1)) && r;
    r = p && report_error_(b, window_body_4(b, l + 1)) && r;
    // ')' is required, but with the pin a missing ')' still returns true.
    r = p && consumeToken(b, PgTypes.PG_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (window_name_condition window_reference)?
  private static boolean window_body_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_1")) return false;
    window_body_1_0(b, l+1);
    return true;
  }

  // window_name_condition window_reference
  private static boolean window_body_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The name check keeps "(ORDER BY a)" and "(PARTITION BY a)" from reading ORDER or PARTITION
    // as a base window name.
    r = window_name_condition(b, l + 1);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_WINDOW_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // partition_by_clause?
  private static boolean window_body_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_2")) return false;
    partition_by_clause(b, l+1);
    return true;
  }

  // order_by_clause?
  private static boolean window_body_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_3")) return false;
    order_by_clause(b, l+1);
    return true;
  }

  // frame_clause?
  private static boolean window_body_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_4")) return false;
    frame_clause(b, l+1);
    return true;
  }

  /**
   * WINDOW window_definition (COMMA window_definition)*
   */
  public static boolean window_clause(PsiBuilder b, int l) {
    // "WINDOW w AS (...), w2 AS (...)", pinned on WINDOW and built whenever WINDOW was read.
    if (!recursion_guard_(b, l, "window_clause")) return false;
    if (!nextTokenIs(b, PgTypes.PG_WINDOW)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PgTypes.PG_WINDOW);
    p = r;
    r = r && report_error_(b, window_definition(b, l + 1));
    r = p && window_clause_2(b, l + 1) && r;
    if (r || p) m.done(PgTypes.PG_WINDOW_CLAUSE);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (COMMA window_definition)*
  private static boolean window_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause_2")) return false;
    // Stops at the first comma not followed by a complete definition; window_clause_2_0 gives that
    // comma back.
    int c = b.getCurrentOffset();
    while (window_clause_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "window_clause_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA window_definition
  private static boolean window_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause_2_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, PgTypes.PG_COMMA);
    r = r && window_definition(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * window_reference AS window_body
   */
  public static boolean window_definition(PsiBuilder b, int l) {
    // No pin: a definition missing AS or its body rolls back whole, and PG_WINDOW_DEFINITION is
    // only built for a full match.
    if (!recursion_guard_(b, l, "window_definition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<window definition>");
    r = parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_WINDOW_REFERENCE);
    r = r && consumeToken(b, PgTypes.PG_AS);
    r = r && window_body(b, l + 1);
    if (r) m.done(PgTypes.PG_WINDOW_DEFINITION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /**
   * !(reservedKeyword | BETWEEN | CURRENT | ORDER | PARTITION | RANGE | ROWS | UNBOUNDED)
   */
  static boolean window_name_condition(PsiBuilder b, int l) {
    // Negative lookahead. It rejects reserved keywords and the words that can begin the rest of a
    // window body: ORDER, PARTITION, RANGE, ROWS, and BETWEEN, CURRENT or UNBOUNDED, which start a
    // frame when RANGE or ROWS is omitted.
    if (!recursion_guard_(b, l, "window_name_condition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = !window_name_condition_0(b, l + 1);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // reservedKeyword | BETWEEN | CURRENT | ORDER | PARTITION | RANGE | ROWS | UNBOUNDED
  private static boolean window_name_condition_0(PsiBuilder b, int l) {
    // Token test only; window_name_condition negates the result and rolls back.
    if (!recursion_guard_(b, l, "window_name_condition_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_BETWEEN);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_CURRENT);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_ORDER);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_PARTITION);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_RANGE);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_ROWS);
    if (!r) r = consumeTokenFast(b, PgTypes.PG_UNBOUNDED);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * WITH RECURSIVE? named_query_definition (COMMA named_query_definition)*
   */
  public static boolean with_clause(PsiBuilder b, int l) {
    // Pinned on WITH. RECURSIVE is optional, and at least one named query must follow, with more
    // after commas. Built whenever WITH was read.
    if (!recursion_guard_(b, l, "with_clause")) return false;
    if (!nextTokenIs(b, PgTypes.PG_WITH)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PgTypes.PG_WITH);
    p = r;
    r = r && report_error_(b, with_clause_1(b, l + 1));
    r = p && report_error_(b, named_query_definition(b, l + 1)) && r;
    r = p && with_clause_3(b, l + 1) && r;
    if (r || p) m.done(PgTypes.PG_WITH_CLAUSE);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // RECURSIVE?
  private static boolean with_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1")) return false;
    consumeToken(b, PgTypes.PG_RECURSIVE);
    return true;
  }

  // (COMMA named_query_definition)*
  private static boolean with_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_3")) return false;
    // Stops at the first comma not followed by a complete named query.
    int c = b.getCurrentOffset();
    while (with_clause_3_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "with_clause_3");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA named_query_definition
  private static boolean with_clause_3_0(PsiBuilder b, int l) {
    // A comma followed by an incomplete definition is rolled back as a whole, because
    // named_query_definition has no pin.
    if (!recursion_guard_(b, l, "with_clause_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, PgTypes.PG_COMMA);
    r = r && named_query_definition(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * with_clause (select_statement_left | insert_statement_left | update_statement_left | delete_statement_left)
   */
  public static boolean with_dml_statement(PsiBuilder b, int l) {
    // A WITH clause followed by a statement that absorbs it. Each *_left alternative uses the
    // finished WITH clause as its left node and builds a statement node that starts at WITH. For
    // "WITH q AS (SELECT 1) DELETE FROM t", delete_statement_left yields a PG_DELETE_STATEMENT
    // covering the whole input.
    if (!recursion_guard_(b, l, "with_dml_statement")) return false;
    if (!nextTokenIs(b, PgTypes.PG_WITH)) return false;
    boolean r = false, p = false;
    int start = b.getCurrentOffset();
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = with_clause(b, l + 1);
    p = r;
    r = r && with_dml_statement_1(b, l + 1);
    LighterASTNode last = r? b.getLatestDoneMarker() : null;
    // That statement node starts at start, so when type_extends_ accepts its type as a WITH DML
    // statement no further wrapper is added. If no statement follows, the pinned WITH clause alone
    // is wrapped in PG_WITH_DML_STATEMENT.
    if (last != null && last.getStartOffset() == start && PgGeneratedParser.type_extends_(last.getTokenType(), PgTypes.PG_WITH_DML_STATEMENT)) {
        m.drop();
    } else if (!r && !p) { m.rollbackTo(); } else { m.done(PgTypes.PG_WITH_DML_STATEMENT); }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // select_statement_left | insert_statement_left | update_statement_left | delete_statement_left
  private static boolean with_dml_statement_1(PsiBuilder b, int l) {
    // select_statement_left is tried first and has no keyword check; the other three fail at once
    // unless their keyword is next.
    if (!recursion_guard_(b, l, "with_dml_statement_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = select_statement_left(b, l + 1);
    if (!r) r = insert_statement_left(b, l + 1);
    if (!r) r = update_statement_left(b, l + 1);
    if (!r) r = delete_statement_left(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }
}
