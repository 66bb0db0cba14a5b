package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdlParsing {
  // [subpartition_ref]
  private static boolean index_subpartition_clause_1_6_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_2")) return false;
    OraGeneratedParser.subpartition_ref(b, l + 1);
    return true;
  }

  // [TABLESPACE tablespace_ref]
  private static boolean index_subpartition_clause_1_6_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_3")) return false;
    index_subpartition_clause_1_6_0_3_0(b, l + 1);
    return true;
  }

  // TABLESPACE tablespace_ref
  private static boolean index_subpartition_clause_1_6_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_3_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_TABLESPACE);
    r = r && parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [key_compression]
  private static boolean index_subpartition_clause_1_6_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_4")) return false;
    key_compression(b, l + 1);
    return true;
  }

  // [UNUSABLE]
  private static boolean index_subpartition_clause_1_6_0_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_subpartition_clause_1_6_0_5")) return false;
    consumeToken(b, ORA_UNUSABLE);
    return true;
  }

  /* ********************************************************** */
  // '(' PARTITION
  //     partition_ref<<not reserved_keyword_condition>>
  //     partitioning_storage_clause?
  //     (',' (partition_ref<<not reserved_keyword_condition>> ) partitioning_storage_clause? )*
  //     ')'
  static boolean individual_hash_partitions(PsiBuilder b, int l) {
    // Every rule first checks the nesting depth l and fails once it is too deep. Child rules are
    // always called with l + 1.
    if (!recursion_guard_(b, l, "individual_hash_partitions")) return false;
    // Cheap first-token check, so callers fail without creating a marker when '(' is absent.
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && consumeToken(b, ORA_PARTITION);
    r = r && individual_hash_partitions_2(b, l + 1);
    r = r && individual_hash_partitions_3(b, l + 1);
    r = r && individual_hash_partitions_4(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // partition_ref<<not reserved_keyword_condition>>
  private static boolean individual_hash_partitions_2(PsiBuilder b, int l) {
    // Always succeeds, even when no partition reference is parsed, so the sequence goes on to the
    // storage clause.
    if (!recursion_guard_(b, l, "individual_hash_partitions_2")) return false;
    individual_hash_partitions_2_0(b, l + 1);
    return true;
  }

  // partition_ref<<not reserved_keyword_condition>>
  private static boolean individual_hash_partitions_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_2_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = individual_hash_partitions_2_0_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_PARTITION_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // <<not reserved_keyword_condition>>
  private static boolean individual_hash_partitions_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_2_0_0")) return false;
    boolean r;
    // Negative lookahead. The probe is always rolled back, so it consumes nothing, and the result
    // is inverted: it succeeds only when no reserved keyword comes next.
    Marker m = b.mark();
    // The probe runs inside the "_SECTION_NOT_" error section, so its failure is not kept as a
    // parse error of the enclosing rule.
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = !reservedKeywordCondition(b, l + 1);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // partitioning_storage_clause?
  private static boolean individual_hash_partitions_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_3")) return false;
    partitioning_storage_clause(b, l + 1);
    return true;
  }

  // (',' (partition_ref<<not reserved_keyword_condition>> ) partitioning_storage_clause? )*
  private static boolean individual_hash_partitions_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4")) return false;
    // Records the offset so the loop can detect an iteration that matched without consuming input.
    int c = b.getCurrentOffset();
    while (individual_hash_partitions_4_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      // A successful iteration that advanced nothing would repeat forever, so the guard reports it
      // and the loop stops.
      if (c == next) {
        empty_element_parsed_guard_(b, c, "individual_hash_partitions_4");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' (partition_ref<<not reserved_keyword_condition>> ) partitioning_storage_clause?
  private static boolean individual_hash_partitions_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && individual_hash_partitions_4_0_1(b, l + 1);
    r = r && individual_hash_partitions_4_0_2(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (partition_ref<<not reserved_keyword_condition>> )
  private static boolean individual_hash_partitions_4_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1")) return false;
    individual_hash_partitions_4_0_1_0(b, l + 1);
    return true;
  }

  // partition_ref<<not reserved_keyword_condition>>
  private static boolean individual_hash_partitions_4_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = individual_hash_partitions_4_0_1_0_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_PARTITION_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // <<not reserved_keyword_condition>>
  private static boolean individual_hash_partitions_4_0_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_1_0_0")) return false;
    boolean r;
    // Same lookahead as individual_hash_partitions_2_0_0. It consumes nothing and succeeds only
    // when no reserved keyword comes next.
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_NOT_", null);
    r = !reservedKeywordCondition(b, l + 1);
    m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_NOT_", null);
    return r;
  }

  // partitioning_storage_clause?
  private static boolean individual_hash_partitions_4_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "individual_hash_partitions_4_0_2")) return false;
    partitioning_storage_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // [NOT] (OVERRIDING|FINAL|INSTANTIABLE)
  static boolean inheritance_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = inheritance_option_0(b, l + 1);
    // NOT is optional, but a following OVERRIDING, FINAL or INSTANTIABLE is required. "NOT" alone
    // fails and is rolled back along with the rest.
    r = r && inheritance_option_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // [NOT]
  private static boolean inheritance_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option_0")) return false;
    consumeToken(b, ORA_NOT);
    return true;
  }

  // OVERRIDING|FINAL|INSTANTIABLE
  private static boolean inheritance_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inheritance_option_1")) return false;
    boolean r;
    Marker k;
    k = b.mark();
    r = consumeToken(b, ORA_OVERRIDING);
    if (!r) r = consumeToken(b, ORA_FINAL);
    if (!r) r = consumeToken(b, ORA_INSTANTIABLE);
    if (!r) k.rollbackTo();
    else k.drop();
    return r;
  }

  /* ********************************************************** */
  // IS|AS
  static boolean is_as(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_as")) return false;
    // Tests AS before IS while the consume order below is IS first. The two are single distinct
    // tokens, so the order does not change the result.
    if (!nextTokenIs(b, ORA_AS) && !nextTokenIs(b, ORA_IS)) return false;
    boolean r;
    Marker k;
    k = b.mark();
    r = consumeToken(b, ORA_IS);
    if (!r) r = consumeToken(b, ORA_AS);
    if (!r) k.rollbackTo();
    else k.drop();
    return r;
  }

  /* ********************************************************** */
  // COMPRESS number?|NOCOMPRESS
  static boolean key_compression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression")) return false;
    if (!nextTokenIs(b, ORA_COMPRESS) && !nextTokenIs(b, ORA_NOCOMPRESS)) return false;
    boolean r;
    Marker k;
    k = b.mark();
    // COMPRESS is tried first and takes an optional number. For example, "COMPRESS 2" and a bare
    // "COMPRESS" both match.
    r = key_compression_0(b, l + 1);
    if (!r) r = consumeToken(b, ORA_NOCOMPRESS);
    if (!r) k.rollbackTo();
    else k.drop();
    return r;
  }

  // COMPRESS number?
  private static boolean key_compression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_COMPRESS);
    r = r && key_compression_0_1(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // number?
  private static boolean key_compression_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "key_compression_0_1")) return false;
    // The result is ignored, so COMPRESS followed by a non-number still succeeds and leaves that
    // token in place.
    parseNumber(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' number_or_star (',' number_or_star)? ')'
  static boolean length_and_opt_precision(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_and_opt_precision")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, number_or_star(b, l + 1));
    // Because p is already true once '(' is consumed, this and the ')' check still run after an
    // earlier failure, so every missing piece gets its own error instead of the first one hiding
    // the rest.
    r = p && report_error_(b, length_and_opt_precision_2(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    // Rolls back only when even '(' was missing. After the pin, partial input such as "(10" keeps
    // its tokens, reports the missing ')' and still returns true through "r || p".
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (',' number_or_star)?
  private static boolean length_and_opt_precision_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_and_opt_precision_2")) return false;
    length_and_opt_precision_2_0(b, l + 1);
    return true;
  }

  // ',' number_or_star
  private static boolean length_and_opt_precision_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_and_opt_precision_2_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    // A trailing comma with no value rolls back here. The comma then sits before the expected ')',
    // and the caller's pin reports it.
    r = r && number_or_star(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // '(' number_or_star ')'
  static boolean length_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_definition")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, number_or_star(b, l + 1));
    // Runs whenever '(' was consumed, so "(" followed by a bad length still reaches and checks the
    // closing ')'.
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // PARTITION
  //     partition_name?
  //     list_values_clause
  //     table_partition_description
  public static boolean list_partition_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_partition_definition")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_PARTITION);
    r = r && list_partition_definition_1(b, l + 1);
    r = r && OraDdl2Parsing.list_values_clause(b, l + 1);
    r = r && OraDdl2Parsing.table_partition_description(b, l + 1);
    // Builds an ORA_PARTITION_DEFINITION node only on full success. Otherwise every token from
    // PARTITION on is given back.
    if (r) m.done(ORA_PARTITION_DEFINITION);
    else m.rollbackTo();
    return r;
  }

  // partition_name?
  private static boolean list_partition_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_partition_definition_1")) return false;
    // Optional name. If parseIdentifier does not match, the rule continues straight to
    // list_values_clause.
    parseIdentifier(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // PARTITION BY LIST
  // '(' column_ref ')'
  // '(' list_partition_definition  (',' list_partition_definition)* ')'
  static boolean list_partitions(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_partitions")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r;
    Marker m;
    m = b.mark();
    // PARTITION BY LIST must match as a whole. If any of the three is missing, the marker rollback
    // below restores the position.
    r = consumeTokens(b, 0, ORA_PARTITION, ORA_BY, ORA_LIST);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    // At least one definition is required. A list written as "()" fails the whole rule.
    r = r && list_partition_definition(b, l + 1);
    r = r && list_partitions_8(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (',' list_partition_definition)*
  private static boolean list_partitions_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_partitions_8")) return false;
    // Same progress check as in individual_hash_partitions_4. It stops on an iteration that
    // consumed no tokens.
    int c = b.getCurrentOffset();
    while (list_partitions_8_0(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (c == next) {
        empty_element_parsed_guard_(b, c, "list_partitions_8");
        break;
      }
      c = next;
    }
    return true;
  }

  // ',' list_partition_definition
  private static boolean list_partitions_8_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "list_partitions_8_0")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = consumeToken(b, ORA_COMMA);
    r = r && list_partition_definition(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // one of the LOB parameter alternatives, tried in order
  static boolean lob_parameter(PsiBuilder b, int l) {
    // Ordered choice where the first matching alternative wins. Each failed alternative restores
    // the position, so the next one starts at the same token. Reordering can change which
    // alternative claims a shared prefix.
    if (!recursion_guard_(b, l, "lob_parameter")) return false;
    boolean r;
    Marker m;
    m = b.mark();
    r = lob_parameter_0(b, l + 1);
    if (!r) r = lob_parameter_1(b, l + 1);
    if (!r) r = lob_parameter_2(b, l + 1);
    if (!r) r = lob_parameter_3(b, l + 1);
    if (!r) r = OraDdl2Parsing.lob_retention_clause(b, l + 1);
    if (!r) r = OraDdl2Parsing.lob_deduplicate_clause(b, l + 1);
    if (!r) r = OraDdl2Parsing.lob_compression_clause(b, l + 1);
    if (!r) r = lob_parameter_7(b, l + 1);
    if (!r) r = lob_parameter_8(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }
}
