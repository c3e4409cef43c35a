/*
 * Tests the launcher end to end by running it in a child JVM and checking its exit status, its
 * printed output and the file it writes. The first test writes two processes to a temporary input
 * and expects their operations in input order. Those operation names come from the session's data,
 * not from the input file. The second test leaves out the role and expects status 1 with a message
 * naming it.
 */
package com.lanvebex.ExportProcessFlowLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExportProcessFlowLauncherTest {
  
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  
  private String output;
  
  /** Starts the launcher in a child JVM, keeps what it prints and returns its exit status. */
  private int launch(String... args) throws Exception {
    // The child uses the same Java home and classpath, so it finds the launcher and the session
    // class. No -D options are passed, so system properties set in this JVM do not reach it.
    List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path"), ExportProcessFlowLauncher.class.getName()));
    cmd.addAll(Arrays.asList(args));
    // Merging stderr into stdout lets the message check pass whichever stream the launcher writes
    // to.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Reading all output before waitFor keeps the child from blocking on a full pipe.
    output = new String(p.getInputStream().readAllBytes());
    return p.waitFor();
  }
  
  @Test
  public void exportsTheNamedProcessesInOrder() throws Exception {
    File in = tmp.newFile("finput.xml");
    Files.writeString(in.toPath(), "<Processes><Process name=\"Painting\"/><Process name=\"Assembly\"/></Processes>");
    // new File rather than newFile leaves the output absent, so the launcher must create it.
    File out = new File(tmp.getRoot(), "flow.xml");
    assertEquals(0, launch("-n", in.getPath(), "-i", "designer", "-p", "secret",
        "-r", "VPLMDesigner.MyCompany.Standard", "-o", out.getPath()));
    // Stripping whitespace between tags undoes the indentation, and contains tolerates the XML
    // declaration in front.
    assertTrue(Files.readString(out.toPath()).replaceAll(">\\s+<", "><").contains("<ProcessFlow>"
        + "<Process name=\"Painting\"><Operation name=\"Prime\"/><Operation name=\"Spray coat\"/><Operation name=\"Dry\"/></Process>"
        + "<Process name=\"Assembly\"><Operation name=\"Load frame\"/><Operation name=\"Fit wheels\"/><Operation name=\"Tighten bolts\"/></Process>"
        + "</ProcessFlow>"));
  }
  
  @Test
  public void missingArgumentEndsWithStatusOne() throws Exception {
    // The -r role argument is deliberately omitted.
    assertEquals(1, launch("-n", "finput.xml", "-i", "designer", "-p", "secret"));
    assertTrue(output.contains("=== MISSING ARGUMENT UserRole"));
  }
}
