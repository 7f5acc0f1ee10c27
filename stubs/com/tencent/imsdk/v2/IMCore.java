// Stand-in (not the vendor's code): the in-memory engine behind this stand-in for the Tencent IM
// SDK (com.tencent.imsdk.v2). It is no class of the real SDK. It keeps, per process, each user's
// conversations and messages, the call invitations, the blacklists and the listeners. The app
// reaches it through V2TIMManager and its managers; the replacement server and tests reach it
// through IMDelivery (the stand-in's server side). Every callback and listener call is posted to
// the main thread, as the real SDK calls them there.
//
// "Per process": under Robolectric each test has a new Application, i.e. a new process; when the
// current Application changes, all state (store, login, listeners) starts over.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Everything lives in static fields for one process and is lost when it ends; the real IM SDK
 * keeps conversations and messages in a local database and on its server, so history survives a
 * restart there.
 */
final class IMCore {
    private IMCore() {
    }

    // The error codes this stand-in answers with.
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_IO_OPERATION_FAILED = 6022;
    static final int ERR_INVITE_NOT_FOUND = 8010;
    static final int ERR_BLOCKED_BY_PEER = 20007;
    static final int ERR_REVOKE_TIME_LIMIT_EXCEED = 20016;

    /** A message may be revoked up to this many seconds after it was sent. */
    static final long REVOKE_LIMIT_SECONDS = 120;

    static final Object LOCK = new Object();

    // ---- state (guarded by LOCK) ----
    static boolean initialized;
    static int sdkAppID;
    static String loginUser;
    static int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
    static V2TIMOfflinePushConfig pushConfig;
    static final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> convListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMSignalingListener> signalingListeners = new CopyOnWriteArrayList<>();
    static final Map<String, Account> accounts = new HashMap<>();
    /** userID -> {nickName, faceUrl}, as the server side set them. */
    static final Map<String, String[]> profiles = new HashMap<>();
    /** Peers who have the app's user on their blacklist: sending to them fails with 20007. */
    static final Set<String> blockedBy = new HashSet<>();
    static final List<V2TIMMessage> sent = new ArrayList<>();
    static final List<V2TIMMessage> revoked = new ArrayList<>();
    static final List<V2TIMMessageReceipt> receipts = new ArrayList<>();
    static final Map<String, Invitation> invitations = new LinkedHashMap<>();
    static final List<IMDelivery.Signal> signals = new ArrayList<>();
    static volatile IMDelivery.Peer peer;
    static volatile IMDelivery.FileFetcher fileFetcher;
    private static long counter;
    private static Object process;

    static final class Account {
        final String userID;
        final Map<String, Conv> convs = new LinkedHashMap<>();
        final Set<String> blackList = new LinkedHashSet<>();

        Account(String userID) {
            this.userID = userID;
        }
    }

    static final class Conv {
        final String id;
        final String peer;
        final List<V2TIMMessage> msgs = new ArrayList<>();
        int unread;
        boolean pinned;
        long orderKey;

        Conv(String id, String peer) {
            this.id = id;
            this.peer = peer;
        }
    }

    static final class Invitation {
        final String id;
        final String inviter;
        final List<String> invitees;
        final String data;
        final int timeout;
        String state = "pending";

        Invitation(String id, String inviter, List<String> invitees, String data, int timeout) {
            this.id = id;
            this.inviter = inviter;
            this.invitees = invitees;
            this.data = data;
            this.timeout = timeout;
        }
    }

    // ---- process, threads, callbacks ----

    /** Starts over when the Application (the process, under Robolectric) has changed. Call under LOCK. */
    static void checkProcess() {
        Object app = currentApplication();
        if (app == null || app == process) {
            return;
        }
        if (process != null) {
            wipe();
            initialized = false;
            sdkAppID = 0;
            loginUser = null;
            loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
            sdkListeners.clear();
            msgListeners.clear();
            convListeners.clear();
            signalingListeners.clear();
        }
        process = app;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Clears the store and everything the server side set or read; not the login or listeners. */
    static void wipe() {
        accounts.clear();
        profiles.clear();
        blockedBy.clear();
        sent.clear();
        revoked.clear();
        receipts.clear();
        invitations.clear();
        signals.clear();
        pushConfig = null;
        peer = null;
        fileFetcher = null;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static <T> void fail(V2TIMValueCallback<T> cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static long next() {
        return ++counter;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String newMsgID() {
        return "msg-" + System.currentTimeMillis() + "-" + next();
    }

    static String c2cID(String userID) {
        return "c2c_" + userID;
    }

    /** "c2c_x" stays; a bare user id x (as some callers pass) means "c2c_x". */
    static String normalizeConvID(String id) {
        if (isEmpty(id) || id.startsWith("c2c_") || id.startsWith("group_")) {
            return id;
        }
        return c2cID(id);
    }

    /** The logged-in user's account, or null. Call under LOCK. */
    static Account current() {
        return loginUser == null ? null : account(loginUser);
    }

    static Account account(String userID) {
        return accounts.computeIfAbsent(userID, Account::new);
    }

    // ---- conversations ----

    static V2TIMConversation snapshot(Conv c) {
        V2TIMConversation v = new V2TIMConversation();
        v.conversationID = c.id;
        // Always C2C here: the store holds no group conversations, which the real SDK also lists
        // and serves.
        v.type = V2TIMConversation.V2TIM_C2C;
        v.userID = c.peer;
        String[] p = profiles.get(c.peer);
        v.showName = p != null && !isEmpty(p[0]) ? p[0] : c.peer;
        v.faceUrl = p != null ? p[1] : null;
        v.unreadCount = c.unread;
        v.lastMessage = c.msgs.isEmpty() ? null : c.msgs.get(c.msgs.size() - 1);
        v.pinned = c.pinned;
        v.orderKey = c.orderKey;
        return v;
    }

    /** Pinned first, then the most recently active. */
    static List<Conv> sorted(Account acc) {
        List<Conv> list = new ArrayList<>(acc.convs.values());
        list.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
        return list;
    }

    static long totalUnread(Account acc) {
        long n = 0;
        for (Conv c : acc.convs.values()) {
            n += c.unread;
        }
        return n;
    }

    static Conv conv(Account acc, String peerID, boolean[] created) {
        String id = c2cID(peerID);
        Conv c = acc.convs.get(id);
        if (c == null) {
            c = new Conv(id, peerID);
            acc.convs.put(id, c);
            created[0] = true;
        }
        return c;
    }

    static void postConversations(boolean isNew, List<V2TIMConversation> list) {
        if (list.isEmpty()) {
            return;
        }
        List<V2TIMConversation> copy = Collections.unmodifiableList(new ArrayList<>(list));
        post(() -> {
            for (V2TIMConversationListener l : convListeners) {
                if (isNew) {
                    l.onNewConversation(copy);
                } else {
                    l.onConversationChanged(copy);
                }
            }
        });
    }

    static void postTotalUnread(long total) {
        post(() -> {
            for (V2TIMConversationListener l : convListeners) {
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    // ---- messages ----

    static V2TIMMessage newMessage(int elemType) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = newMsgID();
        m.random = next();
        m.elemType = elemType;
        m.timestamp = now();
        return m;
    }

    static int[] bounds(String path) {
        if (isEmpty(path) || !new File(path).isFile()) {
            return new int[]{0, 0};
        }
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            return new int[]{Math.max(0, o.outWidth), Math.max(0, o.outHeight)};
        } catch (Throwable e) {
            return new int[]{0, 0};
        }
    }

    static int fileSize(String path) {
        return isEmpty(path) ? 0 : (int) new File(path).length();
    }

    /** The local file a media message needs and lacks, or null. */
    static String missingFile(V2TIMMessage m) {
        List<String> need = new ArrayList<>();
        if (m.imageElem != null) {
            need.add(m.imageElem.path);
        }
        if (m.soundElem != null) {
            need.add(m.soundElem.path);
        }
        if (m.videoElem != null) {
            need.add(m.videoElem.videoPath);
            need.add(m.videoElem.snapshotPath);
        }
        for (String p : need) {
            if (isEmpty(p) || !new File(p).isFile()) {
                return String.valueOf(p);
            }
        }
        return null;
    }

    /** What upload does: gives the media its uuids, sizes and the urls to download it from. */
    static void fillMedia(V2TIMMessage m) {
        V2TIMImageElem img = m.imageElem;
        if (img != null && img.imageList.isEmpty()) {
            int[] b = bounds(img.path);
            int size = fileSize(img.path);
            // All three entries share the original file's path, size and bounds; the real SDK
            // produces smaller thumb and large versions on upload.
            int[] types = {V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN, V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB,
                    V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE};
            for (int type : types) {
                V2TIMImageElem.V2TIMImage i = new V2TIMImageElem.V2TIMImage();
                i.uuid = m.msgID + "_image";
                i.type = type;
                i.size = size;
                i.width = b[0];
                i.height = b[1];
                // The download URL is the local path itself; the real SDK uploads the file and
                // gives back a server URL.
                i.url = img.path;
                img.imageList.add(i);
            }
        }
        V2TIMSoundElem s = m.soundElem;
        if (s != null && s.url == null) {
            s.uuid = m.msgID + "_sound";
            s.dataSize = fileSize(s.path);
            // As with images, the sound's URL is its local path, not an uploaded copy on a server.
            s.url = s.path;
        }
        V2TIMVideoElem v = m.videoElem;
        if (v != null && v.videoUrl == null) {
            v.videoUUID = m.msgID + "_video";
            v.videoSize = fileSize(v.videoPath);
            // The video and its snapshot get their local paths as URLs; the real SDK gives server
            // URLs after uploading both.
            v.videoUrl = v.videoPath;
            v.snapshotUUID = m.msgID + "_snapshot";
            v.snapshotSize = fileSize(v.snapshotPath);
            v.snapshotUrl = v.snapshotPath;
            if (v.snapshotWidth == 0 || v.snapshotHeight == 0) {
                int[] b = bounds(v.snapshotPath);
                v.snapshotWidth = b[0];
                v.snapshotHeight = b[1];
            }
        }
    }

    static boolean isMedia(V2TIMMessage m) {
        return m.imageElem != null || m.soundElem != null || m.videoElem != null;
    }

    static int indexOfID(List<V2TIMMessage> list, String msgID) {
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(list.get(i).msgID, msgID)) {
                return i;
            }
        }
        return -1;
    }

    /** The app's user sends m to receiver (C2C). */
    static String send(V2TIMMessage m, String receiver, String groupID, int priority, boolean onlineUserOnly,
                       V2TIMOfflinePushInfo pushInfo, V2TIMSendCallback<V2TIMMessage> cb) {
        if (m == null) {
            fail(cb, ERR_INVALID_PARAMETERS, "message is null");
            return null;
        }
        synchronized (LOCK) {
            checkProcess();
            String self = loginUser;
            if (self == null) {
                m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return m.msgID;
            }
            if (isEmpty(receiver)) {
                m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                fail(cb, ERR_INVALID_PARAMETERS, isEmpty(groupID) ? "no receiver" : "the stand-in serves no groups");
                return m.msgID;
            }
            if (m.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC
                    || m.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                fail(cb, ERR_INVALID_PARAMETERS, "message was already sent");
                return m.msgID;
            }
            m.sender = self;
            m.userID = receiver;
            m.groupID = null;
            m.self = true;
            m.read = true;
            m.peerRead = false;
            m.priority = priority;
            // Only kept on the message: no offline push is ever sent from here, unlike the real
            // service, which pushes through the configured vendor channels.
            m.offlinePushInfo = pushInfo;
            m.timestamp = now();
            m.seq = next();
            String[] p = profiles.get(self);
            if (p != null) {
                m.nickName = p[0];
                m.faceUrl = p[1];
            }
            int code = 0;
            String desc = null;
            String missing = missingFile(m);
            if (missing != null) {
                code = ERR_INVALID_PARAMETERS;
                desc = "file not found: " + missing;
            } else if (blockedBy.contains(receiver)) {
                code = ERR_BLOCKED_BY_PEER;
                desc = "blocked by " + receiver;
            }
            if (code == 0) {
                fillMedia(m);
                m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            } else {
                m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            }
            Account acc = account(self);
            boolean[] created = {false};
            V2TIMConversation snap = null;
            if (!onlineUserOnly) {
                // kept locally, a failed one too (as the SDK keeps it); a resent one moves to the end
                Conv c = conv(acc, receiver, created);
                int at = indexOfID(c.msgs, m.msgID);
                if (at >= 0) {
                    c.msgs.remove(at);
                }
                c.msgs.add(m);
                c.orderKey = next();
                snap = snapshot(c);
            }
            if (code != 0) {
                fail(cb, code, desc);
            } else {
                sent.add(m);
                boolean media = isMedia(m);
                if (cb != null) {
                    post(() -> {
                        if (media) {
                            // Only 0 and 100 are reported, together, right before success; the
                            // real SDK reports upload progress as the bytes go out.
                            cb.onProgress(0);
                            cb.onProgress(100);
                        }
                        cb.onSuccess(m);
                    });
                }
            }
            if (snap != null) {
                postConversations(created[0], Collections.singletonList(snap));
            }
            IMDelivery.Peer pr = peer;
            if (code == 0 && pr != null) {
                post(() -> pr.onMessage(m));
            }
            return m.msgID;
        }
    }

    /** The server side delivers m, written by from, to the user to. */
    static boolean deliver(String to, String from, V2TIMMessage m) {
        if (m == null || isEmpty(to) || isEmpty(from)) {
            throw new IllegalArgumentException("deliver needs a message, its receiver and its sender");
        }
        synchronized (LOCK) {
            checkProcess();
            Account acc = account(to);
            if (acc.blackList.contains(from)) {
                return false;
            }
            if (m.msgID == null) {
                m.msgID = newMsgID();
            }
            m.sender = from;
            m.userID = from;
            m.groupID = null;
            m.self = false;
            m.read = false;
            m.peerRead = false;
            m.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            if (m.timestamp == 0) {
                m.timestamp = now();
            }
            m.seq = next();
            String[] p = profiles.get(from);
            if (p != null) {
                if (m.nickName == null) {
                    m.nickName = p[0];
                }
                if (m.faceUrl == null) {
                    m.faceUrl = p[1];
                }
            } else if (m.nickName != null) {
                profiles.put(from, new String[]{m.nickName, m.faceUrl});
            }
            fillMedia(m);
            boolean[] created = {false};
            Conv c = conv(acc, from, created);
            if (indexOfID(c.msgs, m.msgID) >= 0) {
                return false;
            }
            c.msgs.add(m);
            c.unread++;
            c.orderKey = next();
            if (to.equals(loginUser)) {
                V2TIMConversation snap = snapshot(c);
                long total = totalUnread(acc);
                post(() -> {
                    for (V2TIMAdvancedMsgListener l : msgListeners) {
                        l.onRecvNewMessage(m);
                    }
                });
                postConversations(created[0], Collections.singletonList(snap));
                postTotalUnread(total);
            }
            return true;
        }
    }

    static void history(String peerID, int count, V2TIMMessage lastMsg, boolean older,
                        V2TIMValueCallback<List<V2TIMMessage>> cb) {
        synchronized (LOCK) {
            checkProcess();
            Account acc = current();
            if (acc == null) {
                fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (isEmpty(peerID) || count <= 0) {
                fail(cb, ERR_INVALID_PARAMETERS, "a userID and a count > 0 are needed");
                return;
            }
            Conv c = acc.convs.get(c2cID(peerID));
            List<V2TIMMessage> all = c == null ? Collections.emptyList() : c.msgs;
            List<V2TIMMessage> out = new ArrayList<>();
            if (older) {
                // newest first, older than lastMsg
                int end = lastMsg == null ? all.size() : anchor(all, lastMsg, true);
                for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                    out.add(all.get(i));
                }
            } else {
                // oldest first, newer than lastMsg
                int start = lastMsg == null ? 0 : anchor(all, lastMsg, false);
                for (int i = start; i < all.size() && out.size() < count; i++) {
                    out.add(all.get(i));
                }
            }
            ok(cb, out);
        }
    }

    /** For older: the index of lastMsg (an exclusive end); for newer: the index after it. */
    private static int anchor(List<V2TIMMessage> all, V2TIMMessage last, boolean older) {
        int at = indexOfID(all, last.msgID);
        if (at >= 0) {
            return older ? at : at + 1;
        }
        // not in the store (deleted, say): by time
        if (older) {
            int i = 0;
            while (i < all.size() && all.get(i).timestamp < last.timestamp) {
                i++;
            }
            return i;
        }
        int i = all.size();
        while (i > 0 && all.get(i - 1).timestamp > last.timestamp) {
            i--;
        }
        return i;
    }

    static void deleteMessages(List<V2TIMMessage> list, V2TIMCallback cb) {
        synchronized (LOCK) {
            checkProcess();
            Account acc = current();
            if (acc == null) {
                fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (list == null || list.isEmpty()) {
                fail(cb, ERR_INVALID_PARAMETERS, "no messages");
                return;
            }
            Set<String> ids = new HashSet<>();
            for (V2TIMMessage m : list) {
                if (m != null) {
                    ids.add(m.msgID);
                    m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                }
            }
            List<V2TIMConversation> changed = new ArrayList<>();
            boolean unreadChanged = false;
            for (Conv c : acc.convs.values()) {
                boolean hit = false;
                for (int i = c.msgs.size() - 1; i >= 0; i--) {
                    V2TIMMessage m = c.msgs.get(i);
                    if (ids.contains(m.msgID)) {
                        c.msgs.remove(i);
                        m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                        if (!m.self && !m.read && c.unread > 0) {
                            c.unread--;
                            unreadChanged = true;
                        }
                        hit = true;
                    }
                }
                if (hit) {
                    changed.add(snapshot(c));
                }
            }
            ok(cb);
            postConversations(false, changed);
            if (unreadChanged) {
                postTotalUnread(totalUnread(acc));
            }
        }
    }

    /** The app's user revokes their own sent message. */
    static void revoke(V2TIMMessage m, V2TIMCallback cb) {
        synchronized (LOCK) {
            checkProcess();
            Account acc = current();
            if (acc == null) {
                fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (m == null || !m.self || m.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                fail(cb, ERR_INVALID_PARAMETERS, "only one's own sent message can be revoked");
                return;
            }
            if (now() - m.timestamp > REVOKE_LIMIT_SECONDS) {
                fail(cb, ERR_REVOKE_TIME_LIMIT_EXCEED, "revoke time limit exceeded");
                return;
            }
            Conv c = acc.convs.get(c2cID(m.userID));
            V2TIMMessage stored = m;
            if (c != null) {
                int at = indexOfID(c.msgs, m.msgID);
                if (at >= 0) {
                    stored = c.msgs.get(at);
                }
            }
            stored.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            m.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            revoked.add(stored);
            ok(cb);
            if (c != null) {
                postConversations(false, Collections.singletonList(snapshot(c)));
            }
            IMDelivery.Peer pr = peer;
            V2TIMMessage r = stored;
            if (pr != null) {
                post(() -> pr.onRevoke(r));
            }
        }
    }

    /** The peer (server side) revokes a message they sent to the logged-in user. */
    static boolean revokeByPeer(String msgID) {
        synchronized (LOCK) {
            checkProcess();
            Account acc = current();
            if (acc == null || isEmpty(msgID)) {
                return false;
            }
            for (Conv c : acc.convs.values()) {
                int at = indexOfID(c.msgs, msgID);
                if (at >= 0) {
                    V2TIMMessage m = c.msgs.get(at);
                    if (m.self) {
                        return false;
                    }
                    m.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                    V2TIMConversation snap = snapshot(c);
                    post(() -> {
                        for (V2TIMAdvancedMsgListener l : msgListeners) {
                            l.onRecvMessageRevoked(msgID);
                        }
                    });
                    postConversations(false, Collections.singletonList(snap));
                    return true;
                }
            }
            return false;
        }
    }

    /** The logged-in user reads a conversation ("" = all): unread to 0, a receipt to each peer. */
    static void cleanUnread(String conversationID, V2TIMCallback cb) {
        synchronized (LOCK) {
            checkProcess();
            Account acc = current();
            if (acc == null) {
                fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<Conv> targets = new ArrayList<>();
            if (isEmpty(conversationID)) {
                targets.addAll(acc.convs.values());
            } else {
                Conv c = acc.convs.get(normalizeConvID(conversationID));
                if (c != null) {
                    targets.add(c);
                }
            }
            List<V2TIMConversation> changed = new ArrayList<>();
            for (Conv c : targets) {
                V2TIMMessage lastRead = null;
                for (V2TIMMessage m : c.msgs) {
                    if (!m.self && !m.read) {
                        m.read = true;
                        lastRead = m;
                    }
                }
                if (lastRead != null || c.unread > 0) {
                    c.unread = 0;
                    changed.add(snapshot(c));
                    readReceipt(acc.userID, c.peer, lastRead == null ? null : lastRead.msgID);
                }
            }
            ok(cb);
            postConversations(false, changed);
            if (!changed.isEmpty()) {
                postTotalUnread(totalUnread(acc));
            }
        }
    }

    /** The logged-in user marks these received messages read. */
    static void readMessages(List<V2TIMMessage> list, V2TIMCallback cb) {
        synchronized (LOCK) {
            checkProcess();
            Account acc = current();
            if (acc == null) {
                fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (list == null || list.isEmpty()) {
                fail(cb, ERR_INVALID_PARAMETERS, "no messages");
                return;
            }
            List<V2TIMConversation> changed = new ArrayList<>();
            for (V2TIMMessage given : list) {
                if (given == null || given.self || isEmpty(given.userID)) {
                    continue;
                }
                Conv c = acc.convs.get(c2cID(given.userID));
                int at = c == null ? -1 : indexOfID(c.msgs, given.msgID);
                if (at < 0) {
                    continue;
                }
                V2TIMMessage m = c.msgs.get(at);
                given.read = true;
                if (!m.read) {
                    m.read = true;
                    c.unread = Math.max(0, c.unread - 1);
                    changed.add(snapshot(c));
                    readReceipt(acc.userID, c.peer, m.msgID);
                }
            }
            ok(cb);
            postConversations(false, changed);
            if (!changed.isEmpty()) {
                postTotalUnread(totalUnread(acc));
            }
        }
    }

    private static void readReceipt(String reader, String peerID, String msgID) {
        long t = now();
        receipts.add(new V2TIMMessageReceipt(peerID, msgID, t, true));
        IMDelivery.Peer pr = peer;
        if (pr != null) {
            post(() -> pr.onRead(reader, peerID, t));
        }
    }

    /** The peer (server side) has read everything the logged-in user sent them. */
    static boolean readByPeer(String peerID) {
        synchronized (LOCK) {
            checkProcess();
            Account acc = current();
            if (acc == null || isEmpty(peerID)) {
                return false;
            }
            Conv c = acc.convs.get(c2cID(peerID));
            String lastID = null;
            if (c != null) {
                for (V2TIMMessage m : c.msgs) {
                    if (m.self && m.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                        m.peerRead = true;
                        lastID = m.msgID;
                    }
                }
            }
            for (V2TIMMessage m : sent) {
                if (peerID.equals(m.userID)) {
                    m.peerRead = true;
                }
            }
            List<V2TIMMessageReceipt> list =
                    Collections.singletonList(new V2TIMMessageReceipt(peerID, lastID, now(), true));
            post(() -> {
                for (V2TIMAdvancedMsgListener l : msgListeners) {
                    l.onRecvC2CReadReceipt(list);
                }
            });
            if (c != null) {
                postConversations(false, Collections.singletonList(snapshot(c)));
            }
            return true;
        }
    }

    // ---- signalling ----

    private static IMDelivery.Signal signal(String action, Invitation inv, String from, String data,
                                            V2TIMOfflinePushInfo push) {
        IMDelivery.Signal s = new IMDelivery.Signal(action, inv.id, from, inv.inviter, inv.invitees, data,
                inv.timeout, push, now());
        signals.add(s);
        return s;
    }

    private static void toPeer(IMDelivery.Signal s) {
        IMDelivery.Peer pr = peer;
        if (pr != null) {
            post(() -> pr.onSignal(s));
        }
    }

    static String invite(String invitee, String data, V2TIMOfflinePushInfo push, int timeout, V2TIMCallback cb) {
        synchronized (LOCK) {
            checkProcess();
            String self = loginUser;
            if (self == null) {
                fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            if (isEmpty(invitee)) {
                fail(cb, ERR_INVALID_PARAMETERS, "no invitee");
                return null;
            }
            if (blockedBy.contains(invitee)) {
                fail(cb, ERR_BLOCKED_BY_PEER, "blocked by " + invitee);
                return null;
            }
            String id = "invite-" + System.currentTimeMillis() + "-" + next();
            Invitation inv = new Invitation(id, self, Collections.singletonList(invitee), data, timeout);
            invitations.put(id, inv);
            IMDelivery.Signal s = signal(IMDelivery.Signal.INVITE, inv, self, data, push);
            ok(cb);
            toPeer(s);
            scheduleTimeout(inv);
            return id;
        }
    }

    private static void scheduleTimeout(Invitation inv) {
        if (inv.timeout > 0) {
            String id = inv.id;
            postDelayed(() -> timeout(id), inv.timeout * 1000L);
        }
    }

    private static void timeout(String id) {
        synchronized (LOCK) {
            Invitation inv = invitations.get(id);
            if (inv == null || !"pending".equals(inv.state)) {
                return;
            }
            inv.state = IMDelivery.Signal.TIMEOUT;
            IMDelivery.Signal s = signal(IMDelivery.Signal.TIMEOUT, inv, null, null, null);
            toPeer(s);
            String self = loginUser;
            if (self != null && (self.equals(inv.inviter) || inv.invitees.contains(self))) {
                List<String> invitees = new ArrayList<>(inv.invitees);
                post(() -> {
                    for (V2TIMSignalingListener l : signalingListeners) {
                        l.onInvitationTimeout(id, invitees);
                    }
                });
            }
        }
    }

    /** The app's user cancels (own invite), accepts or rejects (an invite to them). */
    static void answer(String action, String inviteID, String data, V2TIMCallback cb) {
        synchronized (LOCK) {
            checkProcess();
            String self = loginUser;
            if (self == null) {
                fail(cb, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Invitation inv = inviteID == null ? null : invitations.get(inviteID);
            if (inv == null) {
                fail(cb, ERR_INVITE_NOT_FOUND, "no such invitation");
                return;
            }
            if (!"pending".equals(inv.state)) {
                fail(cb, ERR_INVITE_NOT_FOUND, "invitation already " + inv.state);
                return;
            }
            boolean allowed = IMDelivery.Signal.CANCEL.equals(action)
                    ? self.equals(inv.inviter) : inv.invitees.contains(self);
            if (!allowed) {
                fail(cb, ERR_INVALID_PARAMETERS, "not a party that may " + action + " this invitation");
                return;
            }
            inv.state = action;
            IMDelivery.Signal s = signal(action, inv, self, data, null);
            ok(cb);
            toPeer(s);
        }
    }

    /** The server side: inviter invites the user to (the logged-in user when null). */
    static String inviteByPeer(String inviter, String to, String data, int timeout) {
        if (isEmpty(inviter)) {
            throw new IllegalArgumentException("an inviter is needed");
        }
        synchronized (LOCK) {
            checkProcess();
            String target = isEmpty(to) ? loginUser : to;
            if (isEmpty(target) || account(target).blackList.contains(inviter)) {
                return null;
            }
            String id = "invite-" + System.currentTimeMillis() + "-" + next();
            Invitation inv = new Invitation(id, inviter, Collections.singletonList(target), data, timeout);
            invitations.put(id, inv);
            signal(IMDelivery.Signal.INVITE, inv, inviter, data, null);
            if (target.equals(loginUser)) {
                List<String> invitees = new ArrayList<>(inv.invitees);
                post(() -> {
                    for (V2TIMSignalingListener l : signalingListeners) {
                        l.onReceiveNewInvitation(id, inviter, "", invitees, data);
                    }
                });
            }
            scheduleTimeout(inv);
            return id;
        }
    }

    /** The server side: a peer accepts/rejects the app user's invite, or cancels their own. */
    static boolean answerByPeer(String action, String inviteID, String actor, String data) {
        synchronized (LOCK) {
            checkProcess();
            Invitation inv = inviteID == null ? null : invitations.get(inviteID);
            if (inv == null || !"pending".equals(inv.state)) {
                return false;
            }
            String self = loginUser;
            if (IMDelivery.Signal.CANCEL.equals(action)) {
                String who = isEmpty(actor) ? inv.inviter : actor;
                if (!who.equals(inv.inviter)) {
                    return false;
                }
                inv.state = action;
                signal(action, inv, who, data, null);
                if (self != null && inv.invitees.contains(self)) {
                    post(() -> {
                        for (V2TIMSignalingListener l : signalingListeners) {
                            l.onInvitationCancelled(inviteID, who, data);
                        }
                    });
                }
                return true;
            }
            String who = isEmpty(actor) ? inv.invitees.get(0) : actor;
            if (!inv.invitees.contains(who)) {
                return false;
            }
            inv.state = action;
            signal(action, inv, who, data, null);
            if (self != null && self.equals(inv.inviter)) {
                boolean accept = IMDelivery.Signal.ACCEPT.equals(action);
                post(() -> {
                    for (V2TIMSignalingListener l : signalingListeners) {
                        if (accept) {
                            l.onInviteeAccepted(inviteID, who, data);
                        } else {
                            l.onInviteeRejected(inviteID, who, data);
                        }
                    }
                });
            }
            return true;
        }
    }

    // ---- files ----

    private static ExecutorService io;

    private static synchronized ExecutorService io() {
        if (io == null) {
            io = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "V2TIM-stand-in-download");
                t.setDaemon(true);
                return t;
            });
        }
        return io;
    }

    /**
     * Copies a message's file (a local path or file:// URL) to path; any other URL goes through
     * the server side's FileFetcher (IMDelivery.setFileFetcher), on a background thread.
     */
    static void download(String source, String path, V2TIMDownloadCallback cb) {
        if (isEmpty(source) || isEmpty(path)) {
            if (cb != null) {
                post(() -> cb.onError(ERR_INVALID_PARAMETERS, "nothing to download"));
            }
            return;
        }
        String local = source.startsWith("file://") ? source.substring("file://".length()) : source;
        if (new File(local).isFile()) {
            copy(() -> Files.readAllBytes(new File(local).toPath()), path, cb);
            return;
        }
        IMDelivery.FileFetcher fetcher = fileFetcher;
        if (fetcher == null) {
            if (cb != null) {
                post(() -> cb.onError(ERR_IO_OPERATION_FAILED, "file not found: " + source));
            }
            return;
        }
        io().execute(() -> copy(() -> fetcher.fetch(source), path, cb));
    }

    private interface Bytes {
        byte[] get() throws IOException;
    }

    private static void copy(Bytes bytes, String path, V2TIMDownloadCallback cb) {
        try {
            byte[] data = bytes.get();
            if (data == null) {
                throw new FileNotFoundException(path);
            }
            File out = new File(path);
            File dir = out.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            Files.write(out.toPath(), data);
            if (cb != null) {
                long n = data.length;
                post(() -> {
                    // One progress call with the full size, just before success; the real SDK
                    // reports download progress as bytes arrive.
                    cb.onProgress(new V2TIMElem.V2ProgressInfo(n, n));
                    cb.onSuccess();
                });
            }
        } catch (IOException | RuntimeException e) {
            if (cb != null) {
                String desc = String.valueOf(e.getMessage());
                post(() -> cb.onError(ERR_IO_OPERATION_FAILED, desc));
            }
        }
    }
}
