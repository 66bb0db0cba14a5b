package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2OtherParsing {

  // PATH eq_opt set_path_item (',' set_path_item)*
  private static boolean standard_set_current_tail_4(PsiBuilder builder_, int level_) {
    // Stops descent past the builder's depth limit instead of overflowing the stack on deeply
    // nested input.
    if (!recursion_guard_(builder_, level_, "standard_set_current_tail_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section must be closed by the exitErrorRecordingSection call below on every path past
    // this point. That is why no early return appears between the two calls.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_PATH);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    // From here on the rule is committed. A missing path item is reported as an error, not rolled
    // back, and the method still returns true.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, set_path_item(builder_, level_ + 1));
    // Once pinned, each later part is still parsed even if an earlier one failed, so one bad item
    // does not stop the rest of the list. result_ comes last so an earlier false cannot
    // short-circuit that call.
    result_ = pinned_ && standard_set_current_tail_4_3(builder_, level_ + 1) && result_;
    // The tokens are given back only if nothing matched and the pin was not reached. A pinned
    // partial parse keeps what it consumed.
    if (!result_ && !pinned_) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // True for a pinned but incomplete parse, so the caller treats "PATH =" with a broken item as
    // this alternative and does not try others.
    return result_ || pinned_;
  }

  // (',' set_path_item)*
  private static boolean standard_set_current_tail_4_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_current_tail_4_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!standard_set_current_tail_4_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would repeat forever. The guard
      // records it and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "standard_set_current_tail_4_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is valid, so this never fails once past the recursion guard.
    return true;
  }

  // ',' set_path_item
  private static boolean standard_set_current_tail_4_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_current_tail_4_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && set_path_item(builder_, level_ + 1);
    if (!result_ && !pinned_) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Id '=' statement_information_2
  static boolean statement_information(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_information")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
    result_ = result_ && statement_information_2(builder_, level_ + 1);
    // No pin in this rule. A missing '=' or an unknown information name rolls back the identifier
    // too, leaving the builder where it started.
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // DB2_RETURN_STATUS|DB2_SQL_NESTING_LEVEL|ROW_COUNT
  private static boolean statement_information_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "statement_information_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DB2_RETURN_STATUS);
    if (!result_) result_ = consumeToken(builder_, DB2_DB2_SQL_NESTING_LEVEL);
    if (!result_) result_ = consumeToken(builder_, DB2_ROW_COUNT);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // String|Id
  static boolean string_id(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "string_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A string literal is tried before an identifier. Whichever matches first wins.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // online_options|GENERATE IDENTITY|query_optimization_option
  static boolean table_checked_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_checked_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and each rolls back its own tokens on failure, so a later
    // one always starts from the same position.
    result_ = online_options(builder_, level_ + 1);
    if (!result_) result_ = table_checked_option_1(builder_, level_ + 1);
    if (!result_) result_ = query_optimization_option(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // GENERATE IDENTITY
  private static boolean table_checked_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_checked_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_GENERATE, DB2_IDENTITY);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // table_checked_option (',' table_checked_option)*
  static boolean table_checked_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_checked_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_checked_option(builder_, level_ + 1);
    result_ = result_ && table_checked_options_1(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (',' table_checked_option)*
  private static boolean table_checked_options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_checked_options_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_checked_options_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_checked_options_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' table_checked_option
  private static boolean table_checked_options_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_checked_options_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && table_checked_option(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // integrity_options (FULL ACCESS)? (',' integrity_options (FULL ACCESS)?)*
  static boolean table_unchecked_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_unchecked_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = integrity_options(builder_, level_ + 1);
    result_ = result_ && table_unchecked_options_1(builder_, level_ + 1);
    result_ = result_ && table_unchecked_options_2(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (FULL ACCESS)?
  private static boolean table_unchecked_options_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_1")) return false;
    // Optional part: the result is ignored, and a missing FULL ACCESS leaves the stream unchanged.
    table_unchecked_options_1_0(builder_, level_ + 1);
    return true;
  }

  // FULL ACCESS
  private static boolean table_unchecked_options_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both words are required. FULL without ACCESS fails and the marker returns FULL to the
    // stream.
    result_ = consumeTokens(builder_, 0, DB2_FULL, DB2_ACCESS);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (',' integrity_options table_unchecked_options_2_0_2 )*
  private static boolean table_unchecked_options_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_unchecked_options_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_unchecked_options_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' integrity_options table_unchecked_options_2_0_2 
  private static boolean table_unchecked_options_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && integrity_options(builder_, level_ + 1);
    result_ = result_ && table_unchecked_options_2_0_2(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // table_unchecked_options_2_0_2_0 ?
  private static boolean table_unchecked_options_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_2_0_2")) return false;
    table_unchecked_options_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // FULL ACCESS
  private static boolean table_unchecked_options_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FULL, DB2_ACCESS);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // to_descendent_types_0?
  static boolean to_descendent_types(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "to_descendent_types")) return false;
    // Always succeeds. When TO is absent nothing is consumed and the caller continues at the same
    // token.
    to_descendent_types_0(builder_, level_ + 1);
    return true;
  }

  // TO to_descendent_types_0_1
  private static boolean to_descendent_types_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TO);
    result_ = result_ && to_descendent_types_0_1(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // ALL TABLES| descendent_table_type to_descendent_types_0_1_1_1
  private static boolean to_descendent_types_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // "ALL TABLES" is tried before the type list. A leading ALL not followed by TABLES rolls back
    // and the list alternative sees the ALL token again.
    result_ = to_descendent_types_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = to_descendent_types_0_1_1(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // ALL TABLES
  private static boolean to_descendent_types_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_ALL, DB2_TABLES);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // descendent_table_type to_descendent_types_0_1_1_1
  private static boolean to_descendent_types_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = descendent_table_type(builder_, level_ + 1);
    result_ = result_ && to_descendent_types_0_1_1_1(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (',' descendent_table_type) *
  private static boolean to_descendent_types_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!to_descendent_types_0_1_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "to_descendent_types_0_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' descendent_table_type
  private static boolean to_descendent_types_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && descendent_table_type(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  /**
   * <pre>
   * TRANSFER OWNERSHIP OF objects TO new_owner PRESERVE PRIVILEGES
   * </pre>
   */
  public static boolean transfer_ownership_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "transfer_ownership_statement")) return false;
    // Cheap lookahead so a statement not starting with TRANSFER fails before any marker or error
    // section is created.
    if (!nextTokenIs(builder_, DB2_TRANSFER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_TRANSFER, DB2_OWNERSHIP, DB2_OF);
    // Pinned only once TRANSFER OWNERSHIP OF all matched. Before that the whole statement rolls
    // back.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, objects(builder_, level_ + 1));
    // Each later part is reported separately and still attempted after an earlier failure, so a
    // missing TO does not hide a bad owner.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, new_owner(builder_, level_ + 1)) && result_;
    // The trailing PRESERVE PRIVILEGES pair goes through report_error_, so its absence shows as an
    // error inside this statement's node.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_PRESERVE, DB2_PRIVILEGES)) && result_;
    // A pinned statement is closed as a DB2_TRANSFER_OWNERSHIP_STATEMENT node even when
    // incomplete, so the tree keeps its shape while errors are shown.
    if (!result_ && !pinned_) { marker_.rollbackTo(); } else { marker_.done(DB2_TRANSFER_OWNERSHIP_STATEMENT); }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * VALUES values_into_statement_1 into_clause
   * </pre>
   */
  public static boolean values_into_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_into_statement")) return false;
    if (!nextTokenIs(builder_, DB2_VALUES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_VALUES);
    result_ = result_ && values_into_statement_1(builder_, level_ + 1);
    // The pin falls after the value list, not after VALUES. "VALUES x" with no INTO clause still
    // yields a DB2_VALUES_INTO_STATEMENT node with an error, but a bad value list rolls back to
    // before VALUES.
    pinned_ = result_; // pin = 2
    // No report_error_ wrap here. The INTO clause is the last part and its failure only affects
    // result_.
    result_ = result_ && into_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) { marker_.rollbackTo(); } else { marker_.done(DB2_VALUES_INTO_STATEMENT); }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // values_into_statement_1_0|expr
  private static boolean values_into_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_into_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The parenthesized list is tried first, so "(1, 2)" is read as two values. If the closing
    // paren is missing, that attempt rolls back and the input is retried as one expression.
    result_ = values_into_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // '(' expr values_into_statement_1_0_2 ')'
  private static boolean values_into_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_into_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && values_into_statement_1_0_2(builder_, level_ + 1);
    // The marker spans the open paren, all expressions and the close paren. Failure at any step
    // puts every one of them back.
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (values_into_statement_1_0_2_0)*
  private static boolean values_into_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_into_statement_1_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!values_into_statement_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "values_into_statement_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expr
  private static boolean values_into_statement_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_into_statement_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    // The comma and the expression after it succeed or fail together. A trailing comma is given
    // back and the loop ends before it, leaving it for the ')' check.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

}
