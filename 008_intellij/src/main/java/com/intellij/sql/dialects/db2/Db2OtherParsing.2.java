package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2OtherParsing {
  private static boolean audit_statement_2_0_1_4(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false when nesting is too deep, making this alternative fail
    // instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "audit_statement_2_0_1_4")) return false;
    boolean result_ = false;
    // Every alternative below is a single keyword, so at most one token is consumed; the rollback
    // only matters when none match.
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ACCESSCTRL);
    if (!result_) result_ = consumeToken(builder_, DB2_DATAACCESS);
    if (!result_) result_ = consumeToken(builder_, DB2_DBADM);
    if (!result_) result_ = consumeToken(builder_, DB2_SECADM);
    if (!result_) result_ = consumeToken(builder_, DB2_SQLADM);
    if (!result_) result_ = consumeToken(builder_, DB2_SYSADM);
    if (!result_) result_ = consumeToken(builder_, DB2_SYSCTRL);
    if (!result_) result_ = consumeToken(builder_, DB2_SYSMAINT);
    if (!result_) result_ = consumeToken(builder_, DB2_SYSMON);
    if (!result_) result_ = consumeToken(builder_, DB2_WLMADM);
    // On no match the builder position is restored so the caller can try another rule; on a match
    // the marker is dropped and no tree node is made.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (USING | REPLACE) POLICY policy_reference | REMOVE POLICY
  private static boolean audit_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // USING or REPLACE needs POLICY and a policy reference; REMOVE POLICY takes no reference.
    result_ = audit_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = audit_statement_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (USING | REPLACE) POLICY policy_reference
  private static boolean audit_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = audit_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_POLICY);
    // The reference is parsed as DB2_POLICY_REFERENCE; failing here rolls back the USING or
    // REPLACE keyword too.
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USING | REPLACE
  private static boolean audit_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USING);
    if (!result_) result_ = consumeToken(builder_, DB2_REPLACE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // REMOVE POLICY
  private static boolean audit_statement_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_REMOVE, DB2_POLICY);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USER (user_reference | variable_reference) USING string_id (NEW string CONFIRM string)?
  static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorization_clause")) return false;
    // Cheap check before creating a marker; returns false with nothing consumed when the next
    // token is not USER.
    if (!nextTokenIs(builder_, DB2_USER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    // Errors reported inside this section are collected and resolved in exitErrorRecordingSection,
    // which may replace result_.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_USER);
    // Pin point: after USER the clause is committed, so the marker is dropped rather than rolled
    // back, and the method returns true even when later parts fail.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, authorization_clause_1(builder_, level_ + 1));
    // Once USER is consumed, each later part is still attempted even if an earlier one failed, so
    // a bad user reference does not stop USING and the string from being parsed; report_error_
    // records the failure instead of aborting.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_USING)) && result_;
    result_ = pinned_ && report_error_(builder_, string_id(builder_, level_ + 1)) && result_;
    result_ = pinned_ && authorization_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned clause reports success to its caller so the enclosing rule does not try other
    // alternatives over tokens already claimed here.
    return result_ || pinned_;
  }

  // user_reference | variable_reference
  private static boolean authorization_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorization_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (NEW string CONFIRM string)?
  private static boolean authorization_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorization_clause_4")) return false;
    // The optional part's result is ignored; a partial NEW ... CONFIRM ... sequence rolls back
    // inside and this still returns true.
    authorization_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // NEW string CONFIRM string
  private static boolean authorization_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "authorization_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NEW);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CONFIRM);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // cascade_clause_0?
  static boolean cascade_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cascade_clause")) return false;
    // Optional clause: always returns true, with nothing consumed when no CASCADE follows.
    cascade_clause_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE (IMMEDIATE to_descendent_types | DEFERRED)
  private static boolean cascade_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cascade_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CASCADE);
    result_ = result_ && cascade_clause_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IMMEDIATE to_descendent_types | DEFERRED
  private static boolean cascade_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cascade_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // IMMEDIATE needs to_descendent_types after it; if that fails, the IMMEDIATE token is rolled
    // back before DEFERRED is tried.
    result_ = cascade_clause_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DEFERRED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IMMEDIATE to_descendent_types
  private static boolean cascade_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cascade_clause_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_IMMEDIATE);
    result_ = result_ && to_descendent_types(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INCREMENTAL | NOT INCREMENTAL | FORCE GENERATED | PRUNE | FULL ACCESS | exception_clause
  static boolean check_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Each alternative starts with a different token, so their order does not change which one
    // matches; exception_clause is tried only after all keyword forms fail.
    result_ = consumeToken(builder_, DB2_INCREMENTAL);
    if (!result_) result_ = check_option_1(builder_, level_ + 1);
    if (!result_) result_ = check_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_PRUNE);
    if (!result_) result_ = check_option_4(builder_, level_ + 1);
    if (!result_) result_ = exception_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NOT INCREMENTAL
  private static boolean check_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_NOT, DB2_INCREMENTAL);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FORCE GENERATED
  private static boolean check_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FORCE, DB2_GENERATED);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FULL ACCESS
  private static boolean check_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_FULL, DB2_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // CLOSE cursor_reference (WITH RELEASE)?
  public static boolean close_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "close_statement")) return false;
    if (!nextTokenIs(builder_, DB2_CLOSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CLOSE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // Pinned only after both CLOSE and the cursor reference match; a bare CLOSE with no cursor
    // rolls back and lets other rules try it.
    pinned_ = result_;
    result_ = result_ && close_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Also reached on a pinned partial match, so an incomplete statement still yields a
      // DB2_CLOSE_STATEMENT node with errors inside.
      marker_.done(DB2_CLOSE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH RELEASE)?
  private static boolean close_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "close_statement_2")) return false;
    // WITH must be followed by RELEASE; a lone WITH is rolled back and left for whatever follows
    // the statement.
    close_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH RELEASE
  private static boolean close_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "close_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_WITH, DB2_RELEASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMMENT ON ( objects IS string | table_reference '(' column_short_reference IS string (',' column_short_reference IS string)* ')' )
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_statement")) return false;
    if (!nextTokenIs(builder_, DB2_COMMENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 is the pin position passed to consumeTokens; the statement is pinned once COMMENT ON
    // has been consumed.
    result_ = consumeTokens(builder_, 2, DB2_COMMENT, DB2_ON);
    pinned_ = result_;
    result_ = result_ && comment_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Marks DB2_COMMENT_STATEMENT even on a pinned failure, so COMMENT ON followed by bad
      // content still forms a statement node.
      marker_.done(DB2_COMMENT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // objects IS string | table_reference '(' column_short_reference IS string (',' column_short_reference IS string)* ')'
  private static boolean comment_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The objects form is tried first; if it fails partway (for example no IS after a table name),
    // its marker rolls back so the parenthesised column list form starts from the same token.
    result_ = comment_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = comment_statement_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // objects IS string
  private static boolean comment_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Returns false with all tokens restored when IS or the string is missing, which lets the next
    // alternative run.
    result_ = objects(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_IS);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference '(' column_short_reference IS string (',' column_short_reference IS string)* ')'
  private static boolean comment_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_IS);
    result_ = result_ && parseString(builder_, level_ + 1);
    // Zero or more further column comments; always succeeds, so a single column entry is enough
    // before the closing parenthesis.
    result_ = result_ && comment_statement_2_1_5(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' column_short_reference IS string)*
  private static boolean comment_statement_2_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_statement_2_1_5")) return false;
    // Guards against an endless loop: if an iteration succeeds without moving the offset, the loop
    // stops and reports an empty element instead of repeating.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comment_statement_2_1_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "comment_statement_2_1_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' column_short_reference IS string
  private static boolean comment_statement_2_1_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comment_statement_2_1_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_IS);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // COMMIT WORK?
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!nextTokenIs(builder_, DB2_COMMIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMIT);
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    // WORK is optional and commit_statement_1 always returns true, so after COMMIT this is always
    // true and the statement is pinned as soon as COMMIT is consumed.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_COMMIT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    // Result ignored on purpose; WORK is optional.
    consumeToken(builder_, DB2_WORK);
    return true;
  }

  // EXCEPTION condition_item condition_information_2
  static boolean condition_information(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "condition_information")) return false;
    // Not pinned: on any failure all three parts roll back together and the method returns false
    // with nothing consumed.
    if (!nextTokenIs(builder_, DB2_EXCEPTION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_EXCEPTION);
    result_ = result_ && condition_item(builder_, level_ + 1);
    result_ = result_ && condition_information_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

}
