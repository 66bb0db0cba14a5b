package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDmlParsing {

  // returning | return
  private static boolean returning_clause_0(PsiBuilder builder_, int level_) {
    // The guard makes the rule fail once nesting gets too deep. Every nested call passes level_ +
    // 1 so the guard can see the depth.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETURNING);
    // RETURNING is tried before RETURN. Each is a separate token, and either one satisfies the
    // rule.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RETURN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (',' value_expression)*
  private static boolean returning_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_2")) return false;
    // Loop guard: if an iteration succeeds without moving the offset, it stops. Otherwise an
    // element that matches empty input would loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!returning_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "returning_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always succeeds once past the recursion guard.
    return true;
  }

  // ',' value_expression
  private static boolean returning_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // The comma and the expression must both match. Otherwise the rollback leaves the comma for
    // the enclosing rule, and the loop ends.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // '(' variable_ref_list ')' | variable_ref_list
  private static boolean returning_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesised form is tried first. The first alternative that succeeds wins, so changing
    // the order changes which form is matched.
    result_ = returning_clause_4_0(builder_, level_ + 1);
    if (!result_) result_ = variable_ref_list(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // '(' variable_ref_list ')'
  private static boolean returning_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "returning_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && variable_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // rollup|cube '(' grouping_expression_list ')'
  static boolean rollup_cube_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollup_cube_clause")) return false;
    // Cheap first-token check before any marker or error section is created. It must list the same
    // tokens that rollup_cube_clause_0 accepts, or valid input is rejected early.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CUBE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ROLLUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = rollup_cube_clause_0(builder_, level_ + 1);
    // Pins after ROLLUP or CUBE. A bad or missing parenthesised list is then reported as an error,
    // and the rule still succeeds, with its tokens kept.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN));
    // Chaining with pinned_ rather than result_ keeps later parts parsing after an earlier part
    // failed, so an error in the list still lets ')' be matched.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grouping_expression_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN) && result_;
    // Nothing is marked as a node here; dropping the marker leaves the tokens to the enclosing
    // rule.
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    // The error section must be closed on every path that opened it, with the final result and pin
    // state.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rollup|cube
  private static boolean rollup_cube_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollup_cube_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROLLUP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CUBE);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // value_paren_expression|value_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same ordering rule: the parenthesised expression gets the first chance before the general
    // expression.
    result_ = OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // sample [block] length_definition [seed length_definition]
  public static boolean sample_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SAMPLE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Left rule like the alias rule: the sample clause extends the table reference completed just
    // before the SAMPLE token.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "sample_clause")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SAMPLE);
    // Pins on SAMPLE. From here on the rule commits and returns true even if later parts are
    // missing, reporting errors instead of backtracking.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, sample_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDdlParsing.length_definition(builder_, level_ + 1)) && result_;
    // Always true because the seed part is optional, so a missing SEED never produces an error.
    result_ = pinned_ && sample_clause_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.drop();
      // Even a partial clause wraps the earlier node, so the tree shape stays the same while the
      // text is being typed.
      left_marker_.precede().done(OraTypes.ORA_TABLE_REFERENCING_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [block]
  private static boolean sample_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BLOCK);
    return true;
  }

  // [seed length_definition]
  private static boolean sample_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_3")) return false;
    sample_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // seed length_definition
  private static boolean sample_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sample_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEED);
    result_ = result_ && OraDdlParsing.length_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // search depth|breadth first by search_expression (',' search_expression)*
  //          set column_ref
  public static boolean search_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SEARCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SEARCH);
    // Pins on SEARCH. Missing DEPTH/BREADTH, FIRST BY or SET is reported, and the clause node is
    // still built.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, search_clause_1(builder_, level_ + 1));
    // FIRST and BY are consumed as one two-token sequence after DEPTH or BREADTH.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_FIRST, OraTypes.ORA_BY)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, search_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, search_clause_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SET)) && result_;
    // The column after SET is parsed as a short column reference, the same kind used in
    // search_expression.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && result_;
    if (result_ || pinned_) {
      // A search-clause node is completed even when pinned with errors, so partial input still
      // gets its own node.
      marker_.done(OraTypes.ORA_SEARCH_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // depth|breadth
  private static boolean search_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEPTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_BREADTH);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (',' search_expression)*
  private static boolean search_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_5")) return false;
    // Same empty-match guard as the returning-clause loop. Each pass must advance the offset, or
    // the loop stops.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!search_clause_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "search_clause_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' search_expression
  private static boolean search_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && search_expression(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // column_ref [asc|desc] [nulls first|last]
  static boolean search_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The optional parts always succeed, so this rule fails only when the column reference is
    // missing.
    result_ = result_ && search_expression_1(builder_, level_ + 1);
    result_ = result_ && search_expression_2(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [asc|desc]
  private static boolean search_expression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_1")) return false;
    search_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // asc|desc
  private static boolean search_expression_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DESC);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [nulls first|last]
  private static boolean search_expression_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2")) return false;
    search_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // nulls first|last
  private static boolean search_expression_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NULLS);
    // NULLS alone does not match. Without FIRST or LAST, the rollback also restores NULLS, and the
    // optional wrapper still succeeds.
    result_ = result_ && search_expression_2_0_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // first|last
  private static boolean search_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "search_expression_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LAST);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // !(reservedKeywordCondition | bulk | for | from | intersect | into | location | log | minus | on | order | save | union | using | with)
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: the alias may not start with a reserved keyword or any of the listed
    // words, which begin the clauses that can follow a select item. The result is inverted, so a
    // match here means failure.
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    // Always rolls back, so this check never consumes tokens or leaves nodes, whatever the inner
    // rule matched.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reservedKeywordCondition | bulk | for | from | intersect | into | location | log | minus | on | order | save | union | using | with
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Only match or no match matters here, since the caller rewinds everything this rule consumes.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_BULK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_FROM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_INTERSECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_INTO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_LOCATION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_LOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_MINUS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_ON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_ORDER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_SAVE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, OraTypes.ORA_WITH);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [as] select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // Left rule: the alias attaches to the node completed just before it, such as a select item's
    // expression.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Fails without parsing anything when there is no usable completed node to wrap.
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "select_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<select alias definition>");
    // Never fails, because the 'as' is optional. The keyword check below runs after it, so in "as
    // from" the 'as' is consumed, the check fails, and the rollback also restores the 'as'.
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // Wraps the earlier node and the alias together in one alias-definition node. This runs only
      // on full success, because this rule has no pin.
      left_marker_.precede().done(OraTypes.ORA_SELECT_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [as]
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS);
    return true;
  }

  // select [select_clause_1_0] select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SELECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SELECT);
    // Pins on SELECT. A missing target list still yields a select-clause node and a reported error
    // instead of a rollback.
    pinned_ = result_;
    // Always true, because select_clause_1 is optional. report_error_ therefore reports nothing
    // here.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(OraTypes.ORA_SELECT_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [select_clause_1_0]
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

}
