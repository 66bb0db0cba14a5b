package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Hand-shaped descent rules for MySQL DDL pieces. Each rule either consumes its input and returns
 * true, or restores the builder to where it started. The exception is pinned rules, which keep
 * partial input and report errors instead.
 */
public class MysqlDdlParsing {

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

  /**
   * Recovery parser objects that call the shared MysqlGeneratedParser rules one level deeper. They
   * are kept as static fields so rules can pass them by reference.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
  final static GeneratedParserUtilBase.Parser comma_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlGeneratedParser.comma_semicolon_recover(builder_, level_ + 1);
    }
  };
}
