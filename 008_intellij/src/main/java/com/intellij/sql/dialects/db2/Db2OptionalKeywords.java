/*
 * Declares named SQL token types for the DB2 dialect, each fetched from SqlTokenRegistry by its
 * exact keyword text. Interface fields are implicitly public static final, and these initializers
 * are method calls rather than compile-time constants, so every lookup runs once, in declaration
 * order, when the interface is first initialized. The interface extends Db2Types, so an
 * implementing class sees both sets of constants unqualified. Other code, such as the DB2 parser
 * with DB2_CONCAT, refers to them by qualified name.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Holds only constants and no methods. Adding a keyword means adding one field whose string
 * matches the token text exactly, since that string is the key passed to the registry.
 */
public interface Db2OptionalKeywords extends Db2Types {
    /**
     * The truth-value words TRUE, FALSE and UNKNOWN come first. Their position has no effect on
     * lookup, because no initializer here refers to another field.
     */
    SqlTokenType DB2_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");
    SqlTokenType DB2_TRUE = SqlTokenRegistry.getType("TRUE");
    SqlTokenType DB2_FALSE = SqlTokenRegistry.getType("FALSE");
    SqlTokenType DB2_ASUTIME = SqlTokenRegistry.getType("ASUTIME");
    SqlTokenType DB2_AUX = SqlTokenRegistry.getType("AUX");
    SqlTokenType DB2_AUXILIARY = SqlTokenRegistry.getType("AUXILIARY");
    /**
     * Predicate words such as BETWEEN, EXISTS, ESCAPE and SOME are plain SqlTokenType fields like
     * the rest; nothing in this interface marks one entry as different from another.
     */
    SqlTokenType DB2_BETWEEN = SqlTokenRegistry.getType("BETWEEN");
    SqlTokenType DB2_CLONE = SqlTokenRegistry.getType("CLONE");
    SqlTokenType DB2_COLLECTION = SqlTokenRegistry.getType("COLLECTION");
    SqlTokenType DB2_COLLID = SqlTokenRegistry.getType("COLLID");
    /**
     * Db2Parser registers this token in one BinaryOpParser together with SQL_OP_PLUS, SQL_OP_MINUS
     * and SQL_OP_CONCAT. As a result, the word CONCAT is accepted as an infix operator at the same
     * level as those operators, and renaming or removing this field changes how expressions are
     * parsed.
     */
    SqlTokenType DB2_CONCAT = SqlTokenRegistry.getType("CONCAT");
    SqlTokenType DB2_COUNT_BIG = SqlTokenRegistry.getType("COUNT_BIG");
    SqlTokenType DB2_CURRENT_LC_CTYPE = SqlTokenRegistry.getType("CURRENT_LC_CTYPE");
    SqlTokenType DB2_DATAPARTITIONNAME = SqlTokenRegistry.getType("DATAPARTITIONNAME");
    SqlTokenType DB2_DATAPARTITIONNUM = SqlTokenRegistry.getType("DATAPARTITIONNUM");
    SqlTokenType DB2_DB2GENRL = SqlTokenRegistry.getType("DB2GENRL");
    SqlTokenType DB2_DBPARTITIONNAME = SqlTokenRegistry.getType("DBPARTITIONNAME");
    SqlTokenType DB2_DEALLOCATE = SqlTokenRegistry.getType("DEALLOCATE");
    /**
     * DENSERANK and DENSE_RANK each get their own field, as do ROWNUMBER and ROW_NUMBER further
     * down. Each is a separate registry lookup under its own text.
     */
    SqlTokenType DB2_DENSERANK = SqlTokenRegistry.getType("DENSERANK");
    SqlTokenType DB2_DENSE_RANK = SqlTokenRegistry.getType("DENSE_RANK");
    SqlTokenType DB2_DOCUMENT = SqlTokenRegistry.getType("DOCUMENT");
    SqlTokenType DB2_DSSIZE = SqlTokenRegistry.getType("DSSIZE");
    SqlTokenType DB2_EDITPROC = SqlTokenRegistry.getType("EDITPROC");
    SqlTokenType DB2_ENCODING = SqlTokenRegistry.getType("ENCODING");
    /**
     * The text END-EXEC contains a hyphen, so unlike the other entries it is not a single
     * identifier-shaped word. The field name uses an underscore in its place, because a Java
     * identifier cannot contain a hyphen.
     */
    SqlTokenType DB2_END_EXEC = SqlTokenRegistry.getType("END-EXEC");
    SqlTokenType DB2_ERASE = SqlTokenRegistry.getType("ERASE");
    SqlTokenType DB2_ESCAPE = SqlTokenRegistry.getType("ESCAPE");
    SqlTokenType DB2_EXISTS = SqlTokenRegistry.getType("EXISTS");
    SqlTokenType DB2_EXTRACT = SqlTokenRegistry.getType("EXTRACT");
    SqlTokenType DB2_FIELDPROC = SqlTokenRegistry.getType("FIELDPROC");
    SqlTokenType DB2_HASHED_VALUE = SqlTokenRegistry.getType("HASHED_VALUE");
    SqlTokenType DB2_HINT = SqlTokenRegistry.getType("HINT");
    SqlTokenType DB2_INDICATOR = SqlTokenRegistry.getType("INDICATOR");
    SqlTokenType DB2_INDICATORS = SqlTokenRegistry.getType("INDICATORS");
    SqlTokenType DB2_INF = SqlTokenRegistry.getType("INF");
    SqlTokenType DB2_ISOBID = SqlTokenRegistry.getType("ISOBID");
    SqlTokenType DB2_JAR = SqlTokenRegistry.getType("JAR");
    SqlTokenType DB2_LC_CTYPE = SqlTokenRegistry.getType("LC_CTYPE");
    SqlTokenType DB2_LIMIT = SqlTokenRegistry.getType("LIMIT");
    SqlTokenType DB2_LINKTYPE = SqlTokenRegistry.getType("LINKTYPE");
    SqlTokenType DB2_LOCALDATE = SqlTokenRegistry.getType("LOCALDATE");
    SqlTokenType DB2_LOCALTIME = SqlTokenRegistry.getType("LOCALTIME");
    SqlTokenType DB2_LOCALTIMESTAMP = SqlTokenRegistry.getType("LOCALTIMESTAMP");
    SqlTokenType DB2_LOCKMAX = SqlTokenRegistry.getType("LOCKMAX");
    SqlTokenType DB2_NEW_TABLE = SqlTokenRegistry.getType("NEW_TABLE");
    SqlTokenType DB2_NEXTVAL = SqlTokenRegistry.getType("NEXTVAL");
    SqlTokenType DB2_NOCACHE = SqlTokenRegistry.getType("NOCACHE");
    SqlTokenType DB2_NOCYCLE = SqlTokenRegistry.getType("NOCYCLE");
    SqlTokenType DB2_NODENAME = SqlTokenRegistry.getType("NODENAME");
    SqlTokenType DB2_NODENUMBER = SqlTokenRegistry.getType("NODENUMBER");
    SqlTokenType DB2_NOMAXVALUE = SqlTokenRegistry.getType("NOMAXVALUE");
    SqlTokenType DB2_NOMINVALUE = SqlTokenRegistry.getType("NOMINVALUE");
    SqlTokenType DB2_NOORDER = SqlTokenRegistry.getType("NOORDER");
    SqlTokenType DB2_NORMALIZED = SqlTokenRegistry.getType("NORMALIZED");
    SqlTokenType DB2_NUMPARTS = SqlTokenRegistry.getType("NUMPARTS");
    SqlTokenType DB2_OBID = SqlTokenRegistry.getType("OBID");
    SqlTokenType DB2_OFFSET = SqlTokenRegistry.getType("OFFSET");
    SqlTokenType DB2_OLD_TABLE = SqlTokenRegistry.getType("OLD_TABLE");
    SqlTokenType DB2_PADDED = SqlTokenRegistry.getType("PADDED");
    SqlTokenType DB2_PART = SqlTokenRegistry.getType("PART");
    SqlTokenType DB2_PARTITIONING = SqlTokenRegistry.getType("PARTITIONING");
    SqlTokenType DB2_PIECESIZE = SqlTokenRegistry.getType("PIECESIZE");
    SqlTokenType DB2_PREVVAL = SqlTokenRegistry.getType("PREVVAL");
    SqlTokenType DB2_PRIQTY = SqlTokenRegistry.getType("PRIQTY");
    SqlTokenType DB2_PSID = SqlTokenRegistry.getType("PSID");
    SqlTokenType DB2_RANK = SqlTokenRegistry.getType("RANK");
    SqlTokenType DB2_ROUND_HALF_DOWN = SqlTokenRegistry.getType("ROUND_HALF_DOWN");
    SqlTokenType DB2_ROUND_UP = SqlTokenRegistry.getType("ROUND_UP");
    SqlTokenType DB2_ROUTINE = SqlTokenRegistry.getType("ROUTINE");
    SqlTokenType DB2_ROWNUMBER = SqlTokenRegistry.getType("ROWNUMBER");
    SqlTokenType DB2_ROWSET = SqlTokenRegistry.getType("ROWSET");
    SqlTokenType DB2_ROW_NUMBER = SqlTokenRegistry.getType("ROW_NUMBER");
    SqlTokenType DB2_RRN = SqlTokenRegistry.getType("RRN");
    SqlTokenType DB2_SCROLL = SqlTokenRegistry.getType("SCROLL");
    SqlTokenType DB2_SECQTY = SqlTokenRegistry.getType("SECQTY");
    SqlTokenType DB2_SENSITIVE = SqlTokenRegistry.getType("SENSITIVE");
    SqlTokenType DB2_SOME = SqlTokenRegistry.getType("SOME");
    SqlTokenType DB2_SQLID = SqlTokenRegistry.getType("SQLID");
    SqlTokenType DB2_STACKED = SqlTokenRegistry.getType("STACKED");
    SqlTokenType DB2_STANDARD = SqlTokenRegistry.getType("STANDARD");
    SqlTokenType DB2_STATMENT = SqlTokenRegistry.getType("STATMENT");
    SqlTokenType DB2_STAY = SqlTokenRegistry.getType("STAY");
    SqlTokenType DB2_STOGROUP = SqlTokenRegistry.getType("STOGROUP");
    SqlTokenType DB2_STORES = SqlTokenRegistry.getType("STORES");
    SqlTokenType DB2_SUBSTRING = SqlTokenRegistry.getType("SUBSTRING");
    SqlTokenType DB2_SUMMARY = SqlTokenRegistry.getType("SUMMARY");
    SqlTokenType DB2_TRANSACTION = SqlTokenRegistry.getType("TRANSACTION");
    SqlTokenType DB2_TRIM = SqlTokenRegistry.getType("TRIM");
    SqlTokenType DB2_VALIDPROC = SqlTokenRegistry.getType("VALIDPROC");
    SqlTokenType DB2_VARIANT = SqlTokenRegistry.getType("VARIANT");
    SqlTokenType DB2_VCAT = SqlTokenRegistry.getType("VCAT");
    SqlTokenType DB2_VOLUMES = SqlTokenRegistry.getType("VOLUMES");
    SqlTokenType DB2_WLM = SqlTokenRegistry.getType("WLM");
    SqlTokenType DB2_XMLELEMENT = SqlTokenRegistry.getType("XMLELEMENT");
    SqlTokenType DB2_XMLEXISTS = SqlTokenRegistry.getType("XMLEXISTS");
    SqlTokenType DB2_XMLNAMESPACES = SqlTokenRegistry.getType("XMLNAMESPACES");
}
