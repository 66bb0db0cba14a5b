package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

// This file is an excerpt of a larger parser class. It holds the grammar rules for database
// containers, partition options, DBADM options and the DROP statements. Members declared in
// other parts and used here:
//   static boolean alias_designator(PsiBuilder builder_, int level_)
//   static boolean all_containers_clause(PsiBuilder builder_, int level_)
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2Ddl2Parsing {

  // '(' (FILE | DEVICE) <string> [ <num> [ <measurement> ] ] ( ',' ... )* ')'
  static boolean database_container_list(PsiBuilder builder_, int level_) {
    // Guard against nesting that is too deep. It returns false without consuming input.
    if (!recursion_guard_(builder_, level_, "database_container_list")) return false;
    // Quick check on the first token, done before any marker or error section is created.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    pinned_ = result_; // pin = '('
    result_ = result_ && report_error_(builder_, database_container_list_1(builder_, level_ + 1));
    // The left operand is pinned_, not result_, so once '(' is consumed the remaining parts are
    // still parsed and reported after an earlier part fails. Error recovery keeps going inside the
    // parentheses instead of giving up at the first fault.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // As written, a number is required after the string here. The measurement after it is what
    // stays optional.
    result_ = pinned_ && report_error_(builder_, database_container_list_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, database_container_list_4(builder_, level_ + 1)) && result_;
    // The closing ')' is not wrapped in report_error_, so a missing ')' only makes result_ false.
    // The pinned return below still reports the rule as matched.
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    // Rollback happens only when nothing was pinned, that is, when '(' was absent. After the pin,
    // consumed tokens stay in the tree even if later parts failed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    // The error section is closed at the same level it was opened, on every path, including
    // failure.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ makes a partly broken list count as matched, so the caller does not
    // backtrack over it.
    return result_ || pinned_;
  }

  // FILE | DEVICE
  private static boolean database_container_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FILE);
    if (!result_) result_ = consumeToken(builder_, DB2_DEVICE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <num> [ <measurement> ]
  private static boolean database_container_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseNumber(builder_, level_ + 1);
    // Pinned on the number, so a failed measurement after it does not undo the number.
    pinned_ = result_; // pin = 1
    result_ = result_ && database_container_list_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ <measurement> ]
  private static boolean database_container_list_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_3_1")) return false;
    // The result of measure is ignored and true is returned, which makes the measurement optional.
    Db2DdlParsing.measure(builder_, level_ + 1);
    return true;
  }

  // ( ',' (FILE | DEVICE) <string> [ <num> [ <measurement> ] ] )*
  private static boolean database_container_list_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each iteration handles one ", FILE|DEVICE <string> ..." item. The loop stops at the first
      // item that does not match.
      if (!database_container_list_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeded without advancing the offset, the loop would never end. The
      // guard reports it and breaks instead.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "database_container_list_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' (FILE | DEVICE) <string> [ <num> [ <measurement> ] ]
  private static boolean database_container_list_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_4_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, database_container_list_4_0_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    // Unlike the parts above, this call has no report_error_, so a missing number after a comma
    // only clears result_. The item still counts as matched because the comma pinned it.
    result_ = pinned_ && database_container_list_4_0_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FILE | DEVICE
  private static boolean database_container_list_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FILE);
    if (!result_) result_ = consumeToken(builder_, DB2_DEVICE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <num> [ <measurement> ]
  private static boolean database_container_list_4_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_4_0_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseNumber(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && database_container_list_4_0_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ <measurement> ]
  private static boolean database_container_list_4_0_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_container_list_4_0_3_1")) return false;
    Db2DdlParsing.measure(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <database container list> | <all containers clause>
  static boolean database_or_all_containers(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_or_all_containers")) return false;
    // Quick check before any marker is made. Both alternatives are tried only when the next token
    // is '('.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_or_all_containers_0(builder_, level_ + 1);
    // The all-containers clause is tried only after the container-list attempt failed and rolled
    // back its own tokens.
    if (!result_) result_ = all_containers_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !( '(' ALL ) <database container list>
  private static boolean database_or_all_containers_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_or_all_containers_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = database_or_all_containers_0_0(builder_, level_ + 1);
    result_ = result_ && database_container_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !( '(' ALL )
  private static boolean database_or_all_containers_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_or_all_containers_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: this is true only when the input does not start with '(' ALL. For
    // example "(ALL ..." makes it false, so the container list is skipped and the all-containers
    // clause is tried instead.
    result_ = !database_or_all_containers_0_0_0(builder_, level_ + 1);
    // The lookahead must never consume input, so the marker is always rolled back, whether or not
    // '(' ALL matched.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // '(' ALL
  private static boolean database_or_all_containers_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_or_all_containers_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, DB2_ALL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // <sb LIKE> <sb DBPARTITIONNUM> <num> | <sb WITHOUT> <sb TABLESPACES>
  static boolean db_partition_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partition_options")) return false;
    // Quick check: both alternatives start with LIKE or WITHOUT, so any other token fails without
    // creating a marker.
    if (!nextTokenIs(builder_, DB2_LIKE) && !nextTokenIs(builder_, DB2_WITHOUT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = db_partition_options_0(builder_, level_ + 1);
    if (!result_) result_ = db_partition_options_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <sb LIKE> <sb DBPARTITIONNUM> <num>
  private static boolean db_partition_options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partition_options_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 means no pin, so a partial LIKE DBPARTITIONNUM match is not kept. The rollback below
    // undoes it, and the WITHOUT alternative is tried next.
    result_ = consumeTokens(builder_, 0, DB2_LIKE, DB2_DBPARTITIONNUM);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <sb WITHOUT> <sb TABLESPACES>
  private static boolean db_partition_options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partition_options_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITHOUT, DB2_TABLESPACES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // '(' <num or range> ( ',' <num or range> )* ')'
  static boolean db_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partitions_clause")) return false;
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    // Pinned on '(' so that a malformed range list is reported inside the clause rather than
    // backtracked.
    pinned_ = result_; // pin = PL
    result_ = result_ && report_error_(builder_, Db2DdlParsing.number_range(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, db_partitions_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( <CMA> <num or range> )*
  private static boolean db_partitions_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partitions_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Items are separated by commas, for example "(1, 3:5)" gives one loop pass after the first
      // range.
      if (!db_partitions_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "db_partitions_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // <CMA> <num or range>
  private static boolean db_partitions_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "db_partitions_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    // There is no pin here, so a comma with no number or range after it is rolled back. The loop
    // then ends and ')' is expected next.
    result_ = result_ && Db2DdlParsing.number_range(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // with_without ( <sb DATAACCESS> | <sb ACCESSCTRL> )
  static boolean dbadm_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbadm_option")) return false;
    if (!nextTokenIs(builder_, DB2_WITH) && !nextTokenIs(builder_, DB2_WITHOUT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The option word must follow WITH or WITHOUT, or the whole option is rolled back.
    result_ = Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && dbadm_option_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <sb DATAACCESS> | <sb ACCESSCTRL>
  private static boolean dbadm_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbadm_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DATAACCESS);
    if (!result_) result_ = consumeToken(builder_, DB2_ACCESSCTRL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // <sb DROP> alias_designator
  public static boolean drop_alias_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_alias_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alias_designator(builder_, level_ + 1);
    // The pin is set only after the full DROP alias_designator sequence matched. Any shorter match
    // is rolled back, which leaves "DROP ..." free for other DROP statement rules to try.
    pinned_ = result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_DROP_ALIAS_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <sb DROP> <sb AUDIT> <sb POLICY> policy_name
  public static boolean drop_audit_policy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_audit_policy_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 commits this rule once DROP and AUDIT are matched. A missing POLICY keyword or policy
    // name is then reported as an error inside this statement, not tried against other DROP rules.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_AUDIT, DB2_POLICY);
    pinned_ = result_; // pin = 2
    // The policy name is parsed as a reference of type DB2_POLICY_REFERENCE, not as a plain
    // identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_DROP_AUDIT_POLICY_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <sb DROP> <sb BUFFERPOOL> bufferpool_name
  public static boolean drop_bufferpool_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_bufferpool_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 commits after DROP BUFFERPOOL, so a missing or bad bufferpool name is reported inside
    // this statement.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_BUFFERPOOL);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_BUFFERPOOL_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_DROP_BUFFERPOOL_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <sb DROP> <sb DATABASE> <sb PARTITION> <sb GROUP> db_partition_group_name
  public static boolean drop_database_partition_group_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_database_partition_group_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 2 commits after DROP DATABASE. Missing PARTITION, GROUP or group name is reported as an
    // error inside this statement instead of backtracking.
    result_ = consumeTokens(builder_, 2, DB2_DROP, DB2_DATABASE, DB2_PARTITION, DB2_GROUP);
    pinned_ = result_; // pin = 2
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_DROP_DATABASE_PARTITION_GROUP_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
