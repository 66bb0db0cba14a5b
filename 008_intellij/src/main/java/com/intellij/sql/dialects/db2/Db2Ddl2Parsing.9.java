package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing {

  /* ********************************************************** */
  // DROP
  //   PRIMARY KEY
  //  | (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  //  | DISTRIBUTION
  //  | materialized_query
  //  | RESTRICT ON DROP
  //  | SECURITY POLICY
  //  | [ COLUMN ] column_short_reference [ CASCADE | RESTRICT ]
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    // A failed guard returns before any marker is taken, so the rule fails without consuming
    // input.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DROP);
    // Once DROP is consumed the rule counts as matched even if no valid target follows, so the
    // caller stops trying other instructions and the error is reported here.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    // Only an unpinned failure is rolled back, so after DROP the consumed tokens and recorded
    // errors stay in the tree.
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning result_ || pinned_ tells the caller a pinned partial match succeeded; result_
    // alone says whether the whole instruction parsed.
    return result_ || pinned_;
  }

  // PRIMARY KEY
  //  | (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  //  | DISTRIBUTION
  //  | materialized_query
  //  | RESTRICT ON DROP
  //  | SECURITY POLICY
  //  | [ COLUMN ] column_short_reference [ CASCADE | RESTRICT ]
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first true result wins. The column alternative must
    // stay last: its optional COLUMN prefix always succeeds and pins it, so it never returns false
    // (unless the recursion guard trips), and anything placed after it would be unreachable.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword alternatives come first so they claim their input before the column alternative,
    // which would otherwise accept it with errors.
    result_ = alter_table_instruction_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DISTRIBUTION);
    if (!result_) result_ = materialized_query(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_1_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_1_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3_1_6(builder_, level_ + 1);
    // When nothing matched, the input goes back to just after DROP so the pinned caller reports
    // the error there.
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // PRIMARY KEY
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 1 is the pin position within the token list. After PRIMARY matches, a missing KEY is
    // reported as an error instead of failing the alternative.
    result_ = consumeTokens(builder_, 1, DB2_PRIMARY, DB2_KEY);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (FOREIGN KEY | UNIQUE | CHECK | CONSTRAINT) constraint_reference
  private static boolean alter_table_instruction_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_instruction_3_1_1_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A constraint name is required after the keyword. If it is missing, the rule stays pinned
    // rather than rolling back.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FOREIGN KEY
  //   | UNIQUE
  //   | CHECK
  //   | CONSTRAINT
  private static boolean alter_table_instruction_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_3_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_UNIQUE);
    if (!result_) result_ = consumeToken(builder_, DB2_CHECK);
    if (!result_) result_ = consumeToken(builder_, DB2_CONSTRAINT);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // FOREIGN KEY
  private static boolean alter_table_instruction_3_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_1_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // FOREIGN without KEY still returns true here, so UNIQUE, CHECK and CONSTRAINT are not tried
    // for it.
    result_ = consumeTokens(builder_, 1, DB2_FOREIGN, DB2_KEY);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESTRICT ON DROP
  private static boolean alter_table_instruction_3_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning on RESTRICT means input starting with RESTRICT after DROP is claimed here and never
    // reaches the column alternative.
    result_ = consumeTokens(builder_, 1, DB2_RESTRICT, DB2_ON, DB2_DROP);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SECURITY POLICY
  private static boolean alter_table_instruction_3_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_5")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_SECURITY, DB2_POLICY);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ COLUMN ] column_short_reference [ CASCADE | RESTRICT ]
  private static boolean alter_table_instruction_3_1_6(PsiBuilder builder_, int level_) {
    // Once reached, this alternative returns true, because the optional COLUMN always succeeds and
    // sets the pin.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = alter_table_instruction_3_1_6_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing column reference but lets parsing go on, so a trailing
    // CASCADE or RESTRICT is still consumed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // pinned_ is tested first and result_ last, so the optional tail runs even after an earlier
    // error. Putting result_ first would skip it.
    result_ = pinned_ && alter_table_instruction_3_1_6_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ COLUMN ]
  private static boolean alter_table_instruction_3_1_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_0")) return false;
    // The result is ignored because COLUMN is optional, and the method returns true either way.
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // [ cascade | restrict ]
  private static boolean alter_table_instruction_3_1_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_2")) return false;
    // The inner result is ignored so that an absent CASCADE or RESTRICT is not an error.
    alter_table_instruction_3_1_6_2_0(builder_, level_ + 1);
    return true;
  }

  // cascade | restrict
  private static boolean alter_table_instruction_3_1_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_6_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CASCADE);
    if (!result_) result_ = consumeToken(builder_, DB2_RESTRICT);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // ATTACH PARTITION attach_partition
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_ATTACH, DB2_PARTITION);
    pinned_ = result_; // pin = 1
    // After ATTACH PARTITION the attach_partition body is required. If it fails, the pin keeps the
    // keywords and the error in place.
    result_ = result_ && attach_partition(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DETACH PARTITION partition_reference INTO table_reference
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_DETACH, DB2_PARTITION);
    pinned_ = result_; // pin = 1
    // After a missing partition reference, INTO and the target table are still tried. For example,
    // "DETACH PARTITION INTO t" still puts t in the tree as a table reference.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    // Each step is ANDed with the earlier result_, so one missing piece makes result_ false while
    // the pin still returns true.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_INTO)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DATA CAPTURE (NONE | (CHANGES [(INCLUDE LONGVAR COLUMNS)]) )
  private static boolean alter_table_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_DATA, DB2_CAPTURE);
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_instruction_6_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NONE | (CHANGES [(INCLUDE LONGVAR COLUMNS)])
  private static boolean alter_table_instruction_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NONE);
    // If neither NONE nor CHANGES follows DATA CAPTURE, this returns false and the pinned caller
    // records the error.
    if (!result_) result_ = alter_table_instruction_6_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo(); else marker_.drop();
    return result_;
  }

  // CHANGES [(INCLUDE LONGVAR COLUMNS)]
  private static boolean alter_table_instruction_6_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CHANGES);
    pinned_ = result_; // pin = 1
    // The LONGVAR clause wrapper always returns true, so CHANGES on its own is a complete match.
    result_ = result_ && alter_table_instruction_6_2_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [(INCLUDE LONGVAR COLUMNS)]
  private static boolean alter_table_instruction_6_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1_1")) return false;
    alter_table_instruction_6_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // (INCLUDE LONGVAR COLUMNS)
  private static boolean alter_table_instruction_6_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning on INCLUDE claims a partial INCLUDE clause here with errors instead of leaving it
    // for whatever follows.
    result_ = consumeTokens(builder_, 1, DB2_INCLUDE, DB2_LONGVAR, DB2_COLUMNS);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ACTIVATE NOT LOGGED INITIALLY [ WITH EMPTY TABLE  ]
  private static boolean alter_table_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, DB2_ACTIVATE, DB2_NOT, DB2_LOGGED, DB2_INITIALLY);
    pinned_ = result_; // pin = 1
    // WITH EMPTY TABLE is optional, so the four-keyword prefix alone is a full match.
    result_ = result_ && alter_table_instruction_7_4(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ WITH EMPTY TABLE  ]
  private static boolean alter_table_instruction_7_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7_4")) return false;
    alter_table_instruction_7_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH EMPTY TABLE
  private static boolean alter_table_instruction_7_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_7_4_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned on WITH: a WITH not followed by EMPTY TABLE is claimed here and reported, not left
    // for a following clause.
    result_ = consumeTokens(builder_, 1, DB2_WITH, DB2_EMPTY, DB2_TABLE);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PCTFREE number
  private static boolean alter_table_instruction_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_8")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_PCTFREE);
    pinned_ = result_; // pin = 1
    // PCTFREE must be followed by a number. A failed parseNumber is reported under the pin rather
    // than undoing PCTFREE.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo(); else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
