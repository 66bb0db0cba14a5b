package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

@SuppressWarnings({ "SimplifiableIfStatement", "UnusedAssignment" })
public class MysqlDmlParsing {
  /**
   * Optional FOR clause of a single index hint.
   * Example: FOR JOIN
   * Example: FOR GROUP BY
   * Example: FOR ORDER BY
   */
  static boolean index_hint_for_clause(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails once level_ gets too deep, so deeply nested input makes the rule fail
    // instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "index_hint_for_clause")) return false;
    // The FOR clause is optional, so its result is ignored and this rule only fails when the
    // recursion guard trips.
    index_hint_for_clause_0(builder_, level_ + 1);
    return true;
  }

  // FOR ( JOIN | ORDER BY | GROUP BY )
  private static boolean index_hint_for_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_for_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FOR);
    result_ = result_ && index_hint_for_clause_0_1(builder_, level_ + 1);
    if (!result_) {
      // FOR without a following JOIN, ORDER BY or GROUP BY is unread, so the hint parses as if no
      // FOR clause were present.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean index_hint_for_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_for_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_JOIN);
    if (!result_) result_ = index_hint_for_clause_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = index_hint_for_clause_0_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ORDER BY
  private static boolean index_hint_for_clause_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_for_clause_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both tokens must be present; with pin 0, "ORDER" alone is rolled back and matches nothing.
    result_ = consumeTokens(builder_, 0, MYSQL_ORDER, MYSQL_BY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // GROUP BY
  private static boolean index_hint_for_clause_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_for_clause_0_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_GROUP, MYSQL_BY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Single index hint in index_hint_option_list: USE, IGNORE or FORCE, followed by
   * INDEX or KEY, an optional FOR clause and a parenthesized index list
   * (the list may be empty only for USE).
   *
   * Example: USE INDEX (idx1)
   * Example: IGNORE KEY FOR GROUP BY (idx2, idx3)
   * Example: FORCE INDEX FOR ORDER BY (idx)
   */
  public static boolean index_hint_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<index hint option>");
    result_ = index_hint_option_0(builder_, level_ + 1);
    if (!result_) result_ = index_hint_option_1(builder_, level_ + 1);
    if (!result_) result_ = index_hint_option_2(builder_, level_ + 1);
    if (result_) {
      // The node is created only for a complete USE, IGNORE or FORCE hint. A partial hint is
      // rolled back entirely, so a failing hint leaves nothing behind.
      marker_.done(MYSQL_INDEX_HINT_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // USE index_key [ FOR ... ] ( INDEX_LIST? )
  private static boolean index_hint_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_USE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && index_hint_option_0_4(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INDEX_LIST?
  private static boolean index_hint_option_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_0_4")) return false;
    // USE accepts an empty "()", so the list result is ignored here. IGNORE and FORCE below
    // require at least one index.
    index_ref_list(builder_, level_ + 1);
    return true;
  }

  // IGNORE index_key [ FOR ... ] ( INDEX_LIST )
  private static boolean index_hint_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_IGNORE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && index_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORCE index_key [ FOR ... ] ( INDEX_LIST )
  private static boolean index_hint_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_FORCE);
    result_ = result_ && index_key(builder_, level_ + 1);
    result_ = result_ && index_hint_for_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && index_ref_list(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Comma-separated list of index hints supported by MySQL.
   *
   * Example: USE KEY (:INDEX_LIST)
   * Example: IGNORE INDEX FOR ORDER BY (:INDEX_LIST)
   */
  static boolean index_hint_option_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    // There must be a completed node right before the hints for them to attach to; otherwise
    // nothing is consumed.
    if (!invalid_left_marker_guard_(builder_, left_marker_, "index_hint_option_list")) return false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = index_hint_option(builder_, level_ + 1);
    // Once one hint is parsed, the list counts as matched. A broken ", ..." tail becomes an error
    // inside the list instead of undoing it.
    pinned_ = result_; // pin = 1
    result_ = result_ && index_hint_option_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // This wraps the latest done node in a new marker of the same type that also covers the
      // hints just parsed. Then the original marker is dropped. precede() has to be called before
      // drop(), while the old marker still exists.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      left_marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( index_hint_option_list_1_0 )*
  private static boolean index_hint_option_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_list_1")) return false;
    int initial_pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_hint_option_list_1_0(builder_, level_ + 1)) break;
      int current_pos_ = builder_.getCurrentOffset();
      // If an iteration consumed nothing, the loop stops here instead of spinning forever at the
      // same offset.
      if (initial_pos_ == current_pos_) {
        empty_element_parsed_guard_(builder_, initial_pos_, "index_hint_option_list_1");
        break;
      }
      initial_pos_ = current_pos_;
    }
    return true;
  }

  // COMMA index_hint_option
  private static boolean index_hint_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // A comma commits this element. "USE INDEX (a)," followed by junk keeps the comma and reports
    // the missing hint rather than backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && index_hint_option(builder_, level_ + 1);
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
   * Either "INDEX" or "KEY".
   */
  static boolean index_key(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_key")) return false;
    // This exits early, without a marker, when the next token is neither INDEX nor KEY.
    if (!nextTokenIs(builder_, MYSQL_INDEX) && !nextTokenIs(builder_, MYSQL_KEY)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = consumeToken(builder_, MYSQL_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Comma-separated list of index references.
   */
  public static boolean index_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<index ref list>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The list node is also completed when it is pinned but incomplete, such as "idx1," with
      // nothing after the comma. Callers therefore always see a MYSQL_REFERENCE_LIST once a first
      // reference was read.
      marker_.done(MYSQL_REFERENCE_LIST);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ( index_ref_list_1_0 )*
  private static boolean index_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_ref_list_1")) return false;
    int initial_pos_ = builder_.getCurrentOffset();
    while (true) {
      if (!index_ref_list_1_0(builder_, level_ + 1)) break;
      int current_pos_ = builder_.getCurrentOffset();
      if (initial_pos_ == current_pos_) {
        empty_element_parsed_guard_(builder_, initial_pos_, "index_ref_list_1");
        break;
      }
      initial_pos_ = current_pos_;
    }
    return true;
  }

  // COMMA REFERENCE
  private static boolean index_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // After a comma, a missing reference is reported as an error in the list, not treated as the
    // end of the list.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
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
   * Parses table_op_tail and re-wraps the previously completed marker with its own type.
   */
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    Marker left_marker_ = (Marker)builder_.getLatestDoneMarker();
    if (!invalid_left_marker_guard_(builder_, left_marker_, "inner_table_op_tail")) return false;
    Marker marker_ = builder_.mark();
    result_ = table_op_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
      // Same re-wrapping as for index hints: the node completed just before gets extended over the
      // parsed table_op_tail, keeping its own type.
      left_marker_.precede().done(((LighterASTNode)left_marker_).getTokenType());
      left_marker_.drop();
    }
    return result_;
  }

  /**
   * Top level of insert dml instruction. There are three branches:
   *
   * Example: INSERT INTO tbl(col) VALUES('foo'), ('bar')
   * Example: INSERT INTO tbl(col) SELECT * FROM other
   * Example: INSERT INTO tbl SET col1 = 'val1', col2 = 2
   *
   * Additionally ON DUPLICATE KEYS syntax is supported for the INSERT instruction.
   */
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert dml instruction>");
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // If none of SET, query or VALUES matches, an error is reported here. The statement is still
    // closed as MYSQL_DML_INSTRUCTION because the rule is already pinned.
    result_ = result_ && report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    // This runs whenever INTO/target parsing was pinned, even if the body failed. result_ is
    // placed last so an earlier failure does not skip the ON DUPLICATE clause, and parsing can
    // carry on past the error.
    result_ = pinned_ && insert_dml_instruction_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_DML_INSTRUCTION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = set_clause(builder_, level_ + 1);
    // The alternatives are tried in order and the first match wins: SET, then a query, then
    // VALUES.
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // on_duplicate_keys_action_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    on_duplicate_keys_action_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * Optional INTO followed by the insert target.
   */
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The optional INTO always succeeds unless the recursion guard trips. So pinned_ is normally
    // true, and this rule returns true even when no target follows; the failure only shows as a
    // recorded error.
    result_ = insert_into_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [ INTO ]
  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    consumeToken(builder_, MYSQL_INTO);
    return true;
  }

  /**
   * Lookahead: the next token is a left parenthesis that does not start a SELECT subquery.
   *
   * Example: INSERT INTO tbl_name (column_name, ...) SELECT ...
   */
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // This cheap token check avoids creating a marker when the next token is not "(" at all.
    if (!nextTokenIsFast(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // This is a negative lookahead. The rule succeeds only when "(" is not followed by SELECT, so
    // "(col, ...)" is a column list and "(SELECT ...)" is left to the query branch.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    // The rollback is unconditional, so this check never consumes tokens whatever the outcome.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // LEFT_PAREN SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokenFast(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, MYSQL_SELECT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Target of the INSERT INTO operation: a table reference with optional partition,
   * followed by an optional tail. The result is marked as MYSQL_TABLE_COLUMN_LIST.
   *
   * Example: table_name
   */
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<insert into target>");
    result_ = table_ref_with_partition(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    if (result_) {
      // The insert target is marked as MYSQL_TABLE_COLUMN_LIST, not as a plain table reference.
      // Code reading the tree looks for that type.
      marker_.done(MYSQL_TABLE_COLUMN_LIST);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // insert_into_target_1_0?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // The tail is optional, so the target is complete once the table reference with its partition
    // has been read.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }
}
