/*
 * Stand-in for the Tencent IM SDK's V2TIMManager (com.tencent.imsdk:imsdk is served but native-only,
 * so it can't load in a JVM). The IM runs inside this process, in memory:
 * - sign-in is a plain stand-in: login succeeds for any non-empty userID and userSig and records the
 *   login user; an empty one fails through onError;
 * - groups created or joined by a user stay theirs for the life of the process (createGroup answers
 *   10021, or 10025 to its owner, for a group ID already taken); a group's owner may mute a member;
 * - a message the login user sends to a group it created or joined is kept with the group, with the
 *   login user as its sender; like the real SDK, it is not handed back to the sender's own listeners
 *   (the sending screens show their own messages); a C2C message goes to the other user, who is not
 *   in this process;
 * - each conversation (group or C2C) of the login user keeps its messages, for the history and the
 *   conversation list.
 * Callbacks and listeners run on the main thread, as the real SDK's do.
 * The stand-in's input: receiveMessage(sender, groupID, message) puts in a message from another user,
 * as the network would bring it to the real SDK.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NO_PERMISSION = 10004;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_MUTED = 10017;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_GROUP_ID_OWNED = 10025;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    private static class Group {
        final String name;
        final String owner;
        final Set<String> members = new HashSet<>();
        final Map<String, Long> mutedUntil = new HashMap<>();

        Group(String name, String owner) {
            this.name = name;
            this.owner = owner;
        }

        boolean isMuted(String userID) {
            Long until = mutedUntil.get(userID);
            return until != null && until > System.currentTimeMillis();
        }
    }

    private String loginUser;
    private int groupCount;
    private final Map<String, Group> groups = new HashMap<>();
    /** Per user: conversation key ("group_" or "c2c_" + ID) to conversation, the latest last. */
    private final Map<String, LinkedHashMap<String, V2TIMConversation>> conversations = new HashMap<>();
    private volatile V2TIMGroupListener groupListener;
    final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (listener != null) {
            post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        loginUser = userID;
        succeed(callback);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        succeed(callback);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public synchronized void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupID)) groupID = "group_" + (++groupCount);
        Group group = groups.get(groupID);
        if (group != null) {
            if (loginUser.equals(group.owner)) {
                fail(callback, ERR_GROUP_ID_OWNED, "group ID " + groupID + " is already yours");
            } else {
                fail(callback, ERR_GROUP_ID_IN_USE, "group ID " + groupID + " is already in use");
            }
            return;
        }
        group = new Group(TextUtils.isEmpty(groupName) ? groupID : groupName, loginUser);
        group.members.add(loginUser);
        groups.put(groupID, group);
        succeed(callback, groupID);
    }

    /** A group not created in this process lives on the server: joining it makes it known here. */
    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        Group group = groups.get(groupID);
        if (group == null) {
            group = new Group(groupID, null);
            groups.put(groupID, group);
        }
        group.members.add(loginUser);
        succeed(callback);
        List<V2TIMGroupMemberInfo> entered = new ArrayList<>(Collections.singletonList(new V2TIMGroupMemberInfo(loginUser)));
        post(() -> {
            V2TIMGroupListener listener = groupListener;
            if (listener != null) listener.onMemberEnter(groupID, entered);
        });
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Group group = groups.get(groupID);
        if (group == null || !group.members.remove(loginUser)) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
            return;
        }
        succeed(callback);
        V2TIMGroupMemberInfo left = new V2TIMGroupMemberInfo(loginUser);
        post(() -> {
            V2TIMGroupListener listener = groupListener;
            if (listener != null) listener.onMemberLeave(groupID, left);
        });
    }

    public synchronized void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    public void sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        send(messageManager.createCustomMessage(customData), null, groupID, callback);
    }

    /**
     * The stand-in's input (the real SDK gets these from the network): a message from the user
     * {@code sender} to the group {@code groupID}, or, with no groupID, to the login user (C2C).
     * It reaches the login user's conversation and every advanced message listener, as a received
     * message does. Returns false, delivering nothing, when no one is logged in, when the login user is
     * not in the group, or when the sender is muted there.
     */
    public synchronized boolean receiveMessage(String sender, String groupID, V2TIMMessage message) {
        if (loginUser == null || TextUtils.isEmpty(sender)) return false;
        if (!TextUtils.isEmpty(groupID)) {
            Group group = groups.get(groupID);
            if (group == null || !group.members.contains(loginUser) || group.isMuted(sender)) return false;
            message.groupID = groupID;
        } else {
            message.userID = sender;
        }
        message.sender = sender;
        store(message);
        deliver(message);
        return true;
    }

    synchronized void send(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        boolean toGroup = !TextUtils.isEmpty(groupID);
        if (!toGroup && TextUtils.isEmpty(receiver)) {
            fail(callback, ERR_INVALID_PARAMETERS, "no receiver and no group");
            return;
        }
        if (toGroup) {
            Group group = groups.get(groupID);
            if (group == null || !group.members.contains(loginUser)) {
                fail(callback, ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
                return;
            }
            if (group.isMuted(loginUser)) {
                fail(callback, ERR_MUTED, "muted in group " + groupID);
                return;
            }
            message.groupID = groupID;
        } else {
            message.userID = receiver;
        }
        message.sender = loginUser;
        store(message);
        succeed(callback, message);
    }

    private void deliver(V2TIMMessage message) {
        post(() -> {
            for (V2TIMAdvancedMsgListener listener : advancedMsgListeners) listener.onRecvNewMessage(message);
        });
    }

    private void store(V2TIMMessage message) {
        boolean group = message.groupID != null;
        String key = (group ? "group_" : "c2c_") + (group ? message.groupID : message.userID);
        LinkedHashMap<String, V2TIMConversation> own = ownConversations();
        V2TIMConversation conversation = own.remove(key);
        if (conversation == null) {
            conversation = group
                    ? new V2TIMConversation(V2TIMConversation.V2TIM_GROUP, message.groupID, groups.get(message.groupID).name)
                    : new V2TIMConversation(V2TIMConversation.V2TIM_C2C, message.userID, message.userID);
        }
        conversation.messages.add(message);
        own.put(key, conversation);
    }

    private LinkedHashMap<String, V2TIMConversation> ownConversations() {
        LinkedHashMap<String, V2TIMConversation> own = conversations.get(loginUser);
        if (own == null) {
            own = new LinkedHashMap<>();
            conversations.put(loginUser, own);
        }
        return own;
    }

    /** The login user's conversations, the latest first, from index nextSeq on. */
    synchronized List<V2TIMConversation> conversationList(long nextSeq, int count) {
        List<V2TIMConversation> all = new ArrayList<>(ownConversations().values());
        Collections.reverse(all);
        int from = (int) Math.min(nextSeq, all.size());
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + count)));
    }

    /** Up to count messages of a conversation older than lastMsg (all when null), the latest first. */
    synchronized List<V2TIMMessage> history(boolean group, String id, int count, V2TIMMessage lastMsg) {
        V2TIMConversation conversation = ownConversations().get((group ? "group_" : "c2c_") + id);
        List<V2TIMMessage> result = new ArrayList<>();
        if (conversation == null) return result;
        int end = lastMsg == null ? conversation.messages.size() : conversation.messages.indexOf(lastMsg);
        for (int i = end - 1; i >= 0 && result.size() < count; i--) result.add(conversation.messages.get(i));
        return result;
    }

    synchronized void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        if (loginUser == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Group group = groups.get(groupID);
        if (group == null || !loginUser.equals(group.owner)) {
            fail(callback, ERR_NO_PERMISSION, "only the owner of group " + groupID + " may mute");
            return;
        }
        if (seconds > 0) {
            group.mutedUntil.put(userID, System.currentTimeMillis() + seconds * 1000L);
        } else {
            group.mutedUntil.remove(userID);
        }
        succeed(callback);
    }
}
