// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// the agent's log4j logger; it prints as the agent's feedback channel does.
package com.wily.org.apache.log4j;

import com.wily.util.feedback.ConsoleFeedbackChannel;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

public class Logger {
    private static final IModuleFeedbackChannel channel = new ConsoleFeedbackChannel();
    private final Module module;

    private Logger(Module module) {
        this.module = module;
    }

    public static Logger getLogger(Class<?> type) {
        return new Logger(new Module(type.getSimpleName()));
    }

    public void info(String message) {
        channel.info(module, message);
    }

    public void error(String message) {
        channel.error(module, message);
    }
}
