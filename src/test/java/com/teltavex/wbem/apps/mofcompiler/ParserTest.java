/*
 * Checks the MOF parser. Each test compiles files written to a per-test temporary directory
 * through RecordingHandler.compile, which the class comment says goes through
 * MOFCompiler.parseMOF. It then reads back the qualifier types, classes and instances that the
 * handler collected. The tests cover structure (inheritance, arrays, methods, references,
 * aliases), literal forms, nested includes, and the line and column that syntax, range, lexical
 * and alias errors carry.
 */
package com.teltavex.wbem.apps.mofcompiler;

import static org.junit.jupiter.api.Assertions.*;

import com.teltavex.cim.mof.compiler.CIMMutableClass;
import com.teltavex.cim.mof.compiler.CIMMutableClassProperty;
import com.teltavex.cim.mof.compiler.CIMMutableInstance;
import com.teltavex.cim.mof.compiler.CIMMutableMethod;
import com.teltavex.cim.mof.compiler.CIMMutableQualifier;
import com.teltavex.cim.mof.compiler.CIMMutableValue;

import java.io.FileNotFoundException;
import java.nio.file.Path;
import java.util.Arrays;

import javax.cim.CIMClass;
import javax.cim.CIMDataType;
import javax.cim.CIMFlavor;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The MOF parser, run through MOFCompiler.parseMOF as a program runs it.
 */
class ParserTest
{
    @TempDir
    Path dir;

    @Test
    void compilesClassesInstancesAndQualifiersIntoTheCallback() throws Exception
    {
        // Adjacent string literals in a qualifier are joined, Levels[] is unbounded and Slots[5]
        // fixed at five, Run takes qualified parameters including a reference, and $A names the
        // first instance so the second can refer to it.
        String file = RecordingHandler.write(dir, "all.mof", RecordingHandler.QUALIFIERS
            + "// the base class\n"
            + "[Description(\"A base\" \" class\")]\n"
            + "class P_Base {\n"
            + "  [Key] string Name;\n"
            + "  uint8 Levels[] = {1, 2};\n"
            + "  uint16 Slots[5];\n"
            + "};\n"
            + "class P_Sub : P_Base {\n"
            + "  [ValueMap{\"1\", \"2\"}] uint16 Mode = 2;\n"
            + "  uint32 Run([In, MaxLen(8)] string Args[], [In] P_Base REF Target);\n"
            + "};\n"
            + "[Association]\n"
            + "class P_Link {\n"
            + "  [Key] P_Base REF Left;\n"
            + "};\n"
            + "instance of P_Sub as $A { Name = \"a\"; Levels = {3, 4}; Mode = 1; };\n"
            + "instance of P_Link { Left = $A; };\n");
        RecordingHandler cb = RecordingHandler.compile("root/parser", file);

        // The six qualifier types come from QUALIFIERS alone; the file adds three classes and two
        // instances.
        assertEquals(6, cb.qualifierTypes.size());
        assertEquals(3, cb.classes.size());
        assertEquals(2, cb.instances.size());

        CIMMutableClass base = cb.mofClass("P_Base");
        // A comment before a qualifier list is kept with that list.
        assertTrue(base.getQualifierListComments().contains("the base class"));
        // "A base" and " class" are joined into "A base class".
        assertEquals("A base class", ((CIMMutableValue)base.getQualifier("Description").getValue()).getValue());
        CIMMutableClassProperty name = base.getProperty("Name");
        assertTrue(name.isKey());
        assertEquals(CIMDataType.STRING_T, name.getDataType());
        CIMMutableClassProperty levels = base.getProperty("Levels");
        // Size 0 marks an unbounded array, and 5 the declared fixed size.
        assertEquals(new CIMDataType(CIMDataType.UINT8, 0), levels.getDataType());
        assertEquals(new CIMDataType(CIMDataType.UINT16, 5), base.getProperty("Slots").getDataType());
        // The defaults {1, 2} become UnsignedInteger8 elements, the class that
        // ValueHelper.javaClass gives for UINT8.
        assertArrayEquals(new Object[] { new UnsignedInteger8((short)1), new UnsignedInteger8((short)2) },
                          (Object[])levels.getCIMProperty().getValue());

        CIMMutableClass sub = cb.mofClass("P_Sub");
        assertEquals("P_Base", sub.getSuperClass());
        CIMMutableClassProperty mode = sub.getProperty("Mode");
        // The scalar default 2 is converted as well, here to UnsignedInteger16.
        assertEquals(new UnsignedInteger16(2), ((CIMMutableValue)mode.getValue()).getValue());
        CIMMutableQualifier valueMap = mode.getQualifier("ValueMap");
        // The ValueMap values are quoted in the MOF, so they stay String.
        assertArrayEquals(new Object[] { "1", "2" }, (Object[])valueMap.getCIMQualifier().getValue());
        CIMMutableMethod run = sub.getMethod("Run");
        assertEquals(CIMDataType.UINT32, run.getDataType().getType());
        assertEquals("Args", run.getParameters()[0].getName());
        assertTrue(run.getParameters()[0].getDataType().isArray());
        // Qualifiers keep source order: In is index 0 and MaxLen index 1.
        assertEquals("MaxLen", run.getParameters()[0].getQualifiers()[1].getName());
        // The type of a REF parameter is the reference type named by its class.
        assertEquals(new CIMDataType("P_Base"), run.getParameters()[1].getDataType());

        CIMClass link = cb.mofClass("P_Link").getCIMClass();
        // [Association] marks the class as an association, and the [Key] reference makes it keyed.
        assertTrue(link.isAssociation());
        assertTrue(link.isKeyed());
        assertEquals(CIMDataType.REFERENCE, link.getProperty("Left").getDataType().getType());

        // The qualifier types carry their flavors (EnableOverride and ToSubclass add no bit); the
        // instances their keys and resolved alias.
        assertEquals(CIMFlavor.DISABLEOVERRIDE, cb.qualifierTypes.get(1).getCIMQualifierType().getFlavor());
        // Index 1 is Key and index 2 is Description, in the order that CommandLineTest's output
        // lists the QUALIFIERS types; Key carries DISABLEOVERRIDE and Description TRANSLATE.
        assertEquals(CIMFlavor.TRANSLATE, cb.qualifierTypes.get(2).getCIMQualifierType().getFlavor());
        CIMMutableInstance a = cb.instances.get(0);
        // The alias keeps its $ sign.
        assertEquals("$A", a.getAlias());
        CIMProperty<?>[] keys = a.getKeys();
        assertEquals(1, keys.length);
        assertEquals("a", keys[0].getValue());
        // Left, the only property of the P_Link instance, holds $A resolved to the object path of
        // instance a, including the namespace it was compiled into.
        Object left = ((CIMMutableValue)cb.instances.get(1).getProperties()[0].getValue()).getValue();
        assertEquals(a.getObjectPath(), left);
        assertEquals("root/parser", ((CIMObjectPath)left).getNamespace());
    }

    @Test
    void readsEveryLiteralFormAndKeywordsAsNames() throws Exception
    {
        String file = RecordingHandler.write(dir, "literals.mof", RecordingHandler.QUALIFIERS
            + "# 1 \"literals.mof\"\n"
            + "#pragma locale(\"en_US\")\n"
            + "qualifier Source : string, scope(class);\n"
            + "[Source(\"dmtf\")]\n"
            + "CLASS P_Literals {\n"
            + "  string Text = \"tab\\there \\\"q\\\" \\x41\" \"B\";\n"
            + "  sint8 Negative = -12;\n"
            + "  uint8 Binary = 101b;\n"
            + "  uint16 Octal = 017;\n"
            + "  uint32 Hex = 0x1F;\n"
            + "  uint64 Huge = 18446744073709551615;\n"
            + "  sint64 Least = -9223372036854775808;\n"
            + "  real64 Real = -.25e1;\n"
            + "  char16 Letter = '\\n';\n"
            + "  boolean Yes = TRUE;\n"
            + "  string Nothing = null;\n"
            + "  datetime Schema = \"20260101000000.000000+000\";\n"
            + "};\n");
        CIMMutableClass c = RecordingHandler.compile("root/parser", file).mofClass("P_Literals");

        // The \t and \" escapes are decoded, \x41 is a hex escape, and the adjacent "B" is
        // appended.
        assertEquals("tab\there \"q\" AB", value(c, "Text"));
        assertEquals(Byte.valueOf((byte)-12), value(c, "Negative"));
        // 101b is binary: 4 + 1 = 5.
        assertEquals(new UnsignedInteger8((short)5), value(c, "Binary"));
        // The leading 0 makes 017 octal: 8 + 7 = 15.
        assertEquals(new UnsignedInteger16(15), value(c, "Octal"));
        // 0x1F is 16 + 15 = 31.
        assertEquals(new javax.cim.UnsignedInteger32(31), value(c, "Hex"));
        // 2^64 - 1 is the UINT64 maximum, which no long can hold.
        assertEquals(new javax.cim.UnsignedInteger64(new java.math.BigInteger("18446744073709551615")), value(c, "Huge"));
        // The literal's magnitude alone is one above Long.MAX_VALUE, yet the negated value must
        // equal Long.MIN_VALUE.
        assertEquals(Long.MIN_VALUE, value(c, "Least"));
        // -.25e1 is -0.25 × 10 = -2.5.
        assertEquals(-2.5, value(c, "Real"));
        assertEquals('\n', value(c, "Letter"));
        assertEquals(Boolean.TRUE, value(c, "Yes"));
        // A null literal leaves the property without a value.
        assertNull(value(c, "Nothing"));
        // A datetime value is kept as its string.
        assertEquals("20260101000000.000000+000", value(c, "Schema"));
        assertEquals("dmtf", ((CIMMutableValue)c.getQualifier("Source").getValue()).getValue());
    }

    private static Object value(CIMMutableClass c, String property)
    {
        return c.getProperty(property).getCIMProperty().getValue();
    }

    @Test
    void includesNestedFilesRelativeToTheIncludingFile() throws Exception
    {
        // inner.mof sits in sub and includes leaf.mof by a bare name, so the include must be
        // resolved from sub, not from dir.
        RecordingHandler.write(dir, "sub/leaf.mof", "instance of P_Inc as $Leaf { Name = \"leaf\"; };\n");
        RecordingHandler.write(dir, "sub/inner.mof", "class P_Inc { [Key] string Name; P_Inc REF Other; };\n"
            + "#pragma include(\"leaf.mof\")\n");
        String main = RecordingHandler.write(dir, "main.mof", RecordingHandler.QUALIFIERS
            + "#pragma include(\"sub/inner.mof\")\n"
            + "instance of P_Inc { Name = \"main\"; Other = $Leaf; };\n");
        RecordingHandler cb = RecordingHandler.compile("root/parser", main);

        // The leaf instance, reached through two includes before main's own instance, is recorded
        // first.
        assertEquals(Arrays.asList("leaf", "main"), Arrays.asList(
            cb.instances.get(0).getKeys()[0].getValue(), cb.instances.get(1).getKeys()[0].getValue()));
        // $Leaf, defined two files deep, resolves in main.mof to the leaf instance's path; Other
        // is property index 1, after Name.
        assertEquals(cb.instances.get(0).getObjectPath(),
                     ((CIMMutableValue)cb.instances.get(1).getProperties()[1].getValue()).getValue());

        String missing = RecordingHandler.write(dir, "missing.mof", "#pragma include(\"nowhere.mof\")\n");
        Exception e = assertThrows(Exception.class, () -> RecordingHandler.compile("root/parser", missing));
        assertTrue(e.getMessage().contains("nowhere.mof was not found at line 1"), e.getMessage());
        assertThrows(FileNotFoundException.class, () -> RecordingHandler.compile("root/parser", dir + "/none.mof"));
    }

    @Test
    void reportsSyntaxAndValueErrorsWithLineAndColumn() throws Exception
    {
        String syntax = RecordingHandler.write(dir, "syntax.mof", "class P_Bad {\n  string ;\n};\n");
        Exception e = assertThrows(Exception.class, () -> RecordingHandler.compile("root/parser", syntax));
        // The second MOF line is "  string ;": two spaces, six letters and a space put the ';' at
        // column 10.
        assertTrue(e.getMessage().contains("line 2, column 10"), e.getMessage());

        String range = RecordingHandler.write(dir, "range.mof", "class P_Range {\n  uint8 Small = 256;\n};\n");
        e = assertThrows(Exception.class, () -> RecordingHandler.compile("root/parser", range));
        // In "  uint8 Small = 256;" the 256 starts at column 17 and exceeds the UINT8 range [0,
        // 255].
        assertTrue(e.getMessage().contains("line 2, column 17"), e.getMessage());

        String lexical = RecordingHandler.write(dir, "lexical.mof", "class P_Lex {\n  @\n};\n");
        // A character that no token can start with comes back as an Error rather than an
        // Exception, so the test catches Error.
        Error er = assertThrows(Error.class, () -> RecordingHandler.compile("root/parser", lexical));
        assertTrue(er.getMessage().contains("line 2"), er.getMessage());

        String alias = RecordingHandler.write(dir, "alias.mof", "class P_Alias { P_Alias REF Other; };\n"
            + "instance of P_Alias { Other = $Nobody; };\n");
        e = assertThrows(Exception.class, () -> RecordingHandler.compile("root/parser", alias));
        // A reference to an undefined alias fails, and the message names the alias.
        assertTrue(e.getMessage().contains("$Nobody"), e.getMessage());
    }
}
