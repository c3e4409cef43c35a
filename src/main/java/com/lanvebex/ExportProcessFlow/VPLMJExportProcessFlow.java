/*
 * Reads each Process element from the input XML, asks the PLM session for that process's
 * operations and builds a new ProcessFlow document. The new document has one Process child per
 * input entry, in document order, and one Operation child per returned name, in the order the
 * session returns them. The constructor opens the session, so GenerateProcessResultsStream relies
 * on it having succeeded.
 */
package com.lanvebex.ExportProcessFlow;

import java.io.File;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import plm.PLMSession;

public class VPLMJExportProcessFlow {
  
  private final PLMSession _session;
  private final String _iInputFile;
  private final String _iOutputFile;
  
  public VPLMJExportProcessFlow(String _iUserID, String _iUserPWD, String _iUserRole, String _iInputFile, String _iOutputFile) throws Exception {
    // A refused or failed session creation throws here, so no exporter exists without a session.
    _session = new PLMSession(_iUserID, _iUserPWD, _iUserRole);
    this._iInputFile = _iInputFile;
    this._iOutputFile = _iOutputFile;
  }
  
  public void GenerateProcessResultsStream() throws Exception {
    DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    // getElementsByTagName matches Process elements at any depth, not only direct children of the
    // root.
    NodeList processes = builder.parse(new File(_iInputFile)).getElementsByTagName("Process");
    Document out = builder.newDocument();
    Element flow = (Element) out.appendChild(out.createElement("ProcessFlow"));
    for (int i = 0; i < processes.getLength(); i++) {
      // A Process without a name attribute yields an empty string, and that empty name is still
      // passed to getOperations.
      String name = ((Element) processes.item(i)).getAttribute("name");
      Element process = (Element) flow.appendChild(out.createElement("Process"));
      process.setAttribute("name", name);
      for (String operation : _session.getOperations(name)) {
        ((Element) process.appendChild(out.createElement("Operation"))).setAttribute("name", operation);
      }
    }
    // Serialisation happens only after every lookup has succeeded, so an exception from
    // getOperations leaves no partial output.
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
    // A null output path sends the document to standard output instead of a file.
    transformer.transform(new DOMSource(out),
        _iOutputFile == null ? new StreamResult(System.out) : new StreamResult(new File(_iOutputFile)));
  }
}
