package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE;

/**
 * Each rule takes the builder b and nesting depth l, and returns true when it matched. An unpinned
 * rule that fails rolls back to where it started. A pinned rule can return true after partial
 * input, with the errors already reported.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDdlParsing {
  // WITH (SYSTEM | USER) MANAGED STORAGE TABLES
  public static boolean storage_table_clause(PsiBuilder b, int l) {
    // The depth l grows by one per nested call. The guard stops parsing once the depth limit is
    // exceeded.
    if (!recursion_guard_(b, l, "storage_table_clause")) return false;
    // Cheap lookahead before creating a marker. The rule cannot match without WITH.
    if (!nextTokenIs(b, ORA_WITH)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_WITH);
    // Consuming WITH pins the rule: from here it counts as matched and later gaps are reported as
    // errors instead of backtracking.
    p = r;
    r = r && report_error_(b, storage_table_clause_1(b, l + 1));
    // This runs whenever WITH was consumed, even if SYSTEM or USER failed, so MANAGED STORAGE
    // TABLES is still recognised. The trailing && r keeps the earlier failure in the result.
    r = p && report_error_(b, consumeTokens(b, -1, ORA_MANAGED, ORA_STORAGE, ORA_TABLES)) && r;
    // Rollback happens only when WITH itself was missing. After WITH, the node is closed over the
    // partial input so the reported errors stay inside it.
    if (!r && !p) m.rollbackTo();
    else {
      m.done(ORA_STORAGE_TABLE_CLAUSE);
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    // True when pinned, even if the rest failed, so callers do not try other alternatives over
    // input already claimed here.
    return r || p;
  }

  // SYSTEM | USER
  private static boolean storage_table_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "storage_table_clause_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_SYSTEM);
    if (!r) r = consumeToken(b, ORA_USER);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // STORE IN LEFT_PAREN tablespaceReference (COMMA tablespaceReference)* RIGHT_PAREN
  static boolean store_in_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "store_in_clause")) return false;
    if (!nextTokenIs(b, ORA_STORE)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, ORA_STORE, ORA_IN);
    // Only a complete STORE IN pins. STORE alone fails and rolls back.
    p = r;
    r = r && report_error_(b, consumeToken(b, ORA_LEFT_PAREN));
    r = p && report_error_(b, parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE)) && r;
    r = p && report_error_(b, store_in_clause_4(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else {
      // No node of its own is made. The tablespace references become children of the enclosing
      // node.
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ( COMMA tablespaceReference )*
  private static boolean store_in_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "store_in_clause_4")) return false;
    // Offset before each element, used to spot an element that succeeds without consuming input.
    int c = b.getCurrentOffset();
    while (store_in_clause_4_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // An element that matched without advancing would loop forever. The guard reports it and the
      // loop stops.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "store_in_clause_4");
        break;
      }
      c = next;
    }
    // Zero repetitions are valid, so this always returns true.
    return true;
  }

  // COMMA tablespaceReference
  private static boolean store_in_clause_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "store_in_clause_4_0")) return false;
    boolean r;
    Marker m = b.mark();
    // The leading comma makes every successful element advance the offset. A trailing comma with
    // no reference rolls back to before the comma.
    r = consumeToken(b, ORA_COMMA);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // SUBPARTITION BY HASH columnList (SUBPARTITIONS number storesIn? | subpartitionTemplate)?
  static boolean subpartition_by_hash(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_hash")) return false;
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r;
    Marker m = b.mark();
    // Pin 0 with no error section: any missing keyword makes the whole rule fail and roll back.
    r = consumeTokens(b, 0, ORA_SUBPARTITION, ORA_BY, ORA_HASH);
    r = r && OraGeneratedParser.column_list_as_ref_list(b, l + 1);
    r = r && subpartition_by_hash_4(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (subpartitionsAndStoresIn | subpartitionTemplate)?
  private static boolean subpartition_by_hash_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_hash_4")) return false;
    // Optional part, so its result is ignored and the rule still succeeds with nothing consumed.
    subpartition_by_hash_4_0(b, l + 1);
    return true;
  }

  // subpartitionsAndStoresIn | subpartitionTemplate
  private static boolean subpartition_by_hash_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_hash_4_0")) return false;
    boolean r = false;
    Marker m = b.mark();
    // SUBPARTITIONS followed by a number is tried before a template. If the number is missing,
    // that branch rolls back and the template is tried from the same position.
    r = subpartition_by_hash_4_0_0(b, l + 1);
    if (!r) r = subpartition_template(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // SUBPARTITIONS number storesIn?
  private static boolean subpartition_by_hash_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_hash_4_0_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_SUBPARTITIONS);
    // The subpartition count must be a number token. Otherwise this branch fails.
    r = r && parseNumber(b, l + 1);
    r = r && subpartition_by_hash_4_0_0_2(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // storesIn?
  private static boolean subpartition_by_hash_4_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_hash_4_0_0_2")) return false;
    // Optional STORE IN. Because it is pinned, a broken STORE IN still counts and keeps its
    // errors.
    store_in_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (SUBPARTITION BY LIST LEFT_PAREN columnShortReference RIGHT_PAREN) subpartitionTemplate?
  static boolean subpartition_by_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_list")) return false;
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r = false, p = false;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 1, ORA_SUBPARTITION, ORA_BY, ORA_LIST);
    p = r;
    r = r && report_error_(b, consumeToken(b, ORA_LEFT_PAREN));
    r = p && report_error_(b, parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && subpartition_by_list_6(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else {
      m.drop();
    }
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // subpartitionTemplate?
  private static boolean subpartition_by_list_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_list_6")) return false;
    subpartition_template(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // SUBPARTITION BY RANGE columnList subpartitionTemplate?
  static boolean subpartition_by_range(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_range")) return false;
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeTokens(b, 0, ORA_SUBPARTITION, ORA_BY, ORA_RANGE);
    r = r && OraGeneratedParser.column_list_as_ref_list(b, l + 1);
    r = r && subpartition_by_range_4(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // subpartitionTemplate?
  private static boolean subpartition_by_range_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_by_range_4")) return false;
    subpartition_template(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // subpartitionByRange | subpartitionByList | subpartitionByHash
  static boolean subpartition_desc(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_desc")) return false;
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r = false;
    Marker m = b.mark();
    r = subpartition_by_range(b, l + 1);
    // The list rule pins after SUBPARTITION BY LIST, so once LIST is seen it returns true even
    // with errors. The range and hash rules are unpinned and roll back fully, which leaves the
    // input unchanged for the next alternative.
    if (!r) r = subpartition_by_list(b, l + 1);
    if (!r) r = subpartition_by_hash(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // SUBPARTITION TEMPLATE subpartitionTypeDesc
  static boolean subpartition_template(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template")) return false;
    if (!nextTokenIs(b, ORA_SUBPARTITION)) return false;
    boolean r;
    Marker m = b.mark();
    // Both keywords are required, so SUBPARTITION BY is left for the other subpartition rules.
    r = consumeTokens(b, 0, ORA_SUBPARTITION, ORA_TEMPLATE);
    r = r && subpartition_template_2(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // LEFT_PAREN subpartitionDescList RIGHT_PAREN | hashSubpartitionByQuantity
  private static boolean subpartition_template_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2")) return false;
    boolean r = false;
    Marker m = b.mark();
    r = subpartition_template_2_0(b, l + 1);
    // Tried only after the parenthesised form fails and rolls back, including a list that lacks
    // its closing parenthesis.
    if (!r) r = OraDdl2Parsing.hash_subpartition_by_quantity(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // LEFT_PAREN subpartitionDescList RIGHT_PAREN
  private static boolean subpartition_template_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && subpartition_template_2_0_1(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // rangeSubpartitionTypeList | listSubpartitionTypeList | hashSubpartitionTypeList
  private static boolean subpartition_template_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1")) return false;
    boolean r = false;
    Marker m = b.mark();
    // The first list kind whose first element parses is chosen. If a later element is unparseable,
    // the repetition stops there and the missing RIGHT_PAREN then fails the whole parenthesised
    // branch.
    r = subpartition_template_2_0_1_0(b, l + 1);
    if (!r) r = subpartition_template_2_0_1_1(b, l + 1);
    if (!r) r = subpartition_template_2_0_1_2(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // rangeSubpartitionDesc (COMMA rangeSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = OraDdl2Parsing.range_subpartition_desc(b, l + 1);
    r = r && subpartition_template_2_0_1_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (COMMA rangeSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_0_1")) return false;
    int c = b.getCurrentOffset();
    while (subpartition_template_2_0_1_0_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "subpartition_template_2_0_1_0_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA rangeSubpartitionDesc
  private static boolean subpartition_template_2_0_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_0_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && OraDdl2Parsing.range_subpartition_desc(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // listSubpartitionDesc (COMMA listSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_1")) return false;
    boolean r;
    Marker m = b.mark();
    r = OraDdl2Parsing.list_subpartition_desc(b, l + 1);
    r = r && subpartition_template_2_0_1_1_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (COMMA listSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_1_1")) return false;
    int c = b.getCurrentOffset();
    while (subpartition_template_2_0_1_1_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "subpartition_template_2_0_1_1_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA listSubpartitionDesc
  private static boolean subpartition_template_2_0_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_1_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && OraDdl2Parsing.list_subpartition_desc(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // individualHashSubpartitionDesc (COMMA individualHashSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_2")) return false;
    boolean r;
    Marker m = b.mark();
    r = OraDdl2Parsing.individual_hash_subpartition_desc(b, l + 1);
    r = r && subpartition_template_2_0_1_2_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  // (COMMA individualHashSubpartitionDesc)*
  private static boolean subpartition_template_2_0_1_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_2_1")) return false;
    int c = b.getCurrentOffset();
    while (subpartition_template_2_0_1_2_1_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "subpartition_template_2_0_1_2_1");
        break;
      }
      c = next;
    }
    return true;
  }

  // COMMA individualHashSubpartitionDesc
  private static boolean subpartition_template_2_0_1_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subpartition_template_2_0_1_2_1_0")) return false;
    boolean r;
    Marker m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && OraDdl2Parsing.individual_hash_subpartition_desc(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

  /* ********************************************************** */
  // subprogram declaration starting with MEMBER or STATIC
  static boolean subprogram_declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subprogram_declaration")) return false;
    // Only MEMBER or STATIC can start this rule.
    if (!nextTokenIs(b, ORA_MEMBER) && !nextTokenIs(b, ORA_STATIC)) return false;
    boolean r;
    Marker m = b.mark();
    r = subprogram_declaration_0(b, l + 1);
    r = r && subprogram_declaration_1(b, l + 1);
    if (!r) m.rollbackTo();
    else {
      m.drop();
    }
    return r;
  }

}
