// Stand-in for the monitoring agent that loads this extension (not served by any registry):
// the agent's services that the extension calls.
package com.wily.introscope.agent;

import com.wily.introscope.agent.connection.IsengardServerConnectionManager;
import com.wily.introscope.agent.stat.DataAccumulatorFactory;
import com.wily.introscope.agent.stat.MetricRecordingAdministrator;
import com.wily.introscope.spec.server.transactiontrace.TransactionComponentData;
import com.wily.util.feedback.IModuleFeedbackChannel;

public interface IAgent {
    IModuleFeedbackChannel IAgent_getModuleFeedback();
    String[] IAgent_getHostProcessAgentTriplet();
    ExtensionAdministrator IAgent_getExtensionAdministrator();
    IsengardServerConnectionManager IAgent_getIsengardServerConnection();
    DataAccumulatorFactory IAgent_getDataAccumulatorFactory();
    MetricRecordingAdministrator IAgent_getMetricRecordingAdministrator();
    void IAgent_queueEvent(TransactionComponentData event);
}
