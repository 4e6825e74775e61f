// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// the agent's log4j logger; it prints through the agent's feedback channel.
package com.wily.org.apache.log4j;

import com.wily.introscope.agent.AgentShim;
import com.wily.util.feedback.Module;

public class Logger {
    private final Module module;

    private Logger(Module module) {
        this.module = module;
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(new Module(type.getSimpleName()));
    }

    public void info(String message) {
        AgentShim.agent.IAgent_getModuleFeedback().info(module, message);
    }

    public void error(String message) {
        AgentShim.agent.IAgent_getModuleFeedback().error(module, message);
    }
}
