// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// thrown when no agent runs in this JVM.
package com.wily.introscope.agent;

public class AgentNotAvailableException extends Exception {
}
