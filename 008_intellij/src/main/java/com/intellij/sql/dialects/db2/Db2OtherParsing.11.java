package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

public class Db2OtherParsing {

  /**
   * Parses DB2_CURRENT followed by exactly one of the special-register forms in standard_set_2_1.
   */
  private static boolean standard_set_2(PsiBuilder builder_, int level_) {
    // When nesting is too deep, this fails before creating a marker or consuming any token.
    if (!recursion_guard_(builder_, level_, "standard_set_2")) return false;
    boolean result_ = false;
    // pinned_ is never set to true in this method. A failure after DB2_CURRENT therefore always
    // rolls the builder back, and the caller may try something else.
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && standard_set_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      // rollbackTo restores the builder to where the marker was made, so a failed attempt leaves
      // no consumed tokens for the next alternative.
      marker_.rollbackTo();
    }
    else {
      // drop keeps the consumed tokens but adds no tree node of its own.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // With pinned_ always false, this returns true only when both DB2_CURRENT and a tail
    // alternative matched.
    return result_ || pinned_;
  }

  private static boolean standard_set_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_set_2_1_0(builder_, level_ + 1);
    // Order matters because most alternatives are pinned. One that matches its leading keywords
    // returns true even when its value is wrong, so later alternatives are never tried for that
    // input.
    if (!result_) result_ = standard_set_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_3(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_4(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_5(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_6(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_7(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_8(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_9(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_10(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_11(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_12(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_13(builder_, level_ + 1);
    // This alternative comes last, so it only sees input whose leading tokens none of the specific
    // alternatives above accepted.
    if (!result_) result_ = standard_set_current_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean standard_set_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // All three tokens must appear in this order right after DB2_CURRENT, for example DB2_DECFLOAT
    // DB2_ROUNDING DB2_MODE followed by DB2_ROUND_HALF_UP.
    result_ = consumeTokens(builder_, 0, DB2_DECFLOAT, DB2_ROUNDING, DB2_MODE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // Pinning here means that once these keywords and eq_opt have matched, a bad value no longer
    // rolls back: the partial parse is kept, reported as an error, and this method still returns
    // true.
    pinned_ = result_;
    result_ = result_ && standard_set_2_1_0_4(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // This returns true in two cases: a full match, or a match that was pinned but then failed on
    // the value. Callers cannot tell the two apart from the return value.
    return result_ || pinned_;
  }

  private static boolean standard_set_2_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROUND_CEILING);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_DOWN);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_FLOOR);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_HALF_EVEN);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_HALF_UP);
    // The named rounding tokens are tried first. Any string literal is accepted after them, and
    // its content is not checked here.
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean standard_set_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DEGREE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_2_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_EXPLAIN);
    result_ = result_ && standard_set_2_1_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_2_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DB2_MODE and DB2_SNAPSHOT start with different tokens, so at most one of these alternatives
    // can get past its first token.
    result_ = standard_set_2_1_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean standard_set_2_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_MODE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && standard_set_2_1_2_1_0_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_2_1_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    if (!result_) result_ = consumeToken(builder_, DB2_YES);
    if (!result_) result_ = consumeToken(builder_, DB2_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, DB2_REOPT);
    // The DB2_RECOMMEND/DB2_EVALUATE forms are accepted only after DB2_MODE; the DB2_SNAPSHOT
    // value list below has no such branch.
    if (!result_) result_ = standard_set_2_1_2_1_0_2_4(builder_, level_ + 1);
    // A variable reference is tried last, so a token that one of the keyword alternatives above
    // accepts is never parsed as a variable.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean standard_set_2_1_2_1_0_2_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = standard_set_2_1_2_1_0_2_4_0(builder_, level_ + 1);
    // Nothing in this sequence is pinned. DB2_RECOMMEND without a following DB2_INDEXES or
    // DB2_PARTITIONINGS rolls back, and the variable-reference alternative is tried next.
    result_ = result_ && standard_set_2_1_2_1_0_2_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_2_1_2_1_0_2_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_RECOMMEND);
    if (!result_) result_ = consumeToken(builder_, DB2_EVALUATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean standard_set_2_1_2_1_0_2_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INDEXES);
    if (!result_) result_ = consumeToken(builder_, DB2_PARTITIONINGS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean standard_set_2_1_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_SNAPSHOT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && standard_set_2_1_2_1_1_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_2_1_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    if (!result_) result_ = consumeToken(builder_, DB2_YES);
    if (!result_) result_ = consumeToken(builder_, DB2_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, DB2_REOPT);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean standard_set_2_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DB2_FEDERATED, DB2_ASYNCHRONY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && standard_set_2_1_3_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_2_1_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_3_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ANY);
    // DB2_ANY is tried before a number, so it never reaches parseNumber.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean standard_set_2_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DB2_IMPLICIT, DB2_XMLPARSE, DB2_OPTION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_2_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LOCALE);
    // Either DB2_LC_MESSAGES or DB2_LC_TIME must follow DB2_LOCALE. Missing both rolls back fully,
    // because the pin is set only after eq_opt.
    result_ = result_ && standard_set_2_1_5_1(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_2_1_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LC_MESSAGES);
    if (!result_) result_ = consumeToken(builder_, DB2_LC_TIME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean standard_set_2_1_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_MAINTAINED);
    result_ = result_ && standard_set_2_1_6_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TYPES);
    result_ = result_ && standard_set_2_1_6_3(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // The pin comes only after the whole keyword run, DB2_MAINTAINED, optional DB2_TABLE,
    // DB2_TYPES, then the optional part and eq_opt. A mismatch anywhere before that rolls back
    // without an error.
    pinned_ = result_;
    result_ = result_ && standard_set_2_1_6_5(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean standard_set_2_1_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_1")) return false;
    // DB2_TABLE is optional, so its absence is not a failure. This returns false only when the
    // recursion guard trips.
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  private static boolean standard_set_2_1_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_3")) return false;
    // The result of this call is ignored, so the step always counts as matched.
    standard_set_2_1_6_3_0(builder_, level_ + 1);
    return true;
  }

}
