package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.mysql.MysqlExpressionParsing.value_expression;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.charset_ref;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.collation_ref;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.type_extends_;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment", "ALL"})
public class MysqlDdlParsing {
/**
 * MySQL DDL rules for ALTER statements and the table-alteration instructions, with their helper rules.
 */

/**
 * Fragments of the MySQL ALTER TABLE grammar. In each sequence r tracks the full match and p marks
 * the pin: once p is true the marker is kept and the method returns true even if later parts fail,
 * so a partial statement still yields a node.
 */

/**
 * Each rule function starts with recursion_guard_ and passes level_ + 1 to sub-rules, so a nesting
 * depth the guard rejects makes the rule fail instead of overflowing the stack. The marker is
 * rolled back on failure so no partial tokens stay consumed.
 */

/**
 * Parsing routines for MySQL DDL statements: create table, create trigger, create user,
 * create view, drop and default-option clauses.
 */

/**
 * Recursive descent rules for the MySQL DDL pieces of grant and index syntax. Each rule takes the
 * builder and the current nesting depth and returns whether it matched. A rule that matches
 * partially must roll back its marker so callers can try other alternatives from the same token.
 */

/**
 * Parsing rules for MySQL DDL fragments. Each rule first asks recursion_guard_ about nesting depth
 * and returns false at once if refused, before any marker is opened.
 */

/**
 * Parsing rules for the MySQL RENAME statements and GRANT privilege lists. Every rule takes the
 * current nesting depth and passes depth + 1 to its sub-rules, so recursion_guard_ can stop
 * runaway descent. A rule that returns false leaves the builder where it found it, because its
 * marker is rolled back.
 */

/**
 * Parser Utility Class
 */

/**
 * Each rule takes the builder and a nesting level and returns true on a match. A rule that fails
 * rolls back its marker, so the caller sees no tokens consumed. Rules with a pinned_ flag are the
 * exception: once their leading tokens are consumed they report success and keep the tokens, even
 * if later parts fail.
 */

/**
 * Recursive-descent rules for MySQL DDL type elements and the UNIQUE constraint. Each method
 * guards its depth with recursion_guard_ and passes level_ + 1 down, so a rule that nests too
 * deeply returns false instead of overflowing the stack.
 */

/**
 * Hand-shaped descent rules for MySQL DDL pieces. Each rule either consumes its input and returns
 * true, or restores the builder to where it started. The exception is pinned rules, which keep
 * partial input and report errors instead.
 */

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

  /* ********************************************************** */
  // ',' server_option
  private static boolean alter_server_statement_6_0(PsiBuilder builder_, int level_) {
    // A comma is consumed only together with a following server_option. A trailing comma is rolled
    // back and left for the caller.
    if (!recursion_guard_(builder_, level_, "alter_server_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && server_option(builder_, level_ + 1);
    if (!result_) {
      // Rolling back restores the input position, so the caller sees no tokens consumed by a
      // failed attempt.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // alter_schema_statement | alter_function_statement | alter_procedure_statement | alter_table_statement |
  //                                                alter_view_statement | alter_user_statement | alter_event_statement|alter_server_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    // Cheap first-token check. Every alternative below starts with ALTER, so other input fails
    // here before any marker is made.
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    result_ = alter_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_event_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement(builder_, level_ + 1);
    // Wraps the alternative's result only if it did not already produce a node covering the same
    // start offset whose type extends MYSQL_ALTER_STATEMENT. If it did, the outer marker is
    // dropped so the tree holds one ALTER node, not two nested ones.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
            MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // The alternative's own node is not an ALTER statement node or does not start here, so one
      // is added around it.
      marker_.done(MYSQL_ALTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // DROP (PRIMARY KEY | (INDEX|KEY) index_reference | FOREIGN KEY constraint_reference | COLUMN? column_short_reference)
  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_DROP);
    // Pinned on DROP alone. From here on the clause counts as matched even if the rest fails, so
    // the marker is dropped and the error is reported inside this clause. No later alternative in
    // alter_table_instruction gets a try.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_drop_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete DROP still returns true, so the caller treats the instruction as
    // present.
    return result_ || pinned_;
  }

  // PRIMARY KEY | (INDEX|KEY) index_reference | FOREIGN KEY constraint_reference | COLUMN? column_short_reference
  private static boolean alter_table_drop_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_table_drop_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause_1_2(builder_, level_ + 1);
    // The column form goes last because its COLUMN keyword is optional. The keyword-led forms
    // (PRIMARY, INDEX, KEY, FOREIGN) have to be tried before a bare reference.
    if (!result_) result_ = alter_table_drop_clause_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PRIMARY KEY
  private static boolean alter_table_drop_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // PRIMARY and KEY must both match, otherwise the marker rolls back to before PRIMARY.
    result_ = consumeTokens(builder_, 0, MYSQL_PRIMARY, MYSQL_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (INDEX|KEY) index_reference
  private static boolean alter_table_drop_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_table_drop_clause_1_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INDEX|KEY
  private static boolean alter_table_drop_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FOREIGN KEY constraint_reference
  private static boolean alter_table_drop_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_FOREIGN, MYSQL_KEY);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN? column_short_reference
  private static boolean alter_table_drop_clause_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_table_drop_clause_1_3_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN?
  private static boolean alter_table_drop_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_3_0")) return false;
    // COLUMN is optional, so the result is ignored and this always succeeds.
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // table options, partition instructions, DROP and ADD clauses, renames, default collation and charset,
  // further alterations, or FORCE
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    // Returns false without parsing once the nesting level is too deep. Every rule here starts
    // with this same guard.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<alter table instruction>");
    // Alternatives are tried in order and the first success wins. Pinned alternatives return true
    // on partial input, so a pinned ADD or DROP form stops the search even when its tail is
    // malformed.
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = alter_table_rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_12(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = default_collate_option(builder_, level_ + 1);
    if (!result_) result_ = default_charset_option(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_16(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_17(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FORCE);
    // Only a successful alternative produces a MYSQL_ALTER_TABLE_INSTRUCTION node. Otherwise
    // nothing is consumed.
    if (result_) {
      marker_.done(MYSQL_ALTER_TABLE_INSTRUCTION);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned at this level. The comma/semicolon recover rule is handed to the section exit as
    // its recovery parser.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_semicolon_recover_parser_);
    return result_;
  }

  /**
   * Adapter so comma_semicolon_recover can be passed as a GeneratedParserUtilBase.Parser. It is
   * created once and shared.
   */
  static final GeneratedParserUtilBase.Parser comma_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder, int level) {
      return MysqlGeneratedParser.comma_semicolon_recover(builder, level + 1);
    }
  };

  // table_option (',' table_option | table_option)*
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = table_option(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    // The repeat rule never fails, so this pins as soon as the first table_option succeeds.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' table_option | table_option)*
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an iteration succeeded without consuming input. Otherwise an empty match
      // would repeat forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always returns true.
    return true;
  }

  // ',' table_option | table_option
  private static boolean alter_table_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_0_1_0_0(builder_, level_ + 1);
    // The comma-led form is tried first. Options may be separated by commas or by whitespace
    // alone.
    if (!result_) result_ = table_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ',' table_option
  private static boolean alter_table_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && table_option(builder_, level_ + 1);
    // The pin comes after table_option, so a comma with no option after it rolls back and the
    // comma stays unconsumed.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ADD &(INDEX | KEY) index_definition
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    // Pinned after the lookahead. "ADD INDEX" or "ADD KEY" commits to index_definition, and errors
    // there do not fall through to the constraint or column forms.
    pinned_ = result_; // pin = 2
    result_ = result_ && index_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //  &(INDEX | KEY)
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = alter_table_instruction_3_1_0(builder_, level_ + 1);
    // Lookahead only. The marker is always rolled back, so INDEX or KEY stays in the input for
    // index_definition to consume.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // INDEX | KEY
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD table_constraint
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && table_constraint(builder_, level_ + 1);
    // The pin is set only after table_constraint succeeds. A failed constraint rolls back the ADD
    // so that the column form in alter_table_instruction_5 can try the same input.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ADD COLUMN? (column_definition column_anchor_clause?
  //             | '(' column_definition alter_table_instruction_5_2_1_2 ')')
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && alter_table_instruction_5_1(builder_, level_ + 1);
    // Pinned right after ADD, because the optional COLUMN always succeeds. Any ADD reaching this
    // alternative commits to a column definition, which is why it comes after the index and
    // constraint forms.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_table_instruction_5_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_1")) return false;
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // (column_definition column_anchor_clause?
  //                              | '(' column_definition alter_table_instruction_5_2_1_2 ')')
  private static boolean alter_table_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_5_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_definition column_anchor_clause?
  private static boolean alter_table_instruction_5_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = column_definition(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_2_0_1(builder_, level_ + 1);
    // The optional anchor clause always succeeds, so this pins whenever column_definition matches.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_anchor_clause?
  private static boolean alter_table_instruction_5_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // '(' column_definition alter_table_instruction_5_2_1_2 ')'
  private static boolean alter_table_instruction_5_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && column_definition(builder_, level_ + 1);
    // Pinned once "(" and the first column_definition have matched. From then on the parenthesised
    // form is committed.
    pinned_ = result_; // pin = 2
    // A failure in the following list is reported here and leaves result_ false, but parsing goes
    // on to look for the closing parenthesis.
    result_ = result_ && report_error_(builder_, alter_table_instruction_5_2_1_2(builder_, level_ + 1));
    // The closing parenthesis is consumed before result_ is checked. For example, "(a INT, ?)"
    // still consumes ")" after the list error, so the error stays inside the parentheses.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // "," column_definition
  private static boolean alter_table_instruction_5_2_1_2_0(PsiBuilder b, int l) {
    // If the guard refuses this depth, the rule fails before any marker is created or any token is
    // consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_5_2_1_2_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COMMA);
    r = r && column_definition(b, l + 1);
    // The pin comes only after column_definition. A comma with no valid definition after it is
    // rolled back and left unconsumed, which ends the caller's loop.
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    // The section result replaces r, but the return still succeeds whenever the pin was reached.
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_table_instruction_5_2_1_2_0*
  private static boolean alter_table_instruction_5_2_1_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_5_2_1_2")) return false;
    int c = b.getCurrentOffset();
    // Zero repetitions are allowed, so this always returns true unless the recursion guard refuses
    // it.
    while (alter_table_instruction_5_2_1_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // stop when an iteration consumed nothing
      if (c == next) {
        // The start offset is passed so the guard can point at the element that matched without
        // consuming input.
        SqlGeneratedParserUtil.empty_element_parsed_guard_(b, c, "alter_table_instruction_5_2_1_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_6_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_6_1")) return false;
    // The token is optional, so its result is ignored and the rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COLUMN);
    return true;
  }

  // SET DEFAULT expression
  private static boolean alter_table_instruction_6_3_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_6_3_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_SET, MysqlTypes.MYSQL_DEFAULT);
    // Pinned on SET DEFAULT, so a missing or bad expression still keeps the consumed keywords and
    // returns true.
    p = r;
    r = r && MysqlExpressionParsing.value_expression(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DROP DEFAULT
  private static boolean alter_table_instruction_6_3_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_6_3_1")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_DEFAULT);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // alter_table_instruction_6_3_0 | alter_table_instruction_6_3_1
  private static boolean alter_table_instruction_6_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_6_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // SET DEFAULT is tried before DROP DEFAULT. A failed alternative rolls back to its own marker,
    // so the next one starts at the same token.
    r = alter_table_instruction_6_3_0(b, l + 1);
    if (!r) r = alter_table_instruction_6_3_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ALTER [COLUMN] column_name_reference alter_table_instruction_6_3
  private static boolean alter_table_instruction_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_6")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_ALTER);
    r = r && alter_table_instruction_6_1(b, l + 1);
    // alter_table_instruction_6_1 always succeeds, so ALTER alone reaches the pin.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b,
        SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // p comes first and r last, so this tail is still parsed after a bad column reference and
    // later tokens are not left unparsed.
    r = p && alter_table_instruction_6_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_7_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_7_1")) return false;
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_7_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_7_4")) return false;
    // The anchor clause is optional; its result is ignored.
    column_anchor_clause(b, l + 1);
    return true;
  }

  // CHANGE [COLUMN] column_name_reference column_definition alter_table_instruction_7_4
  private static boolean alter_table_instruction_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_7")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_CHANGE);
    r = r && alter_table_instruction_7_1(b, l + 1);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b,
        SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // Each step runs while p holds, even if an earlier step failed, because r is checked only
    // after the call.
    r = p && SqlGeneratedParserUtil.report_error_(b, column_definition(b, l + 1)) && r;
    r = p && alter_table_instruction_7_4(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [COLUMN]
  private static boolean alter_table_instruction_8_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_8_1")) return false;
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_COLUMN);
    return true;
  }

  // [column_anchor_clause]
  private static boolean alter_table_instruction_8_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_8_3")) return false;
    column_anchor_clause(b, l + 1);
    return true;
  }

  // MODIFY [COLUMN] column_definition alter_table_instruction_8_3
  private static boolean alter_table_instruction_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_8")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_MODIFY);
    r = r && alter_table_instruction_8_1(b, l + 1);
    p = r;
    // Unlike the CHANGE form, no column reference comes before the definition.
    r = r && SqlGeneratedParserUtil.report_error_(b, column_definition(b, l + 1));
    r = p && alter_table_instruction_8_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DISABLE KEYS
  private static boolean alter_table_instruction_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_9")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Both keywords must match to reach the pin; otherwise the marker is rolled back.
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_DISABLE, MysqlTypes.MYSQL_KEYS);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ENABLE KEYS
  private static boolean alter_table_instruction_10(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_10")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_ENABLE, MysqlTypes.MYSQL_KEYS);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ORDER BY no_parens_column_list
  private static boolean alter_table_instruction_12(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_12")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_ORDER, MysqlTypes.MYSQL_BY);
    p = r;
    // A failed column list after ORDER BY does not undo the keywords, because p is already set.
    r = r && no_parens_column_list(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // CONVERT TO char_or_charset charset_ref [collate_clause]
  private static boolean alter_table_instruction_13(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_13")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_CONVERT, MysqlTypes.MYSQL_TO);
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, char_or_charset(b, l + 1));
    // charset_ref is still attempted when char_or_charset failed, so one error does not hide the
    // next.
    r = p && SqlGeneratedParserUtil.report_error_(b, MysqlGeneratedParser.charset_ref(b, l + 1)) && r;
    // The collate clause is optional and always succeeds, so it never changes r by itself.
    r = p && alter_table_instruction_13_4(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [collate_clause]
  private static boolean alter_table_instruction_13_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_13_4")) return false;
    collate_clause(b, l + 1);
    return true;
  }

  // DISCARD TABLESPACE
  private static boolean alter_table_instruction_16(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_16")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_DISCARD, MysqlTypes.MYSQL_TABLESPACE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // IMPORT TABLESPACE
  private static boolean alter_table_instruction_17(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_17")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeTokens(b, 2, MysqlTypes.MYSQL_IMPORT, MysqlTypes.MYSQL_TABLESPACE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // RENAME [TO] table_reference
  public static boolean alter_table_rename_to_clause(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_rename_to_clause")) return false;
    // Cheap lookahead so no marker or error section is opened unless the next token is RENAME.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_RENAME)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_RENAME);
    p = r;
    // TO is optional, so this only reports an error if the recursion guard refuses it.
    r = r && SqlGeneratedParserUtil.report_error_(b, alter_table_rename_to_clause_1(b, l + 1));
    r = p && SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MysqlTypes.MYSQL_RENAME_TO_CLAUSE);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [TO]
  private static boolean alter_table_rename_to_clause_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_rename_to_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_TO);
    return true;
  }

  // ALTER [IGNORE] TABLE table_reference (table_partitions_clause | alter_table_statement_3_1)
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement")) return false;
    // Same lookahead as for RENAME: nothing is opened unless the statement starts with ALTER.
    if (!SqlGeneratedParserUtil.nextTokenIs(b, MysqlTypes.MYSQL_ALTER)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = b.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_ALTER);
    r = r && alter_table_statement_1(b, l + 1);
    // The pin follows [IGNORE] TABLE. If ALTER is followed by anything else, the whole attempt is
    // rolled back, leaving ALTER for other statement rules.
    p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b,
        SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The tail runs even when the table reference failed, because p is already true.
    r = p && alter_table_statement_3(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(MysqlTypes.MYSQL_ALTER_TABLE_STATEMENT);
    r = SqlGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [IGNORE] TABLE
  private static boolean alter_table_statement_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = alter_table_statement_1_0(b, l + 1);
    // IGNORE without TABLE after it is rolled back together with the TABLE check, so no lone
    // IGNORE is consumed.
    r = r && SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_TABLE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [IGNORE]
  private static boolean alter_table_statement_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(b, MysqlTypes.MYSQL_IGNORE);
    return true;
  }

  // table_partitions_clause | alter_table_statement_3_1
  private static boolean alter_table_statement_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement_3")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    // The partitions clause is tried before the instruction list; an instruction that begins like
    // a partitions clause is never reached unless that clause fails.
    r = table_partitions_clause(b, l + 1);
    if (!r) r = alter_table_statement_3_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // alter_table_instruction alter_table_statement_3_1_1 alter_table_statement_3_1_2
  private static boolean alter_table_statement_3_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "alter_table_statement_3_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = b.mark();
    r = alter_table_instruction(b, l + 1);
    r = r && alter_table_statement_3_1_1(b, l + 1);
    r = r && alter_table_statement_3_1_2(b, l + 1);
    // This sequence has no pin: if any of its three parts fails, everything it consumed is rolled
    // back.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_table_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions are fine, so this loop always returns true. It stops as soon as an
    // iteration consumes nothing, which keeps a matching but empty element from looping forever.
    while (true) {
      if (!alter_table_statement_3_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_statement_3_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * One ", instruction" pair. If the comma matches but the instruction does not, the rollback also
   * gives the comma back, so the loop ends before it.
   */
  private static boolean alter_table_statement_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && alter_table_instruction(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean alter_table_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_statement_3_1_2")) return false;
    // The partitions clause is optional, so its result is ignored.
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    // Checking the first token before creating a marker lets a non-ALTER statement fail fast.
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_ALTER, MYSQL_USER);
    // The pin comes after ALTER USER. Plain ALTER followed by something else rolls back, so other
    // ALTER rules can try it.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_USER_REFERENCE));
    // The sub-rule comes before `&& result_` so that it still runs after a bad user reference, as
    // long as the statement is pinned. This lets the rest of the statement be parsed for recovery.
    result_ = pinned_ && alter_user_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_ALTER_USER_STATEMENT);
    }
    // Every path after the enter call reaches this exit, which keeps the sections balanced. Its
    // return value replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the statement counts as matched even when incomplete. The node is already done
    // and the errors are recorded inside it.
    return result_ || pinned_;
  }

  private static boolean alter_user_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins.
    result_ = set_password_clause(builder_, level_ + 1);
    if (!result_) result_ = set_initial_schema_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    // The pin is taken only after the whole tail succeeds, so pinned_ always equals result_ here.
    // On any failure the rule rolls back completely.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_ALTER_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean char_or_charset(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Ordered choice: CHARSET, then CHARACTER SET, then CHAR SET. Each two-token form must match
    // both tokens or be rolled back.
    result_ = consumeToken(builder_, MYSQL_CHARSET);
    if (!result_) result_ = char_or_charset_1(builder_, level_ + 1);
    if (!result_) result_ = char_or_charset_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean char_or_charset_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CHARACTER, MYSQL_SET);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean char_or_charset_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "char_or_charset_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CHAR, MYSQL_SET);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean charset_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<charset clause>");
    result_ = char_or_charset(builder_, level_ + 1);
    // Pinned on the keyword, so a missing charset reference still yields a MYSQL_CHARSET_CLAUSE
    // node with an error rather than a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && charset_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CHARSET_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHECK)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CHECK);
    pinned_ = result_; // pin = 1
    // Each part after CHECK goes through report_error_, so a missing parenthesis or expression is
    // reported while parsing continues to the closing parenthesis.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The marker is dropped rather than done, so this clause adds no node of its own. Its tokens
      // belong to the enclosing node.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // replaceVariants runs only when neither CHECK nor CONSTRAINT is next. It makes the
    // expected-token message read "<constraint>" instead of listing both keywords.
    if (!nextTokenIs(builder_, MYSQL_CHECK) && !nextTokenIs(builder_, MYSQL_CONSTRAINT) && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // The pin comes after check_clause, so a failure before or inside it rolls back the whole
    // definition.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CHECK_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean collate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "collate_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_COLLATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COLLATE);
    pinned_ = result_; // pin = 1
    result_ = result_ && collation_ref(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_COLLATE_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    int offset_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // If the identifier parse already finished a node at this same offset whose type extends
    // MYSQL_COLUMN_ALIAS_DEFINITION, that node is reused. The marker is dropped so the alias is
    // not wrapped twice.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == offset_ &&
      type_extends_(last_.getTokenType(), MYSQL_COLUMN_ALIAS_DEFINITION)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MYSQL_COLUMN_ALIAS_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // Runs even after a bad first alias (pinned on "("), so the rest of the list and ")" are still
    // parsed.
    result_ = pinned_ && report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // Pinned on the comma. A comma without a following alias still returns true with an error, and
    // because the comma was consumed, the list loop sees progress and keeps going.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean column_anchor_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_anchor_clause")) return false;
    // Same early exit as in check_constraint_definition: when neither AFTER nor FIRST is next, the
    // expected-token message reads "<column anchor clause>".
    if (!nextTokenIs(builder_, MYSQL_AFTER) && !nextTokenIs(builder_, MYSQL_FIRST) && replaceVariants(builder_, 2, "<column anchor clause>")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column anchor clause>");
    // No pin here. AFTER without a column reference rolls back the whole clause instead of leaving
    // a partial node.
    result_ = consumeToken(builder_, MYSQL_FIRST);
    if (!result_) result_ = column_anchor_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_COLUMN_ANCHOR_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean column_anchor_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_anchor_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_AFTER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = column_name_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    // The pin comes after the column name. A failure in column_name_condition or the identifier
    // rolls back, so callers can try other table elements.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, type_element(builder_, level_ + 1));
    // Column options are parsed even when the type failed, so a bad type does not hide the options
    // that follow it.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_COLUMN_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_definition_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This rule opens no error section of its own. A failed references clause rolls back with no
    // node left behind.
    result_ = foreign_key_references_clause(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_COLUMN_FOREIGN_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  public static boolean column_format_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_format_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_COLUMN_FORMAT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COLUMN_FORMAT);
    // Pinned on COLUMN_FORMAT, so a missing or unknown format value still leaves a
    // MYSQL_COLUMN_FORMAT_CLAUSE node with an error.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_format_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_COLUMN_FORMAT_CLAUSE);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_FIXED | MYSQL_DYNAMIC | MYSQL_DEFAULT
  private static boolean column_format_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_format_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DYNAMIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !(MYSQL_CONSTRAINT | MYSQL_KEY | MYSQL_INDEX) constraint_name_condition
  static boolean column_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Zero-width check. It consumes nothing and succeeds only if the next token is none of
    // CONSTRAINT, KEY, INDEX, CHECK, FOREIGN, PRIMARY or UNIQUE. A column name cannot then swallow
    // the keyword that opens a table-level constraint or index.
    result_ = column_name_condition_0(builder_, level_ + 1);
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !column_name_condition_0_0
  private static boolean column_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Negative lookahead. The marker is always rolled back, so nothing is consumed whatever the
    // inner rule matched. The result is its negation, and the NOT section keeps the inner rule's
    // expected tokens from showing up in error messages.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !column_name_condition_0_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // MYSQL_CONSTRAINT | MYSQL_KEY | MYSQL_INDEX
  private static boolean column_name_condition_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_name_condition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_CONSTRAINT);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_KEY);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_INDEX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_AUTO_INCREMENT | default_clause | column_nullable_constraint_definition | column_not_null_constraint_definition |
  //                   column_unique_constraint_definition | column_primary_key_definition | comment_clause | column_format_clause | column_foreign_key_definition | extra_timestamp_option
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Each begins with a different token
    // here, so reordering changes only which sub-rule is probed first.
    result_ = consumeToken(builder_, MYSQL_AUTO_INCREMENT);
    if (!result_) result_ = default_clause(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = comment_clause(builder_, level_ + 1);
    if (!result_) result_ = column_format_clause(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    if (!result_) result_ = extra_timestamp_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_NOT MYSQL_NULL
  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_NOT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both tokens must be consumed before the rule pins. A lone NOT rolls back and the rule fails,
    // and a caller may then try other alternatives.
    result_ = consumeTokens(builder_, 2, MYSQL_NOT, MYSQL_NULL);
    pinned_ = result_;
    if (result_ || pinned_) {
      marker_.done(MYSQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_NULL
  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_NULL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // pinned_ is never set here, so the rule succeeds exactly when NULL is consumed.
    result_ = consumeToken(builder_, MYSQL_NULL);
    if (result_ || pinned_) {
      marker_.done(MYSQL_COLUMN_NULLABLE_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_primary_key_definition_0 | MYSQL_KEY
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // replaceVariants comes last in the condition, so it is reached only when neither KEY nor
    // PRIMARY is next. It relabels the expected tokens as "<constraint>" for the error message.
    if (!nextTokenIs(builder_, MYSQL_KEY) &&
        !nextTokenIs(builder_, MYSQL_PRIMARY) &&
        replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = column_primary_key_definition_0(builder_, level_ + 1);
    // A bare KEY is also accepted as a primary key definition. PRIMARY KEY is tried first so that
    // PRIMARY is not left unconsumed.
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    if (result_) {
      marker_.done(MYSQL_COLUMN_PRIMARY_KEY_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule never pins. A failure rolls back fully and the caller can try the next column
    // option.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // MYSQL_PRIMARY MYSQL_KEY
  private static boolean column_primary_key_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_PRIMARY, MYSQL_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_UNIQUE MYSQL_KEY?
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, MYSQL_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_UNIQUE);
    // The optional KEY is taken here, so UNIQUE KEY becomes a single node and KEY is not read
    // again as a separate primary key option.
    result_ = result_ && column_unique_constraint_definition_1(builder_, level_ + 1);
    pinned_ = result_;
    if (result_ || pinned_) {
      marker_.done(MYSQL_COLUMN_UNIQUE_CONSTRAINT_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_KEY?
  private static boolean column_unique_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition_1")) return false;
    consumeToken(builder_, MYSQL_KEY);
    return true;
  }

  // MYSQL_COMMENT eq_opt string
  public static boolean comment_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_COMMENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMENT);
    // The clause pins on COMMENT. From then on a missing '=' or string still gives a
    // MYSQL_COMMENT_CLAUSE node with an error, and the rule returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, eq_opt(builder_, level_ + 1));
    // parseString runs even when eq_opt failed, because pinned_ is checked before result_. Parsing
    // then carries on past the error instead of stopping at it.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(MYSQL_COMMENT_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name_0?
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // Optional, so this always succeeds, even when no CONSTRAINT keyword is present.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_CONSTRAINT constraint_name_0_1
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CONSTRAINT);
    pinned_ = result_;
    // After CONSTRAINT the name itself is optional. drop() adds no node, so the keyword and name
    // belong to the enclosing element.
    result_ = result_ && constraint_name_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name_0_1_0?
  private static boolean constraint_name_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1")) return false;
    constraint_name_0_1_0(builder_, level_ + 1);
    return true;
  }

  // constraint_name_condition constraint_reference
  private static boolean constraint_name_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The name is read only when the next token is not CHECK, FOREIGN, PRIMARY or UNIQUE. In
    // CONSTRAINT PRIMARY KEY (id), PRIMARY is therefore left for the constraint body and not taken
    // as the name.
    result_ = constraint_name_condition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !constraint_name_condition_0
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Same zero-width negation as column_name_condition_0. The keyword is never consumed here.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // MYSQL_CHECK | MYSQL_FOREIGN | MYSQL_PRIMARY | MYSQL_UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, MYSQL_UNIQUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CREATE definer_clause? EVENT if_not_exists_clause? event_reference on_schedule_clause
  //     on_completion_preserve_clause? enable_disable_event_clause? comment_clause? DO pl_statement
  public static boolean create_event_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    result_ = result_ && create_event_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_EVENT);
    result_ = result_ && create_event_statement_3(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE);
    // The pin falls after the event reference. CREATE followed by anything other than EVENT and a
    // name rolls back completely, so other CREATE statement rules can still match. Once the name
    // is read, the statement is committed to this node.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, on_schedule_clause(builder_, level_ + 1));
    // In each of these steps pinned_ is tested before result_, so every later clause is still
    // attempted after an earlier one failed. With result_ first, one missing clause would skip the
    // rest of the statement, and DO and its body would go unparsed.
    result_ = pinned_ && report_error_(builder_, create_event_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_event_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_event_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_DO)) && result_;
    // The body is not wrapped in report_error_ because it is the last element and its own failure
    // already reports.
    result_ = pinned_ && MysqlPlParsing.pl_statement(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(MYSQL_CREATE_EVENT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // definer_clause?
  private static boolean create_event_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // if_not_exists_clause?
  private static boolean create_event_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_3")) return false;
    if_not_exists_clause(builder_, level_ + 1);
    return true;
  }

  // on_completion_preserve_clause?
  private static boolean create_event_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_6")) return false;
    on_completion_preserve_clause(builder_, level_ + 1);
    return true;
  }

  // enable_disable_event_clause?
  private static boolean create_event_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_7")) return false;
    enable_disable_event_clause(builder_, level_ + 1);
    return true;
  }

  // comment_clause?
  private static boolean create_event_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_event_statement_8")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  // CREATE create_index_statement_1 INDEX index_reference create_index_statement_4
  //     ON table_index_column_list create_index_statement_7
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_CREATE);
    // create_index_statement_1 is optional and always succeeds, so only CREATE, INDEX and the
    // index reference decide whether this rule applies at all.
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Pinned once the index name is read. A missing ON or column list after that still yields
    // MYSQL_CREATE_INDEX_STATEMENT with errors, and the rule returns true.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_index_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_ON)) && result_;
    result_ =
      pinned_ && report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(MYSQL_CREATE_INDEX_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // create_index_statement_1_0?
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    create_index_statement_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * Each call accepts a single charset or collate option; the loop in create_schema_statement_4
   * allows any number of them, in any order, repeats included.
   */
  static boolean create_schema_specification(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_specification")) return false;
    boolean result_ = false;
    // An alternative that fails leaves the input where it was because of this marker.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_charset_option(builder_, level_+1);
    if (!result_) result_ = default_collate_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && database_schema(builder_, level_+1);
    result_ = result_ && create_schema_statement_2(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    pinned_ = result_;
    result_ = result_ && create_schema_statement_4(builder_, level_+1);
    // Once the schema reference has been read the statement is pinned, so a bad option list still
    // yields a CREATE_SCHEMA_STATEMENT node and an error instead of a rollback. Returning true
    // then keeps create_statement from trying the alternatives after this one.
    if (!result_&& !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_CREATE_SCHEMA_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  /**
   * IF NOT EXISTS is optional, so this returns true whether it matched or not.
   */
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_2")) return false;
    if_not_exists_clause(builder_, level_+1);
    return true;
  }
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_4")) return false;
    int offset = builder_.getCurrentOffset();
    while (true) {
      if (!create_schema_specification(builder_, level_+1)) break;
      int next = builder_.getCurrentOffset();
      // An element that succeeds without moving the offset would otherwise loop forever; the guard
      // records the problem and the loop stops.
      if (offset == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset, "create_schema_statement_4");
        break;
      }
      offset = next;
    }
    return true;
  }
  /**
   * At most one of UNIQUE, FULLTEXT or SPATIAL is taken. If none matches, the marker is rolled
   * back and nothing is consumed.
   */
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNIQUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FULLTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SPATIAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  private static boolean create_index_statement_4(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_4")) return false;
    index_type(builder_, level_+1);
    return true;
  }
  /**
   * Any number of index options, zero included; the offset check stops an option that consumes
   * nothing.
   */
  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    int offset = builder_.getCurrentOffset();
    while (true) {
      if (!index_option(builder_, level_+1)) break;
      int next = builder_.getCurrentOffset();
      if (offset == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset, "create_index_statement_7");
        break;
      }
      offset = next;
    }
    return true;
  }
  public static boolean create_server_statement(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both CREATE and SERVER must match before anything is pinned; the pin comes only after the
    // server reference.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_SERVER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, MysqlTypes.MYSQL_FOREIGN, MysqlTypes.MYSQL_DATA, MysqlTypes.MYSQL_WRAPPER));
    // In each of these steps report_error_ runs before "&& result_", so every later part is still
    // parsed after an earlier one fails. Moving result_ to the front would skip the rest of the
    // statement after the first error.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_server_statement_6(builder_, level_+1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OPTIONS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, server_option(builder_, level_+1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_server_statement_10(builder_, level_+1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_&& !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_CREATE_SERVER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  private static boolean create_server_statement_6(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The wrapper name is either the word mysql or a string literal, tried in that order.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "mysql");
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  private static boolean create_server_statement_10(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10")) return false;
    int offset = builder_.getCurrentOffset();
    while (true) {
      // Each repetition needs a comma followed by an option, so the list reads as OPTIONS ( option
      // {, option} ).
      if (!create_server_statement_10_0(builder_, level_+1)) break;
      int next = builder_.getCurrentOffset();
      if (offset == next) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset, "create_server_statement_10");
        break;
      }
      offset = next;
    }
    return true;
  }
  private static boolean create_server_statement_10_0(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_server_statement_10_0")) return false;
    boolean result_ = false;
    // The comma and the option roll back together, so a trailing comma is never consumed alone and
    // is left for the closing parenthesis check.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && server_option(builder_, level_+1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  public static boolean create_statement(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every alternative starts with CREATE, so the first one that matches wins. Schema and server
    // statements report success once pinned, which stops the later alternatives from running, so
    // reordering this list changes which statement claims the input.
    result_ = create_index_statement(builder_, level_+1);
    if (!result_) result_ = create_schema_statement(builder_, level_+1);
    if (!result_) result_ = create_server_statement(builder_, level_+1);
    if (!result_) result_ = create_table_statement(builder_, level_+1);
    if (!result_) result_ = create_trigger_statement(builder_, level_+1);
    if (!result_) result_ = create_user_statement(builder_, level_+1);
    if (!result_) result_ = create_view_statement(builder_, level_+1);
    if (!result_) result_ = MysqlPlParsing.create_procedure_statement(builder_, level_+1);
    if (!result_) result_ = MysqlPlParsing.create_function_statement(builder_, level_+1);
    if (!result_) result_ = create_event_statement(builder_, level_+1);
    // start_ was taken before the marker, so this test holds only when the node just finished
    // begins exactly at this statement.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // When the matched child already has a type that extends CREATE_STATEMENT, the wrapper is
    // dropped so the tree gets no redundant parent node. Otherwise any success is wrapped in a
    // plain CREATE_STATEMENT.
    if (last_ != null && last_.getStartOffset() == start_&& MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MysqlTypes.MYSQL_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }
  /**
   * IGNORE or REPLACE and AS are both optional, so only the query expression is required. Nothing
   * is ever pinned, so a missing query rolls the whole clause back.
   */
  public static boolean create_table_as_select_clause(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<create table as select clause>");
    result_ = create_table_as_select_clause_0(builder_, level_+1);
    result_ = result_ && create_table_as_select_clause_1(builder_, level_+1);
    result_ = result_ && MysqlDmlParsing.query_expression(builder_, level_+1);
    if (!result_&& !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_CREATE_TABLE_AS_SELECT_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  private static boolean create_table_as_select_clause_0(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_0")) return false;
    // The optional part's result is ignored on purpose, so this step always succeeds.
    create_table_as_select_clause_0_0(builder_, level_+1);
    return true;
  }
  private static boolean create_table_as_select_clause_0_0(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_IGNORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REPLACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  private static boolean create_table_as_select_clause_1(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_as_select_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AS);
    return true;
  }
  public static boolean create_table_like_clause(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause")) return false;
    // replaceVariants is reached only when the next token is neither '(' nor LIKE, and the early
    // false return happens only if that call returns true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN) &&
      !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LIKE) &&
      SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<create table like clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<create table like clause>");
    result_ = create_table_like_clause_0(builder_, level_+1);
    // Both the bare LIKE name form and the parenthesised (LIKE name) form are accepted.
    if (!result_) result_ = create_table_like_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_CREATE_TABLE_LIKE_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule never pins, so on failure it is fully rolled back and reports false.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }
  private static boolean create_table_like_clause_0(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LIKE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  private static boolean create_table_like_clause_1(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_like_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LIKE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = create_table_statement_0(builder_, level_+1);
    result_ = result_ && create_table_statement_1(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned after CREATE [TEMPORARY] TABLE [IF NOT EXISTS] name, so a broken body still leaves a
    // table statement node and an error.
    pinned_ = result_;
    result_ = result_ && create_table_statement_3(builder_, level_+1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // The same check as in create_statement avoids wrapping a node that already counts as a create
    // table statement.
    if (last_ != null && last_.getStartOffset() == start_&& MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_CREATE_TABLE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_ || pinned_) {
      marker_.done(MysqlTypes.MYSQL_CREATE_TABLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
  /**
   * CREATE TABLE and CREATE TEMPORARY TABLE differ in the second token, so at most one can match
   * and their order does not matter.
   */
  private static boolean create_table_statement_0(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_table_statement_0_0(builder_, level_+1);
    if (!result_) result_ = create_table_statement_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  private static boolean create_table_statement_0_0(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  private static boolean create_table_statement_0_1(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_TEMPORARY, MysqlTypes.MYSQL_TABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    if_not_exists_clause(builder_, level_+1);
    return true;
  }
  /**
   * The LIKE forms are tried first. A '(' that is not followed by LIKE rolls back in
   * create_table_like_clause_1, which leaves the parenthesis for the element list.
   */
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_table_like_clause(builder_, level_+1);
    if (!result_) result_ = create_table_statement_3_1(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  /**
   * The element list is required, while the option list and the partitions clause are optional and
   * always report success.
   */
  private static boolean create_table_statement_3_1(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_element_list(builder_, level_+1);
    result_ = result_ && create_table_statement_3_1_1(builder_, level_+1);
    result_ = result_ && create_table_statement_3_1_2(builder_, level_+1);
    result_ = result_ && create_table_statement_3_1_3(builder_, level_+1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
  private static boolean create_table_statement_3_1_1(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_1")) return false;
    table_option_list(builder_, level_+1);
    return true;
  }
  private static boolean create_table_statement_3_1_2(PsiBuilder builder_, int level_) {    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_2")) return false;
    table_partitions_clause(builder_, level_+1);
    return true;
  }

  private static boolean create_table_statement_3_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_1_3")) return false;
    // Optional part: the clause result is ignored and the method always succeeds.
    create_table_as_select_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_statement_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_table_statement_3_2_0(builder_, level_ + 1);
    // create_table_statement_3_2_0 and _3_2_1 always return true. So this sequence fails only when
    // create_table_as_select_clause fails. The rollback then also gives back any table options and
    // partitions already consumed.
    result_ = result_ && create_table_statement_3_2_1(builder_, level_ + 1);
    result_ = result_ && create_table_as_select_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean create_table_statement_3_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2_0")) return false;
    table_option_list(builder_, level_ + 1);
    return true;
  }

  private static boolean create_table_statement_3_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_3_2_1")) return false;
    table_partitions_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * trigger definition
   * : CREATE [definer_clause] TRIGGER trigger_reference trigger_time trigger_event
   * trigger_on_clause FOR EACH ROW trigger_body
   */
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && create_trigger_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TRIGGER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // Once CREATE, the optional definer, TRIGGER and the trigger reference have matched, the
    // statement is committed. Later failures are reported but never undo it.
    pinned_ = result_; // pin = 4
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_time(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so each remaining part is still parsed after an
    // earlier part fails. That lets parsing continue past an error. Putting result_ first would
    // short-circuit and skip the rest.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_event(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, MysqlTypes.MYSQL_FOR, MysqlTypes.MYSQL_EACH, MysqlTypes.MYSQL_ROW)) && result_;
    result_ = pinned_ && trigger_body(builder_, level_ + 1) && result_;
    // A pinned statement is closed as MYSQL_CREATE_TRIGGER_STATEMENT even when incomplete. The
    // marker is rolled back only if the prefix before the pin failed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_CREATE_TRIGGER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, even for a broken trigger. The caller then treats the input as
    // this statement and does not try other alternatives.
    return result_ || pinned_;
  }

  private static boolean create_trigger_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_1")) return false;
    definer_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * create user
   * : CREATE USER user_definition (COMMA user_definition)*
   */
  public static boolean create_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both CREATE and USER must match here. CREATE alone is rolled back so other CREATE statements
    // can be tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_CREATE, MysqlTypes.MYSQL_USER);
    result_ = result_ && user_definition(builder_, level_ + 1);
    result_ = result_ && create_user_statement_3(builder_, level_ + 1);
    // pinned_ is never set here, so CREATE USER is all-or-nothing. Without a valid first
    // user_definition the input is rolled back and the method returns false.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_CREATE_USER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (COMMA user_definition)*
  private static boolean create_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_user_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops if an iteration succeeds without moving the offset, which would otherwise loop
      // forever. The guard records the empty match at offset_.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "create_user_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean create_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_user_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && user_definition(builder_, level_ + 1);
    // A trailing COMMA with no user_definition after it is rolled back. That ends the list, and
    // the comma is left for the caller.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * create view
   * : CREATE or_replace_clause view_definition_tail
   */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    // or_replace_clause is required by this sequence. If it fails, the consumed CREATE is rolled
    // back.
    result_ = result_ && or_replace_clause(builder_, level_ + 1);
    result_ = result_ && view_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_CREATE_VIEW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * database or schema
   * : DATABASE | SCHEMA
   */
  static boolean database_schema(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "database_schema")) return false;
    // Checking the next token before creating a marker makes inputs that cannot match fail without
    // a mark and rollback.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DATABASE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SCHEMA)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SCHEMA);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * all ddl statements
   * : create_statement
   * | drop_statement
   * | alter_statement
   * | grant_statement
   * | revoke_statement
   * | rename_statement
   * | set_password_statement
   * ;
   */
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ddl statement>");
    // Alternatives are tried in this order and the first success wins. Each failed alternative
    // rolls itself back before the next one starts.
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    if (!result_) result_ = set_password_statement(builder_, level_ + 1);
    // The wrapper is dropped when the matched alternative already closed a node of a type
    // extending MYSQL_DDL_STATEMENT that starts at start_. This avoids nesting a DDL node inside
    // another one. Any other success is wrapped in a new MYSQL_DDL_STATEMENT node.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_DDL_STATEMENT)) {
      marker_.drop();
    } else if (result_) {
      marker_.done(MysqlTypes.MYSQL_DDL_STATEMENT);
    } else {
      marker_.rollbackTo();
    }
    // This rule never pins, so a failure returns false with nothing consumed.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * default charset option
   * : [DEFAULT] char_or_charset [=] charset_ref
   */
  public static boolean default_charset_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<default charset option>");
    result_ = default_charset_option_0(builder_, level_ + 1);
    // The charset option has no up-front token check because it starts with an optional DEFAULT
    // and then char_or_charset. All three parts must match or everything is rolled back. Nothing
    // is pinned.
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.charset_ref(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_DEFAULT_CHARSET_OPTION);
    } else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [DEFAULT] char_or_charset
  private static boolean default_charset_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_charset_option_0_0(builder_, level_ + 1);
    result_ = result_ && char_or_charset(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [DEFAULT]
  private static boolean default_charset_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_charset_option_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    return true;
  }

  /**
   * default value constraint
   * DEFAULT value_expression
   */
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFAULT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    // Pinned on DEFAULT. A missing or broken value expression still yields a
    // MYSQL_DEFAULT_CONSTRAINT_DEFINITION node, and the method returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_DEFAULT_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * default collate option
   * : [DEFAULT] COLLATE [=] collation_ref
   */
  public static boolean default_collate_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option")) return false;
    // Quick rejection: only COLLATE or DEFAULT can start this option. DEFAULT alone passes the
    // check, yet without a following COLLATE the option still fails and rolls back.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_COLLATE)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFAULT)
        && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<default collate option>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<default collate option>");
    result_ = default_collate_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlGeneratedParser.collation_ref(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_DEFAULT_COLLATE_OPTION);
    } else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [DEFAULT] COLLATE
  private static boolean default_collate_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = default_collate_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLLATE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // [DEFAULT]
  private static boolean default_collate_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "default_collate_option_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    return true;
  }

  /**
   * definer clause
   * : DEFINER = { user | CURRENT_USER }
   */
  public static boolean definer_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DEFINER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFINER);
    // Pinned on DEFINER. A missing '=' is reported, but the user part is still attempted because
    // line 340 checks pinned_ before result_.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ));
    result_ = pinned_ && definer_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_DEFINER_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // { CURRENT_USER | user_reference }
  private static boolean definer_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "definer_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT_USER is tried before a user reference so that the keyword is taken as itself rather
    // than as a user name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * [RESTRICT | CASCADE]
   */
  static boolean drop_behavior(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior")) return false;
    // Optional RESTRICT or CASCADE: the method succeeds whether or not either keyword is present.
    drop_behavior_0(builder_, level_ + 1);
    return true;
  }

  private static boolean drop_behavior_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_behavior_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RESTRICT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CASCADE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * drop event statement
   * : DROP EVENT [IF EXISTS] event_name
   * ;
   */
  public static boolean drop_event_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned only after both DROP and EVENT match. DROP followed by another keyword rolls back, so
    // other DROP statements can try. After the pin, a missing event name is reported but the node
    // is still closed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_EVENT); // pin = 2
    pinned_ = result_;
    // drop_event_statement_2 always returns true because IF EXISTS is optional.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_event_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_EVENT_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_DROP_EVENT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [IF EXISTS]
  private static boolean drop_event_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_event_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * drop function
   * : DROP FUNCTION [IF EXISTS] function_reference
   */
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same pin rule as for DROP EVENT: DROP FUNCTION commits the statement. A missing function
    // reference leaves an incomplete MYSQL_DROP_FUNCTION_STATEMENT node and a true result.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_DROP, MysqlTypes.MYSQL_FUNCTION); // pin = 2
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, drop_function_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MysqlTypes.MYSQL_DROP_FUNCTION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_function_statement_2(PsiBuilder builder_, int level_) {
    // The guard refuses entry once the nesting depth carried in level_ is rejected. Every nested
    // call passes level_ + 1.
    if (!recursion_guard_(builder_, level_, "drop_function_statement_2")) return false;
    // The optional clause's result is ignored, so this helper always succeeds. The report_error_
    // wrapped around its call never fires.
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_INDEX index_ref MYSQL_ON table_ref
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    // Cheap rejection before a marker or error section is created.
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path past this point reaches exitErrorRecordingSection, so the section opened here is
    // always closed. No early return may be added between them.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_INDEX);
    // pin = 2: once DROP INDEX is matched the rule is committed. Later parts that fail are
    // reported as errors instead of undoing the match.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // pinned_ is tested first and result_ last, so ON and the table reference are still parsed
    // after an earlier failure. The node then covers the rest of the statement while result_ stays
    // false.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_ON)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    // Only an unpinned failed prefix is undone. A pinned but incomplete statement still gets its
    // node, so the partial text stays inside one element.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_INDEX_STATEMENT);
    }
    // The section exit may change the outcome, so result_ is taken from its return value.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when incomplete, which stops drop_statement from trying
    // other alternatives.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_PROCEDURE if_exists_clause? procedure_ref
  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_PROCEDURE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_procedure_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_PROCEDURE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_procedure_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MYSQL_DROP database_schema if_exists_clause? schema_ref
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_DROP);
    result_ = result_ && database_schema(builder_, level_ + 1);
    // Here the pin counts DROP plus the database_schema rule. A DROP whose second part does not
    // match database_schema is rolled back and left to the next alternative.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_SCHEMA_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_SERVER if_exists_clause? server_ref
  public static boolean drop_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_server_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_SERVER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_server_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, MysqlElementTypes.Extra.MYSQL_SERVER_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_SERVER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_server_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_server_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_index_statement | drop_schema_statement | drop_table_statement | drop_trigger_statement | drop_view_statement
  // | drop_event_statement | drop_procedure_statement | drop_function_statement | drop_server_statement
  // | drop_user_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Every alternative starts with DROP, so other tokens are rejected here without creating a
    // marker.
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters. Each alternative below commits once its pin is reached and then returns true,
    // so the first one to pin wins and later ones are never tried. A DROP followed by a word that
    // no alternative pins on fails everywhere, and the whole rule rolls back.
    result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_event_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_server_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    // When the winning alternative already closed a node at the same start offset whose type
    // extends MYSQL_DROP_STATEMENT, this wrapper marker is dropped so that node is not nested
    // inside a second drop-statement node. Otherwise the match is wrapped in MYSQL_DROP_STATEMENT.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_DROP_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MYSQL_DROP_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_TEMPORARY? MYSQL_TABLE if_exists_clause? table_ref_list drop_behavior
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_DROP);
    result_ = result_ && drop_table_statement_1(builder_, level_ + 1);
    // Here the pin falls after TEMPORARY? TABLE. DROP TEMPORARY without TABLE is therefore not
    // committed, and the remaining alternatives still get a turn.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, MysqlOtherParsing.table_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_TEMPORARY? MYSQL_TABLE
  private static boolean drop_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_1")) return false;
    boolean result_ = false;
    // The marker exists only so a failed TEMPORARY? TABLE can be undone. On success it is dropped
    // and adds no node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_table_statement_1_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_TABLE);
    // Rolling back puts back a TEMPORARY token that was consumed when TABLE does not follow it.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_TEMPORARY?
  private static boolean drop_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_1_0")) return false;
    consumeToken(builder_, MYSQL_TEMPORARY);
    return true;
  }

  // if_exists_clause?
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_TRIGGER if_exists_clause? trigger_ref
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_TRIGGER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_USER USER_REFERENCE (MYSQL_COMMA (USER_REFERENCE) )*
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_USER);
    pinned_ = result_; // pin = 2
    // Only the first user reference is required. If it is missing, the error is reported and the
    // comma list is still parsed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && drop_user_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_USER_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (MYSQL_COMMA (USER_REFERENCE) )*
  private static boolean drop_user_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_user_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever, so the loop
      // stops and hands the offset to empty_element_parsed_guard_.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "drop_user_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so the list never fails.
    return true;
  }

  // MYSQL_COMMA (USER_REFERENCE)
  private static boolean drop_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      // A comma not followed by a user reference is restored, which ends the list before that
      // comma.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_DROP MYSQL_VIEW if_exists_clause? table_ref (MYSQL_COMMA table_ref)* drop_behavior
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_DROP, MYSQL_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // The first view reference is required. The comma list and drop_behavior are still attempted
    // when it is missing.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_view_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DROP_VIEW_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // if_exists_clause?
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // (MYSQL_COMMA table_ref)*
  private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_view_statement_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Same no-progress stop as the user list: success without consuming input ends the loop.
        empty_element_parsed_guard_(builder_, offset_, "drop_view_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // MYSQL_COMMA table_ref
  private static boolean drop_view_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      // A trailing comma without a table reference is restored, so drop_behavior sees the comma.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_ENABLE | enable_disable_event_clause_1
  static boolean enable_disable_event_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_event_clause")) return false;
    // Only ENABLE or DISABLE can start the clause; any other token fails before a marker is made.
    if (!nextTokenIs(builder_, MYSQL_DISABLE) && !nextTokenIs(builder_, MYSQL_ENABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ENABLE is tried first. The DISABLE branch runs only when ENABLE is absent.
    result_ = consumeToken(builder_, MYSQL_ENABLE);
    if (!result_) result_ = enable_disable_event_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_DISABLE enable_disable_event_clause_1_1_0?
  private static boolean enable_disable_event_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_event_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_DISABLE);
    // The part after DISABLE is optional, so DISABLE alone matches.
    result_ = result_ && enable_disable_event_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // enable_disable_event_clause_1_1_0?
  private static boolean enable_disable_event_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "enable_disable_event_clause_1_1")) return false;
    // Result ignored because this part is optional.
    enable_disable_event_clause_1_1_0(builder_, level_ + 1);
    return true;
  }

  // ON SLAVE
  private static boolean enable_disable_event_clause_1_1_0(PsiBuilder builder_, int level_) {
    // Every rule starts with the depth guard, and level_ grows by one per nested call. A refused
    // depth makes the rule fail without consuming anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_event_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens match or neither does: a lone ON is rewound so other rules can use it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_SLAVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STORAGE? ENGINE eq_opt identifier
  public static boolean engine_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option")) return false;
    // This is a look-ahead on ENGINE or STORAGE before a marker is opened; the early return also
    // depends on replaceVariants returning true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ENGINE) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_STORAGE) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<engine option>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<engine option>");
    result_ = engine_option_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    // The node is completed only when all three parts matched. STORAGE ENGINE without an
    // identifier rewinds to before STORAGE.
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_ENGINE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // The error section is closed on both paths, and its return value replaces result_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // STORAGE? ENGINE
  private static boolean engine_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = engine_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENGINE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STORAGE?
  private static boolean engine_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "engine_option_0_0")) return false;
    // The token's result is ignored because an absent STORAGE is a valid empty match.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_STORAGE);
    return true;
  }

  /* ********************************************************** */
  // '=' ?
  static boolean eq_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "eq_opt")) return false;
    // A missing '=' still succeeds, so "ENGINE x" and "ENGINE = x" both parse.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ);
    return true;
  }

  /* ********************************************************** */
  // ON UPDATE CURRENT_TIMESTAMP
  static boolean extra_timestamp_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extra_timestamp_option")) return false;
    // This look-ahead on ON skips opening a marker when the rule cannot start.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_UPDATE, MysqlTypes.MYSQL_CURRENT_TIMESTAMP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // index_reference
  public static boolean fk_index_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_index_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<fk index name>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (result_) {
      // The node is typed MYSQL_INDEX_DEFINITION, while its content is parsed as
      // SQL_INDEX_REFERENCE.
      marker_.done(MysqlTypes.MYSQL_INDEX_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name FOREIGN KEY fk_index_name? index_column_list_as_ref_list foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The rule can only start with CONSTRAINT or FOREIGN. The early return also needs
    // replaceVariants to return true; otherwise parsing goes on and fails along the normal path.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_FOREIGN) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_FOREIGN, MysqlTypes.MYSQL_KEY);
    // Once the constraint name and FOREIGN KEY have matched, the rule is pinned. From here on,
    // failures are reported as errors rather than undoing the parse, so the caller never
    // backtracks past FOREIGN KEY.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_3(builder_, level_ + 1));
    // The sub-parse comes before '&& result_' so it still runs after an earlier part failed. This
    // keeps the column list and REFERENCES clause in the tree for error recovery, and swapping the
    // operands would silently skip them.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    // Rollback happens only when nothing was pinned. A pinned but incomplete definition still
    // becomes a MYSQL_FOREIGN_KEY_DEFINITION node, so the partial text stays in the tree.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_FOREIGN_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Pinned input counts as success for the caller even when a later part failed.
    return result_ || pinned_;
  }

  // fk_index_name ?
  private static boolean foreign_key_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_3")) return false;
    // The result is ignored: a missing index name is allowed and consumes nothing.
    fk_index_name(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // REFERENCES table_index_column_list match_type_clause? (action_rule_option action_rule_option?)?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // REQUIRE-style pin: after REFERENCES, the clause is kept even if the table column list is
    // malformed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REFERENCES);
    pinned_ = result_; // pin = 1
    // This uses the same recovery chain as the foreign key rule: after REFERENCES, each later part
    // is still attempted when an earlier one failed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.table_index_column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // drop, not done: the clause adds no node of its own, and its children attach to the
      // enclosing node.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // match_type_clause?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // The optional MATCH part never fails the clause; a miss consumes nothing.
    match_type_clause(builder_, level_ + 1);
    return true;
  }

  // (action_rule_option action_rule_option?)?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    foreign_key_references_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This allows one or two action_rule_option entries, and any third is left to the caller. If
    // the first one fails, nothing is consumed.
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // action_rule_option?
  private static boolean foreign_key_references_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_1")) return false;
    // The optional second rule contributes nothing to the result.
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // NATIONAL? type_element_national
  static boolean general_type_element_char(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = general_type_element_char_0(builder_, level_ + 1);
    result_ = result_ && type_element_national(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NATIONAL?
  private static boolean general_type_element_char_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "general_type_element_char_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NATIONAL);
    return true;
  }

  /* ********************************************************** */
  // privilege_list grant_target_clause TO user_specification_list
  //  grant_ssl_option_clause? grant_with_clause?
  static boolean grant_general_variant(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant")) return false;
    boolean result_ = false;
    // All or nothing: any missing part rewinds to the start so the caller can try another GRANT
    // form. No node is created here.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = privilege_list(builder_, level_ + 1);
    result_ = result_ && grant_target_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    result_ = result_ && grant_general_variant_4(builder_, level_ + 1);
    result_ = result_ && grant_general_variant_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // grant_ssl_option_clause?
  private static boolean grant_general_variant_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_4")) return false;
    grant_ssl_option_clause(builder_, level_ + 1);
    return true;
  }

  // grant_with_clause?
  private static boolean grant_general_variant_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_general_variant_5")) return false;
    grant_with_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GRANT OPTION
  //  | MAX_QUERIES_PER_HOUR number
  //  | MAX_UPDATES_PER_HOUR number
  //  | MAX_CONNECTIONS_PER_HOUR number
  //  | MAX_USER_CONNECTIONS number
  public static boolean grant_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<grant option>");
    // Alternatives are tried in order and the first match wins. Each alternative restores the
    // position when it fails, so MAX_QUERIES_PER_HOUR without a number lets the next alternative
    // start from the same token.
    result_ = grant_option_0(builder_, level_ + 1);
    if (!result_) result_ = grant_option_1(builder_, level_ + 1);
    if (!result_) result_ = grant_option_2(builder_, level_ + 1);
    if (!result_) result_ = grant_option_3(builder_, level_ + 1);
    if (!result_) result_ = grant_option_4(builder_, level_ + 1);
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_GRANT_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // GRANT OPTION
  private static boolean grant_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_GRANT, MysqlTypes.MYSQL_OPTION);
    // GRANT without OPTION is rewound so a later alternative sees GRANT again.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_QUERIES_PER_HOUR number
  private static boolean grant_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_QUERIES_PER_HOUR);
    // parseNumber must follow directly, and the whole alternative fails if it is absent.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_UPDATES_PER_HOUR number
  private static boolean grant_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_UPDATES_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_CONNECTIONS_PER_HOUR number
  private static boolean grant_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_CONNECTIONS_PER_HOUR);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAX_USER_CONNECTIONS number
  private static boolean grant_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_USER_CONNECTIONS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // PROXY ON user_specification TO user_specification_list
  //   WITH GRANT OPTION
  static boolean grant_proxy_variant(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_proxy_variant")) return false;
    // Only input starting with PROXY is considered, so other GRANT forms are rejected without
    // opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_PROXY)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_PROXY, MysqlTypes.MYSQL_ON);
    result_ = result_ && user_specification(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO);
    result_ = result_ && user_specification_list(builder_, level_ + 1);
    // In this form WITH GRANT OPTION is required, not optional.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_GRANT, MysqlTypes.MYSQL_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // REQUIRE (NONE | ssl_option ( AND? ssl_option )*)
  public static boolean grant_ssl_option_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause")) return false;
    // This look-ahead on REQUIRE makes the whole clause a cheap no-op when absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_REQUIRE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REQUIRE);
    pinned_ = result_; // pin = 1
    // A missing NONE or option list after REQUIRE does not undo REQUIRE. The clause node is still
    // completed below and the method returns true.
    result_ = result_ && grant_ssl_option_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_GRANT_SSL_OPTION_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NONE | ssl_option ( AND? ssl_option )*
  private static boolean grant_ssl_option_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NONE is tried first. Otherwise at least one ssl_option is required, so REQUIRE followed by
    // nothing fails this part.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NONE);
    if (!result_) result_ = grant_ssl_option_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ssl_option ( AND? ssl_option )*
  private static boolean grant_ssl_option_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = ssl_option(builder_, level_ + 1);
    result_ = result_ && grant_ssl_option_clause_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( AND? ssl_option )*
  private static boolean grant_ssl_option_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1")) return false;
    // Zero iterations are accepted. An iteration that succeeds without moving the offset would
    // loop forever, so the guard is called and the loop stops.
    int offset_ = builder_.getCurrentOffset();
    while (grant_ssl_option_clause_1_1_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_ssl_option_clause_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // AND? ssl_option
  private static boolean grant_ssl_option_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AND between options is optional, so both "option option" and "option AND option" match. A
    // trailing AND with no option after it is rewound.
    result_ = grant_ssl_option_clause_1_1_1_0_0(builder_, level_ + 1);
    result_ = result_ && ssl_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AND?
  private static boolean grant_ssl_option_clause_1_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_ssl_option_clause_1_1_1_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AND);
    return true;
  }

  /* ********************************************************** */
  // 'grant' (grant_proxy_variant | grant_general_variant)
  /* ********************************************************** */
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    // Every rule begins with this depth check and fails outright when it trips, so deep or runaway
    // nesting ends the rule with false instead of recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    // This cheap look at the next token lets the rule fail before any marker or error section is
    // opened when the statement does not start with 'grant'.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_GRANT);
    result_ = result_ && grant_statement_1(builder_, level_ + 1);
    // Pin 2 means the statement is committed only after both 'grant' and a variant have parsed.
    // pinned_ therefore equals result_, so a bare 'grant' with no valid variant is rolled back
    // entirely and the rule returns false.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_GRANT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grant_proxy_variant | grant_general_variant
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The proxy variant is tried first. Only when it fails is the general variant attempted from
    // the same position.
    result_ = grant_proxy_variant(builder_, level_ + 1);
    if (!result_) result_ = grant_general_variant(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'ON' ('table' table_reference| 'function' function_reference | 'procedure' procedure_reference | reference)
  /* ********************************************************** */
  static boolean grant_target_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ON);
    // Pin 1 commits to the clause as soon as 'ON' is consumed. If no target follows, the marker is
    // dropped rather than rolled back and the rule still returns true, leaving the gap to the
    // error section.
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_target_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'table' table_reference| 'function' function_reference | 'procedure' procedure_reference | reference
  private static boolean grant_target_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword-led forms are tried before the plain reference, so the bare reference is used
    // only when none of 'table', 'function' or 'procedure' matches.
    result_ = grant_target_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = grant_target_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = grant_target_clause_1_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'table' table_reference
  private static boolean grant_target_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'function' function_reference
  private static boolean grant_target_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FUNCTION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'procedure' procedure_reference
  private static boolean grant_target_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_target_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'with' grant_option*
  public static boolean grant_with_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_with_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WITH);
    // Since the option list always succeeds, the clause node is completed whenever 'with' is
    // consumed.
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_with_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_GRANT_WITH_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // grant_option*
  private static boolean grant_with_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_with_clause_1")) return false;
    // Loop rule for zero or more options. It always returns true, so 'with' alone yields an empty
    // clause node. Stopping when an iteration consumes nothing prevents an endless loop on an
    // option that matches empty input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // A success that did not advance the offset is reported by this guard rather than silently
        // looping.
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_with_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // 'if' 'exists'
  static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 passed here matches the pin below. Once 'if' is consumed the clause is kept, and a
    // missing 'exists' is left to error reporting instead of backtracking.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_IF, MysqlTypes.MYSQL_EXISTS);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'if' 'not' 'exists'
  static boolean if_not_exists_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "if_not_exists_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_IF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same pinning as if_exists_clause. After 'if', a missing 'not' or 'exists' is reported rather
    // than rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_IF, MysqlTypes.MYSQL_NOT, MysqlTypes.MYSQL_EXISTS);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ('fulltext' | 'spatial')? ('index' | 'key')? (!'using' index_reference)? index_type? index_column_list_as_ref_list index_option*
  public static boolean index_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The frame name given here is what error messages show for this rule. The rule has no pin, so
    // exit is told pinned is false.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<index definition>");
    result_ = index_definition_0(builder_, level_ + 1);
    result_ = result_ && index_definition_1(builder_, level_ + 1);
    result_ = result_ && index_definition_2(builder_, level_ + 1);
    result_ = result_ && index_definition_3(builder_, level_ + 1);
    // The column list is the only required part. Every prefix before it is optional, so a failure
    // here rolls back the whole definition.
    result_ = result_ && MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && index_definition_5(builder_, level_ + 1);
    // On any failure the whole definition is rolled back and no partial index node is left.
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_INDEX_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ('fulltext' | 'spatial')?
  private static boolean index_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_definition_0")) return false;
    // The result of an optional group is ignored. The group either consumes its tokens or rolls
    // itself back, and the rule succeeds either way.
    index_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // 'fulltext' | 'spatial'
  private static boolean index_definition_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_definition_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FULLTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SPATIAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ('index' | 'key')?
  private static boolean index_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_definition_1")) return false;
    index_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // 'index' | 'key'
  private static boolean index_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_definition_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (!'using' index_reference)?
  private static boolean index_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_definition_2")) return false;
    index_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // !'using' index_reference
  private static boolean index_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = index_definition_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !'using'
  private static boolean index_definition_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_definition_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead. The marker is always rolled back, so no token is consumed. It
    // only succeeds when the next token is not 'using', which keeps 'using' from being read as an
    // index name and leaves it for index_type.
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USING);
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // index_type?
  private static boolean index_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_definition_3")) return false;
    // index_type may appear here and again among the trailing options. Both places accept the same
    // 'using' form.
    index_type(builder_, level_ + 1);
    return true;
  }

  // index_option*
  private static boolean index_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_definition_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // As with the grant option loop, a zero-width match stops the loop and is reported, so the
      // loop cannot hang.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "index_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // ('key_block_size' eq_opt value_expression)
  //     | index_type
  //     | ('with' 'parser' name)
  //     | comment_clause
  static boolean index_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first success wins. The marker rolls back any
    // partial input left by a failed attempt.
    result_ = index_option_0(builder_, level_ + 1);
    if (!result_) result_ = index_type(builder_, level_ + 1);
    if (!result_) result_ = index_option_2(builder_, level_ + 1);
    if (!result_) result_ = comment_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'key_block_size' eq_opt value_expression
  private static boolean index_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY_BLOCK_SIZE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'with' 'parser' name
  private static boolean index_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The 0 means no pin: 'with' without 'parser' fails quietly and is rolled back, so this does
    // not commit to an option.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_WITH, MysqlTypes.MYSQL_PARSER);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // 'using' ('btree' | 'hash')
  static boolean index_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_type")) return false;
    // Failing early on anything but 'using' keeps the optional index_type calls cheap when no type
    // is present.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_USING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USING);
    result_ = result_ && index_type_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // 'btree' | 'hash'
  private static boolean index_type_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_type_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BTREE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HASH);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // '(' number ')'
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing number without stopping the parse, because the clause is
    // already pinned by '('.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The right parenthesis is tried before result_ is checked, so ')' is still consumed after a
    // missing number. The clause then closes where the user meant it to, while the number error
    // stays recorded.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'match' ('full' | 'partial' | 'simple')
  public static boolean match_type_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_MATCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MATCH);
    // Pin 1 keeps a MATCH_TYPE_CLAUSE node even when no match type follows 'match'. The missing
    // word is then left to error reporting.
    pinned_ = result_; // pin = 1
    result_ = result_ && match_type_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_MATCH_TYPE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'full' | 'partial' | 'simple'
  private static boolean match_type_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PARTIAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SIMPLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Accepts either the MAXVALUE keyword or a value expression, and builds no node of its own.
   */
  static boolean maxvalue_or_value(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maxvalue_or_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAXVALUE is tried first, so that keyword is taken as a token before value_expression sees
    // it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAXVALUE);
    if (!result_) result_ = MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    // On failure the marker rolls back, so the caller can try another alternative from the same
    // position.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * A comma-separated column list with no surrounding parentheses, for example "a, b, c". It
   * builds no node of its own, so the references become children of the caller's node.
   */
  static boolean no_parens_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Once the first column reference matches, the rule is pinned. Later failures are reported
    // inside this list rather than undoing it.
    pinned_ = result_;
    result_ = result_ && no_parens_column_list_1(builder_, level_ + 1);
    // Tokens are rolled back only when nothing was pinned. A pinned partial match keeps what it
    // consumed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even if its tail failed, so the caller carries on after the
    // reported error.
    return result_ || pinned_;
  }

  /**
   * Zero or more ", column" tails. It always returns true, so an empty tail is allowed.
   */
  private static boolean no_parens_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (no_parens_column_list_1_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // If an iteration succeeds without moving the offset, the loop would never end. The guard
        // records this and the loop stops.
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "no_parens_column_list_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  /**
   * One ", column" tail. All three parts must match, or the comma is rolled back so it stays
   * available to the caller.
   */
  private static boolean no_parens_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "no_parens_column_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // The extra condition runs after the reference is parsed, and its result can still reject the
    // whole tail.
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ON [NOT] COMPLETION ... PRESERVE clause, wrapped in an ON_COMPLETION_PRESERVE_CLAUSE node.
   */
  public static boolean on_completion_preserve_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_completion_preserve_clause")) return false;
    // Cheap lookahead. Any input not starting with ON is refused without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 is the pin position passed for the ON COMPLETION pair, and whatever this call returns
    // becomes pinned_.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_COMPLETION);
    pinned_ = result_;
    // on_completion_preserve_clause_2 always returns true, so report_error_ here never sees a
    // failed optional NOT.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, on_completion_preserve_clause_2(builder_, level_ + 1));
    // pinned_ comes first, so PRESERVE is only attempted after the opening tokens matched. result_
    // is checked last, so PRESERVE is still consumed after an earlier error.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PRESERVE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Even an incomplete but pinned clause gets its node, so the partial input stays grouped.
      marker_.done(MysqlTypes.MYSQL_ON_COMPLETION_PRESERVE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Optional NOT. It consumes the token if present and succeeds either way.
   */
  private static boolean on_completion_preserve_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_completion_preserve_clause_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NOT);
    return true;
  }

  /**
   * ON SCHEDULE followed by a schedule clause, wrapped in an ON_SCHEDULE_CLAUSE node. It shares
   * the ON lookahead with on_completion_preserve_clause.
   */
  public static boolean on_schedule_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_schedule_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning happens only after both ON and SCHEDULE matched. An ON followed by some other word
    // rolls back here and is not claimed.
    result_ = on_schedule_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && schedule_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_ON_SCHEDULE_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean on_schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "on_schedule_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // With pin 0 both tokens are required, and the marker rolls back a lone ON.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_SCHEDULE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Optional OR REPLACE. It always returns true, so its absence is not an error.
   */
  static boolean or_replace_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace_clause")) return false;
    or_replace_clause_0(builder_, level_ + 1);
    return true;
  }

  private static boolean or_replace_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OR without REPLACE is rolled back, leaving OR for whatever follows.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_OR, MysqlTypes.MYSQL_REPLACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * One table option, chosen by trying the alternatives in order. The first match wins and is
   * wrapped in an OTHER_TABLE_OPTION node.
   */
  public static boolean other_table_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The "<other table option>" frame name is passed into the error-recording section when it is
    // entered.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other table option>");
    // Each alternative rolls back its own tokens on failure, so every later one starts from the
    // same offset.
    result_ = other_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_1(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_2(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_3(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_4(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_5(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_6(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_7(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_8(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_9(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_10(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_11(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_12(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_13(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_14(builder_, level_ + 1);
    if (!result_) result_ = other_table_option_15(builder_, level_ + 1);
    // There is no pin here. If no alternative matches, everything is rolled back and false is
    // returned.
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_OTHER_TABLE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // false is passed as the pinned flag, matching the absence of a pin in this rule.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Each option below has the same shape: a keyword, then eq_opt, then a typed value (number,
   * string, zero_one or a small keyword set). If any part fails, the whole option is undone.
   */
  private static boolean other_table_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AUTO_INCREMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_AVG_ROW_LENGTH);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CHECKSUM);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMENT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CONNECTION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Two-word keyword: DATA must be followed by DIRECTORY, or the option is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_DATA, MysqlTypes.MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DELAY_KEY_WRITE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INDEX DIRECTORY likewise needs both words. INDEX alone rolls back so other rules can use it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_INDEX, MysqlTypes.MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INSERT_METHOD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_8_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Value of INSERT_METHOD: one of NO, FIRST or LAST.
   */
  private static boolean other_table_option_8_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_8_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LAST);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY_BLOCK_SIZE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAX_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MIN_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PACK_KEYS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_12_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Value of PACK_KEYS: DEFAULT, or whatever zero_one accepts.
   */
  private static boolean other_table_option_12_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_12_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    if (!result_) result_ = MysqlOtherParsing.zero_one(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PASSWORD);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean other_table_option_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ROW_FORMAT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && other_table_option_14_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Accepts exactly one of six keywords; the first one that matches wins. No node is built, so the
   * consumed keyword attaches to the caller's node.
   */
  private static boolean other_table_option_14_2(PsiBuilder builder_, int level_) {
    // Every rule starts with this depth check and fails without consuming anything when it trips.
    // Passing level_ + 1 to each sub-rule is what makes the depth grow.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_14_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DYNAMIC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FIXED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMPRESSED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REDUNDANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMPACT);
    // On a miss, rollbackTo restores the builder to where the mark was taken, so the caller can
    // try its next alternative from the same token.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The sequence is UNION, [eq], '(', table_ref_list, ')'. Every step must succeed in this order.
   * A failure at any point rewinds past UNION as well.
   */
  private static boolean other_table_option_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_table_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNION);
    // The && chain stops at the first failed step, so later steps never run on a partial match.
    result_ = result_ && eq_opt(builder_, level_ + 1); // [eq]
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlOtherParsing.table_ref_list(builder_, level_ + 1); // table_ref_list
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   *   [LINEAR] HASH '(' <EXPR> ')'
   * | [LINEAR] KEY '(' [<column_list>] ')'
   * | RANGE  '(' <EXPR> ')'
   * | RANGE  COLUMNS '(' <NAME_LIST> ')'
   * | LIST   '(' <EXPR> ')'
   * | LIST   COLUMNS '(' <NAME_LIST> ')'
   */
  public static boolean partition_by_option(PsiBuilder builder_, int level_) {
    // The four alternatives are tried in order: HASH, KEY, RANGE, LIST. Each one starts from the
    // same position because a failed alternative rolls itself back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error-recording section, which must be closed by exitErrorRecordingSection below on
    // both the success and the failure path.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<partition by option>");
    result_ = partition_by_option_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_1(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3(builder_, level_ + 1);
    // A MYSQL_PARTITION_BY_OPTION node is created only on success. On failure every consumed token
    // is given back.
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_PARTITION_BY_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // The method returns whatever exitErrorRecordingSection yields for result_, not result_
    // directly.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // [LINEAR] HASH '(' <EXPR> ')'
  private static boolean partition_by_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional LINEAR may be consumed here even if HASH then fails. The rollback below returns
    // it, so "LINEAR KEY ..." can still be read by partition_by_option_1.
    result_ = partition_by_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HASH);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1); // expr
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [LINEAR]
  private static boolean partition_by_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_0_0")) return false;
    // The return value of consumeToken is ignored. A missing LINEAR is not an error, and this rule
    // always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINEAR);
    return true;
  }

  // [LINEAR] KEY '(' [<column_list>] ')'
  private static boolean partition_by_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_by_option_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // The column list may be absent, so "KEY ()" is accepted. Only the two parentheses are
    // required.
    result_ = result_ && partition_by_option_1_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [LINEAR]
  private static boolean partition_by_option_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINEAR);
    return true;
  }

  // [<column_list>]
  private static boolean partition_by_option_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_1_3")) return false;
    // Succeeds whether or not a column list is present. A failed column_list is not reported here.
    MysqlGeneratedParser.column_list(builder_, level_ + 1);
    return true;
  }

  //   | RANGE  '(' <EXPR> ')'
  //   | RANGE  COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RANGE);
    result_ = result_ && partition_by_option_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' <EXPR> ')' | COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_2_1(PsiBuilder builder_, int level_) {
    // The two forms differ in their first token ('(' versus COLUMNS), so at most one of them can
    // match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried first: RANGE '(' expr ')'. It fails at once on COLUMNS and falls through.
    result_ = partition_by_option_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' <EXPR> ')'
  private static boolean partition_by_option_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1); // expr
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLUMNS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // The grammar says NAME_LIST, but the parser reads it with column_list.
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1); // name_list
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  //   | LIST   '(' <EXPR> ')'
  //   | LIST   COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LIST);
    result_ = result_ && partition_by_option_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' <EXPR> ')' | COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same split as the RANGE form: '(' starts the expression form and COLUMNS starts the column
    // form.
    result_ = partition_by_option_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_by_option_3_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // '(' <EXPR> ')'
  private static boolean partition_by_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1); // expr
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMNS '(' <NAME_LIST> ')'
  private static boolean partition_by_option_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_by_option_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COLUMNS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1); // name_list
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PARTITION partition_name [VALUES ...] partition_parameters [ ( subpartition_definition, ... ) ]
   */
  public static boolean partition_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition")) return false;
    // Cheap lookahead that rejects early when the next token is not PARTITION, before any marker
    // is allocated.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PARTITION);
    // The partition name is required. Without it the whole definition fails and rewinds.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1); // identifier
    // Always succeeds. A VALUES keyword that is not followed by LESS THAN or IN is rolled back and
    // left in the stream for partition_parameters.
    result_ = result_ && partition_definition_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters(builder_, level_ + 1); // partition_parameters
    result_ = result_ && partition_definition_4(builder_, level_ + 1);
    // Only a complete definition, including the optional parts, produces a
    // MYSQL_PARTITION_DEFINITION node.
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [VALUES ...]
  private static boolean partition_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2")) return false;
    // The optional VALUES clause. Its result is ignored, so a definition without VALUES is
    // allowed.
    partition_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // VALUES (LESS THAN ... | IN ...)
  private static boolean partition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VALUES);
    result_ = result_ && partition_definition_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LESS THAN (MAXVALUE | <value_list>) | IN <value_list>
  private static boolean partition_definition_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LESS THAN is tried before IN. A failed LESS THAN rewinds to just after VALUES.
    result_ = partition_definition_2_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = partition_definition_2_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LESS THAN (MAXVALUE | <value_list>)
  private static boolean partition_definition_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LESS and THAN must appear together in that order. If LESS appears without THAN, the IN
    // alternative is tried next.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_LESS, MysqlTypes.MYSQL_THAN);
    result_ = result_ && partition_definition_2_0_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * MAXVALUE is tried before value_list, so a bare MAXVALUE is taken as the keyword and never as a
   * value list.
   */
  private static boolean partition_definition_2_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MAXVALUE);
    if (!result_) result_ = value_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IN <value_list>
  private static boolean partition_definition_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_2_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_IN);
    result_ = result_ && value_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ ( <subpartition_definition> [, <subpartition_definition> ...] ) ]
  private static boolean partition_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4")) return false;
    // The subpartition block is optional. A '(' that does not open a well-formed subpartition list
    // is rolled back and left unconsumed.
    partition_definition_4_0(builder_, level_ + 1);
    return true;
  }

  /**
   * At least one subpartition_definition is required inside the parentheses. "()" fails and is
   * rolled back.
   */
  private static boolean partition_definition_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && subpartition_definition(builder_, level_ + 1); // subpartition_definition
    result_ = result_ && partition_definition_4_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [, <subpartition_definition> ...]
  private static boolean partition_definition_4_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0_2")) return false;
    // Repeats ", subpartition_definition" for as long as each round matches. Zero repetitions is
    // fine.
    int offset_;
    offset_ = builder_.getCurrentOffset();
    while (partition_definition_4_0_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if a round succeeds without moving the offset, which would otherwise repeat
      // forever. The guard records the empty match at offset_.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_definition_4_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // , <subpartition_definition>
  private static boolean partition_definition_4_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_definition_4_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma whose following subpartition_definition fails is rolled back. The comma is
    // then left for the closing ')' check, which fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && subpartition_definition(builder_, level_ + 1); // subpartition_definition
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Tries twelve instruction forms in order, and the first match wins. No node is created here, so
   * the matched form's nodes attach to the caller's node.
   */
  static boolean partition_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction_11(builder_, level_ + 1);
    // On failure, nothing consumed by any of the forms remains in the stream.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD PARTITION '(' <partition_definition> [, <partition_definition> ...] ')'
  private static boolean partition_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ADD and PARTITION must be adjacent, followed by '(' and at least one partition_definition.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_ADD, MysqlTypes.MYSQL_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // Requires a leading PARTITION keyword inside the parentheses. An empty list "ADD PARTITION
    // ()" fails.
    result_ = result_ && partition_definition(builder_, level_ + 1);
    result_ = result_ && partition_instruction_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [, <partition_definition> ...]
  private static boolean partition_instruction_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0_4")) return false;
    int offset_;
    // Same zero-or-more loop with a no-progress guard as partition_definition_4_0_2. Each round
    // needs a comma followed by a full partition_definition.
    offset_ = builder_.getCurrentOffset();
    while (partition_instruction_0_4_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_instruction_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * Every rule checks the recursion guard first, so input nested too deeply fails the rule instead
   * of recursing further. This alternative is a comma followed by one partition definition. On
   * failure the marker rewinds to before the comma, so a trailing comma stays for the caller.
   */
  private static boolean partition_instruction_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This alternative is DROP PARTITION followed by a list of partition references. All three
    // parts are required, and any miss rewinds the whole alternative so a sibling alternative can
    // be tried from the same place.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_DROP, MYSQL_PARTITION);
    result_ = result_ && partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRUNCATE, ANALYZE, CHECK, OPTIMIZE, REBUILD and REPAIR PARTITION share one shape: two
    // keywords followed by all_or_partition_ref_list.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_TRUNCATE, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_COALESCE, MYSQL_PARTITION);
    // COALESCE PARTITION takes a single number, not a list of references.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This alternative is REORGANIZE PARTITION list INTO ( def, def, ... ). At least one
    // definition inside the parentheses is required. Further ones come from the comma loop, which
    // may match zero times.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_REORGANIZE, MYSQL_PARTITION);
    result_ = result_ && simple_partition_ref_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INTO);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    result_ = result_ && partition_instruction_4_6(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_4_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4_6")) return false;
    // This loop repeats the comma-plus-definition step until it fails, so zero repetitions is
    // still success. The offset check stops the loop when a step succeeds without consuming input,
    // which would otherwise spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_instruction_4_6_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_instruction_4_6");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_instruction_4_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_4_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXCHANGE PARTITION p WITH TABLE t. Both names are parsed as references of their own element
    // types, not as plain identifiers.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_EXCHANGE, MYSQL_PARTITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ANALYZE, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_CHECK, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_OPTIMIZE, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_REBUILD, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_REPAIR, MYSQL_PARTITION);
    result_ = result_ && all_or_partition_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_instruction_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_instruction_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REMOVE PARTITIONING has no arguments. Note that the second keyword is PARTITIONING, not
    // PARTITION.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_REMOVE, MYSQL_PARTITIONING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * This rule reads six optional clauses in a fixed order: engine_option, comment_clause, DATA
   * DIRECTORY, INDEX DIRECTORY, MAX_ROWS, MIN_ROWS. Each step returns true even when its clause is
   * absent, so the rule succeeds on no matching tokens at all. A clause that appears out of this
   * order is left unconsumed for the caller.
   */
  static boolean partition_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = partition_parameters_0(builder_, level_ + 1);
    result_ = result_ && partition_parameters_1(builder_, level_ + 1);
    result_ = result_ && partition_parameters_2(builder_, level_ + 1);
    result_ = result_ && partition_parameters_3(builder_, level_ + 1);
    result_ = result_ && partition_parameters_4(builder_, level_ + 1);
    result_ = result_ && partition_parameters_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_parameters_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_0")) return false;
    // The return value is ignored on purpose, because the clause is optional.
    engine_option(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_1")) return false;
    comment_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_2")) return false;
    partition_parameters_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The DATA DIRECTORY clause takes an optional equals sign (eq_opt) and then a string literal.
    // Its sibling INDEX DIRECTORY has the same shape.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_DATA, MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_parameters_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_3")) return false;
    partition_parameters_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_INDEX, MYSQL_DIRECTORY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_parameters_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_4")) return false;
    partition_parameters_4_0(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAX_ROWS, like MIN_ROWS, takes an optional equals sign followed by a number.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MAX_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean partition_parameters_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_5")) return false;
    partition_parameters_5_0(builder_, level_ + 1);
    return true;
  }

  private static boolean partition_parameters_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_parameters_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MIN_ROWS);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The rule pins once the first partition reference parses. After that it reports success even if
   * the rest fails, and the marker is dropped instead of rolled back. Errors are then recorded
   * inside the section rather than letting the caller backtrack past the reference.
   */
  static boolean partition_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    pinned_ = result_;
    result_ = result_ && partition_ref_list_1(builder_, level_ + 1);
    // The rule rolls back only when nothing was pinned. A pinned partial parse keeps its consumed
    // tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ", reference" tails follow. The offset check stops the loop when a step succeeds
   * without advancing.
   */
  private static boolean partition_ref_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "partition_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean partition_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_ref_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // Each tail must also satisfy ref_list_without_parens_condition. If it fails, the comma and
    // reference are rolled back and the list ends before them.
    result_ = result_ && ref_list_without_parens_condition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean plus_interval(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "plus_interval")) return false;
    // A cheap first-token check returns false before any marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_OP_PLUS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parse is '+', then INTERVAL, then schedule_interval. All are required, and a partial
    // match rewinds to before the '+'.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_OP_PLUS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INTERVAL);
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // When the next token is neither CONSTRAINT nor PRIMARY, the rule is skipped without creating
    // a marker. The replaceVariants call decides whether the expected-token set is reported as
    // "<constraint>" in place of the individual tokens.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CONSTRAINT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_PRIMARY)) {
      if (SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name is called before the PRIMARY KEY keywords, so any constraint name comes
    // first. Unlike the 0 used elsewhere, the 1 passed to consumeTokens marks these keywords as
    // the pin point.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, MYSQL_PRIMARY, MYSQL_KEY);
    // The rule pins once PRIMARY KEY is consumed. From here a missing part is reported as an
    // error, and the element is still built.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, primary_key_definition_3(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the column list is attempted even after an
    // earlier part failed. This lets parsing recover and continue with later parts.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1)) && result_;
    // The index options loop always returns true. A trailing failure here therefore comes only
    // from result_ being false already.
    result_ = pinned_ && primary_key_definition_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The element is completed as MYSQL_PRIMARY_KEY_DEFINITION whenever pinned, even if later
      // parts failed, so incomplete input still yields the node.
      marker_.done(MYSQL_PRIMARY_KEY_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After the pin, the method reports success to its caller even when parsing was incomplete.
    return result_ || pinned_;
  }

  private static boolean primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_3")) return false;
    index_type(builder_, level_ + 1);
    return true;
  }

  private static boolean primary_key_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "primary_key_definition_5")) return false;
    // This loop reads zero or more index options. The offset check stops it when an option
    // succeeds without consuming input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "primary_key_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /**
   * A privilege is privilege_type followed by privilege_1. Both are required, and failure rewinds
   * to the start.
   */
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = privilege_type(builder_, level_ + 1);
    result_ = result_ && privilege_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_reference TO table_reference
  public static boolean rename_table_rename_clause(PsiBuilder builder_, int level_) {
    // Pinned on the first table reference. Once that reference parses, the clause node is always
    // closed and the rule reports success, even when TO or the second reference is missing. The
    // gap is only recorded as an error, so a half-typed clause still yields a node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_rename_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename table rename clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TO));
    // The second reference is still tried when TO is missing, as long as the first parsed. Keeping
    // result_ last in the && chain makes the parse run before the earlier failure can
    // short-circuit it.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_RENAME_TO_CLAUSE);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // When pinned, the rule returns true even if the tail failed. Callers then stop trying other
    // alternatives, because input has been consumed.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // rename_user_statement | rename_table_statement
  public static boolean rename_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_statement")) return false;
    // Both alternatives start with RENAME. A cheap check here skips the markers and backtracking
    // when that token is absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_RENAME)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The user form is tried first. The table form only runs after the user rule has returned
    // false.
    result_ = rename_user_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_table_statement(builder_, level_ + 1);
    // an alternative that already produced a subtype of the rename statement needs no wrapper
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // The wrapper is dropped only when the latest finished node starts at the statement's own
    // offset and its type already extends the rename statement. Otherwise the alternative's node
    // gets wrapped in a MYSQL_RENAME_STATEMENT node.
    if (last_ != null && last_.getStartOffset() == start_
        && MysqlGeneratedParser.type_extends_(last_.getTokenType(), MysqlTypes.MYSQL_RENAME_STATEMENT)) {
    marker_.drop();
    } else if (result_) {
    marker_.done(MysqlTypes.MYSQL_RENAME_STATEMENT);
    } else {
    marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // RENAME TABLE rename_table_element (',' rename_table_element)*
  public static boolean rename_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement")) return false;
    // The leading RENAME check lets this rule fail fast without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_RENAME, MysqlTypes.MYSQL_TABLE);
    // The pin point is after both RENAME and TABLE are consumed. "RENAME TABLE" followed by
    // garbage still becomes a rename-table node. "RENAME" alone rolls back so another statement
    // rule can try.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rename_table_element(builder_, level_ + 1));
    // The ", element" tail is parsed even when the first element failed. A later valid pair
    // therefore still lands inside this statement node.
    result_ = pinned_ && rename_table_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(MysqlTypes.MYSQL_RENAME_TABLE_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' rename_table_element)*
  private static boolean rename_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3")) return false;
    // The offset is tracked so an iteration that matches without consuming anything ends the loop
    // rather than spinning forever.
    int offset_ = builder_.getCurrentOffset();
    while (rename_table_statement_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "rename_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so this always returns true.
    return true;
  }

  // ',' rename_table_element
  private static boolean rename_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && rename_table_element(builder_, level_ + 1);
    // A comma with no element after it is rolled back. A trailing comma is left for the caller
    // rather than swallowed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // &(',' | SEMICOLON | DELIMITER_TOKEN)
  static boolean ref_list_without_parens_condition(PsiBuilder builder_, int level_) {
    // Positive lookahead. It is true when the next token is a comma, a semicolon or the delimiter
    // token. It never consumes input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = ref_list_without_parens_condition_0(builder_, level_ + 1);
    // lookahead only: nothing is consumed
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // ',' | SEMICOLON | DELIMITER_TOKEN
  private static boolean ref_list_without_parens_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ref_list_without_parens_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The order does not matter here: each alternative is a different single token.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, MysqlTypes.MYSQL_DELIMITER_TOKEN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean privilege_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_1")) return false;
    // Optional. A missing column list leaves the position unchanged and still counts as a match.
    MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // privilege (',' privilege)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = privilege(builder_, level_ + 1);
    // Pinned on the first privilege. After one privilege has parsed, the list counts as matched
    // even if the tail misbehaves.
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' privilege)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The offset guard stops the loop when an iteration matches without advancing.
    while (privilege_list_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' privilege
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // Pinned on the comma. ", <not a privilege>" keeps the comma consumed and reports the rule as
    // matched. The loop then ends on the next pass, because no further comma follows.
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MYSQL_ALL MYSQL_PRIVILEGES? |
	// 							MYSQL_ALTER MYSQL_ROUTINE? |
	// 							MYSQL_CREATE (MYSQL_ROUTINE | MYSQL_TABLESPACE | MYSQL_TEMPORARY MYSQL_TABLES | MYSQL_USER | MYSQL_VIEW)? |
	// 							MYSQL_DELETE |
	// 							MYSQL_DROP |
	// 							MYSQL_EVENT |
	// 							MYSQL_EXECUTE |
	// 							MYSQL_FILE |
	// 							MYSQL_GRANT MYSQL_OPTION |
	// 							MYSQL_INDEX |
	// 							MYSQL_INSERT | MYSQL_LOCK MYSQL_TABLES |
	// 							MYSQL_PROCESS |
	// 							MYSQL_PROXY |
	// 							MYSQL_REFERENCES |
	// 							MYSQL_RELOAD |
	// 							MYSQL_REPLICATION (MYSQL_CLIENT | MYSQL_SLAVE) |
	// 							MYSQL_SELECT |
	// 							MYSQL_SHOW (MYSQL_DATABASES | MYSQL_VIEW) |
	// 							MYSQL_SHUTDOWN |
	// 							MYSQL_SUPER |
	// 							MYSQL_TRIGGER |
	// 							MYSQL_UPDATE |
	// 							MYSQL_USAGE
  static boolean privilege_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first match wins. Each multi-token alternative
    // rolls back on a partial match, so a failed one never leaves tokens consumed.
    result_ = privilege_type_0(builder_, level_ + 1);
    if (!result_) result_ = privilege_type_1(builder_, level_ + 1);
    // CREATE accepts an optional qualifier. "CREATE TEMPORARY" without TABLES matches as plain
    // CREATE and leaves TEMPORARY unconsumed for the caller.
    if (!result_) result_ = privilege_type_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_EVENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_EXECUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FILE);
    if (!result_) result_ = privilege_type_8(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INSERT);
    if (!result_) result_ = privilege_type_11(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PROCESS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PROXY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REFERENCES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RELOAD);
    // REPLICATION alone does not match: CLIENT or SLAVE is required.
    if (!result_) result_ = privilege_type_16(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SELECT);
    // SHOW alone does not match: DATABASES or VIEW is required.
    if (!result_) result_ = privilege_type_18(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SHUTDOWN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SUPER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TRIGGER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USAGE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_ALL MYSQL_PRIVILEGES?
  private static boolean privilege_type_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ALL);
    // The optional PRIVILEGES never fails. ALL matches with or without it.
    result_ = result_ && privilege_type_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_PRIVILEGES?
  private static boolean privilege_type_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_0_1")) return false;
    // The result is ignored because the token is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PRIVILEGES);
    return true;
  }

  // MYSQL_ALTER MYSQL_ROUTINE?
  private static boolean privilege_type_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ALTER);
    result_ = result_ && privilege_type_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_ROUTINE?
  private static boolean privilege_type_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ROUTINE);
    return true;
  }

  // MYSQL_CREATE (MYSQL_ROUTINE | MYSQL_TABLESPACE | MYSQL_TEMPORARY MYSQL_TABLES | MYSQL_USER | MYSQL_VIEW)?
  private static boolean privilege_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CREATE);
    result_ = result_ && privilege_type_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (MYSQL_ROUTINE | MYSQL_TABLESPACE | MYSQL_TEMPORARY MYSQL_TABLES | MYSQL_USER | MYSQL_VIEW)?
  private static boolean privilege_type_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_2_1")) return false;
    // The result is ignored: an absent qualifier still leaves CREATE matched.
    privilege_type_2_1_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_ROUTINE | MYSQL_TABLESPACE | MYSQL_TEMPORARY MYSQL_TABLES | MYSQL_USER | MYSQL_VIEW
  private static boolean privilege_type_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ROUTINE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TABLESPACE);
    if (!result_) result_ = privilege_type_2_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VIEW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_TEMPORARY MYSQL_TABLES
  private static boolean privilege_type_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_2_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_TEMPORARY, MysqlTypes.MYSQL_TABLES);
    // If only TEMPORARY matched, this rollback restores the position before TEMPORARY.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_GRANT MYSQL_OPTION
  private static boolean privilege_type_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required. GRANT without OPTION rolls back to before GRANT.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_GRANT, MysqlTypes.MYSQL_OPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_LOCK MYSQL_TABLES
  private static boolean privilege_type_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens are required. LOCK without TABLES rolls back to before LOCK.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_LOCK, MysqlTypes.MYSQL_TABLES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_REPLICATION (MYSQL_CLIENT | MYSQL_SLAVE)
  private static boolean privilege_type_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_REPLICATION);
    result_ = result_ && privilege_type_16_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_CLIENT | MYSQL_SLAVE
  private static boolean privilege_type_16_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_16_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CLIENT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SLAVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_SHOW (MYSQL_DATABASES | MYSQL_VIEW)
  private static boolean privilege_type_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SHOW);
    result_ = result_ && privilege_type_18_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MYSQL_DATABASES | MYSQL_VIEW
  private static boolean privilege_type_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_type_18_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VIEW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // rename_table_rename_clause
  public static boolean rename_table_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename table element>");
    result_ = rename_table_rename_clause(builder_, level_ + 1);
    // Each rename pair is wrapped in a MYSQL_ALTER_TABLE_INSTRUCTION node around the inner
    // rename-to clause. The inner rule returns true once its first table reference parses, so an
    // incomplete pair still gets this node.
    if (result_) marker_.done(MysqlTypes.MYSQL_ALTER_TABLE_INSTRUCTION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /*
   *	RULE: RENAME TO CLAUSE
   */
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MYSQL_RENAME, MYSQL_TO);
    // Pin 1 commits as soon as RENAME TO is consumed. From then on a missing identifier becomes an
    // error inside this node instead of a rollback.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_RENAME_TO_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when a later part failed. The caller then keeps the
    // partial RENAME TO node and does not try other alternatives for the same tokens.
    return result_ || pinned_;
  }

  /*
   *	RULE: RENAME USER RENAME CLAUSE
   */
  public static boolean rename_user_rename_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_rename_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<rename user rename clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TO)));
    // The second reference is parsed before result_ is checked, so it is still attempted when TO
    // was missing. Putting result_ first would skip it and leave the user name unparsed.
    result_ = pinned_ && (SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // This rule closes its node with the same element type as rename_to_clause.
      marker_.done(MYSQL_RENAME_TO_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   *	RULE: RENAME USER STATEMENT
   */
  public static boolean rename_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_RENAME)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 needs both RENAME and USER before the rule commits. A bare RENAME followed by
    // something else rolls back and leaves the tokens to other rules.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MYSQL_RENAME, MYSQL_USER);
    pinned_ = result_; // pin = 2
    // report_error_ records a failed clause but lets parsing go on, so the following ", clause"
    // list is still read.
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, rename_user_rename_clause(builder_, level_ + 1)));
    // This list is optional. The rule succeeds with a single clause and an empty list.
    result_ = pinned_ && rename_user_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_RENAME_USER_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero or more ", clause" pairs. The offset check stops the loop when an iteration succeeds
  // without consuming input, which would otherwise loop forever.
  private static boolean rename_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!rename_user_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "rename_user_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean rename_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_user_statement_3_0")) return false;
    boolean result_ = false;
    // The comma and the clause are all-or-nothing. A trailing comma without a clause is rolled
    // back and left for the caller.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && rename_user_rename_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
   *	RULE: REVOKE STATEMENT
   */
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_REVOKE);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    // The rule commits only after REVOKE and a privilege list both parse. REVOKE alone still rolls
    // back.
    pinned_ = result_; // pin = 2
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, grant_target_clause(builder_, level_ + 1)));
    // Each step after the pin runs even when an earlier one failed. With "REVOKE x ON" missing its
    // target, FROM and the user are still matched.
    result_ = pinned_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FROM))) && result_;
    result_ = pinned_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE))) && result_;
    result_ = pinned_ && revoke_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(MYSQL_REVOKE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Extra ", user" entries after the first user. The loop has the same no-progress guard as the
  // rename list.
  private static boolean revoke_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!revoke_statement_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "revoke_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean revoke_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
   *	RULE: SCALE AND OPT PRECISION
   */
  static boolean scale_and_opt_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // On success the marker is dropped rather than done. The parenthesised numbers become children
    // of the enclosing node with no wrapper of their own.
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    // The opening parenthesis pins the rule. A "(" with a missing number or ")" stays in the tree
    // with an error rather than backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)));
    // The ", number" part is optional. A comma without a number is rolled back, so ")" is then
    // expected at the comma.
    result_ = pinned_ && (SqlGeneratedParserUtil.report_error_(builder_, scale_and_opt_precision_2(builder_, level_ + 1))) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // This always returns true, so a missing second number never fails the enclosing rule.
  private static boolean scale_and_opt_precision_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2")) return false;
    scale_and_opt_precision_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean scale_and_opt_precision_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_opt_precision_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /*
   *	RULE: SCALE AND PRECISION
   */
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)));
    // Unlike scale_and_opt_precision, the comma and second number are required here. "(10)" gives
    // an error but is still consumed because of the pin.
    result_ = pinned_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA))) && result_;
    result_ = pinned_ && (SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1))) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   *	RULE: SCHEDULE CLAUSE
   */
  public static boolean schedule_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause")) return false;
    // When the next token is neither AT nor EVERY, the rule fails at once. The two recorded token
    // expectations are replaced by "<schedule clause>" for the error message.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_AT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_EVERY) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<schedule clause>")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<schedule clause>");
    // The two alternatives have no pin. Whichever one fails is fully rolled back, so the second
    // starts from the same position.
    result_ = schedule_clause_0(builder_, level_ + 1);
    if (!result_) result_ = schedule_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_SCHEDULE_CLAUSE);
    } else {
      marker_.rollbackTo();
    }
    // Pinned is passed as false, so a failed schedule clause leaves nothing consumed.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AT value, followed by any number of plus_interval additions, with none required.
  private static boolean schedule_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AT);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Repetition of plus_interval. An element that matches empty input ends the loop instead of
  // spinning.
  private static boolean schedule_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // EVERY interval, then an optional STARTS part, then an optional ENDS part. The order is fixed:
  // ENDS before STARTS does not match.
  private static boolean schedule_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_EVERY);
    // Both optional parts always return true, so after EVERY only the interval can make this
    // alternative fail.
    result_ = result_ && schedule_interval(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_2(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean schedule_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2")) return false;
    schedule_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // STARTS value and its plus_interval tail are all-or-nothing. STARTS without a value is rolled
  // back, and the optional part is simply absent.
  private static boolean schedule_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_STARTS);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean schedule_clause_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_2_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_1_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean schedule_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3")) return false;
    schedule_clause_1_3_0(builder_, level_ + 1);
    return true;
  }

  // Same shape as the STARTS part, with ENDS as the keyword.
  private static boolean schedule_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ENDS);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && schedule_clause_1_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean schedule_clause_1_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_clause_1_3_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!plus_interval(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "schedule_clause_1_3_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /*
   *	RULE: SCHEDULE INTERVAL
   */
  static boolean schedule_interval(PsiBuilder builder_, int level_) {
    // A number followed by schedule_interval_1. Failure rolls back the number too, and success
    // adds no node of its own.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_interval")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && schedule_interval_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_YEAR_MONTH | MYSQL_QUARTER | MYSQL_MONTH | MYSQL_DAY_HOUR | MYSQL_HOUR_MINUTE | MYSQL_MINUTE_SECOND | MYSQL_WEEK |
  //     MYSQL_SECOND | MYSQL_YEAR | MYSQL_DAY_MINUTE | MYSQL_DAY_SECOND | MYSQL_DAY | MYSQL_HOUR_SECOND | MYSQL_HOUR | MYSQL_MINUTE
  private static boolean schedule_interval_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schedule_interval_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_YEAR_MONTH);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_QUARTER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MONTH);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY_HOUR);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOUR_MINUTE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MINUTE_SECOND);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WEEK);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SECOND);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_YEAR);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY_MINUTE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY_SECOND);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DAY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOUR_SECOND);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOUR);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MINUTE);
    }
    // No alternative matched, so the rollback leaves the position where it started.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_HOST string |
  //     MYSQL_DATABASE string |
  //     MYSQL_USER string |
  //     MYSQL_PASSWORD string |
  //     MYSQL_SOCKET string |
  //     MYSQL_OWNER string |
  //     MYSQL_PORT number
  static boolean server_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = server_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = server_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = server_option_5(builder_, level_ + 1);
    }
    if (!result_) {
      // PORT is the only option that takes a number instead of a string.
      result_ = server_option_6(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_HOST string
  private static boolean server_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HOST);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_DATABASE string
  private static boolean server_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATABASE);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_USER string
  private static boolean server_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_2")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_PASSWORD string
  private static boolean server_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_3")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PASSWORD);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_SOCKET string
  private static boolean server_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_4")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SOCKET);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_OWNER string
  private static boolean server_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_5")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OWNER);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_PORT number
  private static boolean server_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "server_option_6")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PORT);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_SET MYSQL_INITIAL MYSQL_SCHEMA SQL_SCHEMA_REFERENCE
  public static boolean set_initial_schema_clause(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_initial_schema_clause")) {
      return false;
    }
    // This cheap lookahead rejects input before any marker or error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SET)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_initial_schema_clause_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_SET_INITIAL_SCHEMA_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_SET MYSQL_INITIAL MYSQL_SCHEMA
  private static boolean set_initial_schema_clause_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_initial_schema_clause_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_SET, MysqlTypes.MYSQL_INITIAL, MysqlTypes.MYSQL_SCHEMA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_SET MYSQL_PASSWORD string
  public static boolean set_password_clause(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_password_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SET)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_password_clause_0(builder_, level_ + 1);
    // From here on the clause keeps SET PASSWORD and returns true, even when no string follows.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_SET_PASSWORD_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MYSQL_SET MYSQL_PASSWORD
  private static boolean set_password_clause_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_password_clause_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MysqlTypes.MYSQL_SET, MysqlTypes.MYSQL_PASSWORD);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MYSQL_SET MYSQL_PASSWORD set_password_statement_2 MYSQL_OP_EQ set_password_statement_4
  public static boolean set_password_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_password_statement")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SET)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, MysqlTypes.MYSQL_SET, MysqlTypes.MYSQL_PASSWORD);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, set_password_statement_2(builder_, level_ + 1));
    // The consume runs before "&& result_", so the "=" is still consumed after a failed FOR part,
    // and its absence is reported in its own right.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OP_EQ)) && result_;
    // The value is parsed even when an earlier part failed. result_ stays false in that case, but
    // the node is still closed because pinned_ is true.
    result_ = pinned_ && set_password_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_SET_PASSWORD_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // set_password_statement_2_0?
  private static boolean set_password_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_password_statement_2")) {
      return false;
    }
    set_password_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_FOR SQL_USER_REFERENCE
  private static boolean set_password_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_password_statement_2_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // set_password_statement_4_0 | string
  private static boolean set_password_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_password_statement_4")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_password_statement_4_0(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // set_password_statement_4_0_0 "(" string ")"
  private static boolean set_password_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_password_statement_4_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_password_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_OLD_PASSWORD | MYSQL_PASSWORD
  private static boolean set_password_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_password_statement_4_0_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_OLD_PASSWORD);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PASSWORD);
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
  // signed_zerofill_0 signed_zerofill_1
  static boolean signed_zerofill(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signed_zerofill")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = signed_zerofill_0(builder_, level_ + 1);
    result_ = result_ && signed_zerofill_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // signed_zerofill_0_0?
  private static boolean signed_zerofill_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signed_zerofill_0")) {
      return false;
    }
    // This result is ignored on purpose. A missing SIGNED or UNSIGNED is not an error.
    signed_zerofill_0_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_UNSIGNED | MYSQL_SIGNED
  private static boolean signed_zerofill_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signed_zerofill_0_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNSIGNED);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SIGNED);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MYSQL_ZEROFILL?
  private static boolean signed_zerofill_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signed_zerofill_1")) {
      return false;
    }
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ZEROFILL);
    return true;
  }

  /* ********************************************************** */
  // SQL_PARTITION_REFERENCE simple_partition_ref_list_1
  static boolean simple_partition_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_partition_ref_list")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    // A single partition reference already commits the list. A failure in the tail is reported,
    // not rolled back.
    pinned_ = result_;
    result_ = result_ && simple_partition_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // simple_partition_ref_list_1_0*
  private static boolean simple_partition_ref_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_partition_ref_list_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!simple_partition_ref_list_1_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // An item that succeeded without moving the offset would repeat forever. The guard reports
      // the empty match and stops the loop.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "simple_partition_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // "," SQL_PARTITION_REFERENCE
  private static boolean simple_partition_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "simple_partition_ref_list_1_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // MYSQL_SQL MYSQL_SECURITY sql_security_clause_2
  public static boolean sql_security_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_security_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SQL)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_SQL, MysqlTypes.MYSQL_SECURITY);
    pinned_ = result_;
    result_ = result_ && sql_security_clause_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MysqlTypes.MYSQL_SQL_SECURITY_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean sql_security_clause_2(final PsiBuilder builder_, final int level_) {
    // Every rule begins with this guard and passes level_ + 1 to the rules it calls. When the
    // guard refuses, the rule fails before touching the input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_security_clause_2")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Either DEFINER or INVOKER is accepted. The marker is only dropped on success, so no node of
    // its own is made and the keyword stays under the parent's node.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DEFINER);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INVOKER);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean ssl_option(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The section is labelled "<ssl option>" for error reporting when no alternative matches.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<ssl option>");
    // The alternatives are SSL, X509, or CIPHER, ISSUER or SUBJECT followed by a string, such as
    // "CIPHER 'x'". The first match is wrapped in a MYSQL_SSL_OPTION node.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SSL);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_X509);
    }
    if (!result_) {
      result_ = ssl_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = ssl_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = ssl_option_4(builder_, level_ + 1);
    }
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_SSL_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean ssl_option_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option_2")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CIPHER);
    // The string is required. A bare CIPHER rolls back, so the caller sees nothing consumed and
    // tries the next alternative.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean ssl_option_3(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option_3")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ISSUER);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean ssl_option_4(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "ssl_option_4")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SUBJECT);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean subpartition_by_option(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<subpartition by option>");
    // HASH is tried before KEY. Both accept an optional LINEAR prefix, as in "LINEAR HASH(expr)"
    // or "KEY(col_a, col_b)".
    result_ = subpartition_by_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = subpartition_by_option_1(builder_, level_ + 1);
    }
    if (result_) {
      marker_.done(MysqlTypes.MYSQL_SUBPARTITION_BY_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean subpartition_by_option_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_by_option_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_HASH);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean subpartition_by_option_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_0_0")) {
      return false;
    }
    // LINEAR is optional. The rule returns true whether or not the token was there, so it never
    // blocks the HASH that follows.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINEAR);
    return true;
  }

  private static boolean subpartition_by_option_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_by_option_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    result_ = result_ && MysqlGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean subpartition_by_option_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_by_option_1_0")) {
      return false;
    }
    // LINEAR is optional here too. The rule always returns true, so a missing LINEAR never blocks
    // KEY.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LINEAR);
    return true;
  }

  public static boolean subpartition_definition(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_definition")) {
      return false;
    }
    // Fails fast, without creating a marker, when SUBPARTITION is not the next token.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_SUBPARTITION)) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SUBPARTITION);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && partition_parameters(builder_, level_ + 1);
    if (result_) {
      // A subpartition is completed with the same element type as a partition definition, so code
      // reading the tree sees both as MYSQL_PARTITION_DEFINITION.
      marker_.done(MysqlTypes.MYSQL_PARTITION_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  static boolean table_constraint(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that matches wins. Each failed one rolls back, so the next starts at
    // the same token.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) {
      // Only the first token is checked for this form. Input starting with PRIMARY or UNIQUE does
      // not match it and falls through to the later alternatives.
      result_ = table_constraint_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = unique_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = primary_key_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = foreign_key_definition(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean table_constraint_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_constraint_1_0(builder_, level_ + 1);
    result_ = result_ && index_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Lookahead only: checks for an index keyword and always rolls back.
  private static boolean table_constraint_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_1_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = table_constraint_1_0_0(builder_, level_ + 1);
    // The rollback runs even when a keyword matched, so only the boolean survives.
    // index_definition in table_constraint_1 then starts again at that same FULLTEXT, SPATIAL,
    // INDEX or KEY token.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  private static boolean table_constraint_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_FULLTEXT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SPATIAL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_INDEX);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_KEY);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean table_element(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // Constraints are tried before a column definition. If neither matches, the exit call hands
    // recovery to comma_paren_semicolon_recover through the shared parser object below.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) {
      result_ = column_definition(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_",
                                                               comma_paren_semicolon_recover_parser_);
    return result_;
  }

  static boolean table_element_list(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    // Once the opening paren is consumed, the rule is pinned. It keeps its tokens and returns true
    // even if an element or the closing paren is missing, with report_error_ recording the gap.
    // The trailing "&& result_" lets later parts still run after an earlier one failed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Success is reported whenever the opening paren was consumed, so callers never backtrack over
    // a partial element list.
    return result_ || pinned_;
  }

  private static boolean table_element_list_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    // Zero repetitions is fine, and the rule still returns true. If an iteration succeeds without
    // moving the offset, the guard is called and the loop stops; otherwise it would repeat forever
    // at the same place.
    while (table_element_list_2_0(builder_, level_ + 1)) {
      final int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean table_element_list_2_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // A consumed comma pins this item. So "(a INT,)" still counts as an item and the loop moves on
    // past the comma, leaving the missing element to the error section.
    pinned_ = result_;
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean table_option(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = engine_option(builder_, level_ + 1);
    if (!result_) {
      result_ = default_charset_option(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = default_collate_option(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = other_table_option(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean table_option_list(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = table_option(builder_, level_ + 1);
    // The first option pins the list. With no leading option the list fails and consumes nothing.
    pinned_ = result_;
    result_ = result_ && table_option_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean table_option_list_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (table_option_list_1_0(builder_, level_ + 1)) {
      final int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "table_option_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  private static boolean table_option_list_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list_1_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Later options may follow either with a comma or with no separator, as in "a, b" or "a b".
    // The comma form is tried first, then a bare option.
    result_ = table_option_list_1_0_0(builder_, level_ + 1);
    if (!result_) {
      result_ = table_option(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean table_option_list_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_list_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    // After a comma this item is pinned. A comma with no option after it still ends in success,
    // and the loop advances past the comma.
    pinned_ = result_;
    result_ = result_ && table_option(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean table_partitions_clause(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause")) {
      return false;
    }
    // This check runs before any marker is made. Without a leading PARTITION the clause fails at
    // once with nothing consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_PARTITION)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, MysqlTypes.MYSQL_PARTITION, MysqlTypes.MYSQL_BY);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, partition_by_option(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_partitions_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_partitions_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && table_partitions_clause_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is completed whenever the leading keywords pinned the clause. Even if later parts
      // failed, a partial clause still appears as MYSQL_TABLE_PARTITIONS_CLAUSE.
      marker_.done(MysqlTypes.MYSQL_TABLE_PARTITIONS_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean table_partitions_clause_3(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause_3")) {
      return false;
    }
    // The PARTITIONS count is optional. Input such as "PARTITIONS 4" is consumed; without it the
    // input is left untouched. Either way this returns true.
    table_partitions_clause_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean table_partitions_clause_3_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause_3_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_PARTITIONS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean table_partitions_clause_4(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partitions_clause_4")) {
      return false;
    }
    table_partitions_clause_4_0(builder_, level_ + 1);
    return true;
  }
  /**
   * A single shared instance with no state, used as the recovery callback in table_element.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return MysqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  private static boolean table_partitions_clause_4_0(PsiBuilder builder_, int level_) {
    // Returns false without consuming input once the nesting level passes the guard's limit.
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means no pin: SUBPARTITION BY, the option and the optional count either all match or
    // the input is rolled back to before SUBPARTITION.
    result_ = consumeTokens(builder_, 0, MYSQL_SUBPARTITION, MYSQL_BY);
    result_ = result_ && subpartition_by_option(builder_, level_ + 1);
    result_ = result_ && table_partitions_clause_4_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (SUBPARTITIONS NUMBER)?
  private static boolean table_partitions_clause_4_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0_3")) return false;
    // Optional part: the result is ignored and true is always returned, so a missing SUBPARTITIONS
    // count is not an error.
    table_partitions_clause_4_0_3_0(builder_, level_ + 1);
    return true;
  }

  // SUBPARTITIONS NUMBER
  private static boolean table_partitions_clause_4_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_4_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_SUBPARTITIONS);
    // SUBPARTITIONS without a following number fails the whole pair and rolls back to before
    // SUBPARTITIONS.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (LEFT_PAREN partition_definition (COMMA partition_definition)* RIGHT_PAREN)?
  private static boolean table_partitions_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5")) return false;
    table_partitions_clause_5_0(builder_, level_ + 1);
    return true;
  }

  // LEFT_PAREN partition_definition (COMMA partition_definition)* RIGHT_PAREN
  private static boolean table_partitions_clause_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A partition list needs at least one definition between the parentheses. "()" fails and is
    // rolled back.
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    result_ = result_ && table_partitions_clause_5_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA partition_definition)*
  private static boolean table_partitions_clause_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0_2")) return false;
    // Offset before the first repetition, used to detect an iteration that made no progress.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each iteration either consumes COMMA plus a partition_definition or rolls back to before
      // the comma, so a trailing comma is left for the caller to deal with.
      if (!table_partitions_clause_5_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stop when an iteration consumed no text. Otherwise a match of zero length would repeat
      // forever; the guard records the stalled offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_partitions_clause_5_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA partition_definition
  private static boolean table_partitions_clause_5_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_partitions_clause_5_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && partition_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // pl_statement
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    // The level is incremented here, but this method does no recursion check of its own.
    return MysqlPlParsing.pl_statement(builder_, level_+1);
  }

  // INSERT | UPDATE | DELETE
  static boolean trigger_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_INSERT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DELETE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ON table_reference
  static boolean trigger_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_on_clause")) return false;
    // Cheap look-ahead. It returns false before any marker or error section is created when the
    // next token is not ON.
    if (!nextTokenIs(builder_, MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Errors raised inside this section are attributed to this rule. Every path must reach the
    // matching exit call below.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ON);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Once ON is consumed the marker is dropped even on failure, so the ON token and any partial
    // table reference stay in the tree for error recovery.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause reports success to its caller even when the table reference is missing, so
    // the enclosing trigger rule keeps parsing after the error.
    return result_ || pinned_;
  }

  // BEFORE | AFTER
  static boolean trigger_time(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_time")) return false;
    // Same look-ahead as in trigger_on_clause. Either order of BEFORE and AFTER works, since each
    // is a single distinct token.
    if (!(nextTokenIs(builder_, MYSQL_AFTER) || nextTokenIs(builder_, MYSQL_BEFORE))) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_BEFORE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_AFTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * type:
   * SERIAL | BIT ... | integer types | BOOLEAN | BOOL | decimal and float types | DOUBLE / REAL
   * | DATETIME | DATE | TIMESTAMP | TIME
   * | ...
   * | TINYBLOB | MEDIUMBLOB | LONGBLOB | ...
   * | geometry types
   */
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "<type>" is the name used for this rule in error messages when no alternative matches.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // Alternatives are tried in order and the first match wins. A pinned alternative such as BIT
    // or an integer type returns true once its keyword is consumed, so no later alternative is
    // tried after it.
    result_ = consumeToken(builder_, MYSQL_SERIAL);
    if (!result_) result_ = type_element_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BOOLEAN);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BOOL);
    if (!result_) result_ = type_element_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DATETIME);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DATE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TIMESTAMP);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TIME);
    if (!result_) result_ = type_element_11(builder_, level_ + 1);
    if (!result_) result_ = type_element_12(builder_, level_ + 1);
    if (!result_) result_ = type_element_13(builder_, level_ + 1);
    if (!result_) result_ = type_element_14(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_TINYBLOB);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEDIUMBLOB);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LONGBLOB);
    if (!result_) result_ = type_element_18(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_GEOMETRYCOLLECTION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_POINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LINESTRING);
    if (!result_) result_ = consumeToken(builder_, MYSQL_POLYGON);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTIPOINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTILINESTRING);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MULTIPOLYGON);
    if (!result_) result_ = consumeToken(builder_, MYSQL_GEOMETRY);
    // The tree node MYSQL_TYPE_ELEMENT is created only on success. On failure all input is rolled
    // back, so the caller sees no consumed tokens.
    if (result_) {
      marker_.done(MYSQL_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is false here because this rule itself has no pin. Only its alternatives commit.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * BIT <pin>
   * length_definition?
   */
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_BIT);
    // BIT alone is a complete type. The length that follows is optional, so after BIT this rule
    // always returns true.
    pinned_ = result_;
    result_ = result_ && type_element_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * (TINYINT | SMALLINT | MEDIUMINT | INTEGER | INT | BIGINT) <pin>
   * length_definition?
   * signed_zerofill
   * (SERIAL DEFAULT VALUE)?
   */
  private static boolean type_element_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The integer keyword is the pin point. Without it the marker is rolled back and the next
    // alternative of type_element is tried.
    result_ = type_element_2_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_2_1(builder_, level_ + 1));
    // Placing the call before "&& result_" makes signed_zerofill run even when an earlier step
    // failed, so once the integer keyword is pinned, parsing goes on and errors are recorded
    // instead of the whole type being abandoned.
    result_ = pinned_ && report_error_(builder_, signed_zerofill(builder_, level_ + 1)) && result_;
    // type_element_2_3 always returns true, so this step only fails when pinned_ is false, and
    // pinned_ is always true once this line is reached.
    result_ = pinned_ && type_element_2_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * TINYINT | SMALLINT | MEDIUMINT | INTEGER | INT | BIGINT
   */
  private static boolean type_element_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_TINYINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEDIUMINT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INTEGER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_INT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_BIGINT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_definition?
  private static boolean type_element_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (SERIAL DEFAULT VALUE)?
  private static boolean type_element_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_3")) return false;
    type_element_2_3_0(builder_, level_ + 1);
    return true;
  }

  // SERIAL DEFAULT VALUE
  private static boolean type_element_2_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_2_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin index 1 commits to this clause once SERIAL is consumed, so a missing DEFAULT or VALUE is
    // reported as an error rather than rolled back. Pin 0, as in the SUBPARTITION BY clause,
    // commits to nothing.
    result_ = consumeTokens(builder_, 1, MYSQL_SERIAL, MYSQL_DEFAULT, MYSQL_VALUE);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * (FLOAT | DECIMAL | DEC | NUMERIC | FIXED) <pin>
   * scale_and_opt_precision?
   * signed_zerofill
   */
  private static boolean type_element_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_5_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_5_1(builder_, level_ + 1));
    // Unlike the integer rule, this result is not wrapped in report_error_, so a failing
    // signed_zerofill only affects result_. The pin still makes the rule return true.
    result_ = pinned_ && signed_zerofill(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FLOAT | DECIMAL | DEC | NUMERIC | FIXED
  private static boolean type_element_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FLOAT);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DECIMAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_DEC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_NUMERIC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FIXED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // scale_and_opt_precision?
  private static boolean type_element_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_5_1")) return false;
    scale_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  /**
   * ((DOUBLE PRECISION?) | REAL) <pin>
   * type_element_6_1
   * signed_zerofill
   */
  private static boolean type_element_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_6_0(builder_, level_ + 1);
    pinned_ = result_;
    // type_element_6_1 is called here but not defined in this class.
    result_ = result_ && report_error_(builder_, type_element_6_1(builder_, level_ + 1));
    result_ = pinned_ && signed_zerofill(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (DOUBLE PRECISION?) | REAL
  private static boolean type_element_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DOUBLE, with its optional PRECISION, is tried before REAL. The two share no leading token,
    // so the order does not change what is accepted.
    result_ = type_element_6_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_REAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DOUBLE PRECISION?
  private static boolean type_element_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_DOUBLE);
    // After DOUBLE the rule is pinned, and PRECISION is optional. Example: "DOUBLE" and "DOUBLE
    // PRECISION" both succeed.
    pinned_ = result_;
    result_ = result_ && type_element_6_0_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PRECISION?
  private static boolean type_element_6_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_6_0_0_1")) return false;
    consumeToken(builder_, MYSQL_PRECISION);
    return true;
  }

  /**
   * The scale and precision part is optional. Its result is ignored, so this returns false only
   * when the recursion guard trips.
   */
  private static boolean type_element_6_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_6_1")) return false;
    scale_and_precision(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_11(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_YEAR);
    // Pin at the first item. Once YEAR is consumed, the rule counts as matched even if the rest
    // fails, and the marker is dropped rather than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_11_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned partial match still returns true. Callers then do not try other alternatives over
    // the same tokens, and the error stays attached here.
    return result_ || pinned_;
  }

  private static boolean type_element_11_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1")) return false;
    type_element_11_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_11_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    // Pinned on the left paren. From here on, a bad width or a missing right paren is reported as
    // an error rather than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && (SqlGeneratedParserUtil.report_error_(builder_, type_element_11_1_0_1(builder_, level_ + 1)));
    // pinned_ is tested first and result_ last. This means the right paren is still consumed after
    // a bad width, which resynchronises on it. With result_ first, short-circuiting would skip the
    // paren.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_11_1_0_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Only the literal token texts 2 or 4 are accepted as the width. Any other text rolls back and
    // fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "2");
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, "4");
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_12(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_char(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // After the pin, each trailing part is wrapped in report_error_, so a failure there is
    // reported.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so every later optional clause is still parsed after
    // an earlier one failed. Putting result_ first would stop at the first failure.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_3(builder_, level_ + 1)) && result_;
    // Collate is the last part and is not wrapped in report_error_.
    result_ = pinned_ && type_element_12_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_12_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1")) return false;
    type_element_12_1_0(builder_, level_ + 1);
    return true;
  }

  /**
   * The trailing modifier is either BINARY or BYTE, never both. The first token that matches wins.
   */
  private static boolean type_element_12_1_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BINARY);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BYTE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_12_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_2")) return false;
    unicode_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_12_3(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_3")) return false;
    charset_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_12_4(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_4")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_13(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The length after BINARY is optional. Compare VARBINARY below, which requires it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_13_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_13_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_14(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARBINARY);
    pinned_ = result_; // pin = 1
    // VARBINARY needs a length definition. Without one the rule still returns true because it is
    // pinned, but result_ is false and an error is recorded.
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_18(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The length after BLOB is optional.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BLOB);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_18_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_18_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * These are ordered alternatives and the first one that succeeds wins, so their order decides
   * which rule claims shared leading tokens. The "<type>" label names what was expected when none
   * match.
   */
  static boolean type_element_char(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = general_type_element_char(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_char_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_char_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // No pin is passed here. A total failure rolls back and returns false, so the caller can try
    // other type rules.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean type_element_char_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_char_1_1(builder_, level_ + 1));
    // The length call comes before result_, so it is still attempted when the VARYING step
    // reported a failure.
    result_ = pinned_ && type_element_char_1_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_char_1_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_1")) return false;
    // VARYING is optional and its absence is not an error.
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARYING);
    return true;
  }

  private static boolean type_element_char_1_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_char_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The rule is pinned on ENUM or SET. The parenthesised value list that follows is mandatory,
    // and its absence is reported rather than rolled back.
    result_ = type_element_char_2_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_char_2_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ENUM);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SET);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * The alternatives are tried in order. Composite forms come first; bare TINYTEXT, MEDIUMTEXT,
   * LONGTEXT and LONG come before TEXT with its optional length.
   */
  static boolean type_element_national(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_national_0(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_national_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TINYTEXT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MEDIUMTEXT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LONGTEXT);
    }
    if (!result_) {
      // LONG is accepted on its own as a complete type here.
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LONG);
    }
    if (!result_) {
      result_ = type_element_national_6(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean type_element_national_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_national_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_national_0_1(builder_, level_ + 1));
    // The length call comes before result_ so it still runs after a failed optional VARYING. Both
    // parts are optional.
    result_ = pinned_ && type_element_national_0_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_national_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // CHARACTER and CHAR are interchangeable lead keywords. Either one pins the rule.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHARACTER);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHAR);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean type_element_national_0_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARYING);
    return true;
  }

  private static boolean type_element_national_0_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_national_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VARCHAR);
    pinned_ = result_; // pin = 1
    // VARCHAR requires a length definition, unlike CHAR. A missing length is reported as an error,
    // not rolled back.
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_national_6(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The length after TEXT is optional.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TEXT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_national_6_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean type_element_national_6_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * A single optional keyword with no recursion guard or marker. It fails without consuming
   * anything when the next token is not UNICODE.
   */
  static boolean unicode_clause(final PsiBuilder builder_, final int level_) {
    return SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_UNICODE);
  }

  public static boolean unique_constraint_definition(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Fast exit without creating a marker when the next token is neither CONSTRAINT nor UNIQUE. It
    // is taken only when replaceVariants, given the label "<constraint>", also returns true.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_CONSTRAINT) && !SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_UNIQUE) && SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    // constraint_name must return true before UNIQUE is tried. A false result here rolls the whole
    // rule back with nothing consumed.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_UNIQUE);
    // Pin at the second item. Only after UNIQUE has been consumed does a failure in the rest
    // become a reported error instead of a rollback.
    pinned_ = result_; // pin = 2
    // The two tail parts share one && chain. If the first fails, index_definition is not
    // attempted.
    result_ = result_ && (
      unique_constraint_definition_2(builder_, level_ + 1)
      && index_definition(builder_, level_ + 1)
    );
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The UNIQUE_CONSTRAINT_DEFINITION node is created for pinned partial matches as well, so an
      // incomplete constraint still appears as a node and carries the error.
      marker_.done(MYSQL_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(FULLTEXT | SPATIAL)
  private static boolean unique_constraint_definition_2(PsiBuilder builder_, int level_) {
    // When the guard refuses this nesting level, the rule fails without reading or marking
    // anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_2")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: the rule succeeds only when neither FULLTEXT nor SPATIAL comes next. The
    // probe's result is inverted here.
    result_ = !unique_constraint_definition_2_0(builder_, level_ + 1);
    // The probe is always rolled back, success or not, so this rule never consumes input or leaves
    // a node. Dropping the marker instead would swallow the keyword it only meant to test for.
    marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // FULLTEXT | SPATIAL
  private static boolean unique_constraint_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_2_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FULLTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SPATIAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UPGRADE DATA DIRECTORY NAME
  public static boolean upgrade_data_directory_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "upgrade_data_directory_option")) {
      return false;
    }
    // Cheap check on the first token before a marker is opened. Any other token fails at once
    // without touching the builder.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_UPGRADE)) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // All four keywords must follow in order. A partial match such as UPGRADE DATA rolls back
    // completely and leaves no node.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_UPGRADE, MYSQL_DATA, MYSQL_DIRECTORY, MYSQL_NAME);
    if (result_) {
      marker_.done(MYSQL_UPGRADE_DATA_DIRECTORY_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // user_specification
  public static boolean user_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_definition")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // The "<user definition>" text labels this position in error messages when no user
    // specification can be parsed here.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<user definition>");
    result_ = user_specification(builder_, level_ + 1);
    // The node is completed only on success. Otherwise the input is restored for whatever the
    // caller tries next.
    if (result_) {
      marker_.done(MYSQL_USER_DEFINITION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // IDENTIFIED BY [PASSWORD] 'password'
  //   | IDENTIFIED WITH auth_plugin [AS 'auth_string']
  public static boolean user_identified_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_identified_clause")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_IDENTIFIED)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IDENTIFIED);
    // Once IDENTIFIED is consumed the clause is committed. A bad or missing tail still yields a
    // MYSQL_USER_IDENTIFIED_CLAUSE node with an error, and the rule returns true, so "IDENTIFIED"
    // alone is not rolled back.
    pinned_ = result_;
    result_ = result_ && user_identified_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_USER_IDENTIFIED_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BY [PASSWORD] 'password'
  //   | WITH auth_plugin [AS 'auth_string']
  private static boolean user_identified_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_identified_clause_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = user_identified_clause_1_0(builder_, level_ + 1);
    // BY is tried before WITH. Each branch rolls back its own tokens on failure, so the second
    // starts from the same position.
    if (!result_) result_ = user_identified_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BY [PASSWORD] 'password'
  private static boolean user_identified_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_identified_clause_1_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BY);
    result_ = result_ && user_identified_clause_1_0_1(builder_, level_ + 1);
    // PASSWORD is optional, so both "BY 'x'" and "BY PASSWORD 'x'" reach the string here. The
    // string is required in either form.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [PASSWORD]
  private static boolean user_identified_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_identified_clause_1_0_1")) {
      return false;
    }
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PASSWORD);
    // Optional element: succeeds whether or not PASSWORD was present.
    return true;
  }

  // WITH auth_plugin [AS 'auth_string']
  private static boolean user_identified_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_identified_clause_1_1")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_WITH);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && user_identified_clause_1_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [AS 'auth_string']
  private static boolean user_identified_clause_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_identified_clause_1_1_2")) {
      return false;
    }
    user_identified_clause_1_1_2_0(builder_, level_ + 1);
    // The AS part is optional, and its failure is ignored. "WITH plugin" with no AS clause is
    // complete.
    return true;
  }

  // AS 'auth_string'
  private static boolean user_identified_clause_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_identified_clause_1_1_2_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AS);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // user_name [user_identified_clause]
  static boolean user_specification(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_specification")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Nothing can follow without a user reference. When it fails, the whole specification rolls
    // back.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && user_specification_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [user_identified_clause]
  private static boolean user_specification_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_specification_1")) {
      return false;
    }
    user_identified_clause(builder_, level_ + 1);
    // The identified clause is optional, so a bare user reference is a full specification.
    return true;
  }

  // user_specification[,user_specification]...
  static boolean user_specification_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_specification_list")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = user_specification(builder_, level_ + 1);
    // Pinned after the first user specification. A failure later in the list keeps what was
    // parsed, and the caller still sees success.
    pinned_ = result_;
    result_ = result_ && user_specification_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The list produces no node of its own. Its items attach to the caller's node.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [,user_specification]...
  private static boolean user_specification_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_specification_list_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!user_specification_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeded without moving the offset, looping again would never end. The
      // guard reports the empty match and the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "user_specification_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ,user_specification
  private static boolean user_specification_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_specification_list_1_0")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    // A comma pins this item. "a, " followed by something that is not a user keeps the comma and
    // reports an error instead of rolling back and ending the list silently.
    pinned_ = result_;
    result_ = result_ && user_specification(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (maxvalue_or_value[,maxvalue_or_value]...)
  static boolean value_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_list")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_LEFT_PAREN)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, maxvalue_or_value(builder_, level_ + 1));
    // Once the opening paren is pinned, each later part is still attempted even if an earlier one
    // failed, because the call comes before "&& result_". Reordering to "result_ && ..." would
    // stop at the first error and leave the rest of the list unparsed. For example, "(, 3)" still
    // reads ", 3" and the closing paren after reporting the missing first value.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, value_list_2(builder_, level_ + 1)) && result_;
    // The closing paren is not wrapped in report_error_. A missing ")" only turns the result
    // false, and the pinned return below still reports success to the caller.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [,maxvalue_or_value]...
  private static boolean value_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_list_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!value_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same stop rule as the user list: an iteration that consumes nothing ends the repetition
      // instead of spinning forever.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "value_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ,maxvalue_or_value
  private static boolean value_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "value_list_2_0")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    // A consumed comma commits the item, so a trailing comma with no value is an error inside the
    // list rather than the list's end.
    pinned_ = result_;
    result_ = result_ && maxvalue_or_value(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALGORITHM = { UNDEFINED | MERGE | TEMPTABLE }
  public static boolean view_algorithm_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_algorithm_option")) {
      return false;
    }
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ALGORITHM)) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ALGORITHM);
    // The "=" is required. "ALGORITHM UNDEFINED" rolls back and produces no option node.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_OP_EQ);
    result_ = result_ && view_algorithm_option_2(builder_, level_ + 1);
    if (result_) {
      marker_.done(MYSQL_VIEW_ALGORITHM_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // { UNDEFINED | MERGE | TEMPTABLE }
  private static boolean view_algorithm_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_algorithm_option_2")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one of the three keywords must follow the "=". Any other word fails the whole
    // option.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_UNDEFINED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MERGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TEMPTABLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ALGORITHM = {UNDEFINED | MERGE | TEMPTABLE}]
  //       [DEFINER = { user | CURRENT_USER }]
  //       [SQL SECURITY { DEFINER | INVOKER }]
  //       VIEW table_name [(column_list)]
  //       AS select_statement
  //       [WITH [CASCADED | LOCAL] CHECK OPTION]
  static boolean view_definition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_definition_tail")) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = view_definition_tail_0(builder_, level_ + 1);
    result_ = result_ && view_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && view_definition_tail_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The pin falls only after VIEW and the table reference. The optional ALGORITHM, DEFINER and
    // SQL SECURITY prefixes alone cannot commit this rule, so input lacking VIEW rolls back fully
    // for other alternatives.
    pinned_ = result_;
    // The column list is optional. Reporting here only matters if it was entered and failed
    // partway.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, view_definition_tail_5(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AS)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, MysqlDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // The WITH ... CHECK OPTION tail always returns true, so it cannot by itself make the
    // statement fail.
    result_ = pinned_ && view_definition_tail_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ALGORITHM = {UNDEFINED | MERGE | TEMPTABLE}]
  private static boolean view_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_definition_tail_0")) {
      return false;
    }
    view_algorithm_option(builder_, level_ + 1);
    return true;
  }

  // [DEFINER = { user | CURRENT_USER }]
  private static boolean view_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_definition_tail_1")) {
      return false;
    }
    definer_clause(builder_, level_ + 1);
    return true;
  }

  // [SQL SECURITY { DEFINER | INVOKER }]
  private static boolean view_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_definition_tail_2")) {
      return false;
    }
    sql_security_clause(builder_, level_ + 1);
    return true;
  }

  // [(column_list)]
  private static boolean view_definition_tail_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_definition_tail_5")) {
      return false;
    }
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // [WITH [CASCADED | LOCAL] CHECK OPTION]
  private static boolean view_definition_tail_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_definition_tail_8")) {
      return false;
    }
    view_definition_tail_8_0(builder_, level_ + 1);
    return true;
  }

  // WITH [CASCADED | LOCAL] CHECK OPTION
  private static boolean view_definition_tail_8_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_definition_tail_8_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_WITH);
    result_ = result_ && view_definition_tail_8_0_1(builder_, level_ + 1);
    // If WITH is present but CHECK OPTION does not follow, the whole tail rolls back, including
    // WITH. That leaves the WITH for the caller to handle.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_CHECK, MYSQL_OPTION);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [CASCADED | LOCAL]
  private static boolean view_definition_tail_8_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_definition_tail_8_0_1")) {
      return false;
    }
    view_definition_tail_8_0_1_0(builder_, level_ + 1);
    return true;
  }

  // CASCADED | LOCAL
  private static boolean view_definition_tail_8_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "view_definition_tail_8_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // CASCADED and LOCAL are mutually exclusive. Omitting both is allowed by the enclosing
    // optional wrapper.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CASCADED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
