@echo off
java -cp "%~dp0target\classes" com.lanvebex.ExportProcessFlowLauncher.ExportProcessFlowLauncher %*
