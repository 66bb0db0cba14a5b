package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

// Parser rules for Oracle DML statements.
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDmlParsing {

  // ORA_REJECT ORA_LIMIT (<<number>> | ORA_UNLIMITED)
  private static boolean error_logging_clause_4_0(PsiBuilder b, int l) {
    // Each nested call passes l + 1; the guard stops parsing when the depth gets too large.
    if (!recursion_guard_(b, l, "error_logging_clause_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_REJECT, ORA_LIMIT);
    r = r && error_logging_clause_4_0_2(b, l + 1);
    // Rolling back restores REJECT LIMIT if the limit value is missing, leaving the tokens for
    // another rule.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // <<number>> | ORA_UNLIMITED
  private static boolean error_logging_clause_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "error_logging_clause_4_0_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = parseNumber(b, l + 1);
    // UNLIMITED is tried only when no number is found at this position.
    if (!r) r = consumeToken(b, ORA_UNLIMITED);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // ORA_TABLE ORA_LEFT_PAREN collection_expression ORA_RIGHT_PAREN ORA_ORA_JOIN_OPERATOR?
  public static boolean explicit_table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explicit_table_expression")) return false;
    if (!nextTokenIs(b, ORA_TABLE)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_TABLE);
    // Pin: once TABLE is consumed, this rule counts as matched. Later failures are reported as
    // errors instead of rolling back.
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_LEFT_PAREN));
    // Writing p && X && r still runs X after an earlier element failed, so each remaining part is
    // parsed and reported for recovery.
    r = p && report_error_(b, collection_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && explicit_table_expression_4(b, l + 1) && r;
    // After the pin the node is always completed, even when a later element failed. It is rolled
    // back only if TABLE itself was absent.
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_EXPLICIT_TABLE_EXPRESSION);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning p makes a partially parsed pinned construct look like a match to callers, which
    // then do not try other alternatives.
    return r || p;
  }

  // ORA_ORA_JOIN_OPERATOR?
  private static boolean explicit_table_expression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "explicit_table_expression_4")) return false;
    // The join operator is optional, so the result of consuming it is ignored.
    consumeToken(b, ORA_ORA_JOIN_OPERATOR);
    return true;
  }

  /* ********************************************************** */
  // (ORA_LEFT_PAREN grouping_expression_list ORA_RIGHT_PAREN) | value_expression
  static boolean expression_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "expression_list")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Once ( is consumed, the pinned branch reports success even if the rest fails. Input that
    // starts with ( never reaches value_expression.
    r = expression_list_0(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ORA_LEFT_PAREN grouping_expression_list ORA_RIGHT_PAREN
  private static boolean expression_list_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "expression_list_0")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, grouping_expression_list(b, l + 1));
    // The closing paren is not wrapped in report_error_, unlike the other pinned rules here.
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // left rule: flashback_query_clause_0 | flashback_query_clause_1,
  // wraps the preceding node into ORA_TABLE_REFERENCING_EXPRESSION
  public static boolean flashback_query_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flashback_query_clause")) return false;
    // Fast exit when the next token is neither AS nor VERSIONS, before any marker is created.
    if (!nextTokenIs(b, ORA_AS) && !nextTokenIs(b, ORA_VERSIONS)
        && replaceVariants(b, 2, "<flashback query clause>")) return false;
    boolean r = false;
    // Left rule: the node completed just before this call is the one that gets wrapped.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)b.getLatestDoneMarker();
    // Returns false when there is no usable preceding node to wrap.
    if (!invalid_left_marker_guard_(b, left_marker_, "flashback_query_clause")) return false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<flashback query clause>");
    r = flashback_query_clause_0(b, l + 1);
    if (!r) r = flashback_query_clause_1(b, l + 1);
    if (r) {
      m.drop();
      // precede() opens a marker before the earlier node, so that node becomes a child of
      // ORA_TABLE_REFERENCING_EXPRESSION. This happens only after a branch succeeded.
      left_marker_.precede().done(ORA_TABLE_REFERENCING_EXPRESSION);
    }
    else {
      // On failure the preceding node is left as it was, and all input consumed here is restored.
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // ORA_VERSIONS ORA_BETWEEN scn_timestamp (ORA_MINVALUE | <<simpleExpression>>) ORA_AND (ORA_MAXVALUE | <<simpleExpression>>)
  private static boolean flashback_query_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flashback_query_clause_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_VERSIONS, ORA_BETWEEN);
    r = r && OraOtherParsing.scn_timestamp(b, l + 1);
    r = r && flashback_query_clause_0_3(b, l + 1);
    r = r && consumeToken(b, ORA_AND);
    r = r && flashback_query_clause_0_5(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ORA_MINVALUE | <<simpleExpression>>
  private static boolean flashback_query_clause_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flashback_query_clause_0_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_MINVALUE);
    if (!r) r = parseSimpleExpression(b, l + 1, 2);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ORA_MAXVALUE | <<simpleExpression>>
  private static boolean flashback_query_clause_0_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flashback_query_clause_0_5")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeToken(b, ORA_MAXVALUE);
    if (!r) r = parseSimpleExpression(b, l + 1, 2);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ORA_AS ORA_OF scn_timestamp value_expression
  private static boolean flashback_query_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "flashback_query_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_AS, ORA_OF);
    r = r && OraOtherParsing.scn_timestamp(b, l + 1);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // any_expression | single_column_for_loop | value_expression
  static boolean for_loop_or_value_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_loop_or_value_expression")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // Ordered choice: the first alternative that succeeds wins, so reordering changes which node a
    // shared prefix produces.
    r = any_expression(b, l + 1);
    if (!r) r = single_column_for_loop(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // !(from_alias_condition_0)
  static boolean from_alias_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // The marker is always rolled back, so this negative lookahead never consumes input. It
    // succeeds only when the next token is not one of the keywords below, so a following WHERE,
    // JOIN and so on is not read as an alias.
    r = !from_alias_condition_0(b, l + 1);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // reservedKeywordCondition | ORA_CONNECT | ORA_CROSS | ORA_FOR | ORA_FULL | ORA_GROUP | ORA_HAVING | ORA_INNER | ORA_INTERSECT | ORA_JOIN | ORA_LEFT | ORA_LOCATION | ORA_LOG | ORA_MINUS | ORA_MODEL | ORA_NATURAL | ORA_ON | ORA_ORDER | ORA_PARTITION | ORA_RIGHT | ORA_SAVE | ORA_START | ORA_UNION | ORA_USING | ORA_WHERE | ORA_WITH
  private static boolean from_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_condition_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, ORA_CONNECT);
    if (!r) r = consumeTokenFast(b, ORA_CROSS);
    if (!r) r = consumeTokenFast(b, ORA_FOR);
    if (!r) r = consumeTokenFast(b, ORA_FULL);
    if (!r) r = consumeTokenFast(b, ORA_GROUP);
    if (!r) r = consumeTokenFast(b, ORA_HAVING);
    if (!r) r = consumeTokenFast(b, ORA_INNER);
    if (!r) r = consumeTokenFast(b, ORA_INTERSECT);
    if (!r) r = consumeTokenFast(b, ORA_JOIN);
    if (!r) r = consumeTokenFast(b, ORA_LEFT);
    if (!r) r = consumeTokenFast(b, ORA_LOCATION);
    if (!r) r = consumeTokenFast(b, ORA_LOG);
    if (!r) r = consumeTokenFast(b, ORA_MINUS);
    if (!r) r = consumeTokenFast(b, ORA_MODEL);
    if (!r) r = consumeTokenFast(b, ORA_NATURAL);
    if (!r) r = consumeTokenFast(b, ORA_ON);
    if (!r) r = consumeTokenFast(b, ORA_ORDER);
    if (!r) r = consumeTokenFast(b, ORA_PARTITION);
    if (!r) r = consumeTokenFast(b, ORA_RIGHT);
    if (!r) r = consumeTokenFast(b, ORA_SAVE);
    if (!r) r = consumeTokenFast(b, ORA_START);
    if (!r) r = consumeTokenFast(b, ORA_UNION);
    if (!r) r = consumeTokenFast(b, ORA_USING);
    if (!r) r = consumeTokenFast(b, ORA_WHERE);
    if (!r) r = consumeTokenFast(b, ORA_WITH);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // left rule: from_alias_condition <<identifier>>,
  // wraps the preceding node into ORA_FROM_ALIAS_DEFINITION
  public static boolean from_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_alias_definition")) return false;
    boolean r = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)b.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(b, left_marker_, "from_alias_definition")) return false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<from alias definition>");
    // The keyword check runs before the identifier, so clause keywords are not taken as aliases.
    r = from_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    if (r) {
      m.drop();
      // Wraps the preceding table node, so the alias definition contains both the table and its
      // alias identifier.
      left_marker_.precede().done(ORA_FROM_ALIAS_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  /* ********************************************************** */
  // ORA_FROM comma_join_expression
  public static boolean from_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_clause")) return false;
    // Cheap first-token check that avoids creating a marker and an error section when FROM is
    // absent.
    if (!nextTokenIs(b, ORA_FROM)) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_FROM);
    // After FROM, a failed comma_join_expression still yields ORA_FROM_CLAUSE, with errors
    // reported.
    p = r; // pin = 1
    r = r && comma_join_expression(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_FROM_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // table_primary from_alias_definition? join_expression*
  static boolean from_table(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_table")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = table_primary(b, l + 1);
    r = r && from_table_1(b, l + 1);
    r = r && from_table_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // from_alias_definition?
  private static boolean from_table_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_table_1")) return false;
    // The alias is optional and its result is ignored. Absence never fails from_table.
    from_alias_definition(b, l + 1);
    return true;
  }

  // join_expression*
  private static boolean from_table_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_table_2")) return false;
    int c = b.getCurrentOffset();
    while (true) {
      // Zero join expressions is valid, so this rule always returns true.
      if (!join_expression(b, l + 1)) break;
      int next = b.getCurrentOffset();
      // stop when an iteration consumed nothing
      if (c == next) {
        // An iteration that consumed nothing would loop forever. The guard reports it and the loop
        // stops.
        empty_element_parsed_guard_(b, c, "from_table_2");
        break;
      }
      c = next;
    }
    return true;
  }

  /* ********************************************************** */
  // <<reference SQL_REFERENCE>> ORA_TO <<identifier>>
  public static boolean generic_rename_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "generic_rename_clause")) return false;
    boolean r = false, p = false;
    PsiBuilder.Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<generic rename clause>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    // Pinned on the reference. Once it parses, an ORA_RENAME_TO_CLAUSE node is produced even if TO
    // or the identifier is missing.
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_TO));
    r = p && parseIdentifier(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(ORA_RENAME_TO_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // group_by_and_having_0?
  static boolean group_by_and_having(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_and_having")) return false;
    // GROUP BY and HAVING are optional as a whole, so this always returns true and consumes
    // nothing when neither starts here.
    group_by_and_having_0(b, l + 1);
    return true;
  }

  // (group_by_clause having_clause?) | group_by_and_having_0_1
  private static boolean group_by_and_having_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_and_having_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = group_by_and_having_0_0(b, l + 1);
    // Tried only when GROUP BY did not match; HAVING may follow GROUP BY only in the first branch.
    if (!r) r = group_by_and_having_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // group_by_clause having_clause?
  private static boolean group_by_and_having_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_and_having_0_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = group_by_clause(b, l + 1);
    r = r && group_by_and_having_0_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // having_clause?
  private static boolean group_by_and_having_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "group_by_and_having_0_0_1")) return false;
    having_clause(b, l + 1);
    return true;
  }

}
