/*
 * Title bar that inflates a fixed layout with a center title, left and right texts and left and
 * right images, two on the right, and hides every side item at construction. Setters fill an item
 * and make it visible. They ignore resource ids of 0 or below, empty strings and a color of 0.
 * They attach a click listener only when one is given, so passing null keeps an earlier listener.
 * Items are hidden again through clearIcons, hideRightText or setRightImageTwoVisibility.
 */
package com.veltevio.spirit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oaennjjf.pbchhinl.R;

/**
 * 标题栏
 */
public class TitleBar extends LinearLayout {
    private TextView mTitle;

    private TextView mRightText;
    private TextView mLeftText;
    private ImageView mRightImage;
    private ImageView mRightImageTwo;
    private ImageView mLeftImage;

    public TitleBar(Context context) {
        this(context, null, 0);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // With a null context nothing is inflated and every view field stays null, so the setters
        // below that check for null then do nothing.
        if (context == null) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this);
        mTitle = (TextView) findViewById(R.id.mid_title);
        mLeftText = (TextView) findViewById(R.id.left_text);
        // Side items start GONE, so a page shows only the ones it sets.
        mLeftText.setVisibility(GONE);
        mRightText = (TextView) findViewById(R.id.right_text);
        mRightText.setVisibility(GONE);
        mLeftImage = (ImageView) findViewById(R.id.left_img);
        mLeftImage.setVisibility(View.GONE);
        mRightImage = (ImageView) findViewById(R.id.right_img);
        mRightImage.setVisibility(View.GONE);
        mRightImageTwo = (ImageView) findViewById(R.id.right_img2);
        mRightImageTwo.setVisibility(View.GONE);
    }

    /**
     * This method and the next three have no null check and need the views inflated by initViews.
     */
    public void setRightImageTwoVisibility(int v){
        mRightImageTwo.setVisibility(v);
    }

    public void showRightText(){
        mRightText.setVisibility(VISIBLE);
    }
    /**
     * Changes only the enabled state; visibility stays as it is.
     */
    public void setRightTextEnable(boolean able){
        mRightText.setEnabled(able);
    }
    public void hideRightText(){
        mRightText.setVisibility(GONE);
    }

    public void setTitle(int resId){
        // Resource ids of 0 or below are ignored, so this cannot clear the title.
        if (resId > 0 && mTitle != null){
            mTitle.setText(resId);
        }
    }

    public void setTitle(String text){
        if (!TextUtils.isEmpty(text) && mTitle != null){
            mTitle.setText(text);
        }
    }

    public void setTitleColor(int color){
        // A value of 0 is skipped, so a fully transparent color cannot be set here.
        if (color != 0 && mTitle != null){
            mTitle.setTextColor(color);
        }
    }

    public void setLeftImage(int resId,OnClickListener clickListener){
        if (resId > 0 && mLeftImage != null){
            mLeftImage.setImageResource(resId);
            // Made visible only when GONE, so an INVISIBLE image stays invisible while its picture
            // changes.
            if (mLeftImage.getVisibility() == GONE){
                mLeftImage.setVisibility(VISIBLE);
            }
            // A null listener keeps whatever listener was set before.
            if (clickListener != null){
                mLeftImage.setOnClickListener(clickListener);
            }
        }
    }

    public void setRightImage(int resId,OnClickListener clickListener){
        if (resId > 0 && mRightImage != null){
            mRightImage.setImageResource(resId);
            if (mRightImage.getVisibility() == GONE){
                mRightImage.setVisibility(VISIBLE);
            }

            if (clickListener != null){
                mRightImage.setOnClickListener(clickListener);
            }
        }
    }

    public void setRightImageTwo(int resId,OnClickListener clickListener){
        if (resId > 0 && mRightImageTwo != null){
            mRightImageTwo.setImageResource(resId);
            if (mRightImageTwo.getVisibility() == GONE){
                mRightImageTwo.setVisibility(VISIBLE);
            }

            if (clickListener != null){
                mRightImageTwo.setOnClickListener(clickListener);
            }
        }
    }

    public void setLeftText(int resId){
        if (resId > 0 && mLeftText != null){
            mLeftText.setText(resId);
            if (mLeftText.getVisibility() == GONE){
                mLeftText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Empty or null text is ignored, leaving the previous text and visibility.
     */
    public void setLeftText(String text){
        if (!TextUtils.isEmpty(text) && mLeftText != null){
            mLeftText.setText(text);
            if (mLeftText.getVisibility() == GONE){
                mLeftText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The only right-text setter that also attaches a click listener.
     */
    public void setRightTextAndClick(int resId,OnClickListener clickListener){
        if (resId > 0 && mRightText != null){
            mRightText.setText(resId);
            if (mRightText.getVisibility() == GONE){
                mRightText.setVisibility(VISIBLE);
            }

            if (clickListener != null){
                mRightText.setOnClickListener(clickListener);
            }
        }
    }

    public void setRightText(int resId){
        if (resId > 0 && mRightText != null){
            mRightText.setText(resId);
            if (mRightText.getVisibility() == GONE){
                mRightText.setVisibility(VISIBLE);
            }
        }
    }

    public void setRightText(String text){
        if (!TextUtils.isEmpty(text) && mRightText != null){
            mRightText.setText(text);
            if (mRightText.getVisibility() == GONE){
                mRightText.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Hides every side item (texts and images) set so far, for a page that puts up its own.
     */
    public void clearIcons(){
        // Changes visibility only: pictures, texts and listeners stay, so a later setter brings an
        // item back with its old listener.
        View[] items = {mLeftText, mLeftImage, mRightText, mRightImage, mRightImageTwo};
        for (View item : items){
            if (item != null){
                item.setVisibility(GONE);
            }
        }
    }

    public void setTitleBarBackgroundColor(int color){
        // Looks the root up on every call; the inflated layout must contain this id.
        findViewById(R.id.title_bar_root).setBackgroundColor(color);
    }

    /**
     * Hands out the view itself, which is null if nothing was inflated.
     */
    public ImageView getRightImgTwo(){
        return mRightImageTwo;
    }

    public TextView getRightText(){
        return mRightText;
    }
}
