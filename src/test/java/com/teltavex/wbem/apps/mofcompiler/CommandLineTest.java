/*
 * Checks the mofcomp command line end to end. Each test writes MOF text into a per-test JUnit
 * temporary directory with RecordingHandler.write, then starts MOFCompiler's main class in a child
 * JVM through run, so a System.exit in the program ends only that child. run returns the exit code
 * and the merged stdout and stderr as one string. Each test compares that string exactly, or by
 * prefix, suffix or substring.
 */
package com.teltavex.wbem.apps.mofcompiler;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The command-line jobs, each run in a JVM of its own as a user runs them (the program exits the
 * JVM).
 */
class CommandLineTest
{
    /**
     * Six qualifier types from RecordingHandler.QUALIFIERS, then one keyed class and one instance;
     * the summaries expected below count these as 6, 1 and 1.
     */
    private static final String CLASS_AND_INSTANCE = RecordingHandler.QUALIFIERS
        + "class C_Item { [Key] string Name; uint8 Size; };\n"
        + "instance of C_Item { Name = \"one\"; Size = 1; };\n";

    @TempDir
    Path dir;

    /** The exit code, then stdout and stderr together. */
    private static String run(String... args) throws Exception
    {
        // The child uses the java binary and the classpath of the running JVM, so it loads the
        // same compiled classes.
        List<String> command = new ArrayList<>(Arrays.asList(
            Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), MOFCompiler.class.getName()));
        command.addAll(Arrays.asList(args));
        // Merging stderr into stdout puts both into one stream, in the order the child wrote them.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe buffer.
        String out = new String(p.getInputStream().readAllBytes());
        // For example, a successful run gives "0\n" followed by everything printed.
        return p.waitFor() + "\n" + out;
    }

    @Test
    void compilesIntoTheCimomAndSwitchesNamespaceMidFile() throws Exception
    {
        String file = RecordingHandler.write(dir, "cli.mof", CLASS_AND_INSTANCE
            + "#pragma namespace(\"root/other\")\n"
            + "class C_Item { [Key] string Name; };\n");
        // Every option here takes a value, so parse consumes them in pairs and only the file is
        // left as the MOFFILE command.
        String out = run("-s", "https://cimhost:5989/root/cli", "-u", "admin", "-p", "secret", "-wp", "cim-xml",
                         "-i", "interop", "-l", "en_US,de", file);
        assertEquals("0\n"
            + "Created namespace: https://cimhost:5989/root/cli\n"
            + "Adding qualifier type: Association\nAdding qualifier type: Key\nAdding qualifier type: Description\n"
            + "Adding qualifier type: ValueMap\nAdding qualifier type: In\nAdding qualifier type: MaxLen\n"
            + "Creating class: C_Item\n"
            + "Creating instance: root/cli:C_Item.Name=\"one\"\n"
            + "Created namespace: https://cimhost:5989/root/other\n"
            + "Creating class: C_Item\n"
            + "MOF file compiled successfully.\n6 Qualifier Types.\n2 Classes.\n1 Instances.\n", out);
    }

    @Test
    void checksSyntaxOnlyWithoutSendingAnything() throws Exception
    {
        // The class is unknown to the CIMOM and the qualifier undeclared: nothing is looked up or sent.
        String file = RecordingHandler.write(dir, "syntax.mof", "[Undeclared] class C_Syntax : C_Nobody { };\n"
            + "instance of C_Nowhere { Name = \"x\"; };\n");
        // With -c, no -n and an unknown class, the expected instance path names the interop
        // namespace and carries no key, and the summary line differs from the compile one.
        assertEquals("0\nCreating class: C_Syntax\nCreating instance: interop:C_Nowhere\n"
            + "MOF file syntax checked successfully.\n", run("-c", file));
    }

    @Test
    void compilesStandaloneThroughTheInProcessCimom() throws Exception
    {
        // No protocol is looked up: the in-process CIMOM is loaded by name.
        String file = RecordingHandler.write(dir, "standalone.mof", CLASS_AND_INSTANCE);
        // -o with protocol none runs standalone; only the first and the last lines are compared.
        String out = run("-o", dir.toString(), "-n", "root/standalone", "-wp", "none", file);
        assertTrue(out.startsWith("0\nCreated namespace: https://localhost/root/standalone\n"), out);
        assertTrue(out.endsWith("Creating instance: root/standalone:C_Item.Name=\"one\"\n"
            + "MOF file compiled successfully.\n6 Qualifier Types.\n1 Classes.\n1 Instances.\n"), out);
    }

    @Test
    void modifiesElementsThatExistOnlyInModifyMode() throws Exception
    {
        // The second class adds Extra and the second instance changes Size, so each redefines an
        // element of the same namespace.
        String file = RecordingHandler.write(dir, "twice.mof", CLASS_AND_INSTANCE
            + "class C_Item { [Key] string Name; uint8 Size; string Extra; };\n"
            + "instance of C_Item { Name = \"one\"; Size = 2; };\n");
        String created = run("-n", "root/twice", file);
        // Without -m the second definitions are reported as existing; the exit code is not
        // compared.
        assertTrue(created.contains("The class C_Item already exists"), created);
        assertTrue(created.contains("The instance root/twice:C_Item.Name=\"one\" already exists"), created);

        // -q with -m must print nothing at all, so the whole output is the exit code line.
        String modified = run("-m", "-q", "-n", "root/twice", file);
        assertEquals("0\n", modified);
        modified = run("-m", "-n", "root/twice", file);
        assertFalse(modified.contains("already exists"), modified);
        // In modify mode every element is reported as modified, the first class included, in file
        // order.
        assertTrue(modified.contains("Modifying class: C_Item\nModifying instance: root/twice:C_Item.Name=\"one\"\n"
            + "Modifying class: C_Item\n"), modified);
    }

    @Test
    void printsTheUsage() throws Exception
    {
        String out = run("-h");
        // The usage line joins the tool name, [options] and the commands; -n ns, -s url and -wp
        // protocol come from prefixing each option name with - and appending its description, as
        // WSICommandLine.printUsage does.
        assertTrue(out.startsWith("0\nUsage: mofcomp [options] MOFFILE\n"), out);
        for (String part : new String[] { "-c\t", "-m\t", "-n ns", "-s url", "-wp protocol", "Commands:\n  MOFFILE",
                                          "mofcomp -c Classes.mof", "mofcomp -o /tmp/mofcomp" })
            assertTrue(out.contains(part), part);
    }

    @Test
    void reportsBadCommandLinesAndMofErrors() throws Exception
    {
        String good = RecordingHandler.write(dir, "good.mof", CLASS_AND_INSTANCE);
        // The errors differ in exit code: 1 for a missing MOFFILE argument, 255 for a malformed
        // server or an unsupported protocol.
        assertEquals("1\nNo MOF file was specified.\n", run("-n", "root/bad"));
        assertTrue(run("-n", "root/bad", dir + "/gone.mof").endsWith("File not found: " + dir + "/gone.mof\n"));
        // An unknown option is matched by substring, so its exit code is left open.
        assertTrue(run("-x", good).contains("Unknown option: -x"));
        assertEquals("255\nThe -s argument is not formatted correctly: cimhost\n", run("-s", "cimhost", "-n", "root/bad", good));
        assertEquals("255\nCIM_ERR_NOT_SUPPORTED: Protocol not supported: wsman\n", run("-wp", "wsman", "-n", "root/bad", good));

        String errors = RecordingHandler.write(dir, "errors.mof", RecordingHandler.QUALIFIERS
            + "class C_Bad { string Name; };\n"
            + "instance of C_Bad { Size = 1; };\n");
        // A MOF error is expected as the last line of output.
        assertTrue(run("-n", "root/bad", errors).endsWith("The property Size is not defined in class C_Bad.\n"));
        String qualifier = RecordingHandler.write(dir, "qualifier.mof", "[Undeclared] class C_Qual { };\n");
        assertTrue(run("-n", "root/bad", qualifier).endsWith("The qualifier type Undeclared does not exist in namespace root/bad.\n"));
        String syntax = RecordingHandler.write(dir, "syntax.mof", "class C_Syntax {\n  string ;\n};\n");
        // Column 10 is the ';' of "  string ;": two spaces, six letters and one space come before
        // it.
        assertTrue(run("-n", "root/bad", syntax).contains("Encountered \";\" at line 2, column 10."));
    }
}
