package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;

/**
 * Grammar rules for SQL*Plus-style statements. Each rule method returns true when it matched, and
 * level_ + 1 is passed to every sub-rule so recursion_guard_ sees the nesting depth.
 */
public class OrapGeneratedParser implements PsiParser {
  // ORAP_CREATE | ORAP_CRE
  private static boolean save_statement_3_0_0(PsiBuilder builder_, int level_) {
    // When recursion_guard_ refuses this level, the rule fails before any marker is created or
    // token consumed.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CREATE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_CRE);
    // rollbackTo undoes anything consumed since mark(). drop keeps the consumed tokens without
    // creating a node.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORAP_REPLACE | ORAP_REP
  private static boolean save_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REPLACE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_REP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORAP_APPEND | ORAP_APP
  private static boolean save_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APPEND);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORAP_DELIMETER_TOKEN
  static boolean separator(PsiBuilder builder_, int level_) {
    // A single-token rule with no recursion guard and no marker of its own.
    return OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DELIMETER_TOKEN) ;
  }

  /* ********************************************************** */
  // ORAP_SET set_variable
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    // Checked before a marker is created or an error-recording section is entered, so a non-SET
    // token costs no marker work.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Paired with exitErrorRecordingSection below, using the same level and section name. No
    // return sits between them, so every path that enters also exits.
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SET);
    result_ = result_ && set_variable(builder_, level_ + 1);
    // pinned_ is never set in this rule, so any failure after ORAP_SET rolls back to before the
    // keyword. Only a full match completes an ORAP_SET_STATEMENT node, which takes the SET token
    // and the variable tokens as its children.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OrapTypes.ORAP_SET_STATEMENT);
    // The final result is whatever exitErrorRecordingSection returns, not the raw match result.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // set_variable_0
  //                     |  set_variable_1
  //                     |  set_variable_2
  //                     |  set_variable_3
  //                     |  set_variable_4
  //                     |  set_variable_5
  //                     |  set_variable_6
  //                     |  set_variable_7
  //                     |  set_variable_8
  //                     |  set_variable_9
  //                     |  set_variable_10
  //                     |  set_variable_11
  //                     |  set_variable_12
  //                     |  set_variable_13
  //                     |  set_variable_14
  //                     |  set_variable_15
  //                     |  set_variable_16
  //                     |  set_variable_17
  //                     |  set_variable_18
  //                     |  set_variable_19
  //                     |  set_variable_20
  //                     |  set_variable_21
  //                     |  set_variable_22
  //                     |  set_variable_23
  //                     |  set_variable_24
  //                     |  set_variable_25
  //                     |  set_variable_26
  //                     |  set_variable_27
  //                     |  set_variable_28
  //                     |  set_variable_29
  //                     |  set_variable_30
  //                     |  set_variable_31
  //                     |  set_variable_32
  //                     |  set_variable_33
  //                     |  set_variable_34
  //                     |  set_variable_35
  //                     |  set_variable_36
  //                     |  set_variable_37
  //                     |  set_variable_38
  //                     |  set_variable_39
  //                     |  set_variable_40
  //                     |  set_variable_41
  //                     |  set_variable_42
  //                     |  set_variable_43
  //                     |  set_variable_44
  //                     |  set_variable_45
  //                     |  set_variable_46
  //                     |  set_variable_47
  //                     |  set_variable_48
  //                     |  set_variable_49
  //                     |  set_variable_50
  //                     |  set_variable_51
  //                     |  set_variable_52
  //                     |  set_variable_53
  //                     |  set_variable_54
  //                     |  set_variable_55
  //                     |  set_variable_56
  //                     |  set_variable_57
  //                     |  set_variable_58
  //                     |  set_variable_59
  //                     |  set_variable_60
  //                     |  set_variable_61
  //                     |  set_variable_62
  //                     |  set_variable_63
  //                     |  set_variable_64
  //                     |  set_variable_65
  //                     |  set_variable_66
  //                     |  set_variable_67
  //                     |  set_variable_68
  static boolean set_variable(PsiBuilder builder_, int level_) {
    // Ordered choice: the first alternative that returns true wins and the rest are never tried.
    // Pinned alternatives return true as soon as their keyword matches, so a later alternative
    // starting with the same token would never be reached. Reordering changes which one applies.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable")) return false;
    boolean result_ = false;
    // The marker is only dropped or rolled back, never completed, so set_variable creates no node
    // of its own. Its tokens belong to the enclosing set_statement node.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_variable_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_1(builder_, level_ + 1);
    if (!result_) result_ = set_variable_2(builder_, level_ + 1);
    if (!result_) result_ = set_variable_3(builder_, level_ + 1);
    if (!result_) result_ = set_variable_4(builder_, level_ + 1);
    if (!result_) result_ = set_variable_5(builder_, level_ + 1);
    if (!result_) result_ = set_variable_6(builder_, level_ + 1);
    if (!result_) result_ = set_variable_7(builder_, level_ + 1);
    if (!result_) result_ = set_variable_8(builder_, level_ + 1);
    if (!result_) result_ = set_variable_9(builder_, level_ + 1);
    if (!result_) result_ = set_variable_10(builder_, level_ + 1);
    if (!result_) result_ = set_variable_11(builder_, level_ + 1);
    if (!result_) result_ = set_variable_12(builder_, level_ + 1);
    if (!result_) result_ = set_variable_13(builder_, level_ + 1);
    if (!result_) result_ = set_variable_14(builder_, level_ + 1);
    if (!result_) result_ = set_variable_15(builder_, level_ + 1);
    if (!result_) result_ = set_variable_16(builder_, level_ + 1);
    if (!result_) result_ = set_variable_17(builder_, level_ + 1);
    if (!result_) result_ = set_variable_18(builder_, level_ + 1);
    if (!result_) result_ = set_variable_19(builder_, level_ + 1);
    if (!result_) result_ = set_variable_20(builder_, level_ + 1);
    if (!result_) result_ = set_variable_21(builder_, level_ + 1);
    if (!result_) result_ = set_variable_22(builder_, level_ + 1);
    if (!result_) result_ = set_variable_23(builder_, level_ + 1);
    if (!result_) result_ = set_variable_24(builder_, level_ + 1);
    if (!result_) result_ = set_variable_25(builder_, level_ + 1);
    if (!result_) result_ = set_variable_26(builder_, level_ + 1);
    if (!result_) result_ = set_variable_27(builder_, level_ + 1);
    if (!result_) result_ = set_variable_28(builder_, level_ + 1);
    if (!result_) result_ = set_variable_29(builder_, level_ + 1);
    if (!result_) result_ = set_variable_30(builder_, level_ + 1);
    if (!result_) result_ = set_variable_31(builder_, level_ + 1);
    if (!result_) result_ = set_variable_32(builder_, level_ + 1);
    if (!result_) result_ = set_variable_33(builder_, level_ + 1);
    if (!result_) result_ = set_variable_34(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35(builder_, level_ + 1);
    if (!result_) result_ = set_variable_36(builder_, level_ + 1);
    if (!result_) result_ = set_variable_37(builder_, level_ + 1);
    if (!result_) result_ = set_variable_38(builder_, level_ + 1);
    if (!result_) result_ = set_variable_39(builder_, level_ + 1);
    if (!result_) result_ = set_variable_40(builder_, level_ + 1);
    if (!result_) result_ = set_variable_41(builder_, level_ + 1);
    if (!result_) result_ = set_variable_42(builder_, level_ + 1);
    if (!result_) result_ = set_variable_43(builder_, level_ + 1);
    if (!result_) result_ = set_variable_44(builder_, level_ + 1);
    if (!result_) result_ = set_variable_45(builder_, level_ + 1);
    if (!result_) result_ = set_variable_46(builder_, level_ + 1);
    if (!result_) result_ = set_variable_47(builder_, level_ + 1);
    if (!result_) result_ = set_variable_48(builder_, level_ + 1);
    if (!result_) result_ = set_variable_49(builder_, level_ + 1);
    if (!result_) result_ = set_variable_50(builder_, level_ + 1);
    if (!result_) result_ = set_variable_51(builder_, level_ + 1);
    if (!result_) result_ = set_variable_52(builder_, level_ + 1);
    if (!result_) result_ = set_variable_53(builder_, level_ + 1);
    if (!result_) result_ = set_variable_54(builder_, level_ + 1);
    if (!result_) result_ = set_variable_55(builder_, level_ + 1);
    if (!result_) result_ = set_variable_56(builder_, level_ + 1);
    if (!result_) result_ = set_variable_57(builder_, level_ + 1);
    if (!result_) result_ = set_variable_58(builder_, level_ + 1);
    if (!result_) result_ = set_variable_59(builder_, level_ + 1);
    if (!result_) result_ = set_variable_60(builder_, level_ + 1);
    if (!result_) result_ = set_variable_61(builder_, level_ + 1);
    if (!result_) result_ = set_variable_62(builder_, level_ + 1);
    if (!result_) result_ = set_variable_63(builder_, level_ + 1);
    if (!result_) result_ = set_variable_64(builder_, level_ + 1);
    if (!result_) result_ = set_variable_65(builder_, level_ + 1);
    if (!result_) result_ = set_variable_66(builder_, level_ + 1);
    if (!result_) result_ = set_variable_67(builder_, level_ + 1);
    if (!result_) result_ = set_variable_68(builder_, level_ + 1);
    // No alternative matched, so the position is restored to where set_variable started.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // (ORAP_APPINFO | ORAP_APPI) (on_off | value)
  private static boolean set_variable_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_0_0(builder_, level_ + 1);
    // pin = 1: once the keyword matched, the rule is committed. A failure after that point no
    // longer rolls back.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_0_1(builder_, level_ + 1);
    // Because pinned_ is true after the keyword, the marker is dropped and the keyword stays
    // consumed even when the value is missing.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever the keyword matched, even if the value after it did not. For example,
    // a SET APPINFO with no valid value after it still makes set_variable succeed, and
    // set_statement then completes an ORAP_SET_STATEMENT node.
    return result_ || pinned_;
  }

  // ORAP_APPINFO| ORAP_APPI
  private static boolean set_variable_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APPINFO);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_APPI);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // on_off|value
  private static boolean set_variable_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = on_off(builder_, level_ + 1);
    // on_off is tried first. value is tried only when on_off did not match.
    if (!result_) result_ = value(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORAP_ARRAYSIZE| ORAP_ARRAY  number
  private static boolean set_variable_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The number is required after the keyword. A missing number fails the sequence, but the pin
    // keeps the keyword consumed.
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_ARRAYSIZE| ORAP_ARRAY
  private static boolean set_variable_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ARRAYSIZE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_ARRAY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORAP_AUTOCOMMIT| ORAP_AUTO  (  on_off|ORAP_IMMEDIATE| ORAP_IMM| number )
  private static boolean set_variable_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_2_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_AUTOCOMMIT| ORAP_AUTO
  private static boolean set_variable_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOCOMMIT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // on_off|ORAP_IMMEDIATE| ORAP_IMM| number
  private static boolean set_variable_2_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tried in order: on_off, then the IMMEDIATE keyword in full or short form, then a number. The
    // first match ends the choice.
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = set_variable_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORAP_IMMEDIATE| ORAP_IMM
  private static boolean set_variable_2_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_IMMEDIATE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_IMM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORAP_AUTOPRINT| ORAP_AUTOP  on_off
  private static boolean set_variable_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_3_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_AUTOPRINT| ORAP_AUTOP
  private static boolean set_variable_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOPRINT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ORAP_AUTORECOVERY  ( on_off )?
  private static boolean set_variable_4(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTORECOVERY);
    pinned_ = result_; // pin = 1
    // set_variable_4_1 always returns true, so AUTORECOVERY alone is a complete match.
    result_ = result_ && set_variable_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( on_off )?
  private static boolean set_variable_4_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_4_1")) return false;
    // The result is ignored on purpose: the part is optional, and a non-match still counts as
    // success.
    on_off(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ORAP_AUTOTRACE| ORAP_AUTOT  (on_off|ORAP_TRACEONLY| ORAP_TRACE)  set_variable_5_2  set_variable_5_3
  private static boolean set_variable_5(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_5_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Runs only when the AUTOTRACE keyword matched. Otherwise result_ is already false and the
    // call is short-circuited.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, set_variable_5_1(builder_, level_ + 1));
    // The sub-rule call comes before "&& result_", so it still runs after set_variable_5_1 failed,
    // as long as the keyword was pinned. Putting result_ first would skip it.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, set_variable_5_2(builder_, level_ + 1)) && result_;
    // Same ordering rule as above, for the last element. Its outcome is not passed through
    // report_error_.
    result_ = pinned_ && set_variable_5_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_AUTOTRACE| ORAP_AUTOT
  private static boolean set_variable_5_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOTRACE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_AUTOT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // on_off|ORAP_TRACEONLY| ORAP_TRACE
  private static boolean set_variable_5_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = set_variable_5_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ORAP_TRACEONLY| ORAP_TRACE
  private static boolean set_variable_5_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRACEONLY);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( set_variable_5_2_0 )?
  private static boolean set_variable_5_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_5_2")) return false;
    // Optional part: set_variable_5_2_0 may match or not, and this rule returns true either way.
    set_variable_5_2_0(builder_, level_ + 1);
    return true;
  }

}
