package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Recursive-descent rules for DB2 statements over PsiBuilder. Each method returns whether its rule
 * matched. On failure it restores the token position, unless the rule has already pinned.
 */
public class Db2OtherParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2OtherParsing");

  // ((NO | READ) ACCESS)?
  static boolean access_mode_clause(PsiBuilder builder_, int level_) {
    // Every nested call passes level_ + 1. When the guard returns false, the rule fails without
    // consuming input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_mode_clause")) return false;
    // The clause is optional: the inner result is ignored and true is returned unless the
    // recursion guard fails.
    access_mode_clause_0(builder_, level_ + 1);
    return true;
  }

  // (NO | READ) ACCESS
  private static boolean access_mode_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_mode_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = access_mode_clause_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_ACCESS);
    // Without ACCESS the NO or READ token is handed back. For example, a lone READ is left in
    // place for whatever follows this clause.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NO
  //                               | READ
  private static boolean access_mode_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_mode_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NO);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_READ);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALLOCATE cursor-reference CURSOR FOR RESULT SET rs-locator-variable
  public static boolean allocate_cursor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement")) return false;
    // Testing the first token before mark() lets non-ALLOCATE input fail without creating a
    // marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALLOCATE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    // The statement pins once ALLOCATE and a cursor reference have matched. From here a failure no
    // longer rolls back: the node is still closed as DB2_ALLOCATE_CURSOR_STATEMENT and the method
    // returns true.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_CURSOR, DB2_FOR, DB2_RESULT, DB2_SET));
    // rs_locator_variable is called before result_ is tested, so the locator is still parsed even
    // when CURSOR FOR RESULT SET was missing. Swapping the operands would skip it after any
    // earlier failure.
    result_ = pinned_ && rs_locator_variable(builder_, level_ + 1) && result_;
    // Rollback happens only before the pin. For example, ALLOCATE followed by no cursor reference
    // leaves the input untouched and returns false.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ALLOCATE_CURSOR_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete statement still counts as matched, so the caller keeps the partial
    // node rather than trying something else on the same tokens.
    return result_ || pinned_;
  }

  // variable-reference
  static boolean assignment_target(PsiBuilder builder_, int level_) {
    // The whole rule is the variable reference, so its result is returned as is, with no guard or
    // marker of its own.
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
  }

  // ASSOCIATE RESULT SET? {LOCATOR | LOCATORS} '(' rs-locator-variable (',' rs-locator-variable)* ')' WITH PROCEDURE procedure-reference
  public static boolean associate_locators_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ASSOCIATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ASSOCIATE);
    result_ = result_ && associate_locators_statement_1(builder_, level_ + 1);
    // RESULT SET is optional and its rule always succeeds, so the pin effectively falls right
    // after ASSOCIATE. "ASSOCIATE (" already yields a DB2_ASSOCIATE_LOCATORS_STATEMENT node, with
    // errors for the missing parts.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, associate_locators_statement_2(builder_, level_ + 1));
    // Every step after the pin evaluates its part before result_. After one missing part the
    // remaining parts are still consumed, so this operand order has to be kept.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, rs_locator_variable(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, associate_locators_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_WITH, DB2_PROCEDURE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_ASSOCIATE_LOCATORS_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RESULT SET?
  private static boolean associate_locators_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_1")) return false;
    associate_locators_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // RESULT SET
  private static boolean associate_locators_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_RESULT, DB2_SET);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // LOCATOR | LOCATORS
  private static boolean associate_locators_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LOCATOR);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LOCATORS);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' rs-locator-variable)*
  private static boolean associate_locators_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (associate_locators_statement_5_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // A pass that succeeded without consuming anything would repeat forever. Comparing offsets
      // stops the loop at the first such pass.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "associate_locators_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so this rule never fails once past the recursion guard.
    return true;
  }

  // ',' rs-locator-variable
  private static boolean associate_locators_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    // A comma with no locator after it rolls back. The comma then stays for the ')' check that
    // follows the list, which fails there.
    result_ = result_ && rs_locator_variable(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // AUDIT { DATABASE
  //               | TABLE table-reference
  //               | (TRUSTED CONTEXT) context-reference
  //               | (USER | GROUP | ROLE) user-reference
  //               | ACCESSCTRL | DATAACCESS | DBADM | SECADM
  //               | SQLADM | SYSADM | SYSCTRL | SYSMAINT | SYSMON | WLMADM }
  //         (',' audit-target)*
  //         followed by the clause parsed in audit_statement_3
  public static boolean audit_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_AUDIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_AUDIT);
    result_ = result_ && audit_statement_1(builder_, level_ + 1);
    // The pin follows the first audit target. "AUDIT" plus a word that is no target rolls back and
    // returns false, while "AUDIT TABLE t" followed by anything still produces
    // DB2_AUDIT_STATEMENT.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, audit_statement_2(builder_, level_ + 1));
    // audit_statement_3 runs before result_ is tested, so it is still parsed after an error in the
    // target list.
    result_ = pinned_ && audit_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_AUDIT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DATABASE
  //                 | TABLE table-reference
  //                 | (TRUSTED CONTEXT) context-reference
  //                 | (USER | GROUP | ROLE) user-reference
  //                 | ACCESSCTRL | DATAACCESS | DBADM | SECADM
  //                 | SQLADM | SYSADM | SYSCTRL | SYSMAINT | SYSMON | WLMADM
  private static boolean audit_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in order and the first match wins. Each branch rolls back its own
    // tokens on failure, so the next branch starts from the same position.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DATABASE);
    if (!result_) {
      result_ = audit_statement_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = audit_statement_1_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = audit_statement_1_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = audit_statement_1_4(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE table-reference
  private static boolean audit_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (TRUSTED CONTEXT) context-reference
  private static boolean audit_statement_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRUSTED and CONTEXT must both match. A lone TRUSTED is rolled back so the following
    // alternatives see it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_TRUSTED, DB2_CONTEXT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (USER | GROUP | ROLE) user-reference
  private static boolean audit_statement_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The keyword and the user reference succeed or fail together. "USER" with no reference gives
    // back the keyword too.
    result_ = audit_statement_1_3_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USER | GROUP | ROLE
  private static boolean audit_statement_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_GROUP);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROLE);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ACCESSCTRL | DATAACCESS | DBADM | SECADM
  //                 | SQLADM | SYSADM | SYSCTRL | SYSMAINT | SYSMON | WLMADM
  private static boolean audit_statement_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each keyword is tested against the same single token, so the order of these ten checks does
    // not change what matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ACCESSCTRL);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DATAACCESS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DBADM);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SECADM);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SQLADM);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSADM);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSCTRL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSMAINT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSMON);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WLMADM);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' audit-target)*
  private static boolean audit_statement_2(PsiBuilder builder_, int level_) {
    // The list follows the first target and may be empty. Each item must start with a comma.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (audit_statement_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "audit_statement_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' audit-target
  private static boolean audit_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma with no valid target is rolled back and left unconsumed after the list.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && audit_statement_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DATABASE
  //               | TABLE table-reference
  //               | (TRUSTED CONTEXT) context-reference
  //               | (USER | GROUP | ROLE) user-reference
  //               | the alternatives parsed in audit_statement_2_0_1_4
  private static boolean audit_statement_2_0_1(PsiBuilder builder_, int level_) {
    // The first four branches repeat those of audit_statement_1. A form added to one list and not
    // the other would be accepted only as the first target or only after a comma.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_DATABASE);
    if (!result_) {
      result_ = audit_statement_2_0_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = audit_statement_2_0_1_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = audit_statement_2_0_1_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = audit_statement_2_0_1_4(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TABLE table-reference
  private static boolean audit_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (TRUSTED CONTEXT) context-reference
  private static boolean audit_statement_2_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_TRUSTED, DB2_CONTEXT);
    // The context name is parsed as DB2_CONTEXT_REFERENCE, not as a user or table reference,
    // matching audit_statement_1_2.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (USER | GROUP | ROLE) user-reference
  private static boolean audit_statement_2_0_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = audit_statement_2_0_1_3_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USER | GROUP | ROLE
  private static boolean audit_statement_2_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_GROUP);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROLE);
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
