package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for the MySQL RENAME statements and GRANT privilege lists. Every rule takes the
 * current nesting depth and passes depth + 1 to its sub-rules, so recursion_guard_ can stop
 * runaway descent. A rule that returns false leaves the builder where it found it, because its
 * marker is rolled back.
 */
public class MysqlDdlParsing {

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

}
