package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Hand-off point for the ASE SET statement rules. Every rule method follows one protocol: return
 * true only after consuming its whole form, otherwise roll the builder back to where it started,
 * so a caller can try its next alternative from the same position.
 */
public class AseOtherParsing {

  private static boolean standard_on_off_property_4(PsiBuilder builder_, int level_) {
    // recursion_guard_ reports failure when nesting gets too deep. Returning false here makes the
    // rule fail instead of overflowing the stack.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_4"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ARITHIGNORE);
    result_ = result_ && standard_on_off_property_4_1(builder_, level_ + 1);
    // On failure, rewind to the mark so nothing consumed by a partial match stays in the tree. The
    // alternatives in standard_set rely on this.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_4_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_4_1"))
      return false;
    // This token is optional. Its result is ignored and the rule always succeeds, so the first
    // token alone is accepted as well as both tokens together.
    AseGeneratedParserUtil.consumeToken(builder_, ASE_ARITH_OVERFLOW);
    return true;
  }

  private static boolean standard_on_off_property_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_6"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three tokens must appear in this order. A partial sequence fails and is rolled back.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_CLOSE, ASE_ON, ASE_ENDTRAN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_26(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_26"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_IDENTITY_INSERT);
    // A table reference is required after the keyword. The keyword alone rolls back.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_27(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_27"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_IDENTITY_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_28(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_28"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OFFSETS);
    result_ = result_ && standard_on_off_property_28_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_28_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_28_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SELECT);
    // Ordered choice: the first token that matches wins, and the rest are not tried.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FROM);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ORDER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMPUTE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_STATEMENT_TOKEN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PARAM);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXECUTE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PLAN);
    result_ = result_ && standard_on_off_property_29_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Three forms are tried in order. First DUMP or LOAD with an optional name, then the EXISTS
    // CHECK pair, then REPLACE alone.
    result_ = standard_on_off_property_29_1_0(builder_, level_ + 1);
    if (!result_) result_ = standard_on_off_property_29_1_1(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REPLACE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_on_off_property_29_1_0_0(builder_, level_ + 1);
    result_ = result_ && standard_on_off_property_29_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DUMP);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LOAD);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_on_off_property_29_1_0_1_0(builder_, level_ + 1);
    // If no on_off match follows DUMP/LOAD, the next token must be an identifier, which is
    // consumed as the name.
    if (!result_) result_ = AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_29_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_0_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This is a pure lookahead. on_off is parsed only to see whether it matches, then the marker
    // is always rolled back, so no input is consumed. That leaves the on_off token for the
    // trailing on_off in standard_on_off_set. For example, with PLAN DUMP ON, DUMP is consumed
    // here, ON is only peeked, and the outer rule then consumes ON. Without the rollback, ON would
    // be eaten twice and the outer on_off would fail.
    AseGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = on_off(builder_, level_ + 1);
    marker_.rollbackTo();
    // The lookahead's result decides success even though the marker was already rewound.
    result_ = AseGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  private static boolean standard_on_off_property_29_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_29_1_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_EXISTS, ASE_CHECK);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_31(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ROLE);
    result_ = result_ && standard_on_off_property_31_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_31_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    // A role is given either as a string literal or as a role reference. The reference form may
    // carry a password clause.
    if (!result_) result_ = standard_on_off_property_31_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_31_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    result_ = result_ && standard_on_off_property_31_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_31_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_31_1_1_1"))
      return false;
    // The password clause is optional. Its result is ignored and the rule always succeeds.
    AseDdlParsing.with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean standard_on_off_property_37(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_37"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_STATISTICS);
    result_ = result_ && standard_on_off_property_37_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_property_37_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_property_37_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SIMULATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_IO);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SUBQUERYCACHE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TIME);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PLANCOST);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // standard_on_off_property (',' standard_on_off_property)* on_off
  static boolean standard_on_off_set(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_on_off_property(builder_, level_ + 1);
    result_ = result_ && standard_on_off_set_1(builder_, level_ + 1);
    result_ = result_ && on_off(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_on_off_set_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set_1"))
      return false;
    // Zero-or-more loop over ", property" pairs. It always returns true, so an empty tail is fine.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (standard_on_off_set_1_0(builder_, level_ + 1)) {
        int next_offset_ = builder_.getCurrentOffset();
        // An iteration that succeeded without advancing would loop forever. The guard reports it
        // and the loop stops.
        if (offset_ == next_offset_) {
          AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "standard_on_off_set_1");
          break;
        }
        offset_ = next_offset_;
      }
      else {
        break;
      }
    }
    return true;
  }

  private static boolean standard_on_off_set_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_on_off_set_1_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // A comma with no valid property after it fails and is rolled back, so the comma is left
    // unconsumed for the enclosing rule.
    result_ = result_ && standard_on_off_property(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean standard_set(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Ordered choice over every SET form, where the first success wins. standard_on_off_set is
    // tried first. Any form whose leading tokens overlap a later alternative must keep its place
    // ahead of it, or the later alternative would never be reached for that input.
    result_ = standard_on_off_set(builder_, level_ + 1);
    if (!result_) result_ = standard_set_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_3(builder_, level_ + 1);
    if (!result_) result_ = standard_set_4(builder_, level_ + 1);
    if (!result_) result_ = standard_set_5(builder_, level_ + 1);
    if (!result_) result_ = standard_set_6(builder_, level_ + 1);
    if (!result_) result_ = standard_set_7(builder_, level_ + 1);
    if (!result_) result_ = standard_set_8(builder_, level_ + 1);
    if (!result_) result_ = standard_set_9(builder_, level_ + 1);
    if (!result_) result_ = standard_set_10(builder_, level_ + 1);
    if (!result_) result_ = standard_set_11(builder_, level_ + 1);
    if (!result_) result_ = standard_set_12(builder_, level_ + 1);
    if (!result_) result_ = standard_set_13(builder_, level_ + 1);
    if (!result_) result_ = standard_set_14(builder_, level_ + 1);
    if (!result_) result_ = standard_set_15(builder_, level_ + 1);
    if (!result_) result_ = standard_set_16(builder_, level_ + 1);
    // These two options are bare keywords with no argument.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OPTTIMEOUTLIMIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PRINT_MINLOGGED_MODE_OVERRIDE);
    if (!result_) result_ = standard_set_19(builder_, level_ + 1);
    if (!result_) result_ = standard_set_20(builder_, level_ + 1);
    if (!result_) result_ = standard_set_21(builder_, level_ + 1);
    if (!result_) result_ = standard_set_22(builder_, level_ + 1);
    if (!result_) result_ = standard_set_23(builder_, level_ + 1);
    if (!result_) result_ = standard_set_24(builder_, level_ + 1);
    if (!result_) result_ = standard_set_25(builder_, level_ + 1);
    if (!result_) result_ = standard_set_26(builder_, level_ + 1);
    if (!result_) result_ = standard_set_27(builder_, level_ + 1);
    if (!result_) result_ = standard_set_28(builder_, level_ + 1);
    if (!result_) result_ = standard_set_29(builder_, level_ + 1);
    if (!result_) result_ = standard_set_30(builder_, level_ + 1);
    if (!result_) result_ = standard_set_31(builder_, level_ + 1);
    if (!result_) result_ = standard_set_32(builder_, level_ + 1);
    if (!result_) result_ = standard_set_33(builder_, level_ + 1);
    if (!result_) result_ = standard_set_34(builder_, level_ + 1);
    if (!result_) result_ = standard_set_35(builder_, level_ + 1);
    if (!result_) result_ = standard_set_36(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Requires all four parts in order: BULK, then ARRAY or BATCH, then SIZE, then a number. For
    // example, BULK ARRAY SIZE 100 matches. Leaving out SIZE or the number rolls back the whole
    // form.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BULK);
    result_ = result_ && standard_set_1_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_SIZE);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_1_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ARRAY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BATCH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BUILTIN_DATE_STRINGS);
    // The keyword must be followed by a number. The keyword alone does not match.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean standard_set_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_3"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CHAR_CONVERT);
    // The remainder after CHAR_CONVERT is delegated to standard_set_3_1. Failure there also undoes
    // the CHAR_CONVERT token.
    result_ = result_ && standard_set_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
