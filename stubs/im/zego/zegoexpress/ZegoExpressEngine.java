// Stand-in (not the vendor's code) for the ZEGO Express SDK's engine: a plain engine with no native
// code, no network and no media. It keeps the state the app sets (camera, microphone, speaker,
// preview, video config, custom capture) and plays the room through ZegoRoomDirectory (the
// stand-in's server side): loginRoom succeeds (LOGINED) unless the room is full, publishing and
// playing report their states, and other users in the same room (another engine of this process
// or a peer added through ZegoRoomDirectory) make onRoomUserUpdate/onRoomStreamUpdate fire. Every
// event handler callback runs on the main looper. Network quality is reported GOOD every 3 s while
// in a room (ZegoRoomDirectory.setQuality changes it).
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoCustomVideoCaptureHandler;
import im.zego.zegoexpress.callback.IZegoCustomVideoProcessHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBarrageMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoCapturePipelineScaleMode;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoCustomVideoProcessConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoLogConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ZegoExpressEngine {
    /** Error code of publishing or a room call made while not logged into a room. */
    public static final int ERROR_NOT_IN_ROOM = 1002001;
    private static final long QUALITY_PERIOD_MS = 3000L;

    private static ZegoLogConfig logConfig;
    private static ZegoExpressEngine current;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ZegoEngineProfile profile;
    private volatile IZegoEventHandler handler;

    private String roomID;
    private ZegoUser user;
    private String token = "";
    private ZegoScenario scenario;
    private String publishingStreamID;
    private final Map<String, ZegoCanvas> playing = new LinkedHashMap<>();
    private ZegoCanvas previewCanvas;
    private boolean previewing;
    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private boolean microphoneMuted;
    private boolean speakerRoute;
    private boolean aecEnabled;
    private ZegoAECMode aecMode = ZegoAECMode.AGGRESSIVE;
    private boolean hardwareEncoder;
    private boolean videoMuted;
    private ZegoVideoConfig videoConfig = new ZegoVideoConfig();
    private ZegoVideoMirrorMode mirrorMode = ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR;
    private ZegoCapturePipelineScaleMode scaleMode = ZegoCapturePipelineScaleMode.PRE;
    private boolean customCapture;
    private IZegoCustomVideoCaptureHandler captureHandler;
    private boolean customProcessing;
    private IZegoCustomVideoProcessHandler processHandler;
    private boolean capturing;
    private long framesSent;
    private final Runnable qualityTick = new Runnable() {
        @Override
        public void run() {
            reportQuality();
        }
    };

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler handler) {
        this.profile = profile;
        this.handler = handler;
        this.scenario = profile == null ? ZegoScenario.DEFAULT : profile.scenario;
    }

    // ---- static ----

    /** Builds an engine; the latest one is the one destroyEngine destroys. */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        current = new ZegoExpressEngine(profile, eventHandler);
        return current;
    }

    /** Leaves the rooms of the latest engine and forgets it. */
    public static void destroyEngine(final IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngine engine;
        synchronized (ZegoExpressEngine.class) {
            engine = current;
            current = null;
        }
        if (engine != null) {
            engine.logoutRoom();
            engine.handler = null;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onDestroyCompletion();
                }
            });
        }
    }

    /** The latest engine built by createEngine, or null. */
    public static synchronized ZegoExpressEngine getEngine() {
        return current;
    }

    /** Kept only; the stand-in writes no log. */
    public static void setLogConfig(ZegoLogConfig config) {
        logConfig = config;
    }

    // ---- room ----

    public void setEventHandler(IZegoEventHandler eventHandler) {
        handler = eventHandler;
    }

    public void setRoomScenario(ZegoScenario scenario) {
        this.scenario = scenario;
    }

    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, new ZegoRoomConfig());
    }

    public void loginRoom(final String roomID, ZegoUser user, ZegoRoomConfig config) {
        if (this.roomID != null) {
            logoutRoom();
        }
        final ZegoRoomConfig cfg = config == null ? new ZegoRoomConfig() : config;
        this.token = cfg.token == null ? "" : cfg.token;
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, new JSONObject());
            }
        });
        this.roomID = roomID;
        this.user = user;
        final int code = ZegoRoomDirectory.join(roomID, user, this, cfg.isUserStatusNotify, cfg.maxMemberCount);
        if (code != 0) {
            this.roomID = null;
            this.user = null;
            post(new Event() {
                @Override
                public void fire(IZegoEventHandler h) {
                    h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGIN_FAILED, code, new JSONObject());
                }
            });
            return;
        }
        ZegoRoomDirectory.cameraChanged(roomID, user.userID, cameraEnabled && !videoMuted);
        main.removeCallbacks(qualityTick);
        main.postDelayed(qualityTick, QUALITY_PERIOD_MS);
    }

    /** Leaves the room the engine is in (the stand-in holds one room at a time). */
    public void logoutRoom() {
        if (roomID != null) {
            logoutRoom(roomID);
        }
    }

    public void logoutRoom(final String roomID) {
        if (roomID == null || !roomID.equals(this.roomID)) {
            return;
        }
        stopPublishingStream();
        for (String streamID : new ArrayList<>(playing.keySet())) {
            stopPlayingStream(streamID);
        }
        ZegoRoomDirectory.leave(roomID, user.userID, false);
        this.roomID = null;
        this.user = null;
        main.removeCallbacks(qualityTick);
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT, 0, new JSONObject());
            }
        });
    }

    /** Keeps the new token (the stand-in checks no token). */
    public void renewToken(String roomID, String token) {
        if (roomID != null && roomID.equals(this.roomID)) {
            this.token = token == null ? "" : token;
        }
    }

    /**
     * Only reports the result and a random message id to the sender, and the message reaches no
     * other user in the room, whereas ZEGO Express delivers it to the room's other users through
     * onIMRecvBarrageMessage.
     */
    public void sendBarrageMessage(String roomID, String message, final IZegoIMSendBarrageMessageCallback callback) {
        final int code = roomID != null && roomID.equals(this.roomID) ? 0 : ERROR_NOT_IN_ROOM;
        if (callback != null) {
            final String id = code == 0 ? UUID.randomUUID().toString() : "";
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onIMSendBarrageMessageResult(code, id);
                }
            });
        }
    }

    /**
     * Only reports the result to the sender, and the command reaches no one in toUserList, whereas
     * ZEGO Express delivers it to those users through onIMRecvCustomCommand.
     */
    public void sendCustomCommand(String roomID, String command, ArrayList<ZegoUser> toUserList, final IZegoIMSendCustomCommandCallback callback) {
        final int code = roomID != null && roomID.equals(this.roomID) ? 0 : ERROR_NOT_IN_ROOM;
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onIMSendCustomCommandResult(code);
                }
            });
        }
    }

    // ---- publish / play ----

    public void startPublishingStream(String streamID) {
        startPublishingStream(streamID, ZegoPublishChannel.MAIN);
    }

    /**
     * channel is ignored: the stream is registered the same way for every channel, whereas ZEGO
     * Express publishes it on the given channel.
     */
    public void startPublishingStream(final String streamID, ZegoPublishChannel channel) {
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject());
            }
        });
        if (roomID == null || !ZegoRoomDirectory.publish(roomID, user.userID, streamID)) {
            post(new Event() {
                @Override
                public void fire(IZegoEventHandler h) {
                    h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_NOT_IN_ROOM, new JSONObject());
                }
            });
            return;
        }
        publishingStreamID = streamID;
        updateCapture();
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject());
            }
        });
    }

    public void stopPublishingStream() {
        final String streamID = publishingStreamID;
        if (streamID == null) {
            return;
        }
        publishingStreamID = null;
        if (roomID != null) {
            ZegoRoomDirectory.unpublish(roomID, user.userID);
        }
        updateCapture();
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject());
            }
        });
    }

    /** Starts (or moves to another canvas) playing streamID; it plays once someone publishes it. */
    public void startPlayingStream(final String streamID, ZegoCanvas canvas) {
        boolean already = playing.containsKey(streamID);
        playing.put(streamID, canvas);
        if (already) {
            return;
        }
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject());
            }
        });
        if (roomID != null) {
            ZegoRoomDirectory.Member publisher = ZegoRoomDirectory.publisher(roomID, streamID);
            if (publisher != null) {
                startedPlaying(streamID, publisher.cameraOn);
            }
        }
    }

    public void stopPlayingStream(final String streamID) {
        if (playing.remove(streamID) == null) {
            return;
        }
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, new JSONObject());
            }
        });
    }

    // ---- devices ----

    public void startPreview(ZegoCanvas canvas) {
        previewCanvas = canvas;
        previewing = true;
        updateCapture();
    }

    public void startPreview() {
        startPreview(previewCanvas);
    }

    public void stopPreview() {
        previewing = false;
        updateCapture();
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
        cameraStateChanged();
    }

    public void mutePublishStreamVideo(boolean mute) {
        videoMuted = mute;
        cameraStateChanged();
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        speakerRoute = defaultToSpeaker;
    }

    public void enableAEC(boolean enable) {
        aecEnabled = enable;
    }

    public void setAECMode(ZegoAECMode mode) {
        aecMode = mode;
    }

    public void enableHardwareEncoder(boolean enable) {
        hardwareEncoder = enable;
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        videoConfig = config;
    }

    public ZegoVideoConfig getVideoConfig() {
        return videoConfig;
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
        mirrorMode = mode;
    }

    public void setCapturePipelineScaleMode(ZegoCapturePipelineScaleMode mode) {
        scaleMode = mode;
    }

    // ---- custom video ----

    public void enableCustomVideoCapture(boolean enable, ZegoCustomVideoCaptureConfig config, ZegoPublishChannel channel) {
        if (!enable) {
            setCapturing(false);
        }
        customCapture = enable;
        updateCapture();
    }

    public void setCustomVideoCaptureHandler(IZegoCustomVideoCaptureHandler handler) {
        captureHandler = handler;
    }

    /**
     * config is ignored, and the flag is read only when custom capture starts or stops, so the
     * process handler runs only together with custom capture. ZEGO Express takes the buffer type
     * from config and also runs processing on frames from its own camera capture.
     */
    public void enableCustomVideoProcessing(boolean enable, ZegoCustomVideoProcessConfig config) {
        customProcessing = enable;
    }

    public void setCustomVideoProcessHandler(IZegoCustomVideoProcessHandler handler) {
        processHandler = handler;
    }

    /** Takes a captured frame; the stand-in only counts it. */
    public void sendCustomVideoCaptureRawData(ByteBuffer data, int dataLength, ZegoVideoFrameParam params, long referenceTimeMillisecond) {
        if (capturing) {
            framesSent++;
        }
    }

    /** Takes a processed texture; the stand-in only counts it. */
    public void sendCustomVideoProcessedTextureData(int textureID, int width, int height, long referenceTimeMillisecond) {
        if (capturing) {
            framesSent++;
        }
    }

    // ---- state reads (stand-in only, for tests) ----

    public String getRoomID() {
        return roomID;
    }

    public String getToken() {
        return token;
    }

    public ZegoScenario getScenario() {
        return scenario;
    }

    public String getPublishingStreamID() {
        return publishingStreamID;
    }

    public boolean isPlaying(String streamID) {
        return playing.containsKey(streamID);
    }

    /** The view the preview shows in, or null. */
    public Object getPreviewView() {
        return previewCanvas == null ? null : previewCanvas.view;
    }

    /** The view streamID plays in, or null. */
    public Object getPlayingView(String streamID) {
        ZegoCanvas canvas = playing.get(streamID);
        return canvas == null ? null : canvas.view;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isSpeakerRoute() {
        return speakerRoute;
    }

    public boolean isCapturing() {
        return capturing;
    }

    public long getFramesSent() {
        return framesSent;
    }

    // ---- called by ZegoRoomDirectory (the stand-in's server side) ----

    void roomJoined(final String roomID, final ArrayList<ZegoUser> present, final ArrayList<ZegoStream> streams, boolean notifyUsers) {
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject());
            }
        });
        if (notifyUsers && !present.isEmpty()) {
            usersChanged(roomID, ZegoUpdateType.ADD, present);
        }
        if (!streams.isEmpty()) {
            streamsChanged(roomID, ZegoUpdateType.ADD, streams);
        }
    }

    void usersChanged(final String roomID, final ZegoUpdateType type, final ArrayList<ZegoUser> users) {
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onRoomUserUpdate(roomID, type, new ArrayList<>(users));
            }
        });
    }

    void streamsChanged(final String roomID, final ZegoUpdateType type, final ArrayList<ZegoStream> streams) {
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onRoomStreamUpdate(roomID, type, new ArrayList<>(streams), new JSONObject());
            }
        });
        for (ZegoStream s : streams) {
            if (!playing.containsKey(s.streamID)) {
                continue;
            }
            if (type == ZegoUpdateType.ADD) {
                ZegoRoomDirectory.Member publisher = ZegoRoomDirectory.publisher(roomID, s.streamID);
                startedPlaying(s.streamID, publisher == null || publisher.cameraOn);
            } else {
                final String streamID = s.streamID;
                post(new Event() {
                    @Override
                    public void fire(IZegoEventHandler h) {
                        h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, new JSONObject());
                    }
                });
            }
        }
    }

    void remoteCameraChanged(final String streamID, final ZegoRemoteDeviceState state) {
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onRemoteCameraStateUpdate(streamID, state);
            }
        });
    }

    void kickedOut(final String roomID) {
        stopPublishingStream();
        playing.clear();
        this.roomID = null;
        this.user = null;
        main.removeCallbacks(qualityTick);
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.KICK_OUT, 0, new JSONObject());
            }
        });
    }

    void tokenWillExpire(final String roomID, final int seconds) {
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onRoomTokenWillExpire(roomID, seconds);
            }
        });
    }

    // ---- inside ----

    private interface Event {
        void fire(IZegoEventHandler h);
    }

    /** Runs the event on the main looper with the handler set at that time. */
    private void post(final Event event) {
        main.post(new Runnable() {
            @Override
            public void run() {
                IZegoEventHandler h = handler;
                if (h != null) {
                    event.fire(h);
                }
            }
        });
    }

    private void startedPlaying(final String streamID, final boolean cameraOn) {
        post(new Event() {
            @Override
            public void fire(IZegoEventHandler h) {
                h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, new JSONObject());
                h.onRemoteCameraStateUpdate(streamID, cameraOn ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.DISABLE);
            }
        });
    }

    private void cameraStateChanged() {
        if (roomID != null) {
            ZegoRoomDirectory.cameraChanged(roomID, user.userID, cameraEnabled && !videoMuted);
        }
    }

    /** Custom capture runs while custom capture is on and the engine previews or publishes. */
    private void updateCapture() {
        setCapturing(customCapture && (previewing || publishingStreamID != null));
    }

    private void setCapturing(boolean on) {
        if (on == capturing) {
            return;
        }
        capturing = on;
        final IZegoCustomVideoCaptureHandler capture = captureHandler;
        final IZegoCustomVideoProcessHandler process = customProcessing ? processHandler : null;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (on) {
                    if (capture != null) {
                        capture.onStart(ZegoPublishChannel.MAIN);
                    }
                    if (process != null) {
                        process.onStart(ZegoPublishChannel.MAIN);
                    }
                } else {
                    if (process != null) {
                        process.onStop(ZegoPublishChannel.MAIN);
                    }
                    if (capture != null) {
                        capture.onStop(ZegoPublishChannel.MAIN);
                    }
                }
            }
        });
    }

    /** Own quality (userID "") and that of each publishing peer, then again in 3 s. */
    private void reportQuality() {
        final String room = roomID;
        if (room == null) {
            return;
        }
        final ZegoStreamQualityLevel mine = ZegoRoomDirectory.quality(room, user.userID);
        final Map<String, ZegoStreamQualityLevel> peers = ZegoRoomDirectory.peerQualities(room, user.userID);
        IZegoEventHandler h = handler;
        if (h != null) {
            h.onNetworkQuality("", mine, mine);
            for (Map.Entry<String, ZegoStreamQualityLevel> e : peers.entrySet()) {
                h.onNetworkQuality(e.getKey(), e.getValue(), e.getValue());
            }
        }
        main.postDelayed(qualityTick, QUALITY_PERIOD_MS);
    }
}
