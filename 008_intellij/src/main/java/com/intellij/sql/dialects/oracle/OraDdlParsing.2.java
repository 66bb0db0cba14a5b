package com.intellij.sql.dialects.oracle;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdlParsing {
  // BYTE | CHAR
  private static boolean char_length_definition_2_0(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth. Callees get level_ + 1, so deeply nested input
    // makes the rule fail instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "char_length_definition_2_0")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_BYTE);
    if (!r) r = consumeToken(builder_, ORA_CHAR);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (CHARACTER SET charset_ref)
  static boolean character_set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "character_set_clause")) return false;
    if (!nextTokenIs(builder_, ORA_CHARACTER)) return false;
    boolean r = false, p = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    // Pinned only when both CHARACTER and SET matched; a lone CHARACTER rolls back and returns
    // false.
    r = consumeTokens(builder_, 1, ORA_CHARACTER, ORA_SET);
    p = r;
    // After the pin, a bad charset_ref leaves an error but the clause still returns true, and the
    // marker is dropped rather than rolled back.
    r = r && OraGeneratedParser.charset_ref(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (CHARACTER SET ((variable_reference '%') CHARSET | charset_ref))?
  static boolean charset_option_opt(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_option_opt")) return false;
    // The result is ignored on purpose: an absent clause is not an error, so this rule always
    // succeeds.
    charset_option_opt_0(builder_, level_ + 1);
    return true;
  }

  // CHARACTER SET ((variable_reference '%') CHARSET | charset_ref)
  private static boolean charset_option_opt_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_option_opt_0")) return false;
    boolean r = false, p = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = consumeTokens(builder_, 2, ORA_CHARACTER, ORA_SET);
    p = r;
    r = r && charset_option_opt_0_2(builder_, level_ + 1);
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (variable_reference '%') CHARSET | charset_ref
  private static boolean charset_option_opt_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_option_opt_0_2")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = charset_option_opt_0_2_0(builder_, level_ + 1);
    if (!r) r = OraGeneratedParser.charset_ref(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (variable_reference '%') CHARSET
  private static boolean charset_option_opt_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "charset_option_opt_0_2_0")) return false;
    boolean r = false, p = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    r = r && consumeToken(builder_, ORA_OP_MODULO);
    // Pins only after both the reference and '%' matched. Without '%' the rule rolls back fully,
    // so charset_option_opt_0_2 can still try charset_ref from the same position.
    p = r;
    r = r && consumeToken(builder_, ORA_CHARSET);
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    // If pinned but CHARSET is missing, this still returns true. charset_option_opt_0_2 then takes
    // this branch and never tries charset_ref.
    return r || p;
  }

  // constraint_name CHECK '(' value_expression ')' constraint_state?
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // Cheap pre-check before any marker is made. The replaceVariants call is reached only when
    // neither CHECK nor CONSTRAINT is next, and the rule bails out only if that call returns true.
    if (!nextTokenIs(builder_, ORA_CHECK) && !nextTokenIs(builder_, ORA_CONSTRAINT) && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean r = false, p = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(builder_, level_ + 1);
    r = r && consumeToken(builder_, ORA_CHECK);
    p = r;
    r = r && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    // Each remaining part is tried even after an earlier one failed, because the `p &&` prefix
    // depends only on the pin. A missing '(' is reported, and the expression and ')' are still
    // parsed for recovery.
    r = p && report_error_(builder_, OraExpressionParsing.value_expression(builder_, level_ + 1)) && r;
    r = p && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && r;
    r = p && check_constraint_definition_5(builder_, level_ + 1) && r;
    if (!r && !p) m.rollbackTo();
    else {
      // Reached also when pinned but incomplete, so a partial CHECK constraint still becomes an
      // ORA_CHECK_CONSTRAINT_DEFINITION node with errors inside.
      m.done(ORA_CHECK_CONSTRAINT_DEFINITION);
    }
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    // Once CHECK is matched, the rule reports success to its caller even if later parts failed.
    // The caller then will not try another alternative at this position.
    return r || p;
  }

  // constraint_state?
  private static boolean check_constraint_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "check_constraint_definition_5")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }

  // column_name type_element SORT?
  public static boolean cluster_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_element")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<cluster element>");
    r = parseIdentifier(builder_, level_ + 1);
    r = r && type_element(builder_, level_ + 1);
    r = r && cluster_element_2(builder_, level_ + 1);
    // No pin here: any missing part rolls back to the column name, and the caller sees false with
    // no error node left behind.
    if (r) m.done(ORA_COLUMN_DEFINITION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // SORT?
  private static boolean cluster_element_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_element_2")) return false;
    consumeToken(builder_, ORA_SORT);
    return true;
  }

  // CLUSTER cluster_name index_attribute*
  static boolean cluster_index_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_index_clause")) return false;
    if (!nextTokenIs(builder_, ORA_CLUSTER)) return false;
    boolean r = false, p = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    r = consumeToken(builder_, ORA_CLUSTER);
    p = r;
    // Pinned on CLUSTER: a missing cluster name is reported, but index attributes are still parsed
    // and the clause still returns true.
    r = r && report_error_(builder_, parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    r = p && cluster_index_clause_2(builder_, level_ + 1) && r;
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(builder_, level_, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // index_attribute*
  private static boolean cluster_index_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_index_clause_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    // The loop stops on the first failed attribute or on an iteration that consumed nothing, which
    // the guard reports. Zero attributes is still success.
    while (index_attribute(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "cluster_index_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // physical_attribute | SIZE size_with_measure | (TABLESPACE tablespace_ref) |
  // (INDEX | ((SINGLE TABLE)? HASHKEYS int (HASH IS value_expression)?)) |
  // parallel_clause | NOROWDEPENDENCIES | ROWDEPENDENCIES | CACHE | NOCACHE
  static boolean cluster_property(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    // Alternatives are tried in this order and the first match wins. Each failed branch restores
    // the position itself, so the next one starts at the same token.
    r = physical_attribute(builder_, level_ + 1);
    if (!r) r = cluster_property_1(builder_, level_ + 1);
    if (!r) r = cluster_property_2(builder_, level_ + 1);
    if (!r) r = cluster_property_3(builder_, level_ + 1);
    if (!r) r = parallel_clause(builder_, level_ + 1);
    if (!r) r = consumeToken(builder_, ORA_NOROWDEPENDENCIES);
    if (!r) r = consumeToken(builder_, ORA_ROWDEPENDENCIES);
    if (!r) r = consumeToken(builder_, ORA_CACHE);
    if (!r) r = consumeToken(builder_, ORA_NOCACHE);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // SIZE size_with_measure
  private static boolean cluster_property_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_1")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_SIZE);
    r = r && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // TABLESPACE tablespace_ref
  private static boolean cluster_property_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_2")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_TABLESPACE);
    r = r && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // INDEX | cluster_property_3_1
  private static boolean cluster_property_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeToken(builder_, ORA_INDEX);
    // SINGLE TABLE and HASH IS are both optional, so a bare "HASHKEYS n" is accepted. A number
    // must follow HASHKEYS or the whole branch rolls back.
    if (!r) r = cluster_property_3_1(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // cluster_property_3_1_0 HASHKEYS int cluster_property_3_1_3
  private static boolean cluster_property_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_1")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = cluster_property_3_1_0(builder_, level_ + 1);
    r = r && consumeToken(builder_, ORA_HASHKEYS);
    r = r && parseNumber(builder_, level_ + 1);
    // An optional tail always returns true, so an incomplete HASH IS clause rolls back only itself
    // and leaves HASHKEYS n matched.
    r = r && cluster_property_3_1_3(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (SINGLE TABLE)?
  private static boolean cluster_property_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_1_0")) return false;
    cluster_property_3_1_0_0(builder_, level_ + 1);
    return true;
  }

  // SINGLE TABLE
  private static boolean cluster_property_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_1_0_0")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeTokens(builder_, 0, ORA_SINGLE, ORA_TABLE);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // cluster_property_3_1_3_0?
  private static boolean cluster_property_3_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_1_3")) return false;
    cluster_property_3_1_3_0(builder_, level_ + 1);
    return true;
  }

  // HASH IS value_expression
  private static boolean cluster_property_3_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cluster_property_3_1_3_0")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = consumeTokens(builder_, 0, ORA_HASH, ORA_IS);
    r = r && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // column_name column_constraint*
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean r = false;
    // Offset taken before the marker, to compare with the start of the latest completed node
    // below.
    int sp = builder_.getCurrentOffset();
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column alias definition>");
    r = parseIdentifier(builder_, level_ + 1);
    r = r && column_alias_definition_1(builder_, level_ + 1);
    LighterASTNode last_ = r? builder_.getLatestDoneMarker() : null;
    // If a node starting at this same offset already has a type extending
    // ORA_COLUMN_ALIAS_DEFINITION, the marker is dropped. This keeps the node from being wrapped
    // in a second node of the same kind.
    if (last_ != null && last_.getStartOffset() == sp && OraGeneratedParser.type_extends_(last_.getTokenType(), ORA_COLUMN_ALIAS_DEFINITION)) {
      m.drop();
    }
    else if (r) {
      m.done(ORA_COLUMN_ALIAS_DEFINITION);
    }
    else {
      m.rollbackTo();
    }
    r = exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // column_constraint*
  private static boolean column_alias_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_alias_definition_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    // Stops when an iteration consumes nothing; otherwise a constraint that matched empty input
    // would loop forever at one offset.
    while (column_constraint(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        empty_element_parsed_guard_(builder_, offset_, "column_alias_definition_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // column_not_null_constraint_definition | column_nullable_constraint_definition |
  // check_constraint_definition | column_unique_constraint_definition |
  // column_primary_key_definition | column_foreign_key_definition
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    r = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!r) r = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!r) r = check_constraint_definition(builder_, level_ + 1);
    if (!r) r = column_unique_constraint_definition(builder_, level_ + 1);
    if (!r) r = column_primary_key_definition(builder_, level_ + 1);
    if (!r) r = column_foreign_key_definition(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // column_ref_constraint_definition | column_constraint
  static boolean column_constraint_ex(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_constraint_ex")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    // The ref constraint is tried before the plain column constraints; the first match wins.
    r = column_ref_constraint_definition(builder_, level_ + 1);
    if (!r) r = column_constraint(builder_, level_ + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // [constraint_name] references_clause constraint_state?
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    // The definition has to start with CONSTRAINT or REFERENCES; anything else is rejected before
    // a marker is created.
    if (!nextTokenIs(builder_, ORA_CONSTRAINT) && !nextTokenIs(builder_, ORA_REFERENCES) && replaceVariants(builder_, 2, "<constraint>")) return false;
    boolean r = false;
    Marker m = builder_.mark();
    enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<constraint>");
    r = constraint_name(builder_, level_ + 1);
    r = r && references_clause(builder_, level_ + 1);
    r = r && column_foreign_key_definition_2(builder_, level_ + 1);
    // Unpinned: a node is produced only when the whole definition matched. Otherwise everything is
    // rolled back, so column_constraint can fall through cleanly.
    if (r) m.done(ORA_COLUMN_FOREIGN_KEY_DEFINITION);
    else m.rollbackTo();
    r = exitErrorRecordingSection(builder_, level_, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // constraint_state?
  private static boolean column_foreign_key_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_foreign_key_definition_2")) return false;
    constraint_state(builder_, level_ + 1);
    return true;
  }
}
