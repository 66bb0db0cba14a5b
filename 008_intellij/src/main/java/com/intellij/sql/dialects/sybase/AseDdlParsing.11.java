package com.intellij.sql.dialects.sybase;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.sybase.AseElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseDmlParsing.column_delimiter_clause;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.table_index_column_list;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.with_options_clause;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Parsers for ASE DDL statements.
 */
public class AseDdlParsing {
  /**
   * Adapter that lets with_options_clause parse each option as index_option, one nesting level
   * deeper than the caller.
   */
  static final Parser index_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_option(builder_, level_ + 1);
    }
  };
  /**
   * Same adapter for role options, passed to with_options_clause by create_role_statement_3.
   */
  static final Parser role_option_parser_ = new Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return role_option(builder_, level_ + 1);
    }
  };
  // create_index_statement ::= CREATE_ [UNIQUE] (CLUSTERED_|NONCLUSTERED_)? INDEX_ index_reference ON_ table_index_column_list with_options_clause_? on_segment_clause_? index_partition_clause_?
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false once nesting is too deep, so the rule fails instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    // Cheap lookahead before creating a marker: any statement not starting with CREATE is rejected
    // without touching the builder.
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Must stay paired with exitErrorRecordingSection below on every path after this point. Both
    // early returns above happen before it.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // Once the index name is parsed the statement is committed. Later failures are reported but no
    // longer roll back, and callers stop trying other CREATE rules.
    pinned_ = result_; // pin = index_reference
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_ON));
    // pinned_ comes first and result_ last so the column list is still parsed after a missing ON.
    // This recovers as much of the statement as possible while keeping the overall failure.
    result_ = pinned_ && report_error_(builder_, table_index_column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_index_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_index_statement_6(builder_, level_ + 1)) && result_;
    // Not wrapped in report_error_ because create_index_statement_7 always returns true.
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    // Roll back only when nothing was committed. A pinned statement keeps its node even if it
    // contains errors.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_INDEX_STATEMENT);
    }
    // The exit call may adjust the result, so its value replaces result_.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returns true for a pinned but broken statement, so the caller treats the input as consumed.
    return result_ || pinned_;
  }

  // [UNIQUE] (CLUSTERED_|NONCLUSTERED_)? INDEX_
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = create_index_statement_1_0(builder_, level_ + 1);
    result_ = result_ && create_index_statement_1_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_INDEX);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [UNIQUE]
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    // Optional keyword: the result is ignored and the rule always succeeds.
    consumeToken(builder_, ASE_UNIQUE);
    return true;
  }

  // (CLUSTERED_|NONCLUSTERED_)?
  private static boolean create_index_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_1")) return false;
    // Always succeeds; the alternatives below consume at most one token.
    create_index_statement_1_1_0(builder_, level_ + 1);
    return true;
  }

  // CLUSTERED_|NONCLUSTERED_
  private static boolean create_index_statement_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_CLUSTERED);
    if (!result_) result_ = consumeToken(builder_, ASE_NONCLUSTERED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // with_options_clause?
  private static boolean create_index_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_5")) return false;
    // Optional clause, so its result is ignored. index_option_parser_ decides which options are
    // accepted inside WITH.
    with_options_clause(builder_, level_ + 1, index_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean create_index_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // index_partition_clause?
  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    index_partition_clause(builder_, level_ + 1);
    return true;
  }

  // create_login_profile_statement ::= CREATE_ LOGIN_ PROFILE_ login_profile_reference [AS_ DEFAULT_] [WITH_ (ATTRIBUTES_ FROM_ login_reference | login_profile_option*)]
  public static boolean create_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_CREATE);
    result_ = result_ && create_login_profile_statement_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_LOGIN_PROFILE_REFERENCE);
    // Committed after LOGIN PROFILE and the profile name. A bad AS DEFAULT or WITH part still
    // produces a CREATE_LOGIN_PROFILE_STATEMENT node.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, create_login_profile_statement_3(builder_, level_ + 1));
    result_ = pinned_ && create_login_profile_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_LOGIN_PROFILE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOGIN_ PROFILE_
  private static boolean create_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both keywords are required in this order; a partial match is rolled back.
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [AS_ DEFAULT_]
  private static boolean create_login_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_3")) return false;
    create_login_profile_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // AS_ DEFAULT_
  private static boolean create_login_profile_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ASE_AS, ASE_DEFAULT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // [WITH_ (ATTRIBUTES_ FROM_ login_reference | login_profile_option*)]
  private static boolean create_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_4")) return false;
    // Optional group: if WITH is absent or its body fails to parse, nothing is consumed and the
    // rule still succeeds.
    create_login_profile_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH_ create_login_profile_statement_4_0_1
  private static boolean create_login_profile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_WITH);
    // create_login_profile_statement_4_0_1 always succeeds through its option-list branch, so a
    // bare WITH followed by no options is accepted.
    result_ = result_ && create_login_profile_statement_4_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // create_login_profile_statement_4_0_1_0 | create_login_profile_statement_4_0_1_1
  private static boolean create_login_profile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ATTRIBUTES FROM is tried first. The option list matches zero options, so if it came first it
    // would always win and the ATTRIBUTES form would never be tried.
    result_ = create_login_profile_statement_4_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = create_login_profile_statement_4_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ATTRIBUTES_ FROM_ login_reference
  private static boolean create_login_profile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ATTRIBUTES and FROM must both be present before the login reference.
    result_ = consumeTokens(builder_, 0, ASE_ATTRIBUTES, ASE_FROM);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_LOGIN_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // login_profile_option*
  private static boolean create_login_profile_statement_4_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_1")) return false;
    // The loop stops when an option succeeds without advancing the offset, which prevents an
    // endless loop on an empty match.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        // Records the zero-length match before leaving the loop.
        empty_element_parsed_guard_(builder_, offset_, "create_login_profile_statement_4_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero options is a valid match, so this always returns true.
    return true;
  }

  // create_login_statement ::= CREATE_ LOGIN_ login_reference WITH_ ENCRYPTED_? PASSWORD_ password login_option*
  public static boolean create_login_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE LOGIN is matched as a pair. The login-profile rule also starts with CREATE LOGIN, but
    // there PROFILE follows, which is not a login reference here.
    result_ = consumeTokens(builder_, 0, ASE_CREATE, ASE_LOGIN);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_LOGIN_REFERENCE);
    // Committed once the login name parses. A missing WITH or PASSWORD is reported inside the
    // statement node.
    pinned_ = result_; // pin = login_reference
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_WITH));
    result_ = pinned_ && report_error_(builder_, create_login_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_PASSWORD)) && result_;
    result_ = pinned_ && report_error_(builder_, password(builder_, level_ + 1)) && result_;
    // The trailing option loop always succeeds, so it needs no report_error_.
    result_ = pinned_ && create_login_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_LOGIN_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ENCRYPTED_?
  private static boolean create_login_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_statement_4")) return false;
    consumeToken(builder_, ASE_ENCRYPTED);
    return true;
  }

  // login_option*
  private static boolean create_login_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_login_statement_7")) return false;
    // Same offset guard as the login profile option loop: a login_option that consumes nothing
    // ends the loop.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!login_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_login_statement_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // create_proxy_table_statement ::= CREATE_ PROXY_TABLE_ table_reference [EXTERNAL_ (TABLE_|DIRECTORY_|FILE_)?] AT_ pathname column_delimiter_clause_?
  public static boolean create_proxy_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CREATE and PROXY_TABLE must both match before the table reference is tried.
    result_ = consumeTokens(builder_, 0, ASE_CREATE, ASE_PROXY_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 3
    // EXTERNAL and its kind are optional, so this step alone never fails the statement.
    result_ = result_ && report_error_(builder_, create_proxy_table_statement_3(builder_, level_ + 1));
    // AT and pathname are still parsed after an earlier failure once pinned, so errors in them are
    // reported separately.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_AT)) && result_;
    result_ = pinned_ && report_error_(builder_, pathname(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_proxy_table_statement_6(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_PROXY_TABLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [EXTERNAL_ (TABLE_|DIRECTORY_|FILE_)?]
  private static boolean create_proxy_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement_3")) return false;
    create_proxy_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL_ (TABLE_|DIRECTORY_|FILE_)?
  private static boolean create_proxy_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_EXTERNAL);
    // create_proxy_table_statement_3_0_1 always succeeds, so this fails only when EXTERNAL itself
    // is missing. EXTERNAL may appear without TABLE, DIRECTORY or FILE.
    result_ = result_ && create_proxy_table_statement_3_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (TABLE_|DIRECTORY_|FILE_)?
  private static boolean create_proxy_table_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1")) return false;
    create_proxy_table_statement_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // TABLE_|DIRECTORY_|FILE_
  private static boolean create_proxy_table_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = consumeToken(builder_, ASE_DIRECTORY);
    if (!result_) result_ = consumeToken(builder_, ASE_FILE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // column_delimiter_clause?
  private static boolean create_proxy_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_proxy_table_statement_6")) return false;
    // The delimiter clause is optional; its result is ignored.
    column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  // create_role_statement ::= CREATE_ ROLE_ role_reference  with_options_clause?
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, ASE_CREATE, ASE_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // After the role name the statement is committed. The WITH clause is optional and always
    // succeeds, so result_ stays true from here.
    pinned_ = result_; // pin = role_reference
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_ROLE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // with_options_clause?
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    // role_option_parser_ decides which options are accepted inside WITH.
    with_options_clause(builder_, level_ + 1, role_option_parser_);
    return true;
  }

  // create_rule_statement ::= CREATE_ create_rule_statement_1 rule_reference AS_ expression
  public static boolean create_rule_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_rule_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ASE_CREATE);
    result_ = result_ && create_rule_statement_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_RULE_REFERENCE);
    // Committed at the rule name. A missing AS is reported, but the expression is still parsed.
    pinned_ = result_; // pin = rule_reference
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_AS));
    // The expression is parsed even after a missing AS, because pinned_ is checked before result_.
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(ASE_CREATE_RULE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

}
