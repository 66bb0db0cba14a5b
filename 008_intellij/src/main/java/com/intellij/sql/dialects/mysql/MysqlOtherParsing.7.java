package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlExpressionParsing.value_expression;
import static com.intellij.sql.dialects.mysql.MysqlGeneratedParser.type_extends_;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_REFERENCE;

public class MysqlOtherParsing {
  // reference ( , reference )*
  static boolean partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    // Pin on the first reference: once one reference is parsed, this rule reports success and
    // keeps its tokens even if the tail fails, so errors are recorded here instead of letting
    // callers backtrack.
    pinned_ = result_; // pin = 1
    result_ = result_ && partition_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning pinned_ as well as result_ means a list that starts correctly always counts as
    // matched, including when a later element is broken.
    return result_ || pinned_;
  }

  // ( , reference )*
  private static boolean partition_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_list_1")) return false;
    int war_off_ = builder_.getCurrentOffset();
    while (true) {
      // Zero repetitions is fine: the loop stops on the first failed element, and the method still
      // returns true.
      if (!partition_list_1_0(builder_, level_ + 1)) break;
      final int cur_off_ = builder_.getCurrentOffset();
      // Stops the loop when an element succeeded without moving the offset, which would otherwise
      // repeat forever; the guard records that an empty element was parsed.
      if (war_off_ == cur_off_) {
        empty_element_parsed_guard_(builder_, war_off_, "partition_list_1");
        break;
      }
      war_off_ = cur_off_;
      continue;

    }
    return true;
  }

  // , reference
  private static boolean partition_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // Pinned on the comma, so a trailing comma with no reference after it still returns true,
    // keeps the comma and leaves an error rather than rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //     create_prepared_statement
  //     | execute_statement
  //     | deallocate_statement
  public static boolean prepared_statement_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "prepared_statement_statement")) return false;
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<prepared statement statement>");
    result_ = create_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_statement(builder_, level_ + 1);
    // Only looked up on success; the latest done marker is the node produced by the alternative
    // that matched.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the matched alternative already built a node at this same start offset whose type extends
    // the wrapper type, the wrapper is dropped so the tree gets no redundant extra level.
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), MYSQL_PREPARED_STATEMENT_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MYSQL_PREPARED_STATEMENT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is false here: a choice has nothing to pin, so a miss rolls back fully and callers
    // may try other rules.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ALL
  //     | BLOCK IO
  //     | CONTEXT SWITCHES
  //     | CPU
  //     | IPC
  //     | MEMORY
  //     | PAGE FAULTS
  //     | SOURCE
  //     | SWAPS
  static boolean profile_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order; the first one that consumes wins.
    result_ = consumeToken(builder_, MYSQL_ALL);
    if (!result_) result_ = profile_type_1(builder_, level_ + 1);
    if (!result_) result_ = profile_type_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_CPU);
    if (!result_) result_ = consumeToken(builder_, MYSQL_IPC);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MEMORY);
    if (!result_) result_ = profile_type_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SOURCE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SWAPS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BLOCK IO
  private static boolean profile_type_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords are required; with pin 0 a lone BLOCK fails and the marker rolls the token
    // back.
    result_ = consumeTokens(builder_, 0, MYSQL_BLOCK, MYSQL_IO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CONTEXT SWITCHES
  private static boolean profile_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_CONTEXT, MYSQL_SWITCHES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PAGE FAULTS
  private static boolean profile_type_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_6")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_PAGE, MYSQL_FAULTS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // profile_type ( , profile_type )*
  static boolean profile_type_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = profile_type(builder_, level_ + 1);
    // Pinned on the first profile type, so a broken tail after a valid first entry reports errors
    // but keeps the rule matched.
    pinned_ = result_; // pin = 1
    result_ = result_ && profile_type_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( , profile_type )*
  private static boolean profile_type_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list_1")) return false;
    int war_off_ = builder_.getCurrentOffset();
    while (true) {
      if (!profile_type_list_1_0(builder_, level_ + 1)) break;
      final int cur_off_ = builder_.getCurrentOffset();
      if (war_off_ == cur_off_) {
        empty_element_parsed_guard_(builder_, war_off_, "profile_type_list_1");
        break;
      }
      war_off_ = cur_off_;
      continue;

    }
    return true;
  }

  // , profile_type
  private static boolean profile_type_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "profile_type_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && profile_type(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // PURGE ( BINARY | MASTER ) LOGS ( TO string
  //   | BEFORE value_expression )
  public static boolean purge_binary_logs_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement")) return false;
    // Cheap check on the first token that exits before any marker or error section is created.
    if (!nextTokenIs(builder_, MYSQL_PURGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_PURGE);
    result_ = result_ && purge_binary_logs_statement_1(builder_, level_ + 1);
    // Pin = 2: the rule commits only after PURGE plus BINARY or MASTER. A bare PURGE rolls back,
    // so replication_statement can still try its other alternatives.
    pinned_ = result_; // pin = 2
    // A missing LOGS is reported but does not stop parsing of the TO or BEFORE clause below.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_LOGS));
    // result_ is last on purpose: the clause is parsed whenever the rule is pinned, even after
    // LOGS failed. Moving result_ first would skip the clause after any earlier error.
    result_ = pinned_ && purge_binary_logs_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // A pinned but incomplete statement still gets its node, so partial input keeps the
      // statement type.
      marker_.done(MYSQL_PURGE_BINARY_LOGS_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BINARY | MASTER
  private static boolean purge_binary_logs_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_BINARY);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MASTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // purge_binary_logs_statement_3_0
  // | purge_binary_logs_statement_3_1
  private static boolean purge_binary_logs_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = purge_binary_logs_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = purge_binary_logs_statement_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TO string
  private static boolean purge_binary_logs_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_TO);
    // TO without a following string fails this alternative and rolls TO back, leaving BEFORE to be
    // tried.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BEFORE value_expression
  private static boolean purge_binary_logs_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "purge_binary_logs_statement_3_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_BEFORE);
    result_ = result_ && value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REPAIR [ NO_WRITE_TO_BINLOG | LOCAL ] TABLE table_ref_list [ QUICK ] [ EXTENDED ] [ USE_FRM ]
  public static boolean repair_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_REPAIR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_REPAIR);
    // Commits as soon as REPAIR is consumed; every later part is parsed and reported on its own
    // instead of failing the whole rule.
    pinned_ = result_; // pin = 1
    // The optional parts return true unless the recursion guard fails, so report_error_ only fires
    // on them in that case.
    result_ = result_ && report_error_(builder_, repair_table_statement_1(builder_, level_ + 1));
    // Each step keeps result_ on the right so later parts are still parsed after an earlier one
    // fails, and any failure leaves result_ false.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_TABLE)) && result_;
    result_ = pinned_ && report_error_(builder_, table_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, repair_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, repair_table_statement_5(builder_, level_ + 1)) && result_;
    // The last optional part is not wrapped in report_error_; it returns true unless the recursion
    // guard fails.
    result_ = pinned_ && repair_table_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_REPAIR_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ NO_WRITE_TO_BINLOG | LOCAL ]
  private static boolean repair_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_1")) return false;
    // The optional group's own result is ignored; absence of both keywords is allowed.
    repair_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean repair_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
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

  // QUICK
  private static boolean repair_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_4")) return false;
    consumeToken(builder_, MYSQL_QUICK);
    return true;
  }

  // EXTENDED
  private static boolean repair_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_5")) return false;
    consumeToken(builder_, MYSQL_EXTENDED);
    return true;
  }

  // USE_FRM
  private static boolean repair_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "repair_table_statement_6")) return false;
    consumeToken(builder_, MYSQL_USE_FRM);
    return true;
  }

  //     purge_binary_logs_statement
  //     | reset_statement
  //     | change_master_to_statement
  //     | start_slave_statement
  //     | stop_slave_statement
  public static boolean replication_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "replication_statement")) return false;
    boolean result_ = false;
    final int start_ = builder_.getCurrentOffset();
    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<replication statement>");
    // Alternatives are tried in order. Each one rolls back on a miss before it is pinned, so the
    // next one starts at the same offset.
    result_ = purge_binary_logs_statement(builder_, level_ + 1);
    if (!result_) result_ = reset_statement(builder_, level_ + 1);
    if (!result_) result_ = change_master_to_statement(builder_, level_ + 1);
    if (!result_) result_ = start_slave_statement(builder_, level_ + 1);
    if (!result_) result_ = stop_slave_statement(builder_, level_ + 1);
    // Same wrapper logic as prepared_statement_statement: reuse a node that already has a
    // compatible type instead of nesting a second one.
    final LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        type_extends_(last_.getTokenType(), MYSQL_REPLICATION_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(MYSQL_REPLICATION_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // MASTER
  //     | SLAVE [ ALL ]
  //     | QUERY CACHE
  static boolean reset_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reset_option")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // MASTER alone matches first; SLAVE and QUERY CACHE are only tried when MASTER is absent.
    result_ = consumeToken(builder_, MYSQL_MASTER);
    if (!result_) result_ = reset_option_1(builder_, level_ + 1);
    if (!result_) result_ = reset_option_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SLAVE [ ALL ]
  private static boolean reset_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reset_option_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_SLAVE);
    // ALL is optional, so SLAVE by itself succeeds.
    result_ = result_ && reset_option_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [ ALL ]
  private static boolean reset_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reset_option_1_1")) return false;
    consumeToken(builder_, MYSQL_ALL);
    return true;
  }

  // QUERY CACHE
  private static boolean reset_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "reset_option_2")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = builder_.mark();
    // QUERY without CACHE fails and rolls back QUERY.
    result_ = consumeTokens(builder_, 0, MYSQL_QUERY, MYSQL_CACHE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
