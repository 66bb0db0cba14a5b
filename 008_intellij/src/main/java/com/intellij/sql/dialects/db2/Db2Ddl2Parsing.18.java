package com.intellij.sql.dialects.db2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class Db2Ddl2Parsing {
  /* ********************************************************** */
  // DROP SECURITY LABEL COMPONENT security_label_component_reference RESTRICT?
  public static boolean drop_security_label_component_statement(PsiBuilder builder_, int level_) {
    // Stops parsing when nesting becomes too deep instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_component_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The error recording section spans the whole statement. It must be closed by the
    // exitErrorRecordingSection call on every path after the mark.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && drop_security_label_component_statement_1(builder_, level_ + 1);
    // Pin point: once DROP SECURITY LABEL COMPONENT has matched, the statement node is always
    // completed. Any later failure is reported instead of backtracking.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE));
    // The optional RESTRICT is checked before result_ in the condition. This means it is still
    // consumed after a missing reference, as long as the rule is pinned.
    result_ = pinned_ && drop_security_label_component_statement_3(builder_, level_ + 1) && result_;
    // Roll back only when the rule never pinned. The input is then untouched, so drop_statement
    // can try its next alternative.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SECURITY_LABEL_COMPONENT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule counts as success to its caller even when exitErrorRecordingSection leaves
    // result_ false.
    return result_ || pinned_;
  }

  // SECURITY LABEL COMPONENT
  private static boolean drop_security_label_component_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_component_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_LABEL, Db2Types.DB2_COMPONENT);
    // Rolling back on a partial match, such as SECURITY LABEL without COMPONENT, restores the
    // position so the caller sees only DROP consumed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RESTRICT?
  private static boolean drop_security_label_component_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_component_statement_3")) return false;
    // RESTRICT is optional, so this always returns true whether or not the token is present.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // DROP SECURITY LABEL security_label_reference RESTRICT?
  public static boolean drop_security_label_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && drop_security_label_statement_1(builder_, level_ + 1);
    // Pinned after DROP SECURITY LABEL. A missing security label reference still yields a
    // DB2_DROP_SECURITY_LABEL_STATEMENT node.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE));
    result_ = pinned_ && drop_security_label_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SECURITY_LABEL_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SECURITY LABEL
  private static boolean drop_security_label_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_LABEL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RESTRICT?
  private static boolean drop_security_label_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_label_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // DROP SECURITY POLICY security_policy_reference RESTRICT?
  public static boolean drop_security_policy_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_policy_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && drop_security_policy_statement_1(builder_, level_ + 1);
    // Pinned after DROP SECURITY POLICY. The policy reference and RESTRICT are then parsed inside
    // a node that is always completed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE));
    result_ = pinned_ && drop_security_policy_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SECURITY_POLICY_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SECURITY POLICY
  private static boolean drop_security_policy_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_policy_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURITY, Db2Types.DB2_POLICY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RESTRICT?
  private static boolean drop_security_policy_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_security_policy_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // DROP SEQUENCE sequence_reference RESTRICT?
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_SEQUENCE);
    // pinned_ is set only when both DROP and SEQUENCE matched.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    result_ = pinned_ && drop_sequence_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SEQUENCE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTRICT?
  private static boolean drop_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_sequence_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // DROP SERVER server_reference
  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_SERVER);
    // pinned_ is set only when both DROP and SERVER matched. The server reference is the last
    // element, so its failure is not wrapped in report_error_. A pinned DB2_DROP_SERVER_STATEMENT
    // node is still completed without it.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SERVER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DROP service_class_designator RESTRICT?
  public static boolean drop_service_class_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_service_class_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && service_class_designator(builder_, level_ + 1);
    // Pinned once service_class_designator succeeds. If the designator fails, the whole attempt
    // rolls back.
    pinned_ = result_;
    // Always true because RESTRICT is optional. After the pin, result_ can only be false here if
    // the recursion guard trips.
    result_ = result_ && drop_service_class_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_SERVICE_CLASS_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTRICT?
  private static boolean drop_service_class_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_service_class_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }

  // drop_alias_statement |
  //   drop_audit_policy_statement |
  //   drop_bufferpool_statement |
  //   drop_database_partition_group_statement |
  //   drop_event_monitor_statement |
  //   drop_function_mapping_statement |
  //   drop_function_statement |
  //   drop_histogram_template_statement |
  //   drop_index_statement |
  //   drop_index_extension_statement |
  //   drop_method_statement |
  //   drop_module_statement |
  //   drop_nickname_statement |
  //   drop_package_statement |
  //   drop_procedure_statement |
  //   drop_role_statement |
  //   drop_schema_statement |
  //   drop_security_label_component_statement |
  //   drop_security_label_statement |
  //   drop_security_policy_statement |
  //   drop_sequence_statement |
  //   drop_server_statement |
  //   drop_service_class_statement |
  //   drop_table_statement |
  //   drop_tablespace_statement |
  //   drop_transform_statement |
  //   drop_threshold_statement |
  //   drop_trigger_statement |
  //   drop_trusted_context_statement |
  //   drop_type_statement |
  //   drop_type_mapping_statement |
  //   drop_user_mapping_statement |
  //   drop_variable_statement |
  //   drop_view_statement |
  //   drop_work_action_set_statement |
  //   drop_work_class_set_statement |
  //   drop_workload_statement |
  //   drop_wrapper_statement |
  //   drop_xsrobject_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Fail fast without creating a marker when the next token is not DROP. Every alternative below
    // requires it.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false;
    // Start offset used to tell whether the completed child node covers this whole rule.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that returns true wins. A pinned sub-rule returns true even after a
    // later error, so no other alternative is tried once DROP and its object keyword have matched.
    result_ = drop_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_audit_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_bufferpool_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_database_partition_group_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_event_monitor_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_histogram_template_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_extension_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_method_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_module_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_nickname_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_package_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    // Order matters here: this alternative must come before drop_security_label_statement.
    // Otherwise "DROP SECURITY LABEL COMPONENT x" would pin on SECURITY LABEL and read COMPONENT
    // where a reference is expected.
    if (!result_) result_ = drop_security_label_component_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_security_label_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_security_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_server_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_service_class_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_transform_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_threshold_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trusted_context_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_type_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_variable_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_work_action_set_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_work_class_set_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_workload_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_wrapper_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_xsrobject_statement(builder_, level_ + 1);
    // Keep the node the winning alternative built only when it starts exactly where this rule
    // began and its type already extends DB2_DROP_STATEMENT. Wrapping it again would nest one drop
    // node directly inside another.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        Db2GeneratedParser.type_extends_(last_.getTokenType(), Db2Types.DB2_DROP_STATEMENT))
    {
      marker_.drop();
    } else if (result_) {
      marker_.done(Db2Types.DB2_DROP_STATEMENT);
    } else {
      // No alternative matched and none pinned, so nothing is left in the tree.
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // DROP TABLE HIERARCHY? table_reference
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_DROP, Db2Types.DB2_TABLE);
    pinned_ = result_;
    // HIERARCHY is optional, so this call always succeeds unless the recursion guard trips.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    // The table reference is parsed whenever the rule is pinned. Because result_ comes last in the
    // condition, the reference is attempted regardless of the step before.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_TABLE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // HIERARCHY?
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_HIERARCHY);
    return true;
  }

  /* ********************************************************** */
  // DROP (TABLESPACE | TABLESPACES) tablespace_reference drop_tablespace_statement_3_0*
  public static boolean drop_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_tablespace_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && drop_tablespace_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    // Either TABLESPACE or TABLESPACES pins the rule. A missing tablespace reference is recorded
    // as an error, and the trailing repetition is still attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE));
    result_ = pinned_ && drop_tablespace_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_DROP_TABLESPACE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TABLESPACE | TABLESPACES
  private static boolean drop_tablespace_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_tablespace_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLESPACE);
    // TABLESPACES is accepted as an alternative spelling, and both produce the same statement
    // node.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLESPACES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // drop_tablespace_statement_3_0*
  private static boolean drop_tablespace_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_tablespace_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions are accepted, so this rule never fails on its own account.
    while (drop_tablespace_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stop if an iteration succeeded without consuming input. Otherwise the loop would repeat
      // forever at the same offset.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "drop_tablespace_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
