package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Recursive-descent rules for Oracle DML and query syntax. Each rule returns true on a match; a
 * failed unpinned rule leaves the builder where it started.
 */
@SuppressWarnings("ALL")
public class OraDmlParsing {
  // '(' column_list ')'
  private static boolean pivot_for_clause_1_1(PsiBuilder builder_, int level_) {
    // Returns false once nesting is too deep, which stops runaway recursion. Each nested call
    // passes `level_ + 1` to keep the depth count.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_for_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    // Rollback restores the token position so the caller can try another alternative. On success
    // the marker is dropped, leaving no node of its own.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean pivot_in_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_IN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The enter and exit calls must stay paired at the same level, and the value returned by exit
    // replaces `result_`.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    // Once pinned, the parenthesized list and the closing paren are still parsed even after an
    // earlier failure, so recovery keeps going. Because `result_` is last in the chain, one
    // failure keeps the whole result false without skipping later steps.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, pivot_in_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // Rollback happens only if IN itself was not consumed. After the pin the node is always
    // closed, so partial input still yields a PIVOT_IN_CLAUSE.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_PIVOT_IN_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when incomplete. The caller then keeps the partial
    // PIVOT_IN_CLAUSE node instead of backtracking past the IN keyword.
    return result_ || pinned_;
  }

  // (ANY (',' ANY)*) | query_expression | pivot_in_expression ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2")) return false;
    boolean result_ = false;
    // Ordered choice: the first alternative that succeeds wins. Reordering ANY, query_expression
    // and the expression list changes which reading an input gets.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pivot_in_clause_2_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = pivot_in_clause_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ANY (',' ANY)*
  private static boolean pivot_in_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The ANY list must start with ANY; each later element needs a comma followed by ANY.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ANY);
    result_ = result_ && pivot_in_clause_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' ANY)*
  private static boolean pivot_in_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (pivot_in_clause_2_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration matched but consumed nothing, stop here. Looping again would repeat
      // forever at the same offset.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "pivot_in_clause_2_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always succeeds.
    return true;
  }

  // ',' ANY
  private static boolean pivot_in_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ANY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // pivot_in_expression ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pivot_in_expression(builder_, level_ + 1);
    result_ = result_ && pivot_in_clause_2_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( ',' pivot_in_expression )*
  private static boolean pivot_in_clause_2_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (pivot_in_clause_2_2_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "pivot_in_clause_2_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' pivot_in_expression
  private static boolean pivot_in_clause_2_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_clause_2_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma without a following expression rolls back to before the comma, leaving it
    // for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && pivot_in_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (value_paren_expression | value_expression) as_alias_definition?
  static boolean pivot_in_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = pivot_in_expression_0(builder_, level_ + 1);
    result_ = result_ && pivot_in_expression_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // value_paren_expression | value_expression
  private static boolean pivot_in_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized form is tried before the plain expression. Swapping them changes which
    // rule claims input starting with '('.
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // as_alias_definition?
  private static boolean pivot_in_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "pivot_in_expression_1")) return false;
    // The alias is optional, so its result is ignored and this step always succeeds.
    as_alias_definition(builder_, level_ + 1);
    return true;
  }

  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_expression_0(builder_, level_ + 1);
    // The steps run in this order: optional WITH, one factor with its INTERSECT chain, any UNION
    // parts, then the table-op tail. The first failure skips the rest.
    result_ = result_ && query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_2(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // Skip wrapping when the last finished node starts where this rule started and its type
    // already extends QUERY_EXPRESSION. Otherwise a lone parenthesized or simple query would get a
    // second QUERY_EXPRESSION around an equivalent node. On failure the marker is rolled back.
    if (last_ != null && last_.getStartOffset() == start_
        && OraGeneratedParser.type_extends_(last_.getTokenType(), OraTypes.ORA_QUERY_EXPRESSION)) marker_.drop();
    else if (result_) marker_.done(OraTypes.ORA_QUERY_EXPRESSION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false,
        "_SECTION_GENERAL_", null);
    return result_;
  }

  // with_clause?
  private static boolean query_expression_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_0")) return false;
    // The WITH clause is optional, so this always succeeds, and query_factor decides whether a
    // query is present.
    with_clause(builder_, level_ + 1);
    return true;
  }

  // union_expression*
  private static boolean query_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (union_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_expression_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  static boolean query_factor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor")) return false;
    // Cheap pre-check: only '(' or SELECT can start a query factor, so anything else fails without
    // creating a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_factor_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (intersect_expression(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean query_partition_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_partition_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_PARTITION, OraTypes.ORA_BY);
    // After PARTITION BY, a missing grouping list still yields a QUERY_PARTITION_CLAUSE node and a
    // true return.
    pinned_ = result_; // pin = 1
    result_ = result_ && grouping_expression_list(builder_, level_ + 1);
    // The marker is rolled back only if PARTITION BY was not consumed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_QUERY_PARTITION_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    // Same leading-token check as query_factor; a simple query is tried before a parenthesized
    // one.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean query_table_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_table_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized and explicit table forms are tried before a bare table reference with its
    // optional partition/dblink and sample parts.
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = query_table_expression_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_reference partition_or_dblink_part? sample_clause?
  private static boolean query_table_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_table_expression_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && query_table_expression_2_1(builder_, level_ + 1);
    result_ = result_ && query_table_expression_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // partition_or_dblink_part?
  private static boolean query_table_expression_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_table_expression_2_1")) return false;
    partition_or_dblink_part(builder_, level_ + 1);
    return true;
  }

  // sample_clause?
  private static boolean query_table_expression_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "query_table_expression_2_2")) return false;
    sample_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * No pin here: the rule is all-or-nothing. Any missing part, including the parenthesized query,
   * rolls back to before REFERENCE.
   */
  static boolean reference_model(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reference_model")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REFERENCE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        OracleElementTypes.Extra.ORA_JAVA_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && model_column_clauses(builder_, level_ + 1);
    result_ = result_ && reference_model_7(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // cell_reference_options?
  private static boolean reference_model_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reference_model_7")) return false;
    cell_reference_options(builder_, level_ + 1);
    return true;
  }

  public static boolean rename_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RENAME);
    result_ = result_ && generic_rename_clause(builder_, level_ + 1);
    // The pin comes only after the rename clause succeeds, so a bare RENAME rolls back entirely.
    // Here `pinned_` always equals `result_`, so a node is built only on full success.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_RENAME_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean return_rows_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_rows_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETURN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETURN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, return_rows_clause_1(builder_, level_ + 1));
    // After the pin, ROWS is still expected even if neither UPDATED nor ALL was found.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROWS) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UPDATED | ALL
  private static boolean return_rows_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "return_rows_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of UPDATED or ALL is accepted.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPDATED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  public static boolean returning_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause")) return false;
    // The "<returning clause>" hint is registered only when neither RETURN nor RETURNING is next.
    // The early exit depends on what that call returns.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETURN)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RETURNING)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<returning clause>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<returning clause>");
    result_ = returning_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        OraExpressionParsing.value_expression(builder_, level_ + 1));
    // Value expression, the clause after it, INTO and the target list are attempted in sequence
    // after the pin. Each missing piece is reported, but the node is still completed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, returning_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
        SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTO)) && result_;
    result_ = pinned_ && returning_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_RETURNING_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_,
        "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
