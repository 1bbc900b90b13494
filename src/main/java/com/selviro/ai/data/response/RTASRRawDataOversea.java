/*
 * Models one decoded recognition message: a status plus a Result whose ws list holds word
 * segments, each with cw candidate entries carrying rl, the word text and other per-word numbers.
 * Gson fills the fields from the JSON keys named in @SerializedName, and the nested static classes
 * mirror the nesting of the JSON object. getRole walks result, then ws, then cw in list order and
 * returns the first non-zero rl. The caller gets one value per message even though every candidate
 * may carry its own.
 */
package com.selviro.ai.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 海外版对象结构
 */
public class RTASRRawDataOversea {

    /**
     * Boxed Integer, so a message without a status key leaves it null rather than 0.
     */
    @SerializedName("status")
    private Integer status;

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * 通过：result.ws[*].cw[*].rl 计算，返回第一个非 0 的 rl，没有则返回 null
     */
    public Integer getRole() {
        // Scans in order and stops at the first hit: ws = [{cw:[{rl:0},{rl:null}]},
        // {cw:[{rl:2},{rl:1}]}] skips 0 and null in the first segment and returns 2, never
        // reaching 1.
        List<Result.Ws> ws = getResult().getWs();
        if (ws != null && !ws.isEmpty()) {
            for (Result.Ws item : ws) {
                // Null segments and segments without a cw list are skipped instead of ending the
                // scan, so a later segment can still supply the value.
                if (item == null || item.getCw() == null){
                    continue;
                }
                List<Result.Ws.Cw> cw = item.getCw();
                for (Result.Ws.Cw cw1 : cw) {
                    // Null candidates and null rl are checked before the comparison, since
                    // unboxing a null Integer to compare it with 0 would throw
                    // NullPointerException.
                    if (cw1 != null && cw1.getRl() != null) {
                        if (cw1.getRl() != 0) {
                            return cw1.getRl();
                        }
                    }
                }
            }
        }
        return null;
    }


    public Integer getStatus() {
        return status;
    }

    public void setResult(Result result) {
        this.result = result;
    }


    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Mirrors the JSON result object; every field is boxed, so keys absent from a message stay
     * null and callers must check before unboxing.
     */
    public static class Result {

        @SerializedName("ls")
        private Boolean ls;
        
        @SerializedName("sub_end")
        private Boolean subEnd;

        @SerializedName("bg")
        private Integer bg;

        @SerializedName("ed")
        private Integer ed;

        @SerializedName("pgs")
        private String pgs;

        @SerializedName("sn")
        private Integer sn;

        /**
         * Word segments in message order; getRole reads these and tolerates null or empty lists as
         * well as null entries.
         */
        @SerializedName("ws")
        private List<Ws> ws;

        public Integer getBg() {
            return bg;
        }

        public Integer getEd() {
            return ed;
        }

        public Boolean getLs() {
            return ls;
        }

        public String getPgs() {
            return pgs;
        }

        public Integer getSn() {
            return sn;
        }

        public Boolean getSubEnd() {
            return subEnd;
        }

        public List<Ws> getWs() {
            return ws;
        }

        public void setBg(Integer bg) {
            this.bg = bg;
        }

        public void setEd(Integer ed) {
            this.ed = ed;
        }

        public void setLs(Boolean ls) {
            this.ls = ls;
        }

        public void setPgs(String pgs) {
            this.pgs = pgs;
        }

        public void setSn(Integer sn) {
            this.sn = sn;
        }

        public void setSubEnd(Boolean subEnd) {
            this.subEnd = subEnd;
        }

        public void setWs(List<Ws> ws) {
            this.ws = ws;
        }

        /**
         * One word segment: a bg value and its list of cw candidates.
         */
        public static class Ws {
            @SerializedName("bg")
            private Integer bg;

            @SerializedName("cw")
            private List<Cw> cw;

            public Integer getBg() {
                return bg;
            }

            public List<Cw> getCw() {
                return cw;
            }

            public void setBg(Integer bg) {
                this.bg = bg;
            }

            public void setCw(List<Cw> cw) {
                this.cw = cw;
            }

            /**
             * One candidate within a segment; only getRole reads a field here, rl, while the rest
             * are reachable only through their getters.
             */
            public static class Cw {
                @SerializedName("rl")
                private Integer rl;
                @SerializedName("sc")
                private Double sc;

                @SerializedName("w")
                private String w;

                @SerializedName("wb")
                private Integer wb;

                @SerializedName("wc")
                private Double wc;

                @SerializedName("we")
                private Integer we;

                @SerializedName("wp")
                private String wp;

                public Integer getRl() {
                    return rl;
                }

                public Double getSc() {
                    return sc;
                }

                public String getW() {
                    return w;
                }

                public Integer getWb() {
                    return wb;
                }

                public Double getWc() {
                    return wc;
                }

                public Integer getWe() {
                    return we;
                }

                public String getWp() {
                    return wp;
                }

                public void setRl(Integer rl) {
                    this.rl = rl;
                }

                public void setSc(Double sc) {
                    this.sc = sc;
                }

                public void setW(String w) {
                    this.w = w;
                }

                public void setWb(Integer wb) {
                    this.wb = wb;
                }

                public void setWc(Double wc) {
                    this.wc = wc;
                }

                public void setWe(Integer we) {
                    this.we = we;
                }

                public void setWp(String wp) {
                    this.wp = wp;
                }
            }
        }
    }


}
