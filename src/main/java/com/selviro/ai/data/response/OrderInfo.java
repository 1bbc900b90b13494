/*
 * Plain mutable holder for one order record, with eighteen String fields that are null until set.
 * Amounts, dates, counts and type codes are kept as unparsed text, so arithmetic, date handling or
 * comparison must convert them first. A missing value is null rather than zero or an empty string.
 * The class does no validation, and no field depends on another.
 */
package com.selviro.ai.data.response;

public class OrderInfo {

    private String orderId;
    private String uid;
    private String chargeId;
    private String status;
    /**
     * Held as a String, so a value such as "9.90" must be parsed before use. Parsing to double can
     * round, while BigDecimal keeps the exact digits.
     */
    private String money;
    /**
     * The field keeps its underscored name, and so do its accessors, getOut_trade_no and
     * setOut_trade_no. Renaming the field changes the name that any reflection-based mapper looks
     * for.
     */
    private String out_trade_no;
    private String addDate;
    private String payDate;
    private String refundDate;
    private String payDesc;
    /**
     * timeCount and timeType are both text. A count such as "12" needs Integer.parseInt, which
     * throws NumberFormatException on null or non-digit input.
     */
    private String timeCount;
    private String timeType;
    private String payType;
    private String packageName;
    private String bid;
    private String pid;
    private String mac;
    private String deviceName;

    public String getAddDate() {
        return addDate;
    }

    public String getBid() {
        return bid;
    }

    public String getChargeId() {
        return chargeId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public String getPayType() {
        return payType;
    }

    public String getPid() {
        return pid;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getUid() {
        return uid;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeCount(String timeCount) {
        this.timeCount = timeCount;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Lists all eighteen fields in declaration order, each quoted. A null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "OrderInfo{" +
                "orderId='" + orderId + '\'' +
                ", uid='" + uid + '\'' +
                ", chargeId='" + chargeId + '\'' +
                ", status='" + status + '\'' +
                ", money='" + money + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", addDate='" + addDate + '\'' +
                ", payDate='" + payDate + '\'' +
                ", refundDate='" + refundDate + '\'' +
                ", payDesc='" + payDesc + '\'' +
                ", timeCount='" + timeCount + '\'' +
                ", timeType='" + timeType + '\'' +
                ", payType='" + payType + '\'' +
                ", packageName='" + packageName + '\'' +
                ", bid='" + bid + '\'' +
                ", pid='" + pid + '\'' +
                ", mac='" + mac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
