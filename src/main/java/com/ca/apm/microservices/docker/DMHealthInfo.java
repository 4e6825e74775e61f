/*
 * Holds the Docker monitor's health state: an error count, a numeric status and lists of error
 * messages grouped under string keys. One lazily created instance is shared through getInstance.
 * resetDMHealthInfo swaps in a new counter and map instead of clearing the old ones, so a caller
 * still holding the earlier objects keeps seeing their old values.
 */
package com.ca.apm.microservices.docker;

import com.google.common.base.Throwables;
import com.wily.util.feedback.IModuleFeedbackChannel;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DMHealthInfo {

    static IModuleFeedbackChannel logger = DockerMonitor.getLogger();
    private static DMHealthInfo health = null;

    AtomicInteger errors;
    int status;
    /**
     * Each key maps to a list of message strings.
     */
    ConcurrentHashMap<String, CopyOnWriteArrayList<String>> errorMsgs = new ConcurrentHashMap<String, CopyOnWriteArrayList<String>>();



    private DMHealthInfo() {
        errors = new AtomicInteger(0);
        errorMsgs = new ConcurrentHashMap<String, CopyOnWriteArrayList<String>>();
        status = 0;
    }

    public static DMHealthInfo getInstance() {
        if(health == null) {
            try {
                health = new DMHealthInfo();
            } catch (Exception e) {
                logger.error(Throwables.getStackTraceAsString(e));
            }
        }
        return health;
    }

    /**
     * Returns this so a caller can reset and read in one chain.
     */
    public DMHealthInfo resetDMHealthInfo() {
        errors = new AtomicInteger(0);
        errorMsgs = new ConcurrentHashMap<String, CopyOnWriteArrayList<String>>();
        status = 0;
        return this;
    }

    public AtomicInteger getErrors() {
        return errors;
    }

    public void setErrors(AtomicInteger errors) {
        this.errors = errors;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ConcurrentHashMap<String, CopyOnWriteArrayList<String>> getErrorMsgs() {
        return errorMsgs;
    }

    public void setErrorMsgs(ConcurrentHashMap<String, CopyOnWriteArrayList<String>> errorMsgs) {
        this.errorMsgs = errorMsgs;
    }


}
