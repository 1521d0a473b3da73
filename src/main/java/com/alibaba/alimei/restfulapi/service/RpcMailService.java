/*
 * Declares the client-side contract for mail operations against the server. It covers syncing
 * folder mail lists, fetching single messages, changing flags, read state, folders and tags,
 * reporting spam, searching, push settings, revoking and saving drafts. Every operation takes its
 * inputs plus an RpcCallback typed to its result, and returns an RpcServiceTicket, so results
 * arrive through the callback rather than the return value. Int codes grouped in nested holder
 * classes give the accepted values for sync body support and search type, and the FLAG_ constants
 * name mail flag values. Several operations come as overload chains, where each later form adds
 * parameters to the earlier one.
 */
package com.alibaba.alimei.restfulapi.service;

import com.alibaba.alimei.restfulapi.data.Folder;
import com.alibaba.alimei.restfulapi.data.Mail;
import com.alibaba.alimei.restfulapi.request.data.SetPushFoldersRequestData;
import com.alibaba.alimei.restfulapi.response.data.ApproveActionResult;
import com.alibaba.alimei.restfulapi.response.data.CareOrderResult;
import com.alibaba.alimei.restfulapi.response.data.ConfigFeatureResult;
import com.alibaba.alimei.restfulapi.response.data.GetFolderPushSettingsResult;
import com.alibaba.alimei.restfulapi.response.data.GetMailgroupMembersResult;
import com.alibaba.alimei.restfulapi.response.data.MailAddrInfoResult;
import com.alibaba.alimei.restfulapi.response.data.MailReadListResult;
import com.alibaba.alimei.restfulapi.response.data.MailSearchResult;
import com.alibaba.alimei.restfulapi.response.data.ReportResult;
import com.alibaba.alimei.restfulapi.response.data.RevokeMailQueryResult;
import com.alibaba.alimei.restfulapi.response.data.RevokeResult;
import com.alibaba.alimei.restfulapi.response.data.SearchMailResult;
import com.alibaba.alimei.restfulapi.response.data.SetAsTodoResult;
import com.alibaba.alimei.restfulapi.response.data.SetFolderPushSettingsResult;
import com.alibaba.alimei.restfulapi.response.data.SpamRecallResult;
import com.alibaba.alimei.restfulapi.response.data.TokenAllReadResult;
import com.alibaba.alimei.restfulapi.response.data.WaterMarkResult;
import com.alibaba.alimei.restfulapi.response.data.itemssync.SyncMailResult;
import com.alibaba.alimei.restfulapi.response.data.itemsupdate.MailsUpdateResult;
import com.alibaba.alimei.restfulapi.response.data.itemsupdate.SingleMailUpdateResult;

import java.util.List;
import java.util.Map;

/**
 * Only signatures are fixed here; each method's parameter and result types form the contract with
 * implementers. The final modifiers on some parameters, such as those of reportSpam,
 * checkSecondSpam and saveMailDraft, are not part of the signature and do not bind implementing
 * classes. Operations with no payload report RpcCallback.Void or RpcCallback<Boolean> as their
 * result type.
 */
public interface RpcMailService {
    /**
     * Interface fields are implicitly public static final, so these flag values are compile-time
     * constants inlined into the code that uses them, and changing one means rebuilding those
     * callers. They are consecutive values 0, 1 and 2 rather than separate bits: 1 | 2 gives 3,
     * which matches none of them.
     */
    public static final int FLAG_NONE = 0; // 无flag
    public static final int FLAG_FAVORITE = 1; // 邮件收藏
    public static final int FLAG_TICK = 2; // 邮件tick

    /**
     * A holder of int codes for the bodySupportType argument of the sync methods, running 0 to 3
     * with no gaps. As a nested class of an interface it is implicitly public and static, so
     * callers refer to it as RpcMailService.MailSyncSupportType.
     */
    public static final class MailSyncSupportType {
        /** 不支持发送不完整邮件内容 */
        public static final int SUPPORT_NO_SEND_BODY_HTML = 0;
        /** 支持发送不完整邮件内容 */
        public static final int SUPPORT_SEND_BODY_HTML = 1;
        /** 使用较大范围的<Body>元素 */
        public static final int SUPPORT_LARGE_BODY = 2;

        /**
         * Code 3 carries no description, and it is not among the three values the syncMail javadoc
         * links for bodySupportType.
         */
        public static final int SUPPROT_LESS_BODY = 3;

        /**
         * The private constructor stops the holder from being instantiated or extended, so it
         * serves only as a namespace of constants.
         */
        private MailSyncSupportType() {
        }
    }

    /**
     * Int codes 0 through 7, each named for a search scope; the searchMail overloads take an int
     * searchType. An int left at its default of 0 equals SearchAll.
     */
    public static final class MailSearchType {
        /** 全局搜索 */
        public static final int SearchAll = 0;
        /** 内容搜索 */
        public static final int SearchContent = 1;
        /** 主题搜索 */
        public static final int SearchTitle = 2;
        /** 发件人 */
        public static final int SearchSender = 3;
        /** 收件人 */
        public static final int SearchReceiver = 4;
        /** 发件人与收件人 */
        public static final int SearchSenderAndReceiver = 5;
        /** 附件名搜索 */
        public static final int SearchAttachmentName = 6;
        /** 邮件往来 */
        public static final int SearchCommunication = 7;

        /**
         * Same private-constructor holder pattern as MailSyncSupportType, so these codes are
         * reached only through the class name.
         */
        private MailSearchType() {
        }
    }

    /**
     * 同步邮件列表<br/>
     * <p/>
     * <strong>注意:</strong> 在同步增量数据时，非法的SyncKey，及本地缓存数据过多时，可能会有客户端<strong>重新同步</strong>的动作，这时会得到<strong>所有邮件的ID列表</strong>，得到更新邮件时，<strong>请勿更新SyncKey，请继续同步，直至返回完整的增量数据</strong>
     * </p>
     *
     * @param bodySupportType 邮件主体支持类型，<note>{@link MailSyncSupportType#SUPPORT_NO_SEND_BODY_HTML}
     *                        <note>{@link MailSyncSupportType#SUPPORT_SEND_BODY_HTML}
     *                        <note> {@link MailSyncSupportType#SUPPORT_LARGE_BODY}
     * @param fetchFlags      获取的flags
     * @param sort            排序方式
     */
    RpcServiceTicket syncMail(int changeType, String lastSyncKey, int limit, String folderId,
                              int bodySupportType, int fetchFlags, int sort, RpcCallback<SyncMailResult> callback);

    /**
     * 同步邮件列表<br/>
     * <p/>
     * <strong>注意:</strong> 在同步增量数据时，非法的SyncKey，及本地缓存数据过多时，可能会有客户端<strong>重新同步</strong>的动作，这时会得到<strong>所有邮件的ID列表</strong>，得到更新邮件时，<strong>请勿更新SyncKey，请继续同步，直至返回完整的增量数据</strong>
     * </p>
     *
     * @param bodySupportType 邮件主体支持类型，<note>{@link MailSyncSupportType#SUPPORT_NO_SEND_BODY_HTML}
     *                        <note>{@link MailSyncSupportType#SUPPORT_SEND_BODY_HTML}
     *                        <note> {@link MailSyncSupportType#SUPPORT_LARGE_BODY}
     * @param fetchFlags      获取的flags
     * @param sort            排序方式
     */
    RpcServiceTicket syncMail(int changeType, String lastSyncKey, int limit, String folderId,
                              int bodySupportType, int fetchFlags, int sort, Boolean isFullSync, RpcCallback<SyncMailResult> callback);

    /**
     * Deprecated, so the compiler warns any code that still calls it. It takes lists of sync keys
     * and folder IDs and reports a List of MailReadListResult.
     */
    @Deprecated
    RpcServiceTicket syncMailReadlist(List<String> lastSyncKeys, List<String> folderIds, RpcCallback<List<MailReadListResult>> callback);

    /**
     * Looks up the read list of one mail, paged by a String offset, and reports a single
     * MailReadListResult rather than a list.
     */
    RpcServiceTicket queryMailReadlist(String mailId, String offset, RpcCallback<MailReadListResult> callback);

    /**
     * Pages further through one folder using a limit and a sync key. It shares bodySupportType,
     * fetchFlags and sort with syncMail but, unlike syncMail, takes no changeType.
     */
    RpcServiceTicket syncMoreMails(String folderId, int limit, String syncKey, int bodySupportType,
                                   int fetchFlags, int sort, RpcCallback<SyncMailResult> callback);

    /**
     * Adds a boxed Boolean isFullSync, which unlike a boolean can also be null. The multi-folder
     * sync methods that follow take the same flag as a Boolean[] next to their folderIds, limits
     * and lastSyncKeys arrays, and they report a SyncMailResult[] instead of a single result.
     */
    RpcServiceTicket syncMoreMails(String folderId, int limit, String syncKey, int bodySupportType, int fetchFlags, int sort, Boolean isFullSync,
                                   RpcCallback<SyncMailResult> callback);

    /**
     * 同步多个邮件列表
     */
    RpcServiceTicket syncMultipleMail(int bodySupportType, String[] folderIds, int[] limits,
                                      String[] lastSyncKeys, int changeType, int syncFlag, int isSupportSmime, RpcCallback<SyncMailResult[]> callback);

    /**
     * 同步多个邮件列表
     */
    RpcServiceTicket syncMultipleMail(int bodySupportType, String[] folderIds, int[] limits,
                                      String[] lastSyncKeys, int changeType, int syncFlag, int isSupportSmime, Boolean[] isFullSync,
                                      RpcCallback<SyncMailResult[]> callback);

    /**
     * 向前翻页，同步指定邮件夹更多邮件列表
     */
    RpcServiceTicket syncMultipleMoreMails(String[] folderIds, int[] limits, String[] lastSyncKeys,
                                           int bodySupportType, int changeType, int isIncrement, RpcCallback<SyncMailResult[]> callback);

    /**
     * 向前翻页，同步指定邮件夹更多邮件列表
     */
    RpcServiceTicket syncMultipleMoreMails(String[] folderIds, int[] limits, String[] lastSyncKeys,
                                           int bodySupportType, int changeType, int isIncrement, Boolean[] isFullSync, RpcCallback<SyncMailResult[]> callback);

    /**
     * 指定邮件列表更新
     */
    RpcServiceTicket syncMailUpdate(List<Mail> updateMails, RpcCallback<MailsUpdateResult> callback);

    /**
     * 修改邮件标记
     */
    RpcServiceTicket changeMailFlag(Map<String, Integer> mailIdFlagMap, RpcCallback<MailsUpdateResult> callback);

    /**
     * 标记邮件已读、未读
     */
    RpcServiceTicket changeMailReadStatus(Map<String, Boolean> mailIdReadMap, RpcCallback<MailsUpdateResult> callback);

    /**
     * 移动邮件至文件夹
     */
    RpcServiceTicket moveMailIntoAnotherFolder(String mailId, String destFolderId, RpcCallback<SingleMailUpdateResult> callback);

    /**
     * 移动邮件集合至文件夹
     */
    RpcServiceTicket moveMailsIntoAnotherFolder(Map<String, String> mailToDestFolders, RpcCallback<MailsUpdateResult> callback);

    /**
     * 删除邮件
     */
    RpcServiceTicket deleteMail(String mailId, RpcCallback<SingleMailUpdateResult> callback);

    /**
     * 删除邮件集合
     */
    RpcServiceTicket deleteMails(List<String> mailIds, RpcCallback<MailsUpdateResult> callback);

    /**
     * 上报邮件
     */
    RpcServiceTicket reportFishingMail(String mailId, String type, String obj, boolean isNeedDelete,
                                       RpcCallback<Boolean> callback);

    /**
     * 上报或是取消上报垃圾邮件/私信
     */
    RpcServiceTicket reportOrTrustSpamMail(String mailId, String type, String obj, boolean report, RpcCallback<Boolean> callback);

    /**
     * 举报垃圾邮件
     */
    RpcServiceTicket reportSpam(String uid, final RpcCallback<ReportResult> callback);

    /**
     * 检查邮件是否为2次垃圾
     */
    RpcServiceTicket checkSecondSpam(final String mid, final String type, RpcCallback<SpamRecallResult> callback);

    /**
     * 获取水印
     */
    RpcServiceTicket getWaterMark(RpcCallback<WaterMarkResult> callback);

    /**
     * 搜索邮件
     */
    RpcServiceTicket searchMail(String keyword, int searchType, RpcCallback<SearchMailResult> callback);

    /**
     * 搜索邮件
     */
    RpcServiceTicket searchMail(String keyword, int searchType, int offset, int limit, String tag,
                                int queryType, long beginTime, long endTime, RpcCallback<MailSearchResult> callback);

    /**
     * 搜索邮件
     */
    RpcServiceTicket searchMail(String keyword, int searchType, int fetchFlags, int count,
                                RpcCallback<SearchMailResult> callback);

    /**
     * 获取CareOrder状态
     */
    RpcServiceTicket getCareOrderResult(RpcCallback<CareOrderResult> callback);

    /**
     * 获取group下的邮件列表
     */
    RpcServiceTicket getGroupEmailChildren(String groupIndex, int lastSize,
                                           RpcCallback<GetMailgroupMembersResult> callback);

    /**
     * 设置多个邮箱推送状态
     */
    RpcServiceTicket setFoldersPushSetting(List<SetPushFoldersRequestData.FolderPushSetting> folders, boolean showNotification,
                                           RpcCallback<SetFolderPushSettingsResult> callback);

    /**
     * 获取多个邮箱推送状态
     */
    RpcServiceTicket getFoldersPushSetting(List<Folder> folders, RpcCallback<GetFolderPushSettingsResult> callback);

    /**
     * 拉取邮件详情
     */
    RpcServiceTicket fetchMailDetail(String mailId, RpcCallback<Mail> callback);

    /**
     * 拉取邮件详情
     */
    RpcServiceTicket fetchMailDetail(String mailId, boolean isInline, RpcCallback<Mail> callback);

    /**
     * 拉取邮件详情
     */
    RpcServiceTicket fetchMailDetail(String mailId, boolean isInline, String bodyType,
                                     String imageInfo, RpcCallback<Mail> callback);

    /**
     * 拉取邮件详情
     */
    RpcServiceTicket fetchMailDetail(String mailId, boolean isInline, String bodyType,
                                     String imageInfo, boolean combine,
                                     String combineInlineWidth, RpcCallback<Mail> callback);
    /**
     * 根据邮箱地址获取用户信息
     */
    RpcServiceTicket getMailInfoByMail(List<String> addrList,RpcCallback<MailAddrInfoResult> result);
    
    /**
     *  设置为待办
     */
    RpcServiceTicket setAsTodo(String mid, RpcCallback<SetAsTodoResult> callback);

    /**
     * 添加标签
     */
    RpcServiceTicket addTag(String tagName, List<String> mailIds, RpcCallback<RpcCallback.Void> callback);

    /**
     * 移除标签
     */
    RpcServiceTicket removeTag(String tagName, List<String> mailIds, RpcCallback<RpcCallback.Void> callback);

    /**
     * 同时添加删除标签
     */
    RpcServiceTicket addOrRemoveMailTags(Map<String, List<String>> addTagMap, Map<String, List<String>> removeTagMap, RpcCallback<RpcCallback.Void> callback);

    /**
     * 查询配置特性
     */
    RpcServiceTicket fetchConfigFeature(List<String> tags, RpcCallback<ConfigFeatureResult> callback);

    /**
     * 置标记全部已读
     */
    RpcServiceTicket tokenMailReadStatus(String token, boolean read, int netWorkType, String folderId, RpcCallback<TokenAllReadResult> callback);
    /**
     * 快速标签置标记全部已读
     */
    RpcServiceTicket tokenTagMailReadStatus(String token, boolean read, int netWorkType, String folderId, RpcCallback<TokenAllReadResult> callback);

    /**
     *  审批邮件
     */
    RpcServiceTicket approveMailAction(String mailId,String type,RpcCallback<ApproveActionResult> callback);
    /**
     * 查询所有撤回邮件状态
     */
    RpcServiceTicket queryAllRevokeMailStatus(RpcCallback<List<RevokeMailQueryResult>> callback);
    /**
     * 查询邮件撤回状态
     */
    RpcServiceTicket queryRevokeMailStatus(String mid,RpcCallback<RevokeMailQueryResult> callback);
    /**
     * 撤回邮件
     * @param mid  邮件ID
     * @param revokeRemark 撤回备注
     */
    RpcServiceTicket revokeMail(String mid, String senderId, String revokeRemark, RpcCallback<RevokeResult> callback);

    /**
     * 保存草稿
     */
    RpcServiceTicket saveMailDraft(Mail mail, final boolean isMout, final RpcCallback<SingleMailUpdateResult> callback);
}
