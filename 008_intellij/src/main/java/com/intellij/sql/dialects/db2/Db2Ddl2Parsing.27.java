package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

public class Db2Ddl2Parsing {
  // table_privilege (COMMA table_privilege)*
  static boolean table_privilege_list(PsiBuilder builder_, int level_) {
    // Every rule first asks the recursion guard and returns false without consuming anything when
    // it refuses, so deeply nested input cannot overflow the stack.
    if (!recursion_guard_(builder_, level_, "table_privilege_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // The error recording section opened here is closed by exitErrorRecordingSection, which turns
    // the pinned and unpinned outcomes into the final result.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = table_privilege(builder_, level_ + 1);
    // Pinned on the first element: once a privilege is parsed, a failure in the comma tail no
    // longer undoes it.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_privilege_list_1(builder_, level_ + 1);
    // The marker is rolled back only when nothing was pinned, so an unmatched list consumes no
    // tokens; a pinned partial match keeps what it consumed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete list still reports success, so the caller continues and the error
    // stays inside this list.
    return result_ || pinned_;
  }

  // (COMMA table_privilege)*
  private static boolean table_privilege_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // A false result from one repetition ends the list without failing it; zero repetitions are
      // valid.
      if (!table_privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration reported success without advancing, the loop would never end, so the guard
      // records the empty element and stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA table_privilege
  private static boolean table_privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    // Pinned as soon as the comma is consumed; a comma with no privilege after it stays an error
    // here instead of being rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_privilege(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /*
   * tablespace_container_short_list ::= '(' (FILE | DEVICE) String (COMMA (FILE | DEVICE) String)* ')'.
   */
  static boolean tablespace_container_short_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list")) return false;
    // Cheap first-token check before a marker is created: anything other than '(' fails with
    // nothing consumed.
    if (!nextTokenIs(builder_, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ wraps each middle element so a missing FILE or DEVICE is reported while
    // parsing continues with the next element.
    result_ = result_ && report_error_(builder_, tablespace_container_short_list_1(builder_, level_ + 1));
    // pinned_ is tested before the call and result_ after it, so after '(' every later element is
    // still attempted even when an earlier one failed. Swapping the operands would skip the rest
    // at the first error.
    result_ = pinned_ && report_error_(builder_, parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, tablespace_container_short_list_3(builder_, level_ + 1)) && result_;
    // The closing parenthesis is the last element, so its failure is reported by the section exit
    // rather than by report_error_.
    result_ = pinned_ && consumeToken(builder_, Db2Types.DB2_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FILE | DEVICE
  private static boolean tablespace_container_short_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_FILE);
    // DEVICE is tried only when FILE did not match; on failure neither consumed a token and the
    // marker is rolled back.
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_DEVICE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (COMMA (FILE | DEVICE) String)*
  private static boolean tablespace_container_short_list_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!tablespace_container_short_list_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "tablespace_container_short_list_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA (FILE | DEVICE) String
  private static boolean tablespace_container_short_list_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, tablespace_container_short_list_3_0_1(builder_, level_ + 1));
    // The string is the last element of each repetition, so it is not wrapped in report_error_;
    // its failure still leaves the repetition pinned after the comma.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FILE | DEVICE
  private static boolean tablespace_container_short_list_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablespace_container_short_list_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_FILE);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_DEVICE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * threshold_predicate_clause ::=
   * CONCURRENTDBCOORDACTIVITIES > number (AND QUEUEDACTIVITIES (> number | UNBOUNDED))?
   * | SQLTEMPSPACE > number measure
   * | SQLROWSRETURNED > number
   * | ESTIMATEDSQLCOST > number
   * | CPUTIME > number (HOUR | HOURS | MINUTE | MINUTES) checking_every_n_seconds
   * | SQLROWSREAD > number checking_every_n_seconds
   * | ACTIVITYTOTALTIME > number time_measure
   */
  public static boolean threshold_predicate_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<threshold predicate clause>");
    // Each alternative starts with its own keyword, so at most one can get past its first token
    // and the order of the tries does not change the outcome.
    result_ = threshold_predicate_clause_0(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_1(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_2(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_3(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_4(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_5(builder_, level_ + 1);
    if (!result_) result_ = threshold_predicate_clause_6(builder_, level_ + 1);
    if (result_) {
      // The node is built around whichever alternative matched; when none matched, everything is
      // rolled back and nothing is consumed.
      marker_.done(Db2Types.DB2_THRESHOLD_PREDICATE_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule has no pin, so false is passed and a failed match is reported as plain false.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // CONCURRENTDBCOORDACTIVITIES > number (AND QUEUEDACTIVITIES (> number | UNBOUNDED))?
  private static boolean threshold_predicate_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_CONCURRENTDBCOORDACTIVITIES);
    // The comparison sign is matched by its text, not by a Db2Types constant.
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The optional QUEUEDACTIVITIES part always returns true, so it never makes this alternative
    // fail.
    result_ = result_ && threshold_predicate_clause_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (AND QUEUEDACTIVITIES (> number | UNBOUNDED))?
  private static boolean threshold_predicate_clause_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3")) return false;
    // The result is ignored on purpose: the clause is optional, and a partial match rolls back
    // inside the callee so nothing is left consumed.
    threshold_predicate_clause_0_3_0(builder_, level_ + 1);
    return true;
  }

  // AND QUEUEDACTIVITIES (> number | UNBOUNDED)
  private static boolean threshold_predicate_clause_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // AND and QUEUEDACTIVITIES must both follow in this order; if either is missing, the callee's
    // marker rolls back the whole optional part.
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_AND, Db2Types.DB2_QUEUEDACTIVITIES);
    result_ = result_ && threshold_predicate_clause_0_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // > number | UNBOUNDED
  private static boolean threshold_predicate_clause_0_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = threshold_predicate_clause_0_3_0_2_0(builder_, level_ + 1);
    // UNBOUNDED is tried only after "> number" failed and rolled back.
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_UNBOUNDED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // > number
  private static boolean threshold_predicate_clause_0_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_0_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQLTEMPSPACE > number measure
  private static boolean threshold_predicate_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_SQLTEMPSPACE);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The unit after the number comes from a rule of Db2DdlParsing; if it fails, the whole
    // alternative rolls back to SQLTEMPSPACE.
    result_ = result_ && Db2DdlParsing.measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQLROWSRETURNED > number
  private static boolean threshold_predicate_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_SQLROWSRETURNED);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ESTIMATEDSQLCOST > number
  private static boolean threshold_predicate_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ESTIMATEDSQLCOST);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CPUTIME > number (HOUR | HOURS | MINUTE | MINUTES) checking_every_n_seconds
  private static boolean threshold_predicate_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_CPUTIME);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The unit keyword is required here, unlike the ACTIVITYTOTALTIME form, which takes a
    // time_measure instead.
    result_ = result_ && threshold_predicate_clause_4_3(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.checking_every_n_seconds(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // HOUR | HOURS | MINUTE | MINUTES
  private static boolean threshold_predicate_clause_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_4_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_HOUR);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_HOURS);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_MINUTE);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_MINUTES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQLROWSREAD > number checking_every_n_seconds
  private static boolean threshold_predicate_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_SQLROWSREAD);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.checking_every_n_seconds(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ACTIVITYTOTALTIME > number time_measure
  private static boolean threshold_predicate_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "threshold_predicate_clause_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ACTIVITYTOTALTIME);
    result_ = result_ && consumeToken(builder_, ">");
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.time_measure(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* tree_element_clause ::= ROOT | (UNDER String (OVER string_list)?). */
  static boolean tree_element_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause")) return false;
    // Fast exit: only ROOT or UNDER can start this clause, so any other token fails before a
    // marker is created.
    if (!nextTokenIs(builder_, Db2Types.DB2_ROOT) && !nextTokenIs(builder_, Db2Types.DB2_UNDER)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_ROOT);
    // The UNDER form is tried only when ROOT did not match; ROOT alone never takes an OVER list.
    if (!result_) result_ = tree_element_clause_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // UNDER String (OVER string_list)?
  private static boolean tree_element_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_UNDER);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && tree_element_clause_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (OVER string_list)?
  private static boolean tree_element_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause_1_2")) return false;
    // OVER without a valid string list rolls back inside the callee, leaving UNDER String as a
    // complete match.
    tree_element_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // OVER string_list
  private static boolean tree_element_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tree_element_clause_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_OVER);
    result_ = result_ && string_list(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * type_definition::= TYPE sql_type_ref type_definition_tail.
   */
  public static boolean type_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_definition")) return false;
    if (!nextTokenIs(builder_, Db2Types.DB2_TYPE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // Pinned on the second element: TYPE alone still rolls back, but once a type reference
    // follows, the definition is kept even if the tail fails.
    pinned_ = result_; // pin = 2
    result_ = result_ && Db2PlParsing.type_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The node is completed both on full success and on a pinned partial match, so a definition
      // with a broken tail still appears in the tree.
      marker_.done(Db2Types.DB2_TYPE_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
