/*
 * Checks the signed-in account's email to decide whether it is the single admin account or one of
 * a fixed list of friend names. Friend matching compares only the part before the first @.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

class FriendManager {
    AppActivity activity;

    List<String> friends = new ArrayList<>();

    FriendManager(AppActivity activity) {
        this.activity = activity;
        this.fill_friends();
    }

    private void fill_friends() {
        this.friends.add("player1");
        this.friends.add("player2");
        this.friends.add("player3");
    }

    /**
     * For example name@host gives name, and an email with no @ comes back whole.
     */
    private String strip_email(String email) {
        return email.split("@")[0];
    }

    private boolean is_friend() {
        if (!activity.isSignedIn()) { return false; }
        String email = activity.last_account().getEmail();
        if (email == null) { return false; }
        String stripped = strip_email(email);
        return friends.contains(stripped);
    }

    /**
     * Any exception while reading the account, such as getEmail on a null last_account, becomes
     * false.
     */
    boolean admin_account() {
        boolean out = false;

        try {
            if (!activity.isSignedIn()) { return false; }
            String email = activity.last_account().getEmail();
            if (email == null) { return false; }
            out = email.equals("player1@mail.example");
        } catch (Exception e) { return false; }

        return out;
    }

    boolean friend_account() {
        return is_friend();
    }
}
