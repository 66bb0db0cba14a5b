package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parse rules of the Oracle DDL parser for type elements: the length-bearing type forms
 * and the other type variants with optional length, charset, interval and reference parts.
 */
public class OraDdlParsing {
  // ( ORA_RAW | ORA_VARCHAR charset_option_opt )?
  private static boolean type_element_inner_other_4_1(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once level_ passes its limit. Every nested call passes
    // level_ + 1 so that this depth keeps growing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_4_1")) return false;
    // The result is ignored because this part is optional. The inner choice rolls back its own
    // marker on failure, so nothing is consumed when neither ORA_RAW nor ORA_VARCHAR is present.
    type_element_inner_other_4_1_0(builder_, level_ + 1);
    return true;
  }

  // ORA_RAW | ORA_VARCHAR charset_option_opt
  private static boolean type_element_inner_other_4_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_4_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The choice is ordered and the first match wins. Each alternative starts with a different
    // token, so only one of them can match at a given position.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_RAW);
    if (!result_) {
      result_ = type_element_inner_other_4_1_0_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORA_VARCHAR charset_option_opt
  private static boolean type_element_inner_other_4_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_4_1_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each pinned sequence opens its own error-recording section, and it must be closed by the
    // matching exitErrorRecordingSection below. An early return between the two would leave the
    // section unbalanced.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && charset_option_opt(builder_, level_ + 1);
    // The marker rolls back only if ORA_VARCHAR itself did not match. After the pin, consumed
    // tokens stay in the tree and errors are left for exitErrorRecordingSection to handle.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller that this alternative owns the input, even if
    // charset_option_opt failed. An enclosing choice therefore stops here instead of trying later
    // alternatives.
    return result_ || pinned_;
  }

  // ORA_TIMESTAMP length_definition? ( ORA_WITH ORA_LOCAL? ORA_TIME ORA_ZONE )?
  private static boolean type_element_inner_other_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TIMESTAMP);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_other_6_1(builder_, level_ + 1));
    // type_element_inner_other_6_2 always returns true, so the result here depends only on
    // result_. It is still called after a failed length so that a trailing WITH ... TIME ZONE is
    // consumed.
    result_ = pinned_ && type_element_inner_other_6_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_other_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_1")) return false;
    // The optional wrapper always returns true. A missing length leaves ORA_TIMESTAMP valid on its
    // own.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ( ORA_WITH ORA_LOCAL? ORA_TIME ORA_ZONE )?
  private static boolean type_element_inner_other_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_2")) return false;
    type_element_inner_other_6_2_0(builder_, level_ + 1);
    return true;
  }

  // ORA_WITH ( ORA_LOCAL )? ORA_TIME ORA_ZONE
  private static boolean type_element_inner_other_6_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_WITH);
    pinned_ = result_; // pin = 1
    // ORA_LOCAL is optional, so this step never fails. After ORA_WITH, only the ORA_TIME ORA_ZONE
    // pair can make the result false.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_other_6_2_0_1(builder_, level_ + 1));
    // Pin -1 means the pair gets no pin of its own. A missing ORA_TIME or ORA_ZONE is reported,
    // and the sequence stays committed through ORA_WITH.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_TIME, OraTypes.ORA_ZONE)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_LOCAL?
  private static boolean type_element_inner_other_6_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_6_2_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    return true;
  }

  // ORA_INTERVAL
  //                   ( ORA_DAY length_definition? ORA_TO ORA_SECOND length_definition?
  //                   | ORA_YEAR length_definition? ORA_TO ORA_MONTH
  //                   )
  private static boolean type_element_inner_other_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_INTERVAL);
    pinned_ = result_; // pin = 1
    // If neither ORA_DAY nor ORA_YEAR follows, result_ becomes false. ORA_INTERVAL is still kept
    // because of the pin.
    result_ = result_ && type_element_inner_other_7_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_DAY length_definition? ORA_TO ORA_SECOND length_definition?
  //               | ORA_YEAR length_definition? ORA_TO ORA_MONTH
  private static boolean type_element_inner_other_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ORA_DAY and ORA_YEAR pin their own alternatives. A DAY form that breaks after DAY therefore
    // returns true here and the YEAR form is never tried.
    result_ = type_element_inner_other_7_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_inner_other_7_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORA_DAY length_definition? ORA_TO ORA_SECOND length_definition?
  private static boolean type_element_inner_other_7_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DAY);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_other_7_1_0_1(builder_, level_ + 1));
    // The call comes first so that TO SECOND is still matched after a failed leading
    // length_definition, and the trailing length after it is parsed too.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_TO, OraTypes.ORA_SECOND)) && result_;
    // The trailing length is optional and always succeeds. For "DAY(2) TO SECOND(6)" both lengths
    // attach to this element.
    result_ = pinned_ && type_element_inner_other_7_1_0_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_other_7_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // length_definition?
  private static boolean type_element_inner_other_7_1_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1_0_4")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_YEAR length_definition? ORA_TO ORA_MONTH
  private static boolean type_element_inner_other_7_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_YEAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_other_7_1_1_1(builder_, level_ + 1));
    // The YEAR form takes no length after ORA_MONTH. For "YEAR(4) TO MONTH(2)", "(2)" is left for
    // the caller.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_TO, OraTypes.ORA_MONTH)) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_other_7_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_7_1_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ORA_CLOB charset_option_opt
  private static boolean type_element_inner_other_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CLOB);
    pinned_ = result_; // pin = 1
    // charset_option_opt is the only part after ORA_CLOB, so its result alone decides result_. The
    // pin still keeps the keyword.
    result_ = result_ && charset_option_opt(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_UROWID
  // length_definition?
  private static boolean type_element_inner_other_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_UROWID);
    pinned_ = result_; // pin = 1
    // The wrapped length_definition is optional, so after ORA_UROWID this step always succeeds.
    result_ = result_ && type_element_inner_other_13_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_inner_other_13_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_13_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // ( ORA_NUMERIC | ORA_DECIMAL | ORA_DEC )
  // length_and_opt_precision?
  private static boolean type_element_inner_other_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin here covers the whole keyword choice. Any of NUMERIC, DECIMAL or DEC commits the
    // rule, and length_and_opt_precision after it is optional.
    result_ = type_element_inner_other_14_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_inner_other_14_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_NUMERIC | ORA_DECIMAL | ORA_DEC
  private static boolean type_element_inner_other_14_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_14_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NUMERIC);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DECIMAL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEC);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // length_and_opt_precision?
  private static boolean type_element_inner_other_14_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_14_1")) return false;
    length_and_opt_precision(builder_, level_ + 1);
    return true;
  }

  // ORA_DOUBLE ORA_PRECISION
  private static boolean type_element_inner_other_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pin 1 passed to consumeTokens commits the pair once ORA_DOUBLE matches. The method as a
    // whole also pins on that result, so a lone ORA_DOUBLE is not rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, OraTypes.ORA_DOUBLE, OraTypes.ORA_PRECISION);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_REF
  // type reference
  private static boolean type_element_inner_other_20(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other_20")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REF);
    pinned_ = result_; // pin = 1
    // The reference after ORA_REF is built as an SQL_TYPE_REFERENCE element. If it fails, ORA_REF
    // stays consumed because of the pin.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // type_element_inner_with_length_0
  //                              | type_element_inner_with_length_1
  //                              | type_element_inner_with_length_2
  //                              | type_element_inner_with_length_3
  //                              | type_element_inner_with_length_4
  //                              | type_element_inner_with_length_5
  //                              | type_element_inner_with_length_6
  static boolean type_element_inner_with_length(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_with_length")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "<type>" is the name this section gives the rule, for errors raised when no alternative
    // below matches.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<type>");
    // Every alternative pins on its leading keyword. A keyword that matches without a valid length
    // still ends the choice here, so a bare ORA_VARCHAR2 never reaches a later alternative.
    result_ = type_element_inner_with_length_0(builder_, level_ + 1);
    if (!result_) {
      result_ = type_element_inner_with_length_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_inner_with_length_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_inner_with_length_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_inner_with_length_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_inner_with_length_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = type_element_inner_with_length_6(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // This choice has no pin of its own, so it passes false. A failure returns false after the
    // rollback and leaves the input untouched for the caller.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // ORA_VARCHAR2
  // char_length_definition
  private static boolean type_element_inner_with_length_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_with_length_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARCHAR2);
    pinned_ = result_; // pin = 1
    // The length is required here, unlike the optional length_definition of the other type forms.
    // Without it the result is false, but the pin still keeps ORA_VARCHAR2.
    result_ = result_ && char_length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_NVARCHAR2
  // length_definition
  private static boolean type_element_inner_with_length_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_with_length_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NVARCHAR2);
    pinned_ = result_; // pin = 1
    // This form uses plain length_definition, not char_length_definition, so it takes a different
    // length syntax from ORA_VARCHAR2.
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_CHARACTER ORA_VARYING? char_length_definition
  private static boolean type_element_inner_with_length_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_with_length_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CHARACTER);
    pinned_ = result_; // pin = 1
    // report_error_ records a failure but still lets the sequence go on. Here the wrapped optional
    // always succeeds, so result_ stays true once ORA_CHARACTER has matched.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_inner_with_length_2_1(builder_, level_ + 1));
    // The call comes before "&& result_" so that char_length_definition is still parsed after a
    // failed ORA_VARYING step. With the operands the other way round, a false result_ would skip
    // the length entirely and leave its tokens for the caller.
    result_ = pinned_ && char_length_definition(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ORA_VARYING?
  private static boolean type_element_inner_with_length_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_with_length_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_VARYING);
    return true;
  }
}
