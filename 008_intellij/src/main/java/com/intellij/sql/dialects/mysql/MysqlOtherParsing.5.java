package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

/**
 * Every method here follows the same pinned keyword, '=', value pattern. Only the keyword token
 * and the choice of parseString or parseNumber differ, so a change to the pattern must be repeated
 * in each method.
 */
public class MysqlOtherParsing {
  // Master option clauses: one keyword, '=', then a string or number value.
  private static boolean master_option_clause_0(PsiBuilder builder_, int level_) {
    // The guard is checked before mark() and before the error section is entered. A refused call
    // therefore leaves no open marker or section and consumes nothing.
    if (!recursion_guard_(builder_, level_, "master_option_clause_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The marker covers the whole clause so that a failed keyword match can be undone back to the
    // first token.
    Marker marker_ = builder_.mark();
    // The section opened here is closed on every path past the guard, including a pinned partial
    // match, before the method returns.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_BIND);
    // Matching the keyword pins the clause. From here on the input counts as this clause whatever
    // follows.
    pinned_ = result_;
    // The '=' is tried only after a keyword match. Its outcome passes through report_error_, and a
    // miss turns result_ false without stopping the value parse on the next line.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    // parseString is called before result_ is tested, so the value is still parsed after a missing
    // '='. Swapping the operands would skip the value whenever '=' is absent and leave its token
    // for the caller.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    // Rollback happens only when the keyword itself failed. Once the clause is pinned, the marker
    // is dropped so the tokens consumed by a partial match stay consumed.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    // Both flags are handed over so the section closes with the same outcome the method is about
    // to return.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once the keyword has matched, the clause returns true even if '=' or the value was missing.
    // False means only that the keyword was not there, and the rollback above has returned the
    // builder to the starting token.
    return result_ || pinned_;
  }

  private static boolean master_option_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_HOST);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_USER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_PASSWORD);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Clauses 4 to 8, 10 and 12 take their value through parseNumber. All the other clauses take a
   * string.
   */
  private static boolean master_option_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_PORT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    // The value is parsed one level deeper, so the recursion guard counts it as nested inside this
    // clause.
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_CONNECT_RETRY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_RETRY_COUNT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_DELAY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_HEARTBEAT_PERIOD);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This clause goes back to a string value after the numeric clauses above.
    result_ = consumeToken(builder_, MYSQL_MASTER_LOG_FILE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This clause takes a numeric value, unlike the string clause just before it.
    result_ = consumeToken(builder_, MYSQL_MASTER_LOG_POS);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This clause takes a string value.
    result_ = consumeToken(builder_, MYSQL_RELAY_LOG_FILE);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // This clause takes a numeric value. All clauses after it take strings.
    result_ = consumeToken(builder_, MYSQL_RELAY_LOG_POS);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseNumber(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The SSL clauses from here to the end all take a string value. Each is a separate method, so
    // a new option needs its own copy of the pattern.
    result_ = consumeToken(builder_, MYSQL_MASTER_SSL_CAPATH);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_SSL_CA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_15(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_SSL_CERT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_16")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_SSL_CIPHER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean master_option_clause_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "master_option_clause_17")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_MASTER_SSL_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, MYSQL_OP_EQ));
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
