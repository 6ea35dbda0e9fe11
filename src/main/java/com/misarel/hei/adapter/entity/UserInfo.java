/*
 * A mutable holder for one field, the kind of player event. It is null until set.
 */
package com.misarel.hei.adapter.entity;

/**
 * What the game reports about its player, such as "enterServer" or "exitServer".
 */
public class UserInfo {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
