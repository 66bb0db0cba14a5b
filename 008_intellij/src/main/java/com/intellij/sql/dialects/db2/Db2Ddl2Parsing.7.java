package com.intellij.sql.dialects.db2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * The warnings are suppressed because every rule uses the same shape of marker, result and
 * rollback, even where a value is overwritten before it is read.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2Ddl2Parsing
{

  // [ADD|SET]
  private static boolean alter_server_statement_3_0_0_0_0(PsiBuilder builder_, int level_) {
    // Each rule first passes the recursion guard; if the guard refuses, the rule fails without
    // consuming anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0_0")) return false;
    // The result of ADD|SET is ignored, so this optional part always succeeds, including when
    // neither keyword is present.
    alter_server_statement_3_0_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // ADD|SET
  private static boolean alter_server_statement_3_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ADD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SET);
    if (!result_) {
      // Rolling back restores the token position, so a failed alternative leaves no partial input
      // consumed for the caller.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP server_option_name
  private static boolean alter_server_statement_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    // server_option_name is parsed only after DROP matched; if the name fails, line 44 also gives
    // back the DROP.
    result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // ALTER SERVICE CLASS service_class_reference [ UNDER service_class_reference ] service_option+
  public static boolean alter_service_class_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement")) return false;
    // The same look-ahead fails fast on anything but ALTER, with no marker or error section
    // opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_ALTER, Db2Types.DB2_SERVICE, Db2Types.DB2_CLASS);
    // The pin is set only when ALTER SERVICE CLASS all matched; from then on the statement is
    // committed, its node is always completed, and later parts only report errors.
    pinned_ = result_; // pin = 2
    // The reference is parsed only if the keywords matched, and a failure is reported as an error
    // instead of ending the statement.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE));
    // Because the check is pinned_ rather than result_, the UNDER clause and options are still
    // parsed after a bad reference, so one error does not discard the rest of the statement.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_service_class_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_service_class_statement_5(builder_, level_ + 1) && result_;
    // Rolling back only when nothing was pinned keeps the text consumed so far inside a
    // DB2_ALTER_SERVICE_CLASS_STATEMENT node that carries the recorded errors.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_ALTER_SERVICE_CLASS_STATEMENT);
    }
    // The final result passes through the error section together with the pin flag, so the section
    // exit can change the value that is returned.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success even with errors inside, so alter_statement stops there
    // and never tries alter_table_statement or the later alternatives.
    return result_ || pinned_;
  }

  // [ UNDER service_class_reference ]
  private static boolean alter_service_class_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_4")) return false;
    // The optional UNDER clause always succeeds; when it is absent, the inner rule rolls back and
    // consumes nothing.
    alter_service_class_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // UNDER service_class_reference
  private static boolean alter_service_class_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UNDER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVICE_CLASS_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // service_option+
  private static boolean alter_service_class_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_service_class_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first service_option is required; if it fails, the loop is skipped and the marker rolls
    // back.
    result_ = Db2DdlParsing.service_option(builder_, level_ + 1);
    // The offset is taken after the first option so each later iteration can check that it
    // consumed input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!result_) {
        break;
      }
      if (!Db2DdlParsing.service_option(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // If an option succeeds without moving the offset, the guard reports it and the loop stops,
      // which prevents an endless loop on an empty match.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_service_class_statement_5");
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
  // alter_audit_policy_statement
  //   |    alter_bufferpool_statement
  //   |    alter_database_partition_group_statement
  //   |    alter_database_statement
  //   |    alter_function_statement
  //   |    alter_histogram_template_statement
  //   |    alter_index_statement
  //   |    alter_method_statement
  //   |    alter_module_statement
  //   |    alter_nickname_statement
  //   |    alter_package_statement
  //   |    alter_procedure_statement
  //   |    alter_security_label_component_statement
  //   |    alter_security_policy_statement
  //   |    alter_sequence_statement
  //   |    alter_server_statement
  //   |    alter_service_class_statement
  //   |    alter_table_statement
  //   |    alter_tablespace_statement
  //   |    alter_threshold_statement
  //   |    alter_trusted_context_statement
  //   |    alter_type_statement
  //   |    alter_user_mapping_statement
  //   |    alter_view_statement
  //   |    alter_work_action_set_statement
  //   |    alter_work_class_set_statement
  //   |    alter_workload_statement
  //   |    alter_wrapper_statement
  //   |    alter_xsrobject_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    // A cheap look-ahead rejects any non-ALTER token before a marker is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALTER)) return false;
    boolean result_ = false;
    // The start offset is recorded before any alternative runs, so line 196 can tell whether the
    // last finished node covers this statement from its beginning.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in this order and the first success wins, so reordering them
    // changes which rule claims an ambiguous or pinned ALTER prefix.
    result_ = alter_audit_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_bufferpool_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_partition_group_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_histogram_template_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_method_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_module_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_nickname_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_package_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_security_label_component_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_security_policy_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_service_class_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_threshold_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_trusted_context_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_type_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_mapping_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_work_action_set_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_work_class_set_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_workload_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_wrapper_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_xsrobject_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the alternative that matched already finished a node starting at this statement's offset
    // whose type counts as an alter statement, the wrapper is dropped instead of nesting a second
    // DB2_ALTER_STATEMENT around it.
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        Db2GeneratedParser.type_extends_(last_.getTokenType(), Db2Types.DB2_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the matched text is wrapped in a generic DB2_ALTER_STATEMENT node.
      marker_.done(Db2Types.DB2_ALTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // SET (...) | DROP (...) | ADD SCOPE table_reference | COMPRESS (SYSTEM DEFAULT | OFF)
  //   | SECURED WITH security_label_reference
  static boolean alter_table_column_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This rule creates no node of its own; a success is merged into the caller's tree through
    // drop().
    result_ = alter_table_column_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SET (DATA TYPE ... | default_clause | column_generated_clause | EXPRESSION AS (...) |
  // INLINE LENGTH number | column_not_null_constraint_definition | sequence_basic_option)
  private static boolean alter_table_column_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SET);
    result_ = result_ && alter_table_column_instruction_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATA TYPE ... | default_clause | column_generated_clause | EXPRESSION AS (...) |
  //       INLINE LENGTH number | column_not_null_constraint_definition | sequence_basic_option
  private static boolean alter_table_column_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first alternative that matches wins, so DATA TYPE is tried before the shared clauses
    // parsed elsewhere.
    result_ = alter_table_column_instruction_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.default_clause(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.column_generated_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_0_1_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_0_1_4(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.sequence_basic_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATA TYPE type_element_built_in
  private static boolean alter_table_column_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DATA and TYPE have to appear together; if only DATA matches, line 277 rolls back to before
    // it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_DATA, Db2Types.DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element_built_in(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // EXPRESSION AS LEFT_PAREN expression RIGHT_PAREN
  private static boolean alter_table_column_instruction_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The EXPRESSION keyword has its own token type, DB2_EXPRESSION_TOKEN, and it is followed by
    // AS and a parenthesized expression.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPRESSION_TOKEN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_AS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    // The expression is parsed at priority 0, so any expression form fits between the parentheses.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INLINE LENGTH number
  private static boolean alter_table_column_instruction_0_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_0_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_INLINE, Db2Types.DB2_LENGTH);
    // The length must be a number literal; if it is missing, INLINE LENGTH is rolled back as well.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DROP (IDENTITY | EXPRESSION | DEFAULT | NOT NULL | COLUMN SECURITY)
  private static boolean alter_table_column_instruction_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DROP);
    result_ = result_ && alter_table_column_instruction_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IDENTITY | EXPRESSION | DEFAULT | NOT NULL | COLUMN SECURITY
  private static boolean alter_table_column_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_IDENTITY);
    // DROP EXPRESSION uses the same DB2_EXPRESSION_TOKEN type as SET EXPRESSION AS.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPRESSION_TOKEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DEFAULT);
    if (!result_) result_ = alter_table_column_instruction_1_1_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_column_instruction_1_1_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT NULL
  private static boolean alter_table_column_instruction_1_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT NULL is matched as a pair; if only NOT is present, nothing is consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_NULL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN SECURITY
  private static boolean alter_table_column_instruction_1_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_1_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_COLUMN, Db2Types.DB2_SECURITY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ADD SCOPE table_reference
  private static boolean alter_table_column_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ADD, Db2Types.DB2_SCOPE);
    // The scope target is parsed as a plain table reference node.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMPRESS (SYSTEM DEFAULT | OFF)
  private static boolean alter_table_column_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMPRESS);
    result_ = result_ && alter_table_column_instruction_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SYSTEM DEFAULT | OFF
  private static boolean alter_table_column_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SYSTEM DEFAULT is tried before OFF; a lone SYSTEM rolls back and then OFF is tried.
    result_ = alter_table_column_instruction_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OFF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SYSTEM DEFAULT
  private static boolean alter_table_column_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SYSTEM, Db2Types.DB2_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SECURED WITH security_label_reference
  private static boolean alter_table_column_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_column_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SECURED, Db2Types.DB2_WITH);
    // The label after SECURED WITH is parsed as a DB2_SECURITY_LABEL_REFERENCE node.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  static boolean alter_table_constraint_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_constraint_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The two constraint alternatives are tried in order; if neither matches, the rollback leaves
    // the input unchanged.
    result_ = alter_table_constraint_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_constraint_instruction_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
