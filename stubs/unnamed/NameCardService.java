package unnamed;

import com.alibaba.android.dingtalk.userbase.model.CardOrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.CardProfileObject;
import com.alibaba.android.dingtalk.userbase.model.CardStyleObject;
import com.alibaba.android.dingtalk.userbase.model.CardUserObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the name-card server: it keeps the cards it is sent and the users' organisations,
 * by uid, and answers the signed-in user's calls from them. Off line (a test's setting) every call fails.
 */
public final class NameCardService {

    private static final NameCardService INSTANCE = new NameCardService();

    private final Map<Long, String> cards = new HashMap<>();
    private final Gson gson = new Gson();
    private final Map<Long, List<CardOrgInfoObject>> orgs = new HashMap<>();

    /** How many calls the server has answered. */
    public int callCount;

    public boolean offline;

    public static NameCardService getInstance() {
        return INSTANCE;
    }

    public synchronized void putCard(CardUserObject card) {
        cards.put(card.uid, gson.toJson(card));
    }

    /** Adds an organisation of the user. */
    public synchronized void putOrg(long uid, CardOrgInfoObject org) {
        if (!orgs.containsKey(uid)) {
            orgs.put(uid, new ArrayList<CardOrgInfoObject>());
        }
        orgs.get(uid).add(org);
    }

    public synchronized void clear() {
        cards.clear();
        orgs.clear();
        callCount = 0;
        offline = false;
    }

    private synchronized CardUserObject myCard() {
        callCount++;
        String json = cards.get(UserSessionManager.getInstance().getCurrentUserId());
        return json == null ? null : gson.fromJson(json, CardUserObject.class);
    }

    public void getMyCard(ApiEventListener<CardUserObject> listener) {
        if (offline) {
            listener.onException("-1", "offline");
            return;
        }
        listener.onDataReceived(myCard());
    }

    public void updateCardStyle2(String cardGraphId, ApiEventListener<CardStyleObject> listener) {
        CardUserObject card = myCard();
        if (offline || card == null) {
            listener.onException("404", "no card");
            return;
        }
        CardStyleObject style = new CardStyleObject();
        style.cardGraphId = cardGraphId;
        if (card.cardProfileObject == null) {
            card.cardProfileObject = new CardProfileObject();
        }
        card.cardProfileObject.cardStyleObject = style;
        putCard(card);
        listener.onDataReceived(style);
    }

    public void editCard(CardUserObject card, ApiEventListener<CardUserObject> listener) {
        synchronized (this) {
            callCount++;
        }
        if (offline || card.uid != UserSessionManager.getInstance().getCurrentUserId()) {
            listener.onException("403", "not the signed-in user's card");
            return;
        }
        putCard(card);
        listener.onDataReceived(gson.fromJson(gson.toJson(card), CardUserObject.class));
    }

    /** The signed-in user's organisations, which a card can show. */
    public void getMyOrgList(ApiEventListener<List<CardOrgInfoObject>> listener) {
        if (offline) {
            listener.onException("-1", "offline");
            return;
        }
        List<CardOrgInfoObject> mine;
        synchronized (this) {
            callCount++;
            List<CardOrgInfoObject> list = orgs.get(UserSessionManager.getInstance().getCurrentUserId());
            mine = list == null ? new ArrayList<CardOrgInfoObject>() : new ArrayList<>(list);
        }
        listener.onDataReceived(mine);
    }
}
