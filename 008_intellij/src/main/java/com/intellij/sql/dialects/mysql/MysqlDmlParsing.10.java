package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.consumeToken;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.enterErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.exitErrorRecordingSection;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.invalid_left_marker_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.nextTokenIs;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.parseReference;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.recursion_guard_;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.report_error_;

/**
 * Grammar rules for table references, table operation tails, UNION expressions, UPDATE, USING, VALUES
 * and WHERE clauses, plus a parser adapter for comma-separated row constructors.
 */
public class MysqlDmlParsing {
  /**
   * Adapter that lets generic list helpers call comma_row_constructor through the Parser
   * interface. It goes one level deeper, like a direct call.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return MysqlDmlParsing.comma_row_constructor(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // simple_table_expression from_alias_definition? index_hint_option_list?
  //                   | parenthesized_table_expression from_alias_definition?
  //                   | oj_join_expression
  static boolean table_factor(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth and fails without consuming input when the guard
    // rejects it.
    if (!recursion_guard_(builder_, level_, "table_factor")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. A plain table with alias and index
    // hints is preferred over a parenthesized expression or an outer-join form.
    result_ = table_factor_0(builder_, level_ + 1);
    if (!result_) result_ = table_factor_1(builder_, level_ + 1);
    if (!result_) result_ = oj_join_expression(builder_, level_ + 1);
    // No alternative matched, so restore the input position for the caller's next alternative.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // simple_table_expression from_alias_definition? index_hint_option_list?
  private static boolean table_factor_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = simple_table_expression(builder_, level_ + 1);
    // Alias and index hints are optional wrappers that always return true. A failure here can only
    // come from simple_table_expression or the recursion guard.
    result_ = result_ && table_factor_0_1(builder_, level_ + 1);
    result_ = result_ && table_factor_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // from_alias_definition?
  private static boolean table_factor_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_0_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // index_hint_option_list?
  private static boolean table_factor_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_0_2")) return false;
    index_hint_option_list(builder_, level_ + 1);
    return true;
  }

  // parenthesized_table_expression from_alias_definition?
  private static boolean table_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    result_ = result_ && table_factor_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // from_alias_definition?
  private static boolean table_factor_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_1_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (order_by_clause limit_clause? | limit_clause order_by_clause?)?
  static boolean table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail")) return false;
    // The whole tail is optional. The rule succeeds even when neither ORDER BY nor LIMIT is
    // present.
    table_op_tail_0(builder_, level_ + 1);
    return true;
  }

  // order_by_clause limit_clause? | limit_clause order_by_clause?
  private static boolean table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Either ORDER BY comes first with an optional LIMIT, or LIMIT comes first with an optional
    // ORDER BY. Each clause is accepted at most once in either order.
    result_ = table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = table_op_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // order_by_clause limit_clause?
  private static boolean table_op_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && table_op_tail_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // limit_clause?
  private static boolean table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0_0_1")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  // limit_clause order_by_clause?
  private static boolean table_op_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = limit_clause(builder_, level_ + 1);
    result_ = result_ && table_op_tail_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // order_by_clause?
  private static boolean table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_0_1_1")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference table_alias_definition?
  static boolean table_or_table_alias(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_or_table_alias")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Calls parseReference directly rather than table_reference, so there is no extra
    // MYSQL_TABLE_REFERENCE wrapper or error section here.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_or_table_alias_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_alias_definition?
  private static boolean table_or_table_alias_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_or_table_alias_1")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table_reference partition_clause?
  static boolean table_ref_with_partition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_ref_with_partition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Same direct reference parse as table_or_table_alias, followed by an optional partition
    // clause.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_ref_with_partition_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_clause?
  private static boolean table_ref_with_partition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_ref_with_partition_1")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // table reference, parsed by parseReference
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If parseReference already finished a node of a type extending MYSQL_TABLE_REFERENCE at this
    // same offset, drop our marker. Otherwise the reference would be wrapped twice.
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_TABLE_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MysqlTypes.MYSQL_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    // Pin is passed as false, so only a complete reference counts as success here.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // comma_join_expression
  static boolean table_references(PsiBuilder builder_, int level_) {
    // Has no recursion guard of its own and relies on comma_join_expression to check depth.
    return comma_join_expression(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // TRUNCATE TABLE? table_reference
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    // Cheap look-ahead check. Rules that start with a fixed keyword fail fast without creating a
    // marker.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_TRUNCATE);
    result_ = result_ && truncate_table_statement_1(builder_, level_ + 1);
    // Pinned after TRUNCATE and the optional TABLE, so a missing table name still yields a
    // truncate statement node with an error.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_TRUNCATE_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TABLE?
  private static boolean truncate_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_1")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_TABLE);
    return true;
  }

  /* ********************************************************** */
  // union_op query_primary, wrapping the preceding expression
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_UNION)) return false;
    boolean result_ = false, pinned_ = false;
    // A UNION has no node of its own to start from. It takes the most recently completed node as
    // its left operand and later wraps it.
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    // Stop before consuming anything when there is no usable left node, so there is nothing to
    // roll back.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = union_op(builder_, level_ + 1);
    // Pin once UNION and its ALL/DISTINCT part are consumed. From here a missing query_primary is
    // reported as an error inside a union node rather than undoing the UNION.
    pinned_ = result_;
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
      // precede() opens a marker before the left operand, so the new node spans left operand,
      // UNION and right query. The local marker only served for rollback and is dropped.
      left_marker_.precede().done(MysqlTypes.MYSQL_UNION_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when incomplete, so callers do not backtrack over tokens
    // already claimed.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // UNION all_distinct
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    // Keyword check before marking, so a non-UNION token costs no marker work.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_UNION);
    // all_distinct follows UNION directly. If it fails, the rollback also undoes the consumed
    // UNION.
    result_ = result_ && all_distinct(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // table_references set_clause where_clause? table_op_tail
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = table_references(builder_, level_ + 1);
    // Pin after the table list. The SET clause, WHERE clause and tail are then still parsed when
    // an earlier part is missing, and the errors are recorded inside the DML node.
    pinned_ = result_;
    // report_error_ records an error when the SET clause is missing, instead of failing silently.
    result_ = result_ && report_error_(builder_, set_clause(builder_, level_ + 1));
    // pinned_ is tested first and result_ last. This makes the WHERE parser run even after a
    // failed SET clause, which keeps error recovery going instead of skipping the rest.
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    // table_op_tail always returns true, so only earlier failures can make result_ false here.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_DML_INSTRUCTION);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // where_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // UPDATE LOW_PRIORITY? IGNORE? update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_UPDATE);
    result_ = result_ && update_statement_1(builder_, level_ + 1);
    // Pin after UPDATE and the optional LOW_PRIORITY. Once the keyword is seen, the statement node
    // is always produced.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, update_statement_2(builder_, level_ + 1));
    // Runs even if an earlier step failed, for the same recovery reason as in
    // update_dml_instruction.
    result_ = pinned_ && update_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_UPDATE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOW_PRIORITY?
  private static boolean update_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_1")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    return true;
  }

  // IGNORE?
  private static boolean update_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_2")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_IGNORE);
    return true;
  }

  /* ********************************************************** */
  // USING column_list_as_ref_list
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_USING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_USING);
    // Pin right after USING, so a broken column list stays inside a USING clause node.
    pinned_ = result_;
    result_ = result_ && MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_USING_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (VALUES | VALUE)? row_constructor row_constructor_comma_expression?
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<values expression>");
    // The VALUES/VALUE keyword is optional, so this step always succeeds. A bare row constructor
    // is still accepted.
    result_ = values_expression_0(builder_, level_ + 1);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    result_ = result_ && values_expression_2(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Same rule as in table_reference: do not wrap a values node that already starts at this
    // offset.
    if (last_ != null && last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_VALUES_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MysqlTypes.MYSQL_VALUES_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (VALUES | VALUE)?
  private static boolean values_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression_0")) return false;
    values_expression_0_0(builder_, level_ + 1);
    return true;
  }

  // VALUES | VALUE
  private static boolean values_expression_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_VALUES);
    // VALUES is tried before VALUE. If neither matches, the marker restores the position.
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_VALUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // row_constructor_comma_expression?
  private static boolean values_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression_2")) return false;
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WHERE value_expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_WHERE);
    // Pin right after WHERE, so a missing or broken condition is reported inside the WHERE clause
    // node.
    pinned_ = result_;
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_WHERE_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
