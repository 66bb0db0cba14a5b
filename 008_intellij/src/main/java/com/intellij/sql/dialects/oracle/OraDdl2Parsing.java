package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.dialects.oracle.OracleElementTypes.Extra.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Oracle DDL rules, second part: column and virtual column definitions, partition and
 * subpartition descriptions, LOB/XMLType storage, dimension, profile and flashback archive
 * clauses, GRANT/REVOKE and the ALTER statements.
 */
public class OraDdl2Parsing {

  /** Holds inside a parenthesized opaque list, up to its closing parenthesis. */
  static final GeneratedParserUtilBase.Parser right_paren_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return builder_.getTokenType() != ORA_RIGHT_PAREN && builder_.getTokenType() != ORA_SEMICOLON;
    }
  };

  /**
   * The words of one privilege or role name ({@code SELECT}, {@code CREATE ANY TABLE},
   * {@code my_role}): one or more words up to ON, TO, FROM, a comma or a parenthesis.
   */
  static boolean privilege_words(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_words")) return false;
    boolean result_ = false;
    while (true) {
      IElementType type_ = builder_.getTokenType();
      if (type_ == null || type_ == ORA_ON || type_ == ORA_TO || type_ == ORA_FROM || type_ == ORA_COMMA
          || type_ == ORA_LEFT_PAREN || type_ == ORA_RIGHT_PAREN || type_ == ORA_SEMICOLON) break;
      if (!SqlGeneratedParserUtil.isIdentifierToken(builder_) && !(type_ instanceof com.intellij.sql.psi.impl.SqlKeywordTokenType)) break;
      builder_.advanceLexer();
      result_ = true;
    }
    if (!result_) GeneratedParserUtilBase.addVariant(builder_, "<privilege>");
    return result_;
  }

  /** Tokens with balanced parentheses up to the closing parenthesis of the enclosing list. */
  static boolean balanced_tokens(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "balanced_tokens")) return false;
    SqlGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, right_paren_parser_);
    return true;
  }

  /* ********************************************************** */
  // size_with_measure ::= number size_unit?
  public static boolean size_with_measure(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "size_with_measure")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && size_with_measure_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // size_unit?
  private static boolean size_with_measure_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "size_with_measure_1")) return false;
    size_unit(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // size_unit ::= K | M | G | T | P | E
  static boolean size_unit(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "size_unit")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "K");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "M");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "G");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "T");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "P");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "E");
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // maxsize_clause ::= MAXSIZE (UNLIMITED | size_with_measure)
  public static boolean maxsize_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maxsize_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "MAXSIZE");
    result_ = result_ && maxsize_clause_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // UNLIMITED | size_with_measure
  private static boolean maxsize_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "maxsize_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) result_ = size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // autoextend_clause ::= AUTOEXTEND (OFF | ON (NEXT size_with_measure)? maxsize_clause?)
  public static boolean autoextend_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "AUTOEXTEND");
    result_ = result_ && autoextend_clause_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // NEXT size_with_measure
  private static boolean autoextend_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NEXT);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NEXT size_with_measure)?
  private static boolean autoextend_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause_1_1_1")) return false;
    autoextend_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // maxsize_clause?
  private static boolean autoextend_clause_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause_1_1_2")) return false;
    maxsize_clause(builder_, level_ + 1);
    return true;
  }

  // ON (NEXT size_with_measure)? maxsize_clause?
  private static boolean autoextend_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    result_ = result_ && autoextend_clause_1_1_1(builder_, level_ + 1);
    result_ = result_ && autoextend_clause_1_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OFF | ON (NEXT size_with_measure)? maxsize_clause?
  private static boolean autoextend_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "autoextend_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OFF);
    if (!result_) result_ = autoextend_clause_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // qualified_disk_clause ::= string (NAME identifier)? (SIZE size_with_measure)? (FORCE | NOFORCE)?
  public static boolean qualified_disk_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && qualified_disk_clause_1(builder_, level_ + 1);
    result_ = result_ && qualified_disk_clause_2(builder_, level_ + 1);
    result_ = result_ && qualified_disk_clause_3(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // NAME identifier
  private static boolean qualified_disk_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NAME);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NAME identifier)?
  private static boolean qualified_disk_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_1")) return false;
    qualified_disk_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // SIZE size_with_measure
  private static boolean qualified_disk_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SIZE);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SIZE size_with_measure)?
  private static boolean qualified_disk_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_2")) return false;
    qualified_disk_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // FORCE | NOFORCE
  private static boolean qualified_disk_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FORCE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOFORCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (FORCE | NOFORCE)?
  private static boolean qualified_disk_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "qualified_disk_clause_3")) return false;
    qualified_disk_clause_3_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // column_definition ::= identifier column_definition_tail
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", "<column definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_definition_tail(builder_, level_ + 1);
    if (result_) marker_.done(ORA_COLUMN_DEFINITION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  /* ********************************************************** */
  // column_definition_tail ::= data_type? SORT? default_constraint_definition? identity_clause?
  //   column_encryption? column_constraint_ex*
  static boolean column_definition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_definition_tail_0(builder_, level_ + 1);
    result_ = result_ && column_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && column_definition_tail_2(builder_, level_ + 1);
    result_ = result_ && column_definition_tail_3(builder_, level_ + 1);
    result_ = result_ && column_definition_tail_4(builder_, level_ + 1);
    result_ = result_ && column_definition_tail_5(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // data_type?
  private static boolean column_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_tail_0")) return false;
    OraPlParsing.data_type(builder_, level_ + 1);
    return true;
  }

  // SORT?
  private static boolean column_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_tail_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_SORT);
    return true;
  }

  // default_constraint_definition?
  private static boolean column_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_tail_2")) return false;
    OraDdlParsing.default_constraint_definition(builder_, level_ + 1);
    return true;
  }

  // identity_clause?
  private static boolean column_definition_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_tail_3")) return false;
    identity_clause(builder_, level_ + 1);
    return true;
  }

  // column_encryption?
  private static boolean column_definition_tail_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_tail_4")) return false;
    column_encryption(builder_, level_ + 1);
    return true;
  }

  // column_constraint_ex*
  private static boolean column_definition_tail_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_tail_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.column_constraint_ex(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "column_definition_tail_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // column_encryption ::= ENCRYPT encryption_spec | DECRYPT
  static boolean column_encryption(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_encryption")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ENCRYPT, ORA_DECRYPT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = column_encryption_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DECRYPT);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ENCRYPT encryption_spec
  private static boolean column_encryption_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_encryption_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ENCRYPT);
    result_ = result_ && OraDdlParsing.encryption_spec(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // identity_clause ::= GENERATED (ALWAYS | BY DEFAULT (ON NULL)?)? AS IDENTITY ('(' sequence_option* ')')?
  static boolean identity_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "identity_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_GENERATED)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GENERATED);
    result_ = result_ && identity_clause_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "IDENTITY");
    result_ = result_ && identity_clause_4(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ON NULL
  private static boolean identity_clause_1_0_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "identity_clause_1_0_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ON NULL)?
  private static boolean identity_clause_1_0_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "identity_clause_1_0_1_2")) return false;
    identity_clause_1_0_1_2_0(builder_, level_ + 1);
    return true;
  }

  // BY DEFAULT (ON NULL)?
  private static boolean identity_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "identity_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    result_ = result_ && identity_clause_1_0_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALWAYS | BY DEFAULT (ON NULL)?
  private static boolean identity_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "identity_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ALWAYS");
    if (!result_) result_ = identity_clause_1_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ALWAYS | BY DEFAULT (ON NULL)?)?
  private static boolean identity_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "identity_clause_1")) return false;
    identity_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // sequence_option*
  private static boolean identity_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "identity_clause_4_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.sequence_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "identity_clause_4_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '(' sequence_option* ')'
  private static boolean identity_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "identity_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && identity_clause_4_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('(' sequence_option* ')')?
  private static boolean identity_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "identity_clause_4")) return false;
    identity_clause_4_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // virtual_column_definition ::= identifier data_type? (GENERATED ALWAYS)? AS '(' value_expression ')'
  //   VIRTUAL? column_constraint_ex*
  public static boolean virtual_column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && virtual_column_definition_1(builder_, level_ + 1);
    result_ = result_ && virtual_column_definition_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && virtual_column_definition_7(builder_, level_ + 1);
    result_ = result_ && virtual_column_definition_8(builder_, level_ + 1);
    if (result_) marker_.done(ORA_COLUMN_DEFINITION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // data_type?
  private static boolean virtual_column_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition_1")) return false;
    OraPlParsing.data_type(builder_, level_ + 1);
    return true;
  }

  // GENERATED ALWAYS
  private static boolean virtual_column_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GENERATED);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "ALWAYS");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (GENERATED ALWAYS)?
  private static boolean virtual_column_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition_2")) return false;
    virtual_column_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // VIRTUAL?
  private static boolean virtual_column_definition_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition_7")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_VIRTUAL);
    return true;
  }

  // column_constraint_ex*
  private static boolean virtual_column_definition_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "virtual_column_definition_8")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.column_constraint_ex(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "virtual_column_definition_8");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // xmltype_column_properties ::= XMLTYPE COLUMN? <<parseReference SQL_COLUMN_SHORT_REFERENCE>> xmltype_storage? xmlschema_spec?
  public static boolean xmltype_column_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_column_properties")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_XMLTYPE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_XMLTYPE);
    result_ = result_ && xmltype_column_properties_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && xmltype_column_properties_3(builder_, level_ + 1);
    result_ = result_ && xmltype_column_properties_4(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // COLUMN?
  private static boolean xmltype_column_properties_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_column_properties_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_COLUMN);
    return true;
  }

  // xmltype_storage?
  private static boolean xmltype_column_properties_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_column_properties_3")) return false;
    xmltype_storage(builder_, level_ + 1);
    return true;
  }

  // xmlschema_spec?
  private static boolean xmltype_column_properties_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_column_properties_4")) return false;
    xmlschema_spec(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // xmltype_storage ::= STORE (xmltype_store_as | ALL? VARRAYS AS (LOBS | TABLES))
  public static boolean xmltype_storage(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_STORE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_STORE);
    result_ = result_ && xmltype_storage_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ALL?
  private static boolean xmltype_storage_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    return true;
  }

  // LOBS | TABLES
  private static boolean xmltype_storage_1_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "LOBS");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL? VARRAYS AS (LOBS | TABLES)
  private static boolean xmltype_storage_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xmltype_storage_1_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "VARRAYS");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    result_ = result_ && xmltype_storage_1_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // xmltype_store_as | ALL? VARRAYS AS (LOBS | TABLES)
  private static boolean xmltype_storage_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_storage_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xmltype_store_as(builder_, level_ + 1);
    if (!result_) result_ = xmltype_storage_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // xmltype_store_as ::= AS (OBJECT RELATIONAL | (SECUREFILE | BASICFILE)? (CLOB | BINARY XML) xmltype_lob_tail?)
  static boolean xmltype_store_as(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_store_as")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_AS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    result_ = result_ && xmltype_store_as_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // OBJECT RELATIONAL
  private static boolean xmltype_store_as_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_store_as_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OBJECT);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RELATIONAL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SECUREFILE | BASICFILE
  private static boolean xmltype_store_as_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_store_as_1_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SECUREFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BASICFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SECUREFILE | BASICFILE)?
  private static boolean xmltype_store_as_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_store_as_1_1_0")) return false;
    xmltype_store_as_1_1_0_0(builder_, level_ + 1);
    return true;
  }

  // BINARY XML
  private static boolean xmltype_store_as_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_store_as_1_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "BINARY");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_XML);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CLOB | BINARY XML
  private static boolean xmltype_store_as_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_store_as_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLOB);
    if (!result_) result_ = xmltype_store_as_1_1_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // xmltype_lob_tail?
  private static boolean xmltype_store_as_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_store_as_1_1_2")) return false;
    xmltype_lob_tail(builder_, level_ + 1);
    return true;
  }

  // (SECUREFILE | BASICFILE)? (CLOB | BINARY XML) xmltype_lob_tail?
  private static boolean xmltype_store_as_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_store_as_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xmltype_store_as_1_1_0(builder_, level_ + 1);
    result_ = result_ && xmltype_store_as_1_1_1(builder_, level_ + 1);
    result_ = result_ && xmltype_store_as_1_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // OBJECT RELATIONAL | (SECUREFILE | BASICFILE)? (CLOB | BINARY XML) xmltype_lob_tail?
  private static boolean xmltype_store_as_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_store_as_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xmltype_store_as_1_0(builder_, level_ + 1);
    if (!result_) result_ = xmltype_store_as_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // xmltype_lob_tail ::= lob_seg_name ('(' lob_storage_parameters ')')? | '(' lob_storage_parameters ')'
  static boolean xmltype_lob_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_lob_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xmltype_lob_tail_0(builder_, level_ + 1);
    if (!result_) result_ = xmltype_lob_tail_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // '(' lob_storage_parameters ')'
  private static boolean xmltype_lob_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_lob_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdlParsing.lob_storage_parameters(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ('(' lob_storage_parameters ')')?
  private static boolean xmltype_lob_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_lob_tail_0_1")) return false;
    xmltype_lob_tail_0_1_0(builder_, level_ + 1);
    return true;
  }

  // lob_seg_name ('(' lob_storage_parameters ')')?
  private static boolean xmltype_lob_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_lob_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.lob_seg_name(builder_, level_ + 1);
    result_ = result_ && xmltype_lob_tail_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' lob_storage_parameters ')'
  private static boolean xmltype_lob_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmltype_lob_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdlParsing.lob_storage_parameters(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // xmlschema_spec ::= (XMLSCHEMA string)? ELEMENT (string | identifier) (STORE ALL VARRAYS AS (LOBS | TABLES))?
  //   ((ALLOW | DISALLOW) NONSCHEMA)? ((ALLOW | DISALLOW) ANYSCHEMA)?
  public static boolean xmlschema_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xmlschema_spec_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ELEMENT);
    result_ = result_ && xmlschema_spec_2(builder_, level_ + 1);
    result_ = result_ && xmlschema_spec_3(builder_, level_ + 1);
    result_ = result_ && xmlschema_spec_4(builder_, level_ + 1);
    result_ = result_ && xmlschema_spec_5(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // XMLSCHEMA string
  private static boolean xmlschema_spec_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "XMLSCHEMA");
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (XMLSCHEMA string)?
  private static boolean xmlschema_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_0")) return false;
    xmlschema_spec_0_0(builder_, level_ + 1);
    return true;
  }

  // string | identifier
  private static boolean xmlschema_spec_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LOBS | TABLES
  private static boolean xmlschema_spec_3_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_3_0_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "LOBS");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLES);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // STORE ALL VARRAYS AS (LOBS | TABLES)
  private static boolean xmlschema_spec_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_STORE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "VARRAYS");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    result_ = result_ && xmlschema_spec_3_0_4(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (STORE ALL VARRAYS AS (LOBS | TABLES))?
  private static boolean xmlschema_spec_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_3")) return false;
    xmlschema_spec_3_0(builder_, level_ + 1);
    return true;
  }

  // ALLOW | DISALLOW
  private static boolean xmlschema_spec_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ALLOW");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "DISALLOW");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ALLOW | DISALLOW) NONSCHEMA
  private static boolean xmlschema_spec_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xmlschema_spec_4_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "NONSCHEMA");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((ALLOW | DISALLOW) NONSCHEMA)?
  private static boolean xmlschema_spec_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_4")) return false;
    xmlschema_spec_4_0(builder_, level_ + 1);
    return true;
  }

  // ALLOW | DISALLOW
  private static boolean xmlschema_spec_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ALLOW");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "DISALLOW");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ALLOW | DISALLOW) ANYSCHEMA
  private static boolean xmlschema_spec_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = xmlschema_spec_5_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "ANYSCHEMA");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((ALLOW | DISALLOW) ANYSCHEMA)?
  private static boolean xmlschema_spec_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "xmlschema_spec_5")) return false;
    xmlschema_spec_5_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // list_values_clause ::= VALUES '(' (DEFAULT | list_value (',' list_value)*) ')'
  public static boolean list_values_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_values_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_VALUES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && list_values_clause_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' list_value
  private static boolean list_values_clause_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_values_clause_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && list_value(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' list_value)*
  private static boolean list_values_clause_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_values_clause_2_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!list_values_clause_2_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "list_values_clause_2_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // list_value (',' list_value)*
  private static boolean list_values_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_values_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = list_value(builder_, level_ + 1);
    result_ = result_ && list_values_clause_2_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DEFAULT | list_value (',' list_value)*
  private static boolean list_values_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_values_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = list_values_clause_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // list_value ::= NULL | value_expression
  static boolean list_value(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NULL);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // range_values_clause ::= VALUES LESS THAN '(' range_value (',' range_value)* ')'
  public static boolean range_values_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_VALUES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_VALUES);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LESS);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_THAN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && range_value(builder_, level_ + 1);
    result_ = result_ && range_values_clause_5(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' range_value
  private static boolean range_values_clause_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && range_value(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' range_value)*
  private static boolean range_values_clause_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_values_clause_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!range_values_clause_5_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "range_values_clause_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // range_value ::= MAXVALUE | value_expression
  static boolean range_value(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MAXVALUE);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // table_partition_description ::= segment_attribute_clause* (table_compression | key_compression)?
  //   (OVERFLOW segment_attribute_clause*)? partition_lob_property*
  public static boolean table_partition_description(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_description")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = table_partition_description_0(builder_, level_ + 1);
    result_ = result_ && table_partition_description_1(builder_, level_ + 1);
    result_ = result_ && table_partition_description_2(builder_, level_ + 1);
    result_ = result_ && table_partition_description_3(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // segment_attribute_clause*
  private static boolean table_partition_description_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_description_0")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.segment_attribute_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "table_partition_description_0");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // table_compression | key_compression
  private static boolean table_partition_description_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_description_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.table_compression(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.key_compression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (table_compression | key_compression)?
  private static boolean table_partition_description_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_description_1")) return false;
    table_partition_description_1_0(builder_, level_ + 1);
    return true;
  }

  // segment_attribute_clause*
  private static boolean table_partition_description_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_description_2_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.segment_attribute_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "table_partition_description_2_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // OVERFLOW segment_attribute_clause*
  private static boolean table_partition_description_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_description_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OVERFLOW);
    result_ = result_ && table_partition_description_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (OVERFLOW segment_attribute_clause*)?
  private static boolean table_partition_description_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_description_2")) return false;
    table_partition_description_2_0(builder_, level_ + 1);
    return true;
  }

  // partition_lob_property*
  private static boolean table_partition_description_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_partition_description_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!partition_lob_property(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "table_partition_description_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // partition_lob_property ::= lob_storage_clause | varray_col_properties
  static boolean partition_lob_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_lob_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.lob_storage_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.varray_col_properties(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // list_partition_desc ::= list_values_clause table_partition_description subpartition_part?
  public static boolean list_partition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_desc")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = list_values_clause(builder_, level_ + 1);
    result_ = result_ && table_partition_description(builder_, level_ + 1);
    result_ = result_ && list_partition_desc_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // subpartition_part?
  private static boolean list_partition_desc_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_desc_2")) return false;
    subpartition_part(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // range_partition_desc ::= range_values_clause table_partition_description subpartition_part?
  public static boolean range_partition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = range_values_clause(builder_, level_ + 1);
    result_ = result_ && table_partition_description(builder_, level_ + 1);
    result_ = result_ && range_partition_desc_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // subpartition_part?
  private static boolean range_partition_desc_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_desc_2")) return false;
    subpartition_part(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // subpartition_part ::= '(' subpartition_desc_list ')' | hash_subpartition_by_quantity
  static boolean subpartition_part(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_part")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_part_0(builder_, level_ + 1);
    if (!result_) result_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // '(' subpartition_desc_list ')'
  private static boolean subpartition_part_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_part_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && subpartition_desc_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // subpartition_desc_list ::= range_subpartition_desc (',' range_subpartition_desc)*
  //   | list_subpartition_desc (',' list_subpartition_desc)*
  //   | individual_hash_subpartition_desc (',' individual_hash_subpartition_desc)*
  static boolean subpartition_desc_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_desc_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = subpartition_desc_list_0(builder_, level_ + 1);
    if (!result_) result_ = subpartition_desc_list_1(builder_, level_ + 1);
    if (!result_) result_ = subpartition_desc_list_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' range_subpartition_desc
  private static boolean subpartition_desc_list_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_desc_list_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && range_subpartition_desc(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' range_subpartition_desc)*
  private static boolean subpartition_desc_list_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_desc_list_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!subpartition_desc_list_0_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "subpartition_desc_list_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // range_subpartition_desc (',' range_subpartition_desc)*
  private static boolean subpartition_desc_list_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_desc_list_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = range_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && subpartition_desc_list_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ',' list_subpartition_desc
  private static boolean subpartition_desc_list_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_desc_list_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && list_subpartition_desc(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' list_subpartition_desc)*
  private static boolean subpartition_desc_list_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_desc_list_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!subpartition_desc_list_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "subpartition_desc_list_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // list_subpartition_desc (',' list_subpartition_desc)*
  private static boolean subpartition_desc_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_desc_list_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = list_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && subpartition_desc_list_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ',' individual_hash_subpartition_desc
  private static boolean subpartition_desc_list_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_desc_list_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && individual_hash_subpartition_desc(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' individual_hash_subpartition_desc)*
  private static boolean subpartition_desc_list_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_desc_list_2_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!subpartition_desc_list_2_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "subpartition_desc_list_2_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // individual_hash_subpartition_desc (',' individual_hash_subpartition_desc)*
  private static boolean subpartition_desc_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "subpartition_desc_list_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = individual_hash_subpartition_desc(builder_, level_ + 1);
    result_ = result_ && subpartition_desc_list_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // range_subpartition_desc ::= SUBPARTITION identifier? range_values_clause partitioning_storage_clause?
  public static boolean range_subpartition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_subpartition_desc")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && range_subpartition_desc_1(builder_, level_ + 1);
    result_ = result_ && range_values_clause(builder_, level_ + 1);
    result_ = result_ && range_subpartition_desc_3(builder_, level_ + 1);
    if (result_) marker_.done(ORA_PARTITION_DEFINITION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // identifier?
  private static boolean range_subpartition_desc_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_subpartition_desc_1")) return false;
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // partitioning_storage_clause?
  private static boolean range_subpartition_desc_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "range_subpartition_desc_3")) return false;
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // list_subpartition_desc ::= SUBPARTITION identifier? list_values_clause partitioning_storage_clause?
  public static boolean list_subpartition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_subpartition_desc")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && list_subpartition_desc_1(builder_, level_ + 1);
    result_ = result_ && list_values_clause(builder_, level_ + 1);
    result_ = result_ && list_subpartition_desc_3(builder_, level_ + 1);
    if (result_) marker_.done(ORA_PARTITION_DEFINITION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // identifier?
  private static boolean list_subpartition_desc_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_subpartition_desc_1")) return false;
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // partitioning_storage_clause?
  private static boolean list_subpartition_desc_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "list_subpartition_desc_3")) return false;
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // individual_hash_subpartition_desc ::= SUBPARTITION identifier? partitioning_storage_clause?
  public static boolean individual_hash_subpartition_desc(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_subpartition_desc")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SUBPARTITION);
    result_ = result_ && individual_hash_subpartition_desc_1(builder_, level_ + 1);
    result_ = result_ && individual_hash_subpartition_desc_2(builder_, level_ + 1);
    if (result_) marker_.done(ORA_PARTITION_DEFINITION);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, false, "_SECTION_GENERAL_", null);
    return result_;
  }

  // identifier?
  private static boolean individual_hash_subpartition_desc_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_subpartition_desc_1")) return false;
    SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    return true;
  }

  // partitioning_storage_clause?
  private static boolean individual_hash_subpartition_desc_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "individual_hash_subpartition_desc_2")) return false;
    OraDdlParsing.partitioning_storage_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // hash_subpartition_by_quantity ::= SUBPARTITIONS number (STORE IN '(' tablespace_ref (',' tablespace_ref)* ')')?
  public static boolean hash_subpartition_by_quantity(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_subpartition_by_quantity")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_SUBPARTITIONS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SUBPARTITIONS);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && hash_subpartition_by_quantity_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' tablespace_ref
  private static boolean hash_subpartition_by_quantity_2_0_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_subpartition_by_quantity_2_0_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && tablespace_ref(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' tablespace_ref)*
  private static boolean hash_subpartition_by_quantity_2_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_subpartition_by_quantity_2_0_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!hash_subpartition_by_quantity_2_0_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "hash_subpartition_by_quantity_2_0_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // STORE IN '(' tablespace_ref (',' tablespace_ref)* ')'
  private static boolean hash_subpartition_by_quantity_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_subpartition_by_quantity_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_STORE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_IN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && tablespace_ref(builder_, level_ + 1);
    result_ = result_ && hash_subpartition_by_quantity_2_0_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (STORE IN '(' tablespace_ref (',' tablespace_ref)* ')')?
  private static boolean hash_subpartition_by_quantity_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "hash_subpartition_by_quantity_2")) return false;
    hash_subpartition_by_quantity_2_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // tablespace_ref ::= <<parseReference SQL_TABLESPACE_REFERENCE>>
  static boolean tablespace_ref(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "tablespace_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // using_index_clause ::= USING INDEX (index_properties | '(' create_index_statement ')' | <<parseReference SQL_INDEX_REFERENCE>>)?
  public static boolean using_index_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_index_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_USING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_INDEX);
    result_ = result_ && using_index_clause_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // '(' create_index_statement ')'
  private static boolean using_index_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_index_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdlParsing.create_index_statement(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // index_properties | '(' create_index_statement ')' | <<parseReference SQL_INDEX_REFERENCE>>
  private static boolean using_index_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_index_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.index_properties(builder_, level_ + 1);
    if (!result_) result_ = using_index_clause_2_0_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (index_properties | '(' create_index_statement ')' | <<parseReference SQL_INDEX_REFERENCE>>)?
  private static boolean using_index_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_index_clause_2")) return false;
    using_index_clause_2_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // exceptions_clause ::= EXCEPTIONS INTO <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean exceptions_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "exceptions_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "EXCEPTIONS");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_INTO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // dblink_authentication ::= AUTHENTICATED BY <<parseReference SQL_USER_REFERENCE>> identified_by_clause
  public static boolean dblink_authentication(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dblink_authentication")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "AUTHENTICATED");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_BY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // flashback_archive_quota ::= QUOTA size_with_measure
  public static boolean flashback_archive_quota(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_quota")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_QUOTA)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_QUOTA);
    result_ = result_ && size_with_measure(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // flashback_archive_retention ::= RETENTION number (YEAR | MONTH | DAY)
  public static boolean flashback_archive_retention(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_retention")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_RETENTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RETENTION);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && flashback_archive_retention_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // YEAR | MONTH | DAY
  private static boolean flashback_archive_retention_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_retention_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_YEAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MONTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DAY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // flashback_archive_clause ::= FLASHBACK ARCHIVE <<parseReference ORA_FLASHBACK_ARCHIVE_REFERENCE>>? | NO FLASHBACK ARCHIVE
  public static boolean flashback_archive_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_FLASHBACK, ORA_NO)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = flashback_archive_clause_0(builder_, level_ + 1);
    if (!result_) result_ = flashback_archive_clause_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // <<parseReference ORA_FLASHBACK_ARCHIVE_REFERENCE>>?
  private static boolean flashback_archive_clause_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_clause_0_2")) return false;
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_FLASHBACK_ARCHIVE_REFERENCE);
    return true;
  }

  // FLASHBACK ARCHIVE <<parseReference ORA_FLASHBACK_ARCHIVE_REFERENCE>>?
  private static boolean flashback_archive_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FLASHBACK);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ARCHIVE);
    result_ = result_ && flashback_archive_clause_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NO FLASHBACK ARCHIVE
  private static boolean flashback_archive_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "flashback_archive_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NO);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_FLASHBACK);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ARCHIVE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // invoker_rights_clause ::= AUTHID (CURRENT_USER | DEFINER)
  public static boolean invoker_rights_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "invoker_rights_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "AUTHID");
    result_ = result_ && invoker_rights_clause_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // CURRENT_USER | DEFINER
  private static boolean invoker_rights_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "invoker_rights_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "DEFINER");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // enable_disable_clause_tail ::= (VALIDATE | NOVALIDATE)? enable_disable_target using_index_clause? exceptions_clause?
  //   CASCADE? ((KEEP | DROP) INDEX)?
  //   | TABLE LOCK | ALL TRIGGERS
  public static boolean enable_disable_clause_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = enable_disable_clause_tail_0(builder_, level_ + 1);
    if (!result_) result_ = enable_disable_clause_tail_1(builder_, level_ + 1);
    if (!result_) result_ = enable_disable_clause_tail_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // VALIDATE | NOVALIDATE
  private static boolean enable_disable_clause_tail_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_VALIDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOVALIDATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (VALIDATE | NOVALIDATE)?
  private static boolean enable_disable_clause_tail_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_0_0")) return false;
    enable_disable_clause_tail_0_0_0(builder_, level_ + 1);
    return true;
  }

  // using_index_clause?
  private static boolean enable_disable_clause_tail_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_0_2")) return false;
    using_index_clause(builder_, level_ + 1);
    return true;
  }

  // exceptions_clause?
  private static boolean enable_disable_clause_tail_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_0_3")) return false;
    exceptions_clause(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean enable_disable_clause_tail_0_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_0_4")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  // KEEP | DROP
  private static boolean enable_disable_clause_tail_0_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_0_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEEP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DROP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (KEEP | DROP) INDEX
  private static boolean enable_disable_clause_tail_0_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = enable_disable_clause_tail_0_5_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_INDEX);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((KEEP | DROP) INDEX)?
  private static boolean enable_disable_clause_tail_0_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_0_5")) return false;
    enable_disable_clause_tail_0_5_0(builder_, level_ + 1);
    return true;
  }

  // (VALIDATE | NOVALIDATE)? enable_disable_target using_index_clause? exceptions_clause? CASCADE? ((KEEP | DROP) INDEX)?
  private static boolean enable_disable_clause_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = enable_disable_clause_tail_0_0(builder_, level_ + 1);
    result_ = result_ && enable_disable_target(builder_, level_ + 1);
    result_ = result_ && enable_disable_clause_tail_0_2(builder_, level_ + 1);
    result_ = result_ && enable_disable_clause_tail_0_3(builder_, level_ + 1);
    result_ = result_ && enable_disable_clause_tail_0_4(builder_, level_ + 1);
    result_ = result_ && enable_disable_clause_tail_0_5(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TABLE LOCK
  private static boolean enable_disable_clause_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCK);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL TRIGGERS
  private static boolean enable_disable_clause_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "TRIGGERS");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // enable_disable_target ::= UNIQUE '(' column_list ')' | PRIMARY KEY | CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>>
  static boolean enable_disable_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_target")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_UNIQUE, ORA_PRIMARY, ORA_CONSTRAINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = enable_disable_target_0(builder_, level_ + 1);
    if (!result_) result_ = enable_disable_target_1(builder_, level_ + 1);
    if (!result_) result_ = enable_disable_target_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // UNIQUE '(' column_list ')'
  private static boolean enable_disable_target_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_target_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNIQUE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.column_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY
  private static boolean enable_disable_target_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRIMARY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>>
  private static boolean enable_disable_target_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_target_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // external_data_properties ::= DEFAULT DIRECTORY <<parseReference ORA_DIRECTORY_REFERENCE>> access_parameters? LOCATION '(' location_spec (',' location_spec)* ')'
  public static boolean external_data_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_data_properties")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DIRECTORY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_DIRECTORY_REFERENCE);
    result_ = result_ && external_data_properties_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOCATION);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && location_spec(builder_, level_ + 1);
    result_ = result_ && external_data_properties_7(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // access_parameters?
  private static boolean external_data_properties_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_data_properties_3")) return false;
    access_parameters(builder_, level_ + 1);
    return true;
  }

  // ',' location_spec
  private static boolean external_data_properties_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_data_properties_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && location_spec(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' location_spec)*
  private static boolean external_data_properties_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_data_properties_7")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!external_data_properties_7_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "external_data_properties_7");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // access_parameters ::= ACCESS PARAMETERS ('(' balanced_tokens ')' | USING CLOB query_expression)
  static boolean access_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_parameters")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ACCESS");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARAMETERS);
    result_ = result_ && access_parameters_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // '(' balanced_tokens ')'
  private static boolean access_parameters_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_parameters_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && balanced_tokens(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USING CLOB query_expression
  private static boolean access_parameters_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_parameters_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLOB);
    result_ = result_ && OraDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // '(' balanced_tokens ')' | USING CLOB query_expression
  private static boolean access_parameters_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "access_parameters_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = access_parameters_2_0(builder_, level_ + 1);
    if (!result_) result_ = access_parameters_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // location_spec ::= (<<parseReference ORA_DIRECTORY_REFERENCE>> ':')? string
  static boolean location_spec(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "location_spec")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = location_spec_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // <<parseReference ORA_DIRECTORY_REFERENCE>> ':'
  private static boolean location_spec_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "location_spec_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_DIRECTORY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_COLON);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (<<parseReference ORA_DIRECTORY_REFERENCE>> ':')?
  private static boolean location_spec_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "location_spec_0")) return false;
    location_spec_0_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // dimension_level_definition ::= LEVEL identifier IS (level_column | '(' level_column (',' level_column)* ')') (SKIP WHEN NULL)?
  public static boolean dimension_level_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "LEVEL");
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_IS);
    result_ = result_ && dimension_level_definition_3(builder_, level_ + 1);
    result_ = result_ && dimension_level_definition_4(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' level_column
  private static boolean dimension_level_definition_3_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && level_column(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' level_column)*
  private static boolean dimension_level_definition_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dimension_level_definition_3_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dimension_level_definition_3_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '(' level_column (',' level_column)* ')'
  private static boolean dimension_level_definition_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && level_column(builder_, level_ + 1);
    result_ = result_ && dimension_level_definition_3_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // level_column | '(' level_column (',' level_column)* ')'
  private static boolean dimension_level_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = level_column(builder_, level_ + 1);
    if (!result_) result_ = dimension_level_definition_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SKIP WHEN NULL
  private static boolean dimension_level_definition_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SKIP);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_WHEN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_NULL);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (SKIP WHEN NULL)?
  private static boolean dimension_level_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_level_definition_4")) return false;
    dimension_level_definition_4_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // level_column ::= <<parseReference SQL_COLUMN_REFERENCE>>
  static boolean level_column(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "level_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // dimension_hierarchy_definition ::= HIERARCHY identifier '(' dimenstion_attribute_ref (CHILD OF dimenstion_attribute_ref)+ dimension_join_clause* ')'
  public static boolean dimension_hierarchy_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "HIERARCHY");
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraGeneratedParser.dimenstion_attribute_ref(builder_, level_ + 1);
    result_ = result_ && dimension_hierarchy_definition_4(builder_, level_ + 1);
    result_ = result_ && dimension_hierarchy_definition_5(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // CHILD OF dimenstion_attribute_ref
  private static boolean dimension_hierarchy_definition_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CHILD);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OF);
    result_ = result_ && OraGeneratedParser.dimenstion_attribute_ref(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CHILD OF dimenstion_attribute_ref)+
  private static boolean dimension_hierarchy_definition_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = dimension_hierarchy_definition_4_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!dimension_hierarchy_definition_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dimension_hierarchy_definition_4");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // dimension_join_clause*
  private static boolean dimension_hierarchy_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_hierarchy_definition_5")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dimension_join_clause(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dimension_hierarchy_definition_5");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // dimension_join_clause ::= JOIN KEY (level_column | '(' level_column (',' level_column)* ')') REFERENCES dimenstion_attribute_ref
  static boolean dimension_join_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_JOIN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_JOIN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEY);
    result_ = result_ && dimension_join_clause_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_REFERENCES);
    result_ = result_ && OraGeneratedParser.dimenstion_attribute_ref(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' level_column
  private static boolean dimension_join_clause_2_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && level_column(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' level_column)*
  private static boolean dimension_join_clause_2_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dimension_join_clause_2_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dimension_join_clause_2_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '(' level_column (',' level_column)* ')'
  private static boolean dimension_join_clause_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && level_column(builder_, level_ + 1);
    result_ = result_ && dimension_join_clause_2_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // level_column | '(' level_column (',' level_column)* ')'
  private static boolean dimension_join_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_join_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = level_column(builder_, level_ + 1);
    if (!result_) result_ = dimension_join_clause_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // dimension_attribute_definition ::= ATTRIBUTE dimenstion_attribute_ref DETERMINES (level_column | '(' level_column (',' level_column)* ')')
  public static boolean dimension_attribute_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ATTRIBUTE");
    result_ = result_ && OraGeneratedParser.dimenstion_attribute_ref(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "DETERMINES");
    result_ = result_ && dimension_attribute_definition_3(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' level_column
  private static boolean dimension_attribute_definition_3_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && level_column(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' level_column)*
  private static boolean dimension_attribute_definition_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!dimension_attribute_definition_3_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "dimension_attribute_definition_3_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '(' level_column (',' level_column)* ')'
  private static boolean dimension_attribute_definition_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && level_column(builder_, level_ + 1);
    result_ = result_ && dimension_attribute_definition_3_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // level_column | '(' level_column (',' level_column)* ')'
  private static boolean dimension_attribute_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "dimension_attribute_definition_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = level_column(builder_, level_ + 1);
    if (!result_) result_ = dimension_attribute_definition_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // extended_attribute_clause ::= ATTRIBUTE identifier (LEVEL dimenstion_attribute_ref DETERMINES (level_column | '(' level_column (',' level_column)* ')'))+
  public static boolean extended_attribute_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ATTRIBUTE");
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && extended_attribute_clause_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' level_column
  private static boolean extended_attribute_clause_2_0_3_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_3_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && level_column(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' level_column)*
  private static boolean extended_attribute_clause_2_0_3_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_3_1_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!extended_attribute_clause_2_0_3_1_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "extended_attribute_clause_2_0_3_1_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '(' level_column (',' level_column)* ')'
  private static boolean extended_attribute_clause_2_0_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && level_column(builder_, level_ + 1);
    result_ = result_ && extended_attribute_clause_2_0_3_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // level_column | '(' level_column (',' level_column)* ')'
  private static boolean extended_attribute_clause_2_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = level_column(builder_, level_ + 1);
    if (!result_) result_ = extended_attribute_clause_2_0_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // LEVEL dimenstion_attribute_ref DETERMINES (level_column | '(' level_column (',' level_column)* ')')
  private static boolean extended_attribute_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "LEVEL");
    result_ = result_ && OraGeneratedParser.dimenstion_attribute_ref(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "DETERMINES");
    result_ = result_ && extended_attribute_clause_2_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (LEVEL dimenstion_attribute_ref DETERMINES (level_column | '(' level_column (',' level_column)* ')'))+
  private static boolean extended_attribute_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "extended_attribute_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = extended_attribute_clause_2_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!extended_attribute_clause_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "extended_attribute_clause_2");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // lob_compression_clause ::= COMPRESS (HIGH | MEDIUM | LOW)? | NOCOMPRESS
  public static boolean lob_compression_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_compression_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_COMPRESS, ORA_NOCOMPRESS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = lob_compression_clause_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOCOMPRESS);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // HIGH | MEDIUM | LOW
  private static boolean lob_compression_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_compression_clause_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HIGH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "MEDIUM");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOW);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (HIGH | MEDIUM | LOW)?
  private static boolean lob_compression_clause_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_compression_clause_0_1")) return false;
    lob_compression_clause_0_1_0(builder_, level_ + 1);
    return true;
  }

  // COMPRESS (HIGH | MEDIUM | LOW)?
  private static boolean lob_compression_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_compression_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPRESS);
    result_ = result_ && lob_compression_clause_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // lob_deduplicate_clause ::= DEDUPLICATE | KEEP_DUPLICATES
  public static boolean lob_deduplicate_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_deduplicate_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "DEDUPLICATE");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "KEEP_DUPLICATES");
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // lob_retention_clause ::= RETENTION (MAX | MIN number | AUTO | NONE)?
  public static boolean lob_retention_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_retention_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_RETENTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RETENTION);
    result_ = result_ && lob_retention_clause_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // MIN number
  private static boolean lob_retention_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_retention_clause_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "MIN");
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MAX | MIN number | AUTO | NONE
  private static boolean lob_retention_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_retention_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "MAX");
    if (!result_) result_ = lob_retention_clause_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AUTO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "NONE");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (MAX | MIN number | AUTO | NONE)?
  private static boolean lob_retention_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "lob_retention_clause_1")) return false;
    lob_retention_clause_1_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // object_properties ::= object_property (',' object_property)*
  public static boolean object_properties(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_properties")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = object_property(builder_, level_ + 1);
    result_ = result_ && object_properties_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' object_property
  private static boolean object_properties_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_properties_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && object_property(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' object_property)*
  private static boolean object_properties_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_properties_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!object_properties_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "object_properties_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // object_property ::= table_constraint_ex | supplemental_logging_props
  //   | <<parseReference SQL_COLUMN_SHORT_REFERENCE>> default_constraint_definition? column_constraint_ex*
  static boolean object_property(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_property")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.table_constraint_ex(builder_, level_ + 1);
    if (!result_) result_ = supplemental_logging_props(builder_, level_ + 1);
    if (!result_) result_ = object_property_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // default_constraint_definition?
  private static boolean object_property_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_property_2_1")) return false;
    OraDdlParsing.default_constraint_definition(builder_, level_ + 1);
    return true;
  }

  // column_constraint_ex*
  private static boolean object_property_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_property_2_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.column_constraint_ex(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "object_property_2_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // <<parseReference SQL_COLUMN_SHORT_REFERENCE>> default_constraint_definition? column_constraint_ex*
  private static boolean object_property_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "object_property_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && object_property_2_1(builder_, level_ + 1);
    result_ = result_ && object_property_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // operator_prototype ::= <<parseReference SQL_OPERATOR_REFERENCE>> '(' data_type (',' data_type)* ')'
  public static boolean operator_prototype(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_prototype")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    result_ = result_ && operator_prototype_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' data_type
  private static boolean operator_prototype_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_prototype_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && OraPlParsing.data_type(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' data_type)*
  private static boolean operator_prototype_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "operator_prototype_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!operator_prototype_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "operator_prototype_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // password_parameters ::= password_parameter_name (UNLIMITED | DEFAULT | value_expression)
  //   | PASSWORD_VERIFY_FUNCTION (NULL | DEFAULT | <<parseReference SQL_FUNCTION_REFERENCE>>)
  public static boolean password_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = password_parameters_0(builder_, level_ + 1);
    if (!result_) result_ = password_parameters_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // UNLIMITED | DEFAULT | value_expression
  private static boolean password_parameters_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // password_parameter_name (UNLIMITED | DEFAULT | value_expression)
  private static boolean password_parameters_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = password_parameter_name(builder_, level_ + 1);
    result_ = result_ && password_parameters_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NULL | DEFAULT | <<parseReference SQL_FUNCTION_REFERENCE>>
  private static boolean password_parameters_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NULL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PASSWORD_VERIFY_FUNCTION (NULL | DEFAULT | <<parseReference SQL_FUNCTION_REFERENCE>>)
  private static boolean password_parameters_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameters_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PASSWORD_VERIFY_FUNCTION);
    result_ = result_ && password_parameters_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // password_parameter_name ::= FAILED_LOGIN_ATTEMPTS | PASSWORD_LIFE_TIME | PASSWORD_REUSE_TIME
  //   | PASSWORD_REUSE_MAX | PASSWORD_LOCK_TIME | PASSWORD_GRACE_TIME
  static boolean password_parameter_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "password_parameter_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "FAILED_LOGIN_ATTEMPTS");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PASSWORD_LIFE_TIME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PASSWORD_REUSE_TIME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PASSWORD_REUSE_MAX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PASSWORD_LOCK_TIME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PASSWORD_GRACE_TIME);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // resource_parameters ::= resource_parameter_name (UNLIMITED | DEFAULT | number)
  //   | PRIVATE_SGA (UNLIMITED | DEFAULT | size_with_measure)
  public static boolean resource_parameters(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resource_parameters")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = resource_parameters_0(builder_, level_ + 1);
    if (!result_) result_ = resource_parameters_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // UNLIMITED | DEFAULT | number
  private static boolean resource_parameters_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resource_parameters_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // resource_parameter_name (UNLIMITED | DEFAULT | number)
  private static boolean resource_parameters_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resource_parameters_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = resource_parameter_name(builder_, level_ + 1);
    result_ = result_ && resource_parameters_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNLIMITED | DEFAULT | size_with_measure
  private static boolean resource_parameters_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resource_parameters_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DEFAULT);
    if (!result_) result_ = size_with_measure(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIVATE_SGA (UNLIMITED | DEFAULT | size_with_measure)
  private static boolean resource_parameters_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resource_parameters_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRIVATE_SGA);
    result_ = result_ && resource_parameters_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // resource_parameter_name ::= SESSIONS_PER_USER | CPU_PER_SESSION | CPU_PER_CALL | CONNECT_TIME
  //   | IDLE_TIME | LOGICAL_READS_PER_SESSION | LOGICAL_READS_PER_CALL | COMPOSITE_LIMIT
  static boolean resource_parameter_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resource_parameter_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "SESSIONS_PER_USER");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "CPU_PER_SESSION");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "CPU_PER_CALL");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "CONNECT_TIME");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "IDLE_TIME");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "LOGICAL_READS_PER_SESSION");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "LOGICAL_READS_PER_CALL");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "COMPOSITE_LIMIT");
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // supplemental_logging_props ::= SUPPLEMENTAL LOG (supplemental_log_group | supplemental_id_key)
  public static boolean supplemental_logging_props(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_logging_props")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "SUPPLEMENTAL");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG);
    result_ = result_ && supplemental_logging_props_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // supplemental_log_group | supplemental_id_key
  private static boolean supplemental_logging_props_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_logging_props_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = supplemental_log_group(builder_, level_ + 1);
    if (!result_) result_ = supplemental_id_key(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // supplemental_log_group ::= GROUP identifier '(' log_group_column (',' log_group_column)* ')' ALWAYS?
  static boolean supplemental_log_group(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_log_group")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_GROUP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GROUP);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && log_group_column(builder_, level_ + 1);
    result_ = result_ && supplemental_log_group_4(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && supplemental_log_group_6(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' log_group_column
  private static boolean supplemental_log_group_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_log_group_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && log_group_column(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' log_group_column)*
  private static boolean supplemental_log_group_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_log_group_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!supplemental_log_group_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "supplemental_log_group_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ALWAYS?
  private static boolean supplemental_log_group_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_log_group_6")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, "ALWAYS");
    return true;
  }

  /* ********************************************************** */
  // log_group_column ::= <<parseReference SQL_COLUMN_SHORT_REFERENCE>> (NO LOG)?
  static boolean log_group_column(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "log_group_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && log_group_column_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // NO LOG
  private static boolean log_group_column_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "log_group_column_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NO);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NO LOG)?
  private static boolean log_group_column_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "log_group_column_1")) return false;
    log_group_column_1_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // supplemental_id_key ::= DATA '(' supplemental_id_kind (',' supplemental_id_kind)* ')' COLUMNS
  static boolean supplemental_id_key(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_id_key")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_DATA)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && supplemental_id_kind(builder_, level_ + 1);
    result_ = result_ && supplemental_id_key_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_COLUMNS);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' supplemental_id_kind
  private static boolean supplemental_id_key_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_id_key_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && supplemental_id_kind(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' supplemental_id_kind)*
  private static boolean supplemental_id_key_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_id_key_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!supplemental_id_key_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "supplemental_id_key_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // supplemental_id_kind ::= ALL | PRIMARY KEY | UNIQUE | FOREIGN KEY
  static boolean supplemental_id_kind(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_id_kind")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALL, ORA_PRIMARY, ORA_UNIQUE, ORA_FOREIGN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = supplemental_id_kind_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNIQUE);
    if (!result_) result_ = supplemental_id_kind_3(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // PRIMARY KEY
  private static boolean supplemental_id_kind_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_id_kind_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRIMARY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // FOREIGN KEY
  private static boolean supplemental_id_kind_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "supplemental_id_kind_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOREIGN);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // grant_statement ::= GRANT privilege_list (ON grant_object)? TO grantee_list
  //   (WITH (ADMIN | GRANT | HIERARCHY) OPTION)?
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GRANT);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, privilege_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grant_statement_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grantee_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_5(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_GRANT_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ON grant_object
  private static boolean grant_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    result_ = result_ && grant_object(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ON grant_object)?
  private static boolean grant_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_2")) return false;
    grant_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // ADMIN | GRANT | HIERARCHY
  private static boolean grant_statement_5_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ADMIN");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GRANT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "HIERARCHY");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // WITH (ADMIN | GRANT | HIERARCHY) OPTION
  private static boolean grant_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_WITH);
    result_ = result_ && grant_statement_5_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPTION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (WITH (ADMIN | GRANT | HIERARCHY) OPTION)?
  private static boolean grant_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_5")) return false;
    grant_statement_5_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // revoke_statement ::= REVOKE privilege_list (ON grant_object)? FROM grantee_list
  //   (CASCADE CONSTRAINTS | FORCE)?
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_REVOKE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REVOKE);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, privilege_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, revoke_statement_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_FROM)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grantee_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_5(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_REVOKE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ON grant_object
  private static boolean revoke_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON);
    result_ = result_ && grant_object(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ON grant_object)?
  private static boolean revoke_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2")) return false;
    revoke_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // CASCADE CONSTRAINTS
  private static boolean revoke_statement_5_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CASCADE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CASCADE CONSTRAINTS | FORCE
  private static boolean revoke_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = revoke_statement_5_0_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FORCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (CASCADE CONSTRAINTS | FORCE)?
  private static boolean revoke_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_5")) return false;
    revoke_statement_5_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // privilege_list ::= privilege (',' privilege)*
  static boolean privilege_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = privilege(builder_, level_ + 1);
    result_ = result_ && privilege_list_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' privilege
  private static boolean privilege_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && privilege(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' privilege)*
  private static boolean privilege_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!privilege_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "privilege_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // privilege ::= ALL PRIVILEGES? | privilege_words column_list_as_ref_list?
  static boolean privilege(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = privilege_0(builder_, level_ + 1);
    if (!result_) result_ = privilege_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // PRIVILEGES?
  private static boolean privilege_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRIVILEGES);
    return true;
  }

  // ALL PRIVILEGES?
  private static boolean privilege_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    result_ = result_ && privilege_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean privilege_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_1_1")) return false;
    OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // privilege_words column_list_as_ref_list?
  private static boolean privilege_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "privilege_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = privilege_words(builder_, level_ + 1);
    result_ = result_ && privilege_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // grant_object ::= DIRECTORY <<parseReference ORA_DIRECTORY_REFERENCE>> | JAVA (SOURCE | RESOURCE) <<parseReference ORA_JAVA_REFERENCE>>
  //   | EDITION <<parseReference ORA_EDITION_REFERENCE>> | USER <<parseReference SQL_USER_REFERENCE>> (',' <<parseReference SQL_USER_REFERENCE>>)*
  //   | <<parseReference SQL_TABLE_REFERENCE>>
  static boolean grant_object(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_object")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grant_object_0(builder_, level_ + 1);
    if (!result_) result_ = grant_object_1(builder_, level_ + 1);
    if (!result_) result_ = grant_object_2(builder_, level_ + 1);
    if (!result_) result_ = grant_object_3(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // DIRECTORY <<parseReference ORA_DIRECTORY_REFERENCE>>
  private static boolean grant_object_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_object_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DIRECTORY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_DIRECTORY_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SOURCE | RESOURCE
  private static boolean grant_object_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_object_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SOURCE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOURCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // JAVA (SOURCE | RESOURCE) <<parseReference ORA_JAVA_REFERENCE>>
  private static boolean grant_object_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_object_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_JAVA);
    result_ = result_ && grant_object_1_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_JAVA_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // EDITION <<parseReference ORA_EDITION_REFERENCE>>
  private static boolean grant_object_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_object_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EDITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_EDITION_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ',' <<parseReference SQL_USER_REFERENCE>>
  private static boolean grant_object_3_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_object_3_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' <<parseReference SQL_USER_REFERENCE>>)*
  private static boolean grant_object_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_object_3_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grant_object_3_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grant_object_3_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // USER <<parseReference SQL_USER_REFERENCE>> (',' <<parseReference SQL_USER_REFERENCE>>)*
  private static boolean grant_object_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_object_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USER);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    result_ = result_ && grant_object_3_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // grantee_list ::= grantee (',' grantee)* (IDENTIFIED BY password_value)?
  static boolean grantee_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = grantee(builder_, level_ + 1);
    result_ = result_ && grantee_list_1(builder_, level_ + 1);
    result_ = result_ && grantee_list_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' grantee
  private static boolean grantee_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && grantee(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' grantee)*
  private static boolean grantee_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_list_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!grantee_list_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "grantee_list_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // IDENTIFIED BY password_value
  private static boolean grantee_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_list_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IDENTIFIED);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_BY);
    result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (IDENTIFIED BY password_value)?
  private static boolean grantee_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee_list_2")) return false;
    grantee_list_2_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // grantee ::= PUBLIC | <<parseReference SQL_USER_REFERENCE>>
  static boolean grantee(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grantee")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PUBLIC);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // alter_statement ::= alter_table_statement | alter_index_statement | alter_sequence_statement | alter_user_statement
  //   | alter_session_statement | alter_system_statement | alter_view_statement | alter_trigger_statement
  //   | alter_procedure_statement | alter_function_statement | alter_package_statement | alter_type_statement
  //   | alter_tablespace_statement | alter_role_statement | alter_profile_statement | alter_database_link_statement
  //   | alter_database_statement | alter_cluster_statement | alter_dimension_statement | alter_diskgroup_statement
  //   | alter_flashback_archive_statement | alter_indextype_statement | alter_java_statement | alter_library_statement
  //   | alter_materialized_view_log_statement | alter_materialized_view_statement | alter_operator_statement
  //   | alter_outline_statement | alter_resource_cost_statement | alter_rollback_segment_statement
  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_index_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_user_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_session_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_system_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_function_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_package_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_type_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_role_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_link_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_database_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_dimension_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_diskgroup_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_flashback_archive_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_indextype_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_java_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_library_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_materialized_view_log_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_materialized_view_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_operator_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_outline_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_resource_cost_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_rollback_segment_statement(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // alter_table_statement ::= ALTER TABLE <<parseReference SQL_TABLE_REFERENCE>>
  //   alter_table_action (','? alter_table_action)* rest_of_statement?
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_action(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_table_statement_5(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_TABLE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ','?
  private static boolean alter_table_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_4_0_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    return true;
  }

  // ','? alter_table_action
  private static boolean alter_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_statement_4_0_0(builder_, level_ + 1);
    result_ = result_ && alter_table_action(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (','? alter_table_action)*
  private static boolean alter_table_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_statement_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // rest_of_statement?
  private static boolean alter_table_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_5")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_table_action ::= ADD alter_table_add | MODIFY alter_table_modify | DROP alter_table_drop
  //   | RENAME alter_table_rename | SET UNUSED (COLUMN <<parseReference SQL_COLUMN_SHORT_REFERENCE>> | column_list_as_ref_list)
  //   | enable_disable_clause_tail_with_keyword | table_property | physical_attribute | logging_clause
  //   | MOVE rest_of_statement
  static boolean alter_table_action(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_action_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_action_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_action_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_action_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_action_4(builder_, level_ + 1);
    if (!result_) result_ = enable_disable_clause_tail_with_keyword(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.table_property(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_action_9(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ADD alter_table_add
  private static boolean alter_table_action_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_action_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ADD");
    result_ = result_ && alter_table_add(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MODIFY alter_table_modify
  private static boolean alter_table_action_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_action_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "MODIFY");
    result_ = result_ && alter_table_modify(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP alter_table_drop
  private static boolean alter_table_action_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_action_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DROP);
    result_ = result_ && alter_table_drop(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RENAME alter_table_rename
  private static boolean alter_table_action_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_action_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RENAME);
    result_ = result_ && alter_table_rename(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN <<parseReference SQL_COLUMN_SHORT_REFERENCE>>
  private static boolean alter_table_action_4_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_action_4_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COLUMN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN <<parseReference SQL_COLUMN_SHORT_REFERENCE>> | column_list_as_ref_list
  private static boolean alter_table_action_4_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_action_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_action_4_2_0(builder_, level_ + 1);
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET UNUSED (COLUMN <<parseReference SQL_COLUMN_SHORT_REFERENCE>> | column_list_as_ref_list)
  private static boolean alter_table_action_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_action_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SET);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "UNUSED");
    result_ = result_ && alter_table_action_4_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MOVE rest_of_statement
  private static boolean alter_table_action_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_action_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "MOVE");
    result_ = result_ && OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // enable_disable_clause_tail_with_keyword ::= (ENABLE | DISABLE) (ROW MOVEMENT | enable_disable_clause_tail)
  static boolean enable_disable_clause_tail_with_keyword(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_with_keyword")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = enable_disable_clause_tail_with_keyword_0(builder_, level_ + 1);
    result_ = result_ && enable_disable_clause_tail_with_keyword_1(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ENABLE | DISABLE
  private static boolean enable_disable_clause_tail_with_keyword_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_with_keyword_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ENABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISABLE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROW MOVEMENT
  private static boolean enable_disable_clause_tail_with_keyword_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_with_keyword_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROW);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_MOVEMENT);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ROW MOVEMENT | enable_disable_clause_tail
  private static boolean enable_disable_clause_tail_with_keyword_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "enable_disable_clause_tail_with_keyword_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = enable_disable_clause_tail_with_keyword_1_0(builder_, level_ + 1);
    if (!result_) result_ = enable_disable_clause_tail(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_table_add ::= '(' table_element (',' table_element)* ')' | table_constraint_ex | column_or_virtual_column
  static boolean alter_table_add(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_add")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_add_0(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.table_constraint_ex(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.column_or_virtual_column(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' table_element
  private static boolean alter_table_add_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_add_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && OraDdlParsing.table_element(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' table_element)*
  private static boolean alter_table_add_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_add_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_add_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_add_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '(' table_element (',' table_element)* ')'
  private static boolean alter_table_add_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_add_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && OraDdlParsing.table_element(builder_, level_ + 1);
    result_ = result_ && alter_table_add_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_table_modify ::= '(' modify_column (',' modify_column)* ')'
  //   | CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> constraint_state
  //   | PRIMARY KEY constraint_state | UNIQUE column_list_as_ref_list constraint_state
  //   | modify_column
  static boolean alter_table_modify(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_modify")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_modify_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_modify_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_modify_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_modify_3(builder_, level_ + 1);
    if (!result_) result_ = modify_column(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ',' modify_column
  private static boolean alter_table_modify_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_modify_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && modify_column(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' modify_column)*
  private static boolean alter_table_modify_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_modify_0_2")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_table_modify_0_2_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_modify_0_2");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // '(' modify_column (',' modify_column)* ')'
  private static boolean alter_table_modify_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_modify_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && modify_column(builder_, level_ + 1);
    result_ = result_ && alter_table_modify_0_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> constraint_state
  private static boolean alter_table_modify_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_modify_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && OraDdlParsing.constraint_state(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY constraint_state
  private static boolean alter_table_modify_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_modify_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRIMARY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEY);
    result_ = result_ && OraDdlParsing.constraint_state(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNIQUE column_list_as_ref_list constraint_state
  private static boolean alter_table_modify_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_modify_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNIQUE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    result_ = result_ && OraDdlParsing.constraint_state(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // modify_column ::= <<parseReference SQL_COLUMN_SHORT_REFERENCE>> data_type? default_constraint_definition?
  //   column_encryption? column_constraint_ex*
  static boolean modify_column(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_column")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && modify_column_1(builder_, level_ + 1);
    result_ = result_ && modify_column_2(builder_, level_ + 1);
    result_ = result_ && modify_column_3(builder_, level_ + 1);
    result_ = result_ && modify_column_4(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // data_type?
  private static boolean modify_column_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_column_1")) return false;
    OraPlParsing.data_type(builder_, level_ + 1);
    return true;
  }

  // default_constraint_definition?
  private static boolean modify_column_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_column_2")) return false;
    OraDdlParsing.default_constraint_definition(builder_, level_ + 1);
    return true;
  }

  // column_encryption?
  private static boolean modify_column_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_column_3")) return false;
    column_encryption(builder_, level_ + 1);
    return true;
  }

  // column_constraint_ex*
  private static boolean modify_column_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "modify_column_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.column_constraint_ex(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "modify_column_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // alter_table_drop ::= (COLUMN <<parseReference SQL_COLUMN_SHORT_REFERENCE>> | column_list_as_ref_list) drop_column_option*
  //   | (CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> | PRIMARY KEY | UNIQUE column_list_as_ref_list) CASCADE? ((KEEP | DROP) INDEX)?
  //   | (PARTITION | SUBPARTITION) identifier rest_of_statement?
  //   | UNUSED COLUMNS
  static boolean alter_table_drop(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_drop_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_3(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // COLUMN <<parseReference SQL_COLUMN_SHORT_REFERENCE>>
  private static boolean alter_table_drop_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COLUMN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COLUMN <<parseReference SQL_COLUMN_SHORT_REFERENCE>> | column_list_as_ref_list
  private static boolean alter_table_drop_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_drop_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // drop_column_option*
  private static boolean alter_table_drop_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!drop_column_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_table_drop_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // (COLUMN <<parseReference SQL_COLUMN_SHORT_REFERENCE>> | column_list_as_ref_list) drop_column_option*
  private static boolean alter_table_drop_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_drop_0_0(builder_, level_ + 1);
    result_ = result_ && alter_table_drop_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>>
  private static boolean alter_table_drop_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY
  private static boolean alter_table_drop_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRIMARY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNIQUE column_list_as_ref_list
  private static boolean alter_table_drop_1_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_1_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNIQUE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> | PRIMARY KEY | UNIQUE column_list_as_ref_list
  private static boolean alter_table_drop_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_drop_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_1_0_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_1_0_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CASCADE?
  private static boolean alter_table_drop_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  // KEEP | DROP
  private static boolean alter_table_drop_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_1_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEEP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DROP);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (KEEP | DROP) INDEX
  private static boolean alter_table_drop_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_drop_1_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_INDEX);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ((KEEP | DROP) INDEX)?
  private static boolean alter_table_drop_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_1_2")) return false;
    alter_table_drop_1_2_0(builder_, level_ + 1);
    return true;
  }

  // (CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> | PRIMARY KEY | UNIQUE column_list_as_ref_list) CASCADE? ((KEEP | DROP) INDEX)?
  private static boolean alter_table_drop_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_drop_1_0(builder_, level_ + 1);
    result_ = result_ && alter_table_drop_1_1(builder_, level_ + 1);
    result_ = result_ && alter_table_drop_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARTITION | SUBPARTITION
  private static boolean alter_table_drop_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SUBPARTITION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // rest_of_statement?
  private static boolean alter_table_drop_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_2_2")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  // (PARTITION | SUBPARTITION) identifier rest_of_statement?
  private static boolean alter_table_drop_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_drop_2_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && alter_table_drop_2_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNUSED COLUMNS
  private static boolean alter_table_drop_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "UNUSED");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_COLUMNS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // drop_column_option ::= CASCADE CONSTRAINTS | INVALIDATE | CHECKPOINT number
  static boolean drop_column_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = drop_column_option_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "INVALIDATE");
    if (!result_) result_ = drop_column_option_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // CASCADE CONSTRAINTS
  private static boolean drop_column_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_column_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CASCADE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSTRAINTS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CHECKPOINT number
  private static boolean drop_column_option_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_column_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "CHECKPOINT");
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_table_rename ::= COLUMN <<parseReference SQL_COLUMN_SHORT_REFERENCE>> TO identifier
  //   | CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> TO identifier | TO identifier
  static boolean alter_table_rename(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_COLUMN, ORA_CONSTRAINT, ORA_TO)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_table_rename_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_rename_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_rename_2(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // COLUMN <<parseReference SQL_COLUMN_SHORT_REFERENCE>> TO identifier
  private static boolean alter_table_rename_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COLUMN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> TO identifier
  private static boolean alter_table_rename_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // TO identifier
  private static boolean alter_table_rename_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_rename_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_index_statement ::= ALTER INDEX <<parseReference SQL_INDEX_REFERENCE>>
  //   alter_index_action* rest_of_statement?
  public static boolean alter_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_index_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_index_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_INDEX_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_index_action*
  private static boolean alter_index_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_index_action(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_index_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // rest_of_statement?
  private static boolean alter_index_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_index_action ::= REBUILD rebuild_option* | RENAME TO identifier | UNUSABLE | ENABLE | DISABLE
  //   | COALESCE | MONITORING USAGE | NOMONITORING USAGE | VISIBLE | INVISIBLE | compile_clause
  //   | parallel_clause | physical_attribute | logging_clause
  static boolean alter_index_action(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_index_action_0(builder_, level_ + 1);
    if (!result_) result_ = alter_index_action_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNUSABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ENABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "COALESCE");
    if (!result_) result_ = alter_index_action_6(builder_, level_ + 1);
    if (!result_) result_ = alter_index_action_7(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_VISIBLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_INVISIBLE);
    if (!result_) result_ = compile_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // rebuild_option*
  private static boolean alter_index_action_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_action_0_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!rebuild_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_index_action_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // REBUILD rebuild_option*
  private static boolean alter_index_action_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_action_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REBUILD);
    result_ = result_ && alter_index_action_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RENAME TO identifier
  private static boolean alter_index_action_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_action_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RENAME);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MONITORING USAGE
  private static boolean alter_index_action_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_action_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_MONITORING);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "USAGE");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOMONITORING USAGE
  private static boolean alter_index_action_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_index_action_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOMONITORING);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "USAGE");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // rebuild_option ::= ONLINE | REVERSE | NOREVERSE | TABLESPACE <<parseReference SQL_TABLESPACE_REFERENCE>>
  //   | COMPUTE STATISTICS | (PARTITION | SUBPARTITION) identifier | parallel_clause | physical_attribute
  //   | logging_clause | key_compression
  static boolean rebuild_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLINE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REVERSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "NOREVERSE");
    if (!result_) result_ = rebuild_option_3(builder_, level_ + 1);
    if (!result_) result_ = rebuild_option_4(builder_, level_ + 1);
    if (!result_) result_ = rebuild_option_5(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.parallel_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.logging_clause(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.key_compression(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // TABLESPACE <<parseReference SQL_TABLESPACE_REFERENCE>>
  private static boolean rebuild_option_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // COMPUTE STATISTICS
  private static boolean rebuild_option_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPUTE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_STATISTICS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PARTITION | SUBPARTITION
  private static boolean rebuild_option_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_option_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARTITION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SUBPARTITION);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (PARTITION | SUBPARTITION) identifier
  private static boolean rebuild_option_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rebuild_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = rebuild_option_5_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_sequence_statement ::= ALTER SEQUENCE <<parseReference SQL_SEQUENCE_REFERENCE>> sequence_option*
  public static boolean alter_sequence_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEQUENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE));
    result_ = pinned_ && alter_sequence_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_SEQUENCE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // sequence_option*
  private static boolean alter_sequence_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_sequence_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.sequence_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_sequence_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  /* ********************************************************** */
  // alter_user_statement ::= ALTER USER <<parseReference SQL_USER_REFERENCE>> (',' <<parseReference SQL_USER_REFERENCE>>)*
  //   user_option* rest_of_statement?
  public static boolean alter_user_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_USER);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_user_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_user_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_user_statement_5(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_USER_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ',' <<parseReference SQL_USER_REFERENCE>>
  private static boolean alter_user_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' <<parseReference SQL_USER_REFERENCE>>)*
  private static boolean alter_user_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_user_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_user_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // user_option*
  private static boolean alter_user_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement_4")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!OraDdlParsing.user_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_user_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // rest_of_statement?
  private static boolean alter_user_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_user_statement_5")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_session_statement ::= ALTER SESSION (SET session_parameter+ | rest_of_statement)
  public static boolean alter_session_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "SESSION");
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_session_statement_2(builder_, level_ + 1);
    if (result_ || pinned_) marker_.done(ORA_ALTER_SESSION_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // session_parameter+
  private static boolean alter_session_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = session_parameter(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!session_parameter(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_session_statement_2_0_1");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET session_parameter+
  private static boolean alter_session_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SET);
    result_ = result_ && alter_session_statement_2_0_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // SET session_parameter+ | rest_of_statement
  private static boolean alter_session_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_session_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_session_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // session_parameter ::= identifier '=' value_expression
  static boolean session_parameter(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "session_parameter")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // alter_system_statement ::= ALTER SYSTEM rest_of_statement?
  public static boolean alter_system_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SYSTEM);
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_system_statement_2(builder_, level_ + 1);
    if (result_ || pinned_) marker_.done(ORA_ALTER_SYSTEM_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rest_of_statement?
  private static boolean alter_system_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_system_statement_2")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_view_statement ::= ALTER VIEW <<parseReference SQL_TABLE_REFERENCE>>
  //   alter_view_action? rest_of_statement?
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_view_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_view_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_VIEW_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_view_action?
  private static boolean alter_view_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement_3")) return false;
    alter_view_action(builder_, level_ + 1);
    return true;
  }

  // rest_of_statement?
  private static boolean alter_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_view_action ::= ADD table_constraint_ex | MODIFY CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> (RELY | NORELY)
  //   | DROP (CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> | PRIMARY KEY | UNIQUE column_list_as_ref_list)
  //   | compile_clause | READ (ONLY | WRITE)
  static boolean alter_view_action(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_view_action_0(builder_, level_ + 1);
    if (!result_) result_ = alter_view_action_1(builder_, level_ + 1);
    if (!result_) result_ = alter_view_action_2(builder_, level_ + 1);
    if (!result_) result_ = compile_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_view_action_4(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // ADD table_constraint_ex
  private static boolean alter_view_action_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_action_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ADD");
    result_ = result_ && OraDdlParsing.table_constraint_ex(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RELY | NORELY
  private static boolean alter_view_action_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_action_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RELY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NORELY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // MODIFY CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> (RELY | NORELY)
  private static boolean alter_view_action_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_action_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "MODIFY");
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    result_ = result_ && alter_view_action_1_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>>
  private static boolean alter_view_action_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_action_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CONSTRAINT);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // PRIMARY KEY
  private static boolean alter_view_action_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_action_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRIMARY);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // UNIQUE column_list_as_ref_list
  private static boolean alter_view_action_2_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_action_2_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_UNIQUE);
    result_ = result_ && OraGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> | PRIMARY KEY | UNIQUE column_list_as_ref_list
  private static boolean alter_view_action_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_action_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_view_action_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_view_action_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_view_action_2_1_2(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // DROP (CONSTRAINT <<parseReference SQL_CONSTRAINT_REFERENCE>> | PRIMARY KEY | UNIQUE column_list_as_ref_list)
  private static boolean alter_view_action_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_action_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DROP);
    result_ = result_ && alter_view_action_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ONLY | WRITE
  private static boolean alter_view_action_4_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_action_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "WRITE");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // READ (ONLY | WRITE)
  private static boolean alter_view_action_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_view_action_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_READ);
    result_ = result_ && alter_view_action_4_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_trigger_statement ::= ALTER TRIGGER <<parseReference SQL_TRIGGER_REFERENCE>>
  //   (ENABLE | DISABLE | RENAME TO identifier | compile_clause)? rest_of_statement?
  public static boolean alter_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_trigger_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_trigger_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_TRIGGER_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // RENAME TO identifier
  private static boolean alter_trigger_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trigger_statement_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RENAME);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ENABLE | DISABLE | RENAME TO identifier | compile_clause
  private static boolean alter_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trigger_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ENABLE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISABLE);
    if (!result_) result_ = alter_trigger_statement_3_0_2(builder_, level_ + 1);
    if (!result_) result_ = compile_clause(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (ENABLE | DISABLE | RENAME TO identifier | compile_clause)?
  private static boolean alter_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trigger_statement_3")) return false;
    alter_trigger_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // rest_of_statement?
  private static boolean alter_trigger_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_trigger_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_procedure_statement ::= ALTER PROCEDURE <<parseReference SQL_PROCEDURE_REFERENCE>> compile_clause? rest_of_statement?
  public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_PROCEDURE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_procedure_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_procedure_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_PROCEDURE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // compile_clause?
  private static boolean alter_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement_3")) return false;
    compile_clause(builder_, level_ + 1);
    return true;
  }

  // rest_of_statement?
  private static boolean alter_procedure_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_function_statement ::= ALTER FUNCTION <<parseReference SQL_FUNCTION_REFERENCE>> compile_clause? rest_of_statement?
  public static boolean alter_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_FUNCTION);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_function_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_function_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_FUNCTION_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // compile_clause?
  private static boolean alter_function_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_statement_3")) return false;
    compile_clause(builder_, level_ + 1);
    return true;
  }

  // rest_of_statement?
  private static boolean alter_function_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_package_statement ::= ALTER PACKAGE <<parseReference ORA_PACKAGE_REFERENCE>> compile_clause? rest_of_statement?
  public static boolean alter_package_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_PACKAGE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_PACKAGE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_package_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_package_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_PACKAGE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // compile_clause?
  private static boolean alter_package_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_3")) return false;
    compile_clause(builder_, level_ + 1);
    return true;
  }

  // rest_of_statement?
  private static boolean alter_package_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_type_statement ::= ALTER TYPE <<parseReference SQL_TYPE_REFERENCE>> compile_clause? rest_of_statement?
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_type_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_type_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_TYPE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // compile_clause?
  private static boolean alter_type_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_statement_3")) return false;
    compile_clause(builder_, level_ + 1);
    return true;
  }

  // rest_of_statement?
  private static boolean alter_type_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_type_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_tablespace_statement ::= ALTER TABLESPACE <<parseReference SQL_TABLESPACE_REFERENCE>>
  //   alter_tablespace_action? rest_of_statement?
  public static boolean alter_tablespace_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TABLESPACE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_tablespace_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_tablespace_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_TABLESPACE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // alter_tablespace_action?
  private static boolean alter_tablespace_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_statement_3")) return false;
    alter_tablespace_action(builder_, level_ + 1);
    return true;
  }

  // rest_of_statement?
  private static boolean alter_tablespace_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_tablespace_action ::= ADD (DATAFILE | TEMPFILE) datafile_tempfile_spec (',' datafile_tempfile_spec)*
  //   | RENAME TO identifier | OFFLINE (NORMAL | TEMPORARY | IMMEDIATE)? | READ (ONLY | WRITE) | (BEGIN | END) BACKUP
  //   | tablespace_option+
  static boolean alter_tablespace_action(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_tablespace_action_0(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_action_1(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_action_2(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_action_3(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_action_4(builder_, level_ + 1);
    if (!result_) result_ = alter_tablespace_action_5(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // DATAFILE | TEMPFILE
  private static boolean alter_tablespace_action_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATAFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TEMPFILE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ',' datafile_tempfile_spec
  private static boolean alter_tablespace_action_0_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && OraDdlParsing.datafile_tempfile_spec(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' datafile_tempfile_spec)*
  private static boolean alter_tablespace_action_0_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_0_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_tablespace_action_0_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_tablespace_action_0_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // ADD (DATAFILE | TEMPFILE) datafile_tempfile_spec (',' datafile_tempfile_spec)*
  private static boolean alter_tablespace_action_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "ADD");
    result_ = result_ && alter_tablespace_action_0_1(builder_, level_ + 1);
    result_ = result_ && OraDdlParsing.datafile_tempfile_spec(builder_, level_ + 1);
    result_ = result_ && alter_tablespace_action_0_3(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // RENAME TO identifier
  private static boolean alter_tablespace_action_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RENAME);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NORMAL | TEMPORARY | IMMEDIATE
  private static boolean alter_tablespace_action_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NORMAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_TEMPORARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IMMEDIATE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (NORMAL | TEMPORARY | IMMEDIATE)?
  private static boolean alter_tablespace_action_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_2_1")) return false;
    alter_tablespace_action_2_1_0(builder_, level_ + 1);
    return true;
  }

  // OFFLINE (NORMAL | TEMPORARY | IMMEDIATE)?
  private static boolean alter_tablespace_action_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OFFLINE);
    result_ = result_ && alter_tablespace_action_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ONLY | WRITE
  private static boolean alter_tablespace_action_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ONLY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "WRITE");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // READ (ONLY | WRITE)
  private static boolean alter_tablespace_action_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_READ);
    result_ = result_ && alter_tablespace_action_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BEGIN | END
  private static boolean alter_tablespace_action_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_END);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (BEGIN | END) BACKUP
  private static boolean alter_tablespace_action_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_tablespace_action_4_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "BACKUP");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // tablespace_option+
  private static boolean alter_tablespace_action_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_tablespace_action_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = OraDdlParsing.tablespace_option(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!OraDdlParsing.tablespace_option(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_tablespace_action_5");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_role_statement ::= ALTER ROLE <<parseReference SQL_ROLE_REFERENCE>>
  //   (NOT IDENTIFIED | IDENTIFIED (BY password_value | USING <<parseReference SQL_REFERENCE>> | EXTERNALLY | GLOBALLY))
  public static boolean alter_role_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE));
    result_ = pinned_ && alter_role_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_ROLE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // NOT IDENTIFIED
  private static boolean alter_role_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NOT);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_IDENTIFIED);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BY password_value
  private static boolean alter_role_statement_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BY);
    result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // USING <<parseReference SQL_REFERENCE>>
  private static boolean alter_role_statement_3_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_USING);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // BY password_value | USING <<parseReference SQL_REFERENCE>> | EXTERNALLY | GLOBALLY
  private static boolean alter_role_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_role_statement_3_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_role_statement_3_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EXTERNALLY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_GLOBALLY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // IDENTIFIED (BY password_value | USING <<parseReference SQL_REFERENCE>> | EXTERNALLY | GLOBALLY)
  private static boolean alter_role_statement_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_IDENTIFIED);
    result_ = result_ && alter_role_statement_3_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // NOT IDENTIFIED | IDENTIFIED (BY password_value | USING <<parseReference SQL_REFERENCE>> | EXTERNALLY | GLOBALLY)
  private static boolean alter_role_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_role_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = alter_role_statement_3_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_profile_statement ::= ALTER PROFILE <<parseReference ORA_PROFILE_REFERENCE>> LIMIT
  //   (resource_parameters | password_parameters)+
  public static boolean alter_profile_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_profile_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_PROFILE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_PROFILE_REFERENCE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LIMIT)) && result_;
    result_ = pinned_ && alter_profile_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_PROFILE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // resource_parameters | password_parameters
  private static boolean alter_profile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_profile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = resource_parameters(builder_, level_ + 1);
    if (!result_) result_ = password_parameters(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (resource_parameters | password_parameters)+
  private static boolean alter_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_profile_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_profile_statement_4_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_profile_statement_4_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_profile_statement_4");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // alter_database_link_statement ::= ALTER SHARED? PUBLIC? DATABASE LINK
  //   <<parseReference ORA_DATABASE_LINK_REFERENCE>> rest_of_statement?
  public static boolean alter_database_link_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_link_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && alter_database_link_statement_1(builder_, level_ + 1);
    result_ = result_ && alter_database_link_statement_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATABASE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LINK);
    pinned_ = result_; // pin = 5
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_DATABASE_LINK_REFERENCE));
    result_ = pinned_ && alter_database_link_statement_6(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_DATABASE_LINK_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SHARED?
  private static boolean alter_database_link_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_link_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_SHARED);
    return true;
  }

  // PUBLIC?
  private static boolean alter_database_link_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_link_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_PUBLIC);
    return true;
  }

  // rest_of_statement?
  private static boolean alter_database_link_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_link_statement_6")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_database_statement ::= ALTER DATABASE rest_of_statement?
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATABASE);
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_database_statement_2(builder_, level_ + 1);
    if (result_ || pinned_) marker_.done(ORA_ALTER_DATABASE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rest_of_statement?
  private static boolean alter_database_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_database_statement_2")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_cluster_statement ::= ALTER CLUSTER <<parseReference ORA_CLUSTER_REFERENCE>> rest_of_statement?
  public static boolean alter_cluster_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_cluster_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLUSTER);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_CLUSTER_REFERENCE));
    result_ = pinned_ && alter_cluster_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_CLUSTER_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rest_of_statement?
  private static boolean alter_cluster_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_cluster_statement_3")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_dimension_statement ::= ALTER DIMENSION <<parseReference ORA_DIMENSION_REFERENCE>> rest_of_statement?
  public static boolean alter_dimension_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_dimension_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DIMENSION);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_DIMENSION_REFERENCE));
    result_ = pinned_ && alter_dimension_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_DIMENSION_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rest_of_statement?
  private static boolean alter_dimension_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_dimension_statement_3")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_diskgroup_statement ::= ALTER DISKGROUP (ALL | <<parseReference ORA_DISKGROUP_REFERENCE>> (',' <<parseReference ORA_DISKGROUP_REFERENCE>>)*) rest_of_statement?
  public static boolean alter_diskgroup_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_DISKGROUP);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_diskgroup_statement_2(builder_, level_ + 1));
    result_ = pinned_ && alter_diskgroup_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_DISKGROUP_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // ',' <<parseReference ORA_DISKGROUP_REFERENCE>>
  private static boolean alter_diskgroup_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_DISKGROUP_REFERENCE);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (',' <<parseReference ORA_DISKGROUP_REFERENCE>>)*
  private static boolean alter_diskgroup_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_1_1")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!alter_diskgroup_statement_2_1_1_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_diskgroup_statement_2_1_1");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // <<parseReference ORA_DISKGROUP_REFERENCE>> (',' <<parseReference ORA_DISKGROUP_REFERENCE>>)*
  private static boolean alter_diskgroup_statement_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_DISKGROUP_REFERENCE);
    result_ = result_ && alter_diskgroup_statement_2_1_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // ALL | <<parseReference ORA_DISKGROUP_REFERENCE>> (',' <<parseReference ORA_DISKGROUP_REFERENCE>>)*
  private static boolean alter_diskgroup_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALL);
    if (!result_) result_ = alter_diskgroup_statement_2_1(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // rest_of_statement?
  private static boolean alter_diskgroup_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_3")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_flashback_archive_statement ::= ALTER FLASHBACK ARCHIVE
  //   <<parseReference ORA_FLASHBACK_ARCHIVE_REFERENCE>> rest_of_statement?
  public static boolean alter_flashback_archive_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_flashback_archive_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_FLASHBACK);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ARCHIVE);
    pinned_ = result_; // pin = 3
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_FLASHBACK_ARCHIVE_REFERENCE));
    result_ = pinned_ && alter_flashback_archive_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_FLASHBACK_ARCHIVE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rest_of_statement?
  private static boolean alter_flashback_archive_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_flashback_archive_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_indextype_statement ::= ALTER INDEXTYPE <<parseReference ORA_INDEXTYPE_REFERENCE>> rest_of_statement?
  public static boolean alter_indextype_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_INDEXTYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_INDEXTYPE_REFERENCE));
    result_ = pinned_ && alter_indextype_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_INDEXTYPE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rest_of_statement?
  private static boolean alter_indextype_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_indextype_statement_3")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_java_statement ::= ALTER JAVA (SOURCE | CLASS) <<parseReference ORA_JAVA_REFERENCE>> rest_of_statement?
  public static boolean alter_java_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_JAVA);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_java_statement_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_JAVA_REFERENCE)) && result_;
    result_ = pinned_ && alter_java_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_JAVA_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // SOURCE | CLASS
  private static boolean alter_java_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SOURCE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_CLASS);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // rest_of_statement?
  private static boolean alter_java_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_java_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_library_statement ::= ALTER LIBRARY <<parseReference ORA_LIBRARY_REFERENCE>> rest_of_statement?
  public static boolean alter_library_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_library_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LIBRARY);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_LIBRARY_REFERENCE));
    result_ = pinned_ && alter_library_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_LIBRARY_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rest_of_statement?
  private static boolean alter_library_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_library_statement_3")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_materialized_view_log_statement ::= ALTER MATERIALIZED VIEW LOG
  //   FORCE? ON <<parseReference SQL_TABLE_REFERENCE>> rest_of_statement?
  public static boolean alter_materialized_view_log_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_MATERIALIZED);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_VIEW);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_LOG);
    pinned_ = result_; // pin = 4
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_materialized_view_log_statement_4(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_ON)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && alter_materialized_view_log_statement_7(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_MATERIALIZED_VIEW_LOG_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // FORCE?
  private static boolean alter_materialized_view_log_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_4")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_FORCE);
    return true;
  }

  // rest_of_statement?
  private static boolean alter_materialized_view_log_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_log_statement_7")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_materialized_view_statement ::= ALTER MATERIALIZED VIEW
  //   <<parseReference SQL_TABLE_REFERENCE>> rest_of_statement?
  public static boolean alter_materialized_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_MATERIALIZED);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_VIEW);
    pinned_ = result_; // pin = 3
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && alter_materialized_view_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_MATERIALIZED_VIEW_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rest_of_statement?
  private static boolean alter_materialized_view_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_materialized_view_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_operator_statement ::= ALTER OPERATOR <<parseReference SQL_OPERATOR_REFERENCE>> rest_of_statement?
  public static boolean alter_operator_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_operator_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OPERATOR);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE));
    result_ = pinned_ && alter_operator_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_OPERATOR_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rest_of_statement?
  private static boolean alter_operator_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_operator_statement_3")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_outline_statement ::= ALTER OUTLINE <<parseReference ORA_OUTLINE_REFERENCE>> rest_of_statement?
  public static boolean alter_outline_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_outline_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OUTLINE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_OUTLINE_REFERENCE));
    result_ = pinned_ && alter_outline_statement_3(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_OUTLINE_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rest_of_statement?
  private static boolean alter_outline_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_outline_statement_3")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // alter_resource_cost_statement ::= ALTER RESOURCE COST
  //   (resource_cost_name number)+
  public static boolean alter_resource_cost_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_cost_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RESOURCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "COST");
    pinned_ = result_; // pin = 3
    result_ = result_ && alter_resource_cost_statement_3(builder_, level_ + 1);
    if (result_ || pinned_) marker_.done(ORA_ALTER_RESOURCE_COST_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // resource_cost_name number
  private static boolean alter_resource_cost_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_cost_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = resource_cost_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (resource_cost_name number)+
  private static boolean alter_resource_cost_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_cost_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = alter_resource_cost_statement_3_0(builder_, level_ + 1);
    int offset_ = builder_.getCurrentOffset();
    while (result_) {
      if (!alter_resource_cost_statement_3_0(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "alter_resource_cost_statement_3");
        break;
      }
      offset_ = next_offset_;
    }
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  /* ********************************************************** */
  // resource_cost_name ::= CPU_PER_SESSION | CONNECT_TIME | LOGICAL_READS_PER_SESSION | PRIVATE_SGA
  static boolean resource_cost_name(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resource_cost_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "CPU_PER_SESSION");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "CONNECT_TIME");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "LOGICAL_READS_PER_SESSION");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRIVATE_SGA);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  /* ********************************************************** */
  // alter_rollback_segment_statement ::= ALTER ROLLBACK SEGMENT
  //   <<parseReference ORA_ROLLBACK_SEGMENT_REFERENCE>> rest_of_statement?
  public static boolean alter_rollback_segment_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_rollback_segment_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    SqlGeneratedParserUtil.enterErrorRecordingSection(builder_, level_, "_SECTION_GENERAL_", null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ALTER);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROLLBACK);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEGMENT);
    pinned_ = result_; // pin = 3
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, ORA_ROLLBACK_SEGMENT_REFERENCE));
    result_ = pinned_ && alter_rollback_segment_statement_4(builder_, level_ + 1) && result_;
    if (result_ || pinned_) marker_.done(ORA_ALTER_ROLLBACK_SEGMENT_STATEMENT);
    else marker_.rollbackTo();
    result_ = SqlGeneratedParserUtil.exitErrorRecordingSection(builder_, level_, result_, pinned_, "_SECTION_GENERAL_", null);
    return result_ || pinned_;
  }

  // rest_of_statement?
  private static boolean alter_rollback_segment_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_rollback_segment_statement_4")) return false;
    OraOtherParsing.rest_of_statement(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // compile_clause ::= COMPILE DEBUG? (PACKAGE | SPECIFICATION | BODY)? compiler_parameter* (REUSE SETTINGS)?
  static boolean compile_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compile_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_COMPILE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMPILE);
    result_ = result_ && compile_clause_1(builder_, level_ + 1);
    result_ = result_ && compile_clause_2(builder_, level_ + 1);
    result_ = result_ && compile_clause_3(builder_, level_ + 1);
    result_ = result_ && compile_clause_4(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

  // DEBUG?
  private static boolean compile_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compile_clause_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, "DEBUG");
    return true;
  }

  // PACKAGE | SPECIFICATION | BODY
  private static boolean compile_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compile_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PACKAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "SPECIFICATION");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BODY);
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (PACKAGE | SPECIFICATION | BODY)?
  private static boolean compile_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compile_clause_2")) return false;
    compile_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // compiler_parameter*
  private static boolean compile_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compile_clause_3")) return false;
    int offset_ = builder_.getCurrentOffset();
    while (true) {
      if (!compiler_parameter(builder_, level_ + 1)) break;
      int next_offset_ = builder_.getCurrentOffset();
      if (offset_ == next_offset_) {
        SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, offset_, "compile_clause_3");
        break;
      }
      offset_ = next_offset_;
    }
    return true;
  }

  // REUSE SETTINGS
  private static boolean compile_clause_4_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compile_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REUSE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, "SETTINGS");
    if (!result_) marker_.rollbackTo();
    else marker_.drop();
    return result_;
  }

  // (REUSE SETTINGS)?
  private static boolean compile_clause_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compile_clause_4")) return false;
    compile_clause_4_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // compiler_parameter ::= identifier '=' value_expression
  static boolean compiler_parameter(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "compiler_parameter")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = builder_.mark();
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_OP_EQ);
    result_ = result_ && OraExpressionParsing.value_expression(builder_, level_ + 1);
    if (result_) marker_.drop();
    else marker_.rollbackTo();
    return result_;
  }

}
