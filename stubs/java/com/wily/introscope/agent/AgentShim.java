// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// the one agent of this JVM. Its host is this machine's name; its process and agent names come
// from -Dagent.process and -Dagent.name. Queued events are printed with their parameters.
package com.wily.introscope.agent;

import com.wily.introscope.agent.connection.IsengardServerConnectionManager;
import com.wily.introscope.agent.stat.DataAccumulatorFactory;
import com.wily.introscope.agent.stat.MetricRecordingAdministrator;
import com.wily.introscope.spec.server.transactiontrace.TransactionComponentData;
import com.wily.util.feedback.ConsoleFeedbackChannel;
import com.wily.util.feedback.IModuleFeedbackChannel;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * getAgent hands out the one agent built when the class loads and never throws the
 * AgentNotAvailableException it declares. Each getter returns the same instance every time, so all
 * callers share one feedback channel, connection manager and metric store.
 */
public class AgentShim {
    private static final IAgent agent = new IAgent() {
        private final IModuleFeedbackChannel feedback = new ConsoleFeedbackChannel();
        private final ExtensionAdministrator extensions = new ExtensionAdministrator();
        private final IsengardServerConnectionManager connection = new IsengardServerConnectionManager();
        private final DataAccumulatorFactory accumulators = new DataAccumulatorFactory();
        private final MetricRecordingAdministrator recording = new MetricRecordingAdministrator();

        public IModuleFeedbackChannel IAgent_getModuleFeedback() { return feedback; }
        public ExtensionAdministrator IAgent_getExtensionAdministrator() { return extensions; }
        public IsengardServerConnectionManager IAgent_getIsengardServerConnection() { return connection; }
        public DataAccumulatorFactory IAgent_getDataAccumulatorFactory() { return accumulators; }
        public MetricRecordingAdministrator IAgent_getMetricRecordingAdministrator() { return recording; }

        public String[] IAgent_getHostProcessAgentTriplet() {
            String host;
            try {
                host = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                host = "localhost";
            }
            return new String[] {host, System.getProperty("agent.process", "Docker"),
                    System.getProperty("agent.name", "DockerAgent")};
        }

        public void IAgent_queueEvent(TransactionComponentData event) {
            System.out.println("event " + event.getName() + " " + event.getParameters());
        }
    };

    public static IAgent getAgent() throws AgentNotAvailableException {
        return agent;
    }
}
