package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;

/**
 * The initial "result_ = false" assignments are always overwritten before being read, so these
 * inspections are silenced for the whole class.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OrapGeneratedParser implements PsiParser {

  /**
   * ORAP_COPYTYPECHECK on_off
   */
  private static boolean set_variable_17(PsiBuilder builder_, int level_) {
    // The guard is checked before any marker or error section is opened, so an early false return
    // leaves nothing to close.
    if (!recursion_guard_(builder_, level_, "set_variable_17")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Taken before the keyword is consumed, so an unpinned failure can rewind the builder to where
    // this rule started.
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path after this call reaches the matching exit below with the same section name, so
    // the two calls always pair up.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_COPYTYPECHECK);
    // Once the leading keyword matches, the rule is committed: a missing or bad value after it no
    // longer lets a caller try another alternative.
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    // Rewind only when even the keyword failed; a pinned partial match keeps its consumed tokens
    // so the error stays attached to this statement.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned rule reports success even when its tail failed, which stops the caller from
    // re-parsing the same tokens as something else.
    return result_ || pinned_;
  }

  /**
   * (ORAP_DEFINE | ORAP_DEF) (&quot;&amp;&quot; | on_off | non_separator)
   */
  private static boolean set_variable_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The keyword group has two spellings, so it is its own sub-rule and the pin covers whichever
    // spelling matched.
    result_ = set_variable_18_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_18_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_DEFINE | ORAP_DEF
  private static boolean set_variable_18_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_DEFINE);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_DEF);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "&" | on_off | non_separator
  private static boolean set_variable_18_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_18_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The literal "&" is tried first and the catch-all non_separator last; moving the fallback
    // earlier would swallow input the specific forms should claim.
    result_ = consumeToken(builder_, "&");
    if (!result_) {
      result_ = on_off(builder_, level_ + 1);
    }
    if (!result_) {
      // Only reached when neither "&" nor on_off matched, so any other run of tokens is still
      // accepted as the value.
      result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ORAP_DESCRIBE set_variable_19_1 set_variable_19_2 set_variable_19_3
   */
  private static boolean set_variable_19(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_DESCRIBE);
    pinned_ = result_; // pin = 1
    // The three trailing clauses are optional, so after the keyword this sub-rule always succeeds.
    result_ = result_ && report_error_(builder_, set_variable_19_1(builder_, level_ + 1));
    // "pinned_" comes first and "result_" last so that, once the keyword matched, this clause is
    // still parsed even if an earlier clause failed; putting "result_" first would short-circuit
    // it away.
    result_ = pinned_ && report_error_(builder_, set_variable_19_2(builder_, level_ + 1)) && result_;
    // Same ordering as above, without the error report wrapper, as the last clause of the rule.
    result_ = pinned_ && set_variable_19_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_variable_19_1_0?
  private static boolean set_variable_19_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1")) return false;
    // The result is ignored on purpose: an absent DEPTH clause is not an error, so this always
    // returns true.
    set_variable_19_1_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_DEPTH set_variable_19_1_0_1
  private static boolean set_variable_19_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_DEPTH);
    pinned_ = result_; // pin = 1
    // After DEPTH the rule is pinned, so a missing ALL or number is an error here, not a reason to
    // skip the clause.
    result_ = result_ && set_variable_19_1_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_ALL | Number
  private static boolean set_variable_19_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL is checked before a number; each alternative starts from the same position because a
    // failed attempt consumes nothing.
    result_ = consumeToken(builder_, OrapTypes.ORAP_ALL);
    if (!result_) {
      result_ = parseNumber(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // set_variable_19_2_0?
  private static boolean set_variable_19_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_2")) return false;
    // Optional LINENUM clause; its absence still yields true.
    set_variable_19_2_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_LINENUM on_off
  private static boolean set_variable_19_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_LINENUM);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_variable_19_3_0?
  private static boolean set_variable_19_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_3")) return false;
    // Optional INDENT clause; its absence still yields true.
    set_variable_19_3_0(builder_, level_ + 1);
    return true;
  }

  // ORAP_INDENT on_off
  private static boolean set_variable_19_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_19_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_INDENT);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * ORAP_ECHO on_off
   */
  private static boolean set_variable_20(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_20")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_ECHO);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * (ORAP_EDITFILE | ORAP_EDITF) file_name_ext
   */
  private static boolean set_variable_21(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_21")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_21_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // After EDITFILE or EDITF is consumed, a missing file name is reported under this rule rather
    // than rewound.
    result_ = result_ && file_name_ext(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_EDITFILE | ORAP_EDITF
  private static boolean set_variable_21_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_21_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_EDITFILE);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_EDITF);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * (ORAP_EMBEDDED | ORAP_EMB) on_off
   */
  private static boolean set_variable_22(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_22")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_22_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_EMBEDDED | ORAP_EMB
  private static boolean set_variable_22_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_22_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_EMBEDDED);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_EMB);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * (ORAP_ESCAPE | ORAP_ESC) (&quot;\&quot; | on_off | non_separator)
   */
  private static boolean set_variable_23(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_23_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_23_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_ESCAPE | ORAP_ESC
  private static boolean set_variable_23_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_ESCAPE);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_ESC);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // "\" | on_off | non_separator
  private static boolean set_variable_23_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_23_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The Java literal "\\" is a single backslash character, matching the grammar's "\"
    // alternative.
    result_ = consumeToken(builder_, "\\");
    if (!result_) {
      result_ = on_off(builder_, level_ + 1);
    }
    if (!result_) {
      // Catch-all value, tried only after the backslash literal and on_off both fail.
      result_ = consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * (ORAP_FEEDBACK | ORAP_FEED) (Number | on_off)
   */
  private static boolean set_variable_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_24")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_24_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_24_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_FEEDBACK | ORAP_FEED
  private static boolean set_variable_24_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_24_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_FEEDBACK);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_FEED);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Number | on_off
  private static boolean set_variable_24_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_24_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A number is tried before on_off, so a numeric argument is never offered to the on/off rule.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      result_ = on_off(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * ORAP_FLAGGER (ORAP_OFF | ORAP_ENTRY | (ORAP_INTERMEDIATE | ORAP_INTERMED) | ORAP_FULL)
   */
  private static boolean set_variable_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, OrapTypes.ORAP_FLAGGER);
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_25_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_OFF | ORAP_ENTRY | (ORAP_INTERMEDIATE | ORAP_INTERMED) | ORAP_FULL
  private static boolean set_variable_25_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order, each from the same position, and the first match wins.
    result_ = consumeToken(builder_, OrapTypes.ORAP_OFF);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_ENTRY);
    }
    if (!result_) {
      // INTERMEDIATE and INTERMED form one nested alternative, so either spelling counts as the
      // third choice.
      result_ = set_variable_25_1_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_FULL);
    }
    if (!result_) {
      // Rewinding on total failure leaves the builder where it was, so the pinned caller records
      // the error at the right token.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORAP_INTERMEDIATE | ORAP_INTERMED
  private static boolean set_variable_25_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_25_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_INTERMEDIATE);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_INTERMED);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * (ORAP_FLUSH | ORAP_FLU) on_off
   */
  private static boolean set_variable_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_26")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable_26_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORAP_FLUSH | ORAP_FLU
  private static boolean set_variable_26_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_variable_26_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, OrapTypes.ORAP_FLUSH);
    if (!result_) {
      result_ = consumeToken(builder_, OrapTypes.ORAP_FLU);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Wraps non_separator as a Parser object so consumeAllTokensUpTo can take it as an argument; the
  // shared static instance is reused by every caller.
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      // The level is raised by one here as well, so the recursion guard sees the extra depth of
      // this indirect call.
      return non_separator(builder_, level_ + 1);
    }
  };
}
