// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// told when the agent's server connection comes up or goes down.
package com.wily.introscope.agent.connection;

public interface IServerConnectionNotification {
    void connectionUp();
    void connectionDown();
}
