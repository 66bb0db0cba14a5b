package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDmlParsing {

  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    // Recorded before anything is consumed, so the check below can tell whether the latest done
    // node begins at this rule's start.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<table reference>");
    // Both optional parts always return true, so only the reference parse below can make this rule
    // fail.
    result_ = table_reference_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_reference_2(builder_, level_ + 1);
    // The latest done marker is only looked at after a full match. On failure the marker is rolled
    // back anyway.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the last finished node starts where this rule started and its type already extends
    // PG_TABLE_REFERENCE, this marker is dropped instead of done. That keeps the reference from
    // being wrapped a second time in an identical parent node.
    if (last_ != null && last_.getStartOffset() == start_&& PgGeneratedParser.type_extends_(last_.getTokenType(), PG_TABLE_REFERENCE)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(PG_TABLE_REFERENCE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // PG_ONLY?
  private static boolean table_reference_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference_0")) return false;
    // Optional keyword: its result is ignored, and the part never fails.
    SqlGeneratedParserUtil.consumeToken(builder_, PG_ONLY);
    return true;
  }


  // PG_OP_MUL?
  private static boolean table_reference_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_OP_MUL);
    return true;
  }


  /* ********************************************************** */
  // PG_TRUNCATE PG_TABLE? PG_ONLY? table_ref_list ((PG_RESTART | PG_CONTINUE) PG_IDENTITY)? cascade_restrict?
  public static boolean truncate_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement")) return false;
    // Checked before a marker is created, so a mismatch on the first token costs nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_TRUNCATE);
    result_ = result_ && truncate_statement_1(builder_, level_ + 1);
    // truncate_statement_1 never fails, so in practice this pins as soon as PG_TRUNCATE is
    // consumed.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, truncate_statement_2(builder_, level_ + 1));
    // The parse call comes before "&& result_", so each remaining part is still attempted and
    // reported after an earlier failure. Only an unpinned parse skips them.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, PgDdlParsing.table_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, truncate_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && truncate_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_TRUNCATE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the rule reports success even if later parts failed. The node is still closed,
    // and the errors stay recorded in the section.
    return result_ || pinned_;
  }

  // PG_TABLE?
  private static boolean truncate_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_TABLE);
    return true;
  }


  // PG_ONLY?
  private static boolean truncate_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_ONLY);
    return true;
  }


  // truncate_statement_4_0?
  private static boolean truncate_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_4")) return false;
    // The result is ignored: RESTART or CONTINUE without IDENTITY is rolled back as a whole, and
    // the optional part counts as absent.
    truncate_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // truncate_statement_4_0_0 PG_IDENTITY
  private static boolean truncate_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both the keyword and PG_IDENTITY are required. A lone RESTART is left unconsumed for the
    // following parts.
    result_ = truncate_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, PG_IDENTITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_RESTART | PG_CONTINUE
  private static boolean truncate_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_RESTART);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_CONTINUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }


  // cascade_restrict?
  private static boolean truncate_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_statement_5")) return false;
    PgDdlParsing.cascade_restrict(builder_, level_ + 1);
    return true;
  }


  /* ********************************************************** */
  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_expression")) return false;
    // Because of short-circuit evaluation, replaceVariants runs only when neither PG_EXCEPT nor
    // PG_UNION is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_EXCEPT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, PG_UNION)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<union expression>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The left operand is the most recently finished node, for example the query before UNION.
    // Without one, the guard below makes the rule fail.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "union_expression")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    // After UNION or EXCEPT is consumed, a missing query_factor still yields a
    // PG_UNION_EXPRESSION, with an error recorded.
    pinned_ = result_;  // pin = 1
    result_ = result_ && query_factor(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The rule's own marker only ever spanned the operator and factor. It is dropped because the
      // node is opened at the left operand instead.
      marker_.drop();
      // The new node starts before the left operand, so it spans the left operand, the operator
      // and the right factor. A chain like "a UNION b EXCEPT c" nests to the left.
      left_marker_.precede().done(PG_UNION_EXPRESSION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (PG_UNION | PG_EXCEPT) PG_ALL?
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_EXCEPT)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, PG_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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

  // PG_UNION | PG_EXCEPT
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_UNION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_EXCEPT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_ALL?
  private static boolean union_op_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op_1")) return false;
    // ALL is optional, so an operator followed by anything else still matches on UNION or EXCEPT
    // alone.
    SqlGeneratedParserUtil.consumeToken(builder_, PG_ALL);
    return true;
  }


  /* ********************************************************** */
  // PG_FOR updatability_clause_1
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_FOR);
    pinned_ = result_; // pin = 1
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_UPDATABILITY_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // updatability_clause_1_0*
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero or more lock items. A bare FOR is accepted here, because this method always returns
    // true.
    while (true) {
      if (!updatability_clause_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without consuming input would loop forever. The guard reports
      // it and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "updatability_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // updatability_clause_1_0_0 updatability_clause_1_0_1? updatability_clause_1_0_2?
  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PG_UPDATE or PG_SHARE must come first. The OF list and NOWAIT that follow are optional.
    result_ = updatability_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && updatability_clause_1_0_1(builder_, level_ + 1);
    result_ = result_ && updatability_clause_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_UPDATE | PG_SHARE
  private static boolean updatability_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_SHARE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // updatability_clause_1_0_1_0?
  private static boolean updatability_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_1")) return false;
    updatability_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_OF table_ref_list
  private static boolean updatability_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_OF);
    // When OF has no valid table list after it, the whole part is rolled back, OF included.
    result_ = result_ && PgDdlParsing.table_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PG_NOWAIT?
  private static boolean updatability_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_0_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_NOWAIT);
    return true;
  }


  /* ********************************************************** */
  // PG_ONLY? table_reference table_alias_definition? set_clause from_clause? dml_where_clause? returning_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    // update_dml_instruction_0 never fails, so the rule is pinned from the start. Whenever the
    // recursion guard passes, it closes a PG_DML_INSTRUCTION and returns true, even over empty
    // input.
    result_ = update_dml_instruction_0(builder_, level_ + 1);
    pinned_ = result_;  // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    // set_clause is the only required part after the target. A missing SET is reported, but the
    // remaining optional clauses are still tried.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PG_ONLY?
  private static boolean update_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, PG_ONLY);
    return true;
  }


  // table_alias_definition?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }


  // from_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }


  // dml_where_clause?
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }


  // returning_clause?
  private static boolean update_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_6")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }


  /* ********************************************************** */
  // update_statement_inner
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean result_ = false;
    // Never set to true here. Pinning happens inside update_statement_inner, which already returns
    // true once PG_UPDATE is consumed.
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = update_statement_inner(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(PG_UPDATE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PG_UPDATE update_dml_instruction
  static boolean update_statement_inner(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_inner")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_UPDATE);
    // Pinned on PG_UPDATE. Since update_dml_instruction only fails when the recursion guard trips,
    // this rule almost never rolls back after that keyword.
    pinned_ = result_;
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Creates no node of its own. update_statement and update_statement_left each decide which
      // node wraps these tokens.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // update_statement_inner, wrapping the latest done marker
  public static boolean update_statement_left(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_left")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean result_ = false;
    // Like union_expression, this takes the most recently finished node as the first child of the
    // new PG_UPDATE_STATEMENT.
    PsiBuilder.Marker left_marker_ = (PsiBuilder.Marker)builder_.getLatestDoneMarker();
    if (!SqlGeneratedParserUtil.invalid_left_marker_guard_(builder_, left_marker_, "update_statement_left")) return false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This rule has no error-recording section of its own. Errors are recorded by the sections
    // that update_statement_inner opens.
    result_ = update_statement_inner(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
      // The statement node opens before the preceding node, so that node and the UPDATE part end
      // up under one PG_UPDATE_STATEMENT.
      left_marker_.precede().done(PG_UPDATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // PG_USING column_list_as_ref_list
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Unlike using_operator_clause, this produces its own PG_USING_CLAUSE node, even when the
      // column list after PG_USING fails.
      marker_.done(PG_USING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PG_USING using_operator_clause_1
  static boolean using_operator_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_operator_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, PG_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, PG_USING);
    pinned_ = result_; // pin = 1
    result_ = result_ && using_operator_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // No node is created: the consumed tokens and any nodes built inside become children of the
      // caller's node.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
