package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
  // non_dml_trigger_tail
  //   : non_dml_trigger_tail_0 ON non_dml_trigger_tail_2
  //   ;
  static boolean non_dml_trigger_tail(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check and fails when nesting is too deep. Calls pass
    // level_ + 1 so the depth grows with each nested rule.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = non_dml_trigger_tail_0(builder_, level_ + 1);
    // The event list must be followed by ON. If the list ends with an OR that is not followed by a
    // matching event, that OR is rolled back, ON is not found here, and the whole tail fails.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON);
    result_ = result_ && non_dml_trigger_tail_2(builder_, level_ + 1);
    // On failure, rolls back every token consumed since the mark so the caller can try another
    // alternative. On success, keeps the tokens without creating a node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // non_dml_trigger_tail_0
  //   : ddl_event non_dml_trigger_tail_0_0_1*
  //   | (database_event non_dml_trigger_tail_0_1_1*)
  //   ;
  private static boolean non_dml_trigger_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DDL events are tried before database events. Whichever kind matches first fixes the kind for
    // the rest of the OR list, so the two kinds are never mixed in one list.
    result_ = non_dml_trigger_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = non_dml_trigger_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ddl_event non_dml_trigger_tail_0_0_1*
  private static boolean non_dml_trigger_tail_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = ddl_event(builder_, level_ + 1);
    result_ = result_ && non_dml_trigger_tail_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (OR ddl_event)*
  private static boolean non_dml_trigger_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Zero repetitions is allowed, so this method always returns true once past the recursion
      // guard.
      if (!non_dml_trigger_tail_0_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop when an iteration succeeded without consuming input. Without this, the loop
      // would never end. The guard call records the empty match.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "non_dml_trigger_tail_0_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // OR ddl_event
  private static boolean non_dml_trigger_tail_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OR and the event that follows form one unit. A trailing OR without an event is rolled back,
    // not consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OR);
    result_ = result_ && ddl_event(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // database_event non_dml_trigger_tail_0_1_1*
  private static boolean non_dml_trigger_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_event(builder_, level_ + 1);
    result_ = result_ && non_dml_trigger_tail_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (OR database_event)*
  private static boolean non_dml_trigger_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!non_dml_trigger_tail_0_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "non_dml_trigger_tail_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // OR database_event
  private static boolean non_dml_trigger_tail_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_0_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OR);
    result_ = result_ && database_event(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ([schema_reference .] SCHEMA) | DATABASE
  private static boolean non_dml_trigger_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "non_dml_trigger_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tries an optional "schema_reference." prefix followed by the keyword SCHEMA, matched
    // case-insensitively by the parser below. If that fails, DATABASE is tried.
    result_ = SqlGeneratedParserUtil.parseOptReferenceDotTail(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE, non_dml_trigger_tail_2_0_1_parser_);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DATABASE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Shared, stateless parser instance passed to parseOptReferenceDotTail as the tail that must
   * follow the optional reference.
   */
  static final GeneratedParserUtilBase.Parser non_dml_trigger_tail_2_0_1_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqlGeneratedParserUtil.consumeTokenIgnoreCase(builder_, level_ + 1, "SCHEMA");
    }
  };

  // number_or_star
  //   : number
  //   | OP_MUL
  //   ;
  static boolean number_or_star(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "number_or_star")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A number is tried before "*". These two inputs do not overlap, so the order only affects
    // which is attempted first.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OP_MUL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OF type_element object_table_2 object_table_3 object_table_4
  static boolean object_table(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_table")) return false;
    // Returns early without a marker when the next token is not OF.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_OF)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_OF);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && object_table_2(builder_, level_ + 1);
    result_ = result_ && object_table_3(builder_, level_ + 1);
    // All four parts must match, otherwise everything from OF onward is rolled back.
    result_ = result_ && object_table_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // nested_table_definition_8_0_2
  //   : ORA_LOCATOR
  //   | ORA_VALUE
  //   ;
  private static boolean nested_table_definition_8_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_definition_8_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of LOCATOR or VALUE is accepted. Neither rolls back and fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCATOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VALUE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // nested_table_target_clause
  //   : nested_table_target_clause_0 nested_table_target_clause_1
  //   ;
  public static boolean nested_table_target_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_target_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<nested table target clause>");
    result_ = nested_table_target_clause_0(builder_, level_ + 1);
    // The clause is pinned as soon as COLUMN_VALUE or a column reference is read. After that, the
    // node is always completed with its element type.
    pinned_ = result_;
    result_ = result_ && nested_table_target_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_NESTED_TABLE_TARGET_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the first part matched, even if the optional tail reported an error.
    return result_ || pinned_;
  }

  // ORA_COLUMN_VALUE | sql_column_short_ref
  private static boolean nested_table_target_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_target_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMN_VALUE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // substitutable_column_clause?
  private static boolean nested_table_target_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nested_table_target_clause_1")) return false;
    // The result is ignored because the clause is optional. Any tokens it consumed stay in place.
    substitutable_column_clause(builder_, level_ + 1);
    return true;
  }

  // new_values_clause
  //   : (INCLUDING | EXCLUDING) NEW VALUES
  //   ;
  static boolean new_values_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "new_values_clause")) return false;
    // Fast check on the next token avoids creating a marker and an error section when neither
    // keyword can start the clause.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_EXCLUDING)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_INCLUDING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = new_values_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    // The pin is the INCLUDING/EXCLUDING keyword. A missing NEW VALUES is reported as an error
    // rather than undoing the keyword.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_NEW, OraTypes.ORA_VALUES));
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INCLUDING | EXCLUDING
  private static boolean new_values_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "new_values_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INCLUDING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXCLUDING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CREATE DATABASE database_option*
  public static boolean nodef_create_database_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_database_statement")) return false;
    // Only the first token is checked here. The DATABASE keyword is checked by consumeTokens
    // below.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_CREATE, OraTypes.ORA_DATABASE);
    // Pinned only after both CREATE and DATABASE are consumed, so CREATE followed by anything else
    // rolls back and leaves room for other CREATE statements.
    pinned_ = result_;
    result_ = result_ && nodef_create_database_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_NODEF_CREATE_DATABASE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // database_option*
  private static boolean nodef_create_database_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_database_statement_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Options repeat until one fails to match. An empty option list is valid after CREATE
      // DATABASE.
      if (!database_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "nodef_create_database_statement_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // CREATE MATERIALIZED VIEW LOG ON table_reference (physical_attribute | TABLESPACE tablespace_reference | logging_clause | CACHE | NOCACHE)* parallel_clause? table_partitioning_clause? materialized_view_log_with_options_clause? mv_log_purge_clause?
  public static boolean nodef_create_materialized_view_log_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && nodef_create_materialized_view_log_statement_1(builder_, level_ + 1);
    // The pin sits after CREATE MATERIALIZED VIEW LOG ON. A missing or bad table reference after
    // that keeps the statement node and reports an error instead of rolling back.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Once the statement is pinned, each remaining clause is still parsed even if an earlier one
    // failed, because the call comes before "&& result_". result_ only records whether everything
    // matched. The pinned_ check stops these calls when the statement head did not match.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, nodef_create_materialized_view_log_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, nodef_create_materialized_view_log_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, nodef_create_materialized_view_log_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, nodef_create_materialized_view_log_statement_6(builder_, level_ + 1)) && result_;
    // This last optional clause is not wrapped in report_error_, unlike the four before it.
    result_ = pinned_ && nodef_create_materialized_view_log_statement_7(builder_, level_ + 1) && result_;
    // A pinned but incomplete statement still gets its element type, so the node exists for error
    // recovery. Only a failure before the pin rolls the tokens back.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_NODEF_CREATE_MATERIALIZED_VIEW_LOG_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true for a pinned partial match, so callers treat the statement as taken and do not
    // try other alternatives on the same tokens.
    return result_ || pinned_;
  }

  // MATERIALIZED VIEW LOG ON
  private static boolean nodef_create_materialized_view_log_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All four keywords must follow CREATE, or the marker rolls back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_MATERIALIZED, OraTypes.ORA_VIEW, OraTypes.ORA_LOG, OraTypes.ORA_ON);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (physical_attribute | TABLESPACE tablespace_reference | logging_clause | CACHE | NOCACHE)*
  private static boolean nodef_create_materialized_view_log_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!nodef_create_materialized_view_log_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "nodef_create_materialized_view_log_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // physical_attribute
  //   | TABLESPACE tablespace_reference
  //   | logging_clause
  //   | CACHE | NOCACHE
  private static boolean nodef_create_materialized_view_log_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in this order. The first one that consumes input wins, so an earlier
    // alternative that accepts a prefix of a later one would hide it.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_materialized_view_log_statement_3_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean nodef_create_materialized_view_log_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CACHE | NOCACHE
  private static boolean nodef_create_materialized_view_log_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_3_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CACHE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOCACHE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parallel_clause?
  private static boolean nodef_create_materialized_view_log_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_4")) return false;
    // Optional clause: the result is ignored and the method reports success whether or not the
    // clause was present.
    parallel_clause(builder_, level_ + 1);
    return true;
  }

  // table_partitioning_clause?
  private static boolean nodef_create_materialized_view_log_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_5")) return false;
    table_partitioning_clause(builder_, level_ + 1);
    return true;
  }

  // materialized_view_log_with_options_clause?
  private static boolean nodef_create_materialized_view_log_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_6")) return false;
    materialized_view_log_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // mv_log_purge_clause?
  private static boolean nodef_create_materialized_view_log_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "nodef_create_materialized_view_log_statement_7")) return false;
    mv_log_purge_clause(builder_, level_ + 1);
    return true;
  }
}
