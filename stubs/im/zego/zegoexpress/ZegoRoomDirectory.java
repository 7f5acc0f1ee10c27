// Stand-in (not the vendor's code): the SERVER SIDE of the stand-in for the ZEGO Express SDK. It is
// no class of the real SDK and the app never calls it. It plays the ZEGO room server: it keeps the
// rooms of this process (their users and published streams) and tells every engine in a room what
// the others do. Two engines in one process that log into the same room see each other; tests and
// the replacement server can also add a remote peer with the hooks below (addPeer, publishPeer...).
// No network, no media: a "stream" is only its id. Thread-safe; the engines' callbacks run on the
// main looper.
package im.zego.zegoexpress;

import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ZegoRoomDirectory {
    /** Error code of a login into a room that already holds maxMemberCount users. */
    public static final int ERROR_ROOM_FULL = 1002034;

    private ZegoRoomDirectory() {
    }

    /** One user in a room: an engine of this process, or a remote peer (engine == null). */
    static final class Member {
        final ZegoUser user;
        final ZegoExpressEngine engine;
        final boolean notifyUsers;
        String streamID;
        boolean cameraOn = true;
        ZegoStreamQualityLevel quality = ZegoStreamQualityLevel.GOOD;

        Member(ZegoUser user, ZegoExpressEngine engine, boolean notifyUsers) {
            this.user = user;
            this.engine = engine;
            this.notifyUsers = notifyUsers;
        }
    }

    private static final Map<String, Map<String, Member>> ROOMS = new LinkedHashMap<>();

    // ---- called by the engines ----

    /** Returns 0, or ERROR_ROOM_FULL. On success the newcomer learns the room, the others the newcomer. */
    static synchronized int join(String roomID, ZegoUser user, ZegoExpressEngine engine, boolean notifyUsers, int maxMembers) {
        Map<String, Member> room = ROOMS.get(roomID);
        if (room == null) {
            room = new LinkedHashMap<>();
            ROOMS.put(roomID, room);
        }
        Member old = room.get(user.userID);
        if (old == null && maxMembers > 0 && room.size() >= maxMembers) {
            return ERROR_ROOM_FULL;
        }
        if (old != null) {
            leave(roomID, user.userID, false);
            room = ROOMS.get(roomID);
            if (room == null) {
                room = new LinkedHashMap<>();
                ROOMS.put(roomID, room);
            }
        }
        Member me = new Member(user, engine, notifyUsers);
        ArrayList<ZegoUser> present = new ArrayList<>();
        ArrayList<ZegoStream> streams = new ArrayList<>();
        for (Member m : room.values()) {
            present.add(m.user);
            if (m.streamID != null) {
                streams.add(new ZegoStream(m.user, m.streamID));
            }
        }
        room.put(user.userID, me);
        if (engine != null) {
            engine.roomJoined(roomID, present, streams, notifyUsers);
        }
        ArrayList<ZegoUser> added = new ArrayList<>();
        added.add(user);
        for (Member m : room.values()) {
            if (m != me && m.engine != null && m.notifyUsers) {
                m.engine.usersChanged(roomID, ZegoUpdateType.ADD, added);
            }
        }
        return 0;
    }

    /** Removes the user (and its stream) from the room and tells the others. */
    static synchronized void leave(String roomID, String userID, boolean kicked) {
        Map<String, Member> room = ROOMS.get(roomID);
        if (room == null) {
            return;
        }
        Member me = room.get(userID);
        if (me == null) {
            return;
        }
        if (me.streamID != null) {
            unpublish(roomID, userID);
        }
        room.remove(userID);
        if (kicked && me.engine != null) {
            me.engine.kickedOut(roomID);
        }
        ArrayList<ZegoUser> gone = new ArrayList<>();
        gone.add(me.user);
        for (Member m : room.values()) {
            if (m.engine != null && m.notifyUsers) {
                m.engine.usersChanged(roomID, ZegoUpdateType.DELETE, gone);
            }
        }
        if (room.isEmpty()) {
            ROOMS.remove(roomID);
        }
    }

    /** Registers the user's stream and tells the others (their players that wait for it start). */
    static synchronized boolean publish(String roomID, String userID, String streamID) {
        Member me = member(roomID, userID);
        if (me == null) {
            return false;
        }
        if (streamID.equals(me.streamID)) {
            return true;
        }
        if (me.streamID != null) {
            unpublish(roomID, userID);
        }
        me.streamID = streamID;
        ArrayList<ZegoStream> added = new ArrayList<>();
        added.add(new ZegoStream(me.user, streamID));
        for (Member m : ROOMS.get(roomID).values()) {
            if (m != me && m.engine != null) {
                m.engine.streamsChanged(roomID, ZegoUpdateType.ADD, added);
            }
        }
        return true;
    }

    static synchronized void unpublish(String roomID, String userID) {
        Member me = member(roomID, userID);
        if (me == null || me.streamID == null) {
            return;
        }
        ArrayList<ZegoStream> removed = new ArrayList<>();
        removed.add(new ZegoStream(me.user, me.streamID));
        me.streamID = null;
        for (Member m : ROOMS.get(roomID).values()) {
            if (m != me && m.engine != null) {
                m.engine.streamsChanged(roomID, ZegoUpdateType.DELETE, removed);
            }
        }
    }

    /** The publisher of streamID in the room, or null when nobody publishes it. */
    static synchronized Member publisher(String roomID, String streamID) {
        Map<String, Member> room = ROOMS.get(roomID);
        if (room == null || streamID == null) {
            return null;
        }
        for (Member m : room.values()) {
            if (streamID.equals(m.streamID)) {
                return m;
            }
        }
        return null;
    }

    /** The publisher's camera changed (enableCamera / mutePublishStreamVideo): players are told. */
    static synchronized void cameraChanged(String roomID, String userID, boolean on) {
        Member me = member(roomID, userID);
        if (me == null) {
            return;
        }
        me.cameraOn = on;
        if (me.streamID == null) {
            return;
        }
        ZegoRemoteDeviceState state = on ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.DISABLE;
        for (Member m : ROOMS.get(roomID).values()) {
            if (m != me && m.engine != null && m.engine.isPlaying(me.streamID)) {
                m.engine.remoteCameraChanged(me.streamID, state);
            }
        }
    }

    /** Network quality of the other users in the room, as the engine of userID sees it. */
    static synchronized Map<String, ZegoStreamQualityLevel> peerQualities(String roomID, String userID) {
        Map<String, ZegoStreamQualityLevel> out = new LinkedHashMap<>();
        Map<String, Member> room = ROOMS.get(roomID);
        if (room != null) {
            for (Member m : room.values()) {
                if (!m.user.userID.equals(userID) && m.streamID != null) {
                    out.put(m.user.userID, m.quality);
                }
            }
        }
        return out;
    }

    static synchronized ZegoStreamQualityLevel quality(String roomID, String userID) {
        Member me = member(roomID, userID);
        return me == null ? ZegoStreamQualityLevel.UNKNOWN : me.quality;
    }

    private static Member member(String roomID, String userID) {
        Map<String, Member> room = ROOMS.get(roomID);
        return room == null ? null : room.get(userID);
    }

    // ---- hooks for tests and the replacement server (the "other side") ----

    /** A remote user (not an engine of this process) enters the room. Returns 0 or ERROR_ROOM_FULL. */
    public static int addPeer(String roomID, String userID) {
        return join(roomID, new ZegoUser(userID), null, false, 0);
    }

    /** The remote user publishes streamID in the room. */
    public static boolean publishPeer(String roomID, String userID, String streamID) {
        return publish(roomID, userID, streamID);
    }

    /** The remote user stops publishing. */
    public static void unpublishPeer(String roomID, String userID) {
        unpublish(roomID, userID);
    }

    /** The remote user turns its camera on or off. */
    public static void setPeerCamera(String roomID, String userID, boolean on) {
        cameraChanged(roomID, userID, on);
    }

    /** Sets the network quality the room reports for a user (remote peer or engine). */
    public static synchronized void setQuality(String roomID, String userID, ZegoStreamQualityLevel quality) {
        Member m = member(roomID, userID);
        if (m != null) {
            m.quality = quality;
        }
    }

    /** The remote user leaves the room. */
    public static void removePeer(String roomID, String userID) {
        leave(roomID, userID, false);
    }

    /** The server kicks a user (an engine's user gets KICK_OUT) out of the room. */
    public static void kickOut(String roomID, String userID) {
        leave(roomID, userID, true);
    }

    /** The server warns every engine in the room that its token expires in seconds. */
    public static synchronized void tokenWillExpire(String roomID, int seconds) {
        Map<String, Member> room = ROOMS.get(roomID);
        if (room == null) {
            return;
        }
        for (Member m : room.values()) {
            if (m.engine != null) {
                m.engine.tokenWillExpire(roomID, seconds);
            }
        }
    }

    /** The ids of the users in the room, in join order. */
    public static synchronized List<String> users(String roomID) {
        List<String> out = new ArrayList<>();
        Map<String, Member> room = ROOMS.get(roomID);
        if (room != null) {
            out.addAll(room.keySet());
        }
        return out;
    }

    /** The ids of the streams published in the room. */
    public static synchronized List<String> streams(String roomID) {
        List<String> out = new ArrayList<>();
        Map<String, Member> room = ROOMS.get(roomID);
        if (room != null) {
            for (Member m : room.values()) {
                if (m.streamID != null) {
                    out.add(m.streamID);
                }
            }
        }
        return out;
    }

    /** Empties every room (between tests). */
    public static synchronized void reset() {
        ROOMS.clear();
    }

}
