package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  /* ********************************************************** */
  // sequence_option*
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule when nesting gets too deep, which bounds recursion on
    // pathological input.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (sequence_option(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when an iteration succeeds without consuming input. Otherwise a
      // sequence_option that matches empty would repeat forever at the same offset. The guard
      // reports that offset before leaving.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is valid, so this always succeeds even if the first attempt fails.
    return true;
  }

  /* ********************************************************** */
  // CREATE SPFILE create_spfile_statement_2 FROM create_spfile_statement_4
  public static boolean create_spfile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and SPFILE must both follow. If either is missing, consumeTokens fails and the marker
    // is rolled back below.
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_SPFILE);
    result_ = result_ && create_spfile_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FROM);
    result_ = result_ && create_spfile_statement_4(builder_, level_ + 1);
    // pinned_ is never set in this rule, so any missing part rolls back to before CREATE.
    // create_statement can then try the remaining alternatives.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_CREATE_SPFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Because pinned_ stays false here, the method returns exactly whether every part matched.
    return result_ || pinned_;
  }

  // create_spfile_statement_2_0?
  private static boolean create_spfile_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_2")) return false;
    // The "= String_" target name is optional. The result is ignored and a partial match rolls
    // itself back, so this always succeeds.
    create_spfile_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // "=" String_
  private static boolean create_spfile_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    // An "=" with no string after it is un-consumed, leaving the optional clause as if absent.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // create_spfile_statement_4_0 | MEMORY
  private static boolean create_spfile_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_spfile_statement_4_0(builder_, level_ + 1);
    // MEMORY is only tried after the PFILE form fails and has rolled back.
    if (!result_) result_ = consumeToken(builder_, ORA_MEMORY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // PFILE create_spfile_statement_4_0_1
  private static boolean create_spfile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_PFILE);
    result_ = result_ && create_spfile_statement_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // create_spfile_statement_4_0_1_0?
  private static boolean create_spfile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4_0_1")) return false;
    // The PFILE name is optional, so "FROM PFILE" alone is accepted.
    create_spfile_statement_4_0_1_0(builder_, level_ + 1);
    return true;
  }

  // "=" String_
  private static boolean create_spfile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_spfile_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // create_cluster_statement
  // | create_context_statement
  // | create_controlfile_statement
  // | create_database_link_statement
  // | create_database_statement
  // | nodef_create_database_statement
  // | create_dimension_statement
  // | create_directory_statement
  // | create_diskgroup_statement
  // | create_edition_statement
  // | create_flashback_archive_statement
  // | create_function_statement
  // | create_index_statement
  // | create_indextype_statement
  // | create_java_statement
  // | create_library_statement
  // | nodef_create_materialized_view_log_statement
  // | create_materialized_view_statement
  // | create_operator_statement
  // | create_outline_statement
  // | create_package_statement
  // | create_pfile_statement
  // | create_procedure_statement
  // | create_profile_statement
  // | create_restore_point_statement
  // | create_role_statement
  // | create_rollback_segment_statement
  // | create_schema_statement
  // | create_sequence_statement
  // | create_spfile_statement
  // | create_synonym_statement
  // | create_table_statement
  // | create_tablespace_statement
  // | create_trigger_statement
  // | create_type_body_statement
  // | create_type_statement
  // | create_user_statement
  // | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    // This cheap lookahead rejects non-CREATE input before any marker is allocated or any of the
    // alternatives is tried.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order and the first success wins, with each failed one rolled
    // back to the CREATE token. A rule placed earlier that accepts a prefix of a later rule's
    // input would shadow the later rule.
    result_ = create_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = create_context_statement(builder_, level_ + 1);
    if (!result_) result_ = create_controlfile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_link_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_dimension_statement(builder_, level_ + 1);
    if (!result_) result_ = create_directory_statement(builder_, level_ + 1);
    if (!result_) result_ = create_diskgroup_statement(builder_, level_ + 1);
    if (!result_) result_ = create_edition_statement(builder_, level_ + 1);
    if (!result_) result_ = create_flashback_archive_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_indextype_statement(builder_, level_ + 1);
    if (!result_) result_ = create_java_statement(builder_, level_ + 1);
    if (!result_) result_ = create_library_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement(builder_, level_ + 1);
    if (!result_) result_ = create_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = create_outline_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_package_statement(builder_, level_ + 1);
    if (!result_) result_ = create_pfile_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_restore_point_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rollback_segment_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_spfile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_body_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // The latest done marker is only inspected on success, because after a rollback it would
    // belong to unrelated earlier input.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the chosen alternative already closed a node that starts at this statement's offset and
    // whose type extends ORA_CREATE_STATEMENT, the outer marker is dropped. This avoids wrapping
    // that node in a second, redundant create-statement node. Any other success gets a generic
    // ORA_CREATE_STATEMENT node.
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(ORA_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE or_replace create_synonym_statement_2 SYNONYM SQL_SYNONYM_REFERENCE FOR SQL_REFERENCE create_synonym_statement_7
  public static boolean create_synonym_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_synonym_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_SYNONYM);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    // The statement is pinned once the synonym name has parsed. From here on a failure still
    // produces an ORA_CREATE_SYNONYM_STATEMENT node with reported errors instead of a rollback,
    // and the method returns true.
    pinned_ = result_;
    // report_error_ records a missing FOR as an error at this point but does not undo the pinned
    // node.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_FOR));
    // pinned_ is checked first and result_ last, so the remaining parts are still parsed after an
    // earlier part failed. This lets them recover and attach to the tree, while result_ stays
    // false.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE)) && result_;
    result_ = pinned_ && create_synonym_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(ORA_CREATE_SYNONYM_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PUBLIC?
  private static boolean create_synonym_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement_2")) return false;
    // PUBLIC is optional and its absence does not fail the rule.
    consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  // create_synonym_statement_7_0?
  private static boolean create_synonym_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement_7")) return false;
    // A missing "@dblink" suffix is allowed. A lone "@" without a reference is rolled back.
    create_synonym_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // "@" ORA_DATABASE_LINK_REFERENCE
  private static boolean create_synonym_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_synonym_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "@" is matched by token text rather than by an element type constant.
    result_ = consumeToken(builder_, "@");
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // create_table_statement_0 SQL_TABLE_REFERENCE create_table_statement_2 create_table_statement_3
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = create_table_statement_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The statement is pinned after the table name. A broken column list or property clause then
    // yields a partial table node with errors instead of letting create_statement try later
    // alternatives.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_table_statement_2(builder_, level_ + 1));
    // The property loop always returns true, so it never turns success into failure. It is still
    // run after a failed column or type part so trailing properties are consumed.
    result_ = pinned_ && create_table_statement_3(builder_, level_ + 1) && result_;
    // The node is built the same way as in create_statement. When a subtype node already covers
    // this exact start offset, it replaces the generic table-statement node.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_CREATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ORA_CREATE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_table_statement_0_0 | create_table_statement_0_1
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_table_statement_0_0(builder_, level_ + 1);
    // The plain "CREATE TABLE" form fails on GLOBAL and rolls back. The GLOBAL TEMPORARY form is
    // then tried from the same CREATE token.
    if (!result_) result_ = create_table_statement_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE TABLE
  private static boolean create_table_statement_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE GLOBAL TEMPORARY TABLE
  private static boolean create_table_statement_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four tokens must appear in order. Any gap rolls back to before CREATE.
    result_ = consumeTokens(builder_, 0, ORA_CREATE, ORA_GLOBAL, ORA_TEMPORARY, ORA_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // xmltype_table | object_table | relational_table
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // xmltype_table is tried before object_table, then relational_table. The first one that
    // succeeds decides the table kind.
    result_ = xmltype_table(builder_, level_ + 1);
    if (!result_) result_ = object_table(builder_, level_ + 1);
    if (!result_) result_ = relational_table(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (physical_property | table_property)*
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (create_table_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Like the sequence-option loop, this stops if a property alternative succeeds without
      // advancing, so an empty match cannot loop forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // physical_property | table_property
  private static boolean create_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = physical_property(builder_, level_ + 1);
    if (!result_) result_ = table_property(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE create_tablespace_statement_1 create_tablespace_tail
  public static boolean create_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement")) return false;
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    // The BIGFILE or SMALLFILE prefix is optional and always succeeds. Only the tail can fail this
    // rule.
    result_ = result_ && create_tablespace_statement_1(builder_, level_ + 1);
    result_ = result_ && create_tablespace_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // With no pin point, a failed tail rolls back the whole statement. create_statement then
      // continues with its remaining alternatives.
      marker_.done(ORA_CREATE_TABLESPACE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_tablespace_statement_1_0?
  private static boolean create_tablespace_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_1")) return false;
    create_tablespace_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // BIGFILE | SMALLFILE
  private static boolean create_tablespace_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BIGFILE);
    if (!result_) result_ = consumeToken(builder_, ORA_SMALLFILE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // create_tablespace_tail_0 | create_tablespace_tail_1 | create_tablespace_tail_2
  static boolean create_tablespace_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three tail forms are tried in order from the same position. Each failed one rolls back
    // before the next starts.
    result_ = create_tablespace_tail_0(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_tail_1(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_tail_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
