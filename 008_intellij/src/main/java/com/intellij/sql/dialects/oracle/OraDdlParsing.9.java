package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Oracle DDL parser rules, here for the materialized view statement and its refresh clauses.
 */
@SuppressWarnings({
  "SimplifiableIfStatement", "UnusedAssignment"
})
public class OraDdlParsing {
  
  // ',' materialized_view_element
  private static boolean create_materialized_view_statement_4_0_2_0(PsiBuilder builder_, int level_) {
    // A false result from recursion_guard_ fails the rule before any marker is taken, so nothing
    // is consumed at a depth the guard rejects.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_4_0_2_0")) return false;
    boolean result_ = false;
    // The marker is taken before the comma so that a comma not followed by a
    // materialized_view_element is given back, leaving it for whatever parses next.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && materialized_view_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop keeps the consumed tokens but adds no tree node for this sequence.
      marker_.drop();
    }
    return result_;
  }
  
  // [OF type_element]
  private static boolean create_materialized_view_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_5")) return false;
    // The inner result is ignored: on failure the inner rule has already rewound, so an absent
    // clause consumes nothing and this wrapper still succeeds.
    create_materialized_view_statement_5_0(builder_, level_ + 1);
    return true;
  }
  
  // OF type_element
  private static boolean create_materialized_view_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OF);
    // OF without a following type_element is rolled back, so the OF keyword stays unconsumed.
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // ['(' scoped_table_ref_constraint ')']
  private static boolean create_materialized_view_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_6")) return false;
    create_materialized_view_statement_6_0(builder_, level_ + 1);
    return true;
  }
  
  // '(' scoped_table_ref_constraint ')'
  private static boolean create_materialized_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    result_ = result_ && scoped_table_ref_constraint(builder_, level_ + 1);
    // The closing parenthesis is required; an unclosed group is undone as a whole, including the
    // opening parenthesis.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // ON PREBUILT TABLE [with_without REDUCED PRECISION] | (physical_property | materialized_view_property)*
  private static boolean create_materialized_view_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This rule always succeeds, because the repetition alternative accepts zero properties. ON
    // PREBUILT TABLE therefore has to be tried first; in the other order the empty repetition
    // would match and the prebuilt form would never be reached.
    result_ = create_materialized_view_statement_7_0(builder_, level_ + 1);
    if (!result_) {
      // If the prebuilt form fails part way, for example ON without PREBUILT, its own marker has
      // already rewound, so the property loop starts at the same token.
      result_ = create_materialized_view_statement_7_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // ON PREBUILT TABLE [with_without REDUCED PRECISION]
  private static boolean create_materialized_view_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three keywords must follow in order; if any is missing, the marker below undoes whatever
    // was consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_ON, OraTypes.ORA_PREBUILT, OraTypes.ORA_TABLE);
    result_ = result_ && create_materialized_view_statement_7_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // [with_without REDUCED PRECISION]
  private static boolean create_materialized_view_statement_7_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3")) return false;
    // Same optional pattern: a missing precision clause leaves the input where it was.
    create_materialized_view_statement_7_0_3_0(builder_, level_ + 1);
    return true;
  }
  
  // with_without REDUCED PRECISION
  private static boolean create_materialized_view_statement_7_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // with_without must match before REDUCED PRECISION is tried; if REDUCED PRECISION does not
    // follow, the whole optional group is rolled back.
    result_ = create_materialized_view_statement_7_0_3_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_REDUCED, OraTypes.ORA_PRECISION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // (with_without)
  private static boolean create_materialized_view_statement_7_0_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_0_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = with_without(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // (physical_property|materialized_view_property)*
  private static boolean create_materialized_view_statement_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_1")) return false;
    // The offset is recorded before each pass so that an iteration that succeeds without consuming
    // input can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (create_materialized_view_statement_7_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // A zero-width success would repeat forever at the same offset, so the loop calls the guard
      // and stops. Zero iterations still return true.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_materialized_view_statement_7_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
  
  // physical_property | materialized_view_property
  private static boolean create_materialized_view_statement_7_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_7_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // physical_property is tried before materialized_view_property; where both could match, the
    // first one wins.
    result_ = physical_property(builder_, level_ + 1);
    if (!result_) {
      result_ = materialized_view_property(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // [USING (INDEX ... | NO INDEX)]
  private static boolean create_materialized_view_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8")) return false;
    create_materialized_view_statement_8_0(builder_, level_ + 1);
    return true;
  }
  
  // USING (INDEX ... | NO INDEX)
  private static boolean create_materialized_view_statement_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    result_ = result_ && create_materialized_view_statement_8_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // INDEX (physical_attribute | TABLESPACE tablespace_reference)* | NO INDEX
  private static boolean create_materialized_view_statement_8_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The INDEX and NO INDEX alternatives start with different keywords, so their order does not
    // change which input is accepted.
    result_ = create_materialized_view_statement_8_0_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = create_materialized_view_statement_8_0_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // INDEX (physical_attribute | TABLESPACE tablespace_reference)*
  private static boolean create_materialized_view_statement_8_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INDEX with nothing after it is accepted, because the repetition below accepts zero items.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INDEX);
    result_ = result_ && create_materialized_view_statement_8_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // (physical_attribute | TABLESPACE tablespace_reference)*
  private static boolean create_materialized_view_statement_8_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Same zero-width guard as the property loop: the loop stops once an iteration leaves the
    // offset unchanged.
    while (create_materialized_view_statement_8_0_1_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_materialized_view_statement_8_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
  
  // physical_attribute | TABLESPACE tablespace_reference
  private static boolean create_materialized_view_statement_8_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) {
      result_ = create_materialized_view_statement_8_0_1_0_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // TABLESPACE tablespace_reference
  private static boolean create_materialized_view_statement_8_0_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    // The tablespace name is parsed as a reference element of type SQL_TABLESPACE_REFERENCE rather
    // than as a plain token.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // NO INDEX
  private static boolean create_materialized_view_statement_8_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_8_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NO, OraTypes.ORA_INDEX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // create_mv_refresh?
  private static boolean create_materialized_view_statement_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_9")) return false;
    // create_mv_refresh fails without consuming when neither NEVER nor REFRESH comes next, so an
    // absent refresh clause costs one look-ahead.
    create_mv_refresh(builder_, level_ + 1);
    return true;
  }
  
  // [FOR UPDATE]
  private static boolean create_materialized_view_statement_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_10")) return false;
    create_materialized_view_statement_10_0(builder_, level_ + 1);
    return true;
  }
  
  // FOR UPDATE
  private static boolean create_materialized_view_statement_10_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_10_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FOR must be followed by UPDATE; a lone FOR is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_FOR, OraTypes.ORA_UPDATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // [(DISABLE | ENABLE) QUERY REWRITE]
  private static boolean create_materialized_view_statement_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_11")) return false;
    create_materialized_view_statement_11_0(builder_, level_ + 1);
    return true;
  }
  
  // (DISABLE | ENABLE) QUERY REWRITE
  private static boolean create_materialized_view_statement_11_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_11_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Either keyword must be followed by QUERY REWRITE; ENABLE or DISABLE alone is rolled back.
    result_ = create_materialized_view_statement_11_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_QUERY, OraTypes.ORA_REWRITE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // DISABLE | ENABLE
  private static boolean create_materialized_view_statement_11_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_materialized_view_statement_11_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DISABLE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENABLE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // REFRESH create_mv_refresh_item_clause* | NEVER REFRESH
  static boolean create_mv_refresh(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh")) return false;
    // Cheap look-ahead: unless the next token is NEVER or REFRESH, the rule fails at once, before
    // any marker or sub-rule runs.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_NEVER) && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_REFRESH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The REFRESH form is tried first; input starting with NEVER fails on its first token and
    // falls through to NEVER REFRESH.
    result_ = create_mv_refresh_0(builder_, level_ + 1);
    if (!result_) {
      result_ = create_mv_refresh_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // REFRESH create_mv_refresh_item_clause*
  private static boolean create_mv_refresh_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REFRESH);
    // The item list may be empty, so a bare REFRESH is a complete clause.
    result_ = result_ && create_mv_refresh_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // create_mv_refresh_item_clause*
  private static boolean create_mv_refresh_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop ends at the first token that starts no refresh option; that token is left for
    // whatever follows the refresh clause.
    while (create_mv_refresh_item_clause(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_mv_refresh_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }
  
  // NEVER REFRESH
  private static boolean create_mv_refresh_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NEVER, OraTypes.ORA_REFRESH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // one refresh option: FAST | COMPLETE | FORCE, ON (DEMAND | COMMIT), START WITH ..., NEXT ..., or the two further options
  static boolean create_mv_refresh_item_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins; each failed one has rewound
    // itself, so every alternative starts at the same token.
    result_ = create_mv_refresh_item_clause_0(builder_, level_ + 1);
    if (!result_) {
      result_ = create_mv_refresh_item_clause_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = create_mv_refresh_item_clause_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = create_mv_refresh_item_clause_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = create_mv_refresh_item_clause_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = create_mv_refresh_item_clause_5(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // FAST | COMPLETE | FORCE
  private static boolean create_mv_refresh_item_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each of these options is a single keyword, so a success always advances the offset checked
    // by the caller's loop.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FAST);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPLETE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_FORCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // ON (DEMAND | COMMIT)
  private static boolean create_mv_refresh_item_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON followed by anything other than DEMAND or COMMIT fails this option, and the ON is given
    // back for the next alternative.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON);
    result_ = result_ && create_mv_refresh_item_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // DEMAND | COMMIT
  private static boolean create_mv_refresh_item_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEMAND);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMIT);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // START WITH value_expression
  private static boolean create_mv_refresh_item_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // START and WITH must both appear, followed by an expression; a missing expression rolls back
    // both keywords.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_START, OraTypes.ORA_WITH);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  
  // NEXT value_expression
  private static boolean create_mv_refresh_item_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_mv_refresh_item_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NEXT);
    // NEXT without a value expression fails this option and the NEXT is given back.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
