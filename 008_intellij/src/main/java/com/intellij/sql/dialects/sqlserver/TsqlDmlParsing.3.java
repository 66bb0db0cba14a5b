package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.statement_recover;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CURSOR_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlDmlParsing {

  public static boolean delete_statement_left(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement_left")) return false;
    if (!nextTokenIs(builder_, TSQL_DELETE)) return false;
    boolean result_ = false;
    // This is a left extension: the DELETE statement wraps the most recently completed node, which
    // must exist and pass the guard below. Otherwise parsing stops before anything is consumed.
    Marker left_marker_ = (Marker) builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "delete_statement_left")) return false;
    Marker marker_ = builder_.mark();
    result_ = delete_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker before the earlier node, so TSQL_DELETE_STATEMENT spans both that
      // node and the DELETE part just parsed.
      left_marker_.precede().done(TSQL_DELETE_STATEMENT);
    }
    else {
      // Rolling back gives back every token delete_statement_inner consumed, and the left node
      // stays as it was.
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // with_dml_statement | select_statement | insert_statement | bulk_insert_statement | merge_statement | update_statement | delete_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // The alternatives are tried in this order and the first success wins. WITH-prefixed forms go
    // first, so a leading WITH is never claimed by a later branch.
    result_ = with_dml_statement(builder_, level_ + 1);
    if (!result_) result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = bulk_insert_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // A successful alternative may already have closed a node at this same start offset whose type
    // extends TSQL_DML_STATEMENT. Dropping the wrapper then keeps one node instead of a
    // DML_STATEMENT nested directly inside another.
    if (last_ != null && last_.getStartOffset() == start_ && type_extends_(last_.getTokenType(), TSQL_DML_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_DML_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // WHERE (CURRENT OF (GLOBAL? cursor_reference | variable_reference) | simple_expression)
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_WHERE);
    // Pin: once WHERE is consumed the clause is committed. The node is closed and true is returned
    // even if the condition fails, so callers do not backtrack past WHERE and the error is
    // reported inside the clause.
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CURRENT OF (GLOBAL? cursor_reference | variable_reference) | simple_expression
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CURRENT OF is tried before a plain expression. When it fails it rolls back, so the
    // expression is parsed from the same starting token.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT OF (GLOBAL? cursor_reference | variable_reference)
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, TSQL_CURRENT, TSQL_OF);
    result_ = result_ && dml_where_clause_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GLOBAL? cursor_reference | variable_reference
  private static boolean dml_where_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // If GLOBAL is present but no cursor reference follows, this branch rolls back GLOBAL too. The
    // same tokens are then retried as a variable reference.
    result_ = dml_where_clause_1_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GLOBAL? cursor_reference
  private static boolean dml_where_clause_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dml_where_clause_1_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GLOBAL?
  private static boolean dml_where_clause_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0_2_0_0")) return false;
    // GLOBAL is optional, so the result of consuming it is ignored and this step always succeeds.
    consumeToken(builder_, TSQL_GLOBAL);
    return true;
  }

  /* ********************************************************** */
  // !(reserved_keyword|COMPUTE|CROSS|...|WHERE) statement_recover
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = from_alias_condition_0(builder_, level_ + 1);
    // Both checks must hold: the token must not start a following clause, and statement_recover
    // must accept it.
    result_ = result_ && statement_recover(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(reserved_keyword|COMPUTE|CROSS|...|WHERE)
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_alias_condition_0_0(builder_, level_ + 1);
    // This is a negative lookahead. The marker is always rolled back, so it never consumes input.
    // It succeeds only when the next token is not a reserved keyword or one of the listed clause
    // or join words.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reserved_keyword|COMPUTE|CROSS|EXCEPT|FOR|FULL|GROUP|HAVING|INNER|INTERSECT|JOIN|LEFT|ON|OPTION|ORDER|OUTER|PIVOT|RIGHT|UNION|UNPIVOT|WHERE
  private static boolean from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Reserved keywords are checked first. Each token below is tried only if every earlier check
    // failed.
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_COMPUTE);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_CROSS);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_EXCEPT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_FULL);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_HAVING);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_INTERSECT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_JOIN);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ON);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_OPTION);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_OUTER);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_PIVOT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_RIGHT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_UNPIVOT);
    if (!result_) result_ = consumeTokenFast(builder_, TSQL_WHERE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_FROM);
    // Pin: a consumed FROM commits TSQL_FROM_CLAUSE even if the table list after it fails to
    // parse.
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_primary ((join_expression | pivoted_table_alias_definition | unpivoted_table_alias_definition) )*
  static boolean from_table(PsiBuilder builder_, int level_) {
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

  // ((join_expression | pivoted_table_alias_definition | unpivoted_table_alias_definition) )*
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!from_table_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A pass that succeeds without advancing the offset would loop forever. The guard reports it
      // and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "from_table_1");
        break;
      }
      offset_ = next_offset_;
    }
    // The repetition means zero or more, so an empty list is still a success.
    return true;
  }

  // (join_expression | pivoted_table_alias_definition | unpivoted_table_alias_definition) 
  private static boolean from_table_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A join is tried before PIVOT and UNPIVOT alias definitions.
    result_ = join_expression(builder_, level_ + 1);
    if (!result_) result_ = pivoted_table_alias_definition(builder_, level_ + 1);
    if (!result_) result_ = unpivoted_table_alias_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // "(" ")"
  static boolean grand_total(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grand_total")) return false;
    // A fast check on the next token returns before any marker is created. "()" is the empty
    // grouping set.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // GROUP BY ALL? group_by_item ("," group_by_item)* [WITH (CUBE|ROLLUP)]
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // GROUP BY must match as a pair before the clause is pinned. A lone GROUP rolls back without
    // producing a node.
    result_ = consumeTokens(builder_, 1, TSQL_GROUP, TSQL_BY);
    pinned_ = result_; // pin = 1
    // Everything after the pin is still attempted when an earlier part failed. Each call runs
    // before "&& result_", so errors are reported part by part instead of stopping at the first
    // one.
    result_ = result_ && report_error_(builder_, group_by_clause_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, group_by_item(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, group_by_clause_4(builder_, level_ + 1)) && result_;
    // WITH CUBE or WITH ROLLUP is optional. This step never fails, so it never adds its own error.
    result_ = pinned_ && group_by_clause_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_GROUP_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALL?
  private static boolean group_by_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_2")) return false;
    consumeToken(builder_, TSQL_ALL);
    return true;
  }

  // ("," group_by_item)*
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!group_by_clause_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This guard stops the loop if a comma item succeeds without moving the offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "group_by_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // "," group_by_item
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && group_by_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [WITH (CUBE|ROLLUP)]
  private static boolean group_by_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_5")) return false;
    // The result is ignored because the whole bracketed part is optional. A WITH that is not
    // followed by CUBE or ROLLUP is rolled back, leaving WITH for the caller.
    group_by_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // WITH (CUBE|ROLLUP)
  private static boolean group_by_clause_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && group_by_clause_5_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CUBE|ROLLUP
  private static boolean group_by_clause_5_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_5_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_CUBE);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROLLUP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // grouping_set_item | grouping_sets_spec | grand_total
  static boolean group_by_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first alternative that matches wins. grand_total is tried last and accepts only an empty
    // "(" ")" pair.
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

}
