/*
 * Runs a command-line export: main reads option/value pairs into static fields through
 * parseArgsOK, then passes user ID, password, role, input path and output path to a
 * VPLMJExportProcessFlow and calls GenerateProcessResultsStream. The process exits with status 0
 * when that call returns normally, and with 1 when argument checking fails or any exception is
 * thrown. On bad arguments the usage text is printed before exiting. parseArgsOK must run before
 * the flow is built, since it fills the fields the constructor reads.
 */
package com.lanvebex.ExportProcessFlowLauncher;

import com.lanvebex.ExportProcessFlow.VPLMJExportProcessFlow;

public class ExportProcessFlowLauncher {
  
  /**
   * Set only by parseArgsOK and read once by main; each stays null until its option is seen, and
   * the output file is never checked, so it may reach the flow as null.
   */
  private static String _iInputFile;
  private static String _iUserID;
  private static String _iUserPWD;
  private static String _iUserRole;
  private static String _iOutputFile;
  
  
  public static void main(String[] args) throws Exception {
    VPLMJExportProcessFlow flow = null;
    System.out.println("ExportProcessFlowLauncher started");
    if ( parseArgsOK(args))
    {
      System.out.println("parseArgsOK");
      try{
        flow = new VPLMJExportProcessFlow(_iUserID,_iUserPWD,_iUserRole,_iInputFile,_iOutputFile);
        if (null != flow)
        {
          flow.GenerateProcessResultsStream();
        }else{
          System.out.println("GenerateProcessResultsStream KO");
          System.exit(1);
        }
      }catch(Exception e){
        // Any failure in construction or generation ends the process here with status 1, so the
        // exit with status 0 below is reached only after GenerateProcessResultsStream returns
        // normally.
        e.printStackTrace();
        System.out.println("GenerateProcessResultsStream KO");
        System.exit(1);
      }
      System.exit(0);
    }else{
      System.out.println("parseArgs KO");
      printHelp();
      System.exit(1);
    }
    
  }
  
  
  private static boolean parseArgsOK(String[] args) {
    
    for (int i = 0; i < args.length; i++) 
    {
      // Only the character after the dash is checked, so "-name x" is read as -n; an unknown
      // letter is skipped without consuming the next argument, which is then examined as a
      // possible option itself.
      if (args[i].length() > 1 && args[i].charAt(0) == '-' && i + 1 < args.length) 
      {
        switch(args[i].charAt(1)) 
        {
          
          case 'n':
            // Each option must be followed by its value, since the value is read from the next
            // argument; one given last is skipped.
            i++;_iInputFile = args[i];
            break;
            
          case 'i':
            i++;_iUserID = args[i];
            break;
            
          case 'p':
            i++;_iUserPWD = args[i];
            break;
            
          case 'r':
            i++;_iUserRole = args[i];
            break;
            
          case 'o':
            i++;_iOutputFile = args[i];
            break;
            
          default:
            break;
        } //end switch
      }
    }
    
    // Checks run in this order and stop at the first gap, so with both -n and -i missing only
    // InputFile is reported; a repeated option keeps its last value.
    if (_iInputFile == null) {
      System.out.println ("=== MISSING ARGUMENT InputFile");
      return false;
    }
    
    if (_iUserID == null) {
      System.out.println ("=== MISSING ARGUMENT UserID");
      return false;
    }
    
    if (_iUserPWD == null) {
      System.out.println ("=== MISSING ARGUMENT UserPWD");
      return false;
    }
    
    if (_iUserRole == null) {
      System.out.println ("=== MISSING ARGUMENT UserRole");
      return false;
    }
    
    return true;
  }
  
  
  /**
   * Called only after parseArgsOK fails, just before the exit with status 1.
   */
  private static void printHelp() {
    
    System.out.println("Usage : ExportProcessFlowLauncher.bat -n processName -i userId -p userPassword -r userRole -s serverName");

    System.out.println(" -n inputFile    : the path and name of the input file. Ex: C:\\temp\\finput.xml");  
    System.out.println(" -i userId       : the login used to connect to the database.");  
    System.out.println(" -p userPassword : the password used to connect to the database.");  
    System.out.println(" -r userRole     : the role used to connect to the database. Ex: VPLMDesigner.MyCompany.Standard");  
    System.out.println(" -o outputFile   : the path and name of the output file. Ex: C:\\temp\\flow.xml");  
  }
}
