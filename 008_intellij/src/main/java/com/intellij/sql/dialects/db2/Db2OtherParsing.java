/*
 * Recursive-descent rules that build PsiBuilder tree nodes for DB2 statements such as ALLOCATE,
 * AUDIT, COMMENT ON, CONNECT, EXECUTE, EXPLAIN, FETCH, SET, SIGNAL and VALUES INTO. Each rule
 * takes the shared builder and a nesting level, passes level_ + 1 down, and returns whether it
 * matched, so rules compose as && sequences and ordered if-chains of alternatives. An attempt
 * opens a marker, then rolls it back on failure so the next alternative rereads the same tokens,
 * drops it to keep the tokens without a node, or completes it as a DB2_* element. The statement
 * rules pin after their leading words and then report gaps instead of backtracking;
 * other_statement tries them one by one.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.LighterASTNode;

import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE;

/**
 * Silences two IntelliJ inspections these rules would trip: if chains that could be folded into
 * one boolean expression, and result_ = false initialisers that are always overwritten before
 * being read.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2OtherParsing {
/**
 * Parser rules for DB2 SQL, including EXECUTE, EXPLAIN and FETCH statements and the helpers they use.
 */



// Generated parser rules for DB2 statements such as RELEASE, RESIGNAL, ROLLBACK, SAVEPOINT and SET INTEGRITY.




  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.db2.Db2OtherParsing");

  // ((NO | READ) ACCESS)?
  static boolean access_mode_clause(PsiBuilder builder_, int level_) {
    // If recursion_guard_ refuses the current level_ the rule fails before touching the builder;
    // otherwise the group is optional, so this rule returns true whether or not NO ACCESS or READ
    // ACCESS follows, and callers such as the OFF branch of SET INTEGRITY continue either way.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_mode_clause")) return false;
    // The group's own result is not used; when it fails it has already rewound the builder to
    // where it started, so nothing half-read is left behind.
    access_mode_clause_0(builder_, level_ + 1);
    return true;
  }

  // (NO | READ) ACCESS
  private static boolean access_mode_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_mode_clause_0")) return false;
    boolean result_ = false;
    // The marker is taken before NO or READ so that, if ACCESS does not follow, rollbackTo gives
    // that first word back as well; for OFF READ CASCADE DEFERRED the READ is returned and this
    // group matches nothing.
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = access_mode_clause_0_0(builder_, level_ + 1);
    // ACCESS is demanded only after one of the two words matched; && short-circuits, so
    // consumeToken is not called at all when neither word was present.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      // drop keeps the consumed tokens but makes no tree node, so NO ACCESS ends up as bare tokens
      // inside whatever node the caller completes.
      marker_.drop();
    }
    return result_;
  }

  // NO
  //                               | READ
  private static boolean access_mode_clause_0_0(PsiBuilder builder_, int level_) {
    // A two-way choice between single tokens: NO is tried first and READ only when NO did not
    // match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_mode_clause_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NO);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_READ);
    }
    // The marker can only ever have one token or none to undo, because each consumeToken either
    // consumes its token or consumes nothing.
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
    // Same guard as elsewhere: too deep a level_ makes the rule fail without side effects.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement")) return false;
    // nextTokenIs is a cheap lookahead; without ALLOCATE next, the rule fails before it creates a
    // marker or an error-recording section, which keeps the dispatcher's misses inexpensive.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ALLOCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Opens an error-recording section that the exitErrorRecordingSection call below closes; the
    // pair has to stay balanced on every path, so there is no early return between them.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ALLOCATE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    // Pin point: once ALLOCATE and a cursor reference are read the statement is committed, so a
    // missing CURSOR FOR RESULT SET or locator variable gives a DB2_ALLOCATE_CURSOR_STATEMENT node
    // with errors instead of letting other statement rules retry the same text.
    pinned_ = result_;
    // report_error_ wraps the four-word keyword run so a gap is reported while result_ still turns
    // false; the -1 pin argument is used only on keyword runs placed after a rule's pin point.
    // ALLOCATE c CURSOR FOR RESULT SET rs reads all four words here.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_CURSOR, DB2_FOR, DB2_RESULT, DB2_SET));
    // Writing pinned_ && part && result_ calls the part before testing the earlier result, so the
    // locator variable is still attempted after a keyword went missing.
    result_ = pinned_ && rs_locator_variable(builder_, level_ + 1) && result_;
    // Rollback happens only when the rule failed before reaching its pin; after the pin the node
    // is always completed, even if later parts failed.
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // The completed node spans every token consumed since the marker, including those around
      // reported errors.
      marker_.done(DB2_ALLOCATE_CURSOR_STATEMENT);
    }
    // exitErrorRecordingSection closes the section and yields the value stored back into result_;
    // the rule then reports success whenever it was pinned, so other_statement stops trying
    // alternatives after a partial ALLOCATE.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // variable-reference
  static boolean assignment_target(PsiBuilder builder_, int level_) {
    // A thin alias over parseReference with SQL_VARIABLE_REFERENCE; it needs no guard or marker
    // because that single call decides the outcome. The INTO lists of FETCH, VALUES and EXECUTE
    // use it for each target.
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
  }

  // ASSOCIATE RESULT SET? {LOCATOR | LOCATORS} '(' rs-locator-variable (',' rs-locator-variable)* ')' WITH PROCEDURE procedure-reference
  public static boolean associate_locators_statement(PsiBuilder builder_, int level_) {
    // Guarded like the other rules before any builder state is touched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement")) return false;
    // Lookahead shortcut: no ASSOCIATE, no marker and no error section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ASSOCIATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ASSOCIATE);
    result_ = result_ && associate_locators_statement_1(builder_, level_ + 1);
    // associate_locators_statement_1 is optional and always returns true, so pinned_ equals
    // whether ASSOCIATE itself matched; the statement commits at its first keyword. ASSOCIATE
    // LOCATORS (a, b) WITH PROCEDURE p pins at ASSOCIATE and then reads the rest.
    pinned_ = result_;
    // LOCATOR or LOCATORS is the first part checked after the pin; report_error_ lets its failure
    // be recorded while parsing continues.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, associate_locators_statement_2(builder_, level_ + 1));
    // From here each part is chained as pinned_ && report_error_(part) && result_, so every part
    // is still attempted and reported on its own after an earlier one failed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN)) && result_;
    // The first locator variable inside the parentheses is required.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, rs_locator_variable(builder_, level_ + 1)) && result_;
    // The comma-separated remaining locators; this list always succeeds, even with zero entries.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, associate_locators_statement_5(builder_, level_ + 1)) && result_;
    // The closing parenthesis is checked after the list, so a trailing comma left by the list
    // surfaces here as the reported gap.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN)) && result_;
    // WITH PROCEDURE is one keyword run; a missing PROCEDURE after WITH is reported while the
    // procedure reference below is still tried.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_WITH, DB2_PROCEDURE)) && result_;
    // The procedure reference is the last part and is not wrapped by report_error_; its failure
    // only leaves result_ false, and the node is still completed because the rule is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE) && result_;
    // Only an unpinned failure, meaning ASSOCIATE itself was absent, undoes the attempt.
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
    // Optional group: returns true whether or not RESULT SET is present.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_1")) return false;
    // The inner result is discarded; a partial RESULT has already been undone by the inner marker.
    associate_locators_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // RESULT SET
  private static boolean associate_locators_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin argument 0 plus rollback on failure means RESULT without SET leaves nothing consumed, so
    // that RESULT is then met by the LOCATOR or LOCATORS check.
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
    // Two single-token alternatives; only one can match at a given position.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LOCATOR is tried before LOCATORS; being distinct tokens, the order does not change which one
    // matches.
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
    // Zero-or-more repetition of ', locator' pairs that always succeeds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_5")) return false;
    // The offset before each pass is kept so the loop can tell whether a pass consumed anything.
    int offset_ = builder_.getCurrentOffset();
    // Each pass parses one comma and variable and rolls itself back when the comma is not followed
    // by a variable; the loop stops on the first failed pass.
    while (associate_locators_statement_5_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // A pass that succeeded without moving the offset would repeat forever;
      // empty_element_parsed_guard_ is told the offset and the loop breaks out.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "associate_locators_statement_5");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions are valid, so LOCATORS (a) has an empty tail and still succeeds.
    return true;
  }

  // ',' rs-locator-variable
  private static boolean associate_locators_statement_5_0(PsiBuilder builder_, int level_) {
    // One ', variable' pair for the locator list.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_locators_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    // The comma and the variable succeed or fail together; for ', )' the comma is given back,
    // stays unconsumed and is then reported where ')' is expected.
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
    // Guard first, as in the other rules.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement")) return false;
    // Lookahead on AUDIT keeps misses free of markers and sections.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_AUDIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_AUDIT);
    // The first audit target is required before the pin.
    result_ = result_ && audit_statement_1(builder_, level_ + 1);
    // Pin after AUDIT plus one target: AUDIT DATABASE USING POLICY p commits at DATABASE, while
    // AUDIT followed by a word that is no target rolls back completely and leaves the text for
    // other statements.
    pinned_ = result_;
    // Extra comma-separated targets; the list rule always returns true, so report_error_ here only
    // matters for errors raised inside it.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, audit_statement_2(builder_, level_ + 1));
    // The policy clause is required: it is called even after an earlier error, and its failure
    // leaves result_ false while the node is still completed because the rule is pinned.
    result_ = pinned_ && audit_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      // Completed as DB2_AUDIT_STATEMENT covering the whole AUDIT text read so far.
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
    // One audit target, tried in written order; each branch undoes its own partial match so the
    // next branch starts at the same token.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DATABASE is a single token and is checked first.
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
    // All five alternatives failed; nothing is left consumed.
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
    // TABLE needs a table reference after it; TABLE followed by USING rolls back to before TABLE
    // and the whole target group fails.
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
    // TRUSTED CONTEXT is matched as a two-word run with pin 0, so TRUSTED alone is undone by the
    // marker below.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_TRUSTED, DB2_CONTEXT);
    // The context name resolves through Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE.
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
    // One of USER, GROUP or ROLE, then a name; all three resolve the name through
    // SQL_USER_REFERENCE, so in AUDIT ROLE r the r is a user reference.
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
    // Three single-token choices, first match wins.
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
    // Ten single-token authority keywords; the first match wins and the marker never has more than
    // one token to undo.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
    // Zero-or-more ', target' pairs after the first target; always succeeds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2")) return false;
    // Offset kept for the empty-pass check below.
    int offset_ = builder_.getCurrentOffset();
    while (audit_statement_2_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass that consumed nothing would loop forever, so the guard is called and the
      // loop ends.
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
    // One comma plus target.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    // The comma and target must both match; in AUDIT DATABASE, USING ... the comma is given back
    // and the required policy clause then fails on it, which is reported by the pinned statement.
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
    // Accepts the same targets as audit_statement_1 through its own copies of each branch, so a
    // change to the accepted targets has to be made in both places.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DATABASE is checked first here as well.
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
    // TABLE plus table reference, rolled back as a unit.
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
    // TRUSTED CONTEXT plus context reference, rolled back as a unit.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement_2_0_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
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
  private static boolean audit_statement_2_0_1_3(PsiBuilder builder_, int level_) {
    // USER, GROUP or ROLE plus a user reference.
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
    // Same three-way keyword choice as audit_statement_1_3_0.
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

  // Matches one of the ten authority keywords allowed as an additional audit target, in the same
  // order as audit_statement_1_4; exactly one token is consumed on success.
  private static boolean audit_statement_2_0_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "audit_statement_2_0_1_4")) return false;
    boolean result_ = false;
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
    // USING or REPLACE POLICY is tried before REMOVE POLICY; the two branches start with different
    // words, so at most one can match.
    if (!recursion_guard_(builder_, level_, "audit_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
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
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "audit_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // USING or REPLACE, then POLICY, then a policy reference; any missing piece rolls back to
    // before USING. REPLACE POLICY p consumes three tokens.
    result_ = audit_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_POLICY);
    // The policy name resolves through Db2ElementTypes.Extra.DB2_POLICY_REFERENCE.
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
    // Single-token choice between USING and REPLACE.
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
    // REMOVE POLICY is a two-word run with nothing after it.
    if (!recursion_guard_(builder_, level_, "audit_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Pin argument 0: a REMOVE without POLICY is fully undone by the marker.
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
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "authorization_clause")) return false;
    // Lookahead on USER; the rule is only entered at a USER token.
    if (!nextTokenIs(builder_, DB2_USER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_USER);
    // Pinned right after USER, so USER followed by anything else still returns success with each
    // missing part reported; the marker is dropped rather than completed, so no node of its own
    // appears.
    pinned_ = result_;
    // After the pin every later part is tried in turn even when an earlier one failed.
    result_ = result_ && report_error_(builder_, authorization_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_USING)) && result_;
    result_ = pinned_ && report_error_(builder_, string_id(builder_, level_ + 1)) && result_;
    // The NEW ... CONFIRM group is optional and always returns true, so it is not wrapped by
    // report_error_.
    result_ = pinned_ && authorization_clause_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // user_reference | variable_reference
  private static boolean authorization_clause_1(PsiBuilder builder_, int level_) {
    // User reference first, variable reference second; which form wins for a given name is decided
    // by parseReference.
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
    // Optional group; always returns true.
    if (!recursion_guard_(builder_, level_, "authorization_clause_4")) return false;
    authorization_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // NEW string CONFIRM string
  private static boolean authorization_clause_4_0(PsiBuilder builder_, int level_) {
    // NEW and CONFIRM each need a string after them.
    if (!recursion_guard_(builder_, level_, "authorization_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NEW);
    result_ = result_ && parseString(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CONFIRM);
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) {
      // NEW 'a' without CONFIRM rolls back to before NEW, so the clause ends after the USING
      // string.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // cascade_clause_0?
  static boolean cascade_clause(PsiBuilder builder_, int level_) {
    // Optional CASCADE clause; always returns true.
    if (!recursion_guard_(builder_, level_, "cascade_clause")) return false;
    cascade_clause_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE (IMMEDIATE to_descendent_types | DEFERRED)
  private static boolean cascade_clause_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "cascade_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CASCADE);
    // CASCADE must be followed by IMMEDIATE ... or DEFERRED; CASCADE on its own is undone so it is
    // not silently swallowed.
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
    // IMMEDIATE is tried first; DEFERRED is a single token tried only when that branch fails.
    if (!recursion_guard_(builder_, level_, "cascade_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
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
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "cascade_clause_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_IMMEDIATE);
    // to_descendent_types is optional and always succeeds, so CASCADE IMMEDIATE alone matches.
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
    // One SET INTEGRITY ... IMMEDIATE CHECKED option, tried in a fixed order.
    if (!recursion_guard_(builder_, level_, "check_option")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Single-token INCREMENTAL is tried before the NOT INCREMENTAL pair; they cannot both match at
    // one spot since one starts with NOT.
    result_ = consumeToken(builder_, DB2_INCREMENTAL);
    if (!result_) result_ = check_option_1(builder_, level_ + 1);
    if (!result_) result_ = check_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_PRUNE);
    if (!result_) result_ = check_option_4(builder_, level_ + 1);
    // exception_clause comes last; it starts with FOR, which none of the other options use.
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
    // NOT INCREMENTAL as a two-word run with pin 0, rolled back if INCREMENTAL is missing.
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
    // FORCE GENERATED as a two-word run.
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
    // FULL ACCESS as a two-word run.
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
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "close_statement")) return false;
    // Lookahead on CLOSE before any marker.
    if (!nextTokenIs(builder_, DB2_CLOSE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CLOSE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // Pin after CLOSE and the cursor reference; WITH RELEASE is optional, so after the pin result_
    // only reflects the cursor part.
    pinned_ = result_;
    // The optional tail always returns true; CLOSE c WITH RELEASE consumes four tokens, while
    // CLOSE c WITH consumes two and leaves WITH unconsumed.
    result_ = result_ && close_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_CLOSE_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (WITH RELEASE)?
  private static boolean close_statement_2(PsiBuilder builder_, int level_) {
    // Optional group; always returns true.
    if (!recursion_guard_(builder_, level_, "close_statement_2")) return false;
    close_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // WITH RELEASE
  private static boolean close_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "close_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // WITH RELEASE as a two-word run with pin 0; WITH alone is undone.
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
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "comment_statement")) return false;
    // Lookahead on COMMENT before any marker.
    if (!nextTokenIs(builder_, DB2_COMMENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // COMMENT ON is read as one run with pin argument 2, and pinned_ copies its result, so the
    // statement commits once both words are present.
    result_ = consumeTokens(builder_, 2, DB2_COMMENT, DB2_ON);
    pinned_ = result_;
    // The body is not wrapped by report_error_; its failure leaves result_ false, yet
    // DB2_COMMENT_STATEMENT is still completed because pinned_ is true.
    result_ = result_ && comment_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(DB2_COMMENT_STATEMENT);
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // objects IS string | table_reference '(' column_short_reference IS string (',' column_short_reference IS string)* ')'
  private static boolean comment_statement_2(PsiBuilder builder_, int level_) {
    // The objects IS string form is tried first; it rolls back fully on failure, so the
    // table-column form rereads from the first word after ON.
    if (!recursion_guard_(builder_, level_, "comment_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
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
    // objects picks one of thirty-one object designators before IS.
    result_ = objects(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_IS);
    // parseString reads the comment text; missing text undoes the whole branch.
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
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "comment_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Trace for COMMENT ON t (c1 IS 'a', c2 IS 'b'): t is read here, then '(', c1, IS, 'a', the
    // loop below takes ', c2 IS 'b'', and ')' closes it.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_IS);
    result_ = result_ && parseString(builder_, level_ + 1);
    // Extra column comments; the loop always succeeds, so only the closing parenthesis can still
    // fail.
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
    // Zero-or-more repetition of ', column IS string'.
    if (!recursion_guard_(builder_, level_, "comment_statement_2_1_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!comment_statement_2_1_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would repeat forever, so the guard is called and the
      // loop ends.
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
    // One comma, column, IS and string, taken as a whole.
    if (!recursion_guard_(builder_, level_, "comment_statement_2_1_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_IS);
    result_ = result_ && parseString(builder_, level_ + 1);
    // Any missing piece gives the comma back, which then makes the closing ')' check fail.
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
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "commit_statement")) return false;
    // Lookahead on COMMIT before any marker.
    if (!nextTokenIs(builder_, DB2_COMMIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMIT);
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    // commit_statement_1 always returns true, so pinned_ is true exactly when COMMIT matched;
    // COMMIT and COMMIT WORK both complete DB2_COMMIT_STATEMENT.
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
    // Guarded before reading the optional word.
    if (!recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    // WORK is optional; the result of consumeToken is ignored.
    consumeToken(builder_, DB2_WORK);
    return true;
  }

  // EXCEPTION condition_item condition_information_2
  static boolean condition_information(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "condition_information")) return false;
    // Lookahead on EXCEPTION, so GET DIAGNOSTICS with a statement item fails here at the cost of
    // one check.
    if (!nextTokenIs(builder_, DB2_EXCEPTION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_EXCEPTION);
    // A condition number or variable, then one or more name = value items, are all required; GET
    // DIAGNOSTICS EXCEPTION 1 v = MESSAGE_TEXT matches.
    result_ = result_ && condition_item(builder_, level_ + 1);
    result_ = result_ && condition_information_2(builder_, level_ + 1);
    // Unpinned: any missing part rolls back to before EXCEPTION, and the caller then tries
    // statement_information.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // Parses the target list after EXECUTE ... INTO: one assignment target, then any number of ',
  // target' pairs, as a unit that rolls back when the first target is missing. INTO a, b reads a,
  // the comma and b.
  private static boolean execute_statement_tail_1_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = assignment_target(builder_, level_ + 1);
    // The comma list always succeeds, so only the first target can make this branch fail.
    result_ = result_ && execute_statement_tail_1_1_0_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Repeats ', target' pairs until one fails, also stopping when a pass consumed nothing.
  private static boolean execute_statement_tail_1_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (execute_statement_tail_1_1_0_1_0_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // An unmoved offset after a successful pass would mean an endless loop, so the guard is
      // called and the loop ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "execute_statement_tail_1_1_0_1_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // One comma plus target for the EXECUTE INTO list.
  private static boolean execute_statement_tail_1_1_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && assignment_target(builder_, level_ + 1);
    // A comma without a following target is given back, leaving it for the surrounding rules.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DESCRIPTOR followed by a descriptor reference; tried before the target list, so text starting
  // with DESCRIPTOR is taken as a descriptor before any attempt to read it as a target.
  private static boolean execute_statement_tail_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_tail_1_1_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DESCRIPTOR);
    // The descriptor name resolves through Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // The USING part of EXECUTE is optional: execute_using_clause's result is ignored and this
  // always returns true.
  private static boolean execute_statement_tail_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_tail_1_2")) return false;
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // DB2_USING execute_using_clause_1
  static boolean execute_using_clause(PsiBuilder builder_, int level_) {
    // Shared by EXECUTE and OPEN; guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause")) return false;
    // Lookahead on USING before any marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USING);
    // Because the pin sits right after USING, USING followed by neither a descriptor nor an
    // expression still returns true with an error recorded.
    pinned_ = result_; // pin = 1
    result_ = result_ && execute_using_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // The marker is dropped rather than completed, so the USING clause adds no node of its own.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // execute_using_clause_1_0 | execute_using_clause_1_1
  private static boolean execute_using_clause_1(PsiBuilder builder_, int level_) {
    // DESCRIPTOR form first, expression list second; each alternative resets the builder when it
    // fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = execute_using_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = execute_using_clause_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_DESCRIPTOR db2_descriptor_reference
  private static boolean execute_using_clause_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DESCRIPTOR);
    // DESCRIPTOR without a descriptor name is undone, and the expression branch then tries the
    // same text.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // sql_expression execute_using_clause_1_1_1
  private static boolean execute_using_clause_1_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One expression is required; parseSimpleExpression is called with 0 as its last argument, as
    // everywhere in this class. USING a + 1, b reads a + 1 here and ', b' in the loop.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && execute_using_clause_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // execute_using_clause_1_1_1_0*
  private static boolean execute_using_clause_1_1_1(PsiBuilder builder_, int level_) {
    // Zero-or-more ', expression' pairs; always succeeds.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (execute_using_clause_1_1_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would repeat forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "execute_using_clause_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // DB2_COMMA sql_expression
  private static boolean execute_using_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    // One comma plus expression.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // A trailing comma is given back and left to the caller.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DB2_EXPLAIN explain_statement_1 explain_statement_2 explain_statement_3 explain_statement_4
  //            explain_statement_5 DB2_FOR explain_statement_7
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement")) return false;
    // Lookahead on EXPLAIN before any marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_EXPLAIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXPLAIN);
    result_ = result_ && explain_statement_1(builder_, level_ + 1);
    // Pin after EXPLAIN and PLAN [SELECTION] or ALL; EXPLAIN followed by anything else rolls back
    // fully.
    pinned_ = result_; // pin = 2
    // The next four groups are optional and always return true; report_error_ around them only
    // matters for errors raised inside them.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, explain_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, explain_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, explain_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, explain_statement_5(builder_, level_ + 1)) && result_;
    // FOR is required before the explained statement. For EXPLAIN PLAN FOR SELECT ..., the
    // optional FOR SNAPSHOT group consumes FOR, misses SNAPSHOT and rolls back, the REOPT and SET
    // groups match nothing, and this call then consumes that same FOR.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR)) && result_;
    // The explained statement itself; failure leaves result_ false but the node is still completed
    // since the rule is pinned.
    result_ = pinned_ && explain_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      // Completed as DB2_EXPLAIN_STATEMENT covering EXPLAIN and whatever statement followed.
      marker_.done(Db2Types.DB2_EXPLAIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // explain_statement_1_0 | DB2_ALL
  private static boolean explain_statement_1(PsiBuilder builder_, int level_) {
    // PLAN first, ALL second; EXPLAIN ALL FOR ... never reaches the SELECTION check.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = explain_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_PLAN explain_statement_1_0_1
  private static boolean explain_statement_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PLAN);
    // SELECTION after PLAN is optional, so this sequence fails only when PLAN is absent.
    result_ = result_ && explain_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_SELECTION?
  private static boolean explain_statement_1_0_1(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional word.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_0_1")) return false;
    // The result of the optional SELECTION is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SELECTION);
    return true;
  }

  // explain_statement_2_0?
  private static boolean explain_statement_2(PsiBuilder builder_, int level_) {
    // Optional snapshot group; always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_2")) return false;
    explain_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // explain_statement_2_0_0 DB2_SNAPSHOT
  private static boolean explain_statement_2_0(PsiBuilder builder_, int level_) {
    // FOR SNAPSHOT or WITH SNAPSHOT as a unit.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = explain_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SNAPSHOT);
    // Without SNAPSHOT the leading FOR or WITH is given back, which leaves FOR for the mandatory
    // keyword and WITH for WITH REOPT ONCE.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_FOR | DB2_WITH
  private static boolean explain_statement_2_0_0(PsiBuilder builder_, int level_) {
    // FOR is tried before WITH; both are single tokens.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WITH);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // explain_statement_3_0?
  private static boolean explain_statement_3(PsiBuilder builder_, int level_) {
    // Optional REOPT group; always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_3")) return false;
    explain_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // DB2_WITH DB2_REOPT DB2_ONCE
  private static boolean explain_statement_3_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH REOPT ONCE as a three-word run with pin 0; WITH REOPT without ONCE leaves nothing
    // consumed once the marker rolls back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_WITH, Db2Types.DB2_REOPT, Db2Types.DB2_ONCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // explain_statement_4_0?
  private static boolean explain_statement_4(PsiBuilder builder_, int level_) {
    // Optional QUERYNO group; always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_4")) return false;
    explain_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // DB2_SET DB2_QUERYNO eq_op numeric_literal
  private static boolean explain_statement_4_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET QUERYNO, an equals operator from Db2DmlParsing, then a number. This group runs before
    // the QUERYTAG one; for SET QUERYTAG = 'x' the run fails at its second word and the marker
    // restores SET for explain_statement_5_0.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SET, Db2Types.DB2_QUERYNO);
    result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
    // parseNumber reads the query number; a missing number undoes the SET QUERYNO words too.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // explain_statement_5_0?
  private static boolean explain_statement_5(PsiBuilder builder_, int level_) {
    // Optional QUERYTAG group; always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_5")) return false;
    explain_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // DB2_SET DB2_QUERYTAG eq_op string_literal
  private static boolean explain_statement_5_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET QUERYTAG, an equals operator, then a string; any gap undoes the whole group.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SET, Db2Types.DB2_QUERYTAG);
    result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // explainable_sql_statement | explain_statement_7_1
  private static boolean explain_statement_7(PsiBuilder builder_, int level_) {
    // An explainable statement first, then the XQUERY string form.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = explainable_sql_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement_7_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_XQUERY sql92_char_string_literal
  private static boolean explain_statement_7_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_XQUERY);
    // XQUERY must be followed by a string; XQUERY alone is undone.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // call_statement | common_sql_statement | return_statement | delete_statement | insert_statement |
  //            merge_statement | refresh_table_statement | select_statement | explainable_sql_statement_8 |
  //            update_statement | values_into_statement
  static boolean explainable_sql_statement(PsiBuilder builder_, int level_) {
    // Order matters where statements share a first word: refresh_table_statement precedes
    // select_statement, and SET is admitted only through the SET INTEGRITY lookahead branch, so
    // other SET statements are not accepted after EXPLAIN ... FOR.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explainable_sql_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Statement rules from Db2PlParsing, Db2DdlParsing and Db2DmlParsing sit alongside the local
    // ones in one ordered chain.
    result_ = Db2PlParsing.call_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.common_sql_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2PlParsing.return_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2DmlParsing.delete_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2DmlParsing.insert_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2DmlParsing.merge_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2OtherParsing.refresh_table_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2DmlParsing.select_statement(builder_, level_ + 1);
    // The SET INTEGRITY branch comes after select_statement and before update_statement.
    if (!result_) result_ = explainable_sql_statement_8(builder_, level_ + 1);
    if (!result_) result_ = Db2DmlParsing.update_statement(builder_, level_ + 1);
    if (!result_) result_ = Db2OtherParsing.values_into_statement(builder_, level_ + 1);
    // Nothing matched; the chain's marker has nothing of its own to undo, since each alternative
    // already rolled back.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // &(DB2_SET DB2_INTEGRITY) set_statement
  private static boolean explainable_sql_statement_8(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explainable_sql_statement_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The lookahead consumes nothing, so set_statement starts at the SET token itself; SET CURRENT
    // SCHEMA = x fails the lookahead and this branch rolls back.
    result_ = explainable_sql_statement_8_0(builder_, level_ + 1);
    result_ = result_ && set_statement(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // &(DB2_SET DB2_INTEGRITY)
  private static boolean explainable_sql_statement_8_0(PsiBuilder builder_, int level_) {
    // Positive lookahead for SET INTEGRITY.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explainable_sql_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Runs inside an _SECTION_AND_ error section, distinct from the _SECTION_GENERAL_ sections
    // used by ordinary rules.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_AND_", null);
    result_ = explainable_sql_statement_8_0_0(builder_, level_ + 1);
    // The unconditional rollbackTo restores the tokens whether or not the pair matched, so success
    // only means SET INTEGRITY is next.
    marker_.rollbackTo();
    // pinned is passed as false: a lookahead never commits.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_AND_", null);
    return result_;
  }

  // DB2_SET DB2_INTEGRITY
  private static boolean explainable_sql_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explainable_sql_statement_8_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET INTEGRITY as a two-word run with pin 0.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SET, Db2Types.DB2_INTEGRITY);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DB2_FETCH fetch_statement_1 cursor_reference fetch_statement_3
  public static boolean fetch_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement")) return false;
    // Lookahead on FETCH before any marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FETCH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FETCH);
    result_ = result_ && fetch_statement_1(builder_, level_ + 1);
    // fetch_statement_1 always succeeds, so the pin lands right after FETCH; FETCH with nothing
    // usable after it still completes DB2_FETCH_STATEMENT with errors.
    pinned_ = result_; // pin = 2
    // The cursor reference is reported when missing but does not stop the target part below from
    // being tried.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE));
    // The target part is required: FETCH FROM c INTO a, b reaches into_clause, while FETCH c USING
    // DESCRIPTOR d reaches fetch_statement_3_1.
    result_ = pinned_ && fetch_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(Db2Types.DB2_FETCH_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DB2_FROM?
  private static boolean fetch_statement_1(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional word.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_1")) return false;
    // FROM is optional; the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    return true;
  }

  // into_clause | fetch_statement_3_1
  private static boolean fetch_statement_3(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The INTO list is tried first; into_clause pins at INTO, so once INTO is present the
    // descriptor branch is never tried.
    result_ = into_clause(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Parses FLUSH followed by one of three tails; the pin comes after the tail, so FLUSH followed
  // by an unknown word rolls back fully and lets the dispatcher try other statements.
  public static boolean flush_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "flush_statement")) return false;
    // Lookahead on FLUSH before any marker.
    if (!nextTokenIs(builder_, Db2Types.DB2_FLUSH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_FLUSH);
    result_ = result_ && flush_statement_tail(builder_, level_ + 1);
    // Each tail branch pins at its own first words, so FLUSH EVENT MONITOR with a missing name
    // still counts as a matched tail and pins the statement.
    pinned_ = result_; // pin = "flush_statement_tail"
    // Rollback only when the tail did not match at all; otherwise DB2_FLUSH_STATEMENT is
    // completed.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_FLUSH_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // EVENT MONITOR ... | OPTIMIZATION PROFILE CACHE ... | PACKAGE CACHE DYNAMIC
  static boolean flush_statement_tail(PsiBuilder builder_, int level_) {
    // Three tails told apart by their first word: EVENT, OPTIMIZATION or PACKAGE.
    if (!recursion_guard_(builder_, level_, "flush_statement_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = flush_statement_tail_0(builder_, level_ + 1);
    if (!result_) result_ = flush_statement_tail_1(builder_, level_ + 1);
    if (!result_) result_ = flush_statement_tail_2(builder_, level_ + 1);
    // All three failed; any partial tail has already been undone by its own marker.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EVENT MONITOR event_monitor_reference BUFFER?
  private static boolean flush_statement_tail_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Its own error section and pin: consumeTokens gets pin argument 1, and pinned_ copies the
    // result, so the branch counts as matched whenever consumeTokens reports the run matched.
    result_ = consumeTokens(builder_, 1, Db2Types.DB2_EVENT, Db2Types.DB2_MONITOR);
    pinned_ = result_; // pin = 1
    // The event monitor name is reported when missing.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE));
    // BUFFER is optional and always returns true, so after the pin result_ tracks only the
    // reference.
    result_ = pinned_ && flush_statement_tail_0_3(builder_, level_ + 1) && result_;
    // The marker is dropped even when pinned with errors; the tail gets no node, and its tokens
    // belong to DB2_FLUSH_STATEMENT.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // BUFFER?
  private static boolean flush_statement_tail_0_3(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional word.
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_0_3")) return false;
    // BUFFER is optional; the result is ignored.
    consumeToken(builder_, Db2Types.DB2_BUFFER);
    return true;
  }

  // OPTIMIZATION PROFILE CACHE (ALL | optimization_profile_name)?
  private static boolean flush_statement_tail_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // OPTIMIZATION PROFILE CACHE is read with pin argument 1; FLUSH OPTIMIZATION PROFILE CACHE ALL
    // then reads ALL below.
    result_ = consumeTokens(builder_, 1, Db2Types.DB2_OPTIMIZATION, Db2Types.DB2_PROFILE, Db2Types.DB2_CACHE);
    pinned_ = result_; // pin = 1
    // The target after CACHE is optional and always returns true.
    result_ = result_ && flush_statement_tail_1_3(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (ALL | optimization_profile_name)?
  private static boolean flush_statement_tail_1_3(PsiBuilder builder_, int level_) {
    // Optional group; always returns true.
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1_3")) return false;
    flush_statement_tail_1_3_0(builder_, level_ + 1);
    return true;
  }

  // ALL | optimization_profile_name
  private static boolean flush_statement_tail_1_3_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL is checked as a keyword before Db2Ddl2Parsing.optimization_profile_name is tried.
    result_ = consumeToken(builder_, Db2Types.DB2_ALL);
    if (!result_) result_ = Db2Ddl2Parsing.optimization_profile_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PACKAGE CACHE DYNAMIC
  private static boolean flush_statement_tail_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "flush_statement_tail_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // PACKAGE CACHE DYNAMIC has nothing after it, so pinned_ and result_ end up equal and the
    // section only records errors from within the run.
    result_ = consumeTokens(builder_, 1, Db2Types.DB2_PACKAGE, Db2Types.DB2_CACHE, Db2Types.DB2_DYNAMIC);
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Parses FREE LOCATOR followed by one or more comma-separated locator variables as
  // DB2_FREE_LOCATOR_STATEMENT, committing once both keywords are read.
  public static boolean free_locator_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "free_locator_statement")) return false;
    // Lookahead on FREE before any marker.
    if (!nextTokenIs(builder_, Db2Types.DB2_FREE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin argument 2 equals the number of words in the run, and pinned_ copies the result, so
    // the statement commits only when both FREE and LOCATOR are present.
    result_ = consumeTokens(builder_, 2, Db2Types.DB2_FREE, Db2Types.DB2_LOCATOR);
    pinned_ = result_; // pin = 2
    // The first variable is reported when missing.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    // Additional variables; the list always returns true, so after the pin result_ reflects the
    // first variable.
    result_ = pinned_ && free_locator_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_FREE_LOCATOR_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' variable_reference)*
  private static boolean free_locator_statement_3(PsiBuilder builder_, int level_) {
    // Zero-or-more ', variable' pairs; always succeeds.
    if (!recursion_guard_(builder_, level_, "free_locator_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!free_locator_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "free_locator_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' variable_reference
  private static boolean free_locator_statement_3_0(PsiBuilder builder_, int level_) {
    // One comma plus variable reference.
    if (!recursion_guard_(builder_, level_, "free_locator_statement_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // A trailing comma is given back and left unconsumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Parses GET DIAGNOSTICS followed by either the EXCEPTION condition form or an identifier = item
  // form, completing DB2_GET_DIAGNOSTICS_STATEMENT once both keywords are read.
  public static boolean get_diagnostics_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "get_diagnostics_statement")) return false;
    // Lookahead on GET before any marker.
    if (!nextTokenIs(builder_, Db2Types.DB2_GET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // GET DIAGNOSTICS as a run with pin argument 2; pinned_ copies the result.
    result_ = consumeTokens(builder_, 2, Db2Types.DB2_GET, Db2Types.DB2_DIAGNOSTICS);
    pinned_ = result_; // pin = 2
    // A failing body leaves result_ false but the node is kept; both body forms are unpinned, so
    // neither leaves partial tokens behind.
    result_ = result_ && get_diagnostics_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_GET_DIAGNOSTICS_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // condition_information|statement_information
  private static boolean get_diagnostics_statement_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "get_diagnostics_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // condition_information checks for EXCEPTION itself, so GET DIAGNOSTICS n = ROW_COUNT costs it
    // only one lookahead before statement_information runs.
    result_ = condition_information(builder_, level_ + 1);
    if (!result_) result_ = statement_information(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IN table_reference USE table_reference
  static boolean in_table_use_clause(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "in_table_use_clause")) return false;
    // Lookahead on IN before any marker.
    if (!nextTokenIs(builder_, Db2Types.DB2_IN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_IN);
    // Pinned right after IN, so IN t1 without USE t2 still returns true with the gaps reported,
    // and exception_clause accepts it.
    pinned_ = result_; // pin = DB2_IN
    // The table receiving the checked rows; missing is reported.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // USE is reported when missing while the second reference is still tried.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, Db2Types.DB2_USE)) && result_;
    // The exception table; IN t1 USE e1 completes the clause.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    // The marker is dropped, so the clause adds no node of its own.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Parses INCLUDE followed by SQLCA, SQLDA or a string; the pin covers both parts, so INCLUDE
  // followed by anything else fails and rolls back.
  public static boolean include_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "include_statement")) return false;
    // Lookahead on INCLUDE before any marker.
    if (!nextTokenIs(builder_, Db2Types.DB2_INCLUDE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_INCLUDE);
    result_ = result_ && include_statement_1(builder_, level_ + 1);
    // pinned_ is set only after the include target matched, so pinned_ and result_ are always
    // equal here.
    pinned_ = result_; // pin = 1
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_INCLUDE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SQLCA | SQLDA | STRING
  private static boolean include_statement_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "include_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SQLCA and SQLDA are keywords checked before any string; INCLUDE 'file' reaches parseString.
    result_ = consumeToken(builder_, Db2Types.DB2_SQLCA);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_SQLDA);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  //   ALL | integrity_type (',' integrity_type)*
  static boolean integrity_options(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "integrity_options")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL first; otherwise at least one integrity type with more after commas. FOREIGN KEY, CHECK
    // reads FOREIGN KEY, then ', CHECK'.
    result_ = consumeToken(builder_, Db2Types.DB2_ALL);
    if (!result_) result_ = integrity_options_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // integrity_type (',' integrity_type)*
  private static boolean integrity_options_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "integrity_options_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = integrity_type(builder_, level_ + 1);
    // The comma list always succeeds, so only the first type can fail this branch.
    result_ = result_ && integrity_options_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' integrity_type)*
  private static boolean integrity_options_1_1(PsiBuilder builder_, int level_) {
    // Zero-or-more ', type' pairs; always succeeds.
    if (!recursion_guard_(builder_, level_, "integrity_options_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!integrity_options_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "integrity_options_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' integrity_type
  private static boolean integrity_options_1_1_0(PsiBuilder builder_, int level_) {
    // One comma plus integrity type.
    if (!recursion_guard_(builder_, level_, "integrity_options_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && integrity_type(builder_, level_ + 1);
    // A comma not followed by a type is given back.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY | CHECK | MATERIALIZED QUERY | GENERATED COLUMN | STAGING
  static boolean integrity_type(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "integrity_type")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Two-word types are runs with pin 0, so FOREIGN without KEY, MATERIALIZED without QUERY or
    // GENERATED without COLUMN leave nothing consumed; CHECK and STAGING are single tokens.
    result_ = integrity_type_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_CHECK);
    if (!result_) result_ = integrity_type_2(builder_, level_ + 1);
    if (!result_) result_ = integrity_type_3(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, Db2Types.DB2_STAGING);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY
  private static boolean integrity_type_0(PsiBuilder builder_, int level_) {
    // FOREIGN KEY run.
    if (!recursion_guard_(builder_, level_, "integrity_type_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_FOREIGN, Db2Types.DB2_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MATERIALIZED QUERY
  private static boolean integrity_type_2(PsiBuilder builder_, int level_) {
    // MATERIALIZED QUERY run.
    if (!recursion_guard_(builder_, level_, "integrity_type_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_MATERIALIZED, Db2Types.DB2_QUERY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GENERATED COLUMN
  private static boolean integrity_type_3(PsiBuilder builder_, int level_) {
    // GENERATED COLUMN run.
    if (!recursion_guard_(builder_, level_, "integrity_type_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_GENERATED, Db2Types.DB2_COLUMN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // Parses INTO followed by one or more comma-separated assignment targets as a DB2_INTO_CLAUSE
  // node, pinned at INTO so a missing first target is reported instead of undoing INTO.
  public static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_clause")) return false;
    // Lookahead on INTO before any marker.
    if (!nextTokenIs(builder_, Db2Types.DB2_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, Db2Types.DB2_INTO);
    pinned_ = result_; // pin = 1
    // The first target is reported when missing.
    result_ = result_ && report_error_(builder_, assignment_target(builder_, level_ + 1));
    // The rest of the list always returns true, so after the pin result_ reflects the first
    // target.
    result_ = pinned_ && into_clause_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(Db2Types.DB2_INTO_CLAUSE);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // into_clause_2_0*
  private static boolean into_clause_2(PsiBuilder builder_, int level_) {
    // Zero-or-more ', target' pairs; always succeeds.
    if (!recursion_guard_(builder_, level_, "into_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!into_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "into_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // USING DESCRIPTOR descriptor_reference
  private static boolean fetch_statement_3_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "fetch_statement_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // USING DESCRIPTOR as a two-word run, then the descriptor reference; any gap undoes the whole
    // branch and fetch_statement_3 fails.
    result_ = consumeTokens(builder_, 0, Db2Types.DB2_USING, Db2Types.DB2_DESCRIPTOR);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMMA assignment_target
  private static boolean into_clause_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "into_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    // A comma without a following target is given back.
    result_ = result_ && assignment_target(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // lock_block ::= (IN SHARE MODE | IN EXCLUSIVE MODE (ON SINGLE DBPARTITIONNUM)?)?
  static boolean lock_block(PsiBuilder builder_, int level_) {
    // Optional lock-mode group; always returns true.
    if (!recursion_guard_(builder_, level_, "lock_block")) return false;
    lock_block_0(builder_, level_ + 1);
    return true;
  }

  // IN SHARE MODE | IN EXCLUSIVE MODE (ON SINGLE DBPARTITIONNUM)?
  private static boolean lock_block_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "lock_block_0")) return false;
    boolean result_ = false;
    final Marker marker_ = builder_.mark();
    // IN SHARE MODE is tried before IN EXCLUSIVE MODE; both start with IN, so when SHARE is absent
    // the first run rolls back IN and the second rereads it.
    result_ = lock_block_0_0(builder_, level_ + 1);
    if (!result_) result_ = lock_block_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IN SHARE MODE
  private static boolean lock_block_0_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "lock_block_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // IN SHARE MODE as a three-word run with pin 0.
    result_ = consumeTokens(builder_, 0, DB2_IN, DB2_SHARE, DB2_MODE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IN EXCLUSIVE MODE (ON SINGLE DBPARTITIONNUM)?
  private static boolean lock_block_0_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "lock_block_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // IN EXCLUSIVE MODE run; the partition suffix after it is optional.
    result_ = consumeTokens(builder_, 0, DB2_IN, DB2_EXCLUSIVE, DB2_MODE);
    result_ = result_ && lock_block_0_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ON SINGLE DBPARTITIONNUM)?
  private static boolean lock_block_0_1_3(PsiBuilder builder_, int level_) {
    // Optional ON SINGLE DBPARTITIONNUM suffix; always returns true.
    if (!recursion_guard_(builder_, level_, "lock_block_0_1_3")) return false;
    lock_block_0_1_3_0(builder_, level_ + 1);
    return true;
  }

  // ON SINGLE DBPARTITIONNUM
  private static boolean lock_block_0_1_3_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "lock_block_0_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ON SINGLE DBPARTITIONNUM must be complete, otherwise nothing is consumed.
    result_ = consumeTokens(builder_, 0, DB2_ON, DB2_SINGLE, DB2_DBPARTITIONNUM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // lock_table_statement ::=
  //   LOCK TABLE table_reference IN (SHARE|EXCLUSIVE) MODE
  public static boolean lock_table_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "lock_table_statement")) return false;
    // Lookahead on LOCK before any marker.
    if (!nextTokenIs(builder_, DB2_LOCK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // LOCK TABLE run with pin argument 2; pinned_ copies the result, so the statement commits once
    // both words are read.
    result_ = consumeTokens(builder_, 2, DB2_LOCK, DB2_TABLE);
    pinned_ = result_;
    // Each later part is tried after the pin; LOCK TABLE t IN EXCLUSIVE MODE reads the table, IN,
    // EXCLUSIVE and MODE here and below.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_IN)) && result_;
    // SHARE or EXCLUSIVE is reported when missing.
    result_ = pinned_ && report_error_(builder_, lock_table_statement_4(builder_, level_ + 1)) && result_;
    // MODE closes the statement; it is not wrapped by report_error_, so its absence only leaves
    // result_ false on the completed node.
    result_ = pinned_ && consumeToken(builder_, DB2_MODE) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_LOCK_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SHARE|EXCLUSIVE
  private static boolean lock_table_statement_4(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "lock_table_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SHARE is tried before EXCLUSIVE; both are single tokens.
    result_ = consumeToken(builder_, DB2_SHARE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXCLUSIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // maintained_table_types_value ::= FEDERATED_TOOL|SYSTEM|USER| CURRENT MAINTAINED (TABLE)? TYPES (FOR OPTIMIZATION)?
  static boolean maintained_table_types_value(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "maintained_table_types_value")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Three single keywords first, then the CURRENT MAINTAINED form; CURRENT MAINTAINED TYPES FOR
    // OPTIMIZATION matches with TABLE omitted.
    result_ = consumeToken(builder_, DB2_FEDERATED_TOOL);
    if (!result_) result_ = consumeToken(builder_, DB2_SYSTEM);
    if (!result_) result_ = consumeToken(builder_, DB2_USER);
    if (!result_) result_ = maintained_table_types_value_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT MAINTAINED (TABLE)? TYPES (FOR OPTIMIZATION)?
  private static boolean maintained_table_types_value_3(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "maintained_table_types_value_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // CURRENT MAINTAINED run, then optional TABLE, required TYPES and optional FOR OPTIMIZATION; a
    // missing TYPES undoes everything from CURRENT.
    result_ = consumeTokens(builder_, 0, DB2_CURRENT, DB2_MAINTAINED);
    result_ = result_ && maintained_table_types_value_3_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TYPES);
    result_ = result_ && maintained_table_types_value_3_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (TABLE)?
  private static boolean maintained_table_types_value_3_2(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional word.
    if (!recursion_guard_(builder_, level_, "maintained_table_types_value_3_2")) return false;
    // TABLE is optional; the result is ignored.
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  // (FOR OPTIMIZATION)?
  private static boolean maintained_table_types_value_3_4(PsiBuilder builder_, int level_) {
    // Optional FOR OPTIMIZATION; always returns true.
    if (!recursion_guard_(builder_, level_, "maintained_table_types_value_3_4")) return false;
    maintained_table_types_value_3_4_0(builder_, level_ + 1);
    return true;
  }

  // FOR OPTIMIZATION
  private static boolean maintained_table_types_value_3_4_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "maintained_table_types_value_3_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FOR OPTIMIZATION run; FOR alone is undone.
    result_ = consumeTokens(builder_, 0, DB2_FOR, DB2_OPTIMIZATION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // new_owner ::= USER user_reference | SESSION_USER | SYSTEM_USER
  static boolean new_owner(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "new_owner")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // USER with a reference first, then the two single-token alternatives; USER with no reference
    // after it rolls back and the rule fails, since USER is not offered on its own.
    result_ = new_owner_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_SESSION_USER);
    if (!result_) result_ = consumeToken(builder_, DB2_SYSTEM_USER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER user_reference
  private static boolean new_owner_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "new_owner_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USER);
    // The new owner's name resolves through SQL_USER_REFERENCE.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // one of the object designators, tried in order until one matches
  static boolean objects(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Thirty-one alternatives tried in order, each undoing its own partial match; designator rules
    // from Db2Ddl2Parsing sit at positions 0, 6, 12 and 18, interleaved with local branches named
    // by their positions.
    result_ = Db2Ddl2Parsing.alias_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_1(builder_, level_ + 1);
    if (!result_) result_ = objects_2(builder_, level_ + 1);
    if (!result_) result_ = objects_3(builder_, level_ + 1);
    if (!result_) result_ = objects_4(builder_, level_ + 1);
    // FUNCTION MAPPING is tried before function_designator, so FUNCTION MAPPING m is read as a
    // mapping before any function designator sees it.
    if (!result_) result_ = objects_5(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.function_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_7(builder_, level_ + 1);
    if (!result_) result_ = objects_8(builder_, level_ + 1);
    if (!result_) result_ = objects_9(builder_, level_ + 1);
    if (!result_) result_ = objects_10(builder_, level_ + 1);
    if (!result_) result_ = objects_11(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.procedure_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_13(builder_, level_ + 1);
    if (!result_) result_ = objects_14(builder_, level_ + 1);
    if (!result_) result_ = objects_15(builder_, level_ + 1);
    if (!result_) result_ = objects_16(builder_, level_ + 1);
    if (!result_) result_ = objects_17(builder_, level_ + 1);
    if (!result_) result_ = Db2Ddl2Parsing.service_class_designator(builder_, level_ + 1);
    if (!result_) result_ = objects_19(builder_, level_ + 1);
    if (!result_) result_ = objects_20(builder_, level_ + 1);
    if (!result_) result_ = objects_21(builder_, level_ + 1);
    if (!result_) result_ = objects_22(builder_, level_ + 1);
    if (!result_) result_ = objects_23(builder_, level_ + 1);
    if (!result_) result_ = objects_24(builder_, level_ + 1);
    if (!result_) result_ = objects_25(builder_, level_ + 1);
    if (!result_) result_ = objects_26(builder_, level_ + 1);
    if (!result_) result_ = objects_27(builder_, level_ + 1);
    if (!result_) result_ = objects_28(builder_, level_ + 1);
    if (!result_) result_ = objects_29(builder_, level_ + 1);
    if (!result_) result_ = objects_30(builder_, level_ + 1);
    // None of the thirty-one forms matched; the caller sees failure with nothing consumed.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUDIT POLICY policy_reference
  private static boolean objects_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // AUDIT POLICY run, then the policy name; AUDIT alone is undone.
    result_ = consumeTokens(builder_, 0, DB2_AUDIT, DB2_POLICY);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN column_reference
  private static boolean objects_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COLUMN);
    // COLUMN takes a full column reference, unlike the table form of COMMENT ON which uses short
    // column references.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT constraint_reference
  private static boolean objects_3(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_CONSTRAINT);
    // CONSTRAINT plus constraint reference, undone together.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DATABASE PARTITION GROUP db_partition_group_reference
  private static boolean objects_4(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects_4")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // DATABASE PARTITION GROUP is a three-word run; a partial run is undone.
    result_ = consumeTokens(builder_, 0, DB2_DATABASE, DB2_PARTITION, DB2_GROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DB_PARTITION_GROUP_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FUNCTION MAPPING function_mapping_reference
  private static boolean objects_5(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects_5")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // FUNCTION MAPPING run, then the mapping name.
    result_ = consumeTokens(builder_, 0, DB2_FUNCTION, DB2_MAPPING);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FUNCTION_MAPPING_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // HISTOGRAM TEMPLATE template_reference
  private static boolean objects_7(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects_7")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // HISTOGRAM TEMPLATE run, then the template name.
    result_ = consumeTokens(builder_, 0, DB2_HISTOGRAM, DB2_TEMPLATE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TEMPLATE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX index_reference
  private static boolean objects_8(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects_8")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INDEX);
    // INDEX plus index reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MODULE module_reference
  private static boolean objects_9(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects_9")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MODULE);
    // MODULE plus module reference.
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_MODULE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NICKNAME nickname_reference
  private static boolean objects_10(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects_10")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NICKNAME);
    // NICKNAME plus nickname reference.
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_NICKNAME_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PACKAGE package_reference (VERSION? string)?
  private static boolean objects_11(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects_11")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_PACKAGE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_PACKAGE_REFERENCE);
    // The version part is optional; PACKAGE p VERSION 'v1' and PACKAGE p 'v1' both match, and
    // PACKAGE p alone matches too.
    result_ = result_ && objects_11_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (VERSION? string)?
  private static boolean objects_11_2(PsiBuilder builder_, int level_) {
    // Optional version group; always returns true.
    if (!recursion_guard_(builder_, level_, "objects_11_2")) return false;
    objects_11_2_0(builder_, level_ + 1);
    return true;
  }

  // VERSION? string
  private static boolean objects_11_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "objects_11_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = objects_11_2_0_0(builder_, level_ + 1);
    // VERSION is optional but the string is not; VERSION without a string rolls back and leaves
    // VERSION unconsumed.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // VERSION?
  private static boolean objects_11_2_0_0(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional word.
    if (!recursion_guard_(builder_, level_, "objects_11_2_0_0")) return false;
    // VERSION is optional; the result is ignored.
    consumeToken(builder_, DB2_VERSION);
    return true;
  }

  // DB2_ROLE SQL_ROLE_REFERENCE
  private static boolean objects_13(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLE);
    // ROLE takes a role reference here, unlike AUDIT, where roles resolve as user references.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_SCHEMA SQL_SCHEMA_REFERENCE
  private static boolean objects_14(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SCHEMA);
    // SCHEMA plus schema reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_SECURITY objects_15_1
  private static boolean objects_15(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SECURITY);
    // SECURITY must be followed by POLICY ... or LABEL ...; SECURITY alone is undone.
    result_ = result_ && objects_15_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_POLICY DB2_SECURITY_POLICY_REFERENCE | DB2_LABEL objects_15_1_1_1
  private static boolean objects_15_1(PsiBuilder builder_, int level_) {
    // POLICY branch before LABEL branch; they start with different words, so at most one matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = objects_15_1_0(builder_, level_ + 1);
    if (!result_) result_ = objects_15_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_POLICY DB2_SECURITY_POLICY_REFERENCE
  private static boolean objects_15_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_POLICY);
    // The policy name resolves through Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_LABEL objects_15_1_1_1
  private static boolean objects_15_1_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_LABEL);
    // LABEL must be followed by COMPONENT c or a label name.
    result_ = result_ && objects_15_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // objects_15_1_1_1_0 | DB2_SECURITY_LABEL_REFERENCE
  private static boolean objects_15_1_1_1(PsiBuilder builder_, int level_) {
    // LABEL COMPONENT c is tried before a plain label reference, so COMPONENT is taken as a
    // keyword before it could be read as a name.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = objects_15_1_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_COMPONENT DB2_SECURITY_LABEL_COMPONENT_REFERENCE
  private static boolean objects_15_1_1_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_15_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMPONENT);
    // The component name resolves through
    // Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_SEQUENCE SQL_SEQUENCE_REFERENCE
  private static boolean objects_16(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SEQUENCE);
    // SEQUENCE plus sequence reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_SERVER objects_17_1
  private static boolean objects_17(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SERVER);
    // SERVER must be followed by OPTION ... or a server name.
    result_ = result_ && objects_17_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // objects_17_1_0 | DB2_SERVER_REFERENCE
  private static boolean objects_17_1(PsiBuilder builder_, int level_) {
    // SERVER OPTION o FOR s is tried before a plain server reference, so OPTION is taken as a
    // keyword first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_17_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = objects_17_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_OPTION server_option_name DB2_FOR remote_server
  private static boolean objects_17_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_17_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OPTION);
    // The option name comes from Db2DdlParsing.server_option_name and the server after FOR from
    // Db2PlParsing.remote_server; any gap undoes the whole OPTION form.
    result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    result_ = result_ && Db2PlParsing.remote_server(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_TABLESPACE SQL_TABLESPACE_REFERENCE
  private static boolean objects_19(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLESPACE);
    // TABLESPACE plus tablespace reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_TABLE SQL_TABLE_REFERENCE
  private static boolean objects_20(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_20")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TABLE);
    // TABLE plus table reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_THRESHOLD DB2_THRESHOLD_REFERENCE
  private static boolean objects_21(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_21")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THRESHOLD);
    // THRESHOLD plus threshold reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_THRESHOLD_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_TRIGGER SQL_TRIGGER_REFERENCE
  private static boolean objects_22(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_22")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TRIGGER);
    // TRIGGER plus trigger reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_TRUSTED DB2_CONTEXT DB2_CONTEXT_REFERENCE
  private static boolean objects_23(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_23")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRUSTED CONTEXT run, then the context name, as in AUDIT.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_TRUSTED, Db2Types.DB2_CONTEXT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONTEXT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_TYPE objects_24_1
  private static boolean objects_24(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_24")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPE);
    // TYPE must be followed by MAPPING m or a type name.
    result_ = result_ && objects_24_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // objects_24_1_0 | SQL_TYPE_REFERENCE
  private static boolean objects_24_1(PsiBuilder builder_, int level_) {
    // TYPE MAPPING m is tried before a plain type reference, so MAPPING is taken as a keyword
    // first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_24_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = objects_24_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_MAPPING DB2_TYPE_MAPPING_REFERENCE
  private static boolean objects_24_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_24_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MAPPING);
    // The mapping name resolves through Db2ElementTypes.Extra.DB2_TYPE_MAPPING_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TYPE_MAPPING_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_VARIABLE SQL_VARIABLE_REFERENCE
  private static boolean objects_25(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_25")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VARIABLE);
    // VARIABLE plus variable reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_VIEW SQL_TABLE_REFERENCE
  private static boolean objects_26(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_26")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VIEW);
    // VIEW names resolve through SQL_TABLE_REFERENCE, the same element type as TABLE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_WORK objects_27_1
  private static boolean objects_27(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WORK);
    // WORK must be followed by ACTION SET or CLASS SET and a name.
    result_ = result_ && objects_27_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // objects_27_1_0 | objects_27_1_1
  private static boolean objects_27_1(PsiBuilder builder_, int level_) {
    // ACTION SET branch before CLASS SET branch; different first words, so at most one matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = objects_27_1_0(builder_, level_ + 1);
    if (!result_) result_ = objects_27_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_ACTION DB2_SET DB2_WORK_ACTION_SET_REFERENCE
  private static boolean objects_27_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ACTION SET run, then the work action set name.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ACTION, Db2Types.DB2_SET);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_SET_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_CLASS DB2_SET DB2_WORK_CLASS_SET_REFERENCE
  private static boolean objects_27_1_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_27_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CLASS SET run, then the work class set name.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_CLASS, Db2Types.DB2_SET);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_WORKLOAD DB2_WORKLOAD_REFERENCE
  private static boolean objects_28(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_28")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WORKLOAD);
    // WORKLOAD plus workload reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_WRAPPER DB2_WRAPPER_REFERENCE
  private static boolean objects_29(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_29")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRAPPER);
    // WRAPPER plus wrapper reference.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_XSROBJECT DB2_XSROBJECT_REFERENCE
  private static boolean objects_30(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "objects_30")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_XSROBJECT);
    // XSROBJECT plus its reference; last alternative in the objects chain.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_ALLOW online_options_1 DB2_ACCESS
  static boolean online_options(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "online_options")) return false;
    // Lookahead on ALLOW before any marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ALLOW)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALLOW);
    result_ = result_ && online_options_1(builder_, level_ + 1);
    // ALLOW NO, READ or WRITE ACCESS; unpinned, so ALLOW QUERY ... rolls back fully, letting
    // query_optimization_option reread ALLOW in table_checked_option and refresh_table_item_1_0.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_NO | DB2_READ | DB2_WRITE
  private static boolean online_options_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "online_options_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Three single-token modes, first match wins.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_READ);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WRITE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DB2_OPEN SQL_CURSOR_REFERENCE open_statement_2 open_statement_3, pinned after the cursor reference
  public static boolean open_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_statement")) return false;
    // Lookahead on OPEN before any marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_OPEN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OPEN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // Pin after OPEN and the cursor reference.
    pinned_ = result_;
    // The parenthesised argument group is optional and always returns true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, open_statement_2(builder_, level_ + 1));
    // The USING clause is optional and always returns true, so after the pin result_ only reflects
    // the cursor part.
    result_ = pinned_ && open_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(Db2Types.DB2_OPEN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('(' simple_expression? simple_expression* ')')?
  private static boolean open_statement_2(PsiBuilder builder_, int level_) {
    // Optional argument group; always returns true.
    if (!recursion_guard_(builder_, level_, "open_statement_2")) return false;
    open_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // '(' simple_expression? simple_expression* ')'
  private static boolean open_statement_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "open_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && open_statement_2_0_1(builder_, level_ + 1);
    result_ = result_ && open_statement_2_0_2(builder_, level_ + 1);
    // An opening parenthesis without a closing one rolls the group back to before '('.
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // simple_expression?
  private static boolean open_statement_2_0_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "open_statement_2_0_1")) return false;
    // An optional first expression; its result is ignored.
    SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  // simple_expression*
  private static boolean open_statement_2_0_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "open_statement_2_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // open_statement_2_0_2_0 always returns true, so this loop ends only through the offset
      // check, on the first pass where no expression was consumed, for example at ')'.
      if (!open_statement_2_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "open_statement_2_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // simple_expression
  private static boolean open_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "open_statement_2_0_2_0")) return false;
    // Returns true even when parseSimpleExpression consumed nothing; the caller's offset check is
    // what stops the repetition.
    SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    return true;
  }

  // execute_using_clause?
  private static boolean open_statement_3(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "open_statement_3")) return false;
    // execute_using_clause is optional here; its result is ignored.
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

  /*
   * other_statement
   *     : allocate_cursor_statement | associate_locators_statement | audit_statement | close_statement | comment_statement | commit_statement | connect_statement | declare_statement | describe_io_statement |
   * disconnect_statement | execute_statement | explain_statement | fetch_statement | flush_statement | free_locator_statement | get_diagnostics_statement | include_statement | lock_table_statement |
   * open_statement | prepare_statement | refresh_table_statement | release_savepoint_statement | release_statement | resignal_statement | rollback_statement | savepoint_statement | set_statement | signal_statement |
   * transfer_ownership_statement | values_into_statement
   *     ;
   */
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // The start offset is kept to check below whether the last completed node begins exactly where
    // this statement begins.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section gets '<other statement>' as its label instead of the null passed by the other
    // rules.
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    // Most statement rules first check their leading keyword, so a miss costs one lookahead; a
    // pinned statement returns true and ends the chain even with errors inside it.
    result_ = allocate_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = associate_locators_statement(builder_, level_ + 1);
    if (!result_) result_ = audit_statement(builder_, level_ + 1);
    if (!result_) result_ = close_statement(builder_, level_ + 1);
    if (!result_) result_ = comment_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    // connect_statement, disconnect_statement, describe_io_statement and execute_statement have no
    // nextTokenIs shortcut; on a miss they open a marker and section and undo them through
    // rollbackTo.
    if (!result_) result_ = connect_statement(builder_, level_ + 1);
    // DECLARE comes from Db2PlParsing; the remaining statements are local.
    if (!result_) result_ = Db2PlParsing.declare_statement(builder_, level_ + 1);
    if (!result_) result_ = describe_io_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement(builder_, level_ + 1);
    if (!result_) result_ = flush_statement(builder_, level_ + 1);
    if (!result_) result_ = free_locator_statement(builder_, level_ + 1);
    if (!result_) result_ = get_diagnostics_statement(builder_, level_ + 1);
    if (!result_) result_ = include_statement(builder_, level_ + 1);
    if (!result_) result_ = lock_table_statement(builder_, level_ + 1);
    if (!result_) result_ = open_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_statement(builder_, level_ + 1);
    if (!result_) result_ = refresh_table_statement(builder_, level_ + 1);
    // release_savepoint_statement must come before release_statement: RELEASE SAVEPOINT s and
    // RELEASE TO SAVEPOINT s are taken here, while RELEASE CURRENT fails before that rule's pin,
    // rolls back and reaches release_statement.
    if (!result_) result_ = release_savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = release_statement(builder_, level_ + 1);
    if (!result_) result_ = resignal_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = signal_statement(builder_, level_ + 1);
    if (!result_) result_ = transfer_ownership_statement(builder_, level_ + 1);
    if (!result_) result_ = values_into_statement(builder_, level_ + 1);
    // getLatestDoneMarker is read only after a success; it is the node most recently completed by
    // the rule that matched.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If that node starts at start_ and its type extends DB2_OTHER_STATEMENT, the matched rule
    // already made the statement node, so the wrapper is dropped rather than nesting one statement
    // node in another; COMMIT completes its node at start_, and no extra node is added if
    // DB2_COMMIT_STATEMENT extends DB2_OTHER_STATEMENT.
    if (last_ != null &&
      last_.getStartOffset() == start_ &&
      Db2GeneratedParser.type_extends_(last_.getTokenType(), DB2_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the matched text is wrapped in a DB2_OTHER_STATEMENT node.
      marker_.done(DB2_OTHER_STATEMENT);
    }
    else {
      // No statement matched; everything is rewound.
      marker_.rollbackTo();
    }
    // pinned is passed as false: the dispatcher never commits on its own account.
    result_ = exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /*
   * prepare_statement
   *     : PREPARE statement_reference ('OUTPUT'? 'INTO' descriptor_reference)? ('INPUT' 'INTO' descriptor_reference)? FROM simple_expression
   *     ;
   */
  public static boolean prepare_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "prepare_statement")) return false;
    // Lookahead on PREPARE before any marker.
    if (!nextTokenIs(builder_, DB2_PREPARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_PREPARE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE);
    // Pin after PREPARE and the statement name.
    pinned_ = result_; // pin = 2
    // The OUTPUT INTO and INPUT INTO groups are optional and always return true.
    result_ = result_ && report_error_(builder_, prepare_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, prepare_statement_3(builder_, level_ + 1)) && result_;
    // FROM is reported when missing while the source expression is still tried.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_FROM)) && result_;
    // The statement text expression; PREPARE s FROM v completes with all parts present.
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_PREPARE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('OUTPUT'? 'INTO' descriptor_reference)?
  private static boolean prepare_statement_2(PsiBuilder builder_, int level_) {
    // Optional output descriptor group; always returns true.
    if (!recursion_guard_(builder_, level_, "prepare_statement_2")) return false;
    prepare_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // 'OUTPUT'? 'INTO' descriptor_reference
  private static boolean prepare_statement_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "prepare_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = prepare_statement_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_INTO);
    // For PREPARE s INPUT INTO d FROM v, OUTPUT is absent, INTO fails on INPUT, and the marker
    // restores the position so prepare_statement_3_0 reads INPUT INTO d.
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'OUTPUT'?
  private static boolean prepare_statement_2_0_0(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional word.
    if (!recursion_guard_(builder_, level_, "prepare_statement_2_0_0")) return false;
    // OUTPUT is optional; the result is ignored.
    consumeToken(builder_, DB2_OUTPUT);
    return true;
  }

  // ('INPUT' 'INTO' descriptor_reference)?
  private static boolean prepare_statement_3(PsiBuilder builder_, int level_) {
    // Optional input descriptor group; always returns true.
    if (!recursion_guard_(builder_, level_, "prepare_statement_3")) return false;
    prepare_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // 'INPUT' 'INTO' descriptor_reference
  private static boolean prepare_statement_3_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "prepare_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INPUT INTO run, then the descriptor name; any gap undoes the group.
    result_ = consumeTokens(builder_, 0, DB2_INPUT, DB2_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
   * query_optimization_option
   *     : ('ALLOW' 'QUERY' 'OPTIMIZATION')? 'USING' 'REFRESH' 'DEFERRED' 'TABLES' ('WITH' 'REFRESH' 'AGE' 'ANY')?
   *     ;
   */
  static boolean query_optimization_option(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "query_optimization_option")) return false;
    // Two-token lookahead: the rule starts at ALLOW or USING, since the ALLOW QUERY OPTIMIZATION
    // prefix is optional.
    if (!nextTokenIs(builder_, DB2_ALLOW) && !nextTokenIs(builder_, DB2_USING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = query_optimization_option_0(builder_, level_ + 1);
    // ALLOW QUERY OPTIMIZATION USING REFRESH DEFERRED TABLES WITH REFRESH AGE ANY matches all
    // three parts; USING REFRESH DEFERRED TABLES alone also matches.
    result_ = result_ && consumeTokens(builder_, 0, DB2_USING, DB2_REFRESH, DB2_DEFERRED, DB2_TABLES);
    result_ = result_ && query_optimization_option_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('ALLOW' 'QUERY' 'OPTIMIZATION')?
  private static boolean query_optimization_option_0(PsiBuilder builder_, int level_) {
    // Optional prefix; always returns true.
    if (!recursion_guard_(builder_, level_, "query_optimization_option_0")) return false;
    query_optimization_option_0_0(builder_, level_ + 1);
    return true;
  }

  // 'ALLOW' 'QUERY' 'OPTIMIZATION'
  private static boolean query_optimization_option_0_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "query_optimization_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALLOW QUERY OPTIMIZATION run; ALLOW followed by anything else is undone, which then fails
    // the required USING run.
    result_ = consumeTokens(builder_, 0, DB2_ALLOW, DB2_QUERY, DB2_OPTIMIZATION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('WITH' 'REFRESH' 'AGE' 'ANY')?
  private static boolean query_optimization_option_5(PsiBuilder builder_, int level_) {
    // Optional suffix; always returns true.
    if (!recursion_guard_(builder_, level_, "query_optimization_option_5")) return false;
    query_optimization_option_5_0(builder_, level_ + 1);
    return true;
  }

  // 'WITH' 'REFRESH' 'AGE' 'ANY'
  private static boolean query_optimization_option_5_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "query_optimization_option_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WITH REFRESH AGE ANY must be complete, otherwise nothing is consumed.
    result_ = consumeTokens(builder_, 0, DB2_WITH, DB2_REFRESH, DB2_AGE, DB2_ANY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
   * refresh_table_item
   *     : table_reference (online_options | query_optimization_option)*
   *     ;
   */
  static boolean refresh_table_item(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "refresh_table_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // A table reference followed by any number of option groups in any order; only the table can
    // fail the item.
    result_ = result_ && refresh_table_item_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (online_options | query_optimization_option)*
  private static boolean refresh_table_item_1(PsiBuilder builder_, int level_) {
    // Zero-or-more option groups; always succeeds.
    if (!recursion_guard_(builder_, level_, "refresh_table_item_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!refresh_table_item_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "refresh_table_item_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // online_options | query_optimization_option
  private static boolean refresh_table_item_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "refresh_table_item_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // online_options first, query_optimization_option second; ALLOW QUERY ... fails the first and
    // is reread by the second.
    result_ = online_options(builder_, level_ + 1);
    if (!result_) result_ = query_optimization_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
   * refresh_table_statement
   *     : 'REFRESH' 'TABLE' refresh_table_item (',' refresh_table_item)* ('INCREMENTAL' | ('NOT' 'INCREMENTAL'))?
   *     ;
   */
  public static boolean refresh_table_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "refresh_table_statement")) return false;
    // Lookahead on REFRESH before any marker.
    if (!nextTokenIs(builder_, DB2_REFRESH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // REFRESH TABLE run with pin argument 2; pinned_ copies the result.
    result_ = consumeTokens(builder_, 2, DB2_REFRESH, DB2_TABLE);
    pinned_ = result_; // pin = 2
    // REFRESH TABLE t1 ALLOW READ ACCESS, t2 NOT INCREMENTAL reads t1 with its option here, ', t2'
    // in the list and NOT INCREMENTAL at the end.
    result_ = result_ && report_error_(builder_, refresh_table_item(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, refresh_table_statement_3(builder_, level_ + 1)) && result_;
    // The trailing INCREMENTAL choice is optional and always returns true.
    result_ = pinned_ && refresh_table_statement_4(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_REFRESH_TABLE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' refresh_table_item)*
  private static boolean refresh_table_statement_3(PsiBuilder builder_, int level_) {
    // Zero-or-more ', item' pairs; always succeeds.
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!refresh_table_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "refresh_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' refresh_table_item
  private static boolean refresh_table_statement_3_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    // A comma without a following table is given back.
    result_ = result_ && refresh_table_item(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('INCREMENTAL' | ('NOT' 'INCREMENTAL'))?
  private static boolean refresh_table_statement_4(PsiBuilder builder_, int level_) {
    // Optional trailing choice; always returns true.
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_4")) return false;
    refresh_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // 'INCREMENTAL' | ('NOT' 'INCREMENTAL')
  private static boolean refresh_table_statement_4_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INCREMENTAL first, NOT INCREMENTAL second.
    result_ = consumeToken(builder_, DB2_INCREMENTAL);
    if (!result_) result_ = refresh_table_statement_4_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // 'NOT' 'INCREMENTAL'
  private static boolean refresh_table_statement_4_0_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "refresh_table_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOT INCREMENTAL as a two-word run with pin 0.
    result_ = consumeTokens(builder_, 0, DB2_NOT, DB2_INCREMENTAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
   * release_savepoint_statement
   *     : RELEASE ('TO')? 'SAVEPOINT' savepoint_reference
   *     ;
   */
  public static boolean release_savepoint_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement")) return false;
    // Lookahead on RELEASE; shared with release_statement, which runs only if this rule rolls
    // back.
    if (!nextTokenIs(builder_, DB2_RELEASE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_RELEASE);
    result_ = result_ && release_savepoint_statement_1(builder_, level_ + 1);
    // Pin after RELEASE plus [TO] SAVEPOINT; without SAVEPOINT the rule rolls back fully so
    // release_statement can reread RELEASE.
    pinned_ = result_; // pin = 2
    // The savepoint name is required but not wrapped by report_error_; its absence leaves result_
    // false on the completed node.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_RELEASE_SAVEPOINT_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ('TO')? 'SAVEPOINT'
  private static boolean release_savepoint_statement_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = release_savepoint_statement_1_0(builder_, level_ + 1);
    // SAVEPOINT is required after the optional TO; RELEASE TO x fails here and is undone.
    result_ = result_ && consumeToken(builder_, DB2_SAVEPOINT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('TO')?
  private static boolean release_savepoint_statement_1_0(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional word.
    if (!recursion_guard_(builder_, level_, "release_savepoint_statement_1_0")) return false;
    // TO is optional; the result is ignored.
    consumeToken(builder_, DB2_TO);
    return true;
  }

  // RELEASE (CURRENT | ALL SQL? | server_reference)
  public static boolean release_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "release_statement")) {
      return false;
    }
    // Lookahead on RELEASE before any marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_RELEASE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RELEASE);
    result_ = result_ && release_statement_1(builder_, level_ + 1);
    // Pin after RELEASE plus its target, so pinned_ equals result_; RELEASE followed by an unknown
    // word rolls back.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(Db2Types.DB2_RELEASE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CURRENT | ALL SQL? | server_reference
  private static boolean release_statement_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "release_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT first, ALL [SQL] second, then a server reference, so the keyword forms are checked
    // before a name is tried.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURRENT);
    if (!result_) {
      result_ = release_statement_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ALL SQL?
  private static boolean release_statement_1_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "release_statement_1_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
    // SQL after ALL is optional, so ALL alone matches.
    result_ = result_ && release_statement_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // SQL?
  private static boolean release_statement_1_1_1(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional word.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "release_statement_1_1_1")) {
      return false;
    }
    // SQL is optional; the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    return true;
  }

  // RESIGNAL (sqlstate_or_condition signal_information?)?
  public static boolean resignal_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resignal_statement")) {
      return false;
    }
    // Lookahead on RESIGNAL before any marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_RESIGNAL)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESIGNAL);
    // Pinned at RESIGNAL; the body is optional and always returns true, so RESIGNAL alone
    // completes DB2_RESIGNAL_STATEMENT.
    pinned_ = result_; // pin = RESIGNAL
    result_ = result_ && resignal_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(Db2Types.DB2_RESIGNAL_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //(sqlstate_or_condition signal_information?)?
  private static boolean resignal_statement_1(PsiBuilder builder_, int level_) {
    // Optional body; always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resignal_statement_1")) {
      return false;
    }
    resignal_statement_1_0(builder_, level_ + 1);
    return true;
  }

  //sqlstate_or_condition signal_information?
  private static boolean resignal_statement_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resignal_statement_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The condition comes from Db2PlParsing.sqlstate_or_condition; the signal information after it
    // is optional.
    result_ = Db2PlParsing.sqlstate_or_condition(builder_, level_ + 1);
    result_ = result_ && resignal_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //signal_information?
  private static boolean resignal_statement_1_0_1(PsiBuilder builder_, int level_) {
    // Optional signal information; always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resignal_statement_1_0_1")) {
      return false;
    }
    // signal_information's result is ignored; it undoes its own partial matches.
    signal_information(builder_, level_ + 1);
    return true;
  }

  // ROLLBACK WORK? (TO SAVEPOINT savepoint_reference?)?
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) {
      return false;
    }
    // Lookahead on ROLLBACK before any marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_ROLLBACK)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLLBACK);
    // Pinned at ROLLBACK, so every later part is optional and ROLLBACK alone completes
    // DB2_ROLLBACK_STATEMENT.
    pinned_ = result_; // pin = ROLLBACK
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rollback_statement_1(builder_, level_ + 1));
    // ROLLBACK WORK TO SAVEPOINT s reads WORK in the group above and TO SAVEPOINT s here.
    result_ = pinned_ && rollback_statement_2(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(Db2Types.DB2_ROLLBACK_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //WORK?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional word.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) {
      return false;
    }
    // WORK is optional; the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WORK);
    return true;
  }

  //(TO SAVEPOINT savepoint_reference?)?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    // Optional savepoint group; always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2")) {
      return false;
    }
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // TO SAVEPOINT savepoint_reference?
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TO SAVEPOINT must both be present; the savepoint name after them is optional, so ROLLBACK TO
    // SAVEPOINT alone matches.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_TO, Db2Types.DB2_SAVEPOINT);
    result_ = result_ && rollback_statement_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // savepoint_reference?
  private static boolean rollback_statement_2_0_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_2")) {
      return false;
    }
    // The optional savepoint name; its result is ignored.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    return true;
  }

  // variable_reference
  static boolean rs_locator_variable(PsiBuilder builder_, int level_) {
    // A locator variable is parsed as a plain SQL_VARIABLE_REFERENCE; the single parseReference
    // call decides the outcome, so no guard or marker is needed.
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
  }

  // SAVEPOINT savepoint_reference UNIQUE? ON ROLLBACK RETAIN CURSORS (ON ROLLBACK RETAIN LOCKS)?
  public static boolean savepoint_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement")) {
      return false;
    }
    // Lookahead on SAVEPOINT before any marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_SAVEPOINT)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SAVEPOINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    // Pin after SAVEPOINT and its name.
    pinned_ = result_; // pin = 2
    // UNIQUE is optional and always returns true.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, savepoint_statement_2(builder_, level_ + 1));
    // ON ROLLBACK RETAIN CURSORS is required, read as a -1 keyword run with each gap reported;
    // SAVEPOINT s ON ROLLBACK RETAIN CURSORS ON ROLLBACK RETAIN LOCKS reads the first run here and
    // the second below.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_ON, Db2Types.DB2_ROLLBACK, Db2Types.DB2_RETAIN, Db2Types.DB2_CURSORS)) && result_;
    // The LOCKS clause is optional and always returns true.
    result_ = pinned_ && savepoint_statement_7(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    } else {
      marker_.done(Db2Types.DB2_SAVEPOINT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  //UNIQUE?
  private static boolean savepoint_statement_2(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional word.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement_2")) {
      return false;
    }
    // UNIQUE is optional; the result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UNIQUE);
    return true;
  }

  //(ON ROLLBACK RETAIN LOCKS)?
  private static boolean savepoint_statement_7(PsiBuilder builder_, int level_) {
    // Optional LOCKS clause; always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement_7")) {
      return false;
    }
    savepoint_statement_7_0(builder_, level_ + 1);
    return true;
  }

  //ON ROLLBACK RETAIN LOCKS
  private static boolean savepoint_statement_7_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement_7_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON ROLLBACK RETAIN LOCKS must be complete with pin 0, otherwise nothing is consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ON, Db2Types.DB2_ROLLBACK, Db2Types.DB2_RETAIN, Db2Types.DB2_LOCKS);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // tables (OFF ... | FULL ACCESS | PRUNE) |
  // tables with table_checked_options IMMEDIATE CHECKED check_option* |
  // tables with table_unchecked_options IMMEDIATE UNCHECKED
  static boolean set_integrity_tail(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // All three forms start with a table reference and each rolls back on failure, so the next
    // form rereads the same table. For t1 IMMEDIATE CHECKED, form 0 reads t1, finds no OFF, FULL
    // ACCESS or PRUNE and rolls back; form 1 then reads t1, no options, IMMEDIATE CHECKED and zero
    // check options.
    result_ = set_integrity_tail_0(builder_, level_ + 1);
    if (!result_) {
      result_ = set_integrity_tail_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = set_integrity_tail_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference (',' table_reference)* (OFF access_mode_clause cascade_clause | FULL ACCESS | PRUNE)
  private static boolean set_integrity_tail_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && set_integrity_tail_0_1(builder_, level_ + 1);
    // The closing choice is required; a table list with no OFF, FULL ACCESS or PRUNE after it
    // undoes this whole form.
    result_ = result_ && set_integrity_tail_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //(',' table_reference)*
  private static boolean set_integrity_tail_0_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_1")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each pass reads one ', table' pair and stops on the first failure.
      if (!set_integrity_tail_0_1_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_integrity_tail_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' table_reference
  private static boolean set_integrity_tail_0_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // A comma without a table is given back.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //OFF access_mode_clause cascade_clause | FULL ACCESS | PRUNE
  private static boolean set_integrity_tail_0_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OFF form first, FULL ACCESS second, PRUNE last; each begins with a different word.
    result_ = set_integrity_tail_0_2_0(builder_, level_ + 1);
    if (!result_) {
      result_ = set_integrity_tail_0_2_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PRUNE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //OFF access_mode_clause cascade_clause
  private static boolean set_integrity_tail_0_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OFF);
    result_ = result_ && access_mode_clause(builder_, level_ + 1);
    // Both clauses after OFF are optional and always return true, so OFF alone matches and OFF
    // READ ACCESS CASCADE DEFERRED reads all four words.
    result_ = result_ && cascade_clause(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //FULL ACCESS
  private static boolean set_integrity_tail_0_2_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_2_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FULL ACCESS as a two-word run with pin 0.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_FULL, Db2Types.DB2_ACCESS);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // table_reference table_checked_options? (',' table_reference table_checked_options?)*
  // IMMEDIATE CHECKED (check_option)*
  private static boolean set_integrity_tail_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && set_integrity_tail_1_1(builder_, level_ + 1);
    result_ = result_ && set_integrity_tail_1_2(builder_, level_ + 1);
    // IMMEDIATE CHECKED is required after the table list; the check options after it may be
    // absent.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_IMMEDIATE, Db2Types.DB2_CHECKED);
    result_ = result_ && set_integrity_tail_1_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //table_checked_options?
  private static boolean set_integrity_tail_1_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_1")) {
      return false;
    }
    // Options for the first table are optional; the result is ignored.
    table_checked_options(builder_, level_ + 1);
    return true;
  }

  //(',' table_reference table_checked_options?)*
  private static boolean set_integrity_tail_1_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each pass reads ', table [options]' and stops on the first failure.
      if (!set_integrity_tail_1_2_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_integrity_tail_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  //',' table_reference table_checked_options?
  private static boolean set_integrity_tail_1_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The options after each extra table are optional and always return true.
    result_ = result_ && set_integrity_tail_1_2_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //table_checked_options?
  private static boolean set_integrity_tail_1_2_0_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2_0_2")) {
      return false;
    }
    // Options are optional; the result is ignored.
    table_checked_options(builder_, level_ + 1);
    return true;
  }

  //(check_option)*
  private static boolean set_integrity_tail_1_5(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_5")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each pass runs the whole check_option chain, so options can repeat and appear in any
      // order, e.g. INCREMENTAL FOR EXCEPTION IN t USE e.
      if (!check_option(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_integrity_tail_1_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  //table_reference table_unchecked_options (',' table_reference table_unchecked_options)*
  // IMMEDIATE UNCHECKED
  private static boolean set_integrity_tail_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Unlike the checked form, each table here needs its options; t IMMEDIATE UNCHECKED without
    // options fails and the whole tail fails.
    result_ = result_ && table_unchecked_options(builder_, level_ + 1);
    result_ = result_ && set_integrity_tail_2_2(builder_, level_ + 1);
    // IMMEDIATE UNCHECKED closes the form; missing words undo it from the first table.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_IMMEDIATE, Db2Types.DB2_UNCHECKED);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  //(',' table_reference table_unchecked_options)*
  private static boolean set_integrity_tail_2_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2_2")) {
      return false;
    }
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each pass reads ', table options' and stops on the first failure.
      if (!set_integrity_tail_2_2_0(builder_, level_ + 1)) {
        break;
      }
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_integrity_tail_2_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  //',' table_reference table_unchecked_options
  private static boolean set_integrity_tail_2_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2_2_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Options are required for each extra table, so ', t2' without options is given back.
    result_ = result_ && table_unchecked_options(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // Matches one entry of a SET CURRENT PACKAGE PATH list: CURRENT followed by [PACKAGE] PATH or
  // USER, one of five single register tokens, a schema reference or a string, tried in that order
  // so keywords are checked before a name.
  static boolean set_package_path_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The CURRENT-prefixed form is tried first; it rolls back if no PATH or USER follows.
    result_ = set_package_path_item_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SESSION_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSTEM_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT ([PACKAGE] PATH | USER)
  private static boolean set_package_path_item_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT);
    // CURRENT must be followed by [PACKAGE] PATH or USER; CURRENT alone is undone.
    result_ = result_ && set_package_path_item_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // After CURRENT, [PACKAGE] PATH is tried first and USER second; CURRENT USER reaches the second
  // branch after the PATH attempt rolls back.
  private static boolean set_package_path_item_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_package_path_item_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [PACKAGE] PATH
  private static boolean set_package_path_item_0_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_package_path_item_0_1_0_0(builder_, level_ + 1);
    // PATH is required after the optional PACKAGE; PACKAGE followed by anything else undoes
    // PACKAGE.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_PATH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PACKAGE is optional; the result of consumeToken is ignored.
  private static boolean set_package_path_item_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_PACKAGE);
    return true;
  }

  // Matches one entry of a SET PATH list: SYSTEM PATH, USER, CURRENT [PACKAGE] PATH, the single
  // CURRENT_PATH token, a schema reference or a string, tried in that order.
  static boolean set_path_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SYSTEM PATH is tried before a schema reference, so SYSTEM followed by PATH is taken as the
    // keyword pair.
    result_ = set_path_item_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) result_ = set_path_item_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SYSTEM PATH
  private static boolean set_path_item_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SYSTEM PATH as a two-word run with pin 0.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SYSTEM, DB2_PATH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT [PACKAGE] PATH
  private static boolean set_path_item_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && set_path_item_2_1(builder_, level_ + 1);
    // PATH is required after CURRENT and the optional PACKAGE; CURRENT SCHEMA is undone here.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_PATH);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PACKAGE between CURRENT and PATH is optional; the result is ignored.
  private static boolean set_path_item_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_PACKAGE);
    return true;
  }

  /* ********************************************************** */
  // SET set_statement_1
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    // Lookahead on SET before any marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SET);
    // Pinned at SET, so SET followed by text no form accepts still completes DB2_SET_STATEMENT
    // with errors and the dispatcher stops there.
    pinned_ = result_; // pin = 1
    // The body is not wrapped by report_error_; its failure leaves result_ false on the completed
    // node.
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SET_STATEMENT);
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // standard_set | (set_variable (COMMA set_variable)*)
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Fixed forms first, assignments second: SET CURRENT SCHEMA = s matches standard_set, while
    // SET v = 1 falls through to set_variable.
    result_ = standard_set(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // set_variable (COMMA set_variable)*
  private static boolean set_statement_1_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = set_variable(builder_, level_ + 1);
    // Pinned after the first assignment, so errors in later pairs are reported without undoing the
    // first.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_statement_1_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (COMMA set_variable)*
  private static boolean set_statement_1_1_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // Each pass reads one ', assignment' pair.
      if (!set_statement_1_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_statement_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA set_variable
  private static boolean set_statement_1_1_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    // Pinned at the comma: for SET a = 1, with nothing after, the comma is kept, set_variable
    // fails, the pass still returns true, the offset has moved, and the next pass fails at the
    // missing comma, ending the loop.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // set_assignment
  static boolean set_variable(PsiBuilder builder_, int level_) {
    // Delegates each assignment to Db2DmlParsing.set_assignment; that single call decides the
    // outcome.
    return Db2DmlParsing.set_assignment(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // signal_information_0 | signal_information_1
  static boolean signal_information(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_information")) return false;
    // Two-token lookahead: both forms begin with SET or '(' respectively.
    if (
      !SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_LEFT_PAREN) && !SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SET)
    ) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET MESSAGE_TEXT form first, parenthesised form second.
    result_ = signal_information_0(builder_, level_ + 1);
    if (!result_) result_ = signal_information_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET MESSAGE_TEXT eq_op simple_expression
  private static boolean signal_information_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_information_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SET MESSAGE_TEXT run, an equals operator from Db2DmlParsing, then an expression; any gap
    // undoes the whole form.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_SET, DB2_MESSAGE_TEXT);
    result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEFT_PAREN simple_expression RIGHT_PAREN
  private static boolean signal_information_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_information_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The closing parenthesis is required; an unclosed form is undone to before '('.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // SIGNAL sqlstate_or_condition [signal_information]
  public static boolean signal_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_statement")) return false;
    // Lookahead on SIGNAL before any marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SIGNAL)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SIGNAL);
    result_ = result_ && Db2PlParsing.sqlstate_or_condition(builder_, level_ + 1);
    // Pin after SIGNAL and the condition.
    pinned_ = result_; // pin = 2
    // The signal information is optional and always returns true, so after the pin result_
    // reflects the condition.
    result_ = result_ && signal_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_SIGNAL_STATEMENT);
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [signal_information]
  private static boolean signal_statement_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "signal_statement_2")) return false;
    // Optional; the result is ignored.
    signal_information(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // special_register_inner !DOT
  static boolean special_register(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = special_register_inner(builder_, level_ + 1);
    // A register word followed by a dot is not accepted as a register; the negative lookahead
    // leaves such text to other rules.
    result_ = result_ && special_register_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // !DOT
  private static boolean special_register_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Negative lookahead runs in a _SECTION_NOT_ error section.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_NOT_", null);
    // result_ is the negation of finding a dot, so the rule succeeds when no dot follows.
    result_ = !SqlGeneratedParserUtil.consumeToken(builder_, DB2_DOT);
    // The unconditional rollbackTo gives back the dot if it was consumed, so the lookahead never
    // consumes anything.
    marker_.rollbackTo();
    // pinned is passed as false: a lookahead never commits.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_NOT_", null);
    return result_;
  }

  /* ********************************************************** */
  // NAN
  //| INFINITY
  //| SNAN
  //| CLIENT (ACCTNG|APPLNAME|USERID|WRKSTNNAME)
  //| CURRENT_DATE
  //| CURRENT_PATH
  //| CURRENT_SCHEMA
  //| CURRENT_SERVER
  //| CURRENT_TIME
  //| CURRENT_TIMESTAMP
  //| CURRENT_TIMEZONE
  //| CURRENT_USER
  //| SESSION_USER
  //| USER
  //| SYSTEM_USER
  //| CURRENT special_register_inner_15_1
  static boolean special_register_inner(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Single-token registers come first, then CLIENT ..., then the CURRENT-prefixed forms last.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_NAN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_INFINITY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SNAN);
    // The CLIENT form is pinned at CLIENT, so CLIENT followed by an unknown word still returns
    // true with an error and the later alternatives are not tried.
    if (!result_) result_ = special_register_inner_3(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_DATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_SCHEMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_SERVER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_TIME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_TIMEZONE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SESSION_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSTEM_USER);
    // The CURRENT-prefixed form comes last, after the single-token CURRENT_* registers.
    if (!result_) result_ = special_register_inner_15(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CLIENT (ACCTNG|APPLNAME|USERID|WRKSTNNAME)
  private static boolean special_register_inner_3(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CLIENT);
    // Pinned at CLIENT; a missing register name is reported rather than undoing CLIENT.
    pinned_ = result_; // pin = 1
    result_ = result_ && special_register_inner_3_1(builder_, level_ + 1);
    // The marker is dropped, so the register adds no node of its own.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ACCTNG|APPLNAME|USERID|WRKSTNNAME
  private static boolean special_register_inner_3_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Four single-token names, first match wins.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ACCTNG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_APPLNAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USERID);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_WRKSTNNAME);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CURRENT special_register_inner_15_1
  private static boolean special_register_inner_15(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_register_inner_15")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT);
    // Pinned at CURRENT, so CURRENT followed by an unknown word yields success with an error
    // instead of failing back to the caller.
    pinned_ = result_; // pin = 1
    result_ = result_ && special_register_inner_15_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ =
      SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Chooses what follows CURRENT from 29 alternatives: single tokens are consumed directly, and
  // multi-word registers go through helpers that each open an error section and pin after their
  // first word.
  private static boolean special_register_inner_15_1(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, Db2Types.DB2_CLIENT_ACCTNG);
    if (!r) r = consumeToken(b, Db2Types.DB2_CLIENT_APPLNAME);
    if (!r) r = consumeToken(b, Db2Types.DB2_CLIENT_USERID);
    if (!r) r = consumeToken(b, Db2Types.DB2_CLIENT_WRKSTNNAME);
    if (!r) r = consumeToken(b, Db2Types.DB2_DATE);
    if (!r) r = consumeToken(b, Db2Types.DB2_DBPARTITIONNUM);
    if (!r) r = special_register_inner_15_1_6(b,l + 1);
    if (!r) r = special_register_inner_15_1_7(b,l + 1);
    if (!r) r = consumeToken(b, Db2Types.DB2_DEGREE);
    if (!r) r = special_register_inner_15_1_9(b,l + 1);
    if (!r) r = special_register_inner_15_1_10(b,l + 1);
    if (!r) r = special_register_inner_15_1_11(b,l + 1);
    if (!r) r = consumeToken(b, Db2Types.DB2_ISOLATION);
    if (!r) r = special_register_inner_15_1_13(b,l + 1);
    if (!r) r = special_register_inner_15_1_14(b,l + 1);
    if (!r) r = special_register_inner_15_1_15(b,l + 1);
    if (!r) r = special_register_inner_15_1_16(b,l + 1);
    if (!r) r = special_register_inner_15_1_17(b,l + 1);
    if (!r) r = special_register_inner_15_1_18(b,l + 1);
    if (!r) r = consumeToken(b, Db2Types.DB2_PATH);
    if (!r) r = special_register_inner_15_1_20(b,l + 1);
    if (!r) r = special_register_inner_15_1_21(b,l + 1);
    if (!r) r = consumeToken(b, Db2Types.DB2_SCHEMA);
    if (!r) r = consumeToken(b, Db2Types.DB2_SERVER);
    if (!r) r = consumeToken(b, Db2Types.DB2_SQL_CCFLAGS);
    if (!r) r = consumeToken(b, Db2Types.DB2_TIMESTAMP);
    if (!r) r = consumeToken(b, Db2Types.DB2_TIMEZONE);
    if (!r) r = consumeToken(b, Db2Types.DB2_TIME);
    if (!r) r = consumeToken(b, Db2Types.DB2_USER);
    // None of the 29 matched; the caller, being pinned at CURRENT, reports the gap.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DECFLOAT ROUNDING MODE read with pin argument 1 in its own error section; p copies r, so what
  // consumeTokens reports as matched is kept and the branch returns true.
  private static boolean special_register_inner_15_1_6(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_6")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_DECFLOAT, Db2Types.DB2_ROUNDING, Db2Types.DB2_MODE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // DEFAULT TRANSFORM GROUP read the same way, with pin argument 1.
  private static boolean special_register_inner_15_1_7(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_7")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_DEFAULT, Db2Types.DB2_TRANSFORM, Db2Types.DB2_GROUP);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // EXPLAIN then MODE or SNAPSHOT; pinned at EXPLAIN, so CURRENT EXPLAIN with an unknown word
  // after it is reported rather than undone.
  private static boolean special_register_inner_15_1_9(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_9")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, Db2Types.DB2_EXPLAIN);
    p = r;
    r = r && special_register_inner_15_1_9_1(b,l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // MODE or SNAPSHOT, single tokens.
  private static boolean special_register_inner_15_1_9_1(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_9_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, Db2Types.DB2_MODE);
    if (!r) r = consumeToken(b, Db2Types.DB2_SNAPSHOT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // FEDERATED ASYNCHRONY read with pin argument 1.
  private static boolean special_register_inner_15_1_10(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_10")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_FEDERATED, Db2Types.DB2_ASYNCHRONY);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // IMPLICIT XMLPARSE OPTION read with pin argument 1.
  private static boolean special_register_inner_15_1_11(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_11")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_IMPLICIT, Db2Types.DB2_XMLPARSE, Db2Types.DB2_OPTION);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // LOCALE then LC_MESSAGES or LC_TIME; pinned at LOCALE.
  private static boolean special_register_inner_15_1_13(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_13")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, Db2Types.DB2_LOCALE);
    p = r;
    r = r && special_register_inner_15_1_13_1(b,l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // LC_MESSAGES or LC_TIME, single tokens.
  private static boolean special_register_inner_15_1_13_1(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_13_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, Db2Types.DB2_LC_MESSAGES);
    if (!r) r = consumeToken(b, Db2Types.DB2_LC_TIME);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // LOCK TIMEOUT read with pin argument 1.
  private static boolean special_register_inner_15_1_14(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_14")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_LOCK, Db2Types.DB2_TIMEOUT);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // MAINTAINED TABLE TYPES FOR OPTIMIZATION as one run with pin argument 1; here TABLE is part of
  // the run, unlike maintained_table_types_value where it is optional.
  private static boolean special_register_inner_15_1_15(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_15")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_MAINTAINED, Db2Types.DB2_TABLE, Db2Types.DB2_TYPES, Db2Types.DB2_FOR, Db2Types.DB2_OPTIMIZATION);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // MDC ROLLOUT MODE read with pin argument 1.
  private static boolean special_register_inner_15_1_16(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_16")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_MDC, Db2Types.DB2_ROLLOUT, Db2Types.DB2_MODE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // OPTIMIZATION PROFILE read with pin argument 1.
  private static boolean special_register_inner_15_1_17(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_17")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_OPTIMIZATION, Db2Types.DB2_PROFILE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // PACKAGE PATH read with pin argument 1.
  private static boolean special_register_inner_15_1_18(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_18")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_PACKAGE, Db2Types.DB2_PATH);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // QUERY OPTIMIZATION read with pin argument 1.
  private static boolean special_register_inner_15_1_20(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_20")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_QUERY, Db2Types.DB2_OPTIMIZATION);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // REFRESH AGE read with pin argument 1.
  private static boolean special_register_inner_15_1_21(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "special_register_inner_15_1_21")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, Db2Types.DB2_REFRESH, Db2Types.DB2_AGE);
    p = r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // Tries twelve fixed SET forms, including the CURRENT-prefixed ones and the shared tails without
  // CURRENT, so SET CURRENT SCHEMA = s and SET SCHEMA = s both parse; the first form to match
  // wins.
  static boolean standard_set(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "standard_set")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = standard_set_0(b,l + 1);
    if (!r) r = standard_set_1(b,l + 1);
    if (!r) r = standard_set_2(b,l + 1);
    // The shared tails are tried directly, without a CURRENT prefix, as the fourth form.
    if (!r) r = standard_set_current_tail(b,l + 1);
    if (!r) r = standard_set_4(b,l + 1);
    if (!r) r = standard_set_5(b,l + 1);
    if (!r) r = standard_set_6(b,l + 1);
    if (!r) r = standard_set_7(b,l + 1);
    if (!r) r = standard_set_8(b,l + 1);
    if (!r) r = standard_set_9(b,l + 1);
    if (!r) r = standard_set_10(b,l + 1);
    if (!r) r = standard_set_11(b,l + 1);
    // None of the twelve matched; set_statement_1 then tries assignments.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // COMPILATION ENVIRONMENT [=] variable; pinned after the optional equals, so a missing variable
  // is kept as a reported gap.
  private static boolean standard_set_0(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "standard_set_0")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 0, Db2Types.DB2_COMPILATION, Db2Types.DB2_ENVIRONMENT);
    r = r && eq_opt(b,l + 1);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // CONNECTION followed by a server reference; p is never set, so despite the error section this
  // acts as a plain sequence that rolls back on any gap.
  private static boolean standard_set_1(PsiBuilder b,int l) {
    if (!recursion_guard_(b, l, "standard_set_1")) return false;
    boolean r = false;
    boolean p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, Db2Types.DB2_CONNECTION);
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // CURRENT followed by one of the tails in standard_set_2_1; pinned_ stays false, so when no tail
  // matches CURRENT is given back and standard_set goes on to its other forms.
  private static boolean standard_set_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CURRENT);
    result_ = result_ && standard_set_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Fourteen register tails in order, with standard_set_current_tail last so ISOLATION, LOCK
  // TIMEOUT, SCHEMA, PATH and DEFAULT TRANSFORM GROUP are shared with the un-prefixed SET forms.
  private static boolean standard_set_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_set_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_3(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_4(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_5(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_6(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_7(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_8(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_9(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_10(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_11(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_12(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_13(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DECFLOAT ROUNDING MODE [=] value, pinned after the equals; SET CURRENT DECFLOAT ROUNDING MODE
  // = ROUND_HALF_UP reads the keyword value below.
  private static boolean standard_set_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DB2_DECFLOAT, DB2_ROUNDING, DB2_MODE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && standard_set_2_1_0_4(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Five rounding keywords first, then a string.
  private static boolean standard_set_2_1_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ROUND_CEILING);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_DOWN);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_FLOOR);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_HALF_EVEN);
    if (!result_) result_ = consumeToken(builder_, DB2_ROUND_HALF_UP);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DEGREE [=] string, pinned after the equals.
  private static boolean standard_set_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DEGREE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // EXPLAIN then MODE or SNAPSHOT; pinned_ stays false, so an unmatched tail undoes EXPLAIN.
  private static boolean standard_set_2_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_EXPLAIN);
    result_ = result_ && standard_set_2_1_2_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // MODE branch first, SNAPSHOT branch second.
  private static boolean standard_set_2_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_set_2_1_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_2_1_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MODE [=] value, pinned after the equals.
  private static boolean standard_set_2_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_MODE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && standard_set_2_1_2_1_0_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NO, YES, EXPLAIN and REOPT single tokens first, then the RECOMMEND or EVALUATE pair, then a
  // variable reference.
  private static boolean standard_set_2_1_2_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    if (!result_) result_ = consumeToken(builder_, DB2_YES);
    if (!result_) result_ = consumeToken(builder_, DB2_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, DB2_REOPT);
    if (!result_) result_ = standard_set_2_1_2_1_0_2_4(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // RECOMMEND or EVALUATE followed by INDEXES or PARTITIONINGS; pinned_ stays false, so a lone
  // RECOMMEND is undone.
  private static boolean standard_set_2_1_2_1_0_2_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = standard_set_2_1_2_1_0_2_4_0(builder_, level_ + 1);
    result_ = result_ && standard_set_2_1_2_1_0_2_4_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RECOMMEND or EVALUATE, single tokens.
  private static boolean standard_set_2_1_2_1_0_2_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_RECOMMEND);
    if (!result_) result_ = consumeToken(builder_, DB2_EVALUATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // INDEXES or PARTITIONINGS, single tokens.
  private static boolean standard_set_2_1_2_1_0_2_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_0_2_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INDEXES);
    if (!result_) result_ = consumeToken(builder_, DB2_PARTITIONINGS);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SNAPSHOT [=] value, pinned after the equals.
  private static boolean standard_set_2_1_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_SNAPSHOT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && standard_set_2_1_2_1_1_2(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Same value choices as the MODE branch except the RECOMMEND or EVALUATE pair.
  private static boolean standard_set_2_1_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_2_1_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NO);
    if (!result_) result_ = consumeToken(builder_, DB2_YES);
    if (!result_) result_ = consumeToken(builder_, DB2_EXPLAIN);
    if (!result_) result_ = consumeToken(builder_, DB2_REOPT);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FEDERATED ASYNCHRONY [=] value, pinned after the equals.
  private static boolean standard_set_2_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DB2_FEDERATED, DB2_ASYNCHRONY);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && standard_set_2_1_3_3(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ANY keyword first, then a number.
  private static boolean standard_set_2_1_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_3_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ANY);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IMPLICIT XMLPARSE OPTION [=] string, pinned after the equals.
  private static boolean standard_set_2_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 0, DB2_IMPLICIT, DB2_XMLPARSE, DB2_OPTION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LOCALE, then LC_MESSAGES or LC_TIME, then the optional equals and a string; the qualifier
  // comes before the equals, as in SET CURRENT LOCALE LC_TIME = 'x'.
  private static boolean standard_set_2_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_LOCALE);
    result_ = result_ && standard_set_2_1_5_1(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // LC_MESSAGES or LC_TIME, single tokens.
  private static boolean standard_set_2_1_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_5_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LC_MESSAGES);
    if (!result_) result_ = consumeToken(builder_, DB2_LC_TIME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MAINTAINED [TABLE] TYPES [FOR OPTIMIZATION] [=] value, pinned after the equals; SET CURRENT
  // MAINTAINED TYPES = ALL leaves out both optional parts.
  private static boolean standard_set_2_1_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_MAINTAINED);
    result_ = result_ && standard_set_2_1_6_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_TYPES);
    result_ = result_ && standard_set_2_1_6_3(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && standard_set_2_1_6_5(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TABLE is optional; the result is ignored.
  private static boolean standard_set_2_1_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_1")) return false;
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  // Optional FOR OPTIMIZATION; always returns true.
  private static boolean standard_set_2_1_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_3")) return false;
    standard_set_2_1_6_3_0(builder_, level_ + 1);
    return true;
  }

    // FOR OPTIMIZATION read with pin argument 1 in its own error section; pinned_ copies the
    // result, so the marker is kept exactly when consumeTokens reported a match.
    private static boolean standard_set_2_1_6_3_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_6_3_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, Db2Types.DB2_FOR, Db2Types.DB2_OPTIMIZATION);
        pinned_ = result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // ALL and NONE first, then a list of table types, then a variable reference.
    private static boolean standard_set_2_1_6_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_6_5")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ALL);
        if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NONE);
        if (!result_) result_ = standard_set_2_1_6_5_2(builder_, level_ + 1);
        if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // A list of maintained table types; pinned_ stays false, so a failing first type undoes the
    // list.
    private static boolean standard_set_2_1_6_5_2(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = maintained_table_types_value(builder_, level_ + 1);
        result_ = result_ && standard_set_2_1_6_5_2_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // Zero-or-more ', type' pairs; always succeeds.
    private static boolean standard_set_2_1_6_5_2_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2_1")) return false;
        int offset_ = builder_.getCurrentOffset();
        while (true) {
            if (!standard_set_2_1_6_5_2_1_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            // A successful pass with no movement would loop forever; the guard is called and the
            // loop ends.
            if ( offset_ == next_offset_ ) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_( builder_, offset_, "standard_set_2_1_6_5_2_1" );
                break;
            }
            offset_ = next_offset_;
        }
        return true;
    }

    // One comma plus table type; pinned_ stays false, so a trailing comma is given back.
    private static boolean standard_set_2_1_6_5_2_1_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2_1_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
        result_ = result_ && maintained_table_types_value(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // MDC ROLLOUT MODE followed directly by its value, with no optional equals in between.
    private static boolean standard_set_2_1_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_7")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_MDC, Db2Types.DB2_ROLLOUT, Db2Types.DB2_MODE);
        result_ = result_ && standard_set_2_1_7_3(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // NONE first, then Db2DdlParsing.immediate_deferred, then a variable reference.
    private static boolean standard_set_2_1_7_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_7_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NONE);
        if (!result_) result_ = Db2DdlParsing.immediate_deferred(builder_, level_ + 1);
        if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // OPTIMIZATION PROFILE [=] value, pinned after the equals.
    private static boolean standard_set_2_1_8(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_8")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_OPTIMIZATION, Db2Types.DB2_PROFILE);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && standard_set_2_1_8_3(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // A string first, then an optimization profile name.
    private static boolean standard_set_2_1_8_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_8_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        if (!result_) result_ = Db2Ddl2Parsing.optimization_profile_name(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // PACKAGE PATH [=] item list, pinned after the equals; the first item and the rest are each
    // tried after the pin.
    private static boolean standard_set_2_1_9(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_9")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_PACKAGE, Db2Types.DB2_PATH);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, standard_set_2_1_9_3(builder_, level_ + 1));
        result_ = pinned_ && standard_set_2_1_9_4(builder_, level_ + 1) && result_;
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // One package path item in its own error section; pinned_ stays false, so this acts as a plain
    // call.
    private static boolean standard_set_2_1_9_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_9_3")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_package_path_item(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // offset_ is read at the top of each pass instead of carried over, which gives the same
    // empty-pass check as the other loops.
    private static boolean standard_set_2_1_9_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_9_4")) return false;
        while (true) {
            int offset_ = builder_.getCurrentOffset();
            if (!standard_set_2_1_9_4_0(builder_, level_ + 1)) break;
            int next_offset_ = builder_.getCurrentOffset();
            if ( offset_ == next_offset_ ) {
                SqlGeneratedParserUtil.empty_element_parsed_guard_( builder_, offset_, "standard_set_2_1_9_4" );
                break;
            }
        }
        return true;
    }

    // One ', item' pair; pinned_ stays false, so a trailing comma is given back.
    private static boolean standard_set_2_1_9_4_0(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_9_4_0")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
        result_ = result_ && standard_set_2_1_9_4_0_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // One package path item; pinned_ stays false.
    private static boolean standard_set_2_1_9_4_0_1(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_9_4_0_1")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = set_package_path_item(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // PACKAGESET [=] string, pinned after the equals.
    private static boolean standard_set_2_1_10(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_10")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PACKAGESET);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // QUERY OPTIMIZATION [=] number, pinned after the equals.
    private static boolean standard_set_2_1_11(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_11")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_QUERY, Db2Types.DB2_OPTIMIZATION);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // REFRESH AGE [=] value, pinned after the equals.
    private static boolean standard_set_2_1_12(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_12")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_REFRESH, Db2Types.DB2_AGE);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && standard_set_2_1_12_3(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // ANY keyword first, then a number.
    private static boolean standard_set_2_1_12_3(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_12_3")) return false;
        boolean result_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ANY);
        if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        return result_;
    }

    // SQL_CCFLAGS [=] string, pinned after the equals.
    private static boolean standard_set_2_1_13(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_2_1_13")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL_CCFLAGS);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // ENCRYPTION PASSWORD [=] value, pinned after the equals; the value is a string or an
    // identifier through string_id.
    private static boolean standard_set_4(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_4")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ENCRYPTION, Db2Types.DB2_PASSWORD);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && string_id(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // EVENT MONITOR m STATE [=] number; the pin lands only after the optional equals, so a missing
    // STATE undoes the whole form.
    private static boolean standard_set_5(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_5")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_EVENT, Db2Types.DB2_MONITOR);
        result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE);
        result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_STATE);
        result_ = result_ && eq_opt(builder_, level_ + 1);
        pinned_ = result_;
        result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // INTEGRITY FOR run with pin argument 2, then the SET INTEGRITY tail; pinned_ copies the run's
    // result.
    private static boolean standard_set_6(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_6")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Db2Types.DB2_INTEGRITY, Db2Types.DB2_FOR);
        pinned_ = result_;
        // The tail is not wrapped by report_error_; its failure leaves result_ false while the
        // marker is still dropped because pinned_ is true.
        result_ = result_ && set_integrity_tail(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

    // PASSTHRU followed by RESET or a server reference; pinned_ stays false, so PASSTHRU alone is
    // undone.
    private static boolean standard_set_7(PsiBuilder builder_, int level_) {
        if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_7")) return false;
        boolean result_ = false;
        boolean pinned_ = false;
        PsiBuilder.Marker marker_ = builder_.mark();
        SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
        result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PASSTHRU);
        result_ = result_ && standard_set_7_1(builder_, level_ + 1);
        if (!result_ && !pinned_) {
            marker_.rollbackTo();
        } else {
            marker_.drop();
        }
        result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
        return result_ || pinned_;
    }

  // RESET keyword first, then a server reference.
  private static boolean standard_set_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_7_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESET);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // The single CURRENT_PATH token [=] path list, pinned after the equals.
  private static boolean standard_set_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_8")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURRENT_PATH);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    // The first path item is reported when missing; the comma list below is still tried.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, set_path_item(builder_, level_ + 1));
    result_ = pinned_ && standard_set_8_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Zero-or-more ', item' pairs; always succeeds.
  private static boolean standard_set_8_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_8_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (standard_set_8_3_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "standard_set_8_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA set_path_item
  private static boolean standard_set_8_3_0(PsiBuilder builder_, int level_) {
    // One ', item' pair; pinned_ stays false, so a trailing comma is given back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_8_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && set_path_item(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ROLE [=] role reference, pinned after the equals.
  private static boolean standard_set_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_9")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ROLE);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SERVER OPTION o TO value FOR SERVER s, pinned after TO; SET SERVER OPTION o TO 'v' FOR SERVER
  // s reads every part.
  private static boolean standard_set_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_10")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SERVER, Db2Types.DB2_OPTION);
    result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1));
    // FOR SERVER is a -1 keyword run after the pin, so each missing word is reported.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_FOR, Db2Types.DB2_SERVER)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE) && result_;
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SESSION AUTHORIZATION or SESSION_USER [=] value, pinned after the equals, with an optional
  // ALLOW ADMINISTRATION.
  private static boolean standard_set_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = standard_set_11_0(builder_, level_ + 1);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    // The new session user is reported when missing.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, standard_set_11_2(builder_, level_ + 1));
    // ALLOW ADMINISTRATION is optional and always returns true.
    result_ = pinned_ && standard_set_11_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SESSION AUTHORIZATION pair first, then the single SESSION_USER token.
  private static boolean standard_set_11_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_set_11_0_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SESSION_USER);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // SESSION AUTHORIZATION
  private static boolean standard_set_11_0_0(PsiBuilder builder_, int level_) {
    // SESSION AUTHORIZATION as a two-word run with pin 0; pinned_ stays false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SESSION, Db2Types.DB2_AUTHORIZATION);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USER, CURRENT_USER and SYSTEM_USER keywords first, then a user reference, then a string.
  private static boolean standard_set_11_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SYSTEM_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // (ALLOW ADMINISTRATION)?
  private static boolean standard_set_11_3(PsiBuilder builder_, int level_) {
    // Optional suffix; always returns true.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11_3")) return false;
    standard_set_11_3_0(builder_, level_ + 1);
    return true;
  }

  // ALLOW ADMINISTRATION
  private static boolean standard_set_11_3_0(PsiBuilder builder_, int level_) {
    // ALLOW ADMINISTRATION run with pin 0; pinned_ stays false, so ALLOW alone is undone.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_11_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_ALLOW, Db2Types.DB2_ADMINISTRATION);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Five register tails reachable both after CURRENT and directly after SET, tried in order:
  // DEFAULT TRANSFORM GROUP, ISOLATION, LOCK TIMEOUT, SCHEMA and PATH.
  static boolean standard_set_current_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_set_current_tail_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail_1(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail_2(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail_3(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail_4(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // DEFAULT TRANSFORM GROUP [=] transform name, pinned after the equals.
  private static boolean standard_set_current_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_DEFAULT, Db2Types.DB2_TRANSFORM, Db2Types.DB2_GROUP);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_TRANSFORM_REFERENCE);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ISOLATION [=] level, pinned after the equals.
  private static boolean standard_set_current_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_ISOLATION);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && standard_set_current_tail_1_2(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // UR, CS, RR, RS or RESET, single tokens.
  private static boolean standard_set_current_tail_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_UR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESET);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // LOCK TIMEOUT [=] value, pinned after the equals.
  private static boolean standard_set_current_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_2")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_LOCK, Db2Types.DB2_TIMEOUT);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && standard_set_current_tail_2_3(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WAIT [n] first, NOT WAIT second, NULL third, a bare number last; SET CURRENT LOCK TIMEOUT WAIT
  // 30 takes the first branch with 30 as its number.
  private static boolean standard_set_current_tail_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = standard_set_current_tail_2_3_0(builder_, level_ + 1);
    if (!result_) result_ = standard_set_current_tail_2_3_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NULL);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // WAIT parseNumber?
  private static boolean standard_set_current_tail_2_3_0(PsiBuilder builder_, int level_) {
    // WAIT then an optional number; pinned_ stays false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_2_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_WAIT);
    result_ = result_ && standard_set_current_tail_2_3_0_1(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // parseNumber?
  private static boolean standard_set_current_tail_2_3_0_1(PsiBuilder builder_, int level_) {
    // The number after WAIT is optional; the result is ignored.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_2_3_0_1")) return false;
    SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  // NOT WAIT
  private static boolean standard_set_current_tail_2_3_1(PsiBuilder builder_, int level_) {
    // NOT WAIT as a two-word run with pin 0; pinned_ stays false.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_2_3_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_WAIT);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SCHEMA [=] value, pinned after the equals.
  private static boolean standard_set_current_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_3")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SCHEMA);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && standard_set_current_tail_3_2(builder_, level_ + 1);
    if (result_ || pinned_) marker_.drop();
    else marker_.rollbackTo();

    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // USER-type keywords first, then a schema reference, then a string, so the register keywords are
  // checked before a name.
  private static boolean standard_set_current_tail_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "standard_set_current_tail_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SESSION_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SYSTEM_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // PATH eq_opt set_path_item (',' set_path_item)*
  private static boolean standard_set_current_tail_4(PsiBuilder builder_, int level_) {
    // PATH [=] item list, pinned after the equals; the first item is reported when missing.
    if (!recursion_guard_(builder_, level_, "standard_set_current_tail_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_PATH);
    result_ = result_ && eq_opt(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, set_path_item(builder_, level_ + 1));
    result_ = pinned_ && standard_set_current_tail_4_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (',' set_path_item)*
  private static boolean standard_set_current_tail_4_3(PsiBuilder builder_, int level_) {
    // Zero-or-more ', item' pairs; always succeeds.
    if (!recursion_guard_(builder_, level_, "standard_set_current_tail_4_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!standard_set_current_tail_4_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "standard_set_current_tail_4_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' set_path_item
  private static boolean standard_set_current_tail_4_3_0(PsiBuilder builder_, int level_) {
    // One ', item' pair; pinned_ stays false, so a trailing comma is given back.
    if (!recursion_guard_(builder_, level_, "standard_set_current_tail_4_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && set_path_item(builder_, level_ + 1);
    if (!result_ && !pinned_) { marker_.rollbackTo(); } else { marker_.drop(); }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Id '=' statement_information_2
  static boolean statement_information(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "statement_information")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // An identifier, an equals operator and one of three item keywords; GET DIAGNOSTICS n =
    // ROW_COUNT reads n through consumeIdentifier. Any gap undoes the whole item.
    result_ = consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && Db2DmlParsing.eq_op(builder_, level_ + 1);
    result_ = result_ && statement_information_2(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // DB2_RETURN_STATUS|DB2_SQL_NESTING_LEVEL|ROW_COUNT
  private static boolean statement_information_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "statement_information_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Three single-token item names, first match wins.
    result_ = consumeToken(builder_, DB2_DB2_RETURN_STATUS);
    if (!result_) result_ = consumeToken(builder_, DB2_DB2_SQL_NESTING_LEVEL);
    if (!result_) result_ = consumeToken(builder_, DB2_ROW_COUNT);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // String|Id
  static boolean string_id(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "string_id")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A string is tried before an identifier.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // online_options|GENERATE IDENTITY|query_optimization_option
  static boolean table_checked_option(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "table_checked_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // online_options first, GENERATE IDENTITY second, query_optimization_option last; ALLOW QUERY
    // OPTIMIZATION ... fails the first, which rolls back ALLOW for the third.
    result_ = online_options(builder_, level_ + 1);
    if (!result_) result_ = table_checked_option_1(builder_, level_ + 1);
    if (!result_) result_ = query_optimization_option(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // GENERATE IDENTITY
  private static boolean table_checked_option_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "table_checked_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // GENERATE IDENTITY as a two-word run with pin 0.
    result_ = consumeTokens(builder_, 0, DB2_GENERATE, DB2_IDENTITY);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // table_checked_option (',' table_checked_option)*
  static boolean table_checked_options(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "table_checked_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_checked_option(builder_, level_ + 1);
    // At least one option, then any number after commas.
    result_ = result_ && table_checked_options_1(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (',' table_checked_option)*
  private static boolean table_checked_options_1(PsiBuilder builder_, int level_) {
    // Zero-or-more ', option' pairs; always succeeds.
    if (!recursion_guard_(builder_, level_, "table_checked_options_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_checked_options_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_checked_options_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' table_checked_option
  private static boolean table_checked_options_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "table_checked_options_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && table_checked_option(builder_, level_ + 1);
    // A comma without an option is given back.
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // integrity_options (FULL ACCESS)? (',' integrity_options (FULL ACCESS)?)*
  static boolean table_unchecked_options(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "table_unchecked_options")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One integrity option set, an optional FULL ACCESS, then more comma-separated sets; FOREIGN
    // KEY FULL ACCESS, CHECK reads all of these parts.
    result_ = integrity_options(builder_, level_ + 1);
    result_ = result_ && table_unchecked_options_1(builder_, level_ + 1);
    result_ = result_ && table_unchecked_options_2(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (FULL ACCESS)?
  private static boolean table_unchecked_options_1(PsiBuilder builder_, int level_) {
    // Optional FULL ACCESS; always returns true.
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_1")) return false;
    table_unchecked_options_1_0(builder_, level_ + 1);
    return true;
  }

  // FULL ACCESS
  private static boolean table_unchecked_options_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FULL ACCESS as a two-word run with pin 0.
    result_ = consumeTokens(builder_, 0, DB2_FULL, DB2_ACCESS);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (',' integrity_options table_unchecked_options_2_0_2 )*
  private static boolean table_unchecked_options_2(PsiBuilder builder_, int level_) {
    // Zero-or-more ', options [FULL ACCESS]' groups; always succeeds.
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!table_unchecked_options_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "table_unchecked_options_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' integrity_options table_unchecked_options_2_0_2 
  private static boolean table_unchecked_options_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && integrity_options(builder_, level_ + 1);
    // The FULL ACCESS suffix is optional and always returns true, so only the comma and options
    // can fail a pass.
    result_ = result_ && table_unchecked_options_2_0_2(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // table_unchecked_options_2_0_2_0 ?
  private static boolean table_unchecked_options_2_0_2(PsiBuilder builder_, int level_) {
    // Optional suffix; always returns true.
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_2_0_2")) return false;
    table_unchecked_options_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // FULL ACCESS
  private static boolean table_unchecked_options_2_0_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "table_unchecked_options_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // FULL ACCESS as a two-word run with pin 0.
    result_ = consumeTokens(builder_, 0, DB2_FULL, DB2_ACCESS);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // to_descendent_types_0?
  static boolean to_descendent_types(PsiBuilder builder_, int level_) {
    // Optional TO ... group; always returns true.
    if (!recursion_guard_(builder_, level_, "to_descendent_types")) return false;
    to_descendent_types_0(builder_, level_ + 1);
    return true;
  }

  // TO to_descendent_types_0_1
  private static boolean to_descendent_types_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TO);
    // TO must be followed by ALL TABLES or a list of descendent table types; TO alone is undone.
    result_ = result_ && to_descendent_types_0_1(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // ALL TABLES| descendent_table_type to_descendent_types_0_1_1_1
  private static boolean to_descendent_types_0_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL TABLES first, then the type list.
    result_ = to_descendent_types_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = to_descendent_types_0_1_1(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // ALL TABLES
  private static boolean to_descendent_types_0_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL TABLES as a two-word run with pin 0.
    result_ = consumeTokens(builder_, 0, DB2_ALL, DB2_TABLES);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // descendent_table_type to_descendent_types_0_1_1_1
  private static boolean to_descendent_types_0_1_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = descendent_table_type(builder_, level_ + 1);
    // The comma list always succeeds, so only the first type can fail.
    result_ = result_ && to_descendent_types_0_1_1_1(builder_, level_ + 1);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (',' descendent_table_type) *
  private static boolean to_descendent_types_0_1_1_1(PsiBuilder builder_, int level_) {
    // Zero-or-more ', type' pairs; always succeeds.
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!to_descendent_types_0_1_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "to_descendent_types_0_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' descendent_table_type
  private static boolean to_descendent_types_0_1_1_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "to_descendent_types_0_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && descendent_table_type(builder_, level_ + 1);
    // A comma without a type is given back.
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  /**
   * <pre>
   * TRANSFER OWNERSHIP OF objects TO new_owner PRESERVE PRIVILEGES
   * </pre>
   */
  public static boolean transfer_ownership_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "transfer_ownership_statement")) return false;
    // Lookahead on TRANSFER before any marker.
    if (!nextTokenIs(builder_, DB2_TRANSFER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // TRANSFER OWNERSHIP OF is read with pin argument 2 over three words, and pinned_ copies the
    // result.
    result_ = consumeTokens(builder_, 2, DB2_TRANSFER, DB2_OWNERSHIP, DB2_OF);
    pinned_ = result_; // pin = 2
    // TRANSFER OWNERSHIP OF TABLE t TO USER u PRESERVE PRIVILEGES reads the object here, then TO,
    // the owner and the closing run, each reported when missing.
    result_ = result_ && report_error_(builder_, objects(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, new_owner(builder_, level_ + 1)) && result_;
    // PRESERVE PRIVILEGES is a -1 keyword run after the pin, so each missing word is reported.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DB2_PRESERVE, DB2_PRIVILEGES)) && result_;
    if (!result_ && !pinned_) { marker_.rollbackTo(); } else { marker_.done(DB2_TRANSFER_OWNERSHIP_STATEMENT); }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * <pre>
   * VALUES values_into_statement_1 into_clause
   * </pre>
   */
  public static boolean values_into_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "values_into_statement")) return false;
    // Lookahead on VALUES before any marker.
    if (!nextTokenIs(builder_, DB2_VALUES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_VALUES);
    result_ = result_ && values_into_statement_1(builder_, level_ + 1);
    // Pin after VALUES and the value part.
    pinned_ = result_; // pin = 2
    // INTO is required; into_clause pins at INTO itself, so only a missing INTO leaves result_
    // false here.
    result_ = result_ && into_clause(builder_, level_ + 1);
    if (!result_ && !pinned_) { marker_.rollbackTo(); } else { marker_.done(DB2_VALUES_INTO_STATEMENT); }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // values_into_statement_1_0|expr
  private static boolean values_into_statement_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "values_into_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A parenthesised row is tried before a single expression: VALUES (a, b) INTO x, y takes the
    // row form, and if the row form fails, the marker restores '(' for parseSimpleExpression.
    result_ = values_into_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // '(' expr values_into_statement_1_0_2 ')'
  private static boolean values_into_statement_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "values_into_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && values_into_statement_1_0_2(builder_, level_ + 1);
    // The closing parenthesis is required; an unclosed row undoes the row form.
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // (values_into_statement_1_0_2_0)*
  private static boolean values_into_statement_1_0_2(PsiBuilder builder_, int level_) {
    // Zero-or-more ', expression' pairs; always succeeds.
    if (!recursion_guard_(builder_, level_, "values_into_statement_1_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!values_into_statement_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "values_into_statement_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' expr
  private static boolean values_into_statement_1_0_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "values_into_statement_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    // A comma without an expression is given back, which then makes the closing ')' check fail.
    if (!result_) { marker_.rollbackTo(); } else { marker_.drop(); }
    return result_;
  }

  // ---- rules called above: =-sign option, exception clause, diagnostics items, connection and dynamic SQL statements ----

  /* ********************************************************** */
  // '='?
  public static boolean eq_opt(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional token.
    if (!recursion_guard_(builder_, level_, "eq_opt")) return false;
    // '=' is optional: the token result is ignored and the rule always succeeds, which is why SET
    // forms place their pin right after it.
    consumeToken(builder_, DB2_OP_EQ);
    return true;
  }

  /* ********************************************************** */
  // FOR EXCEPTION in_table_use_clause (',' in_table_use_clause)*
  public static boolean exception_clause(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "exception_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FOR);
    // FOR and EXCEPTION are read as two consumeToken calls; FOR without EXCEPTION rolls back, so
    // check_option fails with nothing consumed.
    result_ = result_ && consumeToken(builder_, DB2_EXCEPTION);
    // in_table_use_clause pins at IN, so once IN is read this call succeeds even with later gaps.
    result_ = result_ && in_table_use_clause(builder_, level_ + 1);
    // Extra clauses after commas; always succeeds.
    result_ = result_ && exception_clause_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' in_table_use_clause)*
  private static boolean exception_clause_3(PsiBuilder builder_, int level_) {
    // Zero-or-more ', IN ... USE ...' clauses; always succeeds.
    if (!recursion_guard_(builder_, level_, "exception_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!exception_clause_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "exception_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' in_table_use_clause
  private static boolean exception_clause_3_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "exception_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && in_table_use_clause(builder_, level_ + 1);
    // A comma not followed by IN is given back.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // MATERIALIZED QUERY TABLES | FOREIGN KEY TABLES | STAGING TABLES
  public static boolean descendent_table_type(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "descendent_table_type")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Three forms that start with different words, so at most one can match.
    result_ = descendent_table_type_0(builder_, level_ + 1);
    if (!result_) result_ = descendent_table_type_1(builder_, level_ + 1);
    if (!result_) result_ = descendent_table_type_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MATERIALIZED QUERY TABLES
  private static boolean descendent_table_type_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "descendent_table_type_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_MATERIALIZED);
    result_ = result_ && consumeToken(builder_, DB2_QUERY);
    // MATERIALIZED QUERY TABLES read as three separate calls; any missing word undoes the form.
    result_ = result_ && consumeToken(builder_, DB2_TABLES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // FOREIGN KEY TABLES
  private static boolean descendent_table_type_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "descendent_table_type_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_FOREIGN);
    result_ = result_ && consumeToken(builder_, DB2_KEY);
    // FOREIGN KEY TABLES read as three separate calls; any missing word undoes the form.
    result_ = result_ && consumeToken(builder_, DB2_TABLES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // STAGING TABLES
  private static boolean descendent_table_type_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "descendent_table_type_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_STAGING);
    // STAGING TABLES read as two calls; STAGING alone is undone.
    result_ = result_ && consumeToken(builder_, DB2_TABLES);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // number | <<ref SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE>>
  public static boolean condition_item(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "condition_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A number is tried before a variable reference.
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // condition_information_item (',' condition_information_item)*
  public static boolean condition_information_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "condition_information_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = condition_information_item(builder_, level_ + 1);
    // At least one item, then any number after commas.
    result_ = result_ && condition_information_2_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (',' condition_information_item)*
  private static boolean condition_information_2_1(PsiBuilder builder_, int level_) {
    // Zero-or-more ', item' pairs; always succeeds.
    if (!recursion_guard_(builder_, level_, "condition_information_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!condition_information_2_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful pass with no movement would loop forever; the guard is called and the loop
      // ends.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "condition_information_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' condition_information_item
  private static boolean condition_information_2_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "condition_information_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && condition_information_item(builder_, level_ + 1);
    // A comma without an item is given back.
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // <<ref SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE>> '=' (MESSAGE_TEXT | DB2_TOKEN_STRING)
  private static boolean condition_information_item(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "condition_information_item")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // The variable, then '=', then MESSAGE_TEXT or DB2_TOKEN_STRING; v = MESSAGE_TEXT matches, and
    // any gap undoes the whole item.
    result_ = result_ && consumeToken(builder_, DB2_OP_EQ);
    result_ = result_ && condition_information_item_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // MESSAGE_TEXT | DB2_TOKEN_STRING
  private static boolean condition_information_item_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "condition_information_item_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Two single-token item names, first match wins.
    result_ = consumeToken(builder_, DB2_MESSAGE_TEXT);
    if (!result_) result_ = consumeToken(builder_, DB2_DB2_TOKEN_STRING);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // CONNECT connect_tail?
  public static boolean connect_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_CONNECT);
    // Pinned at CONNECT.
    pinned_ = result_; // pin = 1
    // connect_statement_1 always returns true, so result_ ends up equal to pinned_, and CONNECT on
    // its own completes DB2_CONNECT_STATEMENT.
    result_ = pinned_ && connect_statement_1(builder_, level_ + 1) && result_;
    // The completion test is written as result_ || pinned_, which here is the same as testing
    // pinned_ alone.
    if (result_ || pinned_) {
      marker_.done(DB2_CONNECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // The section is closed on both the match and the miss path.
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // connect_tail?
  private static boolean connect_statement_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_statement_1")) return false;
    // The tail is optional; its result is ignored.
    connect_tail(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // RESET | TO <<ref Db2ElementTypes.Extra.DB2_DATABASE_REFERENCE>> connect_lock_mode? connect_user_clause? | connect_user_clause | connect_lock_mode connect_user_clause?
  private static boolean connect_tail(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_tail")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // RESET, then TO ..., then USER ..., then the IN lock-mode form; each starts with a different
    // word, so at most one matches.
    result_ = consumeToken(builder_, DB2_RESET);
    if (!result_) result_ = connect_tail_1(builder_, level_ + 1);
    if (!result_) result_ = connect_user_clause(builder_, level_ + 1);
    if (!result_) result_ = connect_tail_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // TO <<ref Db2ElementTypes.Extra.DB2_DATABASE_REFERENCE>> connect_lock_mode? connect_user_clause?
  private static boolean connect_tail_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TO);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DATABASE_REFERENCE);
    result_ = result_ && connect_tail_1_2(builder_, level_ + 1);
    // CONNECT TO db IN SHARE MODE USER u USING 'p' reads the database, then the optional lock mode
    // and the optional user clause.
    result_ = result_ && connect_tail_1_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // connect_lock_mode?
  private static boolean connect_tail_1_2(PsiBuilder builder_, int level_) {
    // Optional lock mode; always returns true.
    if (!recursion_guard_(builder_, level_, "connect_tail_1_2")) return false;
    connect_lock_mode(builder_, level_ + 1);
    return true;
  }

  // connect_user_clause?
  private static boolean connect_tail_1_3(PsiBuilder builder_, int level_) {
    // Optional user clause; always returns true.
    if (!recursion_guard_(builder_, level_, "connect_tail_1_3")) return false;
    connect_user_clause(builder_, level_ + 1);
    return true;
  }

  // connect_lock_mode connect_user_clause?
  private static boolean connect_tail_3(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = connect_lock_mode(builder_, level_ + 1);
    // The user clause after a lock mode is optional, so CONNECT IN SHARE MODE alone matches.
    result_ = result_ && connect_tail_3_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // connect_user_clause?
  private static boolean connect_tail_3_1(PsiBuilder builder_, int level_) {
    // Optional user clause; always returns true.
    if (!recursion_guard_(builder_, level_, "connect_tail_3_1")) return false;
    connect_user_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // IN (SHARE | EXCLUSIVE) MODE (ON SINGLE (DBPARTITIONNUM | "MEMBER"))?
  private static boolean connect_lock_mode(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_lock_mode")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_IN);
    result_ = result_ && connect_lock_mode_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_MODE);
    // IN, SHARE or EXCLUSIVE, MODE, then an optional ON SINGLE suffix; a missing MODE undoes
    // everything from IN.
    result_ = result_ && connect_lock_mode_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SHARE | EXCLUSIVE
  private static boolean connect_lock_mode_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_lock_mode_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // SHARE first, EXCLUSIVE second.
    result_ = consumeToken(builder_, DB2_SHARE);
    if (!result_) result_ = consumeToken(builder_, DB2_EXCLUSIVE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (ON SINGLE (DBPARTITIONNUM | "MEMBER"))?
  private static boolean connect_lock_mode_3(PsiBuilder builder_, int level_) {
    // Optional ON SINGLE suffix; always returns true.
    if (!recursion_guard_(builder_, level_, "connect_lock_mode_3")) return false;
    connect_lock_mode_3_0(builder_, level_ + 1);
    return true;
  }

  // ON SINGLE (DBPARTITIONNUM | "MEMBER")
  private static boolean connect_lock_mode_3_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_lock_mode_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ON);
    result_ = result_ && consumeToken(builder_, DB2_SINGLE);
    // ON SINGLE must be followed by DBPARTITIONNUM or MEMBER; otherwise the suffix is undone.
    result_ = result_ && connect_lock_mode_3_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // DBPARTITIONNUM | "MEMBER"
  private static boolean connect_lock_mode_3_0_2(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_lock_mode_3_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_DBPARTITIONNUM);
    // MEMBER is matched by its text through the String overload of consumeToken, rather than by a
    // DB2_ token type.
    if (!result_) result_ = consumeToken(builder_, "MEMBER");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // USER connect_value (USING connect_value | NEW connect_value CONFIRM connect_value)?
  private static boolean connect_user_clause(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_user_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USER);
    result_ = result_ && connect_value(builder_, level_ + 1);
    // USER and a value are required; the USING or NEW ... CONFIRM part after them is optional.
    result_ = result_ && connect_user_clause_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (USING connect_value | NEW connect_value CONFIRM connect_value)?
  private static boolean connect_user_clause_2(PsiBuilder builder_, int level_) {
    // Optional credentials part; always returns true.
    if (!recursion_guard_(builder_, level_, "connect_user_clause_2")) return false;
    connect_user_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // USING connect_value | NEW connect_value CONFIRM connect_value
  private static boolean connect_user_clause_2_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_user_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // USING form first, NEW ... CONFIRM form second; they start with different words.
    result_ = connect_user_clause_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = connect_user_clause_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // USING connect_value
  private static boolean connect_user_clause_2_0_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_user_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USING);
    // USING without a value is undone.
    result_ = result_ && connect_value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // NEW connect_value CONFIRM connect_value
  private static boolean connect_user_clause_2_0_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_user_clause_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_NEW);
    result_ = result_ && connect_value(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_CONFIRM);
    // NEW 'a' CONFIRM 'a' needs all four parts; a missing CONFIRM undoes everything from NEW.
    result_ = result_ && connect_value(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // string | <<ref SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE>>
  private static boolean connect_value(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "connect_value")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // A string is tried before a variable reference.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // DISCONNECT (ALL SQL? | CURRENT | string | <<ref Db2ElementTypes.Extra.DB2_DATABASE_REFERENCE>>)
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DISCONNECT);
    // Pinned at DISCONNECT.
    pinned_ = result_; // pin = 1
    // The target is required; DISCONNECT followed by an unknown word leaves result_ false but
    // still completes DB2_DISCONNECT_STATEMENT because the rule is pinned.
    result_ = pinned_ && disconnect_statement_1(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_DISCONNECT_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ALL SQL? | CURRENT | string | <<ref Db2ElementTypes.Extra.DB2_DATABASE_REFERENCE>>
  private static boolean disconnect_statement_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // ALL [SQL] first, CURRENT second, then a string, then a database reference, so keywords are
    // checked before a name.
    result_ = disconnect_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_CURRENT);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DATABASE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // ALL SQL?
  private static boolean disconnect_statement_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_ALL);
    // SQL after ALL is optional, so DISCONNECT ALL matches.
    result_ = result_ && disconnect_statement_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // SQL?
  private static boolean disconnect_statement_1_0_1(PsiBuilder builder_, int level_) {
    // Guarded before reading the optional word.
    if (!recursion_guard_(builder_, level_, "disconnect_statement_1_0_1")) return false;
    // SQL is optional; the result is ignored.
    consumeToken(builder_, DB2_SQL);
    return true;
  }

  /* ********************************************************** */
  // DESCRIBE (INPUT | OUTPUT)? <<ref Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE>> INTO <<ref Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE>>
  public static boolean describe_io_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "describe_io_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_DESCRIBE);
    // Pinned at DESCRIBE.
    pinned_ = result_; // pin = 1
    // INPUT or OUTPUT is optional and always returns true; DESCRIBE OUTPUT s INTO d reads every
    // part.
    result_ = pinned_ && report_error_(builder_, describe_io_statement_1(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_INTO)) && result_;
    // The descriptor name is last and not wrapped by report_error_; its absence leaves result_
    // false on the completed node.
    result_ = pinned_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_DESCRIPTOR_REFERENCE) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_DESCRIBE_IO_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (INPUT | OUTPUT)?
  private static boolean describe_io_statement_1(PsiBuilder builder_, int level_) {
    // Optional INPUT or OUTPUT; always returns true.
    if (!recursion_guard_(builder_, level_, "describe_io_statement_1")) return false;
    describe_io_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // INPUT | OUTPUT
  private static boolean describe_io_statement_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "describe_io_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // INPUT first, OUTPUT second.
    result_ = consumeToken(builder_, DB2_INPUT);
    if (!result_) result_ = consumeToken(builder_, DB2_OUTPUT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  /* ********************************************************** */
  // EXECUTE (IMMEDIATE expression | <<ref Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE>> (INTO (<<execute_statement_tail_1_1_0_1_1>> | <<execute_statement_tail_1_1_0_1_0>>))? <<execute_statement_tail_1_2>>)
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "execute_statement")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_EXECUTE);
    // Pinned at EXECUTE.
    pinned_ = result_; // pin = 1
    // The body is required; EXECUTE followed by an unknown word leaves result_ false but still
    // completes DB2_EXECUTE_STATEMENT.
    result_ = pinned_ && execute_statement_1(builder_, level_ + 1) && result_;
    if (result_ || pinned_) {
      marker_.done(DB2_EXECUTE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IMMEDIATE expression | <<ref Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE>> (INTO (<<execute_statement_tail_1_1_0_1_1>> | <<execute_statement_tail_1_1_0_1_0>>))? <<execute_statement_tail_1_2>>
  private static boolean execute_statement_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "execute_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // IMMEDIATE expression first, the prepared-statement form second.
    result_ = execute_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // IMMEDIATE expression
  private static boolean execute_statement_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "execute_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_IMMEDIATE);
    // IMMEDIATE must be followed by an expression; IMMEDIATE alone is undone and the
    // statement-name form is tried.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<ref Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE>> (INTO (<<execute_statement_tail_1_1_0_1_1>> | <<execute_statement_tail_1_1_0_1_0>>))? <<execute_statement_tail_1_2>>
  private static boolean execute_statement_1_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "execute_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_STATEMENT_REFERENCE);
    result_ = result_ && execute_statement_1_1_1(builder_, level_ + 1);
    // EXECUTE s INTO a, b USING x reads s here, INTO a, b through the optional INTO group, then
    // USING x through execute_statement_tail_1_2; both groups always succeed, so only the
    // statement name can fail this form.
    result_ = result_ && execute_statement_tail_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // (INTO (<<execute_statement_tail_1_1_0_1_1>> | <<execute_statement_tail_1_1_0_1_0>>))?
  private static boolean execute_statement_1_1_1(PsiBuilder builder_, int level_) {
    // Optional INTO group; always returns true.
    if (!recursion_guard_(builder_, level_, "execute_statement_1_1_1")) return false;
    execute_statement_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // INTO (<<execute_statement_tail_1_1_0_1_1>> | <<execute_statement_tail_1_1_0_1_0>>)
  private static boolean execute_statement_1_1_1_0(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "execute_statement_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_INTO);
    // INTO must be followed by a descriptor or a target list; INTO alone is undone.
    result_ = result_ && execute_statement_1_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // <<execute_statement_tail_1_1_0_1_1>> | <<execute_statement_tail_1_1_0_1_0>>
  private static boolean execute_statement_1_1_1_0_1(PsiBuilder builder_, int level_) {
    // Guarded before any builder work.
    if (!recursion_guard_(builder_, level_, "execute_statement_1_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The DESCRIPTOR form is tried before the target list.
    result_ = execute_statement_tail_1_1_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = execute_statement_tail_1_1_0_1_0(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
