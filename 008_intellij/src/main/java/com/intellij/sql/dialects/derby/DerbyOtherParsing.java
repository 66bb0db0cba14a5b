/*
 * Recursive-descent rules for Derby's LOCK TABLE and SET statements, each taking the shared
 * PsiBuilder and a nesting depth that grows by one per nested call. other_statement tries
 * lock_table_statement, then set_statement. set_statement consumes SET and hands off to
 * set_statement_body, which tries its alternatives in turn: ROLE, then CURRENT SQLID, then an
 * optional CURRENT followed by ISOLATION or SCHEMA. Every rule opens a marker before consuming
 * anything. On failure it rolls back, so the builder position is unchanged and the caller can try
 * its next alternative. On success it drops the marker, or completes it as a named node.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;

public class DerbyOtherParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyOtherParsing");

  // isolation_type: UR | DIRTY READ | READ UNCOMMITTED | CS | READ COMMITTED | CURSOR STABILITY | RS | RR | REPEATABLE READ | SERIALIZABLE | RESET
  static boolean isolation_type(PsiBuilder builder_, int level_) {
    // The recursion guard runs before any marker is opened or token consumed, so returning false
    // here leaves the builder exactly where the caller had it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_type")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Alternatives are tried in written order and the first match wins. Both READ UNCOMMITTED and
    // READ COMMITTED start with READ, so each pair rule has to undo its own partial match. For
    // example, with "READ COMMITTED", isolation_type_2 consumes READ, fails on COMMITTED, and
    // rolls back. isolation_type_4 then matches from the same position.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_UR);
    if (!result_) result_ = isolation_type_1(builder_, level_ + 1);
    if (!result_) result_ = isolation_type_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_CS);
    if (!result_) result_ = isolation_type_4(builder_, level_ + 1);
    if (!result_) result_ = isolation_type_5(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RR);
    if (!result_) result_ = isolation_type_8(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_SERIALIZABLE);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RESET);
    }
    // drop keeps the consumed keywords without creating a node, so the isolation keywords become
    // flat children of whichever node the caller completes.
    if (result_) {
      marker_.drop();
    }
    else {
      // Rolling back restores the position, so a failed isolation_type consumes nothing.
      // set_statement_body_2_1_0 can then fail cleanly as well.
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean isolation_type_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_type_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Both DIRTY and READ are required. If READ does not follow, the rollback below un-consumes
    // the lone DIRTY.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_DIRTY, DERBY_READ);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean isolation_type_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_type_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_READ, DERBY_UNCOMMITTED);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean isolation_type_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_type_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_READ, DERBY_COMMITTED);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean isolation_type_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_type_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_CURSOR, DERBY_STABILITY);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean isolation_type_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "isolation_type_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // REPEATABLE must be followed by READ, or nothing is consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_REPEATABLE, DERBY_READ);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // lock_table_statement: LOCK TABLE table_reference IN (SHARE | EXCLUSIVE) MODE
  public static boolean lock_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement")) return false;
    // This cheap look-ahead rejects input that does not begin with LOCK before a marker or error
    // section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_LOCK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The section opened here is closed by exitErrorRecordingSection at the end. Both calls must
    // stay paired on every path that gets past the look-ahead.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Matching LOCK TABLE pins the rule. From then on it reports errors for the later parts
    // instead of rolling back, and still completes a DERBY_LOCK_TABLE_STATEMENT node.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, DERBY_LOCK, DERBY_TABLE); pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
                             SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // result_ is placed last in each conjunction. Because of that, IN, the mode and MODE are still
    // attempted after an earlier part has failed, while pinned_ stops them when LOCK TABLE itself
    // did not match.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
              SqlGeneratedParserUtil.consumeToken(builder_, DERBY_IN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
              lock_table_statement_4(builder_, level_ + 1)) && result_;
    // MODE is consumed without report_error_. For "LOCK TABLE t IN ROW MODE", the mode alternative
    // fails on ROW and is reported, result_ becomes false, but pinned_ is true, so the node is
    // still completed.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_MODE) && result_;
    if (result_ || pinned_) {
      marker_.done(DERBY_LOCK_TABLE_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement returns true even when incomplete. Callers such as other_statement
    // therefore stop trying other statement kinds once LOCK TABLE has been seen.
    return result_ || pinned_;
  }

  // SHARE | EXCLUSIVE
  private static boolean lock_table_statement_4(PsiBuilder builder_, int level_) {
    // SHARE is tried first, then EXCLUSIVE. Any other token makes this fail without consuming
    // anything.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_SHARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_EXCLUSIVE);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // other_statement: lock_table_statement | set_statement
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    // If the next token is neither LOCK nor SET, the early exit depends on replaceVariants, which
    // is given the "<other statement>" label. Input that starts with LOCK or SET always goes on to
    // the full parse.
    if ((!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_LOCK))
       &&  (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_SET)) &&
       SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<other statement>")
       ) return false;
    boolean result_ = false;
    // The start offset is used below to tell whether the child rule completed a node that begins
    // exactly where this rule began.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    // lock_table_statement is tried first. If it fails, it has consumed nothing, so set_statement
    // starts from the same position.
    result_ = lock_table_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    // The child's own node is kept unwrapped when it starts at start_ and its type extends
    // DERBY_OTHER_STATEMENT. Otherwise a successful parse is wrapped in a new
    // DERBY_OTHER_STATEMENT node. This avoids nesting an other-statement inside another one.
    LighterASTNode last_ = result_ ? builder_.getLatestDoneMarker() : null;
    if (last_ != null && last_.getStartOffset() == start_ &&
        DerbyGeneratedParser.type_extends_(last_.getTokenType(), DERBY_OTHER_STATEMENT)) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(DERBY_OTHER_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // This rule is never pinned, so false is passed as the pinned flag. The returned value is
    // simply whether either statement matched.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // schema_or_string: USER | string | schema_reference
  static boolean schema_or_string(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_or_string")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // USER is tried before the string and schema-reference alternatives, so it is consumed as the
    // keyword rather than parsed as a schema name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // set_statement: SET set_statement_body
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // If the next token is SET, this consumes it.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_SET);
    result_ = result_ && set_statement_body(builder_, level_ + 1);
    // pinned_ is only set after the body has also matched, so it always equals result_. For "SET
    // FOO", SET is consumed and the body fails. The marker then rolls back and the method returns
    // false, leaving SET unconsumed for the caller.
    pinned_ = result_;
    if (result_ || pinned_) {
      marker_.done(DERBY_SET_STATEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // set_statement_body: ROLE (NONE | string | role_reference) | CURRENT SQLID [equal] schema_or_string | [CURRENT] (ISOLATION [equal] isolation_type | SCHEMA [equal] schema_or_string)
  static boolean set_statement_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // For "SET CURRENT SCHEMA APP", set_statement_body_0 fails on ROLE. set_statement_body_1
    // consumes CURRENT, fails on SQLID and rolls back. set_statement_body_2 then takes CURRENT as
    // optional and matches SCHEMA APP.
    result_ = set_statement_body_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_body_1(builder_, level_ + 1);
    if (!result_) result_ = set_statement_body_2(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ROLE (NONE | string | role_reference)
  private static boolean set_statement_body_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ROLE);
    // After ROLE, exactly one of NONE, a string literal or a role reference must follow. If none
    // does, ROLE is rolled back too.
    result_ = result_ && set_statement_body_0_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // NONE | string | role_reference
  private static boolean set_statement_body_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // NONE is checked before the role reference, so it is taken as the keyword rather than parsed
    // as a role name.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_NONE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // CURRENT SQLID [equal] schema_or_string
  private static boolean set_statement_body_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CURRENT must be followed directly by SQLID. Otherwise this alternative rolls back, and
    // set_statement_body_2 gets to try CURRENT ISOLATION or CURRENT SCHEMA.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_CURRENT, DERBY_SQLID);
    result_ = result_ && set_statement_body_1_2(builder_, level_ + 1);
    result_ = result_ && schema_or_string(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [equal]
  private static boolean set_statement_body_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body_1_2")) return false;
    // The '=' is optional: the consume result is ignored and the rule always succeeds. Both "SET
    // CURRENT SQLID = APP" and "SET CURRENT SQLID APP" therefore reach schema_or_string.
    SqlGeneratedParserUtil.consumeToken(builder_, DERBY_OP_EQ);
    return true;
  }

  // [CURRENT] (ISOLATION [equal] isolation_type | SCHEMA [equal] schema_or_string)
  private static boolean set_statement_body_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = set_statement_body_2_0(builder_, level_ + 1);
    result_ = result_ && set_statement_body_2_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [CURRENT]
  private static boolean set_statement_body_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body_2_0")) return false;
    // The optional CURRENT always succeeds, so the ISOLATION/SCHEMA choice decides whether
    // set_statement_body_2 matches. If that choice fails, the outer marker also un-consumes
    // CURRENT.
    SqlGeneratedParserUtil.consumeToken(builder_, DERBY_CURRENT);
    return true;
  }

  // ISOLATION [equal] isolation_type | SCHEMA [equal] schema_or_string
  private static boolean set_statement_body_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ISOLATION and SCHEMA are distinct leading keywords, so at most one of these two alternatives
    // can consume tokens.
    result_ = set_statement_body_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = set_statement_body_2_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ISOLATION [equal] isolation_type
  private static boolean set_statement_body_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ISOLATION);
    result_ = result_ && set_statement_body_2_1_0_1(builder_, level_ + 1);
    // For "ISOLATION = READ COMMITTED", the keyword and '=' are consumed, then isolation_type
    // matches READ COMMITTED. If the isolation value is unknown, ISOLATION and '=' are rolled
    // back.
    result_ = result_ && isolation_type(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [equal]
  private static boolean set_statement_body_2_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body_2_1_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DERBY_OP_EQ);
    return true;
  }

  // SCHEMA [equal] schema_or_string
  private static boolean set_statement_body_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_SCHEMA);
    result_ = result_ && set_statement_body_2_1_1_1(builder_, level_ + 1);
    // schema_or_string accepts USER, a string literal or a schema reference after SCHEMA and the
    // optional '='.
    result_ = result_ && schema_or_string(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // [equal]
  private static boolean set_statement_body_2_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement_body_2_1_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DERBY_OP_EQ);
    return true;
  }

}
