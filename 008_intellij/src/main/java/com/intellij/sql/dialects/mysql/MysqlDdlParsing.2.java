package com.intellij.sql.dialects.mysql;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * MySQL DDL rules for ALTER statements and the table-alteration instructions, with their helper rules.
 */
public class MysqlDdlParsing {
  /* ********************************************************** */
  // ',' server_option
  private static boolean alter_server_statement_6_0(PsiBuilder builder_, int level_) {
    // A comma is consumed only together with a following server_option. A trailing comma is rolled
    // back and left for the caller.
    if (!recursion_guard_(builder_, level_, "alter_server_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && server_option(builder_, level_ + 1);
    if (!result_) {
      // Rolling back restores the input position, so the caller sees no tokens consumed by a
      // failed attempt.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // alter_schema_statement | alter_function_statement | alter_procedure_statement | alter_table_statement |
  //                                                alter_view_statement | alter_user_statement | alter_event_statement|alter_server_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    // Cheap first-token check. Every alternative below starts with ALTER, so other input fails
    // here before any marker is made.
    if (!nextTokenIs(builder_, MYSQL_ALTER)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    result_ = alter_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_event_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement(builder_, level_ + 1);
    // Wraps the alternative's result only if it did not already produce a node covering the same
    // start offset whose type extends MYSQL_ALTER_STATEMENT. If it did, the outer marker is
    // dropped so the tree holds one ALTER node, not two nested ones.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
            MysqlGeneratedParser.type_extends_(last_.getTokenType(), MYSQL_ALTER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // The alternative's own node is not an ALTER statement node or does not start here, so one
      // is added around it.
      marker_.done(MYSQL_ALTER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // DROP (PRIMARY KEY | (INDEX|KEY) index_reference | FOREIGN KEY constraint_reference | COLUMN? column_short_reference)
  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause")) return false;
    if (!nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_DROP);
    // Pinned on DROP alone. From here on the clause counts as matched even if the rest fails, so
    // the marker is dropped and the error is reported inside this clause. No later alternative in
    // alter_table_instruction gets a try.
    pinned_ = result_; // pin = 1
    result_ = result_ && alter_table_drop_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete DROP still returns true, so the caller treats the instruction as
    // present.
    return result_ || pinned_;
  }

  // PRIMARY KEY | (INDEX|KEY) index_reference | FOREIGN KEY constraint_reference | COLUMN? column_short_reference
  private static boolean alter_table_drop_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_table_drop_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause_1_2(builder_, level_ + 1);
    // The column form goes last because its COLUMN keyword is optional. The keyword-led forms
    // (PRIMARY, INDEX, KEY, FOREIGN) have to be tried before a bare reference.
    if (!result_) result_ = alter_table_drop_clause_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // PRIMARY KEY
  private static boolean alter_table_drop_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // PRIMARY and KEY must both match, otherwise the marker rolls back to before PRIMARY.
    result_ = consumeTokens(builder_, 0, MYSQL_PRIMARY, MYSQL_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (INDEX|KEY) index_reference
  private static boolean alter_table_drop_clause_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_table_drop_clause_1_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INDEX|KEY
  private static boolean alter_table_drop_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_1_0")) return false;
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

  // FOREIGN KEY constraint_reference
  private static boolean alter_table_drop_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, MYSQL_FOREIGN, MYSQL_KEY);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN? column_short_reference
  private static boolean alter_table_drop_clause_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_table_drop_clause_1_3_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COLUMN?
  private static boolean alter_table_drop_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_drop_clause_1_3_0")) return false;
    // COLUMN is optional, so the result is ignored and this always succeeds.
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // table options, partition instructions, DROP and ADD clauses, renames, default collation and charset,
  // further alterations, or FORCE
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    // Returns false without parsing once the nesting level is too deep. Every rule here starts
    // with this same guard.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", "<alter table instruction>");
    // Alternatives are tried in order and the first success wins. Pinned alternatives return true
    // on partial input, so a pinned ADD or DROP form stops the search even when its tail is
    // malformed.
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_10(builder_, level_ + 1);
    if (!result_) result_ = alter_table_rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_12(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = default_collate_option(builder_, level_ + 1);
    if (!result_) result_ = default_charset_option(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_16(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_17(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, MYSQL_FORCE);
    // Only a successful alternative produces a MYSQL_ALTER_TABLE_INSTRUCTION node. Otherwise
    // nothing is consumed.
    if (result_) {
      marker_.done(MYSQL_ALTER_TABLE_INSTRUCTION);
    }
    else {
      marker_.rollbackTo();
    }
    // Not pinned at this level. The comma/semicolon recover rule is handed to the section exit as
    // its recovery parser.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_semicolon_recover_parser_);
    return result_;
  }

  /**
   * Adapter so comma_semicolon_recover can be passed as a GeneratedParserUtilBase.Parser. It is
   * created once and shared.
   */
  static final GeneratedParserUtilBase.Parser comma_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder, int level) {
      return MysqlGeneratedParser.comma_semicolon_recover(builder, level + 1);
    }
  };

  // table_option (',' table_option | table_option)*
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = table_option(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    // The repeat rule never fails, so this pins as soon as the first table_option succeeds.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' table_option | table_option)*
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_instruction_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an iteration succeeded without consuming input. Otherwise an empty match
      // would repeat forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_table_instruction_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always returns true.
    return true;
  }

  // ',' table_option | table_option
  private static boolean alter_table_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_0_1_0_0(builder_, level_ + 1);
    // The comma-led form is tried first. Options may be separated by commas or by whitespace
    // alone.
    if (!result_) result_ = table_option(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ',' table_option
  private static boolean alter_table_instruction_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && table_option(builder_, level_ + 1);
    // The pin comes after table_option, so a comma with no option after it rolls back and the
    // comma stays unconsumed.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ADD &(INDEX | KEY) index_definition
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    // Pinned after the lookahead. "ADD INDEX" or "ADD KEY" commits to index_definition, and errors
    // there do not fall through to the constraint or column forms.
    pinned_ = result_; // pin = 2
    result_ = result_ && index_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //  &(INDEX | KEY)
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = alter_table_instruction_3_1_0(builder_, level_ + 1);
    // Lookahead only. The marker is always rolled back, so INDEX or KEY stays in the input for
    // index_definition to consume.
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // INDEX | KEY
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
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

  // ADD table_constraint
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && table_constraint(builder_, level_ + 1);
    // The pin is set only after table_constraint succeeds. A failed constraint rolls back the ADD
    // so that the column form in alter_table_instruction_5 can try the same input.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ADD COLUMN? (column_definition column_anchor_clause?
  //             | '(' column_definition alter_table_instruction_5_2_1_2 ')')
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && alter_table_instruction_5_1(builder_, level_ + 1);
    // Pinned right after ADD, because the optional COLUMN always succeeds. Any ADD reaching this
    // alternative commits to a column definition, which is why it comes after the index and
    // constraint forms.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_table_instruction_5_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // COLUMN?
  private static boolean alter_table_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_1")) return false;
    consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // (column_definition column_anchor_clause?
  //                              | '(' column_definition alter_table_instruction_5_2_1_2 ')')
  private static boolean alter_table_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_table_instruction_5_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_definition column_anchor_clause?
  private static boolean alter_table_instruction_5_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = column_definition(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_2_0_1(builder_, level_ + 1);
    // The optional anchor clause always succeeds, so this pins whenever column_definition matches.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // column_anchor_clause?
  private static boolean alter_table_instruction_5_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // '(' column_definition alter_table_instruction_5_2_1_2 ')'
  private static boolean alter_table_instruction_5_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && column_definition(builder_, level_ + 1);
    // Pinned once "(" and the first column_definition have matched. From then on the parenthesised
    // form is committed.
    pinned_ = result_; // pin = 2
    // A failure in the following list is reported here and leaves result_ false, but parsing goes
    // on to look for the closing parenthesis.
    result_ = result_ && report_error_(builder_, alter_table_instruction_5_2_1_2(builder_, level_ + 1));
    // The closing parenthesis is consumed before result_ is checked. For example, "(a INT, ?)"
    // still consumes ")" after the list error, so the error stays inside the parentheses.
    result_ = pinned_ && consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
