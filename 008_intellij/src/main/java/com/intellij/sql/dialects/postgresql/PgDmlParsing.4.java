package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * PostgreSQL parser rules for data-manipulation and query clauses: named queries, OFFSET, ORDER BY,
 * PARTITION BY, parenthesized query and table expressions, RETURNING, and row constructors.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class PgDmlParsing {
  static final GeneratedParserUtilBase.Parser pl_into_clause_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // Wraps the PL INTO clause as a Parser object so it can be passed to if_pl.
      return PgPlParsing.pl_into_clause(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser pl_into_if_available_0_1_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // Wraps the always-true fallback as a Parser object so it can be passed to if_pl.
      return pl_into_if_available_0_1(builder_, level_ + 1);
    }
  };

  // Not pinned: any missing part (name, AS, parentheses, body) rolls back the whole definition,
  // and the rule fails without consuming input.
  public static boolean named_query_definition(PsiBuilder builder_, int level_) {
    // The rule fails at once when the recursion guard rejects this nesting depth.
    if (!recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<named query definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_AS);
    result_ = result_ && consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && returning_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_RIGHT_PAREN);
    if (result_) {
      marker_.done(PG_NAMED_QUERY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned, so the section closes with whatever result_ the rule reached.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    // The result is ignored because the alias list is optional.
    PgDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }



  /* ********************************************************** */
  // OFFSET numeric [ ROW | ROWS ]
  public static boolean offset_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "offset_clause")) return false;
    // Cheap lookahead that fails before any marker or error section is opened.
    if (!nextTokenIs(builder_, PG_OFFSET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_OFFSET);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // result_ is evaluated last so the optional ROW/ROWS tail is still parsed after a missing
    // number, once OFFSET has been consumed.
    result_ = pinned_ && offset_clause_2(builder_, level_ + 1) && result_;
    // Roll back only when OFFSET itself was not consumed. Once pinned, the node is kept even if it
    // is incomplete, and the error has already been reported.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_OFFSET_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Succeeds once OFFSET is consumed, even if the number is missing, so the caller does not
    // backtrack over the keyword.
    return result_ || pinned_;
  }

  // [ ROW | ROWS ]
  private static boolean offset_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "offset_clause_2")) return false;
    row_rows(builder_, level_ + 1);
    return true;
  }



  // =
  static boolean op_assign(PsiBuilder builder_, int level_) {
    // A single token with no marker, error section or recursion guard.
    return consumeToken(builder_, PG_OP_EQ);
  }



  /* ********************************************************** */
  // ORDER BY order_expression (COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, PG_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, PG_ORDER, PG_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    // Runs the comma-separated tail even if the first expression failed, so later items still get
    // parsed after an error.
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Pinned on ORDER BY: the clause counts as matched even when what follows is malformed.
    return result_ || pinned_;
  }

  // (COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    // Remember the position so an iteration that succeeds without consuming input can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful iteration that did not advance would repeat forever. Hand the offset to
      // empty_element_parsed_guard_ and stop the loop.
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
    // If no expression follows the comma, the comma is rolled back too and left for the caller.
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
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every part must succeed. A failure anywhere rolls back the value expression as well.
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
    // The result is ignored, so the sort direction or operator is optional.
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // asc_desc | using_operator_clause
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // asc_desc is tried first. using_operator_clause is tried only if asc_desc fails.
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
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    // The closing parenthesis is still attempted after a failed inner query, so the parenthesized
    // node ends at its own parenthesis.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_PARENTHESIZED_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Pinned on the opening parenthesis: once it is consumed, the rule reports success even if it
    // is incomplete.
    return result_ || pinned_;
  }



  /* ********************************************************** */
  // LEFT_PAREN (query_expression | from_table) RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(builder_, PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    // As in parenthesized_query_expression, the closing parenthesis is consumed after an inner
    // error.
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
    if (!recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // query_expression takes priority. from_table is tried only when no query expression parses
    // here.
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
    if (!recursion_guard_(builder_, level_, "partition_by_clause")) return false;
    if (!nextTokenIs(builder_, PG_PARTITION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, PG_PARTITION, PG_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1));
    // Later partition expressions are parsed even if the first one failed, once PARTITION BY is
    // consumed.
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
    // A trailing comma with no expression is rolled back, so it is not consumed.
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
    return PgGeneratedParser.if_pl(builder_, level_ + 1, pl_into_clause_parser_, pl_into_if_available_0_1_parser_);
  }

  // Consumes nothing and always succeeds, so the non-PL branch matches empty input.
  private static boolean pl_into_if_available_0_1(PsiBuilder builder_, int level_) {
    return true;
  }

  /* ********************************************************** */
  // query_factor union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    // All three parts are required in this order: factor, any UNION parts, then the
    // table-operation tail.
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    // Only consult the latest done marker on success; on failure there is nothing of this rule's
    // to inspect.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Skip wrapping when the rule's last completed node starts where this rule started and
    // type_extends_ reports it as a PG_QUERY_EXPRESSION kind. For example, a bare "(SELECT 1)"
    // keeps its own node instead of gaining a second query-expression node over the same range.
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
    if (!recursion_guard_(builder_, level_, "query_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Collects UNION parts until one fails. Zero parts is allowed.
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
    if (!recursion_guard_(builder_, level_, "query_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_primary(builder_, level_ + 1);
    // query_primary binds INTERSECT parts here, below the UNION level handled in query_expression.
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
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first matching alternative wins, in this order: VALUES, simple query, parenthesized
    // query, explicit table.
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    // No alternative matched, so nothing is consumed here.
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
    if (!recursion_guard_(builder_, level_, "returning_clause")) return false;
    if (!nextTokenIs(builder_, PG_RETURNING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, PG_RETURNING);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_target_list(builder_, level_ + 1));
    // The INTO part is parsed even if the target list failed, once RETURNING is consumed.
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
    // The result is ignored, so a missing INTO clause never fails RETURNING.
    pl_into_if_available(builder_, level_ + 1);
    return true;
  }



  /* ********************************************************** */
  // select_statement_inner | insert_statement_inner | update_statement_inner | delete_statement_inner
  public static boolean returning_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returning_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<returning expression>");
    // The first statement form that parses wins: SELECT, then INSERT, UPDATE and DELETE.
    result_ = select_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_inner(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Same check as in query_expression: a completed inner statement node that starts at start_
    // and counts as a PG_RETURNING_EXPRESSION kind is not wrapped a second time.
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
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized form is tried first. value_expression is the fallback when it does not
    // parse.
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



}
