/*
 * Holds one question entry of twelve string fields, set through setters and read through getters,
 * and serves as the item type of QuestionListResponse's page of results. No field is checked or
 * converted: each setter stores the value it is given. toString prints every field in quotes, pid
 * included.
 */
package com.calralix.audio.data.response;

public class QuestionData {
    /**
     * id : 主键
     * question : 问题
     * content : 内容
     * answer : 答案
     * sort : 排序
     * rand : 标记
     * addDate : 注册时间
     * lang : 语言制
     * questionPage : 问题 类型
     * image : 图片
     * url : 音频
     */
    private String id;
    private String question;
    private String content;
    private String answer;
    /**
     * sort is text, so ordering by it without parsing compares characters, and "10" comes before
     * "9".
     */
    private String sort;
    private String rand;
    /**
     * addDate stays raw text; nothing here parses or checks it as a date.
     */
    private String addDate;
    private String lang;
    private String questionPage;
    private String image;
    /**
     * url and image are plain strings, and nothing here checks that they form a valid address.
     */
    private String url;
    /**
     * pid is not in the field list of the block comment above. Its getter and setter come after
     * all the other accessors, at the end of the class.
     */
    private String pid;

    public String getAddDate() {
        return addDate;
    }

    public String getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLang() {
        return lang;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionPage() {
        return questionPage;
    }

    public String getRand() {
        return rand;
    }

    public String getSort() {
        return sort;
    }

    public String getUrl() {
        return url;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionPage(String questionPage) {
        this.questionPage = questionPage;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Prints all twelve fields in declaration order. A null field shows as null inside its quotes.
     */
    @Override
    public String toString() {
        return "QuestionData{" +
                "id='" + id + '\'' +
                ", question='" + question + '\'' +
                ", content='" + content + '\'' +
                ", answer='" + answer + '\'' +
                ", sort='" + sort + '\'' +
                ", rand='" + rand + '\'' +
                ", addDate='" + addDate + '\'' +
                ", lang='" + lang + '\'' +
                ", questionPage='" + questionPage + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }
}
