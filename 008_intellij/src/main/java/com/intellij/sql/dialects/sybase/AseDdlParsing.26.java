package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Parser rules for the Sybase ASE column type element and its helper rules,
 * which match the individual type keywords and their optional length or
 * precision clauses.
 */
public class AseDdlParsing {

  /**
   * Matches one column type: a built-in type keyword, possibly with a length or precision clause,
   * or else a user-defined type. Alternatives are tried in the order written and the first match
   * wins, so reordering them changes which rule claims a token sequence.
   */
  public static boolean type_element(PsiBuilder builder_, int level_) {
    // A failed recursion guard counts as no match, and nothing has been consumed or marked yet.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    // The marker is opened before any alternative runs, so a failed attempt can rewind the builder
    // to the start of the type.
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section is labelled "<type>", so a failure here is recorded against the type element as
    // a whole.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // Plain keyword types take no clause and consume exactly one token.
    result_ = consumeToken(builder_, ASE_BIGINT);
    if (!result_) result_ = consumeToken(builder_, ASE_INTEGER);
    if (!result_) result_ = consumeToken(builder_, ASE_INT);
    if (!result_) result_ = consumeToken(builder_, ASE_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, ASE_TINYINT);
    // From here most sub-rules are pinned at their first token. Once that token is consumed they
    // report success even if the rest does not follow, so the alternatives after them are not
    // tried.
    if (!result_) result_ = type_element_5(builder_, level_ + 1);
    if (!result_) result_ = type_element_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_7(builder_, level_ + 1);
    if (!result_) result_ = type_element_8(builder_, level_ + 1);
    if (!result_) result_ = type_element_9(builder_, level_ + 1);
    if (!result_) result_ = type_element_10(builder_, level_ + 1);
    if (!result_) result_ = type_element_11(builder_, level_ + 1);
    if (!result_) result_ = type_element_12(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_REAL);
    if (!result_) result_ = consumeToken(builder_, ASE_SMALLMONEY);
    if (!result_) result_ = consumeToken(builder_, ASE_MONEY);
    if (!result_) result_ = consumeToken(builder_, ASE_SMALLDATETIME);
    if (!result_) result_ = consumeToken(builder_, ASE_DATETIME);
    if (!result_) result_ = consumeToken(builder_, ASE_DATE);
    if (!result_) result_ = consumeToken(builder_, ASE_TIME);
    if (!result_) result_ = type_element_20(builder_, level_ + 1);
    if (!result_) result_ = type_element_21(builder_, level_ + 1);
    if (!result_) result_ = type_element_22(builder_, level_ + 1);
    if (!result_) result_ = type_element_23(builder_, level_ + 1);
    if (!result_) result_ = type_element_24(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_UNICHAR);
    if (!result_) result_ = type_element_26(builder_, level_ + 1);
    if (!result_) result_ = type_element_27(builder_, level_ + 1);
    if (!result_) result_ = type_element_28(builder_, level_ + 1);
    if (!result_) result_ = type_element_29(builder_, level_ + 1);
    if (!result_) result_ = type_element_30(builder_, level_ + 1);
    if (!result_) result_ = type_element_31(builder_, level_ + 1);
    if (!result_) result_ = type_element_32(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_TEXT);
    if (!result_) result_ = consumeToken(builder_, ASE_UNITEXT);
    if (!result_) result_ = type_element_35(builder_, level_ + 1);
    if (!result_) result_ = type_element_36(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_IMAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_BIT);
    // user_type is tried last, so every keyword alternative above gets the first claim on the
    // token.
    if (!result_) result_ = user_type(builder_, level_ + 1);
    // Only a successful match becomes an ASE_TYPE_ELEMENT node. On failure the builder rewinds to
    // where the type began, so the caller sees no consumed tokens.
    if (result_) {
      marker_.done(ASE_TYPE_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule passes false for pinned, so its final result is simply whether some alternative
    // matched.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

    /**
     * Matches the two-token sequence UNSIGNED BIGINT, with no length clause.
     */
    private static boolean type_element_5(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_5")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_UNSIGNED,ASE_BIGINT);
    pinned_=result_;
    // pinned_ mirrors result_ here, so the marker is rolled back exactly when the token pair did
    // not match and kept otherwise.
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    // Because pinned_ equals result_, this returns the match result unchanged.
    return result_||pinned_;
  }

    private static boolean type_element_6(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_6")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // Same shape as type_element_5, with the ASE_INSIGNED token before ASE_INT.
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_INSIGNED,ASE_INT);
    pinned_=result_;
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_7(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_7")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_UNSIGNED,ASE_SMALLINT);
    pinned_=result_;
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_8(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // Once NUMERIC is consumed the rule is committed. The precision clause after it is optional.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_NUMERIC);
    pinned_=result_; // pin = 1
    result_=result_&&type_element_8_1(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

  // length_and_precision_definition
    private static boolean type_element_8_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8_1")) return false;
    // The clause's own result is ignored and true is returned, so NUMERIC matches both with and
    // without a precision clause.
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

    private static boolean type_element_9(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // Same as the NUMERIC rule: DECIMAL commits the rule and any precision clause is optional.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_DECIMAL);
    pinned_=result_; // pin = 1
    result_=result_&&type_element_9_1(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

  // length_and_precision_definition
    private static boolean type_element_9_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9_1")) return false;
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

    private static boolean type_element_10(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // DEC follows the same pattern as NUMERIC and DECIMAL.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_DEC);
    pinned_=result_; // pin = 1
    result_=result_&&type_element_10_1(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

  // length_and_precision_definition
    private static boolean type_element_10_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10_1")) return false;
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

    private static boolean type_element_11(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // FLOAT accepts only the optional single length clause, not the length-and-precision form.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_FLOAT);
    pinned_=result_; // pin = 1
    result_=result_&&type_element_11_1(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

  // length_definition
    private static boolean type_element_11_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1")) return false;
    // As with the precision clauses, the length clause's result is discarded, so FLOAT alone
    // matches.
    length_definition(builder_, level_ + 1);
    return true;
  }

    private static boolean type_element_12(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // DOUBLE PRECISION is matched as a keyword pair with no length clause.
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_DOUBLE,ASE_PRECISION);
    pinned_=result_;
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_20(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_20")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // Unlike the numeric rules, the length clause here is required. A missing clause makes result_
    // false, but the pin keeps CHARACTER consumed, drops the marker instead of rewinding, and the
    // rule still returns true.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_CHARACTER);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_21(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_21")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // CHAR behaves like CHARACTER: the length clause is required, but the pin keeps the keyword on
    // failure.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_CHAR);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_22(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_22")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_VARCHAR);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_23(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_23")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // Two keywords are consumed before the required length clause. If the clause is missing,
    // result_ is false while pinned_ stays true, so the rule still reports success.
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_CHARACTER,ASE_VARYING);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_24(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_24")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_CHAR,ASE_VARYING);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_26(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_26")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_NCHAR);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_27(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_27")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // NATIONAL CHARACTER takes a required length clause and is handled like the single-keyword
    // character rules.
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_NATIONAL,ASE_CHARACTER);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_28(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_28")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    result_=AseGeneratedParserUtil.consumeTokens(builder_,1,ASE_NATIONAL,ASE_CHAR);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

    private static boolean type_element_29(PsiBuilder builder_, int level_) {
    if(!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_29")) {
    return false;
  }
    boolean result_=false;
    boolean pinned_=false;
    PsiBuilder.Marker marker_=builder_.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_,
    "_SECTION_GENERAL_",null);
    // NVARCHAR follows the same pinned, required-length pattern as VARCHAR.
    result_=AseGeneratedParserUtil.consumeToken(builder_,ASE_NVARCHAR);
    pinned_=result_; // pin = 1
    result_=result_&&length_definition(builder_,level_+1);
    if(!result_&&!pinned_){marker_.rollbackTo();}else{marker_.drop();}
    result_=AseGeneratedParserUtil.exitErrorRecordingSection(builder_,level_,result_,pinned_,
    "_SECTION_GENERAL_",null);
    return result_||pinned_;
  }

}
