package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/*
 * Parser rules for MySQL utility and administrative statements.
 */
public class MysqlOtherParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.mysql.MysqlOtherParsing");

  /**
   * Parses ANALYZE [NO_WRITE_TO_BINLOG | LOCAL] TABLE table_ref_list. Once ANALYZE is consumed the
   * rule is pinned, so it returns true and builds the node even if the rest is malformed. Callers
   * then do not fall back to other statement rules.
   */
  public static boolean analyze_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "analyze_table_statement")) return false;
    // Cheap lookahead that rejects before a marker or error section is opened, so a non-matching
    // statement leaves no trace.
    if (!nextTokenIs(builder_, MYSQL_ANALYZE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path below must reach exitErrorRecordingSection at the end, so the enter and exit
    // calls stay paired. Do not add an early return after this point.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ANALYZE);
    pinned_ = result_;
    // Here pinned_ equals result_, so the optional modifier is only tried after ANALYZE matched.
    result_ = result_ && report_error_(builder_, analyze_table_statement_1(builder_, level_ + 1));
    // The call comes before "&& result_" so that later parts still run and consume input after an
    // earlier part failed. Each failure is reported where it occurs, instead of being skipped by
    // short-circuiting.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_TABLE)) && result_;
    result_ = pinned_ && table_ref_list(builder_, level_ + 1) && result_;
    // Roll back only when nothing was pinned. A pinned but incomplete statement is still closed as
    // a node so the tree covers the consumed tokens.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_ANALYZE_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true for a pinned statement even when it is incomplete; the errors were already
    // recorded by report_error_.
    return result_ || pinned_;
  }

  /**
   * The optional part always succeeds; the inner result is deliberately ignored.
   */
  private static boolean analyze_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "analyze_table_statement_1")) return false;
    analyze_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean analyze_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "analyze_table_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_NO_WRITE_TO_BINLOG);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // OP_EQ | OP_ASSIGN
  static boolean assign_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "assign_op")) return false;
    // Accepts either operator before opening a marker. The order of the two checks does not matter
    // since they are distinct tokens.
    if (!nextTokenIs(builder_, MYSQL_OP_ASSIGN) && !nextTokenIs(builder_, MYSQL_OP_EQ)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_OP_EQ);
    if (!result_) result_ = consumeToken(builder_, MYSQL_OP_ASSIGN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BINLOG string_literal
  public static boolean binlog_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "binlog_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_BINLOG)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin is set only after the string, so BINLOG without a string literal is rolled back
    // completely and the rule returns false.
    result_ = consumeToken(builder_, MYSQL_BINLOG);
    result_ = result_ && parseString(builder_, level_ + 1);
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_BINLOG_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CACHE INDEX cache_tbl_index_list (COMMA cache_tbl_index_list)* [PARTITION (partition_list | ALL)]
  // IN (identifier | string)
  public static boolean cache_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CACHE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_CACHE, MYSQL_INDEX);
    pinned_ = result_;
    // Only the first list is required. Further lists, the PARTITION clause and IN are parsed and
    // reported even if an earlier part failed, because the statement is pinned.
    result_ = result_ && report_error_(builder_, cache_tbl_index_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, cache_index_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, cache_index_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_IN)) && result_;
    result_ = pinned_ && cache_index_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CACHE_INDEX_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA cache_tbl_index_list)*
  private static boolean cache_index_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_3")) return false;
    // A loop pass that succeeds without moving the offset would repeat forever. The guard reports
    // it and ends the loop instead.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!cache_index_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "cache_index_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA cache_tbl_index_list
  private static boolean cache_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && cache_tbl_index_list(builder_, level_ + 1);
    // A COMMA not followed by a valid list is rolled back, so the loop stops before it and the
    // stray comma is left to the enclosing rule's error handling.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [PARTITION (partition_list | ALL)]
  private static boolean cache_index_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_4")) return false;
    // Optional clause; a missing PARTITION leaves input untouched and still succeeds.
    cache_index_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION (partition_list | ALL)
  private static boolean cache_index_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_PARTITION);
    result_ = result_ && cache_index_statement_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // partition_list | ALL
  private static boolean cache_index_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // partition_list is tried first and ALL is tried only if it fails; the marker undoes anything
    // partition_list consumed on failure.
    result_ = partition_list(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_ALL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // identifier | string
  private static boolean cache_index_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_index_statement_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An identifier is tried before a string, so input that is a valid identifier is never parsed
    // as a string here.
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference tbl_index_index_clause
  public static boolean cache_tbl_index_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cache_tbl_index_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The label names this rule in error reporting for the section.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<cache tbl index list>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Pinned on the table reference, so a reference without a valid index clause still yields a
    // node, and the rule returns true.
    pinned_ = result_;
    result_ = result_ && tbl_index_index_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_TABLE_COLUMN_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CHANGE MASTER TO master_option_clause (COMMA master_option_clause)*
  public static boolean change_master_to_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "change_master_to_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHANGE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, MYSQL_CHANGE, MYSQL_MASTER, MYSQL_TO);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, master_option_clause(builder_, level_ + 1));
    result_ = pinned_ && change_master_to_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CHANGE_MASTER_TO_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA master_option_clause)*
  private static boolean change_master_to_statement_4(PsiBuilder builder_, int level_) {
    // Zero or more extra option clauses are accepted; the loop result is always true.
    if (!recursion_guard_(builder_, level_, "change_master_to_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!change_master_to_statement_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "change_master_to_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA master_option_clause
  private static boolean change_master_to_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "change_master_to_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && master_option_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (FOR UPGRADE) | QUICK | FAST | MEDIUM | EXTENDED | CHANGED
  static boolean check_table_option(PsiBuilder builder_, int level_) {
    // FOR UPGRADE is a two-token option tried first. If only FOR matches, its marker rolls it back
    // and the single-keyword options are tried from the same position.
    if (!recursion_guard_(builder_, level_, "check_table_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = check_table_option_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_QUICK);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FAST);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEDIUM);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EXTENDED);
    if (!result_) result_ = consumeToken(builder_, MYSQL_CHANGED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FOR UPGRADE
  private static boolean check_table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_table_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both tokens must match; a lone FOR is undone by the rollback below.
    result_ = consumeTokens(builder_, 0, MYSQL_FOR, MYSQL_UPGRADE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CHECK TABLE table_ref_list check_table_option*
  public static boolean check_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHECK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, MYSQL_CHECK, MYSQL_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_ref_list(builder_, level_ + 1));
    result_ = pinned_ && check_table_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CHECK_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // check_table_option*
  private static boolean check_table_statement_3(PsiBuilder builder_, int level_) {
    // Options may repeat, including the same option twice; nothing here rejects duplicates.
    if (!recursion_guard_(builder_, level_, "check_table_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Stops at the first token that is not an option; the statement does not fail because of it.
      if (!check_table_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "check_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // CHECKSUM TABLE table_ref_list (QUICK | EXTENDED)?
  public static boolean checksum_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checksum_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_CHECKSUM)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, MYSQL_CHECKSUM, MYSQL_TABLE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_ref_list(builder_, level_ + 1));
    result_ = pinned_ && checksum_table_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_CHECKSUM_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (QUICK | EXTENDED)?
  private static boolean checksum_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checksum_table_statement_3")) return false;
    // At most one of QUICK or EXTENDED is taken; a second one is left for the caller.
    checksum_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // QUICK | EXTENDED
  private static boolean checksum_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "checksum_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_QUICK);
    if (!result_) result_ = consumeToken(builder_, MYSQL_EXTENDED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMMIT WORK? commit_statement_2
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // COMMIT and the optional WORK are consumed before pinning. A failure in the trailing part
    // still completes a COMMIT node, because the optional part always succeeds.
    result_ = consumeToken(builder_, MYSQL_COMMIT);
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && commit_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_COMMIT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    // The result is ignored because WORK is optional; when absent, nothing is consumed.
    consumeToken(builder_, MYSQL_WORK);
    return true;
  }

}
