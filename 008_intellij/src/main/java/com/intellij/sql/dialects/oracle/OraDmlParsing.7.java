package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Oracle DML parser rules for model clauses (columns, partitions, rules and
 * iterate) and for multi-column FOR loops.
 */
public class OraDmlParsing {

  // return_rows_clause?
  private static boolean model_clause_3(PsiBuilder builder_, int level_) {
    // Every rule returns false before marking or consuming anything when the recursion guard
    // refuses the current nesting level.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_clause_3")) return false;
    // The optional clause is attempted but its outcome is ignored, so this step always succeeds.
    return_rows_clause(builder_, level_ + 1);
    return true;
  }

  // reference_model*
  private static boolean model_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!reference_model(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress check as in the other repetition loops, for reference_model.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "model_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // value_expression (AS? identifier)?
  static boolean model_column(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    // model_column_1 always returns true, so a column matches exactly when its value expression
    // does.
    result_ = result_ && model_column_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (AS? identifier)?
  private static boolean model_column_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_1")) return false;
    model_column_1_0(builder_, level_ + 1);
    return true;
  }

  // AS? identifier
  private static boolean model_column_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = model_column_1_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // Rolls back a lone AS that has no identifier after it, leaving AS for the caller instead of
    // consuming it.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AS?
  private static boolean model_column_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_1_0_0")) return false;
    // The result is ignored because AS is optional here.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    return true;
  }

  /* ********************************************************** */
  // !(reserved keyword | DIMENSION) identifier?, wrapping the preceding element
  public static boolean model_column_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker) builder_.getLatestDoneMarker();
    // The rule builds on the most recently completed marker, so it fails without consuming
    // anything when there is none to wrap.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "model_column_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<model column alias definition>");
    result_ = model_column_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && model_column_alias_definition_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // Wraps the element finished just before this rule, normally the partition column's value
      // expression, together with any alias into one ORA_MODEL_COLUMN_ALIAS_DEFINITION node. It
      // succeeds even when no identifier follows, so the wrapping node can hold the expression
      // alone.
      left_marker_.precede().done(OraTypes.ORA_MODEL_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned, so the error section closes with the plain result and a failed alias leaves no
    // trace apart from what the section records.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // !(reserved keyword | DIMENSION)
  private static boolean model_column_alias_definition_0(PsiBuilder builder_, int level_) {
    // Negative lookahead: the marker is always rolled back, so this step never consumes input and
    // only blocks an alias that is a reserved keyword or DIMENSION. Excluding DIMENSION keeps the
    // mandatory DIMENSION BY after the PARTITION BY list from being read as an alias of the last
    // partition column.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_alias_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !model_column_alias_definition_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reserved keyword | DIMENSION
  private static boolean model_column_alias_definition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_alias_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DIMENSION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier?
  private static boolean model_column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_alias_definition_1")) return false;
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (PARTITION BY model_partition_column (COMMA model_partition_column)*)?
  //   DIMENSION BY LEFT_PAREN model_column_list RIGHT_PAREN
  //   MEASURES LEFT_PAREN model_column_list RIGHT_PAREN
  static boolean model_column_clauses(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_clauses")) return false;
    // Quick reject on the first token: PARTITION BY is optional and DIMENSION BY is required, so
    // only those two keywords can start this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DIMENSION) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = model_column_clauses_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_DIMENSION, OraTypes.ORA_BY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && model_column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_MEASURES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && model_column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (PARTITION BY model_partition_column (COMMA model_partition_column)*)?
  private static boolean model_column_clauses_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_clauses_0")) return false;
    model_column_clauses_0_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION BY model_partition_column (COMMA model_partition_column)*
  private static boolean model_column_clauses_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_clauses_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PARTITION and BY must appear together, and at least one partition column must follow.
    // Otherwise the whole optional block is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_PARTITION, OraTypes.ORA_BY);
    result_ = result_ && model_partition_column(builder_, level_ + 1);
    result_ = result_ && model_column_clauses_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA model_partition_column)*
  private static boolean model_column_clauses_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_clauses_0_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!model_column_clauses_0_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "model_column_clauses_0_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA model_partition_column
  private static boolean model_column_clauses_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_clauses_0_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && model_partition_column(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // model_column (COMMA model_column)*
  static boolean model_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = model_column(builder_, level_ + 1);
    // Pinned after the first column, so a broken tail after a valid column keeps the consumed
    // tokens and still reports success.
    pinned_ = result_;
    result_ = result_ && model_column_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA model_column)*
  private static boolean model_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!model_column_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops a zero-width match from looping forever. If an element succeeded without moving the
      // offset, the guard is told and repetition ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "model_column_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA model_column
  private static boolean model_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // Pinned on the comma, so a comma without a following column still counts as progress. The
    // enclosing loop then stops at the next element that has no comma.
    pinned_ = result_;
    result_ = result_ && model_column(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ITERATE length_definition (UNTIL LEFT_PAREN value_expression RIGHT_PAREN)?
  static boolean model_iterate_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_iterate_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ITERATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ITERATE);
    // Once ITERATE is consumed the clause is committed: later failures keep the consumed tokens
    // and the method still returns true.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdlParsing.length_definition(builder_, level_ + 1));
    // The call sits before result_ so that the optional UNTIL part is still parsed after a failed
    // length_definition. Swapping the operands would skip it.
    result_ = pinned_ && model_iterate_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (UNTIL LEFT_PAREN value_expression RIGHT_PAREN)?
  private static boolean model_iterate_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_iterate_clause_2")) return false;
    model_iterate_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // UNTIL LEFT_PAREN value_expression RIGHT_PAREN
  private static boolean model_iterate_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_iterate_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UNTIL);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // value_expression model_column_alias_definition?
  static boolean model_partition_column(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_partition_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && model_partition_column_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // model_column_alias_definition?
  private static boolean model_partition_column_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_partition_column_1")) return false;
    // The partition alias goes through model_column_alias_definition, which wraps the preceding
    // expression. Plain model columns instead take AS? identifier without a wrapping node.
    model_column_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?)? cell_assignment_list
  static boolean model_rules_clause_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part")) return false;
    // Only LEFT_PAREN or RULES may start this rule. The RULES block is optional, so any other
    // first token is rejected before a cell_assignment_list is tried.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_LEFT_PAREN) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_RULES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = model_rules_clause_part_0(builder_, level_ + 1);
    result_ = result_ && cell_assignment_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?)?
  private static boolean model_rules_clause_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0")) return false;
    model_rules_clause_part_0_0(builder_, level_ + 1);
    return true;
  }

  // RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?
  private static boolean model_rules_clause_part_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RULES);
    result_ = result_ && model_rules_clause_part_0_0_1(builder_, level_ + 1);
    // With the optional steps always returning true, only a missing RULES keyword makes this block
    // fail.
    result_ = result_ && model_rules_clause_part_0_0_2(builder_, level_ + 1);
    result_ = result_ && model_rules_clause_part_0_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // update_upsert?
  private static boolean model_rules_clause_part_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_1")) return false;
    update_upsert(builder_, level_ + 1);
    return true;
  }

  // ((AUTOMATIC | SEQUENTIAL) ORDER)?
  private static boolean model_rules_clause_part_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2")) return false;
    model_rules_clause_part_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // (AUTOMATIC | SEQUENTIAL) ORDER
  private static boolean model_rules_clause_part_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = model_rules_clause_part_0_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ORDER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTOMATIC | SEQUENTIAL
  private static boolean model_rules_clause_part_0_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AUTOMATIC);
    // AUTOMATIC is tried first. Either keyword must be followed by ORDER, or both are rolled back.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEQUENTIAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // model_iterate_clause?
  private static boolean model_rules_clause_part_0_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "model_rules_clause_part_0_0_3")) return false;
    model_iterate_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR LEFT_PAREN column_list RIGHT_PAREN
  //   IN LEFT_PAREN (multi_column_for_loop_6_0 | query_expression) RIGHT_PAREN
  static boolean multi_column_for_loop(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_column_for_loop")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FOR);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // Pinned after FOR and LEFT_PAREN. Each following step puts the call before result_, so every
    // remaining piece is still attempted after an earlier one fails, and the loop is returned as
    // matched.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraGeneratedParser.column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_IN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, multi_column_for_loop_6(builder_, level_ + 1)) && result_;
    // Unlike the steps above, a missing closing parenthesis is not passed through report_error_.
    // It still clears result_, but the method returns true because the rule is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // multi_column_for_loop_6_0 | query_expression
  private static boolean multi_column_for_loop_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "multi_column_for_loop_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order, and the first match wins. query_expression is attempted
    // only after multi_column_for_loop_6_0 has failed and left no consumed input.
    result_ = multi_column_for_loop_6_0(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
