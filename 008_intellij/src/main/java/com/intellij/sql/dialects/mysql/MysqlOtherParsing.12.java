package com.intellij.sql.dialects.mysql;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class MysqlOtherParsing {
  static boolean variable_assignment_list(PsiBuilder builder_, int level_) {
    // Every rule begins with the recursion guard. When the guard refuses, the rule returns false
    // before opening a marker, so no input is consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = variable_assignment(builder_, level_ + 1);
    pinned_ = result_;
    // The tail is tried only after a first assignment; an empty list fails and rolls back to the
    // starting position.
    result_ = result_ && variable_assignment_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      // Rolling back here undoes everything consumed since mark(), so the caller's next
      // alternative starts at the same position.
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    // Once the first assignment has parsed, the list is pinned, so the method reports success even
    // if a later part fails and keeps the consumed tokens instead of rolling them back.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean variable_assignment_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!variable_assignment_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // An iteration that succeeded without advancing the offset would repeat forever. The loop
      // stops there, and the helper is told about the empty match.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "variable_assignment_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero extra items is valid, so the tail never fails on its own.
    return true;
  }

  private static boolean variable_assignment_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    // The comma pins the item. "a = 1," with nothing after the comma still returns true with the
    // comma consumed, and the next pass through the loop ends it.
    pinned_ = result_;
    result_ = result_ && variable_assignment(builder_, level_ + 1);
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  private static boolean variable_assignment_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A scope prefix is mandatory here. A bare name without GLOBAL, SESSION, LOCAL or an @@ form
    // does not match this branch.
    result_ = variable_scope_prefix(builder_, level_ + 1);
    result_ = result_ && variable_assignment_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean variable_assignment_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // A known system variable assignment is tried before the generic name, assign_op, value form.
    // The generic form is only a fallback, for example GLOBAL some_name followed by an assign_op
    // and a value.
    result_ = known_system_var_assignment(builder_, level_ + 1);
    if (!result_) result_ = variable_assignment_0_1_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean variable_assignment_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_assignment_0_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && assign_op(builder_, level_ + 1);
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean variable_scope_prefix(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_scope_prefix")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_GLOBAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SESSION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LOCAL);
    // The @@ forms are matched by token text and need a following DOT. "@@global" without the dot
    // rolls back and fails the whole prefix.
    if (!result_) result_ = variable_scope_prefix_3(builder_, level_ + 1);
    if (!result_) result_ = variable_scope_prefix_4(builder_, level_ + 1);
    if (!result_) result_ = variable_scope_prefix_5(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean variable_scope_prefix_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_scope_prefix_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: "@@global . max_x" consumes "@@global" and the DOT, leaving the name for the
    // caller.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@@global");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DOT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean variable_scope_prefix_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_scope_prefix_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@@session");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DOT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean variable_scope_prefix_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_scope_prefix_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "@@local");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DOT);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean with_read_lock(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_read_lock")) return false;
    // Optional clause: either WITH READ LOCK is consumed as a whole or nothing is, and the rule
    // still succeeds.
    with_read_lock_0(builder_, level_ + 1);
    return true;
  }

  private static boolean with_read_lock_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "with_read_lock_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_WITH, MYSQL_READ, MYSQL_LOCK);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  public static boolean xa_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement")) return false;
    // This cheap look-ahead rejects input that does not start with XA before a marker or error
    // section is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_XA)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_XA);
    result_ = result_ && xa_statement_inner(builder_, level_ + 1);
    // Pinned is set only after the inner part has also matched, so it always equals result_. Any
    // failure rolls back even the XA keyword, and no MYSQL_XA_STATEMENT node is left behind.
    pinned_ = result_;
    if (!result_ && !pinned_) {
      marker_.rollbackTo();
    }
    else {
      marker_.done(MYSQL_XA_STATEMENT);
    }
    // The XA_STATEMENT node is completed before the error section closes, so recording in that
    // section sees the finished node.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // Alternatives are tried in order, and each failed one rolls back before the next. RECOVER is
  // the only form without an xid.
  static boolean xa_statement_inner(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xa_statement_inner_0(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_1(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_2(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_3(builder_, level_ + 1);
    if (!result_) result_ = xa_statement_inner_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RECOVER);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // START or BEGIN, an xid, then an optional JOIN or RESUME.
    result_ = xa_statement_inner_0_0(builder_, level_ + 1);
    result_ = result_ && xid(builder_, level_ + 1);
    result_ = result_ && xa_statement_inner_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_START);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_BEGIN);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_0_2")) return false;
    xa_statement_inner_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean xa_statement_inner_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_JOIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RESUME);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_END);
    // END xid, optionally followed by SUSPEND, which may itself be followed by FOR MIGRATE.
    result_ = result_ && xid(builder_, level_ + 1);
    result_ = result_ && xa_statement_inner_1_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_1_2")) return false;
    xa_statement_inner_1_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean xa_statement_inner_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_SUSPEND);
    // FOR MIGRATE is accepted only after SUSPEND, never straight after the xid.
    result_ = result_ && xa_statement_inner_1_2_0_1(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_1_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_1_2_0_1")) return false;
    xa_statement_inner_1_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean xa_statement_inner_1_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_1_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_FOR, MYSQL_MIGRATE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_PREPARE);
    result_ = result_ && xid(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMIT);
    // COMMIT xid, optionally followed by ONE PHASE. PREPARE and ROLLBACK take only the xid.
    result_ = result_ && xid(builder_, level_ + 1);
    result_ = result_ && xa_statement_inner_3_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_3_2")) return false;
    xa_statement_inner_3_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean xa_statement_inner_3_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_3_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_ONE, MYSQL_PHASE);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xa_statement_inner_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xa_statement_inner_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ROLLBACK);
    result_ = result_ && xid(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  // xid is one to three parts: a string, an optional second string, and an optional number that
  // may follow only the second string. Example: 'g1', 'b1', 7.
  public static boolean xid(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xid")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<xid>");
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && xid_1(builder_, level_ + 1);
    // A matched xid becomes a MYSQL_GENERIC_ELEMENT node. On failure the marker rolls back, so no
    // partial node remains.
    if (result_) {
      marker_.done(MYSQL_GENERIC_ELEMENT);
    }
    else {
      marker_.rollbackTo();
    }
    // Pinned is passed as false, so a failed xid is a plain failure and callers such as PREPARE
    // roll back as well.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  private static boolean xid_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xid_1")) return false;
    xid_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean xid_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xid_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // The numeric third part is tried only after ", string". "'g1', 5" leaves ", 5" unconsumed,
    // and the xid is just 'g1'.
    result_ = result_ && xid_1_0_2(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  private static boolean xid_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xid_1_0_2")) return false;
    xid_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean xid_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xid_1_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    // If the comma is present but no number follows, the comma is given back and the xid ends
    // after the second string.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }

  static boolean zero_one(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "zero_one")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Matches a token whose text is exactly "0" or "1". Any other number fails without consuming
    // input.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "0");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "1");
    if (!result_) {
      marker_.rollbackTo();
    }
    else {
      marker_.drop();
    }
    return result_;
  }
}
