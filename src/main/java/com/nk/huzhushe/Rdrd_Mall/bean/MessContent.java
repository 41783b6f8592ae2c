/*
 * Holds a logistics tracking result: business ID, shipper code, tracking code, a success flag, a
 * state string and a list of trace entries. Each trace entry is a time and station pair kept as
 * strings, and the outer and nested classes only store and return values.
 */
package com.nk.huzhushe.Rdrd_Mall.bean;

import java.util.List;

public class MessContent {

    private String EBusinessID;
    private String ShipperCode;
    private String LogisticCode;
    private boolean Success;
    private String State;
    private List<TracesBean> Traces;

    public String getEBusinessID() {
        return EBusinessID;
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public String getState() {
        return State;
    }

    /**
     * Returns the stored list itself, or null if setTraces was never called.
     */
    public List<TracesBean> getTraces() {
        return Traces;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setEBusinessID(String EBusinessID) {
        this.EBusinessID = EBusinessID;
    }

    /**
     * The fields start with a capital letter, so the lower-case parameter does not shadow them and
     * the assignment needs no this.
     */
    public void setLogisticCode(String logisticCode) {
        LogisticCode = logisticCode;
    }

    public void setShipperCode(String shipperCode) {
        ShipperCode = shipperCode;
    }

    public void setState(String state) {
        State = state;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setTraces(List<TracesBean> traces) {
        Traces = traces;
    }

    public static class TracesBean {

        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptStation() {
            return AcceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptStation(String acceptStation) {
            AcceptStation = acceptStation;
        }

        public void setAcceptTime(String acceptTime) {
            AcceptTime = acceptTime;
        }
    }
}
