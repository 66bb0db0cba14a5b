/*
 * Turns the Oracle SQL token stream held by a PsiBuilder into statement nodes for transaction
 * control, table locking, EXPLAIN PLAN, COMMENT ON, ANALYZE, AUDIT and NOAUDIT, PURGE, FLASHBACK,
 * statistics association and CALL. It also provides small clause rules that other rules call.
 * other_statement is the entry point: it tries each statement rule in a fixed order and keeps the
 * first one that claims the input. Every rule takes the shared builder and a nesting level, moves
 * the lexer only through that builder, and rolls its marker back on failure so the caller sees the
 * position unchanged. Statement rules open an error-recording section and pin after their leading
 * keyword or keywords, so from then on they always build a node, while helper rules either match
 * completely or consume nothing.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Oracle statements that are neither DDL nor DML (transaction control, LOCK TABLE, EXPLAIN PLAN,
 * COMMENT, ANALYZE, AUDIT, PURGE, FLASHBACK, statistics association, CALL) and the small clauses
 * the DDL and DML rules share with them (IDENTIFIED BY, restore points, SCN/TIMESTAMP).
 */
public class OraOtherParsing {

  /** Holds in a statement tail, up to the statement separator. */
  static final GeneratedParserUtilBase.Parser statement_end_parser_ = new GeneratedParserUtilBase.Parser() {
    // Used only as the stop condition that rest_of_statement hands to consumeAllTokensUpTo. It
    // never advances the lexer; it only reports whether the current token still belongs to the
    // statement.
    public boolean parse(PsiBuilder builder_, int level_) {
      // Returns true for every token except the separator, including null at end of input. In
      // ANALYZE TABLE t COMPUTE STATISTICS; the words COMPUTE and STATISTICS count as inside the
      // tail, and the ';' is where it ends.
      return builder_.getTokenType() != ORA_SEMICOLON;
    }
  };

  /**
   * A password: a plain or quoted identifier, any keyword, a string or a number, taken as one
   * token.
   */
  public static boolean password_value(PsiBuilder builder_, int level_) {
    // Like every rule in this class, it first asks recursion_guard_ for permission at this nesting
    // level. If refused, it fails outright without consuming anything and without recording a
    // variant.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_value")) return false;
    // Reading the token type does not consume it. Each branch below either hands the token to a
    // helper, advances past it, or returns false with the position untouched.
    IElementType type_ = builder_.getTokenType();
    // Tokens that can only end or punctuate a clause, and null at end of input, are refused before
    // any other test. For IDENTIFIED BY followed directly by ';', this records <password> as the
    // expected variant at that spot and consumes nothing, so identified_by_clause then rolls back
    // both keywords.
    if (type_ == null || type_ == ORA_SEMICOLON || type_ == ORA_LEFT_PAREN || type_ == ORA_RIGHT_PAREN || type_ == ORA_COMMA) {
      GeneratedParserUtilBase.addVariant(builder_, "<password>");
      return false;
    }
    // Identifier-like tokens are checked first. Any token that isIdentifierToken accepts goes
    // through parseIdentifier, and only the keywords it rejects reach the bare-keyword branch
    // further down.
    if (SqlGeneratedParserUtil.isIdentifierToken(builder_)) return SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // A quoted literal, as in IDENTIFIED BY 'abc', takes this branch. An integer, as in IDENTIFIED
    // BY 42, takes the next one.
    if (type_ == SqlTokens.SQL_STRING_TOKEN) return SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (type_ == SqlTokens.SQL_INTEGER_TOKEN) return SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    // Any remaining keyword token is accepted as the password by advancing the lexer once, with no
    // marker and no node of its own.
    if (type_ instanceof com.intellij.sql.psi.impl.SqlKeywordTokenType) {
      builder_.advanceLexer();
      return true;
    }
    // Everything else, such as an operator token, is rejected with the same completion variant as
    // the separator case, and the position is left where it was.
    GeneratedParserUtilBase.addVariant(builder_, "<password>");
    return false;
  }

  /**
   * The rest of a statement whose options this grammar does not spell out, up to the statement
   * separator (parentheses kept balanced).
   */
  static boolean rest_of_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rest_of_statement")) return false;
    // The result is whatever consumeAllTokensUpTo reports. analyze_statement_3 wraps this rule as
    // optional and ignores the outcome. AUDIT, NOAUDIT, the two statistics statements and
    // flashback_database_tail call it directly, but the first four are already pinned, so a
    // failure there still leaves their node in place.
    return SqlGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, statement_end_parser_);
  }

  /* ********************************************************** */
  // other_statement ::= commit_statement | rollback_statement | savepoint_statement | set_statement
  //   | lock_table_statement | explain_statement | comment_statement | analyze_statement | audit_statement
  //   | noaudit_statement | purge_statement | flashback_statement | associate_statistics_statement
  //   | disassociate_statistics_statement | call_statement
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    // No lookahead happens at this level. Each alternative does its own nextTokenIs pre-check,
    // except explain_statement, so an unrelated token is turned away cheaply by each alternative
    // in turn.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // This marker never becomes a node; it only lets a total failure restore the position. The
    // first alternative to return true wins. Pinned statements return true as soon as their
    // leading keyword or keywords match, even when the rest is malformed, so later alternatives
    // are never tried for that input.
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: for COMMIT WORK; commit_statement succeeds and nothing else is attempted. For
    // SAVEPOINT sp, the COMMIT and ROLLBACK pre-checks fail without creating markers, and
    // savepoint_statement takes the input.
    result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = savepoint_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = lock_table_statement(builder_, level_ + 1);
    if (!result_) result_ = explain_statement(builder_, level_ + 1);
    if (!result_) result_ = comment_statement(builder_, level_ + 1);
    if (!result_) result_ = analyze_statement(builder_, level_ + 1);
    if (!result_) result_ = audit_statement(builder_, level_ + 1);
    if (!result_) result_ = noaudit_statement(builder_, level_ + 1);
    if (!result_) result_ = purge_statement(builder_, level_ + 1);
    if (!result_) result_ = flashback_statement(builder_, level_ + 1);
    if (!result_) result_ = associate_statistics_statement(builder_, level_ + 1);
    if (!result_) result_ = disassociate_statistics_statement(builder_, level_ + 1);
    if (!result_) result_ = call_statement(builder_, level_ + 1);
    // drop() discards the marker and keeps the consumed tokens. rollbackTo() rewinds the lexer,
    // which only matters if some alternative consumed input and still returned false.
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // identified_by_clause ::= IDENTIFIED BY password_value
  public static boolean identified_by_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "identified_by_clause")) return false;
    // The pre-check returns before a marker is made, so the common case of a role with no password
    // costs no backtracking.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_IDENTIFIED)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three parts are chained with &&, so the first mismatch skips the rest. The rollback
    // below then undoes IDENTIFIED, and BY if it was consumed. For IDENTIFIED BY ; both keywords
    // are left in the input for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IDENTIFIED);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_BY);
    result_ = result_ && password_value(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // scn_timestamp ::= SCN | TIMESTAMP
  public static boolean scn_timestamp(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scn_timestamp")) return false;
    // nextTokenIs with two types accepts either one. The choice below consumes whichever of SCN or
    // TIMESTAMP is present, with SCN tried first.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SCN, ORA_TIMESTAMP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SCN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TIMESTAMP);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // restore_point_clause ::= CLEAN? RESTORE POINT <<parseReference SQL_SHORT_REFERENCE>> (FOR PLUGGABLE DATABASE)?
  public static boolean restore_point_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "restore_point_clause")) return false;
    // There is no pre-check because CLEAN is optional, so the clause may begin with either CLEAN
    // or RESTORE. A failure in any of the first four parts rolls the whole clause back, including
    // a CLEAN that was already consumed.
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: CLEAN RESTORE POINT rp FOR PLUGGABLE DATABASE consumes all seven tokens. RESTORE
    // POINT rp alone also succeeds, because both the CLEAN helper and the FOR PLUGGABLE DATABASE
    // helper always return true.
    result_ = restore_point_clause_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESTORE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_POINT);
    // The restore point name becomes a SQL_SHORT_REFERENCE node through parseReference.
    // flashback_table_target_2, by contrast, reads the name as a plain identifier.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SHORT_REFERENCE);
    result_ = result_ && restore_point_clause_4(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // CLEAN?
  private static boolean restore_point_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "restore_point_clause_0")) return false;
    // CLEAN is matched by its text rather than by a token constant. The result is ignored because
    // the part is optional.
    SqlGeneratedParserUtil.consumeToken(builder_, "CLEAN");
    return true;
  }

  // FOR PLUGGABLE DATABASE
  private static boolean restore_point_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "restore_point_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If FOR is present but PLUGGABLE or DATABASE does not follow, the rollback returns FOR to the
    // input. restore_point_clause_4 still reports success, so that FOR is left for whatever
    // follows the clause.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOR);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "PLUGGABLE");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATABASE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (FOR PLUGGABLE DATABASE)?
  private static boolean restore_point_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "restore_point_clause_4")) return false;
    restore_point_clause_4_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // commit_statement ::= COMMIT WORK? commit_option?
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement")) return false;
    // The pre-check prevents the marker and the error-recording section from being created unless
    // the statement starts with COMMIT.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section opened here is closed by exitErrorRecordingSection at the end of every path that
    // gets past the pre-check. The early returns above happen before it opens, so nothing is left
    // open on those paths.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMIT);
    // Once COMMIT is consumed, the rule is committed: from here on the method returns true and
    // builds a node whatever follows.
    pinned_ = result_; // pin = 1
    // commit_statement_1 returns true whether or not WORK is present. It fails only when the
    // recursion guard refuses.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, commit_statement_1(builder_, level_ + 1));
    // pinned_ comes first in this conjunction, so commit_option is still attempted even when an
    // earlier part failed. The parser keeps going after an error rather than skipping the tail.
    result_ = pinned_ && commit_statement_2(builder_, level_ + 1) && result_;
    // Because pinned_ is true after COMMIT, ORA_COMMIT_STATEMENT is always completed, even for
    // COMMIT followed by unrelated words. The rollback branch runs only when COMMIT itself could
    // not be consumed.
    if (result_ || pinned_) marker_.done(ORA_COMMIT_STATEMENT);
    else marker_.rollbackTo();
    // exitErrorRecordingSection receives both flags, and its answer replaces result_. The method
    // still returns true whenever pinned_ is set.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    // WORK is matched by text; its absence is fine and the return value is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, "WORK");
    return true;
  }

  // commit_option?
  private static boolean commit_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_2")) return false;
    // At most one commit option is taken. In COMMIT COMMENT 'x' WRITE, the WRITE is left
    // unconsumed for the caller.
    commit_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // commit_option ::= COMMENT string | WRITE (WAIT | NOWAIT)? (IMMEDIATE | BATCH)?
  //   | FORCE string (',' number)?
  static boolean commit_option(PsiBuilder builder_, int level_) {
    // Each of the three alternatives starts with a different keyword, so at most one can consume
    // input. The outer marker only matters when all three fail.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: COMMIT WRITE NOWAIT BATCH fails commit_option_0 at the first token. commit_option_1
    // then takes WRITE, takes NOWAIT through commit_option_1_1_0, and takes BATCH through
    // commit_option_1_2_0.
    result_ = commit_option_0(builder_, level_ + 1);
    if (!result_) result_ = commit_option_1(builder_, level_ + 1);
    if (!result_) result_ = commit_option_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // COMMENT string
  private static boolean commit_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If COMMENT is followed by something other than a string, the rollback puts COMMENT back. The
    // remaining alternatives, which start with WRITE and FORCE, then fail without consuming
    // anything.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMENT);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WAIT | NOWAIT
  private static boolean commit_option_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_option_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WAIT and NOWAIT are distinct token types, so the order of the two attempts does not change
    // which one matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WAIT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOWAIT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (WAIT | NOWAIT)?
  private static boolean commit_option_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_option_1_1")) return false;
    commit_option_1_1_0(builder_, level_ + 1);
    return true;
  }

  // IMMEDIATE | BATCH
  private static boolean commit_option_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_option_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // IMMEDIATE uses a token constant while BATCH is matched by text. Only one of them can match
    // the current token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IMMEDIATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "BATCH");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (IMMEDIATE | BATCH)?
  private static boolean commit_option_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_option_1_2")) return false;
    commit_option_1_2_0(builder_, level_ + 1);
    return true;
  }

  // WRITE (WAIT | NOWAIT)? (IMMEDIATE | BATCH)?
  private static boolean commit_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // WRITE alone is a complete option. Both following parts are optional and always return true,
    // so COMMIT WRITE succeeds with just one extra token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "WRITE");
    result_ = result_ && commit_option_1_1(builder_, level_ + 1);
    result_ = result_ && commit_option_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ',' number
  private static boolean commit_option_2_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_option_2_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma with no number after it is rolled back. After FORCE 'x', the comma is then left
    // unconsumed while the FORCE option itself still succeeds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' number)?
  private static boolean commit_option_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_option_2_2")) return false;
    commit_option_2_2_0(builder_, level_ + 1);
    return true;
  }

  // FORCE string (',' number)?
  private static boolean commit_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: FORCE 'txn', 5 consumes FORCE and the string, then the comma and 5 through the
    // optional commit_option_2_2.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FORCE);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && commit_option_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // rollback_statement ::= ROLLBACK WORK? rollback_option?
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) return false;
    // This rule has the same pinned shape as commit_statement, keyed on ROLLBACK and building
    // ORA_ROLLBACK_STATEMENT.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROLLBACK);
    // After ROLLBACK is consumed, a node is always built and the method returns true, whatever
    // follows.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rollback_statement_1(builder_, level_ + 1));
    // rollback_option is tried even if the WORK step failed, because pinned_ leads the
    // conjunction.
    result_ = pinned_ && rollback_statement_2(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ROLLBACK_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // WORK?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, "WORK");
    return true;
  }

  // rollback_option?
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    rollback_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // rollback_option ::= TO SAVEPOINT? <<parseReference SQL_SAVEPOINT_REFERENCE>> | FORCE string
  static boolean rollback_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_option")) return false;
    // The pre-check allows only TO or FORCE. A ROLLBACK followed by anything else skips the marker
    // here, and the optional wrapper rollback_statement_2 succeeds with nothing consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_TO, ORA_FORCE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: ROLLBACK TO SAVEPOINT sp consumes TO and SAVEPOINT, then parses sp as a
    // SQL_SAVEPOINT_REFERENCE. ROLLBACK TO sp succeeds the same way with SAVEPOINT absent.
    result_ = rollback_option_0(builder_, level_ + 1);
    if (!result_) result_ = rollback_option_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // SAVEPOINT?
  private static boolean rollback_option_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_option_0_1")) return false;
    // SAVEPOINT is consumed if present; its result is ignored, so the savepoint name may follow TO
    // directly.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_SAVEPOINT);
    return true;
  }

  // TO SAVEPOINT? <<parseReference SQL_SAVEPOINT_REFERENCE>>
  private static boolean rollback_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO);
    result_ = result_ && rollback_option_0_1(builder_, level_ + 1);
    // If the savepoint name is missing, the whole TO sequence is rolled back. The FORCE
    // alternative is then tried, and it fails on TO.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FORCE string
  private static boolean rollback_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FORCE);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // savepoint_statement ::= SAVEPOINT identifier
  public static boolean savepoint_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SAVEPOINT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SAVEPOINT);
    // The rule is pinned on the SAVEPOINT keyword alone. SAVEPOINT followed by ';' still yields an
    // ORA_SAVEPOINT_STATEMENT node, and the missing name is left to the error-recording section.
    pinned_ = result_; // pin = 1
    // The savepoint name here is a plain identifier, not a reference node. The savepoint named
    // after ROLLBACK TO is parsed as a SQL_SAVEPOINT_REFERENCE instead.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (result_ || pinned_) marker_.done(ORA_SAVEPOINT_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // set_statement ::= SET (set_transaction_tail | set_role_tail | set_constraints_tail)
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The pin is placed only after the whole tail has matched, so pinned_ always equals result_.
    // As a result, SET followed by an unrecognised word builds no node, and the rollback returns
    // SET to the input for the next alternative.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SET);
    result_ = result_ && set_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (result_ || pinned_) marker_.done(ORA_SET_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_transaction_tail | set_role_tail | set_constraints_tail
  private static boolean set_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The tails are tried in this order: TRANSACTION, ROLE, then CONSTRAINTS or CONSTRAINT. Each
    // begins with a different word, so the order only changes how many attempts a failing input
    // costs.
    result_ = set_transaction_tail(builder_, level_ + 1);
    if (!result_) result_ = set_role_tail(builder_, level_ + 1);
    if (!result_) result_ = set_constraints_tail(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // set_transaction_tail ::= TRANSACTION set_transaction_option? (NAME string)?
  static boolean set_transaction_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_transaction_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRANSACTION is matched by text. Example: SET TRANSACTION READ ONLY NAME 'batch' consumes
    // TRANSACTION, then READ ONLY through set_transaction_option_0, then NAME and the string.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "TRANSACTION");
    // Both following parts are optional and always return true, so SET TRANSACTION on its own is
    // accepted.
    result_ = result_ && set_transaction_tail_1(builder_, level_ + 1);
    result_ = result_ && set_transaction_tail_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // set_transaction_option?
  private static boolean set_transaction_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_transaction_tail_1")) return false;
    set_transaction_option(builder_, level_ + 1);
    return true;
  }

  // NAME string
  private static boolean set_transaction_tail_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_transaction_tail_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NAME without a string after it is rolled back, leaving NAME in the input after an otherwise
    // successful tail.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NAME);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NAME string)?
  private static boolean set_transaction_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_transaction_tail_2")) return false;
    set_transaction_tail_2_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // set_transaction_option ::= READ (ONLY | WRITE) | ISOLATION LEVEL (SERIALIZABLE | READ COMMITTED)
  //   | USE ROLLBACK SEGMENT <<parseReference ORA_ROLLBACK_SEGMENT_REFERENCE>>
  static boolean set_transaction_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_transaction_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Exactly one option is accepted. READ ONLY and READ WRITE are tried first. ISOLATION LEVEL
    // READ COMMITTED cannot reach set_transaction_option_0, because that alternative needs READ as
    // its first token.
    result_ = set_transaction_option_0(builder_, level_ + 1);
    if (!result_) result_ = set_transaction_option_1(builder_, level_ + 1);
    if (!result_) result_ = set_transaction_option_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ONLY | WRITE
  private static boolean set_transaction_option_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_transaction_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLY);
    // READ must be followed by ONLY or WRITE. For a bare READ COMMITTED at this level, all three
    // options fail, so the optional wrapper succeeds and leaves both words unconsumed.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "WRITE");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // READ (ONLY | WRITE)
  private static boolean set_transaction_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_transaction_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_READ);
    result_ = result_ && set_transaction_option_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // READ COMMITTED
  private static boolean set_transaction_option_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_transaction_option_1_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_READ);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "COMMITTED");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SERIALIZABLE | READ COMMITTED
  private static boolean set_transaction_option_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_transaction_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SERIALIZABLE is tried before READ COMMITTED. The two start with different words, so neither
    // can shadow the other.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "SERIALIZABLE");
    if (!result_) result_ = set_transaction_option_1_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ISOLATION LEVEL (SERIALIZABLE | READ COMMITTED)
  private static boolean set_transaction_option_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_transaction_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ISOLATION and LEVEL are matched by text. If the level choice that follows fails, the
    // rollback undoes both words.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ISOLATION");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "LEVEL");
    result_ = result_ && set_transaction_option_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USE ROLLBACK SEGMENT <<parseReference ORA_ROLLBACK_SEGMENT_REFERENCE>>
  private static boolean set_transaction_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_transaction_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // USE ROLLBACK SEGMENT consumes three words before the segment name is parsed as an
    // ORA_ROLLBACK_SEGMENT_REFERENCE. A missing name undoes all three.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "USE");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROLLBACK);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEGMENT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_ROLLBACK_SEGMENT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // set_role_tail ::= ROLE (NONE | ALL (EXCEPT role_ref (',' role_ref)*)? | role_with_password (',' role_with_password)*)
  static boolean set_role_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_role_tail")) return false;
    // The pre-check on ROLE means a marker is only created for SET ROLE input.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ROLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROLE);
    // Example: SET ROLE r1 IDENTIFIED BY p, r2 consumes ROLE. set_role_tail_1_2 then parses r1
    // together with its password, and its loop takes one more iteration for , r2.
    result_ = result_ && set_role_tail_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' role_ref
  private static boolean set_role_tail_1_1_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_role_tail_1_1_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The comma must be followed by a role reference. A trailing comma with no role is rolled
    // back, which ends the loop and leaves the comma unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && role_ref(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' role_ref)*
  private static boolean set_role_tail_1_1_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_role_tail_1_1_1_0_2")) return false;
    // The position is recorded before each iteration so that a successful but empty match can be
    // detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      // The loop stops at the first failed iteration. That failure is not an error, because zero
      // repetitions are allowed, so the method always returns true once past the guard.
      if (!set_role_tail_1_1_1_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeds without moving the offset would repeat forever.
      // empty_element_parsed_guard_ is told about it and the loop exits.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_role_tail_1_1_1_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // EXCEPT role_ref (',' role_ref)*
  private static boolean set_role_tail_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_role_tail_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // EXCEPT needs at least one role after it. Without one, the clause is rolled back.
    // set_role_tail_1_1_1 ignores that failure, so SET ROLE ALL still succeeds and EXCEPT is left
    // in the input.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EXCEPT);
    result_ = result_ && role_ref(builder_, level_ + 1);
    result_ = result_ && set_role_tail_1_1_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (EXCEPT role_ref (',' role_ref)*)?
  private static boolean set_role_tail_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_role_tail_1_1_1")) return false;
    set_role_tail_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // ALL (EXCEPT role_ref (',' role_ref)*)?
  private static boolean set_role_tail_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_role_tail_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL uses the ORA_ALL token constant. The optional EXCEPT list after it never makes this
    // alternative fail.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    result_ = result_ && set_role_tail_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ',' role_with_password
  private static boolean set_role_tail_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_role_tail_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && role_with_password(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' role_with_password)*
  private static boolean set_role_tail_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_role_tail_1_2_1")) return false;
    // This is the same zero-or-more loop as set_role_tail_1_1_1_0_2, here repeating a comma
    // followed by a role that may carry a password.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_role_tail_1_2_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_role_tail_1_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // role_with_password (',' role_with_password)*
  private static boolean set_role_tail_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_role_tail_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first role is mandatory. Only the roles that follow it go through the comma loop.
    result_ = role_with_password(builder_, level_ + 1);
    result_ = result_ && set_role_tail_1_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NONE | ALL (EXCEPT role_ref (',' role_ref)*)? | role_with_password (',' role_with_password)*
  private static boolean set_role_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_role_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NONE and ALL are tried before the role list. When either matches, the list is never
    // attempted, so that word is not parsed as a role name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "NONE");
    if (!result_) result_ = set_role_tail_1_1(builder_, level_ + 1);
    if (!result_) result_ = set_role_tail_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // role_with_password ::= role_ref identified_by_clause?
  static boolean role_with_password(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "role_with_password")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The role reference comes first. The password part is optional, and identified_by_clause's
    // own pre-check makes its absence cheap.
    result_ = role_ref(builder_, level_ + 1);
    result_ = result_ && role_with_password_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // identified_by_clause?
  private static boolean role_with_password_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "role_with_password_1")) return false;
    identified_by_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // role_ref ::= <<parseReference SQL_ROLE_REFERENCE>>
  static boolean role_ref(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Wrapping the single parseReference call in a marker means a failed reference leaves the
    // position where it was for the caller's next alternative.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // set_constraints_tail ::= (CONSTRAINTS | CONSTRAINT) (ALL | constraint_ref (',' constraint_ref)*) (IMMEDIATE | DEFERRED)
  static boolean set_constraints_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_constraints_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // There is no pre-check, because the first part accepts either CONSTRAINTS or CONSTRAINT. All
    // three parts are required.
    result_ = set_constraints_tail_0(builder_, level_ + 1);
    // Example: SET CONSTRAINTS ALL DEFERRED consumes CONSTRAINTS, ALL and DEFERRED. SET CONSTRAINT
    // c1, c2 IMMEDIATE takes the reference list instead of ALL.
    result_ = result_ && set_constraints_tail_1(builder_, level_ + 1);
    // A missing IMMEDIATE or DEFERRED rolls back the whole tail. Because set_statement pins only
    // after its tail, the SET is then rolled back too.
    result_ = result_ && set_constraints_tail_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // CONSTRAINTS | CONSTRAINT
  private static boolean set_constraints_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_constraints_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CONSTRAINTS is tried before CONSTRAINT. They are separate token types, so only one can
    // match.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSTRAINTS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSTRAINT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ',' constraint_ref
  private static boolean set_constraints_tail_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_constraints_tail_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma must be followed by a constraint reference. A trailing comma is rolled back, ending
    // the list before IMMEDIATE or DEFERRED is expected.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && constraint_ref(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' constraint_ref)*
  private static boolean set_constraints_tail_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_constraints_tail_1_1_1")) return false;
    // This is the same empty-iteration guard as the role loops: the offset is recorded, and the
    // loop stops if a pass consumes nothing.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!set_constraints_tail_1_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "set_constraints_tail_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // constraint_ref (',' constraint_ref)*
  private static boolean set_constraints_tail_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_constraints_tail_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The first constraint reference is required. The comma loop after it always returns true.
    result_ = constraint_ref(builder_, level_ + 1);
    result_ = result_ && set_constraints_tail_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL | constraint_ref (',' constraint_ref)*
  private static boolean set_constraints_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_constraints_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ALL wins over a constraint reference whenever the current token is ORA_ALL.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = set_constraints_tail_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IMMEDIATE | DEFERRED
  private static boolean set_constraints_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_constraints_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IMMEDIATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFERRED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // constraint_ref ::= <<parseReference SQL_CONSTRAINT_REFERENCE>>
  static boolean constraint_ref(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // lock_table_statement ::= LOCK TABLE lock_table_item (',' lock_table_item)*
  //   IN lock_mode MODE (NOWAIT | WAIT number)?
  public static boolean lock_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement")) return false;
    // The pre-check on LOCK lets other_statement reject non-LOCK input here without a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LOCK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCK);
    // The rule is pinned only after both LOCK and TABLE. LOCK followed by any other word fails
    // here, and the rollback returns LOCK to the input.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLE);
    pinned_ = result_; // pin = 2
    // The first table is required, and its failure goes through report_error_. Because pinned_
    // leads the later conjunctions, the list tail, IN, the mode, MODE and the wait option are
    // still parsed after that failure.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, lock_table_item(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, lock_table_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_IN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, lock_mode(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_MODE)) && result_;
    // The wait option is last and is not wrapped in report_error_, because lock_table_statement_7
    // always returns true.
    result_ = pinned_ && lock_table_statement_7(builder_, level_ + 1) && result_;
    // Example: LOCK TABLE t IN SHARE ROW EXCLUSIVE MODE WAIT 10 consumes every token and completes
    // ORA_LOCK_TABLE_STATEMENT.
    if (result_ || pinned_) marker_.done(ORA_LOCK_TABLE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ',' lock_table_item
  private static boolean lock_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A comma must be followed by a full lock_table_item. A trailing comma is rolled back and left
    // for the IN check to report.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && lock_table_item(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' lock_table_item)*
  private static boolean lock_table_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_3")) return false;
    // This is the same zero-or-more loop with the empty-iteration guard, repeating a comma
    // followed by a table item.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!lock_table_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "lock_table_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // WAIT number
  private static boolean lock_table_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_7_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WAIT);
    // WAIT needs a number. Without one, WAIT is rolled back, and the optional wrapper still
    // succeeds with WAIT left in the input.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOWAIT | WAIT number
  private static boolean lock_table_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NOWAIT is tried first, then WAIT with a number. They are distinct tokens, so the order does
    // not change the outcome.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOWAIT);
    if (!result_) result_ = lock_table_statement_7_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NOWAIT | WAIT number)?
  private static boolean lock_table_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_7")) return false;
    lock_table_statement_7_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // lock_table_item ::= <<parseReference SQL_TABLE_REFERENCE>> ((PARTITION | SUBPARTITION) '(' identifier ')')? ('@' identifier)?
  static boolean lock_table_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: t PARTITION (p1) @remote consumes the table reference, the partition part and the
    // '@' part. Each optional part rolls back on its own if it is incomplete.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && lock_table_item_1(builder_, level_ + 1);
    result_ = result_ && lock_table_item_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // PARTITION | SUBPARTITION
  private static boolean lock_table_item_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_item_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SUBPARTITION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (PARTITION | SUBPARTITION) '(' identifier ')'
  private static boolean lock_table_item_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_item_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PARTITION or SUBPARTITION followed by a missing ')' is rolled back whole, and the item then
    // ends after the table reference.
    result_ = lock_table_item_1_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((PARTITION | SUBPARTITION) '(' identifier ')')?
  private static boolean lock_table_item_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_item_1")) return false;
    lock_table_item_1_0(builder_, level_ + 1);
    return true;
  }

  // '@' identifier
  private static boolean lock_table_item_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_item_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The '@' token must be followed by an identifier. A bare '@' is rolled back and left in the
    // input.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AT);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('@' identifier)?
  private static boolean lock_table_item_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_item_2")) return false;
    lock_table_item_2_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // lock_mode ::= ROW SHARE | ROW EXCLUSIVE | SHARE UPDATE | SHARE ROW EXCLUSIVE | SHARE | EXCLUSIVE
  static boolean lock_mode(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Order matters here: the two-word and three-word modes are tried before a bare SHARE or
    // EXCLUSIVE. If SHARE came first, SHARE ROW EXCLUSIVE would match only SHARE, and
    // lock_table_statement would then meet ROW where it expects MODE.
    result_ = lock_mode_0(builder_, level_ + 1);
    if (!result_) result_ = lock_mode_1(builder_, level_ + 1);
    if (!result_) result_ = lock_mode_2(builder_, level_ + 1);
    // SHARE UPDATE comes before SHARE ROW EXCLUSIVE. For SHARE ROW EXCLUSIVE, lock_mode_2 consumes
    // SHARE, fails on ROW and rolls back, so lock_mode_3 starts again from SHARE.
    if (!result_) result_ = lock_mode_3(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "SHARE");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "EXCLUSIVE");
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ROW SHARE
  private static boolean lock_mode_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ROW SHARE and ROW EXCLUSIVE both start with ORA_ROW. A failure on the second word rolls ROW
    // back, so the next alternative sees it again.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROW);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "SHARE");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROW EXCLUSIVE
  private static boolean lock_mode_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROW);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "EXCLUSIVE");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SHARE UPDATE
  private static boolean lock_mode_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SHARE and EXCLUSIVE are matched by text, while ROW and UPDATE use token constants.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "SHARE");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_UPDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SHARE ROW EXCLUSIVE
  private static boolean lock_mode_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_mode_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "SHARE");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROW);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "EXCLUSIVE");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // explain_statement ::= EXPLAIN PLAN (SET STATEMENT_ID '=' string)?
  //   (INTO <<parseReference SQL_TABLE_REFERENCE>>)? FOR explained_statement
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement")) return false;
    // There is no nextTokenIs pre-check here. EXPLAIN is matched by text, so on other input
    // consumeToken fails, and the marker is rolled back before the error section is closed.
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "EXPLAIN");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_PLAN);
    // The rule is pinned after EXPLAIN PLAN. EXPLAIN followed by another word is not claimed by
    // this rule.
    pinned_ = result_; // pin = 2
    // Example: EXPLAIN PLAN SET STATEMENT_ID = 'q1' INTO plan_tab FOR UPDATE t SET a = 1 consumes
    // both optional clauses and FOR, then hands the update to explained_statement.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, explain_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, explain_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOR)) && result_;
    // The explained statement comes last. If it fails, the node is still completed because pinned_
    // is set.
    result_ = pinned_ && explained_statement(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_EXPLAIN_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SET STATEMENT_ID '=' string
  private static boolean explain_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SET);
    // STATEMENT_ID is matched by text, and '=' is matched as ORA_OP_EQ. Any gap before the string
    // rolls SET back as well.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "STATEMENT_ID");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SET STATEMENT_ID '=' string)?
  private static boolean explain_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_2")) return false;
    explain_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // INTO <<parseReference SQL_TABLE_REFERENCE>>
  private static boolean explain_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTO);
    // INTO must be followed by a table reference. Otherwise INTO is rolled back, and the FOR check
    // that follows reports the mismatch.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (INTO <<parseReference SQL_TABLE_REFERENCE>>)?
  private static boolean explain_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_3")) return false;
    explain_statement_3_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // explained_statement ::= dml_statement | create_statement | alter_statement
  static boolean explained_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explained_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three rules are tried in order: OraDmlParsing.dml_statement, then
    // OraDdlParsing.create_statement, then OraDdl2Parsing.alter_statement. The first that succeeds
    // is kept.
    result_ = OraDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.create_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.alter_statement(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // comment_statement ::= COMMENT ON comment_target IS string
  public static boolean comment_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_statement")) return false;
    // The pre-check on COMMENT is shared in spirit with commit_option_0, which also uses
    // ORA_COMMENT. That rule is only reached after COMMIT, so the two do not compete.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_COMMENT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMENT);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    // The rule is pinned after COMMENT ON. COMMENT followed by any other word is rolled back here.
    pinned_ = result_; // pin = 2
    // Example: COMMENT ON COLUMN emp.sal IS 'salary' parses the target as a SQL_COLUMN_REFERENCE,
    // then takes IS and the string.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, comment_target(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_IS)) && result_;
    // The string is still attempted when IS is missing, because pinned_ leads the conjunction.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_COMMENT_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // comment_target ::= TABLE <<parseReference SQL_TABLE_REFERENCE>> | COLUMN <<parseReference SQL_COLUMN_REFERENCE>>
  //   | MATERIALIZED VIEW <<parseReference SQL_TABLE_REFERENCE>> | OPERATOR <<parseReference SQL_OPERATOR_REFERENCE>>
  //   | INDEXTYPE <<parseReference ORA_INDEXTYPE_REFERENCE>> | EDITION <<parseReference ORA_EDITION_REFERENCE>>
  //   | MINING MODEL <<parseReference SQL_REFERENCE>>
  static boolean comment_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative starts with a different keyword. MATERIALIZED VIEW uses the same
    // SQL_TABLE_REFERENCE type as TABLE, and MINING MODEL uses the generic SQL_REFERENCE.
    result_ = comment_target_0(builder_, level_ + 1);
    if (!result_) result_ = comment_target_1(builder_, level_ + 1);
    if (!result_) result_ = comment_target_2(builder_, level_ + 1);
    if (!result_) result_ = comment_target_3(builder_, level_ + 1);
    if (!result_) result_ = comment_target_4(builder_, level_ + 1);
    if (!result_) result_ = comment_target_5(builder_, level_ + 1);
    if (!result_) result_ = comment_target_6(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // TABLE <<parseReference SQL_TABLE_REFERENCE>>
  private static boolean comment_target_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN <<parseReference SQL_COLUMN_REFERENCE>>
  private static boolean comment_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // COLUMN is followed by a SQL_COLUMN_REFERENCE. A missing reference rolls back COLUMN so the
    // remaining alternatives can be tried.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COLUMN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MATERIALIZED VIEW <<parseReference SQL_TABLE_REFERENCE>>
  private static boolean comment_target_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_target_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Two keywords come before the reference. MATERIALIZED without VIEW after it is rolled back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MATERIALIZED);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OPERATOR <<parseReference SQL_OPERATOR_REFERENCE>>
  private static boolean comment_target_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_target_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPERATOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEXTYPE <<parseReference ORA_INDEXTYPE_REFERENCE>>
  private static boolean comment_target_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_target_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INDEXTYPE);
    // The INDEXTYPE and EDITION targets use the dialect-specific reference types
    // ORA_INDEXTYPE_REFERENCE and ORA_EDITION_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_INDEXTYPE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EDITION <<parseReference ORA_EDITION_REFERENCE>>
  private static boolean comment_target_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_target_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EDITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_EDITION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MINING MODEL <<parseReference SQL_REFERENCE>>
  private static boolean comment_target_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comment_target_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MINING is matched by text, while MODEL uses ORA_MODEL.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "MINING");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_MODEL);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // analyze_statement ::= ANALYZE analyze_target analyze_partition? rest_of_statement?
  public static boolean analyze_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ANALYZE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ANALYZE);
    // The rule is pinned on ANALYZE alone, so ANALYZE with an unknown target still becomes an
    // ORA_ANALYZE_STATEMENT node.
    pinned_ = result_; // pin = 1
    // Example: ANALYZE TABLE emp PARTITION (p1) COMPUTE STATISTICS takes TABLE emp here, PARTITION
    // (p1) through analyze_partition, and leaves COMPUTE STATISTICS to rest_of_statement.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, analyze_target(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, analyze_statement_2(builder_, level_ + 1)) && result_;
    // The free-form tail is parsed even if the target failed, because pinned_ leads the
    // conjunction.
    result_ = pinned_ && analyze_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ANALYZE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // analyze_partition?
  private static boolean analyze_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_2")) return false;
    analyze_partition(builder_, level_ + 1);
    return true;
  }

  // rest_of_statement?
  private static boolean analyze_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_statement_3")) return false;
    rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // analyze_target ::= TABLE <<parseReference SQL_TABLE_REFERENCE>> | INDEX <<parseReference SQL_INDEX_REFERENCE>>
  //   | CLUSTER <<parseReference ORA_CLUSTER_REFERENCE>>
  static boolean analyze_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_target")) return false;
    // The three-way pre-check rejects anything but TABLE, INDEX or CLUSTER before a marker is
    // made.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_TABLE, ORA_INDEX, ORA_CLUSTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each alternative pairs a keyword with its own reference type: SQL_TABLE_REFERENCE,
    // SQL_INDEX_REFERENCE or ORA_CLUSTER_REFERENCE.
    result_ = analyze_target_0(builder_, level_ + 1);
    if (!result_) result_ = analyze_target_1(builder_, level_ + 1);
    if (!result_) result_ = analyze_target_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // TABLE <<parseReference SQL_TABLE_REFERENCE>>
  private static boolean analyze_target_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX <<parseReference SQL_INDEX_REFERENCE>>
  private static boolean analyze_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CLUSTER <<parseReference ORA_CLUSTER_REFERENCE>>
  private static boolean analyze_target_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_target_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLUSTER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_CLUSTER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // analyze_partition ::= (PARTITION | SUBPARTITION) '(' identifier ')'
  static boolean analyze_partition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_partition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This has the same shape as the partition part of lock_table_item. An incomplete PARTITION
    // clause is rolled back whole, so its words fall through to rest_of_statement.
    result_ = analyze_partition_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // PARTITION | SUBPARTITION
  private static boolean analyze_partition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analyze_partition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SUBPARTITION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // audit_statement ::= AUDIT rest_of_statement
  public static boolean audit_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "audit_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_AUDIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AUDIT);
    // The rule is pinned on AUDIT, and everything after it is taken as an unstructured tail. The
    // node is built even if rest_of_statement fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && rest_of_statement(builder_, level_ + 1);
    if (result_ || pinned_) marker_.done(ORA_AUDIT_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // noaudit_statement ::= NOAUDIT rest_of_statement
  public static boolean noaudit_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "noaudit_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_NOAUDIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOAUDIT);
    // This has the same shape as audit_statement but is keyed on NOAUDIT and builds
    // ORA_NOAUDIT_STATEMENT.
    pinned_ = result_; // pin = 1
    result_ = result_ && rest_of_statement(builder_, level_ + 1);
    if (result_ || pinned_) marker_.done(ORA_NOAUDIT_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // purge_statement ::= PURGE purge_target
  public static boolean purge_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "purge_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PURGE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PURGE);
    // The rule is pinned on PURGE, so an unrecognised target still yields an ORA_PURGE_STATEMENT
    // node.
    pinned_ = result_; // pin = 1
    result_ = result_ && purge_target(builder_, level_ + 1);
    if (result_ || pinned_) marker_.done(ORA_PURGE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // purge_target ::= TABLE <<parseReference SQL_TABLE_REFERENCE>> | INDEX <<parseReference SQL_INDEX_REFERENCE>>
  //   | RECYCLEBIN | DBA_RECYCLEBIN | TABLESPACE <<parseReference SQL_TABLESPACE_REFERENCE>> (USER <<parseReference SQL_USER_REFERENCE>>)?
  static boolean purge_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "purge_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Targets are tried in this order: TABLE, INDEX, RECYCLEBIN, DBA_RECYCLEBIN, TABLESPACE.
    // Example: PURGE TABLESPACE ts USER u consumes TABLESPACE, the tablespace reference and the
    // optional USER part.
    result_ = purge_target_0(builder_, level_ + 1);
    if (!result_) result_ = purge_target_1(builder_, level_ + 1);
    // RECYCLEBIN has a token constant, while DBA_RECYCLEBIN is matched by text.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RECYCLEBIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "DBA_RECYCLEBIN");
    if (!result_) result_ = purge_target_4(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // TABLE <<parseReference SQL_TABLE_REFERENCE>>
  private static boolean purge_target_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "purge_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // INDEX <<parseReference SQL_INDEX_REFERENCE>>
  private static boolean purge_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "purge_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INDEX);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USER <<parseReference SQL_USER_REFERENCE>>
  private static boolean purge_target_4_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "purge_target_4_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // USER without a user name is rolled back, so the purge ends after the tablespace reference
    // with USER left in the input.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (USER <<parseReference SQL_USER_REFERENCE>>)?
  private static boolean purge_target_4_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "purge_target_4_2")) return false;
    purge_target_4_2_0(builder_, level_ + 1);
    return true;
  }

  // TABLESPACE <<parseReference SQL_TABLESPACE_REFERENCE>> (USER <<parseReference SQL_USER_REFERENCE>>)?
  private static boolean purge_target_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "purge_target_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    result_ = result_ && purge_target_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // flashback_statement ::= FLASHBACK (flashback_table_tail | flashback_database_tail)
  public static boolean flashback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FLASHBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FLASHBACK);
    // The rule is pinned on FLASHBACK. After that, the table form is tried before the database
    // form.
    pinned_ = result_; // pin = 1
    result_ = result_ && flashback_statement_1(builder_, level_ + 1);
    if (result_ || pinned_) marker_.done(ORA_FLASHBACK_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // flashback_table_tail | flashback_database_tail
  private static boolean flashback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // flashback_table_tail pre-checks TABLE, so FLASHBACK DATABASE and FLASHBACK STANDBY DATABASE
    // skip it without a marker.
    result_ = flashback_table_tail(builder_, level_ + 1);
    if (!result_) result_ = flashback_database_tail(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // flashback_table_tail ::= TABLE <<parseReference SQL_TABLE_REFERENCE>> (',' <<parseReference SQL_TABLE_REFERENCE>>)*
  //   TO flashback_table_target ((ENABLE | DISABLE) TRIGGERS)?
  static boolean flashback_table_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_TABLE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: FLASHBACK TABLE a, b TO BEFORE DROP RENAME TO c consumes TABLE and a, the loop
    // takes , b, then TO, and flashback_table_target takes BEFORE DROP RENAME TO c.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && flashback_table_tail_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO);
    // Every part up to the target is required. A failure anywhere rolls back the whole tail, and
    // flashback_database_tail is then tried from TABLE, which fails because it needs DATABASE.
    result_ = result_ && flashback_table_target(builder_, level_ + 1);
    result_ = result_ && flashback_table_tail_5(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' <<parseReference SQL_TABLE_REFERENCE>>
  private static boolean flashback_table_tail_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' <<parseReference SQL_TABLE_REFERENCE>>)*
  private static boolean flashback_table_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_2")) return false;
    // This is the same zero-or-more loop with the empty-iteration guard, repeating a comma
    // followed by a table reference.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!flashback_table_tail_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "flashback_table_tail_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ENABLE | DISABLE
  private static boolean flashback_table_tail_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ENABLE and DISABLE are distinct tokens. TRIGGERS is matched by text, and if it is absent,
    // ENABLE or DISABLE is rolled back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ENABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ENABLE | DISABLE) TRIGGERS
  private static boolean flashback_table_tail_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = flashback_table_tail_5_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "TRIGGERS");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((ENABLE | DISABLE) TRIGGERS)?
  private static boolean flashback_table_tail_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_tail_5")) return false;
    flashback_table_tail_5_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // flashback_table_target ::= BEFORE DROP (RENAME TO identifier)? | scn_timestamp value_expression
  //   | RESTORE POINT identifier
  static boolean flashback_table_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The order is BEFORE DROP, then SCN or TIMESTAMP with an expression, then RESTORE POINT. Each
    // starts with a different word.
    result_ = flashback_table_target_0(builder_, level_ + 1);
    if (!result_) result_ = flashback_table_target_1(builder_, level_ + 1);
    if (!result_) result_ = flashback_table_target_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // RENAME TO identifier
  private static boolean flashback_table_target_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_target_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // RENAME TO must be followed by an identifier. An incomplete rename is rolled back, and BEFORE
    // DROP still succeeds.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RENAME);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (RENAME TO identifier)?
  private static boolean flashback_table_target_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_target_0_2")) return false;
    flashback_table_target_0_2_0(builder_, level_ + 1);
    return true;
  }

  // BEFORE DROP (RENAME TO identifier)?
  private static boolean flashback_table_target_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DROP);
    result_ = result_ && flashback_table_target_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // scn_timestamp value_expression
  private static boolean flashback_table_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: TO SCN 100 consumes SCN through scn_timestamp and hands 100 to
    // OraExpressionParsing.value_expression. TO TIMESTAMP followed by an expression works the same
    // way.
    result_ = scn_timestamp(builder_, level_ + 1);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESTORE POINT identifier
  private static boolean flashback_table_target_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_table_target_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESTORE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_POINT);
    // The restore point here is a bare identifier, not a reference node as in
    // restore_point_clause.
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // flashback_database_tail ::= STANDBY? DATABASE rest_of_statement
  static boolean flashback_database_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // STANDBY is optional and matched by text. DATABASE is required, and rest_of_statement then
    // takes the remaining words.
    result_ = flashback_database_tail_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATABASE);
    result_ = result_ && rest_of_statement(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // STANDBY?
  private static boolean flashback_database_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_database_tail_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, "STANDBY");
    return true;
  }

  /* ********************************************************** */
  // associate_statistics_statement ::= ASSOCIATE STATISTICS WITH rest_of_statement
  public static boolean associate_statistics_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "associate_statistics_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ASSOCIATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ASSOCIATE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATISTICS);
    // The rule is pinned after ASSOCIATE STATISTICS. ASSOCIATE followed by any other word is
    // rolled back.
    pinned_ = result_; // pin = 2
    // WITH is required, but its absence goes through report_error_. The tail is still parsed
    // afterwards, because pinned_ leads the next conjunction.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_WITH));
    result_ = pinned_ && rest_of_statement(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ASSOCIATE_STATISTICS_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // disassociate_statistics_statement ::= DISASSOCIATE STATISTICS FROM rest_of_statement
  public static boolean disassociate_statistics_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disassociate_statistics_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DISASSOCIATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISASSOCIATE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATISTICS);
    pinned_ = result_; // pin = 2
    // This mirrors associate_statistics_statement: the rule is pinned after DISASSOCIATE
    // STATISTICS, FROM is required, and the tail is parsed even when FROM is missing.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_FROM));
    result_ = pinned_ && rest_of_statement(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_DISASSOCIATE_STATISTICS_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // call_statement ::= CALL value_expression (INTO value_expression)?
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "call_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_CALL)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CALL);
    // The rule is pinned on CALL, so CALL followed by an invalid expression still builds
    // ORA_CALL_STATEMENT.
    pinned_ = result_; // pin = 1
    // Example: CALL pkg.proc(1) INTO :x parses pkg.proc(1) as a value expression and then the
    // optional INTO part.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1));
    // The INTO part is attempted even when the first expression failed, because pinned_ leads the
    // conjunction.
    result_ = pinned_ && call_statement_2(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_CALL_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // INTO value_expression
  private static boolean call_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "call_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // INTO without a valid expression after it is rolled back, and call_statement_2 still returns
    // true, leaving INTO in the input.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTO);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (INTO value_expression)?
  private static boolean call_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "call_statement_2")) return false;
    call_statement_2_0(builder_, level_ + 1);
    return true;
  }

}
