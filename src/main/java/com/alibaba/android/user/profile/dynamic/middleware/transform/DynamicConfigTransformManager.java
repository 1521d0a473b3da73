/*
 * Turns the dynamic UI JSON of a user profile extension into the container structure used by the
 * dynamic framework, then installs that structure. preUpdateConfig checks its input and runs
 * doTransform. doTransform parses the first component's fields into one container with one slot,
 * then clears the containers under TAG and sets the new ones. Each field is handed to a parser
 * found by its type and version, and the parser's callback adds the item to the slot. The
 * component's "data" object is passed back to the caller as extra data. Change listeners are
 * registered and removed by container id, and are filtered to the one slot.
 */
package com.alibaba.android.user.profile.dynamic.middleware.transform;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.rimet.extension.dynamic.OnExtensionChangedListener;
import com.alibaba.android.user.profile.dynamic.middleware.parser.IDynamicFieldParser;
import com.alibaba.android.user.profile.dynamic.middleware.parser.IFieldParseCallback;
import com.alibaba.android.user.profile.dynamic.repository.model.DynamicExtraData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.DynamicContainer;
import unnamed.DynamicConfigItem;
import unnamed.DynamicContainerManager;
import unnamed.DynamicFieldParserCallbackAdapter;
import unnamed.DynamicFieldParserRegistry;
import unnamed.DynamicProfileState;
import unnamed.DynamicSlot;
import unnamed.ErrorLogger;

/**
 * 动态化结构转动态容器结构
 */
public class DynamicConfigTransformManager implements Serializable {

    /**
     * 动态读点使用的 TAG
     */
    private static final String TAG = "profile_dynamic_extension_point";
    /**
     * 动态读点使用的容器 ID
     */
    private static final String DYNAMIC_CONTAINER_ID = "user_profile_dynamic";
    /**
     * 个人资料扩展卡片，动态读点使用的 SLOT ID
     */
    private static final String DYNAMIC_SLOT_ID = "profile_user_orgInfo_items";

    /**
     * JSON Key
     */
    private static final String JSON_KEY_COMPONENTS = "components";
    private static final String JSON_KEY_FIELDS     = "fields";
    private static final String JSON_KEY_EXTRA_DATA = "data";
    private static final String JSON_KEY_TYPE       = "type";
    private static final String JSON_KEY_ID         = "id";
    private static final String JSON_KEY_VERSION    = "version";

    /**
     * 单例
     */
    private static volatile DynamicConfigTransformManager mInstance;

    private DynamicConfigTransformManager() {
    }

    public static DynamicConfigTransformManager getInstance() {
        if (mInstance == null) {
            synchronized (DynamicConfigTransformManager.class) {
                if (mInstance == null) {
                    mInstance = new DynamicConfigTransformManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 监听动态配置改变
     */
    public void registerDynamicConfigChangeListener(final OnExtensionChangedListener listener) {
        // The wrapper forwards only changes for the org-info slot, so the caller's listener never
        // sees other slot ids.
        DynamicContainerManager.getInstance()
                .registerListener(DYNAMIC_CONTAINER_ID,
                        DYNAMIC_SLOT_ID,
                        new OnExtensionChangedListener() {
                            @Override
                            public void onConfigChanged(String slotId) {
                                if (null != listener && TextUtils.equals(slotId, DYNAMIC_SLOT_ID)) {
                                    listener.onConfigChanged(slotId);
                                }
                            }
                        });
    }

    /**
     * 卸载监听
     */
    public void unregisterDynamicConfigChangeListener() {
        // Removal is by container id only, not by listener instance.
        DynamicContainerManager.getInstance()
                .unregisterListener(DYNAMIC_CONTAINER_ID);
    }

    /**
     * 更新动态配置数据
     *
     * @param dynamicConfigsJson 动态配置数据JSON，用于转动态容器结构
     */
    private void doTransform(String dynamicConfigsJson, TransformCallback callback) {
        // The reset runs even when the transform fails; an empty map then clears any containers
        // already installed under TAG.
        Map<String, DynamicContainer> dynamicContainers = transformToContainer(dynamicConfigsJson, callback);
        resetContainerConfigs(dynamicContainers);
    }

    /**
     * 更新动态配置前的预处理，转动态容器结构
     *
     * @param userProfileExtension 动态配置数据
     */
    public void preUpdateConfig(UserProfileExtensionObject userProfileExtension, final DynamicProfileState state) {
        // Both arguments are required, because the callback writes its result into state.
        if (null == userProfileExtension || null == state) {
            return;
        }

        // An empty dynamicUI leaves the installed containers as they are, since doTransform is
        // never reached.
        if (TextUtils.isEmpty(userProfileExtension.dynamicUI)) {
            return;
        }

        doTransform(userProfileExtension.dynamicUI, new TransformCallback() {
            @Override
            public void onSuccess(DynamicExtraData extraData) {
                // state.extraData is replaced only on success with data, so a failed transform
                // keeps the previous extra data.
                if (null != extraData) {
                    state.extraData = extraData;
                    AnalyticsTracker.track("dynamic_config_transform", true, null, null);
                }
            }

            @Override
            public void onException(String code, String msg) {
                ErrorLogger.log("DynamicConfigsTransformer", "code: " + code, " , msg: " + msg);
                AnalyticsTracker.track("dynamic_config_transform", false, code, msg);
            }
        });
    }

    /**
     * JSON 数据转成容器结构
     *
     * @param dynamicConfigJson 动态 JSON
     * @return 动态结构容器
     */
    private Map<String, DynamicContainer> transformToContainer(String dynamicConfigJson, TransformCallback callback) {
        // This map is returned on every path, empty on early failures, so the caller never gets
        // null.
        Map<String, DynamicContainer> dynamicContainers = new HashMap<String, DynamicContainer>();

        if (null == dynamicConfigJson || TextUtils.isEmpty(dynamicConfigJson)) {
            callback.onException("2000", "dynamicJson is empty");
            return dynamicContainers;
        }

        try {
            JSONObject root = new JSONObject(dynamicConfigJson);
            JSONArray componentsJsonArray = root.optJSONArray(JSON_KEY_COMPONENTS);
            if (null == componentsJsonArray || componentsJsonArray.length() <= 0) {
                callback.onException("2001", "componentsJsonArray is empty");
                return dynamicContainers;
            }

            // Only the first component is read; any later components are ignored.
            JSONObject componentJsonObject = componentsJsonArray.getJSONObject(0);
            JSONArray fieldJsonArray = componentJsonObject.optJSONArray(JSON_KEY_FIELDS);
            if (null == fieldJsonArray || fieldJsonArray.length() <= 0) {
                callback.onException("2002", "fieldJsonArray is empty");
                return dynamicContainers;
            }

            // A new container is built on each call, so results from an earlier transform never
            // carry over.
            final DynamicContainer dynamicContainer = new DynamicContainer(DYNAMIC_CONTAINER_ID);
            DynamicSlot dynamicSlot = dynamicContainer.slots.get(DYNAMIC_SLOT_ID);
            if (null == dynamicSlot) {
                dynamicSlot = new DynamicSlot(DYNAMIC_SLOT_ID);
                dynamicContainer.slots.put(DYNAMIC_SLOT_ID, dynamicSlot);
            }

            for (int i = 0; i < fieldJsonArray.length(); i++) {
                final DynamicSlot slotRef = dynamicSlot;

                JSONObject fieldJsonObject = fieldJsonArray.getJSONObject(i);
                // getString throws when "type" is absent, which ends the whole loop and goes to
                // the JSONException handler, not just this field.
                String type = fieldJsonObject.getString(JSON_KEY_TYPE);
                if (TextUtils.isEmpty(type)) {
                    ErrorLogger.log("DynamicFieldsParser",
                            "DynamicConfigTransformManager must params is empty -> ", "type: " + type);
                    continue;
                }

                // For "DTExtPointItem" the id is folded into the type; for example, id "abc" turns
                // the type into "DTExtPointItem_abc".
                boolean isTypeNeedLinkId = !TextUtils.isEmpty(type)
                        && TextUtils.equals("DTExtPointItem", type);
                if (isTypeNeedLinkId) {
                    String linkKey = fieldJsonObject.optString(JSON_KEY_ID);
                    if (TextUtils.isEmpty(linkKey)) {
                        ErrorLogger.log("DynamicFieldsParser",
                                "DynamicConfigTransformManager must params is empty -> ", "type: " + type);
                        continue;
                    }

                    type = String.format("%s_%s", type, linkKey);
                }

                String version = fieldJsonObject.optString(JSON_KEY_VERSION);
                // A field without a version is skipped with no log, and it lowers the item count
                // checked after the loop.
                if (TextUtils.isEmpty(version)) {
                    continue;
                }

                // The parser lookup key is type and version joined; for example, type "text" and
                // version "2" give "text_2".
                String fieldKey = String.format("%s_%s", type, version);
                // The loop index keeps item keys unique when two fields share a type and version;
                // the field at index 3 above gets "text_2&3".
                final String itemKey = fieldKey + "&" + i;

                final DynamicFieldParserRegistry parserRegistry = DynamicFieldParserRegistry.getInstance();
                IFieldParseCallback callbackAdapter = new IFieldParseCallback() {

                    @Override
                    public void onSuccess(Map<String, String> params) {
                        DynamicConfigItem dynamicConfigItem = new DynamicConfigItem(itemKey, fieldKey);
                        dynamicConfigItem.params.putAll(params);

                        // Items are added only when the parser reports success, so the slot can
                        // hold fewer items than there are fields.
                        slotRef.items.add(dynamicConfigItem);

                    }

                    @Override
                    public void onException(String code, String msg) {
                        ErrorLogger.log("DynamicFieldsParser", code, msg);
                        AnalyticsTracker.track("DynamicFieldsParser", false, code, msg);
                    }
                };
                HashMap<String, String> params = new HashMap<String, String>();

                boolean isValidParams = !TextUtils.isEmpty(fieldKey) && null != fieldJsonObject;
                if (!isValidParams) {
                    callbackAdapter.onException("1000", "type invalid or json empty");
                    continue;
                }

                // Parsers come from a static map keyed by fieldKey; a field whose type and version
                // have no entry is logged and skipped.
                IDynamicFieldParser parser = DynamicFieldParserRegistry.parsers.get(fieldKey);
                if (null == parser) {
                    callbackAdapter.onException("1001", "not found: " + fieldKey + " mapping parser");
                    continue;
                }

                parser.parse(
                        fieldJsonObject,
                        new DynamicFieldParserCallbackAdapter(parserRegistry, callbackAdapter, params));
            }

            // Parse success is reported only when the slot holds one item for every field entry.
            if (dynamicSlot.items.size() == fieldJsonArray.length()) {
                AnalyticsTracker.track("dynamic_json_parse", true, null, null);
            }

            // The container is kept even when the extra data below is missing, so the parsed items
            // are still installed.
            dynamicContainers.put(DYNAMIC_CONTAINER_ID, dynamicContainer);

            // 字段解析完成，解析附加数据块
            JSONObject extraDataJsonObject = componentJsonObject.optJSONObject(JSON_KEY_EXTRA_DATA);
            // Missing "data" is reported as error 2003, but the containers are still returned and
            // installed.
            if (null == extraDataJsonObject) {
                callback.onException("2003", "extra data is null");
                return dynamicContainers;
            }

            DynamicExtraData dynamicExtraData = new DynamicExtraData();
            dynamicExtraData.extraDataJSONObject = extraDataJsonObject;
            callback.onSuccess(dynamicExtraData);
        } catch (JSONException e) {
            // The exception message is used as both code and message; the map is empty if the
            // error came before the container was stored.
            callback.onException(e.getMessage(), e.getMessage());
            e.printStackTrace();
        }

        return dynamicContainers;
    }

    /**
     * 动态结构设置到动态框架
     *
     * @param containers 动态框架配置容器{@link DynamicContainer}
     */
    private void resetContainerConfigs(Map<String, DynamicContainer> containers) {
        // Clearing first makes this a full replace of everything under TAG, not a merge with what
        // was there before.
        DynamicContainerManager.getInstance().clearContainer(TAG);
        DynamicContainerManager.getInstance().setContainers(TAG, containers.values());
    }
}
