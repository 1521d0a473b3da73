/*
 * Robolectric tests of the org chooser used in name card creation, and of two search presenters.
 * The presenter test drives NameCardOrgsPresenter against a recording view whose callbacks append
 * short strings to seen, so one list comparison checks both which callbacks ran and their order.
 * The row tests inflate the org and suggestion cell layouts, bind items through their holders and
 * inspect the views. They then click the views so the listeners record into the same list. The
 * last test checks only what the message search and template section presenters hand back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalk.userbase.model.CardOrgInfoObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.user.namecard.create.contract.NameCardOrgsContract;
import com.alibaba.android.user.namecard.create.contract.NavContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NameCardOrgsTest {

    /**
     * One started base activity serves as the context for the presenters and as the inflater
     * source for the row layouts.
     */
    private final DingtalkBaseActivity activity = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();
    /**
     * JUnit builds a new instance for each test, so this log starts empty every time.
     */
    private final List<String> seen = new ArrayList<>();

    private static CardOrgInfoObject org(long id, String name) {
        CardOrgInfoObject org = new CardOrgInfoObject();
        org.orgId = id;
        org.orgName = name;
        return org;
    }

    private final NameCardOrgsContract.ViewContract view = new NameCardOrgsContract.ViewContract() {
        // Records the keyword and the list size, or null for either, so a null result shows as
        // "suggest null null".
        @Override public void setSuggestList(String keyword, List suggestions) {
            seen.add("suggest " + keyword + " " + (suggestions == null ? null : suggestions.size()));
        }
        @Override public void showOrgList(List orgs) { seen.add("orgs " + ((CardOrgInfoObject) orgs.get(0)).orgName); }
        @Override public void onFail(String code, String reason) { seen.add("fail " + code); }
    };

    @Test
    public void orgChooserSuggestsAndListsMyOrgs() {
        // One org in search whose name matches the keyword Tech, which gives a suggestion list of
        // size 1.
        SearchInterface.getInstance().putOrg(org(1, "Acme Tech"));
        // My orgs come from the service under the current user id, so the user is set to 42 before
        // an org is stored for 42.
        UserSessionManager.getInstance().setCurrentUserId(42);
        NameCardService.getInstance().clear();
        NameCardService.getInstance().putOrg(42, org(2, "Beta"));
        NameCardOrgsPresenter presenter = new NameCardOrgsPresenter(view);
        presenter.getSuggestionList(activity, "Tech");
        // A blank keyword must call back nothing: no entry for it appears in the expected list.
        presenter.getSuggestionList(activity, "  ");
        presenter.getMyOrgList(activity);
        SearchInterface.getInstance().offline = true;
        NameCardService.getInstance().offline = true;
        // Offline, the suggestion call reports a null keyword and a null list, and the org list
        // call reports failure code -1.
        presenter.getSuggestionList(activity, "Tech");
        presenter.getMyOrgList(activity);
        SearchInterface.getInstance().offline = false;
        NameCardService.getInstance().clear();
        assertEquals(Arrays.asList("suggest Tech 1", "orgs Beta", "suggest null null", "fail -1"), seen);
    }

    @Test
    public void orgRowBindsCertifyColourAndReportsTheTap() {
        View row = LayoutInflater.from(activity).inflate(R.layout.name_card_orgs_cell, null);
        OrgCellHolder holder = new OrgCellHolder(row);
        OrgCellItem item = new OrgCellItem();
        item.title = "Acme";
        item.orgId = 7;
        // certifyType 2 is the case checked below: the certify label shows, coloured bg_blue.
        item.certifyType = 2;
        item.selectListener = new NavContract.OnItemSelect() {
            @Override public void selectOrg(String name, long orgId) { seen.add(name + orgId); }
        };
        holder.bind(item);
        TextView certify = (TextView) row.findViewById(R.id.name_card_orgs_cell_certify);
        assertEquals(View.VISIBLE, certify.getVisibility());
        assertEquals(activity.getResources().getColor(R.color.bg_blue), certify.getCurrentTextColor());
        assertEquals(View.GONE, row.findViewById(R.id.name_card_orgs_cell_left_avatar).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.bottom_divider).getVisibility());
        row.performClick();
        assertEquals(Arrays.asList("Acme7"), seen);
        // Binding null resets the row, hiding the certify label and emptying the title.
        holder.bind(null);
        assertEquals(View.GONE, certify.getVisibility());
        assertEquals("", ((TextView) row.findViewById(R.id.name_card_orgs_cell_title)).getText().toString());
    }

    @Test
    public void suggestionRowHighlightsTheKeywordAndFolds() {
        View row = LayoutInflater.from(activity).inflate(R.layout.name_card_suggest_cell, null);
        SuggestCellItem item = new SuggestCellItem();
        item.name = "Acme Tech";
        item.keyword = "Tech";
        item.orgId = 3;
        item.showFold = true;
        item.selectListener = new NavContract.OnSuggestItemSelect() {
            @Override public void selectOrg(SuggestCellItem it) { seen.add("select " + it.name); }
            @Override public void span() { seen.add("span"); }
        };
        SuggestCellHolder holder = new SuggestCellHolder(row);
        SuggestCellItem plain = new SuggestCellItem();
        // A plain item is bound first, so the checks below also show that binding the highlighted
        // item afterwards replaces the earlier state.
        plain.highlighted = false;
        holder.bind(plain);
        holder.bind(item);
        TextView name = (TextView) row.findViewById(R.id.name_card_orgs_cell_tv_suggest);
        assertEquals(View.VISIBLE, name.getVisibility());
        Spanned text = (Spanned) name.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // Tech starts at index 5 of "Acme Tech" and is 4 characters long, so the colour span runs
        // from 5 to 9.
        assertEquals(5, text.getSpanStart(span));
        assertEquals(9, text.getSpanEnd(span));
        // showFold set to true gives the fold label the text Collapse.
        assertEquals("Collapse", ((TextView) row.findViewById(R.id.name_card_orgs_cell_tv_fold)).getText().toString());
        name.performClick();
        // A click on the fold layout calls span, not selectOrg, so the log ends with "span".
        row.findViewById(R.id.name_card_orgs_cell_ll_fold).performClick();
        assertEquals(Arrays.asList("select Acme Tech", "span"), seen);
        assertEquals("Acme Tech", SuggestCellItem.toOrgInfo(item).orgName);
        // toOrgInfo returns an object even for a null item; only its name is left unset.
        assertNull(SuggestCellItem.toOrgInfo(null).orgName);
    }

    @Test
    public void messageSearchTypesAndTemplateSections() {
        MsgSearchPresenter msg = new MsgSearchPresenter(activity, null, false);
        // The message types are compared as strings, in this order.
        assertEquals(Arrays.asList("500", "501", "502", "506"), msg.getMsgTypes());
        SearchTemplateSectionPresenter template = new SearchTemplateSectionPresenter(activity, null);
        SectionPresenter section = template.createPresenter();
        assertTrue(section instanceof EnfPresenterImpl);
        assertEquals(template, ((EnfPresenterImpl) section).templatePresenter);
        // Each call builds a new section presenter, and each one points back to the template
        // presenter.
        assertNotSame(section, template.createPresenter());
    }
}
