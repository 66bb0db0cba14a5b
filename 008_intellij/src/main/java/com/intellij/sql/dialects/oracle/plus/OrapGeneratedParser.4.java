package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.plus.OrapGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Each rule method returns whether its part of the input matched. A rule that fails without being
 * pinned rewinds the builder to where it started, so the caller can try another alternative from
 * the same position.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OrapGeneratedParser implements PsiParser {

  private static boolean column_option_2(PsiBuilder builder_, int level_) {
    // Every rule fails at once when recursion_guard_ rejects level_. Each nested call passes
    // level_ + 1, so the depth grows by one per level of nesting.
    if (!recursion_guard_(builder_, level_, "column_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_ENTMAP);
    result_ = result_ && on_off(builder_, level_ + 1);
    // If ENTMAP matches but on_off does not, the rollback also un-consumes ENTMAP, so the whole
    // option fails and consumes nothing.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_FOLD_AFTER);
    if (!result_) result_ = consumeToken(builder_, ORAP_FOLD_A);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_FOLD_BEFORE);
    if (!result_) result_ = consumeToken(builder_, ORAP_FOLD_B);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_6_0(builder_, level_ + 1);
    // HEADING or HEA with no string after it fails as a whole, because the rollback below also
    // returns the keyword.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_HEADING);
    if (!result_) result_ = consumeToken(builder_, ORAP_HEA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_7_0(builder_, level_ + 1);
    result_ = result_ && column_option_7_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_JUSTIFY);
    if (!result_) result_ = consumeToken(builder_, ORAP_JUS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_7_1_0(builder_, level_ + 1);
    if (!result_) result_ = column_option_7_1_1(builder_, level_ + 1);
    if (!result_) result_ = column_option_7_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_LEFT);
    if (!result_) result_ = consumeToken(builder_, ORAP_L);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_CENTER);
    if (!result_) result_ = consumeToken(builder_, ORAP_C);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_7_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_7_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_RIGHT);
    if (!result_) result_ = consumeToken(builder_, ORAP_R);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_LIKE);
    result_ = result_ && column_option_8_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_8_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_8_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // An expression is tried first. A plain identifier is accepted only when parseExpression
    // reports failure.
    result_ = parseExpression(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NEWLINE);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEWL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_10_0(builder_, level_ + 1);
    // The name after NEW_VALUE or NEW_V is marked as a variable reference rather than a column.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_10_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_10_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NEW_VALUE);
    if (!result_) result_ = consumeToken(builder_, ORAP_NEW_V);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NOPRINT);
    if (!result_) result_ = consumeToken(builder_, ORAP_NOPRI);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_12")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_PRINT);
    if (!result_) result_ = consumeToken(builder_, ORAP_PRI);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_13")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_13_0(builder_, level_ + 1);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_13_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_13_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_NULL);
    if (!result_) result_ = consumeToken(builder_, ORAP_NUL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_14")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_option_14_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_14_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_14_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_OLD_VALUE);
    if (!result_) result_ = consumeToken(builder_, ORAP_OLD_V);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_16(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_16")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The alternatives are tried in this order, and the first one consumed wins. Later ones are
    // not tried once one has matched.
    result_ = consumeToken(builder_, ORAP_WRA);
    if (!result_) result_ = consumeToken(builder_, ORAP_WRAPPED);
    if (!result_) result_ = consumeToken(builder_, ORAP_WRAP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_17(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_17")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_WORD_WRAPPED);
    if (!result_) result_ = consumeToken(builder_, ORAP_WOR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  private static boolean column_option_18(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option_18")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_TRUNCATED);
    if (!result_) result_ = consumeToken(builder_, ORAP_TRU);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_ref_or_expr
  static boolean column_ref_or_expr(PsiBuilder builder_, int level_) {
    // This rule has no recursion guard of its own. It relies on the guard inside parseExpression's
    // call chain, if there is one.
    return parseExpression(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // (COL[UMN] [column_ref_or_expr column_option*])
  public static boolean column_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement")) return false;
    // This rejects the statement before any marker is made when the next token is neither COL nor
    // COLUMN. It returns only if replaceVariants also yields true.
    if (!nextTokenIs(builder_, ORAP_COL) && !nextTokenIs(builder_, ORAP_COLUMN)
        && replaceVariants(builder_, 2, "<statement>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<statement>");
    result_ = column_statement_0(builder_, level_ + 1);
    // Once COL or COLUMN has been consumed, the statement is pinned. Later failures no longer roll
    // back, and the keyword stays in the tree.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_statement_1(builder_, level_ + 1);
    // A pinned statement is always closed as an ORAP_COLUMN_STATEMENT node, even when its tail
    // failed. This gives error recovery a node to attach to.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(ORAP_COLUMN_STATEMENT);
    }
    // The error section decides the final result from result_ and pinned_. The method still
    // reports success whenever it was pinned.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Callers see true after the keyword alone. For example, "COL" followed by garbage still
    // yields a statement node, with the error recorded inside it.
    return result_ || pinned_;
  }

  // COL[UMN]
  private static boolean column_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_COLUMN);
    // The full keyword is tried before the short form. Each consumeToken call matches one token
    // type only.
    if (!result_) result_ = consumeToken(builder_, ORAP_COL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [column_ref_or_expr column_option*]
  private static boolean column_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1")) return false;
    // The target and its options are optional. A bare COL or COLUMN is a complete statement, so
    // the result of the inner rule is ignored.
    column_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // column_ref_or_expr column_option*
  private static boolean column_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = column_ref_or_expr(builder_, level_ + 1);
    // Options are parsed only after a target expression. If no expression is found, the optional
    // part matches nothing and leaves the position unchanged.
    result_ = result_ && column_statement_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_option*
  private static boolean column_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_statement_1_0_1")) return false;
    // The offset is recorded so the loop can tell whether an option actually consumed input.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If column_option succeeds without advancing, the loop would never end. The guard is
      // notified and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_statement_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is valid, so this rule always returns true.
    return true;
  }

  /* ********************************************************** */
  // compute_label
  //   : ( LABEL | LAB ) string
  //   ;
  static boolean compute_label(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_label")) return false;
    // This is a quick exit before any marker is made when the next token is neither LAB nor LABEL.
    if (!nextTokenIs(builder_, ORAP_LAB) && !nextTokenIs(builder_, ORAP_LABEL)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = compute_label_0(builder_, level_ + 1);
    // This rule is not pinned. A label keyword without a following string rolls back fully and
    // returns false.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LABEL | LAB
  private static boolean compute_label_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_label_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORAP_LABEL);
    if (!result_) result_ = consumeToken(builder_, ORAP_LAB);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // OF compute_of_1
  static boolean compute_of(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "compute_of")) return false;
    if (!nextTokenIs(builder_, ORAP_OF)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Unlike column_statement, no expected-variant text is given for this section.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORAP_OF);
    // After OF has been consumed, this rule is committed. It reports success even if compute_of_1
    // fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && compute_of_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      // The marker is dropped rather than done, so compute_of produces no node of its own. Its
      // tokens go to the enclosing rule.
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
