package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Parsing rules of the Sybase ASE DDL parser.
 */
@SuppressWarnings({"ALL"})
public class AseDdlParsing {
  // TRANSFER TABLE
  private static boolean permission_10(PsiBuilder b, int l) {
    // Every rule first checks the nesting depth l, which each nested call raises by one. Too deep
    // a nesting fails the rule at once.
    if (!recursion_guard_(b, l, "permission_10")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeTokens(b, 0, ASE_TRANSFER, ASE_TABLE);
    if (!r) {
      // Rolls back so that a TRANSFER without a following TABLE consumes nothing.
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // permission (',' permission)*
  static boolean permission_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_list")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = permission(b, l + 1);
    // Pin: once the first permission is parsed, the list counts as matched. A later failure keeps
    // the consumed tokens and lets the error section report it instead of rolling back.
    p = r;
    r = r && permission_list_1(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' permission)*
  private static boolean permission_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_list_1")) return false;
    int c = b.getCurrentOffset();
    while (permission_list_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // If an iteration succeeds without advancing the offset, the loop would never end. The guard
      // reports the empty match and stops.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "permission_list_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' permission
  private static boolean permission_list_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "permission_list_1_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_COMMA);
    p = r;
    r = r && permission(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // Returning r || p means a comma followed by a bad or missing permission still reports
    // success. The comma stays consumed and the error is recorded, so a trailing comma is not
    // silently rolled back.
    return r || p;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY key_definition_tail
  public static boolean primary_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "primary_key_definition")) return false;
    // Fast exit when the next token is neither CONSTRAINT nor PRIMARY; "<constraint>" is what the
    // expected-token message shows.
    if (!nextTokenIs(b, ASE_CONSTRAINT) && !nextTokenIs(b, ASE_PRIMARY) && replaceVariants(b, 2, "<constraint>"))
      return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeTokens(b, 1, ASE_PRIMARY, ASE_KEY);
    // The pin is set only after both PRIMARY and KEY are consumed. From then on,
    // ASE_PRIMARY_KEY_DEFINITION is completed even if the key tail fails.
    p = r;
    r = r && key_definition_tail(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(ASE_PRIMARY_KEY_DEFINITION);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // PROCEDURE | PROC
  static boolean proc_or_procedure(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "proc_or_procedure")) return false;
    // Quick check before marking. PROC and PROCEDURE are distinct tokens, so the order of the two
    // tries does not change the result.
    if (!nextTokenIs(b, ASE_PROC) && !nextTokenIs(b, ASE_PROCEDURE)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ASE_PROCEDURE);
    if (!r) r = consumeToken(b, ASE_PROC);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // [!VALUES name] VALUES '<=' '(' (MAX | expression) (',' (MAX | values_expression))* ')'
  //     [with_compression_clause] [on_segment_clause]
  public static boolean range_partition_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<range partition definition>");
    r = range_partition_definition_0(b, l + 1);
    r = r && consumeToken(b, ASE_VALUES);
    // "<=" is matched by its text, not by a token type.
    r = r && consumeToken(b, "<=");
    r = r && consumeToken(b, ASE_LEFT_PAREN);
    r = r && range_partition_definition_4(b, l + 1);
    r = r && range_partition_definition_5(b, l + 1);
    r = r && consumeToken(b, ASE_RIGHT_PAREN);
    r = r && range_partition_definition_7(b, l + 1);
    r = r && range_partition_definition_8(b, l + 1);
    // No pin here: any failed part rolls back the whole definition, so the caller sees a clean
    // false with nothing consumed.
    if (r) {
      m.done(ASE_PARTITION_DEFINITION);
    } else {
      m.rollbackTo();
    }
    // The pin is false because this rule never commits on a partial match.
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // [!VALUES name]
  private static boolean range_partition_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_0")) return false;
    range_partition_definition_0_0(b, l + 1);
    return true;
  }

  // !VALUES name
  private static boolean range_partition_definition_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = range_partition_definition_0_0_0(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // !VALUES
  private static boolean range_partition_definition_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_0_0_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    // Negative lookahead: this succeeds only when the next token is not VALUES, and the marker is
    // always rolled back, so nothing is consumed either way. The optional partition name is
    // therefore parsed only when the definition does not start with VALUES.
    r = !consumeToken(b, ASE_VALUES);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // MAX | expression
  private static boolean range_partition_definition_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_4")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ASE_MAX);
    // The first bound goes through parseSimpleExpression at priority 0, while later bounds use
    // values_expression. Changing one does not change the other.
    if (!r) r = parseSimpleExpression(b, l + 1, 0);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // (',' (MAX | values_expression))*
  private static boolean range_partition_definition_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_5")) return false;
    int c = b.getCurrentOffset();
    while (range_partition_definition_5_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "range_partition_definition_5");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' (MAX | values_expression)
  private static boolean range_partition_definition_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_5_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ASE_COMMA);
    r = r && range_partition_definition_5_0_1(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // MAX | values_expression
  private static boolean range_partition_definition_5_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_5_0_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ASE_MAX);
    if (!r) r = AseDmlParsing.values_expression(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // [with_compression_clause]
  private static boolean range_partition_definition_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_7")) return false;
    with_compression_clause(b, l + 1);
    return true;
  }

  // [on_segment_clause]
  private static boolean range_partition_definition_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_definition_8")) return false;
    on_segment_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' range_partition_definition (',' range_partition_definition)*  ')'
  static boolean range_partition_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_list")) return false;
    if (!nextTokenIs(b, ASE_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, range_partition_definition(b, l + 1));
    // The p && ... && r order runs the remaining parts whenever '(' was consumed, even after an
    // earlier part failed. This lets parsing recover up to ')', while r still records any earlier
    // failure.
    r = p && report_error_(b, range_partition_list_2(b, l + 1)) && r;
    r = p && consumeToken(b, ASE_RIGHT_PAREN) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' range_partition_definition)*
  private static boolean range_partition_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_list_2")) return false;
    int c = b.getCurrentOffset();
    while (range_partition_list_2_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "range_partition_list_2");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' range_partition_definition
  private static boolean range_partition_list_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partition_list_2_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_COMMA);
    p = r;
    r = r && range_partition_definition(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // RANGE column_list_as_ref_list range_partition_list
  static boolean range_partitions_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "range_partitions_clause")) return false;
    // Returns false without consuming anything unless the clause starts with RANGE. After RANGE is
    // consumed, the clause is pinned.
    if (!nextTokenIs(b, ASE_RANGE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_RANGE);
    p = r;
    // The partition list is still attempted when the column list fails, so errors in both parts
    // are reported.
    r = r && report_error_(b, AseGeneratedParser.column_list_as_ref_list(b, l + 1));
    r = p && range_partition_list(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // FROM (PUBLIC | user_ref_list)
  static boolean revoke_from_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_from_clause")) return false;
    if (!nextTokenIs(b, ASE_FROM)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_FROM);
    p = r;
    r = r && revoke_from_clause_1(b, l + 1);
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // PUBLIC | user_ref_list
  private static boolean revoke_from_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_from_clause_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = consumeToken(b, ASE_PUBLIC);
    // PUBLIC is tried before the user list. Either one completes the FROM clause.
    if (!r) r = user_ref_list(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // REVOKE [GRANT OPTION FOR] (ALL ... revoke_from_clause ... | ... | default_permissions_clause)
  public static boolean revoke_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement")) return false;
    if (!nextTokenIs(b, ASE_REVOKE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_REVOKE);
    p = r;
    r = r && report_error_(b, revoke_statement_1(b, l + 1));
    // The action part is parsed even if the optional GRANT OPTION FOR part reported an error, as
    // long as REVOKE was consumed.
    r = p && revoke_statement_2(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.done(ASE_REVOKE_STATEMENT);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // [ GRANT OPTION FOR]
  private static boolean revoke_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_1")) return false;
    revoke_statement_1_0(b, l + 1);
    return true;
  }

  //  GRANT OPTION FOR
  private static boolean revoke_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_1_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, ASE_GRANT, ASE_OPTION, ASE_FOR);
    p = r;
    // Since p equals r, this rolls back exactly when GRANT OPTION FOR did not match, leaving the
    // optional part empty.
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ALL ... revoke_from_clause ...
  //     | ...
  //     | default_permissions_clause
  private static boolean revoke_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    // Alternatives are tried in order and the first success wins. A failed alternative must leave
    // the position unchanged for the next one to start at the same token.
    r = revoke_statement_2_0(b, l + 1);
    if (!r) r = revoke_statement_2_1(b, l + 1);
    if (!r) r = revoke_statement_2_2(b, l + 1);
    if (!r) r = revoke_statement_2_3(b, l + 1);
    if (!r) r = default_permissions_clause(b, l + 1);
    if (!r) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    return r;
  }

  // ALL ... revoke_from_clause ...
  private static boolean revoke_statement_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_2_0")) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ASE_ALL);
    p = r;
    r = r && report_error_(b, revoke_statement_2_0_1(b, l + 1));
    r = p && report_error_(b, revoke_statement_2_0_2(b, l + 1)) && r;
    r = p && report_error_(b, revoke_from_clause(b, l + 1)) && r;
    // Once ALL is consumed, this alternative returns true even if the rest fails.
    // revoke_statement_2 then never tries its later alternatives for input starting with ALL.
    r = p && revoke_statement_2_0_4(b, l + 1) && r;
    if (!r && !p) {
      m.rollbackTo();
    } else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }
}
