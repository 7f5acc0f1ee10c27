// Stands in for Aliyun push's ReporterFactory (com.alibaba.sdk.android.push.register), which
// hands vendor push tokens to a reporter. A plain stand-in: it holds the reporter the app sets;
// with none set, getTokenReporter gives a default reporter that drops the token.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class ReporterFactory {
    public interface ITokenReporter {
        void reportToken(Context context, String channel, String extra, String token);
    }

    public interface ITokenReporterV2 extends ITokenReporter {
        void reportToken(Context context, String id, String channel, String extra, String token);
    }

    private static final ITokenReporter DEFAULT = (context, channel, extra, token) -> { };
    private static volatile ITokenReporter reporter;

    public static void setTokenReporter(ITokenReporter tokenReporter) {
        reporter = tokenReporter;
    }

    public static ITokenReporter getTokenReporter() {
        ITokenReporter current = reporter;
        return current != null ? current : DEFAULT;
    }
}
