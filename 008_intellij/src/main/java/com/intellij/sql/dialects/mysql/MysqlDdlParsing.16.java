package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Each rule takes the builder and a nesting level and returns true on a match. A rule that fails
 * rolls back its marker, so the caller sees no tokens consumed. Rules with a pinned_ flag are the
 * exception: once their leading tokens are consumed they report success and keep the tokens, even
 * if later parts fail.
 */
public class MysqlDdlParsing {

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

}
