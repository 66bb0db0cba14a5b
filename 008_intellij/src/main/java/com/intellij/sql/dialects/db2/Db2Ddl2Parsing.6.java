package com.intellij.sql.dialects.db2;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2Ddl2Parsing {
  /**
   * Adapter that lets with_options_clause call back into the rule for one server option item. Each
   * call goes one level deeper, as with direct calls.
   */
  static final GeneratedParserUtilBase.Parser alter_server_statement_3_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_server_statement_3_0_0(builder_, level_ + 1);
    }
  };

  // ADD [ SECURITY LABEL ] COMPONENT security_label_component_reference
  private static boolean alter_security_policy_instruction_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once level_ gets too deep, which bounds recursion on
    // pathological input.
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Accepts both ADD COMPONENT x and ADD SECURITY LABEL COMPONENT x. SECURITY without LABEL
    // rolls back the optional part, and the rule then fails at COMPONENT.
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && alter_security_policy_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_COMPONENT);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE);
    // Rolling back on failure returns the builder to where this alternative began, so the next
    // instruction alternative starts from the same token.
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ SECURITY LABEL ]
  private static boolean alter_security_policy_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_0_1")) return false;
    // Optional group: the result is ignored and the rule always succeeds. The inner rule restores
    // the position itself when it does not match.
    alter_security_policy_instruction_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SECURITY LABEL
  private static boolean alter_security_policy_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // With pin 0 the keyword run must match as a whole, otherwise nothing is consumed.
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (OVERRIDE | RESTRICT) NOT AUTHORIZED WRITE SECURITY LABEL
  private static boolean alter_security_policy_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_security_policy_instruction_1_0(builder_, level_ + 1);
    // Either OVERRIDE or RESTRICT must be followed by the full NOT AUTHORIZED WRITE SECURITY LABEL
    // run. Otherwise the whole instruction is undone.
    result_ = result_ && consumeTokens(builder_, 0, DB2_NOT, DB2_AUTHORIZED, DB2_WRITE, DB2_SECURITY, DB2_LABEL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OVERRIDE | RESTRICT
  private static boolean alter_security_policy_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_OVERRIDE);
    if (!result_) result_ = consumeToken(builder_, DB2_RESTRICT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (USE | IGNORE) (GROUP | ROLE) AUTHORIZATIONS
  private static boolean alter_security_policy_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_security_policy_instruction_2_0(builder_, level_ + 1);
    result_ = result_ && alter_security_policy_instruction_2_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_AUTHORIZATIONS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USE | IGNORE
  private static boolean alter_security_policy_instruction_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_USE);
    if (!result_) result_ = consumeToken(builder_, DB2_IGNORE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // GROUP | ROLE
  private static boolean alter_security_policy_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_GROUP);
    if (!result_) result_ = consumeToken(builder_, DB2_ROLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  ALTER SECURITY POLICY security_policy_reference
  	alter_security_policy_instruction+
  */
  public static boolean alter_security_policy_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_statement")) return false;
    // Cheap look-ahead: every ALTER statement rule exits here before creating a marker when the
    // next token is not ALTER.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_security_policy_statement_1(builder_, level_ + 1);
    // Pin point: once ALTER plus SECURITY POLICY have matched, the statement is committed. Later
    // failures are reported as errors inside this node instead of rolling back, so callers do not
    // go on to try other ALTER statements.
    pinned_ = result_; // pin = 2
    // report_error_ records a missing or bad policy name but lets parsing go on, so the
    // instruction list is still parsed and highlighted.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SECURITY_POLICY_REFERENCE));
    // pinned_ is tested first so the instruction list is parsed even when the reference failed.
    // The earlier result_ is ANDed last so that failure still shows in the final result.
    result_ = pinned_ && alter_security_policy_statement_3(builder_, level_ + 1) && result_;
    // The tokens are rolled back only when nothing was pinned. A pinned attempt always completes
    // the node, even with errors.
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_SECURITY_POLICY_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    // A pinned statement reports success to its caller even when parts failed, because the errors
    // are already in the tree.
    return result_ || pinned_;
  }

  // SECURITY POLICY
  private static boolean alter_security_policy_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_POLICY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_security_policy_instruction+
  private static boolean alter_security_policy_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_security_policy_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // One or more instructions: the first is required, and the rest are read until one fails.
    while (result_) {
      if (!alter_security_policy_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      // If an instruction succeeded without advancing the offset, looping again would never end.
      // The guard reports this and the loop stops.
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_security_policy_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESTART [ WITH <number> ] | sequence_basic_option
  static boolean alter_sequence_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // RESTART is tried before the shared sequence options. The first alternative that matches
    // wins.
    result_ = alter_sequence_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.sequence_basic_option(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RESTART [ WITH <number> ]
  private static boolean alter_sequence_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_RESTART);
    // RESTART alone is valid, because the WITH part is optional. RESTART WITH without a number
    // keeps RESTART and leaves WITH unconsumed.
    result_ = result_ && alter_sequence_instruction_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ WITH <number> ]
  private static boolean alter_sequence_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_0_1")) return false;
    alter_sequence_instruction_0_1_0(builder_, level_ + 1);
    return true;
  }

  // WITH <number>
  private static boolean alter_sequence_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WITH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  ALTER SEQUENCE sequence_reference
    alter_sequence_instruction+
  */
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_SEQUENCE);
    // Pinned as soon as ALTER SEQUENCE matches. From here on the node is always completed, and the
    // errors are reported inside it.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // The instruction list is attempted even after a bad sequence name. The earlier result_ is
    // ANDed last, so either failure makes the result false.
    result_ = pinned_ && alter_sequence_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_SEQUENCE_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_sequence_instruction+
  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_sequence_statement_3")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_sequence_instruction(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    // Same one-or-more loop as the security policy instructions. An instruction that consumes
    // nothing ends the loop and is reported.
    while (result_) {
      if (!alter_sequence_instruction(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "alter_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /*
  alter_server_statement: ALTER SERVER
  	(
  		TYPE server_type (VERSION server_version (WRAPPER <object_name>)?  )?
  		|
  		server_reference (VERSION server_version)?
  	)
  	with_options_clause?;
  */
  public static boolean alter_server_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_SERVER);
    // Pinned after ALTER SERVER. A broken remainder still produces an ALTER SERVER node with
    // errors.
    pinned_ = result_; // pin = 2
    // The body error is recorded, but with_options_clause below is still attempted because it is
    // guarded by pinned_ only.
    result_ = result_ && report_error_(builder_, alter_server_statement_2(builder_, level_ + 1));
    result_ = pinned_ && alter_server_statement_3(builder_, level_ + 1) && result_;
    if (!result_ && !pinned_) marker_.rollbackTo();
    else marker_.done(DB2_ALTER_SERVER_STATEMENT);
    result_ = exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_server_statement_2_0 | alter_server_statement_2_1
  private static boolean alter_server_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The TYPE form is tried first. Only when it fails is the input read as a server reference.
    result_ = alter_server_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TYPE server_type (VERSION server_version (WRAPPER <object_name>)?  )?
  private static boolean alter_server_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_TYPE);
    result_ = result_ && Db2PlParsing.server_type(builder_, level_ + 1);
    // The VERSION part is optional, so TYPE t by itself is a complete first alternative.
    result_ = result_ && alter_server_statement_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // [ VERSION server_version (WRAPPER <object_name>)?  ]
  private static boolean alter_server_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_0_2")) return false;
    alter_server_statement_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // VERSION server_version (WRAPPER <object_name>)?
  private static boolean alter_server_statement_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VERSION);
    result_ = result_ && Db2PlParsing.server_version(builder_, level_ + 1);
    // WRAPPER is only accepted after VERSION. TYPE t WRAPPER w does not consume WRAPPER here.
    result_ = result_ && alter_server_statement_2_0_2_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (WRAPPER <object_name>)?
  private static boolean alter_server_statement_2_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0_2")) return false;
    alter_server_statement_2_0_2_0_2_0(builder_, level_ + 1);
    return true;
  }

  // WRAPPER <object_name>
  private static boolean alter_server_statement_2_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_0_2_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_WRAPPER);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // server_reference (VERSION server_version)?
  private static boolean alter_server_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    // A server name may be followed by VERSION only. WRAPPER belongs to the TYPE form alone.
    result_ = result_ && alter_server_statement_2_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (VERSION <server_version>)?
  private static boolean alter_server_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_1_1")) return false;
    alter_server_statement_2_1_1_0(builder_, level_ + 1);
    return true;
  }

  // VERSION <server_version>
  private static boolean alter_server_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_2_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = consumeToken(builder_, DB2_VERSION);
    result_ = result_ && Db2PlParsing.server_version(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // with_options_clause
  private static boolean alter_server_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_3")) return false;
    // The options clause is optional. Its result is ignored, so ALTER SERVER without options still
    // succeeds.
    Db2GeneratedParser.with_options_clause(builder_, level_ + 1, alter_server_statement_3_0_0_parser_);
    return true;
  }

  // alter_server_statement_3_0_0_0 | alter_server_statement_3_0_0_1
  private static boolean alter_server_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Two forms of option item are tried in order. A failed first form is rolled back, so the
    // second starts at the same token.
    result_ = alter_server_statement_3_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_server_statement_3_0_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // alter_server_statement_3_0_0_0_0 server_option_name <string>
  private static boolean alter_server_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_server_statement_3_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = alter_server_statement_3_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && Db2DdlParsing.server_option_name(builder_, level_ + 1);
    // An option item ends with a string literal. If it is missing, the whole item is undone,
    // including its name.
    result_ = result_ && parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

}
