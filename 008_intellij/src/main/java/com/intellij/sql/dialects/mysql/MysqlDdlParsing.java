package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlDdlParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlDdlParsing");

  // Parses "ON {UPDATE | DELETE} action" as one MYSQL_ACTION_RULE_OPTION node. If any part fails,
  // the marker is rolled back so the caller can try other options from the same token.
  public static boolean action_rule_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option")) return false;
    // This cheap lookahead runs before any marker is created, so input that cannot start with ON
    // is rejected without touching the builder.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ON);
    result_ = result_ && action_rule_option_1(builder_, level_ + 1);
    result_ = result_ && action_rule_option_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_ACTION_RULE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // UPDATE | DELETE
  private static boolean action_rule_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DELETE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // All four alternatives start with a different first token (CASCADE, SET, RESTRICT, NO), so at
  // most one of them can match.
  private static boolean action_rule_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CASCADE);
    if (!result_) result_ = action_rule_option_2_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RESTRICT);
    if (!result_) result_ = action_rule_option_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET NULL
  private static boolean action_rule_option_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET and NULL must both match. If only SET is present, the rollback also un-consumes it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_SET, MysqlTypes.MYSQL_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO ACTION
  private static boolean action_rule_option_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "action_rule_option_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_NO, MysqlTypes.MYSQL_ACTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //ALL
  // | partition_ref_list
  static boolean all_or_partition_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "all_or_partition_ref_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ALL);
    if (!result_) result_ = partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER [definer_clause] EVENT event_ref
  //     [on_schedule_clause]
  //     [on_completion_preserve_clause]
  //     [rename_to_clause]
  //     [enable_disable_event_clause]
  //     [comment_clause]
  //     [DO pl_statement]
  public static boolean alter_event_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This must stay paired with the exitErrorRecordingSection call below on every path; both use
    // the same section name.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_event_statement_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    pinned_ = result_;
    // Every clause after the reference is optional and its helper always returns true. The
    // report_error_ wrapping still gives each clause the same error handling as a required
    // element.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_event_statement_2(builder_, level_ + 1));
    // The clause is evaluated before "&& result_", so each later clause is still attempted after
    // an earlier one failed. Only pinned_ short-circuits the chain.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_event_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_event_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_event_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_event_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_event_statement_7(builder_, level_ + 1) && result_;
    // Once pinned, the node is completed even when something after the pin failed. The editor then
    // gets a partial ALTER EVENT node with errors instead of losing the statement.
    if (result_ || pinned_) {
      marker_.done(MysqlTypes.MYSQL_ALTER_EVENT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This runs after done/rollback and may replace result_, so the value returned below comes
    // from the error-recording section, not from the clause chain alone.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned stops the caller from trying other statement alternatives on
    // tokens this rule has already claimed.
    return result_ || pinned_;
  }

  // ALTER [definer_clause] EVENT
  private static boolean alter_event_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ALTER);
    result_ = result_ && alter_event_statement_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_EVENT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // This is an optional DEFINER clause. Its result is ignored, so absence never fails the ALTER
  // ... EVENT prefix.
  private static boolean alter_event_statement_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_statement_0_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // [on_schedule_clause]
  private static boolean alter_event_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_statement_2")) return false;
    on_schedule_clause(builder_, level_ + 1);
    return true;
  }

  // [on_completion_preserve_clause]
  private static boolean alter_event_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_statement_3")) return false;
    on_completion_preserve_clause(builder_, level_ + 1);
    return true;
  }

  // [rename_to_clause]
  private static boolean alter_event_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_statement_4")) return false;
    rename_to_clause(builder_, level_ + 1);
    return true;
  }

  // [enable_disable_event_clause]
  private static boolean alter_event_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_statement_5")) return false;
    enable_disable_event_clause(builder_, level_ + 1);
    return true;
  }

  // [comment_clause]
  private static boolean alter_event_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_statement_6")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  // [DO pl_statement]
  private static boolean alter_event_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_statement_7")) return false;
    alter_event_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // DO pl_statement
  private static boolean alter_event_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_event_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DO);
    result_ = result_ && MysqlPlParsing.pl_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER FUNCTION function_ref [characteristic ...]
  public static boolean alter_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The statement pins as soon as both ALTER and FUNCTION are consumed. A missing or bad
    // function name is then reported inside this node rather than handing the tokens back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_ALTER, MysqlTypes.MYSQL_FUNCTION);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
                                                              SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                                                    SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    result_ = pinned_ && alter_function_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(MysqlTypes.MYSQL_ALTER_FUNCTION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [characteristic ...]
  private static boolean alter_function_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!MysqlPlParsing.routine_characteristic(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If routine_characteristic reports success without advancing, the loop would never end. The
      // guard records this at the offset and breaks.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_function_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ALTER PROCEDURE procedure_ref [characteristic ...]
  public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This is the same pinning scheme as ALTER FUNCTION: pin after ALTER PROCEDURE, then recover
    // on the reference and the characteristics.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_ALTER, MysqlTypes.MYSQL_PROCEDURE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
                                                              SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                                                    SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && alter_procedure_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(MysqlTypes.MYSQL_ALTER_PROCEDURE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [characteristic ...]
  private static boolean alter_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!MysqlPlParsing.routine_characteristic(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_procedure_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (default_charset_option | default_collate_option)+
  static boolean alter_schema_specification(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_specification")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_schema_specification_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_schema_specification_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_schema_specification");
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

  private static boolean alter_schema_specification_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_specification_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_charset_option(builder_, level_ + 1);
    if (!result_) result_ = default_collate_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER {SCHEMA | DATABASE}
  //     ( alter_schema_specification
  //     | schema_ref (alter_schema_specification | upgrade_data_directory_option) )
  public static boolean alter_schema_statement(PsiBuilder builder_, int level_) {
    // The statement pins after ALTER plus SCHEMA or DATABASE. The body is not wrapped in
    // report_error_, but the pin still keeps a node when the body fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ALTER);
    result_ = result_ && alter_schema_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && alter_schema_statement_2(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(MysqlTypes.MYSQL_ALTER_SCHEMA_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SCHEMA | DATABASE
  private static boolean alter_schema_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SCHEMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // alter_schema_specification | schema_ref (alter_schema_specification | upgrade_data_directory_option)
  private static boolean alter_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_schema_specification(builder_, level_ + 1);
    if (!result_) result_ = alter_schema_statement_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // The schema reference must be followed by a specification or an upgrade option. A name alone
  // fails, and the rollback also un-consumes the name.
  private static boolean alter_schema_statement_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && alter_schema_statement_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_schema_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_schema_statement_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_schema_specification(builder_, level_ + 1);
    if (!result_) result_ = upgrade_data_directory_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALTER SERVER server_name
  //     OPTIONS (option [, option] ...)
  public static boolean alter_server_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_ALTER, MysqlTypes.MYSQL_SERVER);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
                                                              SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                                                    MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
                                                              SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OPTIONS)) &&
              result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
                                                              SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) &&
              result_;
    // At least one server option is required before the comma-separated tail.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, server_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_server_statement_6(builder_, level_ + 1)) && result_;
    // The closing parenthesis is the last element and is not wrapped in report_error_. Its failure
    // only clears result_, while the pin still completes the node.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (result_ || pinned_) {
      marker_.done(MysqlTypes.MYSQL_ALTER_SERVER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [, option] ...
  private static boolean alter_server_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_6")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_server_statement_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_server_statement_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

}
