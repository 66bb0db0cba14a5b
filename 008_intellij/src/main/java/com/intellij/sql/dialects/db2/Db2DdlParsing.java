package com.intellij.sql.dialects.db2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * DB2 DDL rules: the CREATE statements, column and table definitions, data types and the small
 * clauses shared with the ALTER, DROP and procedural rules of the other DB2 parsing classes.
 */
public class Db2DdlParsing {

  /** Parses one "name 'value'" item of an OPTIONS (...) list for with_options_clause. */
  static final GeneratedParserUtilBase.Parser option_item_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return option_item(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // create_statement | alter_statement | drop_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.alter_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.drop_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.grant_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.revoke_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && (last_.getTokenType() == DB2_DDL_STATEMENT || Db2GeneratedParser.type_extends_(last_.getTokenType(), DB2_DDL_STATEMENT))) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DB2_DDL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // SET INTEGRITY FOR <<Db2OtherParsing.set_integrity_tail>>
  public static boolean common_sql_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "common_sql_statement")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_SET);
    result_ = result_ && consumeToken(builder_, DB2_INTEGRITY);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    result_ = result_ && Db2OtherParsing.set_integrity_tail(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_SET_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // <<Db2GeneratedParser.statement>>
  public static boolean sql_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sql_procedure_statement")) return false;
    return Db2GeneratedParser.statement(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // &CREATE (create_table_statement | create_view_statement | create_index_extension_statement | create_index_statement | create_alias_statement | create_schema_statement | create_sequence_statement | create_trigger_statement | create_role_statement | create_variable_statement | create_global_temporary_table_statement | create_tablespace_statement | create_bufferpool_statement | create_module_statement | create_nickname_statement | create_server_statement | create_wrapper_statement | create_user_mapping_statement | create_workload_statement | create_service_class_statement | create_threshold_statement | create_trusted_context_statement | create_security_label_component_statement | create_security_label_statement | create_security_policy_statement | create_audit_policy_statement | create_histogram_template_statement | create_work_action_set_statement | create_work_class_set_statement | create_event_monitor_statement | create_database_partition_group_statement | create_method_statement | create_transform_statement | <<Db2PlParsing.create_function_mapping_statement>> | <<Db2PlParsing.create_function_statement>> | <<Db2PlParsing.create_procedure_statement>> | <<Db2PlParsing.create_type_mapping_statement>> | <<Db2PlParsing.create_type_statement>>)
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = create_statement_0(builder_, level_ + 1);
    result_ = result_ && create_statement_1(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && (last_.getTokenType() == DB2_CREATE_STATEMENT || Db2GeneratedParser.type_extends_(last_.getTokenType(), DB2_CREATE_STATEMENT))) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DB2_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // &CREATE
  private static boolean create_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // create_table_statement | create_view_statement | create_index_extension_statement | create_index_statement | create_alias_statement | create_schema_statement | create_sequence_statement | create_trigger_statement | create_role_statement | create_variable_statement | create_global_temporary_table_statement | create_tablespace_statement | create_bufferpool_statement | create_module_statement | create_nickname_statement | create_server_statement | create_wrapper_statement | create_user_mapping_statement | create_workload_statement | create_service_class_statement | create_threshold_statement | create_trusted_context_statement | create_security_label_component_statement | create_security_label_statement | create_security_policy_statement | create_audit_policy_statement | create_histogram_template_statement | create_work_action_set_statement | create_work_class_set_statement | create_event_monitor_statement | create_database_partition_group_statement | create_method_statement | create_transform_statement | <<Db2PlParsing.create_function_mapping_statement>> | <<Db2PlParsing.create_function_statement>> | <<Db2PlParsing.create_procedure_statement>> | <<Db2PlParsing.create_type_mapping_statement>> | <<Db2PlParsing.create_type_statement>>
  private static boolean create_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_extension_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_variable_statement(builder_, level_ + 1);
    if (!result_) result_ = create_global_temporary_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = create_bufferpool_statement(builder_, level_ + 1);
    if (!result_) result_ = create_module_statement(builder_, level_ + 1);
    if (!result_) result_ = create_nickname_statement(builder_, level_ + 1);
    if (!result_) result_ = create_server_statement(builder_, level_ + 1);
    if (!result_) result_ = create_wrapper_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = create_workload_statement(builder_, level_ + 1);
    if (!result_) result_ = create_service_class_statement(builder_, level_ + 1);
    if (!result_) result_ = create_threshold_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trusted_context_statement(builder_, level_ + 1);
    if (!result_) result_ = create_security_label_component_statement(builder_, level_ + 1);
    if (!result_) result_ = create_security_label_statement(builder_, level_ + 1);
    if (!result_) result_ = create_security_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = create_audit_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = create_histogram_template_statement(builder_, level_ + 1);
    if (!result_) result_ = create_work_action_set_statement(builder_, level_ + 1);
    if (!result_) result_ = create_work_class_set_statement(builder_, level_ + 1);
    if (!result_) result_ = create_event_monitor_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_partition_group_statement(builder_, level_ + 1);
    if (!result_) result_ = create_method_statement(builder_, level_ + 1);
    if (!result_) result_ = create_transform_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2PlParsing.create_function_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2PlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2PlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2PlParsing.create_type_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2PlParsing.create_type_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (OR REPLACE)?
  public static boolean or_replace(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace")) return false;
    or_replace_0(builder_, level_ + 1);
    return true;
  }

  // OR REPLACE
  private static boolean or_replace_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OR);
    result_ = result_ && consumeToken(builder_, DB2_REPLACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE TABLE <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> create_table_tail
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = pinned_ && create_table_tail(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_TABLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (create_table_as_clause | table_element_list | create_table_like_clause | OF <<ref SqlCompositeElementTypes.SQL_TYPE_REFERENCE>> typed_table_options?) table_option*
  private static boolean create_table_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_tail_0(builder_, level_ + 1);
    result_ = result_ && create_table_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // create_table_as_clause | table_element_list | create_table_like_clause | OF <<ref SqlCompositeElementTypes.SQL_TYPE_REFERENCE>> typed_table_options?
  private static boolean create_table_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_as_clause(builder_, level_ + 1);
    if (!result_) result_ = table_element_list(builder_, level_ + 1);
    if (!result_) result_ = create_table_like_clause(builder_, level_ + 1);
    if (!result_) result_ = create_table_tail_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OF <<ref SqlCompositeElementTypes.SQL_TYPE_REFERENCE>> typed_table_options?
  private static boolean create_table_tail_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_tail_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && create_table_tail_0_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // typed_table_options?
  private static boolean create_table_tail_0_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_tail_0_3_2")) return false;
    typed_table_options(builder_, level_ + 1);
    return true;
  }

  // table_option*
  private static boolean create_table_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_tail_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_table_tail_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // column_alias_paren_list? AS create_table_as_select_tail
  private static boolean create_table_as_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_as_clause_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_AS);
    result_ = result_ && create_table_as_select_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_alias_paren_list?
  private static boolean create_table_as_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_clause_0")) return false;
    column_alias_paren_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' identifier (',' identifier)* ')'
  private static boolean column_alias_paren_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_paren_list")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_alias_paren_list_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' identifier)*
  private static boolean column_alias_paren_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_paren_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_paren_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_paren_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' identifier
  private static boolean column_alias_paren_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_paren_list_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' <<Db2DmlParsing.with_clause>>? <<Db2DmlParsing.query_expression>> ')' as_select_option*
  public static boolean create_table_as_select_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_select_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && create_table_as_select_tail_1(builder_, level_ + 1);
    result_ = result_ && Db2DmlParsing.query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && create_table_as_select_tail_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<Db2DmlParsing.with_clause>>?
  private static boolean create_table_as_select_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_select_tail_1")) return false;
    Db2DmlParsing.with_clause(builder_, level_ + 1);
    return true;
  }

  // as_select_option*
  private static boolean create_table_as_select_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_select_tail_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!as_select_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_table_as_select_tail_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // WITH NO DATA | WITH DATA | DEFINITION ONLY | DATA INITIALLY DEFERRED | REFRESH (DEFERRED | IMMEDIATE) | enable_disable QUERY OPTIMIZATION | MAINTAINED BY (SYSTEM | USER | FEDERATED_TOOL) | copy_option
  private static boolean as_select_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_select_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = as_select_option_0(builder_, level_ + 1);
    if (!result_) result_ = as_select_option_1(builder_, level_ + 1);
    if (!result_) result_ = as_select_option_2(builder_, level_ + 1);
    if (!result_) result_ = as_select_option_3(builder_, level_ + 1);
    if (!result_) result_ = as_select_option_4(builder_, level_ + 1);
    if (!result_) result_ = as_select_option_5(builder_, level_ + 1);
    if (!result_) result_ = as_select_option_6(builder_, level_ + 1);
    if (!result_) result_ = copy_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH NO DATA
  private static boolean as_select_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_select_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_NO);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH DATA
  private static boolean as_select_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_select_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFINITION ONLY
  private static boolean as_select_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_select_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DEFINITION);
    result_ = result_ && consumeToken(builder_, DB2_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATA INITIALLY DEFERRED
  private static boolean as_select_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_select_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATA);
    result_ = result_ && consumeToken(builder_, DB2_INITIALLY);
    result_ = result_ && consumeToken(builder_, DB2_DEFERRED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REFRESH (DEFERRED | IMMEDIATE)
  private static boolean as_select_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_select_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_REFRESH);
    result_ = result_ && as_select_option_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFERRED | IMMEDIATE
  private static boolean as_select_option_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_select_option_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DEFERRED);
    if (!result_) result_ = consumeToken(builder_, DB2_IMMEDIATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // enable_disable QUERY OPTIMIZATION
  private static boolean as_select_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_select_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_QUERY);
    result_ = result_ && consumeToken(builder_, DB2_OPTIMIZATION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAINTAINED BY (SYSTEM | USER | FEDERATED_TOOL)
  private static boolean as_select_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_select_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MAINTAINED);
    result_ = result_ && consumeToken(builder_, DB2_BY);
    result_ = result_ && as_select_option_6_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SYSTEM | USER | FEDERATED_TOOL
  private static boolean as_select_option_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "as_select_option_6_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SYSTEM);
    if (!result_) result_ = consumeToken(builder_, DB2_USER);
    if (!result_) result_ = consumeToken(builder_, DB2_FEDERATED_TOOL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (UNDER <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> INHERIT SELECT PRIVILEGES | HIERARCHY identifier)? table_element_list?
  private static boolean typed_table_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "typed_table_options")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = typed_table_options_0(builder_, level_ + 1);
    result_ = result_ && typed_table_options_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (UNDER <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> INHERIT SELECT PRIVILEGES | HIERARCHY identifier)?
  private static boolean typed_table_options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "typed_table_options_0")) return false;
    typed_table_options_0_0(builder_, level_ + 1);
    return true;
  }

  // UNDER <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> INHERIT SELECT PRIVILEGES | HIERARCHY identifier
  private static boolean typed_table_options_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "typed_table_options_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = typed_table_options_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = typed_table_options_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UNDER <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> INHERIT SELECT PRIVILEGES
  private static boolean typed_table_options_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "typed_table_options_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UNDER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_INHERIT);
    result_ = result_ && consumeToken(builder_, DB2_SELECT);
    result_ = result_ && consumeToken(builder_, DB2_PRIVILEGES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HIERARCHY identifier
  private static boolean typed_table_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "typed_table_options_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_HIERARCHY);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_element_list?
  private static boolean typed_table_options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "typed_table_options_1")) return false;
    table_element_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LIKE <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> copy_option*
  public static boolean create_table_like_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LIKE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && create_table_like_clause_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_CREATE_TABLE_LIKE_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // copy_option*
  private static boolean create_table_like_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!copy_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_table_like_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // (INCLUDING | EXCLUDING) (COLUMN? DEFAULTS | IDENTITY (COLUMN ATTRIBUTES)?)
  private static boolean copy_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = copy_option_0(builder_, level_ + 1);
    result_ = result_ && copy_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INCLUDING | EXCLUDING
  private static boolean copy_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCLUDING);
    if (!result_) result_ = consumeToken(builder_, DB2_EXCLUDING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN? DEFAULTS | IDENTITY (COLUMN ATTRIBUTES)?
  private static boolean copy_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = copy_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = copy_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN? DEFAULTS
  private static boolean copy_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = copy_option_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_DEFAULTS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN?
  private static boolean copy_option_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_1_0_0")) return false;
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // IDENTITY (COLUMN ATTRIBUTES)?
  private static boolean copy_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_IDENTITY);
    result_ = result_ && copy_option_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COLUMN ATTRIBUTES)?
  private static boolean copy_option_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_1_1_1")) return false;
    copy_option_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // COLUMN ATTRIBUTES
  private static boolean copy_option_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_option_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLUMN);
    result_ = result_ && consumeToken(builder_, DB2_ATTRIBUTES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' table_element (',' table_element)* ')'
  private static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = pinned_ && report_error_(builder_, table_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_constraint | period_definition | column_definition
  private static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = period_definition(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // "PERIOD" ("SYSTEM_TIME" | "BUSINESS_TIME") '(' identifier ',' identifier ')'
  private static boolean period_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "period_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "PERIOD");
    result_ = result_ && period_definition_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "SYSTEM_TIME" | "BUSINESS_TIME"
  private static boolean period_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "period_definition_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "SYSTEM_TIME");
    if (!result_) result_ = consumeToken(builder_, "BUSINESS_TIME");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier type_element? column_option*
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseIdentifier(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = pinned_ && report_error_(builder_, column_definition_1(builder_, level_ + 1)) && result_;
    result_ = pinned_ && column_definition_2(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_COLUMN_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // type_element?
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_1")) return false;
    type_element(builder_, level_ + 1);
    return true;
  }

  // column_option*
  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_definition_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // column_not_null_constraint_definition | column_primary_key_definition | column_unique_constraint_definition | column_check_constraint_definition | column_foreign_key_definition | default_clause | column_generated_clause | lob_option | INLINE LENGTH number | IMPLICITLY HIDDEN | COMPRESS SYSTEM DEFAULT | SECURED WITH identifier | WITH OPTIONS | NULL
  private static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = column_generated_clause(builder_, level_ + 1);
    if (!result_) result_ = lob_option(builder_, level_ + 1);
    if (!result_) result_ = column_option_8(builder_, level_ + 1);
    if (!result_) result_ = column_option_9(builder_, level_ + 1);
    if (!result_) result_ = column_option_10(builder_, level_ + 1);
    if (!result_) result_ = column_option_11(builder_, level_ + 1);
    if (!result_) result_ = column_option_12(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INLINE LENGTH number
  private static boolean column_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INLINE);
    result_ = result_ && consumeToken(builder_, DB2_LENGTH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IMPLICITLY HIDDEN
  private static boolean column_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_IMPLICITLY);
    result_ = result_ && consumeToken(builder_, DB2_HIDDEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMPRESS SYSTEM DEFAULT
  private static boolean column_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMPRESS);
    result_ = result_ && consumeToken(builder_, DB2_SYSTEM);
    result_ = result_ && consumeToken(builder_, DB2_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SECURED WITH identifier
  private static boolean column_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SECURED);
    result_ = result_ && consumeToken(builder_, DB2_WITH);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH OPTIONS
  private static boolean column_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_OPTIONS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (CONSTRAINT identifier)?
  private static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // CONSTRAINT identifier
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CONSTRAINT);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // constraint_name NOT NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_NOT);
    result_ = result_ && consumeToken(builder_, DB2_NULL);
    if (result_) {
      marker_.done(DB2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY constraint_attribute*
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_PRIMARY);
    result_ = result_ && consumeToken(builder_, DB2_KEY);
    result_ = result_ && column_primary_key_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // constraint_attribute*
  private static boolean column_primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!constraint_attribute(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_primary_key_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE constraint_attribute*
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_UNIQUE);
    result_ = result_ && column_unique_constraint_definition_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // constraint_attribute*
  private static boolean column_unique_constraint_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!constraint_attribute(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_unique_constraint_definition_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name CHECK '(' expression ')' constraint_attribute*
  public static boolean column_check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_check_constraint_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CHECK);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && column_check_constraint_definition_5(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_COLUMN_CHECK_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // constraint_attribute*
  private static boolean column_check_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_check_constraint_definition_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!constraint_attribute(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_check_constraint_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name references_clause
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && references_clause(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // REFERENCES <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> <<Db2GeneratedParser.column_list_as_ref_list>>? rule_clause* constraint_attribute*
  private static boolean references_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_REFERENCES);
    pinned_ = result_; // pin = 1
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, references_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, references_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && references_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <<Db2GeneratedParser.column_list_as_ref_list>>?
  private static boolean references_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_2")) return false;
    Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // rule_clause*
  private static boolean references_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!rule_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "references_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // constraint_attribute*
  private static boolean references_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "references_clause_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!constraint_attribute(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "references_clause_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // ON (DELETE (NO ACTION | RESTRICT | CASCADE | SET NULL) | UPDATE (NO ACTION | RESTRICT))
  private static boolean rule_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ON);
    result_ = result_ && rule_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DELETE (NO ACTION | RESTRICT | CASCADE | SET NULL) | UPDATE (NO ACTION | RESTRICT)
  private static boolean rule_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = rule_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = rule_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DELETE (NO ACTION | RESTRICT | CASCADE | SET NULL)
  private static boolean rule_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DELETE);
    result_ = result_ && rule_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO ACTION | RESTRICT | CASCADE | SET NULL
  private static boolean rule_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = rule_clause_1_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_RESTRICT);
    if (!result_) result_ = consumeToken(builder_, DB2_CASCADE);
    if (!result_) result_ = rule_clause_1_0_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO ACTION
  private static boolean rule_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_clause_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && consumeToken(builder_, DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET NULL
  private static boolean rule_clause_1_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_clause_1_0_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SET);
    result_ = result_ && consumeToken(builder_, DB2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE (NO ACTION | RESTRICT)
  private static boolean rule_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UPDATE);
    result_ = result_ && rule_clause_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO ACTION | RESTRICT
  private static boolean rule_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_clause_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = rule_clause_1_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_RESTRICT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO ACTION
  private static boolean rule_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rule_clause_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && consumeToken(builder_, DB2_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // NOT? ENFORCED | enable_disable QUERY OPTIMIZATION | NOT? TRUSTED
  private static boolean constraint_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = constraint_attribute_0(builder_, level_ + 1);
    if (!result_) result_ = constraint_attribute_1(builder_, level_ + 1);
    if (!result_) result_ = constraint_attribute_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT? ENFORCED
  private static boolean constraint_attribute_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = constraint_attribute_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ENFORCED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean constraint_attribute_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_0_0")) return false;
    consumeToken(builder_, DB2_NOT);
    return true;
  }

  // enable_disable QUERY OPTIMIZATION
  private static boolean constraint_attribute_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_QUERY);
    result_ = result_ && consumeToken(builder_, DB2_OPTIMIZATION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT? TRUSTED
  private static boolean constraint_attribute_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = constraint_attribute_2_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TRUSTED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean constraint_attribute_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_attribute_2_0")) return false;
    consumeToken(builder_, DB2_NOT);
    return true;
  }

  /* ********************************************************** */
  // primary_key_definition | unique_constraint_definition | foreign_key_definition | check_constraint_definition
  public static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY <<Db2GeneratedParser.column_list_as_ref_list>> constraint_attribute*
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_PRIMARY);
    result_ = result_ && consumeToken(builder_, DB2_KEY);
    result_ = result_ && Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && primary_key_definition_4(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_PRIMARY_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // constraint_attribute*
  private static boolean primary_key_definition_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!constraint_attribute(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "primary_key_definition_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE <<Db2GeneratedParser.column_list_as_ref_list>> constraint_attribute*
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_UNIQUE);
    result_ = result_ && Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && unique_constraint_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_UNIQUE_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // constraint_attribute*
  private static boolean unique_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!constraint_attribute(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "unique_constraint_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // constraint_name FOREIGN KEY <<Db2GeneratedParser.column_list_as_ref_list>> references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FOREIGN);
    result_ = result_ && consumeToken(builder_, DB2_KEY);
    result_ = result_ && Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && references_clause(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_FOREIGN_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name CHECK '(' expression ')' constraint_attribute*
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CHECK);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && check_constraint_definition_5(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_CHECK_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // constraint_attribute*
  private static boolean check_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!constraint_attribute(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "check_constraint_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // WITH? DEFAULT default_value?
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = default_clause_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_DEFAULT);
    result_ = result_ && default_clause_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_DEFAULT_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // WITH?
  private static boolean default_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_clause_0")) return false;
    consumeToken(builder_, DB2_WITH);
    return true;
  }

  // default_value?
  private static boolean default_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_clause_2")) return false;
    default_value(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !NOT | CONSTRAINT | PRIMARY | UNIQUE | CHECK | REFERENCES | GENERATED | INLINE | IMPLICITLY | COMPRESS expression
  private static boolean default_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_value")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = default_value_0(builder_, level_ + 1);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !NOT | CONSTRAINT | PRIMARY | UNIQUE | CHECK | REFERENCES | GENERATED | INLINE | IMPLICITLY | COMPRESS
  private static boolean default_value_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_value_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !default_value_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // NOT | CONSTRAINT | PRIMARY | UNIQUE | CHECK | REFERENCES | GENERATED | INLINE | IMPLICITLY | COMPRESS
  private static boolean default_value_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_value_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NOT);
    if (!result_) result_ = consumeToken(builder_, DB2_CONSTRAINT);
    if (!result_) result_ = consumeToken(builder_, DB2_PRIMARY);
    if (!result_) result_ = consumeToken(builder_, DB2_UNIQUE);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    if (!result_) result_ = consumeToken(builder_, DB2_REFERENCES);
    if (!result_) result_ = consumeToken(builder_, DB2_GENERATED);
    if (!result_) result_ = consumeToken(builder_, DB2_INLINE);
    if (!result_) result_ = consumeToken(builder_, DB2_IMPLICITLY);
    if (!result_) result_ = consumeToken(builder_, DB2_COMPRESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // GENERATED (ALWAYS | BY DEFAULT)? generated_tail
  public static boolean column_generated_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_generated_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_GENERATED);
    result_ = result_ && column_generated_clause_1(builder_, level_ + 1);
    result_ = result_ && generated_tail(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_COLUMN_GENERATED_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // (ALWAYS | BY DEFAULT)?
  private static boolean column_generated_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_generated_clause_1")) return false;
    column_generated_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ALWAYS | BY DEFAULT
  private static boolean column_generated_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_generated_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALWAYS);
    if (!result_) result_ = column_generated_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BY DEFAULT
  private static boolean column_generated_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_generated_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BY);
    result_ = result_ && consumeToken(builder_, DB2_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // AS IDENTITY identity_options? | AS '(' expression ')' | AS ROW (BEGIN | END) | AS "TRANSACTION" START ID | FOR EACH ROW ON UPDATE AS ROW CHANGE TIMESTAMP
  private static boolean generated_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generated_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = generated_tail_0(builder_, level_ + 1);
    if (!result_) result_ = generated_tail_1(builder_, level_ + 1);
    if (!result_) result_ = generated_tail_2(builder_, level_ + 1);
    if (!result_) result_ = generated_tail_3(builder_, level_ + 1);
    if (!result_) result_ = generated_tail_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS IDENTITY identity_options?
  private static boolean generated_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generated_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && consumeToken(builder_, DB2_IDENTITY);
    result_ = result_ && generated_tail_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // identity_options?
  private static boolean generated_tail_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generated_tail_0_2")) return false;
    identity_options(builder_, level_ + 1);
    return true;
  }

  // AS '(' expression ')'
  private static boolean generated_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generated_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS ROW (BEGIN | END)
  private static boolean generated_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generated_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && consumeToken(builder_, DB2_ROW);
    result_ = result_ && generated_tail_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BEGIN | END
  private static boolean generated_tail_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generated_tail_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BEGIN);
    if (!result_) result_ = consumeToken(builder_, DB2_END);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS "TRANSACTION" START ID
  private static boolean generated_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generated_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && consumeToken(builder_, "TRANSACTION");
    result_ = result_ && consumeToken(builder_, DB2_START);
    result_ = result_ && consumeToken(builder_, DB2_ID);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FOR EACH ROW ON UPDATE AS ROW CHANGE TIMESTAMP
  private static boolean generated_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "generated_tail_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FOR);
    result_ = result_ && consumeToken(builder_, DB2_EACH);
    result_ = result_ && consumeToken(builder_, DB2_ROW);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    result_ = result_ && consumeToken(builder_, DB2_UPDATE);
    result_ = result_ && consumeToken(builder_, DB2_AS);
    result_ = result_ && consumeToken(builder_, DB2_ROW);
    result_ = result_ && consumeToken(builder_, DB2_CHANGE);
    result_ = result_ && consumeToken(builder_, DB2_TIMESTAMP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' sequence_basic_option (','? sequence_basic_option)* ')'
  private static boolean identity_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identity_options")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && sequence_basic_option(builder_, level_ + 1);
    result_ = result_ && identity_options_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (','? sequence_basic_option)*
  private static boolean identity_options_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identity_options_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!identity_options_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "identity_options_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ','? sequence_basic_option
  private static boolean identity_options_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identity_options_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = identity_options_2_0_0(builder_, level_ + 1);
    result_ = result_ && sequence_basic_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ','?
  private static boolean identity_options_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identity_options_2_0_0")) return false;
    consumeToken(builder_, DB2_COMMA);
    return true;
  }

  /* ********************************************************** */
  // NOT? LOGGED | NOT? COMPACT
  public static boolean lob_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_option_0(builder_, level_ + 1);
    if (!result_) result_ = lob_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT? LOGGED
  private static boolean lob_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_option_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_LOGGED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean lob_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_option_0_0")) return false;
    consumeToken(builder_, DB2_NOT);
    return true;
  }

  // NOT? COMPACT
  private static boolean lob_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = lob_option_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_COMPACT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean lob_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lob_option_1_0")) return false;
    consumeToken(builder_, DB2_NOT);
    return true;
  }

  /* ********************************************************** */
  // in_tablespace_clause | INDEX in_tablespace_clause | LONG in_tablespace_clause | distribution_clause | partitioning_clause | ORGANIZE BY (ROW | COLUMN | KEY SEQUENCE '(' identifier (',' identifier)* ')' | DIMENSIONS? '(' identifier (',' identifier)* ')') | COMPRESS yes_no (STATIC | "ADAPTIVE")? | VALUE COMPRESSION | DATA CAPTURE (NONE | CHANGES) | NOT LOGGED INITIALLY | WITH RESTRICT ON DROP | ccsid_table_option | APPEND on_off | LOCKSIZE (ROW | TABLE | BLOCKINSERT) | NOT? VOLATILE CARDINALITY? | SECURITY POLICY identifier | <<with_options_clause option_item_parser_>>
  private static boolean table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = in_tablespace_clause(builder_, level_ + 1);
    if (!result_) result_ = table_option_1(builder_, level_ + 1);
    if (!result_) result_ = table_option_2(builder_, level_ + 1);
    if (!result_) result_ = distribution_clause(builder_, level_ + 1);
    if (!result_) result_ = partitioning_clause(builder_, level_ + 1);
    if (!result_) result_ = table_option_5(builder_, level_ + 1);
    if (!result_) result_ = table_option_6(builder_, level_ + 1);
    if (!result_) result_ = table_option_7(builder_, level_ + 1);
    if (!result_) result_ = table_option_8(builder_, level_ + 1);
    if (!result_) result_ = table_option_9(builder_, level_ + 1);
    if (!result_) result_ = table_option_10(builder_, level_ + 1);
    if (!result_) result_ = ccsid_table_option(builder_, level_ + 1);
    if (!result_) result_ = table_option_12(builder_, level_ + 1);
    if (!result_) result_ = table_option_13(builder_, level_ + 1);
    if (!result_) result_ = table_option_14(builder_, level_ + 1);
    if (!result_) result_ = table_option_15(builder_, level_ + 1);
    if (!result_) result_ = Db2GeneratedParser.with_options_clause(builder_, level_ + 1, option_item_parser_);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INDEX in_tablespace_clause
  private static boolean table_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INDEX);
    result_ = result_ && in_tablespace_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LONG in_tablespace_clause
  private static boolean table_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LONG);
    result_ = result_ && in_tablespace_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORGANIZE BY (ROW | COLUMN | KEY SEQUENCE '(' identifier (',' identifier)* ')' | DIMENSIONS? '(' identifier (',' identifier)* ')')
  private static boolean table_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ORGANIZE);
    result_ = result_ && consumeToken(builder_, DB2_BY);
    result_ = result_ && table_option_5_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROW | COLUMN | KEY SEQUENCE '(' identifier (',' identifier)* ')' | DIMENSIONS? '(' identifier (',' identifier)* ')'
  private static boolean table_option_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = consumeToken(builder_, DB2_COLUMN);
    if (!result_) result_ = table_option_5_2_2(builder_, level_ + 1);
    if (!result_) result_ = table_option_5_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // KEY SEQUENCE '(' identifier (',' identifier)* ')'
  private static boolean table_option_5_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_5_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_KEY);
    result_ = result_ && consumeToken(builder_, DB2_SEQUENCE);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && table_option_5_2_2_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' identifier)*
  private static boolean table_option_5_2_2_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_5_2_2_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_option_5_2_2_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_option_5_2_2_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' identifier
  private static boolean table_option_5_2_2_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_5_2_2_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DIMENSIONS? '(' identifier (',' identifier)* ')'
  private static boolean table_option_5_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_5_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_option_5_2_3_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && table_option_5_2_3_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DIMENSIONS?
  private static boolean table_option_5_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_5_2_3_0")) return false;
    consumeToken(builder_, DB2_DIMENSIONS);
    return true;
  }

  // (',' identifier)*
  private static boolean table_option_5_2_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_5_2_3_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_option_5_2_3_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_option_5_2_3_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' identifier
  private static boolean table_option_5_2_3_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_5_2_3_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMPRESS yes_no (STATIC | "ADAPTIVE")?
  private static boolean table_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMPRESS);
    result_ = result_ && yes_no(builder_, level_ + 1);
    result_ = result_ && table_option_6_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (STATIC | "ADAPTIVE")?
  private static boolean table_option_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_6_2")) return false;
    table_option_6_2_0(builder_, level_ + 1);
    return true;
  }

  // STATIC | "ADAPTIVE"
  private static boolean table_option_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_6_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_STATIC);
    if (!result_) result_ = consumeToken(builder_, "ADAPTIVE");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VALUE COMPRESSION
  private static boolean table_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VALUE);
    result_ = result_ && consumeToken(builder_, DB2_COMPRESSION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATA CAPTURE (NONE | CHANGES)
  private static boolean table_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATA);
    result_ = result_ && consumeToken(builder_, DB2_CAPTURE);
    result_ = result_ && table_option_8_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NONE | CHANGES
  private static boolean table_option_8_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_8_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) result_ = consumeToken(builder_, DB2_CHANGES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT LOGGED INITIALLY
  private static boolean table_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && consumeToken(builder_, DB2_LOGGED);
    result_ = result_ && consumeToken(builder_, DB2_INITIALLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH RESTRICT ON DROP
  private static boolean table_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_RESTRICT);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    result_ = result_ && consumeToken(builder_, DB2_DROP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // APPEND on_off
  private static boolean table_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_APPEND);
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOCKSIZE (ROW | TABLE | BLOCKINSERT)
  private static boolean table_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LOCKSIZE);
    result_ = result_ && table_option_13_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROW | TABLE | BLOCKINSERT
  private static boolean table_option_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_13_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = consumeToken(builder_, DB2_TABLE);
    if (!result_) result_ = consumeToken(builder_, DB2_BLOCKINSERT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT? VOLATILE CARDINALITY?
  private static boolean table_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_option_14_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_VOLATILE);
    result_ = result_ && table_option_14_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean table_option_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_14_0")) return false;
    consumeToken(builder_, DB2_NOT);
    return true;
  }

  // CARDINALITY?
  private static boolean table_option_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_14_2")) return false;
    consumeToken(builder_, DB2_CARDINALITY);
    return true;
  }

  // SECURITY POLICY identifier
  private static boolean table_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SECURITY);
    result_ = result_ && consumeToken(builder_, DB2_POLICY);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // IN <<ref SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE>>
  public static boolean in_tablespace_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "in_tablespace_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_IN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DISTRIBUTE BY (HASH? <<Db2GeneratedParser.column_list_as_ref_list>> | "RANDOM" | REPLICATION) | "PARTITIONING" KEY <<Db2GeneratedParser.column_list_as_ref_list>> (USING "HASHING")?
  public static boolean distribution_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "distribution_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = distribution_clause_0(builder_, level_ + 1);
    if (!result_) result_ = distribution_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DISTRIBUTE BY (HASH? <<Db2GeneratedParser.column_list_as_ref_list>> | "RANDOM" | REPLICATION)
  private static boolean distribution_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "distribution_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DISTRIBUTE);
    result_ = result_ && consumeToken(builder_, DB2_BY);
    result_ = result_ && distribution_clause_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HASH? <<Db2GeneratedParser.column_list_as_ref_list>> | "RANDOM" | REPLICATION
  private static boolean distribution_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "distribution_clause_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = distribution_clause_0_2_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "RANDOM");
    if (!result_) result_ = consumeToken(builder_, DB2_REPLICATION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HASH? <<Db2GeneratedParser.column_list_as_ref_list>>
  private static boolean distribution_clause_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "distribution_clause_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = distribution_clause_0_2_0_0(builder_, level_ + 1);
    result_ = result_ && Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HASH?
  private static boolean distribution_clause_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "distribution_clause_0_2_0_0")) return false;
    consumeToken(builder_, DB2_HASH);
    return true;
  }

  // "PARTITIONING" KEY <<Db2GeneratedParser.column_list_as_ref_list>> (USING "HASHING")?
  private static boolean distribution_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "distribution_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "PARTITIONING");
    result_ = result_ && consumeToken(builder_, DB2_KEY);
    result_ = result_ && Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && distribution_clause_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (USING "HASHING")?
  private static boolean distribution_clause_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "distribution_clause_1_3")) return false;
    distribution_clause_1_3_0(builder_, level_ + 1);
    return true;
  }

  // USING "HASHING"
  private static boolean distribution_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "distribution_clause_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USING);
    result_ = result_ && consumeToken(builder_, "HASHING");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PARTITION BY RANGE? '(' partition_expression (',' partition_expression)* ')' '(' partition_element (',' partition_element)* ')'
  public static boolean partitioning_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_PARTITION);
    result_ = result_ && consumeToken(builder_, DB2_BY);
    result_ = result_ && partitioning_clause_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && partition_expression(builder_, level_ + 1);
    result_ = result_ && partitioning_clause_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && partition_element(builder_, level_ + 1);
    result_ = result_ && partitioning_clause_9(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (result_) {
      marker_.done(DB2_PARTITIONING_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // RANGE?
  private static boolean partitioning_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_clause_2")) return false;
    consumeToken(builder_, DB2_RANGE);
    return true;
  }

  // (',' partition_expression)*
  private static boolean partitioning_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_clause_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partitioning_clause_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partitioning_clause_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' partition_expression
  private static boolean partitioning_clause_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_clause_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && partition_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' partition_element)*
  private static boolean partitioning_clause_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_clause_9")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partitioning_clause_9_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partitioning_clause_9");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' partition_element
  private static boolean partitioning_clause_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partitioning_clause_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && partition_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier (NULLS (FIRST | LAST))?
  private static boolean partition_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_expression")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && partition_expression_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (NULLS (FIRST | LAST))?
  private static boolean partition_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_expression_1")) return false;
    partition_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // NULLS (FIRST | LAST)
  private static boolean partition_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NULLS);
    result_ = result_ && partition_expression_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FIRST | LAST
  private static boolean partition_expression_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_expression_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FIRST);
    if (!result_) result_ = consumeToken(builder_, DB2_LAST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (PARTITION identifier)? boundary_spec (EVERY ('(' expression duration_unit? ')' | expression duration_unit?))? (in_tablespace_clause | INDEX in_tablespace_clause | LONG in_tablespace_clause)*
  private static boolean partition_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = partition_element_0(builder_, level_ + 1);
    result_ = result_ && boundary_spec(builder_, level_ + 1);
    result_ = result_ && partition_element_2(builder_, level_ + 1);
    result_ = result_ && partition_element_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (PARTITION identifier)?
  private static boolean partition_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_0")) return false;
    partition_element_0_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION identifier
  private static boolean partition_element_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PARTITION);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (EVERY ('(' expression duration_unit? ')' | expression duration_unit?))?
  private static boolean partition_element_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_2")) return false;
    partition_element_2_0(builder_, level_ + 1);
    return true;
  }

  // EVERY ('(' expression duration_unit? ')' | expression duration_unit?)
  private static boolean partition_element_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_EVERY);
    result_ = result_ && partition_element_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' expression duration_unit? ')' | expression duration_unit?
  private static boolean partition_element_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = partition_element_2_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_element_2_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' expression duration_unit? ')'
  private static boolean partition_element_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && partition_element_2_0_1_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // duration_unit?
  private static boolean partition_element_2_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_2_0_1_0_2")) return false;
    duration_unit(builder_, level_ + 1);
    return true;
  }

  // expression duration_unit?
  private static boolean partition_element_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_2_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && partition_element_2_0_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // duration_unit?
  private static boolean partition_element_2_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_2_0_1_1_1")) return false;
    duration_unit(builder_, level_ + 1);
    return true;
  }

  // (in_tablespace_clause | INDEX in_tablespace_clause | LONG in_tablespace_clause)*
  private static boolean partition_element_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_element_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "partition_element_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // in_tablespace_clause | INDEX in_tablespace_clause | LONG in_tablespace_clause
  private static boolean partition_element_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = in_tablespace_clause(builder_, level_ + 1);
    if (!result_) result_ = partition_element_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = partition_element_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INDEX in_tablespace_clause
  private static boolean partition_element_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INDEX);
    result_ = result_ && in_tablespace_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LONG in_tablespace_clause
  private static boolean partition_element_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_element_3_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LONG);
    result_ = result_ && in_tablespace_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // YEAR | YEARS | MONTH | MONTHS | DAY | DAYS | HOUR | HOURS | MINUTE | MINUTES | SECOND | SECONDS | MICROSECOND | MICROSECONDS
  private static boolean duration_unit(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "duration_unit")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_YEAR);
    if (!result_) result_ = consumeToken(builder_, DB2_YEARS);
    if (!result_) result_ = consumeToken(builder_, DB2_MONTH);
    if (!result_) result_ = consumeToken(builder_, DB2_MONTHS);
    if (!result_) result_ = consumeToken(builder_, DB2_DAY);
    if (!result_) result_ = consumeToken(builder_, DB2_DAYS);
    if (!result_) result_ = consumeToken(builder_, DB2_HOUR);
    if (!result_) result_ = consumeToken(builder_, DB2_HOURS);
    if (!result_) result_ = consumeToken(builder_, DB2_MINUTE);
    if (!result_) result_ = consumeToken(builder_, DB2_MINUTES);
    if (!result_) result_ = consumeToken(builder_, DB2_SECOND);
    if (!result_) result_ = consumeToken(builder_, DB2_SECONDS);
    if (!result_) result_ = consumeToken(builder_, DB2_MICROSECOND);
    if (!result_) result_ = consumeToken(builder_, DB2_MICROSECONDS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (STARTING FROM? boundary_value (INCLUSIVE | EXCLUSIVE)?)? ENDING AT? boundary_value (INCLUSIVE | EXCLUSIVE)? | STARTING FROM? boundary_value (INCLUSIVE | EXCLUSIVE)?
  public static boolean boundary_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = boundary_spec_0(builder_, level_ + 1);
    if (!result_) result_ = boundary_spec_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (STARTING FROM? boundary_value (INCLUSIVE | EXCLUSIVE)?)? ENDING AT? boundary_value (INCLUSIVE | EXCLUSIVE)?
  private static boolean boundary_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = boundary_spec_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ENDING);
    result_ = result_ && boundary_spec_0_2(builder_, level_ + 1);
    result_ = result_ && boundary_value(builder_, level_ + 1);
    result_ = result_ && boundary_spec_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (STARTING FROM? boundary_value (INCLUSIVE | EXCLUSIVE)?)?
  private static boolean boundary_spec_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_0_0")) return false;
    boundary_spec_0_0_0(builder_, level_ + 1);
    return true;
  }

  // STARTING FROM? boundary_value (INCLUSIVE | EXCLUSIVE)?
  private static boolean boundary_spec_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_STARTING);
    result_ = result_ && boundary_spec_0_0_0_1(builder_, level_ + 1);
    result_ = result_ && boundary_value(builder_, level_ + 1);
    result_ = result_ && boundary_spec_0_0_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FROM?
  private static boolean boundary_spec_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_0_0_0_1")) return false;
    consumeToken(builder_, DB2_FROM);
    return true;
  }

  // (INCLUSIVE | EXCLUSIVE)?
  private static boolean boundary_spec_0_0_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_0_0_0_3")) return false;
    boundary_spec_0_0_0_3_0(builder_, level_ + 1);
    return true;
  }

  // INCLUSIVE | EXCLUSIVE
  private static boolean boundary_spec_0_0_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_0_0_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCLUSIVE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXCLUSIVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AT?
  private static boolean boundary_spec_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_0_2")) return false;
    consumeToken(builder_, DB2_AT);
    return true;
  }

  // (INCLUSIVE | EXCLUSIVE)?
  private static boolean boundary_spec_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_0_4")) return false;
    boundary_spec_0_4_0(builder_, level_ + 1);
    return true;
  }

  // INCLUSIVE | EXCLUSIVE
  private static boolean boundary_spec_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCLUSIVE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXCLUSIVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STARTING FROM? boundary_value (INCLUSIVE | EXCLUSIVE)?
  private static boolean boundary_spec_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_STARTING);
    result_ = result_ && boundary_spec_1_1(builder_, level_ + 1);
    result_ = result_ && boundary_value(builder_, level_ + 1);
    result_ = result_ && boundary_spec_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FROM?
  private static boolean boundary_spec_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_1_1")) return false;
    consumeToken(builder_, DB2_FROM);
    return true;
  }

  // (INCLUSIVE | EXCLUSIVE)?
  private static boolean boundary_spec_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_1_3")) return false;
    boundary_spec_1_3_0(builder_, level_ + 1);
    return true;
  }

  // INCLUSIVE | EXCLUSIVE
  private static boolean boundary_spec_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_spec_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCLUSIVE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXCLUSIVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' boundary_item (',' boundary_item)* ')' | boundary_item
  private static boolean boundary_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_value")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = boundary_value_0(builder_, level_ + 1);
    if (!result_) result_ = boundary_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' boundary_item (',' boundary_item)* ')'
  private static boolean boundary_value_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_value_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && boundary_item(builder_, level_ + 1);
    result_ = result_ && boundary_value_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' boundary_item)*
  private static boolean boundary_value_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_value_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!boundary_value_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "boundary_value_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' boundary_item
  private static boolean boundary_value_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_value_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && boundary_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MINVALUE | MAXVALUE | expression
  private static boolean boundary_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "boundary_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MINVALUE);
    if (!result_) result_ = consumeToken(builder_, DB2_MAXVALUE);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CCSID (ASCII | UNICODE | EBCDIC)
  public static boolean ccsid_table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ccsid_table_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CCSID);
    result_ = result_ && ccsid_table_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASCII | UNICODE | EBCDIC
  private static boolean ccsid_table_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ccsid_table_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ASCII);
    if (!result_) result_ = consumeToken(builder_, DB2_UNICODE);
    if (!result_) result_ = consumeToken(builder_, DB2_EBCDIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // type_element_built_in | <<ref SqlCompositeElementTypes.SQL_TYPE_REFERENCE>>
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_built_in(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && (last_.getTokenType() == DB2_TYPE_ELEMENT || Db2GeneratedParser.type_extends_(last_.getTokenType(), DB2_TYPE_ELEMENT))) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DB2_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // (SMALLINT | INTEGER | INT | BIGINT | REAL | DATE | XML | BOOLEAN | "DATALINK" length_definition? | "ROWID" | CURSOR | (DECIMAL | DEC | NUMERIC | NUM) precision_definition? | FLOAT length_definition? | DOUBLE PRECISION? | DECFLOAT length_definition? | TIME | TIMESTAMP length_definition? (WITH TIME "ZONE")? | LONG (VARCHAR | VARGRAPHIC) | (CHARACTER | CHAR) (VARYING length_definition | LARGE OBJECT length_definition? | length_definition?) | VARCHAR length_definition | (NATIONAL (CHARACTER | CHAR) | NCHAR) (VARYING length_definition | length_definition?) | NVARCHAR length_definition | (CLOB | DBCLOB | NCLOB | BLOB | BINARY LARGE OBJECT) length_definition? | BINARY length_definition? | "VARBINARY" length_definition | GRAPHIC length_definition? | VARGRAPHIC length_definition) for_bit_data? ccsid_type_option?
  public static boolean type_element_built_in(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_built_in_0(builder_, level_ + 1);
    result_ = result_ && type_element_built_in_1(builder_, level_ + 1);
    result_ = result_ && type_element_built_in_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // SMALLINT | INTEGER | INT | BIGINT | REAL | DATE | XML | BOOLEAN | "DATALINK" length_definition? | "ROWID" | CURSOR | (DECIMAL | DEC | NUMERIC | NUM) precision_definition? | FLOAT length_definition? | DOUBLE PRECISION? | DECFLOAT length_definition? | TIME | TIMESTAMP length_definition? (WITH TIME "ZONE")? | LONG (VARCHAR | VARGRAPHIC) | (CHARACTER | CHAR) (VARYING length_definition | LARGE OBJECT length_definition? | length_definition?) | VARCHAR length_definition | (NATIONAL (CHARACTER | CHAR) | NCHAR) (VARYING length_definition | length_definition?) | NVARCHAR length_definition | (CLOB | DBCLOB | NCLOB | BLOB | BINARY LARGE OBJECT) length_definition? | BINARY length_definition? | "VARBINARY" length_definition | GRAPHIC length_definition? | VARGRAPHIC length_definition
  private static boolean type_element_built_in_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, DB2_INTEGER);
    if (!result_) result_ = consumeToken(builder_, DB2_INT);
    if (!result_) result_ = consumeToken(builder_, DB2_BIGINT);
    if (!result_) result_ = consumeToken(builder_, DB2_REAL);
    if (!result_) result_ = consumeToken(builder_, DB2_DATE);
    if (!result_) result_ = consumeToken(builder_, DB2_XML);
    if (!result_) result_ = consumeToken(builder_, DB2_BOOLEAN);
    if (!result_) result_ = type_element_built_in_0_8(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "ROWID");
    if (!result_) result_ = consumeToken(builder_, DB2_CURSOR);
    if (!result_) result_ = type_element_built_in_0_11(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_12(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_13(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_14(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_TIME);
    if (!result_) result_ = type_element_built_in_0_16(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_17(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_18(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_19(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_20(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_21(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_22(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_23(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_24(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_25(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_26(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "DATALINK" length_definition?
  private static boolean type_element_built_in_0_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "DATALINK");
    result_ = result_ && type_element_built_in_0_8_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_built_in_0_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_8_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (DECIMAL | DEC | NUMERIC | NUM) precision_definition?
  private static boolean type_element_built_in_0_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_built_in_0_11_0(builder_, level_ + 1);
    result_ = result_ && type_element_built_in_0_11_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DECIMAL | DEC | NUMERIC | NUM
  private static boolean type_element_built_in_0_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, DB2_DEC);
    if (!result_) result_ = consumeToken(builder_, DB2_NUMERIC);
    if (!result_) result_ = consumeToken(builder_, DB2_NUM);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // precision_definition?
  private static boolean type_element_built_in_0_11_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_11_1")) return false;
    precision_definition(builder_, level_ + 1);
    return true;
  }

  // FLOAT length_definition?
  private static boolean type_element_built_in_0_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_12")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FLOAT);
    result_ = result_ && type_element_built_in_0_12_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_built_in_0_12_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_12_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // DOUBLE PRECISION?
  private static boolean type_element_built_in_0_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_13")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DOUBLE);
    result_ = result_ && type_element_built_in_0_13_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PRECISION?
  private static boolean type_element_built_in_0_13_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_13_1")) return false;
    consumeToken(builder_, DB2_PRECISION);
    return true;
  }

  // DECFLOAT length_definition?
  private static boolean type_element_built_in_0_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_14")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DECFLOAT);
    result_ = result_ && type_element_built_in_0_14_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_built_in_0_14_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_14_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // TIMESTAMP length_definition? (WITH TIME "ZONE")?
  private static boolean type_element_built_in_0_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_16")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TIMESTAMP);
    result_ = result_ && type_element_built_in_0_16_1(builder_, level_ + 1);
    result_ = result_ && type_element_built_in_0_16_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_built_in_0_16_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_16_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (WITH TIME "ZONE")?
  private static boolean type_element_built_in_0_16_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_16_2")) return false;
    type_element_built_in_0_16_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH TIME "ZONE"
  private static boolean type_element_built_in_0_16_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_16_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_TIME);
    result_ = result_ && consumeToken(builder_, "ZONE");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LONG (VARCHAR | VARGRAPHIC)
  private static boolean type_element_built_in_0_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_17")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LONG);
    result_ = result_ && type_element_built_in_0_17_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VARCHAR | VARGRAPHIC
  private static boolean type_element_built_in_0_17_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_17_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VARCHAR);
    if (!result_) result_ = consumeToken(builder_, DB2_VARGRAPHIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CHARACTER | CHAR) (VARYING length_definition | LARGE OBJECT length_definition? | length_definition?)
  private static boolean type_element_built_in_0_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_18")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_built_in_0_18_0(builder_, level_ + 1);
    result_ = result_ && type_element_built_in_0_18_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHARACTER | CHAR
  private static boolean type_element_built_in_0_18_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_18_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, DB2_CHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VARYING length_definition | LARGE OBJECT length_definition? | length_definition?
  private static boolean type_element_built_in_0_18_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_18_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_built_in_0_18_1_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_18_1_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_18_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VARYING length_definition
  private static boolean type_element_built_in_0_18_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_18_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VARYING);
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LARGE OBJECT length_definition?
  private static boolean type_element_built_in_0_18_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_18_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LARGE);
    result_ = result_ && consumeToken(builder_, DB2_OBJECT);
    result_ = result_ && type_element_built_in_0_18_1_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_built_in_0_18_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_18_1_1_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // length_definition?
  private static boolean type_element_built_in_0_18_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_18_1_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // VARCHAR length_definition
  private static boolean type_element_built_in_0_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_19")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VARCHAR);
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (NATIONAL (CHARACTER | CHAR) | NCHAR) (VARYING length_definition | length_definition?)
  private static boolean type_element_built_in_0_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_20")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_built_in_0_20_0(builder_, level_ + 1);
    result_ = result_ && type_element_built_in_0_20_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NATIONAL (CHARACTER | CHAR) | NCHAR
  private static boolean type_element_built_in_0_20_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_20_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_built_in_0_20_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_NCHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NATIONAL (CHARACTER | CHAR)
  private static boolean type_element_built_in_0_20_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_20_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NATIONAL);
    result_ = result_ && type_element_built_in_0_20_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHARACTER | CHAR
  private static boolean type_element_built_in_0_20_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_20_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, DB2_CHAR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VARYING length_definition | length_definition?
  private static boolean type_element_built_in_0_20_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_20_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_built_in_0_20_1_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_built_in_0_20_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // VARYING length_definition
  private static boolean type_element_built_in_0_20_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_20_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VARYING);
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_built_in_0_20_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_20_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // NVARCHAR length_definition
  private static boolean type_element_built_in_0_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_21")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NVARCHAR);
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CLOB | DBCLOB | NCLOB | BLOB | BINARY LARGE OBJECT) length_definition?
  private static boolean type_element_built_in_0_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_22")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element_built_in_0_22_0(builder_, level_ + 1);
    result_ = result_ && type_element_built_in_0_22_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CLOB | DBCLOB | NCLOB | BLOB | BINARY LARGE OBJECT
  private static boolean type_element_built_in_0_22_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_22_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CLOB);
    if (!result_) result_ = consumeToken(builder_, DB2_DBCLOB);
    if (!result_) result_ = consumeToken(builder_, DB2_NCLOB);
    if (!result_) result_ = consumeToken(builder_, DB2_BLOB);
    if (!result_) result_ = type_element_built_in_0_22_0_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BINARY LARGE OBJECT
  private static boolean type_element_built_in_0_22_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_22_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BINARY);
    result_ = result_ && consumeToken(builder_, DB2_LARGE);
    result_ = result_ && consumeToken(builder_, DB2_OBJECT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_built_in_0_22_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_22_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // BINARY length_definition?
  private static boolean type_element_built_in_0_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_23")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BINARY);
    result_ = result_ && type_element_built_in_0_23_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_built_in_0_23_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_23_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // "VARBINARY" length_definition
  private static boolean type_element_built_in_0_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_24")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "VARBINARY");
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GRAPHIC length_definition?
  private static boolean type_element_built_in_0_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_25")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_GRAPHIC);
    result_ = result_ && type_element_built_in_0_25_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_built_in_0_25_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_25_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // VARGRAPHIC length_definition
  private static boolean type_element_built_in_0_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_0_26")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VARGRAPHIC);
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // for_bit_data?
  private static boolean type_element_built_in_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_1")) return false;
    for_bit_data(builder_, level_ + 1);
    return true;
  }

  // ccsid_type_option?
  private static boolean type_element_built_in_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_built_in_2")) return false;
    ccsid_type_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CCSID (ASCII | UNICODE | number)
  private static boolean ccsid_type_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ccsid_type_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CCSID);
    result_ = result_ && ccsid_type_option_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ASCII | UNICODE | number
  private static boolean ccsid_type_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "ccsid_type_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ASCII);
    if (!result_) result_ = consumeToken(builder_, DB2_UNICODE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' number measure? ("OCTETS" | "CODEUNITS16" | "CODEUNITS32")? ')'
  private static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && length_definition_2(builder_, level_ + 1);
    result_ = result_ && length_definition_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // measure?
  private static boolean length_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition_2")) return false;
    measure(builder_, level_ + 1);
    return true;
  }

  // ("OCTETS" | "CODEUNITS16" | "CODEUNITS32")?
  private static boolean length_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition_3")) return false;
    length_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // "OCTETS" | "CODEUNITS16" | "CODEUNITS32"
  private static boolean length_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "OCTETS");
    if (!result_) result_ = consumeToken(builder_, "CODEUNITS16");
    if (!result_) result_ = consumeToken(builder_, "CODEUNITS32");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' number (',' number)? ')'
  private static boolean precision_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "precision_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && precision_definition_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' number)?
  private static boolean precision_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "precision_definition_2")) return false;
    precision_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' number
  private static boolean precision_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "precision_definition_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // FOR (BIT | "SBCS" | MIXED) DATA
  public static boolean for_bit_data(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_bit_data")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FOR);
    result_ = result_ && for_bit_data_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BIT | "SBCS" | MIXED
  private static boolean for_bit_data_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "for_bit_data_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BIT);
    if (!result_) result_ = consumeToken(builder_, "SBCS");
    if (!result_) result_ = consumeToken(builder_, DB2_MIXED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier type_element | type_element
  public static boolean name_type_element_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "name_type_element_opt")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = name_type_element_opt_0(builder_, level_ + 1);
    if (!result_) result_ = type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // identifier type_element
  private static boolean name_type_element_opt_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "name_type_element_opt_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <<Db2PlParsing.function_parameter_list>>
  public static boolean method_parameter_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "method_parameter_list")) return false;
    return Db2PlParsing.function_parameter_list(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // <<Db2PlParsing.returns_ex_clause>>
  public static boolean returns_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "returns_clause")) return false;
    return Db2PlParsing.returns_ex_clause(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // type_element (default_clause | CONSTANT expression)?
  public static boolean variable_definition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_definition_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && variable_definition_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (default_clause | CONSTANT expression)?
  private static boolean variable_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_definition_tail_1")) return false;
    variable_definition_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // default_clause | CONSTANT expression
  private static boolean variable_definition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_definition_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = variable_definition_tail_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONSTANT expression
  private static boolean variable_definition_tail_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "variable_definition_tail_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CONSTANT);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (create_table_as_clause | table_element_list | create_table_like_clause) temp_table_option*
  public static boolean temp_table_definition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temp_table_definition_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = temp_table_definition_tail_0(builder_, level_ + 1);
    result_ = result_ && temp_table_definition_tail_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // create_table_as_clause | table_element_list | create_table_like_clause
  private static boolean temp_table_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temp_table_definition_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_as_clause(builder_, level_ + 1);
    if (!result_) result_ = table_element_list(builder_, level_ + 1);
    if (!result_) result_ = create_table_like_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // temp_table_option*
  private static boolean temp_table_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temp_table_definition_tail_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!temp_table_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "temp_table_definition_tail_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // ON COMMIT (DELETE | PRESERVE) ROWS | NOT LOGGED (ON ROLLBACK (DELETE | PRESERVE) ROWS)? | LOGGED | WITH REPLACE | in_tablespace_clause | distribution_clause | copy_option
  private static boolean temp_table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temp_table_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = temp_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = temp_table_option_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_LOGGED);
    if (!result_) result_ = temp_table_option_3(builder_, level_ + 1);
    if (!result_) result_ = in_tablespace_clause(builder_, level_ + 1);
    if (!result_) result_ = distribution_clause(builder_, level_ + 1);
    if (!result_) result_ = copy_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ON COMMIT (DELETE | PRESERVE) ROWS
  private static boolean temp_table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temp_table_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ON);
    result_ = result_ && consumeToken(builder_, DB2_COMMIT);
    result_ = result_ && temp_table_option_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ROWS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DELETE | PRESERVE
  private static boolean temp_table_option_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temp_table_option_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DELETE);
    if (!result_) result_ = consumeToken(builder_, DB2_PRESERVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT LOGGED (ON ROLLBACK (DELETE | PRESERVE) ROWS)?
  private static boolean temp_table_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temp_table_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && consumeToken(builder_, DB2_LOGGED);
    result_ = result_ && temp_table_option_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ON ROLLBACK (DELETE | PRESERVE) ROWS)?
  private static boolean temp_table_option_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temp_table_option_1_2")) return false;
    temp_table_option_1_2_0(builder_, level_ + 1);
    return true;
  }

  // ON ROLLBACK (DELETE | PRESERVE) ROWS
  private static boolean temp_table_option_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temp_table_option_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ON);
    result_ = result_ && consumeToken(builder_, DB2_ROLLBACK);
    result_ = result_ && temp_table_option_1_2_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ROWS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DELETE | PRESERVE
  private static boolean temp_table_option_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temp_table_option_1_2_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DELETE);
    if (!result_) result_ = consumeToken(builder_, DB2_PRESERVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH REPLACE
  private static boolean temp_table_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "temp_table_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_REPLACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ENABLE | DISABLE
  public static boolean enable_disable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ENABLE);
    if (!result_) result_ = consumeToken(builder_, DB2_DISABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // YES | NO
  public static boolean yes_no(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "yes_no")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_YES);
    if (!result_) result_ = consumeToken(builder_, DB2_NO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ON | OFF
  public static boolean on_off(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_off")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ON);
    if (!result_) result_ = consumeToken(builder_, DB2_OFF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WITH | WITHOUT
  public static boolean with_without(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_without")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    if (!result_) result_ = consumeToken(builder_, DB2_WITHOUT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ALLOW | DISALLOW
  public static boolean allow_disallow(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "allow_disallow")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALLOW);
    if (!result_) result_ = consumeToken(builder_, DB2_DISALLOW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // IMMEDIATE | DEFERRED
  public static boolean immediate_deferred(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "immediate_deferred")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_IMMEDIATE);
    if (!result_) result_ = consumeToken(builder_, DB2_DEFERRED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ASENSITIVE | INSENSITIVE
  public static boolean asensitive_insensitive(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "asensitive_insensitive")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ASENSITIVE);
    if (!result_) result_ = consumeToken(builder_, DB2_INSENSITIVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (BASE | EXTENDED)?
  public static boolean base_extended_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "base_extended_opt")) return false;
    base_extended_opt_0(builder_, level_ + 1);
    return true;
  }

  // BASE | EXTENDED
  private static boolean base_extended_opt_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "base_extended_opt_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BASE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXTENDED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // "K" | "M" | "G"
  public static boolean measure(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "measure")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "K");
    if (!result_) result_ = consumeToken(builder_, "M");
    if (!result_) result_ = consumeToken(builder_, "G");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DAY | DAYS | HOUR | HOURS | MINUTE | MINUTES | SECOND | SECONDS
  public static boolean time_measure(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "time_measure")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DAY);
    if (!result_) result_ = consumeToken(builder_, DB2_DAYS);
    if (!result_) result_ = consumeToken(builder_, DB2_HOUR);
    if (!result_) result_ = consumeToken(builder_, DB2_HOURS);
    if (!result_) result_ = consumeToken(builder_, DB2_MINUTE);
    if (!result_) result_ = consumeToken(builder_, DB2_MINUTES);
    if (!result_) result_ = consumeToken(builder_, DB2_SECOND);
    if (!result_) result_ = consumeToken(builder_, DB2_SECONDS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (CHECKING EVERY number (SECOND | SECONDS)?)?
  public static boolean checking_every_n_seconds(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checking_every_n_seconds")) return false;
    checking_every_n_seconds_0(builder_, level_ + 1);
    return true;
  }

  // CHECKING EVERY number (SECOND | SECONDS)?
  private static boolean checking_every_n_seconds_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checking_every_n_seconds_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CHECKING);
    result_ = result_ && consumeToken(builder_, DB2_EVERY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && checking_every_n_seconds_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (SECOND | SECONDS)?
  private static boolean checking_every_n_seconds_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checking_every_n_seconds_0_3")) return false;
    checking_every_n_seconds_0_3_0(builder_, level_ + 1);
    return true;
  }

  // SECOND | SECONDS
  private static boolean checking_every_n_seconds_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checking_every_n_seconds_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SECOND);
    if (!result_) result_ = consumeToken(builder_, DB2_SECONDS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // number (TO number)?
  public static boolean number_range(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_range")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && number_range_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (TO number)?
  private static boolean number_range_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_range_1")) return false;
    number_range_1_0(builder_, level_ + 1);
    return true;
  }

  // TO number
  private static boolean number_range_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "number_range_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TO);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ON (DBPARTITIONNUM | DBPARTITIONNUMS | "MEMBER" | "MEMBERS" | DATABASE PARTITION | DATABASE PARTITIONS) <<db_partitions_clause>>
  public static boolean on_db_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_db_partitions_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ON);
    result_ = result_ && on_db_partitions_clause_1(builder_, level_ + 1);
    result_ = result_ && Db2Ddl2Parsing.db_partitions_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DBPARTITIONNUM | DBPARTITIONNUMS | "MEMBER" | "MEMBERS" | DATABASE PARTITION | DATABASE PARTITIONS
  private static boolean on_db_partitions_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_db_partitions_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DBPARTITIONNUM);
    if (!result_) result_ = consumeToken(builder_, DB2_DBPARTITIONNUMS);
    if (!result_) result_ = consumeToken(builder_, "MEMBER");
    if (!result_) result_ = consumeToken(builder_, "MEMBERS");
    if (!result_) result_ = on_db_partitions_clause_1_4(builder_, level_ + 1);
    if (!result_) result_ = on_db_partitions_clause_1_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE PARTITION
  private static boolean on_db_partitions_clause_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_db_partitions_clause_1_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATABASE);
    result_ = result_ && consumeToken(builder_, DB2_PARTITION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE PARTITIONS
  private static boolean on_db_partitions_clause_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_db_partitions_clause_1_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATABASE);
    result_ = result_ && consumeToken(builder_, DB2_PARTITIONS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier
  public static boolean server_option_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "server_option_name")) return false;
    return parseIdentifier(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // identifier
  public static boolean wrapper_option_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "wrapper_option_name")) return false;
    return parseIdentifier(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // identifier
  public static boolean nickname_option_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "nickname_option_name")) return false;
    return parseIdentifier(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // identifier
  public static boolean column_option_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_name")) return false;
    return parseIdentifier(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // (ALL | AUDIT | CHECKING | CONTEXT | OBJMAINT | SECMAINT | SYSADMIN | VALIDATE | EXECUTE (with_without DATA)?) STATUS (BOTH | FAILURE | NONE | SUCCESS)
  public static boolean audit_category(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_category")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = audit_category_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_STATUS);
    result_ = result_ && audit_category_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL | AUDIT | CHECKING | CONTEXT | OBJMAINT | SECMAINT | SYSADMIN | VALIDATE | EXECUTE (with_without DATA)?
  private static boolean audit_category_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_category_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) result_ = consumeToken(builder_, DB2_AUDIT);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECKING);
    if (!result_) result_ = consumeToken(builder_, DB2_CONTEXT);
    if (!result_) result_ = consumeToken(builder_, DB2_OBJMAINT);
    if (!result_) result_ = consumeToken(builder_, DB2_SECMAINT);
    if (!result_) result_ = consumeToken(builder_, DB2_SYSADMIN);
    if (!result_) result_ = consumeToken(builder_, DB2_VALIDATE);
    if (!result_) result_ = audit_category_0_8(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXECUTE (with_without DATA)?
  private static boolean audit_category_0_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_category_0_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_EXECUTE);
    result_ = result_ && audit_category_0_8_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (with_without DATA)?
  private static boolean audit_category_0_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_category_0_8_1")) return false;
    audit_category_0_8_1_0(builder_, level_ + 1);
    return true;
  }

  // with_without DATA
  private static boolean audit_category_0_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_category_0_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = with_without(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BOTH | FAILURE | NONE | SUCCESS
  private static boolean audit_category_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_category_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BOTH);
    if (!result_) result_ = consumeToken(builder_, DB2_FAILURE);
    if (!result_) result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) result_ = consumeToken(builder_, DB2_SUCCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // NONE | (ON (COORDINATOR ("MEMBER" | DATABASE? PARTITION) | ALL ("MEMBERS" | DATABASE? PARTITIONS)))? (WITHOUT DETAILS | WITH (DETAILS | SECTION) (INCLUDE "ACTUALS" BASE)? (AND VALUES)?)?
  public static boolean collect_activity_data_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) result_ = collect_activity_data_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ON (COORDINATOR ("MEMBER" | DATABASE? PARTITION) | ALL ("MEMBERS" | DATABASE? PARTITIONS)))? (WITHOUT DETAILS | WITH (DETAILS | SECTION) (INCLUDE "ACTUALS" BASE)? (AND VALUES)?)?
  private static boolean collect_activity_data_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = collect_activity_data_clause_1_0(builder_, level_ + 1);
    result_ = result_ && collect_activity_data_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ON (COORDINATOR ("MEMBER" | DATABASE? PARTITION) | ALL ("MEMBERS" | DATABASE? PARTITIONS)))?
  private static boolean collect_activity_data_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_0")) return false;
    collect_activity_data_clause_1_0_0(builder_, level_ + 1);
    return true;
  }

  // ON (COORDINATOR ("MEMBER" | DATABASE? PARTITION) | ALL ("MEMBERS" | DATABASE? PARTITIONS))
  private static boolean collect_activity_data_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ON);
    result_ = result_ && collect_activity_data_clause_1_0_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COORDINATOR ("MEMBER" | DATABASE? PARTITION) | ALL ("MEMBERS" | DATABASE? PARTITIONS)
  private static boolean collect_activity_data_clause_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = collect_activity_data_clause_1_0_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = collect_activity_data_clause_1_0_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COORDINATOR ("MEMBER" | DATABASE? PARTITION)
  private static boolean collect_activity_data_clause_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COORDINATOR);
    result_ = result_ && collect_activity_data_clause_1_0_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "MEMBER" | DATABASE? PARTITION
  private static boolean collect_activity_data_clause_1_0_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_0_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "MEMBER");
    if (!result_) result_ = collect_activity_data_clause_1_0_0_1_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE? PARTITION
  private static boolean collect_activity_data_clause_1_0_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_0_0_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = collect_activity_data_clause_1_0_0_1_0_1_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_PARTITION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE?
  private static boolean collect_activity_data_clause_1_0_0_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_0_0_1_0_1_1_0")) return false;
    consumeToken(builder_, DB2_DATABASE);
    return true;
  }

  // ALL ("MEMBERS" | DATABASE? PARTITIONS)
  private static boolean collect_activity_data_clause_1_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_0_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALL);
    result_ = result_ && collect_activity_data_clause_1_0_0_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "MEMBERS" | DATABASE? PARTITIONS
  private static boolean collect_activity_data_clause_1_0_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_0_0_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "MEMBERS");
    if (!result_) result_ = collect_activity_data_clause_1_0_0_1_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE? PARTITIONS
  private static boolean collect_activity_data_clause_1_0_0_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_0_0_1_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = collect_activity_data_clause_1_0_0_1_1_1_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_PARTITIONS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE?
  private static boolean collect_activity_data_clause_1_0_0_1_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_0_0_1_1_1_1_0")) return false;
    consumeToken(builder_, DB2_DATABASE);
    return true;
  }

  // (WITHOUT DETAILS | WITH (DETAILS | SECTION) (INCLUDE "ACTUALS" BASE)? (AND VALUES)?)?
  private static boolean collect_activity_data_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_1")) return false;
    collect_activity_data_clause_1_1_0(builder_, level_ + 1);
    return true;
  }

  // WITHOUT DETAILS | WITH (DETAILS | SECTION) (INCLUDE "ACTUALS" BASE)? (AND VALUES)?
  private static boolean collect_activity_data_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = collect_activity_data_clause_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = collect_activity_data_clause_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITHOUT DETAILS
  private static boolean collect_activity_data_clause_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITHOUT);
    result_ = result_ && consumeToken(builder_, DB2_DETAILS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH (DETAILS | SECTION) (INCLUDE "ACTUALS" BASE)? (AND VALUES)?
  private static boolean collect_activity_data_clause_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && collect_activity_data_clause_1_1_0_1_1(builder_, level_ + 1);
    result_ = result_ && collect_activity_data_clause_1_1_0_1_2(builder_, level_ + 1);
    result_ = result_ && collect_activity_data_clause_1_1_0_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DETAILS | SECTION
  private static boolean collect_activity_data_clause_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DETAILS);
    if (!result_) result_ = consumeToken(builder_, DB2_SECTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (INCLUDE "ACTUALS" BASE)?
  private static boolean collect_activity_data_clause_1_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_1_0_1_2")) return false;
    collect_activity_data_clause_1_1_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // INCLUDE "ACTUALS" BASE
  private static boolean collect_activity_data_clause_1_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_1_0_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCLUDE);
    result_ = result_ && consumeToken(builder_, "ACTUALS");
    result_ = result_ && consumeToken(builder_, DB2_BASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (AND VALUES)?
  private static boolean collect_activity_data_clause_1_1_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_1_0_1_3")) return false;
    collect_activity_data_clause_1_1_0_1_3_0(builder_, level_ + 1);
    return true;
  }

  // AND VALUES
  private static boolean collect_activity_data_clause_1_1_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collect_activity_data_clause_1_1_0_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AND);
    result_ = result_ && consumeToken(builder_, DB2_VALUES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // COLLECT ACTIVITY DATA collect_activity_data_clause | STOP EXECUTION | CONTINUE | FORCE APPLICATION | REMAP ACTIVITY TO <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>> ((NO | LOG) EVENT MONITOR RECORD)?
  public static boolean threshold_exceeded_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_exceeded_action")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = threshold_exceeded_action_0(builder_, level_ + 1);
    if (!result_) result_ = threshold_exceeded_action_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_CONTINUE);
    if (!result_) result_ = threshold_exceeded_action_3(builder_, level_ + 1);
    if (!result_) result_ = threshold_exceeded_action_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT ACTIVITY DATA collect_activity_data_clause
  private static boolean threshold_exceeded_action_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_exceeded_action_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && consumeToken(builder_, DB2_ACTIVITY);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    result_ = result_ && collect_activity_data_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STOP EXECUTION
  private static boolean threshold_exceeded_action_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_exceeded_action_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_STOP);
    result_ = result_ && consumeToken(builder_, DB2_EXECUTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORCE APPLICATION
  private static boolean threshold_exceeded_action_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_exceeded_action_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FORCE);
    result_ = result_ && consumeToken(builder_, DB2_APPLICATION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REMAP ACTIVITY TO <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>> ((NO | LOG) EVENT MONITOR RECORD)?
  private static boolean threshold_exceeded_action_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_exceeded_action_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_REMAP);
    result_ = result_ && consumeToken(builder_, DB2_ACTIVITY);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    result_ = result_ && threshold_exceeded_action_4_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((NO | LOG) EVENT MONITOR RECORD)?
  private static boolean threshold_exceeded_action_4_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_exceeded_action_4_4")) return false;
    threshold_exceeded_action_4_4_0(builder_, level_ + 1);
    return true;
  }

  // (NO | LOG) EVENT MONITOR RECORD
  private static boolean threshold_exceeded_action_4_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_exceeded_action_4_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = threshold_exceeded_action_4_4_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_EVENT);
    result_ = result_ && consumeToken(builder_, DB2_MONITOR);
    result_ = result_ && consumeToken(builder_, DB2_RECORD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO | LOG
  private static boolean threshold_exceeded_action_4_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_exceeded_action_4_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    if (!result_) result_ = consumeToken(builder_, DB2_LOG);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <<threshold_predicate_clause>> | (TOTALDBPARTITIONCONNECTIONS | "TOTALMEMBERCONNECTIONS" | TOTALSCPARTITIONCONNECTIONS | "TOTALSCMEMBERCONNECTIONS" | CONCURRENTWORKLOADOCCURRENCES | CONCURRENTWORKLOADACTIVITIES | UOWTOTALTIME | CONNECTIONIDLETIME) ">" number time_measure?
  public static boolean threshold_predicate(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = Db2Ddl2Parsing.threshold_predicate_clause(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (TOTALDBPARTITIONCONNECTIONS | "TOTALMEMBERCONNECTIONS" | TOTALSCPARTITIONCONNECTIONS | "TOTALSCMEMBERCONNECTIONS" | CONCURRENTWORKLOADOCCURRENCES | CONCURRENTWORKLOADACTIVITIES | UOWTOTALTIME | CONNECTIONIDLETIME) ">" number time_measure?
  private static boolean threshold_predicate_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = threshold_predicate_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && threshold_predicate_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TOTALDBPARTITIONCONNECTIONS | "TOTALMEMBERCONNECTIONS" | TOTALSCPARTITIONCONNECTIONS | "TOTALSCMEMBERCONNECTIONS" | CONCURRENTWORKLOADOCCURRENCES | CONCURRENTWORKLOADACTIVITIES | UOWTOTALTIME | CONNECTIONIDLETIME
  private static boolean threshold_predicate_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TOTALDBPARTITIONCONNECTIONS);
    if (!result_) result_ = consumeToken(builder_, "TOTALMEMBERCONNECTIONS");
    if (!result_) result_ = consumeToken(builder_, DB2_TOTALSCPARTITIONCONNECTIONS);
    if (!result_) result_ = consumeToken(builder_, "TOTALSCMEMBERCONNECTIONS");
    if (!result_) result_ = consumeToken(builder_, DB2_CONCURRENTWORKLOADOCCURRENCES);
    if (!result_) result_ = consumeToken(builder_, DB2_CONCURRENTWORKLOADACTIVITIES);
    if (!result_) result_ = consumeToken(builder_, DB2_UOWTOTALTIME);
    if (!result_) result_ = consumeToken(builder_, DB2_CONNECTIONIDLETIME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // time_measure?
  private static boolean threshold_predicate_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_1_3")) return false;
    time_measure(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ACTIVITY (LIFETIME | QUEUETIME | EXECUTETIME | ESTIMATEDCOST | INTERARRIVALTIME) HISTOGRAM TEMPLATE <<ref Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE>>
  public static boolean histogram_template_activity_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "histogram_template_activity_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ACTIVITY);
    result_ = result_ && histogram_template_activity_option_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_HISTOGRAM);
    result_ = result_ && consumeToken(builder_, DB2_TEMPLATE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LIFETIME | QUEUETIME | EXECUTETIME | ESTIMATEDCOST | INTERARRIVALTIME
  private static boolean histogram_template_activity_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "histogram_template_activity_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LIFETIME);
    if (!result_) result_ = consumeToken(builder_, DB2_QUEUETIME);
    if (!result_) result_ = consumeToken(builder_, DB2_EXECUTETIME);
    if (!result_) result_ = consumeToken(builder_, DB2_ESTIMATEDCOST);
    if (!result_) result_ = consumeToken(builder_, DB2_INTERARRIVALTIME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // histogram_template_activity_option | (REQUEST EXECUTETIME | "UOW" LIFETIME) HISTOGRAM TEMPLATE <<ref Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE>>
  public static boolean histogram_template_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "histogram_template_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = histogram_template_activity_option(builder_, level_ + 1);
    if (!result_) result_ = histogram_template_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (REQUEST EXECUTETIME | "UOW" LIFETIME) HISTOGRAM TEMPLATE <<ref Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE>>
  private static boolean histogram_template_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "histogram_template_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = histogram_template_clause_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_HISTOGRAM);
    result_ = result_ && consumeToken(builder_, DB2_TEMPLATE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REQUEST EXECUTETIME | "UOW" LIFETIME
  private static boolean histogram_template_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "histogram_template_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = histogram_template_clause_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = histogram_template_clause_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REQUEST EXECUTETIME
  private static boolean histogram_template_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "histogram_template_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_REQUEST);
    result_ = result_ && consumeToken(builder_, DB2_EXECUTETIME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "UOW" LIFETIME
  private static boolean histogram_template_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "histogram_template_clause_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "UOW");
    result_ = result_ && consumeToken(builder_, DB2_LIFETIME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DEFAULT | HIGH | MEDIUM | LOW | expression
  private static boolean priority_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "priority_value")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, DB2_HIGH);
    if (!result_) result_ = consumeToken(builder_, DB2_MEDIUM);
    if (!result_) result_ = consumeToken(builder_, DB2_LOW);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // AGENT PRIORITY priority_value | PREFETCH PRIORITY priority_value | BUFFERPOOL PRIORITY priority_value | OUTBOUND CORRELATOR (NONE | string) | COLLECT ACTIVITY DATA collect_activity_data_clause | COLLECT AGGREGATE (ACTIVITY | REQUEST) DATA base_extended_opt | COLLECT AGGREGATE UNIT OF WORK DATA (BASE | NONE)? | COLLECT (REQUEST | ACTIVITY) METRICS (NONE | BASE | EXTENDED) | histogram_template_clause | enable_disable | ("SOFT" | "HARD") "CPU" "SHARES" number | "CPU" "LIMIT" (NONE | number) | "MINIMUM" "RESOURCE" SHARE number PERCENT
  public static boolean service_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = service_option_0(builder_, level_ + 1);
    if (!result_) result_ = service_option_1(builder_, level_ + 1);
    if (!result_) result_ = service_option_2(builder_, level_ + 1);
    if (!result_) result_ = service_option_3(builder_, level_ + 1);
    if (!result_) result_ = service_option_4(builder_, level_ + 1);
    if (!result_) result_ = service_option_5(builder_, level_ + 1);
    if (!result_) result_ = service_option_6(builder_, level_ + 1);
    if (!result_) result_ = service_option_7(builder_, level_ + 1);
    if (!result_) result_ = histogram_template_clause(builder_, level_ + 1);
    if (!result_) result_ = enable_disable(builder_, level_ + 1);
    if (!result_) result_ = service_option_10(builder_, level_ + 1);
    if (!result_) result_ = service_option_11(builder_, level_ + 1);
    if (!result_) result_ = service_option_12(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AGENT PRIORITY priority_value
  private static boolean service_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AGENT);
    result_ = result_ && consumeToken(builder_, DB2_PRIORITY);
    result_ = result_ && priority_value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PREFETCH PRIORITY priority_value
  private static boolean service_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PREFETCH);
    result_ = result_ && consumeToken(builder_, DB2_PRIORITY);
    result_ = result_ && priority_value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BUFFERPOOL PRIORITY priority_value
  private static boolean service_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BUFFERPOOL);
    result_ = result_ && consumeToken(builder_, DB2_PRIORITY);
    result_ = result_ && priority_value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OUTBOUND CORRELATOR (NONE | string)
  private static boolean service_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OUTBOUND);
    result_ = result_ && consumeToken(builder_, DB2_CORRELATOR);
    result_ = result_ && service_option_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NONE | string
  private static boolean service_option_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_3_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT ACTIVITY DATA collect_activity_data_clause
  private static boolean service_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && consumeToken(builder_, DB2_ACTIVITY);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    result_ = result_ && collect_activity_data_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT AGGREGATE (ACTIVITY | REQUEST) DATA base_extended_opt
  private static boolean service_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && consumeToken(builder_, DB2_AGGREGATE);
    result_ = result_ && service_option_5_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    result_ = result_ && base_extended_opt(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ACTIVITY | REQUEST
  private static boolean service_option_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ACTIVITY);
    if (!result_) result_ = consumeToken(builder_, DB2_REQUEST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT AGGREGATE UNIT OF WORK DATA (BASE | NONE)?
  private static boolean service_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && consumeToken(builder_, DB2_AGGREGATE);
    result_ = result_ && consumeToken(builder_, DB2_UNIT);
    result_ = result_ && consumeToken(builder_, DB2_OF);
    result_ = result_ && consumeToken(builder_, DB2_WORK);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    result_ = result_ && service_option_6_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BASE | NONE)?
  private static boolean service_option_6_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_6_6")) return false;
    service_option_6_6_0(builder_, level_ + 1);
    return true;
  }

  // BASE | NONE
  private static boolean service_option_6_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_6_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BASE);
    if (!result_) result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT (REQUEST | ACTIVITY) METRICS (NONE | BASE | EXTENDED)
  private static boolean service_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && service_option_7_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_METRICS);
    result_ = result_ && service_option_7_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REQUEST | ACTIVITY
  private static boolean service_option_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_REQUEST);
    if (!result_) result_ = consumeToken(builder_, DB2_ACTIVITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NONE | BASE | EXTENDED
  private static boolean service_option_7_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_7_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) result_ = consumeToken(builder_, DB2_BASE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXTENDED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ("SOFT" | "HARD") "CPU" "SHARES" number
  private static boolean service_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = service_option_10_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "CPU");
    result_ = result_ && consumeToken(builder_, "SHARES");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "SOFT" | "HARD"
  private static boolean service_option_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "SOFT");
    if (!result_) result_ = consumeToken(builder_, "HARD");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "CPU" "LIMIT" (NONE | number)
  private static boolean service_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "CPU");
    result_ = result_ && consumeToken(builder_, "LIMIT");
    result_ = result_ && service_option_11_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NONE | number
  private static boolean service_option_11_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_11_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "MINIMUM" "RESOURCE" SHARE number PERCENT
  private static boolean service_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "MINIMUM");
    result_ = result_ && consumeToken(builder_, "RESOURCE");
    result_ = result_ && consumeToken(builder_, DB2_SHARE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_PERCENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MAP ACTIVITY (WITHOUT NESTED | WITH NESTED)? TO <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>> | WHEN <<threshold_predicate_clause>> threshold_exceeded_action+ | PREVENT EXECUTION | COUNT ACTIVITY | COLLECT ACTIVITY DATA collect_activity_data_clause | COLLECT AGGREGATE ACTIVITY DATA base_extended_opt
  public static boolean action_types_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = action_types_clause_0(builder_, level_ + 1);
    if (!result_) result_ = action_types_clause_1(builder_, level_ + 1);
    if (!result_) result_ = action_types_clause_2(builder_, level_ + 1);
    if (!result_) result_ = action_types_clause_3(builder_, level_ + 1);
    if (!result_) result_ = action_types_clause_4(builder_, level_ + 1);
    if (!result_) result_ = action_types_clause_5(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_ACTION_TYPES_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // MAP ACTIVITY (WITHOUT NESTED | WITH NESTED)? TO <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>
  private static boolean action_types_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MAP);
    result_ = result_ && consumeToken(builder_, DB2_ACTIVITY);
    result_ = result_ && action_types_clause_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WITHOUT NESTED | WITH NESTED)?
  private static boolean action_types_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause_0_2")) return false;
    action_types_clause_0_2_0(builder_, level_ + 1);
    return true;
  }

  // WITHOUT NESTED | WITH NESTED
  private static boolean action_types_clause_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = action_types_clause_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = action_types_clause_0_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITHOUT NESTED
  private static boolean action_types_clause_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITHOUT);
    result_ = result_ && consumeToken(builder_, DB2_NESTED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH NESTED
  private static boolean action_types_clause_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause_0_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_NESTED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WHEN <<threshold_predicate_clause>> threshold_exceeded_action+
  private static boolean action_types_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WHEN);
    result_ = result_ && Db2Ddl2Parsing.threshold_predicate_clause(builder_, level_ + 1);
    result_ = result_ && action_types_clause_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // threshold_exceeded_action+
  private static boolean action_types_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = threshold_exceeded_action(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!threshold_exceeded_action(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "action_types_clause_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PREVENT EXECUTION
  private static boolean action_types_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PREVENT);
    result_ = result_ && consumeToken(builder_, DB2_EXECUTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COUNT ACTIVITY
  private static boolean action_types_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COUNT);
    result_ = result_ && consumeToken(builder_, DB2_ACTIVITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT ACTIVITY DATA collect_activity_data_clause
  private static boolean action_types_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && consumeToken(builder_, DB2_ACTIVITY);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    result_ = result_ && collect_activity_data_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT AGGREGATE ACTIVITY DATA base_extended_opt
  private static boolean action_types_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "action_types_clause_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && consumeToken(builder_, DB2_AGGREGATE);
    result_ = result_ && consumeToken(builder_, DB2_ACTIVITY);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    result_ = result_ && base_extended_opt(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WORK CLASS <<ref Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE>> work_class_item*
  public static boolean work_class_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "work_class_definition")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_WORK);
    result_ = result_ && consumeToken(builder_, DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    result_ = result_ && work_class_definition_3(builder_, level_ + 1);
    if (result_) {
      marker_.done(DB2_WORK_CLASS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // work_class_item*
  private static boolean work_class_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "work_class_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!work_class_item(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "work_class_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // WORK TYPE (READ | WRITE | CALL | DML | DDL | LOAD | ALL) (FOR <<for_from_to_alter_clause>>)? | <<for_from_to_alter_clause>> | <<schema_alter_clause>> | position_clause | DATA "TAG" number
  private static boolean work_class_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "work_class_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = work_class_item_0(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.for_from_to_alter_clause(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.schema_alter_clause(builder_, level_ + 1);
    if (!result_) result_ = position_clause(builder_, level_ + 1);
    if (!result_) result_ = work_class_item_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WORK TYPE (READ | WRITE | CALL | DML | DDL | LOAD | ALL) (FOR <<for_from_to_alter_clause>>)?
  private static boolean work_class_item_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "work_class_item_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WORK);
    result_ = result_ && consumeToken(builder_, DB2_TYPE);
    result_ = result_ && work_class_item_0_2(builder_, level_ + 1);
    result_ = result_ && work_class_item_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // READ | WRITE | CALL | DML | DDL | LOAD | ALL
  private static boolean work_class_item_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "work_class_item_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_READ);
    if (!result_) result_ = consumeToken(builder_, DB2_WRITE);
    if (!result_) result_ = consumeToken(builder_, DB2_CALL);
    if (!result_) result_ = consumeToken(builder_, DB2_DML);
    if (!result_) result_ = consumeToken(builder_, DB2_DDL);
    if (!result_) result_ = consumeToken(builder_, DB2_LOAD);
    if (!result_) result_ = consumeToken(builder_, DB2_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FOR <<for_from_to_alter_clause>>)?
  private static boolean work_class_item_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "work_class_item_0_3")) return false;
    work_class_item_0_3_0(builder_, level_ + 1);
    return true;
  }

  // FOR <<for_from_to_alter_clause>>
  private static boolean work_class_item_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "work_class_item_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FOR);
    result_ = result_ && Db2Ddl2Parsing.for_from_to_alter_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATA "TAG" number
  private static boolean work_class_item_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "work_class_item_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATA);
    result_ = result_ && consumeToken(builder_, "TAG");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // POSITION (LAST | BEFORE <<ref Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE>> | AFTER <<ref Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE>> | AT number)
  public static boolean position_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "position_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_POSITION);
    result_ = result_ && position_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LAST | BEFORE <<ref Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE>> | AFTER <<ref Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE>> | AT number
  private static boolean position_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "position_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LAST);
    if (!result_) result_ = position_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = position_clause_1_2(builder_, level_ + 1);
    if (!result_) result_ = position_clause_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BEFORE <<ref Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE>>
  private static boolean position_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "position_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BEFORE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AFTER <<ref Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE>>
  private static boolean position_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "position_clause_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AFTER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AT number
  private static boolean position_clause_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "position_clause_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (APPLNAME | SYSTEM_USER | SESSION_USER GROUP? | SESSION_USER ROLE | CURRENT CLIENT_USERID | CURRENT CLIENT_APPLNAME | CURRENT CLIENT_WRKSTNNAME | CURRENT CLIENT_ACCTNG | ADDRESS) '(' string (',' string)* ')'
  public static boolean connection_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_attribute")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = connection_attribute_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && connection_attribute_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // APPLNAME | SYSTEM_USER | SESSION_USER GROUP? | SESSION_USER ROLE | CURRENT CLIENT_USERID | CURRENT CLIENT_APPLNAME | CURRENT CLIENT_WRKSTNNAME | CURRENT CLIENT_ACCTNG | ADDRESS
  private static boolean connection_attribute_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_attribute_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_APPLNAME);
    if (!result_) result_ = consumeToken(builder_, DB2_SYSTEM_USER);
    if (!result_) result_ = connection_attribute_0_2(builder_, level_ + 1);
    if (!result_) result_ = connection_attribute_0_3(builder_, level_ + 1);
    if (!result_) result_ = connection_attribute_0_4(builder_, level_ + 1);
    if (!result_) result_ = connection_attribute_0_5(builder_, level_ + 1);
    if (!result_) result_ = connection_attribute_0_6(builder_, level_ + 1);
    if (!result_) result_ = connection_attribute_0_7(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_ADDRESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SESSION_USER GROUP?
  private static boolean connection_attribute_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_attribute_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SESSION_USER);
    result_ = result_ && connection_attribute_0_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GROUP?
  private static boolean connection_attribute_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_attribute_0_2_1")) return false;
    consumeToken(builder_, DB2_GROUP);
    return true;
  }

  // SESSION_USER ROLE
  private static boolean connection_attribute_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_attribute_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SESSION_USER);
    result_ = result_ && consumeToken(builder_, DB2_ROLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT CLIENT_USERID
  private static boolean connection_attribute_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_attribute_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && consumeToken(builder_, DB2_CLIENT_USERID);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT CLIENT_APPLNAME
  private static boolean connection_attribute_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_attribute_0_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && consumeToken(builder_, DB2_CLIENT_APPLNAME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT CLIENT_WRKSTNNAME
  private static boolean connection_attribute_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_attribute_0_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && consumeToken(builder_, DB2_CLIENT_WRKSTNNAME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CURRENT CLIENT_ACCTNG
  private static boolean connection_attribute_0_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_attribute_0_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && consumeToken(builder_, DB2_CLIENT_ACCTNG);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' string)*
  private static boolean connection_attribute_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_attribute_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!connection_attribute_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "connection_attribute_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' string
  private static boolean connection_attribute_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "connection_attribute_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // enable_disable | allow_disallow DB ACCESS | "MAXIMUM" DEGREE (DEFAULT | number) | SERVICE CLASS <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>> (UNDER <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>)? | POSITION (LAST | FIRST | BEFORE <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>> | AFTER <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>> | AT number) | COLLECT ACTIVITY DATA collect_activity_data_clause | COLLECT AGGREGATE ACTIVITY DATA base_extended_opt | COLLECT AGGREGATE UNIT OF WORK DATA (BASE | NONE)? | COLLECT (LOCK TIMEOUT | DEADLOCK | LOCK WAIT) DATA (WITH HISTORY (AND VALUES)? | WITHOUT HISTORY | NONE)? | COLLECT (UNIT OF WORK DATA | ACTIVITY METRICS | REQUEST METRICS) (NONE | BASE | EXTENDED)? | histogram_template_clause
  public static boolean workload_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = enable_disable(builder_, level_ + 1);
    if (!result_) result_ = workload_option_1(builder_, level_ + 1);
    if (!result_) result_ = workload_option_2(builder_, level_ + 1);
    if (!result_) result_ = workload_option_3(builder_, level_ + 1);
    if (!result_) result_ = workload_option_4(builder_, level_ + 1);
    if (!result_) result_ = workload_option_5(builder_, level_ + 1);
    if (!result_) result_ = workload_option_6(builder_, level_ + 1);
    if (!result_) result_ = workload_option_7(builder_, level_ + 1);
    if (!result_) result_ = workload_option_8(builder_, level_ + 1);
    if (!result_) result_ = workload_option_9(builder_, level_ + 1);
    if (!result_) result_ = histogram_template_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // allow_disallow DB ACCESS
  private static boolean workload_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = allow_disallow(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_DB);
    result_ = result_ && consumeToken(builder_, DB2_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "MAXIMUM" DEGREE (DEFAULT | number)
  private static boolean workload_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "MAXIMUM");
    result_ = result_ && consumeToken(builder_, DB2_DEGREE);
    result_ = result_ && workload_option_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT | number
  private static boolean workload_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DEFAULT);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SERVICE CLASS <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>> (UNDER <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>)?
  private static boolean workload_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SERVICE);
    result_ = result_ && consumeToken(builder_, DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    result_ = result_ && workload_option_3_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (UNDER <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>)?
  private static boolean workload_option_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_3_3")) return false;
    workload_option_3_3_0(builder_, level_ + 1);
    return true;
  }

  // UNDER <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>
  private static boolean workload_option_3_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_3_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UNDER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // POSITION (LAST | FIRST | BEFORE <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>> | AFTER <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>> | AT number)
  private static boolean workload_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_POSITION);
    result_ = result_ && workload_option_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LAST | FIRST | BEFORE <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>> | AFTER <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>> | AT number
  private static boolean workload_option_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LAST);
    if (!result_) result_ = consumeToken(builder_, DB2_FIRST);
    if (!result_) result_ = workload_option_4_1_2(builder_, level_ + 1);
    if (!result_) result_ = workload_option_4_1_3(builder_, level_ + 1);
    if (!result_) result_ = workload_option_4_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BEFORE <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>>
  private static boolean workload_option_4_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_4_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BEFORE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AFTER <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>>
  private static boolean workload_option_4_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_4_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AFTER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AT number
  private static boolean workload_option_4_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_4_1_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AT);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT ACTIVITY DATA collect_activity_data_clause
  private static boolean workload_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && consumeToken(builder_, DB2_ACTIVITY);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    result_ = result_ && collect_activity_data_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT AGGREGATE ACTIVITY DATA base_extended_opt
  private static boolean workload_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && consumeToken(builder_, DB2_AGGREGATE);
    result_ = result_ && consumeToken(builder_, DB2_ACTIVITY);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    result_ = result_ && base_extended_opt(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT AGGREGATE UNIT OF WORK DATA (BASE | NONE)?
  private static boolean workload_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && consumeToken(builder_, DB2_AGGREGATE);
    result_ = result_ && consumeToken(builder_, DB2_UNIT);
    result_ = result_ && consumeToken(builder_, DB2_OF);
    result_ = result_ && consumeToken(builder_, DB2_WORK);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    result_ = result_ && workload_option_7_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BASE | NONE)?
  private static boolean workload_option_7_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_7_6")) return false;
    workload_option_7_6_0(builder_, level_ + 1);
    return true;
  }

  // BASE | NONE
  private static boolean workload_option_7_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_7_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BASE);
    if (!result_) result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT (LOCK TIMEOUT | DEADLOCK | LOCK WAIT) DATA (WITH HISTORY (AND VALUES)? | WITHOUT HISTORY | NONE)?
  private static boolean workload_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && workload_option_8_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    result_ = result_ && workload_option_8_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOCK TIMEOUT | DEADLOCK | LOCK WAIT
  private static boolean workload_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = workload_option_8_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DEADLOCK);
    if (!result_) result_ = workload_option_8_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOCK TIMEOUT
  private static boolean workload_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_8_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LOCK);
    result_ = result_ && consumeToken(builder_, DB2_TIMEOUT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOCK WAIT
  private static boolean workload_option_8_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_8_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LOCK);
    result_ = result_ && consumeToken(builder_, DB2_WAIT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WITH HISTORY (AND VALUES)? | WITHOUT HISTORY | NONE)?
  private static boolean workload_option_8_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_8_3")) return false;
    workload_option_8_3_0(builder_, level_ + 1);
    return true;
  }

  // WITH HISTORY (AND VALUES)? | WITHOUT HISTORY | NONE
  private static boolean workload_option_8_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_8_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = workload_option_8_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = workload_option_8_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH HISTORY (AND VALUES)?
  private static boolean workload_option_8_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_8_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_HISTORY);
    result_ = result_ && workload_option_8_3_0_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (AND VALUES)?
  private static boolean workload_option_8_3_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_8_3_0_0_2")) return false;
    workload_option_8_3_0_0_2_0(builder_, level_ + 1);
    return true;
  }

  // AND VALUES
  private static boolean workload_option_8_3_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_8_3_0_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AND);
    result_ = result_ && consumeToken(builder_, DB2_VALUES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITHOUT HISTORY
  private static boolean workload_option_8_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_8_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITHOUT);
    result_ = result_ && consumeToken(builder_, DB2_HISTORY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT (UNIT OF WORK DATA | ACTIVITY METRICS | REQUEST METRICS) (NONE | BASE | EXTENDED)?
  private static boolean workload_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && workload_option_9_1(builder_, level_ + 1);
    result_ = result_ && workload_option_9_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UNIT OF WORK DATA | ACTIVITY METRICS | REQUEST METRICS
  private static boolean workload_option_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_9_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = workload_option_9_1_0(builder_, level_ + 1);
    if (!result_) result_ = workload_option_9_1_1(builder_, level_ + 1);
    if (!result_) result_ = workload_option_9_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UNIT OF WORK DATA
  private static boolean workload_option_9_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_9_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UNIT);
    result_ = result_ && consumeToken(builder_, DB2_OF);
    result_ = result_ && consumeToken(builder_, DB2_WORK);
    result_ = result_ && consumeToken(builder_, DB2_DATA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ACTIVITY METRICS
  private static boolean workload_option_9_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_9_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ACTIVITY);
    result_ = result_ && consumeToken(builder_, DB2_METRICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REQUEST METRICS
  private static boolean workload_option_9_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_9_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_REQUEST);
    result_ = result_ && consumeToken(builder_, DB2_METRICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (NONE | BASE | EXTENDED)?
  private static boolean workload_option_9_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_9_2")) return false;
    workload_option_9_2_0(builder_, level_ + 1);
    return true;
  }

  // NONE | BASE | EXTENDED
  private static boolean workload_option_9_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_9_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) result_ = consumeToken(builder_, DB2_BASE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXTENDED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ATTRIBUTES '(' trusted_context_attribute (',' trusted_context_attribute)* ')'
  public static boolean trusted_context_attributes_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_attributes_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ATTRIBUTES);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && trusted_context_attribute(builder_, level_ + 1);
    result_ = result_ && trusted_context_attributes_clause_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' trusted_context_attribute)*
  private static boolean trusted_context_attributes_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_attributes_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!trusted_context_attributes_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "trusted_context_attributes_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' trusted_context_attribute
  private static boolean trusted_context_attributes_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_attributes_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && trusted_context_attribute(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ADDRESS string (WITH ENCRYPTION string)? | ENCRYPTION string
  private static boolean trusted_context_attribute(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_attribute")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trusted_context_attribute_0(builder_, level_ + 1);
    if (!result_) result_ = trusted_context_attribute_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADDRESS string (WITH ENCRYPTION string)?
  private static boolean trusted_context_attribute_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_attribute_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ADDRESS);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && trusted_context_attribute_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WITH ENCRYPTION string)?
  private static boolean trusted_context_attribute_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_attribute_0_2")) return false;
    trusted_context_attribute_0_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH ENCRYPTION string
  private static boolean trusted_context_attribute_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_attribute_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_ENCRYPTION);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ENCRYPTION string
  private static boolean trusted_context_attribute_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_attribute_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ENCRYPTION);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // NO DEFAULT ROLE | DEFAULT ROLE <<ref SqlCompositeElementTypes.SQL_ROLE_REFERENCE>> | enable_disable | DEFAULT SECURITY LABEL <<ref Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE>>
  public static boolean trusted_context_basic_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_basic_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trusted_context_basic_option_0(builder_, level_ + 1);
    if (!result_) result_ = trusted_context_basic_option_1(builder_, level_ + 1);
    if (!result_) result_ = enable_disable(builder_, level_ + 1);
    if (!result_) result_ = trusted_context_basic_option_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO DEFAULT ROLE
  private static boolean trusted_context_basic_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_basic_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && consumeToken(builder_, DB2_DEFAULT);
    result_ = result_ && consumeToken(builder_, DB2_ROLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT ROLE <<ref SqlCompositeElementTypes.SQL_ROLE_REFERENCE>>
  private static boolean trusted_context_basic_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_basic_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DEFAULT);
    result_ = result_ && consumeToken(builder_, DB2_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEFAULT SECURITY LABEL <<ref Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE>>
  private static boolean trusted_context_basic_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trusted_context_basic_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DEFAULT);
    result_ = result_ && consumeToken(builder_, DB2_SECURITY);
    result_ = result_ && consumeToken(builder_, DB2_LABEL);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PAGESIZE number measure? | EXTENTSIZE number measure? | PREFETCHSIZE (AUTOMATIC | number measure?) | BUFFERPOOL <<ref Db2ElementTypes.Extra.DB2_BUFFERPOOL_REFERENCE>> | OVERHEAD (INHERIT | number) | TRANSFERRATE (INHERIT | number) | NO? FILE SYSTEM CACHING | DROPPED TABLE RECOVERY on_off | DATA "TAG" (INHERIT | NONE | number)
  public static boolean tablespace_basic_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = tablespace_basic_option_0(builder_, level_ + 1);
    if (!result_) result_ = tablespace_basic_option_1(builder_, level_ + 1);
    if (!result_) result_ = tablespace_basic_option_2(builder_, level_ + 1);
    if (!result_) result_ = tablespace_basic_option_3(builder_, level_ + 1);
    if (!result_) result_ = tablespace_basic_option_4(builder_, level_ + 1);
    if (!result_) result_ = tablespace_basic_option_5(builder_, level_ + 1);
    if (!result_) result_ = tablespace_basic_option_6(builder_, level_ + 1);
    if (!result_) result_ = tablespace_basic_option_7(builder_, level_ + 1);
    if (!result_) result_ = tablespace_basic_option_8(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PAGESIZE number measure?
  private static boolean tablespace_basic_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PAGESIZE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && tablespace_basic_option_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // measure?
  private static boolean tablespace_basic_option_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_0_2")) return false;
    measure(builder_, level_ + 1);
    return true;
  }

  // EXTENTSIZE number measure?
  private static boolean tablespace_basic_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_EXTENTSIZE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && tablespace_basic_option_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // measure?
  private static boolean tablespace_basic_option_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_1_2")) return false;
    measure(builder_, level_ + 1);
    return true;
  }

  // PREFETCHSIZE (AUTOMATIC | number measure?)
  private static boolean tablespace_basic_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PREFETCHSIZE);
    result_ = result_ && tablespace_basic_option_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTOMATIC | number measure?
  private static boolean tablespace_basic_option_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AUTOMATIC);
    if (!result_) result_ = tablespace_basic_option_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number measure?
  private static boolean tablespace_basic_option_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && tablespace_basic_option_2_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // measure?
  private static boolean tablespace_basic_option_2_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_2_1_1_1")) return false;
    measure(builder_, level_ + 1);
    return true;
  }

  // BUFFERPOOL <<ref Db2ElementTypes.Extra.DB2_BUFFERPOOL_REFERENCE>>
  private static boolean tablespace_basic_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BUFFERPOOL);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_BUFFERPOOL_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OVERHEAD (INHERIT | number)
  private static boolean tablespace_basic_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OVERHEAD);
    result_ = result_ && tablespace_basic_option_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INHERIT | number
  private static boolean tablespace_basic_option_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INHERIT);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TRANSFERRATE (INHERIT | number)
  private static boolean tablespace_basic_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TRANSFERRATE);
    result_ = result_ && tablespace_basic_option_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INHERIT | number
  private static boolean tablespace_basic_option_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INHERIT);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO? FILE SYSTEM CACHING
  private static boolean tablespace_basic_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = tablespace_basic_option_6_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FILE);
    result_ = result_ && consumeToken(builder_, DB2_SYSTEM);
    result_ = result_ && consumeToken(builder_, DB2_CACHING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO?
  private static boolean tablespace_basic_option_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_6_0")) return false;
    consumeToken(builder_, DB2_NO);
    return true;
  }

  // DROPPED TABLE RECOVERY on_off
  private static boolean tablespace_basic_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DROPPED);
    result_ = result_ && consumeToken(builder_, DB2_TABLE);
    result_ = result_ && consumeToken(builder_, DB2_RECOVERY);
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATA "TAG" (INHERIT | NONE | number)
  private static boolean tablespace_basic_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATA);
    result_ = result_ && consumeToken(builder_, "TAG");
    result_ = result_ && tablespace_basic_option_8_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INHERIT | NONE | number
  private static boolean tablespace_basic_option_8_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_basic_option_8_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INHERIT);
    if (!result_) result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // AUTORESIZE yes_no | INITIALSIZE number measure | INCREASESIZE number (PERCENT | measure) | MAXSIZE (NONE | number measure)
  public static boolean size_basic_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_basic_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = size_basic_option_0(builder_, level_ + 1);
    if (!result_) result_ = size_basic_option_1(builder_, level_ + 1);
    if (!result_) result_ = size_basic_option_2(builder_, level_ + 1);
    if (!result_) result_ = size_basic_option_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTORESIZE yes_no
  private static boolean size_basic_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_basic_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AUTORESIZE);
    result_ = result_ && yes_no(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INITIALSIZE number measure
  private static boolean size_basic_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_basic_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INITIALSIZE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INCREASESIZE number (PERCENT | measure)
  private static boolean size_basic_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_basic_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCREASESIZE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && size_basic_option_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PERCENT | measure
  private static boolean size_basic_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_basic_option_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PERCENT);
    if (!result_) result_ = measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXSIZE (NONE | number measure)
  private static boolean size_basic_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_basic_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MAXSIZE);
    result_ = result_ && size_basic_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NONE | number measure
  private static boolean size_basic_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_basic_option_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) result_ = size_basic_option_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number measure
  private static boolean size_basic_option_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_basic_option_3_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // AS type_element | START WITH expression | INCREMENT BY expression | NO MINVALUE | MINVALUE expression | NO MAXVALUE | MAXVALUE expression | NO CYCLE | CYCLE | NO CACHE | CACHE number | NO ORDER | ORDER
  public static boolean sequence_basic_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = sequence_basic_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_basic_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_basic_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_basic_option_3(builder_, level_ + 1);
    if (!result_) result_ = sequence_basic_option_4(builder_, level_ + 1);
    if (!result_) result_ = sequence_basic_option_5(builder_, level_ + 1);
    if (!result_) result_ = sequence_basic_option_6(builder_, level_ + 1);
    if (!result_) result_ = sequence_basic_option_7(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_CYCLE);
    if (!result_) result_ = sequence_basic_option_9(builder_, level_ + 1);
    if (!result_) result_ = sequence_basic_option_10(builder_, level_ + 1);
    if (!result_) result_ = sequence_basic_option_11(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_ORDER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AS type_element
  private static boolean sequence_basic_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // START WITH expression
  private static boolean sequence_basic_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_START);
    result_ = result_ && consumeToken(builder_, DB2_WITH);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INCREMENT BY expression
  private static boolean sequence_basic_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCREMENT);
    result_ = result_ && consumeToken(builder_, DB2_BY);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO MINVALUE
  private static boolean sequence_basic_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && consumeToken(builder_, DB2_MINVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MINVALUE expression
  private static boolean sequence_basic_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MINVALUE);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO MAXVALUE
  private static boolean sequence_basic_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && consumeToken(builder_, DB2_MAXVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXVALUE expression
  private static boolean sequence_basic_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MAXVALUE);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO CYCLE
  private static boolean sequence_basic_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && consumeToken(builder_, DB2_CYCLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO CACHE
  private static boolean sequence_basic_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && consumeToken(builder_, DB2_CACHE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CACHE number
  private static boolean sequence_basic_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CACHE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO ORDER
  private static boolean sequence_basic_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_basic_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && consumeToken(builder_, DB2_ORDER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE or_replace VIEW <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> create_view_tail
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_VIEW);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && create_view_tail(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_VIEW_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_alias_paren_list? AS <<Db2DmlParsing.with_clause>>? <<Db2DmlParsing.query_expression>> (WITH (CASCADED | LOCAL)? CHECK OPTION | WITH NO ROW MOVEMENT | WITH ROW MOVEMENT)?
  private static boolean create_view_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_view_tail_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_AS);
    result_ = result_ && create_view_tail_2(builder_, level_ + 1);
    result_ = result_ && Db2DmlParsing.query_expression(builder_, level_ + 1);
    result_ = result_ && create_view_tail_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_alias_paren_list?
  private static boolean create_view_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_0")) return false;
    column_alias_paren_list(builder_, level_ + 1);
    return true;
  }

  // <<Db2DmlParsing.with_clause>>?
  private static boolean create_view_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_2")) return false;
    Db2DmlParsing.with_clause(builder_, level_ + 1);
    return true;
  }

  // (WITH (CASCADED | LOCAL)? CHECK OPTION | WITH NO ROW MOVEMENT | WITH ROW MOVEMENT)?
  private static boolean create_view_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_4")) return false;
    create_view_tail_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH (CASCADED | LOCAL)? CHECK OPTION | WITH NO ROW MOVEMENT | WITH ROW MOVEMENT
  private static boolean create_view_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_view_tail_4_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_view_tail_4_0_1(builder_, level_ + 1);
    if (!result_) result_ = create_view_tail_4_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH (CASCADED | LOCAL)? CHECK OPTION
  private static boolean create_view_tail_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_4_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && create_view_tail_4_0_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CHECK);
    result_ = result_ && consumeToken(builder_, DB2_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (CASCADED | LOCAL)?
  private static boolean create_view_tail_4_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_4_0_0_1")) return false;
    create_view_tail_4_0_0_1_0(builder_, level_ + 1);
    return true;
  }

  // CASCADED | LOCAL
  private static boolean create_view_tail_4_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_4_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CASCADED);
    if (!result_) result_ = consumeToken(builder_, DB2_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH NO ROW MOVEMENT
  private static boolean create_view_tail_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_NO);
    result_ = result_ && consumeToken(builder_, DB2_ROW);
    result_ = result_ && consumeToken(builder_, DB2_MOVEMENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WITH ROW MOVEMENT
  private static boolean create_view_tail_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_tail_4_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_ROW);
    result_ = result_ && consumeToken(builder_, DB2_MOVEMENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE UNIQUE? INDEX <<ref SqlCompositeElementTypes.SQL_INDEX_REFERENCE>> ON <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> index_columns index_option*
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, index_columns(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_INDEX_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UNIQUE?
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    consumeToken(builder_, DB2_UNIQUE);
    return true;
  }

  // index_option*
  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_index_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // '(' index_column (',' index_column)* ')'
  private static boolean index_columns(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_columns")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && index_column(builder_, level_ + 1);
    result_ = result_ && index_columns_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' index_column)*
  private static boolean index_columns_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_columns_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_columns_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "index_columns_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' index_column
  private static boolean index_columns_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_columns_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && index_column(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // "BUSINESS_TIME" WITHOUT "OVERLAPS" | expression (ASC | DESC | "RANDOM")?
  private static boolean index_column(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = index_column_0(builder_, level_ + 1);
    if (!result_) result_ = index_column_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "BUSINESS_TIME" WITHOUT "OVERLAPS"
  private static boolean index_column_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "BUSINESS_TIME");
    result_ = result_ && consumeToken(builder_, DB2_WITHOUT);
    result_ = result_ && consumeToken(builder_, "OVERLAPS");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // expression (ASC | DESC | "RANDOM")?
  private static boolean index_column_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && index_column_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ASC | DESC | "RANDOM")?
  private static boolean index_column_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_1_1")) return false;
    index_column_1_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC | "RANDOM"
  private static boolean index_column_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_column_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ASC);
    if (!result_) result_ = consumeToken(builder_, DB2_DESC);
    if (!result_) result_ = consumeToken(builder_, "RANDOM");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // INCLUDE <<Db2GeneratedParser.column_list_as_ref_list>> | PARTITIONED | NOT PARTITIONED | in_tablespace_clause | SPECIFICATION ONLY | CLUSTER | NOT CLUSTER | EXTEND USING identifier ('(' expression (',' expression)* ')')? | PCTFREE number | LEVEL2 PCTFREE number | MINPCTUSED number | ALLOW REVERSE SCANS | DISALLOW REVERSE SCANS | PAGE SPLIT (SYMMETRIC | HIGH | LOW) | COLLECT SAMPLED? DETAILED? STATISTICS | COMPRESS yes_no | "EXCLUDE" NULL KEYS | INCLUDE NULL KEYS
  private static boolean index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = index_option_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_PARTITIONED);
    if (!result_) result_ = index_option_2(builder_, level_ + 1);
    if (!result_) result_ = in_tablespace_clause(builder_, level_ + 1);
    if (!result_) result_ = index_option_4(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_CLUSTER);
    if (!result_) result_ = index_option_6(builder_, level_ + 1);
    if (!result_) result_ = index_option_7(builder_, level_ + 1);
    if (!result_) result_ = index_option_8(builder_, level_ + 1);
    if (!result_) result_ = index_option_9(builder_, level_ + 1);
    if (!result_) result_ = index_option_10(builder_, level_ + 1);
    if (!result_) result_ = index_option_11(builder_, level_ + 1);
    if (!result_) result_ = index_option_12(builder_, level_ + 1);
    if (!result_) result_ = index_option_13(builder_, level_ + 1);
    if (!result_) result_ = index_option_14(builder_, level_ + 1);
    if (!result_) result_ = index_option_15(builder_, level_ + 1);
    if (!result_) result_ = index_option_16(builder_, level_ + 1);
    if (!result_) result_ = index_option_17(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INCLUDE <<Db2GeneratedParser.column_list_as_ref_list>>
  private static boolean index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCLUDE);
    result_ = result_ && Db2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT PARTITIONED
  private static boolean index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && consumeToken(builder_, DB2_PARTITIONED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SPECIFICATION ONLY
  private static boolean index_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SPECIFICATION);
    result_ = result_ && consumeToken(builder_, DB2_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT CLUSTER
  private static boolean index_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && consumeToken(builder_, DB2_CLUSTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXTEND USING identifier ('(' expression (',' expression)* ')')?
  private static boolean index_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_EXTEND);
    result_ = result_ && consumeToken(builder_, DB2_USING);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && index_option_7_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' expression (',' expression)* ')')?
  private static boolean index_option_7_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_7_3")) return false;
    index_option_7_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' expression (',' expression)* ')'
  private static boolean index_option_7_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_7_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && index_option_7_3_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' expression)*
  private static boolean index_option_7_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_7_3_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_option_7_3_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "index_option_7_3_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean index_option_7_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_7_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PCTFREE number
  private static boolean index_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PCTFREE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LEVEL2 PCTFREE number
  private static boolean index_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEVEL2);
    result_ = result_ && consumeToken(builder_, DB2_PCTFREE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MINPCTUSED number
  private static boolean index_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MINPCTUSED);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALLOW REVERSE SCANS
  private static boolean index_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALLOW);
    result_ = result_ && consumeToken(builder_, DB2_REVERSE);
    result_ = result_ && consumeToken(builder_, DB2_SCANS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DISALLOW REVERSE SCANS
  private static boolean index_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DISALLOW);
    result_ = result_ && consumeToken(builder_, DB2_REVERSE);
    result_ = result_ && consumeToken(builder_, DB2_SCANS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PAGE SPLIT (SYMMETRIC | HIGH | LOW)
  private static boolean index_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PAGE);
    result_ = result_ && consumeToken(builder_, DB2_SPLIT);
    result_ = result_ && index_option_13_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SYMMETRIC | HIGH | LOW
  private static boolean index_option_13_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_13_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SYMMETRIC);
    if (!result_) result_ = consumeToken(builder_, DB2_HIGH);
    if (!result_) result_ = consumeToken(builder_, DB2_LOW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLLECT SAMPLED? DETAILED? STATISTICS
  private static boolean index_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLLECT);
    result_ = result_ && index_option_14_1(builder_, level_ + 1);
    result_ = result_ && index_option_14_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_STATISTICS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SAMPLED?
  private static boolean index_option_14_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_14_1")) return false;
    consumeToken(builder_, DB2_SAMPLED);
    return true;
  }

  // DETAILED?
  private static boolean index_option_14_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_14_2")) return false;
    consumeToken(builder_, DB2_DETAILED);
    return true;
  }

  // COMPRESS yes_no
  private static boolean index_option_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_15")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMPRESS);
    result_ = result_ && yes_no(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "EXCLUDE" NULL KEYS
  private static boolean index_option_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_16")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "EXCLUDE");
    result_ = result_ && consumeToken(builder_, DB2_NULL);
    result_ = result_ && consumeToken(builder_, DB2_KEYS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INCLUDE NULL KEYS
  private static boolean index_option_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_17")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCLUDE);
    result_ = result_ && consumeToken(builder_, DB2_NULL);
    result_ = result_ && consumeToken(builder_, DB2_KEYS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE or_replace PUBLIC? (ALIAS | SYNONYM) <<ref SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE>> FOR alias_target
  public static boolean create_alias_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_alias_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_alias_statement_2(builder_, level_ + 1);
    result_ = result_ && create_alias_statement_3(builder_, level_ + 1);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_FOR)) && result_;
    result_ = pinned_ && alias_target(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_SYNONYM_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PUBLIC?
  private static boolean create_alias_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_alias_statement_2")) return false;
    consumeToken(builder_, DB2_PUBLIC);
    return true;
  }

  // ALIAS | SYNONYM
  private static boolean create_alias_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_alias_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALIAS);
    if (!result_) result_ = consumeToken(builder_, DB2_SYNONYM);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (TABLE | MODULE | SEQUENCE)? <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>>
  private static boolean alias_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alias_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alias_target_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (TABLE | MODULE | SEQUENCE)?
  private static boolean alias_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alias_target_0")) return false;
    alias_target_0_0(builder_, level_ + 1);
    return true;
  }

  // TABLE | MODULE | SEQUENCE
  private static boolean alias_target_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alias_target_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TABLE);
    if (!result_) result_ = consumeToken(builder_, DB2_MODULE);
    if (!result_) result_ = consumeToken(builder_, DB2_SEQUENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA schema_name_clause schema_element*
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_SCHEMA);
    result_ = result_ && schema_name_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 3
    result_ = pinned_ && create_schema_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_SCHEMA_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // schema_element*
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!schema_element(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_schema_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // AUTHORIZATION <<ref SqlCompositeElementTypes.SQL_USER_REFERENCE>> | <<ref SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE>> (AUTHORIZATION <<ref SqlCompositeElementTypes.SQL_USER_REFERENCE>>)?
  private static boolean schema_name_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = schema_name_clause_0(builder_, level_ + 1);
    if (!result_) result_ = schema_name_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTHORIZATION <<ref SqlCompositeElementTypes.SQL_USER_REFERENCE>>
  private static boolean schema_name_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AUTHORIZATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<ref SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE>> (AUTHORIZATION <<ref SqlCompositeElementTypes.SQL_USER_REFERENCE>>)?
  private static boolean schema_name_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && schema_name_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (AUTHORIZATION <<ref SqlCompositeElementTypes.SQL_USER_REFERENCE>>)?
  private static boolean schema_name_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_clause_1_1")) return false;
    schema_name_clause_1_1_0(builder_, level_ + 1);
    return true;
  }

  // AUTHORIZATION <<ref SqlCompositeElementTypes.SQL_USER_REFERENCE>>
  private static boolean schema_name_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_clause_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AUTHORIZATION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // create_table_statement | create_view_statement | create_index_statement | grant_statement | <<Db2OtherParsing.comment_statement>>
  private static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.grant_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2OtherParsing.comment_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE or_replace SEQUENCE <<ref SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE>> sequence_basic_option*
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && create_sequence_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_SEQUENCE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sequence_basic_option*
  private static boolean create_sequence_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!sequence_basic_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_sequence_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE ROLE <<ref SqlCompositeElementTypes.SQL_ROLE_REFERENCE>>
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = 3
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_ROLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE or_replace &VARIABLE <<variable_definition>>
  public static boolean create_variable_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_variable_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_variable_statement_2(builder_, level_ + 1);
    pinned_ = result_; // pin = 3
    result_ = pinned_ && Db2Ddl2Parsing.variable_definition(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_VARIABLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // &VARIABLE
  private static boolean create_variable_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_variable_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, DB2_VARIABLE);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  /* ********************************************************** */
  // CREATE &GLOBAL <<Db2PlParsing.global_temporary_table_definition>>
  public static boolean create_global_temporary_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_global_temporary_table_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && create_global_temporary_table_statement_1(builder_, level_ + 1);
    result_ = result_ && Db2PlParsing.global_temporary_table_definition(builder_, level_ + 1);
    pinned_ = result_; // pin = 3
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_GLOBAL_TEMPORARY_TABLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // &GLOBAL
  private static boolean create_global_temporary_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_global_temporary_table_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = consumeToken(builder_, DB2_GLOBAL);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  /* ********************************************************** */
  // CREATE or_replace TRIGGER <<ref SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE>> trigger_time trigger_event ON <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> trigger_referencing? trigger_granularity? (MODE DB2SQL)? (WHEN '(' expression ')')? trigger_action
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && report_error_(builder_, trigger_time(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, trigger_event(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_ON)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && trigger_action(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_TRIGGER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // trigger_referencing?
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    trigger_referencing(builder_, level_ + 1);
    return true;
  }

  // trigger_granularity?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    trigger_granularity(builder_, level_ + 1);
    return true;
  }

  // (MODE DB2SQL)?
  private static boolean create_trigger_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_10")) return false;
    create_trigger_statement_10_0(builder_, level_ + 1);
    return true;
  }

  // MODE DB2SQL
  private static boolean create_trigger_statement_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MODE);
    result_ = result_ && consumeToken(builder_, DB2_DB2SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WHEN '(' expression ')')?
  private static boolean create_trigger_statement_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_11")) return false;
    create_trigger_statement_11_0(builder_, level_ + 1);
    return true;
  }

  // WHEN '(' expression ')'
  private static boolean create_trigger_statement_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WHEN);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // NO CASCADE BEFORE | BEFORE | AFTER | INSTEAD OF
  private static boolean trigger_time(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_time")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trigger_time_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_BEFORE);
    if (!result_) result_ = consumeToken(builder_, DB2_AFTER);
    if (!result_) result_ = trigger_time_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO CASCADE BEFORE
  private static boolean trigger_time_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_time_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    result_ = result_ && consumeToken(builder_, DB2_CASCADE);
    result_ = result_ && consumeToken(builder_, DB2_BEFORE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INSTEAD OF
  private static boolean trigger_time_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_time_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INSTEAD);
    result_ = result_ && consumeToken(builder_, DB2_OF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // trigger_event_item (OR trigger_event_item)*
  private static boolean trigger_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trigger_event_item(builder_, level_ + 1);
    result_ = result_ && trigger_event_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (OR trigger_event_item)*
  private static boolean trigger_event_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!trigger_event_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "trigger_event_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // OR trigger_event_item
  private static boolean trigger_event_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OR);
    result_ = result_ && trigger_event_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // INSERT | DELETE | UPDATE (OF identifier (',' identifier)*)?
  private static boolean trigger_event_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INSERT);
    if (!result_) result_ = consumeToken(builder_, DB2_DELETE);
    if (!result_) result_ = trigger_event_item_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPDATE (OF identifier (',' identifier)*)?
  private static boolean trigger_event_item_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_item_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UPDATE);
    result_ = result_ && trigger_event_item_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (OF identifier (',' identifier)*)?
  private static boolean trigger_event_item_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_item_2_1")) return false;
    trigger_event_item_2_1_0(builder_, level_ + 1);
    return true;
  }

  // OF identifier (',' identifier)*
  private static boolean trigger_event_item_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_item_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OF);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && trigger_event_item_2_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' identifier)*
  private static boolean trigger_event_item_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_item_2_1_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!trigger_event_item_2_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "trigger_event_item_2_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' identifier
  private static boolean trigger_event_item_2_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_item_2_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // REFERENCING trigger_variable+
  private static boolean trigger_referencing(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_referencing")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_REFERENCING);
    result_ = result_ && trigger_referencing_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // trigger_variable+
  private static boolean trigger_referencing_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_referencing_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trigger_variable(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!trigger_variable(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "trigger_referencing_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (OLD TABLE | NEW TABLE | "OLD_TABLE" | "NEW_TABLE" | OLD ROW? | NEW ROW?) AS? identifier
  private static boolean trigger_variable(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trigger_variable_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_1(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OLD TABLE | NEW TABLE | "OLD_TABLE" | "NEW_TABLE" | OLD ROW? | NEW ROW?
  private static boolean trigger_variable_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trigger_variable_0_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_variable_0_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "OLD_TABLE");
    if (!result_) result_ = consumeToken(builder_, "NEW_TABLE");
    if (!result_) result_ = trigger_variable_0_4(builder_, level_ + 1);
    if (!result_) result_ = trigger_variable_0_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OLD TABLE
  private static boolean trigger_variable_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OLD);
    result_ = result_ && consumeToken(builder_, DB2_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NEW TABLE
  private static boolean trigger_variable_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NEW);
    result_ = result_ && consumeToken(builder_, DB2_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OLD ROW?
  private static boolean trigger_variable_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OLD);
    result_ = result_ && trigger_variable_0_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROW?
  private static boolean trigger_variable_0_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_0_4_1")) return false;
    consumeToken(builder_, DB2_ROW);
    return true;
  }

  // NEW ROW?
  private static boolean trigger_variable_0_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_0_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NEW);
    result_ = result_ && trigger_variable_0_5_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROW?
  private static boolean trigger_variable_0_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_0_5_1")) return false;
    consumeToken(builder_, DB2_ROW);
    return true;
  }

  // AS?
  private static boolean trigger_variable_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_variable_1")) return false;
    consumeToken(builder_, DB2_AS);
    return true;
  }

  /* ********************************************************** */
  // FOR EACH (ROW | STATEMENT)
  private static boolean trigger_granularity(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_granularity")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FOR);
    result_ = result_ && consumeToken(builder_, DB2_EACH);
    result_ = result_ && trigger_granularity_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ROW | STATEMENT
  private static boolean trigger_granularity_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_granularity_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROW);
    if (!result_) result_ = consumeToken(builder_, DB2_STATEMENT_TOKEN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <<Db2GeneratedParser.statement>>
  private static boolean trigger_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_action")) return false;
    return Db2GeneratedParser.statement(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // CREATE (LARGE | REGULAR | SYSTEM? TEMPORARY | USER TEMPORARY)? TABLESPACE <<ref SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE>> tablespace_option*
  public static boolean create_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && create_tablespace_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && create_tablespace_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_TABLESPACE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (LARGE | REGULAR | SYSTEM? TEMPORARY | USER TEMPORARY)?
  private static boolean create_tablespace_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_1")) return false;
    create_tablespace_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // LARGE | REGULAR | SYSTEM? TEMPORARY | USER TEMPORARY
  private static boolean create_tablespace_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LARGE);
    if (!result_) result_ = consumeToken(builder_, DB2_REGULAR);
    if (!result_) result_ = create_tablespace_statement_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = create_tablespace_statement_1_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SYSTEM? TEMPORARY
  private static boolean create_tablespace_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_tablespace_statement_1_0_2_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TEMPORARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SYSTEM?
  private static boolean create_tablespace_statement_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_1_0_2_0")) return false;
    consumeToken(builder_, DB2_SYSTEM);
    return true;
  }

  // USER TEMPORARY
  private static boolean create_tablespace_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_1_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USER);
    result_ = result_ && consumeToken(builder_, DB2_TEMPORARY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // tablespace_option*
  private static boolean create_tablespace_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_tablespace_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!tablespace_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_tablespace_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // IN DATABASE PARTITION GROUP <<ref Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE>> | IN <<ref Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE>> | MANAGED BY (AUTOMATIC STORAGE | SYSTEM <<system_container_clause>>+ | DATABASE <<database_container_list>>) | USING "STOGROUP" identifier | tablespace_basic_option | size_basic_option
  private static boolean tablespace_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = tablespace_option_0(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_1(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_2(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_3(builder_, level_ + 1);
    if (!result_) result_ = tablespace_basic_option(builder_, level_ + 1);
    if (!result_) result_ = size_basic_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IN DATABASE PARTITION GROUP <<ref Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE>>
  private static boolean tablespace_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_IN);
    result_ = result_ && consumeToken(builder_, DB2_DATABASE);
    result_ = result_ && consumeToken(builder_, DB2_PARTITION);
    result_ = result_ && consumeToken(builder_, DB2_GROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IN <<ref Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE>>
  private static boolean tablespace_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_IN);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MANAGED BY (AUTOMATIC STORAGE | SYSTEM <<system_container_clause>>+ | DATABASE <<database_container_list>>)
  private static boolean tablespace_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MANAGED);
    result_ = result_ && consumeToken(builder_, DB2_BY);
    result_ = result_ && tablespace_option_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTOMATIC STORAGE | SYSTEM <<system_container_clause>>+ | DATABASE <<database_container_list>>
  private static boolean tablespace_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = tablespace_option_2_2_0(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_2_2_1(builder_, level_ + 1);
    if (!result_) result_ = tablespace_option_2_2_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTOMATIC STORAGE
  private static boolean tablespace_option_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AUTOMATIC);
    result_ = result_ && consumeToken(builder_, DB2_STORAGE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SYSTEM <<system_container_clause>>+
  private static boolean tablespace_option_2_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_2_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SYSTEM);
    result_ = result_ && tablespace_option_2_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<system_container_clause>>+
  private static boolean tablespace_option_2_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_2_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = Db2Ddl2Parsing.system_container_clause(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!Db2Ddl2Parsing.system_container_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "tablespace_option_2_2_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE <<database_container_list>>
  private static boolean tablespace_option_2_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_2_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATABASE);
    result_ = result_ && Db2Ddl2Parsing.database_container_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USING "STOGROUP" identifier
  private static boolean tablespace_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USING);
    result_ = result_ && consumeToken(builder_, "STOGROUP");
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE BUFFERPOOL <<ref Db2ElementTypes.Extra.DB2_BUFFERPOOL_REFERENCE>> bufferpool_option*
  public static boolean create_bufferpool_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_bufferpool_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_BUFFERPOOL);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_BUFFERPOOL_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = pinned_ && create_bufferpool_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_BUFFERPOOL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // bufferpool_option*
  private static boolean create_bufferpool_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_bufferpool_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!bufferpool_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_bufferpool_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // immediate_deferred | ALL DBPARTITIONNUMS | DATABASE PARTITION GROUP identifier (',' identifier)* | SIZE (number AUTOMATIC? | AUTOMATIC) | NUMBLOCKPAGES number (BLOCKSIZE number)? | PAGESIZE number measure? | NOT? EXTENDED STORAGE
  private static boolean bufferpool_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = immediate_deferred(builder_, level_ + 1);
    if (!result_) result_ = bufferpool_option_1(builder_, level_ + 1);
    if (!result_) result_ = bufferpool_option_2(builder_, level_ + 1);
    if (!result_) result_ = bufferpool_option_3(builder_, level_ + 1);
    if (!result_) result_ = bufferpool_option_4(builder_, level_ + 1);
    if (!result_) result_ = bufferpool_option_5(builder_, level_ + 1);
    if (!result_) result_ = bufferpool_option_6(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL DBPARTITIONNUMS
  private static boolean bufferpool_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALL);
    result_ = result_ && consumeToken(builder_, DB2_DBPARTITIONNUMS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE PARTITION GROUP identifier (',' identifier)*
  private static boolean bufferpool_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATABASE);
    result_ = result_ && consumeToken(builder_, DB2_PARTITION);
    result_ = result_ && consumeToken(builder_, DB2_GROUP);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && bufferpool_option_2_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' identifier)*
  private static boolean bufferpool_option_2_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_2_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!bufferpool_option_2_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "bufferpool_option_2_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' identifier
  private static boolean bufferpool_option_2_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_2_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SIZE (number AUTOMATIC? | AUTOMATIC)
  private static boolean bufferpool_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SIZE);
    result_ = result_ && bufferpool_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number AUTOMATIC? | AUTOMATIC
  private static boolean bufferpool_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = bufferpool_option_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_AUTOMATIC);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // number AUTOMATIC?
  private static boolean bufferpool_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && bufferpool_option_3_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUTOMATIC?
  private static boolean bufferpool_option_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_3_1_0_1")) return false;
    consumeToken(builder_, DB2_AUTOMATIC);
    return true;
  }

  // NUMBLOCKPAGES number (BLOCKSIZE number)?
  private static boolean bufferpool_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NUMBLOCKPAGES);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && bufferpool_option_4_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BLOCKSIZE number)?
  private static boolean bufferpool_option_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_4_2")) return false;
    bufferpool_option_4_2_0(builder_, level_ + 1);
    return true;
  }

  // BLOCKSIZE number
  private static boolean bufferpool_option_4_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_4_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BLOCKSIZE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PAGESIZE number measure?
  private static boolean bufferpool_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PAGESIZE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && bufferpool_option_5_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // measure?
  private static boolean bufferpool_option_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_5_2")) return false;
    measure(builder_, level_ + 1);
    return true;
  }

  // NOT? EXTENDED STORAGE
  private static boolean bufferpool_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = bufferpool_option_6_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_EXTENDED);
    result_ = result_ && consumeToken(builder_, DB2_STORAGE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT?
  private static boolean bufferpool_option_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "bufferpool_option_6_0")) return false;
    consumeToken(builder_, DB2_NOT);
    return true;
  }

  /* ********************************************************** */
  // CREATE or_replace MODULE <<ref Db2ElementTypes.Extra.DB2_MODULE_REFERENCE>>
  public static boolean create_module_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_module_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_MODULE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    pinned_ = result_; // pin = 4
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_MODULE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE NICKNAME <<ref Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE>> (FOR <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> | table_element_list FOR SERVER <<ref Db2ElementTypes.Extra.DB2_SERVER_REFERENCE>>)? <<with_options_clause option_item_parser_>>?
  public static boolean create_nickname_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_nickname_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_NICKNAME);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = pinned_ && report_error_(builder_, create_nickname_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_nickname_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_NICKNAME_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FOR <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> | table_element_list FOR SERVER <<ref Db2ElementTypes.Extra.DB2_SERVER_REFERENCE>>)?
  private static boolean create_nickname_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_nickname_statement_3")) return false;
    create_nickname_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // FOR <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>> | table_element_list FOR SERVER <<ref Db2ElementTypes.Extra.DB2_SERVER_REFERENCE>>
  private static boolean create_nickname_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_nickname_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_nickname_statement_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_nickname_statement_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FOR <<ref SqlCompositeElementTypes.SQL_TABLE_REFERENCE>>
  private static boolean create_nickname_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_nickname_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FOR);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_element_list FOR SERVER <<ref Db2ElementTypes.Extra.DB2_SERVER_REFERENCE>>
  private static boolean create_nickname_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_nickname_statement_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_element_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    result_ = result_ && consumeToken(builder_, DB2_SERVER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<with_options_clause option_item_parser_>>?
  private static boolean create_nickname_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_nickname_statement_4")) return false;
    Db2GeneratedParser.with_options_clause(builder_, level_ + 1, option_item_parser_);
    return true;
  }

  /* ********************************************************** */
  // CREATE SERVER <<ref Db2ElementTypes.Extra.DB2_SERVER_REFERENCE>> (TYPE identifier)? (VERSION (string | number))? (WRAPPER <<ref Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE>>)? (AUTHORIZATION identifier PASSWORD identifier)? <<with_options_clause option_item_parser_>>?
  public static boolean create_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_SERVER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = pinned_ && report_error_(builder_, create_server_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_server_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_server_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_server_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_server_statement_7(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_SERVER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (TYPE identifier)?
  private static boolean create_server_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_3")) return false;
    create_server_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // TYPE identifier
  private static boolean create_server_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TYPE);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (VERSION (string | number))?
  private static boolean create_server_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_4")) return false;
    create_server_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // VERSION (string | number)
  private static boolean create_server_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VERSION);
    result_ = result_ && create_server_statement_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // string | number
  private static boolean create_server_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WRAPPER <<ref Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE>>)?
  private static boolean create_server_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_5")) return false;
    create_server_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // WRAPPER <<ref Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE>>
  private static boolean create_server_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WRAPPER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (AUTHORIZATION identifier PASSWORD identifier)?
  private static boolean create_server_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_6")) return false;
    create_server_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // AUTHORIZATION identifier PASSWORD identifier
  private static boolean create_server_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_AUTHORIZATION);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_PASSWORD);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<with_options_clause option_item_parser_>>?
  private static boolean create_server_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_server_statement_7")) return false;
    Db2GeneratedParser.with_options_clause(builder_, level_ + 1, option_item_parser_);
    return true;
  }

  /* ********************************************************** */
  // CREATE WRAPPER <<ref Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE>> (LIBRARY string)? <<with_options_clause option_item_parser_>>?
  public static boolean create_wrapper_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_wrapper_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_WRAPPER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = pinned_ && report_error_(builder_, create_wrapper_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_wrapper_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_WRAPPER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (LIBRARY string)?
  private static boolean create_wrapper_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_wrapper_statement_3")) return false;
    create_wrapper_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // LIBRARY string
  private static boolean create_wrapper_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_wrapper_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LIBRARY);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<with_options_clause option_item_parser_>>?
  private static boolean create_wrapper_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_wrapper_statement_4")) return false;
    Db2GeneratedParser.with_options_clause(builder_, level_ + 1, option_item_parser_);
    return true;
  }

  /* ********************************************************** */
  // CREATE USER MAPPING FOR (USER | PUBLIC | <<ref SqlCompositeElementTypes.SQL_USER_REFERENCE>>) SERVER <<ref Db2ElementTypes.Extra.DB2_SERVER_REFERENCE>> <<with_options_clause option_item_parser_>>
  public static boolean create_user_mapping_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_mapping_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_USER);
    result_ = result_ && consumeToken(builder_, DB2_MAPPING);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && report_error_(builder_, create_user_mapping_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_SERVER)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE)) && result_;
    result_ = pinned_ && Db2GeneratedParser.with_options_clause(builder_, level_ + 1, option_item_parser_) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_USER_MAPPING_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USER | PUBLIC | <<ref SqlCompositeElementTypes.SQL_USER_REFERENCE>>
  private static boolean create_user_mapping_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_mapping_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USER);
    if (!result_) result_ = consumeToken(builder_, DB2_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE WORKLOAD <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>> connection_attribute* workload_option*
  public static boolean create_workload_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_workload_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_WORKLOAD);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = pinned_ && report_error_(builder_, create_workload_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_workload_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_WORKLOAD_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // connection_attribute*
  private static boolean create_workload_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_workload_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!connection_attribute(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_workload_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // workload_option*
  private static boolean create_workload_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_workload_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!workload_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_workload_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE SERVICE CLASS <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>> (UNDER <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>)? service_option*
  public static boolean create_service_class_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_service_class_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_SERVICE);
    result_ = result_ && consumeToken(builder_, DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && report_error_(builder_, create_service_class_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_service_class_statement_5(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_SERVICE_CLASS_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (UNDER <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>)?
  private static boolean create_service_class_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_service_class_statement_4")) return false;
    create_service_class_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // UNDER <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>
  private static boolean create_service_class_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_service_class_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UNDER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // service_option*
  private static boolean create_service_class_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_service_class_statement_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!service_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_service_class_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE THRESHOLD <<ref Db2ElementTypes.Extra.DB2_THRESHOLD_REFERENCE>> FOR threshold_domain ACTIVITIES ENFORCEMENT threshold_enforcement enable_disable? WHEN threshold_predicate threshold_exceeded_action*
  public static boolean create_threshold_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_threshold_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_THRESHOLD);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_THRESHOLD_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_FOR)) && result_;
    result_ = pinned_ && report_error_(builder_, threshold_domain(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_ACTIVITIES)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_ENFORCEMENT)) && result_;
    result_ = pinned_ && report_error_(builder_, threshold_enforcement(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_threshold_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_WHEN)) && result_;
    result_ = pinned_ && report_error_(builder_, threshold_predicate(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_threshold_statement_11(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_THRESHOLD_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // enable_disable?
  private static boolean create_threshold_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_threshold_statement_8")) return false;
    enable_disable(builder_, level_ + 1);
    return true;
  }

  // threshold_exceeded_action*
  private static boolean create_threshold_statement_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_threshold_statement_11")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!threshold_exceeded_action(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_threshold_statement_11");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // DATABASE | SERVICE CLASS <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>> (UNDER <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>)? | WORKLOAD <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>> | STATEMENT ("TEXT" string | "REFERENCE" <<ref SqlCompositeElementTypes.SQL_REFERENCE>>)
  private static boolean threshold_domain(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_domain")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATABASE);
    if (!result_) result_ = threshold_domain_1(builder_, level_ + 1);
    if (!result_) result_ = threshold_domain_2(builder_, level_ + 1);
    if (!result_) result_ = threshold_domain_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SERVICE CLASS <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>> (UNDER <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>)?
  private static boolean threshold_domain_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_domain_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SERVICE);
    result_ = result_ && consumeToken(builder_, DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    result_ = result_ && threshold_domain_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (UNDER <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>)?
  private static boolean threshold_domain_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_domain_1_3")) return false;
    threshold_domain_1_3_0(builder_, level_ + 1);
    return true;
  }

  // UNDER <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>
  private static boolean threshold_domain_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_domain_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UNDER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WORKLOAD <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>>
  private static boolean threshold_domain_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_domain_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WORKLOAD);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STATEMENT ("TEXT" string | "REFERENCE" <<ref SqlCompositeElementTypes.SQL_REFERENCE>>)
  private static boolean threshold_domain_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_domain_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_STATEMENT_TOKEN);
    result_ = result_ && threshold_domain_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "TEXT" string | "REFERENCE" <<ref SqlCompositeElementTypes.SQL_REFERENCE>>
  private static boolean threshold_domain_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_domain_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = threshold_domain_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = threshold_domain_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "TEXT" string
  private static boolean threshold_domain_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_domain_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "TEXT");
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "REFERENCE" <<ref SqlCompositeElementTypes.SQL_REFERENCE>>
  private static boolean threshold_domain_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_domain_3_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "REFERENCE");
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DATABASE | DATABASE PARTITION | "MEMBER" | WORKLOAD OCCURRENCE
  private static boolean threshold_enforcement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_enforcement")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATABASE);
    if (!result_) result_ = threshold_enforcement_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, "MEMBER");
    if (!result_) result_ = threshold_enforcement_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE PARTITION
  private static boolean threshold_enforcement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_enforcement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATABASE);
    result_ = result_ && consumeToken(builder_, DB2_PARTITION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WORKLOAD OCCURRENCE
  private static boolean threshold_enforcement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_enforcement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WORKLOAD);
    result_ = result_ && consumeToken(builder_, DB2_OCCURRENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE TRUSTED CONTEXT <<ref Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE>> BASED UPON CONNECTION USING SYSTEM AUTHID <<ref SqlCompositeElementTypes.SQL_USER_REFERENCE>> (trusted_context_attributes_clause | trusted_context_basic_option | <<use_for_clause>>)*
  public static boolean create_trusted_context_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trusted_context_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_TRUSTED);
    result_ = result_ && consumeToken(builder_, DB2_CONTEXT);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_BASED)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_UPON)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_CONNECTION)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_USING)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_SYSTEM)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_AUTHID)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE)) && result_;
    result_ = pinned_ && create_trusted_context_statement_11(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_TRUSTED_CONTEXT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (trusted_context_attributes_clause | trusted_context_basic_option | <<use_for_clause>>)*
  private static boolean create_trusted_context_statement_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trusted_context_statement_11")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_trusted_context_statement_11_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_trusted_context_statement_11");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // trusted_context_attributes_clause | trusted_context_basic_option | <<use_for_clause>>
  private static boolean create_trusted_context_statement_11_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trusted_context_statement_11_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trusted_context_attributes_clause(builder_, level_ + 1);
    if (!result_) result_ = trusted_context_basic_option(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.use_for_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE SECURITY LABEL COMPONENT <<ref Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE>> security_label_component_body
  public static boolean create_security_label_component_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_security_label_component_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_SECURITY);
    result_ = result_ && consumeToken(builder_, DB2_LABEL);
    result_ = result_ && consumeToken(builder_, DB2_COMPONENT);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE);
    pinned_ = result_; // pin = 5
    result_ = pinned_ && security_label_component_body(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_SECURITY_LABEL_COMPONENT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ARRAY '[' (string (',' string)*)? ']' | SET "{" (string (',' string)*)? "}" | TREE '(' <<tree_element_clause>> (',' <<tree_element_clause>>)* ')'
  private static boolean security_label_component_body(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = security_label_component_body_0(builder_, level_ + 1);
    if (!result_) result_ = security_label_component_body_1(builder_, level_ + 1);
    if (!result_) result_ = security_label_component_body_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ARRAY '[' (string (',' string)*)? ']'
  private static boolean security_label_component_body_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ARRAY);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_BRACKET);
    result_ = result_ && security_label_component_body_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_BRACKET);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (string (',' string)*)?
  private static boolean security_label_component_body_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_0_2")) return false;
    security_label_component_body_0_2_0(builder_, level_ + 1);
    return true;
  }

  // string (',' string)*
  private static boolean security_label_component_body_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    result_ = result_ && security_label_component_body_0_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' string)*
  private static boolean security_label_component_body_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_0_2_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!security_label_component_body_0_2_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "security_label_component_body_0_2_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' string
  private static boolean security_label_component_body_0_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_0_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET "{" (string (',' string)*)? "}"
  private static boolean security_label_component_body_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SET);
    result_ = result_ && consumeToken(builder_, "{");
    result_ = result_ && security_label_component_body_1_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, "}");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (string (',' string)*)?
  private static boolean security_label_component_body_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_1_2")) return false;
    security_label_component_body_1_2_0(builder_, level_ + 1);
    return true;
  }

  // string (',' string)*
  private static boolean security_label_component_body_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseString(builder_, level_ + 1);
    result_ = result_ && security_label_component_body_1_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' string)*
  private static boolean security_label_component_body_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_1_2_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!security_label_component_body_1_2_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "security_label_component_body_1_2_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' string
  private static boolean security_label_component_body_1_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_1_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TREE '(' <<tree_element_clause>> (',' <<tree_element_clause>>)* ')'
  private static boolean security_label_component_body_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TREE);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && Db2Ddl2Parsing.tree_element_clause(builder_, level_ + 1);
    result_ = result_ && security_label_component_body_2_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' <<tree_element_clause>>)*
  private static boolean security_label_component_body_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_2_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!security_label_component_body_2_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "security_label_component_body_2_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' <<tree_element_clause>>
  private static boolean security_label_component_body_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_body_2_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && Db2Ddl2Parsing.tree_element_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE SECURITY LABEL <<ref Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE>> security_label_component_value (',' security_label_component_value)*
  public static boolean create_security_label_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_security_label_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_SECURITY);
    result_ = result_ && consumeToken(builder_, DB2_LABEL);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && report_error_(builder_, security_label_component_value(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_security_label_statement_5(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_SECURITY_LABEL_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' security_label_component_value)*
  private static boolean create_security_label_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_security_label_statement_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_security_label_statement_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_security_label_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' security_label_component_value
  private static boolean create_security_label_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_security_label_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && security_label_component_value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // COMPONENT <<ref Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE>> string (',' string)*
  private static boolean security_label_component_value(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_value")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMPONENT);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && security_label_component_value_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' string)*
  private static boolean security_label_component_value_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_value_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!security_label_component_value_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "security_label_component_value_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' string
  private static boolean security_label_component_value_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "security_label_component_value_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE SECURITY POLICY <<ref Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE>> COMPONENTS identifier (',' identifier)* WITH DB2LBACRULES ((OVERRIDE | RESTRICT) NOT AUTHORIZED WRITE SECURITY LABEL)?
  public static boolean create_security_policy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_security_policy_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_SECURITY);
    result_ = result_ && consumeToken(builder_, DB2_POLICY);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_COMPONENTS)) && result_;
    result_ = pinned_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_security_policy_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_WITH)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_DB2LBACRULES)) && result_;
    result_ = pinned_ && create_security_policy_statement_9(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_SECURITY_POLICY_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' identifier)*
  private static boolean create_security_policy_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_security_policy_statement_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_security_policy_statement_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_security_policy_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' identifier
  private static boolean create_security_policy_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_security_policy_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ((OVERRIDE | RESTRICT) NOT AUTHORIZED WRITE SECURITY LABEL)?
  private static boolean create_security_policy_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_security_policy_statement_9")) return false;
    create_security_policy_statement_9_0(builder_, level_ + 1);
    return true;
  }

  // (OVERRIDE | RESTRICT) NOT AUTHORIZED WRITE SECURITY LABEL
  private static boolean create_security_policy_statement_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_security_policy_statement_9_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_security_policy_statement_9_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_NOT);
    result_ = result_ && consumeToken(builder_, DB2_AUTHORIZED);
    result_ = result_ && consumeToken(builder_, DB2_WRITE);
    result_ = result_ && consumeToken(builder_, DB2_SECURITY);
    result_ = result_ && consumeToken(builder_, DB2_LABEL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OVERRIDE | RESTRICT
  private static boolean create_security_policy_statement_9_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_security_policy_statement_9_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OVERRIDE);
    if (!result_) result_ = consumeToken(builder_, DB2_RESTRICT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE AUDIT POLICY <<ref Db2ElementTypes.Extra.DB2_POLICY_REFERENCE>> CATEGORIES audit_category (',' audit_category)* ERROR TYPE (NORMAL | AUDIT)
  public static boolean create_audit_policy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_audit_policy_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_AUDIT);
    result_ = result_ && consumeToken(builder_, DB2_POLICY);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_CATEGORIES)) && result_;
    result_ = pinned_ && report_error_(builder_, audit_category(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_audit_policy_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_ERROR)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_TYPE)) && result_;
    result_ = pinned_ && create_audit_policy_statement_9(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_AUDIT_POLICY_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' audit_category)*
  private static boolean create_audit_policy_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_audit_policy_statement_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_audit_policy_statement_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_audit_policy_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' audit_category
  private static boolean create_audit_policy_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_audit_policy_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && audit_category(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NORMAL | AUDIT
  private static boolean create_audit_policy_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_audit_policy_statement_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NORMAL);
    if (!result_) result_ = consumeToken(builder_, DB2_AUDIT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE HISTOGRAM TEMPLATE <<ref Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE>> HIGH BIN VALUE number
  public static boolean create_histogram_template_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_histogram_template_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_HISTOGRAM);
    result_ = result_ && consumeToken(builder_, DB2_TEMPLATE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_HIGH)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_BIN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_VALUE)) && result_;
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_HISTOGRAM_TEMPLATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE WORK ACTION SET <<ref Db2ElementTypes.Extra.DB2_WORK_ACTION_SET_REFERENCE>> FOR (DATABASE | SERVICE CLASS <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>> | WORKLOAD <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>>) USING WORK CLASS SET <<ref Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE>> ('(' <<work_action_definition>> (',' <<work_action_definition>>)* ')')? enable_disable?
  public static boolean create_work_action_set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_action_set_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_WORK);
    result_ = result_ && consumeToken(builder_, DB2_ACTION);
    result_ = result_ && consumeToken(builder_, DB2_SET);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_SET_REFERENCE);
    pinned_ = result_; // pin = 5
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_FOR)) && result_;
    result_ = pinned_ && report_error_(builder_, create_work_action_set_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_USING)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_WORK)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_CLASS)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_SET)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, create_work_action_set_statement_12(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_work_action_set_statement_13(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_WORK_ACTION_SET_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DATABASE | SERVICE CLASS <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>> | WORKLOAD <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>>
  private static boolean create_work_action_set_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_action_set_statement_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATABASE);
    if (!result_) result_ = create_work_action_set_statement_6_1(builder_, level_ + 1);
    if (!result_) result_ = create_work_action_set_statement_6_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SERVICE CLASS <<ref Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE>>
  private static boolean create_work_action_set_statement_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_action_set_statement_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SERVICE);
    result_ = result_ && consumeToken(builder_, DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WORKLOAD <<ref Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE>>
  private static boolean create_work_action_set_statement_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_action_set_statement_6_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WORKLOAD);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' <<work_action_definition>> (',' <<work_action_definition>>)* ')')?
  private static boolean create_work_action_set_statement_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_action_set_statement_12")) return false;
    create_work_action_set_statement_12_0(builder_, level_ + 1);
    return true;
  }

  // '(' <<work_action_definition>> (',' <<work_action_definition>>)* ')'
  private static boolean create_work_action_set_statement_12_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_action_set_statement_12_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && Db2Ddl2Parsing.work_action_definition(builder_, level_ + 1);
    result_ = result_ && create_work_action_set_statement_12_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' <<work_action_definition>>)*
  private static boolean create_work_action_set_statement_12_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_action_set_statement_12_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_work_action_set_statement_12_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_work_action_set_statement_12_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' <<work_action_definition>>
  private static boolean create_work_action_set_statement_12_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_action_set_statement_12_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && Db2Ddl2Parsing.work_action_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // enable_disable?
  private static boolean create_work_action_set_statement_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_action_set_statement_13")) return false;
    enable_disable(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE WORK CLASS SET <<ref Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE>> ('(' work_class_definition (',' work_class_definition)* ')')?
  public static boolean create_work_class_set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_class_set_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_WORK);
    result_ = result_ && consumeToken(builder_, DB2_CLASS);
    result_ = result_ && consumeToken(builder_, DB2_SET);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE);
    pinned_ = result_; // pin = 5
    result_ = pinned_ && create_work_class_set_statement_5(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_WORK_CLASS_SET_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('(' work_class_definition (',' work_class_definition)* ')')?
  private static boolean create_work_class_set_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_class_set_statement_5")) return false;
    create_work_class_set_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // '(' work_class_definition (',' work_class_definition)* ')'
  private static boolean create_work_class_set_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_class_set_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && work_class_definition(builder_, level_ + 1);
    result_ = result_ && create_work_class_set_statement_5_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' work_class_definition)*
  private static boolean create_work_class_set_statement_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_class_set_statement_5_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_work_class_set_statement_5_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_work_class_set_statement_5_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' work_class_definition
  private static boolean create_work_class_set_statement_5_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_work_class_set_statement_5_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && work_class_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE EVENT MONITOR <<ref Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE>> FOR event_monitor_item (',' event_monitor_item)* event_monitor_option*
  public static boolean create_event_monitor_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_monitor_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_EVENT);
    result_ = result_ && consumeToken(builder_, DB2_MONITOR);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_FOR)) && result_;
    result_ = pinned_ && report_error_(builder_, event_monitor_item(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_event_monitor_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_event_monitor_statement_7(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_EVENT_MONITOR_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' event_monitor_item)*
  private static boolean create_event_monitor_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_monitor_statement_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_event_monitor_statement_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_event_monitor_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' event_monitor_item
  private static boolean create_event_monitor_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_monitor_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && event_monitor_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // event_monitor_option*
  private static boolean create_event_monitor_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_monitor_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!event_monitor_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_event_monitor_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // identifier (WHERE expression)?
  private static boolean event_monitor_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && event_monitor_item_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (WHERE expression)?
  private static boolean event_monitor_item_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_item_1")) return false;
    event_monitor_item_1_0(builder_, level_ + 1);
    return true;
  }

  // WHERE expression
  private static boolean event_monitor_item_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_item_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WHERE);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WRITE TO (TABLE | PIPE string | FILE string | UNFORMATTED EVENT TABLE) ('(' expression (',' expression)* ')')? | MANUALSTART | AUTOSTART | ON (DBPARTITIONNUM | "MEMBER") number | LOCAL | GLOBAL | BUFFERSIZE number | BLOCKED | NONBLOCKED | MAXFILES (NONE | number) | MAXFILESIZE (NONE | number) | APPEND | REPLACE | EXCLUDES '(' expression ')' | INCLUDES '(' expression ')'
  private static boolean event_monitor_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = event_monitor_option_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_MANUALSTART);
    if (!result_) result_ = consumeToken(builder_, DB2_AUTOSTART);
    if (!result_) result_ = event_monitor_option_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_LOCAL);
    if (!result_) result_ = consumeToken(builder_, DB2_GLOBAL);
    if (!result_) result_ = event_monitor_option_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_BLOCKED);
    if (!result_) result_ = consumeToken(builder_, DB2_NONBLOCKED);
    if (!result_) result_ = event_monitor_option_9(builder_, level_ + 1);
    if (!result_) result_ = event_monitor_option_10(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_APPEND);
    if (!result_) result_ = consumeToken(builder_, DB2_REPLACE);
    if (!result_) result_ = event_monitor_option_13(builder_, level_ + 1);
    if (!result_) result_ = event_monitor_option_14(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // WRITE TO (TABLE | PIPE string | FILE string | UNFORMATTED EVENT TABLE) ('(' expression (',' expression)* ')')?
  private static boolean event_monitor_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WRITE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && event_monitor_option_0_2(builder_, level_ + 1);
    result_ = result_ && event_monitor_option_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE | PIPE string | FILE string | UNFORMATTED EVENT TABLE
  private static boolean event_monitor_option_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TABLE);
    if (!result_) result_ = event_monitor_option_0_2_1(builder_, level_ + 1);
    if (!result_) result_ = event_monitor_option_0_2_2(builder_, level_ + 1);
    if (!result_) result_ = event_monitor_option_0_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PIPE string
  private static boolean event_monitor_option_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_0_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PIPE);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FILE string
  private static boolean event_monitor_option_0_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_0_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FILE);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UNFORMATTED EVENT TABLE
  private static boolean event_monitor_option_0_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_0_2_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_UNFORMATTED);
    result_ = result_ && consumeToken(builder_, DB2_EVENT);
    result_ = result_ && consumeToken(builder_, DB2_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' expression (',' expression)* ')')?
  private static boolean event_monitor_option_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_0_3")) return false;
    event_monitor_option_0_3_0(builder_, level_ + 1);
    return true;
  }

  // '(' expression (',' expression)* ')'
  private static boolean event_monitor_option_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && event_monitor_option_0_3_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' expression)*
  private static boolean event_monitor_option_0_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_0_3_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!event_monitor_option_0_3_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "event_monitor_option_0_3_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expression
  private static boolean event_monitor_option_0_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_0_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ON (DBPARTITIONNUM | "MEMBER") number
  private static boolean event_monitor_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ON);
    result_ = result_ && event_monitor_option_3_1(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DBPARTITIONNUM | "MEMBER"
  private static boolean event_monitor_option_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DBPARTITIONNUM);
    if (!result_) result_ = consumeToken(builder_, "MEMBER");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BUFFERSIZE number
  private static boolean event_monitor_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_BUFFERSIZE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXFILES (NONE | number)
  private static boolean event_monitor_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MAXFILES);
    result_ = result_ && event_monitor_option_9_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NONE | number
  private static boolean event_monitor_option_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_9_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAXFILESIZE (NONE | number)
  private static boolean event_monitor_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MAXFILESIZE);
    result_ = result_ && event_monitor_option_10_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NONE | number
  private static boolean event_monitor_option_10_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_10_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NONE);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXCLUDES '(' expression ')'
  private static boolean event_monitor_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_EXCLUDES);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INCLUDES '(' expression ')'
  private static boolean event_monitor_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "event_monitor_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INCLUDES);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE DATABASE PARTITION GROUP <<ref Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE>> (ON ALL DBPARTITIONNUMS | on_db_partitions_clause)?
  public static boolean create_database_partition_group_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_database_partition_group_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_DATABASE);
    result_ = result_ && consumeToken(builder_, DB2_PARTITION);
    result_ = result_ && consumeToken(builder_, DB2_GROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    pinned_ = result_; // pin = 5
    result_ = pinned_ && create_database_partition_group_statement_5(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_DATABASE_PARTITION_GROUP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ON ALL DBPARTITIONNUMS | on_db_partitions_clause)?
  private static boolean create_database_partition_group_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_database_partition_group_statement_5")) return false;
    create_database_partition_group_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ON ALL DBPARTITIONNUMS | on_db_partitions_clause
  private static boolean create_database_partition_group_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_database_partition_group_statement_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_database_partition_group_statement_5_0_0(builder_, level_ + 1);
    if (!result_) result_ = on_db_partitions_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ON ALL DBPARTITIONNUMS
  private static boolean create_database_partition_group_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_database_partition_group_statement_5_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ON);
    result_ = result_ && consumeToken(builder_, DB2_ALL);
    result_ = result_ && consumeToken(builder_, DB2_DBPARTITIONNUMS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE (SPECIFIC METHOD identifier | METHOD <<ref Db2ElementTypes.Extra.DB2_METHOD_REFERENCE>> method_parameter_list? (RETURNS type_element)?) FOR <<ref SqlCompositeElementTypes.SQL_TYPE_REFERENCE>> <<Db2GeneratedParser.statement>>
  public static boolean create_method_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_method_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && create_method_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    pinned_ = result_; // pin = 3
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE)) && result_;
    result_ = pinned_ && Db2GeneratedParser.statement(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_METHOD_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SPECIFIC METHOD identifier | METHOD <<ref Db2ElementTypes.Extra.DB2_METHOD_REFERENCE>> method_parameter_list? (RETURNS type_element)?
  private static boolean create_method_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_method_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_method_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = create_method_statement_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SPECIFIC METHOD identifier
  private static boolean create_method_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_method_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_SPECIFIC);
    result_ = result_ && consumeToken(builder_, DB2_METHOD);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // METHOD <<ref Db2ElementTypes.Extra.DB2_METHOD_REFERENCE>> method_parameter_list? (RETURNS type_element)?
  private static boolean create_method_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_method_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_METHOD);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
    result_ = result_ && create_method_statement_1_1_2(builder_, level_ + 1);
    result_ = result_ && create_method_statement_1_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // method_parameter_list?
  private static boolean create_method_statement_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_method_statement_1_1_2")) return false;
    method_parameter_list(builder_, level_ + 1);
    return true;
  }

  // (RETURNS type_element)?
  private static boolean create_method_statement_1_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_method_statement_1_1_3")) return false;
    create_method_statement_1_1_3_0(builder_, level_ + 1);
    return true;
  }

  // RETURNS type_element
  private static boolean create_method_statement_1_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_method_statement_1_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_RETURNS);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE (TRANSFORM | TRANSFORMS) FOR <<ref SqlCompositeElementTypes.SQL_TYPE_REFERENCE>> identifier '(' transform_item (',' transform_item)* ')'
  public static boolean create_transform_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_transform_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && create_transform_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    pinned_ = result_; // pin = 3
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, parseIdentifier(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, transform_item(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_transform_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_TRANSFORM_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TRANSFORM | TRANSFORMS
  private static boolean create_transform_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_transform_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TRANSFORM);
    if (!result_) result_ = consumeToken(builder_, DB2_TRANSFORMS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' transform_item)*
  private static boolean create_transform_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_transform_statement_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_transform_statement_7_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_transform_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' transform_item
  private static boolean create_transform_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_transform_statement_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && transform_item(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (FROM SQL | TO SQL) WITH FUNCTION <<ref SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE>> ('(' type_element (',' type_element)* ')')?
  private static boolean transform_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transform_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = transform_item_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_WITH);
    result_ = result_ && consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    result_ = result_ && transform_item_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FROM SQL | TO SQL
  private static boolean transform_item_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transform_item_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = transform_item_0_0(builder_, level_ + 1);
    if (!result_) result_ = transform_item_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FROM SQL
  private static boolean transform_item_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transform_item_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FROM);
    result_ = result_ && consumeToken(builder_, DB2_SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TO SQL
  private static boolean transform_item_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transform_item_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TO);
    result_ = result_ && consumeToken(builder_, DB2_SQL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('(' type_element (',' type_element)* ')')?
  private static boolean transform_item_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transform_item_4")) return false;
    transform_item_4_0(builder_, level_ + 1);
    return true;
  }

  // '(' type_element (',' type_element)* ')'
  private static boolean transform_item_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transform_item_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && transform_item_4_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' type_element)*
  private static boolean transform_item_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transform_item_4_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!transform_item_4_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "transform_item_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' type_element
  private static boolean transform_item_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transform_item_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CREATE INDEX EXTENSION <<ref Db2ElementTypes.Extra.DB2_INDEX_EXTENSION_REFERENCE>> ('(' name_type_element_opt (',' name_type_element_opt)* ')')?
  public static boolean create_index_extension_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_extension_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && consumeToken(builder_, DB2_INDEX);
    result_ = result_ && consumeToken(builder_, DB2_EXTENSION);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_INDEX_EXTENSION_REFERENCE);
    pinned_ = result_; // pin = 4
    result_ = pinned_ && create_index_extension_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_CREATE_INDEX_EXTENSION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('(' name_type_element_opt (',' name_type_element_opt)* ')')?
  private static boolean create_index_extension_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_extension_statement_4")) return false;
    create_index_extension_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // '(' name_type_element_opt (',' name_type_element_opt)* ')'
  private static boolean create_index_extension_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_extension_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && name_type_element_opt(builder_, level_ + 1);
    result_ = result_ && create_index_extension_statement_4_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' name_type_element_opt)*
  private static boolean create_index_extension_statement_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_extension_statement_4_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_index_extension_statement_4_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_index_extension_statement_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' name_type_element_opt
  private static boolean create_index_extension_statement_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_extension_statement_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && name_type_element_opt(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // identifier string
  private static boolean option_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "option_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
