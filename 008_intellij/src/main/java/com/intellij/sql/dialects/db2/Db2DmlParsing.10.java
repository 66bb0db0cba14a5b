package com.intellij.sql.dialects.db2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.column_long_list;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.type_extends_;
import static com.intellij.sql.dialects.db2.Db2Types.*;

@SuppressWarnings({"ALL"})
public class Db2DmlParsing {
      private static boolean truncate_table_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_2_0")) return false;
    // The option is optional, so a failed match is ignored and the rule still succeeds without
    // consuming input.
    truncate_table_option_2_0_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CONTINUE IDENTITY
  private static boolean truncate_table_option_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_option_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens must match. The rollback restores the position when only CONTINUE was present.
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
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    // The rule only stops early when the next token is neither EXCEPT nor UNION and
    // replaceVariants also returns true.
    if (!nextTokenIs(builder_, DB2_EXCEPT)
        && !nextTokenIs(builder_, DB2_UNION)
        && replaceVariants(builder_, 2, "<union expression>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The left operand is the most recently completed node, not anything this rule parses, so this
    // rule extends a query that the caller has already built.
    Marker left_marker_ = (Marker) builder_.getLatestDoneMarker();
    // This stops here when there is no usable completed node to wrap, because the precede() call
    // below needs one.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    // Once UNION or EXCEPT is consumed the rule is pinned, so a missing query_factor still yields
    // a union node instead of rolling back.
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // precede() opens a marker before the left operand, so the finished node spans the left
      // query, the operator and the right factor. A chain like a UNION b EXCEPT c nests to the
      // left.
      left_marker_.precede().done(DB2_UNION_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete match still reports success, so callers keep the consumed tokens and
    // the error recorded for them.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ( UNION | EXCEPT ) [ ALL ]
  static boolean union_op(PsiBuilder builder_, int level_) {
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
    // A missing ALL is not an error. The result is ignored and the rule always succeeds.
    consumeToken(builder_, DB2_ALL);
    return true;
  }

  /* ********************************************************** */
  // &( UNNEST | TABLE ) <<parseDatabaseFunction>> [ WITH ORDINALITY ]
  public static boolean unnest_procedure_call_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<unnest procedure call expression>");
    result_ = unnest_procedure_call_expression_0(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, false);
    result_ = result_ && unnest_procedure_call_expression_2(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If a child already produced a table expression starting at the same offset, the outer marker
    // is dropped. This avoids wrapping the same span in a second, redundant node.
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
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = unnest_procedure_call_expression_0_0(builder_, level_ + 1);
    // This is a lookahead: the marker is always rolled back, so UNNEST or TABLE is tested here but
    // left for parseDatabaseFunction to consume.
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
    if (!recursion_guard_(builder_, level_, "unnest_procedure_call_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // WITH must be followed by ORDINALITY. A lone WITH is rolled back so a following clause can
    // use it.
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
    if (!recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!nextTokenIs(builder_, DB2_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_FOR);
    // After FOR the clause is pinned, so text such as FOR followed by something other than READ,
    // FETCH or UPDATE still produces an updatability clause with an error.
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

  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // READ ONLY and FETCH ONLY are tried before UPDATE. The alternatives start with different
    // tokens, so the order does not change which one matches.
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
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OF);
    // OF is only kept when a column list follows it, otherwise both tokens are given back.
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
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, update_dml_instruction_1(builder_, level_ + 1));
    // Each call is written before "&& result_", so it still runs after an earlier part has failed.
    // After the target is pinned, every later clause gets parsed and reported instead of being
    // skipped.
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    // Unlike the clauses before it, dml_options_clause is not wrapped in report_error_, so its
    // failure only clears result_.
    result_ = pinned_ && dml_options_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is completed whenever the target was parsed, even if later clauses failed, and
      // the caller then sees success through pinned_.
      marker_.done(DB2_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [dml_alias_definition]
  private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_) {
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
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, DB2_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    // The pin is on the second element. A bare UPDATE with no parsable instruction target is
    // rolled back completely, so another rule can still try those tokens.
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
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, DB2_VALUES)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    result_ = result_ && values_expression_2(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // This is the same de-duplication as for table expressions: an inner values expression that
    // starts at start_ is not wrapped again.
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
    if (!recursion_guard_(builder_, level_, "values_expression_2")) return false;
    // The trailing rows are optional, so VALUES with a single row constructor is complete.
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WHERE <<parse simple_expression>>
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WHERE);
    // A WHERE with a missing or broken condition still yields a where clause node and reports
    // success.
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
    if (!recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, DB2_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WITH);
    // After WITH the clause is pinned, and the optional list below is still parsed even when the
    // first named query fails.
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
    if (!recursion_guard_(builder_, level_, "with_clause_2")) return false;
    // The loop accepts zero or more repetitions and always succeeds, so a single named query is
    // valid.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!with_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without advancing, the loop would never end, so the guard records
      // this and stops the loop.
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

  // This adapter exposes comma_row_constructor through the Parser interface and adds one nesting
  // level itself on each call.
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return comma_row_constructor(builder_, level_ + 1);
    }
  };

}
