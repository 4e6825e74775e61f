// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// prints each log line (level, module, message) on standard output; debug and trace lines
// only with -Dagent.debug=true.
package com.wily.util.feedback;

public class ConsoleFeedbackChannel implements IModuleFeedbackChannel {
    private static final Module kNone = new Module("-");

    private void print(String level, Module module, String message) {
        System.out.println("[" + level + "] [" + module + "] " + message);
    }

    public void info(Module module, String message) { print("INFO", module, message); }
    public void info(String message) { print("INFO", kNone, message); }
    public void warn(String message) { print("WARN", kNone, message); }
    public void error(Module module, String message) { print("ERROR", module, message); }
    public void error(String message) { print("ERROR", kNone, message); }

    public void debug(Module module, String message) {
        if (isDebugEnabled()) print("DEBUG", module, message);
    }

    public void debug(String message) { debug(kNone, message); }

    public void trace(Module module, String message) {
        if (isDebugEnabled()) print("TRACE", module, message);
    }

    public boolean isDebugEnabled() {
        return Boolean.getBoolean("agent.debug");
    }
}
