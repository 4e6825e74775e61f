// Stand-in for the server that the monitoring agent reports to (not served by any registry):
// the server's service failed.
package com.wily.isengard.messageprimitives.service;

public class ServiceException extends Exception {
}
