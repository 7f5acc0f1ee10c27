// Stand-in (not the vendor's code) for the Tencent IM SDK class
// com.tencent.imsdk.v2.V2TIMConversationManager: the logged-in user's conversations in the
// stand-in's in-memory store (IMCore): pages (pinned first, then the most recent), unread counts,
// clean unread, pin, delete and the conversation listener.
// A conversation ID is "c2c_" + the peer's userID; a bare userID is taken to mean that too.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            if (listener != null && !IMCore.convListeners.contains(listener)) {
                IMCore.convListeners.add(listener);
            }
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        IMCore.convListeners.remove(listener);
    }

    /** A page of count conversations from nextSeq (0 = the first page). */
    public void getConversationList(long nextSeq, int count,
                                    V2TIMValueCallback<V2TIMConversationResult> callback) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            IMCore.Account acc = IMCore.current();
            if (acc == null) {
                IMCore.fail(callback, IMCore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (count <= 0) {
                IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS, "count must be > 0");
                return;
            }
            List<IMCore.Conv> all = IMCore.sorted(acc);
            // Here nextSeq is only an offset into the pinned-then-recent list, clamped to 0..size:
            // with 20 conversations, nextSeq 25 gives start 20, end 20, an empty page marked
            // finished. The Tencent IM SDK treats nextSeq as a cursor taken from the previous
            // page's getNextSeq().
            int start = (int) Math.max(0, Math.min(nextSeq, all.size()));
            int end = Math.min(all.size(), start + count);
            List<V2TIMConversation> page = new ArrayList<>();
            for (IMCore.Conv c : all.subList(start, end)) {
                page.add(IMCore.snapshot(c));
            }
            IMCore.ok(callback, new V2TIMConversationResult(end, end >= all.size(), page));
        }
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            IMCore.Account acc = IMCore.current();
            if (acc == null) {
                IMCore.fail(callback, IMCore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            IMCore.Conv c = acc.convs.get(IMCore.normalizeConvID(conversationID));
            if (c == null) {
                IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS, "no such conversation: " + conversationID);
                return;
            }
            IMCore.ok(callback, IMCore.snapshot(c));
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            IMCore.Account acc = IMCore.current();
            if (acc == null) {
                IMCore.fail(callback, IMCore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            IMCore.ok(callback, IMCore.totalUnread(acc));
        }
    }

    /**
     * Clears the unread count of a conversation ("" = of all), sending read receipts to the peers.
     * The stand-in clears everything whatever cleanTimestamp/cleanSequence say.
     */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp,
                                                    long cleanSequence, V2TIMCallback callback) {
        IMCore.cleanUnread(conversationID, callback);
    }

    /** Deletes the conversation and its messages (nothing to delete is a success too). */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            IMCore.Account acc = IMCore.current();
            if (acc == null) {
                IMCore.fail(callback, IMCore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (IMCore.isEmpty(conversationID)) {
                IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS, "conversationID is empty");
                return;
            }
            String id = IMCore.normalizeConvID(conversationID);
            IMCore.Conv c = acc.convs.remove(id);
            IMCore.ok(callback);
            if (c != null) {
                List<String> ids = Collections.singletonList(id);
                IMCore.post(() -> {
                    for (V2TIMConversationListener l : IMCore.convListeners) {
                        l.onConversationDeleted(ids);
                    }
                });
                if (c.unread > 0) {
                    IMCore.postTotalUnread(IMCore.totalUnread(acc));
                }
            }
        }
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            IMCore.Account acc = IMCore.current();
            if (acc == null) {
                IMCore.fail(callback, IMCore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            IMCore.Conv c = acc.convs.get(IMCore.normalizeConvID(conversationID));
            if (c == null) {
                IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS, "no such conversation: " + conversationID);
                return;
            }
            c.pinned = isPinned;
            IMCore.ok(callback);
            IMCore.postConversations(false, Collections.singletonList(IMCore.snapshot(c)));
        }
    }
}
