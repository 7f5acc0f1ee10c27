/*
 * Holds one call signal's fields together with the JSON keys they are sent under, and clone gives
 * a copy whose invitee list is its own. The strings start empty, the list starts empty, offlineMsg
 * starts false and the ints start at 0.
 */
package callsignal;

import java.util.ArrayList;
import java.util.List;

/**
 * A call signal's payload; its keys are those of the JSON data sent with each IM signal.
 */
public class InviteData implements Cloneable {
    public static final String PROTOCOL_VERSION = "version";
    public static final String CALL_TYPE = "call_type";
    public static final String ROOM_ID = "room_id";
    public static final String CALL_TIME = "call_time";
    public static final String OFFLINE_MSG = "offline_msg";
    /** Present in a reject's data when the callee is on another call. */
    public static final String CODE_BUSY = "line_busy";

    public String inviteId = "";
    public String groupId = "";
    public List<String> invitees = new ArrayList<>();
    public String roomId = "";
    public int callType;
    public int signalType;
    public int version;
    public Boolean offlineMsg = Boolean.FALSE;
    public int callTime;

    @Override
    public Object clone() {
        try {
            // super.clone copies the fields shallowly, so the list is copied again on the next
            // line; a null list stays null. Strings and the Boolean cannot change, so sharing them
            // is harmless. Because the class is Cloneable, the catch is never reached.
            InviteData copy = (InviteData) super.clone();
            copy.invitees = invitees == null ? null : new ArrayList<>(invitees);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
