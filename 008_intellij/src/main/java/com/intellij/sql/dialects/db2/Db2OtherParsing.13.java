package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class Db2OtherParsing {
  private static boolean standard_set_7_1(PsiBuilder builder_, int level_) {
    // This returns false without consuming anything when the nesting level is too deep.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESET);
    // RESET is tried before a server reference. On failure the marker rewinds, so the caller sees
    // no consumed input.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  private static boolean standard_set_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_8")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURRENT_PATH);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The pin falls after CURRENT PATH and `eq_opt`. Only the keyword is needed to commit to this
    // form.
    pinned_ = result_;
    // `report_error_` records an error when no path item parses here. Parsing continues because
    // the statement is already pinned.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, set_path_item(builder_, level_ + 1));
    // The tail runs even when the first item failed, because `result_` is the last operand. The
    // list is parsed for recovery and the failure is kept. `standard_set_8_3` always returns true,
    // so only the earlier result decides success.
    result_ = pinned_ && standard_set_8_3(builder_, level_ + 1) && result_;
    // Once pinned, the marker is kept even on failure. The consumed tokens and error stay in place
    // instead of being rewound for another alternative.
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    // The error section is closed on every path, matched or not, so entries and exits stay paired.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This returns true whenever the pin was reached, even if later parts failed. Callers then
    // treat the statement as matched and try no other alternative.
    return result_ || pinned_;
  }

  private static boolean standard_set_8_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_8_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    // For "CURRENT PATH = A, B, C", this loop consumes ", B" and then ", C". A third try finds no
    // comma and rolls back, which ends the loop.
    while (standard_set_8_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // This stops an iteration that succeeded without moving the offset. Otherwise the loop would
      // repeat forever on the same position, so it records the problem and stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "standard_set_8_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this always returns true.
    return true;
  }

  // COMMA set_path_item
  private static boolean standard_set_8_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_8_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && set_path_item(builder_, level_ + 1);
    // `pinned_` is never set here, so any failure rolls back the comma too. A trailing comma with
    // no item after it is left for the caller.
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_9")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The pin after ROLE and `eq_opt` means a missing role reference becomes an error rather than
    // a mismatch.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_10")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SERVER, Db2Types.DB2_OPTION);
    result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    // The pin sits after TO. Before it, a mismatch rolls back cleanly. After it, a missing string,
    // FOR SERVER or reference is reported as an error inside this statement.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1));
    // Each step after the pin is still attempted when an earlier one failed, because `result_`
    // comes last in the chain. This lets the rest of the statement be consumed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_FOR, Db2Types.DB2_SERVER)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE) && result_;
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = standard_set_11_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The pin falls after the session-user keyword and `eq_opt`. The user value and ALLOW
    // ADMINISTRATION are parsed even if one of them fails.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, standard_set_11_2(builder_, level_ + 1));
    result_ = pinned_ && standard_set_11_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_11_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_set_11_0_0(builder_, level_ + 1);
    // The two-token SESSION AUTHORIZATION form is tried first, then the single SESSION_USER token.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SESSION_USER);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // SESSION AUTHORIZATION
  private static boolean standard_set_11_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SESSION, Db2Types.DB2_AUTHORIZATION);
    // No pin is set, so a partial match such as SESSION alone rolls back completely.
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_11_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SYSTEM_USER);
    // The keyword alternatives are tried before the user reference, and a string literal is the
    // last fallback.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (ALLOW ADMINISTRATION)?
  private static boolean standard_set_11_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11_3")) return false;
    // ALLOW ADMINISTRATION is optional. A failed attempt rolls back and this still returns true.
    standard_set_11_3_0(builder_, level_ + 1);
    return true;
  }

  // ALLOW ADMINISTRATION
  private static boolean standard_set_11_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ALLOW, Db2Types.DB2_ADMINISTRATION);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean standard_set_current_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in this order and the first success wins. Each alternative
    // returns true once past its pin. So "ISOLATION = x" stays in `standard_set_current_tail_1`
    // with an error and never reaches the later branches.
    result_ = standard_set_current_tail_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail_3(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail_4(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  private static boolean standard_set_current_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_DEFAULT, Db2Types.DB2_TRANSFORM, Db2Types.DB2_GROUP);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The pin falls after DEFAULT TRANSFORM GROUP and `eq_opt`. A missing transform reference is
    // then an error inside this branch.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TRANSFORM_REFERENCE);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_current_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ISOLATION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The pin follows ISOLATION and `eq_opt`. The level must be one of UR, CS, RR, RS or RESET.
    pinned_ = result_;
    result_ = result_ && standard_set_current_tail_1_2(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_current_tail_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESET);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  private static boolean standard_set_current_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_LOCK, Db2Types.DB2_TIMEOUT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The pin follows LOCK TIMEOUT and `eq_opt`. An unknown value afterwards is reported here
    // instead of falling through to the SCHEMA branch.
    pinned_ = result_;
    result_ = result_ && standard_set_current_tail_2_3(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_current_tail_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters here. WAIT is tried before NOT WAIT and NULL, and a bare number comes last. A
    // lone WAIT is accepted because its number is optional.
    result_ = standard_set_current_tail_2_3_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail_2_3_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NULL);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // WAIT parseNumber?
  private static boolean standard_set_current_tail_2_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_2_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WAIT);
    result_ = result_ && standard_set_current_tail_2_3_0_1(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // parseNumber?
  private static boolean standard_set_current_tail_2_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_2_3_0_1")) return false;
    // The result is ignored, so a missing number is not a failure.
    SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // NOT WAIT
  private static boolean standard_set_current_tail_2_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_2_3_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_WAIT);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_current_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SCHEMA);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The pin follows SCHEMA and `eq_opt`, so a bad schema value stays an error in this branch.
    pinned_ = result_;
    result_ = result_ && standard_set_current_tail_3_2(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_current_tail_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SESSION_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SYSTEM_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURRENT_USER);
    // The keyword alternatives come first, then a schema reference, then a string literal. The
    // first match wins.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

}
