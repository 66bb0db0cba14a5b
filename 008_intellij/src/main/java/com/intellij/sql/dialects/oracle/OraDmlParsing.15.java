package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDmlParsing {

  // dml_instruction_target update_set_clause dml_where_clause? returning_clause? error_logging_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    // If the recursion guard rejects the call, the rule fails before a marker is opened, so
    // nothing is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<update dml instruction>");
    result_ = dml_instruction_target(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The SET clause is only tried when the target parsed; report_error_ records a missing SET
    // without stopping the later clauses.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, update_set_clause(builder_, level_ + 1));
    // pinned_ is tested before the sub-call and result_ only after it, so once the target has
    // parsed, the optional clauses are still attempted even if the SET clause failed. Putting
    // result_ first would skip them and leave the rest of the statement unparsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_3(builder_, level_ + 1)) && result_;
    // The last optional clause always returns true unless the guard rejects it, so it adds no
    // error report of its own.
    result_ = pinned_ && update_dml_instruction_4(builder_, level_ + 1) && result_;
    // Rollback happens only when the target itself failed. After the pin, the node is closed even
    // if later parts are missing, so the error stays inside ORA_DML_INSTRUCTION.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_DML_INSTRUCTION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned parse reports success to the caller even with errors, because input was consumed
    // and must not be re-read by another alternative.
    return result_ || pinned_;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    error_logging_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * SET ROW record_reference
   * | SET VALUE ( identifier ) = value_expression
   * | SET set_assignment (, set_assignment)*
   */
  public static boolean update_set_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause")) return false;
    // This quick token check rejects non-SET input before any marker or error section is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SET);
    pinned_ = result_; // pin = 1
    // Once SET is consumed, a failed assignment list still yields an ORA_UPDATE_SET_CLAUSE node,
    // because SET pins the rule.
    result_ = result_ && update_set_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_UPDATE_SET_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean update_set_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = update_set_clause_1_0(builder_, level_ + 1);
    // The alternatives are tried in order ROW, VALUE, then the assignment list. Each one rolls
    // back its own tokens on failure, so the next one starts at the same position.
    if (!result_) result_ = update_set_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = update_set_clause_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROW record_reference
  private static boolean update_set_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ROW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_RECORD_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VALUE LEFT_PAREN IDENTIFIER RIGHT_PAREN OP_EQ value_expression
  private static boolean update_set_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LEFT_PAREN);
    // If the identifier or any later token is missing, the rollback below also returns VALUE and
    // the parenthesis, so the assignment-list alternative sees them again.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_EQ);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // set_assignment (COMMA set_assignment)*
  private static boolean update_set_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_assignment(builder_, level_ + 1);
    result_ = result_ && update_set_clause_1_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA set_assignment)*
  private static boolean update_set_clause_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_2_1")) return false;
    // The loop stops when an iteration succeeds without moving the offset, which would otherwise
    // repeat forever. For example, offset 10 moves to 17 after ", a = 1"; if a further pass still
    // leaves it at 17, the guard reports this and the loop ends.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!update_set_clause_1_2_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "update_set_clause_1_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always returns true unless the guard rejects the call.
    return true;
  }

  // COMMA set_assignment
  private static boolean update_set_clause_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_set_clause_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && set_assignment(builder_, level_ + 1);
    // A comma with no following assignment is rolled back, so a trailing comma is left for the
    // caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPDATE);
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    // pinned_ is only set after both parts succeed, so an UPDATE whose instruction fails is rolled
    // back completely, UPDATE keyword included. The instruction itself fails only when its target
    // fails.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_UPDATE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UPDATE | UPSERT ALL?
  static boolean update_upsert(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert")) return false;
    // Either keyword may start this rule; anything else fails without a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_UPDATE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_UPSERT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UPDATE is taken on its own. ALL is only accepted after UPSERT.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPDATE);
    if (!result_) result_ = update_upsert_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UPSERT ALL?
  private static boolean update_upsert_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPSERT);
    result_ = result_ && update_upsert_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL?
  private static boolean update_upsert_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_upsert_1_1")) return false;
    // ALL is optional, so whether the token was consumed is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    return true;
  }

  /**
   * USING column_list_as_ref_list
   */
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_USING)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    pinned_ = result_; // pin = 1
    // After USING, a failed column list still closes an ORA_USING_CLAUSE node and reports success.
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_USING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VALUES row_constructor
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    // This rule has no pin, so VALUES followed by a bad row constructor is rolled back in full and
    // returns false, unlike WHERE or WITH.
    if (result_) marker_.done(OraTypes.ORA_VALUES_EXPRESSION);
    else marker_.rollbackTo();
    return result_;
  }

  // COLON? IDENTIFIER | variable reference
  static boolean variable_or_binding(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_or_binding")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = variable_or_binding_0(builder_, level_ + 1);
    // A reference is tried only after the optional-colon identifier form fails. That form rolls
    // back a consumed colon, so the reference starts from the original position.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * COLON? IDENTIFIER
   */
  private static boolean variable_or_binding_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_or_binding_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = variable_or_binding_0_0(builder_, level_ + 1);
    // A colon with no identifier after it fails this form and is rolled back with it.
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLON?
  private static boolean variable_or_binding_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_or_binding_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLON);
    return true;
  }

  /**
   * variable_or_binding (COMMA variable_or_binding)*
   */
  static boolean variable_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_ref_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = variable_or_binding(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_ref_list_1(builder_, level_ + 1);
    // The marker is dropped rather than closed, so the list adds no node; the nodes come only from
    // its items.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA variable_or_binding)*
  private static boolean variable_ref_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_ref_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!variable_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "variable_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA variable_or_binding
  private static boolean variable_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // The comma pins the item, so a comma followed by no variable still counts as progress. The
    // loop's next pass then finds no comma and stops.
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_or_binding(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WHERE value_expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WHERE);
    pinned_ = result_; // pin = 1
    // A WHERE with a missing or bad expression still closes an ORA_WHERE_CLAUSE node, because
    // WHERE pins the rule.
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_WHERE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WITH named_query_definition (COMMA named_query_definition)*
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, named_query_definition(builder_, level_ + 1));
    // The tail of the list is parsed even when the first definition failed, since WITH has already
    // pinned the clause.
    result_ = pinned_ && with_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(OraTypes.ORA_WITH_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA named_query_definition)*
  private static boolean with_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!with_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "with_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA named_query_definition
  private static boolean with_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // Unlike variable_ref_list_1_0, this item has no pin, so a trailing comma with no definition
    // is rolled back and left for the caller.
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
