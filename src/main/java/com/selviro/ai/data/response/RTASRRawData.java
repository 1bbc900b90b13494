/*
 * Holds one raw recognition message parsed by Gson. It has top-level scalars plus a cn object that
 * nests st, which holds a list of rt; each rt holds a list of ws, and each ws a list of cw
 * entries. Only segId has an explicit JSON key, and the other fields match their own names under
 * Gson's default naming. getRole walks that nested chain and returns the first usable rl value.
 */
package com.selviro.ai.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RTASRRawData {

    private String biz;
    private Cn cn;
    private Integer ed;
    private Integer bg;
    private Integer type;
    private String src;
    private String dst;
    /**
     * Gson reads either seg_id or segId into this field and writes it back as seg_id.
     */
    @SerializedName(value = "seg_id",alternate = "segId")
    private Integer segId;
    /**
     * A Boolean wrapper, so a message without the key leaves null here, and unboxing it in a
     * condition then throws NullPointerException.
     */
    private Boolean isEnd;


    public Integer getBg() {
        return bg;
    }

    public String getBiz() {
        return biz;
    }

    public Cn getCn() {
        return cn;
    }

    public String getDst() {
        return dst;
    }

    public Integer getEd() {
        return ed;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    // Returns the first non-empty speaker role other than "0", or null if none is present
    public String getRole() {
        // Every link from cn down to the rt list is null-checked, and null elements in every list
        // are skipped. A partial message therefore yields null instead of throwing.
        if (cn != null && cn.getSt() != null && cn.getSt().getRt() != null) {
            for (Rt rt : cn.getSt().getRt()) {
                if (rt != null && rt.getWs() != null) {
                    for (Ws ws : rt.getWs()) {
                        if (ws != null && ws.getCw() != null) {
                            for (Cw cw : ws.getCw()) {
                                // The search is depth-first in list order. For example, with cw rl
                                // values "0", "", null, "2", "1", the first three are skipped and
                                // "2" is returned without reaching "1".
                                if (cw != null && cw.getRl() != null && !cw.getRl().isEmpty()&&!"0".equals(cw.getRl())) {
                                    return cw.getRl();
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public Integer getSegId() {
        return segId;
    }

    public String getSrc() {
        return src;
    }

    public Integer getType() {
        return type;
    }

    public void setBg(Integer bg) {
        this.bg = bg;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public void setCn(Cn cn) {
        this.cn = cn;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setEd(Integer ed) {
        this.ed = ed;
    }

    public void setIsEnd(Boolean end) {
        isEnd = end;
    }

    public void setSegId(Integer segId) {
        this.segId = segId;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public static class Cn {

        private St st;

        public St getSt() {
            return st;
        }

        public void setSt(St st) {
            this.st = st;
        }
    }

    /**
     * bg and ed are Strings here but Integers on RTASRRawData. They are separate fields, and
     * nothing converts between them.
     */
    public static class St {

        private String type;
        private String bg;
        private String ed;
        private List<Rt> rt;

        public String getBg() {
            return bg;
        }

        public String getEd() {
            return ed;
        }

        public List<Rt> getRt() {
            return rt;
        }

        public String getType() {
            return type;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public void setEd(String ed) {
            this.ed = ed;
        }

        public void setRt(List<Rt> rt) {
            this.rt = rt;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class Rt {

        private List<Ws> ws;

        public List<Ws> getWs() {
            return ws;
        }

        public void setWs(List<Ws> ws) {
            this.ws = ws;
        }
    }

    /**
     * wb and we are Integer wrappers that stay null when absent. getRole reads only cw from this
     * class.
     */
    public static class Ws {

        private List<Cw> cw;
        private Integer wb;
        private Integer we;

        public List<Cw> getCw() {
            return cw;
        }

        public Integer getWb() {
            return wb;
        }

        public Integer getWe() {
            return we;
        }

        public void setCw(List<Cw> cw) {
            this.cw = cw;
        }

        public void setWb(Integer wb) {
            this.wb = wb;
        }

        public void setWe(Integer we) {
            this.we = we;
        }
    }

    /**
     * Only rl is read inside this document, through getRole. w and wp are just carried along.
     */
    public static class Cw {

        private String w;
        private String wp;
        private String rl;

        public String getRl() {
            return rl;
        }

        public String getW() {
            return w;
        }

        public String getWp() {
            return wp;
        }

        public void setRl(String rl) {
            this.rl = rl;
        }

        public void setW(String w) {
            this.w = w;
        }

        public void setWp(String wp) {
            this.wp = wp;
        }
    }
}
