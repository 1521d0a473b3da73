/*
 * Builds one heartbeat event from the live status, the caller's result string, memory figures and
 * preset video bitrate and frame rate, then sends it through the given holmes worker. The presets
 * are parsed from the live session's MCS config and cached in fields.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.live.business.holmes.IHolmesWorker;
import com.alibaba.android.mcslive.ILiveSession;
import com.alibaba.doraemon.utils.MemoryUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description：直播心跳数据统一上报
 */
public final class LiveHeartbeatReporter {
    private int presetBitrate;
    private int presetFps;

    private ILiveSession liveSession;

    public LiveHeartbeatReporter(ILiveSession liveSession) {
        this.liveSession = liveSession;
    }

    public final void reportHeartBeat(final IHolmesWorker holmes, final String flowId, final String data, final boolean isLiving) {
        if (holmes == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("status", isLiving?"Living":"EndLive");
        params.put("result",data);

        // memory
        long[] memInfo = MemoryUtil.getMemInfo();
        long memSize = memInfo[0];
        // Example: mem info {8000, 1000, 500, 1500} gives memory_size 8000 and memory_usage 8000 -
        // 3000 = 5000.
        long memoryUsage = memInfo[0] - (memInfo[1] + memInfo[2] + memInfo[3]);
        // CPU usage is always sent as "0".
        params.put("sys_cpu_usage", "0");
        params.put("memory_size", String.valueOf(memSize));
        params.put("memory_usage", String.valueOf(memoryUsage));

        // Parsed lazily; while both presets stay 0, the parse runs again on every heartbeat.
        if (presetBitrate == 0 && presetFps == 0) {
            if (liveSession != null && !TextUtils.isEmpty(liveSession.getMcsConfig())) {
                try {
                    JSONObject mcsJson = new JSONObject(liveSession.getMcsConfig());
                    // optString and then re-parsing accepts each nested value either as a JSON
                    // object or as a string holding JSON.
                    String publishConfig = mcsJson.optString("publishConfig");
                    if (!TextUtils.isEmpty(publishConfig)) {
                        String camera = new JSONObject(publishConfig).optString("camera");
                        if (!TextUtils.isEmpty(camera)) {
                            JSONObject cameraObj = new JSONObject(camera);
                            presetBitrate = cameraObj.optInt("maxBitrate");
                            JSONArray parameterArray = cameraObj.optJSONArray("parameters");
                            if (parameterArray != null && parameterArray.length() > 0) {
                                // Only the first parameters entry supplies the frame rate.
                                JSONObject parameterObj = parameterArray.getJSONObject(0);
                                if (parameterObj != null) {
                                    presetFps = parameterObj.optInt("framerate");
                                }
                            }
                        }
                    }
                }catch (Exception e) {
                    //ignore
                }
            }
        }

        params.put("preset_v_bitrate", String.valueOf(presetBitrate));
        params.put("preset_v_fps", String.valueOf(presetFps));

        // Sent as event heart_beat of flowId; BaseHolmesWorker.onEvent drops it unless that flow
        // has begun.
        holmes.onEvent(flowId, "heart_beat", params);
    }
}
