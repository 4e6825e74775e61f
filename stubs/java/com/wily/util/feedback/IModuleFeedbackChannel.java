// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// the agent's log, as the extension calls it.
package com.wily.util.feedback;

public interface IModuleFeedbackChannel {
    void info(Module module, String message);
    void info(String message);
    void warn(String message);
    void error(Module module, String message);
    void error(String message);
    void debug(Module module, String message);
    void debug(String message);
    void trace(Module module, String message);
    boolean isDebugEnabled();
}
