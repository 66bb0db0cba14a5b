package com.intellij.sql.dialects.derby;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;

public class DerbyDdlParsing {

  /**
   * Wraps the recovery rule as a Parser object so it can be handed to exitErrorRecordingSection in
   * table_element; it runs one level deeper than the caller.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() { @Override public boolean parse(PsiBuilder builder_, int level_) { return DerbyGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1); } };

  /* ********************************************************** */
  // role_reference ( "," role_reference )*
  static boolean role_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && role_list_1(builder_, level_ + 1);
    // With pin = 1, a matched first role keeps its tokens even if the tail fails. Only a miss on
    // the very first reference undoes the whole attempt.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the method reports success even when the tail failed. The error is already
    // recorded, and the caller keeps going instead of trying another alternative.
    return result_ || pinned_;
  }

  // ( "," role_reference )*
  private static boolean role_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1")) return false;
    // Zero repetitions are allowed, so this method always returns true unless the recursion guard
    // trips.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!role_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without moving the offset would loop forever. The guard
      // reports it and stops the loop.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "role_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // "," role_reference
  private static boolean role_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "role_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    // The comma is the pin. For "a," the comma stays consumed, the missing role is reported as an
    // error, and the iteration still counts as a match.
    pinned_ = result_; // pin = DERBY_COMMA
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_ROWS | DERBY_ROW
  static boolean row_rows(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_rows")) return false;
    // A cheap look-ahead that fails before a marker is created when neither keyword is next.
    if (!(nextTokenIs(builder_, DERBY_ROW) || nextTokenIs(builder_, DERBY_ROWS))) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // Either keyword alone satisfies the rule. ROWS is simply tried first.
    result_ = consumeToken(builder_, DERBY_ROWS);
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_ROW);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // row_rows DERBY_ONLY
  static boolean rows_only(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "rows_only")) return false;
    // Same look-ahead as row_rows. Without it, a marker would be opened on every non-ROW token.
    if (!(nextTokenIs(builder_, DERBY_ROW) || nextTokenIs(builder_, DERBY_ROWS))) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = row_rows(builder_, level_ + 1);
    // No pin here. "ROWS" not followed by ONLY is rolled back completely, so the caller sees
    // nothing consumed.
    result_ = result_ && consumeToken(builder_, DERBY_ONLY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // not_reserved_keyword type_reference
  static boolean safe_type_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "safe_type_ref")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = DerbyGeneratedParser.not_reserved_keyword(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // Both parts must match. Any failure rolls back, so a failed attempt never leaves the keyword
    // check's tokens consumed.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // scale_and_precision_inner?
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // The group is optional, so a missing or failed "(" still yields true.
    scale_and_precision_inner(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "(" number ("," number)? ")"
  static boolean scale_and_precision_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner")) return false;
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_; // pin = DERBY_LEFT_PAREN
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The call sits before "&& result_" so it runs even when the first number failed. For "( )"
    // the parser still looks for the optional part and the ")", reports the error, and returns
    // true.
    result_ = pinned_ && report_error_(builder_, scale_and_precision_inner_2(builder_, level_ + 1)) && result_;
    // A missing ")" is reported through the error section. Because of the pin, the "(" and
    // whatever followed it are still kept.
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ("," number)?
  private static boolean scale_and_precision_inner_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2")) return false;
    // Failure of ", number" is ignored. A lone "(5)" is a complete match.
    scale_and_precision_inner_2_0(builder_, level_ + 1);
    return true;
  }

  // "," number
  private static boolean scale_and_precision_inner_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "scale_and_precision_inner_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, DERBY_COMMA);
    // No pin. A comma without a following number is rolled back, and the missing ")" then becomes
    // the reported error.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // authorization_clause | schema_reference ( authorization_clause )?
  static boolean schema_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // authorization_clause is tried first. Only if it fails is the schema_reference form
    // attempted.
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = schema_name_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // schema_reference ( authorization_clause )?
  private static boolean schema_name_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    result_ = result_ && schema_name_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ( authorization_clause )?
  private static boolean schema_name_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "schema_name_1_1")) return false;
    // Optional tail: a bare schema_reference is a full match.
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // "AS" type_element
  //                      | DERBY_START DERBY_WITH number
  //                      | DERBY_INCREMENT DERBY_BY number
  //                      | DERBY_MAXVALUE number
  //                      | DERBY_NO DERBY_MAXVALUE
  //                      | DERBY_MINVALUE number
  //                      | DERBY_NO DERBY_MINVALUE
  //                      | DERBY_CYCLE
  //                      | DERBY_NO DERBY_CYCLE
  public static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The label passed here names this rule when the section records an error for it.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<sequence option>");
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = sequence_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = sequence_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = sequence_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      // The three NO forms share their first token. Each alternative rolls back on failure, so the
      // next one can retry from DERBY_NO.
      result_ = sequence_option_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = sequence_option_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = sequence_option_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_CYCLE);
    }
    if (!result_) {
      result_ = sequence_option_8(builder_, level_ + 1);
    }
    // A DERBY_SEQUENCE_OPTION node is produced only on a match. On failure no node is created and
    // no tokens are consumed.
    if (result_) {
      marker_.done(DERBY_SEQUENCE_OPTION);
    }
    else {
      marker_.rollbackTo();
    }
    // Pinned is always false here, so failure is returned as is and the caller can try something
    // else.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // "AS" type_element
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, DERBY_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_START DERBY_WITH number
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = consumeTokens(builder_, 0, DERBY_START, DERBY_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_INCREMENT DERBY_BY number
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = consumeTokens(builder_, 0, DERBY_INCREMENT, DERBY_BY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_MAXVALUE number
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, DERBY_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_MAXVALUE
  private static boolean sequence_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_MAXVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_MINVALUE number
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = consumeToken(builder_, DERBY_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_MINVALUE
  private static boolean sequence_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_MINVALUE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DERBY_NO DERBY_CYCLE
  private static boolean sequence_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    result_ = consumeTokens(builder_, 0, DERBY_NO, DERBY_CYCLE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // check_constraint_definition
  //                       | unique_constraint_definition
  //                       | primary_key_definition
  //                       | foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // Alternatives are tried in this fixed order and the first match wins. Reordering them can
    // change which rule claims an ambiguous prefix.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) {
      result_ = unique_constraint_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = primary_key_definition(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = foreign_key_definition(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <<enterRecover "_SECTION_RECOVER_" comma_paren_semicolon_recover_parser_>>
  //                         table_constraint
  //                      | column_definition
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // Constraint forms are tried before column_definition, which is attempted only when none of
    // them matches.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) {
      result_ = column_definition(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // On failure, the recovery parser lets the section skip tokens until that rule stops. A broken
    // element then leaves the following separator for the enclosing list to consume.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // "(" table_element ("," table_element)* ")"
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Look-ahead check before any marker or error section is opened.
    if (!nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_; // pin = DERBY_LEFT_PAREN
    // At least one table_element is required after "(". Its failure is reported but does not stop
    // the search for more elements and the ")".
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // Because of the pin, the method returns true once "(" is consumed. "(" with no valid content
    // still counts as a table element list, with errors recorded inside it.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ("," table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // Stops the loop if an iteration succeeded without consuming input, which would otherwise
      // repeat forever.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_element_list_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // "," table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();

    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DERBY_COMMA);
    // Pinning on the comma means "(a INT,)" keeps the comma and reports the missing element
    // instead of rolling back.
    pinned_ = result_; // pin = DERBY_COMMA
    result_ = result_ && table_element(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DERBY_DELETE
  //                  | DERBY_INSERT
  //                  | table_privilege_2
  //                  | table_privilege_3
  //                  | DERBY_TRIGGER
  //                  | table_privilege_5
  static boolean table_privilege(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_privilege")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();

    // The first alternative that matches wins. Single-token alternatives are plain token checks,
    // and the rest delegate to the numbered helpers.
    result_ = consumeToken(builder_, DERBY_DELETE);
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_INSERT);
    }
    if (!result_) {
      result_ = table_privilege_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = table_privilege_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = consumeToken(builder_, DERBY_TRIGGER);
    }
    if (!result_) {
      result_ = table_privilege_5(builder_, level_ + 1);
    }
    // No pin, so a failed match consumes nothing.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
