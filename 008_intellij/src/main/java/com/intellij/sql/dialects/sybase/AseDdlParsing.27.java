package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/*
 * Parser rules for Sybase ASE DDL: type elements, constraints, user references,
 * WITH clauses and the parser handles used by the generated grammar.
 */
public class AseDdlParsing {

  // NCHAR VARYING length_definition
  private static boolean type_element_30(PsiBuilder builder_, int level_) {
    // Each type_element_N below pins on its leading keywords: once they match, a missing or bad
    // length still keeps the consumed tokens and returns true, so no other type alternative is
    // tried.
    if (!recursion_guard_(builder_, level_, "type_element_30")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ASE_NCHAR, ASE_VARYING);
    // From here on a failure is reported inside the section and the partial parse is kept rather
    // than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when pinned tells the caller this alternative owns the input even if
    // length_definition failed.
    return result_ || pinned_;
  }

  // NATIONAL CHAR VARYING length_definition
  private static boolean type_element_31(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_31")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same as the NATIONAL CHARACTER form but with the short CHAR keyword; both must stay, or one
    // spelling stops parsing.
    result_ = consumeTokens(builder_, 1, ASE_NATIONAL, ASE_CHAR, ASE_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NATIONAL CHARACTER VARYING length_definition
  private static boolean type_element_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ASE_NATIONAL, ASE_CHARACTER, ASE_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BINARY length_definition
  private static boolean type_element_35(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_35")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_BINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // VARBINARY length_definition
  private static boolean type_element_36(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_36")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_VARBINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // constraint_name UNIQUE key_definition_tail
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Cheap lookahead that returns false before any marker is made; the check accepts UNIQUE as
    // the first token, so the rule may begin without a CONSTRAINT clause.
    if (!nextTokenIs(builder_, ASE_CONSTRAINT) && !nextTokenIs(builder_, ASE_UNIQUE)
        && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_UNIQUE);
    // Pin is on the second element: only after UNIQUE is seen does a bad key_definition_tail stop
    // being a plain mismatch.
    pinned_ = result_; // pin = 2
    result_ = result_ && key_definition_tail(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Once pinned, the node is closed with its element type even when the tail is incomplete, so
      // the tree always has a constraint node to attach errors to.
      marker_.done(ASE_UNIQUE_CONSTRAINT_DEFINITION);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // user_reference (COMMA user_reference)*
  static boolean user_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first user reference is required; an empty list fails here and rolls back.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && user_ref_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA user_reference)*
  private static boolean user_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list_1")) return false;
    // The loop stops when an iteration succeeds without moving the offset; without this check a
    // zero-width match would spin forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!user_ref_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "user_ref_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this always succeeds; a single reference with no comma is a
    // full list.
    return true;
  }

  // COMMA user_reference
  private static boolean user_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // After a comma, a missing reference is an error inside this list rather than the end of it.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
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
  // !reserved_keyword user_type_reference length_and_precision_definition?
  static boolean user_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    // No pin: any failure rolls back the whole rule, so a reserved word is never taken as a user
    // type name.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    result_ = result_ && user_type_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // !reserved_keyword
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Negative lookahead: the marker is always rolled back, so no tokens are consumed whatever the
    // result.
    enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // True only when the next input is not a reserved keyword.
    result_ = !reservedKeywordCondition(builder_, level_ + 1);
    marker_.rollbackTo();
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  // length_and_precision_definition?
  private static boolean user_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type_2")) return false;
    // Optional part: the result is ignored so a type with no length or precision still matches.
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // WITH COMPRESSION OP_EQ (NONE | PAGE | ROW)
  static boolean with_compression_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_compression_clause")) return false;
    // Cheap exit before a marker is made; the WITH clauses below share this check.
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 1, ASE_WITH, ASE_COMPRESSION);
    pinned_ = result_; // pin = 1
    // A missing '=' is recorded as an error but parsing goes on to the value, so "WITH COMPRESSION
    // PAGE" still yields a usable tree.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    // pinned_ comes first so the value list is still tried after a missing '='; result_ is checked
    // last so that earlier error is kept.
    result_ = pinned_ && with_compression_clause_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NONE | PAGE | ROW
  private static boolean with_compression_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_compression_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_NONE);
    // NONE, PAGE and ROW are exclusive keywords, so the order of the tries does not change the
    // result.
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WITH passwd_clause
  static boolean with_passwd_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_passwd_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_WITH);
    // After WITH the clause is committed; a bad password part is reported here instead of letting
    // another WITH clause try.
    pinned_ = result_; // pin = 1
    result_ = result_ && passwd_clause(builder_, level_ + 1);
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
  // WITH ((ALL | NO) PREDICATES | identifier)
  static boolean with_predicates_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && with_predicates_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ALL | NO) PREDICATES | identifier
  private static boolean with_predicates_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The ALL/NO PREDICATES form is tried before a bare identifier, so those keyword sequences
    // take the keyword path first.
    result_ = with_predicates_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ALL | NO) PREDICATES
  private static boolean with_predicates_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = with_predicates_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_PREDICATES);
    // ALL or NO without PREDICATES fails as a whole and rolls back, and the identifier alternative
    // is tried next.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL | NO
  private static boolean with_predicates_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, ASE_NO);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // WITH (STATIC | MASTER) KEY
  static boolean with_static_master_key(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_static_master_key")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    // No pin: WITH STATIC or WITH MASTER without KEY rolls back fully, leaving WITH for other
    // clauses to match.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && with_static_master_key_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_KEY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STATIC | MASTER
  private static boolean with_static_master_key_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_static_master_key_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_STATIC);
    if (!result_) result_ = consumeToken(builder_, ASE_MASTER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /**
   * Shared static parser handles let the grammar pass these rules as values, for example to list
   * or recovery helpers; each adds one level so the recursion guard still counts depth.
   */
  static final GeneratedParserUtilBase.Parser alter_thread_pool_statement_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override public boolean parse(PsiBuilder builder_, int level_) {
      return alter_thread_pool_statement_4_0(builder_, level_ + 1);
    }
  };

  /**
   * Recovery rule used to skip ahead to a comma, parenthesis or semicolon after an error.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override public boolean parse(PsiBuilder builder_, int level_) {
      return com.intellij.sql.dialects.sybase.AseGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser database_with_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override public boolean parse(PsiBuilder builder_, int level_) {
      return database_with_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser index_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override public boolean parse(PsiBuilder builder_, int level_) {
      return index_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser key_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override public boolean parse(PsiBuilder builder_, int level_) {
      return key_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser role_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override public boolean parse(PsiBuilder builder_, int level_) {
      return role_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser table_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override public boolean parse(PsiBuilder builder_, int level_) {
      return table_option(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser thread_pool_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override public boolean parse(PsiBuilder builder_, int level_) {
      return thread_pool_option(builder_, level_ + 1);
    }
  };
}
