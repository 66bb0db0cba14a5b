package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class MysqlDdlParsing {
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

}
