/*
 * Recognises HSQL-dialect data-manipulation statements (queries, INSERT, UPDATE, MERGE, DELETE and
 * both TRUNCATE forms) on a PsiBuilder token stream and builds the matching tree nodes. Each
 * grammar rule is a static boolean method that takes the builder and a nesting level, consumes
 * tokens and closes nodes on success, and rewinds on failure. dml_statement is the entry point and
 * tries each statement kind in turn. The methods share only the builder's position and marker
 * stack, so every marker opened must be closed, dropped or rolled back, and every error-recording
 * section entered must be exited before returning.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlDdlParsing.column_alias_list;
import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.hsqldb.HsqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

public class HsqlDmlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlDmlParsing");

  /**
   * <pre>
   * all_distinct: (ALL | DISTINCT)?
   * </pre>
   */
  static boolean all_distinct(PsiBuilder builder_, int level_)
  {
    // level_ grows by one on each nested call, and when recursion_guard_ refuses, the rule fails
    // at once without touching the builder. ALL and DISTINCT are both optional, so the outcome of
    // all_distinct_0 is ignored: past the guard the rule succeeds and leaves the builder unchanged
    // when neither word is next.
    if(!recursion_guard_(builder_, level_, "all_distinct")) return false;
    all_distinct_0(builder_, level_ + 1);
    return true;
  }

  private static boolean all_distinct_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "all_distinct_0")) return false;
    boolean result_ = false;
    // Alternation pattern used throughout this class: one marker spans the attempt and each branch
    // is tried in order until one returns true. The marker is then dropped, which keeps the
    // consumed tokens without adding a node, or rolled back so the lexer returns to where it
    // started. For 'DISTINCT x', HSQL_ALL does not match and consumes nothing, HSQL_DISTINCT
    // matches and the marker is dropped.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ALL);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_DISTINCT);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * comma_join_expression: from_table comma_join_expression_1
   * </pre>
   */
  public static boolean comma_join_expression(PsiBuilder builder_, int level_)
  {
    // Parses the list that follows FROM. For 'a, b JOIN c ON x', the first from_table takes a, and
    // the loop in comma_join_expression_1 then takes ', b JOIN c ON x' as a second from_table, so
    // the join stays attached to b and not to a.
    if(!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    // start_ records where this rule began, so that after a successful parse it can check whether
    // the most recently finished node already covers exactly this range.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // This opens an error-recording section labelled '<comma join expression>', which the
    // exitErrorRecordingSection call below closes on every path. No return may be added between
    // the two calls, and a new rule with a section must likewise reach its exit call on every
    // path.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Collapse rule: if the latest finished node starts at start_ and type_extends_ accepts its
    // type for HSQL_JOIN_EXPRESSION, the outer marker is dropped so that node is not wrapped in a
    // second node of the same extent. Otherwise a successful parse is closed as
    // HSQL_JOIN_EXPRESSION and a failed one is rewound.
    if(last_ != null && last_.getStartOffset() == start_ &&
       type_extends_(last_.getTokenType(), HSQL_JOIN_EXPRESSION))
    {
      marker_.drop();
    }
    else if(result_)
    {
      marker_.done(HSQL_JOIN_EXPRESSION);
    }
    else
    {
      marker_.rollbackTo();
    }
    // The rule returns whatever exitErrorRecordingSection yields for this section. Because this
    // rule has no pinned prefix, false is passed for the pin flag and there is no '|| pinned_'
    // override at the end, unlike the pinned rules.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * comma_join_expression_1: (COMMA from_table)*
   * </pre>
   */
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    // Zero-or-more loop pattern: offset_ holds the position before each attempt. An attempt that
    // succeeds without advancing would repeat forever, so when next_offset_ equals offset_ the
    // loop calls empty_element_parsed_guard_ and stops. Past the guard the loop returns true, so
    // an empty repetition, as in a plain 'FROM a', is accepted.
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!comma_join_expression_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        // This is reached only when an item matched yet consumed nothing; the guard is told the
        // offset and the rule name before the loop is abandoned.
        empty_element_parsed_guard_(builder_, offset_, "comma_join_expression_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * <pre>
   * comma_join_expression_1_0: COMMA from_table
   * </pre>
   */
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    // Each repetition is all-or-nothing. A trailing comma with no table after it, as in 'FROM a,
    // WHERE', rolls back, so the comma stays unconsumed for the caller.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * comma_row_constructor: COMMA row_constructor {pin=1}
   * </pre>
   */
  static boolean comma_row_constructor(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    // Anything that does not start with a comma is rejected here, before any marker or section is
    // opened, so nothing needs to be closed on this path.
    if(!nextTokenIs(builder_, HSQL_COMMA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    // The rule is pinned on the comma. Once COMMA is consumed, pinned_ stays true even if no
    // row_constructor follows.
    pinned_ = result_;
    result_ = result_ && row_constructor(builder_, level_ + 1);
    // Pinned-rule closing pattern: the marker is rolled back only when nothing up to the pin
    // matched. After the pin the marker is kept even on a partial match, here by dropping it so no
    // node of its own is added, and 'result_ || pinned_' makes the caller treat that partial match
    // as success and not try another branch.
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * corresponding_spec_clause: CORRESPONDING corresponding_spec_clause_1
   * </pre>
   */
  public static boolean corresponding_spec_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "corresponding_spec_clause")) return false;
    // This accepts either 'CORRESPONDING' alone or 'CORRESPONDING BY (a, b)'. The rule pins on the
    // keyword, so once CORRESPONDING is consumed an HSQL_CORRESPONDING_SPEC_CLAUSE node is closed
    // whatever follows. The BY part is optional, so result_ stays true past the guards.
    if(!nextTokenIs(builder_, HSQL_CORRESPONDING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_CORRESPONDING);
    pinned_ = result_;
    result_ = result_ && corresponding_spec_clause_1(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_CORRESPONDING_SPEC_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * corresponding_spec_clause_1: corresponding_spec_clause_1_0?
   * </pre>
   */
  private static boolean corresponding_spec_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "corresponding_spec_clause_1")) return false;
    corresponding_spec_clause_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * corresponding_spec_clause_1_0: BY column_list_as_ref_list
   * </pre>
   */
  private static boolean corresponding_spec_clause_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "corresponding_spec_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BY and its column list form one unit. A 'BY' with no column list after it is rewound, which
    // leaves BY in the stream for the caller.
    result_ = consumeToken(builder_, HSQL_BY);
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * default_values_clause: DEFAULT VALUES
   * </pre>
   */
  public static boolean default_values_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "default_values_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // One consumeTokens call matches both keywords, and its result also sets pinned_, so success
    // and the pin coincide and the node spans exactly 'DEFAULT VALUES'. insert_dml_instruction_2
    // tries this form before values_expression and query_expression.
    result_ = consumeTokens(builder_, 1, HSQL_DEFAULT, HSQL_VALUES);
    pinned_ = result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_DEFAULT_VALUES_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * delete_dml_instruction: delete_from_clause delete_dml_instruction_1
   * </pre>
   */
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    // FROM must be the next token, so for 'DELETE t' this fails before opening a marker, and
    // delete_statement then rolls back as well. For 'FROM t x WHERE a = 1', delete_from_clause
    // takes 'FROM t x' and pins, the optional WHERE clause follows, and the whole span becomes an
    // HSQL_DML_INSTRUCTION node.
    if(!nextTokenIs(builder_, HSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = delete_from_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && delete_dml_instruction_1(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * delete_dml_instruction_1: where_clause?
   * </pre>
   */
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    // The result of where_clause is ignored because the clause is optional. A DELETE with no WHERE
    // still succeeds.
    where_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * delete_from_clause: FROM table_or_table_alias
   * </pre>
   */
  public static boolean delete_from_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule pins on FROM: 'FROM' with no table after it still closes an HSQL_DELETE_FROM_CLAUSE
    // and returns true, so parsing continues past the keyword instead of backtracking. The table
    // goes through table_or_table_alias, where table_alias_condition keeps WHERE from being read
    // as an alias.
    result_ = consumeToken(builder_, HSQL_FROM);
    pinned_ = result_;
    result_ = result_ && table_or_table_alias(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_DELETE_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * delete_statement: DELETE delete_dml_instruction
   * </pre>
   */
  public static boolean delete_statement(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if(!nextTokenIs(builder_, HSQL_DELETE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_DELETE);
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    // pinned_ is assigned only after delete_dml_instruction, so it always equals result_ and the
    // DELETE keyword alone does not pin. When anything other than a FROM clause follows DELETE,
    // the whole statement rolls back and returns false, which lets dml_statement try its later
    // alternatives.
    pinned_ = result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_DELETE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * dml_statement: select_statement | insert_statement | update_statement | merge_into_statement | delete_statement | truncate_table_statement | truncate_schema_statement
   * </pre>
   */
  public static boolean dml_statement(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // This section is labelled '<dml statement>'. It brackets all seven attempts, so the label
    // applies when none of them matches.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<dml statement>");
    // The branches are tried in a fixed order and the first success wins. Every branch except this
    // one begins with a keyword check. The select branch accepts anything query_expression can
    // start with: WITH, SELECT, VALUES, TABLE or '('.
    result_ = select_statement(builder_, level_ + 1);
    if(!result_)
    {
      result_ = insert_statement(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = update_statement(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = merge_into_statement(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = delete_statement(builder_, level_ + 1);
    }
    if(!result_)
    {
      // Both TRUNCATE forms share their first keyword. The table form is tried first, and
      // truncate_schema_statement is reached only when truncate_table_statement returns false.
      result_ = truncate_table_statement(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = truncate_schema_statement(builder_, level_ + 1);
    }
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if(last_ != null && last_.getStartOffset() == start_ &&
       type_extends_(last_.getTokenType(), HSQL_DML_STATEMENT))
    {
      marker_.drop();
    }
    else if(result_)
    {
      marker_.done(HSQL_DML_STATEMENT);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * explicit_table_expression: TABLE table_reference
   * </pre>
   */
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    if(!nextTokenIs(builder_, HSQL_TABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This rule has no pin and no error section. A TABLE keyword without a valid reference after
    // it rolls back entirely, so callers may go on to other branches.
    result_ = consumeToken(builder_, HSQL_TABLE);
    // The table name is read through parseReference as an SQL_TABLE_REFERENCE. The result is
    // closed as HSQL_EXPLICIT_TABLE_EXPRESSION, with no collapse check.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if(result_)
    {
      marker_.done(HSQL_EXPLICIT_TABLE_EXPRESSION);
    }
    else
    {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * <pre>
   * extended_query_expression: extended_query_expression_0 inner_table_op_tail
   * </pre>
   */
  public static boolean extended_query_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "extended_query_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<extended query expression>");
    // First the query body is parsed: a SELECT block, a VALUES list or 'TABLE t'.
    // inner_table_op_tail then takes the optional ORDER BY, OFFSET, FETCH and LIMIT clauses.
    result_ = extended_query_expression_0(builder_, level_ + 1);
    // inner_table_op_tail adds no node of its own. It re-closes the body's node so the tail
    // clauses end up inside it, and the collapse check below then examines that rebuilt node,
    // which starts at start_.
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if(last_ != null && last_.getStartOffset() == start_ &&
       type_extends_(last_.getTokenType(), HSQL_EXTENDED_QUERY_EXPRESSION))
    {
      marker_.drop();
    }
    else if(result_)
    {
      marker_.done(HSQL_EXTENDED_QUERY_EXPRESSION);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * extended_query_expression_0: simple_query_expression | values_expression | explicit_table_expression
   * </pre>
   */
  private static boolean extended_query_expression_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "extended_query_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each of the three branches checks its own leading keyword (SELECT, VALUES, TABLE) before
    // consuming anything, so only one of them can match a given first token.
    result_ = simple_query_expression(builder_, level_ + 1);
    if(!result_)
    {
      result_ = values_expression(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = explicit_table_expression(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * fetch_first_clause: FETCH fetch_first_clause_1 fetch_first_clause_2 row_rows ONLY {pin=1}
   * </pre>
   */
  public static boolean fetch_first_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "fetch_first_clause")) return false;
    // Worked example 'FETCH FIRST 10 ROWS ONLY': FETCH is consumed and pins, FIRST or NEXT comes
    // from fetch_first_clause_1, the optional 10 from fetch_first_clause_2, ROWS or ROW from
    // row_rows, and then ONLY.
    if(!nextTokenIs(builder_, HSQL_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_FETCH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, fetch_first_clause_1(builder_, level_ + 1));
    // After the pin every later element is still attempted. In 'pinned_ && step && result_', the
    // step runs before result_ is read, so a missing FIRST does not stop the parser from taking
    // '10 ROWS ONLY'. report_error_ wraps each intermediate step, while the final ONLY is consumed
    // without it.
    result_ = pinned_ && report_error_(builder_, fetch_first_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, row_rows(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_ONLY) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_FETCH_FIRST_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * fetch_first_clause_1: FIRST | NEXT
   * </pre>
   */
  private static boolean fetch_first_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "fetch_first_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_FIRST);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_NEXT);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * fetch_first_clause_2: <<number>>?
   * </pre>
   */
  private static boolean fetch_first_clause_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "fetch_first_clause_2")) return false;
    // The outcome of parseNumber is ignored because the count is optional, so 'FETCH NEXT ROW
    // ONLY' parses with no number.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * from_alias_condition: !(reservedKeywordCondition | CROSS | DO | EXCEPT | FETCH | FOR | FULL | GROUP | HAVING | INNER | INTERSECT | JOIN | LEFT | LIMIT | NATURAL | OFFSET | ON | ORDER | RIGHT | UNION | USING | WHEN | WHERE | WITH)
   * </pre>
   */
  static boolean from_alias_condition(PsiBuilder builder_, int level_)
  {
    // Negative lookahead: the result is true only when neither reservedKeywordCondition nor any of
    // the listed keywords matches at the current position. It keeps clause and join words from
    // being read as table aliases: in 'FROM t WHERE x', WHERE fails this test, so t gets no alias.
    if(!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    // The marker is rolled back unconditionally, so no tokens are consumed whatever the inner rule
    // matched. This lookahead only decides and never moves the builder.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * <pre>
   * from_alias_condition_0: reservedKeywordCondition | CROSS | DO | EXCEPT | FETCH | FOR | FULL | GROUP | HAVING | INNER | INTERSECT | JOIN | LEFT | LIMIT | NATURAL | OFFSET | ON | ORDER | RIGHT | UNION | USING | WHEN | WHERE | WITH
   * </pre>
   */
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // reservedKeywordCondition is tried first, followed by the single keywords. The list covers
    // words that start a join (CROSS, INNER, LEFT, NATURAL and others), a set operation (UNION,
    // EXCEPT, INTERSECT) or a following clause (WHERE, GROUP, ORDER, LIMIT, OFFSET, FETCH and
    // others).
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_CROSS);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_DO);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_EXCEPT);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_FETCH);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_FOR);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_FULL);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_GROUP);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_HAVING);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_INNER);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_INTERSECT);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_JOIN);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_LEFT);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_LIMIT);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_NATURAL);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_OFFSET);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_ON);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_ORDER);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_RIGHT);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_UNION);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_USING);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_WHEN);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_WHERE);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_WITH);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * from_alias_definition: AS? from_alias_condition IDENTIFIER from_alias_definition_3
   * </pre>
   */
  public static boolean from_alias_definition(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // Postfix rule: instead of starting a node at the current position, it wraps the node finished
    // just before it. That node, obtained here through getLatestDoneMarker, is the table item
    // parsed by table_factor_0.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // invalid_left_marker_guard_ runs before any marker or section is opened, so returning false
    // here leaves nothing to close.
    if(!invalid_left_marker_guard_(builder_, left_marker_, "from_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<from alias definition>");
    // AS is optional, but the lookahead must pass before IDENTIFIER is read. For 'FROM t JOIN u'
    // there is no AS and JOIN fails from_alias_condition, so the rule rolls back and t gets no
    // alias.
    result_ = from_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    if(result_)
    {
      marker_.drop();
      // For 'FROM t AS x (a, b)', precede() opens a marker just before t's node and closes it
      // here, so HSQL_FROM_ALIAS_DEFINITION covers 't AS x (a, b)'. The placeholder marker is
      // dropped rather than closed, since closing both would create two nodes.
      left_marker_.precede().done(HSQL_FROM_ALIAS_DEFINITION);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * from_alias_definition_0: AS?
   * </pre>
   */
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    consumeToken(builder_, HSQL_AS);
    return true;
  }

  /**
   * <pre>
   * from_alias_definition_3: column_alias_list?
   * </pre>
   */
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * from_clause: FROM comma_join_expression
   * </pre>
   */
  public static boolean from_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "from_clause")) return false;
    // The rule pins on FROM. 'SELECT a FROM' with nothing after it still closes an
    // HSQL_FROM_CLAUSE and returns true, so table_expression goes on to WHERE and the later
    // clauses instead of rewinding the FROM.
    if(!nextTokenIs(builder_, HSQL_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_FROM);
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_FROM_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * from_table: table_factor from_table_1
   * </pre>
   */
  static boolean from_table(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The right side of join_expression is itself a from_table, so joins written without ON or
    // USING nest to the right: in 'a CROSS JOIN b CROSS JOIN c', the inner from_table for b also
    // takes 'CROSS JOIN c'. When ON follows b, the inner join_op fails at ON, and the next join is
    // attached at the outer level instead.
    result_ = table_factor(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * from_table_1: join_expression*
   * </pre>
   */
  private static boolean from_table_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "from_table_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      // Each join_expression call wraps the node closed just before it. 'a JOIN b ON x JOIN c ON
      // y' therefore becomes a join node over (join node over a and b) and c, a chain leaning
      // left.
      if(!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "from_table_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * <pre>
   * from_table_inner: unnest_lateral_query_expression | explicit_table_expression | table_reference
   * </pre>
   */
  static boolean from_table_inner(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "from_table_inner")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unnest/lateral forms and 'TABLE t' begin with their own keywords and are tried first. The
    // plain table reference comes last.
    result_ = unnest_lateral_query_expression(builder_, level_ + 1);
    if(!result_)
    {
      result_ = explicit_table_expression(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = table_reference(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * group_by_clause: GROUP BY &lt;simple expression&gt;
   * </pre>
   */
  public static boolean group_by_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    // GROUP and BY are matched by one consumeTokens call that also sets the pin, followed by one
    // parseSimpleExpression call. Once the keywords are taken, a missing expression still produces
    // an HSQL_GROUP_BY_CLAUSE and a true result.
    if(!nextTokenIs(builder_, HSQL_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_GROUP, HSQL_BY);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_GROUP_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * having_clause: HAVING &lt;simple expression&gt;
   * </pre>
   */
  public static boolean having_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "having_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_HAVING);
    pinned_ = result_;
    // As in where_clause, HAVING pins and a single expression follows. A bare 'HAVING' still
    // closes its node.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_HAVING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * inner_table_op_tail: order_by_clause? result_offset_clause? fetch_first_clause? limit_clause?
   * </pre>
   */
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    // Postfix rule with no node type of its own. The node it extends is the query body that
    // extended_query_expression_0 has just closed.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if(!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four clauses are optional and accepted only in this order. For 'LIMIT 5 ORDER BY a', the
    // first three find nothing, limit_clause takes 'LIMIT 5', and 'ORDER BY a' is left unconsumed.
    // Past the guards, result_ is true even when no clause is present.
    result_ = inner_table_op_tail_0(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_2(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_3(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
      // The body's node is rebuilt one step out with its own type, read through its LighterASTNode
      // view, so a select, values or explicit-table body keeps its type. 'SELECT a FROM t ORDER BY
      // a LIMIT 5' thus ends as one simple-query node that contains the ORDER BY and LIMIT nodes.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      // The original marker is dropped after the wider one is closed, so the tree holds one node
      // for the body and not two nested ones of the same type.
      left_marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * inner_table_op_tail_0: order_by_clause?
   * </pre>
   */
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * inner_table_op_tail_1: result_offset_clause?
   * </pre>
   */
  private static boolean inner_table_op_tail_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "inner_table_op_tail_1")) return false;
    result_offset_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * inner_table_op_tail_2: fetch_first_clause?
   * </pre>
   */
  private static boolean inner_table_op_tail_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "inner_table_op_tail_2")) return false;
    fetch_first_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * inner_table_op_tail_3: limit_clause?
   * </pre>
   */
  private static boolean inner_table_op_tail_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "inner_table_op_tail_3")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * insert_dml_instruction: insert_into_clause insert_dml_instruction_1 insert_dml_instruction_2 {pin=1}
   * </pre>
   */
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    // For 'INTO t (a, b) VALUES (1, 2)', insert_into_clause takes 'INTO t (a, b)' and pins, the
    // optional OVERRIDING clause is skipped, and insert_dml_instruction_2 takes the VALUES part.
    if(!nextTokenIs(builder_, HSQL_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    // The source is attempted whenever the INTO part matched, even if the step before failed. A
    // missing source still closes HSQL_DML_INSTRUCTION, and the method returns true.
    result_ = pinned_ && insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * insert_dml_instruction_1: override_clause?
   * </pre>
   */
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    override_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * insert_dml_instruction_2: default_values_clause | values_expression | query_expression
   * </pre>
   */
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT VALUES is tried first, then a bare VALUES list, then any query_expression.
    // query_expression could also begin at VALUES, but by then values_expression has already
    // claimed it.
    result_ = default_values_clause(builder_, level_ + 1);
    if(!result_)
    {
      result_ = values_expression(builder_, level_ + 1);
    }
    if(!result_)
    {
      result_ = query_expression(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * insert_into_clause: INTO insert_into_target
   * </pre>
   */
  static boolean insert_into_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule pins on INTO and closes by drop, so it adds no node of its own. The target node
    // comes from insert_into_target.
    result_ = consumeToken(builder_, HSQL_INTO);
    pinned_ = result_;
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * insert_into_column_list_condition: !(LEFT_PAREN SELECT)
   * </pre>
   */
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // A column list is allowed only when the next token is '(' and the two tokens are not '('
    // followed by SELECT. Without '(', this check returns false before the section opens, so
    // 'INSERT INTO t VALUES ...' skips the column list.
    if(!nextTokenIsFast(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // For 'INSERT INTO t (SELECT ...)', the inner rule matches, the negation gives false, and the
    // column list is skipped, which leaves the parenthesized query for insert_dml_instruction_2.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    // rollbackTo runs on every path, so even a successful match of '(' SELECT leaves both tokens
    // in place for later rules.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * <pre>
   * insert_into_column_list_condition_0: LEFT_PAREN SELECT
   * </pre>
   */
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, HSQL_SELECT);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * insert_into_target: table_reference insert_into_target_1
   * </pre>
   */
  public static boolean insert_into_target(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    // The table reference is required, and the column list after it is optional.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    if(result_)
    {
      // HSQL_TABLE_COLUMN_LIST is closed even when no column list is present. For 'INTO t VALUES
      // (1)', the node covers only t.
      marker_.done(HSQL_TABLE_COLUMN_LIST);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * insert_into_target_1: insert_into_target_1_0?
   * </pre>
   */
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * insert_into_target_1_0: insert_into_column_list_condition column_list_as_ref_list
   * </pre>
   */
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // When the lookahead passes but column_list_as_ref_list fails, this pair rolls back, and
    // insert_into_target still succeeds with the table alone.
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * insert_statement: INSERT insert_dml_instruction
   * </pre>
   */
  public static boolean insert_statement(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "insert_statement")) return false;
    if(!nextTokenIs(builder_, HSQL_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_INSERT);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    // As in delete_statement, pinned_ is set only after the whole instruction, so INSERT alone
    // does not pin. An INSERT not followed by INTO rolls back, and dml_statement moves on.
    pinned_ = result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_INSERT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * intersect_expression: intersect_op query_primary {pin=1}
   * </pre>
   */
  public static boolean intersect_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if(!nextTokenIs(builder_, HSQL_INTERSECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Postfix: the left operand is the node finished just before this call. query_factor_1 calls
    // this repeatedly, so 'A INTERSECT B INTERSECT C' becomes a node over (A INTERSECT B) and C,
    // because the second call's left marker is the node built by the first.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if(!invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    // The rule pins once INTERSECT, with its optional ALL or DISTINCT, is consumed. A missing
    // right operand still wraps the left node and returns true.
    pinned_ = result_;
    result_ = result_ && query_primary(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
      // The placeholder marker is dropped, and a marker placed before the left operand is closed
      // here as HSQL_INTERSECT_EXPRESSION over both operands.
      left_marker_.precede().done(HSQL_INTERSECT_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * intersect_op: INTERSECT all_distinct
   * </pre>
   */
  static boolean intersect_op(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "intersect_op")) return false;
    if(!nextTokenIs(builder_, HSQL_INTERSECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_INTERSECT);
    // all_distinct never fails past its guard, so this succeeds whenever INTERSECT is next.
    result_ = result_ && all_distinct(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * join_condition_clause: ON &lt;simple expression&gt;
   * </pre>
   */
  public static boolean join_condition_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_ON);
    // The rule pins on ON. The condition is one simple expression, and a bare 'ON' still closes
    // HSQL_JOIN_CONDITION_CLAUSE.
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_JOIN_CONDITION_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * join_expression: join_op from_table join_expression_2 {pin=1}
   * </pre>
   */
  public static boolean join_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Postfix: the left operand is the node closed just before this call, either the preceding
    // table item or an earlier join node, which is what makes chains of joins lean left.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if(!invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    // There is no leading-token check here, because join_op may start with several modifier words
    // or with JOIN itself. When join_op fails, nothing is pinned and the marker rolls back.
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // Once the join keyword is consumed, the ON or USING part is still attempted even if the right
    // table failed, because the call comes before result_ in the chain.
    result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
      // The join node is built from a marker placed before the left operand, so
      // HSQL_JOIN_EXPRESSION spans from the left table through any ON or USING clause.
      left_marker_.precede().done(HSQL_JOIN_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * join_expression_2: join_expression_2_0?
   * </pre>
   */
  private static boolean join_expression_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "join_expression_2")) return false;
    join_expression_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * join_expression_2_0: join_condition_clause | using_clause
   * </pre>
   */
  private static boolean join_expression_2_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "join_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON is tried before USING, and each checks its own keyword. Both are optional for the join as
    // a whole, so 'a CROSS JOIN b' ends without either.
    result_ = join_condition_clause(builder_, level_ + 1);
    if(!result_)
    {
      result_ = using_clause(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * join_op: join_op_0 JOIN
   * </pre>
   */
  static boolean join_op(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The modifier is optional, so a plain 'JOIN' passes. A modifier without JOIN after it, such
    // as 'NATURAL t', rolls back together with the modifier.
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_JOIN);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * join_op_0: join_op_0_0?
   * </pre>
   */
  private static boolean join_op_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "join_op_0")) return false;
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * join_op_0_0: CROSS | UNION | NATURAL | INNER | join_op_0_0_4
   * </pre>
   */
  private static boolean join_op_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The single-word modifiers are tried first, then LEFT, RIGHT or FULL through join_op_0_0_4.
    // UNION appears here too, so 'a UNION JOIN b' is read as a join.
    result_ = consumeToken(builder_, HSQL_CROSS);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_UNION);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_NATURAL);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_INNER);
    }
    if(!result_)
    {
      result_ = join_op_0_0_4(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * join_op_0_0_4: join_op_0_0_4_0 OUTER?
   * </pre>
   */
  private static boolean join_op_0_0_4(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "join_op_0_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0_0_4_0(builder_, level_ + 1);
    // OUTER is optional after LEFT, RIGHT or FULL. Without a join-kind word, join_op then needs
    // JOIN as the very next token.
    if(result_) consumeToken(builder_, HSQL_OUTER);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * join_op_0_0_4_0: LEFT | RIGHT | FULL
   * </pre>
   */
  private static boolean join_op_0_0_4_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "join_op_0_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_LEFT);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_RIGHT);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_FULL);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * limit_clause: LIMIT limit_clause_1 {pin=1}
   * </pre>
   */
  public static boolean limit_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "limit_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_LIMIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LIMIT);
    // The rule pins on LIMIT and the count is optional, so a bare 'LIMIT' still produces an
    // HSQL_LIMIT_CLAUSE and a true result.
    pinned_ = result_;
    result_ = result_ && limit_clause_1(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_LIMIT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * limit_clause_1: <<number>>?
   * </pre>
   */
  private static boolean limit_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "limit_clause_1")) return false;
    parseNumber(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * merge_dml_instruction: merge_into_clause merge_using_clause merge_on_clause merge_dml_instruction_3 {pin=1}
   * </pre>
   */
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    // This parses 'INTO t USING s IN x WHEN ...'. The INTO part pins, and the USING clause, the
    // clause led by IN, and at least one WHEN clause follow.
    if(!nextTokenIs(builder_, HSQL_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = merge_into_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, merge_using_clause(builder_, level_ + 1));
    // Each step after the pin is attempted even when an earlier one failed. For 'INTO t WHEN
    // MATCHED ...', the USING and IN steps fail, but the WHEN clauses are still parsed and the
    // node is closed.
    result_ = pinned_ && report_error_(builder_, merge_on_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && merge_dml_instruction_3(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * merge_dml_instruction_3: merge_operation_clause+
   * </pre>
   */
  private static boolean merge_dml_instruction_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "merge_dml_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One-or-more loop: the first merge_operation_clause is required. If it fails, the loop body
    // never runs and the marker rolls back.
    result_ = merge_operation_clause(builder_, level_ + 1);
    // offset_ is taken only after the first clause, so the no-progress check compares each later
    // clause against the end of the one before it.
    int offset_ = builder_.getCurrentOffset();
    while(result_)
    {
      if(!merge_operation_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "merge_dml_instruction_3");
        break;
      }
      offset_ = next_offset_;
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * merge_into_clause: INTO table_or_table_alias
   * </pre>
   */
  static boolean merge_into_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "merge_into_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_INTO);
    // As with insert_into_clause, the rule pins on INTO and closes by drop, adding no node. The
    // alias, if any, comes from table_or_table_alias.
    pinned_ = result_;
    result_ = result_ && table_or_table_alias(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * merge_into_statement: MERGE merge_dml_instruction
   * </pre>
   */
  public static boolean merge_into_statement(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "merge_into_statement")) return false;
    if(!nextTokenIs(builder_, HSQL_MERGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_MERGE);
    result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
    // pinned_ mirrors result_ here, so MERGE alone does not pin, and a MERGE without a following
    // INTO rolls back.
    pinned_ = result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_MERGE_INTO_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * merge_on_clause: IN table_reference
   * </pre>
   */
  public static boolean merge_on_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "merge_on_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_IN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule pins on the IN token and then requires a table reference, closed as
    // HSQL_MERGE_ON_CLAUSE.
    result_ = consumeToken(builder_, HSQL_IN);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_MERGE_ON_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * merge_operation_clause: merge_operation_clause_0 | merge_operation_clause_1
   * </pre>
   */
  public static boolean merge_operation_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "merge_operation_clause")) return false;
    // Both forms start with WHEN, and that is checked once here before any marker is opened.
    if(!nextTokenIs(builder_, HSQL_WHEN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The MATCHED form is tried first. For 'WHEN NOT MATCHED ...', its consumeTokens call fails at
    // NOT, the attempt rolls back, and the second form runs from WHEN again. Neither form is
    // pinned, so a clause with a bad tail rolls back completely, and the loop in
    // merge_dml_instruction_3 stops there.
    result_ = merge_operation_clause_0(builder_, level_ + 1);
    if(!result_)
    {
      result_ = merge_operation_clause_1(builder_, level_ + 1);
    }
    if(result_)
    {
      marker_.done(HSQL_MERGE_OPERATION_CLAUSE);
    }
    else
    {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * <pre>
   * merge_operation_clause_0: WHEN MATCHED THEN UPDATE SET set_clause_list
   * </pre>
   */
  private static boolean merge_operation_clause_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "merge_operation_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_WHEN, HSQL_MATCHED, HSQL_THEN, HSQL_UPDATE, HSQL_SET);
    result_ = result_ && set_clause_list(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * merge_operation_clause_1: WHEN NOT MATCHED THEN merge_operation_clause_1_4 merge_operation_clause_1_5 values_expression
   * </pre>
   */
  private static boolean merge_operation_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "merge_operation_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_WHEN, HSQL_NOT, HSQL_MATCHED, HSQL_THEN);
    // For 'WHEN NOT MATCHED THEN (a, b) VALUES (1, 2)', the column list and the OVERRIDING clause
    // are optional, and the values_expression is required.
    result_ = result_ && merge_operation_clause_1_4(builder_, level_ + 1);
    result_ = result_ && merge_operation_clause_1_5(builder_, level_ + 1);
    result_ = result_ && values_expression(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * merge_operation_clause_1_4: column_list_as_ref_list?
   * </pre>
   */
  private static boolean merge_operation_clause_1_4(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "merge_operation_clause_1_4")) return false;
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * merge_operation_clause_1_5: override_clause?
   * </pre>
   */
  private static boolean merge_operation_clause_1_5(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "merge_operation_clause_1_5")) return false;
    override_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * merge_using_clause: USING table_reference
   * </pre>
   */
  public static boolean merge_using_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "merge_using_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_USING);
    // The rule pins on USING, and a table reference follows, closed as HSQL_MERGE_USING_CLAUSE.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_MERGE_USING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * multi_valued_set_clause: LEFT_PAREN &lt;simple expression 1&gt; multi_valued_set_clause_2 RIGHT_PAREN OP_EQ LEFT_PAREN &lt;simple expression 0&gt; multi_valued_set_clause_7 RIGHT_PAREN {pin=1}
   * </pre>
   */
  static boolean multi_valued_set_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "multi_valued_set_clause")) return false;
    // This parses '(a, b) = (1, 2)'. The nextTokenIs check keeps 'a = 1' from opening a marker
    // here, so update_set_clause falls through to single_valued_set_clause.
    if(!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    // The rule pins on the first '(', so once it is consumed, update_set_clause no longer falls
    // back to the single-valued form. Every later element is still attempted in order, so a
    // missing '=' does not stop the right-hand list from being parsed.
    pinned_ = result_;
    // Left-side items use level argument 1 of parseSimpleExpression and right-side items use 0,
    // the same pairing as in single_valued_set_clause.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 1));
    result_ = pinned_ && report_error_(builder_, multi_valued_set_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, multi_valued_set_clause_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * multi_valued_set_clause_2: multi_valued_set_clause_2_0*
   * </pre>
   */
  private static boolean multi_valued_set_clause_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "multi_valued_set_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!multi_valued_set_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "multi_valued_set_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * <pre>
   * multi_valued_set_clause_2_0: COMMA &lt;simple expression 1&gt;
   * </pre>
   */
  private static boolean multi_valued_set_clause_2_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "multi_valued_set_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * multi_valued_set_clause_7: multi_valued_set_clause_7_0*
   * </pre>
   */
  private static boolean multi_valued_set_clause_7(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "multi_valued_set_clause_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!multi_valued_set_clause_7_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "multi_valued_set_clause_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * <pre>
   * multi_valued_set_clause_7_0: COMMA &lt;simple expression 0&gt;
   * </pre>
   */
  private static boolean multi_valued_set_clause_7_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "multi_valued_set_clause_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * named_query_definition: IDENTIFIER named_query_definition_1 AS LEFT_PAREN query_expression RIGHT_PAREN
   * </pre>
   */
  public static boolean named_query_definition(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<named query definition>");
    // This parses 'q (a, b) AS (SELECT ...)'. The rule is not pinned, so a missing AS, parenthesis
    // or query rolls the whole definition back and returns false, leaving the failure to
    // with_clause's own pin.
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_AS);
    result_ = result_ && consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
    if(result_)
    {
      marker_.done(HSQL_NAMED_QUERY_DEFINITION);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * named_query_definition_1: column_alias_list?
   * </pre>
   */
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * order_by_clause: ORDER BY order_expression order_by_clause_3 {pin=1}
   * </pre>
   */
  public static boolean order_by_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    // The rule pins on ORDER BY. Each item is an expression with optional ASC or DESC and optional
    // NULLS FIRST or NULLS LAST, as in 'ORDER BY a DESC NULLS LAST, b'.
    if(!nextTokenIs(builder_, HSQL_ORDER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_ORDER, HSQL_BY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_ORDER_BY_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * order_by_clause_3: order_by_clause_3_0*
   * </pre>
   */
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!order_by_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "order_by_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * <pre>
   * order_by_clause_3_0: COMMA order_expression
   * </pre>
   */
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma items are not pinned, so a trailing comma with no expression after it is rolled
    // back.
    result_ = consumeToken(builder_, HSQL_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * order_expression: &lt;simple expression&gt; order_expression_1 order_expression_2
   * </pre>
   */
  static boolean order_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No node is added here; the expression and its modifiers become children of
    // HSQL_ORDER_BY_CLAUSE.
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * order_expression_1: order_expression_1_0?
   * </pre>
   */
  private static boolean order_expression_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * order_expression_1_0: ASC | DESC
   * </pre>
   */
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ASC);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_DESC);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * order_expression_2: order_expression_2_0?
   * </pre>
   */
  private static boolean order_expression_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * order_expression_2_0: NULLS order_expression_2_0_1
   * </pre>
   */
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A NULLS without FIRST or LAST after it is rolled back, which leaves NULLS in the stream.
    result_ = consumeToken(builder_, HSQL_NULLS);
    result_ = result_ && order_expression_2_0_1(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * order_expression_2_0_1: FIRST | LAST
   * </pre>
   */
  private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "order_expression_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_FIRST);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_LAST);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * override_clause: OVERRIDING override_clause_1 VALUE {pin=1}
   * </pre>
   */
  public static boolean override_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "override_clause")) return false;
    // This accepts 'OVERRIDING USER VALUE' or 'OVERRIDING SYSTEM VALUE', pinned on OVERRIDING.
    // After the pin, VALUE is still looked for even if the USER or SYSTEM word was missing.
    if(!nextTokenIs(builder_, HSQL_OVERRIDING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_OVERRIDING);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, override_clause_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, HSQL_VALUE) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_OVERRIDE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * override_clause_1: USER | SYSTEM
   * </pre>
   */
  private static boolean override_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "override_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_USER);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_SYSTEM);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * parenthesized_simple_query_expression: LEFT_PAREN query_expression RIGHT_PAREN {pin=1}
   * </pre>
   */
  public static boolean parenthesized_simple_query_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "parenthesized_simple_query_expression")) return false;
    if(!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This has the same token sequence as parenthesized_sub_query_expression and differs only in
    // the node type it closes. query_primary uses this one, while table_factor_0 and LATERAL use
    // the other.
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    // The rule pins on '(', so once it is consumed, the closing ')' is still looked for even when
    // the inner query failed.
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_PARENTHESIZED_SIMPLE_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * parenthesized_sub_query_expression: LEFT_PAREN query_expression RIGHT_PAREN {pin=1}
   * </pre>
   */
  public static boolean parenthesized_sub_query_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "parenthesized_sub_query_expression")) return false;
    if(!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This is the FROM-list and LATERAL counterpart of parenthesized_simple_query_expression, and
    // it closes HSQL_PARENTHESIZED_SUB_QUERY_EXPRESSION.
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_PARENTHESIZED_SUB_QUERY_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * query_expression: query_expression_0 query_factor query_expression_2
   * </pre>
   */
  public static boolean query_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<query expression>");
    // Set-operation grouping comes from nesting: query_factor collects INTERSECT chains, and
    // union_expression takes a full query_factor as its right operand. So 'A UNION B INTERSECT C'
    // is A UNION (B INTERSECT C), and 'A UNION B EXCEPT C' is (A UNION B) EXCEPT C.
    result_ = query_expression_0(builder_, level_ + 1);
    result_ = result_ && query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_2(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if(last_ != null && last_.getStartOffset() == start_ &&
       type_extends_(last_.getTokenType(), HSQL_QUERY_EXPRESSION))
    {
      marker_.drop();
    }
    else if(result_)
    {
      marker_.done(HSQL_QUERY_EXPRESSION);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * query_expression_0: with_clause?
   * </pre>
   */
  private static boolean query_expression_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "query_expression_0")) return false;
    with_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * query_expression_2: union_expression*
   * </pre>
   */
  private static boolean query_expression_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "query_expression_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!union_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "query_expression_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * <pre>
   * query_factor: query_primary query_factor_1
   * </pre>
   */
  static boolean query_factor(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "query_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * query_factor_1: intersect_expression*
   * </pre>
   */
  private static boolean query_factor_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "query_factor_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!intersect_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "query_factor_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * <pre>
   * query_primary: extended_query_expression | parenthesized_simple_query_expression
   * </pre>
   */
  static boolean query_primary(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "query_primary")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A bare SELECT, VALUES or TABLE body is tried before a parenthesized query. The parenthesized
    // form pins on '(', so once it starts it claims the tokens.
    result_ = extended_query_expression(builder_, level_ + 1);
    if(!result_)
    {
      result_ = parenthesized_simple_query_expression(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * result_offset_clause: OFFSET <<number>> row_rows {pin=1}
   * </pre>
   */
  public static boolean result_offset_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "result_offset_clause")) return false;
    // For 'OFFSET 10 ROWS', the rule pins on OFFSET. The number is required, but as in the other
    // pinned rules, row_rows still runs and the node still closes when it is missing.
    if(!nextTokenIs(builder_, HSQL_OFFSET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_OFFSET);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    result_ = pinned_ && row_rows(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_RESULT_OFFSET_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * row_constructor: &lt;simple expression 3&gt; | &lt;simple expression 0&gt;
   * </pre>
   */
  static boolean row_constructor(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // parseSimpleExpression is tried with level argument 3 first and with 0 if that fails. The
    // first attempt that returns true supplies the row.
    result_ = parseSimpleExpression(builder_, level_ + 1, 3);
    if(!result_)
    {
      result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * row_constructor_comma_expression: &lt;&lt;parseAsTree comma_row_constructor&gt;&gt;
   * </pre>
   */
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    // Postfix: the first row has already been closed by row_constructor in values_expression, and
    // it becomes the left end of this node.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if(!invalid_left_marker_guard_(builder_, left_marker_, "row_constructor_comma_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<row constructor comma expression>");
    // parseAsTree is handed comma_row_constructor_parser_ to consume the following ', row' items.
    // For 'VALUES (1), (2), (3)', these are ', (2), (3)'.
    result_ = parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    if(result_)
    {
      marker_.drop();
      // A marker placed before the first row's node is closed here, so HSQL_COMMA_EXPRESSION spans
      // all the rows from the first one on.
      left_marker_.precede().done(HSQL_COMMA_EXPRESSION);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * row_rows: ROWS | ROW
   * </pre>
   */
  static boolean row_rows(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "row_rows")) return false;
    // Both tokens are checked before a marker is opened. ROWS is then tried before ROW.
    if(!nextTokenIs(builder_, HSQL_ROW) &&
       !nextTokenIs(builder_, HSQL_ROWS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ROWS);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_ROW);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * select_alias_conditino: !(reservedKeywordCondition | DO | EXCEPT | FETCH | FOR | FROM | GROUP | HAVING | INTERSECT | INTO | LIMIT | OFFSET | ON | ORDER | UNION | WHEN | WHERE | WITH)
   * </pre>
   */
  static boolean select_alias_conditino(PsiBuilder builder_, int level_)
  {
    // This is a negative lookahead like from_alias_condition, with the list of words that may
    // follow a select target. In 'SELECT a FROM t', a gets no alias because FROM fails this test,
    // while in 'SELECT a total FROM t', total becomes the alias. FROM and INTO are in this list,
    // while the join words are not.
    if(!recursion_guard_(builder_, level_, "select_alias_conditino")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !select_alias_conditino_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * <pre>
   * select_alias_conditino_0: reservedKeywordCondition | DO | EXCEPT | FETCH | FOR | FROM | GROUP | HAVING | INTERSECT | INTO | LIMIT | OFFSET | ON | ORDER | UNION | WHEN | WHERE | WITH
   * </pre>
   */
  private static boolean select_alias_conditino_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_alias_conditino_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_DO);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_EXCEPT);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_FETCH);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_FOR);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_FROM);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_GROUP);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_HAVING);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_INTERSECT);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_INTO);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_LIMIT);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_OFFSET);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_ON);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_ORDER);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_UNION);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_WHEN);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_WHERE);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_WITH);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * select_alias_definition: AS? select_alias_conditino IDENTIFIER
   * </pre>
   */
  public static boolean select_alias_definition(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // Postfix: the node wrapped is the target expression closed just before this call.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if(!invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_conditino(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if(result_)
    {
      marker_.drop();
      // HSQL_SELECT_ALIAS_DEFINITION is built from a marker before the expression, so it spans the
      // whole of 'a AS total'.
      left_marker_.precede().done(HSQL_SELECT_ALIAS_DEFINITION);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * select_alias_definition_0: AS?
   * </pre>
   */
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, HSQL_AS);
    return true;
  }

  /**
   * <pre>
   * select_clause: SELECT select_clause_1 select_target_list {pin=1}
   * </pre>
   */
  public static boolean select_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule pins on SELECT. In 'SELECT DISTINCT a, b', DISTINCT is taken by select_clause_1,
    // then the target list follows.
    result_ = consumeToken(builder_, HSQL_SELECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    // A missing target list still closes HSQL_SELECT_CLAUSE and returns true, so
    // simple_query_expression continues with INTO and the table expression.
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_SELECT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * select_clause_1: select_clause_1_0?
   * </pre>
   */
  private static boolean select_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * select_clause_1_0: ALL | DISTINCT
   * </pre>
   */
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ALL);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_DISTINCT);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * select_into_clause: INTO select_into_clause_1 table_reference {pin=1}
   * </pre>
   */
  public static boolean select_into_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_into_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This parses 'INTO CACHED t' or 'INTO t'. INTO pins, the CACHED, TEMP or TEXT word is
    // optional, and the table reference is looked for even if that optional step reported failure.
    result_ = consumeToken(builder_, HSQL_INTO);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_into_clause_1(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_SELECT_INTO_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * select_into_clause_1: select_into_clause_1_0?
   * </pre>
   */
  private static boolean select_into_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_into_clause_1")) return false;
    select_into_clause_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * select_into_clause_1_0: CACHED | TEMP | TEXT
   * </pre>
   */
  private static boolean select_into_clause_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_into_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_CACHED);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_TEMP);
    }
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_TEXT);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * select_statement: query_expression
   * </pre>
   */
  public static boolean select_statement(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select statement>");
    // pinned_ is never set, so the rule behaves as unpinned: when query_expression fails, the
    // marker rolls back and dml_statement tries INSERT and the rest.
    result_ = query_expression(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      // Every successful query, including 'VALUES (1)' and 'TABLE t', is closed as
      // HSQL_SELECT_STATEMENT.
      marker_.done(HSQL_SELECT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * select_target: &lt;simple expression&gt; select_target_1
   * </pre>
   */
  static boolean select_target(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // No node is added here. The expression and any alias node become children of the select
    // clause.
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * select_target_1: select_alias_definition?
   * </pre>
   */
  private static boolean select_target_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * select_target_list: select_target select_target_list_1 {pin=1}
   * </pre>
   */
  static boolean select_target_list(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The list pins after the first target. Each later item pins on its comma, so for 'SELECT a,
    // FROM t' the comma is consumed and the item returns true. The next item then fails at FROM
    // without pinning, which ends the loop.
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * select_target_list_1: select_target_list_1_0*
   * </pre>
   */
  private static boolean select_target_list_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!select_target_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "select_target_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * <pre>
   * select_target_list_1_0: COMMA select_target {pin=1}
   * </pre>
   */
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * set_clause_list: update_set_clause set_clause_list_1 {pin=1}
   * </pre>
   */
  static boolean set_clause_list(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "set_clause_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This follows the same pattern as select_target_list. For 'SET a = 1, (b, c) = (2, 3)', each
    // assignment is an update_set_clause, and each comma item pins on its comma.
    result_ = update_set_clause(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_clause_list_1(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * set_clause_list_1: set_clause_list_1_0*
   * </pre>
   */
  private static boolean set_clause_list_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "set_clause_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!set_clause_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "set_clause_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * <pre>
   * set_clause_list_1_0: COMMA update_set_clause {pin=1}
   * </pre>
   */
  private static boolean set_clause_list_1_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "set_clause_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && update_set_clause(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * simple_query_expression: select_clause simple_query_expression_1 table_expression
   * </pre>
   */
  public static boolean simple_query_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // This rule has no pin and no error section of its own. Once SELECT is consumed, the pinned
    // select_clause returns true, and the INTO clause and all four table-expression clauses are
    // optional, so 'SELECT 1' needs nothing after the target list.
    if(!nextTokenIs(builder_, HSQL_SELECT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression(builder_, level_ + 1);
    if(result_)
    {
      marker_.done(HSQL_SIMPLE_QUERY_EXPRESSION);
    }
    else
    {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * <pre>
   * simple_query_expression_1: select_into_clause?
   * </pre>
   */
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * single_valued_set_clause: &lt;simple expression 1&gt; OP_EQ &lt;simple expression 0&gt; {pin=1}
   * </pre>
   */
  static boolean single_valued_set_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "single_valued_set_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This parses 'a = b + 1'. The rule pins once the left expression parses, so the right side is
    // still parsed when '=' is missing.
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_OP_EQ));
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * table_alias_condition: !(reservedKeywordCondition | SET | USING | WHERE)
   * </pre>
   */
  static boolean table_alias_condition(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This lookahead guards aliases after a DML target table. SET (as in 'UPDATE t SET'), USING
    // (as in 'MERGE INTO t USING') and WHERE (as in 'DELETE FROM t WHERE') are refused, along with
    // whatever reservedKeywordCondition matches.
    result_ = !table_alias_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /**
   * <pre>
   * table_alias_condition_0: reservedKeywordCondition | SET | USING | WHERE
   * </pre>
   */
  private static boolean table_alias_condition_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_SET);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_USING);
    }
    if(!result_)
    {
      result_ = consumeTokenFast(builder_, HSQL_WHERE);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * table_alias_definition: AS? table_alias_condition IDENTIFIER
   * </pre>
   */
  public static boolean table_alias_definition(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_alias_definition")) return false;
    boolean result_ = false;
    // Postfix: the node wrapped is the table reference that table_or_table_alias parsed just
    // before.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if(!invalid_left_marker_guard_(builder_, left_marker_, "table_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table alias definition>");
    result_ = table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && table_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if(result_)
    {
      marker_.drop();
      // HSQL_TABLE_ALIAS_DEFINITION spans both the table reference and the alias, for example 't
      // AS x'.
      left_marker_.precede().done(HSQL_TABLE_ALIAS_DEFINITION);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * table_alias_definition_0: AS?
   * </pre>
   */
  private static boolean table_alias_definition_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
    consumeToken(builder_, HSQL_AS);
    return true;
  }

  /**
   * <pre>
   * table_expression: table_expression_0 table_expression_1 table_expression_2 table_expression_3
   * </pre>
   */
  public static boolean table_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table expression>");
    // The four clauses are each optional and are accepted only in the order FROM, WHERE, GROUP BY,
    // HAVING. For 'SELECT a FROM t GROUP BY a WHERE b', parsing stops before WHERE.
    result_ = table_expression_0(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    // When no clause is present, result_ is still true and the latest finished node lies before
    // start_, so the marker is closed as an HSQL_TABLE_EXPRESSION that spans no tokens.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if(last_ != null && last_.getStartOffset() == start_ &&
       type_extends_(last_.getTokenType(), HSQL_TABLE_EXPRESSION))
    {
      marker_.drop();
    }
    else if(result_)
    {
      marker_.done(HSQL_TABLE_EXPRESSION);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * table_expression_0: from_clause?
   * </pre>
   */
  private static boolean table_expression_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_expression_0")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * table_expression_1: where_clause?
   * </pre>
   */
  private static boolean table_expression_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * table_expression_2: group_by_clause?
   * </pre>
   */
  private static boolean table_expression_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * table_expression_3: having_clause?
   * </pre>
   */
  private static boolean table_expression_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * table_factor: table_factor_0 table_factor_1
   * </pre>
   */
  static boolean table_factor(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A table source with an optional alias. The parenthesized subquery is tried first, then the
    // keyword-led forms and the plain reference through from_table_inner.
    result_ = table_factor_0(builder_, level_ + 1);
    result_ = result_ && table_factor_1(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * table_factor_0: parenthesized_sub_query_expression | from_table_inner
   * </pre>
   */
  private static boolean table_factor_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_factor_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parenthesized_sub_query_expression(builder_, level_ + 1);
    if(!result_)
    {
      result_ = from_table_inner(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * table_factor_1: from_alias_definition?
   * </pre>
   */
  private static boolean table_factor_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_factor_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * table_or_table_alias: table_reference table_or_table_alias_1
   * </pre>
   */
  static boolean table_or_table_alias(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_or_table_alias")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is the target-table form used by UPDATE, DELETE and MERGE. Unlike table_factor, it
    // takes only a plain reference, and it uses table_alias_condition for the alias.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && table_or_table_alias_1(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * table_or_table_alias_1: table_alias_definition?
   * </pre>
   */
  private static boolean table_or_table_alias_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_or_table_alias_1")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * table_reference: &lt;table reference&gt;
   * </pre>
   */
  public static boolean table_reference(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    // The reference is wrapped in an HSQL_TABLE_REFERENCE node, unless the node parseReference
    // finished starts at start_ and type_extends_ accepts its type, in which case that node is
    // kept alone.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if(last_ != null && last_.getStartOffset() == start_ &&
       type_extends_(last_.getTokenType(), HSQL_TABLE_REFERENCE))
    {
      marker_.drop();
    }
    else if(result_)
    {
      marker_.done(HSQL_TABLE_REFERENCE);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * truncate_schema_statement: TRUNCATE SCHEMA schema_reference AND COMMIT truncate_schema_statement_5 {pin=2}
   * </pre>
   */
  public static boolean truncate_schema_statement(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_schema_statement")) return false;
    if(!nextTokenIs(builder_, HSQL_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This parses 'TRUNCATE SCHEMA s AND COMMIT NO CHECK'. AND COMMIT is part of the required
    // sequence here, and NO CHECK is optional.
    result_ = consumeTokens(builder_, 2, HSQL_TRUNCATE, HSQL_SCHEMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, HSQL_AND, HSQL_COMMIT)) && result_;
    // The optional tail is attempted once the keywords matched, even if the schema reference or
    // AND COMMIT failed.
    result_ = pinned_ && truncate_schema_statement_5(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_TRUNCATE_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * truncate_schema_statement_5: truncate_schema_statement_5_0?
   * </pre>
   */
  private static boolean truncate_schema_statement_5(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_schema_statement_5")) return false;
    truncate_schema_statement_5_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * truncate_schema_statement_5_0: NO CHECK
   * </pre>
   */
  private static boolean truncate_schema_statement_5_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_schema_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_NO, HSQL_CHECK);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * truncate_table_statement: TRUNCATE TABLE table_reference truncate_table_statement_3 truncate_table_statement_4 {pin=2}
   * </pre>
   */
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if(!nextTokenIs(builder_, HSQL_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This parses 'TRUNCATE TABLE t RESTART IDENTITY AND COMMIT NO CHECK'. The identity option
    // (CONTINUE or RESTART IDENTITY) and the AND COMMIT part are both optional.
    result_ = consumeTokens(builder_, 2, HSQL_TRUNCATE, HSQL_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // The identity option and the AND COMMIT part are each attempted whenever the keywords
    // matched, regardless of earlier failures.
    result_ = pinned_ && report_error_(builder_, truncate_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && truncate_table_statement_4(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_TRUNCATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * truncate_table_statement_3: truncate_table_statement_3_0?
   * </pre>
   */
  private static boolean truncate_table_statement_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_table_statement_3")) return false;
    truncate_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * truncate_table_statement_3_0: truncate_table_statement_3_0_0 | truncate_table_statement_3_0_1
   * </pre>
   */
  private static boolean truncate_table_statement_3_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = truncate_table_statement_3_0_0(builder_, level_ + 1);
    if(!result_)
    {
      result_ = truncate_table_statement_3_0_1(builder_, level_ + 1);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * truncate_table_statement_3_0_0: CONTINUE IDENTITY
   * </pre>
   */
  private static boolean truncate_table_statement_3_0_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_table_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_CONTINUE, HSQL_IDENTITY);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * truncate_table_statement_3_0_1: RESTART IDENTITY
   * </pre>
   */
  private static boolean truncate_table_statement_3_0_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_table_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_RESTART, HSQL_IDENTITY);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * truncate_table_statement_4: truncate_table_statement_4_0?
   * </pre>
   */
  private static boolean truncate_table_statement_4(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_table_statement_4")) return false;
    truncate_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * truncate_table_statement_4_0: AND COMMIT truncate_table_statement_4_0_2
   * </pre>
   */
  private static boolean truncate_table_statement_4_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NO CHECK is accepted only after AND COMMIT. AND COMMIT without NO CHECK is kept because the
    // NO CHECK step is optional, while AND without COMMIT rolls back.
    result_ = consumeTokens(builder_, 0, HSQL_AND, HSQL_COMMIT);
    result_ = result_ && truncate_table_statement_4_0_2(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * truncate_table_statement_4_0_2: truncate_table_statement_4_0_2_0?
   * </pre>
   */
  private static boolean truncate_table_statement_4_0_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_2")) return false;
    truncate_table_statement_4_0_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * truncate_table_statement_4_0_2_0: NO CHECK
   * </pre>
   */
  private static boolean truncate_table_statement_4_0_2_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "truncate_table_statement_4_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_NO, HSQL_CHECK);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * union_expression: union_op union_expression_1 query_factor {pin=1}
   * </pre>
   */
  public static boolean union_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "union_expression")) return false;
    // When neither UNION nor EXCEPT is next, replaceVariants is consulted. If it returns true, the
    // rule fails before any marker or section is opened.
    if(!nextTokenIs(builder_, HSQL_EXCEPT) &&
       !nextTokenIs(builder_, HSQL_UNION) &&
       replaceVariants(builder_, 2, "<union expression>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Postfix: the left operand is the node closed before this call. Repeated calls from
    // query_expression_2 turn 'A UNION B EXCEPT C' into a union node over (A UNION B) and C.
    if(!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    // The rule pins once UNION or EXCEPT, with optional ALL or DISTINCT, is consumed.
    // CORRESPONDING, optionally with BY and a column list, may come before the right operand.
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, union_expression_1(builder_, level_ + 1));
    // The right operand is a full query_factor, so any INTERSECT chain after the operator is
    // grouped with the right side.
    result_ = pinned_ && query_factor(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
      // The union node is built from a marker before the left operand, so it spans both operands
      // and the operator.
      left_marker_.precede().done(HSQL_UNION_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * union_expression_1: corresponding_spec_clause?
   * </pre>
   */
  private static boolean union_expression_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "union_expression_1")) return false;
    corresponding_spec_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * union_op: union_op_0 all_distinct
   * </pre>
   */
  static boolean union_op(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "union_op")) return false;
    // Both keywords are checked before a marker is opened. UNION is then tried before EXCEPT.
    if(!nextTokenIs(builder_, HSQL_EXCEPT) &&
       !nextTokenIs(builder_, HSQL_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = union_op_0(builder_, level_ + 1);
    result_ = result_ && all_distinct(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * union_op_0: UNION | EXCEPT
   * </pre>
   */
  private static boolean union_op_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_UNION);
    if(!result_)
    {
      result_ = consumeToken(builder_, HSQL_EXCEPT);
    }
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * unnest_lateral_query_expression: unnest_lateral_query_expression_0 | unnest_lateral_query_expression_1
   * </pre>
   */
  public static boolean unnest_lateral_query_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "unnest_lateral_query_expression")) return false;
    // This parses 'LATERAL (SELECT ...)' or 'UNNEST (arr) WITH ORDINALITY'. When neither keyword
    // is next, replaceVariants decides, as in union_expression.
    if(!nextTokenIs(builder_, HSQL_LATERAL) &&
       !nextTokenIs(builder_, HSQL_UNNEST) &&
       replaceVariants(builder_, 2, "<unnest lateral query expression>")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unnest lateral query expression>");
    // Neither form is pinned, so a malformed one rolls back and from_table_inner moves on to its
    // next branch.
    result_ = unnest_lateral_query_expression_0(builder_, level_ + 1);
    if(!result_)
    {
      result_ = unnest_lateral_query_expression_1(builder_, level_ + 1);
    }
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if(last_ != null && last_.getStartOffset() == start_ &&
       type_extends_(last_.getTokenType(), HSQL_UNNEST_LATERAL_QUERY_EXPRESSION))
    {
      marker_.drop();
    }
    else if(result_)
    {
      marker_.done(HSQL_UNNEST_LATERAL_QUERY_EXPRESSION);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * unnest_lateral_query_expression_0: LATERAL parenthesized_sub_query_expression
   * </pre>
   */
  private static boolean unnest_lateral_query_expression_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "unnest_lateral_query_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_LATERAL);
    result_ = result_ && parenthesized_sub_query_expression(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * unnest_lateral_query_expression_1: UNNEST LEFT_PAREN &lt;simple expression 4&gt; RIGHT_PAREN unnest_lateral_query_expression_1_4
   * </pre>
   */
  private static boolean unnest_lateral_query_expression_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "unnest_lateral_query_expression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_UNNEST);
    result_ = result_ && consumeToken(builder_, HSQL_LEFT_PAREN);
    // UNNEST's argument is parsed with level argument 4 of parseSimpleExpression between required
    // parentheses. WITH ORDINALITY after it is optional.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 4);
    result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
    result_ = result_ && unnest_lateral_query_expression_1_4(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * unnest_lateral_query_expression_1_4: unnest_lateral_query_expression_1_4_0?
   * </pre>
   */
  private static boolean unnest_lateral_query_expression_1_4(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "unnest_lateral_query_expression_1_4")) return false;
    unnest_lateral_query_expression_1_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * unnest_lateral_query_expression_1_4_0: WITH ORDINALITY
   * </pre>
   */
  private static boolean unnest_lateral_query_expression_1_4_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "unnest_lateral_query_expression_1_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, HSQL_WITH, HSQL_ORDINALITY);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * <pre>
   * update_dml_instruction: table_or_table_alias SET set_clause_list update_dml_instruction_3 {pin=1}
   * </pre>
   */
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    // This parses 't AS x SET a = 1 WHERE b = 2'. There is no leading-token check, and the rule
    // pins once the table, with its optional alias, parses.
    result_ = table_or_table_alias(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_SET));
    // SET, the assignment list and WHERE are tried in turn even after a failure, and the span is
    // closed as HSQL_DML_INSTRUCTION.
    result_ = pinned_ && report_error_(builder_, set_clause_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_3(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * update_dml_instruction_3: where_clause?
   * </pre>
   */
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * update_set_clause: multi_valued_set_clause | single_valued_set_clause
   * </pre>
   */
  public static boolean update_set_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "update_set_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update set clause>");
    // The multi-valued form is tried first because only it starts with '('. An assignment of
    // either form is closed as HSQL_UPDATE_SET_CLAUSE.
    result_ = multi_valued_set_clause(builder_, level_ + 1);
    if(!result_)
    {
      result_ = single_valued_set_clause(builder_, level_ + 1);
    }
    if(result_)
    {
      marker_.done(HSQL_UPDATE_SET_CLAUSE);
    }
    else
    {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * <pre>
   * update_statement: UPDATE update_dml_instruction
   * </pre>
   */
  public static boolean update_statement(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "update_statement")) return false;
    if(!nextTokenIs(builder_, HSQL_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    // pinned_ mirrors result_, so UPDATE alone does not pin. When update_dml_instruction fails,
    // the statement rolls back and dml_statement tries MERGE and the remaining kinds.
    pinned_ = result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_UPDATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * using_clause: USING column_list_as_ref_list {pin=1}
   * </pre>
   */
  public static boolean using_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "using_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This parses 'USING (a, b)' after a join. It pins on USING, and a bare USING still closes
    // HSQL_USING_CLAUSE.
    result_ = consumeToken(builder_, HSQL_USING);
    pinned_ = result_;
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_USING_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * values_expression: VALUES row_constructor values_expression_2
   * </pre>
   */
  public static boolean values_expression(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "values_expression")) return false;
    if(!nextTokenIs(builder_, HSQL_VALUES)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // For 'VALUES (1, 2), (3, 4)', the first row comes from row_constructor, and any further rows
    // are joined to it by row_constructor_comma_expression. Unlike most rules, no error section is
    // opened here, so there is no exit call to pair.
    result_ = consumeToken(builder_, HSQL_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    result_ = result_ && values_expression_2(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Whenever the latest node starts after the VALUES keyword, as the row nodes do, the check
    // fails, and the span is closed as HSQL_VALUES_EXPRESSION.
    if(last_ != null && last_.getStartOffset() == start_ &&
       type_extends_(last_.getTokenType(), HSQL_VALUES_EXPRESSION))
    {
      marker_.drop();
    }
    else if(result_)
    {
      marker_.done(HSQL_VALUES_EXPRESSION);
    }
    else
    {
      marker_.rollbackTo();
    }
    return result_;
  }

  /**
   * <pre>
   * values_expression_2: row_constructor_comma_expression?
   * </pre>
   */
  private static boolean values_expression_2(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "values_expression_2")) return false;
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /**
   * <pre>
   * where_clause: WHERE &lt;simple expression&gt;
   * </pre>
   */
  public static boolean where_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "where_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // WHERE pins and one simple expression follows. A bare 'WHERE' still closes HSQL_WHERE_CLAUSE
    // and returns true.
    result_ = consumeToken(builder_, HSQL_WHERE);
    pinned_ = result_;
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_WHERE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * with_clause: WITH with_clause_1 named_query_definition with_clause_3 {pin=1}
   * </pre>
   */
  public static boolean with_clause(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "with_clause")) return false;
    if(!nextTokenIs(builder_, HSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This parses 'WITH RECURSIVE a AS (...), b (x) AS (...)'. WITH pins, RECURSIVE is optional,
    // the first named query is required, and further named queries follow after commas.
    result_ = consumeToken(builder_, HSQL_WITH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, with_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, named_query_definition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && with_clause_3(builder_, level_ + 1) && result_;
    if(!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.done(HSQL_WITH_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * with_clause_1: RECURSIVE?
   * </pre>
   */
  private static boolean with_clause_1(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "with_clause_1")) return false;
    consumeToken(builder_, HSQL_RECURSIVE);
    return true;
  }

  /**
   * <pre>
   * with_clause_3: with_clause_3_0*
   * </pre>
   */
  private static boolean with_clause_3(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "with_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while(true)
    {
      if(!with_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if(offset_ == next_offset_)
      {
        empty_element_parsed_guard_(builder_, offset_, "with_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * <pre>
   * with_clause_3_0: COMMA named_query_definition
   * </pre>
   */
  private static boolean with_clause_3_0(PsiBuilder builder_, int level_)
  {
    if(!recursion_guard_(builder_, level_, "with_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_COMMA);
    // named_query_definition is unpinned, so a broken later definition rolls back together with
    // its comma, and the loop stops before it.
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    if(!result_)
    {
      marker_.rollbackTo();
    }
    else
    {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This adapter lets parseAsTree call comma_row_constructor. It is one shared stateless instance
   * and, like every nested call in this class, adds one to the level it receives.
   */
  final static GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };
}
