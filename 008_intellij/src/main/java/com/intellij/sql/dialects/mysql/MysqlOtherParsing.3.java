package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Parsing rules for FLUSH, HELP, INSTALL PLUGIN and KILL statements and their shared helpers.
 * Every method first passes recursion_guard_ and returns false when the nesting level is refused.
 */
public class MysqlOtherParsing {

  /* ********************************************************** */
  // DES_KEY_FILE | HOSTS | log_type? LOGS
  //   | MASTER | PRIVILEGES | QUERY CACHE
  //   | SLAVE | STATUS | TABLES (!WITH flush_table_ref_list)? with_read_lock
  //   | TABLE flush_table_ref_list? | USER_RESOURCES
  static boolean flush_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in this order and the first match wins. Each one restores its own
    // position on failure, so a partial match does not shift the start of the next try.
    if (!recursion_guard_(builder_, level_, "flush_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_DES_KEY_FILE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_HOSTS);
    if (!result_) result_ = flush_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_MASTER);
    if (!result_) result_ = consumeToken(builder_, MYSQL_PRIVILEGES);
    if (!result_) result_ = flush_option_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SLAVE);
    if (!result_) result_ = consumeToken(builder_, MYSQL_STATUS);
    if (!result_) result_ = flush_option_8(builder_, level_ + 1);
    if (!result_) result_ = flush_option_9(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_USER_RESOURCES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // log_type? LOGS
  private static boolean flush_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = flush_option_2_0(builder_, level_ + 1);
    // If LOGS is missing, the rollback also undoes any tokens log_type consumed.
    result_ = result_ && consumeToken(builder_, MYSQL_LOGS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // log_type?
  private static boolean flush_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_2_0")) return false;
    // Optional part: whatever log_type returns, this step succeeds.
    log_type(builder_, level_ + 1);
    return true;
  }

  // QUERY CACHE
  private static boolean flush_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_QUERY, MYSQL_CACHE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLES (!WITH flush_table_ref_list)? with_read_lock
  private static boolean flush_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_TABLES);
    result_ = result_ && flush_option_8_1(builder_, level_ + 1);
    result_ = result_ && with_read_lock(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (!WITH flush_table_ref_list)?
  private static boolean flush_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8_1")) return false;
    // Optional group: it succeeds with nothing consumed when the next token is WITH or no table
    // list follows.
    flush_option_8_1_0(builder_, level_ + 1);
    return true;
  }

  // !WITH flush_table_ref_list
  private static boolean flush_option_8_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_8_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = flush_option_8_1_0_0(builder_, level_ + 1);
    result_ = result_ && flush_table_ref_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !WITH
  private static boolean flush_option_8_1_0_0(PsiBuilder builder_, int level_) {
    // Negative lookahead for WITH: the marker is always rolled back, so no token is consumed
    // either way, and the result is true only when the next token is not WITH. A WITH right after
    // TABLES is then left for with_read_lock instead of being tried as the start of a table list.
    if (!recursion_guard_(builder_, level_, "flush_option_8_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    result_ = !consumeToken(builder_, MYSQL_WITH);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // TABLE flush_table_ref_list?
  private static boolean flush_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_TABLE);
    result_ = result_ && flush_option_9_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // flush_table_ref_list?
  private static boolean flush_option_9_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_option_9_1")) return false;
    // Optional table list: a bare TABLE still matches.
    flush_table_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FLUSH (NO_WRITE_TO_BINLOG | LOCAL)? flush_option (COMMA flush_option)*
  public static boolean flush_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement")) return false;
    // Cheap check of the next token before any marker is created. It returns false with nothing
    // consumed when the statement does not start with FLUSH.
    if (!nextTokenIs(builder_, MYSQL_FLUSH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_FLUSH);
    result_ = result_ && flush_statement_1(builder_, level_ + 1);
    // The optional modifier always succeeds, so the pin takes effect as soon as FLUSH is consumed.
    // After that the marker is never rolled back, and a MYSQL_FLUSH_STATEMENT node is built even
    // if no flush_option follows.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, flush_option(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the comma list is still parsed after a failed first
    // flush_option. This lets parsing recover instead of stopping at the first error.
    result_ = pinned_ && flush_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_FLUSH_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (NO_WRITE_TO_BINLOG | LOCAL)?
  private static boolean flush_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_1")) return false;
    flush_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // NO_WRITE_TO_BINLOG | LOCAL
  private static boolean flush_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_1_0")) return false;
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

  // (COMMA flush_option)*
  private static boolean flush_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!flush_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeds without consuming anything, stop the loop. Without this, the
      // while(true) would never end. The guard records the empty match at this offset.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "flush_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA flush_option
  private static boolean flush_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && flush_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_reference (COMMA !(flush_option) table_reference)*
  static boolean flush_table_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // After the first table reference the list is committed. Only a failed first reference rolls
    // back. The marker is dropped, not done, so the list adds no node of its own; the
    // SQL_TABLE_REFERENCE nodes come from parseReference.
    pinned_ = result_; // pin = 1
    result_ = result_ && flush_table_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA !(flush_option) table_reference)*
  private static boolean flush_table_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!flush_table_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Same no-progress check as in flush_statement_3. A pinned element that failed still returns
      // true, so an iteration can succeed without advancing.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "flush_table_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA !(flush_option) table_reference
  private static boolean flush_table_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // Once the comma is consumed the element is pinned. If the lookahead or table reference then
    // fails, nothing is rolled back and the method still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && flush_table_ref_list_1_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // !(flush_option)
  private static boolean flush_table_ref_list_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // Negative lookahead: succeeds only when no flush_option starts here. It always rolls back, so
    // the option tokens stay unconsumed. This keeps a following option keyword from being read as
    // another table name.
    result_ = !flush_table_ref_list_1_0_1_0(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // (flush_option)
  private static boolean flush_table_ref_list_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_table_ref_list_1_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = flush_option(builder_, level_ + 1);
    // The pin covers the whole option, so a failed flush_option is rolled back and gives false.
    // The enclosing lookahead then turns that into true.
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FROM | IN
  static boolean from_in(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_in")) return false;
    // Checks the next token against both keywords before making a marker.
    if (!nextTokenIs(builder_, MYSQL_FROM) && !nextTokenIs(builder_, MYSQL_IN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FROM);
    if (!result_) result_ = consumeToken(builder_, MYSQL_IN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // (GLOBAL | SESSION | LOCAL)?
  static boolean global_session(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_session")) return false;
    // Optional scope keyword: it always returns true, even when nothing is consumed.
    global_session_0(builder_, level_ + 1);
    return true;
  }

  // GLOBAL | SESSION | LOCAL
  private static boolean global_session_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_session_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, MYSQL_SESSION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_LOCAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // HELP string
  public static boolean help_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "help_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_HELP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_HELP);
    // Pinned after HELP: a missing string still produces a MYSQL_HELP_STATEMENT node, and the
    // method returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_HELP_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // INSTALL PLUGIN identifier SONAME string
  public static boolean install_plugin_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "install_plugin_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_INSTALL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin is reached only after both INSTALL and PLUGIN are matched. A lone INSTALL fails and
    // is rolled back.
    result_ = consumeTokens(builder_, 2, MYSQL_INSTALL, MYSQL_PLUGIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeIdentifier(builder_, level_ + 1));
    // With pinned_ first and result_ last, SONAME and the string are still tried after a missing
    // identifier, so each missing part is reported on its own.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MYSQL_SONAME)) && result_;
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_INSTALL_PLUGIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // KILL (CONNECTION | QUERY)? number
  public static boolean kill_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement")) return false;
    if (!nextTokenIs(builder_, MYSQL_KILL)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_KILL);
    result_ = result_ && kill_statement_1(builder_, level_ + 1);
    // As in flush_statement, the optional CONNECTION | QUERY always succeeds, so the statement is
    // pinned right after KILL. A missing number still yields a MYSQL_KILL_STATEMENT node.
    pinned_ = result_; // pin = 2
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_KILL_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (CONNECTION | QUERY)?
  private static boolean kill_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement_1")) return false;
    kill_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // CONNECTION | QUERY
  private static boolean kill_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "kill_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_CONNECTION);
    if (!result_) result_ = consumeToken(builder_, MYSQL_QUERY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
