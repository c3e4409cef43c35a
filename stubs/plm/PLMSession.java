// Stand-in for the PLM server's Java client, which is not rebuilt: it answers from a properties file.
package plm;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;

public class PLMSession {
  
  private final Properties _data = new Properties();
  
  public PLMSession(String iUserID, String iUserPWD, String iUserRole) throws Exception {
    try (InputStream in = new FileInputStream(System.getProperty("plm.data", "stubs/plm.properties"))) {
      _data.load(in);
    }
    String roles = _data.getProperty("roles." + iUserID, "");
    if (!iUserPWD.equals(_data.getProperty("password." + iUserID))
        || !Arrays.asList(roles.split(",")).contains(iUserRole)) {
      throw new Exception("Login refused for " + iUserID + " as " + iUserRole);
    }
  }
  
  public String[] getOperations(String iProcessName) throws Exception {
    String ops = _data.getProperty("process." + iProcessName);
    if (ops == null) {
      throw new Exception("Process not found: " + iProcessName);
    }
    return ops.split(",");
  }
}
