package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parse rules for Oracle DDL fragments. Each rule takes a level_ one deeper than its caller's and
 * returns false without consuming input when it does not match, except the pinned rules below.
 */
public class OraDdlParsing {

  // LIMIT (resource_parameters | password_parameters)*
  static boolean profile_options(PsiBuilder builder_, int level_) {
    // The guard runs before any marker is opened, so a rejected call leaves nothing to roll back.
    if (!recursion_guard_(builder_, level_, "profile_options")) return false;
    // A cheap lookahead check so the rule exits before creating a marker when LIMIT is absent.
    if (!nextTokenIs(builder_, ORA_LIMIT)) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LIMIT);
    // The repetition always returns true, so a bare LIMIT with no parameters still matches.
    result_ = result_ && profile_options_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (resource_parameters | password_parameters)*
  private static boolean profile_options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_options_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // A failed iteration restores the position and ends the loop. The loop then still succeeds
      // with whatever it matched so far.
      if (!profile_options_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without consuming input would repeat forever. The guard reports
      // it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "profile_options_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // resource_parameters | password_parameters
  private static boolean profile_options_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_options_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // Order matters: password_parameters is tried only after resource_parameters fails.
    result_ = OraDdl2Parsing.resource_parameters(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.password_parameters(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARTITION IDENTIFIER? range_values_clause table_partition_description
  public static boolean range_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && range_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.range_values_clause(builder_, level_ + 1);
    result_ = result_ && OraDdl2Parsing.table_partition_description(builder_, level_ + 1);
    // Range and reference partitions produce the same ORA_PARTITION_DEFINITION node.
    if (result_) marker_.done(ORA_PARTITION_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  // identifier?
  private static boolean range_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partition_definition_1")) return false;
    // The partition name is optional, so its result is ignored.
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // PARTITION BY RANGE column_list_as_ref_list (INTERVAL value_expression store_in_clause?)?
  //      '(' range_partition_definition (',' range_partition_definition)* ')'
  static boolean range_partitions(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // All three keywords must match in order. Otherwise the marker rolls back, so a caller can try
    // another rule that also starts with PARTITION BY, such as reference_partitioning.
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_RANGE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    // INTERVAL is optional. If it is present but incomplete, that group rolls back, and the rule
    // then expects '(' at the INTERVAL token.
    result_ = result_ && range_partitions_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The list must hold at least one partition definition. An empty "()" fails the whole rule.
    result_ = result_ && range_partition_definition(builder_, level_ + 1);
    result_ = result_ && range_partitions_7(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (INTERVAL value_expression store_in_clause?)?
  private static boolean range_partitions_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions_4")) return false;
    range_partitions_4_0(builder_, level_ + 1);
    return true;
  }

  // INTERVAL value_expression store_in_clause?
  private static boolean range_partitions_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions_4_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_INTERVAL);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && range_partitions_4_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // store_in_clause?
  private static boolean range_partitions_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions_4_0_2")) return false;
    store_in_clause(builder_, level_ + 1);
    return true;
  }

  // (',' range_partition_definition)*
  private static boolean range_partitions_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!range_partitions_7_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "range_partitions_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' range_partition_definition
  private static boolean range_partitions_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "range_partitions_7_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && range_partition_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //redo_log_file_spec ::= {STRING} [, {STRING}]* [SIZE size_with_measure] [REUSE]
  static boolean redo_log_file_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // There is no lookahead check, so a marker is opened on every call. At least one string is
    // required.
    result_ = parseString(builder_, level_ + 1);
    result_ = result_ && redo_log_file_spec_1(builder_, level_ + 1);
    result_ = result_ && redo_log_file_spec_2(builder_, level_ + 1);
    // SIZE must come before REUSE, and both are optional.
    result_ = result_ && redo_log_file_spec_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [, {STRING}]*
  private static boolean redo_log_file_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!redo_log_file_spec_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "redo_log_file_spec_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , {STRING}
  private static boolean redo_log_file_spec_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec_1_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [SIZE size_with_measure]
  private static boolean redo_log_file_spec_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec_2")) return false;
    redo_log_file_spec_2_0(builder_, level_ + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean redo_log_file_spec_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec_2_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SIZE);
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [REUSE]
  private static boolean redo_log_file_spec_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "redo_log_file_spec_3")) return false;
    consumeToken(builder_, ORA_REUSE);
    return true;
  }

  // REF '(' column_short_reference ')' WITH ROWID
  static boolean ref_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ref_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ORA_REF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    // From here on, failures are tracked for error reporting until exitErrorRecordingSection.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_REF);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    // The rule pins once REF '(' has matched. After that it never rolls back, and later gaps are
    // reported as errors.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // pinned_ and report_error_ come before result_, so each missing part is still checked and
    // reported after an earlier part has failed.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ORA_WITH, ORA_ROWID)) && result_;
    // Rollback happens only when the rule failed before pinning. A pinned rule keeps its partial
    // tree.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when parts were missing, so the caller does
    // not try other alternatives.
    return result_ || pinned_;
  }

  // constraint_name FOREIGN KEY '(' column_short_reference ')' references_clause constraint_state?
  public static boolean ref_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ref_foreign_key_definition")) return false;
    // The rule exits early only when neither CONSTRAINT nor FOREIGN is next and replaceVariants
    // returns true.
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_FOREIGN) && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // FOREIGN KEY may come directly, because constraint_name has to match without consuming a
    // CONSTRAINT clause.
    result_ = result_ && consumeTokens(builder_, 0, ORA_FOREIGN, ORA_KEY);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && references_clause(builder_, level_ + 1);
    result_ = result_ && ref_foreign_key_definition_7(builder_, level_ + 1);
    // This rule is not pinned. Any missing part, including a broken references_clause, rolls back
    // the whole definition.
    if (result_) marker_.done(ORA_FOREIGN_KEY_DEFINITION);
    else marker_.rollbackTo();
    // pinned_ is false here, so the exit result is plain success or failure.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // constraint_state?
  private static boolean ref_foreign_key_definition_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ref_foreign_key_definition_7")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // PARTITION IDENTIFIER? table_partition_description?
  public static boolean reference_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partition_definition")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PARTITION);
    result_ = result_ && reference_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && reference_partition_definition_2(builder_, level_ + 1);
    // A bare PARTITION keyword is a complete reference partition definition, because the name and
    // description are both optional.
    if (result_) marker_.done(ORA_PARTITION_DEFINITION);
    else marker_.rollbackTo();
    return result_;
  }

  // identifier?
  private static boolean reference_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partition_definition_1")) return false;
    parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // table_partition_description?
  private static boolean reference_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partition_definition_2")) return false;
    OraDdl2Parsing.table_partition_description(builder_, level_ + 1);
    return true;
  }

  // PARTITION BY REFERENCE '(' constraint_reference ')' ('(' reference_partition_definition (',' reference_partition_definition)* ')')?
  static boolean reference_partitioning(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partitioning")) return false;
    if (!nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    // The parenthesised partition list is optional. Without it, the clause ends after the
    // constraint reference.
    result_ = result_ && reference_partitioning_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('(' reference_partition_definition (',' reference_partition_definition)* ')')?
  private static boolean reference_partitioning_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partitioning_6")) return false;
    reference_partitioning_6_0(builder_, level_ + 1);
    return true;
  }

  // '(' reference_partition_definition (',' reference_partition_definition)* ')'
  private static boolean reference_partitioning_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partitioning_6_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && reference_partition_definition(builder_, level_ + 1);
    result_ = result_ && reference_partitioning_6_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' reference_partition_definition)*
  private static boolean reference_partitioning_6_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partitioning_6_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!reference_partitioning_6_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "reference_partitioning_6_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' reference_partition_definition
  private static boolean reference_partitioning_6_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reference_partitioning_6_0_2_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && reference_partition_definition(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REFERENCES table_opt_column_list [ON DELETE ...] ...; pinned after REFERENCES
  static boolean references_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause")) return false;
    if (!nextTokenIs(builder_, ORA_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_REFERENCES);
    // The rule pins once REFERENCES is consumed. Later failures become reported errors instead of
    // a rollback.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, OraGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, references_clause_2(builder_, level_ + 1)) && result_;
    // Unlike the previous steps, this step is not wrapped in report_error_, so its failure only
    // clears result_.
    result_ = pinned_ && references_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After REFERENCES, the caller always sees success. A foreign key definition is therefore not
    // rolled back by an incomplete references clause.
    return result_ || pinned_;
  }

  // [ON DELETE ...]
  private static boolean references_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_2")) return false;
    references_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // ON DELETE followed by the action in references_clause_2_0_2
  private static boolean references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_2_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // ON and DELETE must both match, or this optional group rolls back and the clause continues
    // without it.
    result_ = consumeTokens(builder_, 0, ORA_ON, ORA_DELETE);
    result_ = result_ && references_clause_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }
}
