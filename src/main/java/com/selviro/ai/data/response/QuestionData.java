/*
 * Plain mutable holder for one question entry. It has nine String fields with no parsing or
 * validation, each null until its setter runs.
 */
package com.selviro.ai.data.response;

public class QuestionData {

    private String id;
    private String question;
    private String answer;
    private String rand;
    private String lang;
    private String questionPage;
    private String content;
    private String addDate;
    /**
     * sort is text, so ordering by it as a string puts "10" before "9". Convert it to a number
     * first if numeric order is needed.
     */
    private String sort;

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

    /**
     * Prints eight fields and leaves out content. The order differs from the declarations: sort
     * comes right after answer, and questionPage comes last. A new field must be added here by
     * hand.
     */
    @Override
    public String toString() {
        return "QuestionData{" +
                "id='" + id + '\'' +
                ", question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                ", sort='" + sort + '\'' +
                ", rand='" + rand + '\'' +
                ", addDate='" + addDate + '\'' +
                ", lang='" + lang + '\'' +
                ", questionPage='" + questionPage + '\'' +
                '}';
    }
}
