/* Stand-in for the Tencent IM SDK (com.tencent.imsdk), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory. */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The in-process message service behind TIMManager, V2TIMManager and TUIKit (not part of the
 * vendor API). State changes happen at once on the calling thread; every callback and listener
 * call is posted to the main Looper, in order.
 *
 * A sent message lands in the conversation of every recipient (the peer, or every group member)
 * and in the sender's own conversation, each as its own copy; the recipients' copies count as
 * unread. The sender's copy sets its conversation's last message and reaches the conversation
 * listeners, not the message listeners (as with the real service). isSelf() tells it apart.
 */
public final class IMStore {
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;
    public static final String MSG_NOT_LOGGED_IN = "not logged in";
    public static final String PROFILE_NICK = "Tag_Profile_IM_Nick";
    public static final String PROFILE_FACE_URL = "Tag_Profile_IM_Image";

    /** Told about changes to the logged-in user's conversations, on the main Looper. */
    public interface Observer {
        void onNewMessage(Conv conv, TIMMessage msg, boolean newConversation);

        void onConversationChanged(Conv conv);
    }

    /** One user's conversation with a peer. */
    public static final class Conv {
        private final TIMConversationType type;
        private final String peer;
        private final List<TIMMessage> messages = new ArrayList<>();
        private int unread;

        Conv(TIMConversationType type, String peer) {
            this.type = type;
            this.peer = peer;
        }

        public TIMConversationType getType() {
            return type;
        }

        public String getPeer() {
            return peer;
        }

        public int getUnreadCount() {
            synchronized (LOCK) {
                return unread;
            }
        }

        public TIMMessage getLastMessage() {
            synchronized (LOCK) {
                return messages.isEmpty() ? null : messages.get(messages.size() - 1);
            }
        }

        /** Oldest first. */
        public List<TIMMessage> getMessages() {
            synchronized (LOCK) {
                return new ArrayList<>(messages);
            }
        }

        /** The peer's nickname when it set one, else the peer id (group id for groups). */
        public String getShowName() {
            String nick = type == TIMConversationType.C2C ? profileText(peer, PROFILE_NICK) : "";
            return nick.isEmpty() ? peer : nick;
        }

        /** The peer's avatar URL, or "" when none is set. */
        public String getFaceUrl() {
            return type == TIMConversationType.C2C ? profileText(peer, PROFILE_FACE_URL) : "";
        }

        long lastTime() {
            TIMMessage last = getLastMessage();
            return last == null ? 0 : last.timestamp;
        }
    }

    private static final Object LOCK = new Object();
    private static String loginUser;
    private static long lastTimestamp;
    private static final Map<String, Map<String, Conv>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, Set<String>> GROUP_MEMBERS = new HashMap<>();
    private static final Map<String, Map<String, Object>> PROFILES = new HashMap<>();
    private static final Map<String, TIMOfflinePushToken> PUSH_TOKENS = new HashMap<>();
    private static final List<TIMMessageListener> MESSAGE_LISTENERS = new CopyOnWriteArrayList<>();
    /** The user logged in when each message listener was added: the device it listens on. */
    private static final Map<TIMMessageListener, String> LISTENER_USERS = new HashMap<>();
    private static final List<Observer> OBSERVERS = new CopyOnWriteArrayList<>();

    private IMStore() {
    }

    /** Forgets every login, conversation, group, profile, push token and message listener (a fresh service, for a new test). */
    public static void reset() {
        synchronized (LOCK) {
            loginUser = null;
            CONVERSATIONS.clear();
            GROUP_MEMBERS.clear();
            PROFILES.clear();
            PUSH_TOKENS.clear();
            LISTENER_USERS.clear();
        }
        MESSAGE_LISTENERS.clear();
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void succeed(final TIMCallBack cb) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }
    }

    public static void fail(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    public static String loginUser() {
        synchronized (LOCK) {
            return loginUser;
        }
    }

    static void login(String user) {
        synchronized (LOCK) {
            loginUser = user;
        }
    }

    static void logout() {
        synchronized (LOCK) {
            loginUser = null;
        }
    }

    private static final List<Runnable> FORCE_OFFLINE_LISTENERS = new CopyOnWriteArrayList<>();

    /** Told, on the main Looper, when the logged-in user is signed out by a login elsewhere. */
    public static void addForceOfflineListener(Runnable listener) {
        FORCE_OFFLINE_LISTENERS.add(listener);
    }

    /**
     * The user signs in on another terminal: when that user is logged in here, this terminal is
     * signed out and the force-offline listeners are told.
     */
    public static void loginElsewhere(String user) {
        synchronized (LOCK) {
            if (loginUser == null || !loginUser.equals(user)) {
                return;
            }
            loginUser = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Runnable l : FORCE_OFFLINE_LISTENERS) {
                    l.run();
                }
            }
        });
    }

    /** The offline push token registered for the user, or null. */
    public static TIMOfflinePushToken pushToken(String user) {
        synchronized (LOCK) {
            return PUSH_TOKENS.get(user);
        }
    }

    static void addMessageListener(TIMMessageListener l) {
        if (l != null) {
            synchronized (LOCK) {
                LISTENER_USERS.put(l, loginUser);
            }
            MESSAGE_LISTENERS.add(l);
        }
    }

    static void removeMessageListener(TIMMessageListener l) {
        MESSAGE_LISTENERS.remove(l);
        synchronized (LOCK) {
            LISTENER_USERS.remove(l);
        }
    }

    public static void addObserver(Observer o) {
        OBSERVERS.add(o);
    }

    static void updateProfile(String user, Map<String, Object> fields) {
        synchronized (LOCK) {
            Map<String, Object> p = PROFILES.get(user);
            if (p == null) {
                p = new HashMap<>();
                PROFILES.put(user, p);
            }
            p.putAll(fields);
        }
    }

    static String profileText(String user, String key) {
        synchronized (LOCK) {
            Map<String, Object> p = PROFILES.get(user);
            Object v = p == null ? null : p.get(key);
            return v == null ? "" : String.valueOf(v);
        }
    }

    static void setPushToken(String user, TIMOfflinePushToken token) {
        synchronized (LOCK) {
            PUSH_TOKENS.put(user, token);
        }
    }

    static void joinGroup(String groupId, String user) {
        synchronized (LOCK) {
            Set<String> members = GROUP_MEMBERS.get(groupId);
            if (members == null) {
                members = new LinkedHashSet<>();
                GROUP_MEMBERS.put(groupId, members);
            }
            members.add(user);
        }
    }

    static boolean quitGroup(String groupId, String user) {
        synchronized (LOCK) {
            Set<String> members = GROUP_MEMBERS.get(groupId);
            return members != null && members.remove(user);
        }
    }

    /** The logged-in user's conversation with the peer, or null when there is none yet. */
    public static Conv find(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            if (loginUser == null) {
                return null;
            }
            Map<String, Conv> convs = CONVERSATIONS.get(loginUser);
            return convs == null ? null : convs.get(key(type, peer));
        }
    }

    /** The user's conversation with the peer, or null when there is none yet. */
    static Conv find(String user, TIMConversationType type, String peer) {
        synchronized (LOCK) {
            Map<String, Conv> convs = CONVERSATIONS.get(user);
            return convs == null ? null : convs.get(key(type, peer));
        }
    }

    /** The logged-in user's conversations, newest last message first; null when logged out. */
    public static List<Conv> conversations() {
        synchronized (LOCK) {
            if (loginUser == null) {
                return null;
            }
            Map<String, Conv> convs = CONVERSATIONS.get(loginUser);
            List<Conv> list = convs == null ? new ArrayList<Conv>() : new ArrayList<>(convs.values());
            Collections.sort(list, (a, b) -> Long.compare(b.lastTime(), a.lastTime()));
            return list;
        }
    }

    /** Clears the unread count of the logged-in user's conversation; false when logged out. */
    public static boolean markRead(TIMConversationType type, String peer) {
        final Conv conv;
        synchronized (LOCK) {
            if (loginUser == null) {
                return false;
            }
            conv = find(type, peer);
            if (conv == null || conv.unread == 0) {
                return true;
            }
            conv.unread = 0;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer o : OBSERVERS) {
                    o.onConversationChanged(conv);
                }
            }
        });
        return true;
    }

    /** Sends msg from the logged-in user to the peer (a user id, or a group id the user belongs to). */
    public static void send(TIMConversationType type, String peer, final TIMMessage msg,
                            final TIMValueCallBack<TIMMessage> cb) {
        final String user;
        Conv ownConv = null;
        boolean ownNew = false;
        final Map<String, TIMMessage> received = new HashMap<>();
        int error = 0;
        String desc = null;
        synchronized (LOCK) {
            user = loginUser;
            if (user == null) {
                error = ERR_NOT_LOGGED_IN;
                desc = MSG_NOT_LOGGED_IN;
            } else if (msg == null || msg.elems.isEmpty() || peer == null || peer.isEmpty() || type == null) {
                error = ERR_INVALID_PARAMETERS;
                desc = "message has no elements or no receiver";
            } else if (type == TIMConversationType.Group
                    && (GROUP_MEMBERS.get(peer) == null || !GROUP_MEMBERS.get(peer).contains(user))) {
                error = ERR_NOT_GROUP_MEMBER;
                desc = "not a member of group " + peer;
            } else {
                long now = Math.max(System.currentTimeMillis() / 1000, lastTimestamp);
                lastTimestamp = now;
                List<String> recipients = new ArrayList<>();
                if (type == TIMConversationType.C2C) {
                    recipients.add(user);
                    if (!peer.equals(user)) {
                        recipients.add(peer);
                    }
                } else {
                    recipients.addAll(GROUP_MEMBERS.get(peer));
                }
                for (String r : recipients) {
                    String convPeer = type == TIMConversationType.C2C && !r.equals(user) ? user : peer;
                    Map<String, Conv> convs = CONVERSATIONS.get(r);
                    if (convs == null) {
                        convs = new LinkedHashMap<>();
                        CONVERSATIONS.put(r, convs);
                    }
                    String k = key(type, convPeer);
                    Conv conv = convs.get(k);
                    boolean isNew = conv == null;
                    if (isNew) {
                        conv = new Conv(type, convPeer);
                        convs.put(k, conv);
                    }
                    TIMMessage copy = r.equals(user) ? msg : new TIMMessage();
                    if (copy != msg) {
                        copy.elems.addAll(msg.elems);
                    }
                    copy.sender = user;
                    copy.owner = r;
                    copy.timestamp = now;
                    copy.conversation = new TIMConversation(type, convPeer, r);
                    conv.messages.add(copy);
                    if (!r.equals(user)) {
                        conv.unread++;
                        received.put(r, copy);
                    }
                    if (r.equals(user)) {
                        ownConv = conv;
                        ownNew = isNew;
                    }
                }
            }
        }
        if (error != 0) {
            final int code = error;
            final String text = desc;
            if (cb != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(code, text);
                    }
                });
            }
            return;
        }
        final Conv conv = ownConv;
        final boolean isNew = ownNew;
        post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) {
                    cb.onSuccess(msg);
                }
                // as the real service does, the sender's own message reaches no message listener
                for (Observer o : OBSERVERS) {
                    o.onNewMessage(conv, msg, isNew);
                }
                deliver(received);
            }
        });
    }

    /**
     * A one-to-one message a server sends in the sender's name (the service's server-side send): it
     * lands, unread, only in the recipient's conversation with the sender and reaches the
     * recipient's message listeners; the sender's own conversations are left as they are.
     */
    public static void sendFromServer(String from, String to, TIMMessage msg) {
        final Map<String, TIMMessage> received = new HashMap<>();
        synchronized (LOCK) {
            long now = Math.max(System.currentTimeMillis() / 1000, lastTimestamp);
            lastTimestamp = now;
            Map<String, Conv> convs = CONVERSATIONS.get(to);
            if (convs == null) {
                convs = new LinkedHashMap<>();
                CONVERSATIONS.put(to, convs);
            }
            Conv conv = convs.get(key(TIMConversationType.C2C, from));
            if (conv == null) {
                conv = new Conv(TIMConversationType.C2C, from);
                convs.put(key(TIMConversationType.C2C, from), conv);
            }
            msg.sender = from;
            msg.owner = to;
            msg.timestamp = now;
            msg.conversation = new TIMConversation(TIMConversationType.C2C, from);
            conv.messages.add(msg);
            conv.unread++;
            received.put(to, msg);
        }
        post(new Runnable() {
            @Override
            public void run() {
                deliver(received);
            }
        });
    }

    /**
     * Hands each recipient's copy to the message listeners added while that recipient was logged
     * in (another user of this process stands for another device); a listener answering true keeps
     * the copy from the listeners added after it.
     */
    private static void deliver(Map<String, TIMMessage> received) {
        Set<String> stopped = new java.util.HashSet<>();
        for (TIMMessageListener l : MESSAGE_LISTENERS) {
            String owner;
            synchronized (LOCK) {
                owner = LISTENER_USERS.get(l);
            }
            TIMMessage copy = owner == null || stopped.contains(owner) ? null : received.get(owner);
            if (copy != null && l.onNewMessages(Collections.singletonList(copy))) {
                stopped.add(owner);
            }
        }
    }

    private static String key(TIMConversationType type, String peer) {
        return type + "/" + peer;
    }
}
