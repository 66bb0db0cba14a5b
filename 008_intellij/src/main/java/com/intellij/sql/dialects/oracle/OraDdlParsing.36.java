package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Every rule below starts by calling the recursion guard with its own name. If the guard refuses,
 * the rule fails before it places a marker, so no input is consumed. Every nested call passes
 * level_ + 1 so the guard can track depth.
 */
public class OraDdlParsing {

  // MEMBER | STATIC
  private static boolean subprogram_declaration_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_0")) return false;
    boolean result_ = false;
    // On success drop() keeps the consumed tokens without creating a node. On failure rollbackTo()
    // restores the position, so the caller's next alternative starts at the same token.
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMBER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATIC);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // proc_decl_in_type | func_decl_in_type | constructor_declaration
  private static boolean subprogram_declaration_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_declaration_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Procedure, then function, then constructor. Each is tried from the same start position
    // because a failed attempt rolls back.
    result_ = proc_decl_in_type(builder_, level_ + 1);
    if (!result_) result_ = func_decl_in_type(builder_, level_ + 1);
    if (!result_) result_ = constructor_declaration(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // (MEMBER | STATIC) (procedure_spec | function_spec)
  static boolean subprogram_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec")) return false;
    // Quick exit: only MEMBER or STATIC can begin this rule. This check must match the tokens
    // accepted by subprogram_spec_0.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_MEMBER) && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_STATIC)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = subprogram_spec_0(builder_, level_ + 1);
    // Both parts are required. If the procedure/function spec is missing after MEMBER/STATIC, the
    // keyword is rolled back too.
    result_ = result_ && subprogram_spec_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // MEMBER | STATIC
  private static boolean subprogram_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MEMBER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATIC);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  private static boolean subprogram_spec_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subprogram_spec_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = procedure_spec(builder_, level_ + 1);
    if (!result_) result_ = function_spec(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // substitutable_column_clause_0
  // | substitutable_column_clause_1
  static boolean substitutable_column_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The first alternative starts with ELEMENT or IS and the second with NOT or SUBSTITUTABLE.
    // The two never compete for the same first token.
    result_ = substitutable_column_clause_0(builder_, level_ + 1);
    if (!result_) result_ = substitutable_column_clause_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (ELEMENT)? IS OF (TYPE)? ORA_LEFT_PAREN (ONLY)? type_element
  //                              ORA_RIGHT_PAREN
  private static boolean substitutable_column_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = substitutable_column_clause_0_0(builder_, level_ + 1);
    // IS and OF must both follow, in that order, or the whole clause rolls back, including an
    // ELEMENT already consumed.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_IS, ORA_OF);
    result_ = result_ && substitutable_column_clause_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && substitutable_column_clause_0_5(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (ELEMENT)?
  private static boolean substitutable_column_clause_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_0")) return false;
    // An optional token. Its result is ignored and the rule always succeeds, which makes ELEMENT
    // optional.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_ELEMENT);
    return true;
  }

  // (TYPE)?
  private static boolean substitutable_column_clause_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_TYPE);
    return true;
  }

  // (ONLY)?
  private static boolean substitutable_column_clause_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_0_5")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLY);
    return true;
  }

  // (NOT)? SUBSTITUTABLE AT ALL LEVELS
  private static boolean substitutable_column_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = substitutable_column_clause_1_0(builder_, level_ + 1);
    // All four keywords are required in sequence. The optional NOT before them is undone if any
    // one of them is missing.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_SUBSTITUTABLE, ORA_AT, ORA_ALL, ORA_LEVELS);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (NOT)?
  private static boolean substitutable_column_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "substitutable_column_clause_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOT);
    return true;
  }

  /* ********************************************************** */
  // PARTITION BY SYSTEM (PARTITIONS NUMBER | reference_partition_definition (COMMA reference_partition_definition)*)?
  static boolean system_partitioning(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning")) return false;
    // Quick exit: this rule can only start with PARTITION.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_PARTITION)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, ORA_PARTITION, ORA_BY, ORA_SYSTEM);
    result_ = result_ && system_partitioning_3(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (PARTITIONS NUMBER | reference_partition_definition (COMMA reference_partition_definition)*)?
  private static boolean system_partitioning_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3")) return false;
    // The tail is optional and its result is ignored, so "PARTITION BY SYSTEM" on its own is
    // accepted.
    system_partitioning_3_0(builder_, level_ + 1);
    return true;
  }

  // PARTITIONS NUMBER | reference_partition_definition (COMMA reference_partition_definition)*
  private static boolean system_partitioning_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // "PARTITIONS n" is tried first. If it fails, its own marker rolls back and the
    // reference-definition list starts from the same token.
    result_ = system_partitioning_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = system_partitioning_3_0_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // PARTITIONS NUMBER
  private static boolean system_partitioning_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITIONS);
    // A number must follow PARTITIONS. Without it the PARTITIONS keyword is rolled back as well.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // reference_partition_definition (COMMA reference_partition_definition)*
  private static boolean system_partitioning_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // The list needs at least one reference_partition_definition. Only the items after it are
    // optional.
    result_ = reference_partition_definition(builder_, level_ + 1);
    result_ = result_ && system_partitioning_3_0_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (COMMA reference_partition_definition)*
  private static boolean system_partitioning_3_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1_1")) return false;
    // The start offset is recorded before the first iteration so that the first zero-width match
    // is also caught.
    int offset_ = builder_.getCurrentOffset();
    // This loop consumes zero or more ", reference_partition_definition" pairs. A failed pair
    // rolls itself back, so a trailing comma is left for the caller.
    while (system_partitioning_3_0_1_1_0(builder_, level_ + 1)) {
      int next_offset_ = builder_.getCurrentOffset();
      // If an iteration succeeded but the offset did not move, the loop would repeat forever on
      // the same input. The guard reports the zero-width match and the loop stops instead.
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "system_partitioning_3_0_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // COMMA reference_partition_definition
  private static boolean system_partitioning_3_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "system_partitioning_3_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && reference_partition_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // NOCOMPRESS | (COMPRESS ((BASIC | FOR ((OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?))))?)
  static boolean table_compression(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression")) return false;
    // Quick exit: only COMPRESS or NOCOMPRESS can begin this rule.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_COMPRESS) && !SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_NOCOMPRESS)) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // NOCOMPRESS takes no options. Any other start goes through the COMPRESS branch.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOCOMPRESS);
    if (!result_) result_ = table_compression_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (COMPRESS ((BASIC | FOR ((OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?))))?)
  private static boolean table_compression_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPRESS);
    // table_compression_1_1 succeeds even with nothing after it, so a bare COMPRESS is accepted.
    result_ = result_ && table_compression_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ((BASIC | FOR ((OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?))))?
  private static boolean table_compression_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1")) return false;
    table_compression_1_1_0(builder_, level_ + 1);
    return true;
  }

  // BASIC | FOR ((OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?))
  private static boolean table_compression_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BASIC);
    // BASIC and FOR ... are mutually exclusive options after COMPRESS.
    if (!result_) result_ = table_compression_1_1_0_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // FOR ((OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?))
  private static boolean table_compression_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOR);
    result_ = result_ && table_compression_1_1_0_1_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (OLTP | (ALL | DIRECT_LOAD) OPERATIONS | (QUERY | ARCHIVE) (LOW | HIGH)?)
  private static boolean table_compression_1_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OLTP);
    // Options tried after FOR: OLTP, then "ALL|DIRECT_LOAD OPERATIONS", then "QUERY|ARCHIVE
    // [LOW|HIGH]". If FOR has none of these after it, FOR itself is rolled back.
    if (!result_) result_ = table_compression_1_1_0_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = table_compression_1_1_0_1_1_2(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (ALL | DIRECT_LOAD) OPERATIONS
  private static boolean table_compression_1_1_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_compression_1_1_0_1_1_1_0(builder_, level_ + 1);
    // OPERATIONS is required after ALL or DIRECT_LOAD. Without it the keyword before it is undone.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPERATIONS);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // ALL | DIRECT_LOAD
  private static boolean table_compression_1_1_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DIRECT_LOAD);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (QUERY | ARCHIVE) (LOW | HIGH)?
  private static boolean table_compression_1_1_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_compression_1_1_0_1_1_2_0(builder_, level_ + 1);
    // LOW/HIGH is optional, so "FOR QUERY" and "FOR ARCHIVE" alone are accepted.
    result_ = result_ && table_compression_1_1_0_1_1_2_1(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // QUERY | ARCHIVE
  private static boolean table_compression_1_1_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_QUERY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ARCHIVE);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  // (LOW | HIGH)?
  private static boolean table_compression_1_1_0_1_1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_1")) return false;
    // The result is ignored so that the rule always succeeds, which makes LOW/HIGH optional.
    table_compression_1_1_0_1_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // LOW | HIGH
  private static boolean table_compression_1_1_0_1_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_compression_1_1_0_1_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HIGH);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // check_constraint_definition
  // | unique_constraint_definition
  // | primary_key_definition
  // | foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // First success wins and the later constraint kinds are not tried. Reordering changes which
    // rule claims input that several of them could match.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_constraint
  // | out_of_line_ref_constraint
  static boolean table_constraint_ex(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint_ex")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = out_of_line_ref_constraint(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    return result_;
  }

  /* ********************************************************** */
  // table_constraint_ex
  // | supplemental_logging_props
  // | column_or_virtual_column
  // recovering with comma_paren_semicolon_recover
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = builder_.mark();
    // Everything up to exitErrorRecordingSection runs inside a recovery section. Enter and exit
    // must stay paired at the same level_.
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_RECOVER_", null);
    // Alternatives are tried in order and the first that succeeds wins. column_or_virtual_column
    // comes last, so it only sees input that the constraint and supplemental-logging rules
    // rejected.
    result_ = table_constraint_ex(builder_, level_ + 1);
    if (!result_) result_ = OraDdl2Parsing.supplemental_logging_props(builder_, level_ + 1);
    if (!result_) result_ = column_or_virtual_column(builder_, level_ + 1);
    if (result_) {
      marker_.drop();
    }
    else {
      marker_.rollbackTo();
    }
    // result_ is overwritten by the section's exit call, so the caller sees the result after
    // recovery, not the raw result of the alternatives. comma_paren_semicolon_recover_parser_ is
    // passed as the recovery predicate.
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_RECOVER_", comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /**
   * This wraps the static recovery rule as a Parser object so it can be passed as a value. A
   * single shared instance is used by table_element.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return OraGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
}
