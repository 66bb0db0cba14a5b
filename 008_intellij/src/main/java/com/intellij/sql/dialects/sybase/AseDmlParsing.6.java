package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

public class AseDmlParsing {

  // COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    // The guard fails the rule once level_ exceeds the allowed depth, which stops runaway
    // recursion.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_COMMA);
    // When no order expression follows the comma, the rollback also un-consumes the comma, leaving
    // it for the caller.
    result_ = result_ && order_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // simple_expression (ASC | DESC)?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ASC | DESC)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1")) return false;
    // This part is optional: the inner result is ignored and the rule succeeds when neither ASC
    // nor DESC is present.
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ASC);
    // ASC and DESC are alternatives, so at most one of them is consumed.
    if (!result_) result_ = consumeToken(builder_, ASE_DESC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT_PAREN query_expression RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    // Checking the next token before creating a marker skips all marker work when "(" is absent.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    // The right paren is tried even when the inner query failed, because its operand comes before
    // result_. Once LEFT_PAREN is pinned, the node is always completed and the rule reports
    // success.
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_PARENTHESIZED_QUERY_EXPRESSION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LEFT_PAREN (query_expression | from_table) RIGHT_PAREN
  public static boolean parenthesized_table_expression(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression")) return false;
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parenthesized_table_expression_1(builder_, level_ + 1));
    // Same ordering as the query case: after "(" the closing paren is still consumed when the
    // inner part fails.
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_PARENTHESIZED_TABLE_EXPRESSION);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_expression | from_table
  private static boolean parenthesized_table_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "parenthesized_table_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // query_expression is tried before from_table and the first match wins. Input starting with
    // SELECT or "(" that parses as a query is never re-read as a table.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PLAN string_constant
  public static boolean plan_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "plan_clause")) return false;
    // Without PLAN next, nothing is marked and the clause is treated as absent.
    if (!nextTokenIs(builder_, ASE_PLAN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_PLAN);
    pinned_ = result_;
    // With PLAN pinned, a missing string still yields an ASE_PLAN_CLAUSE node, and the rule
    // returns true.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_PLAN_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // query_factor union_expression* inner_table_op_tail
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression")) return false;
    // This is a quick exit before any marker is made. replaceVariants runs only when neither
    // LEFT_PAREN nor SELECT is next, and its result decides whether to return false.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)
            && !nextTokenIs(builder_, ASE_SELECT)
            && replaceVariants(builder_, 2, "<query expression>")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the node just completed starts at this rule's start offset and its type extends
    // ASE_QUERY_EXPRESSION, this marker is dropped, so such a node is never wrapped in a second
    // query expression node. Only a successful parse with no such node gets ASE_QUERY_EXPRESSION,
    // and a failed one rolls back.
    if (last_ != null && last_.getStartOffset() == start_ &&
            AseGeneratedParser.type_extends_(last_.getTokenType(), ASE_QUERY_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ASE_QUERY_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // The section exits with pinned false, so a failed query expression never reports success.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "query_expression_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!union_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A union_expression that succeeds without consuming input would loop forever, so the loop
      // stops when the offset has not moved.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "query_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // query_primary
  static boolean query_factor(PsiBuilder builder_, int level_) {
    // The level is raised here without its own recursion guard. The guard in query_primary covers
    // it.
    return query_primary(builder_, level_ + 1);
  }

  // simple_query_expression | parenthesized_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "query_primary")) return false;
    // Only "(" or SELECT can start a query primary. Any other token fails before marking.
    if (!(nextTokenIs(builder_, ASE_LEFT_PAREN)
            || nextTokenIs(builder_, ASE_SELECT))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The unparenthesized form is tried first, and a parenthesized query is the fallback.
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // &(
  // 	SUM		|
  // 	AVG		|
  // 	MIN		|
  // 	MAX		|
  // 	COUNT
  // )
  static boolean row_aggregate(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "row_aggregate")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = row_aggregate_0(builder_, level_ + 1);
    // This is a positive lookahead. It always rolls back, so it only reports whether SUM, AVG,
    // MIN, MAX or COUNT comes next.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // 	SUM		|
  // 	AVG		|
  // 	MIN		|
  // 	MAX		|
  // 	COUNT
  private static boolean row_aggregate_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "row_aggregate_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_SUM);
    if (!result_) result_ = consumeToken(builder_, ASE_AVG);
    if (!result_) result_ = consumeToken(builder_, ASE_MIN);
    if (!result_) result_ = consumeToken(builder_, ASE_MAX);
    if (!result_) result_ = consumeToken(builder_, ASE_COUNT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // expression at priority 3, else a simple expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Parsing at priority 3 is tried first. Priority 0 is used only when that fails.
    result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !(reservedKeywordCondition | label_definition | GO | FROM) from_alias_condition
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_alias_condition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !(reservedKeywordCondition | label_definition | GO | FROM)
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !select_alias_condition_0_0(builder_, level_ + 1);
    // This is a negative lookahead. It always rolls back, so nothing is consumed and only the
    // inverted result is kept. For "select a from t", FROM is not read as an alias of a when AS is
    // absent.
    marker_.rollbackTo();
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reservedKeywordCondition | label_definition | GO | FROM
  private static boolean select_alias_condition_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    // Besides reserved keywords, a label definition, GO or FROM also blocks an alias without AS.
    if (!result_) result_ = AsePlParsing.label_definition(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_GO);
    if (!result_) result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_FROM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS? select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // This rule wraps the node completed just before it, which is the target expression, not a
    // fresh node. The guard returns false when there is no usable left marker.
    PsiBuilder.Marker left_marker_ =  (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!AseGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() places the alias node before the earlier expression, so
      // ASE_SELECT_ALIAS_DEFINITION spans both the expression and its alias.
      left_marker_.precede().done(ASE_SELECT_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    // AS is optional. Whether it was consumed does not affect the result.
    consumeToken(builder_, ASE_AS);
    return true;
  }

  // SELECT (ALL | DISTINCT)? top_clause? select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, ASE_SELECT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_SELECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    // Each later part runs whenever the clause is pinned, even after an earlier part failed.
    // Putting result_ last keeps earlier failures from skipping the calls.
    result_ = pinned_ && report_error_(builder_, select_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_SELECT_CLAUSE);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ALL | DISTINCT)?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    // The ALL/DISTINCT keyword is optional, and the rule returns true whether or not one was
    // found.
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ALL | DISTINCT
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, ASE_DISTINCT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // top_clause?
  private static boolean select_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_2")) return false;
    // top_clause is optional, and its result is ignored.
    top_clause(builder_, level_ + 1);
    return true;
  }

  // query_expression updatability_clause? isolation_clause? browse_clause? plan_clause? for_xml_clause?
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement")) return false;
    // Same quick exit as in query_expression, labelled "<select statement>".
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)
            && !nextTokenIs(builder_, ASE_SELECT)
            && replaceVariants(builder_, 2, "<select statement>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && select_statement_1(builder_, level_ + 1);
    // The statement pins only after query_expression and the optional updatability clause. A
    // failure before that point rolls everything back, so the caller can try other alternatives.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, select_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, select_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && select_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ASE_SELECT_STATEMENT);
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // updatability_clause?
  private static boolean select_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_1")) return false;
    // Every optional clause wrapper ignores the inner result. Only the recursion guard can make it
    // return false.
    AsePlParsing.updatability_clause(builder_, level_ + 1);
    return true;
  }

  // isolation_clause?
  private static boolean select_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_2")) return false;
    isolation_clause(builder_, level_ + 1);
    return true;
  }

  // browse_clause?
  private static boolean select_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_3")) return false;
    browse_clause(builder_, level_ + 1);
    return true;
  }

  // plan_clause?
  private static boolean select_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_4")) return false;
    plan_clause(builder_, level_ + 1);
    return true;
  }

  // for_xml_clause?
  private static boolean select_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "select_statement_5")) return false;
    for_xml_clause(builder_, level_ + 1);
    return true;
  }

}
