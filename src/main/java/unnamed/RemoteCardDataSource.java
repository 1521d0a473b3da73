/*
 * Fetches and edits the current user's name card through NameCardService and turns each response
 * into a TaskCallback result. A non-null object goes to onDataLoaded, a null response to
 * onDataNotAvailable(1), and an exception to onDataNotAvailable(2). Every call needs a network and
 * a callback; without them the request is not sent and no callback is made. The style edit answers
 * with the card held by CardRepository, updated with the returned style.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.CardProfileObject;
import com.alibaba.android.dingtalk.userbase.model.CardStyleObject;
import com.alibaba.android.dingtalk.userbase.model.CardUserObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.namecard.datasource.NameCardDataSource;

public final class RemoteCardDataSource implements NameCardDataSource {
    @Override
    public final void getNameCard(final TaskCallback callback) {
        if (callback != null && AppUtils.isNetworkAvailable(AppContext.getInstance().getContext())) {
            ApiEventListener listener = new ApiEventListener() {
                @Override
                public final void onDataReceived(Object o) {
                    CardUserObject object = (CardUserObject) o;
                    if (object == null) {
                        // Code 1 marks a call that returned an empty body, distinct from code 2
                        // for an exception; CardRepository forwards both unchanged.
                        callback.onDataNotAvailable(1);
                    } else {
                        callback.onDataLoaded(object);
                    }
                }

                @Override
                public final void onException(String code, String reason) {
                    Logger.log("getMyCardWithRPC , code: %s, reason %s", code, new Object[]{reason});
                    callback.onDataNotAvailable(2);
                }

                @Override
                public final void onProgress(Object o, int i) {

                }
            };
            // Results arrive later through the listener, not as a return value.
            NameCardService.getInstance().getMyCard(listener);
        }
    }

    @Override
    public final void editNameCardStyleV2(String cardGraphId, final TaskCallback callback) {
        if (!TextUtils.isEmpty(cardGraphId) && callback != null && UserUtils.isNetworkAvailable()) {
            ApiEventListener apiEventListener = new ApiEventListener() {
                @Override
                public final void onDataReceived(Object o) {
                    // The style RPC returns only a CardStyleObject, so the reply is built from the
                    // repository's in-memory card.
                    CardStyleObject cardStyleObject = (CardStyleObject) o;
                    if (cardStyleObject == null) {
                        callback.onDataNotAvailable(1);
                    } else {
                        CardRepository instance = CardRepository.getInstance();
                        CardUserObject card = instance.cardUser;
                        // A card without a profile gets an empty CardProfileObject so the style
                        // can be attached.
                        if (card.cardProfileObject == null) {
                            card.cardProfileObject = new CardProfileObject();
                        }
                        // This writes into the same object the repository holds, so the new style
                        // is visible there before CardRepository's updateCache runs.
                        card.cardProfileObject.cardStyleObject = cardStyleObject;
                        callback.onDataLoaded(card);
                    }
                }

                @Override
                public final void onException(String error, String reason) {
                    // Unlike the other calls, a style failure also passes the code and reason to
                    // AppUtils.showError before reporting code 2.
                    AppUtils.showError(error, reason);
                    callback.onDataNotAvailable(2);
                    Logger.log("editNameCardStyleV2 error, code: %s, reason: %s", error, new Object[]{reason});
                }

                @Override
                public final void onProgress(Object object, int progress) {

                }
            };
            NameCardService.getInstance().updateCardStyle2(cardGraphId, apiEventListener);
        }
    }

    @Override
    public final void editNameCard(CardUserObject cardUser, final TaskCallback taskCallback) {
        // Null arguments and a missing network both return early, with no callback.
        if (cardUser == null || taskCallback == null) {
            return;
        }
        if (!UserUtils.isNetworkAvailable()) {
            return;
        }
        ApiEventListener apiListener = new ApiEventListener() {
            @Override
            public final void onDataReceived(Object o) {
                CardUserObject object = (CardUserObject) o;
                if (object == null) {
                    // An empty response to the edit is logged and reported as code 1.
                    Logger.log("editCard , edit card success but return null");
                    taskCallback.onDataNotAvailable(1);
                } else {
                    taskCallback.onDataLoaded(object);
                }
            }

            @Override
            public final void onException(String code, String reason) {
                Logger.log("editCard code: %s, reason: %s", code, new Object[]{reason});
                taskCallback.onDataNotAvailable(2);
            }

            @Override
            public final void onProgress(Object o, int i) {

            }
        };
        NameCardService.getInstance().editCard(cardUser, apiListener);
    }
}
