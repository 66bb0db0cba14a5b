package com.intellij.sql.dialects.sybase;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {
  /**
   * Shared by with_options_clause so each option is parsed as table_option one nesting level
   * deeper.
   */
  static final GeneratedParserUtilBase.Parser table_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return AseDdlParsing.table_option(b, l + 1);
    }
  };

  public static boolean alter_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_statement")) {
      return false;
    }
    // Cheap lookahead on ALTER avoids creating a marker and trying every branch when the statement
    // cannot match.
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_ALTER)) {
      return false;
    }

    boolean r = false;
    int offset = b.getCurrentOffset();
    PsiBuilder.Marker marker = b.mark();
    // Branches are tried in order and the first success wins, so reordering changes which rule
    // claims input that several of them accept.
    r = alter_database_statement(b, l + 1);
    if (!r) r = alter_encryption_key_statement(b, l + 1);
    if (!r) r = alter_login_profile_statement(b, l + 1);
    if (!r) r = alter_login_statement(b, l + 1);
    if (!r) r = alter_modify_owner_statement(b, l + 1);
    if (!r) r = alter_role_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = alter_thread_pool_statement(b, l + 1);
    // Only a successful branch's latest done marker is examined; on failure the marker is rolled
    // back below.
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    // If the chosen branch already closed a node at this exact offset whose type extends
    // ASE_ALTER_STATEMENT, the wrapper is dropped so the tree does not nest two alter nodes over
    // the same text.
    if (last != null && last.getStartOffset() == offset &&
        AseGeneratedParser.type_extends_(last.getTokenType(), AseTypes.ASE_ALTER_STATEMENT)) {
      marker.drop();
    }
    else if (r) marker.done(AseTypes.ASE_ALTER_STATEMENT);
    else marker.rollbackTo();
    return r;
  }

  private static boolean alter_master_key_instruction_4(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_master_key_instruction_4")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_RECOVERY, AseTypes.ASE_ENCRYPTION);
    r = r && with_passwd_clause(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_master_key_instruction_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_master_key_instruction_5")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_MODIFY, AseTypes.ASE_OWNER);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean alter_modify_owner_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_modify_owner_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_ALTER)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ALTER);
    r = r && alter_target_clause(b, l + 1);
    // Pinned once ALTER and the target clause are consumed: from here on the rule reports errors
    // instead of backtracking, and the node is still completed.
    p = r; // pin = 2
    // A missing MODIFY is reported but does not stop parsing; modify_owner_clause is still
    // attempted below.
    r = r && AseGeneratedParserUtil.report_error_(b, AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_MODIFY));
    // Writing p first and r last makes modify_owner_clause run even when r is already false after
    // a reported error.
    r = p && modify_owner_clause(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(AseTypes.ASE_ALTER_MODIFY_OWNER_STATEMENT);
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returns true whenever pinned, so the caller sees success even for an incomplete statement.
    return r || p;
  }

  public static boolean alter_role_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, AseTypes.ASE_ALTER)) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pin index 2 makes ALTER ROLE the point of no return; p then records whether both were
    // consumed.
    r = AseGeneratedParserUtil.consumeTokens(b, 2, AseTypes.ASE_ALTER, AseTypes.ASE_ROLE);
    p = r; // pin = 2
    r = r && AseGeneratedParserUtil.report_error_(b,
        AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // The instruction is parsed even if the role reference failed, for the same reason as in
    // alter_modify_owner_statement.
    r = p && alter_role_instruction(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(AseTypes.ASE_ALTER_ROLE_STATEMENT);
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  static boolean alter_role_instruction(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = alter_role_instruction_0(b, l + 1);
    if (!r) r = alter_role_instruction_1(b, l + 1);
    if (!r) r = alter_role_instruction_2(b, l + 1);
    if (!r) r = lock_unlock(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ADD);
    r = r && alter_role_instruction_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = exclusive_membership(b, l + 1);
    if (!r) r = alter_role_instruction_0_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_0_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_0_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = passwd_clause(b, l + 1);
    r = r && alter_role_instruction_0_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * Optional lock_unlock after the password clause; always succeeds, consuming nothing if absent.
   */
  private static boolean alter_role_instruction_0_1_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_0_1_1_1")) return false;
    lock_unlock(b, l + 1);
    return true;
  }

  private static boolean alter_role_instruction_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_DROP);
    r = r && alter_role_instruction_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = exclusive_membership(b, l + 1);
    if (!r) r = alter_role_instruction_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_1_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_1_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_PASSWD);
    r = r && alter_role_instruction_1_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /**
   * Optional lock_unlock after PASSWD in the DROP form; always succeeds.
   */
  private static boolean alter_role_instruction_1_1_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_1_1_1_1")) return false;
    lock_unlock(b, l + 1);
    return true;
  }

  /**
   * SET, one option keyword sequence, then a number, for example SET MAX FAILED_LOGINS 5; all
   * three parts must match or everything rolls back.
   */
  private static boolean alter_role_instruction_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_SET);
    r = r && alter_role_instruction_2_1(b, l + 1);
    r = r && AseGeneratedParserUtil.parseNumber(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_2_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_2_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = alter_role_instruction_2_1_0(b, l + 1);
    if (!r) r = alter_role_instruction_2_1_1(b, l + 1);
    if (!r) r = alter_role_instruction_2_1_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_2_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_2_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // Pin 0 means every listed token must match; a partial match consumes nothing.
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_PASSWD, AseTypes.ASE_EXPIRATION);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_2_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_2_1_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_MIN, AseTypes.ASE_PASSWD, AseTypes.ASE_LENGTH);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_role_instruction_2_1_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_role_instruction_2_1_2")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    r = AseGeneratedParserUtil.consumeTokens(b, 0, AseTypes.ASE_MAX, AseTypes.ASE_FAILED_LOGINS);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  public static boolean alter_table_instruction(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // The label is what an error message names as expected when no alternative matches here.
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<alter table instruction>");
    // alter_table_instruction_0 is pinned on ADD, so once ADD is seen it never falls through to
    // later alternatives.
    r = alter_table_instruction_0(b, l + 1);
    if (!r) r = alter_table_instruction_1(b, l + 1);
    if (!r) r = alter_table_instruction_2(b, l + 1);
    if (!r) r = alter_table_instruction_3(b, l + 1);
    if (!r) r = alter_table_instruction_4(b, l + 1);
    if (!r) r = alter_table_instruction_5(b, l + 1);
    if (!r) r = AseGeneratedParser.with_options_clause(b, l + 1, table_option_parser_);
    if (!r) r = alter_table_partition_instruction(b, l + 1);
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_UNPARTITION);
    if (!r) r = partitioning_clause(b, l + 1);
    if (r) m.done(AseTypes.ASE_ALTER_TABLE_INSTRUCTION);
    else m.rollbackTo();
    // Passed unpinned, so a failure here is left to the caller rather than reported as an error
    // inside this rule.
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  private static boolean alter_table_instruction_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_ADD);
    p = r; // pin = 1
    r = r && alter_table_instruction_0_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean alter_table_instruction_0_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = b.mark();
    // Table constraint is tried before the PARTITION and column forms; the first success wins.
    r = table_constraint(b, l + 1);
    if (!r) r = alter_table_instruction_0_1_1(b, l + 1);
    if (!r) r = alter_table_instruction_0_1_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  private static boolean alter_table_instruction_0_1_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_1")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_PARTITION);
    p = r; // pin = 1
    r = r && list_or_range_partition_list(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean alter_table_instruction_0_1_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_2")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // The first column definition is the pin; only then are further comma-separated definitions
    // read.
    r = column_definition(b, l + 1);
    p = r; // pin = 1
    r = r && alter_table_instruction_0_1_2_1(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean alter_table_instruction_0_1_2_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_2_1")) return false;
    // Zero or more ", column_definition" items; the loop always returns true.
    int c = b.getCurrentOffset();
    while (alter_table_instruction_0_1_2_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // No progress means an item matched empty input; the guard reports it and the loop stops
      // instead of spinning forever.
      if (c == next) {
        AseGeneratedParserUtil.empty_element_parsed_guard_(b, c, "alter_table_instruction_0_1_2_1");
        break;
      }
      c = next;
    }
    return true;
  }

  private static boolean alter_table_instruction_0_1_2_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "alter_table_instruction_0_1_2_1_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = b.mark();
    AseGeneratedParserUtil.enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pinned on the comma, so a comma without a following column definition is reported as an
    // error but still consumed, and the loop moves on.
    r = AseGeneratedParserUtil.consumeToken(b, AseTypes.ASE_COMMA);
    p = r; // pin = 1
    r = r && column_definition(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = AseGeneratedParserUtil.exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }
}
