/*
 * Recursive-descent rules that parse SQL-92 cursor, transaction, connection, session, descriptor
 * and dynamic-statement commands into PsiBuilder markers. other_statement is the entry point: it
 * tries each public statement rule in a fixed order, and those rules descend into numbered private
 * helpers and shared name rules such as cursor_name, descriptor_name and sql_statement_name. The
 * shared state is the PsiBuilder's token position and its open markers. A failing unpinned rule
 * rolls its marker back, so the next alternative starts from the same token. Statement rules pin
 * after their leading keywords; once pinned they keep parsing the rest, record errors, and report
 * success to their caller.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Only static rule methods live here. Each takes the shared builder and the current depth, passes
 * level_ + 1 to nested rules, and gives up when recursion_guard_ returns false. Helpers with
 * numeric suffixes each handle one grouped or optional piece of their parent rule. Optional pieces
 * return true whether or not anything was consumed.
 */
public class Sql92OtherParsing {
  public static Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sql92.Sql92OtherParsing");

  /**
   * Parses ALLOCATE, an optional global_local, an expression, optional INSENSITIVE and SCROLL,
   * then CURSOR FOR and cursor_name, and closes the node as SQL92_ALLOCATE_CURSOR_STATEMENT.
   * allocate_cursor_statement_1 returns true whenever its guard passes, so the second-element pin
   * is reached as soon as ALLOCATE is consumed. From then on the rule closes its node and returns
   * true even if later parts fail. For that reason other_statement must try the ALLOCATE
   * DESCRIPTOR form before this one, or that form could never be reached.
   */
  public static boolean allocate_cursor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement")) return false;
    // This lookahead returns before any marker or error section is opened, so nothing has to be
    // closed on this path.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_ALLOCATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Every path below reaches the matching exitErrorRecordingSection call, because the method has
    // no return between the two.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ALLOCATE);
    result_ = result_ && allocate_cursor_statement_1(builder_, level_ + 1);
    // pinned_ is true only if ALLOCATE was consumed and the optional qualifier helper passed its
    // guard. It then decides both how the marker ends and what the caller sees.
    pinned_ = result_; // pin = 2
    // This first step after the pin still checks result_, which the pin guarantees is true here. A
    // failed expression is passed through report_error_ and leaves result_ false.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0));
    // pinned_ is tested before the call and result_ after it, so each remaining part is still
    // attempted after an earlier one failed. Example: if the expression fails, INSENSITIVE,
    // SCROLL, CURSOR FOR and cursor_name are each still tried at the current position and consumed
    // if they match. result_ stays false through to the end.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, allocate_cursor_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, allocate_cursor_statement_4(builder_, level_ + 1)) && result_;
    // CURSOR and FOR are handled as one consumeTokens sequence, and a failure there is routed
    // through report_error_ like the expression above.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Sql92Types.SQL92_CURSOR, Sql92Types.SQL92_FOR)) && result_;
    // cursor_name is the last part and is not wrapped in report_error_; its result is simply
    // combined with result_.
    result_ = pinned_ && cursor_name(builder_, level_ + 1) && result_;
    // Rolls back only when nothing pinned. A pinned parse keeps its marker and is closed as a
    // statement node even when later parts failed, so the tree still holds the partial statement.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_ALLOCATE_CURSOR_STATEMENT);
    }
    // The error section's answer replaces result_. Returning result_ || pinned_ means a pinned but
    // incomplete statement still counts as matched, which stops other_statement from trying later
    // alternatives at this position.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // global_local
  private static boolean allocate_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement_1")) return false;
    // The global_local result is ignored, which makes the qualifier optional. Returning true here
    // is what lets the parent pin right after ALLOCATE.
    Sql92DdlParsing.global_local(builder_, level_ + 1);
    return true;
  }

  // insensitive
  private static boolean allocate_cursor_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement_3")) return false;
    // INSENSITIVE is consumed when it is the next token. The helper returns true either way, so
    // its absence is never an error.
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INSENSITIVE);
    return true;
  }

  // scroll
  private static boolean allocate_cursor_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_cursor_statement_4")) return false;
    // Same optional pattern as INSENSITIVE: SCROLL is taken if present, and true is returned
    // regardless.
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SCROLL);
    return true;
  }

  /**
   * Parses ALLOCATE DESCRIPTOR descriptor_name with an optional WITH MAX expression, closed as
   * SQL92_ALLOCATE_DESCRIPTOR_STATEMENT. It shares the ALLOCATE lead with
   * allocate_cursor_statement. When the token after ALLOCATE is not DESCRIPTOR, result_ and
   * pinned_ stay false and the marker rolls back to ALLOCATE, so other_statement can go on to the
   * cursor form.
   */
  public static boolean allocate_descriptor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_descriptor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_ALLOCATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Both keywords go through one consumeTokens call with pin argument 2. pinned_ is taken from
    // that call's result, so the rule pins only when ALLOCATE and DESCRIPTOR both matched.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Sql92Types.SQL92_ALLOCATE, Sql92Types.SQL92_DESCRIPTOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, descriptor_name(builder_, level_ + 1));
    // allocate_descriptor_statement_3 returns true whenever its guard passes, so after a valid
    // descriptor_name the statement is complete with or without WITH MAX. It is still called when
    // descriptor_name failed, because pinned_ is checked first.
    result_ = pinned_ && allocate_descriptor_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_ALLOCATE_DESCRIPTOR_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [with max expression]
  private static boolean allocate_descriptor_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_descriptor_statement_3")) return false;
    allocate_descriptor_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // with max expression
  private static boolean allocate_descriptor_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "allocate_descriptor_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_WITH, Sql92Types.SQL92_MAX);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // WITH MAX and its expression are all-or-nothing. If the expression fails, the marker also
    // gives back WITH and MAX, and the optional wrapper still returns true, leaving those tokens
    // for the caller.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parameter_reference (comma parameter_reference)*
  static boolean argument_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && argument_list_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (comma parameter_reference)*
  private static boolean argument_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_list_1")) return false;
    // offset_ tracks progress between iterations. Example: for ', :a , :b', the first pass
    // consumes ', :a', the second ', :b', and the third fails on the following token, ending the
    // loop with true. If an iteration succeeds without moving the offset,
    // empty_element_parsed_guard_ is called and the loop stops instead of repeating forever.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!argument_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "argument_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    // Zero repetitions is acceptable, so once past the guard this helper always succeeds.
    return true;
  }

  // comma parameter_reference
  private static boolean argument_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "argument_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins this element. A trailing comma with no reference after it stays consumed, and
    // the element still returns true through result_ || pinned_. The loop sees progress, and its
    // next attempt fails on whatever follows.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses CLOSE cursor_name into SQL92_CLOSE_CURSOR_STATEMENT. The pin sits on the last element,
   * so pinned_ equals result_. CLOSE without a usable cursor_name is never pinned, and the whole
   * attempt rolls back, leaving CLOSE unconsumed.
   */
  public static boolean close_cursor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "close_cursor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_CLOSE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CLOSE);
    result_ = result_ && cursor_name(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_CLOSE_CURSOR_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses COMMIT with an optional WORK. commit_statement_1 succeeds whenever its guard passes, so
   * COMMIT alone is already a complete, pinned statement closed as SQL92_COMMIT_STATEMENT.
   */
  public static boolean commit_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_COMMIT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMIT);
    result_ = result_ && commit_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_COMMIT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [work]
  private static boolean commit_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_statement_1")) return false;
    // WORK is consumed if it is the next token; the helper reports true either way.
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_WORK);
    return true;
  }

  /**
   * Parses CONNECT TO connection_target. The keyword pair pins the rule. If connection_target then
   * fails, the marker is still closed as SQL92_CONNECT_STATEMENT and the method returns true with
   * result_ false inside. Only a failure on the pair itself leads to a rollback.
   */
  public static boolean connect_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connect_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_CONNECT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Sql92Types.SQL92_CONNECT, Sql92Types.SQL92_TO);
    pinned_ = result_; // pin = 2
    result_ = result_ && connection_target(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_CONNECT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // default | expression [as expression] [user user_reference]
  static boolean connection_target(PsiBuilder builder_, int level_) {
    // DEFAULT is checked first as a single token, and the expression form is tried only if it is
    // absent. If both fail, the marker restores the position and false is returned.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DEFAULT);
    if (!result_) result_ = connection_target_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // expression [as expression] [user user_reference]
  private static boolean connection_target_1(PsiBuilder builder_, int level_) {
    // Only the leading expression is required; the AS and USER wrappers return true whether or not
    // they match. Example: for 'db1' AS c1 USER u1, the expression takes 'db1', then AS c1 and
    // USER u1 are consumed in that order. Written as USER u1 AS c1, the AS part would be left
    // unconsumed, because AS is tried before USER.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && connection_target_1_1(builder_, level_ + 1);
    result_ = result_ && connection_target_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [as expression]
  private static boolean connection_target_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target_1_1")) return false;
    connection_target_1_1_0(builder_, level_ + 1);
    return true;
  }

  // as expression
  private static boolean connection_target_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_AS);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    // AS without a following expression is rolled back, so the AS token is left in place rather
    // than consumed on its own.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [user user_reference]
  private static boolean connection_target_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target_1_2")) return false;
    connection_target_1_2_0(builder_, level_ + 1);
    return true;
  }

  // user user_reference
  private static boolean connection_target_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "connection_target_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_USER);
    // parseReference builds the user name as a SQL_USER_REFERENCE element. If it fails, USER is
    // rolled back too.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // all
  // | constraint_reference (comma constraint_reference)*
  static boolean constraint_list(PsiBuilder builder_, int level_) {
    // ALL is tried first as one keyword. Otherwise at least one constraint reference is required,
    // with further ones after commas.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ALL);
    if (!result_) result_ = constraint_list_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // constraint_reference (comma constraint_reference)*
  private static boolean constraint_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_list_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The first constraint reference pins this alternative. Once one reference parses, the list
    // counts as matched even if a later comma element is incomplete.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && constraint_list_1_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // (comma constraint_reference)*
  private static boolean constraint_list_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_list_1_1")) return false;
    // Same progress-tracking loop as the parameter list: each pass must move the offset, and zero
    // passes still returns true.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!constraint_list_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "constraint_list_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma constraint_reference
  private static boolean constraint_list_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_list_1_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // The comma pins this element, so a comma with no constraint reference after it stays consumed
    // and returns true, although result_ alone is false.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.drop();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Tries a qualified expression, then a bare expression, then a cursor reference, and keeps the
   * first that matches. The reference form is reached only when parseSimpleExpression fails at the
   * current token. If all three fail, the outer marker restores the position.
   */
  static boolean cursor_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = cursor_name_0(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // global_local expression
  private static boolean cursor_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "cursor_name_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Here the qualifier is required, since global_local's result feeds result_. Without a
    // qualifier this alternative fails and rolls back, and cursor_name moves on to the bare
    // expression.
    result_ = Sql92DdlParsing.global_local(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Parses DEALLOCATE DESCRIPTOR descriptor_name into SQL92_DEALLOCATE_DESCRIPTOR_STATEMENT,
   * pinned on the keyword pair. DEALLOCATE followed by anything other than DESCRIPTOR rolls back,
   * which lets other_statement try deallocate_prepared_statement later. Once pinned, a failed
   * descriptor_name still yields a closed node and a true return.
   */
  public static boolean deallocate_descriptor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_descriptor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_DEALLOCATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Sql92Types.SQL92_DEALLOCATE, Sql92Types.SQL92_DESCRIPTOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && descriptor_name(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_DEALLOCATE_DESCRIPTOR_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses DEALLOCATE PREPARE sql_statement_name into SQL92_DEALLOCATE_PREPARED_STATEMENT, pinned
   * on the keyword pair. other_statement tries it as the second DEALLOCATE form, after the
   * DESCRIPTOR form has rolled back.
   */
  public static boolean deallocate_prepared_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "deallocate_prepared_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_DEALLOCATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Sql92Types.SQL92_DEALLOCATE, Sql92Types.SQL92_PREPARE);
    pinned_ = result_; // pin = 2
    result_ = result_ && sql_statement_name(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_DEALLOCATE_PREPARED_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses DESCRIBE, an optional INPUT or OUTPUT, sql_statement_name and a
   * using_descriptor_clause, closed as SQL92_DESCRIBE_STATEMENT. describe_statement_1 always
   * succeeds past its guards, so the rule pins right after DESCRIBE.
   */
  public static boolean describe_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "describe_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_DESCRIBE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DESCRIBE);
    result_ = result_ && describe_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, sql_statement_name(builder_, level_ + 1));
    // The using clause is required, and it is still attempted when the statement name failed,
    // since pinned_ is tested before the call.
    result_ = pinned_ && using_descriptor_clause(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_DESCRIBE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // input | [output]
  private static boolean describe_statement_1(PsiBuilder builder_, int level_) {
    // The second alternative is optional, so this helper succeeds with INPUT, with OUTPUT or with
    // neither. INPUT is checked first; when it is absent, OUTPUT is consumed if present.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "describe_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INPUT);
    if (!result_) result_ = describe_statement_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [output]
  private static boolean describe_statement_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "describe_statement_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_OUTPUT);
    return true;
  }

  // count equals expression
  // | value descriptor_index set_item_information (comma set_item_information)*
  static boolean descriptor_information(PsiBuilder builder_, int level_) {
    // Unless the next token is COUNT or VALUE, the leading keywords of its two alternatives, the
    // input is rejected before a marker is made. The COUNT form is tried first and rolls back
    // completely on failure before the VALUE form starts.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_information")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_COUNT) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_VALUE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = descriptor_information_0(builder_, level_ + 1);
    if (!result_) result_ = descriptor_information_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // count equals expression
  private static boolean descriptor_information_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_information_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COUNT);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_OP_EQ);
    // The equals token must sit between COUNT and the expression; if any part fails, COUNT is
    // rolled back as well.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // value descriptor_index set_item_information (comma set_item_information)*
  private static boolean descriptor_information_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_information_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VALUE);
    // After VALUE comes the descriptor index, parsed as any simple expression. Then at least one
    // set_item_information is required, followed by optional comma-separated repeats.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && set_item_information(builder_, level_ + 1);
    result_ = result_ && descriptor_information_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (comma set_item_information)*
  private static boolean descriptor_information_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_information_1_3")) return false;
    // Progress-tracking repeat of ', set_item_information'; zero repeats is allowed.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!descriptor_information_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "descriptor_information_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma set_item_information
  private static boolean descriptor_information_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_information_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // This element is not pinned, so a comma not followed by a valid item is rolled back and left
    // for the caller. The pinned comma elements of argument_list behave differently.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    result_ = result_ && set_item_information(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  static boolean descriptor_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // descriptor_name_0 returns true whether or not a qualifier is present, so only the expression
    // can make this fail. On that failure the marker also gives back any qualifier already
    // consumed.
    result_ = descriptor_name_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // global_local
  private static boolean descriptor_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_name_0")) return false;
    Sql92DdlParsing.global_local(builder_, level_ + 1);
    return true;
  }

  /**
   * Accepts one of twenty descriptor field keywords and consumes the first that matches. Each
   * alternative is a single distinct token type, so at most one can match and their order does not
   * change the result.
   */
  static boolean descriptor_parameter(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "descriptor_parameter")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LENGTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_OCTET_LENGTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RETURNED_LENGTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RETURNED_OCTET_LENGTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PRECISION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SCALE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DATETIME_INTERVAL_CODE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DATETIME_INTERVAL_PRECISION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NULLABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INDICATOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DATA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_UNNAMED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COLLATION_CATALOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COLLATION_SCHEMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COLLATION_NAME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHARACTER_SET_CATALOG);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHARACTER_SET_SCHEMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHARACTER_SET_NAME);
    // The marker is rolled back when no keyword matched and dropped otherwise, so no node is
    // created for the keyword itself.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Parses DISCONNECT followed by DEFAULT, ALL, CURRENT or an expression. The pin is on that
   * second element, so pinned_ equals result_. A DISCONNECT with none of these after it rolls back
   * fully; success closes the node as SQL92_DISCONNECT_STATEMENT.
   */
  public static boolean disconnect_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_DISCONNECT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DISCONNECT);
    result_ = result_ && disconnect_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_DISCONNECT_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // default | all | current | expression
  private static boolean disconnect_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "disconnect_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The three keywords are checked before falling back to parseSimpleExpression, so each is
    // taken as a keyword when it is the next token.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CURRENT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Parses EXECUTE IMMEDIATE expression into SQL92_EXECUTE_IMMEDIATE_STATEMENT, pinned on the
   * keyword pair. other_statement calls it only after execute_statement returned false at the same
   * EXECUTE, for instance when no sql_statement_name could be parsed right after EXECUTE.
   */
  public static boolean execute_immediate_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_immediate_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_EXECUTE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Sql92Types.SQL92_EXECUTE, Sql92Types.SQL92_IMMEDIATE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_EXECUTE_IMMEDIATE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses EXECUTE sql_statement_name followed by up to two execute_using_clause parts, closed as
   * SQL92_EXECUTE_STATEMENT. The pin comes after the statement name. EXECUTE alone, or EXECUTE
   * followed by something that is not a name, therefore rolls back and returns false.
   */
  public static boolean execute_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_EXECUTE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_EXECUTE);
    result_ = result_ && sql_statement_name(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && execute_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_EXECUTE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [execute_using_clause [execute_using_clause]]
  private static boolean execute_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2")) return false;
    // Allows zero, one or two using clauses. The inner group requires the first clause and makes
    // the second optional, and this wrapper returns true even when the group fails.
    execute_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // execute_using_clause [execute_using_clause]
  private static boolean execute_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // If no first clause matches, the group rolls back. If the first matches, the optional second
    // one cannot make the group fail.
    result_ = execute_using_clause(builder_, level_ + 1);
    result_ = result_ && execute_statement_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [execute_using_clause]
  private static boolean execute_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_statement_2_0_1")) return false;
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

  // (using | into) (sql descriptor descriptor_name
  //                 | parameter_reference (comma parameter_reference)*)
  public static boolean execute_using_clause(PsiBuilder builder_, int level_) {
    // Parses USING or INTO followed by either SQL DESCRIPTOR descriptor_name or a comma-separated
    // parameter reference list, closed as SQL92_EXECUTE_USING_CLAUSE. It pins on the keyword, so
    // after USING or INTO it returns true and closes its node even when the rest fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause")) return false;
    // The early return needs both keywords to be absent and replaceVariants to return true.
    // '<execute using clause>' is also the label given to the error section.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_INTO) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_USING) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<execute using clause>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<execute using clause>");
    result_ = execute_using_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && execute_using_clause_1(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_EXECUTE_USING_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // using | into
  private static boolean execute_using_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INTO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // sql descriptor descriptor_name
  // | parameter_reference (comma parameter_reference)*
  private static boolean execute_using_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The SQL DESCRIPTOR form is tried first. Its consumeTokens call with pin argument 0 and its
    // own marker make it all-or-nothing, so input starting with a parameter reference falls
    // through to the list form from the same position.
    result_ = execute_using_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = execute_using_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // sql descriptor descriptor_name
  private static boolean execute_using_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_SQL, Sql92Types.SQL92_DESCRIPTOR);
    result_ = result_ && descriptor_name(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parameter_reference (comma parameter_reference)*
  private static boolean execute_using_clause_1_1(PsiBuilder builder_, int level_) {
    // This list has no pin and no error section, unlike argument_list, so it fails with a rollback
    // when the first reference does not parse.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
    result_ = result_ && execute_using_clause_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (comma parameter_reference)*
  private static boolean execute_using_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!execute_using_clause_1_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "execute_using_clause_1_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma parameter_reference
  private static boolean execute_using_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_using_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Not pinned: a trailing comma without a reference after it is rolled back and stays
    // unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Parses FETCH, an optional '[orientation] FROM' group, cursor_name and an optional INTO
   * argument_list, closed as SQL92_FETCH_CURSOR_STATEMENT. fetch_cursor_statement_1 always
   * succeeds past its guard, so the rule pins right after FETCH. A cursor_name failure is then
   * reported through report_error_ instead of causing a rollback.
   */
  public static boolean fetch_cursor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_FETCH)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FETCH);
    result_ = result_ && fetch_cursor_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, cursor_name(builder_, level_ + 1));
    // The INTO part is optional, and it is still attempted when cursor_name failed, because
    // pinned_ is checked first.
    result_ = pinned_ && fetch_cursor_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_FETCH_CURSOR_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [[fetch_orientation] from]
  private static boolean fetch_cursor_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1")) return false;
    // Example: for FETCH NEXT FROM c, the group consumes NEXT FROM. For FETCH c, the orientation
    // is skipped, FROM fails on c and the group rolls back. This wrapper still returns true, so
    // cursor_name starts at c.
    fetch_cursor_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // [fetch_orientation] from
  private static boolean fetch_cursor_statement_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = fetch_cursor_statement_1_0_0(builder_, level_ + 1);
    // FROM is required within the group. An orientation with no FROM after it is rolled back, and
    // cursor_name begins at that orientation keyword instead.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FROM);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [fetch_orientation]
  private static boolean fetch_cursor_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_1_0_0")) return false;
    // The orientation is optional inside the group; its result is ignored.
    fetch_orientation(builder_, level_ + 1);
    return true;
  }

  // [into argument_list]
  private static boolean fetch_cursor_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_3")) return false;
    fetch_cursor_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // into argument_list
  private static boolean fetch_cursor_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_cursor_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INTO);
    // If INTO has no parameter reference after it, argument_list fails unpinned and this group
    // rolls back INTO. The optional wrapper then returns true, with INTO left unconsumed.
    result_ = result_ && argument_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // next | prior | first | last
  // | absolute expression | relative expression
  static boolean fetch_orientation(PsiBuilder builder_, int level_) {
    // NEXT, PRIOR, FIRST and LAST are single keywords and are tried first. ABSOLUTE or RELATIVE
    // must be followed by an expression. If every form fails, the marker restores the position.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_orientation")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PRIOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LAST);
    if (!result_) result_ = fetch_orientation_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // absolute expression | relative expression
  private static boolean fetch_orientation_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_orientation_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = fetch_orientation_4_0(builder_, level_ + 1);
    // The expression is required: ABSOLUTE or RELATIVE alone is rolled back, and the whole
    // orientation fails.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // absolute | relative
  private static boolean fetch_orientation_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "fetch_orientation_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ABSOLUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_RELATIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parameter_reference equals count
  // | value descriptor_index get_information_item (comma get_information_item)*
  static boolean get_descriptor_information(PsiBuilder builder_, int level_) {
    // There is no lookahead guard here. The parameter-equals-COUNT form is tried first, and its
    // own marker restores the position when it fails, before the VALUE form starts.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_information")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = get_descriptor_information_0(builder_, level_ + 1);
    if (!result_) result_ = get_descriptor_information_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // parameter_reference equals count
  private static boolean get_descriptor_information_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_information_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: :n = COUNT reads a parameter reference, the equals token, then the COUNT keyword.
    // Any mismatch rolls back the reference too.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COUNT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // value descriptor_index get_information_item (comma get_information_item)*
  private static boolean get_descriptor_information_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_information_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VALUE);
    // After VALUE come the descriptor index as a simple expression, one required
    // get_information_item, and zero or more further items after commas.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && get_information_item(builder_, level_ + 1);
    result_ = result_ && get_descriptor_information_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (comma get_information_item)*
  private static boolean get_descriptor_information_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_information_1_3")) return false;
    // Same progress-tracking repeat as elsewhere; zero repetitions returns true.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!get_descriptor_information_1_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "get_descriptor_information_1_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma get_information_item
  private static boolean get_descriptor_information_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_information_1_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unpinned: a comma without a following item is rolled back and left unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    result_ = result_ && get_information_item(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Parses GET DESCRIPTOR descriptor_name get_descriptor_information into
   * SQL92_GET_DESCRIPTOR_STATEMENT, pinned on the keyword pair. A name failure is passed through
   * report_error_. The information part is still attempted, because pinned_ is tested before it.
   */
  public static boolean get_descriptor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_descriptor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_GET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, Sql92Types.SQL92_GET, Sql92Types.SQL92_DESCRIPTOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, descriptor_name(builder_, level_ + 1));
    result_ = pinned_ && get_descriptor_information(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_GET_DESCRIPTOR_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  static boolean get_information_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "get_information_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: :p = TYPE reads the target parameter reference, the equals token and one
    // descriptor_parameter keyword. All three are required, and any failure rolls back the
    // reference as well.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_OP_EQ);
    result_ = result_ && descriptor_parameter(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // read uncommitted
  // | read committed
  // | repeatable read
  // | serializable
  static boolean level_of_isolation(PsiBuilder builder_, int level_) {
    // The two READ-led levels are separate all-or-nothing alternatives. Example: for READ
    // COMMITTED, the first alternative consumes READ, fails on COMMITTED and rolls back to READ;
    // the second then consumes READ COMMITTED. SERIALIZABLE is the single-token fallback.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "level_of_isolation")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = level_of_isolation_0(builder_, level_ + 1);
    if (!result_) result_ = level_of_isolation_1(builder_, level_ + 1);
    if (!result_) result_ = level_of_isolation_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SERIALIZABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // read uncommitted
  private static boolean level_of_isolation_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "level_of_isolation_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Pin argument 0 together with the surrounding marker means a READ followed by a different
    // word is given back rather than left consumed.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_READ, Sql92Types.SQL92_UNCOMMITTED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // read committed
  private static boolean level_of_isolation_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "level_of_isolation_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_READ, Sql92Types.SQL92_COMMITTED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // repeatable read
  private static boolean level_of_isolation_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "level_of_isolation_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_REPEATABLE, Sql92Types.SQL92_READ);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Parses OPEN cursor_name with an optional execute_using_clause, closed as
   * SQL92_OPEN_CURSOR_STATEMENT. open_cursor_statement_2 returns true whenever its guard passes,
   * so result_ stays true after the pin. A failed cursor_name means no pin and a full rollback to
   * OPEN.
   */
  public static boolean open_cursor_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_cursor_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_OPEN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_OPEN);
    result_ = result_ && cursor_name(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && open_cursor_statement_2(builder_, level_ + 1);
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_OPEN_CURSOR_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [execute_using_clause]
  private static boolean open_cursor_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "open_cursor_statement_2")) return false;
    // The clause's return value is ignored. A using clause that fails without pinning rolls itself
    // back, leaving the tokens where they were.
    execute_using_clause(builder_, level_ + 1);
    return true;
  }

  // Tries each statement kind; a statement already marked with a subtype of other_statement is not wrapped again.
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // start_ lets the check after the alternatives confirm that the latest closed node begins
    // exactly where this statement began, rather than at some earlier position.
    int start_ = builder_.getCurrentOffset();
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<other statement>");
    // The first alternative that returns true wins. Statement rules return true once pinned, so a
    // rule that matched its leading keywords ends the search even if its tail failed. Rules
    // sharing a lead keyword depend on this order: ALLOCATE DESCRIPTOR is tried before ALLOCATE
    // with a cursor, DEALLOCATE DESCRIPTOR before DEALLOCATE PREPARE, and EXECUTE with a statement
    // name before EXECUTE IMMEDIATE.
    result_ = open_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = close_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = allocate_descriptor_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_descriptor_statement(builder_, level_ + 1);
    if (!result_) result_ = get_descriptor_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_statement(builder_, level_ + 1);
    if (!result_) result_ = describe_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_prepared_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_immediate_statement(builder_, level_ + 1);
    if (!result_) result_ = allocate_cursor_statement(builder_, level_ + 1);
    // The latest done marker is consulted only on success. On failure last_ is null, and the
    // rollback branch runs.
    LighterASTNode last_ = result_? builder_.getLatestDoneMarker() : null;
    // Both conditions must hold for the wrapper to be dropped. A node that starts at another
    // offset, or whose type does not extend SQL92_OTHER_STATEMENT, is instead wrapped in a new
    // SQL92_OTHER_STATEMENT node.
    if (last_ != null &&
        last_.getStartOffset() == start_ &&
        Sql92GeneratedParser.type_extends_(last_.getTokenType(), Sql92Types.SQL92_OTHER_STATEMENT)
          ) {
      marker_.drop();
    }
    else if (result_) {
      marker_.done(Sql92Types.SQL92_OTHER_STATEMENT);
    }
    else {
      // With no alternative matching, the builder returns to start_ and false goes back to the
      // caller.
      marker_.rollbackTo();
    }
    // pinned is passed as false because this dispatcher has no pin; the section's answer becomes
    // the return value.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /**
   * Parses PREPARE sql_statement_name FROM expression into SQL92_PREPARE_STATEMENT. The pin
   * follows the name, so PREPARE without a name rolls back. After the pin, a missing FROM is
   * recorded through report_error_, and the expression is still attempted because pinned_ is
   * tested first.
   */
  public static boolean prepare_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "prepare_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_PREPARE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_PREPARE);
    result_ = result_ && sql_statement_name(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FROM));
    result_ = pinned_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_PREPARE_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Parses ROLLBACK with an optional WORK. As with COMMIT, the helper always succeeds past its
   * guard, so ROLLBACK alone pins and is closed as SQL92_ROLLBACK_STATEMENT.
   */
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_ROLLBACK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_ROLLBACK);
    result_ = result_ && rollback_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_ROLLBACK_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // [work]
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_WORK);
    return true;
  }

  // descriptor_parameter equals expression
  static boolean set_item_information(PsiBuilder builder_, int level_) {
    // Example: TYPE = 4 reads one descriptor_parameter keyword, the equals token and an
    // expression. If any part fails, the marker gives back the keyword as well, so the repeat
    // loops that call this stop without leaving a partial item consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_item_information")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = descriptor_parameter(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_OP_EQ);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /**
   * Parses SET system_set into SQL92_SET_STATEMENT. The pin follows system_set, so pinned_ equals
   * result_. SET not followed by a valid TRANSACTION or CONSTRAINTS form rolls back fully and
   * returns false.
   */
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SET);
    result_ = result_ && system_set(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_SET_STATEMENT);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  /**
   * Tries an optionally qualified expression first and a SQL_TRANSLATION_REFERENCE second. Because
   * the qualifier is optional, the first form succeeds whenever an expression parses at the
   * current token; the reference form is reached only otherwise.
   */
  static boolean sql_statement_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_statement_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = sql_statement_name_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRANSLATION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [global_local] expression
  private static boolean sql_statement_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_statement_name_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // The qualifier helper always returns true past its guard, so the expression alone decides
    // this alternative. A failed expression also rolls back any qualifier consumed.
    result_ = sql_statement_name_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [global_local]
  private static boolean sql_statement_name_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sql_statement_name_0_0")) return false;
    Sql92DdlParsing.global_local(builder_, level_ + 1);
    return true;
  }

  // transaction transaction_mode (comma transaction_mode)*
  // | constraints constraint_list (deferred | immediate)
  static boolean system_set(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set")) return false;
    // Only CONSTRAINTS or TRANSACTION can start either alternative, so other tokens are rejected
    // before any marker is made.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_CONSTRAINTS) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_TRANSACTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = system_set_0(builder_, level_ + 1);
    if (!result_) result_ = system_set_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // transaction transaction_mode (comma transaction_mode)*
  private static boolean system_set_0(PsiBuilder builder_, int level_) {
    // Example: TRANSACTION READ ONLY, ISOLATION LEVEL SERIALIZABLE reads TRANSACTION and the READ
    // ONLY mode, then ', ISOLATION LEVEL SERIALIZABLE' through the repeat helper. At least one
    // mode is required.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TRANSACTION);
    result_ = result_ && transaction_mode(builder_, level_ + 1);
    result_ = result_ && system_set_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (comma transaction_mode)*
  private static boolean system_set_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_0_2")) return false;
    // Progress-tracking repeat of ', transaction_mode'; zero repetitions returns true.
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!system_set_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "system_set_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // comma transaction_mode
  private static boolean system_set_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Unpinned: a trailing comma not followed by a mode is rolled back and left unconsumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_COMMA);
    result_ = result_ && transaction_mode(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // constraints constraint_list (deferred | immediate)
  private static boolean system_set_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: CONSTRAINTS ALL DEFERRED. The closing DEFERRED or IMMEDIATE is required. If it is
    // absent, this marker rolls back everything after CONSTRAINTS as well, including a constraint
    // list whose own pin had already matched.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CONSTRAINTS);
    result_ = result_ && constraint_list(builder_, level_ + 1);
    result_ = result_ && system_set_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // deferred | immediate
  private static boolean system_set_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_set_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DEFERRED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_IMMEDIATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // isolation level level_of_isolation
  // | read only
  // | read write
  // | diagnostics size expression
  // | connection (default | expression)
  // | catalog expression
  // | schema expression
  // | names expression
  // | session authorization expression
  // | time zone (local | expression)
  // | descriptor descriptor_name descriptor_information
  static boolean transaction_mode(PsiBuilder builder_, int level_) {
    // Tries eleven modes in a fixed order and keeps the first match. Each alternative rolls back
    // on failure, so READ ONLY and READ WRITE can both start with the same READ token without one
    // leaving it consumed for the other.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = transaction_mode_0(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_1(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_2(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_3(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_4(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_5(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_6(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_7(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_8(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_9(builder_, level_ + 1);
    if (!result_) result_ = transaction_mode_10(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // isolation level level_of_isolation
  private static boolean transaction_mode_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // ISOLATION LEVEL must be followed by a level. With no valid level, the pair is rolled back,
    // and the next alternatives are tried from ISOLATION.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_ISOLATION, Sql92Types.SQL92_LEVEL);
    result_ = result_ && level_of_isolation(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // read only
  private static boolean transaction_mode_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // Example: for READ WRITE, this alternative consumes READ, fails on WRITE and rolls back; the
    // next alternative then reads READ WRITE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_READ, Sql92Types.SQL92_ONLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // read write
  private static boolean transaction_mode_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_READ, Sql92Types.SQL92_WRITE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // diagnostics size expression
  private static boolean transaction_mode_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DIAGNOSTICS SIZE and the size expression are required together; the marker gives back both
    // keywords if the expression fails.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_DIAGNOSTICS, Sql92Types.SQL92_SIZE);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // connection (default | expression)
  private static boolean transaction_mode_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CONNECTION);
    // CONNECTION must be followed by DEFAULT or an expression, or the whole mode rolls back.
    result_ = result_ && transaction_mode_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // default | expression
  private static boolean transaction_mode_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DEFAULT is taken as a keyword before the expression parser is tried.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // catalog expression
  private static boolean transaction_mode_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // CATALOG, SCHEMA and NAMES each take one keyword and a required expression, and each rolls
    // back its keyword when the expression fails.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CATALOG);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // schema expression
  private static boolean transaction_mode_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_SCHEMA);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // names expression
  private static boolean transaction_mode_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NAMES);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // session authorization expression
  private static boolean transaction_mode_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // SESSION AUTHORIZATION is one two-token unit followed by a required expression.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_SESSION, Sql92Types.SQL92_AUTHORIZATION);
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // time zone (local | expression)
  private static boolean transaction_mode_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Sql92Types.SQL92_TIME, Sql92Types.SQL92_ZONE);
    // After TIME ZONE, LOCAL is checked before the expression form. If both fail, TIME ZONE is
    // rolled back too.
    result_ = result_ && transaction_mode_9_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // local | expression
  private static boolean transaction_mode_9_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_9_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_LOCAL);
    if (!result_) result_ = SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // descriptor descriptor_name descriptor_information
  private static boolean transaction_mode_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "transaction_mode_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // DESCRIPTOR, a descriptor_name and descriptor_information must all match.
    // descriptor_information rejects anything not starting with COUNT or VALUE, and that rejection
    // rolls back the whole mode.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DESCRIPTOR);
    result_ = result_ && descriptor_name(builder_, level_ + 1);
    result_ = result_ && descriptor_information(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (using | into) sql descriptor descriptor_name
  public static boolean using_descriptor_clause(PsiBuilder builder_, int level_) {
    // Parses USING or INTO, then SQL DESCRIPTOR and a descriptor_name, closed as
    // SQL92_USING_DESCRIPTOR_CLAUSE. Unlike execute_using_clause, it has no parameter-list form.
    // The pin is on the keyword, so after USING or INTO it returns true and keeps its node even if
    // SQL DESCRIPTOR or the name fails.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_descriptor_clause")) return false;
    // Same early-exit shape as execute_using_clause, with '<using descriptor clause>' as the
    // label.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_INTO) &&
        !SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_USING) &&
        SqlGeneratedParserUtil.replaceVariants(builder_, 2, "<using descriptor clause>")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<using descriptor clause>");
    result_ = using_descriptor_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Sql92Types.SQL92_SQL, Sql92Types.SQL92_DESCRIPTOR));
    // descriptor_name is still attempted after a failed SQL DESCRIPTOR, because pinned_ is tested
    // first.
    result_ = pinned_ && descriptor_name(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else {
      marker_.done(Sql92Types.SQL92_USING_DESCRIPTOR_CLAUSE);
    }
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // using | into
  private static boolean using_descriptor_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_descriptor_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    // USING is checked before INTO. Both are single distinct tokens, so at most one can match.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_USING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INTO);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
