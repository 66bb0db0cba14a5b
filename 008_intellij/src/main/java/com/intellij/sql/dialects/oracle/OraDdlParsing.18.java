package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parser rules for DROP statements of several object kinds (materialized views, operators, outlines,
 * packages, procedures, profiles, restore points, roles, rollback segments, sequences and synonyms),
 * plus the dispatcher that tries every DROP rule in turn.
 */
public class OraDdlParsing {

  // drop_materialized_view_statement ::= DROP MATERIALIZED VIEW table_reference drop_materialized_view_statement_4
  public static boolean drop_materialized_view_statement(PsiBuilder builder_, int level_) {
    // Pinned once DROP MATERIALIZED has matched. From then on the node is always closed and true
    // is returned, even if the table reference or later tokens fail. Errors are reported instead
    // of backtracking into other DROP rules.
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_MATERIALIZED, ORA_VIEW);
    pinned_ = result_; // pin = 2
    // report_error_ lets a missing reference be flagged without leaving the pinned statement.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // Uses pinned_, not result_, so the optional PRESERVE TABLE is still tried after a bad table
    // reference. Recovery can then go on past it.
    result_ = pinned_ && drop_materialized_view_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_MATERIALIZED_VIEW_STATEMENT);
    }
    // Closes the error section opened above with the final result and pin state. Its return value
    // replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but broken statement still counts as matched for the caller.
    return result_ || pinned_;
  }

  // drop_materialized_view_statement_4
  private static boolean drop_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_statement_4")) return false;
    // The clause is optional, so this wrapper returns true whether or not PRESERVE TABLE is
    // present.
    drop_materialized_view_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // PRESERVE TABLE
  private static boolean drop_materialized_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_materialized_view_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0: both tokens or nothing. A lone PRESERVE is rolled back so the position is restored.
    result_ = consumeTokens(builder_, 0, ORA_PRESERVE, ORA_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // Dropped on success so no extra node is added for the clause.
      marker_.drop();
    }
    return result_;
  }

  // drop_operator_statement ::= DROP OPERATOR operator_reference drop_operator_statement_3
  public static boolean drop_operator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_operator_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_OPERATOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE));
    // FORCE is still tried after a failed operator reference because the statement is already
    // pinned.
    result_ = pinned_ && drop_operator_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_OPERATOR_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_operator_statement_3
  private static boolean drop_operator_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_operator_statement_3")) return false;
    // Optional FORCE, so this always returns true.
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

  // drop_outline_statement ::= DROP OUTLINE outline_reference
  public static boolean drop_outline_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_outline_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_OUTLINE);
    pinned_ = result_; // pin = 2
    // Nothing follows the reference, so no report_error_ is needed. Its failure just makes result_
    // false inside the already-pinned node.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_OUTLINE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_package_statement ::= DROP PACKAGE drop_package_statement_2 package_reference
  public static boolean drop_package_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PACKAGE);
    pinned_ = result_; // pin = 2
    // BODY is optional and drop_package_statement_2 always returns true. result_ therefore depends
    // only on the keywords matched so far.
    result_ = result_ && report_error_(builder_, drop_package_statement_2(builder_, level_ + 1));
    // Runs on pinned_ alone, so after DROP PACKAGE the package reference is always tried.
    result_ = pinned_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_PACKAGE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_package_statement_2
  private static boolean drop_package_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_package_statement_2")) return false;
    consumeToken(builder_, ORA_BODY);
    return true;
  }

  // drop_procedure_statement ::= DROP PROCEDURE procedure_reference
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PROCEDURE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_profile_statement ::= DROP PROFILE profile_reference drop_profile_statement_3
  public static boolean drop_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_profile_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_PROFILE);
    pinned_ = result_; // pin = 2
    // The reference is wrapped in report_error_ so the optional CASCADE can still be tried after
    // it fails.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE));
    result_ = pinned_ && drop_profile_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_PROFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_profile_statement_3
  private static boolean drop_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_profile_statement_3")) return false;
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  // drop_restore_point_statement ::= DROP restore_point_clause
  public static boolean drop_restore_point_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_restore_point_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // There is no fixed keyword prefix here. The pin is set only after restore_point_clause
    // succeeds, so pinned_ always equals result_. Any failure rolls back and lets later DROP
    // alternatives try the input.
    result_ = consumeToken(builder_, ORA_DROP);
    result_ = result_ && OraOtherParsing.restore_point_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_RESTORE_POINT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_role_statement ::= DROP ROLE role_reference
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_rollback_segment_statement ::= DROP ROLLBACK SEGMENT rollback_segment_reference
  public static boolean drop_rollback_segment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_rollback_segment_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned after DROP ROLLBACK, so a missing SEGMENT is an error inside this node rather than a
    // reason to try other rules.
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_ROLLBACK, ORA_SEGMENT);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_ROLLBACK_SEGMENT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_ROLLBACK_SEGMENT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_sequence_statement ::= DROP SEQUENCE sequence_reference
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, ORA_DROP, ORA_SEQUENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_SEQUENCE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // drop_cluster_statement
  //     | drop_context_statement
  //     | drop_database_link_statement
  //     | drop_database_statement
  //     | drop_dimension_statement
  //     | drop_directory_statement
  //     | drop_diskgroup_statement
  //     | drop_edition_statement
  //     | drop_flashback_archive_statement
  //     | drop_function_statement
  //     | drop_indextype_statement
  //     | drop_index_statement
  //     | drop_java_statement
  //     | drop_library_statement
  //     | drop_materialized_view_log_statement
  //     | drop_materialized_view_statement
  //     | drop_operator_statement
  //     | drop_outline_statement
  //     | drop_package_statement
  //     | drop_procedure_statement
  //     | drop_profile_statement
  //     | drop_restore_point_statement
  //     | drop_role_statement
  //     | drop_rollback_segment_statement
  //     | drop_sequence_statement
  //     | drop_synonym_statement
  //     | drop_tablespace_statement
  //     | drop_table_statement
  //     | drop_trigger_statement
  //     | drop_type_statement
  //     | drop_type_body_statement
  //     | drop_user_statement
  //     | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    // Tries every DROP rule in order and stops at the first that returns true. A pinned rule
    // returns true even with errors, so the first alternative whose pinned prefix matches ends the
    // search. Reordering can change which node a shared prefix such as DROP MATERIALIZED VIEW
    // produces.
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Cheap reject on a non-DROP token before a marker is created and 33 alternatives are tried.
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    // Offset taken before any alternative runs, for comparison with the start of the node the
    // winning rule closes.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_context_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_database_link_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_database_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_dimension_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_directory_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_diskgroup_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_edition_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_flashback_archive_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_indextype_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_java_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_library_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_materialized_view_log_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_outline_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_package_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_restore_point_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_rollback_segment_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_body_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    // If the winning rule closed a node at the same start offset whose type extends
    // ORA_DROP_STATEMENT, the wrapper is dropped. This stops a DROP_STATEMENT node from wrapping,
    // say, a DROP_SEQUENCE_STATEMENT. Any other success gets the generic ORA_DROP_STATEMENT node.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // drop_synonym_statement ::= DROP drop_synonym_statement_1 SYNONYM synonym_reference drop_synonym_statement_4
  public static boolean drop_synonym_statement(PsiBuilder builder_, int level_) {
    // Pin 3 counts DROP, the optional PUBLIC and SYNONYM. Input like DROP PUBLIC without SYNONYM
    // is rolled back, and the dispatcher tries the remaining alternatives.
    if (!recursion_guard_(builder_, level_, "drop_synonym_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_DROP);
    // Always true, since PUBLIC is optional. It is chained with && only to keep the step order.
    result_ = result_ && drop_synonym_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_SYNONYM);
    // Only set once SYNONYM itself is consumed. Failing before that leaves pinned_ false, and the
    // marker is rolled back.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE));
    // FORCE is tried on pinned_ even if the synonym reference failed. A bad reference still leaves
    // result_ false.
    result_ = pinned_ && drop_synonym_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_DROP_SYNONYM_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // drop_synonym_statement_1
  private static boolean drop_synonym_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_synonym_statement_1")) return false;
    // Optional PUBLIC, so this always returns true.
    consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  // drop_synonym_statement_4
  private static boolean drop_synonym_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_synonym_statement_4")) return false;
    // Optional FORCE, so this always returns true.
    consumeToken(builder_, ORA_FORCE);
    return true;
  }

}
