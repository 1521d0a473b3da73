/*
 * Row of five rating items that works either as stars or as emoji faces, chosen once through
 * setupStars. Each item is an included layout holding a star icon view and an emoji image.
 * setupStars collects these into parallel lists, tags each clickable view with its position (stars
 * 0 to 4, emojis 10 to 14) and registers this view as the click handler. onClick reads the tag
 * back, repaints items up to the clicked one, then forwards the click to the listener from
 * setStarOnclickListener, so that listener must be set before any click.
 */
package com.alibaba.dingtalk.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.R;

public class FeedbackStarLayout extends LinearLayout implements View.OnClickListener {

    private View.OnClickListener starClickListener;
    /**
     * starTextViews, emojiImageViews and emojiDrawableIds share indexes: position i is the
     * (i+1)-th item in the row.
     */
    private final ArrayList<IconFontTextView> starTextViews = new ArrayList<>();
    private final ArrayList<ImageView> emojiImageViews = new ArrayList<>();
    /**
     * One face drawable per score level, picked by the clicked emoji's position.
     */
    private final ArrayList<Integer> emojiDrawableIds = new ArrayList<Integer>
            (Arrays.asList(new Integer[]{R.drawable.feedback_emoji_l1,
                    R.drawable.feedback_emoji_l2,
                    R.drawable.feedback_emoji_l3,
                    R.drawable.feedback_emoji_l4,
                    R.drawable.feedback_emoji_l5}));

    public FeedbackStarLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the item layout, so the child lookups in setupStars find
     * views only when the row was built through it, as happens when it is inflated from XML.
     */
    public FeedbackStarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.feedback_fragment_feedback_star, this, true);
    }

    public FeedbackStarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置星星/emoji标签view
     *
     * @param showStars true使用评分星星，false隐藏星星并使用emoji
     */
    public final void setupStars(boolean showStars) {
        // Every item layout reuses the same child ids, so each lookup goes through the item view
        // first to reach that item's own star or emoji.
        this.starTextViews.add((IconFontTextView) this.findViewById(R.id.ic_star1).findViewById(R.id.iftv_feedback_start));
        this.starTextViews.add((IconFontTextView) this.findViewById(R.id.ic_star2).findViewById(R.id.iftv_feedback_start));
        this.starTextViews.add((IconFontTextView) this.findViewById(R.id.ic_star3).findViewById(R.id.iftv_feedback_start));
        this.starTextViews.add((IconFontTextView) this.findViewById(R.id.ic_star4).findViewById(R.id.iftv_feedback_start));
        this.starTextViews.add((IconFontTextView) this.findViewById(R.id.ic_star5).findViewById(R.id.iftv_feedback_start));

        this.emojiImageViews.add((ImageView) this.findViewById(R.id.ic_star1).findViewById(R.id.iv_feedback_emoji));
        this.emojiImageViews.add((ImageView) this.findViewById(R.id.ic_star2).findViewById(R.id.iv_feedback_emoji));
        this.emojiImageViews.add((ImageView) this.findViewById(R.id.ic_star3).findViewById(R.id.iv_feedback_emoji));
        this.emojiImageViews.add((ImageView) this.findViewById(R.id.ic_star4).findViewById(R.id.iv_feedback_emoji));
        this.emojiImageViews.add((ImageView) this.findViewById(R.id.ic_star5).findViewById(R.id.iv_feedback_emoji));


        // In star mode the emoji views keep whatever visibility the layout gives them. In emoji
        // mode the stars are hidden and get no click handler. The emoji tag is offset by 10 so
        // onClick can tell the two kinds apart.
        for (int i = 0; i < this.starTextViews.size(); i++) {
            if (showStars) {
                this.starTextViews.get(i).setTag(i);
                this.starTextViews.get(i).setOnClickListener(this);
            } else {
                this.starTextViews.get(i).setVisibility(View.GONE);
                this.emojiImageViews.get(i).setVisibility(View.VISIBLE);
                this.emojiImageViews.get(i).setTag(10 + i);
                this.emojiImageViews.get(i).setOnClickListener(this);
            }
        }
    }

    public void setStarOnclickListener(View.OnClickListener starClickListener) {
        this.starClickListener = starClickListener;
    }

    @Override
    public void onClick(View v) {

        // The tag is always set by setupStars, and only views registered there route clicks to
        // this handler.
        int tag = (Integer) v.getTag();
        // A tag below 10 is a star: stars 0 through tag turn orange and the rest grey, so tag 2
        // lights the first three stars.
        if (tag < 10) {
            for (int i = 0; i < this.starTextViews.size(); i++) {
                if (i <= tag) {
                    this.starTextViews.get(i).setTextColor(this.getResources().getColor(R.color.ui_common_orange1_color));
                } else {
                    this.starTextViews.get(i).setTextColor(this.getResources().getColor(R.color.ui_common_level4_base_color));
                }
            }
        } else {
            // emoji的tag从10开始
            int score = tag - 10;
            // Every emoji up to the clicked one shows the clicked level's face. Clicking the
            // fourth emoji (tag 13, score 3) draws feedback_emoji_l4 on emojis 0 to 3 and the
            // default face on emoji 4.
            int emojiId = this.emojiDrawableIds.get(score);
            for (int i = 0; i < this.starTextViews.size(); i++) {
                if (i <= score) {
                    this.emojiImageViews.get(i).setImageDrawable(this.getResources().getDrawable(emojiId));
                } else {
                    this.emojiImageViews.get(i).setImageDrawable(this.getResources().getDrawable(R.drawable.feedback_emoji_default));
                }
            }
        }
        // The click is forwarded only after the row is repainted, passing the clicked view, whose
        // tag carries the score.
        this.starClickListener.onClick(v);
    }
}
