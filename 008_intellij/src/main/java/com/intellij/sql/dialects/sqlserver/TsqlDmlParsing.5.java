package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;

public class TsqlDmlParsing {
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    // When the guard refuses, the rule fails before any marker is opened, so the builder is left
    // untouched.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    // Cheap lookahead so that input not starting with INSERT fails without opening a marker or an
    // error section.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = insert_statement_inner(builder_, level_ + 1);
    // The node is completed even when only INSERT matched, because insert_statement_inner pins on
    // it. Rollback happens only if INSERT itself was absent.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TsqlTypes.TSQL_INSERT_STATEMENT);
    // The value returned by the section exit replaces result_. The trailing "|| pinned_" mirrors
    // the inner rule, and pinned_ is never set here.
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INSERT top_clause? insert_dml_instruction
  static boolean insert_statement_inner(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_inner")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INSERT);
    pinned_ = result_; // pin = 1
    // top_clause is optional, so insert_statement_inner_1 fails only when its recursion guard
    // refuses. report_error_ then records the error, and parsing continues.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, insert_statement_inner_1(builder_, level_ + 1));
    // insert_dml_instruction is still tried after a failed top clause because only pinned_ gates
    // the call. The earlier result_ is combined last, so its failure cannot skip the call.
    result_ = pinned_ && insert_dml_instruction(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // top_clause?
  private static boolean insert_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_inner_1")) return false;
    top_clause(builder_, level_ + 1);
    return true;
  }

  // <<adopt_left>> insert_statement_inner
  public static boolean insert_statement_left(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement_left")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_INSERT)) return false;
    boolean result_ = false;
    // Adopt-left pattern: the most recently completed node becomes the first child of the node
    // built here.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // Fails when there is no usable completed node to adopt, before a new marker is opened.
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "insert_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = insert_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // precede() opens a marker just before the adopted node. done() closes it at the current
      // position, so the statement spans the left node plus INSERT....
      left_marker_.precede().done(TsqlTypes.TSQL_INSERT_STATEMENT);
    }
    else {
      // No pin at this level: a failed inner parse leaves the adopted node as it was.
      marker_.rollbackTo();
    }
    return result_;
  }

  // <<adopt_left>> intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_INTERSECT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "intersect_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = intersect_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // After INTERSECT is consumed, a missing query_primary still yields a
    // TSQL_INTERSECT_EXPRESSION node, with the error recorded, because the rule is pinned.
    result_ = result_ && query_primary(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.drop();
      left_marker_.precede().done(TsqlTypes.TSQL_INTERSECT_EXPRESSION);
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INTERSECT
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    return TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INTERSECT);
  }

  // (CROSS JOIN | CROSS APPLY | OUTER APPLY)
  static boolean join2_op(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op")) return false;
    // CROSS and OUTER are the only tokens that can start either alternative.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_CROSS)
        && !TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_OUTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join2_op_0(builder_, level_ + 1);
    if (!result_) result_ = join2_op_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CROSS JOIN | CROSS APPLY
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_CROSS);
    // Without JOIN or APPLY after it, CROSS is given back by the rollback below.
    result_ = result_ && join2_op_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // JOIN | APPLY
  private static boolean join2_op_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_JOIN);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_APPLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER APPLY
  private static boolean join2_op_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join2_op_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TsqlTypes.TSQL_OUTER, TsqlTypes.TSQL_APPLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ON expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(TsqlTypes.TSQL_JOIN_CONDITION_CLAUSE);
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <<adopt_left>>  (join_op from_table join_condition_clause | join2_op from_table)
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "join_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<join>");
    // join_expression_0 pins on join_op. Once JOIN has been read, this returns true even if
    // from_table or ON is missing, and the second alternative is not tried.
    result_ = join_expression_0(builder_, level_ + 1);
    // Reached only when no join_op matched at all, e.g. input starting with CROSS APPLY or OUTER
    // APPLY.
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TsqlTypes.TSQL_JOIN_EXPRESSION);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is passed as false: this rule has no pin of its own, and partial success is already
    // folded into result_ by the alternatives.
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // join_op from_table join_condition_clause
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A missing table is reported but does not stop the attempt to parse the ON clause that
    // follows.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, from_table(builder_, level_ + 1));
    // join_condition_clause is mandatory after join_op. "a JOIN b" without ON still builds the
    // join, with an error.
    result_ = pinned_ && join_condition_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // join2_op from_table
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Unlike join_expression_0 there is no report_error_ and no ON clause; CROSS JOIN and APPLY
    // take a table only.
    result_ = result_ && from_table(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOOP | HASH | MERGE | REMOTE
  static boolean join_hint(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_hint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LOOP);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_HASH);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MERGE);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_REMOTE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?)? JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // join_op_0 always succeeds. Whether join_op matches depends only on a JOIN token following
    // the optional prefix.
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_JOIN);
    // Undoes a consumed prefix such as "LEFT OUTER" when JOIN does not follow, so the caller sees
    // nothing consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?)?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0")) return false;
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // (INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A join hint is accepted only after INNER/LEFT/RIGHT/FULL. For "HASH JOIN" this fails and
    // rolls back, and join_op then fails because HASH is not JOIN. "LEFT OUTER HASH JOIN" matches.
    result_ = join_op_0_0_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INNER | (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_INNER);
    if (!result_) result_ = join_op_0_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = join_op_0_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT | RIGHT | FULL
  private static boolean join_op_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_0_1_1")) return false;
    // OUTER is optional; the result is ignored.
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OUTER);
    return true;
  }

  // join_hint?
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    // Optional; a missing hint is not an error.
    join_hint(builder_, level_ + 1);
    return true;
  }

  // table_primary join_expression*
  static boolean joined_table(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "joined_table")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_primary(builder_, level_ + 1);
    result_ = result_ && joined_table_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // join_expression*
  private static boolean joined_table_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "joined_table_1")) return false;
    // Offset before each iteration, used to detect an iteration that consumed nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A join_expression that succeeds without advancing would repeat forever. The guard reports
      // it and the loop stops.
      if (offset_ == next_offset_) {
        TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "joined_table_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero joins is valid; only table_primary is required.
    return true;
  }

  // !(reservedKeywordCondition | using)
  static boolean merge_alias_condition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_alias_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: the rule succeeds only when neither a reserved keyword nor USING is
    // next.
    result_ = !merge_alias_condition_0(builder_, level_ + 1);
    // Always rolled back, so the lookahead never consumes tokens or leaves nodes, whatever its
    // outcome.
    marker_.rollbackTo();
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // reservedKeywordCondition | using
  private static boolean merge_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_alias_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = TsqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    // This keeps USING, which follows the MERGE target, from being read as the target's alias.
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeTokenFast(builder_, TsqlTypes.TSQL_USING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <<adopt_left>> AS? merge_alias_condition identifier
  public static boolean merge_alias_definition(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    // The alias node adopts the previously completed node, the target being aliased.
    if (!TsqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "merge_alias_definition")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    TsqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<merge alias definition>");
    result_ = merge_alias_definition_0(builder_, level_ + 1);
    // Checked after AS, so "AS USING" also fails here.
    result_ = result_ && merge_alias_condition(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      left_marker_.precede().done(TsqlTypes.TSQL_MERGE_ALIAS_DEFINITION);
    }
    else {
      // No pin: a consumed AS is given back when the identifier check fails, and the left node is
      // not wrapped.
      marker_.rollbackTo();
    }
    result_ = TsqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS?
  private static boolean merge_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "merge_alias_definition_0")) return false;
    TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_AS);
    return true;
  }

}
