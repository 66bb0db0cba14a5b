package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

public class MysqlDdlParsing {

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
}
