package com.intellij.sql.dialects.db2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2DmlParsing {

  /**
   * Wraps comma_row_constructor as a Parser object so parseAsTree can call it; it parses one level
   * deeper than it was called.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };

  /**
   * Sort key: an expression, then an optional direction part.
   */
  private static boolean order_by_item_0(final PsiBuilder builder_, final int level_) {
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
    // The direction part is optional, so its result is ignored and this step always succeeds.
    order_by_item_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean order_by_item_0_1_0(final PsiBuilder builder_, final int level_) {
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
    if (!recursion_guard_(builder_, level_, "order_by_item_0_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // ASC may be followed only by NULLS LAST. With 'ASC NULLS FIRST', only ASC is consumed and
    // NULLS FIRST is left for the caller.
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
    if (!recursion_guard_(builder_, level_, "order_by_item_0_1_0_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // NULLS and LAST must appear together. If only NULLS is present, the rollback leaves it
    // unconsumed.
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
    if (!recursion_guard_(builder_, level_, "order_by_item_0_1_0_1")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // DESC may be followed only by NULLS FIRST, mirroring the ASC branch.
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
    if (!recursion_guard_(builder_, level_, "order_by_item_1")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // ORDER OF must be followed by a table reference, or both keywords are rolled back.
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
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) {
      return false;
    }
    // Cheap early exit: no marker or error section is opened unless the next token is '('.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    // Pin once '(' is consumed. From here on the node is always closed and the method reports
    // success, even if the body or ')' is missing.
    pinned_ = result_;
    // A failed body is reported as an error, not backtracked.
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    // ')' is still tried after a failed body, so a closing paren is consumed when present. The
    // result stays false if either part failed.
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned parse counts as success for the caller even when result_ is false.
    return result_ || pinned_;
  }

  public static boolean parenthesized_table_expression(final PsiBuilder builder_, final int level_) {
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
    // Same pinning as parenthesized_query_expression: once '(' is consumed, a
    // DB2_PARENTHESIZED_TABLE_EXPRESSION node is always produced.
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
    // A query expression is tried before a plain from_table, so '(SELECT ...)' parses as a query.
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
    if (!recursion_guard_(builder_, level_, "query_expression")) {
      return false;
    }
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    // UNION parts are attached above query_factor, and INTERSECT parts sit inside query_factor.
    // INTERSECT is therefore grouped tighter than UNION.
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    // Only read the latest done marker on success; on failure it may belong to a discarded
    // attempt.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the child already closed a node of a query-expression kind starting at this same offset,
    // drop the outer marker. This avoids wrapping a node in a second, identical query-expression
    // node.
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
    if (!recursion_guard_(builder_, level_, "query_expression_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    // Zero or more UNION parts. The loop stops when an iteration consumes nothing, which prevents
    // an endless loop on an empty match.
    while (union_expression(builder_, level_ + 1)) {
      final int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Always true: an expression with no UNION part is valid.
    return true;
  }

  static boolean query_factor(final PsiBuilder builder_, final int level_) {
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
    // Zero or more INTERSECT parts, with the same no-progress guard as the UNION loop.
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
    if (!recursion_guard_(builder_, level_, "query_primary")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // Order matters: a simple query is tried first, then a parenthesized query, then VALUES.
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
      // The node type is DB2_RENAME_TO_CLAUSE, not the rule's own name.
      marker_.done(DB2_RENAME_TO_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean rename_instruction_0(final PsiBuilder builder_, final int level_) {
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

  /**
   * INDEX and TABLESPACE come before the bare-reference alternative, which needs no keyword and
   * would otherwise claim the input first.
   */
  private static boolean rename_instruction_0_0(final PsiBuilder builder_, final int level_) {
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
    // TABLE is optional, so this always succeeds, with or without the keyword.
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  public static boolean rename_statement(final PsiBuilder builder_, final int level_) {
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
    // Pinned only when both RENAME and the instruction succeed. A failed instruction therefore
    // rolls back the RENAME token as well.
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
    if (!recursion_guard_(builder_, level_, "row_constructor")) {
      return false;
    }
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // Tries parseSimpleExpression with argument 3 first. It falls back to argument 0 only when
    // that fails.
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
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) {
      return false;
    }
    boolean result_ = false;
    // Left-extension rule: the left operand must already be a completed node, taken from the
    // latest done marker.
    final PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Stop when there is no usable left node to wrap; the cast and precede() below rely on it.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "row_constructor_comma_expression")) {
      return false;
    }
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<row constructor comma expression>");
    result_ = SqlGeneratedParserUtil.parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    if (result_) {
      // The working marker is dropped, not closed, because the new node is opened in front of the
      // left operand.
      marker_.drop();
      // precede() opens a marker before the left operand, so the left node becomes the first child
      // of DB2_COMMA_EXPRESSION.
      left_marker_.precede().done(DB2_COMMA_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Negative lookahead: succeeds only when the next token is neither FROM nor INTO, and never
   * consumes input.
   */
  static boolean select_alias_condition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Inverted: a FROM or INTO match makes this condition false.
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    // The rollback always runs, whether or not the lookahead matched, so the caller's position is
    // unchanged.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  private static boolean select_alias_condition_0(final PsiBuilder builder_, final int level_) {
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
}
