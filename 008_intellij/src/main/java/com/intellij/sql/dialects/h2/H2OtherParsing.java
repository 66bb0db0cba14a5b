/*
 * Recursive-descent parse routines for H2 SQL statements such as BACKUP, CALL, EXPLAIN, SCRIPT and
 * RUNSCRIPT, SHOW, CHECKPOINT, COMMIT and ROLLBACK, GRANT and REVOKE, HELP, SAVEPOINT, SET and
 * SHUTDOWN. Each routine reads tokens from one shared PsiBuilder and marks a finished statement
 * with its H2 element type. other_statement is the entry point: it tries the statement rules in a
 * fixed order and keeps the first one that succeeds. Each statement rule hands its optional parts
 * and alternatives to small private helpers, named after their position in the rule. Every routine
 * places a marker first, rolls it back on failure so the next alternative sees the same tokens,
 * and on success either closes it as a node or drops it. Statement rules run inside an
 * error-recording section; once their pinned prefix has matched they keep the statement even when
 * later parts are missing, and that ends the caller's search.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.h2.H2Types.*;

/**
 * Holds only static parse routines. Each one takes the shared builder and the current nesting
 * level, and returns whether its part of the grammar was recognised or committed to through a pin.
 */
public class H2OtherParsing  {
  /**
   * Logger registered under this class's fully qualified name.
   */
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.h2.H2OtherParsing");

  // 'backup' 'to' string
  public static boolean backup_statement(PsiBuilder builder_, int level_) {
    // Every routine begins with the recursion guard. If the guard refuses, the routine reports no
    // match before any marker is placed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "backup_statement")) return false;
    // Cheap look-ahead: if the next token is not BACKUP, the rule fails without placing a marker.
    // This keeps other_statement's long chain of attempts inexpensive.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_BACKUP)) return false;
    // result_ tracks whether every piece has matched so far. pinned_ records that the pinned
    // prefix was seen, after which the rule no longer backs out.
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Paired with the exitErrorRecordingSection call at the end of the method. Both run on every
    // path that gets past the look-ahead, so the two calls stay balanced.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Consumes BACKUP and then TO as one step. The 2 passed along is the pin position, so both
    // keywords must be present before the rule commits.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_BACKUP, H2_TO);
    // Pin: once BACKUP TO has matched, the statement is kept even if the string after it is
    // absent. Example: BACKUP TO followed by a semicolon leaves result_ false but pinned_ true, so
    // a BACKUP_STATEMENT node covering just the two keywords is still produced.
    pinned_ = result_; // pin = 2
    // level_ + 1 passes the nesting depth on, so the callee's recursion guard sees one more level
    // than this rule.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // Backs out only when the pinned prefix itself failed. A pinned but incomplete statement is
    // closed as a node rather than undone.
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_BACKUP_STATEMENT);
    }
    // The final result comes from exitErrorRecordingSection, which receives both the match result
    // and the pin state.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // Returning true when only the prefix matched is what makes callers such as other_statement
    // stop trying further alternatives.
    return result_ || pinned_;
  }

  // 'call' simple_expression
  public static boolean call_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "call_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CALL)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // CALL is a single keyword; the rest of the statement is one simple expression parsed at
    // priority argument 0.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CALL);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // The pin is set only after the expression, so at this point pinned_ always equals result_.
    // CALL without a parsable simple expression is rolled back entirely instead of being kept as a
    // partial statement.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      // Reached only on a full match here, because pinned_ cannot be true while result_ is false.
      marker_.done(H2_CALL_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'charset' string
  static boolean charset_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CHARSET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Package-private clause shared by the RUNSCRIPT and SCRIPT rules below. It consumes the
    // CHARSET keyword first.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CHARSET);
    // Pinned right after CHARSET. A CHARSET keyword with no string after it still counts as a
    // match, and the keyword stays consumed instead of being handed back to the caller's optional
    // wrapper.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      // drop() keeps the consumed tokens but creates no node, so CHARSET and its string become
      // direct children of the enclosing statement node.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'checkpoint' 'sync'?
  public static boolean checkpoint_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CHECKPOINT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CHECKPOINT);
    // checkpoint_statement_1 returns true whether or not SYNC follows. After CHECKPOINT the rule
    // is therefore pinned, unless the recursion guard refuses.
    result_ = result_ && checkpoint_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      // Bare CHECKPOINT and CHECKPOINT SYNC both close as CHECKPOINT_STATEMENT.
      marker_.done(H2_CHECKPOINT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'sync'?
  private static boolean checkpoint_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_statement_1")) return false;
    // The result of consumeToken is ignored. The optional token either advances the builder by one
    // or leaves it untouched, and the rule succeeds both ways.
    SqlGeneratedParserUtil.consumeToken(builder_, H2_SYNC);
    return true;
  }

  // 'aes' | 'xtea'
  static boolean cipher(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cipher")) return false;
    // Look-ahead accepts either cipher keyword. Any other token fails the rule with nothing
    // consumed and no marker placed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_AES)
        && !SqlGeneratedParserUtil.nextTokenIs(builder_, H2_XTEA)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Tries AES first, then XTEA. Each branch is a single token, so a failed consumeToken leaves
    // the builder where it was.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_AES);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_XTEA);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      // No node: the cipher keyword attaches to whatever node encloses cipher_password_clause.
      marker_.drop();
    }
    return result_;
  }

  // 'cipher' cipher 'password' string
  static boolean cipher_password_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cipher_password_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_CIPHER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CIPHER);
    // Pinned after CIPHER. From here on the clause is committed, and each remaining part is tried
    // and flagged on its own.
    pinned_ = result_; // pin = 1
    // report_error_ wraps the cipher name, so a missing name is reported at this position instead
    // of only through the final result.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, cipher(builder_, level_ + 1));
    // pinned_ comes first and result_ last in this conjunction, so PASSWORD is still tried after a
    // bad cipher name. If result_ came first, one missing piece would skip every piece after it.
    // Example: CIPHER PASSWORD 'x' fails on the cipher name but still consumes PASSWORD and the
    // string.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_PASSWORD)) && result_;
    // Same ordering for the last piece, which is not wrapped in report_error_; a missing string
    // only lowers result_.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      // No node of its own: CIPHER, the cipher name, PASSWORD and the string attach to the
      // enclosing RUNSCRIPT or SCRIPT statement.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'commit' ('transaction' transaction_ref | 'work'?)
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMMIT);
    // commit_statement_1 succeeds even when neither TRANSACTION nor WORK follows. A bare COMMIT
    // therefore pins and is closed as COMMIT_STATEMENT.
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_COMMIT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'transaction' transaction_ref | 'work'?
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The TRANSACTION branch goes first. If it fails it restores the builder itself, so the WORK
    // branch starts from the same token.
    result_ = commit_statement_1_0(builder_, level_ + 1);
    if (!result_) {
      // The WORK branch is optional and returns true unless the recursion guard refuses, so this
      // choice almost never fails. Example: COMMIT TRANSACTION with no reference fails the first
      // branch, the second matches nothing, and the statement ends after COMMIT, leaving
      // TRANSACTION to the caller.
      result_ = commit_statement_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'transaction' transaction_ref
  private static boolean commit_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRANSACTION is consumed first, but it is kept only if the transaction reference after it
    // also parses.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TRANSACTION);
    result_ = result_ && H2GeneratedParser.transaction_ref(builder_, level_ + 1);
    // On failure the rollback returns TRANSACTION to the stream, so the sibling WORK branch sees
    // it unconsumed.
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'work'?
  private static boolean commit_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1_1")) return false;
    // Optional WORK: consumed if present and ignored otherwise.
    SqlGeneratedParserUtil.consumeToken(builder_, H2_WORK);
    return true;
  }

  // 'explain' ('analyze' | ('plan' 'for')?) dml_statement
  public static boolean explain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_EXPLAIN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_EXPLAIN);
    // ANALYZE, or the optional PLAN FOR, is handled before the pin. Because the PLAN FOR branch
    // never fails, EXPLAIN alone is already enough to pin.
    result_ = result_ && explain_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // The body is delegated to H2DmlParsing.dml_statement. If it fails, the EXPLAIN_STATEMENT node
    // is still closed because the rule is pinned; for example, EXPLAIN followed by a semicolon
    // yields a node holding just EXPLAIN.
    result_ = result_ && H2DmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_EXPLAIN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'analyze' | ('plan' 'for')?
  private static boolean explain_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ANALYZE is tried first. The optional PLAN FOR branch is the fallback and does not fail.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ANALYZE);
    if (!result_) {
      // Reached when ANALYZE is absent. It succeeds whether or not PLAN FOR is present, so
      // explain_statement_1 as a whole succeeds.
      result_ = explain_statement_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ('plan' 'for')?
  private static boolean explain_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_1")) return false;
    // Return value ignored: PLAN FOR is optional, and a PLAN without FOR is undone by the inner
    // rollback.
    explain_statement_1_1_0(builder_, level_ + 1);
    return true;
  }

  // 'plan' 'for'
  private static boolean explain_statement_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "explain_statement_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike the pinned pair in backup_statement, a missing FOR makes the whole pair fail here.
    // The rollback below then returns PLAN to the stream; for example, EXPLAIN PLAN SELECT hands
    // PLAN to dml_statement.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_PLAN, H2_FOR);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'grant' (privilege_list 'on' table_ref (',' table_ref)* | role_ref ) 'to' grantee
  public static boolean grant_right_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_right_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_GRANT);
    // The privilege or role part is matched before the pin. GRANT followed by neither a privilege
    // list on tables nor a role reference is rolled back entirely.
    result_ = result_ && grant_right_statement_1(builder_, level_ + 1);
    // From here the statement is committed, and TO and the grantee are checked separately.
    pinned_ = result_; // pin = 2
    // TO is wrapped in report_error_, and the grantee is tried even when TO is missing because
    // pinned_ leads the next conjunction. Example: GRANT SELECT ON t bob reports the missing TO
    // but still reads bob as the grantee.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_TO));
    result_ = pinned_ && grantee(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_GRANT_RIGHT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // privilege_list 'on' table_ref (',' table_ref)* | role_ref
  private static boolean grant_right_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_right_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The privileges-on-tables form is tried first. Its own rollback means a failed attempt, such
    // as SELECT with no ON, leaves the tokens in place for the role-reference branch.
    result_ = grant_right_statement_1_0(builder_, level_ + 1);
    if (!result_) {
      // Role branch: a single reference parsed with the SQL_ROLE_REFERENCE element type.
      result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // privilege_list 'on' table_ref (',' table_ref)*
  private static boolean grant_right_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_right_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // privilege_list is pinned on its first privilege, so it reports success once one privilege is
    // seen. ON is still required, and without it this whole branch rolls back, privileges
    // included.
    result_ = privilege_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2_ON);
    // The first table reference is mandatory; any further tables come through the comma loop,
    // which does not fail.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && grant_right_statement_1_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (',' table_ref)*
  private static boolean grant_right_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_right_statement_1_0_3")) return false;
    // offset_ remembers where the previous iteration ended, so a loop body that succeeds without
    // consuming anything can be detected.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_right_statement_1_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // A successful body that made no progress would repeat forever. The guard is notified and
      // the loop stops.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_right_statement_1_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is a valid match, so the result is true. Example: ON a, b, c TO x runs the
    // body twice; the third attempt fails on TO and rolls back, leaving TO for the caller.
    return true;
  }

  // ',' table_ref
  private static boolean grant_right_statement_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_right_statement_1_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Comma and table reference are not pinned. A trailing comma with no table after it is rolled
    // back and left unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'public' | user_or_role_ref
  static boolean grantee(PsiBuilder builder_, int level_) {
    // There is no look-ahead check here, so this rule always places a marker and tries both
    // branches.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // PUBLIC is matched as a keyword before the general reference, so it is never parsed as a user
    // or role name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_PUBLIC);
    if (!result_) {
      // Otherwise a user or role reference, parsed by H2GeneratedParser.user_or_role_ref.
      result_ = H2GeneratedParser.user_or_role_ref(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'help' consume_all_tokens_up_to <<comma_paren_semicolon_recover_parser_>>
  public static boolean help_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "help_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_HELP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_HELP);
    // After HELP, tokens are consumed as they come until
    // H2DdlParsing.comma_paren_semicolon_recover_parser_ accepts the current position. The text
    // after HELP is therefore given no inner structure.
    result_ = result_ && SqlGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, H2DdlParsing.comma_paren_semicolon_recover_parser_);
    // The pin is set after the whole rule, so pinned_ mirrors result_. HELP is rolled back only
    // when consumeAllTokensUpTo reports failure.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_HELP_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // backup_statement
  //            |call_statement
  //            |explain_statement
  //            |runscript_statement
  //            |script_statement
  //            |show_statement
  //            |checkpoint_statement
  //            |commit_statement
  //            |grant_right_statement
  //            |help_statement
  //            |prepare_commit_statement
  //            |revoke_right_statement
  //            |rollback_statement
  //            |rollback_transaction_statement
  //            |savepoint_statement
  //            |set_at_statement
  //            |shutdown_statement
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // start_ is the offset of the statement's first token. It is used below to tell whether the
    // matched alternative produced its own node at exactly this position.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unlike the statement rules, this section is opened with the label <other statement> as its
    // last argument instead of null.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    // Alternatives are tried in the listed order and the first success wins. Statement rules
    // return true once pinned, so a partly written statement also ends the chain. Most
    // alternatives bail out on their look-ahead token without placing a marker, which keeps the
    // chain cheap.
    result_ = backup_statement(builder_, level_ + 1);
    if (!result_) {
      result_ = call_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = explain_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = runscript_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = script_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = show_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = checkpoint_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = commit_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = grant_right_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = help_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = prepare_commit_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = revoke_right_statement(builder_, level_ + 1);
    }
    if (!result_) {
      // rollback_statement and rollback_transaction_statement both start with ROLLBACK. Their
      // relative order decides which one gets the token first.
      result_ = rollback_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = rollback_transaction_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = savepoint_statement(builder_, level_ + 1);
    }
    if (!result_) {
      // set_at_statement is the only listed choice that starts with SET. Every SET statement
      // therefore goes through the system-option list before the variable-assignment form.
      result_ = set_at_statement(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = shutdown_statement(builder_, level_ + 1);
    }
    // getLatestDoneMarker is read only after a success. On failure last_ stays null, and the
    // rollback branch is taken.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    // If the matched statement already closed a node at start_ whose type extends
    // H2_OTHER_STATEMENT, the outer marker is dropped instead of wrapping that node a second time.
    // Example: BACKUP TO 'f' closes BACKUP_STATEMENT at start_; if that type extends
    // H2_OTHER_STATEMENT, no extra layer is added.
    if (last_ != null && last_.getStartOffset() == start_ && H2GeneratedParser.type_extends_(last_.getTokenType(), H2_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      // Otherwise the match is wrapped in a new H2_OTHER_STATEMENT node that starts at start_.
      marker_.done(H2_OTHER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // pinned_ is passed as false because this choice has no pin of its own. Commitment comes only
    // from the result returned by the chosen alternative.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // 'prepare' 'commit' transaction_ref
  public static boolean prepare_commit_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "prepare_commit_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_PREPARE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // PREPARE and COMMIT are consumed together as the pinned pair.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_PREPARE, H2_COMMIT);
    // PREPARE COMMIT with no transaction reference still yields a PREPARE_COMMIT_STATEMENT node,
    // while PREPARE alone is rolled back.
    pinned_ = result_; // pin = 2
    result_ = result_ && H2GeneratedParser.transaction_ref(builder_, level_ + 1);
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_PREPARE_COMMIT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'select' | 'insert' | 'update' | 'delete' | 'all'
  static boolean privilege(PsiBuilder builder_, int level_) {
    // No look-ahead here. When none of the keywords is next, the rule fails with the builder
    // untouched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The five privilege keywords are tried in order. Each is a single token, so a miss consumes
    // nothing.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SELECT);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_INSERT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_UPDATE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DELETE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ALL);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // privilege (','privilege)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first privilege is required; without it the list fails and the grant or revoke branch
    // falls back to the role reference.
    result_ = privilege(builder_, level_ + 1);
    // Pinned after the first privilege: from then on the list is committed, even if what follows
    // is malformed.
    pinned_ = result_; // pin = 1
    // privilege_list_1 returns true unless the recursion guard refuses, so the list's result is in
    // effect decided by the first privilege alone.
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      // No node: privileges and commas attach directly to the enclosing grant or revoke statement.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (','privilege)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    // Same zero-progress check as the table loop. It is needed here too, because
    // privilege_list_1_0 can return true after consuming only a comma.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero extra items is fine, hence true. Example: SELECT, INSERT ON t consumes the comma and
    // INSERT in one pass, then stops at ON.
    return true;
  }

  // ','privilege
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Unlike the table list, the item is pinned on its comma.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMMA);
    // After a comma the item counts as matched even without a privilege. Example: SELECT, ON t
    // consumes the comma and fails on ON but still returns true. The next pass fails at ON with
    // nothing consumed, the loop ends, and ON is left for the caller.
    pinned_ = result_; // pin = 1
    result_ = result_ && privilege(builder_, level_ + 1);
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      // A pinned item with no privilege is dropped rather than rolled back, so the comma stays
      // consumed.
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'revoke' (privilege_list 'on' table_ref (',' table_ref)* | role_ref ) 'from' grantee
  public static boolean revoke_right_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_right_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_REVOKE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Same shape as grant_right_statement, with REVOKE leading and FROM in place of TO.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_REVOKE);
    result_ = result_ && revoke_right_statement_1(builder_, level_ + 1);
    // Pinned once the privilege or role part has matched, so REVOKE alone is rolled back.
    pinned_ = result_; // pin = 2
    // A missing FROM is reported, and the grantee is still tried afterwards because pinned_ leads
    // the next conjunction.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, H2_FROM));
    // The grantee is shared with GRANT, so PUBLIC is accepted here too.
    result_ = pinned_ && grantee(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_REVOKE_RIGHT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // privilege_list 'on' table_ref (',' table_ref)* | role_ref
  private static boolean revoke_right_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_right_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same order as in grant: privileges on tables first, then the role reference on the restored
    // position.
    result_ = revoke_right_statement_1_0(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // privilege_list 'on' table_ref (',' table_ref)*
  private static boolean revoke_right_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_right_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ON is still required after a successful privilege list; without it the privileges are rolled
    // back with the rest of this branch.
    result_ = privilege_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2_ON);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && revoke_right_statement_1_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (',' table_ref)*
  private static boolean revoke_right_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_right_statement_1_0_3")) return false;
    // Zero-progress guard for the extra table list, as in the grant loop.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!revoke_right_statement_1_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "revoke_right_statement_1_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ',' table_ref
  private static boolean revoke_right_statement_1_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_right_statement_1_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma without a table reference is rolled back and left for the caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'rollback' ('transaction' transaction_ref | ('to' 'savepoint' savepoint_ref)?)
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ROLLBACK);
    // rollback_statement_1 succeeds even with nothing after ROLLBACK, so ROLLBACK pins here and is
    // closed as ROLLBACK_STATEMENT.
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_ROLLBACK_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'transaction' transaction_ref | ('to' 'savepoint' savepoint_ref)?
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The TRANSACTION branch comes first. Its failure restores the builder for the savepoint
    // branch.
    result_ = rollback_statement_1_0(builder_, level_ + 1);
    if (!result_) {
      // The savepoint branch is optional and returns true unless the recursion guard refuses.
      // Example: ROLLBACK TO x, with no SAVEPOINT, matches nothing here and leaves TO x after the
      // statement.
      result_ = rollback_statement_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'transaction' transaction_ref
  private static boolean rollback_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TRANSACTION);
    // TRANSACTION without a transaction reference is rolled back, TRANSACTION included.
    result_ = result_ && H2GeneratedParser.transaction_ref(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ('to' 'savepoint' savepoint_ref)?
  private static boolean rollback_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1_1")) return false;
    // Return value ignored: the savepoint target is optional.
    rollback_statement_1_1_0(builder_, level_ + 1);
    return true;
  }

  // 'to' 'savepoint' savepoint_ref
  private static boolean rollback_statement_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TO and SAVEPOINT must both be present, followed by a reference with element type
    // SQL_SAVEPOINT_REFERENCE. Any missing piece rolls back all three.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_TO, H2_SAVEPOINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_ROLLBACK
  public static boolean rollback_transaction_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_transaction_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The whole rule is the single ROLLBACK token. pinned_ is never set, so the outcome rests on
    // this one consumeToken.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ROLLBACK);
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      // The node holds only the ROLLBACK keyword.
      marker_.done(H2_ROLLBACK_TRANSACTION_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'runscript' 'from' string script_compression? cipher_password_clause? charset_clause?
  public static boolean runscript_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "runscript_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_RUNSCRIPT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // RUNSCRIPT and FROM are consumed together as the pinned pair.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, H2_RUNSCRIPT, H2_FROM);
    // After the pair the rule is committed, and RUNSCRIPT without FROM is rolled back.
    pinned_ = result_; // pin = 2
    // The source string is reported if missing, and the optional clauses are still tried after it.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1));
    // The three optional clauses are tried in a fixed order: compression, then cipher and
    // password, then charset. Their wrappers return true whether or not they match, so after the
    // pin the result depends on the string. Example: RUNSCRIPT FROM 'f' CHARSET 'x' COMPRESSION
    // ZIP matches CHARSET but leaves COMPRESSION ZIP unconsumed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, runscript_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, runscript_statement_4(builder_, level_ + 1)) && result_;
    // The last clause is not wrapped in report_error_.
    result_ = pinned_ && runscript_statement_5(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_RUNSCRIPT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // script_compression?
  private static boolean runscript_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "runscript_statement_3")) return false;
    // Return value ignored: the clause is optional, and a COMPRESSION followed by an unlisted
    // method rolls itself back.
    script_compression(builder_, level_ + 1);
    return true;
  }

  // cipher_password_clause?
  private static boolean runscript_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "runscript_statement_4")) return false;
    // cipher_password_clause is pinned on CIPHER. Once CIPHER is present its tokens stay consumed,
    // even if the rest is wrong.
    cipher_password_clause(builder_, level_ + 1);
    return true;
  }

  // charset_clause?
  private static boolean runscript_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "runscript_statement_5")) return false;
    // charset_clause is pinned on CHARSET and keeps that keyword even without a string.
    charset_clause(builder_, level_ + 1);
    return true;
  }

  // 'savepoint' savepoint_ref
  public static boolean savepoint_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_SAVEPOINT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SAVEPOINT);
    // The savepoint name is parsed with element type SQL_SAVEPOINT_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    // The pin follows the reference, so SAVEPOINT without a reference is rolled back entirely.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_SAVEPOINT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'compression'  ('deflate' | 'lzf'| 'zip' | 'gzip')
  static boolean script_compression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_compression")) return false;
    // Look-ahead on COMPRESSION keeps the optional wrappers from placing a marker when the clause
    // is absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_COMPRESSION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMPRESSION);
    // A method must follow. If it does not, the rollback also returns COMPRESSION to the stream,
    // so the enclosing optional wrapper sees it unconsumed.
    result_ = result_ && script_compression_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'deflate' | 'lzf'| 'zip' | 'gzip'
  private static boolean script_compression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_compression_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Four single-token methods, tried in the order DEFLATE, LZF, ZIP, GZIP.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DEFLATE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_LZF);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ZIP);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_GZIP);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'script' 'simple'? 'nodata'? 'nopasswords'? 'nosettings'? 'drop'? ('blocksize' number)?
  //          ('to' string script_compression? cipher_password_clause?)? charset_clause?
  public static boolean script_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_SCRIPT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SCRIPT);
    // script_statement_1 is optional and succeeds whether or not SIMPLE follows.
    result_ = result_ && script_statement_1(builder_, level_ + 1);
    // The pin therefore takes effect right after SCRIPT, and SCRIPT alone yields a
    // SCRIPT_STATEMENT node.
    pinned_ = result_; // pin = 2
    // Each optional piece is wrapped in report_error_. The wrappers return true unless the
    // recursion guard refuses, so an absent option is not reported.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_2(builder_, level_ + 1));
    // Options must appear in the order of the rule; one out of order is left for the caller.
    // Example: SCRIPT DROP NODATA consumes DROP, then finds NODATA where only BLOCKSIZE, TO or
    // CHARSET can still match.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, script_statement_7(builder_, level_ + 1)) && result_;
    // charset_clause comes last and is not wrapped in report_error_.
    result_ = pinned_ && script_statement_8(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_SCRIPT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'simple'?
  private static boolean script_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_SIMPLE);
    return true;
  }

  // 'nodata'?
  private static boolean script_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_NODATA);
    return true;
  }

  // 'nopasswords'?
  private static boolean script_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_NOPASSWORDS);
    return true;
  }

  // 'nosettings'?
  private static boolean script_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_4")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_NOSETTINGS);
    return true;
  }

  // 'drop'?
  private static boolean script_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, H2_DROP);
    return true;
  }

  // ('blocksize' number)?
  private static boolean script_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_6")) return false;
    // Return value ignored: BLOCKSIZE is optional.
    script_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // 'blocksize' number
  private static boolean script_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_BLOCKSIZE);
    // BLOCKSIZE needs a number. Without one, both are rolled back and BLOCKSIZE is left for the
    // caller.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ('to' string script_compression? cipher_password_clause?)?
  private static boolean script_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_7")) return false;
    // Return value ignored: the whole TO group is optional.
    script_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // 'to' string script_compression? cipher_password_clause?
  private static boolean script_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TO and the target string are required together. TO without a string rolls back the whole
    // group, TO included.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // The nested optional clauses follow the same order as in runscript_statement, compression
    // before cipher. Neither can make the group fail.
    result_ = result_ && script_statement_7_0_2(builder_, level_ + 1);
    result_ = result_ && script_statement_7_0_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // script_compression?
  private static boolean script_statement_7_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_7_0_2")) return false;
    // A COMPRESSION with no valid method after it rolls back and leaves the keyword unconsumed.
    script_compression(builder_, level_ + 1);
    return true;
  }

  // cipher_password_clause?
  private static boolean script_statement_7_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_7_0_3")) return false;
    // Pinned on CIPHER, so once CIPHER appears its tokens stay inside the TO group.
    cipher_password_clause(builder_, level_ + 1);
    return true;
  }

  // charset_clause?
  private static boolean script_statement_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "script_statement_8")) return false;
    // CHARSET sits outside the TO group, so it is accepted with or without a TO target.
    charset_clause(builder_, level_ + 1);
    return true;
  }

  // 'set' (system_set | variable_ref '='? simple_expression)
  public static boolean set_at_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_at_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SET);
    // The body is either a system option or a variable assignment.
    result_ = result_ && set_at_statement_1(builder_, level_ + 1);
    // The pin comes after the body, so SET followed by neither form is rolled back entirely.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_SET_AT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // system_set | variable_ref '='? simple_expression
  private static boolean set_at_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_at_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // System options are tried before the variable assignment, so input that fits both is read as
    // a system option. Example: SET MODE MYSQL matches system_set_19 and never reaches the
    // variable reference.
    result_ = system_set(builder_, level_ + 1);
    if (!result_) {
      // Reached only after every system option has failed and rolled back, so it starts on the
      // token right after SET.
      result_ = set_at_statement_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // variable_ref '='? simple_expression
  private static boolean set_at_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_at_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The target is parsed with element type SQL_VARIABLE_REFERENCE.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // The equals sign is optional, so the assignment matches with or without it.
    result_ = result_ && set_at_statement_1_1_1(builder_, level_ + 1);
    // A missing value rolls back the reference and the equals sign too.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // '='?
  private static boolean set_at_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_at_statement_1_1_1")) return false;
    // Optional H2_OP_EQ token; its absence does not fail the assignment.
    SqlGeneratedParserUtil.consumeToken(builder_, H2_OP_EQ);
    return true;
  }

  // 'show' ('schemas' | 'tables' ('from' schema_ref)?
  //                      | ('columns' 'from' table_ref ('from' schema_ref)?)
  //                  )
  public static boolean show_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_SHOW)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SHOW);
    // The body is one of the three SHOW forms.
    result_ = result_ && show_statement_1(builder_, level_ + 1);
    // The pin comes after the body, so SHOW with none of the three forms is rolled back.
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_SHOW_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // 'schemas' | 'tables' ('from' schema_ref)?
  //                      | ('columns' 'from' table_ref ('from' schema_ref)?)
  private static boolean show_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Three forms tried in order: SCHEMAS, then TABLES with an optional schema, then COLUMNS FROM
    // a table with an optional schema.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SCHEMAS);
    if (!result_) {
      result_ = show_statement_1_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = show_statement_1_2(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'tables' ('from' schema_ref)?
  private static boolean show_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TABLES alone is enough; the FROM schema part is optional.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TABLES);
    result_ = result_ && show_statement_1_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ('from' schema_ref)?
  private static boolean show_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_1_1")) return false;
    // Return value ignored: the schema qualifier is optional.
    show_statement_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // 'from' schema_ref
  private static boolean show_statement_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_FROM);
    // FROM without a schema reference is rolled back, so FROM is left to the caller.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ('columns' 'from' table_ref ('from' schema_ref)?)
  private static boolean show_statement_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // COLUMNS and FROM must both be present before the table reference. Example: SHOW COLUMNS FROM
    // t FROM s reads t as a table and s as a schema.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, H2_COLUMNS, H2_FROM);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && show_statement_1_2_3(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // ('from' schema_ref)?
  private static boolean show_statement_1_2_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_3")) return false;
    // Return value ignored: the second FROM is optional.
    show_statement_1_2_3_0(builder_, level_ + 1);
    return true;
  }

  // 'from' schema_ref
  private static boolean show_statement_1_2_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "show_statement_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_FROM);
    // FROM with no schema reference after it is rolled back.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // 'shutdown' (('immediately') | ('compact') | ('defrag'))?
  public static boolean shutdown_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, H2_SHUTDOWN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SHUTDOWN);
    // The mode keyword is optional, so SHUTDOWN alone pins and yields a SHUTDOWN_STATEMENT node.
    result_ = result_ && shutdown_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_)
    {
      marker_.rollbackTo();
    }
    else {
      marker_.done(H2_SHUTDOWN_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (('immediately') | ('compact') | ('defrag'))?
  private static boolean shutdown_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1")) return false;
    // Return value ignored: a missing or unknown mode consumes nothing.
    shutdown_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // ('immediately') | ('compact') | ('defrag')
  private static boolean shutdown_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "shutdown_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // One of IMMEDIATELY, COMPACT or DEFRAG, tried in that order; at most one is consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_IMMEDIATELY);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMPACT);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DEFRAG);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // The SET options: the alternatives system_set_0 .. system_set_33 below,
  // with the salt/hash form delegated to salt_hash_clause
  static boolean system_set(PsiBuilder builder_, int level_) {
    // No look-ahead check: the option list is reached from set_at_statement_1 on the token right
    // after SET.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Thirty-four alternatives in a fixed order; the first that matches wins and later ones are
    // not tried. Most begin with their own option keyword and fail on the first token otherwise.
    result_ = system_set_0(builder_, level_ + 1);
    if (!result_) {
      result_ = system_set_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_7(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_8(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_9(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_10(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_11(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_12(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_13(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_14(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_15(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_16(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_17(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_18(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_19(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_20(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_21(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_22(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_23(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_24(builder_, level_ + 1);
    }
    if (!result_) {
      // The salt and hash form is delegated to H2DdlParsing.salt_hash_clause at this position in
      // the order.
      result_ = H2DdlParsing.salt_hash_clause(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_26(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_27(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_28(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_29(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_30(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_31(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = system_set_32(builder_, level_ + 1);
    }
    if (!result_) {
      // The last alternative opens with a simple expression rather than a keyword. It is reached
      // only after every earlier option has failed and rolled back.
      result_ = system_set_33(builder_, level_ + 1);
    }
    if (!result_) {
      // When nothing matches, the rollback leaves the tokens after SET untouched for the
      // variable-assignment branch.
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_ALLOW_LITERALS (H2_NONE|H2_ALL|H2_NUMBERS)
  private static boolean system_set_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Each option keyword is consumed first.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ALLOW_LITERALS);
    // Exactly one of NONE, ALL or NUMBERS must follow. With none of them, the option keyword is
    // rolled back too.
    result_ = result_ && system_set_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_NONE|H2_ALL|H2_NUMBERS
  private static boolean system_set_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NONE, ALL and NUMBERS are single tokens tried in that order.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_NONE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ALL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_NUMBERS);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_AUTOCOMMIT (H2_TRUE|H2_ON|H2_FALSE|H2_OFF)
  private static boolean system_set_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Same pattern: the keyword is kept only if one of its values follows.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_AUTOCOMMIT);
    result_ = result_ && system_set_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_TRUE|H2_ON|H2_FALSE|H2_OFF
  private static boolean system_set_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Four accepted values, tried in the order TRUE, ON, FALSE, OFF.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TRUE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ON);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_FALSE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_OFF);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_CACHE_SIZE number
  private static boolean system_set_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric options share this shape: keyword, then parseNumber. A non-number after the keyword
    // rolls back the keyword as well.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CACHE_SIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_CLUSTER string
  private static boolean system_set_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The cluster option takes a string, parsed by parseString.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CLUSTER);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_COMPRESS_LOB (H2_NO|H2_LZF|H2_DEFLATE)
  private static boolean system_set_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keyword followed by NO, LZF or DEFLATE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMPRESS_LOB);
    result_ = result_ && system_set_4_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_NO|H2_LZF|H2_DEFLATE
  private static boolean system_set_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Three values tried in the order NO, LZF, DEFLATE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_NO);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_LZF);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DEFLATE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_DATABASE? H2_COLLATION (H2_OFF | identifier (H2_STRENGTH (H2_PRIMARY | H2_SECONDARY | H2_TERTIARY | H2_IDENTICAL))?)
  private static boolean system_set_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The optional DATABASE keyword comes first, so both DATABASE COLLATION ... and COLLATION ...
    // match.
    result_ = system_set_5_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2_COLLATION);
    // After COLLATION comes either OFF or a collation identifier; otherwise DATABASE and COLLATION
    // are rolled back too.
    result_ = result_ && system_set_5_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_DATABASE?
  private static boolean system_set_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_0")) return false;
    // Optional DATABASE: consumed if present, ignored otherwise.
    SqlGeneratedParserUtil.consumeToken(builder_, H2_DATABASE);
    return true;
  }

  // H2_OFF | identifier (H2_STRENGTH (H2_PRIMARY | H2_SECONDARY | H2_TERTIARY | H2_IDENTICAL))?
  private static boolean system_set_5_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // OFF is tried before the identifier, so OFF is never read as a collation name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_OFF);
    if (!result_) {
      result_ = system_set_5_2_1(builder_, level_ + 1);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // identifier (H2_STRENGTH (H2_PRIMARY | H2_SECONDARY | H2_TERTIARY | H2_IDENTICAL))?
  private static boolean system_set_5_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A collation identifier with an optional STRENGTH level.
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // STRENGTH without one of the four levels is rolled back and left unconsumed, while the
    // identifier stays matched.
    result_ = result_ && system_set_5_2_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (H2_STRENGTH (H2_PRIMARY | H2_SECONDARY | H2_TERTIARY | H2_IDENTICAL))?
  private static boolean system_set_5_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_2_1_1")) return false;
    // Return value ignored: the strength part is optional.
    system_set_5_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // H2_STRENGTH (H2_PRIMARY | H2_SECONDARY | H2_TERTIARY | H2_IDENTICAL)
  private static boolean system_set_5_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // STRENGTH is kept only when a level follows it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_STRENGTH);
    result_ = result_ && system_set_5_2_1_1_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_PRIMARY | H2_SECONDARY | H2_TERTIARY | H2_IDENTICAL
  private static boolean system_set_5_2_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_5_2_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Four levels, tried in the order PRIMARY, SECONDARY, TERTIARY, IDENTICAL.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_PRIMARY);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SECONDARY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TERTIARY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_IDENTICAL);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_DATABASE_EVENT_LISTENER string
  private static boolean system_set_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The event-listener option takes a string argument.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DATABASE_EVENT_LISTENER);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_DB_CLOSE_DELAY number
  private static boolean system_set_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; parseNumber must succeed or the keyword is rolled back.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DB_CLOSE_DELAY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_DEFAULT_TABLE_TYPE (H2_MEMORY|H2_CACHED)
  private static boolean system_set_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keyword followed by MEMORY or CACHED.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DEFAULT_TABLE_TYPE);
    result_ = result_ && system_set_8_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_MEMORY|H2_CACHED
  private static boolean system_set_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_8_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // MEMORY first, then CACHED.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_MEMORY);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_CACHED);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_EXCLUSIVE ('0'|'1'|'2')
  private static boolean system_set_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keyword followed by one of the literal values checked in system_set_9_1.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_EXCLUSIVE);
    result_ = result_ && system_set_9_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // '0'|'1'|'2'
  private static boolean system_set_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_9_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // These values are matched by token text rather than by element type. Only the texts 0, 1 and
    // 2 are accepted, and any other number rolls back the whole option.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, "1");
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, "2");
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_IGNORECASE (H2_TRUE | H2_FALSE)
  private static boolean system_set_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This option accepts only TRUE or FALSE, unlike AUTOCOMMIT, which also accepts ON and OFF.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_IGNORECASE);
    result_ = result_ && system_set_10_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_TRUE | H2_FALSE
  private static boolean system_set_10_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_10_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRUE first, then FALSE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TRUE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_FALSE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_LOG number
  private static boolean system_set_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option, same keyword-then-number pattern.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_LOG);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_LOCK_MODE number
  private static boolean system_set_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; the number is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_LOCK_MODE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_LOCK_TIMEOUT number
  private static boolean system_set_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_13")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option. The same keyword also appears after an expression in system_set_33, which
    // comes later in the order.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_LOCK_TIMEOUT);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_MAX_LENGTH_INPLACE_LOB number
  private static boolean system_set_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; the number is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_MAX_LENGTH_INPLACE_LOB);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_MAX_LOG_SIZE number
  private static boolean system_set_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; the number is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_MAX_LOG_SIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_MAX_MEMORY_ROWS number
  private static boolean system_set_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; the number is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_MAX_MEMORY_ROWS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_MAX_MEMORY_UNDO number
  private static boolean system_set_17(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; the number is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_MAX_MEMORY_UNDO);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_MAX_OPERATION_MEMORY number
  private static boolean system_set_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; the number is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_MAX_OPERATION_MEMORY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_MODE (H2_REGULAR | H2_DB2 | H2_DERBY | H2_HSQLDB | H2_MSSQLSERVER | H2_MYSQL | H2_ORACLE | H2_POSTGRESQL)
  private static boolean system_set_19(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keyword followed by one of eight mode names.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_MODE);
    result_ = result_ && system_set_19_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_REGULAR | H2_DB2 | H2_DERBY | H2_HSQLDB | H2_MSSQLSERVER | H2_MYSQL | H2_ORACLE | H2_POSTGRESQL
  private static boolean system_set_19_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_19_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Eight mode names in a fixed order, each one token. An unlisted name rolls back the option
    // keyword too.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_REGULAR);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DB2);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_DERBY);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_HSQLDB);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_MSSQLSERVER);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_MYSQL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_ORACLE);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_POSTGRESQL);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_MULTI_THREADED ('0' | '1')
  private static boolean system_set_20(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_20")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keyword followed by the text 0 or 1.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_MULTI_THREADED);
    result_ = result_ && system_set_20_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // '0' | '1'
  private static boolean system_set_20_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_20_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Matched by token text; 2 or any other number is not accepted here.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, "1");
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_OPTIMIZE_REUSE_RESULTS ('0' | '1')
  private static boolean system_set_21(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_21")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keyword followed by the text 0 or 1.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_OPTIMIZE_REUSE_RESULTS);
    result_ = result_ && system_set_21_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // '0' | '1'
  private static boolean system_set_21_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_21_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Matched by token text, as in system_set_20_1.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, "1");
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_PASSWORD string
  private static boolean system_set_22(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_22")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keyword followed by a string argument.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_PASSWORD);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_QUERY_TIMEOUT number
  private static boolean system_set_23(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_23")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; the number is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_QUERY_TIMEOUT);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_REFERENTIAL_INTEGRITY (H2_TRUE|H2_FALSE)
  private static boolean system_set_24(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_24")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keyword followed by TRUE or FALSE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_REFERENTIAL_INTEGRITY);
    result_ = result_ && system_set_24_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_TRUE|H2_FALSE
  private static boolean system_set_24_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_24_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // TRUE first, then FALSE.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TRUE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_FALSE);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_SCHEMA_SEARCH_PATH schema_ref (H2_COMMA schema_ref)*
  private static boolean system_set_26(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_26")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // At least one schema reference is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SCHEMA_SEARCH_PATH);
    // References use element type SQL_SCHEMA_REFERENCE.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // Any number of further schemas follows, each after a comma. Example: a, b, c runs the loop
    // twice.
    result_ = result_ && system_set_26_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (H2_COMMA schema_ref)*
  private static boolean system_set_26_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_26_2")) return false;
    // Zero-progress guard, as in the other list loops.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!system_set_26_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "system_set_26_2");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero extra schemas is a valid match.
    return true;
  }

  // H2_COMMA schema_ref
  private static boolean system_set_26_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_26_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A trailing comma without a schema is rolled back and left unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_SCHEMA schema_ref
  private static boolean system_set_27(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_27")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Keyword followed by a single schema reference.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_THROTTLE number
  private static boolean system_set_28(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_28")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; the number is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_THROTTLE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // (H2_TRACE_LEVEL_FILE|H2_TRACE_LEVEL_SYSTEM_OUT) number
  private static boolean system_set_29(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_29")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Either trace-level keyword, then a number. The keyword choice is a separate helper so both
    // keywords share the number parse.
    result_ = system_set_29_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_TRACE_LEVEL_FILE|H2_TRACE_LEVEL_SYSTEM_OUT
  private static boolean system_set_29_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_29_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // File trace level first, then the system-out trace level.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TRACE_LEVEL_FILE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TRACE_LEVEL_SYSTEM_OUT);
    }
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_TRACE_MAX_FILE_SIZE number
  private static boolean system_set_30(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_30")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; the number is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_TRACE_MAX_FILE_SIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_UNDO_LOG number
  private static boolean system_set_31(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_31")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; the number is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_UNDO_LOG);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // H2_WRITE_DELAY number
  private static boolean system_set_32(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_32")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Numeric option; the number is required.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, H2_WRITE_DELAY);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

  // simple_expression H2_LOCK_TIMEOUT number
  private static boolean system_set_33(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_33")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Starts with a simple expression, then LOCK_TIMEOUT and a number. If any part fails, the
    // expression is rolled back too.
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, H2_LOCK_TIMEOUT);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    } else {
      marker_.drop();
    }
    return result_;
  }

}
