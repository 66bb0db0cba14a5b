package com.intellij.sql.dialects.h2;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;

/**
 * Recursive-descent rules for H2 DROP statements, foreign keys and IF [NOT] EXISTS. Each rule
 * takes the builder and a nesting depth l, passes l + 1 to sub-rules, and returns false at once
 * when the recursion guard trips.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class H2DdlParsing {
  public static boolean drop_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_sequence_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, H2_DROP, H2_SEQUENCE);
    p = r; // pin = 2
    // report_error_ records a failure without stopping the chain, so later parts are still parsed
    // after a bad part.
    r = r && report_error_(b, drop_sequence_statement_2(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE) && r;
    // Once pinned, the node is completed even if later parts failed: "DROP SEQUENCE" with no name
    // still yields a DROP_SEQUENCE_STATEMENT node carrying an error, instead of being undone.
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_DROP_SEQUENCE_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning r || p makes a pinned but broken statement count as a match, so drop_statement
    // tries no other alternative once DROP SEQUENCE was seen.
    return r || p;
  }

  private static boolean drop_sequence_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_sequence_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false;
    int c = b.getCurrentOffset();
    Marker m = b.mark();
    // First success wins. Each alternative checks its second keyword before pinning, so a failed
    // one rolls back to DROP and the next is tried.
    r = drop_aggregate_statement(b, l + 1);
    if (!r) r = drop_alias_statement(b, l + 1);
    if (!r) r = drop_all_objects_statement(b, l + 1);
    if (!r) r = drop_constant_statement(b, l + 1);
    if (!r) r = drop_domain_statement(b, l + 1);
    if (!r) r = drop_index_statement(b, l + 1);
    if (!r) r = drop_role_statement(b, l + 1);
    if (!r) r = drop_schema_statement(b, l + 1);
    if (!r) r = drop_sequence_statement(b, l + 1);
    if (!r) r = drop_table_statement(b, l + 1);
    if (!r) r = drop_trigger_statement(b, l + 1);
    if (!r) r = drop_user_statement(b, l + 1);
    if (!r) r = drop_view_statement(b, l + 1);
    // If an alternative already finished a node at the same start offset whose type extends
    // H2_DROP_STATEMENT, the wrapper is dropped, so "DROP TABLE t" gives one node and not a
    // DROP_STATEMENT around a DROP_TABLE_STATEMENT.
    LighterASTNode last = r ? b.getLatestDoneMarker() : null;
    if (last != null && last.getStartOffset() == c && H2GeneratedParser.type_extends_(last.getTokenType(), H2_DROP_STATEMENT)) {
      m.drop();
    }
    else if (r) {
      m.done(H2_DROP_STATEMENT);
    }
    else {
      m.rollbackTo();
    }
    return r;
  }

  public static boolean drop_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, H2_DROP, H2_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, drop_table_statement_2(b, l + 1));
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    r = p && report_error_(b, drop_table_statement_4(b, l + 1)) && r;
    r = p && drop_table_statement_5(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_DROP_TABLE_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean drop_table_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  private static boolean drop_table_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement_4")) return false;
    int c = b.getCurrentOffset();
    while (drop_table_statement_4_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // Progress guard: if an iteration succeeded without moving the offset, stop, so the loop
      // cannot spin forever.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "drop_table_statement_4");
        break;
      }
      c = next;
    }
    return true;
  }

  private static boolean drop_table_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement_4_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, H2_COMMA);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // A trailing comma with no reference after it is rolled back, leaving the comma for the caller
    // rather than swallowing it.
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  private static boolean drop_table_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement_5")) return false;
    cascade_restrict(b, l + 1);
    return true;
  }

  public static boolean drop_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_trigger_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, H2_DROP, H2_TRIGGER);
    p = r; // pin = 2
    r = r && report_error_(b, drop_trigger_statement_2(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_DROP_TRIGGER_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean drop_trigger_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_trigger_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  public static boolean drop_user_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_user_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, H2_DROP, H2_USER);
    p = r; // pin = 2
    r = r && report_error_(b, drop_user_statement_2(b, l + 1));
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_DROP_USER_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean drop_user_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_user_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  public static boolean drop_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement")) return false;
    if (!nextTokenIs(b, H2_DROP)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, H2_DROP, H2_VIEW);
    p = r; // pin = 2
    r = r && report_error_(b, drop_view_statement_2(b, l + 1));
    // View names are parsed as table references.
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    r = p && drop_view_statement_4(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_DROP_VIEW_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  private static boolean drop_view_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement_2")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  private static boolean drop_view_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement_4")) return false;
    cascade_restrict(b, l + 1);
    return true;
  }

  public static boolean foreign_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_definition")) return false;
    // Bails out before making a marker when neither CONSTRAINT nor FOREIGN comes next. Since
    // FOREIGN alone is allowed, constraint_name must succeed without consuming anything when no
    // CONSTRAINT prefix is present.
    if (!nextTokenIs(b, H2_CONSTRAINT) && !nextTokenIs(b, H2_FOREIGN)
        && replaceVariants(b, 2, "<constraint>")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeTokens(b, 1, H2_FOREIGN, H2_KEY);
    // Pinned only after FOREIGN KEY; a missing column list or REFERENCES clause is then reported
    // inside the node.
    p = r; // pin = 2
    r = r && report_error_(b, H2GeneratedParser.column_list_as_ref_list(b, l + 1));
    r = p && foreign_key_references_clause(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(H2_FOREIGN_KEY_DEFINITION);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // REFERENCES table_opt_column_opt_list? [action_rule_option action_rule_option?]
  static boolean foreign_key_references_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_references_clause")) return false;
    if (!nextTokenIs(b, H2_REFERENCES)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, H2_REFERENCES);
    p = r; // pin = 1
    r = r && report_error_(b, foreign_key_references_clause_1(b, l + 1));
    r = p && foreign_key_references_clause_2(b, l + 1) && r;
    // This rule makes no node of its own: the marker is always dropped, so its children attach to
    // the enclosing foreign key node.
    if (!r) {
      if (p) m.drop();else m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // table_opt_column_opt_list?
  private static boolean foreign_key_references_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_references_clause_1")) return false;
    H2GeneratedParser.table_opt_column_opt_list(b, l + 1);
    return true;
  }

  // [action_rule_option action_rule_option?]
  private static boolean foreign_key_references_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_references_clause_2")) return false;
    foreign_key_references_clause_2_0(b, l + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_references_clause_2_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = action_rule_option(b, l + 1);
    r = r && foreign_key_references_clause_2_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // action_rule_option?
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_references_clause_2_0_1")) return false;
    action_rule_option(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // GLOBAL | LOCAL
  static boolean global_local(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "global_local")) return false;
    // The lookahead check returns early without creating a marker when neither keyword is next.
    if (!nextTokenIs(b, H2_GLOBAL) && !nextTokenIs(b, H2_LOCAL)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, H2_GLOBAL);
    if (!r) r = consumeToken(b, H2_LOCAL);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // if_exists_clause := IF EXISTS
  static boolean if_exists_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "if_exists_clause")) return false;
    if (!nextTokenIs(b, H2_IF)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, H2_IF, H2_EXISTS);
    // Pinned after IF: "IF" followed by anything but EXISTS still returns true with an error, so
    // the optional wrapper in a DROP rule keeps the consumed IF.
    p = r; // pin = 1
    if (!r) {
      if (p) m.drop();else m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // if_not_exists := IF NOT EXISTS
  static boolean if_not_exists(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "if_not_exists")) return false;
    if (!nextTokenIs(b, H2_IF)) return false;
    boolean r = false;
    Marker m = b.mark();
    // Not pinned: if IF is not followed by NOT EXISTS, everything rolls back to IF and false is
    // returned, leaving IF for other rules.
    r = consumeTokens(b, 0, H2_IF, H2_NOT, H2_EXISTS);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }
}
