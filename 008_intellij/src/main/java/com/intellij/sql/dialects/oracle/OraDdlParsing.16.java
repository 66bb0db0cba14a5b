package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
  /* ********************************************************** */
  // ORA_QUORUM | ORA_REGULAR
  private static boolean disk_clause_part_0_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ rejects parsing beyond its depth limit. Every nested call passes level_ + 1
    // so the depth is counted.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // QUORUM is tried before REGULAR. Neither is a prefix of the other, so the order does not
    // change what matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_QUORUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REGULAR);
    // Single-token alternatives leave nothing to undo on failure, but the rollback keeps the same
    // marker discipline as the other rules.
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // failgroup_definition ?
  private static boolean disk_clause_part_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_1")) return false;
    // The result is ignored because the failgroup is optional. A failed attempt rolls back inside
    // failgroup_definition.
    failgroup_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (ORA_COMMA qualified_disk_clause)*
  private static boolean disk_clause_part_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!disk_clause_part_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This stops when an iteration reports success without moving the offset. Without the check,
      // a zero-width match would loop forever. The guard records the empty element.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "disk_clause_part_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // ORA_COMMA qualified_disk_clause
  private static boolean disk_clause_part_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_clause_part_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    // The comma is consumed only together with a following qualified disk clause. A trailing comma
    // rolls back and is left for the caller.
    result_ = result_ && OraDdl2Parsing.qualified_disk_clause(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // ORA_DELETE | ORA_INSERT | (ORA_UPDATE (ORA_OF SQL_COLUMN_REFERENCE (ORA_COMMA SQL_COLUMN_REFERENCE)*)?)
  static boolean dml_event(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INSERT);
    // DELETE and INSERT are single keywords. Only UPDATE can carry a column list.
    if (!result_) result_ = dml_event_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ORA_UPDATE (ORA_OF SQL_COLUMN_REFERENCE (ORA_COMMA SQL_COLUMN_REFERENCE)*)?
  private static boolean dml_event_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UPDATE);
    result_ = result_ && dml_event_2_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (ORA_OF SQL_COLUMN_REFERENCE (ORA_COMMA SQL_COLUMN_REFERENCE)*)?
  private static boolean dml_event_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_2_1")) return false;
    dml_event_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_OF SQL_COLUMN_REFERENCE (ORA_COMMA SQL_COLUMN_REFERENCE)*
  private static boolean dml_event_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_2_1_0")) return false;
    // A failed "OF column" part rolls back here, and dml_event_2_1 still returns true. For "UPDATE
    // OF ;", dml_event consumes only UPDATE and leaves OF to the caller.
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OF);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    result_ = result_ && dml_event_2_1_0_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (ORA_COMMA SQL_COLUMN_REFERENCE)*
  private static boolean dml_event_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_2_1_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dml_event_2_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This has the same zero-progress stop as the other repetition loops. Each comma-separated
      // column must advance the offset.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dml_event_2_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ORA_COMMA SQL_COLUMN_REFERENCE
  private static boolean dml_event_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_2_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A comma without a column reference rolls back, ending the list before that comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // dml_event (ORA_OR dml_event)* ORA_ON (SQL_TABLE_REFERENCE | (ORA_NESTED ORA_TABLE SQL_COLUMN_SHORT_REFERENCE ORA_OF)? SQL_TABLE_REFERENCE)
  static boolean dml_event_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = dml_event(builder_, level_ + 1);
    // After the first dml_event matches, this clause is committed. Later failures record errors
    // but keep the consumed tokens and return true, so callers do not backtrack into other
    // alternatives.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, dml_event_clause_1(builder_, level_ + 1));
    // Once pinned, ORA_ON is still tried even if the OR list failed. report_error_ comes before
    // "&& result_" so the keyword is consumed and its error recorded whatever happened earlier.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON)) && result_;
    result_ = pinned_ && dml_event_clause_3(builder_, level_ + 1) && result_;
    // A pinned clause keeps its partial parse. The marker is rolled back only when no dml_event
    // matched at all.
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();
    // result_ becomes whatever the error section returns. The method still reports success when
    // pinned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ORA_OR dml_event)*
  private static boolean dml_event_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dml_event_clause_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // This has the same zero-progress stop. Each "OR dml_event" must consume input or the loop
      // ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dml_event_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ORA_OR dml_event
  private static boolean dml_event_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A trailing OR without a DML event rolls back, so the OR is left for the ORA_ON check to
    // report.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OR);
    result_ = result_ && dml_event(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // SQL_TABLE_REFERENCE | (ORA_NESTED ORA_TABLE SQL_COLUMN_SHORT_REFERENCE ORA_OF)? SQL_TABLE_REFERENCE
  private static boolean dml_event_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A plain table reference is tried first. The NESTED TABLE form is reached only when that
    // fails, and because its prefix is optional it can still end in a bare table reference.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) result_ = dml_event_clause_3_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (ORA_NESTED ORA_TABLE SQL_COLUMN_SHORT_REFERENCE ORA_OF)? SQL_TABLE_REFERENCE
  private static boolean dml_event_clause_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = dml_event_clause_3_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (ORA_NESTED ORA_TABLE SQL_COLUMN_SHORT_REFERENCE ORA_OF)?
  private static boolean dml_event_clause_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_3_1_0")) return false;
    dml_event_clause_3_1_0_0(builder_, level_ + 1);
    return true;
  }

  // ORA_NESTED ORA_TABLE SQL_COLUMN_SHORT_REFERENCE ORA_OF
  private static boolean dml_event_clause_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_event_clause_3_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // All four of NESTED TABLE column OF must match, or the whole prefix rolls back. The optional
    // wrapper then lets the table reference start at NESTED.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_NESTED, OraTypes.ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OF);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // dml_event_clause referencing_clause?
  static boolean dml_trigger_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_trigger_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // dml_event_clause returns true once its first event matched. So this rolls back only when no
    // DML event starts here, and the optional referencing_clause never causes a failure.
    result_ = dml_event_clause(builder_, level_ + 1);
    result_ = result_ && dml_trigger_tail_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // referencing_clause?
  private static boolean dml_trigger_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_trigger_tail_1")) return false;
    // The result is ignored because referencing_clause is optional.
    referencing_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_INDEXTYPE_REFERENCE local_partition_parameters? parallel_clause? parameters_with_string?
  static boolean domain_index_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_index_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_INDEXTYPE_REFERENCE);
    // The three trailing parts are optional and always return true. The clause therefore fails
    // only when the index type reference is missing, and after it nothing can make it fail.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, domain_index_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, domain_index_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && domain_index_clause_3(builder_, level_ + 1) && result_;
    // Pinned on the index type reference, so the partial parse is kept even if a later part
    // records an error.
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // local_partition_parameters?
  private static boolean domain_index_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_index_clause_1")) return false;
    local_partition_parameters(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean domain_index_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_index_clause_2")) return false;
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // parameters_with_string?
  private static boolean domain_index_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "domain_index_clause_3")) return false;
    parameters_with_string(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORA_DROP ORA_CLUSTER cluster_reference ( ORA_INCLUDING ORA_TABLES ( ORA_CASCADE ORA_CONSTRAINTS )? )?
  public static boolean drop_cluster_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cluster_statement")) return false;
    // This is a cheap look-ahead that rejects input not starting with DROP before any marker or
    // error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_CLUSTER);
    // pinned_ is set only when both ORA_DROP and ORA_CLUSTER were consumed. "DROP" followed by
    // another keyword rolls back, leaving the input for the other drop_* rules.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    result_ = pinned_ && drop_cluster_statement_3(builder_, level_ + 1) && result_;
    // The statement node is completed even when the cluster reference or tail failed after the
    // pin, so a broken statement keeps its type in the tree.
    if (result_ || pinned_) marker_.done(OraTypes.ORA_DROP_CLUSTER_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( ORA_INCLUDING ORA_TABLES ( ORA_CASCADE ORA_CONSTRAINTS )? )?
  private static boolean drop_cluster_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cluster_statement_3")) return false;
    drop_cluster_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // ORA_INCLUDING ORA_TABLES ( ORA_CASCADE ORA_CONSTRAINTS )?
  private static boolean drop_cluster_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cluster_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // INCLUDING must be followed by TABLES, or the optional tail rolls back entirely.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_INCLUDING, OraTypes.ORA_TABLES);
    result_ = result_ && drop_cluster_statement_3_0_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ( ORA_CASCADE ORA_CONSTRAINTS )?
  private static boolean drop_cluster_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cluster_statement_3_0_2")) return false;
    drop_cluster_statement_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_CASCADE ORA_CONSTRAINTS
  private static boolean drop_cluster_statement_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_cluster_statement_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both CASCADE and CONSTRAINTS must be present. CASCADE alone rolls back to end the statement
    // after TABLES.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CASCADE, OraTypes.ORA_CONSTRAINTS);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // ORA_DROP ORA_CONTEXT namespace_reference
  public static boolean drop_context_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_context_statement")) return false;
    // Same early DROP check as the other drop statements, so no marker is created for other input.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_CONTEXT);
    pinned_ = result_; // pin = 2
    // With pin = 2, a missing namespace reference still yields a DROP CONTEXT statement node, with
    // the error recorded.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_NAMESPACE_REFERENCE);
    if (result_ || pinned_) marker_.done(OraTypes.ORA_DROP_CONTEXT_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ORA_DROP ORA_PUBLIC? ORA_DATABASE ORA_LINK database_link_reference
  public static boolean drop_database_link_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_link_statement")) return false;
    // Same early DROP check. ORA_PUBLIC can come only after DROP.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DROP);
    result_ = result_ && drop_database_link_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DATABASE, OraTypes.ORA_LINK);
    // Pinned only after ORA_DATABASE ORA_LINK. For "DROP DATABASE" without LINK, everything rolls
    // back and the tokens stay unconsumed, so drop_database_statement, whose prefix is the same,
    // can still match them. "DROP PUBLIC" alone also commits to nothing.
    pinned_ = result_; // pin = 4
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    if (result_ || pinned_) marker_.done(OraTypes.ORA_DROP_DATABASE_LINK_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_PUBLIC?
  private static boolean drop_database_link_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_link_statement_1")) return false;
    // The optional PUBLIC result is ignored. Its absence leaves the input in place.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PUBLIC);
    return true;
  }

  /* ********************************************************** */
  // ORA_DROP ORA_DATABASE
  public static boolean drop_database_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_statement")) return false;
    // Same early DROP check before marking.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_DROP, OraTypes.ORA_DATABASE);
    pinned_ = result_; // pin = 2
    // With pin = 2, only the two keywords are needed, so success and pinning coincide here.
    if (result_ || pinned_) marker_.done(OraTypes.ORA_DROP_DATABASE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
