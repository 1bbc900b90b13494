/*
 * Groups a list of AIRole entries under one category id and title; a plain mutable bean with no
 * logic beyond its accessors.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class AIRolesCate {
    private int id;
    private String title;
    private List<AIRole> roles;

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, or null when none was set.
     */
    public List<AIRole> getRoles() {
        return roles;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRoles(List<AIRole> roles) {
        this.roles = roles;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Each role is rendered by AIRole.toString through the list's own toString.
        return "AIRolesCate{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", roles=" + roles +
                '}';
    }
}
