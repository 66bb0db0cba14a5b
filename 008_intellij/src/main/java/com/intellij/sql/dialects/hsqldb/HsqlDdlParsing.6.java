package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Parsing routines for HSQLDB DDL statements.
 */
public class HsqlDdlParsing {

  // sequence_generator_option*
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!sequence_generator_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An option that succeeds without consuming input would loop forever. The guard reports the
      // empty match and stops the repetition.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false;
    int start_ = builder_.getCurrentOffset();
    Marker marker_ = builder_.mark();
    // The first alternative that returns true wins. Every alternative starts with CREATE, so order
    // matters. A pinned alternative returns true even on malformed input, and later alternatives
    // then never run. An alternative that fails before its pin rolls back, so the next one starts
    // at the same CREATE token.
    result_ = create_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = create_cast_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_charset_statement(builder_, level_ + 1);
    if (!result_) result_ = create_collation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_translation_statement(builder_, level_ + 1);
    if (!result_) result_ = create_assertion_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_user_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    // Procedure and function parsing is delegated to HsqlPlParsing and tried only after every DDL
    // alternative here has failed.
    if (!result_) result_ = HsqlPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = HsqlPlParsing.create_function_statement(builder_, level_ + 1);
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // If the matched alternative already closed a node at this same start offset whose type
    // extends HSQL_CREATE_STATEMENT, the wrapper is dropped so the tree doesn't nest one create
    // statement inside another. Otherwise a successful parse is wrapped in HSQL_CREATE_STATEMENT,
    // and a failed one is rolled back.
    if (last_ != null && last_.getStartOffset() == start_ && HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CREATE_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(HSQL_CREATE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // column_alias_list? AS query_expression (WITH NO? DATA)?
  static boolean create_table_as_subquery(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery")) return false;
    // Fast rejection: only input whose next token is ( or AS is attempted. Anything else leaves
    // the builder untouched.
    if (!(nextTokenIs(builder_, HSQL_LEFT_PAREN) || nextTokenIs(builder_, HSQL_AS))) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_as_subquery_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_AS);
    result_ = result_ && HsqlDmlParsing.query_expression(builder_, level_ + 1);
    // The trailing (WITH NO? DATA) part is optional, so it never causes this rule to fail.
    result_ = result_ && create_table_as_subquery_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_alias_list?
  private static boolean create_table_as_subquery_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery_0")) return false;
    // The alias list is optional, so its result is ignored. A statement may go straight to AS.
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  // (WITH NO? DATA)?
  private static boolean create_table_as_subquery_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery_3")) return false;
    create_table_as_subquery_3_0(builder_, level_ + 1);
    return true;
  }

  // WITH NO? DATA
  private static boolean create_table_as_subquery_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // WITH without a following DATA (or NO DATA) rolls back, so a lone WITH is not consumed here.
    result_ = consumeToken(builder_, HSQL_WITH);
    result_ = result_ && create_table_as_subquery_3_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_DATA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NO?
  private static boolean create_table_as_subquery_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_as_subquery_3_0_1")) return false;
    // NO is optional, so both "WITH DATA" and "WITH NO DATA" are accepted.
    consumeToken(builder_, HSQL_NO);
    return true;
  }

  /* ********************************************************** */
  // LIKE table_reference ((INCLUDING | EXCLUDING) (IDENTITY | DEFAULTS | GENERATED))*
  public static boolean create_table_like_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_LIKE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_LIKE);
    // The pin falls right after LIKE, so "LIKE" followed by a bad reference still produces an
    // HSQL_CREATE_TABLE_LIKE_CLAUSE node with an error.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && create_table_like_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_CREATE_TABLE_LIKE_CLAUSE);
    // The recorded section may change the outcome, so result_ is reassigned from its return value.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true whenever LIKE was consumed, regardless of errors after it.
    return result_ || pinned_;
  }

  // ((INCLUDING | EXCLUDING) (IDENTITY | DEFAULTS | GENERATED))*
  private static boolean create_table_like_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each pass needs a complete pair, such as INCLUDING DEFAULTS. A half pair rolls back and
      // ends the repetition.
      if (!create_table_like_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Same protection as in the sequence option loop: a zero-width INCLUDING/EXCLUDING pair
        // must not repeat forever.
        empty_element_parsed_guard_(builder_, offset_, "create_table_like_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (INCLUDING | EXCLUDING) (IDENTITY | DEFAULTS | GENERATED)
  private static boolean create_table_like_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_like_clause_2_0_0(builder_, level_ + 1);
    result_ = result_ && create_table_like_clause_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // including | excluding
  private static boolean create_table_like_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_INCLUDING);
    if (!result_) result_ = consumeToken(builder_, HSQL_EXCLUDING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // identity | defaults | generated
  private static boolean create_table_like_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_like_clause_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_IDENTITY);
    if (!result_) result_ = consumeToken(builder_, HSQL_DEFAULTS);
    if (!result_) result_ = consumeToken(builder_, HSQL_GENERATED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE (MEMORY | CACHED | (( GLOBAL | LOCAL ) TEMPORARY ))? TEXT? TABLE table_reference (create_table_as_subquery | table_element_list) table_option_clause?
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, HSQL_CREATE);
    result_ = result_ && create_table_statement_1(builder_, level_ + 1);
    result_ = result_ && create_table_statement_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Before this pin, any failure rolls back so the other CREATE alternatives in create_statement
    // can still try. From here on, the node is always closed as HSQL_CREATE_TABLE_STATEMENT and
    // the method returns true, even when later parts are missing.
    pinned_ = result_; // pin = table_reference
    result_ = result_ && report_error_(builder_, create_table_statement_5(builder_, level_ + 1));
    // The call comes before "&& result_", so the optional table options are still parsed after a
    // failed body. This keeps more of a broken statement in the tree.
    result_ = pinned_ && create_table_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_CREATE_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Once pinned, the caller sees success even if errors were reported inside. This is what stops
    // create_statement from trying further alternatives.
    return result_ || pinned_;
  }

  // (MEMORY | CACHED | (( GLOBAL | LOCAL ) TEMPORARY ))?
  private static boolean create_table_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1")) return false;
    create_table_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // MEMORY | CACHED | (( GLOBAL | LOCAL ) TEMPORARY )
  private static boolean create_table_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // MEMORY and CACHED are tried before the GLOBAL/LOCAL TEMPORARY form. At most one storage
    // keyword is taken.
    result_ = create_table_statement_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MEMORY | CACHED
  private static boolean create_table_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_MEMORY);
    if (!result_) result_ = consumeToken(builder_, HSQL_CACHED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ( GLOBAL | LOCAL ) TEMPORARY
  private static boolean create_table_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = create_table_statement_1_0_1_0(builder_, level_ + 1);
    // GLOBAL or LOCAL without TEMPORARY rolls back, leaving those tokens unconsumed.
    result_ = result_ && consumeToken(builder_, HSQL_TEMPORARY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GLOBAL | LOCAL
  private static boolean create_table_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, HSQL_LOCAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TEXT?
  private static boolean create_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_2")) return false;
    consumeToken(builder_, HSQL_TEXT);
    return true;
  }

  // create_table_as_subquery | table_element_list
  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The subquery form is tried first. On failure it rolls back itself, so table_element_list
    // starts from the same position.
    result_ = create_table_as_subquery(builder_, level_ + 1);
    if (!result_) result_ = table_element_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // table_option_clause ?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    table_option_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE TRANSLATION translation_reference FOR character_set_specification TO character_set_specification FROM (specific_ref_clause | translation_reference)
  public static boolean create_translation_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both CREATE and TRANSLATION must match. A mismatch here is before the pin, so the outer
    // marker rolls back and create_statement moves on.
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRANSLATION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    // From this point the statement node is always produced. Each following element reports its
    // own error but does not stop the rest from being attempted.
    pinned_ = result_; // pin = translation_reference_name
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_FOR));
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, character_set_specification(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_FROM)) && result_;
    // The last element is not wrapped in report_error_. Its failure is left to
    // exitErrorRecordingSection.
    result_ = pinned_ && create_translation_statement_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_CREATE_TRANSLATION_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // specific_ref_clause | translation_reference_name
  private static boolean create_translation_statement_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_translation_statement_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = specific_ref_clause(builder_, level_ + 1);
    // The plain translation reference is only the fallback, after specific_ref_clause fails.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TRANSLATION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // CREATE TRIGGER trigger_reference (BEFORE | AFTER | ...) ... trigger_on_clause ... trigger_body_statement
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, HSQL_CREATE, HSQL_TRIGGER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    // The pin is set after the trigger reference. "CREATE TRIGGER" without a valid name still
    // rolls back entirely.
    pinned_ = result_; // pin = trigger_name
    result_ = result_ && report_error_(builder_, create_trigger_statement_3(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, trigger_on_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    // The body is parsed even when earlier trigger parts failed, so recovery can continue to the
    // end of the statement.
    result_ = pinned_ && trigger_body_statement(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_CREATE_TRIGGER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BEFORE | AFTER | create_trigger_statement_3_2
  private static boolean create_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, HSQL_BEFORE);
    if (!result_) result_ = consumeToken(builder_, HSQL_AFTER);
    // BEFORE and AFTER are single tokens checked first. The compound timing form is tried only
    // when neither matches.
    if (!result_) result_ = create_trigger_statement_3_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
