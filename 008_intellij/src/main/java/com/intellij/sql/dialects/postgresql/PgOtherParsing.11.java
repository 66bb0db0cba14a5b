package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Each public method parses one PostgreSQL statement. Each returns true when it built a node, even
 * a node holding errors, once its pin point was passed.
 */
public class PgOtherParsing {
  // PG_ROLLBACK work_or_tx_opt PG_TO PG_SAVEPOINT? Reference
  public static boolean rollback_to_savepoint_statement(PsiBuilder b, int l) {
    // The depth l grows by one per nested call, and the guard stops runaway recursion.
    if (!recursion_guard_(b, l, "rollback_to_savepoint_statement")) return false;
    // This is a cheap check of the first token. The statements beginning with ROLLBACK all share
    // it, so it only rules out other input.
    if (!nextTokenIs(b, PG_ROLLBACK)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_ROLLBACK);
    r = r && work_or_tx_opt(b, l + 1);
    // Pinned after the second element: from here on, the node is kept even if TO, SAVEPOINT or the
    // reference fail. The errors are then reported inside the node.
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, PG_TO));
    // p comes first and r last, so the optional SAVEPOINT and the reference are still parsed after
    // a failed TO. Recovery then continues through the rest of the rule.
    r = p && report_error_(b, rollback_to_savepoint_statement_3(b, l + 1)) && r;
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE) && r;
    // The rollback happens only when nothing was pinned, which leaves the tokens for other
    // alternatives such as rollback_statement.
    if (!r && !p) m.rollbackTo();
    else m.done(PG_ROLLBACK_TO_SAVEPOINT_STATEMENT);
    // Adding "|| p" makes a pinned but faulty statement count as parsed, so callers do not retry
    // it as another statement.
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  // PG_SAVEPOINT?
  private static boolean rollback_to_savepoint_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rollback_to_savepoint_statement_3")) return false;
    // SAVEPOINT is optional, so the result is ignored and the rule always succeeds.
    consumeToken(b, PG_SAVEPOINT);
    return true;
  }

  static boolean session_or_local(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "session_or_local")) return false;
    // This fails fast without a marker unless the next token is LOCAL or SESSION.
    if (!nextTokenIs(b, PG_LOCAL) && !nextTokenIs(b, PG_SESSION)) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_SESSION);
    if (!r) r = consumeToken(b, PG_LOCAL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // configuration_parameter to_or_eq (literal | identifier (COMMA identifier)*)
  //                         | TIME ZONE (TIMEZONE | LOCAL | DEFAULT)
  //                         | ROLE (NONE | Reference)
  //                         | SESSION AUTHORIZATION (DEFAULT | Reference)
  static boolean set_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction")) return false;
    boolean r;
    Marker m = b.mark();
    // Alternatives are tried in order, and the first match wins. A failed alternative rolls back
    // its own tokens before the next one starts.
    r = set_instruction_0(b, l + 1);
    if (!r) r = set_instruction_1(b, l + 1);
    if (!r) r = set_instruction_2(b, l + 1);
    if (!r) r = set_instruction_3(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // configuration_parameter to_or_eq (literal | identifier (COMMA identifier)*)
  private static boolean set_instruction_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = configuration_parameter(b, l + 1);
    r = r && PgDdlParsing.to_or_eq(b, l + 1);
    r = r && set_instruction_0_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // literal | identifier (COMMA identifier)*
  private static boolean set_instruction_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_0_2")) return false;
    boolean r;
    Marker m = b.mark();
    // A literal is tried before an identifier list. A value that parses as a literal never becomes
    // an identifier.
    r = parseLiteral(b, l + 1);
    if (!r) r = set_instruction_0_2_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // identifier (COMMA identifier)*
  private static boolean set_instruction_0_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_0_2_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeIdentifier(b, l + 1);
    r = r && set_instruction_0_2_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (COMMA identifier)*
  private static boolean set_instruction_0_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_0_2_1_1")) return false;
    // The offset is recorded so that an iteration consuming nothing can be detected.
    int c = b.getCurrentOffset();
    while (set_instruction_0_2_1_1_0(b, l + 1)) {
      int n = b.getCurrentOffset();
      // No progress means the loop would spin forever. The guard reports it and the loop stops.
      if (c == n) {
        empty_element_parsed_guard_(b, c, "set_instruction_0_2_1_1");
        break;
      }
      c = n;
    }
    // Zero repetitions is valid, so this always succeeds.
    return true;
  }

  // COMMA identifier
  private static boolean set_instruction_0_2_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_0_2_1_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_COMMA);
    r = r && consumeIdentifier(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // TIME ZONE (TIMEZONE | LOCAL | DEFAULT)
  private static boolean set_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_1")) return false;
    boolean r;
    Marker m = b.mark();
    // TIME and ZONE must both appear in order, otherwise the marker restores them.
    r = consumeTokens(b, 0, PG_TIME, PG_ZONE);
    r = r && set_instruction_1_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // TIMEZONE | LOCAL | DEFAULT
  private static boolean set_instruction_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_1_2")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_TIMEZONE);
    if (!r) r = consumeToken(b, PG_LOCAL);
    if (!r) r = consumeToken(b, PG_DEFAULT);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // ROLE (NONE | Reference)
  private static boolean set_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_2")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_ROLE);
    r = r && set_instruction_2_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // NONE | Reference
  private static boolean set_instruction_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_2_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_NONE);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // SESSION AUTHORIZATION (DEFAULT | Reference)
  private static boolean set_instruction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_3")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeTokens(b, 0, PG_SESSION, PG_AUTHORIZATION);
    r = r && set_instruction_3_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DEFAULT | Reference
  private static boolean set_instruction_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_instruction_3_2")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, PG_DEFAULT);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // PG_SET (global_set | session_or_local? set_instruction)
  public static boolean set_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement")) return false;
    if (!nextTokenIs(b, PG_SET)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_SET);
    r = r && set_statement_1(b, l + 1);
    p = r; // pin = 2
    if (!r && !p) m.rollbackTo();
    else m.done(PG_SET_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  // global_set | session_or_local? set_instruction
  private static boolean set_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1")) return false;
    boolean r;
    Marker m = b.mark();
    // global_set is tried first. Only if it fails is the optional SESSION or LOCAL prefix followed
    // by an instruction tried.
    r = global_set(b, l + 1);
    if (!r) r = set_statement_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (SESSION | LOCAL)? set_instruction
  private static boolean set_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = set_statement_1_1_0(b, l + 1);
    r = r && set_instruction(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (SESSION | LOCAL)?
  private static boolean set_statement_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_statement_1_1_0")) return false;
    // The prefix is optional, so its result is ignored.
    session_or_local(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // configuration_parameter | SERVER_VERSION | SERVER_ENCODING | LC_COLLATE | LC_CTYPE | IS_SUPERUSER
  static boolean show_parameter(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "show_parameter")) return false;
    boolean r;
    Marker m = b.mark();
    // configuration_parameter is tried before the fixed keywords. Input it accepts never reaches
    // them.
    r = configuration_parameter(b, l + 1);
    if (!r) r = consumeToken(b, PG_SERVER_VERSION);
    if (!r) r = consumeToken(b, PG_SERVER_ENCODING);
    if (!r) r = consumeToken(b, PG_LC_COLLATE);
    if (!r) r = consumeToken(b, PG_LC_CTYPE);
    if (!r) r = consumeToken(b, PG_IS_SUPERUSER);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // PG_RELEASE PG_SAVEPOINT? Reference
  public static boolean release_savepoint_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "release_savepoint_statement")) return false;
    if (!nextTokenIs(b, PG_RELEASE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_RELEASE);
    r = r && release_savepoint_statement_1(b, l + 1);
    // The pin falls after the optional SAVEPOINT, so any input starting with RELEASE ends up as
    // this node, even if the reference is missing.
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_RELEASE_SAVEPOINT_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  // PG_SAVEPOINT?
  private static boolean release_savepoint_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "release_savepoint_statement_1")) return false;
    consumeToken(b, PG_SAVEPOINT);
    return true;
  }

  /* ********************************************************** */
  // PG_RESET (ROLE | (SESSION AUTHORIZATION) | configuration_parameter | ALL)
  public static boolean reset_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reset_statement")) return false;
    if (!nextTokenIs(b, PG_RESET)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_RESET);
    r = r && reset_statement_1(b, l + 1);
    p = r; // pin = 2
    if (!r && !p) m.rollbackTo();
    else m.done(PG_RESET_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  // ROLE | (SESSION AUTHORIZATION) | configuration_parameter | ALL
  private static boolean reset_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reset_statement_1")) return false;
    boolean r;
    Marker m = b.mark();
    // ROLE and SESSION AUTHORIZATION are tried before configuration_parameter, so these words are
    // matched as keywords first.
    r = consumeToken(b, PG_ROLE);
    if (!r) r = reset_statement_1_1(b, l + 1);
    if (!r) r = configuration_parameter(b, l + 1);
    if (!r) r = consumeToken(b, PG_ALL);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // SESSION AUTHORIZATION
  private static boolean reset_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reset_statement_1_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeTokens(b, 0, PG_SESSION, PG_AUTHORIZATION);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // PG_ROLLBACK PG_PREPARED number
  public static boolean rollback_prepared_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rollback_prepared_statement")) return false;
    if (!nextTokenIs(b, PG_ROLLBACK)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Both ROLLBACK and PREPARED must match before the statement is pinned. A plain ROLLBACK
    // therefore rolls back here and is left for the other rollback rules.
    r = consumeTokens(b, 2, PG_ROLLBACK, PG_PREPARED);
    p = r; // pin = 2
    r = r && parseNumber(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_ROLLBACK_PREPARED_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

  /* ********************************************************** */
  // PG_ROLLBACK work_or_tx_opt
  public static boolean rollback_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rollback_statement")) return false;
    if (!nextTokenIs(b, PG_ROLLBACK)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_ROLLBACK);
    r = r && work_or_tx_opt(b, l + 1);
    // The pin comes after the optional-looking work_or_tx_opt. Whether a bare ROLLBACK is accepted
    // depends on that rule succeeding.
    p = r; // pin = 2
    if (!r && !p) m.rollbackTo();
    else m.done(PG_ROLLBACK_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null) || p;
    return r;
  }

}
