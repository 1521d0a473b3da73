/*
 * Opens a contact profile from a URI by trying, in order, a cipher-uid route, an encoded uid in
 * the "profile" parameter, and finally a phone number. Each route builds a Bundle from the URI's
 * source parameters and hands it to ContactInterface. The uid route also settles the
 * forbidden-add-friend flag, sometimes after an asynchronous IM check, and when no phone is
 * available either, a failure toast is shown. navigate opens a known uid with a conference id.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.rimet.utils.UrlUtils;
import com.alibaba.wukong.Callback;
import com.selrovel.protocol.media.MediaIdManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Description ：联系人跳转工具类
 */
public final class ProfileNavigator {

  public static void navigateToProfile(Uri profile, final Activity activity) {
    // Null input is only logged; no navigation or toast follows.
    if (profile == null || activity == null) {
      CategoryLogger.log("im", null,
          StringUtils.concat("NavToProfileUtil", "nav to profile param is null."));
      return;
    }

    final String cipherUid = UrlUtils.getParam(profile, "uidCipher");
    final String frSourceTitle = UrlUtils.getParam(profile,"fr_source_title");
    // The 0 passed to LongUtils.parseInt is the fallback when fr_source is missing or not numeric.
    final int frSource = LongUtils.parseInt(UrlUtils.getParam(profile,"fr_source"),0);

    // The cipher route needs both the exclusive-search switch (default false) and a non-empty
    // uidCipher; it skips uid parsing and the forbidden-add-friend logic entirely.
    if (GaeaConfigInterface.getInstance().getSwitch(
        GaeaConfigKey.SEARCH_RESULT_SUPPORT_EXCLUSIVE,false) && !TextUtils.isEmpty(cipherUid)) {
      Bundle bundle = new Bundle();
      bundle.putString("uidCipher",cipherUid);
      bundle.putInt("fr_source",frSource);
      if (!TextUtils.isEmpty(frSourceTitle)){
        bundle.putString("fr_source_title",frSourceTitle);
      }
      ContactInterface.getInstance().navToProfileByCipher(activity,bundle);
      return;
    }

    final String profileStr = UrlUtils.getParam(profile, "profile");
    if (!TextUtils.isEmpty(profileStr)) {
      // 通过加密Uid获取uid
      final long uid = parseUid(profileStr);

      // parseUid returns 0 on any failure, so a bad or undecodable profile value falls through to
      // the phone lookup instead of stopping.
      if(uid <= 0){

        //如果uid拿不到才走手机号或者姓名跳转
        navigateByPhoneOrName(profile,activity,frSource,frSourceTitle);
        return;
      }

      boolean forbiddenTmpTmp;
      final String forbiddenTmpStr = UrlUtils.getParam(profile, "intent_key_forbidden_add_friend");
      // Two spellings of the flag. intent_key_forbidden_add_friend takes precedence and is
      // compared case-insensitively with "true"; otherwise forbiddenAddFriend is read as an
      // integer where any value above 0 means forbidden. So "TRUE" gives true,
      // forbiddenAddFriend=2 gives true, and both absent gives false.
      if (TextUtils.isEmpty(forbiddenTmpStr)) {
        int forbiddenFlag = LongUtils.parseInt(UrlUtils.getParam(profile, "forbiddenAddFriend"), 0);

        forbiddenTmpTmp = forbiddenFlag > 0;
      } else {
        forbiddenTmpTmp = String.valueOf(Boolean.TRUE).equalsIgnoreCase(forbiddenTmpStr);
      }
      String cid = UrlUtils.getParam(profile, "cid");
      Bundle bundle = buildProfileBundle(profile);
      bundle.putInt("fr_source", frSource);
      if (!TextUtils.isEmpty(frSourceTitle)){
        bundle.putString("fr_source_title",frSourceTitle);
      }

      if (!TextUtils.isEmpty(cid)) {
        // 禁止加好友时，由IM查询结果决定最终的禁止加好友标记
        if (forbiddenTmpTmp) {
          // Navigation waits for the IM answer. A null result or an exception both leave adding
          // friends allowed, and both callbacks still open the profile.
          IMInterface.getInstance().checkForbiddenAddFriend(cid, uid, new Callback<Boolean>() {
                public void onSuccess(Boolean result) {
                  final Boolean isServiceC = result == null ? false : result;
                  bundle.putBoolean("intent_key_forbidden_add_friend", isServiceC);
                  ContactInterface.getInstance().navToProfile(activity, uid, bundle);

                }
                public void onException(String code, String reason) {
                  bundle.putBoolean("intent_key_forbidden_add_friend", false);
                  ContactInterface.getInstance().navToProfile(activity, uid, bundle);

                }

                public void onProgress(Boolean object, int progress) {

                }
              }
          );
          return;
        }
        //forbiddenTmpTmp为false时直接跳转。
        bundle.putBoolean("intent_key_forbidden_add_friend", false);
        // With a cid but no forbidden request, the flag is false without asking IM.
        ContactInterface.getInstance().navToProfile(activity, uid, bundle);
        return;
      }

      //没有cid的情况，直接跳转。
      bundle.putBoolean("intent_key_forbidden_add_friend", forbiddenTmpTmp);
      // Without a cid there is nothing to hand to checkForbiddenAddFriend, so the URI's own flag
      // is passed through unchanged.
      ContactInterface.getInstance().navToProfile(activity, uid, bundle);
      return;
    }else {
      //如果profile为空那么走手机号或者姓名跳转
      navigateByPhoneOrName(profile,activity,frSource,frSourceTitle);
    }
  }

  /**
   * Opens the profile of a conference member, with the conference it was opened from.
   */
  public static void navigate(Activity activity, String confId, long uid) {
    Bundle bundle = new Bundle();
    bundle.putString("conf_id", confId);
    ContactInterface.getInstance().navToProfile(activity, uid, bundle);
  }

  private static void navigateByPhoneOrName(Uri profile,Activity activity,int frSource,String frSourceTitle){
    final String phoneNumber = UrlUtils.getParam(profile, "phone");
    String userName = UrlUtils.getParam(profile, "name");

    // 姓名解码
    if (!TextUtils.isEmpty(userName)) {
      // If decoding fails, the still-encoded name is kept and the error is only logged.
      try {
        userName = URLDecoder.decode(userName, "UTF-8");
      } catch (UnsupportedEncodingException | IllegalArgumentException e) {
        CategoryLogger.log("im", null,
                StringUtils.concat("NavToProfileUtil", "decode name error, ", e.getMessage()));
      }
    }

    Bundle bundle = buildProfileBundle(profile);
    bundle.putInt("fr_source", frSource);
    if (!TextUtils.isEmpty(frSourceTitle)){
      bundle.putString("fr_source_title",frSourceTitle);
    }
    // A phone number is required: a name alone cannot open a profile and ends in the failure
    // toast.
    if (!TextUtils.isEmpty(phoneNumber)) {
      ContactInterface.getInstance().navToProfileByPhone(activity, phoneNumber, userName, bundle);
      return;
    }

    AppUtils.showToast(R.string.qr_open_card_fail);
  }

  private static long parseUid(String uidStr) {
    try {
      // The profile value is URL-decoded, then MediaIdManager turns it into an object whose
      // sequence is used as the uid. Any exception along the way, such as an unparsable string,
      // yields 0.
      return MediaIdManager.transferToMediaIdObj(URLDecoder.decode(uidStr, "UTF-8")).getSequence();
    } catch (Exception e) {
      CategoryLogger
              .log("im", null, StringUtils.concat("NavToProfileUtil", " get uid error, ", e.getMessage()));
      return 0;
    }
  }

  private static Bundle buildProfileBundle(final Uri uri) {
    final long orgId = getOrgId(uri);
    final boolean onlySpecificOrg = isOnlySpecificOrg(uri);
    Bundle bundle = new Bundle();
    // org_id is added only when positive, so a missing or unparsable org leaves the key out of the
    // bundle.
    if (orgId > 0) {
      bundle.putLong("org_id", orgId);
    }
    // The hide flags below use Boolean.parseBoolean, so anything other than "true" in any letter
    // case, including an absent parameter, gives false.
    bundle.putBoolean("onlySpecificOrg", onlySpecificOrg);

    //当未添加好友或者陌生人时，隐藏联系人ActionBar
    bundle.putBoolean("hideActionBarIfStranger",
            Boolean.parseBoolean(UrlUtils.getParam(uri, "hideActionBarIfStranger")));
    //当未添加好友或者陌生人时，隐藏联系人右上角按钮
    bundle.putBoolean("hideRightBarButtonIfStranger",
            Boolean.parseBoolean(UrlUtils.getParam(uri, "hideRightBarButtonIfStranger")));
    //当未添加好友或者陌生人时，隐藏看一看
    bundle.putBoolean("hideKanKanIfStranger",
            Boolean.parseBoolean(UrlUtils.getParam(uri, "hideKanKanIfStranger")));
    return bundle;
  }

  private static long getOrgId(final Uri uri) {
    // Both orgId and corpId are handed to UrlUtils.parseOrgId, which derives the org id from them.
    return UrlUtils.parseOrgId(UrlUtils.getParam(uri, "orgId"),
            UrlUtils.getParam(uri, "corpId"));
  }

  private static boolean isOnlySpecificOrg(final Uri uri) {
    // Only a value that parses to 1 restricts the profile to the specific org.
    return LongUtils.parseInt(UrlUtils.getParam(uri, "onlySpecificOrg"),0) == 1;
  }
}
