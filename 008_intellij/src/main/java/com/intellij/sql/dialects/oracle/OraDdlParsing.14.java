package com.intellij.sql.dialects.oracle;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing rules for Oracle DDL statements.
 */
public class OraDdlParsing {

  // AS <<string>>
  private static boolean create_user_statement_4_2_1_0(PsiBuilder builder_, int level_) {
    // Guards against excessive nesting depth: the rule fails instead of recursing further.
    if (!recursion_guard_(builder_, level_, "create_user_statement_4_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AS);
    // The string is parsed only after AS matched. If the string is missing, AS is rolled back too.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // user_option*
  private static boolean create_user_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_user_statement_5")) return false;
    // Zero options is valid, and the method always returns true.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!user_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an option succeeded without consuming anything, the loop would never end. The guard
      // reports it and stops the repetition.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_user_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /*
  create_view_statement
  	::= CREATE or_replace [[NO] FORCE] [EDITIONING] VIEW table_reference create_view_statement_6 AS query_expression [subquery_constraint_definition]
  */
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    // Cheap look-ahead: without a leading CREATE the rule fails before any marker or error section
    // is opened.
    if (!nextTokenIs(builder_, ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && create_view_statement_2(builder_, level_ + 1);
    result_ = result_ && create_view_statement_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_VIEW);
    // A table reference node is built for the view name so that it can be resolved like other
    // table names.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin point. Once the view name has been read, the statement is committed: later parts are
    // still attempted and their errors reported, but the rule no longer rolls back.
    pinned_ = result_;
    // This is the only step guarded by result_ first. Because of the pin, result_ is always true
    // whenever this call is reached.
    result_ = result_ && report_error_(builder_, create_view_statement_6(builder_, level_ + 1));
    // The token is tried before result_ is checked, so AS is still consumed and reported after a
    // broken column list instead of being skipped.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_AS)) && result_;
    // Same order as AS: the query is parsed whenever the statement is pinned, even if an earlier
    // part failed.
    result_ = pinned_ && report_error_(builder_, OraDmlParsing.query_expression(builder_, level_ + 1)) && result_;
    // No report_error_ is needed here because the optional constraint wrapper always returns true.
    result_ = pinned_ && create_view_statement_9(builder_, level_ + 1) && result_;
    // Input is rewound only if the statement failed before the pin. Once pinned, a partly wrong
    // statement still becomes an ORA_CREATE_VIEW_STATEMENT node, so the editor keeps its
    // structure.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(OraTypes.ORA_CREATE_VIEW_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even with errors, so the caller does not
    // try other statement rules on the same text.
    return result_ || pinned_;
  }

  // [[NO] FORCE]
  private static boolean create_view_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_2")) return false;
    // The result is ignored because the whole [NO] FORCE group is optional.
    create_view_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // [NO] FORCE
  private static boolean create_view_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This call always succeeds, so the group fails only when FORCE is missing. The rollback then
    // also returns a consumed NO, and for "NO VIEW" the NO token is left for the caller.
    result_ = create_view_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_FORCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [NO]
  private static boolean create_view_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_2_0_0")) return false;
    // The result is ignored, so NO is optional here. Whether NO stands alone is decided by the
    // FORCE check in the caller.
    consumeToken(builder_, ORA_NO);
    return true;
  }

  // [EDITIONING]
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    consumeToken(builder_, ORA_EDITIONING);
    return true;
  }

  // [create_view_statement_6_0]
  private static boolean create_view_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6")) return false;
    // The column list and the object or XMLType clauses are all optional. Their absence is not an
    // error here.
    create_view_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // (LEFT_PAREN view_element (COMMA view_element)* RIGHT_PAREN) | object_view_clause | xmltype_view_clause
  private static boolean create_view_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The alternatives are tried in order and the first match wins. If none matches, the marker
    // rewinds anything left over.
    result_ = create_view_statement_6_0_0(builder_, level_ + 1);
    if (!result_) result_ = object_view_clause(builder_, level_ + 1);
    if (!result_) result_ = xmltype_view_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT_PAREN view_element (COMMA view_element)* RIGHT_PAREN
  private static boolean create_view_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && view_element(builder_, level_ + 1);
    result_ = result_ && create_view_statement_6_0_0_2(builder_, level_ + 1);
    // A missing RIGHT_PAREN makes the whole parenthesised list roll back, including the view
    // elements already read.
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (COMMA view_element)*
  private static boolean create_view_statement_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0_0_2")) return false;
    // Same no-progress guard as user_option*: it stops when a COMMA view_element succeeds without
    // moving the offset.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!create_view_statement_6_0_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "create_view_statement_6_0_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA view_element
  private static boolean create_view_statement_6_0_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_6_0_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_COMMA);
    result_ = result_ && view_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [subquery_constraint_definition]
  private static boolean create_view_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_9")) return false;
    // Its result is ignored because the constraint clause is optional and the wrapper must always
    // succeed.
    OraDmlParsing.subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  /*
  (AFTER database_event_0) | (BEFORE database_event_1)
  */
  static boolean database_event(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_event")) return false;
    // This checks that one of the two leading keywords is present before any marker is created.
    // The branches below repeat the token check themselves.
    if (!nextTokenIs(builder_, ORA_AFTER) && !nextTokenIs(builder_, ORA_BEFORE)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = database_event_0(builder_, level_ + 1);
    // AFTER and BEFORE start the two branches, so at most one branch can match.
    if (!result_) result_ = database_event_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AFTER database_event_0_1
  private static boolean database_event_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_event_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_AFTER);
    result_ = result_ && database_event_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STARTUP | LOGON | DB_ROLE_CHANGE | SERVERERROR
  private static boolean database_event_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_event_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_STARTUP);
    if (!result_) result_ = consumeToken(builder_, ORA_LOGON);
    if (!result_) result_ = consumeToken(builder_, ORA_DB_ROLE_CHANGE);
    if (!result_) result_ = consumeToken(builder_, ORA_SERVERERROR);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BEFORE database_event_1_1
  private static boolean database_event_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_event_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_BEFORE);
    result_ = result_ && database_event_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SHUTDOWN | LOGOFF
  private static boolean database_event_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_event_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SHUTDOWN);
    if (!result_) result_ = consumeToken(builder_, ORA_LOGOFF);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  database_logging_clauses
  	::= logfile_clause
  		| MAXLOGFILES <<number>>
  		| MAXLOGMEMBERS <<number>>
  		| MAXLOGHISTORY <<number>>
  		| (ARCHIVELOG | NOARCHIVELOG)
  		| (FORCE LOGGING)
  */
  static boolean database_logging_clauses(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // result_ starts false, so this first check always runs. It matches the form of the lines that
    // follow.
    if (!result_) result_ = logfile_clause(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_1(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_2(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_3(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_4(builder_, level_ + 1);
    if (!result_) result_ = database_logging_clauses_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGFILES <<number>>
  private static boolean database_logging_clauses_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXLOGFILES);
    // The keyword alone is not accepted: without a number after it the keyword is rolled back.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGMEMBERS <<number>>
  private static boolean database_logging_clauses_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXLOGMEMBERS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXLOGHISTORY <<number>>
  private static boolean database_logging_clauses_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXLOGHISTORY);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ARCHIVELOG | NOARCHIVELOG
  private static boolean database_logging_clauses_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_ARCHIVELOG);
    if (!result_) result_ = consumeToken(builder_, ORA_NOARCHIVELOG);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FORCE LOGGING
  private static boolean database_logging_clauses_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_logging_clauses_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Both keywords must appear in this order. If FORCE appears without LOGGING, the marker
    // rollback returns FORCE.
    result_ = consumeTokens(builder_, 0, ORA_FORCE, ORA_LOGGING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  database_option
  	::= USER (SYSTEM | SYS) identified_by_clause
  		| CONTROLFILE REUSE
  		| MAXDATAFILES <<number>>
  		| MAXINSTANCES <<number>>
  		| (CHARACTER SET charset_ref)
  		| (NATIONAL CHARACTER SET charset_ref)
  		| database_option_6
  		| database_logging_clauses
  		| tablespace_clauses
  		| set_time_zone_clause
  */
  static boolean database_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Each alternative begins with a different keyword, except the nested clause groups at the
    // end, which are tried only after the fixed keyword forms have failed.
    if (!result_) result_ = database_option_0(builder_, level_ + 1);
    if (!result_) result_ = database_option_1(builder_, level_ + 1);
    if (!result_) result_ = database_option_2(builder_, level_ + 1);
    if (!result_) result_ = database_option_3(builder_, level_ + 1);
    if (!result_) result_ = database_option_4(builder_, level_ + 1);
    if (!result_) result_ = database_option_5(builder_, level_ + 1);
    if (!result_) result_ = database_option_6(builder_, level_ + 1);
    // The logging and tablespace clause groups use markers of their own, so a failed attempt
    // leaves the input where this rule began.
    if (!result_) result_ = database_logging_clauses(builder_, level_ + 1);
    if (!result_) result_ = tablespace_clauses(builder_, level_ + 1);
    if (!result_) result_ = set_time_zone_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER database_option_0_1 identified_by_clause
  private static boolean database_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_USER);
    result_ = result_ && database_option_0_1(builder_, level_ + 1);
    // USER SYS or USER SYSTEM must be followed by the identified-by clause. Without it the whole
    // option rolls back, including USER.
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SYSTEM | SYS
  private static boolean database_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_SYSTEM);
    if (!result_) result_ = consumeToken(builder_, ORA_SYS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONTROLFILE REUSE
  private static boolean database_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, ORA_CONTROLFILE, ORA_REUSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXDATAFILES <<number>>
  private static boolean database_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXDATAFILES);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAXINSTANCES <<number>>
  private static boolean database_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, ORA_MAXINSTANCES);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHARACTER SET charset_ref
  private static boolean database_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CHARACTER and SET are matched together. A lone CHARACTER is rewound by the marker.
    result_ = consumeTokens(builder_, 0, ORA_CHARACTER, ORA_SET);
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NATIONAL CHARACTER SET charset_ref
  private static boolean database_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "database_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // This form needs all three keywords before charset_ref. Because CHARACTER SET starts with a
    // different token, the order between these two options does not matter.
    result_ = consumeTokens(builder_, 0, ORA_NATIONAL, ORA_CHARACTER, ORA_SET);
    result_ = result_ && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
