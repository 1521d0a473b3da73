/*
 * Waits for the login user info to load asynchronously, then decides between the password-free
 * login screen and the regular login. The quick-login preference is keyed per user. When it is on,
 * NoPwdLoginActivity is started above SignUpWithPwdActivity, carrying the temp token and kick
 * message as extras. When it is off, or no user info arrives, AccountInterface.navToLogin is used,
 * and each outcome is logged under user_logout.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.dingtalk.userbase.AccountInterface;
import com.alibaba.android.user.login.LoginUtils;
import com.alibaba.android.user.login.NoPwdLoginActivity;
import com.alibaba.android.user.login.SignUpWithPwdActivity;
import com.alibaba.android.user.login.UserLoginInfoModel;

/**
 * Description ：免密登录工具类
 */
public final class NoPwdLoginUtil {
  public static void openNoPwdLogin(final Context context, final String tempToken, final String kickMsg) {
    LoginUtils.loadLoginUserInfo(new LoginUtils.LoginUserInfoLoadCallback() {
      @Override public void onUserInfoLoaded(UserLoginInfoModel userLoginInfoModel) {
        boolean isNoPwdOpen = false;

        if (userLoginInfoModel != null) {
          // The key is the uid text followed by the suffix, so uid 1001 gives
          // "1001general_quick_login_enable"; an unset key counts as off.
          isNoPwdOpen = PreferenceUtils.getBoolean(context, StringUtils.concat(String.valueOf(userLoginInfoModel.uid), "general_quick_login_enable"),
              false);

          if (isNoPwdOpen) {
            Intent intent = new Intent(context, NoPwdLoginActivity.class);
            intent.putExtra("tempToken", tempToken);
            intent.putExtra("kickMsg", kickMsg);

            Intent signUpIntent = new Intent(context, SignUpWithPwdActivity.class);
            signUpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // signUpIntent clears the task and sits at the bottom, so NoPwdLoginActivity shows on top
            // and back returns to SignUpWithPwdActivity. NEW_TASK also lets a non-activity context
            // start them.
            Intent[] intents = new Intent[] {signUpIntent, intent};
            context.startActivities(intents);
          }else {
            AccountInterface.getInstance().navToLogin(context, true);
          }
          CategoryLogger.log("user_logout", "NoPwdLoginUtil",String.format("onUserInfoLoaded isNoPwdOpen: %b", isNoPwdOpen));
          return;
        }
        CategoryLogger.log("user_logout", "NoPwdLoginUtil","onUserInfoLoaded model null");
        AccountInterface.getInstance().navToLogin(context, true);
      }
    });
  }
}
