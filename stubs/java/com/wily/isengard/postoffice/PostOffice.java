// Stand-in for the server that the monitoring agent reports to (not served by any registry):
// the agent's channel to the server.
package com.wily.isengard.postoffice;

public class PostOffice {
}
