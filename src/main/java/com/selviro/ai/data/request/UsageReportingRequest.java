/*
 * Collects one device's usage report as a write-only bean: each field, including the nested Record
 * entries, is set through its own setter and no getter exists, so the values are read back only by
 * whatever turns the object into the request. Fields left unset stay null for strings and 0 for
 * numbers.
 */
package com.selviro.ai.data.request;

import java.util.List;

/**
 * Usage records of one device (cid, bid, pid, mac, licence) sent to the usage server.
 */
public class UsageReportingRequest {
    private String cid;
    private String bid;
    private String pid;
    private String mac;
    private String license;
    private String package_name;
    /**
     * An int, so it reads 0 when setClient_type is never called.
     */
    private int client_type;
    /**
     * setRecords stores the list reference as passed, so later changes the caller makes to that
     * list show up in this request.
     */
    private List<Record> records;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /** One use of a feature: times in seconds, count in seconds or units by counting type. */
    public static class Record {
        private String record_uuid;
        /**
         * Start and end times are held as strings and set as given, with no parsing or ordering
         * check between them.
         */
        private String start_time;
        private String end_time;
        private String counting_type;
        /**
         * Count and type are longs that default to 0, and count_value is read against
         * counting_type as the class comment says.
         */
        private long count_value;
        private long type;
        /**
         * An int flag that stays 0 unless setIs_abnormal_report is called.
         */
        private int is_abnormal_report;

        public void setRecord_uuid(String record_uuid) {
            this.record_uuid = record_uuid;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setCounting_type(String counting_type) {
            this.counting_type = counting_type;
        }

        public void setCount_value(long count_value) {
            this.count_value = count_value;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void setIs_abnormal_report(int is_abnormal_report) {
            this.is_abnormal_report = is_abnormal_report;
        }
    }
}
