package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {

  // CASCADE | SET NULL
  private static boolean references_clause_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_2_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CASCADE);
    if (!result_) result_ = references_clause_2_0_2_1(builder_, level_ + 1);
    // Rolling back on failure restores the starting position, so the caller's next alternative
    // begins at the same token.
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // SET NULL
  private static boolean references_clause_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_2_0_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SET and NULL must both match; SET alone is rolled back.
    result_ = consumeTokens(builder_, 0, ORA_SET, ORA_NULL);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // [ constraint_state ]
  private static boolean references_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_3")) return false;
    // The constraint state is optional, so a failed attempt still yields true.
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // referencing_clause ::= REFERENCING trigger_variable_definition *
  static boolean referencing_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause")) return false;
    // This checks the leading keyword without creating a marker, so the common non-match case
    // fails early.
    if (!nextTokenIs(builder_, ORA_REFERENCING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_REFERENCING);
    // After REFERENCING the rule is pinned: a later failure is reported in place and not rolled
    // back.
    pinned_ = result_;
    result_ = result_ && referencing_clause_1(builder_, level_ + 1);
    // A pinned failure drops the marker instead of rolling back, so REFERENCING stays consumed and
    // the parse continues from where it stopped.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // The trailing list always succeeds, so once REFERENCING is consumed this returns true.
    return result_ || pinned_;
  }

  // trigger_variable_definition *
  private static boolean referencing_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referencing_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (trigger_variable_definition(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would loop forever; the guard stops
      // the loop at that point.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "referencing_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero definitions is valid, so this always returns true.
    return true;
  }

  // relational_table ::= [ table_element_list ] [ ON COMMIT (DELETE | PRESERVE) ROWS ]
  static boolean relational_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "relational_table")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = relational_table_0(builder_, level_ + 1);
    // Both parts are optional, so relational_table succeeds even when it consumes no tokens.
    result_ = result_ && relational_table_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // [ table_element_list ]
  private static boolean relational_table_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "relational_table_0")) return false;
    // The element list is optional: its result is ignored and this always returns true.
    table_element_list(builder_, level_ + 1);
    return true;
  }

  // [ ON COMMIT (DELETE | PRESERVE) ROWS ]
  private static boolean relational_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "relational_table_1")) return false;
    // When ON COMMIT ... ROWS does not fully match, its own rollback restores the position and
    // this still returns true.
    relational_table_1_0(builder_, level_ + 1);
    return true;
  }

  // ON COMMIT (DELETE | PRESERVE) ROWS
  private static boolean relational_table_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "relational_table_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_ON, ORA_COMMIT);
    result_ = result_ && relational_table_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_ROWS);
    // Any missing piece rolls back the whole clause, so ON or ON COMMIT is never left consumed on
    // its own.
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // DELETE | PRESERVE
  private static boolean relational_table_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "relational_table_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_DELETE);
    if (!result_) result_ = consumeToken(builder_, ORA_PRESERVE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // restrict_references_pragma ::= PRAGMA RESTRICT_REFERENCES LEFT_PAREN ( method_reference | DEFAULT ) ( COMMA   pragma_flag ) + RIGHT_PAREN
  static boolean restrict_references_pragma(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restrict_references_pragma")) return false;
    if (!nextTokenIs(builder_, ORA_PRAGMA)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PRAGMA, ORA_RESTRICT_REFERENCES);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && restrict_references_pragma_3(builder_, level_ + 1);
    result_ = result_ && restrict_references_pragma_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // method_reference | DEFAULT
  private static boolean restrict_references_pragma_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restrict_references_pragma_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_METHOD_REFERENCE);
    // DEFAULT is tried only after a method reference fails to parse at this position.
    if (!result_) result_ = consumeToken(builder_, ORA_DEFAULT);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // ( COMMA   pragma_flag ) +
  private static boolean restrict_references_pragma_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restrict_references_pragma_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = restrict_references_pragma_4_0(builder_, level_ + 1);
    // The offset is taken after the one required pair, so the loop compares progress only across
    // the optional repeats.
    int offset_ = builder_.getCurrentOffset();
    while (result_ && restrict_references_pragma_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "restrict_references_pragma_4");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // COMMA   pragma_flag
  private static boolean restrict_references_pragma_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restrict_references_pragma_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && pragma_flag(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // scope_for_clause ::= SCOPE FOR LEFT_PAREN  column_ref RIGHT_PAREN IS table_ref
  static boolean scope_for_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scope_for_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SCOPE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning starts only after both SCOPE and FOR are matched, so SCOPE alone is still rolled
    // back.
    result_ = consumeTokens(builder_, 1, ORA_SCOPE, ORA_FOR);
    pinned_ = result_;
    // The earlier && result_ keeps an error on the opening parenthesis from also ending the rule;
    // from here on only pinned_ gates each step.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // Once pinned, the parse call runs before the && result_ test, so later parts are still
    // consumed and reported after an earlier part failed, and the rule goes on past the first
    // error.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_IS)) && result_;
    // The table reference is the last part and is not wrapped in report_error_, unlike the parts
    // before it.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After SCOPE FOR is pinned the rule reports success even if a later part failed, so the
    // caller does not try another alternative from the same token.
    return result_ || pinned_;
  }

  // scoped_table_ref_constraint ::= scope_for_clause (COMMA scope_for_clause)*
  static boolean scoped_table_ref_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scoped_table_ref_constraint")) return false;
    // scope_for_clause needs SCOPE as its first token too, so this check is the same as its own.
    if (!nextTokenIs(builder_, ORA_SCOPE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = scope_for_clause(builder_, level_ + 1);
    result_ = result_ && scoped_table_ref_constraint_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // (COMMA scope_for_clause)*
  private static boolean scoped_table_ref_constraint_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scoped_table_ref_constraint_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (scoped_table_ref_constraint_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "scoped_table_ref_constraint_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repeats is valid, so a single scope_for_clause is enough for the caller.
    return true;
  }

  // COMMA scope_for_clause
  private static boolean scoped_table_ref_constraint_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scoped_table_ref_constraint_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && scope_for_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // segment_attribute_clause
  //                           : physical_attribute
  //                           | TABLESPACE tablespace_ref
  //                           | logging_clause
  //                           ;
  static boolean segment_attribute_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_attribute_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins, so physical_attribute takes
    // priority over the TABLESPACE and logging forms.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = segment_attribute_clause_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // TABLESPACE tablespace_ref
  private static boolean segment_attribute_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_attribute_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // segment_management_clause ::= SEGMENT SPACE MANAGEMENT (AUTO | MANUAL)
  static boolean segment_management_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_management_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SEGMENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule pins only after all three of SEGMENT SPACE MANAGEMENT are matched.
    result_ = consumeTokens(builder_, 1, ORA_SEGMENT, ORA_SPACE, ORA_MANAGEMENT);
    pinned_ = result_;
    result_ = result_ && segment_management_clause_3(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // AUTO | MANUAL
  private static boolean segment_management_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_management_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AUTO);
    if (!result_) result_ = consumeToken(builder_, ORA_MANUAL);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // sequence_option
  //                      : INCREMENT BY number | START WITH number
  //                      | MAXVALUE number | NOMAXVALUE
  //                      | MINVALUE number | NOMINVALUE
  //                      | sequence_option_3 | sequence_option_4 | sequence_option_5
  //                      ;
  static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first option that matches wins; each failed option rolls back, so the next one starts at
    // the same token.
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_3(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_4(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // INCREMENT BY number | START WITH number
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_0_0(builder_, level_ + 1);
    // A keyword pair with no number after it fails and rolls back, for example INCREMENT BY with
    // nothing after BY.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // INCREMENT BY | START WITH
  private static boolean sequence_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // INCREMENT BY
  private static boolean sequence_option_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_INCREMENT, ORA_BY);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // START WITH
  private static boolean sequence_option_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_START, ORA_WITH);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // MAXVALUE number | NOMAXVALUE
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMAXVALUE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // MAXVALUE number
  private static boolean sequence_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXVALUE);
    // MAXVALUE with no number fails and is rolled back, so NOMAXVALUE is then tried at the same
    // position.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // MINVALUE number | NOMINVALUE
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_option_2_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMINVALUE);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // MINVALUE number
  private static boolean sequence_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MINVALUE);
    // MINVALUE needs a number, otherwise the whole option is rolled back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

}
