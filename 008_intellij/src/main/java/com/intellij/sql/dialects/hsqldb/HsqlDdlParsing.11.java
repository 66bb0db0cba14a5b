package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/**
 * Each rule returns true on a match. On failure it returns false with the builder rewound to where
 * it started, unless the rule is pinned, in which case it returns true and keeps the partial node.
 */
public class HsqlDdlParsing {

  /**
   * Passes level_+1 so the recovery rule counts toward the same recursion depth as the rule that
   * invokes it.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return HsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_+1);
    }
  };

  /* ********************************************************** */
  // <sequence generator option> ::=
  //     AS <type element>
  //   | <common sequence generator option>
  public static boolean sequence_generator_option(PsiBuilder builder_, int level_) {
    // Returns false once nesting is too deep, so deeply nested input fails this rule instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "sequence_generator_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<sequence generator option>");
    result_ = sequence_generator_option_0(builder_, level_ + 1);
    // When AS matches but the type element does not, the inner rollback restores AS, so the common
    // option is tried from the same token.
    if (!result_) result_ = common_sequence_generator_option(builder_, level_ + 1);
    if (result_) {
      marker_.done(HSQL_SEQUENCE_GENERATOR_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned is false here, so a failed option leaves no node and no consumed tokens behind.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // AS <type element>
  private static boolean sequence_generator_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_generator_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // SET INITIAL SCHEMA schema_name_reference
  public static boolean set_initial_schema_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_initial_schema_clause")) return false;
    // A cheap check of the first token avoids creating a marker and an error section when the
    // clause cannot start here.
    if (!nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_SET, HSQL_INITIAL, HSQL_SCHEMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // A pinned partial match still produces an HSQL_SET_INITIAL_SCHEMA_CLAUSE node, so the tree
    // keeps the clause with the error inside it.
    if (result_ || pinned_) {
      marker_.done(HSQL_SET_INITIAL_SCHEMA_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // After SET INITIAL SCHEMA is consumed, the rule reports success even if the schema reference
    // is absent. Callers then keep the partial clause instead of backtracking over it.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SET PASSWORD string-value
  public static boolean set_password_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_password_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_SET, HSQL_PASSWORD);
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(HSQL_SET_PASSWORD_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SPECIFIC (ROUTINE | FUNCTION | PROCEDURE) specific-name
  public static boolean specific_ref_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_ref_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_SPECIFIC)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_SPECIFIC);
    pinned_ = result_;
    // report_error_ records the missing keyword but hands back the same result, so result_ turns
    // false while pinned_ keeps the clause alive.
    result_ = result_ && report_error_(builder_, specific_ref_clause_1(builder_, level_ + 1));
    // The identifier is still parsed when the ROUTINE/FUNCTION/PROCEDURE keyword is missing,
    // because only pinned_ gates it and result_ is checked last. So "SPECIFIC foo" reports one
    // error but still builds the name.
    result_ = pinned_ && parseIdentifier(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(HSQL_SPECIFIC_REF_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ROUTINE | FUNCTION | PROCEDURE
  private static boolean specific_ref_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "specific_ref_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_ROUTINE);
    if (!result_) result_ = consumeToken(builder_, HSQL_FUNCTION);
    if (!result_) result_ = consumeToken(builder_, HSQL_PROCEDURE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <check constraint definition>
  //          | <unique constraint definition>
  //          | <primary key definition>
  //          | <foreign key definition>
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <table constraint> | <create table like clause> | <column definition>
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Unlike the other rules here, this one opens a recover section, so the recovery parser passed
    // at exit applies only to single table elements.
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // The first matching alternative wins. A table constraint is tried before a LIKE clause, and
    // both before a column definition, so input that fits an earlier form never reaches a later
    // one.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = create_table_like_clause(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // On failure, the exit step runs comma_paren_semicolon_recover_parser_ so that it can skip
    // input. The next element can then start cleanly after a bad one.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // '(' <table element> (',' <table element>)* ')'
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // Same pin pattern: once '(' is consumed, the following comma list and ')' are still attempted
    // after an earlier failure, and each problem is reported where it occurs.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    // drop rather than done: the list makes no node of its own, so its elements attach directly to
    // the caller's node.
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' <table element>)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever. The guard
      // reports it and ends the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are allowed, so this never fails. An unparsed trailing element is left for
    // the ')' check in the caller.
    return true;
  }

  // ',' <table element>
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_;
    // A comma followed by no valid element still returns true, since pinned_ is set. The offset
    // has moved past the comma, so the loop goes on and the error stays inside the list.
    result_ = result_ && table_element(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ON COMMIT (DELETE | PRESERVE) ROWS
  static boolean table_option_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, HSQL_ON, HSQL_COMMIT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, table_option_clause_2(builder_, level_ + 1));
    // ROWS is still expected after a bad DELETE/PRESERVE keyword, so "ON COMMIT ROWS" reports the
    // missing choice and consumes ROWS.
    result_ = pinned_ && consumeToken(builder_, HSQL_ROWS) && result_;
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DELETE | PRESERVE
  private static boolean table_option_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_DELETE);
    if (!result_) result_ = consumeToken(builder_, HSQL_PRESERVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // YEAR | MONTH | DAY | HOUR | MINUTE
  static boolean time_field(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "time_field")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_YEAR);
    if (!result_) result_ = consumeToken(builder_, HSQL_MONTH);
    if (!result_) result_ = consumeToken(builder_, HSQL_DAY);
    if (!result_) result_ = consumeToken(builder_, HSQL_HOUR);
    if (!result_) result_ = consumeToken(builder_, HSQL_MINUTE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // BEFORE trigger-reference
  public static boolean trigger_before_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_before_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_BEFORE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_BEFORE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (result_ || pinned_) {
      marker_.done(HSQL_TRIGGER_BEFORE_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // <procedure_statement> | <pl_statement>
  static boolean trigger_body_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = trigger_body_statement_0(builder_, level_ + 1);
    if (!result_) result_ = HsqlPlParsing.pl_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (QUEUE num)? NOWAIT? CALL string
  private static boolean trigger_body_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // If CALL or the string is missing, the whole sequence rolls back, which also undoes any QUEUE
    // or NOWAIT already consumed. pl_statement then starts from the original position.
    result_ = trigger_body_statement_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_body_statement_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_CALL);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (QUEUE num)?
  private static boolean trigger_body_statement_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement_0_0")) return false;
    // The result is ignored because the part is optional. On a partial match such as QUEUE without
    // a number, the inner rollback leaves the position unchanged.
    trigger_body_statement_0_0_0(builder_, level_ + 1);
    return true;
  }

  // QUEUE num
  private static boolean trigger_body_statement_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_QUEUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOWAIT?
  private static boolean trigger_body_statement_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_body_statement_0_1")) return false;
    consumeToken(builder_, HSQL_NOWAIT);
    return true;
  }

  /* ********************************************************** */
  // ON table-reference
  static boolean trigger_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_on_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_ON);
    pinned_ = result_;
    // The table reference becomes the only child node. The ON keyword belongs to the caller's node
    // because the marker is dropped.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (result_ || pinned_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REFERENCING <trigger variable definition>+
  public static boolean trigger_referencing_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_referencing_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_REFERENCING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_REFERENCING);
    pinned_ = result_;
    // A missing definition after REFERENCING still yields a pinned HSQL_TRIGGER_REFERENCING_CLAUSE
    // node. The loop helper rolls back only its own part.
    result_ = result_ && trigger_referencing_clause_1(builder_, level_ + 1);
    if (result_ || pinned_) {
      marker_.done(HSQL_TRIGGER_REFERENCING_CLAUSE);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <trigger variable definition>+
  private static boolean trigger_referencing_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_referencing_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // At least one trigger variable definition is required. The offset is taken only after the
    // first one, so the loop guard compares positions between later repetitions.
    result_ = trigger_variable_definition(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!trigger_variable_definition(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "trigger_referencing_clause_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
