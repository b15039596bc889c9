/*
 * Models an FAQ tree: each node keeps a question, an answer, a priority, type and company ids and
 * timestamps, and may hold child FaqInfo nodes, all as a serializable bean with one-field
 * accessors.
 */
package com.fenlerel.data.model.response;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class FaqInfo implements Serializable {
    private String answer;
    /**
     * The list is stored by reference; null and empty are distinct values, so code walking the
     * tree must test for null before iterating the children.
     */
    private List<FaqInfo> children;
    private Integer companyId;
    private Date createdAt;
    private Long id;
    private Date lastUpdatedAt;
    /**
     * priority is only stored; this class does not sort children by it.
     */
    private Integer priority;
    private String question;
    private Integer typeId;

    public String getAnswer() {
        return this.answer;
    }

    public List<FaqInfo> getChildren() {
        return this.children;
    }

    public Integer getCompanyId() {
        return this.companyId;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public Long getId() {
        return this.id;
    }

    public Date getLastUpdatedAt() {
        return this.lastUpdatedAt;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public String getQuestion() {
        return this.question;
    }

    public Integer getTypeId() {
        return this.typeId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setChildren(List<FaqInfo> children) {
        this.children = children;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdatedAt(Date lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}
