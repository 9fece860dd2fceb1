/*
 * RecyclerView row showing one banner image at full screen width; a tap on the row passes the last
 * bound banner to BannerClickHandler.
 */
package com.veltevio.spirit.module.task.view.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.protocol.message.Banner;
import com.veltevio.spirit.util.BannerClickHandler;
import com.veltevio.spirit.widget.GPImageView;
import com.spirit.app.R;
import com.garrofen.utils.ScreenUtils;

/**
 * Banner ViewHolder
 */
public class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private GPImageView bannerImage;

    /**
     * Set only when bindBanner gets a non-null banner, so it stays null until the first such bind
     * and onClick passes it on as it is.
     */
    private Banner currentBanner;

    public BannerViewHolder(View itemView) {
        super(itemView);

        bannerImage = (GPImageView) itemView.findViewById(R.id.task_banner_img);

        //高度按照宽高比9:4来设定
        ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Height is the width divided by 9/4, e.g. a 1080-pixel-wide screen gives 480.
        layoutParams.height = (int)((float)ScreenUtils.getScreenWidth() / (9f / 4f));
        bannerImage.setLayoutParams(layoutParams);

        // The whole row receives the tap, not just the image.
        itemView.setOnClickListener(this);
    }

    public void bindBanner(BannerData bannerData) {
        // Null data or a null banner leaves the previous image and click target in place on a
        // recycled holder.
        if (bannerData != null && bannerData.getBanner() != null) {
            currentBanner = bannerData.getBanner();
            bannerImage.setImage(bannerData.getBanner().getImageUrl());
        }
    }

    @Override
    public void onClick(View v) {
        BannerClickHandler.handleBannerClick(v.getContext(), currentBanner);
    }
}
