// Stand-in for the server that the monitoring agent reports to (not served by any registry):
// the connection to the server failed.
package com.wily.isengard.messageprimitives;

public class ConnectionException extends Exception {
}
