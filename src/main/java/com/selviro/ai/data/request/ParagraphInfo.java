/*
 * Holds five String fields with getters and setters and a toString. It has no logic, and every
 * field stays null until it is set.
 */
package com.selviro.ai.data.request;

public class ParagraphInfo {

    private String ws;
    private String pt;
    private String pb;
    private String pe;
    private String prl;

    public String getPb() {
        return pb;
    }

    public String getPe() {
        return pe;
    }

    public String getPrl() {
        return prl;
    }

    public String getPt() {
        return pt;
    }

    public String getWs() {
        return ws;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    public void setPe(String pe) {
        this.pe = pe;
    }

    public void setPrl(String prl) {
        this.prl = prl;
    }

    public void setPt(String pt) {
        this.pt = pt;
    }

    public void setWs(String ws) {
        this.ws = ws;
    }

    @Override
    public String toString() {
        // Each field is quoted, so an unset field prints as 'null'. The fields print in
        // declaration order: ws, pt, pb, pe and prl.
        return "ParagraphInfo{" +
                "ws='" + ws + '\'' +
                ", pt='" + pt + '\'' +
                ", pb='" + pb + '\'' +
                ", pe='" + pe + '\'' +
                ", prl='" + prl + '\'' +
                '}';
    }
}
