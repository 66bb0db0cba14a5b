/*
 * Recursive-descent rules for PostgreSQL DDL that drive a PsiBuilder. They are entered through
 * ddl_statement, which tries each statement rule and keeps the first that holds. Every rule takes
 * the builder and a depth l, checks it with recursion_guard_ and passes l + 1 on. A pinned rule
 * that fails before its pin rolls its marker back and returns false, leaving the builder for the
 * next alternative. Once past the pin (p) it keeps the marker and returns true even if later parts
 * failed. Statement and element rules close markers with PG_ node types, while list and option
 * helpers drop theirs, so their tokens join the enclosing node.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * PostgreSQL DDL: CREATE TABLE / VIEW / INDEX / SEQUENCE / SCHEMA / FUNCTION / TYPE / DOMAIN /
 * EXTENSION / TRIGGER / DATABASE / ROLE, DROP, ALTER TABLE, GRANT and REVOKE, and the small rules
 * (types, reference lists, option keywords) that the other grammar files share.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class PgDdlParsing {

  /* ********************************************************** */
  // ASC | DESC
  static boolean asc_desc(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "asc_desc")) return false;
    // The nextTokenIs check lets a miss return false before any consume; then ASC or DESC is
    // taken, never both. cascade_restrict, temporary_or_temp and to_or_eq follow the same shape.
    if (!nextTokenIs(b, PG_ASC) && !nextTokenIs(b, PG_DESC)) return false;
    boolean r = consumeToken(b, PG_ASC);
    if (!r) r = consumeToken(b, PG_DESC);
    return r;
  }

  /* ********************************************************** */
  // (NULLS (FIRST | LAST))?
  static boolean nulls_first_or_last(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "nulls_first_or_last")) return false;
    // Optional: the ORDER BY item that calls it needs it to hold on any input.
    nulls_first_or_last_0(b, l + 1);
    return true;
  }

  // NULLS (FIRST | LAST)
  private static boolean nulls_first_or_last_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "nulls_first_or_last_0")) return false;
    if (!nextTokenIs(b, PG_NULLS)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_NULLS);
    // Pinned at NULLS: once NULLS is taken the rule returns true even if FIRST or LAST is missing.
    // The NULLS then stays in the ORDER BY item and the error stays there, rather than the whole
    // item failing.
    p = r; // pin = 1
    r = r && first_or_last(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // FIRST | LAST
  private static boolean first_or_last(PsiBuilder b, int l) {
    boolean r = consumeToken(b, PG_FIRST);
    if (!r) r = consumeToken(b, PG_LAST);
    return r;
  }

  /* ********************************************************** */
  // CASCADE | RESTRICT
  static boolean cascade_restrict(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cascade_restrict")) return false;
    if (!nextTokenIs(b, PG_CASCADE) && !nextTokenIs(b, PG_RESTRICT)) return false;
    boolean r = consumeToken(b, PG_CASCADE);
    if (!r) r = consumeToken(b, PG_RESTRICT);
    return r;
  }

  /* ********************************************************** */
  // TEMPORARY | TEMP
  static boolean temporary_or_temp(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "temporary_or_temp")) return false;
    if (!nextTokenIs(b, PG_TEMPORARY) && !nextTokenIs(b, PG_TEMP)) return false;
    boolean r = consumeToken(b, PG_TEMPORARY);
    if (!r) r = consumeToken(b, PG_TEMP);
    return r;
  }

  /* ********************************************************** */
  // TO | '='
  static boolean to_or_eq(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "to_or_eq")) return false;
    if (!nextTokenIs(b, PG_TO) && !nextTokenIs(b, PG_OP_EQ)) return false;
    boolean r = consumeToken(b, PG_TO);
    if (!r) r = consumeToken(b, PG_OP_EQ);
    return r;
  }

  /* ********************************************************** */
  // string | identifier
  // A name that may be written quoted or bare, as in LANGUAGE 'plpgsql' or LANGUAGE plpgsql.
  static boolean string_or_token(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_or_token")) return false;
    boolean r = parseString(b, l + 1);
    if (!r) r = consumeIdentifier(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // string | <<dollar-quoted string>>
  // A string constant; a $tag$ ... $tag$ body gives one string literal too.
  static boolean string_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "string_literal")) return false;
    // Only a SQL_CUSTOM_LQUOTE token starts the dollar-quoted form; any other token goes to
    // parseString as an ordinary string.
    if (b.getTokenType() != SqlTokens.SQL_CUSTOM_LQUOTE) return parseString(b, l + 1);
    Marker m = b.mark();
    b.advanceLexer();
    while (!b.eof() && b.getTokenType() != SqlTokens.SQL_CUSTOM_RQUOTE) b.advanceLexer();
    boolean r = consumeToken(b, SqlTokens.SQL_CUSTOM_RQUOTE);
    m.done(SQL_STRING_LITERAL);
    // an unclosed string is still a string: the error is reported and the literal kept
    report_error_(b, r);
    return true;
  }

  /* ********************************************************** */
  // BTREE | HASH | GIST | GIN | identifier
  static boolean index_method(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_method")) return false;
    // The listed method keywords are tried before any identifier, so a method that is not listed
    // is still accepted when written as a plain identifier.
    boolean r = consumeToken(b, PG_BTREE);
    if (!r) r = consumeToken(b, PG_HASH);
    if (!r) r = consumeToken(b, PG_GIST);
    if (!r) r = consumeToken(b, PG_GIN);
    if (!r) r = consumeIdentifier(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // IF EXISTS
  static boolean if_exists(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "if_exists")) return false;
    if (!nextTokenIs(b, PG_IF)) return false;
    // The marker undoes a partial match, so when IF is followed by something other than EXISTS no
    // token stays consumed.
    Marker m = b.mark();
    boolean r = consumeTokens(b, 0, PG_IF, PG_EXISTS);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // IF NOT EXISTS
  static boolean if_not_exists(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "if_not_exists")) return false;
    // Same shape for IF NOT EXISTS: IF EXISTS here rolls back and leaves IF for whatever rule the
    // caller tries next.
    if (!nextTokenIs(b, PG_IF)) return false;
    Marker m = b.mark();
    boolean r = consumeTokens(b, 0, PG_IF, PG_NOT, PG_EXISTS);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // OR REPLACE
  static boolean or_replace(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "or_replace")) return false;
    if (!nextTokenIs(b, PG_OR)) return false;
    Marker m = b.mark();
    boolean r = consumeTokens(b, 0, PG_OR, PG_REPLACE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // table_ref (',' table_ref)*
  static boolean table_ref_list(PsiBuilder b, int l) {
    // The rule name is only passed through for the recursion guard.
    return reference_list(b, l + 1, SQL_TABLE_REFERENCE, "table_ref_list");
  }

  // role_ref (',' role_ref)*
  static boolean role_ref_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_ref_list")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<role list>");
    // Pinned at the first role: once one role is read the list holds. A comma with no role after
    // it leaves r false, ends the loop and still returns true.
    r = role_ref(b, l + 1);
    p = r; // pin = 1
    while (r && consumeToken(b, PG_COMMA)) {
      r = report_error_(b, role_ref(b, l + 1));
    }
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // PUBLIC | CURRENT_USER | SESSION_USER | GROUP? role reference
  static boolean role_ref(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_ref")) return false;
    // PUBLIC, CURRENT_USER and SESSION_USER are taken as bare keywords with no reference node, and
    // SESSION_USER is matched by its text.
    if (consumeToken(b, PG_PUBLIC)) return true;
    if (consumeToken(b, PG_CURRENT_USER)) return true;
    if (consumeToken(b, "SESSION_USER")) return true;
    Marker m = b.mark();
    // GROUP is optional before the name. When no reference follows, the marker gives GROUP back,
    // so GROUP alone fails with nothing consumed.
    consumeToken(b, PG_GROUP);
    boolean r = parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // reference (',' reference)*: the references become children of the caller's node.
  private static boolean reference_list(PsiBuilder b, int l, IElementType type, String name) {
    // Pinned at the first reference, like role_ref_list. The cast requires type to be a
    // SqlReferenceElementType, which every caller in this class passes: SQL_*_REFERENCE constants
    // or the PostgresqlElementTypes.Extra references.
    if (!recursion_guard_(b, l, name)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = parseReference(b, l + 1, (com.intellij.sql.psi.SqlReferenceElementType)type);
    p = r; // pin = 1
    while (r && consumeToken(b, PG_COMMA)) {
      r = report_error_(b, parseReference(b, l + 1, (com.intellij.sql.psi.SqlReferenceElementType)type));
    }
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // identifier
  public static boolean column_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_definition")) return false;
    Marker m = b.mark();
    // Unlike the list rules, a matched identifier is wrapped in its own PG_COLUMN_ALIAS_DEFINITION
    // node; on a miss nothing is consumed.
    boolean r = parseIdentifier(b, l + 1);
    if (r) m.done(PG_COLUMN_ALIAS_DEFINITION);
    else m.rollbackTo();
    return r;
  }

  // '(' column_alias_definition (',' column_alias_definition)* ')'
  static boolean column_alias_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list")) return false;
    if (!nextTokenIs(b, PG_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_LEFT_PAREN);
    p = r; // pin = 1
    // Empty parentheses have no first alias, so for () r becomes false here, the ')' is still read
    // below and the pin makes the rule return true.
    r = r && report_error_(b, column_alias_definition(b, l + 1));
    while (r && consumeToken(b, PG_COMMA)) {
      r = report_error_(b, column_alias_definition(b, l + 1));
    }
    // The ')' is tried whenever '(' was taken, even after a bad alias. For (a, ) the alias after
    // the comma fails, ')' is still consumed, r stays false and the pin returns true.
    r = p && consumeToken(b, PG_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // identifier type_element
  public static boolean typed_column_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "typed_column_alias_definition")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<column alias definition>");
    r = parseIdentifier(b, l + 1);
    // Pinned at the name: x with no type still becomes a PG_COLUMN_ALIAS_DEFINITION node, since
    // done is called whenever p is set.
    p = r; // pin = 1
    r = r && type_element(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_COLUMN_ALIAS_DEFINITION);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // '(' typed_column_alias_definition (',' typed_column_alias_definition)* ')'
  static boolean typed_column_alias_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "typed_column_alias_list")) return false;
    if (!nextTokenIs(b, PG_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, typed_column_alias_definition(b, l + 1));
    while (r && consumeToken(b, PG_COMMA)) {
      r = report_error_(b, typed_column_alias_definition(b, l + 1));
    }
    r = p && consumeToken(b, PG_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // type_element (',' type_element)*
  static boolean type_element_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_list")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pinned at the first type, like role_ref_list: int, text reads two type elements and makes no
    // list node of its own.
    r = type_element(b, l + 1);
    p = r; // pin = 1
    while (r && consumeToken(b, PG_COMMA)) {
      r = report_error_(b, type_element(b, l + 1));
    }
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // type_element_inner array_suffix*
  public static boolean type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element")) return false;
    boolean r;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<type>");
    r = type_element_inner(b, l + 1);
    while (r && array_suffix(b, l + 1)) {
      // int[][] and int ARRAY[3]: any number of array dimensions
    }
    // Never pinned, as false goes to exitErrorRecordingSection: with no base type the marker rolls
    // back and the rule returns false. With a base type the PG_TYPE_ELEMENT node spans it and all
    // its array suffixes.
    if (r) m.done(PG_TYPE_ELEMENT);
    else m.rollbackTo();
    r = exitErrorRecordingSection(b, l, r, false, "_SECTION_GENERAL_", null);
    return r;
  }

  // '[' INTEGER? ']' | ARRAY ('[' INTEGER ']')?
  private static boolean array_suffix(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_suffix")) return false;
    Marker m = b.mark();
    boolean r;
    // '[' needs a closing ']', with an optional size in between, as in int[] or int[3].
    if (consumeToken(b, PG_LEFT_BRACKET)) {
      consumeToken(b, SqlTokens.SQL_INTEGER_TOKEN);
      r = consumeToken(b, PG_RIGHT_BRACKET);
    }
    else if (consumeToken(b, PG_ARRAY)) {
      r = true;
      Marker d = b.mark();
      if (consumeToken(b, PG_LEFT_BRACKET) && consumeToken(b, SqlTokens.SQL_INTEGER_TOKEN) && consumeToken(b, PG_RIGHT_BRACKET)) d.drop();
      else d.rollbackTo();
    }
    else {
      r = false;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // DOUBLE PRECISION
  // | (CHARACTER | CHAR | BIT) VARYING? type_length?
  // | (VARCHAR | VARBIT | FLOAT) type_length?
  // | (NUMERIC | DECIMAL) type_precision?
  // | (TIMESTAMP | TIME) type_length? ((WITH | WITHOUT) TIME ZONE)?
  // | INTERVAL interval_fields? type_length?
  // | simple_type
  // | type_reference type_modifiers?
  private static boolean type_element_inner(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element_inner")) return false;
    Marker m = b.mark();
    boolean r;
    // DOUBLE must be followed by PRECISION. Otherwise the whole rule rolls back and returns false,
    // so DOUBLE is not retried as a type reference either.
    if (consumeToken(b, PG_DOUBLE)) {
      r = consumeToken(b, PG_PRECISION);
    }
    else if (consumeToken(b, PG_CHARACTER) || consumeToken(b, PG_CHAR) || consumeToken(b, PG_BIT)) {
      consumeToken(b, PG_VARYING);
      r = type_length_opt(b, l + 1);
    }
    else if (consumeToken(b, PG_VARCHAR) || consumeToken(b, PG_VARBIT) || consumeToken(b, PG_FLOAT)) {
      r = type_length_opt(b, l + 1);
    }
    else if (consumeToken(b, PG_NUMERIC) || consumeToken(b, PG_DECIMAL)) {
      // NUMERIC(10, 2): a precision with an optional scale.
      r = type_precision_opt(b, l + 1);
    }
    else if (consumeToken(b, PG_TIMESTAMP) || consumeToken(b, PG_TIME)) {
      // TIMESTAMP(3) WITH TIME ZONE: the zone suffix is all-or-nothing under z, so a WITH or
      // WITHOUT not followed by TIME ZONE is left for the caller.
      r = type_length_opt(b, l + 1);
      Marker z = b.mark();
      if ((consumeToken(b, PG_WITH) || consumeToken(b, PG_WITHOUT)) && consumeTokens(b, 0, PG_TIME, PG_ZONE)) z.drop();
      else z.rollbackTo();
    }
    else if (consumeToken(b, PG_INTERVAL)) {
      // The fields are optional, and INTERVAL DAY TO SECOND(3) takes both the range and the
      // length.
      interval_fields(b, l + 1);
      r = type_length_opt(b, l + 1);
    }
    else if (simple_type(b, l + 1)) {
      r = true;
    }
    else {
      // Keyword forms and SIMPLE_TYPES come first, so a built-in type never becomes a
      // SQL_TYPE_REFERENCE. Any other name, including a dotted one, is a reference with optional
      // modifiers.
      r = parseReference(b, l + 1, SQL_TYPE_REFERENCE);
      r = r && type_modifiers_opt(b, l + 1);
    }
    // A failed branch rolls back its keyword too, so type_element sees nothing consumed.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // the one-word built-in types
  private static final IElementType[] SIMPLE_TYPES = {
    PG_SMALLINT, PG_INTEGER, PG_INT, PG_INT2, PG_INT4, PG_INT8, PG_BIGINT, PG_REAL, PG_FLOAT4, PG_FLOAT8,
    PG_SERIAL, PG_SERIAL4, PG_SERIAL8, PG_BIGSERIAL, PG_BOOLEAN, PG_BOOL, PG_DATE, PG_MONEY, PG_TEXT, PG_BYTEA,
    PG_UUID, PG_XML, PG_JSON, PG_INET, PG_CIDR, PG_MACADDR, PG_POINT, PG_LINE, PG_LSEG, PG_BOX, PG_PATH, PG_POLYGON,
    PG_CIRCLE, PG_TSVECTOR, PG_TSQUERY, PG_TXID_SNAPSHOT, PG_TIMESTAMPTZ, PG_TIMETZ, PG_OID, PG_REGCLASS, PG_REGCONFIG,
    PG_REGDICTIONARY, PG_REGOPER, PG_REGOPERATOR, PG_REGPROC, PG_REGPROCEDURE, PG_REGTYPE, PG_RECORD, PG_VOID,
    PG_TRIGGER, PG_ANYELEMENT, PG_ANYARRAY, PG_ANYENUM, PG_ANYNONARRAY, PG_CSTRING, PG_INTERNAL, PG_LANGUAGE_HANDLER,
    PG_OPAQUE, PG_REFCURSOR
  };

  private static boolean simple_type(PsiBuilder b, int l) {
    IElementType type = b.getTokenType();
    for (IElementType t : SIMPLE_TYPES) {
      if (t == type) {
        // a user type of the same name qualified by a schema (public.point) is a reference
        Marker m = b.mark();
        b.advanceLexer();
        if (b.getTokenType() == PG_DOT) {
          m.rollbackTo();
          return false;
        }
        m.drop();
        return true;
      }
    }
    // Only a token missing from the list records the "<type>" variant; the rollback on '.' above
    // returns without one.
    addVariant(b, "<type>");
    return false;
  }

  // ('(' INTEGER ')')?
  private static boolean type_length_opt(PsiBuilder b, int l) {
    // No '(' means no length, and the rule succeeds with nothing consumed. Once '(' is taken the
    // rule returns true whether or not the integer and ')' follow, so a malformed length never
    // makes the type fail.
    if (!nextTokenIsFast(b, PG_LEFT_PAREN)) return true;
    boolean r = consumeToken(b, PG_LEFT_PAREN);
    r = r && report_error_(b, consumeToken(b, SqlTokens.SQL_INTEGER_TOKEN));
    r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
    return true;
  }

  // ('(' INTEGER (',' INTEGER)? ')')?
  private static boolean type_precision_opt(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, PG_LEFT_PAREN)) return true;
    // Same shape as type_length_opt but with parseNumber: NUMERIC(10, 2) reads 10, the comma, then
    // 2.
    boolean r = consumeToken(b, PG_LEFT_PAREN);
    r = r && report_error_(b, parseNumber(b, l + 1));
    if (r && consumeToken(b, PG_COMMA)) r = report_error_(b, parseNumber(b, l + 1));
    r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
    return true;
  }

  // ('(' value_expression (',' value_expression)* ')')?: modifiers of a user type, e.g. geometry(Point, 4326)
  private static boolean type_modifiers_opt(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, PG_LEFT_PAREN)) return true;
    // The whole list is under one marker and is kept only if every expression and the ')' are
    // read; the rule returns true either way.
    Marker m = b.mark();
    boolean r = consumeToken(b, PG_LEFT_PAREN);
    r = r && PgExpressionParsing.value_expression(b, l + 1);
    while (r && consumeToken(b, PG_COMMA)) {
      r = PgExpressionParsing.value_expression(b, l + 1);
    }
    r = r && consumeToken(b, PG_RIGHT_PAREN);
    // Not a modifier list: the parentheses belong to the caller.
    if (!r) m.rollbackTo();
    else m.drop();
    return true;
  }

  // YEAR | MONTH | DAY | HOUR | MINUTE | SECOND, with an optional TO field
  private static boolean interval_fields(PsiBuilder b, int l) {
    // A field is required to start. TO is kept only with a second field after it, so DAY TO SECOND
    // reads as one range while a TO with no field is rolled back.
    if (!interval_field(b)) return false;
    Marker m = b.mark();
    if (consumeToken(b, PG_TO) && interval_field(b)) m.drop();
    else m.rollbackTo();
    return true;
  }

  private static boolean interval_field(PsiBuilder b) {
    return consumeTokenFast(b, PG_YEAR) || consumeTokenFast(b, PG_MONTH) || consumeTokenFast(b, PG_DAY) ||
           consumeTokenFast(b, PG_HOUR) || consumeTokenFast(b, PG_MINUTE) || consumeTokenFast(b, PG_SECOND);
  }

  /* ********************************************************** */
  // create_table_statement | create_view_statement | create_index_statement | create_sequence_statement
  // | create_schema_statement | create_function_statement | create_type_statement | create_domain_statement
  // | create_extension_statement | create_trigger_statement | create_database_statement | create_role_statement
  // | drop_statement | alter_table_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    boolean r;
    Marker m = b.mark();
    // The first alternative that holds wins; each one starts with its own keywords and rolls back
    // until its pin, so the order only matters between forms that share a prefix.
    r = create_table_statement(b, l + 1);
    // For CREATE TEMP VIEW v AS ..., create_table_statement takes CREATE and TEMP, finds no TABLE,
    // is not pinned and rolls back, so create_view_statement starts again at CREATE. The outer
    // marker rolls back only when every rule failed.
    if (!r) r = create_view_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    if (!r) r = create_sequence_statement(b, l + 1);
    if (!r) r = create_schema_statement(b, l + 1);
    if (!r) r = create_function_statement(b, l + 1);
    if (!r) r = create_type_statement(b, l + 1);
    if (!r) r = create_domain_statement(b, l + 1);
    if (!r) r = create_extension_statement(b, l + 1);
    if (!r) r = create_trigger_statement(b, l + 1);
    if (!r) r = create_database_statement(b, l + 1);
    if (!r) r = create_role_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = grant_statement(b, l + 1);
    if (!r) r = revoke_statement(b, l + 1);
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // CREATE ((GLOBAL | LOCAL)? temporary_or_temp | UNLOGGED)? TABLE if_not_exists? table_ref
  //   (table_element_list inherits_clause? | OF type_ref table_element_list? | column_alias_list? AS query_expression)
  //   table_storage_option*
  public static boolean create_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    // Each CREATE rule starts with this look-ahead, so an input not starting with CREATE fails at
    // once in each of them.
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_CREATE);
    r = r && create_table_statement_1(b, l + 1);
    r = r && consumeToken(b, PG_TABLE);
    // Pinned at TABLE. The 'p && X && r' lines run X whenever the pin is set, even after an
    // earlier part failed. CREATE TABLE (a int) has no name, yet its element list is still parsed
    // into the node.
    p = r; // pin = 3
    r = r && report_error_(b, create_table_statement_3(b, l + 1));
    r = p && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE)) && r;
    r = p && report_error_(b, create_table_statement_5(b, l + 1)) && r;
    r = p && create_table_statement_6(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(PG_CREATE_TABLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ((GLOBAL | LOCAL)? temporary_or_temp | UNLOGGED)?
  private static boolean create_table_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement_1")) return false;
    // UNLOGGED is matched by its text and rules out the temporary forms.
    if (consumeToken(b, "UNLOGGED")) return true;
    Marker m = b.mark();
    // GLOBAL or LOCAL is kept only with TEMP or TEMPORARY after it, and the marker gives back a
    // lone GLOBAL. The rule returns true in every case, as the whole prefix is optional.
    if (!consumeToken(b, PG_GLOBAL)) consumeToken(b, PG_LOCAL);
    if (temporary_or_temp(b, l + 1)) m.drop();
    else m.rollbackTo();
    return true;
  }

  // if_not_exists?
  private static boolean create_table_statement_3(PsiBuilder b, int l) {
    if_not_exists(b, l + 1);
    return true;
  }

  // table_element_list inherits_clause? | OF type_ref table_element_list? | column_alias_list? AS query_expression
  private static boolean create_table_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement_5")) return false;
    boolean r;
    Marker m = b.mark();
    // create_as_query is tried first because a column alias list and a table element list both
    // open with '('. For (a int) the alias list reads a and finds no ')'; AS then fails unpinned,
    // so create_as_query's rollback also undoes the alias list and table_element_list reads the
    // same '(' again.
    r = create_as_query(b, l + 1);
    if (!r) {
      r = table_element_list(b, l + 1);
      if (r) inherits_clause(b, l + 1);
    }
    // OF type: the alternative holds as soon as OF is read, whatever follows, and a column list
    // after the type is optional.
    if (!r && consumeToken(b, PG_OF)) {
      r = report_error_(b, parseReference(b, l + 1, SQL_TYPE_REFERENCE));
      if (r) table_element_list(b, l + 1);
      r = true;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // column_alias_list? AS query_expression (WITH NO? DATA)?
  private static boolean create_as_query(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_as_query")) return false;
    if (!nextTokenIs(b, PG_AS) && !nextTokenIs(b, PG_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    column_alias_list(b, l + 1);
    r = consumeToken(b, PG_AS);
    p = r; // pin = 2
    // Pinned at AS: once AS is read the alternative is chosen, even if the query after it fails.
    r = r && PgDmlParsing.query_expression(b, l + 1);
    if (r) {
      Marker d = b.mark();
      // WITH [NO] DATA is all-or-nothing under d. '|| true' makes NO optional without breaking the
      // chain, so WITH DATA and WITH NO DATA both match.
      if (consumeToken(b, PG_WITH) && (consumeToken(b, PG_NO) || true) && consumeToken(b, PG_DATA)) d.drop();
      else d.rollbackTo();
    }
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // table_storage_option*
  private static boolean create_table_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement_6")) return false;
    // Loops while an option matches. If one succeeds without moving the offset,
    // empty_element_parsed_guard_ is called and the loop stops, so it cannot spin on one position.
    int offset = b.getCurrentOffset();
    while (table_storage_option(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (next == offset) {
        empty_element_parsed_guard_(b, offset, "create_table_statement_6");
        break;
      }
      offset = next;
    }
    return true;
  }

  // WITH '(' storage_parameter (',' storage_parameter)* ')' | WITH OIDS | WITHOUT OIDS
  // | ON COMMIT (PRESERVE ROWS | DELETE ROWS | DROP) | TABLESPACE identifier
  private static boolean table_storage_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_storage_option")) return false;
    boolean r;
    Marker m = b.mark();
    // WITHOUT needs OIDS. WITH takes OIDS or a parenthesised parameter list, and ON needs COMMIT
    // followed by PRESERVE ROWS, DELETE ROWS or DROP. A branch that fails also rolls back its
    // keyword, so an ON not followed by COMMIT is left to the caller.
    if (consumeToken(b, PG_WITHOUT)) {
      r = consumeToken(b, PG_OIDS);
    }
    else if (consumeToken(b, PG_WITH)) {
      r = consumeToken(b, PG_OIDS) || storage_parameters(b, l + 1);
    }
    else if (consumeToken(b, PG_ON)) {
      r = consumeToken(b, PG_COMMIT);
      r = r && (consumeTokens(b, 0, PG_PRESERVE, PG_ROWS) || consumeTokens(b, 0, PG_DELETE, PG_ROWS) || consumeToken(b, PG_DROP));
    }
    else if (consumeToken(b, PG_TABLESPACE)) {
      // TABLESPACE holds even with no name after it; '|| true' keeps the missing name from undoing
      // the option.
      r = report_error_(b, consumeIdentifier(b, l + 1)) || true;
    }
    else {
      r = false;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // '(' identifier ('=' value)? (',' identifier ('=' value)?)* ')'
  static boolean storage_parameters(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "storage_parameters")) return false;
    if (!nextTokenIs(b, PG_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, storage_parameter(b, l + 1));
    while (r && consumeToken(b, PG_COMMA)) {
      r = report_error_(b, storage_parameter(b, l + 1));
    }
    r = p && consumeToken(b, PG_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // identifier ('.' identifier)? ('=' (literal | identifier))?
  private static boolean storage_parameter(PsiBuilder b, int l) {
    // A name, an optional '.name' part and an optional '=' value, as in fillfactor = 70, a.b =
    // true, or a bare flag with no value.
    boolean r = consumeIdentifier(b, l + 1);
    if (r && consumeToken(b, PG_DOT)) r = consumeIdentifier(b, l + 1);
    if (r && consumeToken(b, PG_OP_EQ)) r = parseLiteral(b, l + 1) || consumeIdentifier(b, l + 1);
    return r;
  }

  // '(' (table_element (',' table_element)*)? ')'
  static boolean table_element_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_element_list")) return false;
    if (!nextTokenIs(b, PG_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_LEFT_PAREN);
    p = r; // pin = 1
    // Empty parentheses are allowed: when ')' follows '(' no element is read, so CREATE TABLE t ()
    // is accepted.
    if (r && !nextTokenIsFast(b, PG_RIGHT_PAREN)) {
      r = report_error_(b, table_element(b, l + 1));
      while (r && consumeToken(b, PG_COMMA)) {
        r = report_error_(b, table_element(b, l + 1));
      }
    }
    r = p && consumeToken(b, PG_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // table_constraint_definition | like_table_clause | column_definition
  static boolean table_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_element")) return false;
    // Constraints and LIKE are tried before columns. column_definition also refuses to start at
    // their keywords, so CHECK or LIKE is never read as a column name.
    boolean r = table_constraint_definition(b, l + 1);
    if (!r) r = like_table_clause(b, l + 1);
    if (!r) r = column_definition(b, l + 1);
    return r;
  }

  // LIKE table_ref ((INCLUDING | EXCLUDING) (DEFAULTS | CONSTRAINTS | INDEXES | STORAGE | COMMENTS | ALL))*
  public static boolean like_table_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_table_clause")) return false;
    if (!nextTokenIs(b, PG_LIKE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_LIKE);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    // INCLUDING and EXCLUDING may repeat in any mix, as in LIKE t INCLUDING DEFAULTS EXCLUDING
    // INDEXES. A missing option word ends the loop with r false, which the LIKE pin still turns
    // into success.
    while (r && (consumeToken(b, PG_INCLUDING) || consumeToken(b, PG_EXCLUDING))) {
      r = report_error_(b, consumeToken(b, PG_DEFAULTS) || consumeToken(b, PG_CONSTRAINTS) || consumeToken(b, PG_INDEXES) ||
                           consumeToken(b, PG_STORAGE) || consumeToken(b, PG_COMMENTS) || consumeToken(b, PG_ALL));
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_LIKE_TABLE_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // INHERITS '(' table_ref_list ')'
  public static boolean inherits_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inherits_clause")) return false;
    if (!nextTokenIs(b, PG_INHERITS)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_INHERITS);
    p = r; // pin = 1
    // Pinned at INHERITS: the table list and ')' are still tried when '(' is missing, since those
    // lines run on p, not on r.
    r = r && report_error_(b, consumeToken(b, PG_LEFT_PAREN));
    r = p && report_error_(b, table_ref_list(b, l + 1)) && r;
    r = p && consumeToken(b, PG_RIGHT_PAREN) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(PG_INHERITS_TABLE_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // !(CONSTRAINT | CHECK | UNIQUE | PRIMARY | FOREIGN | EXCLUDE | LIKE) identifier type_element column_constraint*
  public static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<column definition>");
    // The negative look-ahead consumes nothing. Pinned at the name, so a column with no type, as
    // in "a," still yields a PG_COLUMN_DEFINITION node.
    r = !nextTokenIsFast(b, PG_CONSTRAINT, PG_CHECK, PG_UNIQUE, PG_PRIMARY, PG_FOREIGN, PG_EXCLUDE, PG_LIKE);
    r = r && parseIdentifier(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, type_element(b, l + 1));
    // column_constraints always returns true, so r here depends on the name and the type only.
    r = p && column_constraints(b, l + 1) && r;
    if (!r && !p) m.rollbackTo();
    else m.done(PG_COLUMN_DEFINITION);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // column_constraint*
  private static boolean column_constraints(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_constraints")) return false;
    // Same offset guard as for table storage options: an option that matches without advancing
    // ends the loop.
    int offset = b.getCurrentOffset();
    while (column_constraint(b, l + 1)) {
      int next = b.getCurrentOffset();
      if (next == offset) {
        empty_element_parsed_guard_(b, offset, "column_constraints");
        break;
      }
      offset = next;
    }
    return true;
  }

  // constraint_name? (NOT NULL | NULL | CHECK '(' expression ')' | DEFAULT value_expression | UNIQUE index_parameters
  //   | PRIMARY KEY index_parameters | references_clause) constraint_attributes
  // | COLLATE collation_ref | constraint_attribute
  static boolean column_constraint(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_constraint")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<column constraint>");
    // A CONSTRAINT name pins the constraint at once. type records which node to make; the COLLATE
    // and bare-attribute branches leave it null, so their tokens are dropped into the column
    // definition rather than wrapped.
    p = constraint_name(b, l + 1);
    IElementType type = null;
    // For NOT NULL DEFERRABLE, NOT and NULL match and type is the NOT NULL node;
    // constraint_attributes below then takes DEFERRABLE into that same node.
    if (consumeToken(b, PG_NOT)) {
      r = consumeToken(b, PG_NULL);
      type = PG_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION;
    }
    else if (consumeToken(b, PG_NULL)) {
      r = true;
      type = PG_COLUMN_NULLABLE_CONSTRAINT_DEFINITION;
    }
    else if (nextTokenIsFast(b, PG_CHECK)) {
      r = check_tail(b, l + 1);
      type = PG_CHECK_CONSTRAINT_DEFINITION;
    }
    else if (consumeToken(b, PG_DEFAULT)) {
      r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
      type = PG_DEFAULT_CONSTRAINT_DEFINITION;
    }
    else if (consumeToken(b, PG_UNIQUE)) {
      r = index_parameters(b, l + 1);
      type = PG_COLUMN_UNIQUE_CONSTRAINT_DEFINITION;
    }
    else if (consumeToken(b, PG_PRIMARY)) {
      r = report_error_(b, consumeToken(b, PG_KEY)) && index_parameters(b, l + 1);
      type = PG_COLUMN_PRIMARY_KEY_DEFINITION;
    }
    else if (nextTokenIsFast(b, PG_REFERENCES)) {
      r = references_clause(b, l + 1);
      type = PG_COLUMN_FOREIGN_KEY_DEFINITION;
    }
    else if (!p && consumeToken(b, PG_COLLATE)) {
      r = report_error_(b, PgGeneratedParser.collation_ref(b, l + 1)) || true;
    }
    else if (!p) {
      r = constraint_attribute(b, l + 1);
    }
    else {
      r = report_error_(b, false);
    }
    if (type != null) {
      // A matched body pins the constraint, so the trailing attributes cannot undo it.
      p = p || r;
      r = r && constraint_attributes(b, l + 1);
    }
    if (!r && !p) m.rollbackTo();
    else if (type != null) m.done(type);
    else m.drop();
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (CONSTRAINT identifier)?: true only when a name was given
  static boolean constraint_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name")) return false;
    // Returns true as soon as CONSTRAINT is read, even if the name is missing, because callers use
    // this result as their pin.
    if (!consumeToken(b, PG_CONSTRAINT)) return false;
    report_error_(b, parseReference(b, l + 1, SQL_CONSTRAINT_REFERENCE));
    return true;
  }

  // CHECK '(' value_expression ')' (NO INHERIT)?
  private static boolean check_tail(PsiBuilder b, int l) {
    boolean r = consumeToken(b, PG_CHECK);
    r = r && report_error_(b, consumeToken(b, PG_LEFT_PAREN));
    r = r && report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
    // NO INHERIT is optional and matched by its text.
    if (r) consumeKeywords(b, l + 1, "NO", "INHERIT");
    return r;
  }

  // (WITH storage_parameters)? (USING INDEX TABLESPACE identifier)?
  private static boolean index_parameters(PsiBuilder b, int l) {
    // Both parts are optional and each is all-or-nothing under its own marker, so the rule always
    // returns true. USING INDEX TABLESPACE needs a name after it, or the three words are given
    // back.
    Marker m = b.mark();
    if (consumeToken(b, PG_WITH) && storage_parameters(b, l + 1)) m.drop();
    else m.rollbackTo();
    m = b.mark();
    if (consumeTokens(b, 0, PG_USING, PG_INDEX, PG_TABLESPACE) && consumeIdentifier(b, l + 1)) m.drop();
    else m.rollbackTo();
    return true;
  }

  // constraint_attribute*
  private static boolean constraint_attributes(PsiBuilder b, int l) {
    // Ends because constraint_attribute consumes at least one token whenever it returns true.
    while (constraint_attribute(b, l + 1)) {
      // DEFERRABLE INITIALLY DEFERRED and the like
    }
    return true;
  }

  // NOT? DEFERRABLE | INITIALLY (DEFERRED | IMMEDIATE)
  private static boolean constraint_attribute(PsiBuilder b, int l) {
    Marker m = b.mark();
    boolean r;
    if (consumeToken(b, PG_INITIALLY)) {
      r = consumeToken(b, PG_DEFERRED) || consumeToken(b, PG_IMMEDIATE);
    }
    else {
      // NOT is taken early, but the marker gives it back when DEFERRABLE does not follow, so a NOT
      // NULL after a constraint stays for column_constraint.
      consumeTokenFast(b, PG_NOT);
      r = consumeToken(b, PG_DEFERRABLE);
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // REFERENCES table_opt_column_list (MATCH (FULL | PARTIAL | SIMPLE))? (ON (DELETE | UPDATE) referential_action)*
  private static boolean references_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause")) return false;
    boolean r = consumeToken(b, PG_REFERENCES);
    r = r && report_error_(b, PgGeneratedParser.table_opt_column_list(b, l + 1));
    if (r && consumeToken(b, PG_MATCH)) {
      r = report_error_(b, consumeToken(b, PG_FULL) || consumeToken(b, PG_PARTIAL) || consumeToken(b, PG_SIMPLE));
    }
    // Any number of ON DELETE or ON UPDATE actions, as in ON DELETE CASCADE ON UPDATE SET NULL. An
    // ON with neither word after it is rolled back and ends the loop.
    while (r && nextTokenIsFast(b, PG_ON)) {
      Marker m = b.mark();
      if (consumeToken(b, PG_ON) && (consumeToken(b, PG_DELETE) || consumeToken(b, PG_UPDATE))) {
        m.drop();
        r = report_error_(b, referential_action(b, l + 1));
      }
      else {
        m.rollbackTo();
        break;
      }
    }
    return r;
  }

  // NO ACTION | RESTRICT | CASCADE | SET NULL | SET DEFAULT
  private static boolean referential_action(PsiBuilder b, int l) {
    if (consumeToken(b, PG_RESTRICT) || consumeToken(b, PG_CASCADE)) return true;
    Marker m = b.mark();
    // NO ACTION is tried under one marker and SET NULL or SET DEFAULT under a fresh one, so a
    // failed NO is rolled back before SET is tried.
    boolean r = consumeToken(b, PG_NO) && consumeToken(b, PG_ACTION);
    if (!r) {
      m.rollbackTo();
      m = b.mark();
      r = consumeToken(b, PG_SET) && (consumeToken(b, PG_NULL) || consumeToken(b, PG_DEFAULT));
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // constraint_name? (CHECK '(' expression ')' | UNIQUE column_list_as_ref_list index_parameters
  //   | PRIMARY KEY column_list_as_ref_list index_parameters
  //   | FOREIGN KEY column_list_as_ref_list references_clause | EXCLUDE exclude_tail) constraint_attributes
  public static boolean table_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_constraint_definition")) return false;
    // The pre-check means this rule only starts at a constraint keyword. When that keyword is
    // CHECK, UNIQUE, PRIMARY, FOREIGN or EXCLUDE, a branch below always takes it.
    if (!nextTokenIsFast(b, PG_CONSTRAINT, PG_CHECK, PG_UNIQUE, PG_PRIMARY, PG_FOREIGN, PG_EXCLUDE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<constraint>");
    p = constraint_name(b, l + 1);
    IElementType type;
    if (nextTokenIsFast(b, PG_CHECK)) {
      r = check_tail(b, l + 1);
      type = PG_CHECK_CONSTRAINT_DEFINITION;
    }
    else if (consumeToken(b, PG_UNIQUE)) {
      // UNIQUE (a, b) reads the columns as references, then optional index parameters.
      r = report_error_(b, PgGeneratedParser.column_list_as_ref_list(b, l + 1)) && index_parameters(b, l + 1);
      type = PG_UNIQUE_CONSTRAINT_DEFINITION;
    }
    else if (consumeToken(b, PG_PRIMARY)) {
      r = report_error_(b, consumeToken(b, PG_KEY));
      r = r && report_error_(b, PgGeneratedParser.column_list_as_ref_list(b, l + 1)) && index_parameters(b, l + 1);
      type = PG_PRIMARY_KEY_DEFINITION;
    }
    else if (consumeToken(b, PG_FOREIGN)) {
      // FOREIGN KEY (a) REFERENCES t (b) reads KEY, the local columns and the REFERENCES clause in
      // turn, each only after the one before succeeded.
      r = report_error_(b, consumeToken(b, PG_KEY));
      r = r && report_error_(b, PgGeneratedParser.column_list_as_ref_list(b, l + 1));
      r = r && report_error_(b, references_clause(b, l + 1));
      type = PG_FOREIGN_KEY_DEFINITION;
    }
    else if (consumeToken(b, PG_EXCLUDE)) {
      r = exclude_tail(b, l + 1);
      type = PG_EXCLUDE_CONSTRAINT_DEFINITION;
    }
    else {
      // Reached only when CONSTRAINT is not followed by a known body. The name has pinned the
      // rule, so an error is recorded and a PG_CHECK_CONSTRAINT_DEFINITION node is still made,
      // keeping the name in the tree.
      r = report_error_(b, false);
      type = PG_CHECK_CONSTRAINT_DEFINITION;
    }
    p = p || r;
    r = r && constraint_attributes(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(type);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // (USING index_method)? '(' value_expression WITH operator (',' value_expression WITH operator)* ')' index_parameters (WHERE '(' expression ')')?
  private static boolean exclude_tail(PsiBuilder b, int l) {
    // USING method is optional. Each element is an expression, WITH and an operator, as in (c WITH
    // =, d WITH =), and a missing part ends the loop with r false.
    if (consumeToken(b, PG_USING)) report_error_(b, index_method(b, l + 1));
    boolean r = report_error_(b, consumeToken(b, PG_LEFT_PAREN));
    while (r) {
      r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
      r = r && report_error_(b, consumeToken(b, PG_WITH));
      r = r && report_error_(b, any_operator(b));
      if (!r || !consumeToken(b, PG_COMMA)) break;
    }
    r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
    // The ')' and the index parameters come before the optional WHERE predicate, which needs
    // parentheses of its own.
    r = r && index_parameters(b, l + 1);
    if (r && consumeToken(b, PG_WHERE)) {
      r = report_error_(b, consumeToken(b, PG_LEFT_PAREN));
      r = r && report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
      r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
    }
    return r;
  }

  // any single operator token
  private static boolean any_operator(PsiBuilder b) {
    IElementType type = b.getTokenType();
    // Only these operator tokens are accepted. Any other token calls addVariant with "<operator>"
    // and consumes nothing.
    if (type == PG_OP_CUSTOM || type == PG_OP_EQ || type == PG_OP_LT || type == PG_OP_GT || type == PG_OP_LE || type == PG_OP_GE ||
        type == PG_OP_NEQ || type == PG_OP_NEQ2 || type == PG_OP_OVERLAP || type == PG_OP_CONTAINS || type == PG_OP_CONTAINED ||
        type == PG_OP_PLUS || type == PG_OP_MINUS || type == PG_OP_MUL || type == PG_OP_DIV) {
      b.advanceLexer();
      return true;
    }
    addVariant(b, "<operator>");
    return false;
  }

  /* ********************************************************** */
  // CREATE or_replace? temporary_or_temp? RECURSIVE? VIEW view_ref column_alias_list? (WITH storage_parameters)? AS query_expression
  //   (WITH (CASCADED | LOCAL)? CHECK OPTION)?
  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_CREATE);
    // OR REPLACE, TEMP and RECURSIVE are optional and taken without markers of their own; if VIEW
    // then fails, the rule is not pinned and m undoes them all.
    if (r) {
      or_replace(b, l + 1);
      temporary_or_temp(b, l + 1);
      consumeToken(b, PG_RECURSIVE);
    }
    r = r && consumeToken(b, PG_VIEW);
    p = r; // pin = VIEW
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    if (r) column_alias_list(b, l + 1);
    // WITH before AS is all-or-nothing: a WITH not followed by a parameter list is given back.
    if (r && nextTokenIsFast(b, PG_WITH)) {
      Marker w = b.mark();
      if (consumeToken(b, PG_WITH) && storage_parameters(b, l + 1)) w.drop();
      else w.rollbackTo();
    }
    r = r && report_error_(b, consumeToken(b, PG_AS));
    r = r && report_error_(b, PgDmlParsing.query_expression(b, l + 1));
    if (r) {
      Marker c = b.mark();
      // WITH [CASCADED | LOCAL] CHECK OPTION: '|| true' makes the middle word optional, and any
      // other WITH after the query is given back.
      if (consumeToken(b, PG_WITH) && (consumeToken(b, "CASCADED") || consumeToken(b, PG_LOCAL) || true) &&
          consumeToken(b, PG_CHECK) && consumeToken(b, PG_OPTION)) c.drop();
      else c.rollbackTo();
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_CREATE_VIEW_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE UNIQUE? INDEX CONCURRENTLY? (if_not_exists? identifier)? ON table_ref (USING index_method)?
  //   '(' index_element (',' index_element)* ')' (WITH storage_parameters)? (TABLESPACE identifier)? (WHERE value_expression)?
  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_CREATE);
    if (r) consumeToken(b, PG_UNIQUE);
    // UNIQUE between CREATE and INDEX is optional. The pin is INDEX, so a CREATE not followed by
    // [UNIQUE] INDEX rolls back for the next rule.
    r = r && consumeToken(b, PG_INDEX);
    p = r; // pin = INDEX
    if (r) {
      consumeToken(b, PG_CONCURRENTLY);
      if_not_exists(b, l + 1);
      // The index name is optional: it is read only when the next token is not ON, and its result
      // is ignored, so CREATE INDEX ON t (a) parses with no name.
      if (!nextTokenIsFast(b, PG_ON)) parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    }
    r = r && report_error_(b, consumeToken(b, PG_ON));
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    // The method after USING is read only when USING is next, and a missing method makes r false.
    if (r && consumeToken(b, PG_USING)) r = report_error_(b, index_method(b, l + 1));
    r = r && report_error_(b, consumeToken(b, PG_LEFT_PAREN));
    // At least one index element; the loop stops at the first element that fails or the first
    // missing comma.
    while (r) {
      r = report_error_(b, index_element(b, l + 1));
      if (!r || !consumeToken(b, PG_COMMA)) break;
    }
    r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
    if (r && nextTokenIsFast(b, PG_WITH)) {
      Marker w = b.mark();
      if (consumeToken(b, PG_WITH) && storage_parameters(b, l + 1)) w.drop();
      else w.rollbackTo();
    }
    if (r && consumeToken(b, PG_TABLESPACE)) r = report_error_(b, consumeIdentifier(b, l + 1));
    // WHERE goes to PgDmlParsing.where_clause only when it is next, giving the index predicate.
    if (r && nextTokenIsFast(b, PG_WHERE)) r = report_error_(b, PgDmlParsing.where_clause(b, l + 1));
    if (!r && !p) m.rollbackTo();
    else m.done(PG_CREATE_INDEX_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // value_expression (COLLATE collation_ref)? identifier? asc_desc? nulls_first_or_last
  private static boolean index_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_element")) return false;
    boolean r = PgExpressionParsing.value_expression(b, l + 1);
    if (r && consumeToken(b, PG_COLLATE)) r = report_error_(b, PgGeneratedParser.collation_ref(b, l + 1));
    // an operator class, as in (name text_pattern_ops)
    if (r && !nextTokenIsFast(b, PG_ASC, PG_DESC, PG_NULLS)) consumeIdentifier(b, l + 1);
    if (r) asc_desc(b, l + 1);
    // nulls_first_or_last is optional and always true, so r here depends on the expression and the
    // COLLATE part only.
    r = r && nulls_first_or_last(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // CREATE temporary_or_temp? SEQUENCE if_not_exists? sequence_ref sequence_option*
  public static boolean create_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_sequence_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_CREATE);
    if (r) temporary_or_temp(b, l + 1);
    r = r && consumeToken(b, PG_SEQUENCE);
    p = r; // pin = SEQUENCE
    if (r) if_not_exists(b, l + 1);
    r = r && report_error_(b, parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE));
    // The loop ends because sequence_option consumes a keyword whenever it returns true. INCREMENT
    // BY 2 START 10 NO CYCLE OWNED BY t.id reads as four options.
    while (r && sequence_option(b, l + 1)) {
      // options in any order
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_CREATE_SEQUENCE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // INCREMENT BY? number | MINVALUE number | NO (MINVALUE | MAXVALUE | CYCLE) | MAXVALUE number | START WITH? number
  // | RESTART (WITH? number)? | CACHE number | CYCLE | OWNED BY (NONE | column_ref)
  static boolean sequence_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sequence_option")) return false;
    Marker m = b.mark();
    boolean r;
    if (consumeToken(b, PG_INCREMENT)) {
      // BY is optional: INCREMENT 2 and INCREMENT BY 2 both match.
      consumeToken(b, PG_BY);
      r = parseNumber(b, l + 1);
    }
    else if (consumeToken(b, PG_MINVALUE) || consumeToken(b, PG_MAXVALUE) || consumeToken(b, PG_CACHE)) {
      r = parseNumber(b, l + 1);
    }
    else if (consumeToken(b, PG_NO)) {
      r = consumeToken(b, PG_MINVALUE) || consumeToken(b, PG_MAXVALUE) || consumeToken(b, PG_CYCLE);
    }
    else if (consumeToken(b, PG_START)) {
      consumeToken(b, PG_WITH);
      r = parseNumber(b, l + 1);
    }
    else if (consumeToken(b, PG_RESTART)) {
      // RESTART may stand alone. The parseNumber result is ignored, so RESTART and RESTART WITH 5
      // both match.
      consumeToken(b, PG_WITH);
      parseNumber(b, l + 1);
      r = true;
    }
    else if (consumeToken(b, PG_CYCLE)) {
      r = true;
    }
    else if (consumeToken(b, PG_OWNED)) {
      // OWNED BY takes NONE or a column reference, and BY is required.
      r = consumeToken(b, PG_BY) && (consumeToken(b, PG_NONE) || parseReference(b, l + 1, SQL_COLUMN_REFERENCE));
    }
    else {
      r = false;
    }
    // A failed option rolls back its keyword too, ending the caller's loop with the token still in
    // place.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // CREATE SCHEMA if_not_exists? (identifier? AUTHORIZATION role_ref | identifier) ddl_statement*
  public static boolean create_schema_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_schema_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, PG_CREATE, PG_SCHEMA);
    p = r; // pin = 2
    if (r) if_not_exists(b, l + 1);
    if (r) {
      // A name is read unless AUTHORIZATION comes first. CREATE SCHEMA s and CREATE SCHEMA s
      // AUTHORIZATION r take the name, CREATE SCHEMA AUTHORIZATION r only the role, and without
      // AUTHORIZATION the name is required.
      boolean named = !nextTokenIsFast(b, PG_AUTHORIZATION) && parseReference(b, l + 1, SQL_SCHEMA_REFERENCE);
      if (consumeToken(b, PG_AUTHORIZATION)) r = report_error_(b, role_ref(b, l + 1));
      else r = report_error_(b, named);
    }
    // Nested CREATE and GRANT statements recurse through ddl_statement and become children of the
    // schema node. The loop stops at the first one that fails or at any other token.
    while (r && nextTokenIsFast(b, PG_CREATE, PG_GRANT)) {
      if (!ddl_statement(b, l + 1)) break;
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_CREATE_SCHEMA_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE or_replace? FUNCTION function_ref parameter_list returns_clause? function_option+
  public static boolean create_function_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_CREATE);
    if (r) or_replace(b, l + 1);
    r = r && consumeToken(b, PG_FUNCTION);
    p = r; // pin = FUNCTION
    r = r && report_error_(b, parseReference(b, l + 1, SQL_FUNCTION_REFERENCE));
    r = r && report_error_(b, PgPlParsing.parameter_list(b, l + 1));
    // RETURNS is optional, but an option must follow: the first function_option is required and
    // the loop takes the rest in any order.
    if (r) returns_clause(b, l + 1);
    r = r && report_error_(b, function_option(b, l + 1));
    while (r && function_option(b, l + 1)) {
      // options in any order
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_CREATE_FUNCTION_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // RETURNS (TABLE '(' identifier type_element (',' identifier type_element)* ')' | SETOF? type_element)
  public static boolean returns_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "returns_clause")) return false;
    if (!nextTokenIs(b, PG_RETURNS)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_RETURNS);
    p = r; // pin = 1
    if (r && nextTokenIsFast(b, PG_TABLE)) {
      // RETURNS NULL ON NULL INPUT is an option, not a type: look at the token after RETURNS first
      r = consumeToken(b, PG_TABLE);
      // RETURNS TABLE (a int, b text): each column is a name and a type, and the loop stops at the
      // first bad column or missing comma.
      r = r && report_error_(b, consumeToken(b, PG_LEFT_PAREN));
      while (r) {
        r = report_error_(b, returns_table_column(b, l + 1));
        if (!r || !consumeToken(b, PG_COMMA)) break;
      }
      r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
    }
    else if (r) {
      // SETOF is optional before the return type; with RETURNS pinned, a missing type still leaves
      // a PG_RETURNS_CLAUSE node.
      consumeToken(b, PG_SETOF);
      r = type_element(b, l + 1);
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_RETURNS_CLAUSE);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // identifier type_element
  private static boolean returns_table_column(PsiBuilder b, int l) {
    Marker m = b.mark();
    boolean r = parseIdentifier(b, l + 1);
    r = r && type_element(b, l + 1);
    // Each RETURNS TABLE column becomes a PG_COLUMN_DEFINITION node.
    if (!r) m.rollbackTo();
    else m.done(PG_COLUMN_DEFINITION);
    return r;
  }

  // LANGUAGE string_or_token | AS string_literal (',' string_literal)? | WINDOW | IMMUTABLE | STABLE | VOLATILE
  // | CALLED ON NULL INPUT | RETURNS NULL ON NULL INPUT | STRICT | EXTERNAL? SECURITY (INVOKER | DEFINER)
  // | COST number | ROWS number | SET configuration_parameter (to_or_eq value | FROM CURRENT) | WITH '(' identifier ')'
  static boolean function_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_option")) return false;
    Marker m = b.mark();
    boolean r;
    if (consumeToken(b, PG_LANGUAGE)) {
      r = string_or_token(b, l + 1);
    }
    else if (consumeToken(b, PG_AS)) {
      // AS takes one string or two separated by a comma, and either may be dollar-quoted through
      // string_literal.
      r = string_literal(b, l + 1);
      if (r && consumeToken(b, PG_COMMA)) r = string_literal(b, l + 1);
    }
    else if (consumeToken(b, PG_WINDOW) || consumeToken(b, PG_IMMUTABLE) || consumeToken(b, PG_STABLE) ||
             consumeToken(b, PG_VOLATILE) || consumeToken(b, PG_STRICT) || consumeToken(b, "LEAKPROOF")) {
      r = true;
    }
    else if (consumeToken(b, PG_NOT)) {
      // Here NOT only introduces NOT LEAKPROOF, which is matched by its text.
      r = consumeToken(b, "LEAKPROOF");
    }
    else if (consumeToken(b, PG_CALLED)) {
      // CALLED ON NULL INPUT and RETURNS NULL ON NULL INPUT must be read in full; a partial one
      // rolls back together with its first keyword.
      r = consumeTokens(b, 0, PG_ON, PG_NULL) && consumeToken(b, PG_INPUT);
    }
    else if (consumeToken(b, PG_RETURNS)) {
      r = consumeTokens(b, 0, PG_NULL, PG_ON, PG_NULL) && consumeToken(b, PG_INPUT);
    }
    else if (consumeToken(b, PG_EXTERNAL) || nextTokenIsFast(b, PG_SECURITY)) {
      r = consumeToken(b, PG_SECURITY) && (consumeToken(b, PG_INVOKER) || consumeToken(b, PG_DEFINER));
    }
    else if (consumeToken(b, PG_COST) || consumeToken(b, PG_ROWS)) {
      r = parseNumber(b, l + 1);
    }
    else if (consumeToken(b, PG_SET)) {
      // SET name FROM CURRENT, or SET name TO value or = value with a literal or identifier value,
      // as in SET work_mem = '64MB' or SET search_path TO public.
      r = consumeIdentifier(b, l + 1);
      if (r && consumeToken(b, PG_FROM)) r = consumeToken(b, PG_CURRENT);
      else if (r) r = to_or_eq(b, l + 1) && (parseLiteral(b, l + 1) || consumeIdentifier(b, l + 1));
    }
    else if (consumeToken(b, PG_WITH)) {
      // WITH (name): a single identifier in parentheses.
      r = consumeToken(b, PG_LEFT_PAREN) && consumeIdentifier(b, l + 1) && consumeToken(b, PG_RIGHT_PAREN);
    }
    else {
      r = false;
    }
    // A half-read option such as SET x with no value is rolled back entirely, so the caller's
    // option loop stops before it.
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // CREATE TYPE type_ref (AS ENUM '(' (string (',' string)*)? ')' | AS typed_column_list | '(' base_type_option (',' base_type_option)* ')')?
  public static boolean create_type_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    // Pinned after CREATE TYPE. With neither AS nor '(' after the name nothing more is read and r
    // stays true, so CREATE TYPE t alone is accepted.
    r = consumeTokens(b, 2, PG_CREATE, PG_TYPE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TYPE_REFERENCE));
    if (r && consumeToken(b, PG_AS)) {
      // AS ENUM ('a', 'b'), where an empty () is allowed; any other AS is a composite type read as
      // a table element list.
      if (consumeToken(b, PG_ENUM)) {
        r = report_error_(b, consumeToken(b, PG_LEFT_PAREN));
        if (r && !nextTokenIsFast(b, PG_RIGHT_PAREN)) {
          // Enum labels are strings, and each comma needs another label.
          r = report_error_(b, parseString(b, l + 1));
          while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, parseString(b, l + 1));
        }
        r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
      }
      else {
        r = report_error_(b, table_element_list(b, l + 1));
      }
    }
    else if (r && consumeToken(b, PG_LEFT_PAREN)) {
      // A '(' after the name starts the base-type options: at least one, comma-separated.
      while (r) {
        r = report_error_(b, base_type_option(b, l + 1));
        if (!r || !consumeToken(b, PG_COMMA)) break;
      }
      r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_CREATE_TYPE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // identifier ('=' (type_element | literal))?
  private static boolean base_type_option(PsiBuilder b, int l) {
    Marker m = b.mark();
    boolean r = consumeIdentifier(b, l + 1);
    // The value is tried as a literal first, then as a type, so INTERNALLENGTH = 16 takes the
    // literal and ELEMENT = int4 the type. Each option is its own PG_BASE_TYPE_OPTION node.
    if (r && consumeToken(b, PG_OP_EQ)) r = parseLiteral(b, l + 1) || type_element(b, l + 1);
    if (!r) m.rollbackTo();
    else m.done(PG_BASE_TYPE_OPTION);
    return r;
  }

  /* ********************************************************** */
  // CREATE DOMAIN domain_ref AS? type_element column_constraint*
  public static boolean create_domain_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_domain_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, PG_CREATE, PG_DOMAIN);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SQL_DOMAIN_REFERENCE));
    // AS is optional, and the constraints reuse column_constraints, so a domain takes the same NOT
    // NULL, CHECK and DEFAULT forms as a column.
    if (r) consumeToken(b, PG_AS);
    r = r && report_error_(b, type_element(b, l + 1));
    r = r && column_constraints(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_CREATE_DOMAIN_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE EXTENSION if_not_exists? identifier WITH? (SCHEMA identifier | VERSION string_or_token | FROM string_or_token)*
  public static boolean create_extension_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_extension_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, PG_CREATE, PG_EXTENSION);
    p = r; // pin = 2
    if (r) if_not_exists(b, l + 1);
    r = r && report_error_(b, parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE));
    if (r) consumeToken(b, PG_WITH);
    // SCHEMA, VERSION and FROM may come in any order and repeat. The loop ends at the first other
    // token, or when one of them lacks its value.
    while (r) {
      if (consumeToken(b, PG_SCHEMA)) r = report_error_(b, parseReference(b, l + 1, SQL_SCHEMA_REFERENCE));
      else if (consumeToken(b, PG_VERSION) || consumeToken(b, PG_FROM)) r = report_error_(b, string_or_token(b, l + 1));
      else break;
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_CREATE_EXTENSION_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE CONSTRAINT? TRIGGER identifier (BEFORE | AFTER | INSTEAD OF) trigger_event (OR trigger_event)* ON table_ref
  //   (FROM table_ref)? constraint_attributes (FOR EACH? (ROW | STATEMENT))? (WHEN '(' expression ')')?
  //   EXECUTE PROCEDURE function_ref '(' arguments? ')'
  public static boolean create_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_CREATE);
    // constraint is tested only once CREATE was read. It picks both the reference type of the
    // trigger name and the node type made at the end.
    boolean constraint = r && consumeToken(b, PG_CONSTRAINT);
    r = r && consumeToken(b, PG_TRIGGER);
    p = r; // pin = TRIGGER
    r = r && report_error_(b, parseReference(b, l + 1, constraint ? PostgresqlElementTypes.Extra.PG_CONSTRAINT_TRIGGER_REFERENCE : SQL_TRIGGER_REFERENCE));
    // BEFORE, AFTER or INSTEAD OF, then one or more events joined by OR, as in BEFORE INSERT OR
    // UPDATE OF a.
    r = r && report_error_(b, consumeToken(b, PG_BEFORE) || consumeToken(b, PG_AFTER) || consumeTokens(b, 0, PG_INSTEAD, PG_OF));
    r = r && report_error_(b, trigger_event(b, l + 1));
    while (r && consumeToken(b, PG_OR)) r = report_error_(b, trigger_event(b, l + 1));
    r = r && report_error_(b, consumeToken(b, PG_ON));
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    if (r && consumeToken(b, PG_FROM)) r = report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    // constraint_attributes always returns true, so DEFERRABLE and INITIALLY forms are optional
    // here.
    r = r && constraint_attributes(b, l + 1);
    if (r && consumeToken(b, PG_FOR)) {
      consumeToken(b, PG_EACH);
      // FOR [EACH] ROW or FOR [EACH] STATEMENT, with EACH optional.
      r = report_error_(b, consumeToken(b, PG_ROW) || consumeToken(b, PG_STATEMENT_TOKEN));
    }
    // WHEN (condition) is optional but needs its parentheses.
    if (r && consumeToken(b, PG_WHEN)) {
      r = report_error_(b, consumeToken(b, PG_LEFT_PAREN));
      r = r && report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
      r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
    }
    // EXECUTE PROCEDURE f(...) closes the statement, and its argument list may be empty.
    r = r && report_error_(b, consumeTokens(b, 0, PG_EXECUTE, PG_PROCEDURE));
    r = r && report_error_(b, parseReference(b, l + 1, SQL_FUNCTION_REFERENCE));
    r = r && report_error_(b, consumeToken(b, PG_LEFT_PAREN));
    if (r && !nextTokenIsFast(b, PG_RIGHT_PAREN)) {
      r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
      while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    }
    r = r && report_error_(b, consumeToken(b, PG_RIGHT_PAREN));
    if (!r && !p) m.rollbackTo();
    else m.done(constraint ? PG_CREATE_CONSTRAINT_TRIGGER_STATEMENT : PG_CREATE_TRIGGER_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // INSERT | DELETE | TRUNCATE | UPDATE (OF column_list)?
  private static boolean trigger_event(PsiBuilder b, int l) {
    if (consumeToken(b, PG_INSERT) || consumeToken(b, PG_DELETE) || consumeToken(b, PG_TRUNCATE)) return true;
    if (!consumeToken(b, PG_UPDATE)) return false;
    // UPDATE OF takes a column list, and UPDATE alone is an event too.
    if (consumeToken(b, PG_OF)) return report_error_(b, PgGeneratedParser.column_list(b, l + 1));
    return true;
  }

  /* ********************************************************** */
  // CREATE DATABASE identifier WITH? (identifier '='? (literal | identifier | DEFAULT))*
  public static boolean create_database_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_database_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, PG_CREATE, PG_DATABASE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SQL_CATALOG_REFERENCE));
    if (r) consumeToken(b, PG_WITH);
    // Options are read until one fails; each successful option consumes at least its name, so the
    // loop ends.
    while (r && option_with_value(b, l + 1)) {
      // OWNER = name, ENCODING 'UTF8', ...
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_CREATE_DATABASE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // identifier '='? (literal | DEFAULT | identifier)
  private static boolean option_with_value(PsiBuilder b, int l) {
    Marker m = b.mark();
    boolean r = consumeIdentifier(b, l + 1);
    // The '=' is optional, so OWNER = r and ENCODING 'UTF8' both match; the value is a literal,
    // DEFAULT or an identifier.
    if (r) consumeToken(b, PG_OP_EQ);
    r = r && (parseLiteral(b, l + 1) || consumeToken(b, PG_DEFAULT) || consumeIdentifier(b, l + 1));
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // CREATE (ROLE | USER | GROUP) identifier WITH? role_option*
  public static boolean create_role_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_role_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_CREATE);
    IElementType type = null;
    com.intellij.sql.psi.SqlReferenceElementType ref = null;
    // The keyword after CREATE, ROLE, USER or GROUP, picks both the node type and the reference
    // type of the name. With none of them type stays null, the rule is not pinned and everything
    // rolls back.
    if (r && consumeToken(b, PG_ROLE)) { type = PG_CREATE_ROLE_STATEMENT; ref = SQL_ROLE_REFERENCE; }
    else if (r && consumeToken(b, PG_USER)) { type = PG_CREATE_USER_STATEMENT; ref = SQL_USER_REFERENCE; }
    else if (r && consumeToken(b, PG_GROUP)) { type = PG_CREATE_GROUP_STATEMENT; ref = PostgresqlElementTypes.Extra.PG_GROUP_REFERENCE; }
    r = type != null;
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, ref));
    if (r) consumeToken(b, PG_WITH);
    // Options come in any order; every successful role_option consumes its keyword, so the loop
    // ends.
    while (r && role_option(b, l + 1)) {
      // LOGIN PASSWORD 'x' ...
    }
    if (!r && !p) m.rollbackTo();
    else m.done(type);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // SUPERUSER | NOSUPERUSER | CREATEDB | ... | (ENCRYPTED | UNENCRYPTED)? PASSWORD (string | NULL)
  // | CONNECTION LIMIT number | VALID UNTIL string | (IN ROLE | IN GROUP | ROLE | ADMIN | USER) role_ref_list | SYSID number
  static boolean role_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_option")) return false;
    Marker m = b.mark();
    boolean r;
    if (consumeToken(b, PG_SUPERUSER) || consumeToken(b, PG_NOSUPERUSER) || consumeToken(b, PG_CREATEDB) ||
        consumeToken(b, PG_NOCREATEDB) || consumeToken(b, PG_CREATEROLE) || consumeToken(b, PG_NOCREATEROLE) ||
        consumeToken(b, PG_CREATEUSER) || consumeToken(b, PG_NOCREATEUSER) || consumeToken(b, PG_INHERIT) ||
        consumeToken(b, PG_NOINHERIT) || consumeToken(b, PG_LOGIN) || consumeToken(b, PG_NOLOGIN)) {
      r = true;
    }
    else if (consumeToken(b, PG_ENCRYPTED) || consumeToken(b, PG_UNENCRYPTED) || nextTokenIsFast(b, PG_PASSWORD)) {
      r = consumeToken(b, PG_PASSWORD) && (parseString(b, l + 1) || consumeToken(b, PG_NULL));
    }
    else if (consumeToken(b, PG_CONNECTION)) {
      r = consumeToken(b, PG_LIMIT) && parseNumber(b, l + 1);
    }
    else if (consumeToken(b, PG_VALID)) {
      r = consumeToken(b, PG_UNTIL) && parseString(b, l + 1);
    }
    else if (consumeToken(b, PG_IN)) {
      // IN ROLE and IN GROUP, like ROLE, ADMIN and USER below, take a comma-separated role list.
      r = (consumeToken(b, PG_ROLE) || consumeToken(b, PG_GROUP)) && role_ref_list(b, l + 1);
    }
    else if (consumeToken(b, PG_ROLE) || consumeToken(b, PG_ADMIN) || consumeToken(b, PG_USER)) {
      r = role_ref_list(b, l + 1);
    }
    else if (consumeToken(b, PG_SYSID)) {
      r = parseNumber(b, l + 1);
    }
    else {
      r = false;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  /* ********************************************************** */
  // DROP object_kind CONCURRENTLY? if_exists? reference (',' reference)* cascade_restrict?
  // | DROP FUNCTION if_exists? function_ref parameter_list (',' function_ref parameter_list)* cascade_restrict?
  // | DROP TRIGGER if_exists? identifier ON table_ref cascade_restrict?
  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, PG_DROP)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_DROP);
    IElementType type = null;
    com.intellij.sql.psi.SqlReferenceElementType ref = null;
    // The statement types of one kind may share one element type, so the forms are told apart by flags.
    boolean trigger = false, function = false;
    if (!r) {
      // not a DROP
    }
    else if (consumeToken(b, PG_TABLE)) { type = PG_DROP_TABLE_STATEMENT; ref = SQL_TABLE_REFERENCE; }
    else if (consumeToken(b, PG_VIEW)) { type = PG_DROP_VIEW_STATEMENT; ref = SQL_TABLE_REFERENCE; }
    else if (consumeToken(b, PG_INDEX)) { type = PG_DROP_INDEX_STATEMENT; ref = SQL_INDEX_REFERENCE; consumeToken(b, PG_CONCURRENTLY); }
    else if (consumeToken(b, PG_SEQUENCE)) { type = PG_DROP_SEQUENCE_STATEMENT; ref = SQL_SEQUENCE_REFERENCE; }
    else if (consumeToken(b, PG_SCHEMA)) { type = PG_DROP_SCHEMA_STATEMENT; ref = SQL_SCHEMA_REFERENCE; }
    else if (consumeToken(b, PG_TYPE)) { type = PG_DROP_TYPE_STATEMENT; ref = SQL_TYPE_REFERENCE; }
    else if (consumeToken(b, PG_DOMAIN)) { type = PG_DROP_DOMAIN_STATEMENT; ref = SQL_DOMAIN_REFERENCE; }
    else if (consumeToken(b, PG_ROLE)) { type = PG_DROP_ROLE_STATEMENT; ref = SQL_ROLE_REFERENCE; }
    else if (consumeToken(b, PG_USER)) { type = PG_DROP_USER_STATEMENT; ref = SQL_USER_REFERENCE; }
    else if (consumeToken(b, PG_GROUP)) { type = PG_DROP_GROUP_STATEMENT; ref = PostgresqlElementTypes.Extra.PG_GROUP_REFERENCE; }
    else if (consumeToken(b, PG_DATABASE)) { type = PG_DROP_DATABASE_STATEMENT; ref = SQL_CATALOG_REFERENCE; }
    else if (consumeToken(b, PG_EXTENSION)) { type = PG_DROP_EXTENSION_STATEMENT; ref = PostgresqlElementTypes.Extra.PG_EXTENSION_REFERENCE; }
    else if (consumeToken(b, PG_TABLESPACE)) { type = PG_DROP_TABLESPACE_STATEMENT; ref = SQL_TABLESPACE_REFERENCE; }
    else if (consumeToken(b, PG_FUNCTION)) { type = PG_DROP_FUNCTION_STATEMENT; ref = SQL_FUNCTION_REFERENCE; function = true; }
    else if (consumeToken(b, PG_TRIGGER)) { type = PG_DROP_TRIGGER_STATEMENT; ref = SQL_TRIGGER_REFERENCE; trigger = true; }
    // Pinned after the object keyword. For DROP INDEX, CONCURRENTLY has already been read in its
    // branch, before IF EXISTS.
    r = type != null;
    p = r; // pin = 2
    if (r) if_exists(b, l + 1);
    // DROP TRIGGER names exactly one trigger and its table: DROP TRIGGER IF EXISTS trg ON t.
    if (r && trigger) {
      r = report_error_(b, parseIdentifier(b, l + 1));
      r = r && report_error_(b, consumeToken(b, PG_ON));
      r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    }
    else if (r) {
      while (true) {
        r = report_error_(b, ref == null ? parseIdentifier(b, l + 1) : parseReference(b, l + 1, ref));
        // DROP FUNCTION needs a parameter list after each name, as in DROP FUNCTION f(int), g();
        // the other kinds take plain comma-separated references.
        if (r && function) r = report_error_(b, PgPlParsing.parameter_list(b, l + 1));
        if (!r || !consumeToken(b, PG_COMMA)) break;
      }
    }
    if (r) cascade_restrict(b, l + 1);
    // type is non-null whenever the pin is set, so done always receives a node type.
    if (!r && !p) m.rollbackTo();
    else m.done(type);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  /* ********************************************************** */
  // ALTER TABLE if_exists? ONLY? table_ref '*'? (alter_table_instruction (',' alter_table_instruction)* | RENAME ... | SET SCHEMA identifier)
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_statement")) return false;
    if (!nextTokenIs(b, PG_ALTER)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeTokens(b, 2, PG_ALTER, PG_TABLE);
    p = r; // pin = 2
    if (r) {
      if_exists(b, l + 1);
      consumeToken(b, PG_ONLY);
    }
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    // The optional '*' after the name, meaning descendant tables are included, is read into the
    // statement node.
    if (r) consumeToken(b, PG_OP_MUL);
    // At least one instruction, comma-separated, as in ALTER TABLE t ADD COLUMN c int, DROP COLUMN
    // d.
    r = r && report_error_(b, alter_table_instruction(b, l + 1));
    while (r && consumeToken(b, PG_COMMA)) r = report_error_(b, alter_table_instruction(b, l + 1));
    if (!r && !p) m.rollbackTo();
    else m.done(PG_ALTER_TABLE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // ADD COLUMN? column_definition | ADD table_constraint_definition
  // | DROP COLUMN? if_exists? identifier cascade_restrict? | DROP CONSTRAINT if_exists? identifier cascade_restrict?
  // | ALTER COLUMN? identifier (SET DATA? TYPE type_element | TYPE type_element | SET DEFAULT value_expression
  //   | DROP DEFAULT | SET NOT NULL | DROP NOT NULL) | RENAME COLUMN? identifier TO identifier | RENAME TO identifier
  // | RENAME CONSTRAINT identifier TO identifier | SET SCHEMA identifier | OWNER TO role_ref | SET TABLESPACE identifier
  // | SET WITH OIDS | SET WITHOUT OIDS | INHERIT table_ref | NO INHERIT table_ref | (ENABLE | DISABLE) TRIGGER (ALL | USER | identifier)
  static boolean alter_table_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction")) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", "<alter table instruction>");
    // Every known leading keyword pins the instruction, so a PG_ALTER_TABLE_INSTRUCTION node is
    // made even when the rest is wrong. Only an unknown keyword leaves p false and rolls back.
    p = true;
    if (consumeToken(b, PG_ADD)) {
      // A table constraint is tried before a column. ADD CONSTRAINT pk PRIMARY KEY (id) takes the
      // first path; ADD COLUMN IF NOT EXISTS c int takes the second, where COLUMN and IF NOT
      // EXISTS are optional.
      r = table_constraint_definition(b, l + 1);
      if (!r) {
        consumeToken(b, PG_COLUMN);
        if_not_exists(b, l + 1);
        r = column_definition(b, l + 1);
      }
    }
    else if (consumeToken(b, PG_DROP)) {
      // DROP CONSTRAINT name or DROP DEFAULT, each followed by an optional CASCADE or RESTRICT.
      if (consumeToken(b, PG_CONSTRAINT)) {
        if_exists(b, l + 1);
        r = parseReference(b, l + 1, SQL_CONSTRAINT_REFERENCE);
      }
      else if (consumeToken(b, PG_DEFAULT)) {
        r = true;
      }
      else {
        // Without CONSTRAINT or DEFAULT, COLUMN is optional, so DROP c and DROP COLUMN IF EXISTS c
        // both name a column.
        consumeToken(b, PG_COLUMN);
        if_exists(b, l + 1);
        r = parseReference(b, l + 1, SQL_COLUMN_REFERENCE);
      }
      if (r) cascade_restrict(b, l + 1);
    }
    else if (consumeToken(b, PG_ALTER)) {
      consumeToken(b, PG_COLUMN);
      // ALTER [COLUMN] col takes exactly one action after the column reference.
      r = parseReference(b, l + 1, SQL_COLUMN_REFERENCE);
      r = r && report_error_(b, alter_column_action(b, l + 1));
    }
    else if (consumeToken(b, PG_RENAME)) {
      // RENAME TO new renames the table. Otherwise CONSTRAINT, or an optional COLUMN, picks the
      // reference type for RENAME a TO b.
      if (consumeToken(b, PG_TO)) {
        r = parseIdentifier(b, l + 1);
      }
      else {
        boolean constraint = consumeToken(b, PG_CONSTRAINT);
        if (!constraint) consumeToken(b, PG_COLUMN);
        r = parseReference(b, l + 1, constraint ? SQL_CONSTRAINT_REFERENCE : SQL_COLUMN_REFERENCE);
        r = r && report_error_(b, consumeToken(b, PG_TO));
        r = r && report_error_(b, parseIdentifier(b, l + 1));
      }
    }
    else if (consumeToken(b, PG_OWNER)) {
      // OWNER TO takes one role, which through role_ref may also be PUBLIC, CURRENT_USER or
      // SESSION_USER.
      r = consumeToken(b, PG_TO) && role_ref(b, l + 1);
    }
    else if (consumeToken(b, PG_SET)) {
      // SET SCHEMA s, SET TABLESPACE ts, or SET WITH / SET WITHOUT followed by OIDS or a parameter
      // list; any other SET must be a parenthesised parameter list.
      if (consumeToken(b, PG_SCHEMA)) r = parseReference(b, l + 1, SQL_SCHEMA_REFERENCE);
      else if (consumeToken(b, PG_TABLESPACE)) r = consumeIdentifier(b, l + 1);
      else if (consumeToken(b, PG_WITH) || consumeToken(b, PG_WITHOUT)) r = consumeToken(b, PG_OIDS) || storage_parameters(b, l + 1);
      else r = storage_parameters(b, l + 1);
    }
    else if (consumeToken(b, PG_INHERIT)) {
      r = parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    }
    else if (consumeToken(b, PG_NO)) {
      // NO must be followed by INHERIT and a table.
      r = consumeToken(b, PG_INHERIT) && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    }
    else if (consumeToken(b, PG_ENABLE) || consumeToken(b, PG_DISABLE)) {
      // ENABLE or DISABLE TRIGGER, then ALL, USER or a trigger name.
      r = consumeToken(b, PG_TRIGGER) && (consumeToken(b, PG_ALL) || consumeToken(b, PG_USER) || parseIdentifier(b, l + 1));
    }
    else {
      p = false;
      r = false;
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_ALTER_TABLE_INSTRUCTION);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // SET DATA? TYPE type_element | TYPE type_element | SET DEFAULT value_expression | DROP DEFAULT
  // | SET NOT NULL | DROP NOT NULL | SET STATISTICS number | SET STORAGE identifier
  private static boolean alter_column_action(PsiBuilder b, int l) {
    Marker m = b.mark();
    boolean r;
    // TYPE t, like SET [DATA] TYPE t, takes an optional USING expression, as in ALTER COLUMN c
    // TYPE int USING c::int.
    if (consumeToken(b, PG_TYPE)) {
      r = type_element(b, l + 1) && using_expression_opt(b, l + 1);
    }
    else if (consumeToken(b, PG_SET)) {
      // SET DEFAULT expr, SET NOT NULL, SET STATISTICS n and SET STORAGE name are checked before
      // the SET [DATA] TYPE form.
      if (consumeToken(b, PG_DEFAULT)) r = PgExpressionParsing.value_expression(b, l + 1);
      else if (consumeToken(b, PG_NOT)) r = consumeToken(b, PG_NULL);
      else if (consumeToken(b, PG_STATISTICS)) r = parseNumber(b, l + 1);
      else if (consumeToken(b, PG_STORAGE)) r = consumeIdentifier(b, l + 1);
      else {
        // Any other word after SET reaches here. DATA is optional, so SET TYPE and SET DATA TYPE
        // both match.
        consumeToken(b, PG_DATA);
        r = consumeToken(b, PG_TYPE) && type_element(b, l + 1) && using_expression_opt(b, l + 1);
      }
    }
    else if (consumeToken(b, PG_DROP)) {
      r = consumeToken(b, PG_DEFAULT) || consumeTokens(b, 0, PG_NOT, PG_NULL);
    }
    else {
      r = false;
    }
    if (!r) m.rollbackTo();
    else m.drop();
    return r;
  }

  // (USING value_expression)?
  private static boolean using_expression_opt(PsiBuilder b, int l) {
    if (consumeToken(b, PG_USING)) report_error_(b, PgExpressionParsing.value_expression(b, l + 1));
    return true;
  }

  /* ********************************************************** */
  // GRANT privileges ON privilege_target TO role_ref_list (WITH GRANT OPTION)?
  // | GRANT role_ref_list TO role_ref_list (WITH ADMIN OPTION)?
  public static boolean grant_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement")) return false;
    if (!nextTokenIs(b, PG_GRANT)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_GRANT);
    p = r; // pin = 1
    r = r && report_error_(b, privileges_or_roles(b, l + 1));
    r = r && report_error_(b, consumeToken(b, PG_TO));
    // The grantees come from role_ref_list, so TO PUBLIC and TO r1, r2 both match.
    r = r && report_error_(b, role_ref_list(b, l + 1));
    if (r) {
      Marker w = b.mark();
      // WITH GRANT OPTION or WITH ADMIN OPTION is all-or-nothing, so a WITH starting anything else
      // is given back.
      if (consumeToken(b, PG_WITH) && (consumeToken(b, PG_GRANT) || consumeToken(b, PG_ADMIN)) && consumeToken(b, PG_OPTION)) w.drop();
      else w.rollbackTo();
    }
    if (!r && !p) m.rollbackTo();
    else m.done(PG_GRANT_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // REVOKE (GRANT OPTION FOR | ADMIN OPTION FOR)? privileges_or_roles FROM role_ref_list cascade_restrict?
  public static boolean revoke_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement")) return false;
    if (!nextTokenIs(b, PG_REVOKE)) return false;
    boolean r, p;
    Marker m = b.mark();
    enterErrorRecordingSection(b, l, "_SECTION_GENERAL_", null);
    r = consumeToken(b, PG_REVOKE);
    p = r; // pin = 1
    if (r) {
      Marker o = b.mark();
      // GRANT OPTION FOR or ADMIN OPTION FOR is all-or-nothing; without OPTION FOR the words are
      // given back and read as privileges or roles.
      if ((consumeToken(b, PG_GRANT) || consumeToken(b, PG_ADMIN)) && consumeToken(b, PG_OPTION) && consumeToken(b, PG_FOR)) o.drop();
      else o.rollbackTo();
    }
    r = r && report_error_(b, privileges_or_roles(b, l + 1));
    r = r && report_error_(b, consumeToken(b, PG_FROM));
    r = r && report_error_(b, role_ref_list(b, l + 1));
    if (r) cascade_restrict(b, l + 1);
    if (!r && !p) m.rollbackTo();
    else m.done(PG_REVOKE_STATEMENT);
    r = exitErrorRecordingSection(b, l, r, p, "_SECTION_GENERAL_", null);
    return r || p;
  }

  // privilege (',' privilege)* ON privilege_target | role_ref_list
  private static boolean privileges_or_roles(PsiBuilder b, int l) {
    Marker m = b.mark();
    // Privileges and ON are tried first under m; if any part fails, m rolls back and the same
    // tokens are read as a role list. GRANT SELECT, UPDATE (a) ON t TO r takes the first path,
    // while GRANT admins TO r fails at admins and takes the second.
    boolean r = privilege(b, l + 1);
    while (r && consumeToken(b, PG_COMMA)) r = privilege(b, l + 1);
    r = r && consumeToken(b, PG_ON);
    r = r && report_error_(b, privilege_target(b, l + 1));
    if (r) {
      m.drop();
      return true;
    }
    m.rollbackTo();
    // The role list result is returned as it is, so when neither form matches the caller sees
    // false with nothing consumed.
    return role_ref_list(b, l + 1);
  }

  // ALL PRIVILEGES? | (SELECT | INSERT | UPDATE | REFERENCES) column_list_as_ref_list? | DELETE | TRUNCATE | TRIGGER
  // | CREATE | CONNECT | TEMPORARY | TEMP | EXECUTE | USAGE
  private static boolean privilege(PsiBuilder b, int l) {
    if (consumeToken(b, PG_ALL)) {
      consumeToken(b, PG_PRIVILEGES);
      return true;
    }
    if (consumeToken(b, PG_SELECT) || consumeToken(b, PG_INSERT) || consumeToken(b, PG_UPDATE) || consumeToken(b, PG_REFERENCES)) {
      // SELECT, INSERT, UPDATE and REFERENCES may carry a column list, read only when '(' is next.
      if (nextTokenIsFast(b, PG_LEFT_PAREN)) PgGeneratedParser.column_list_as_ref_list(b, l + 1);
      return true;
    }
    // The remaining privileges are single words; TEMP and TEMPORARY come through
    // temporary_or_temp.
    return consumeToken(b, PG_DELETE) || consumeToken(b, PG_TRUNCATE) || consumeToken(b, PG_TRIGGER) || consumeToken(b, PG_CREATE) ||
           consumeToken(b, PG_CONNECT) || temporary_or_temp(b, l + 1) || consumeToken(b, PG_EXECUTE) || consumeToken(b, PG_USAGE);
  }

  // TABLE? table_ref_list | ALL (TABLES | SEQUENCES | FUNCTIONS) IN SCHEMA identifier (',' identifier)*
  // | SEQUENCE sequence_ref (',' sequence_ref)* | DATABASE identifier | SCHEMA identifier | FUNCTION function_ref parameter_list
  // | LANGUAGE identifier | TABLESPACE identifier | DOMAIN domain_ref | TYPE type_ref
  private static boolean privilege_target(PsiBuilder b, int l) {
    if (consumeToken(b, PG_ALL)) {
      // ALL TABLES, SEQUENCES or FUNCTIONS IN SCHEMA takes a list of schemas, as in ALL TABLES IN
      // SCHEMA a, b.
      boolean r = consumeToken(b, PG_TABLES) || consumeToken(b, PG_SEQUENCES) || consumeToken(b, PG_FUNCTIONS);
      r = r && consumeTokens(b, 0, PG_IN, PG_SCHEMA);
      return r && reference_list(b, l + 1, SQL_SCHEMA_REFERENCE, "privilege_target");
    }
    if (consumeToken(b, PG_SEQUENCE)) return reference_list(b, l + 1, SQL_SEQUENCE_REFERENCE, "privilege_target");
    if (consumeToken(b, PG_DATABASE)) return reference_list(b, l + 1, SQL_CATALOG_REFERENCE, "privilege_target");
    if (consumeToken(b, PG_SCHEMA)) return reference_list(b, l + 1, SQL_SCHEMA_REFERENCE, "privilege_target");
    if (consumeToken(b, PG_DOMAIN)) return reference_list(b, l + 1, SQL_DOMAIN_REFERENCE, "privilege_target");
    if (consumeToken(b, PG_TYPE)) return reference_list(b, l + 1, SQL_TYPE_REFERENCE, "privilege_target");
    if (consumeToken(b, PG_LANGUAGE)) return reference_list(b, l + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE, "privilege_target");
    // TABLESPACE takes a single plain identifier, not a reference list.
    if (consumeToken(b, PG_TABLESPACE)) return consumeIdentifier(b, l + 1);
    if (consumeToken(b, PG_FUNCTION)) {
      // FUNCTION f(int), g() needs a parameter list after each name.
      boolean r = parseReference(b, l + 1, SQL_FUNCTION_REFERENCE) && PgPlParsing.parameter_list(b, l + 1);
      while (r && consumeToken(b, PG_COMMA)) r = parseReference(b, l + 1, SQL_FUNCTION_REFERENCE) && PgPlParsing.parameter_list(b, l + 1);
      return r;
    }
    // Anything else is a table list with an optional TABLE keyword, so GRANT SELECT ON t and ON
    // TABLE t both match.
    consumeToken(b, PG_TABLE);
    return table_ref_list(b, l + 1);
  }
}
