package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

public class OrapGeneratedParser implements PsiParser {
  /**
   * Shared, stateless callback that lets non_separator be passed to utilities expecting a Parser.
   * It adds one nesting level, as direct calls do.
   */
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override public boolean parse(final PsiBuilder builder_, final int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };

  /**
   * Accepts either PREFORMAT or its short form PRE as a single token.
   */
  private static boolean set_variable_35_3_0_5_0(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth. When the guard refuses, the rule fails without
    // consuming tokens or opening a marker.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_35_3_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PREFORMAT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PRE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NEWPAGE or NEWP, pinned, followed by NONE or an optional number.
   */
  private static boolean set_variable_36(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_36")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_36_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_36_1(builder_, level_ + 1);
    // Roll back only when the first element never matched. After a pin the marker is dropped even
    // on failure, so the tokens already consumed stay in the tree rather than being re-parsed by
    // another alternative.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // The value returned by exitErrorRecordingSection replaces result_, so the final outcome
    // depends on that call and not just on the elements parsed above.
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success to its caller even when a later part failed. The caller
    // therefore stops trying other SET variables once the keyword is recognised.
    return result_ || pinned_;
  }

  private static boolean set_variable_36_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_36_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NEWPAGE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NEWP);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NONE is tried before the number. Because the number branch always succeeds, this alternative
   * fails only when a guard trips.
   */
  private static boolean set_variable_36_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_36_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NONE);
    if (!result_) result_ = set_variable_36_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean set_variable_36_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_36_1_1")) return false;
    // The number is optional. Its result is ignored, so NEWPAGE with no argument is accepted and
    // set_variable_36_1 only fails when the recursion guard trips.
    OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  /**
   * NULL, pinned, followed by a value.
   */
  private static boolean set_variable_37(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_37")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NULL);
    pinned_ = result_;
    result_ = result_ && value(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * NUMFORMAT or NUMF, pinned, followed by a value.
   */
  private static boolean set_variable_38(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_38")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_38_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && value(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_38_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_38_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NUMFORMAT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NUMF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * NUMWIDTH or NUM, pinned, followed by a number. A missing number still returns true because of
   * the pin.
   */
  private static boolean set_variable_39(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_39")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_39_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_39_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_39_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NUMWIDTH);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_NUM);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PAGESIZE or PAGES, pinned, followed by a number.
   */
  private static boolean set_variable_40(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_40")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_40_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_40_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_40_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PAGESIZE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PAGES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * PAUSE or PAU, pinned, followed by ON/OFF or a value.
   */
  private static boolean set_variable_41(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_41")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_41_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_variable_41_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_41_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_41_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PAUSE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_PAU);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean set_variable_41_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_41_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // on_off is tried before value. Input that both could accept is always parsed as on_off.
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * RECSEP, pinned, followed by exactly one of WRAPPED/WR, EACH/EA or OFF.
   */
  private static boolean set_variable_42(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_42")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RECSEP);
    pinned_ = result_;
    result_ = result_ && set_variable_42_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_42_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_42_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The alternatives are tried in order, and the first match wins. If none match, the marker
    // rollback leaves the builder where this rule started.
    result_ = set_variable_42_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_42_1_1(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OFF);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean set_variable_42_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_42_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WRAPPED);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_WR);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean set_variable_42_1_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_42_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_EACH);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_EA);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * RECSEPCHAR, pinned, followed by an unrestricted argument. Because set_variable_43_1 always
   * succeeds, this rule succeeds whenever the keyword is present.
   */
  private static boolean set_variable_43(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_43")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_RECSEPCHAR);
    pinned_ = result_;
    result_ = result_ && set_variable_43_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_43_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_43_1")) return false;
    // Always succeeds, even when it consumes nothing, so RECSEPCHAR with no argument still parses.
    // How far it reads is decided by non_separator_parser_.
    OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    return true;
  }

  /**
   * SCAN, pinned, followed by ON/OFF.
   */
  private static boolean set_variable_44(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_44")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SCAN);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * SPACE, pinned, followed by a number.
   */
  private static boolean set_variable_45(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_45")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SPACE);
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * TRUNCATE or TRU, pinned, followed by ON/OFF.
   */
  private static boolean set_variable_46(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_46")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_46_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_46_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_46_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRUNCATE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_TRU);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * SERVEROUTPUT or SERVEROUT, pinned, then ON/OFF, an optional SIZE clause and a final part.
   * After the pin, each part is attempted even if an earlier one failed.
   */
  private static boolean set_variable_47(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_47_0(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ wraps the ON/OFF result, so a missing or wrong ON/OFF is reported here while
    // parsing goes on with the later parts.
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, on_off(builder_, level_ + 1));
    // pinned_ comes first and result_ last so that, once the keyword has matched, this part is
    // still parsed even when the ON/OFF part failed. Putting result_ first would skip the SIZE
    // clause and everything after it, leaving those tokens for an outer rule.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, set_variable_47_2(builder_, level_ + 1)) && result_;
    // This last part is not wrapped in report_error_, so its failure only clears result_. The pin
    // still keeps the whole rule from failing.
    result_ = pinned_ && set_variable_47_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean set_variable_47_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SERVEROUTPUT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SERVEROUT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean set_variable_47_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_2")) return false;
    // The SIZE clause is optional. This wrapper always returns true, so report_error_ in
    // set_variable_47 never sees a failure from it.
    set_variable_47_2_0(builder_, level_ + 1);
    return true;
  }

  /**
   * SIZE, pinned, followed by its argument. Without SIZE nothing is consumed and the optional
   * wrapper still succeeds.
   */
  private static boolean set_variable_47_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_47_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    OrapGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_SIZE);
    pinned_ = result_;
    result_ = result_ && set_variable_47_2_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = OrapGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
