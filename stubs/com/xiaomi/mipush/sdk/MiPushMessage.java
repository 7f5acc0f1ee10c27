// Stands in for Xiaomi push's MiPushMessage (com.xiaomi.mipush.sdk). A plain stand-in: the app
// passes it on without reading it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
}
