package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2PlParsing {

  public static boolean create_type_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, DB2_CREATE)) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = consumeToken(builder_, DB2_CREATE);
    result_ = result_ && Db2DdlParsing.or_replace(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TYPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // Pin after the type reference: once CREATE [OR REPLACE] TYPE name has parsed, a broken tail
    // still yields the statement node.
    pinned_ = result_;// pin = 4
    result_ = result_ && type_definition_tail(builder_, level_ + 1);

    // A pinned but incomplete parse is completed as a node, not rolled back, so later tokens are
    // not parsed again as another statement.
    if (result_ || pinned_) marker_.done(DB2_CREATE_TYPE_STATEMENT);
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Pinned counts as success for the caller even when result_ is false, so an enclosing
    // alternative list stops here.
    return result_ || pinned_;
  }

  public static boolean cursor_definition(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<cursor definition>");

    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // The sensitivity clause is optional, so this step never fails.
    result_ = result_ && cursor_definition_1(builder_, level_ + 1);
    result_ = result_ && cursor_definition_tail(builder_, level_ + 1);

    if (result_) marker_.done(DB2_CURSOR_DEFINITION);
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean cursor_definition_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_1")) return false;
    Db2DdlParsing.asensitive_insensitive(builder_, level_ + 1);
    return true;
  }

  static boolean cursor_definition_tail(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_tail")) return false;
    if (!nextTokenIs(builder_, DB2_CURSOR)) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = consumeToken(builder_, DB2_CURSOR);
    result_ = result_ && cursor_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    // Pin on FOR: after CURSOR ... FOR, a missing or bad query is reported here rather than
    // failing the whole cursor definition.
    pinned_ = result_;// pin = 3
    result_ = result_ && cursor_definition_tail_3(builder_, level_ + 1);

    // The tail gets no node of its own. Its tokens go into the DB2_CURSOR_DEFINITION node made by
    // the caller.
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean cursor_definition_tail_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_tail_1")) return false;
    int empty_element_parsed_guard_ = builder_.getCurrentOffset();
    // Repeats cursor options until one fails. If an option matches without consuming text (for
    // example offset 10 before and 10 after), the guard reports it and breaks, so the loop cannot
    // spin forever.
    while (true) {
      if (!cursor_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_parsed_guard_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_parsed_guard_, "cursor_definition_tail_1");
        break;
      }
      empty_element_parsed_guard_ = next_offset_;
    }
    return true;
  }

  private static boolean cursor_definition_tail_3(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_definition_tail_3")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    // A select statement is tried first. A statement reference is taken only when no select parses
    // at this position.
    result_ = Db2DmlParsing.select_statement(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  static boolean cursor_option(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option")) return false;
    // Only WITH or WITHOUT can start an option. Checking first avoids creating a marker for every
    // other token.
    if (!nextTokenIs(builder_, DB2_WITH) && !nextTokenIs(builder_, DB2_WITHOUT)) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    result_ = Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && cursor_option_1(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  private static boolean cursor_option_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    // RETURN with an optional TO CALLER or TO CLIENT is tried before HOLD.
    result_ = cursor_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_HOLD);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  private static boolean cursor_option_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, DB2_RETURN);
    result_ = result_ && cursor_option_1_0_1(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  private static boolean cursor_option_1_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1")) return false;
    // The TO target is optional: a bare RETURN still matches.
    cursor_option_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean cursor_option_1_0_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1_0")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    result_ = cursor_option_1_0_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = cursor_option_1_0_1_0_1(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  private static boolean cursor_option_1_0_1_0_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1_0_0")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();
    // Pin 0 makes TO CALLER all-or-nothing, so TO alone rolls back and TO CLIENT gets its turn.
    result_ = consumeTokens(builder_, 0, DB2_TO, DB2_CALLER);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  private static boolean cursor_option_1_0_1_0_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1_0_1")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_TO, DB2_CLIENT);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  static boolean data_filter(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "data_filter")) return false;
    if (!nextTokenIs(builder_, DB2_FILTER)) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    // FILTER USING must both be present or nothing is consumed.
    result_ = consumeTokens(builder_, 0, DB2_FILTER, DB2_USING);
    result_ = result_ && data_filter_2(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  private static boolean data_filter_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "data_filter_2")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    // A database function call is tried before a general expression, so a call parses as a
    // function, not as an expression.
    result_ = parseDatabaseFunction(builder_, level_ + 1, false);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  public static boolean declare_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DECLARE)) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = consumeToken(builder_, DB2_DECLARE);
    // Pin on DECLARE: every DECLARE yields a DB2_DECLARE_STATEMENT node, even when nothing after
    // it parses.
    pinned_ = result_;// pin = 1
    result_ = result_ && declare_statement_1(builder_, level_ + 1);

    if (result_ || pinned_) marker_.done(DB2_DECLARE_STATEMENT);
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean declare_statement_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    result_ = global_temporary_table_definition(builder_, level_ + 1);
    if (!result_) result_ = cursor_definition(builder_, level_ + 1);
    if (!result_) result_ = handler_definition(builder_, level_ + 1);
    if (!result_) result_ = condition_definition(builder_, level_ + 1);
    if (!result_) result_ = return_codes_declaration(builder_, level_ + 1);
    if (!result_) result_ = statement_declarations(builder_, level_ + 1);
    if (!result_) result_ = declare_statement_1_6(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  private static boolean declare_statement_1_6(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6")) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    // Pin on the first variable definition: later failures in the list or tail are errors inside
    // this branch, not a reason to try other forms.
    result_ = simple_variable_definition(builder_, level_ + 1);
    pinned_ = result_;// pin = 1
    // report_error_ records an error at this point when the comma list fails instead of rolling
    // back, so parsing carries on with the tail.
    result_ = result_ && report_error_(builder_, declare_statement_1_6_1(builder_, level_ + 1));
    // pinned_ is tested before the tail so the tail is still parsed after a failed comma list once
    // a variable definition matched. result_ comes last so its false value cannot skip the tail.
    result_ = pinned_ && declare_statement_1_6_2(builder_, level_ + 1) && result_;

    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more ", definition" items; an empty list is fine. The offset guard stops an item that
   * consumes nothing.
   */
  private static boolean declare_statement_1_6_1(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_1")) return false;
    int empty_element_parsed_guard_ = builder_.getCurrentOffset();
    while (true) {
      if (!declare_statement_1_6_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_parsed_guard_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_parsed_guard_, "declare_statement_1_6_1");
        break;
      }
      empty_element_parsed_guard_ = next_offset_;
    }
    return true;
  }

  private static boolean declare_statement_1_6_1_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_1_0")) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    // Pin on the comma: a trailing comma with no definition after it is reported as an error
    // instead of silently ending the list.
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;// pin = 1
    result_ = result_ && simple_variable_definition(builder_, level_ + 1);

    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean declare_statement_1_6_2(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_2")) return false;
    boolean result_;

    final PsiBuilder.Marker marker_ = builder_.mark();

    // The result set locator form is tried before the general variable tail.
    result_ = declare_statement_1_6_2_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.variable_definition_tail(builder_, level_ + 1);

    if (result_) marker_.drop();
    else marker_.rollbackTo();

    return result_;
  }

  private static boolean declare_statement_1_6_2_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_2_0")) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    // With pin 1, once RESULT_SET_LOCATOR is consumed a missing VARYING is reported as an error
    // rather than undoing the match.
    result_ = consumeTokens(builder_, 1, DB2_RESULT_SET_LOCATOR, DB2_VARYING);
    pinned_ = result_;// pin = 1

    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean else_clause(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "else_clause")) return false;
    if (!nextTokenIs(builder_, DB2_ELSE)) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    result_ = consumeToken(builder_, DB2_ELSE);
    pinned_ = result_;// pin = 1
    // Pin on ELSE: an ELSE with a bad or empty body still makes a DB2_ELSE_CLAUSE node.
    result_ = result_ && block_statement_list(builder_, level_ + 1);

    if (result_ || pinned_) marker_.done(DB2_ELSE_CLAUSE);
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Zero or more statements. An empty list succeeds, and a statement that consumes nothing ends
   * the loop through the guard.
   */
  static boolean embedded_statement_list(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "embedded_statement_list")) return false;
    int empty_element_parsed_guard_ = builder_.getCurrentOffset();
    while (true) {
      if (!embedded_statement_list_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (empty_element_parsed_guard_ == next_offset_) {
        empty_element_parsed_guard_(builder_, empty_element_parsed_guard_, "embedded_statement_list");
        break;
      }
      empty_element_parsed_guard_ = next_offset_;
    }
    return true;
  }

  private static boolean embedded_statement_list_0(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "embedded_statement_list_0")) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);

    // Pin on the statement: a missing semicolon is reported after a parsed statement rather than
    // discarding it, and the list goes on.
    result_ = sql_statement_embedded(builder_, level_ + 1);
    pinned_ = result_;// pin = 1
    result_ = result_ && consumeToken(builder_, DB2_SEMICOLON);

    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  public static boolean end_declare_section_statement(final PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "end_declare_section_statement")) return false;
    if (!nextTokenIs(builder_, DB2_END)) return false;
    boolean result_ = false, pinned_ = false;

    final PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // With pin 2, END DECLARE commits the statement, and a missing SECTION becomes an error inside
    // the node instead of a rollback.
    result_ = consumeTokens(builder_, 2, DB2_END, DB2_DECLARE, DB2_SECTION);
    pinned_ = result_;// pin = 2

    if (result_ || pinned_) marker_.done(DB2_END_DECLARE_SECTION_STATEMENT);
    else marker_.rollbackTo();

    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }
}
