// Stand-in (not the vendor's code) for the Tencent IM SDK class
// com.tencent.imsdk.v2.V2TIMFriendshipManager: the logged-in user's blacklist, kept in the
// stand-in's store. Messages and invitations from a blacklisted user are not delivered.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void addToBlackList(List<String> userIDList,
                               V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList,
                                    V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, false, callback);
    }

    private static void change(List<String> userIDList, boolean add,
                               V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        synchronized (IMCore.LOCK) {
            IMCore.checkProcess();
            IMCore.Account acc = IMCore.current();
            if (acc == null) {
                IMCore.fail(callback, IMCore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (userIDList == null || userIDList.isEmpty()) {
                IMCore.fail(callback, IMCore.ERR_INVALID_PARAMETERS, "no userIDs");
                return;
            }
            List<V2TIMFriendOperationResult> results = new ArrayList<>();
            for (String id : userIDList) {
                if (IMCore.isEmpty(id)) {
                    results.add(new V2TIMFriendOperationResult(id, IMCore.ERR_INVALID_PARAMETERS, "empty userID"));
                    continue;
                }
                if (add) {
                    acc.blackList.add(id);
                } else {
                    acc.blackList.remove(id);
                }
                results.add(new V2TIMFriendOperationResult(id, 0, ""));
            }
            IMCore.ok(callback, results);
        }
    }
}
