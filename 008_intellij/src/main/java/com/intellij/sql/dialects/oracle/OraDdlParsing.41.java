package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment", "SameParameterValue", "Duplicates"})
public class OraDdlParsing {

  // This is the length-required form of CHAR/NCHAR. Unlike type_element_inner_with_opt_length_3,
  // VARYING here must be followed by a length.
  private static boolean type_element_inner_with_length_3(PsiBuilder builder_, int level_) {
    // The guard runs before any marker is created, so a rejected call fails without consuming
    // input.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_inner_with_length_3_0(builder_, level_ + 1);
    // This pins on the CHAR/NCHAR group, the same way the single-keyword rules pin with pin = 1.
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_length_3_1(builder_, level_ + 1);
    // Input is rewound only when nothing was pinned. After the pin, the consumed tokens stay in
    // the tree so the partial type is kept alongside the recorded error.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After the leading token is consumed, the rule reports success even if the tail failed. This
    // makes an enclosing choice stop here instead of trying other alternatives on input that is
    // already consumed.
    return result_ || pinned_;
  }

  // ORA_CHAR | ORA_NCHAR
  private static boolean type_element_inner_with_length_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) result_ = consumeToken(builder_, ORA_NCHAR);
    // If neither keyword matched, the input is rewound so the caller sees nothing consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (char_length_definition | VARYING char_length_definition)?
  private static boolean type_element_inner_with_length_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1")) return false;
    // The inner result is ignored, so an absent length still leaves this optional part successful.
    type_element_inner_with_length_3_1_0(builder_, level_ + 1);
    return true;
  }

  // char_length_definition | VARYING char_length_definition
  private static boolean type_element_inner_with_length_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = char_length_definition(builder_, level_ + 1);
    // The VARYING form is tried only after a bare length fails at the same position.
    if (!result_) result_ = type_element_inner_with_length_3_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARYING char_length_definition
  private static boolean type_element_inner_with_length_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_3_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARYING);
    // For CHAR VARYING with no length, VARYING is already consumed, so this returns true with the
    // missing length left to error recording rather than rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VARCHAR char_length_definition
  private static boolean type_element_inner_with_length_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NATIONAL (CHARACTER | CHAR) VARYING? char_length_definition
  private static boolean type_element_inner_with_length_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_NATIONAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element_inner_with_length_5_1(builder_, level_ + 1));
    // Each later part runs whenever pinned_ is set, even after an earlier part failed, because
    // result_ is placed last in the conjunction. So NATIONAL VARYING followed by a length still
    // parses the length after the missing CHARACTER/CHAR.
    result_ = pinned_ && report_error_(builder_, type_element_inner_with_length_5_2(builder_, level_ + 1)) && result_;
    // The length is required here. Its failure leaves result_ false, and exitErrorRecordingSection
    // receives that together with the pin.
    result_ = pinned_ && char_length_definition(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CHARACTER | CHAR
  private static boolean type_element_inner_with_length_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARYING?
  private static boolean type_element_inner_with_length_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_5_2")) return false;
    // VARYING is consumed if present, and the rule succeeds either way.
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  // ORA_RAW length_definition
  private static boolean type_element_inner_with_length_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_length_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_RAW);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_VARCHAR2 char_length_definition? | ORA_NVARCHAR2 length_definition? | CHARACTER VARYING? char_length_definition? |
  //                                                   (ORA_CHAR | ORA_NCHAR) (char_length_definition | VARYING char_length_definition?)? |
  //                                                   VARCHAR char_length_definition? | NATIONAL (CHARACTER | CHAR) VARYING? char_length_definition?
  //                                                   | type_element_inner_with_opt_length_6
  static boolean type_element_inner_with_opt_length(PsiBuilder builder_, int level_) {
    // This is the entry for type names whose length may be omitted. "<type>" is the label given to
    // the error-recording section for this choice.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    result_ = type_element_inner_with_opt_length_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_2(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_3(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_4(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_5(builder_, level_ + 1);
    // Alternatives are tried in order, and each one pins on its first keyword. Once a keyword
    // matches, later alternatives are never tried, even if the rest of that alternative fails. For
    // example, with NATIONAL followed by nothing, alternative 5 consumes NATIONAL, its
    // CHARACTER/CHAR part fails, it still returns true, and alternative 6 is not attempted.
    if (!result_) result_ = type_element_inner_with_opt_length_6(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    // The choice itself has no pin, so false is passed and an unmatched type fails with its marker
    // rolled back.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ORA_VARCHAR2 char_length_definition?
  private static boolean type_element_inner_with_opt_length_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARCHAR2);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_0_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_0_1")) return false;
    // An absent length is not an error, so the result is discarded and true is returned.
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_NVARCHAR2 length_definition?
  private static boolean type_element_inner_with_opt_length_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_NVARCHAR2);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_with_opt_length_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // CHARACTER VARYING? char_length_definition?
  private static boolean type_element_inner_with_opt_length_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CHARACTER);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element_inner_with_opt_length_2_1(builder_, level_ + 1));
    // Both parts after CHARACTER are optional and always return true, so this alternative succeeds
    // whenever CHARACTER is consumed.
    result_ = pinned_ && type_element_inner_with_opt_length_2_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VARYING?
  private static boolean type_element_inner_with_opt_length_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2_1")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_2_2")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // (ORA_CHAR | ORA_NCHAR) (char_length_definition | VARYING char_length_definition?)?
  private static boolean type_element_inner_with_opt_length_3(PsiBuilder builder_, int level_) {
    // This has the same shape as type_element_inner_with_length_3, but VARYING may stand without a
    // length here.
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = type_element_inner_with_opt_length_3_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_inner_with_opt_length_3_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_CHAR | ORA_NCHAR
  private static boolean type_element_inner_with_opt_length_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) result_ = consumeToken(builder_, ORA_NCHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (char_length_definition | VARYING char_length_definition?)?
  private static boolean type_element_inner_with_opt_length_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1")) return false;
    type_element_inner_with_opt_length_3_1_0(builder_, level_ + 1);
    return true;
  }

  // char_length_definition | VARYING char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = char_length_definition(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_with_opt_length_3_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARYING char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARYING);
    pinned_ = result_; // pin = 1
    // The length after VARYING is optional here, so NCHAR VARYING on its own succeeds.
    result_ = result_ && type_element_inner_with_opt_length_3_1_0_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_3_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_3_1_0_1_1")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // VARCHAR char_length_definition?
  private static boolean type_element_inner_with_opt_length_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_VARCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_with_opt_length_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_4_1")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  // NATIONAL (CHARACTER | CHAR) VARYING? char_length_definition?
  private static boolean type_element_inner_with_opt_length_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_NATIONAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, type_element_inner_with_opt_length_5_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, type_element_inner_with_opt_length_5_2(builder_, level_ + 1)) && result_;
    // Unlike type_element_inner_with_length_5, the trailing length is optional, so after NATIONAL
    // only the CHARACTER/CHAR part can fail.
    result_ = pinned_ && type_element_inner_with_opt_length_5_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CHARACTER | CHAR
  private static boolean type_element_inner_with_opt_length_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_CHARACTER);
    if (!result_) result_ = consumeToken(builder_, ORA_CHAR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VARYING?
  private static boolean type_element_inner_with_opt_length_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_2")) return false;
    consumeToken(builder_, ORA_VARYING);
    return true;
  }

  // char_length_definition?
  private static boolean type_element_inner_with_opt_length_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_inner_with_opt_length_5_3")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

}
