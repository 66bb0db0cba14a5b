/*
 * Parses HSQLDB statements outside plain DML, such as CHECKPOINT, COMMIT, CONNECT, SET, SHUTDOWN,
 * CALL and BACKUP, by walking the tokens of a shared PsiBuilder and marking recognised spans with
 * HSQL_*_STATEMENT node types. other_statement is the entry point: it tries each public statement
 * rule in a fixed order and keeps the first that returns true. Each public rule runs a recursion
 * guard and usually a leading-keyword check, then opens a marker and an error-recording section,
 * parses its parts with a pin point, and either completes the node or rolls the builder back. The
 * private helpers each parse one sub-part, as the grammar comment above each one shows; they drop
 * their marker on success so no node is made, and roll back on failure so the caller's next
 * alternative starts from the same token. The only shared state is the builder's position and
 * marker stack, plus the depth in level_, which grows by one on each nested call.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/**
 * Holds only static rule methods; every call gets the builder and depth it works on as arguments,
 * and no parse state is kept in the class itself.
 */
public class HsqlOtherParsing {

  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlOtherParsing");

  /**
   * Accepts BACKUP DATABASE, then SCRIPT or an optional NOT followed by COMPRESSED, then TO, a
   * string literal and BLOCKING. The rule is pinned once BACKUP DATABASE is consumed, so from then
   * on it always produces an HSQL_BACKUP_DATABASE_STATEMENT node and reports success, even when
   * later parts are missing.
   */
  public static boolean backup_database_statement(PsiBuilder builder_, int level_) {
    // The guard runs before any marker exists, so a rejection here leaves nothing to roll back and
    // simply reports no match at this depth.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_database_statement")) return false;
    // This cheap leading-token test lets other_statement skip this rule without creating a marker
    // or an error section when the statement does not start with BACKUP.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_BACKUP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section opened here is closed by exitErrorRecordingSection near the end; nothing between
    // them returns early, so every path past this line reaches the matching exit call.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The 2 passed to consumeTokens matches the pin position written beside the next line, and
    // pinned_ copies the result of this call, so consuming BACKUP DATABASE is what commits the
    // parser to this rule.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_BACKUP, HSQL_DATABASE);
    pinned_ = result_; // pin = 2
    // From here on each part runs whenever pinned_ is true, even if an earlier part has failed,
    // because result_ is tested last in each chain. For BACKUP DATABASE TO 'f' BLOCKING, the
    // SCRIPT/COMPRESSED part fails and result_ becomes false, yet TO, the string and BLOCKING are
    // still consumed.
    result_ = result_ && report_error_(builder_, backup_database_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    // Unlike the parts above, BLOCKING is not passed through report_error_; its plain result is
    // combined into result_.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_BLOCKING) && result_;
    // After the pin, pinned_ is true whether or not later parts matched, so rollbackTo runs only
    // when BACKUP DATABASE itself was not consumed. In every other case the node is completed,
    // errors included.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_BACKUP_DATABASE_STATEMENT);
    // The value returned from the section exit replaces result_, so the section can change what
    // this rule reports.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned but incomplete statement still returns true, which stops other_statement from
    // trying any later alternative on the same tokens.
    return result_ || pinned_;
  }

  // SCRIPT | NOT? COMPRESSED
  private static boolean backup_database_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_database_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SCRIPT);
    if (!result_) result_ = backup_database_statement_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT? COMPRESSED
  private static boolean backup_database_statement_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_database_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional NOT always succeeds, so COMPRESSED alone decides the match. For NOT SCRIPT, NOT
    // is consumed and COMPRESSED fails, and the rollback below puts NOT back unconsumed.
    result_ = backup_database_statement_2_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMPRESSED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT?
  private static boolean backup_database_statement_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_database_statement_2_1_0")) return false;
    // The result of consumeToken is ignored on purpose, so an absent NOT is not a failure.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NOT);
    return true;
  }

  /* ********************************************************** */
  // CALL? <sql expression>
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "call_statement")) return false;
    boolean result_ = false, pinned_ = false;
    // The start offset is kept so that, after parsing, the code can tell whether the latest
    // completed node begins exactly where this statement began.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<call statement>");
    // call_statement_0 returns true whenever its guard passes, so the expression parse that
    // follows decides whether anything matched.
    result_ = call_statement_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The pin falls after the expression, so pinned_ always equals result_ here; a missing
    // expression rolls the whole rule back.
    pinned_ = result_; // pin = 2
    // The latest done marker is read only on success; on failure last_ stays null and the first
    // branch below cannot be taken.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // When the most recently completed node starts at the same offset and type_extends_ accepts
    // its type against HSQL_CALL_STATEMENT, this marker is dropped rather than completed, so a
    // call statement is not wrapped in a second node that covers the same start.
    if (last_ != null && last_.getStartOffset() == start_ &&
        HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_CALL_STATEMENT)) {
      marker_.drop();
    }
    else if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_CALL_STATEMENT);
    // As in the other rules, the exit value replaces result_ before the pinned check is applied to
    // the return value.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // CALL?
  private static boolean call_statement_0(PsiBuilder builder_, int level_) {
    // Consumes an optional CALL keyword and returns true whether or not it was present.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "call_statement_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CALL);
    return true;
  }

  /* ********************************************************** */
  // CHECKPOINT DEFRAG?
  public static boolean checkpoint_statement(PsiBuilder builder_, int level_) {
    // After both guards pass, this rule always produces a node: CHECKPOINT was just seen, and the
    // optional DEFRAG part never fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CHECKPOINT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CHECKPOINT);
    result_ = result_ && checkpoint_statement_1(builder_, level_ + 1);
    // Because the pin falls after the last part, pinned_ is simply a copy of result_, and the
    // done-or-rollback choice depends on result_ alone.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_CHECKPOINT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // DEFRAG?
  private static boolean checkpoint_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_statement_1")) return false;
    // The consumeToken result is ignored, so CHECKPOINT with no DEFRAG still matches.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DEFRAG);
    return true;
  }

  /* ********************************************************** */
  // COMMENT ON (TABLE | COLUMN | ROUTINE) REFERENCE IS <literal string>
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    // Accepts COMMENT ON, one of TABLE, COLUMN or ROUTINE, a reference, IS and a string literal,
    // and is pinned after COMMENT ON.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinning on the first two tokens means that COMMENT ON VIEW x IS 's' still yields an
    // HSQL_COMMENT_STATEMENT node and returns true: VIEW fails the object-kind part, but the
    // reference, IS and string are still attempted.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_COMMENT, HSQL_ON);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, comment_statement_2(builder_, level_ + 1));
    // The reference is parsed with the generic SQL_REFERENCE type, so the object kind chosen just
    // before does not change how the name is parsed.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE))
              && result_;
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_IS)) && result_;
    // The final string is combined without report_error_, unlike the three parts before it.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_COMMENT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // TABLE | COLUMN | ROUTINE
  private static boolean comment_statement_2(PsiBuilder builder_, int level_) {
    // The three keywords are tried one at a time; none is a prefix of another, so their order does
    // not change which one matches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COLUMN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROUTINE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // COMMIT WORK?
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    // Accepts COMMIT with an optional WORK; as with checkpoint_statement, once COMMIT is seen the
    // optional tail cannot fail, so a node is always produced.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMIT);
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_COMMIT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    // An absent WORK is not an error, since the result of consumeToken is discarded.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_WORK);
    return true;
  }

  /* ********************************************************** */
  // CONNECT USER <USER_REFERENCE> PASSWORD <literal string>
  public static boolean connect_statement(PsiBuilder builder_, int level_) {
    // Accepts CONNECT USER, a user reference, PASSWORD and a string literal, and is pinned after
    // the first two keywords.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connect_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_CONNECT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // If USER does not follow CONNECT, nothing is pinned, the marker is rolled back and
    // other_statement moves on to its next alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_CONNECT, HSQL_USER);
    pinned_ = result_; // pin = 2
    // The user name is parsed as an SQL_USER_REFERENCE, so it is marked as a user reference rather
    // than a generic one.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_PASSWORD)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_CONNECT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DISCONNECT
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    // A single-keyword statement; pinned_ is never assigned and stays false, so whether a node is
    // made rests only on consuming DISCONNECT.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DISCONNECT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DISCONNECT);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_DISCONNECT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // EXPLAIN PLAN FOR <dml_statement>
  public static boolean explain_plan_statement(PsiBuilder builder_, int level_) {
    // Accepts EXPLAIN PLAN FOR followed by a DML statement parsed by HsqlDmlParsing, and is pinned
    // once the keyword prefix is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_plan_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_EXPLAIN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Three keywords are passed with a pin value of 2, and pinned_ takes the overall result of
    // this call.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_EXPLAIN, HSQL_PLAN, HSQL_FOR);
    pinned_ = result_; // pin = 2
    // The DML part is combined directly, without report_error_, and only runs when the keyword
    // prefix matched.
    result_ = result_ && HsqlDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_EXPLAIN_PLAN_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // GET DIAGNOSTICS <identifier> = ROW_COUNT
  public static boolean get_diagnostics_statement(PsiBuilder builder_, int level_) {
    // Accepts GET DIAGNOSTICS, an identifier, an equals sign and ROW_COUNT, and is pinned after
    // GET DIAGNOSTICS.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_diagnostics_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_GET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_GET, HSQL_DIAGNOSTICS);
    pinned_ = result_; // pin = 2
    // The identifier is parsed as a plain identifier, not a reference, so no reference node is
    // created for the target name.
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1));
    // HSQL_OP_EQ is the equals-sign token, parsed only while pinned_ holds, as are the parts
    // around it.
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_OP_EQ)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROW_COUNT) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_GET_DIAGNOSTICS_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  //   checkpoint_statement |
  //   commit_statement |
  //   connect_statement |
  //   disconnect_statement |
  //   explain_plan_statement |
  //   rollback_statement |
  //   savepoint_statement |
  //   script_statement |
  //   set_statement |
  //   shutdown_statement |
  //   call_statement |
  //   get_diagnostics_statement |
  //   backup_database_statement |
  //   comment_statement
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // Ordered choice over the fourteen public statement rules: the first one that returns true
    // wins and the rest are skipped, so a rule that returns true only because it was pinned still
    // ends the search.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // The starting offset is used below to decide whether the chosen statement already begins
    // where this wrapper would begin.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike most rules here, this one opens its section with the label "<other statement>", which
    // call_statement also does with its own label.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    // Worked example: for SET FOO, set_statement consumes SET, finds no matching option, is not
    // pinned, rolls back and returns false, so shutdown_statement, call_statement and the rules
    // after them are tried in turn.
    result_ = checkpoint_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_plan_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = script_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = shutdown_statement(builder_, level_ + 1);
    // call_statement has no leading-keyword check, so it is tried on whatever tokens the earlier
    // keyword-led rules rejected; if it succeeds, the last three alternatives are never reached.
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    if (!result_) result_ = get_diagnostics_statement(builder_, level_ + 1);
    if (!result_) result_ = backup_database_statement(builder_, level_ + 1);
    if (!result_) result_ = comment_statement(builder_, level_ + 1);
    // The latest completed node is read only when some alternative succeeded.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the statement node just completed begins at start_ and type_extends_ accepts its type
    // against HSQL_OTHER_STATEMENT, the wrapper marker is dropped so no extra node encloses it.
    if (last_ != null && last_.getStartOffset() == start_ &&
        HsqlGeneratedParser.type_extends_(last_.getTokenType(), HSQL_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) marker_.done(HSQL_OTHER_STATEMENT);
    else marker_.rollbackTo();
    // This rule has no pin, so false is passed as the pinned flag and the section's exit value is
    // returned as it is.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // ROLLBACK (TO SAVEPOINT <SAVEPOINT_REFERENCE> | WORK)
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    // Accepts ROLLBACK followed by either TO SAVEPOINT and a savepoint reference, or WORK; the
    // tail is required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROLLBACK);
    // For a bare ROLLBACK the tail fails, result_ and pinned_ are both false, the keyword is
    // rolled back and the rule returns false, so other_statement goes on trying later
    // alternatives.
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_ROLLBACK_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <rollback_statement_1_0> | WORK
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TO SAVEPOINT is tried before WORK; the first alternative rolls back its own tokens on
    // failure, so WORK is tested at the same position.
    result_ = rollback_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_WORK);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TO SAVEPOINT <SAVEPOINT_REFERENCE>
  private static boolean rollback_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The pin argument here is 0 and no pinned_ flag is kept, so a missing SAVEPOINT after TO
    // leads to the rollback below and the WORK alternative is tried.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_TO, HSQL_SAVEPOINT);
    // The name is parsed as an SQL_SAVEPOINT_REFERENCE, the same type savepoint_statement uses, so
    // both mark savepoint names alike.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // SAVEPOINT <SAVEPOINT_REFERENCE>
  public static boolean savepoint_statement(PsiBuilder builder_, int level_) {
    // Accepts SAVEPOINT followed by a savepoint reference; SAVEPOINT with no name is rolled back
    // and does not match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_SAVEPOINT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SAVEPOINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_SAVEPOINT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // SCRIPT <script_statement_1>
  public static boolean script_statement(PsiBuilder builder_, int level_) {
    // Accepts SCRIPT with an optional string literal; the tail never fails, so a node is made once
    // SCRIPT is seen.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_SCRIPT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SCRIPT);
    result_ = result_ && script_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_SCRIPT_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <literal string>?
  private static boolean script_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_1")) return false;
    // The parseString result is ignored, so SCRIPT with no following string still matches.
    SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // SET <set_statement_1>
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    // Accepts SET followed by one of the option forms in set_statement_1; an unknown option rolls
    // the builder back to before SET.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SET);
    // SET alone is not enough: the pin value 2 means pinned_ becomes true only after an option
    // form also matched.
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_SET_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // <set_statement_1_0> | <set_statement_1_1> | <set_statement_1_2> | <set_statement_1_3> |
  //   <set_statement_1_4> | <set_statement_1_5> | <set_statement_1_6> | <set_statement_1_7> |
  //   <set_statement_1_8> | <set_statement_1_9> | <set_statement_1_10> | <set_statement_1_11> |
  //   <set_statement_1_12> | <set_statement_1_13> | <set_statement_1_14> | <set_statement_1_15>
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    // Tries the sixteen SET option forms in order, from set_statement_1_0 to set_statement_1_15.
    // Each one rolls back its own tokens on failure, so every attempt starts just after SET, and
    // the first form that matches ends the search.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_2(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_3(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_4(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_5(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_6(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_7(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_8(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_9(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_10(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_11(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_12(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_13(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_14(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_15(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTOCOMMIT <set_statement_1_0_1>
  private static boolean set_statement_1_0(PsiBuilder builder_, int level_) {
    // Accepts AUTOCOMMIT followed by TRUE or FALSE; a missing boolean rolls back AUTOCOMMIT too.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AUTOCOMMIT);
    result_ = result_ && set_statement_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FALSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DATABASE <set_statement_1_1_1>
  private static boolean set_statement_1_1(PsiBuilder builder_, int level_) {
    // Accepts DATABASE followed by one of the database-level settings in set_statement_1_1_1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DATABASE);
    result_ = result_ && set_statement_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLLATION <literal string> |
  //   DEFAULT TABLE TYPE (CACHED | MEMORY) |
  //   DEFAULT RESULT MEMORY ROWS <literal number> |
  //   EVENT LOG SQL? LEVEL (0 | 1 | 2 | 3) |
  //   GC <literal number> |
  //   UNIQUE NAME <identifier> |
  //   TRANSACTION CONTROL (LOCKS | MVLOCKS | MVCC) |
  //   TEXT TABLE DEFAULTS <literal string> |
  //   SQL (SIZE | NAMES | REFERENCES | TYPES | (TDC DELETE) | (TRANSLATE TTY TYPES)  |
  //         (CONCAT NULLS) | (UNIQUE NULLS) | (CONVERT TRUNCATE) | (SYNTAX MYS) | (SYNTAX ORA) |
  //         (REFERENTIAL INTEGRITY)) (TRUE | FALSE) |
  //   PASSWORD CHECK FUNCTION (NONE | <routine body>) |
  //   AUTHENTICATION FUNCTION (NONE | <external_body_reference_clause>)
  private static boolean set_statement_1_1_1(PsiBuilder builder_, int level_) {
    // Tries eleven DATABASE settings in order. Two of them begin with DEFAULT, and because each
    // rolls back on failure, the second is still tried after the first has consumed DEFAULT and
    // failed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_statement_1_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_2(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_3(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_4(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_5(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_6(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_7(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_8(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_9(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_10(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLLATION <literal string>
  private static boolean set_statement_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COLLATION);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT TABLE TYPE (CACHED | MEMORY)
  private static boolean set_statement_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Worked example: for DEFAULT RESULT MEMORY ROWS 1000, this call consumes DEFAULT, fails on
    // RESULT, and the rollback below restores DEFAULT; set_statement_1_1_1_2 then matches all four
    // keywords and the number.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_DEFAULT, HSQL_TABLE, HSQL_TYPE);
    result_ = result_ && set_statement_1_1_1_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CACHED | MEMORY
  private static boolean set_statement_1_1_1_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CACHED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MEMORY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT RESULT MEMORY ROWS <literal number>
  private static boolean set_statement_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Four fixed keywords and then a number literal; a non-numeric value makes parseNumber fail,
    // and the whole alternative is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_DEFAULT, HSQL_RESULT, HSQL_MEMORY, HSQL_ROWS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EVENT LOG SQL? LEVEL (0 | 1 | 2 | 3)
  private static boolean set_statement_1_1_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EVENT LOG comes first, then an optional SQL, then LEVEL, and finally one of four level
    // values.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_EVENT, HSQL_LOG);
    result_ = result_ && set_statement_1_1_1_3_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEVEL);
    result_ = result_ && set_statement_1_1_1_3_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQL?
  private static boolean set_statement_1_1_1_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_3_2")) return false;
    // An optional SQL keyword; its absence is not an error, so both EVENT LOG LEVEL and EVENT LOG
    // SQL LEVEL are accepted.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SQL);
    return true;
  }

  // 0 | 1 | 2 | 3
  private static boolean set_statement_1_1_1_3_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_3_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The levels are given to consumeToken as literal text rather than as token types, and are
    // tried from 0 upward; any other value fails and rolls back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "1");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "2");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "3");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GC <literal number>
  private static boolean set_statement_1_1_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // GC followed by a number literal.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GC);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNIQUE NAME <identifier>
  private static boolean set_statement_1_1_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // UNIQUE NAME followed by an identifier. UNIQUE NULLS is handled under SQL in
    // set_statement_1_1_1_8_1, so the two forms do not compete here.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_UNIQUE, HSQL_NAME);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRANSACTION CONTROL (LOCKS | MVLOCKS | MVCC)
  private static boolean set_statement_1_1_1_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRANSACTION CONTROL must be followed by LOCKS, MVLOCKS or MVCC, tried in that order.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_TRANSACTION, HSQL_CONTROL);
    result_ = result_ && set_statement_1_1_1_6_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOCKS | MVLOCKS | MVCC
  private static boolean set_statement_1_1_1_6_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LOCKS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MVLOCKS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MVCC);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TEXT TABLE DEFAULTS <literal string>
  private static boolean set_statement_1_1_1_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TEXT TABLE DEFAULTS followed by a string literal.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_TEXT, HSQL_TABLE, HSQL_DEFAULTS);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SQL <set_statement_1_1_1_8_1> <set_statement_1_1_1_8_2>
  private static boolean set_statement_1_1_1_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SQL, then one property keyword or keyword pair, then TRUE or FALSE; all three parts are
    // required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SQL);
    result_ = result_ && set_statement_1_1_1_8_1(builder_, level_ + 1);
    result_ = result_ && set_statement_1_1_1_8_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SIZE | NAMES | REFERENCES | TYPES | (TDC DELETE) | (TRANSLATE TTY TYPES)  |
  //         (CONCAT NULLS) | (UNIQUE NULLS) | (CONVERT TRUNCATE) | (SYNTAX MYS) | (SYNTAX ORA) |
  //         (REFERENTIAL INTEGRITY)
  private static boolean set_statement_1_1_1_8_1(PsiBuilder builder_, int level_) {
    // Tries four single keywords first and then eight two- or three-keyword pairs. Only SYNTAX MYS
    // and SYNTAX ORA share a first keyword, and the rollback in set_statement_1_1_1_8_1_9 lets
    // SYNTAX ORA be tested after SYNTAX MYS fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_8_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SIZE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NAMES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_REFERENCES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TYPES);
    if (!result_) result_ = set_statement_1_1_1_8_1_4(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_8_1_5(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_8_1_6(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_8_1_7(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_8_1_8(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_8_1_9(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_8_1_10(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_1_1_8_1_11(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TDC DELETE
  private static boolean set_statement_1_1_1_8_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_8_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The two keywords must appear together; TDC on its own fails and is rolled back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_TDC, HSQL_DELETE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRANSLATE TTY TYPES
  private static boolean set_statement_1_1_1_8_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_8_1_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_TRANSLATE, HSQL_TTY, HSQL_TYPES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONCAT NULLS
  private static boolean set_statement_1_1_1_8_1_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_8_1_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CONCAT, HSQL_NULLS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNIQUE NULLS
  private static boolean set_statement_1_1_1_8_1_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_8_1_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_UNIQUE, HSQL_NULLS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONVERT TRUNCATE
  private static boolean set_statement_1_1_1_8_1_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_8_1_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CONVERT, HSQL_TRUNCATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SYNTAX MYS
  private static boolean set_statement_1_1_1_8_1_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_8_1_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // For SYNTAX ORA, SYNTAX is consumed here, MYS fails, and the rollback restores SYNTAX for the
    // next alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SYNTAX, HSQL_MYS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SYNTAX ORA
  private static boolean set_statement_1_1_1_8_1_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_8_1_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SYNTAX, HSQL_ORA);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REFERENTIAL INTEGRITY
  private static boolean set_statement_1_1_1_8_1_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_8_1_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This pair is two separate tokens, unlike the single REFERENTIAL_INTEGRITY token accepted
    // directly after SET in set_statement_1_10.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_REFERENTIAL, HSQL_INTEGRITY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_1_1_8_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_8_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FALSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWORD CHECK FUNCTION (NONE | <routine body>)
  private static boolean set_statement_1_1_1_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PASSWORD CHECK FUNCTION followed by NONE or a routine body.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_PASSWORD, HSQL_CHECK, HSQL_FUNCTION);
    result_ = result_ && set_statement_1_1_1_9_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NONE | <routine body>
  private static boolean set_statement_1_1_1_9_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_9_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NONE);
    // When NONE is absent, the body is parsed by HsqlPlParsing.routine_body; if that fails too,
    // the rollback below undoes whatever it consumed.
    if (!result_) result_ = HsqlPlParsing.routine_body(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // AUTHENTICATION FUNCTION (NONE | <external_body_reference_clause>)
  private static boolean set_statement_1_1_1_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // AUTHENTICATION FUNCTION followed by NONE or an external body clause.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_AUTHENTICATION, HSQL_FUNCTION);
    result_ = result_ && set_statement_1_1_1_10_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NONE | <external_body_reference_clause>
  private static boolean set_statement_1_1_1_10_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_1_1_10_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NONE);
    // The external clause is parsed by HsqlPlParsing and is only tried when NONE did not match.
    if (!result_) result_ = HsqlPlParsing.external_body_reference_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FILES <set_statement_1_2_1>
  private static boolean set_statement_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Accepts FILES followed by one of the four file-setting forms in set_statement_1_2_1.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FILES);
    result_ = result_ && set_statement_1_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LOG | BACKUP INCREMENT | NIO) (TRUE | FALSE) |
  //   (CACHE (ROWS | SIZE) | DEFRAG | LOG SIZE | LOB SCALE) <literal number> |
  //   WRITE DELAY <set_statement_1_2_1_2_2> |
  //   SCRIPT FORMAT (TEXT | COMPRESSED)
  private static boolean set_statement_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters because LOG starts two forms. For FILES LOG SIZE 200, the first form consumes
    // LOG, fails on SIZE where it needs TRUE or FALSE, and rolls back; the second form then
    // matches LOG SIZE and the number.
    result_ = set_statement_1_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_2_1_2(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_2_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LOG | BACKUP INCREMENT | NIO) (TRUE | FALSE)
  private static boolean set_statement_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_statement_1_2_1_0_0(builder_, level_ + 1);
    result_ = result_ && set_statement_1_2_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOG | BACKUP INCREMENT | NIO
  private static boolean set_statement_1_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LOG, then BACKUP INCREMENT, then NIO are tried as the setting name before the required
    // boolean.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LOG);
    if (!result_) result_ = set_statement_1_2_1_0_0_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_NIO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BACKUP INCREMENT
  private static boolean set_statement_1_2_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // BACKUP must be followed by INCREMENT here; BACKUP alone rolls back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_BACKUP, HSQL_INCREMENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FALSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CACHE (ROWS | SIZE) | DEFRAG | LOG SIZE | LOB SCALE) <literal number>
  private static boolean set_statement_1_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A setting name from the list below, then a required number literal; both must match or both
    // are rolled back.
    result_ = set_statement_1_2_1_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CACHE (ROWS | SIZE) | DEFRAG | LOG SIZE | LOB SCALE
  private static boolean set_statement_1_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CACHE with ROWS or SIZE is tried first, then DEFRAG, LOG SIZE and LOB SCALE.
    result_ = set_statement_1_2_1_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DEFRAG);
    if (!result_) result_ = set_statement_1_2_1_1_0_2(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_2_1_1_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CACHE (ROWS | SIZE)
  private static boolean set_statement_1_2_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CACHE alone does not match; ROWS or SIZE must follow.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CACHE);
    result_ = result_ && set_statement_1_2_1_1_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROWS | SIZE
  private static boolean set_statement_1_2_1_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROWS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SIZE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOG SIZE
  private static boolean set_statement_1_2_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LOG SIZE is reached only after set_statement_1_2_1_0 has rolled back its LOG attempt.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_LOG, HSQL_SIZE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOB SCALE
  private static boolean set_statement_1_2_1_1_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_1_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_LOB, HSQL_SCALE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WRITE DELAY <set_statement_1_2_1_2_2>
  private static boolean set_statement_1_2_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WRITE DELAY as two tokens; the single WRITE_DELAY token is handled by set_statement_1_15
    // directly after SET.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_WRITE, HSQL_DELAY);
    result_ = result_ && set_statement_1_2_1_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FALSE | TRUE | <literal number> MILLIS?
  private static boolean set_statement_1_2_1_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The boolean form is tried first; if it fails, a number with an optional MILLIS is tried.
    result_ = set_statement_1_2_1_2_2_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_2_1_2_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FALSE | TRUE
  private static boolean set_statement_1_2_1_2_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRUE is tested before FALSE; either one satisfies this alternative.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FALSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <literal number> MILLIS?
  private static boolean set_statement_1_2_1_2_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_2_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // MILLIS is optional here, so WRITE DELAY 500 and WRITE DELAY 500 MILLIS both match this
    // single path.
    result_ = result_ && set_statement_1_2_1_2_2_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MILLIS?
  private static boolean set_statement_1_2_1_2_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_2_2_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MILLIS);
    return true;
  }

  // SCRIPT FORMAT (TEXT | COMPRESSED)
  private static boolean set_statement_1_2_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SCRIPT FORMAT as two tokens followed by TEXT or COMPRESSED; SCRIPTFORMAT as one token is
    // parsed separately in set_statement_1_12 and also allows BINARY.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_SCRIPT, HSQL_FORMAT);
    result_ = result_ && set_statement_1_2_1_3_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TEXT | COMPRESSED
  private static boolean set_statement_1_2_1_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_2_1_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMPRESSED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHECKPOINT DEFRAG <literal number>
  private static boolean set_statement_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Under SET, CHECKPOINT DEFRAG needs a number, which separates this form from the standalone
    // checkpoint_statement, where DEFRAG is optional and takes no number.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_CHECKPOINT, HSQL_DEFRAG);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IGNORE CASE (TRUE | FALSE)
  private static boolean set_statement_1_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // IGNORE CASE followed by TRUE or FALSE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_IGNORE, HSQL_CASE);
    result_ = result_ && set_statement_1_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_4_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FALSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INITIAL SCHEMA <SCHEMA_REFERENCE>
  private static boolean set_statement_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INITIAL SCHEMA followed by a schema reference; SET SCHEMA without INITIAL is handled by
    // set_statement_1_11.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_INITIAL, HSQL_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAX ROWS <literal number>
  private static boolean set_statement_1_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MAX ROWS followed by a number literal.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_MAX, HSQL_ROWS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWORD <literal string>
  private static boolean set_statement_1_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Under SET, PASSWORD takes a single string literal, unlike DATABASE PASSWORD CHECK FUNCTION.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_PASSWORD);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PROPERTY <literal string> <literal string>
  private static boolean set_statement_1_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_PROPERTY);
    // Two string literals follow PROPERTY in a row; if the second is missing, both are rolled back
    // with PROPERTY.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // READONLY <set_statement_1_9_1>
  private static boolean set_statement_1_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // READONLY followed by TRUE or FALSE. SET TABLE x READONLY reaches its own copy of this check
    // through set_statement_1_13_2_1.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_READONLY);
    result_ = result_ && set_statement_1_9_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FALSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // REFERENTIAL_INTEGRITY <set_statement_1_10_1>
  private static boolean set_statement_1_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REFERENTIAL_INTEGRITY is one token here, followed by TRUE or FALSE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_REFERENTIAL_INTEGRITY);
    result_ = result_ && set_statement_1_10_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_10_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_10_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FALSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SCHEMA <SCHEMA_REFERENCE>
  private static boolean set_statement_1_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SCHEMA followed by a schema reference, parsed with the same reference type as INITIAL
    // SCHEMA.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SCRIPTFORMAT <set_statement_1_12_1>
  private static boolean set_statement_1_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SCRIPTFORMAT followed by TEXT, BINARY or COMPRESSED.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SCRIPTFORMAT);
    result_ = result_ && set_statement_1_12_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TEXT | BINARY | COMPRESSED
  private static boolean set_statement_1_12_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_12_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_BINARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMPRESSED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TABLE <table_reference> <set_statement_1_13_2>
  private static boolean set_statement_1_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLE, then a table reference, then one of four table settings; all three parts are
    // required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && set_statement_1_13_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX <literal string> |
  //   READONLY (TRUE | FALSE) |
  //   SOURCE <literal string> DESC? |
  //   TYPE (CACHED | MEMORY)
  private static boolean set_statement_1_13_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_13_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INDEX, READONLY, SOURCE and TYPE each start with a different keyword, so only one of them
    // can get past its first token.
    result_ = set_statement_1_13_2_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_13_2_1(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_13_2_2(builder_, level_ + 1);
    if (!result_) result_ = set_statement_1_13_2_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX <literal string>
  private static boolean set_statement_1_13_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_13_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INDEX followed by a string literal.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // READONLY (TRUE | FALSE)
  private static boolean set_statement_1_13_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_13_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_READONLY);
    result_ = result_ && set_statement_1_13_2_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TRUE | FALSE
  private static boolean set_statement_1_13_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_13_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FALSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SOURCE <literal string> DESC?
  private static boolean set_statement_1_13_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_13_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SOURCE, then a string literal, then an optional DESC.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SOURCE);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && set_statement_1_13_2_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DESC?
  private static boolean set_statement_1_13_2_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_13_2_2_2")) return false;
    // The result is ignored, so a SOURCE clause without DESC is still complete.
    SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DESC);
    return true;
  }

  // TYPE (CACHED | MEMORY)
  private static boolean set_statement_1_13_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_13_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TYPE followed by CACHED or MEMORY, the same pair accepted by DATABASE DEFAULT TABLE TYPE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TYPE);
    result_ = result_ && set_statement_1_13_2_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CACHED | MEMORY
  private static boolean set_statement_1_13_2_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_13_2_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_CACHED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MEMORY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TIME ZONE (LOCAL | <literal number>)
  private static boolean set_statement_1_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TIME ZONE followed by LOCAL or a number literal.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, HSQL_TIME, HSQL_ZONE);
    result_ = result_ && set_statement_1_14_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOCAL | <literal number>
  private static boolean set_statement_1_14_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_14_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // LOCAL is tested first and parseNumber is the fallback; anything else fails and rolls back
    // TIME ZONE as well.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LOCAL);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WRITE_DELAY <set_statement_1_15_1>
  private static boolean set_statement_1_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The single WRITE_DELAY token is followed by a boolean, a number with MILLIS, or a bare
    // number.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_WRITE_DELAY);
    result_ = result_ && set_statement_1_15_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FALSE | TRUE | <literal number> MILLIS | <literal number>
  private static boolean set_statement_1_15_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_15_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRUE or FALSE is tried first.
    result_ = set_statement_1_15_1_0(builder_, level_ + 1);
    // For WRITE_DELAY 500, this alternative parses 500, fails on the missing MILLIS, and rolls
    // back the number; the bare parseNumber on the next line then parses 500 again. For 500
    // MILLIS, this alternative matches and the next line is skipped.
    if (!result_) result_ = set_statement_1_15_1_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FALSE | TRUE
  private static boolean set_statement_1_15_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_15_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TRUE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FALSE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // <literal number> MILLIS
  private static boolean set_statement_1_15_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1_15_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Here MILLIS is required, unlike the optional MILLIS under FILES WRITE DELAY; the bare-number
    // fallback in set_statement_1_15_1 covers the form without it.
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MILLIS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // SHUTDOWN (IMMEDIATELY | COMPACT | SCRIPT)
  public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
    // Accepts SHUTDOWN followed by IMMEDIATELY, COMPACT or SCRIPT, and is pinned only after that
    // mode keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_SHUTDOWN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SHUTDOWN);
    // A bare SHUTDOWN fails here; with nothing pinned, SHUTDOWN is rolled back and the rule
    // returns false, so other_statement tries its remaining alternatives.
    result_ = result_ && shutdown_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(HSQL_SHUTDOWN_STATEMENT);
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // IMMEDIATELY | COMPACT | SCRIPT
  private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three modes are tried in order and none is a prefix of another; the first match is kept
    // and the marker is dropped, so no extra node is made.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_IMMEDIATELY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMPACT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SCRIPT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
