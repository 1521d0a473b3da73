/*
 * Opens three memo web pages through WebViewInterface. Each URL is built by String.format from a
 * fixed template, whose navigation background parameter gets one of two colour strings depending
 * on ThemeHelper.isDarkMode().
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;

/**
 * Description ： Memo navigate Helper
 */
public final class MemoNavigator {
  private final static String WORKBENCH_MEMO_PAGE =
      "https://memo.service.example/mobile.html?dt_editor_toolbar=true&dd_func_rt=true&dd_rt_type=1&dd_progress=false&dd_nav_bgcolor=%s#/mobile";

  /**
   * Takes two placeholders in order: the colour string, then memoId through %d. A memoId of 42
   * puts 42 into the detail path.
   */
  private final static String WORKBENCH_MEMO_DETAIL =
      "https://memo.service.example/mobile.html?dt_editor_toolbar=true&dd_func_rt=true&dd_rt_type=1&dd_progress=false&dd_nav_bgcolor=%s#/mobile/detail/%d?from=jump";

  private final static String WORKBENCH_MEMO_CREATE =
      "https://memo.service.example/mobile.html?dt_editor_toolbar=true&dd_func_rt=true&dd_rt_type=1&dd_progress=false&dd_nav_bgcolor=%s#/mobile?creatememo=true&from=jump";

  public static void openMemo(final Activity activity) {
    WebViewInterface.getInstance().openUrl(activity, String.format(WORKBENCH_MEMO_PAGE,
                    ThemeHelper.isDarkMode()
                            ? "FF1D1D1D"
                            : "FFFFFFFF"),
            null
    );
  }

  public static void openMemoDetail(final Activity activity, long memoId) {
    WebViewInterface.getInstance().openUrl(activity, String.format(WORKBENCH_MEMO_DETAIL,
                    ThemeHelper.isDarkMode()
                            ? "FF1D1D1D"
                            : "FFFFFFFF",
                    memoId),
            null
    );
  }

  public static void openMemoCreate(final Activity activity) {
    WebViewInterface.getInstance().openUrl(activity, String.format(WORKBENCH_MEMO_CREATE,
                    ThemeHelper.isDarkMode()
                            ? "FF1D1D1D"
                            : "FFFFFFFF"),
            null
    );
  }
}
