package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OrapGeneratedParser implements PsiParser {

  // Shared parser object passed to consumeAllTokensUpTo; it adds one level so the recursion guard
  // still counts depth.
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // 'LAST' | ('*' | number) ('LAST' | '*' | number)?
  static boolean list_del_tail(PsiBuilder builder_, int level_) {
    // A false result from the recursion guard ends this rule without consuming input.
    if (!recursion_guard_(builder_, level_, "list_del_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // 'LAST' is tried before the '*' | number branch, so a leading LAST never takes a second
    // element.
    result_ = consumeToken(builder_, ORAP_LAST);
    if (!result_) result_ = list_del_tail_1(builder_, level_ + 1);
    // Rewinding on failure lets the caller try other input from the same position; on success the
    // marker is dropped and no node is made.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('*' | number) ('LAST' | '*' | number)?
  private static boolean list_del_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_del_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = list_del_tail_1_0(builder_, level_ + 1);
    result_ = result_ && list_del_tail_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '*' | number
  private static boolean list_del_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_del_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ASTERISK);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('LAST' | '*' | number)?
  private static boolean list_del_tail_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_del_tail_1_1")) return false;
    // The optional second element's result is ignored so a single '*' or number is still a full
    // tail.
    list_del_tail_1_1_0(builder_, level_ + 1);
    return true;
  }

  // 'LAST' | '*' | number
  private static boolean list_del_tail_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_del_tail_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_LAST);
    if (!result_) result_ = consumeToken(builder_, ORAP_ASTERISK);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ('LIST' | 'L') list_del_tail?
  public static boolean list_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_statement")) return false;
    // Early exit needs both keywords to be absent and replaceVariants to return true; otherwise
    // parsing goes on and list_statement_0 decides.
    if (!nextTokenIs(builder_, ORAP_L) && !nextTokenIs(builder_, ORAP_LIST)
        && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = list_statement_0(builder_, level_ + 1);
    // Pinned once LIST or L is consumed, so the statement node is always completed from then on,
    // even if the tail fails.
    pinned_ = result_;
    result_ = result_ && list_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_LIST_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true when pinned even if result_ is false, so callers treat a started LIST statement
    // as consumed.
    return result_ || pinned_;
  }

  // 'LIST' | 'L'
  private static boolean list_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_LIST);
    if (!result_) result_ = consumeToken(builder_, ORAP_L);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // list_del_tail?
  private static boolean list_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_statement_1")) return false;
    // The tail is optional; its result is ignored so a bare LIST or L is a full statement.
    list_del_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ('/' | identifier) ('/' identifier)? ('@' identifier)?
  static boolean logon(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = logon_0(builder_, level_ + 1);
    // After the first user part matches, logon counts as matched even if later parts fail, and
    // errors are recorded instead of rewinding.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, logon_1(builder_, level_ + 1));
    // logon_2 runs whenever logon is pinned, even if result_ is already false, so a trailing '@'
    // part is still consumed after a broken password part.
    result_ = pinned_ && logon_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // '/' | identifier
  private static boolean logon_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // '/' is matched as text rather than a token type.
    result_ = consumeToken(builder_, "/");
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('/' identifier)?
  private static boolean logon_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon_1")) return false;
    logon_1_0(builder_, level_ + 1);
    return true;
  }

  // '/' identifier
  private static boolean logon_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, "/");
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('@' identifier)?
  private static boolean logon_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon_2")) return false;
    logon_2_0(builder_, level_ + 1);
    return true;
  }

  // '@' identifier
  private static boolean logon_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "logon_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // '@' must be followed by an identifier, otherwise the '@' is rewound as well.
    result_ = consumeToken(builder_, "@");
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'MANAGED' 'STANDBY' 'DATABASE' recover_clause
  //   | cancel_clause
  //   | finish_clause
  static boolean managed(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = managed_0(builder_, level_ + 1);
    if (!result_) result_ = cancel_clause(builder_, level_ + 1);
    if (!result_) result_ = finish_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'MANAGED' 'STANDBY' 'DATABASE' recover_clause
  private static boolean managed_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "managed_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The three keywords must appear together in this order.
    result_ = consumeTokens(builder_, 0, ORAP_MANAGED, ORAP_STANDBY, ORAP_DATABASE);
    result_ = result_ && recover_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // !<<separator>>
  static boolean non_separator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_separator")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // The result is inverted: true means the next tokens do not begin a separator, so callers can
    // keep taking tokens until one does.
    result_ = !non_separator_0(builder_, level_ + 1);
    // Always rewinds, so this check never consumes input and only reports whether a separator
    // starts here.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // <<separator>>
  private static boolean non_separator_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "non_separator_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = separator(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'ON'| 'OFF'
  static boolean on_off(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_off")) return false;
    // Pre-check leaves the builder untouched when the next token is neither ON nor OFF.
    if (!nextTokenIs(builder_, ORAP_OFF) && !nextTokenIs(builder_, ORAP_ON)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ON);
    if (!result_) result_ = consumeToken(builder_, ORAP_OFF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // 'READ' ('ONLY' | 'WRITE' 'RECOVER'?) | 'RECOVER'
  static boolean open_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_options")) return false;
    // Pre-check leaves the builder untouched unless the next token is READ or RECOVER.
    if (!nextTokenIs(builder_, ORAP_READ) && !nextTokenIs(builder_, ORAP_RECOVER)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = open_options_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORAP_RECOVER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'READ' ('ONLY' | 'WRITE' 'RECOVER'?)
  private static boolean open_options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_options_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // READ alone does not match: it must be followed by ONLY or WRITE, otherwise this branch
    // rewinds and a bare RECOVER is tried.
    result_ = consumeToken(builder_, ORAP_READ);
    result_ = result_ && open_options_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'ONLY' | 'WRITE' 'RECOVER'?
  private static boolean open_options_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_options_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ONLY);
    if (!result_) result_ = open_options_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'WRITE' 'RECOVER'?
  private static boolean open_options_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_options_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_WRITE);
    result_ = result_ && open_options_0_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'RECOVER'?
  private static boolean open_options_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_options_0_1_1_1")) return false;
    consumeToken(builder_, ORAP_RECOVER);
    return true;
  }

  /* ********************************************************** */
  // 'FORCE'? 'RESTRICT'? ('PFILE' '=' file_name_ext)? 'QUIET'?
  //   ('NOMOUNT' | 'MOUNT' identifier? | ('OPEN' open_options? identifier?)?)?
  static boolean options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = options_0(builder_, level_ + 1);
    result_ = result_ && options_1(builder_, level_ + 1);
    result_ = result_ && options_2(builder_, level_ + 1);
    result_ = result_ && options_3(builder_, level_ + 1);
    result_ = result_ && options_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'FORCE'?
  private static boolean options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_0")) return false;
    consumeToken(builder_, ORAP_FORCE);
    return true;
  }

  // 'RESTRICT'?
  private static boolean options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_1")) return false;
    consumeToken(builder_, ORAP_RESTRICT);
    return true;
  }

  // ('PFILE' '=' file_name_ext)?
  private static boolean options_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_2")) return false;
    options_2_0(builder_, level_ + 1);
    return true;
  }

  // 'PFILE' '=' file_name_ext
  private static boolean options_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PFILE);
    // PFILE must be followed by '=' and a file name; if either is missing the whole PFILE part
    // rewinds and the remaining options are parsed from PFILE.
    result_ = result_ && consumeToken(builder_, ORAP_OP_EQ);
    result_ = result_ && file_name_ext(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'QUIET'?
  private static boolean options_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_3")) return false;
    consumeToken(builder_, ORAP_QUIET);
    return true;
  }

  // ('NOMOUNT' | 'MOUNT' identifier? | ('OPEN' open_options? identifier?)?)?
  private static boolean options_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4")) return false;
    options_4_0(builder_, level_ + 1);
    return true;
  }

  // 'NOMOUNT' | 'MOUNT' identifier? | ('OPEN' open_options? identifier?)?
  private static boolean options_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NOMOUNT is tried first, then MOUNT; the OPEN branch is optional and always succeeds, so this
    // choice never fails past the recursion guard.
    result_ = consumeToken(builder_, ORAP_NOMOUNT);
    if (!result_) result_ = options_4_0_1(builder_, level_ + 1);
    if (!result_) result_ = options_4_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'MOUNT' identifier?
  private static boolean options_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_MOUNT);
    result_ = result_ && options_4_0_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identifier?
  private static boolean options_4_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0_1_1")) return false;
    consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  // ('OPEN' open_options? identifier?)?
  private static boolean options_4_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0_2")) return false;
    options_4_0_2_0(builder_, level_ + 1);
    return true;
  }

  // 'OPEN' open_options? identifier?
  private static boolean options_4_0_2_0(PsiBuilder builder_, int level_) {
    // OPEN may be followed by open options and then an identifier, e.g. "OPEN READ ONLY db", "OPEN
    // RECOVER" or just "OPEN".
    if (!recursion_guard_(builder_, level_, "options_4_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_OPEN);
    result_ = result_ && options_4_0_2_0_1(builder_, level_ + 1);
    result_ = result_ && options_4_0_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // open_options?
  private static boolean options_4_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0_2_0_1")) return false;
    open_options(builder_, level_ + 1);
    return true;
  }

  // identifier?
  private static boolean options_4_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "options_4_0_2_0_2")) return false;
    consumeIdentifier(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // os_command_statement_0, then all tokens up to the next separator
  public static boolean os_command_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "os_command_statement")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = os_command_statement_0(builder_, level_ + 1);
    // Pinned after the first part, so the statement node is completed and the call reports success
    // even if the token scan returns false.
    pinned_ = result_;
    result_ = result_ && consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(ORAP_OS_COMMAND_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
