package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class MysqlOtherParsing {

  /**
   * RESET must be followed by at least one reset_option before the node is pinned. A bare RESET
   * followed by anything else rolls back and returns false, leaving the tokens for other statement
   * rules.
   */
  public static boolean reset_statement(PsiBuilder builder_, int level_) {
    // Every rule checks the nesting depth first. Each call passes level_ + 1, so deeply nested
    // input fails here instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reset_statement")) return false;
    // This cheap lookahead rejects non-RESET input before a marker or an error section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_RESET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RESET);
    result_ = result_ && reset_option(builder_, level_ + 1);
    // Once pinned, a MYSQL_RESET_STATEMENT node is always built and true is returned, even if the
    // comma list after it fails. For "RESET a, b" the node spans all four tokens.
    pinned_ = result_;
    result_ = result_ && reset_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_RESET_STATEMENT);
    }
    // The error section must be closed on every path that opened it. Its result replaces result_,
    // but a pinned parse still reports success through pinned_.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' reset_option)*
  private static boolean reset_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reset_statement_2")) return false;
    // The offset is remembered so that an iteration that consumed nothing can be detected. Without
    // this check, a repetition that matches empty input would loop forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (reset_statement_2_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        if (offset_ == next_offset_) {
          SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "reset_statement_2");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    // Zero repetitions is a valid match, so this list never fails except at the recursion limit.
    return true;
  }

  // ',' reset_option
  private static boolean reset_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "reset_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && reset_option(builder_, level_ + 1);
    // Rolling back on failure returns a trailing comma with no option after it to the input. The
    // loop then stops cleanly before that comma instead of swallowing it.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ROLLBACK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    // rollback_statement_1 returns true whether or not WORK is present. The node is therefore
    // pinned as soon as ROLLBACK itself is consumed.
    pinned_ = result_;
    result_ = result_ && rollback_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_ROLLBACK_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // work?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_WORK);
    return true;
  }

  // rollback_statement_2_0?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    // The trailing clause is optional, so unmatched tokens are left in place. "ROLLBACK NO CHAIN"
    // ends after ROLLBACK: the AND branch fails, and the NO consumed by the RELEASE branch is
    // rolled back when RELEASE is missing.
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // AND [NO] CHAIN | [NO] RELEASE | TO [SAVEPOINT] savepoint_name
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rollback_statement_2_0_0(builder_, level_ + 1);
    // The alternatives are tried in order. The first one that succeeds wins, and each failed
    // branch has already restored its own tokens.
    if (!result_) result_ = rollback_statement_2_0_1(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AND [NO] CHAIN
  private static boolean rollback_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AND);
    result_ = result_ && rollback_statement_2_0_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CHAIN);
    // If AND is found but CHAIN is not, this also undoes an optional NO that was consumed in
    // between.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [NO]
  private static boolean rollback_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NO);
    return true;
  }

  // [NO] RELEASE
  private static boolean rollback_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rollback_statement_2_0_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RELEASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [NO]
  private static boolean rollback_statement_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_NO);
    return true;
  }

  // TO [SAVEPOINT] savepoint_name
  private static boolean rollback_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_TO);
    result_ = result_ && rollback_statement_2_0_2_1(builder_, level_ + 1);
    // The savepoint name is parsed as a reference, so it produces a SQL_SAVEPOINT_REFERENCE
    // element rather than a plain identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [SAVEPOINT]
  private static boolean rollback_statement_2_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SAVEPOINT);
    return true;
  }

  // [from_in schema_reference]
  static boolean schema_option_opt(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_option_opt")) return false;
    schema_option_opt_0(builder_, level_ + 1);
    return true;
  }

  // from_in schema_reference
  private static boolean schema_option_opt_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_option_opt_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = from_in(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SET);
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    // pinned_ equals result_ here, so the statement either fully succeeds or rolls back. No
    // partial SET node is ever kept.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_SET_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // global_session non_standard_set | variable_assignment_list
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The global_session form is tried first. On failure its marker restores the position, so
    // variable_assignment_list starts from the token right after SET.
    result_ = set_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = variable_assignment_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // global_session non_standard_set
  private static boolean set_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = global_session(builder_, level_ + 1);
    result_ = result_ && non_standard_set(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean show_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_SHOW)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SHOW);
    // SHOW pins immediately. Any SHOW produces a MYSQL_SHOW_STATEMENT node, even when no variant
    // below matches, so the error stays inside this node.
    pinned_ = result_;
    result_ = result_ && show_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_SHOW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // one of the SHOW variants, tried in order
  private static boolean show_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Variants are tried top to bottom and the first match wins. Moving a shorter variant ahead of
    // a longer one that shares its leading tokens would change which one is chosen.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_AUTHORS);
    if (!result_) result_ = show_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_2(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_3(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_4(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_5(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_CONTRIBUTORS);
    if (!result_) result_ = show_statement_1_7(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_8(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_9(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_10(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_11(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_12(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_13(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_14(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_15(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_16(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_17(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_18(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_19(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_20(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_21(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_22(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_23(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_24(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_25(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PLUGINS);
    if (!result_) result_ = show_statement_1_27(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_28(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PRIVILEGES);
    if (!result_) result_ = show_statement_1_30(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_31(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PROFILES);
    if (!result_) result_ = show_statement_1_33(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_34(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_35(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_36(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_37(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_38(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_39(builder_, level_ + 1);
    if (!result_) result_ = show_statement_1_40(builder_, level_ + 1);
    // Each variant restores its own tokens on failure. This marker only ensures nothing is left
    // consumed when every variant fails.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (BINARY | MASTER) LOGS
  private static boolean show_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = show_statement_1_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LOGS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BINARY | MASTER
  private static boolean show_statement_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_1_0")) return false;
    boolean result_ = false;
    // A single-token choice followed by LOGS. The outer marker in show_statement_1_1 undoes BINARY
    // or MASTER when LOGS is missing.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BINARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_MASTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // BINLOG EVENTS [IN string] [FROM number] followed by one more optional part
  private static boolean show_statement_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_BINLOG, MYSQL_EVENTS);
    // The IN and FROM parts are optional and return true even when absent. This chain therefore
    // fails only if BINLOG EVENTS is missing or a recursion guard trips. "SHOW BINLOG EVENTS FROM
    // 4" matches with the IN part skipped.
    result_ = result_ && show_statement_1_2_2(builder_, level_ + 1);
    result_ = result_ && show_statement_1_2_3(builder_, level_ + 1);
    result_ = result_ && show_statement_1_2_4(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [IN string]
  private static boolean show_statement_1_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_2")) return false;
    show_statement_1_2_2_0(builder_, level_ + 1);
    return true;
  }

  // IN string
  private static boolean show_statement_1_2_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // IN without a following string is rolled back, so the IN token is not lost to the optional
    // wrapper.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_IN);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [FROM number]
  private static boolean show_statement_1_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_3")) return false;
    show_statement_1_2_3_0(builder_, level_ + 1);
    return true;
  }

  // FROM number
  private static boolean show_statement_1_2_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FROM);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // optional show_statement_1_2_4_0
  private static boolean show_statement_1_2_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_4")) return false;
    show_statement_1_2_4_0(builder_, level_ + 1);
    return true;
  }

}
