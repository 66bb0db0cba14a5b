package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

public class TsqlDmlParsing {

  // tablesample_clause
  private static boolean tablesample_clause_4_0(PsiBuilder builder_, int level_) {
    // Returns false once the nesting level exceeds the guard limit, which stops runaway recursion
    // on deeply nested input.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Takes PERCENT or else ROWS; with neither, the marker is rolled back and nothing is consumed.
    result_ = consumeToken(builder_, TSQL_PERCENT);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // tablesample_clause
  private static boolean tablesample_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_6")) return false;
    // REPEATABLE with its seed is optional, so this returns true even if it is absent or
    // malformed.
    tablesample_clause_6_0(builder_, level_ + 1);
    return true;
  }

  // tablesample_clause
  private static boolean tablesample_clause_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REPEATABLE, the parentheses and the number must all match, or the position is restored to
    // before REPEATABLE.
    result_ = consumeToken(builder_, TSQL_REPEATABLE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // top_clause
  public static boolean top_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "top_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_TOP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_TOP);
    // Once TOP is consumed the rule is pinned: a bad expression after it is reported, but the
    // TOP_CLAUSE node is still built and true is returned.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && top_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_TOP_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule returns true even if later parts failed, so callers treat a broken TOP clause
    // as present instead of trying other alternatives.
    return result_ || pinned_;
  }

  // TSQL_PERCENT?
  private static boolean top_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "top_clause_2")) return false;
    consumeToken(builder_, TSQL_PERCENT);
    return true;
  }

  // top_with_ties_clause
  public static boolean top_with_ties_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "top_with_ties_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_TOP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_TOP);
    pinned_ = result_; // pin = 1
    // This variant reads a term rather than a simple expression after TOP, yet builds the same
    // TSQL_TOP_CLAUSE node type.
    result_ = result_ && report_error_(builder_, TsqlGeneratedParserUtil.parseTerm(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, top_with_ties_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && top_with_ties_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_TOP_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TSQL_PERCENT?
  private static boolean top_with_ties_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "top_with_ties_clause_2")) return false;
    consumeToken(builder_, TSQL_PERCENT);
    return true;
  }

  // (top_with_ties_clause_3_0)?
  private static boolean top_with_ties_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "top_with_ties_clause_3")) return false;
    top_with_ties_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_WITH TSQL_TIES
  private static boolean top_with_ties_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "top_with_ties_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH and TIES are taken as one pair; if only WITH matches, the rollback returns the position
    // to before WITH.
    result_ = consumeTokens(builder_, 0, TSQL_WITH, TSQL_TIES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // union_expression
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    // The early exit needs both that neither EXCEPT nor UNION is next and that replaceVariants
    // returns true.
    if (!nextTokenIs(builder_, TSQL_EXCEPT) && !nextTokenIs(builder_, TSQL_UNION) && replaceVariants(builder_, 2, "<union expression>")) return false;
    boolean result_ = false, pinned_ = false;
    // The previously completed node is the left operand; on success it is wrapped, not re-parsed,
    // so this only works right after that operand was finished.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && query_factor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // precede() opens a marker before the left operand, so the union node spans the left query,
      // the operator and the right query.
      left_marker_.precede().done(TSQL_UNION_EXPRESSION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (UNION ALL?) | EXCEPT
  static boolean union_op(PsiBuilder builder_, int level_) {
    // UNION (with optional ALL) is tried before EXCEPT; the lookahead fails fast when neither
    // keyword is next.
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, TSQL_EXCEPT) && !nextTokenIs(builder_, TSQL_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = union_op_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_EXCEPT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UNION ALL?
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_UNION);
    result_ = result_ && union_op_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL?
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0_1")) return false;
    consumeToken(builder_, TSQL_ALL);
    return true;
  }

  // LEFT_PAREN column_reference pivoted_for_clause RIGHT_PAREN
  static boolean unpivot_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivot_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    // Pinned on the opening parenthesis, so a missing column, FOR clause or closing parenthesis is
    // reported, but the parenthesised part is still accepted.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    result_ = pinned_ && report_error_(builder_, pivoted_for_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // This rule builds no node of its own; its tokens belong to the enclosing alias definition.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UNPIVOT unpivot_clause AS? identifier
  public static boolean unpivoted_table_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivoted_table_alias_definition")) return false;
    if (!nextTokenIs(builder_, TSQL_UNPIVOT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "unpivoted_table_alias_definition")) return false;
    // Not pinned: unless UNPIVOT, the clause and the identifier all match, everything rolls back
    // and no node is built.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_UNPIVOT);
    result_ = result_ && unpivot_clause(builder_, level_ + 1);
    result_ = result_ && unpivoted_table_alias_definition_2(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // The node is put around the preceding table node, so the source table becomes its first
      // child.
      left_marker_.precede().done(TSQL_UNPIVOTED_TABLE_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // AS?
  private static boolean unpivoted_table_alias_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unpivoted_table_alias_definition_2")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  /**
   * Parts are matched in a fixed order: target, SET, OUTPUT, FROM, WHERE, then query hints. Once
   * the target parses, the rule is pinned and later failures are reported rather than undoing the
   * node.
   */
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = update_dml_instruction_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, set_clause(builder_, level_ + 1));
    // Each optional part always returns true, so report_error_ here only affects the result if a
    // recursion guard stops the call.
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rowset_function_limited | table_reference
  private static boolean update_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A limited rowset function is tried before a plain table reference; if neither matches, the
    // position is restored.
    result_ = rowset_function_limited(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // output_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  // update_statement_inner
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ is never set here, but the inner rule returns true once UPDATE is consumed, so a
    // statement starting with UPDATE always gets a node.
    result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(TSQL_UPDATE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UPDATE top_clause? update_dml_instruction
  static boolean update_statement_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_inner")) return false;
    if (!nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, TSQL_UPDATE);
    pinned_ = result_; // pin = 1
    // The optional TOP clause is read before the update target; on failure it reports and parsing
    // goes on to the instruction.
    result_ = result_ && report_error_(builder_, update_statement_inner_1(builder_, level_ + 1));
    result_ = pinned_ && update_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean update_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Same syntax as update_statement, but the UPDATE_STATEMENT node is put around the preceding
   * completed node instead of starting at UPDATE.
   */
  public static boolean update_statement_left(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_left")) return false;
    if (!nextTokenIs(builder_, TSQL_UPDATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Returns false when there is no usable completed node to wrap.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "update_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TSQL_UPDATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // VALUES row_constructor row_constructor_comma_expression*
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, TSQL_VALUES)) return false;
    boolean result_ = false;
    // The start offset is taken before the marker is opened, so it can be compared with the start
    // of the last completed node below.
    int offset_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, TSQL_VALUES);
    // At least one row constructor is required after VALUES; any more rows are read by the comma
    // rule that follows.
    result_ = result_ && row_constructor(builder_, level_ + 1);
    result_ = result_ && values_expression_2(builder_, level_ + 1);
    // If the last completed node starts where VALUES began and already has a type extending
    // TSQL_VALUES_EXPRESSION, the marker is dropped rather than done, so the same span is not
    // wrapped in a second values expression node.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == offset_ &&
        TsqlGeneratedParser.type_extends_(last_.getTokenType(), TSQL_VALUES_EXPRESSION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(TSQL_VALUES_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // row_constructor_comma_expression*
  private static boolean values_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression_2")) return false;
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

}
